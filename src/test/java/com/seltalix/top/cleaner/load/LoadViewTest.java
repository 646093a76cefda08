/*
 * Covers the splash screen's two kinds of start. On a first run it shows a guide whose agree box
 * gates the start button and whose policy text holds two links. On later runs it shows a loading
 * bar that reaches 100 and then opens MainActivity, showing an interstitial first when one is
 * ready. launch and runSplash are public static so other tests, such as the home tests, start from
 * the same launcher intent. The top_isF pref picks the path, and top_load_in_show_time is 1 after
 * a shown ad and 0 otherwise.
 */
package com.seltalix.top.cleaner.load;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.SpannableString;
import android.view.View;

import com.seltalix.top.cleaner.TopApp;
import com.seltalix.top.cleaner.home.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.clean.PrefsHelper;
import app.load.LoadFinishRunnable;
import app.ui.PolicyLinkSpan;
import testing.TestDevice;

@RunWith(RobolectricTestRunner.class)
public class LoadViewTest {

    /** The splash as the launcher starts it. */
    public static LoadView launch() {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher intent is used so the activity sees the same action and category as a real
        // start.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(LoadView.class, launch).setup().get();
    }

    /** Runs the main looper while the splash's background task works, until the splash ends. */
    public static boolean runSplash(LoadView view) throws InterruptedException {
        boolean moving = false;
        // Loops until the splash finishes or 10 real seconds pass. It returns true if any sampled
        // progress lay strictly between 1 and 100, showing the bar moved rather than jumping
        // straight to done.
        for (long end = System.currentTimeMillis() + 10_000; !view.isFinishing() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            int progress = view.binding.progressBar.getProgress();
            moving |= progress > 1 && progress < 100;
            Thread.sleep(10);
        }
        return moving;
    }

    static Intent nextMain(LoadView view) {
        Intent next = shadowOf(view).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Before
    public void setUp() {
        TestDevice.reset();
        TestDevice.storage();
    }

    @Test
    public void firstRunGuideGatesAgreeAndOpensMain() {
        LoadView view = launch();
        assertEquals(View.VISIBLE, view.binding.guideLayout.getVisibility());
        assertEquals(View.GONE, view.binding.loadingLayout.getVisibility());
        assertFalse(view.binding.startButton.isEnabled());

        // The start button must follow the checkbox both ways, on and off.
        view.binding.agreeCheckBox.setChecked(true);
        assertTrue(view.binding.startButton.isEnabled());
        view.binding.agreeCheckBox.setChecked(false);
        assertFalse(view.binding.startButton.isEnabled());

        SpannableString text = (SpannableString) view.binding.privacyText.getText();
        // There must be exactly two PolicyLinkSpan spans: the first opens a URL ending in
        // /privacy, the second one ending in /terms.
        PolicyLinkSpan[] links = text.getSpans(0, text.length(), PolicyLinkSpan.class);
        assertEquals(2, links.length);
        for (int i = 0; i < 2; i++) {
            links[i].onClick(view.binding.privacyText);
            Intent browser = shadowOf(view).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertTrue(browser.getDataString().endsWith(i == 0 ? "/privacy" : "/terms"));
        }

        view.binding.agreeCheckBox.setChecked(true);
        view.binding.startButton.performClick();
        // Agreeing stores top_isF false so the next launch takes the loading path; the true
        // default is what a missing key reads as.
        assertFalse((boolean) PrefsHelper.getPref("top_isF", true));
        nextMain(view);
        assertTrue(view.isFinishing());
    }

    @Test
    public void laterRunMovesBarThenOpensMainThroughLoadedAd() throws Exception {
        // Set before launch, because the layout to show is chosen when the activity is created.
        PrefsHelper.putPref("top_isF", false);
        LoadView view = launch();
        assertEquals(View.VISIBLE, view.binding.loadingLayout.getVisibility());
        assertTrue(runSplash(view));
        assertEquals(100, view.binding.progressBar.getProgress());
        assertEquals(View.GONE, view.binding.loadingLayout.getVisibility());
        // adShown together with a count of 1 shows the interstitial ran, and MainActivity then
        // receives isLoadMaxIn true.
        assertTrue(view.adShown);
        assertEquals(1, PrefsHelper.getPref("top_load_in_show_time", 0));
        Intent main = nextMain(view);
        assertTrue(main.getBooleanExtra("isLoadMaxIn", false));
        // Building MainActivity from that intent checks that it starts with the extra set.
        Robolectric.buildActivity(MainActivity.class, main).setup();
    }

    @Test
    public void splashEndWithoutReadyAdOpensMainStraight() {
        LoadView view = launch();
        // The load is asked for, as StartupRunnable does, but has not reported yet.
        TopApp.splashInterstitial.ensureLoaded(0, view);
        // The finish step runs before the load has reported, so no ad is ready. MainActivity opens
        // directly and the count stays 0.
        new LoadFinishRunnable(view).run();
        assertEquals(0, PrefsHelper.getPref("top_load_in_show_time", 0));
        nextMain(view);
        assertTrue(view.isFinishing());
    }

    @Test
    public void agreeGoesThroughAdLoadedForCachedConfig() {
        // This first launch only leaves the config cached in the process; its activity is not used
        // again.
        launch();
        // A second splash in the same process finds the config and asks it for an ad.
        LoadView view = launch();
        // Idling lets the ad request for the cached config complete, so adShown is already true
        // before the start button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.adShown);
        view.binding.agreeCheckBox.setChecked(true);
        view.binding.startButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, PrefsHelper.getPref("top_load_in_show_time", 0));
        assertTrue(nextMain(view).getBooleanExtra("isLoadMaxIn", false));
    }
}
