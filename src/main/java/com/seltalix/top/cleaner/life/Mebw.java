/*
 * Background worker that, only while TopApp reports the app is in the background, shows at most
 * one of four prompt notifications and saves a step number under "top_ide" for the next run. Each
 * step shows its prompt only if its own saved timestamp is over 15 minutes old; otherwise it moves
 * on to the next step. The worker reschedules itself through WorkScheduler only inside that
 * background branch.
 */
package com.seltalix.top.cleaner.life;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.clean.PrefsHelper;
import com.seltalix.top.cleaner.TopApp;
import notify.NotificationHelper;
import notify.WorkScheduler;

public class Mebw extends Worker {
    public Context context;

    public Mebw(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    @NonNull
    @Override
    public Result doWork() {
        if (TopApp.isInBackground) {
            int topIde = (int) PrefsHelper.getPref("top_ide", 0);
            long currentTimeMillis = System.currentTimeMillis();
            // Steps 0, 1 and -1 all start at the first prompt. Example: topIde 0, boost time
            // recent and battery time old: topIde becomes 2 and the second prompt shows.
            if (topIde == 0 || topIde == 1 || topIde == -1) {
                // 15 * 60 * 1000 is 900000 ms, which is 15 minutes.
                if (currentTimeMillis - (long) PrefsHelper.getPref("topLastBoostTime",0L) > 15 * 60 * 1000) {
                    NotificationHelper nf = new NotificationHelper(1, TopApp.application);
                    nf.showPromptNotification();
                } else {
                    topIde = 2;
                }
            }
            if (topIde == 2) {
                if (currentTimeMillis - (long) PrefsHelper.getPref("topLastBatteryTime",0L) > 15 * 60 * 1000) {
                    NotificationHelper nf = new NotificationHelper(2, TopApp.application);
                    nf.showPromptNotification();
                } else {
                    topIde = 3;
                }
            }
            if (topIde == 3) {
                if (currentTimeMillis - (long) PrefsHelper.getPref("topLastCpuTime",0L) > 15 * 60 * 1000) {
                    NotificationHelper nf = new NotificationHelper(3, TopApp.application);
                    nf.showPromptNotification();
                } else {
                    topIde = 4;
                }
            }
            if (topIde == 4) {
                if (currentTimeMillis - (long) PrefsHelper.getPref("topLastClean",0L) > 15 * 60 * 1000) {
                    NotificationHelper nf = new NotificationHelper(4, TopApp.application);
                    nf.showPromptNotification();
                } else {
                    topIde = -1;
                }
            }
            // -1 is stored as-is; any other value is stored plus one. In the example above, 3 is
            // saved. When all four timestamps are recent, -1 is saved and the next run starts at
            // the first prompt again.
            PrefsHelper.putPref("top_ide", topIde==-1?topIde:topIde + 1);
            WorkScheduler.schedule(context);
        }
        return Result.success();

    }
}
