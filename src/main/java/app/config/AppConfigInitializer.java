package app.config;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Creates the shared AppConfig on first use.
public final class AppConfigInitializer extends Lambda<Object> implements Function0<Object> {
    public static final AppConfigInitializer INSTANCE = new AppConfigInitializer();

    @Override
    public Object invoke() {
        // Passes a null marker, which the constructor ignores. Each call returns a new instance.
        return new AppConfig(null);
    }

    public AppConfigInitializer() {
        super(0);
    }
}
