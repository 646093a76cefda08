package app.config;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Creates the shared AppConfig on first use.
public final class AppConfig$1 extends Lambda<Object> implements Function0<Object> {
    public static final AppConfig$1 INSTANCE = new AppConfig$1();

    @Override
    public Object invoke() {
        // Passes null options, which the constructor ignores. Each call returns a new instance.
        return new AppConfig(null);
    }

    public AppConfig$1() {
        super(0);
    }
}
