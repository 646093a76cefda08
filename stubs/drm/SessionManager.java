// Stand-in for the media player's DRM session manager (members DispatchRunnable touches).
package drm;

import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

import player.TrackFormat;

public abstract class SessionManager {
    public int prepareCount;
    public Looper playbackLooper;
    public final Set<SessionReference> references = new HashSet<>();

    public abstract Object acquireSession(Looper looper, Object eventDispatcher, TrackFormat format, boolean shouldReportAcquire);

    /** A pre-acquired session reference and the manager it belongs to. */
    public static class SessionReference {
        public SessionManager manager;
        public boolean released;
        public Object session;
        public Object eventDispatcher;
    }
}
