// Stand-in for the media renderer's event listener and its dispatcher.
package render;

public interface RenderListener {
    void onRenderInfo(RenderInfo info);

    void onRenderReleased(String name);

    void onRenderError(Exception error);

    /** Holds the listener that events go to. */
    class RenderDispatcher {
        public RenderListener listener;
    }
}
