// Stand-in for the media player's network type notifier (fields DispatchRunnable reads).
package util;

public class NetworkMonitor {
    public final Object lock = new Object();
    public int networkType;

    /** Told the network type. */
    public interface Listener {
        void onNetworkTypeChanged(int networkType);
    }
}
