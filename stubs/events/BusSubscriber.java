// Stand-in for an event bus's subscriber.
package events;

public interface BusSubscriber {
    void handle(BusEvent event);
}
