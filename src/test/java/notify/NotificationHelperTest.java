/*
 * Drives NotificationHelper.showPromptNotification and reads the posted notification back from
 * Robolectric's NotificationManager shadow, which post looks up under id type + 10. One test
 * checks which RemoteViews layout is chosen for a plain device, for each single MIUI signal and
 * for the app in the foreground; the other inflates the layouts and clicks their buttons, checking
 * the started activity's extras and that the close button cancels the notification. setUp resets
 * TopApp's statics, including isInBackground, which the last MIUI case sets to false.
 */
package notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.seltalix.fast.cleaner.R;
import com.seltalix.top.cleaner.TopApp;
import com.seltalix.top.cleaner.animal.AnimalAActivity;
import com.seltalix.top.cleaner.clean.TopCleanView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import testing.TestDevice;

@RunWith(RobolectricTestRunner.class)
public class NotificationHelperTest {
    private Application app;

    @Before
    public void setUp() {
        TestDevice.reset();
        app = RuntimeEnvironment.getApplication();
    }

    private Notification post(int type) {
        new NotificationHelper(type, app).showPromptNotification();
        // For type 4 the notification is looked up under id 14; null here means none was posted
        // under that id.
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(type + 10);
    }

    /**
     * Each button's intent must name the target screen and carry the type, the notification id
     * (type + 10) and isFT set to true.
     */
    private void assertOpens(Class<?> screen, int type, Intent open) {
        assertEquals(screen.getName(), open.getComponent().getClassName());
        assertEquals(type, open.getIntExtra("topTypeId", 0));
        assertEquals(type + 10, open.getIntExtra("top_ee", 0));
        assertTrue(open.getBooleanExtra("isFT", false));
    }

    @Test
    public void miuiDevicesAndForegroundGetTheMiuiLayout() {
        assertEquals(R.layout.bbs, post(1).contentView.getLayoutId());
        // Each case sets just one signal; the ShadowBuild.reset before it clears the previous
        // device fields so cases do not add up.
        Runnable[] miui = {
                () -> ShadowBuild.setManufacturer("Xiaomi"),
                () -> ShadowBuild.setId("miui"),
                () -> ShadowBuild.setBrand("xiaomi"),
                () -> ShadowBuild.setModel("Redmi MIUI 12"),
                () -> TopApp.isInBackground = false};
        for (Runnable device : miui) {
            ShadowBuild.reset();
            device.run();
            assertEquals(R.layout.bebw, post(2).contentView.getLayoutId());
        }
    }

    @Test
    public void promptButtonsCarryTypeAndNotificationId() {
        Notification n = post(4);
        assertEquals("qweqdfww4", n.getChannelId());
        assertEquals("com.tqxd.guard.pix.OnePixActivity",
                shadowOf(n.fullScreenIntent).getSavedIntent().getComponent().getClassName());
        // Inflating the RemoteViews gives real views whose clicks fire the notification's pending
        // intents.
        View v = n.contentView.apply(app, new FrameLayout(app));
        v.findViewById(R.id.button).performClick();
        assertOpens(TopCleanView.class, 4, shadowOf(app).getNextStartedActivity());
        v.findViewById(R.id.iv_back).performClick();
        // Lets the cancel run on the main looper before notification 14 is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(14));

        // On a Xiaomi device the MIUI layout's cleanNowTV button is used, and type 3 leads to
        // AnimalAActivity rather than TopCleanView.
        ShadowBuild.setManufacturer("Xiaomi");
        post(3).contentView.apply(app, new FrameLayout(app)).findViewById(R.id.cleanNowTV).performClick();
        assertOpens(AnimalAActivity.class, 3, shadowOf(app).getNextStartedActivity());
    }
}
