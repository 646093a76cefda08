// Stand-in for a component runtime's lazy set of providers (fields DispatchRunnable touches).
package component;

import java.util.HashSet;
import java.util.Set;

public class ProviderSet {
    public final Set<Object> providers = new HashSet<>();
    public Set<Object> actualSet;
}
