/*
 * Keeps one interstitial ad loaded for a given type and shows it during a screen change.
 * ensureLoaded, or destroy, sets up the slot through initSlots and requests an ad through loadAd.
 * The AdCallback built in initSlots receives events from InterstitialListener, moves the shared
 * TopAdSe state between loading, ready and idle, and passes each event to the optional
 * InterstitialCallback. showAd either shows a ready ad after counting the show, or starts the
 * given intent and finishes the activity.
 */
package app.pelnevan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.seltalix.top.cleaner.bean.TopAdSe;

import app.clean.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

import ads.AdCallback;

/**
 * Holds one interstitial slot and its TopAdSe state at index 0. adStates and slots stay null until
 * initSlots runs, and every pos argument is only valid as 0.
 */
public class InterstitialAds {
    /**
     * Built in initSlots and stored in every slot's config, so all listener events end up updating
     * adStates.
     */
    public AdCallback adCallback;
    public int type;

    public List<InterstitialSlot> slots;
    /**
     * Optional; every use checks it for null first.
     */
    public InterstitialCallback callback;

    public List<TopAdSe> adStates;

    private InterstitialAds(InterstitialBuilder builder) {
        type = builder.type;
    }

    public interface InterstitialCallback {
        void onLoadFailed();
        void onShown();
        void onDismissed();
        void onLoaded();
    }

    /**
     * initSlots must have run first. The call is skipped while a load is in flight; otherwise any
     * previous ad object is destroyed before a new one with a fresh listener replaces it.
     */
    public void loadAd(int pos, Activity activity){
        if (com.facebook.common.CommonUtils.hasAdUnit(type)){
            if (!adStates.get(pos).isLoad()) {
                InterstitialSlot adSlot = slots.get(pos);
                if (adSlot.ad != null) {
                    adSlot.ad.destroy();
                }
                adSlot.ad = new MaxInterstitialAd(adSlot.adUnitId, activity);
                InterstitialListener adListener = new InterstitialListener(adSlot);
                adSlot.ad.setListener(adListener);

                adSlot.ad.loadAd();
                Log.d("AdLoadStatus_","load MaxInterstitialAd" + adSlot.adUnitId);
                // Stays true until the callback's onAdLoaded or onAdLoadFailed clears it.
                adStates.get(pos).setLoad(true);
            }
        }else{
            // When com.facebook.common.CommonUtils.hasAdUnit(type) is false, no request is made. The state
            // resets to not ready and not loading, and the caller gets onLoadFailed at once.
            adStates.get(0).setReady(false);
            adStates.get(0).setLoad(false);
            if (callback!=null){
                callback.onLoadFailed();
            }
        }
    }

    /**
     * Replaces both lists and the callback; the callback reads the fields when an event arrives,
     * not when it is created.
     */
    public void initSlots(){
        adStates = new ArrayList<>();
        adStates.add(new TopAdSe(type));

        slots = new ArrayList<>();
        adCallback = new AdCallback(5) {
            @Override
            public void onAdLoaded(String adUnitId) {
                super.onAdLoaded(adUnitId);
                adStates.get(0).setLoad(false);
                adStates.get(0).setReady(true);
                slots.get(0);
                if (callback!=null){
                    callback.onLoaded();
                }
            }

            // Also reached when a display fails, because InterstitialListener reports that as
            // hidden.
            @Override
            public void onAdHidden(String adUnitId) {
                Log.d("TopMaxAd_",adUnitId + " onAdDismiss");
                if (callback!=null){
                    callback.onDismissed();
                }

            }

            // Clearing the load flag lets the next ensureLoaded call send another request; the
            // ready flag is left unchanged.
            @Override
            public void onAdLoadFailed(String adUnitId) {
                super.onAdLoadFailed(adUnitId);
                adStates.get(0).setLoad(false);
                if (callback!=null){
                    callback.onLoadFailed();
                }
            }

            @Override
            public void onAdDisplayed(String adUnitId) {
                super.onAdDisplayed(adUnitId);
                if (callback!=null){
                    callback.onShown();
                }
            }
        };

        InterstitialSlot.InterstitialConfig config = new InterstitialSlot.InterstitialConfig(adStates.get(0).getId(), type, adCallback);
        slots.add(new InterstitialSlot(config,null));
    }

    /**
     * Readiness is checked on the MaxInterstitialAd itself, not on adStates. The intent is only
     * used on the fallback path, where the activity is started and the current one finished so the
     * user always moves on.
     */
    public void showAd(Intent intent,Activity activity, int pos){
        if (slots.get(pos).ad!=null&&slots.get(pos).ad.isReady()) {
            Log.d("TopMaxAd_","type: " + type + "  " + "top_show In");
            // Type 1 uses the load-screen key, and any other type uses the result key; for
            // example, a stored 7 becomes 8.
            int inTime = (int) PrefsHelper.getPref(type == 1 ?"top_load_in_show_time":"top_result_in_show_time", 0) + 1;
            PrefsHelper.putPref(type == 1 ?"top_load_in_show_time":"top_result_in_show_time", inTime);
            int allTime = (int) PrefsHelper.getPref("top_all_show_time", 0) + 1;
            PrefsHelper.putPref("top_all_show_time", allTime);
            PrefsHelper.putPref("top_show_last_time",System.currentTimeMillis());

            Log.d("AdShowTime","type: " + type + "  " + (type == 1?"top_load_in_show_time":"top_result_in_show_time") + inTime + "    top_all_show_time:    " + allTime);
            slots.get(pos).ad.showAd();
        }else {
            activity.startActivity(intent);
            activity.finish();
        }
    }

    /**
     * Unlike ensureLoaded, this never sets up or loads anything; it returns false until initSlots
     * has run.
     */
    public boolean isReady(int pos) {
        if (adStates == null){
            return false;
        }
        if (adStates.get(pos).isReady()){
            return true;
        }else{
            return false;
        }
    }

    /**
     * The callback is cleared only after loadAd. If CommonUtils.hasAdUnit(type) is false, the old
     * callback still gets onLoadFailed from that call.
     */
    public void destroy(Activity activity){
        adStates.get(0).setReady(false);
        adStates.get(0).setLoad(false);
        if (slots.get(0).ad != null) {
            slots.get(0).ad.destroy();
        }
        slots.clear();
        Log.d("TopMaxAd_", "destroy InterstitialAd");

        initSlots();
        loadAd(0,  activity);
        callback = null;
    }

    /**
     * The first call sets up slot 0, starts a load and returns false. Later calls return true when
     * the ad is ready, or else start a load if none is running.
     */
    public boolean ensureLoaded(int pos, Activity activity){
        if (adStates == null){
            initSlots();
            loadAd(0, activity);
            return false;
        }
        if (adStates.get(pos).isReady()){
            return true;
        }else{
            if (!adStates.get(pos).isLoad()){
                loadAd( 0,activity);
            }
            return false;
        }
    }

    public static class InterstitialBuilder {

        public final Context context;
        public final int type;

        public InterstitialBuilder(Context context, int type) {
            this.context = context;
            this.type = type;
        }

        public InterstitialAds build() {
            return new InterstitialAds(this);
        }
    }
}
