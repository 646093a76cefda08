package app.runner;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import session.SessionData;

import transport.TransportTarget;

/**
 * One task object for two uses:
 * owner is the scheduler or the first string,
 * key, timeoutMs and callback are the values the use passes.
 */
public final class CallbackTask implements SynchronizationGuard.CriticalSection<Object>, inject.LateValue.ReadyHandler {
    public final Object owner;
    public final Object key;
    public final long timeoutMs;
    public final Object callback;

    public CallbackTask(final UploadScheduler owner, Iterable key, TransportTarget callback, long timeoutMs) {
        this.owner = owner;
        this.key = key;
        this.callback = callback;
        this.timeoutMs = timeoutMs;
    }

    public CallbackTask(final String owner, final String key, final long timeoutMs, final SessionData callback) {
        this.owner = owner;
        this.key = key;
        this.timeoutMs = timeoutMs;
        this.callback = callback;
    }

    @Override
    public Object execute() {
        // execute() works only on an instance built with the UploadScheduler constructor; accept()
        // needs the String constructor.
        UploadScheduler scheduler = (UploadScheduler) owner;
        Iterable events = (Iterable) key;
        TransportTarget target = (TransportTarget) callback;
        scheduler.store.markFailed(events);
        // Example: a clock at 1000 with timeoutMs 500 sets the next call time for this target to
        // 1500, after the batch is marked failed.
        scheduler.store.setNextCallTime(target, scheduler.clock.now() + timeoutMs);
        return null;
    }

    @Override
    public void accept(inject.ValueProvider provider) {
        String sessionId = (String) owner;
        String generator = (String) key;
        SessionData sessionData = (SessionData) callback;
        ((nativecrash.NativeComponent) provider.get()).prepareSession(sessionId, generator, timeoutMs, sessionData);
    }
}
