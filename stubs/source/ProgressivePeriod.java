// Stand-in for the media source's progressive media period (members DispatchRunnable touches).
package source;

import extractor.SeekIndex;

public abstract class ProgressivePeriod {
    public SeekIndex seekIndex;
    public Object headers;
    public long durationUs;
    public long length;
    public boolean isLive;
    public int dataType;
    public boolean released;
    public Object listener;

    public abstract void maybeFinishPrepare();
}
