package notify;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.work.BackoffPolicy;

import com.seltalix.top.cleaner.TopApp;
import com.seltalix.top.cleaner.life.Mebw;

import java.util.concurrent.TimeUnit;

import app.clean.PrefsHelper;

import work.OneTimeTaskRequest;
import work.TaskConstraints;
import work.TaskLogger;
import work.TaskRequest;

import workimpl.TaskManager;

import workmodel.TaskSpec;

public class WorkScheduler {
    public static void schedule(Context context) {
        int timeout = ((Integer) PrefsHelper.getPref("top_ide", Integer.valueOf(0))).intValue();
        int timeout1 = 5;
        if (timeout == -1) {
            timeout1 = 2 * 60;
        }
        TaskRequest.Builder builder = new OneTimeTaskRequest.Builder(Mebw.class);
        TaskConstraints.Builder constraintsBuilder = new TaskConstraints.Builder();
        TaskConstraints constraints = new TaskConstraints(constraintsBuilder);
        TaskSpec spec = builder.spec;
        spec.constraints = constraints;
        Application application = TopApp.application;
        spec.initialDelay = TimeUnit.MINUTES.toMillis(timeout1);
        long remaining = Long.MAX_VALUE - System.currentTimeMillis();
        if (remaining <= spec.initialDelay) {
            throw new IllegalArgumentException("The given initial delay is too large and will cause an overflow!");
        }
        BackoffPolicy backoffPolicy = BackoffPolicy.LINEAR;
        TimeUnit unit = TimeUnit.SECONDS;
        builder.backoffCriteriaSet = true;
        spec.backoffPolicy = backoffPolicy;
        // Clamp the backoff delay to the allowed range
        long backoffMillis = unit.toMillis(1L);
        if (backoffMillis > 18000000L) {
            TaskLogger.get().warning(TaskSpec.TAG, "Backoff delay duration exceeds maximum value");
            backoffMillis = 18000000L;
        }
        if (backoffMillis < 10000L) {
            TaskLogger.get().warning(TaskSpec.TAG, "Backoff delay duration less than minimum value");
            backoffMillis = 10000L;
        }
        spec.backoffDelayDuration = backoffMillis;
        OneTimeTaskRequest request = (OneTimeTaskRequest) builder.build();
        TaskManager.getInstance(context).enqueueUniqueWork(getAppLabel() + "WorkModel", 1, request);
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
