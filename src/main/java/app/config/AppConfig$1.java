package app.config;

import functions.Factory;
import runtime.Lambda;

// Creates the shared AppConfig on first use.
public final class AppConfig$1 extends Lambda implements Factory {
    public static final AppConfig$1 INSTANCE = new AppConfig$1();

    @Override
    public Object create() {
        // Passes null options, which the constructor ignores. Each call returns a new instance.
        return new AppConfig(null);
    }

    public AppConfig$1() {
        super(0);
    }
}
