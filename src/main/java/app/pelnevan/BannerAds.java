/*
 * Keeps one banner ad per type ready and swaps it into a container. initBanners creates one
 * TopAdSe state and a first BannerSlot, and both share a single AdCallback. loadBanner builds and
 * requests the MaxAdView for a slot. showBanner puts a slot's view into an empty container, adds
 * to the show counters in PrefsHelper and, when CommonUtils.hasAdUnit(type) holds, adds a fresh
 * slot at index 1 and loads it. The callback sets the shared state to ready on load or to idle on
 * failure and tells the listener. isReady sets everything up on its first call, and destroy trims
 * the list back to one slot.
 */
package app.pelnevan;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.seltalix.fast.cleaner.R;
import com.seltalix.top.cleaner.TopApp;
import com.seltalix.top.cleaner.bean.TopAdSe;

import app.clean.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

import ads.AdCallback;

public class BannerAds {

    /**
     * Passed to every new BannerSlot.
     */
    public final Context context;
    /**
     * Created in initBanners and handed to every slot, so all banner events update the same
     * adStates entry.
     */
    public AdCallback callback;
    /**
     * Picks the counter keys: 2 selects the home keys, and any other value selects the result
     * keys.
     */
    public int type;

    /**
     * Index 0 is the slot being shown; after a show, index 1 holds the next slot being loaded.
     */
    public List<BannerSlot> banners;
    /**
     * Has one element and stays null until initBanners runs; isReady uses null to mean "not set up
     * yet".
     */
    public List<TopAdSe> adStates;
    /**
     * Told when a banner finishes loading; destroy sets it to null so later loads notify nobody.
     */
    public BannerCallback listener;

    /**
     * Only context and type come from the builder; the lists and the callback stay null until
     * initBanners.
     */
    private BannerAds(BannerBuilder builder) {
        context = builder.context;
        type = builder.type;
    }


    public interface BannerCallback{
        void onLoaded();
    }


    public static class BannerBuilder {

        public final Context context;
        public final int type;

        public BannerBuilder(Context context, int type) {
            this.context = context;
            this.type = type;
        }

        public BannerAds build() {
            return new BannerAds(this);
        }
    }
    /**
     * Does nothing if the container already has a child, so a repeated call does not stack
     * banners. The chosen slot's view is wrapped in a full-width FrameLayout built on TopApp.app.
     */
    public void showBanner(ViewGroup mAdContainerView,int pos,Activity activity){
        int length = banners.size();
        // With two slots, the older one is dropped, so the slot loaded after the previous show
        // moves to index 0.
        if(length == 2){
            banners.remove(0);
        }
        FrameLayout layout = new FrameLayout(TopApp.app);
        ViewGroup.LayoutParams paramsChild = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(paramsChild);
        if(mAdContainerView.getChildCount() == 0){
            layout.addView(banners.get(pos).adView);
            mAdContainerView.removeAllViews();
            mAdContainerView.addView(layout);

            Log.d("TopMaxAd_","type: " + type + "  " + (pos == 2?"top_show   BannerAd":"top_show  BannerAd"));
            // Adds one to the per-type show count; for example, a stored 4 under the home key
            // becomes 5.
            int bannerTime = (int) PrefsHelper.getPref(type == 2?"top_home_banner_show_time":"top_result_banner_show_time", 0);
            bannerTime = bannerTime + 1;
            PrefsHelper.putPref(type == 2?"top_home_banner_show_time":"top_result_banner_show_time", bannerTime);

            int show = (int)PrefsHelper.getPref("top_all_show_time",0);
            PrefsHelper.putPref("top_all_show_time",show + 1);

            // The same last-show timestamp key is written when an interstitial is shown.
            PrefsHelper.putPref("top_show_last_time",System.currentTimeMillis());
            Log.d("AdShowTime_",(type == 2?"top_home_banner_show_time":"top_result_banner_show_time") + bannerTime + "    " + "top_all_show_time" + (show + 1));

            // The state is reset before the new slot is added, so loadBanner(1) sees isLoad false
            // and actually sends a request.
            if (com.facebook.common.CommonUtils.hasAdUnit(type)){
                if (adStates!=null){
                    adStates.get(0).setReady(false);
                    adStates.get(0).setLoad(false);
                }
                banners.add(new BannerSlot(context,adStates.get(0).getId(),type,callback));
                loadBanner(1,activity);
            }else{
                adStates.get(0).setReady(false);
                adStates.get(0).setLoad(false);
            }
        }
    }

