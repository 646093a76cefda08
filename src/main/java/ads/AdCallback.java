package ads;

import android.util.Log;

/**
 * Base for ad event callbacks: each event is logged with the label the caller passes.
 */
public class AdCallback {
    public static final String TAG = "AdCallback";

    public final int type;

    public AdCallback(int type) {
        this.type = type;
    }

    public void onAdLoaded(String adUnitId) {
        Log.d(TAG, "onAdLoaded " + adUnitId);
    }

    public void onAdLoadFailed(String adUnitId) {
        Log.d(TAG, "onAdLoadFailed " + adUnitId);
    }

    public void onAdClicked(String adUnitId) {
        Log.d(TAG, "onAdClicked " + adUnitId);
    }

    public void onAdDisplayed(String adUnitId) {
        Log.d(TAG, "onAdDisplayed " + adUnitId);
    }

    public void onAdHidden(String adUnitId) {
        Log.d(TAG, "onAdHidden " + adUnitId);
    }
}
