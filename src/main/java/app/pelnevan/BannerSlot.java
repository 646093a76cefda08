/*
 * Receives the MAX events for one banner view and passes load, failure and click on to the
 * AdCallback that BannerAds supplies. It also clears the shared TopApp.adLoading[1] flag when a
 * request ends. Clicks also add one to a per-type click count and a total click count in
 * PrefsHelper. Expand, collapse, display and hide events do nothing.
 */
package app.pelnevan;

import android.content.Context;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.seltalix.top.cleaner.TopApp;

import app.clean.PrefsHelper;

import ads.AdCallback;

/**
 * A MaxAdViewAdListener that holds one banner view and passes its events on
 * to an {@link AdCallback}.
 */
public class BannerSlot implements MaxAdViewAdListener {
    /**
     * Not set here; it stays null until BannerAds.loadBanner creates it for this slot.
     */
    public MaxAdView adView;
    public String adUnitId;
    public int type;
    public AdCallback callback;

    /**
     * Stores the unit id, type and callback that BannerAds later uses to build and request the
     * view.
     */
    public BannerSlot(Context context, String adUnitId, int type, AdCallback callback) {
        super();
        this.adUnitId = adUnitId;
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void onAdExpanded(MaxAd ad) {

    }

    @Override
    public void onAdCollapsed(MaxAd ad) {

    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError adError) {
        // The error text is added to the label before TopApp.adLoading[1] is cleared.
        callback.onAdLoadFailed("banner" + type + adError.toString());
        TopApp.adLoading[1] = false;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        // TopApp.adLoading[1] is cleared before forwarding, so the callback already sees it reset.
        TopApp.adLoading[1] = false;
        callback.onAdLoaded("type: " + type + "  " + "banner" + type);
        Log.d("Admob_","onSmallAdLoadSucceeded");
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public void onAdHidden(MaxAd ad) {

    }

    @Override
    public void onAdClicked(MaxAd ad) {
        callback.onAdClicked("type: " + type + "  " + "banner" + type);
        String typeName = "top_all_click_time";
        // Type 2 counts home-banner clicks, and any other type counts result-banner clicks; for
        // example, a stored 0 becomes 1, and the total count goes up separately.
        String clickName = type == 2 ? "top_home_banner_click_time" : "top_result_banner_click_time";

        int typeTime = (int) PrefsHelper.getPref(clickName, 0);
        typeTime = typeTime + 1;
        PrefsHelper.putPref(clickName, typeTime);

        int allClick = (int) PrefsHelper.getPref(typeName, 0);
        PrefsHelper.putPref(typeName, allClick + 1);
        Log.d("AdClickTime_",clickName + ":" + typeTime + "    " + typeName + (allClick + 1));
    }

    /**
     * A display failure is not passed on, so the load state is left unchanged.
     */
    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {

    }
}
