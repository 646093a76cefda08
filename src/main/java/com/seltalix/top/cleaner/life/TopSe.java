package com.seltalix.top.cleaner.life;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.clean.CleanNotifier;

/**
 * Keeps the ongoing clean notification shown: each start posts it again.
 */
public class TopSe extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        CleanNotifier.showCleanNotification(this);
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
