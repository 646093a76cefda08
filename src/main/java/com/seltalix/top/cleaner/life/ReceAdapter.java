package com.seltalix.top.cleaner.life;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationManagerCompat;

public class ReceAdapter extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // "top_ee" carries the notification id. Without it the default -1 applies and nothing is
        // cancelled.
        int notifyId = intent.getIntExtra("top_ee", -1);
        if (notifyId != -1) {
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
            notificationManager.cancel(notifyId);
        }
    }
}
