/*
 * Follows the application's static activity tracking across a home screen, a move to the
 * background and a new splash launch. Opening the home screen sets it as both current and pending
 * activity; TRIM_MEMORY_UI_HIDDEN marks the app as in background; launching the splash clears that
 * flag, makes the splash current and finishes the remembered home screen.
 */
package app.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ComponentCallbacks2;

import com.seltalix.top.cleaner.TopApp;
import com.seltalix.top.cleaner.home.MainActivity;
import com.seltalix.top.cleaner.home.MainActivityTest;
import com.seltalix.top.cleaner.load.LoadView;
import com.seltalix.top.cleaner.load.LoadViewTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.TestDevice;

@RunWith(RobolectricTestRunner.class)
public class ActivityTrackerTest {

    @Test
    public void tracksForegroundAndSplashFinishesRememberedMain() throws Exception {
        TestDevice.storage();
        MainActivity main = MainActivityTest.home();
        assertFalse(TopApp.isInBackground);
        assertSame(main, TopApp.currentActivity);
        assertSame(main, TopApp.pendingActivity);

        TopApp.app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        assertTrue(TopApp.isInBackground);

        LoadView splash = LoadViewTest.launch();
        assertFalse(TopApp.isInBackground);
        assertSame(splash, TopApp.currentActivity);
        assertTrue(main.isFinishing());
        LoadViewTest.runSplash(splash);
    }
}
