/*
 * Passes one InterstitialSlot's MAX events to that slot's AdCallback, so the owning
 * InterstitialAds updates its state and notifies its own callback. Each event carries a label
 * built from slot.type.
 */
package app.pelnevan;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.seltalix.top.cleaner.TopApp;

import app.clean.PrefsHelper;

/**
 * Forwards MAX events to the slot's AdCallback, labelled "type: N  interstitial". A failed display
 * is forwarded as hidden, so the screen waiting on the ad goes on.
 */
public class InterstitialListener implements MaxAdListener {

    /**
     * Gives access to the slot's type for the labels and to its callback for forwarding.
     */
    public final InterstitialSlot slot;

    public InterstitialListener(InterstitialSlot slot) {
        this.slot = slot;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        // TopApp.adLoading[0] is reset before the load is forwarded.
        TopApp.adLoading[0] = false;
        slot.callback.onAdLoaded("type: " + slot.type + "  " + "interstitial");
    }

    @Override
    public void onAdLoadFailed(String s, MaxError maxError) {
        slot.callback.onAdLoadFailed("type: " + slot.type + "  " + "interstitial");
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        slot.callback.onAdDisplayed("type: " + slot.type + "  " + "interstitial");
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        slot.callback.onAdHidden("type: " + slot.type + "  " + "interstitial");
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        String typeName = "top_all_click_time";
        // Type 1 counts load-screen clicks, and any other type counts result clicks; for example,
        // a stored 2 becomes 3, and the total goes up separately.
        String clickName = slot.type == 1 ? "top_load_in_click_time" : "top_result_in_click_time";

        int typeTime = (int) PrefsHelper.getPref(clickName, 0);
        typeTime = typeTime + 1;
        PrefsHelper.putPref(clickName, typeTime);

        int allClick = (int) PrefsHelper.getPref(typeName, 0);
        PrefsHelper.putPref(typeName, allClick + 1);
        Log.d("AdClickTime_",clickName + typeTime + "    " + typeName + (allClick + 1));

        // The click is passed on only after both counters are saved.
        slot.callback.onAdClicked("type: " + slot.type + "  " + "interstitial");

    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError maxError) {
        slot.callback.onAdHidden("type: " + slot.type + "  " + "interstitial");
    }
}
