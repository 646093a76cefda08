/*
 * Records activity lifecycle events in static fields on TopApp so other code can find the current,
 * pending and previous activities. Each start or resume makes that activity current, and each
 * start also marks the app as in the foreground. A started MainActivity is stored as pending and
 * is finished once a LoadView starts, while a started OnePixActivity is kept as previous. Destroy
 * events clear those two references when their activity goes away.
 */
package app.ui;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.seltalix.top.cleaner.TopApp;
import com.seltalix.top.cleaner.home.MainActivity;
import com.seltalix.top.cleaner.load.LoadView;
import com.tqxd.guard.pix.OnePixActivity;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    public ActivityTracker(TopApp app) {
    }

    @Override
    public void onActivityCreated(final Activity activity, Bundle savedInstanceState) {
        Log.e("Admob_", "onActivityCreated :" + activity);
    }

    @Override
    public void onActivityStarted(final Activity activity) {
        TopApp.isInBackground = false;
        TopApp.currentActivity = activity;
        Log.e("Admob_", "onActivityStarted :" + activity);
        if (activity instanceof MainActivity) {
            TopApp.pendingActivity = activity;
        }
        if (activity instanceof LoadView) {
            // If no MainActivity has started yet, or it has since been destroyed, the field is
            // null and nothing is finished.
            if (TopApp.pendingActivity != null) {
                TopApp.pendingActivity.finish();
            }
        }
        if (activity instanceof OnePixActivity) {
            TopApp.previousActivity = activity;
        }
    }

    @Override
    public void onActivityResumed(final Activity activity) {
        Log.e("Admob_", "onActivityResumed :" + activity);
        TopApp.currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity instanceof OnePixActivity) {
            TopApp.previousActivity = null;
        }
        // The reference is cleared only when the destroyed activity is the stored one, so a newer
        // MainActivity that overwrote it stays recorded.
        if (activity == TopApp.pendingActivity) {
            TopApp.pendingActivity = null;
        }

    }
}
