// Stand-in for the keep-alive library's entry points (not served): keeps the notification shown, makes tags.
package app.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import app.options.ServiceConfig;

public final class TagUtils {
    public static final int NOTIFICATION_ID = 1000;
    public static final String TAG_PREFIX = "guard_";

    private TagUtils() {
    }

    /**
     * Posts the config's notification as an ongoing one under NOTIFICATION_ID. It is built for the
     * channel "121221", which the caller creates.
     */
    public static void register(Context context, ServiceConfig config) {
        Notification notification = config.notificationConfig.notification;
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(NOTIFICATION_ID, notification);
    }

    public static String tag(String name) {
        return TAG_PREFIX + name;
    }
}
