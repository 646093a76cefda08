package notify;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.seltalix.fast.cleaner.R;
import com.seltalix.top.cleaner.TopApp;
import com.tqxd.guard.pix.OnePixActivity;

public class PowerConnectReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_POWER_CONNECTED)) {
            Context applicationContext = TopApp.application;
            RemoteViews remoteViews = new RemoteViews(applicationContext.getPackageName(), R.layout.snne);
            remoteViews.setOnClickPendingIntent(R.id.button, NotificationHelper.createActivityIntent(applicationContext, -2));
            remoteViews.setOnClickPendingIntent(R.id.laterButton, NotificationHelper.createReceiverIntent(applicationContext, -2));
            NotificationHelper.postNotification(applicationContext, (NotificationManager) applicationContext.getSystemService(Context.NOTIFICATION_SERVICE), remoteViews, OnePixActivity.class, -2);
        }
    }
}
