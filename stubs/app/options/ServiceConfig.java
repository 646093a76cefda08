// Stand-in for the keep-alive library's combined options (not served).
package app.options;

public class ServiceConfig {
    public final NotificationConfig notificationConfig;
    public final DefaultConfig defaultConfig;

    public ServiceConfig(NotificationConfig notificationConfig, DefaultConfig defaultConfig) {
        this.notificationConfig = notificationConfig;
        this.defaultConfig = defaultConfig;
    }
}
