/*
 * Packages one small job as a Runnable so it can be handed to a thread, handler or UI queue. Each
 * constructor stores a branch code and two arguments. run() switches on that code, casts target
 * and param back to the types that constructor took, and does the job: finishing a scheduler job,
 * applying player state, delivering player messages, forwarding listener callbacks, acquiring a
 * DRM session, counting down a task, publishing seek info, swapping a surface, filling providers,
 * posting a bus event, continuing a scan screen or opening an uninstall prompt. No two
 * constructors share a code, which is what keeps those casts valid.
 */
package app.runner;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Looper;
import android.view.Surface;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.seltalix.top.cleaner.animal.AnimalScanActivity;
import com.seltalix.top.cleaner.appManager.ManagerView;
import com.seltalix.top.cleaner.optimized.OptimizedActivity;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.anim.AnimalScanRunnable;
import app.anim.IconLoadRunnable;

import player.CompositeTimeline;
import player.MediaTimeline;
import player.PlaybackState;
import player.TrackFormat;
import player.QueuedMessage;
import player.PlaybackFailure;
import player.PlayerWorker;
import player.PlayerCore;

import extractor.SeekIndex;

import source.ProgressivePeriod;

import util.Checks;
import util.LogUtil;
import util.NetworkMonitor;

import render.RenderListener;
import render.RenderInfo;

import items.AppItem;

