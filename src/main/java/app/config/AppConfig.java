/*
 * Holds app configuration: four tag strings made by TagUtils.tag from fixed words, a notification
 * config and a default config built from fixed arguments, and a lazy FACTORY. Because LazyKt.lazy
 * runs its initializer once and caches the result, FACTORY hands back the same AppConfig on every
 * access, even though AppConfigInitializer.invoke builds a fresh one on each call.
 */
package app.config;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.options.DefaultConfig;
import app.options.NotificationConfig;
import app.service.TagUtils;

public final class AppConfig {
    public static final String WORK_TAG = TagUtils.tag("work");
    public static final String STOP_TAG = TagUtils.tag("stop");
    public static final String BACKGROUND_TAG = TagUtils.tag("background");
    public static final String FOREGROUND_TAG = TagUtils.tag("foreground");
    /**
     * Wraps AppConfigInitializer.INSTANCE, whose invoke returns a new AppConfig.
     */
    public static final Lazy<Object> FACTORY = LazyKt.lazy(AppConfigInitializer.INSTANCE);

    /**
     * Unlike defaultConfig, this field is not final, so callers may swap in a whole new
     * notification config.
     */
    public NotificationConfig notificationConfig =
            new NotificationConfig(0, null, null, null, null, 0, 0, null, false, false, null, null, null, null, null, 32767);
    public final DefaultConfig defaultConfig =
            new DefaultConfig(false, false, false, 0L, 0, false, false, false, false, null, 1023);

    public AppConfig() {
    }

    /**
     * marker is ignored, so this builds the same state as the no-argument constructor.
     */
    public AppConfig(DefaultConstructorMarker marker) {
    }
}
