// Stand-in for the media player's checked playback exception.
package player;

public class PlaybackFailure extends Exception {
    public PlaybackFailure(String message) {
        super(message);
    }
}
