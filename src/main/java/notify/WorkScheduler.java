package notify;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.work.BackoffPolicy;

import com.seltalix.top.cleaner.TopApp;
import com.seltalix.top.cleaner.life.Mebw;

import java.util.concurrent.TimeUnit;

import app.clean.PrefsHelper;

import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

public class WorkScheduler {
    public static void schedule(Context context) {
        int promptStage = (int) PrefsHelper.getPref("top_ide", 0);
        int delayMinutes = 5;
        if (promptStage == -1) {
            delayMinutes = 2 * 60;
        }
        Constraints constraints = new Constraints.Builder().build();
        // A running Mebw enqueues its own successor, so the pending one is replaced.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(Mebw.class)
                .setConstraints(constraints)
                .setInitialDelay(delayMinutes, TimeUnit.MINUTES)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 1L, TimeUnit.SECONDS)
                .build();
        WorkManager.getInstance(context).enqueueUniqueWork(getAppLabel() + "WorkModel", ExistingWorkPolicy.REPLACE, request);
    }

    public static String getAppLabel() {
        try {
            PackageManager pm = TopApp.application.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(TopApp.application.getPackageName(), 0);
            return (String) pm.getApplicationLabel(info);
        } catch (Throwable th) {
            return "";
        }
    }
}
