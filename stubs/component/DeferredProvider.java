// Stand-in for a component runtime's deferred provider (fields DispatchRunnable touches).
package component;

import inject.LateValue;
import inject.ValueProvider;

public class DeferredProvider {
    public static final ValueProvider EMPTY = () -> null;

    public ValueProvider delegate = EMPTY;
    /** Told of the provider once it is given; none waits at first. */
    public LateValue.ReadyHandler handler = provider -> {
    };
}
