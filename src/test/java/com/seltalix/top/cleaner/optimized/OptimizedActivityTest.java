/*
 * Checks the result screen that OptimizedActivity shows after a feature runs: which of its four
 * feature cards stay visible, which type it stores under "top_Home_type", that its banner is
 * placed, and where a card or the back button leads. open builds and sets up the activity with the
 * given "topTypeId", usedMinutesAgo backdates one feature's last-use time in the preferences
 * beforehand, and assertCards compares the clean, boost, battery and cpu cards against expected
 * visibilities in that order. Each test starts from TestDevice.reset, which clears TopApp's
 * statics that would otherwise carry over between tests.
 */
package com.seltalix.top.cleaner.optimized;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static com.seltalix.top.cleaner.clean.TopCleanViewTest.started;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.seltalix.fast.cleaner.R;
import com.seltalix.top.cleaner.TopApp;
import com.seltalix.top.cleaner.animal.AnimalAActivity;
import com.seltalix.top.cleaner.home.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.clean.PrefsHelper;
import app.pelnevan.BannerAds;
import testing.TestDevice;

@RunWith(RobolectricTestRunner.class)
public class OptimizedActivityTest {

    @Before
    public void setUp() {
        TestDevice.reset();
        // reset leaves resultBanner null, so a new banner is built here for each test; the
        // bannerContainer check in the first test counts on it.
        TopApp.resultBanner = new BannerAds.BannerBuilder(RuntimeEnvironment.getApplication(), 4).build();
    }

    static OptimizedActivity open(int type) {
        return Robolectric.buildActivity(OptimizedActivity.class, new Intent().putExtra("topTypeId", type)).setup().get();
    }

    static void usedMinutesAgo(String key, int minutes) {
        // The long literal keeps the product in long arithmetic; 5 minutes stores now minus 300000
        // ms.
        PrefsHelper.putPref(key, System.currentTimeMillis() - minutes * 60_000L);
    }

    static void assertCards(OptimizedActivity view, int clean, int boost, int battery, int cpu) {
        assertEquals(clean, view.binding.cleanCard.getVisibility());
        assertEquals(boost, view.binding.boostCard.getVisibility());
        assertEquals(battery, view.binding.batteryCard.getVisibility());
        assertEquals(cpu, view.binding.cpuCard.getVisibility());
    }

    @Test
    public void afterCleanOtherUnusedCardsShowAndOpenTheirFeature() {
        usedMinutesAgo("topLastBoostTime", 5);
        OptimizedActivity view = open(0);
        assertCards(view, GONE, GONE, VISIBLE, VISIBLE);
        // The default 9 is neither 2 nor 3, so a missing value fails the next check.
        int suggested = (int) PrefsHelper.getPref("top_Home_type", 9);
        assertTrue(suggested == 2 || suggested == 3);
        // Runs posted main-thread work, such as the banner's load callback, before the container's
        // children are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, view.binding.bannerContainer.getChildCount());

        view.binding.cpuCard.performClick();
        assertEquals(3, started(view, AnimalAActivity.class).getIntExtra("topTypeId", 0));
        assertTrue(view.isFinishing());
    }

    @Test
    public void cooldownsLeaveOneSuggestionThenNoneAndBackGoesHome() {
        usedMinutesAgo("topLastClean", 14);
        usedMinutesAgo("topLastBoostTime", 1);
        usedMinutesAgo("topLastCpuTime", 16);
        // The test expects clean, used 14 minutes ago, to stay hidden while cpu, used 16 minutes
        // ago, shows, so cpu is the only type left to suggest.
        assertCards(open(2), GONE, GONE, GONE, VISIBLE);
        assertEquals(3, (int) PrefsHelper.getPref("top_Home_type", 9));

        long before = System.currentTimeMillis();
        // With cpu now the opened feature, every card is hidden, so the test expects -1 stored and
        // top_fun_use_time stamped at or after before.
        OptimizedActivity view = open(3);
        assertCards(view, GONE, GONE, GONE, GONE);
        assertEquals(-1, (int) PrefsHelper.getPref("top_Home_type", 9));
        assertTrue((long) PrefsHelper.getPref("top_fun_use_time", 0L) >= before);

        view.findViewById(R.id.back_iv).performClick();
        started(view, MainActivity.class);
        assertTrue(view.isFinishing());
    }
}
