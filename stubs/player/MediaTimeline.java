// Stand-in for the media player's timeline (only what DispatchRunnable reads).
package player;

public interface MediaTimeline {
    boolean isEmpty();
}
