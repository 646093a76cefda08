// Stand-in for the keep-alive library's default options (not served): the three flags callers set.
package app.options;

public class DefaultConfig {
    public boolean enabled;
    public boolean restartEnabled;
    public boolean backgroundEnabled;

    /** The last argument is the mask of arguments left at their defaults; the stand-in ignores it. */
    public DefaultConfig(boolean enabled, boolean restartEnabled, boolean backgroundEnabled, long delay, int count,
            boolean flag1, boolean flag2, boolean flag3, boolean flag4, Object extra, int defaultsMask) {
        this.enabled = enabled;
        this.restartEnabled = restartEnabled;
        this.backgroundEnabled = backgroundEnabled;
    }
}
