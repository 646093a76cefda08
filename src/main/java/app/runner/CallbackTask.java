package app.runner;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import session.SessionData;

import transport.TransportTarget;

/**
 * CallbackTask 两种用法共用的回调对象
 * 以下为列表
 * owner:外部类实例或第一个字符串参数
 * key:原方法传参
 * timeoutMs:原方法传参
 * callback:原方法传参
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
        Iterable iterable = (Iterable) key;
        TransportTarget listener = (TransportTarget) callback;
        long timeoutMs1 = timeoutMs;
        scheduler.store.markFailed(iterable);
        // Example: a clock at 1000 with timeoutMs 500 sets the next call time for this target to
        // 1500, after the batch is marked failed.
        scheduler.store.setNextCallTime(listener, scheduler.clock.now() + timeoutMs1);
        return null;
    }

    @Override
    public void accept(inject.ValueProvider provider) {
        String userAgent = (String) owner;
        String str = (String) key;
        SessionData sessionData = (SessionData) callback;
        ((nativecrash.NativeComponent) provider.get()).prepareSession(userAgent, str, timeoutMs, sessionData);
    }
}
