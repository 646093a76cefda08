// Stand-in for a transport library's uploader (fields CallbackTask touches).
package app.runner;

import transport.TransportTarget;

public class UploadScheduler {
    public EventStore store;
    public Clock clock;

    /** The event store the uploader writes to. */
    public interface EventStore {
        void markFailed(Iterable events);

        void setNextCallTime(TransportTarget target, long timestampMs);
    }

    /** The uploader's time source. */
    public interface Clock {
        long now();
    }
}
