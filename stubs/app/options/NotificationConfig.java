// Stand-in for the keep-alive library's notification options (not served): the notification to keep shown.
package app.options;

import android.app.Notification;

public class NotificationConfig {
    public Notification notification;

    /** Only the notification is kept; the last argument is the mask of arguments left at their defaults. */
    public NotificationConfig(int id, Object channelId, Object channelName, Object title, Object content,
            int smallIcon, int largeIcon, Object largeIconBitmap, boolean hide, boolean hideAfterO,
            Object pendingIntent, Object remoteViews, Object bigRemoteViews, Object channel,
            Notification notification, int defaultsMask) {
        this.notification = notification;
    }
}
