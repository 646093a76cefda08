// Stand-in for the media source's progressive source, the period's listener.
package source;

public interface ProgressiveSource {
    void onSourceInfoRefreshed(long durationUs, boolean isSeekable, boolean isLive);
}
