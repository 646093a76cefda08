// Stand-in for a lazy value holder (not served): creates its value once, on first use.
package u582;

import functions.Factory;
import provider.ConfigProvider;

public final class u779_2 implements ConfigProvider {
    private Factory factory;
    private Object value;

    public u779_2(Factory factory) {
        this.factory = factory;
    }

    public synchronized Object ট() {
        if (factory != null) {
            value = factory.create();
            factory = null;
        }
        return value;
    }
}
