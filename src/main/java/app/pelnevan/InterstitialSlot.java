/*
 * Holds one MaxInterstitialAd together with its unit id, type and the AdCallback its events go to.
 * InterstitialConfig groups the three fixed values for the constructor, and ad stays null until
 * InterstitialAds.loadAd creates it.
 */
package app.pelnevan;

import com.applovin.mediation.ads.MaxInterstitialAd;

import ads.AdCallback;

public class InterstitialSlot {

    public MaxInterstitialAd ad;

    public String adUnitId;
    public int type;
    public AdCallback callback;

    public InterstitialSlot(InterstitialConfig config, InterstitialListener listener) {
        this.adUnitId = config.adUnitId;
        this.type = config.type;
        this.callback = config.callback;
    }

    public static class InterstitialConfig {
        public final String adUnitId;
        public final int type;
        public final AdCallback callback;

        public InterstitialConfig(String adUnitId, int type, AdCallback callback) {
            this.adUnitId = adUnitId;
            this.type = type;
            this.callback = callback;
        }
    }

}
