/*
 * Shows that DispatchRunnable is one runnable type whose action depends on the objects it is
 * given: a task counter, a deferred provider or provider set, output and render dispatchers, a
 * network monitor, a bus entry, a session reference, a job service, or a texture holder. Each test
 * builds the first argument, calls run directly on the test thread, and checks the resulting state
 * or the order of events in the shared log.
 */
package app.runner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.Surface;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.AbstractMap;

import component.DeferredProvider;
import component.ProviderSet;
import drm.SessionManager;
import events.BusEvent;
import events.BusSubscriber;
import gl.TextureHolder;
import inject.ValueProvider;
import nativecrash.NativeComponent;
import output.OutputListener;
import player.TrackFormat;
import render.RenderInfo;
import render.RenderListener;
import session.SessionData;
import task.TaskCounter;
import util.NetworkMonitor;

@RunWith(RobolectricTestRunner.class)
public class DispatchRunnableTest {
    /**
     * Listeners append to this log so the order of their calls across several runs can be checked
     * as one string.
     */
    private final StringBuilder log = new StringBuilder();

    @Test
    public void taskCounterRunsAtZeroAndReportsBelowZero() {
        TaskCounter counter = new TaskCounter() {
            public void beforeRun() { log.append("before "); }
            public void onError(Exception e) { log.append(e.getClass().getSimpleName()).append(' '); }
        };
        Runnable work = () -> log.append("run ");
        // Each run lowers pending by one, and the work runs only when it reaches zero: from 2, the
        // first run does nothing, the second calls beforeRun and then the work, and the third
        // drops below zero and reports an IllegalStateException.
        counter.pending = 2;
        new DispatchRunnable(counter, work).run();
        assertEquals("", log.toString());
        new DispatchRunnable(counter, work).run();
        new DispatchRunnable(counter, work).run();
        assertEquals("before run IllegalStateException ", log.toString());
        counter.pending = 1;
        // When the work throws, onError receives an IllegalStateException rather than the
        // IllegalArgumentException that was thrown.
        new DispatchRunnable(counter, (Runnable) () -> { throw new IllegalArgumentException(); }).run();
        assertEquals("before run IllegalStateException before IllegalStateException ", log.toString());
        // Once closed, a run leaves pending untouched at 1.
        counter.closed = true;
        counter.pending = 1;
        new DispatchRunnable(counter, work).run();
        assertEquals(1, counter.pending);
    }

    @Test
    public void deferredProviderProvidesOnceToItsWaitingTask() {
        SessionData data = new SessionData();
        NativeComponent crash = (id, gen, started, d) -> log.append(id + gen + started + (d == data));
        DeferredProvider deferred = new DeferredProvider();
        // The handler carries agent, gen, 7 and the session data, and the log shows the provided
        // component called with exactly those values.
        deferred.handler = new CallbackTask("agent", "gen", 7, data);
        ValueProvider provider = () -> crash;
        // Providing stores the provider as the delegate, clears the handler and hands the
        // component to the waiting task; a second provide throws.
        new DispatchRunnable(deferred, provider).run();
        assertSame(provider, deferred.delegate);
        assertNull(deferred.handler);
        assertEquals("agentgen7true", log.toString());
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> new DispatchRunnable(deferred, provider).run());
        assertEquals("provide() can be called only once.", e.getMessage());

        ProviderSet set = new ProviderSet();
        // A ProviderSet first collects the provider itself; once actualSet is set, the provided
        // component is added to that set.
        new DispatchRunnable(set, provider).run();
        assertTrue(set.providers.contains(provider));
        set.actualSet = new java.util.HashSet<>();
        new DispatchRunnable(set, provider).run();
        assertTrue(set.actualSet.contains(crash));
    }

    @Test
    public void eventsReachTheirListeners() {
        // The render dispatcher forwards each argument by its type: a RenderInfo becomes an info
        // call, a string a release, and an exception an error carrying its message.
        OutputListener.OutputDispatcher output = new OutputListener.OutputDispatcher();
        output.listener = name -> log.append("released ").append(name).append(' ');
        new DispatchRunnable(output, "decoder").run();
        RenderListener.RenderDispatcher render = new RenderListener.RenderDispatcher();
        render.listener = new RenderListener() {
            public void onRenderInfo(RenderInfo info) { log.append("info "); }
            public void onRenderReleased(String name) { log.append(name).append(' '); }
            public void onRenderError(Exception error) { log.append(error.getMessage()).append(' '); }
        };
        new DispatchRunnable(render, new RenderInfo()).run();
        new DispatchRunnable(render, "video").run();
        new DispatchRunnable(render, new Exception("broken")).run();
        // The monitor calls the given listener with its current networkType, here 4.
        NetworkMonitor monitor = new NetworkMonitor();
        monitor.networkType = 4;
        new DispatchRunnable(monitor, type -> log.append("net").append(type).append(' ')).run();
        // For a map entry, the event goes to the subscriber held as the key.
        new DispatchRunnable(new AbstractMap.SimpleEntry<BusSubscriber, Object>(e -> log.append("bus"), null), new BusEvent()).run();
        assertEquals("released decoder info video broken net4 bus", log.toString());
    }

    @Test
    public void sessionJobAndSurfaceHandOver() {
        SessionManager manager = new SessionManager() {
            public Object acquireSession(Looper l, Object d, TrackFormat f, boolean report) { return f; }
        };
        SessionManager.SessionReference ref = new SessionManager.SessionReference();
        ref.manager = manager;
        TrackFormat format = new TrackFormat();
        // With prepareCount at 0, no session is acquired.
        new DispatchRunnable(ref, format).run();
        assertNull(ref.session);
        // Once prepareCount is 1 and a playback looper is set, the reference takes the acquired
        // session and joins the manager's references.
        manager.prepareCount = 1;
        manager.playbackLooper = Looper.getMainLooper();
        new DispatchRunnable(ref, format).run();
        assertSame(format, ref.session);
        assertTrue(manager.references.contains(ref));

        JobInfoSchedulerService job = new JobInfoSchedulerService();
        // The job service is marked finished without asking for a reschedule.
        new DispatchRunnable(job, null).run();
        assertTrue(shadowOf(job).getIsJobFinished());
        assertFalse(shadowOf(job).getIsRescheduleNeeded());

        TextureHolder holder = new TextureHolder();
        Surface[] told = new Surface[1];
        holder.listeners.add(s -> told[0] = s);
        // The first texture creates a surface; a second texture replaces it, releases the old
        // surface and passes the new one to the listeners.
        new DispatchRunnable(holder, new SurfaceTexture(1)).run();
        Surface old = holder.surface;
        new DispatchRunnable(holder, new SurfaceTexture(2)).run();
        assertSame(holder.surface, told[0]);
        assertFalse(old.isValid());
    }
}
