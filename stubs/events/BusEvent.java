// Stand-in for an event bus's event (passed through only).
package events;

public class BusEvent {
}
