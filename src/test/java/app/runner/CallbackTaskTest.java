/*
 * Checks what a CallbackTask does for a failed upload. With the scheduler's clock fixed at 1000
 * and a delay of 500, it marks the batch failed in the event store, then sets the target's next
 * call time to 1000 + 500 = 1500, in that order, and returns null.
 */
package app.runner;

import static org.junit.Assert.*;

import org.junit.Test;

import java.util.Collections;

import transport.TransportTarget;

public class CallbackTaskTest {

    @Test
    public void failedUploadMarksBatchAndDelaysTarget() {
        StringBuilder log = new StringBuilder();
        UploadScheduler scheduler = new UploadScheduler();
        scheduler.clock = () -> 1000;
        scheduler.store = new UploadScheduler.EventStore() {
            public void markFailed(Iterable events) { log.append("failed ").append(events).append(' '); }
            public void setNextCallTime(TransportTarget target, long at) { log.append(at); }
        };
        Iterable<String> batch = Collections.singletonList("e1");
        assertNull(new CallbackTask(scheduler, batch, new TransportTarget(), 500).execute());
        assertEquals("failed [e1] 1500", log.toString());
    }
}
