// Stand-in for the media player's internal playback worker (members DispatchRunnable touches).
package player;

public abstract class PlayerWorker {
    public abstract void deliverMessage(QueuedMessage message) throws PlaybackFailure;

    /** A playback-info update handed from the worker to the player. */
    public static class StateUpdate {
        public PlaybackState state;
        public int operationAcks;
        public boolean positionDiscontinuity;
        public int discontinuityReason;
        public boolean hasPlayWhenReadyReason;
        public int playWhenReadyReason;
    }
}
