// Stand-in for the media player's output event listener and its dispatcher.
package output;

public interface OutputListener {
    void onOutputReleased(String name);

    /** Holds the listener that events go to. */
    class OutputDispatcher {
        public OutputListener listener;
    }
}
