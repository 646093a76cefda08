/*
 * Drives banner ads under Robolectric through their load, show, click and destroy cycle, and
 * checks the counters kept in preferences. A BannerAds object holds a list of slots; isReady
 * starts a load when nothing is ready, the listener fires once a load finishes on the idled main
 * looper, and showBanner places the loaded MaxAdView in a container and starts loading a
 * replacement. Each test first resets the shared device state, because the home banner lives in a
 * static field of the application.
 */
package app.pelnevan;

import static app.pelnevan.InterstitialAdsTest.idle;
import static app.pelnevan.InterstitialAdsTest.pref;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxAdView;
import com.seltalix.top.cleaner.TopApp;
import com.seltalix.top.cleaner.load.LoadView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.TestDevice;

@RunWith(RobolectricTestRunner.class)
public class BannerAdsTest {
    private int loaded;

    @Before
    public void setUp() {
        TestDevice.reset();
    }

    /**
     * The banner view sits one level down: the container's first child is a wrapper group, and
     * that group's first child is the MaxAdView.
     */
    private static MaxAdView shown(ViewGroup box) {
        return (MaxAdView) ((ViewGroup) box.getChildAt(0)).getChildAt(0);
    }

    @Test
    public void homeBannerShowsOnceLoadedIntoEmptyContainerAndLoadsReplacement() {
        LoadView view = Robolectric.buildActivity(LoadView.class).setup().get();
        BannerAds banner = TopApp.homeBanner;
        FrameLayout box = new FrameLayout(view);
        assertFalse(banner.isReady(0, view)); // as the home screen
        // The listener runs when a load completes, so the banner is placed as soon as the first ad
        // arrives.
        banner.listener = () -> banner.showBanner(box, 0, view);
        idle();
        MaxAdView first = shown(box);
        // Each show adds one to both the per-placement counter and the overall counter.
        assertEquals(1, pref("top_home_banner_show_time"));
        assertEquals(1, pref("top_all_show_time"));
        // The same idle also finished the load that the show started, so a replacement is ready
        // while the first ad stays in its container.
        assertTrue(banner.isReady(0, view)); // the replacement
        assertSame(first, shown(box));

        FrameLayout next = new FrameLayout(view);
        banner.showBanner(next, 0, view);
        // A second container gets the replacement view, not the first one, and the home show
        // counter reaches 2.
        assertNotSame(first, shown(next));
        assertEquals(2, pref("top_home_banner_show_time"));
    }

    @Test
    public void resultBannerClickCountsAndDestroyKeepsNewest() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // Type 4 counts under the result-banner keys, as the asserts below show.
        BannerAds banner = new BannerAds.BannerBuilder(a, 4).build();
        banner.isReady(0, a);
        banner.listener = () -> loaded++;
        idle();
        FrameLayout box = new FrameLayout(a);
        banner.showBanner(box, 0, a);
        // Right after the show nothing is ready; the replacement only lands on the next idle,
        // which makes the listener count two loads.
        assertFalse(banner.isReady(0, a));
        idle();
        assertEquals(2, loaded);
        assertEquals(1, pref("top_result_banner_show_time"));

        MaxAdView onScreen = shown(box);
        // Clicking the shown slot's ad destroys its view, leaving it with no children, and counts
        // one result click and one overall click.
        banner.banners.get(0).onAdClicked(new MaxAd() {});
        assertEquals(0, onScreen.getChildCount()); // destroyed
        assertEquals(1, pref("top_result_banner_click_time"));
        assertEquals(1, pref("top_all_click_time"));

        BannerSlot newest = banner.banners.get(1);
        // destroy drops every slot but the last and clears the listener; a second call leaves that
        // newest slot in place.
        banner.destroy();
        assertEquals(1, banner.banners.size());
        assertSame(newest, banner.banners.get(0));
        assertNull(banner.listener);
        banner.destroy();
        assertSame(newest, banner.banners.get(0));
    }

    @Test
    public void typeWithoutUnitIdNeverLoads() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // Type 5 has no unit id here, so its slot never gets an ad view, however often readiness
        // is asked.
        BannerAds banner = new BannerAds.BannerBuilder(a, 5).build();
        assertFalse(banner.isReady(0, a));
        idle();
        assertFalse(banner.isReady(0, a));
        assertNull(banner.banners.get(0).adView);
    }
}