    /**
     * Skips the request while isLoad is true, so repeated calls never start overlapping loads.
     * Each load replaces the slot's adView, with the slot itself as its listener.
     */
    public void loadBanner(int pos,Activity activity){
        if (com.facebook.common.CommonUtils.hasAdUnit(type)){
            if (!adStates.get(0).isLoad()){
                BannerSlot banner = banners.get(pos);
                Log.d("TopMaxAd_", "type: " + banner.type + "  " + "load banner" + banner.adUnitId);
                Log.d("AdLoadStatus_","load MaxBannerAd" + banner.adUnitId);
                banner.adView = new MaxAdView(banner.adUnitId,activity);
                banner.adView.setListener(banner);
                int width = ViewGroup.LayoutParams.MATCH_PARENT;
                // The height comes from the banner_height dimension, converted to pixels for the
                // current screen density.
                int heightPx = activity.getResources().getDimensionPixelSize(R.dimen.banner_height);
                banner.adView.setLayoutParams(new FrameLayout.LayoutParams(width, heightPx));
                // Load the ad
                banner.adView.loadAd();
                // TopApp.adLoading[1] is set when a request starts; BannerSlot clears it on load or
                // failure.
                TopApp.adLoading[1] = true;
                // Stays true until the callback's onAdLoaded or onAdLoadFailed clears it.
                adStates.get(0).setLoad(true);
            }

        }else {
            adStates.get(0).setReady(false);
            adStates.get(0).setLoad(false);
        }
    }
    /**
     * Only with two slots is the view at index 0 destroyed and removed, which leaves the newest
     * slot; with one slot no view is destroyed.
     */
    public void destroy(){
        if (banners!=null&&banners.size() == 2){
            banners.get(0).adView.destroy();
            banners.remove(0);
        }
        Log.d("TopMaxAd_", "destroy BannerAd");
        listener = null;
    }

    /**
     * Each call replaces both lists. The callback reads adStates, banners and listener through the
     * instance when an event arrives, so it always sees the current values.
     */
    public void initBanners(){
        adStates = new ArrayList<>();
        adStates.add(new TopAdSe(type));

        banners = new ArrayList<>();
        callback = new AdCallback(5) {
            @Override
            public void onAdLoaded(String adUnitId) {
                super.onAdLoaded(adUnitId);
                adStates.get(0).setLoad(false);
                adStates.get(0).setReady(true);
                if (listener!=null){
                    listener.onLoaded();
                }
            }

            @Override
            public void onAdLoadFailed(String adUnitId) {
                super.onAdLoadFailed(adUnitId);
                adStates.get(0).setLoad(false);
            }
            // A click destroys the view at index 0, which is the banner currently shown.
            @Override
            public void onAdClicked(String adUnitId) {
                super.onAdClicked(adUnitId);
                banners.get(0).adView.destroy();
                Log.d("TopMaxAd_", "destroy NativeAd");
            }
        };
        banners.add(new BannerSlot(context,adStates.get(0).getId(),type, callback));
    }

    /**
     * pos indexes the one-element adStates, so 0 is the only value that works. The first call sets
     * up and loads slot 0 and returns false, and later calls only read the ready flag.
     */
    public boolean isReady(int pos,Activity activity) {
        if (adStates == null){
            initBanners();
            loadBanner( 0, activity);
            return false;
        }
        if (adStates.get(pos).isReady()){
            return true;
        }else{
            return false;
        }
    }
}
