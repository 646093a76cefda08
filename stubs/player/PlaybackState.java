// Stand-in for the media player's playback-info snapshot (fields DispatchRunnable reads).
package player;

public class PlaybackState {
    public MediaTimeline timeline;
    public PeriodId periodId;
    public long discontinuityPositionUs;
    public long positionUs;

    /** The media period a state refers to. */
    public interface PeriodId {
        boolean isAd();
    }
}
