/*
 * Checks that a power-connected broadcast posts a charger notification with id 8 and the snne
 * layout, and that its later button removes it.
 */
package notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.seltalix.fast.cleaner.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.TestDevice;

@RunWith(RobolectricTestRunner.class)
public class PowerConnectReceiverTest {
    @Before
    public void setUp() {
        TestDevice.reset();
    }

    @Test
    public void chargerNotificationLaterButtonCancelsIt() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED)); // TopApp registered the receiver
        // The broadcast is delivered on the main looper, so idling runs the receiver before the
        // notification is read.
        shadowOf(Looper.getMainLooper()).idle();
        Notification n = shadowOf(nm).getNotification(8);
        assertEquals(R.layout.snne, n.contentView.getLayoutId());
        View v = n.contentView.apply(app, new FrameLayout(app));
        v.findViewById(R.id.laterButton).performClick();
        // The click's work is queued as well; idling first lets the cancel land before id 8 is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(nm).getNotification(8));
    }
}
