// Stand-in for an injection library's value that becomes available later.
package inject;

public interface LateValue {
    /** Called once the value's provider is there. */
    interface ReadyHandler {
        void accept(ValueProvider provider);
    }
}
