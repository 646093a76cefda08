/*
 * Exercises interstitial ads from first load through show, dismissal, click counting and destroy,
 * watching both the callback events a screen receives and the counters kept in preferences.
 * ensureLoaded starts a load in the first slot and returns whether an ad is already ready; loads
 * and display steps complete only when the main looper is idled. showAd either displays the ready
 * ad, reporting shown and dismissed to the callback, or, with nothing ready, starts the given
 * intent at once and finishes the activity. The idle and pref helpers are shared with the banner
 * tests.
 */
package app.pelnevan;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.seltalix.top.cleaner.TopApp;
import com.seltalix.top.cleaner.home.MainActivity;
import com.seltalix.top.cleaner.load.LoadView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.clean.PrefsHelper;
import app.load.LoadFinishRunnable;
import testing.TestDevice;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdsTest {
    /**
     * Each callback appends its event name, so the order of calls can be checked as one string.
     */
    private final StringBuilder events = new StringBuilder();
    private final InterstitialAds.InterstitialCallback screen = new InterstitialAds.InterstitialCallback() {
        public void onLoadFailed() { events.append("failed "); }
        public void onShown() { events.append("shown "); }
        public void onDismissed() { events.append("dismissed "); }
        public void onLoaded() { events.append("loaded "); }
    };

    @Before
    public void setUp() {
        TestDevice.reset();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Counters are stored as ints, so a missing key reads back as the default 0.
     */
    static int pref(String key) {
        return (int) PrefsHelper.getPref(key, 0);
    }

    @Test
    public void splashAdLoadsShowsCountsAndOpensMain() {
        LoadView view = Robolectric.buildActivity(LoadView.class).setup().get();
        InterstitialAds ads = TopApp.splashInterstitial;
        ads.callback = view; // as the splash's StartupRunnable
        // The first call only starts the load and reports not ready; the ad arrives on the
        // following idle, and the second call then returns true.
        assertFalse(ads.ensureLoaded(0, view));
        assertFalse(ads.isReady(0));
        idle();
        assertTrue(view.adShown);
        assertTrue(ads.ensureLoaded(0, view));

        // Finishing the splash load shows the ad: both show counters go to 1 and the last-show
        // time is stamped, but MainActivity starts only after the next idle runs the display and
        // the dismissal.
        new LoadFinishRunnable(view).run();
        assertEquals(1, pref("top_load_in_show_time"));
        assertEquals(1, pref("top_all_show_time"));
        assertTrue((long) PrefsHelper.getPref("top_show_last_time", 0L) > 0);
        assertNull(shadowOf(view).getNextStartedActivity());
        idle(); // displayed, then hidden
        Intent main = shadowOf(view).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(view.isFinishing());

        // A listener built over the same slot counts the click under the splash key and the
        // overall key.
        new InterstitialListener(ads.slots.get(0)).onAdClicked(new MaxAd() {});
        assertEquals(1, pref("top_load_in_click_time"));
        assertEquals(1, pref("top_all_click_time"));
    }

    @Test
    public void resultAdCountsClickAndReloadsAfterDestroy() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        InterstitialAds ads = new InterstitialAds.InterstitialBuilder(a, 3).build();
        ads.callback = screen;
        assertFalse(ads.ensureLoaded(0, a));
        MaxInterstitialAd first = ads.slots.get(0).ad;
        // While a load is pending, a second call keeps the same MaxInterstitialAd object instead
        // of creating another.
        assertFalse(ads.ensureLoaded(0, a)); // a pending load is not repeated
        assertSame(first, ads.slots.get(0).ad);
        idle();
        ads.showAd(new Intent(), a, 0);
        idle();
        new InterstitialListener(ads.slots.get(0)).onAdClicked(new MaxAd() {});
        // The click arrives after dismissal, is still counted, and adds no callback event.
        assertEquals("loaded shown dismissed ", events.toString());
        assertEquals(1, pref("top_result_in_show_time"));
        assertEquals(1, pref("top_result_in_click_time"));
        // A show that fails still lets the screen go on.
        new InterstitialListener(ads.slots.get(0)).onAdDisplayFailed(new MaxAd() {}, null);
        // A failed display reaches the screen as a second dismissed event.
        assertEquals("loaded shown dismissed dismissed ", events.toString());

        // destroy clears the callback and gives the slot a new ad object, which loads on the next
        // idle.
        ads.destroy(a);
        assertFalse(ads.isReady(0));
        assertNotSame(first, ads.slots.get(0).ad);
        assertNull(ads.callback);
        idle();
        assertTrue(ads.isReady(0));
        // The reloaded ad is shown, clicked and closed with no screen registered.
        ads.showAd(new Intent(), a, 0);
        new InterstitialListener(ads.slots.get(0)).onAdClicked(new MaxAd() {});
        idle();
        assertEquals("loaded shown dismissed dismissed ", events.toString());
    }

    @Test
    public void withoutReadyAdOrUnitIdShowGoesStraightOn() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // Type 0 has no unit id, so ensureLoaded fails at once: the callback gets failed and the
        // slot is never given an ad.
        InterstitialAds ads = new InterstitialAds.InterstitialBuilder(a, 0).build();
        ads.callback = screen;
        assertFalse(ads.isReady(0));
        assertFalse(ads.ensureLoaded(0, a));
        assertEquals("failed ", events.toString());
        assertNull(ads.slots.get(0).ad);

        Intent next = new Intent(a, MainActivity.class);
        // With no ad ready, the given intent is started unchanged, the activity finishes, and no
        // show is counted.
        ads.showAd(next, a, 0);
        assertSame(next, shadowOf(a).getNextStartedActivity());
        assertTrue(a.isFinishing());
        assertEquals(0, pref("top_all_show_time"));
    }
}
