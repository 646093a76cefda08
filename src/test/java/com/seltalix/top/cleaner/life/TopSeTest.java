/*
 * Follows the ongoing notification from start to shortcuts. The test waits for Sewq, enqueued at
 * app start, to start TopSe, then runs TopSe itself. It inflates that notification's RemoteViews
 * and checks the RAM ring's pixels and the intents of the four shortcut buttons. Native graphics
 * mode makes the ring bitmap hold real drawn pixels that can be sampled.
 */
package com.seltalix.top.cleaner.life;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.seltalix.fast.cleaner.R;
import com.seltalix.top.cleaner.animal.AnimalAActivity;
import com.seltalix.top.cleaner.clean.TopCleanView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.clean.SystemInfo;
import app.service.TagUtils;
import testing.TestDevice;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TopSeTest {
    @Before
    public void setUp() {
        TestDevice.reset();
    }

    @Test
    public void sewqStartsTopSeWhichKeepsRamRingAndFourShortcutsShown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.MemoryInfo mem = new ActivityManager.MemoryInfo();
        mem.availMem = SystemInfo.getTotalRamBytes() * 3 / 4; // 25% of RAM in use
        shadowOf(app.getSystemService(ActivityManager.class)).setMemoryInfo(mem);
        // TopApp enqueued Sewq; WorkManager runs it and it starts TopSe.
        Intent start = null;
        // Polls up to 300 times, idling the looper so WorkManager's run can start the service and
        // have it recorded.
        for (int i = 0; start == null && i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            start = shadowOf(app).getNextStartedService();
            Thread.sleep(10);
        }
        assertEquals(TopSe.class.getName(), start.getComponent().getClassName());
        // Robolectric only records the started intent, so the service is built and given its start
        // command by hand.
        Robolectric.buildService(TopSe.class, start).create().startCommand(0, 1);

        Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(TagUtils.NOTIFICATION_ID);
        assertEquals("121221", n.getChannelId());
        assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // apply inflates the RemoteViews into real views, so the image and click targets can be
        // read.
        View v = n.contentView.apply(app, new FrameLayout(app));
        Bitmap ring = ((BitmapDrawable) ((ImageView) v.findViewById(R.id.gdgq)).getDrawable()).getBitmap();
        // mid is half the width, so (mid + 2, 1) lies just right of top centre and (1, mid) at the
        // left middle.
        int mid = ring.getWidth() / 2;
        assertEquals(Color.parseColor("#ffa33a"), ring.getPixel(mid + 2, 1)); // used part from the top
        assertEquals(Color.parseColor("#fbbc36"), ring.getPixel(1, mid));     // the free three quarters
        int[] buttons = {R.id.mabeq, R.id.maxhe, R.id.bvevq, R.id.bveq};
        // type runs from 1 to 4 against buttons[type − 1]. Only the fourth opens TopCleanView, and
        // every intent must carry topTypeId equal to type and isFT true.
        for (int type = 1; type <= 4; type++) {
            v.findViewById(buttons[type - 1]).performClick();
            Intent open = shadowOf(app).getNextStartedActivity();
            assertEquals((type == 4 ? TopCleanView.class : AnimalAActivity.class).getName(), open.getComponent().getClassName());
            assertEquals(type, open.getIntExtra("topTypeId", 0));
            assertTrue(open.getBooleanExtra("isFT", false));
        }
    }
}
