/*
 * Runs the app's unique chained work by hand through WorkManagerImpl, checking which notification
 * each run posts, what top_ide it stores and how long the next enqueued run waits. pending finds
 * the single ENQUEUED run. runPending starts that run at once and pumps the main looper until it
 * finishes. delayMinutes reads the stored initial delay from WorkManager's database on its
 * background executor. Prefs such as top_ide and the last-shown times decide which prompt a run
 * shows.
 */
package com.seltalix.top.cleaner.life;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.os.Looper;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.seltalix.fast.cleaner.R;
import com.seltalix.top.cleaner.TopApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.UUID;
import java.util.concurrent.FutureTask;

import app.clean.PrefsHelper;
import notify.WorkScheduler;
import testing.TestDevice;

@RunWith(RobolectricTestRunner.class)
public class MebwTest {
    private WorkManagerImpl wm;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() {
        TestDevice.reset();
        // The cast exposes internal calls, startWork and the work database, that the public
        // WorkManager API lacks.
        wm = (WorkManagerImpl) WorkManager.getInstance(RuntimeEnvironment.getApplication());
        notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class));
    }

    /** The pending run of the app's unique work, or null. */
    private UUID pending() throws Exception {
        // The unique name is the app label plus WorkModel. Only an ENQUEUED entry counts, so
        // finished runs are skipped.
        for (WorkInfo info : wm.getWorkInfosForUniqueWork(WorkScheduler.getAppLabel() + "WorkModel").get()) {
            if (info.getState() == WorkInfo.State.ENQUEUED) return info.getId();
        }
        return null;
    }

    private long delayMinutes(UUID id) throws Exception {
        // The DAO is queried on WorkManager's background thread, and the FutureTask carries the
        // value back. initialDelay is in milliseconds, so 300000 reads as 5 minutes.
        FutureTask<Long> read = new FutureTask<>(() -> wm.getWorkDatabase().workSpecDao().getWorkSpec(id.toString()).initialDelay);
        wm.getWorkTaskExecutor().executeOnBackgroundThread(read);
        return read.get() / 60000;
    }

    /** WorkManager runs the pending Mebw now, as when its delay is over. */
    private void runPending() throws Exception {
        UUID id = pending();
        // startWork runs the work now, regardless of the delay still left on it.
        wm.startWork(id.toString());
        // Waits up to 300 rounds of 10 ms; a null info also ends the wait.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            WorkInfo info = wm.getWorkInfoById(id).get();
            if (info == null || info.getState().isFinished()) return;
            Thread.sleep(10);
        }
        fail("Mebw did not finish");
    }

    @Test
    public void backgroundRunShowsBoostPromptAndSchedulesNextRun() throws Exception {
        // A run is already pending at this point, with a 5-minute delay.
        UUID first = pending();
        assertEquals(5, delayMinutes(first));
        runPending();
        // A background run posts notification 11 with the bbs layout and stores top_ide 1. The
        // next run has a new id and again waits 5 minutes.
        assertEquals(R.layout.bbs, notifications.getNotification(11).contentView.getLayoutId());
        assertEquals(1, PrefsHelper.getPref("top_ide", 0));
        UUID next = pending();
        assertNotEquals(first, next);
        assertEquals(5, delayMinutes(next));
    }

    @Test
    public void cooldownsPassToNextPromptAndFullRoundWaitsTwoHours() throws Exception {
        // top_ide 2 plus a battery time of now leaves prompt 12 on cooldown, so the run shows 13
        // instead and stores top_ide 4.
        PrefsHelper.putPref("top_ide", 2);
        PrefsHelper.putPref("topLastBatteryTime", System.currentTimeMillis());
        runPending();
        assertNull(notifications.getNotification(12));
        assertNotNull(notifications.getNotification(13)); // CPU instead of battery
        assertEquals(4, PrefsHelper.getPref("top_ide", 0));

        // A clean time of now blocks prompt 14. With the round used up, top_ide becomes -1 and the
        // next run waits 120 minutes.
        PrefsHelper.putPref("topLastClean", System.currentTimeMillis());
        runPending();
        assertNull(notifications.getNotification(14));
        assertEquals(-1, PrefsHelper.getPref("top_ide", 0));
        assertEquals(120, delayMinutes(pending()));

        runPending(); // a new round starts at boost and keeps -1
        assertNotNull(notifications.getNotification(11));
        assertEquals(-1, PrefsHelper.getPref("top_ide", 0));
    }

    @Test
    public void foregroundRunShowsNothingAndStopsTheChain() throws Exception {
        // With the app in the foreground the run posts nothing, leaves top_ide at 0 and enqueues
        // no follow-up, which ends the chain.
        TopApp.isInBackground = false;
        runPending();
        assertEquals(0, notifications.size());
        assertEquals(0, PrefsHelper.getPref("top_ide", 0));
        assertNull(pending());
    }
}
