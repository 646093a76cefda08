/*
 * Checks the scan screen that sits between the intro animation and the result. It shows icons of
 * user apps only, then opens OptimizedActivity with the same type, adding isLoadMaxIn only when
 * the result interstitial was ready and shown. setUp puts a type 3 interstitial and a type 4
 * banner into the application's static fields before each test. Icon sizes act as markers: the
 * width of the final drawable tells which app's icon was drawn last.
 */
package com.seltalix.top.cleaner.animal;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import com.seltalix.top.cleaner.TopApp;
import com.seltalix.top.cleaner.optimized.OptimizedActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.clean.CleanNotifier;
import app.clean.PrefsHelper;
import app.pelnevan.BannerAds;
import app.pelnevan.InterstitialAds;
import testing.TestDevice;

@RunWith(RobolectricTestRunner.class)
public class AnimalScanActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestDevice.reset();
        TestDevice.storage();
        // As the home screen leaves them.
        TopApp.resultInterstitial = new InterstitialAds.InterstitialBuilder(app, 3).build();
        TopApp.resultBanner = new BannerAds.BannerBuilder(app, 4).build();
    }

    /** An app whose icon is size x size pixels. */
    private void install(String name, int flags, int size) {
        TestDevice.installApp(name, flags);
        // Each app gets a bitmap of its own width, so the final icon's width names the app that
        // was drawn last.
        shadowOf(app.getPackageManager()).setUnbadgedApplicationIcon(name,
                new BitmapDrawable(app.getResources(), Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void showsIconsOfUserAppsOnly() {
        // Icons load in list order into one view, so the last one listed stays.
        install("com.example.notes", 0, 40);
        install("com.example.system", ApplicationInfo.FLAG_SYSTEM, 41);
        install("com.example.updated", ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP, 42);
        install("com.example.stopped", ApplicationInfo.FLAG_STOPPED, 43);
        AnimalScanActivity scan = Robolectric.buildActivity(AnimalScanActivity.class,
                new Intent(app, AnimalScanActivity.class).putExtra("topTypeId", 1)).setup().get();
        // The next screen and the icon are awaited separately, with an idle in between to run work
        // posted to the main thread.
        TestDevice.await(() -> shadowOf(scan).peekNextStartedActivity() != null);
        shadowOf(Looper.getMainLooper()).idle();
        TestDevice.await(() -> scan.binding.appIcon.getDrawable() != null);
        assertEquals(40, ((BitmapDrawable) scan.binding.appIcon.getDrawable()).getBitmap().getWidth());
        Intent result = shadowOf(scan).getNextStartedActivity();
        assertEquals(1, result.getIntExtra("topTypeId", 0));
        // The interstitial is built in setUp but never loaded here, so the result carries no
        // isLoadMaxIn flag.
        assertFalse(result.hasExtra("isLoadMaxIn"));
        assertTrue(scan.isFinishing());
    }

    @Test
    public void readyAdShowsBeforeResult() {
        // The notification's CPU button asks the home screen's ad to load.
        AnimalAActivity intro = AnimalAActivityTest.play(shadowOf(CleanNotifier.buildPendingIntent(3, app)).getSavedIntent());
        assertTrue(TopApp.resultInterstitial.isReady(0));

        AnimalScanActivity scan = Robolectric.buildActivity(AnimalScanActivity.class,
                shadowOf(intro).getNextStartedActivity()).setup().get();
        TestDevice.await(() -> shadowOf(scan).peekNextStartedActivity() != null);
        Intent result = shadowOf(scan).getNextStartedActivity();
        assertEquals(OptimizedActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(3, result.getIntExtra("topTypeId", 0));
        // The ready ad is shown first and counted once, and the result intent then carries
        // isLoadMaxIn true.
        assertTrue(result.getBooleanExtra("isLoadMaxIn", false));
        assertEquals(1, PrefsHelper.getPref("top_result_in_show_time", 0));
    }
}
