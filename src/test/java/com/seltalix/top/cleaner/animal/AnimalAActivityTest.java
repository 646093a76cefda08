/*
 * Drives the intro animation screen that opens from notification taps, checking its message text,
 * where it goes next and what it does with the notification. play builds the screen, waits until
 * Lottie has read the animation, then advances the main looper two seconds so the animation and
 * any timed step run. Types 1, 2 and 3 move on to AnimalScanActivity carrying the same type, and
 * the scan then opens OptimizedActivity; type 4 stays with a plain message until back is pressed.
 */
package com.seltalix.top.cleaner.animal;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.seltalix.fast.cleaner.R;
import com.seltalix.top.cleaner.home.MainActivity;
import com.seltalix.top.cleaner.optimized.OptimizedActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.clean.CleanNotifier;
import notify.NotificationHelper;
import testing.TestDevice;

@RunWith(RobolectricTestRunner.class)
public class AnimalAActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestDevice.reset();
        TestDevice.storage();
    }

    /** Plays the screen's animation to its end, once Lottie has read it on its own thread. */
    static AnimalAActivity play(Intent intent) {
        AnimalAActivity activity = Robolectric.buildActivity(AnimalAActivity.class, intent).setup().get();
        TestDevice.await(() -> activity.binding.animationView.getComposition() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return activity;
    }

    private String message(AnimalAActivity activity) {
        return activity.binding.messageText.getText().toString();
    }

    @Test
    public void batteryButtonScansUserAppsAndOpensResult() {
        // An app with no flags counts as a user app, so the scan has an icon to show before it
        // moves on.
        TestDevice.installApp("com.example.notes", 0);
        // The saved intent inside the notification's type 2 pending intent opens this screen
        // directly.
        AnimalAActivity intro = play(shadowOf(CleanNotifier.buildPendingIntent(2, app)).getSavedIntent());
        assertEquals("Analyzing Battery Usage. . .", message(intro));
        assertTrue(intro.isFinishing());

        AnimalScanActivity scan = Robolectric.buildActivity(AnimalScanActivity.class,
                shadowOf(intro).getNextStartedActivity()).setup().get();
        // The scan opens the result screen and sets an icon on its own schedule, so both are
        // awaited before the result intent is taken.
        TestDevice.await(() -> shadowOf(scan).peekNextStartedActivity() != null);
        TestDevice.await(() -> scan.binding.appIcon.getDrawable() != null);
        Intent result = shadowOf(scan).getNextStartedActivity();
        assertEquals(OptimizedActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(2, result.getIntExtra("topTypeId", 0));
    }

    @Test
    public void boostAndCpuMoveOnWithTheirTypeAndDotsFollowProgress() {
        String[] titles = {"Scanning RAM", "Scanning CPU"};
        for (int type : new int[]{1, 3}) {
            AnimalAActivity intro = play(new Intent(app, AnimalAActivity.class).putExtra("topTypeId", type));
            Intent scan = shadowOf(intro).getNextStartedActivity();
            assertEquals(AnimalScanActivity.class.getName(), scan.getComponent().getClassName());
            assertEquals(type, scan.getIntExtra("topTypeId", 0));
            // type / 2 maps 1 to index 0 and 3 to index 1, which picks the matching title.
            String title = titles[type / 2];
            assertEquals(title + ". . .", message(intro));
            // The dots follow the animation's progress: after play there are three, at 0.3 there
            // is one, and at 0.5 there are two.
            intro.binding.animationView.setProgress(0.3f);
            assertEquals(title + ".", message(intro));
            intro.binding.animationView.setProgress(0.5f);
            assertEquals(title + ". .", message(intro));
        }
    }

    @Test
    public void otherTypeStaysUntilBackGoesHome() {
        AnimalAActivity intro = Robolectric.buildActivity(AnimalAActivity.class,
                new Intent(app, AnimalAActivity.class).putExtra("topTypeId", 4)).setup().get();
        // Unlike play, this does not wait for the composition; even after two seconds the screen
        // shows no dots and starts nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Scanning", message(intro));
        assertNull(shadowOf(intro).getNextStartedActivity());
        assertFalse(intro.isFinishing());

        // Back opens MainActivity and finishes this screen.
        intro.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(MainActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }

    @Test
    public void promptButtonCancelsItsNotification() {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // A notification is posted under id 11 first; opening the screen from the type 1 prompt
        // intent removes it.
        manager.notify(11, new Notification.Builder(app, "top").setSmallIcon(R.mipmap.ic_launcher).build());
        play(shadowOf(NotificationHelper.createActivityIntent(app, 1)).getSavedIntent());
        assertNull(shadowOf(manager).getNotification(11));
    }
}
