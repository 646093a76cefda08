// Stand-in for the media player's queued player message (passed through only).
package player;

public class QueuedMessage {
}
