// Stand-in for the media player's public-side core (members DispatchRunnable touches).
package player;

import java.util.ArrayList;
import java.util.List;

public abstract class PlayerCore {
    public int pendingAcks;
    public boolean pendingDiscontinuity;
    public int discontinuityReason;
    public int playWhenReadyReason;
    public PlaybackState playbackState;
    public int maskingWindowIndex;
    public long maskingPositionMs;
    public final List<Holder> holders = new ArrayList<>();

    public abstract long resolvePositionMs(MediaTimeline timeline, PlaybackState.PeriodId periodId, long positionUs);

    public abstract void updateState(PlaybackState state, int timelineChangeReason, int playWhenReadyReason,
            boolean seekProcessed, boolean positionDiscontinuity, int discontinuityReason,
            long discontinuityPositionMs, int mediaItemIndex);

    /** One playlist entry and the timeline assigned to it. */
    public static class Holder {
        public MediaTimeline timeline;
    }
}
