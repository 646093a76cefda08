// Stand-in for the media player's surface-texture holder (fields DispatchRunnable touches).
package gl;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TextureHolder {
    public SurfaceTexture surfaceTexture;
    public Surface surface;
    public final List<Listener> listeners = new CopyOnWriteArrayList<>();

    /** Told of each new surface. */
    public interface Listener {
        void onSurfaceChanged(Surface surface);
    }
}