/**
 * One Runnable for several small tasks:
 * method picks the branch that run() takes,
 * target is the object the task works on,
 * param is the value passed to it.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Values run from 0 to 16. Code 16 has no case of its own and reaches the default branch,
     * which casts to ManagerView and AppItem; any other value would also reach it and fail those
     * casts.
     */
    public final int method;
    public final Object target;
    public final Object param;

    public DispatchRunnable(final JobInfoSchedulerService service, final JobParameters jobParameters) {
        method = 0;
        target = service;
        param = jobParameters;
    }
    public DispatchRunnable(final AnimalScanActivity activity, final List apps) {
        method = 15;
        target = activity;
        param = apps;
    }
    public DispatchRunnable(final ManagerView activity, final AppItem appItem) {
        method = 16;
        target = activity;
        param = appItem;
    }

    public DispatchRunnable(Map.Entry entry, events.BusEvent busEvent) {
        method = 14;
        target = entry;
        param = busEvent;
    }

    public DispatchRunnable(component.ProviderSet providerSet, inject.ValueProvider valueProvider) {
        method = 13;
        target = providerSet;
        param = valueProvider;
    }

    public DispatchRunnable(component.DeferredProvider deferredProvider, inject.ValueProvider valueProvider) {
        method = 12;
        target = deferredProvider;
        param = valueProvider;
    }

    public DispatchRunnable(PlayerWorker worker, QueuedMessage message) {
        method = 2;
        target = worker;
        param = message;
    }

    public DispatchRunnable(PlayerCore core, PlayerWorker.StateUpdate update) {
        method = 1;
        target = core;
        param = update;
    }

    public DispatchRunnable(output.OutputListener.OutputDispatcher dispatcher, String str) {
        method = 3;
        target = dispatcher;
        param = str;
    }

    public DispatchRunnable(drm.SessionManager.SessionReference reference, TrackFormat format) {
        method = 4;
        target = reference;
        param = format;
    }

    public DispatchRunnable(task.TaskCounter counter, Runnable runnable) {
        method = 5;
        target = counter;
        param = runnable;
    }

    public DispatchRunnable(ProgressivePeriod period, SeekIndex seekIndex) {
        method = 6;
        target = period;
        param = seekIndex;
    }

    public DispatchRunnable(NetworkMonitor monitor, NetworkMonitor.Listener listener) {
        method = 7;
        target = monitor;
        param = listener;
    }

    public DispatchRunnable(RenderListener.RenderDispatcher dispatcher, Exception exception) {
        method = 10;
        target = dispatcher;
        param = exception;
    }

    public DispatchRunnable(RenderListener.RenderDispatcher dispatcher, String str) {
        method = 9;
        target = dispatcher;
        param = str;
    }

    public DispatchRunnable(RenderListener.RenderDispatcher dispatcher, RenderInfo renderInfo) {
        method = 8;
        target = dispatcher;
        param = renderInfo;
    }

    public DispatchRunnable(gl.TextureHolder holder, SurfaceTexture surfaceTexture) {
        method = 11;
        target = holder;
        param = surfaceTexture;
    }

    @Override
    public final void run() {
        // Each case reads only the fields its constructor set, so target and param must not be
        // reassigned to mismatched types.
        switch (this.method) {
            case 0:
                JobService jobService = (JobInfoSchedulerService) target;
                JobParameters jobParameters = (JobParameters) param;
                // Passing false to jobFinished tells the platform the job should not be
                // rescheduled.
                jobService.jobFinished(jobParameters, false);
                return;
            case 1:
                applyStateUpdate();
                return;
            case 2:
                PlayerWorker worker = (PlayerWorker) target;
                try {
                    // The message is delivered on whatever thread runs this task. run() cannot
                    // throw the checked PlaybackFailure, so it is logged and rethrown wrapped in a
                    // RuntimeException.
                    worker.deliverMessage((QueuedMessage) param);
                    return;
                } catch (PlaybackFailure e) {
                    LogUtil.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    throw new RuntimeException(e);
                }
            case 3:
                output.OutputListener outputListener = ((output.OutputListener.OutputDispatcher) target).listener;
                String str = (String) param;
                outputListener.onOutputReleased(str);
                return;
            case 4:
                drm.SessionManager.SessionReference reference = (drm.SessionManager.SessionReference) target;
                TrackFormat format = (TrackFormat) param;
                drm.SessionManager manager = reference.manager;
                // A session is acquired only while the manager has a nonzero prepareCount and this
                // reference has not been released. Otherwise the task does nothing, so a reference
                // released before the task ran never gets a session or joins the manager's
                // references.
                if (manager.prepareCount != 0 && !reference.released) {
                    Looper looper = manager.playbackLooper;
                    // Fails fast if the manager is prepared but has no playback looper yet.
                    Objects.requireNonNull(looper);
                    reference.session = manager.acquireSession(looper, reference.eventDispatcher, format, false);
                    reference.manager.references.add(reference);
                }
                return;
            case 5:
                task.TaskCounter counter = (task.TaskCounter) target;
                Runnable runnable = (Runnable) param;
                // Every step runs under counter.lock, including the callback itself, so a callback
                // that waits on another thread holding the lock can stall. If the counter is
                // closed, nothing changes. Each call decrements pending and runs the runnable only
                // when pending reaches exactly zero. For example, from pending 2 the first call
                // leaves 1 and returns, the second leaves 0 and runs beforeRun and the runnable,
                // and a third leaves -1 and reports an IllegalStateException through onError
                // without running anything.
                synchronized (counter.lock) {
                    if (!counter.closed) {
                        long j = counter.pending - 1;
                        counter.pending = j;
                        IllegalStateException illegalStateException = null;
                        if (j <= 0) {
                            if (j < 0) {
                                illegalStateException = new IllegalStateException();
                            } else {
                                counter.beforeRun();
                                try {
                                    runnable.run();
                                    return;
                                } catch (IllegalStateException e2) {
                                    illegalStateException = e2;
                                } catch (Exception e3) {
                                    // Other exceptions from the runnable are wrapped, so onError
                                    // always receives an IllegalStateException.
                                    illegalStateException = new IllegalStateException(e3);
                                }
                            }
                            counter.onError(illegalStateException);
                            return;
                        }
                        return;
                    }
                    return;
                }
            case 6:
                SeekIndex seekIndex = (SeekIndex) param;
                ProgressivePeriod period = (ProgressivePeriod) target;
                // When headers is set, the stored index is replaced with a non-seekable one.
                // Duration, the seekable flag and the live check below still read the index that
                // was passed in, not the stored one.
                period.seekIndex = period.headers == null ? seekIndex : new SeekIndex.NonSeekable(-9223372036854775807L, 0L);
                period.durationUs = seekIndex.getDurationUs();
                // The period counts as live only when its length is -1 and the index reports the
                // same duration value used in the replacement index above. dataType then becomes 7
                // for live and 1 otherwise.
                period.isLive = period.length == -1 && seekIndex.getDurationUs() == -9223372036854775807L;
                period.dataType = period.isLive ? 7 : 1;
                ((source.ProgressiveSource) period.listener).onSourceInfoRefreshed(period.durationUs, seekIndex.isSeekable(), period.isLive);
                // The listener is told about the new info before the released check, so a released
                // period still reports it but skips maybeFinishPrepare.
                if (period.released) {
                    return;
                }
                period.maybeFinishPrepare();
                return;
            case 7:
                NetworkMonitor monitor = (NetworkMonitor) target;
                NetworkMonitor.Listener listener = (NetworkMonitor.Listener) param;
                int networkType;
                // Only the read of networkType holds the lock. The listener is called after the
                // lock is dropped, so it can call back into the monitor.
                synchronized (monitor.lock) {
                    networkType = monitor.networkType;
                }
                listener.onNetworkTypeChanged(networkType);
                return;
            case 8:
                RenderListener infoListener = ((RenderListener.RenderDispatcher) target).listener;
                RenderInfo renderInfo = (RenderInfo) param;
                infoListener.onRenderInfo(renderInfo);
                return;
            case 9:
                RenderListener releaseListener = ((RenderListener.RenderDispatcher) target).listener;
                String str2 = (String) param;
                releaseListener.onRenderReleased(str2);
                return;
            case 10:
                RenderListener errorListener = ((RenderListener.RenderDispatcher) target).listener;
                Exception exc = (Exception) param;
                errorListener.onRenderError(exc);
                return;
            case 11:
                gl.TextureHolder holder = (gl.TextureHolder) target;
                SurfaceTexture surfaceTexture = (SurfaceTexture) param;
                SurfaceTexture oldSurfaceTexture = holder.surfaceTexture;
                Surface oldSurface = holder.surface;
                // The new Surface is stored and sent to every listener before the old texture and
                // surface are released. That order lets listeners switch away before the objects
                // they held are freed.
                Surface newSurface = new Surface(surfaceTexture);
                holder.surfaceTexture = surfaceTexture;
                holder.surface = newSurface;
                Iterator<gl.TextureHolder.Listener> it = holder.listeners.iterator();
                while (it.hasNext()) {
                    it.next().onSurfaceChanged(newSurface);
                }
                if (oldSurfaceTexture != null) {
                    oldSurfaceTexture.release();
                }
                if (oldSurface != null) {
                    oldSurface.release();
                    return;
                }
                return;
            case 12:
                component.DeferredProvider deferredProvider = (component.DeferredProvider) target;
                inject.ValueProvider provider = (inject.ValueProvider) param;
                // provide() may succeed only once. The delegate starts as EMPTY, so a second call
                // finds a real provider and throws.
                if (deferredProvider.delegate == component.DeferredProvider.EMPTY) {
                    inject.LateValue.ReadyHandler handler;
                    // 取出等待中的回调并换上真正的 provider
                    synchronized (deferredProvider) {
                        handler = deferredProvider.handler;
                        deferredProvider.handler = null;
                        deferredProvider.delegate = provider;
                    }
                    // The handler is called outside the lock, with the same provider that was just
                    // installed.
                    handler.accept(provider);
                    return;
                }
                throw new IllegalStateException("provide() can be called only once.");
            case 13:
                component.ProviderSet providerSet = (component.ProviderSet) target;
                inject.ValueProvider valueProvider = (inject.ValueProvider) param;
                Object obj = valueProvider;
                synchronized (providerSet) {
                    Set set;
                    // Until actualSet exists, the provider itself is queued in providers. Once
                    // actualSet exists, the provider is resolved with get() inside the lock and
                    // its value is added instead.
                    if (providerSet.actualSet == null) {
                        set = providerSet.providers;
                    } else {
                        set = providerSet.actualSet;
                        obj = valueProvider.get();
                    }
                    set.add(obj);
                }
                return;
            case 14:
                Map.Entry entry = (Map.Entry) target;
                events.BusEvent busEvent = (events.BusEvent) param;
                ((events.BusSubscriber) entry.getKey()).handle(busEvent);
                return;
            case 15:
                AnimalScanActivity scanActivity = (AnimalScanActivity) target;
                List list = (List) param;
                // Posts one IconLoadRunnable per list index to the UI thread. For a list of three
                // apps, that is three posts with indexes 0, 1 and 2.
                for (int j = 0; j < list.size(); j++) {
                    scanActivity.runOnUiThread(new IconLoadRunnable(scanActivity, list, j));
                }
                // When the screen is ready, it marks that navigation has happened and posts the
                // next scan step. Otherwise it opens OptimizedActivity, forwarding the topTypeId
                // extra (0 if absent), and closes itself.
                if (scanActivity.isReady) {
                    scanActivity.isNavigated = true;
                    scanActivity.runOnUiThread(new AnimalScanRunnable(scanActivity));
                } else {
                    scanActivity.startActivity(new Intent(scanActivity, OptimizedActivity.class).putExtra("topTypeId", scanActivity.getIntent().getIntExtra("topTypeId", 0)));
                    scanActivity.finish();
                }
                return;
            default:
                AppItem appItem = (AppItem) param;
                ManagerView activity = (ManagerView) target;
                // permissionPending is set before the prompt opens, so the result handler can tell
                // a prompt was shown.
                activity.permissionPending = true;
                Uri packageUri = Uri.parse("package:" + appItem.applicationInfo.packageName);
                // ACTION_DELETE with a package: URI asks the system to show its uninstall prompt
                // for that package. EXTRA_RETURN_RESULT asks for the outcome to come back under
                // request code 1.
                Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageUri);
                uninstallIntent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
                activity.startActivityForResult(uninstallIntent, 1);
                return;
        }
    }

    /**
     * Merges one player worker update into PlayerCore and applies the new playback state only once
     * every outstanding acknowledgement has been counted.
     */
    private void applyStateUpdate() {
        PlayerWorker.StateUpdate update = (PlayerWorker.StateUpdate) param;
        PlayerCore core = (PlayerCore) target;
        // Reasons are recorded even while acknowledgements remain, so they build up across
        // updates. For example, with pendingAcks 3, an update carrying 1 ack leaves 2 and returns
        // after recording its reasons; a later update carrying 2 acks brings the count to 0 and
        // applies the state.
        int remainingAcks = core.pendingAcks - update.operationAcks;
        core.pendingAcks = remainingAcks;
        boolean reportDiscontinuity = true;
        if (update.positionDiscontinuity) {
            core.discontinuityReason = update.discontinuityReason;
            core.pendingDiscontinuity = true;
        }
        if (update.hasPlayWhenReadyReason) {
            core.playWhenReadyReason = update.playWhenReadyReason;
        }
        if (remainingAcks != 0) {
            return;
        }
        MediaTimeline timeline = update.state.timeline;
        // When the timeline goes from non-empty to empty, the masking window index and position
        // reset to -1 and 0.
        if (!core.playbackState.timeline.isEmpty() && timeline.isEmpty()) {
            core.maskingWindowIndex = -1;
            core.maskingPositionMs = 0L;
        }
        long discontinuityPosition = -9223372036854775807L;
        if (!timeline.isEmpty()) {
            // A non-empty timeline must be a CompositeTimeline whose children match core.holders
            // one-to-one and in order. The check enforces equal counts before each holder takes
            // its child timeline.
            List childTimelines = Arrays.asList(((CompositeTimeline) timeline).timelines);
            Checks.check(childTimelines.size() == core.holders.size());
            for (int index = 0; index < childTimelines.size(); index++) {
                core.holders.get(index).timeline = (MediaTimeline) childTimelines.get(index);
            }
        }
        if (core.pendingDiscontinuity) {
            // The discontinuity is not reported when the period is unchanged and the discontinuity
            // position equals the current position. Otherwise an empty timeline or an ad period
            // keeps the raw discontinuity position, and any other case is resolved through
            // core.resolvePositionMs.
            if (update.state.periodId.equals(core.playbackState.periodId) && update.state.discontinuityPositionUs == core.playbackState.positionUs) {
                reportDiscontinuity = false;
            }
            if (reportDiscontinuity) {
                if (timeline.isEmpty() || update.state.periodId.isAd()) {
                    discontinuityPosition = update.state.discontinuityPositionUs;
                } else {
                    PlaybackState state = update.state;
                    discontinuityPosition = core.resolvePositionMs(timeline, state.periodId, state.discontinuityPositionUs);
                }
            }
        } else {
            // Without a pending discontinuity, nothing is reported and the position keeps its
            // initial value.
            reportDiscontinuity = false;
        }
        // The pending flag is cleared once the acknowledgements are settled, so the next batch of
        // updates starts without a stale discontinuity.
        core.pendingDiscontinuity = false;
        core.updateState(update.state, 1, core.playWhenReadyReason, false, reportDiscontinuity, core.discontinuityReason, discontinuityPosition, -1);
    }
}
