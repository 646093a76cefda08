// Stand-in for the media extractor's seek map.
package extractor;

public interface SeekIndex {
    boolean isSeekable();

    long getDurationUs();

    /** A seek map that cannot seek, with a fixed duration. */
    class NonSeekable implements SeekIndex {
        public final long durationUs;
        public final long startPosition;

        public NonSeekable(long durationUs, long startPosition) {
            this.durationUs = durationUs;
            this.startPosition = startPosition;
        }

        @Override
        public boolean isSeekable() {
            return false;
        }

        @Override
        public long getDurationUs() {
            return durationUs;
        }
    }
}
