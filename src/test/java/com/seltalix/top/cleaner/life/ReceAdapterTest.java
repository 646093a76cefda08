/*
 * Checks that a broadcast to ReceAdapter carrying no notification id leaves an already shown
 * prompt notification in place.
 */
package com.seltalix.top.cleaner.life;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import notify.NotificationHelper;
import testing.TestDevice;

@RunWith(RobolectricTestRunner.class)
public class ReceAdapterTest {
    @Before
    public void setUp() {
        TestDevice.reset();
    }

    @Test
    public void withoutNotificationIdNothingIsCancelled() {
        Application app = RuntimeEnvironment.getApplication();
        // Posts one prompt, so a wrong cancel would show up as a count of 0. The 2 is passed to
        // NotificationHelper as it stands.
        new NotificationHelper(2, app).showPromptNotification();
        app.sendBroadcast(new Intent(app, ReceAdapter.class));
        // The broadcast is delivered through the main looper, so the looper must be idled before
        // counting notifications.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(app.getSystemService(NotificationManager.class)).size());
    }
}
