// Stand-in for the media player's playlist timeline made of child timelines.
package player;

public abstract class CompositeTimeline implements MediaTimeline {
    public MediaTimeline[] timelines;
}
