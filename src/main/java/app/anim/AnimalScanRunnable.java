/*
 * Ends the scan screen: marks the activity resumed and not ready, then gives the shared result
 * interstitial an intent for the optimized-result screen.
 */
package app.anim;

import android.content.Intent;

import com.seltalix.top.cleaner.TopApp;
import com.seltalix.top.cleaner.animal.AnimalScanActivity;
import com.seltalix.top.cleaner.optimized.OptimizedActivity;

public class AnimalScanRunnable implements Runnable {
    public final AnimalScanActivity activity;

    public AnimalScanRunnable(AnimalScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.isResumed = true;
        activity.isReady = false;
        // The incoming topTypeId is passed on unchanged and defaults to 0 when absent.
        TopApp.resultInterstitial.showAd(new Intent(activity, OptimizedActivity.class).putExtra("topTypeId", activity.getIntent().getIntExtra("topTypeId", 0)), activity, 0);
    }
}
