/*
 * Checks that binding SyncService with the sync-adapter action returns exactly the binder of its
 * syncAdapter field.
 */
package com.seltalix.top.cleaner.life.accountLive;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.os.IBinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SyncServiceTest {
    @Test
    public void bindReturnsTheAdaptersBinder() {
        SyncService service = Robolectric.buildService(SyncService.class).create().get();
        IBinder binder = service.onBind(new Intent("android.content.SyncAdapter"));
        assertNotNull(binder);
        // assertSame compares identity, so a different but equivalent binder would fail.
        assertSame(service.syncAdapter.getSyncAdapterBinder(), binder);
    }
}
