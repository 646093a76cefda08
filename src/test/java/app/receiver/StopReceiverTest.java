/*
 * Checks that the stop receiver reacts only to its own action, built from a fixed prefix and the
 * package name. Unrelated and null intents are ignored; the first matching broadcast calls the
 * callback and unregisters the receiver, so a second broadcast finds no receiver.
 */
package app.receiver;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class StopReceiverTest {

    @Test
    public void stopBroadcastUnregistersAndCallsBackOnce() {
        Application app = RuntimeEnvironment.getApplication();
        int[] calls = {0};
        StopReceiver receiver = new StopReceiver(app, null);
        // The callback is a Kotlin function returning Unit, so the lambda has to return
        // Unit.INSTANCE.
        receiver.callback = () -> { calls[0]++; return Unit.INSTANCE; };
        Intent stop = new Intent("com.tqxd.guard.flag.stop." + app.getPackageName());
        receiver.onReceive(app, new Intent("other"));
        receiver.onReceive(app, null);
        assertEquals(0, calls[0]);
        for (int i = 0; i < 2; i++) {
            app.sendBroadcast(stop);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, calls[0]);
        assertTrue(shadowOf(app).getReceiversForIntent(stop).isEmpty());
    }
}
