/*
 * Follows the clean flow from a notification tap to the result screen. The clean screen lists its
 * groups; cleanButton stamps top_clean_ue_time and opens the clear-up animation with the formatted
 * size; clear-up reaches 100% and opens the over screen, which shows that size and then opens
 * OptimizedActivity with type 0. A second test loads the result interstitial while the over screen
 * is animating and checks that the ad is shown, counted and flagged with isLoadMaxIn. Helpers for
 * fresh storage, files, waiting and reading started intents come from TopCleanViewTest.
 */
package com.seltalix.top.cleaner.animal;

import static com.seltalix.top.cleaner.clean.TopCleanViewTest.await;
import static com.seltalix.top.cleaner.clean.TopCleanViewTest.started;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.facebook.common.CommonUtils;
import com.seltalix.top.cleaner.TopApp;
import com.seltalix.top.cleaner.clean.TopCleanView;
import com.seltalix.top.cleaner.clean.TopCleanViewTest;
import com.seltalix.top.cleaner.optimized.OptimizedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.clean.CleanNotifier;
import app.clean.PrefsHelper;
import app.pelnevan.InterstitialAds;
import testing.TestDevice;

@RunWith(RobolectricTestRunner.class)
public class TopOverActivityTest {

    @Test
    public void notificationCleanCountsUpShowsSizeAndOpensOptimized() throws Exception {
        TopCleanViewTest.freshStorage();
        // Resetting top_clean_ue_time to 0 lets the check after the click prove that the click
        // wrote the current time.
        PrefsHelper.putPref("top_clean_ue_time", 0L);
        TestDevice.installApp("com.example.kept", 0);
        TopCleanViewTest.file("com.example.gone/g.txt", 2048);
        Intent tap = shadowOf(CleanNotifier.buildPendingIntent(4, RuntimeEnvironment.getApplication())).getSavedIntent();
        TopCleanView clean = Robolectric.buildActivity(TopCleanView.class, tap).setup().get();
        // Once the clean screen has started, both result ads are in place for the later screens.
        assertTrue(TopApp.resultInterstitial != null && TopApp.resultBanner != null);
        await(() -> clean.binding.tipText.length() > 0);
        assertEquals(2, clean.groups.size());

        // The size string is read before the click so it can be compared with what each later
        // screen shows.
        String size = CommonUtils.formatSize(clean.selectedSize);
        long before = System.currentTimeMillis();
        clean.binding.cleanButton.performClick();
        assertTrue((long) PrefsHelper.getPref("top_clean_ue_time", 0L) >= before);
        Intent up = started(clean, TopClearUpActivity.class);
        assertEquals(size, up.getStringExtra("topCleanSize"));

        TopClearUpActivity clearUp = Robolectric.buildActivity(TopClearUpActivity.class, up).setup().get();
        // Clear-up finishes only after its progress text has reached 100%.
        await(clearUp::isFinishing);
        assertEquals("100%", clearUp.binding.progressText.getText().toString());
        TopOverActivity over = Robolectric.buildActivity(TopOverActivity.class, started(clearUp, TopOverActivity.class)).setup().get();
        assertEquals(size + " cleaned", over.binding.messageText.getText().toString());
        await(over::isFinishing);
        Intent next = started(over, OptimizedActivity.class);
        assertEquals(0, next.getIntExtra("topTypeId", -1));
        // No ad was loaded in this run, so the result intent has no isLoadMaxIn flag.
        assertFalse(next.hasExtra("isLoadMaxIn"));
    }

    @Test
    public void adLoadedDuringAnimationShowsBeforeOptimized() throws Exception {
        TestDevice.reset();
        TopApp.resultInterstitial = new InterstitialAds.InterstitialBuilder(RuntimeEnvironment.getApplication(), 3).build();
        TopOverActivity over = Robolectric.buildActivity(TopOverActivity.class).setup().get();
        // The over screen is passed as the load's callback; idling finishes the load while the
        // animation is still running, which sets isReady on the screen.
        TopApp.resultInterstitial.ensureLoaded(0, over);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(over.isReady);

        await(over::isFinishing);
        assertTrue(started(over, OptimizedActivity.class).getBooleanExtra("isLoadMaxIn", false));
        assertEquals(1, (int) PrefsHelper.getPref("top_result_in_show_time", 0));
    }
}
