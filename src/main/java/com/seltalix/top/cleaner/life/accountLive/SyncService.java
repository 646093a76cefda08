/*
 * Gives the system sync framework a sync adapter to bind to. The adapter is built once in
 * onCreate, and every bind receives its binder.
 */
package com.seltalix.top.cleaner.life.accountLive;

import android.accounts.Account;
import android.app.Service;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.SyncResult;
import android.os.Bundle;
import android.os.IBinder;

public class SyncService  extends Service {
    public SyncAdapter syncAdapter;
    @Override
    public void onCreate() {
        super.onCreate();
        // autoInitialize true lets the framework mark this adapter's authority syncable without an
        // explicit initialization pass.
        syncAdapter = new SyncAdapter(getApplicationContext(), true);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return syncAdapter.getSyncAdapterBinder();
    }

    public static class SyncAdapter extends AbstractThreadedSyncAdapter {
        public SyncAdapter(Context context, boolean autoInitialize) {
            super(context, autoInitialize);
        }
        /**
         * A sync run for any account or authority ends here without reading or writing anything.
         */
        @Override
        public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {
        }
    }
}
