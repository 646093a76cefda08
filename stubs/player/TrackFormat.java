// Stand-in for the media player's track format (passed through only).
package player;

public class TrackFormat {
}
