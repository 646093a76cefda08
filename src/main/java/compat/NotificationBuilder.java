/*
 * Lets callers fill a plain Notification's icon, when, defaults and flags, plus a few public
 * fields. build then copies all of them onto a channel-aware Notification.Builder. setFlag edits
 * baseNotification.flags, and build ORs those flags into the built notification afterwards, so
 * they add to whatever flags the platform builder sets.
 */
package compat;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

/**
 * Builds a notification on a channel from fields set directly, for API 26 and up.
 */
public class NotificationBuilder {
    public final Context context;
    public final String channelId;
    /**
     * Acts only as a holder: build reads its icon, when, defaults and flags, and this object
     * itself is never returned.
     */
    public final Notification baseNotification = new Notification();
    public int priority;
    public RemoteViews customContentView;
    public RemoteViews bigContentView;
    public RemoteViews headsUpContentView;
    public PendingIntent fullScreenIntent;
    public Bitmap largeIcon;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        // when is fixed here, so the time shown is when the builder was made, not when build runs.
        baseNotification.when = System.currentTimeMillis();
    }

    public NotificationBuilder setLargeIcon(Bitmap icon) {
        largeIcon = icon;
        return this;
    }

    /**
     * Sets or clears the mask bits. For example, with flags 0b0110, setFlag(0b0010, false) leaves
     * 0b0100.
     */
    public void setFlag(int mask, boolean value) {
        if (value) {
            baseNotification.flags |= mask;
        } else {
            baseNotification.flags &= ~mask;
        }
    }

    public Notification build() {
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setSmallIcon(baseNotification.icon)
                .setLargeIcon(largeIcon)
                .setWhen(baseNotification.when)
                .setDefaults(baseNotification.defaults)
                .setPriority(priority)
                .setCustomContentView(customContentView)
                .setCustomBigContentView(bigContentView)
                .setCustomHeadsUpContentView(headsUpContentView);
        if (fullScreenIntent != null) {
            // FLAG_HIGH_PRIORITY in the stored flags supplies the highPriority argument, so
            // setFlag(FLAG_HIGH_PRIORITY, true) must be called before build to take effect.
            builder.setFullScreenIntent(fullScreenIntent, (baseNotification.flags & Notification.FLAG_HIGH_PRIORITY) != 0);
        }
        Notification notification = builder.build();
        // Done after build because the platform builder computes its own flags. ORing adds the
        // stored bits but cannot remove any flag the builder set.
        notification.flags |= baseNotification.flags;
        return notification;
    }
}
