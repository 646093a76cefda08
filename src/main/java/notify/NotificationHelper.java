package notify;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.widget.RemoteViews;

import com.seltalix.fast.cleaner.R;
import com.seltalix.top.cleaner.TopApp;
import com.seltalix.top.cleaner.animal.AnimalAActivity;
import com.seltalix.top.cleaner.clean.TopCleanView;
import com.seltalix.top.cleaner.life.ReceAdapter;
import com.tqxd.guard.pix.OnePixActivity;

import java.util.Random;

import app.clean.SystemInfo;

import compat.NotificationBuilder;

public class NotificationHelper {
    public int styleType;
    public Context context;

    public NotificationHelper(int styleType, Context context) {
        this.styleType = styleType;
        this.context = context;
    }

    public void showPromptNotification() {
        boolean showMiuiNotification;
        Context context = this.context;
        boolean isMiui;

        // Detect whether the device runs MIUI
        if (Build.MANUFACTURER.equals("Xiaomi")) {
            isMiui = true;
        } else {
            Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            intent.setClassName("com.android.settings", "ccom.miui.securitycenter.permission.AppPermissionsEditor");
            if (context.getPackageManager().queryIntentActivities(intent, PackageManager.GET_ACTIVITIES).size() <= 0) {
                String buildId = Build.ID;
                if (buildId.equals("miui")) {
                    showMiuiNotification = true;
                } else {
                    String xiaomi = "xiaomi";
                    if (xiaomi.equals(Build.BRAND)) {
                        showMiuiNotification = true;
                    } else {
                        String model = Build.MODEL;
                        if (model == null) {
                            showMiuiNotification = false;
                        } else {
                            model = model.toLowerCase();
                            if (!model.contains(xiaomi) && !model.contains("miui")) {
                                showMiuiNotification = false;
                            } else {
                                showMiuiNotification = true;
                            }
                        }
                    }
                }
            } else {
                showMiuiNotification = true;
            }
            isMiui = showMiuiNotification;
        }

        RemoteViews remoteViews;

        if (isMiui || !TopApp.isInBackground) {
            remoteViews = buildRemoteViews(this.context, styleType);
        } else {
            int styleType = this.styleType;
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.bbs);
            String contentText;
            switch (styleType) {
                case 1:
                    StringBuilder sb = new StringBuilder();
                    sb.append("RAM usage reached ");
                    sb.append(SystemInfo.getMemoryUsagePercent(context));
                    sb.append("%. Optimize phone runs faster now !");
                    String content = sb.toString();
                    contentText = "  BOOST  ";
                    remoteViews.setTextViewText(R.id.contentTV, content);
                    remoteViews.setImageViewResource(com.applovin.sdk.R.id.icon, R.mipmap.phonbooster);
                    remoteViews.setTextViewText(R.id.button, contentText);
                    break;
                case 2:
                    contentText = "  MANAGE  ";
                    remoteViews.setTextViewText(R.id.contentTV, "Detected some apps auto-restarted when your screen was last off");
                    remoteViews.setImageViewResource(com.applovin.sdk.R.id.icon, R.mipmap.battersaver);
                    remoteViews.setTextViewText(R.id.button, contentText);
                    break;
                case 3:
                    contentText = "  COOL DOWN  ";
                    remoteViews.setTextViewText(R.id.contentTV, "The phone hasn't been scanned in a long time .Tap to scan now .");
                    remoteViews.setImageViewResource(com.applovin.sdk.R.id.icon, R.mipmap.cpu);
                    remoteViews.setTextViewText(R.id.button, contentText);
                    break;
                case 4:
                    contentText = "  CLEAN  ";
                    remoteViews.setTextViewText(R.id.contentTV, "The phone hasn't been scanned in a long time .Tap to scan now .");
                    remoteViews.setImageViewResource(com.applovin.sdk.R.id.icon, R.mipmap.topclean);
                    remoteViews.setTextViewText(R.id.button, contentText);
                    break;
                default:
                    break;
            }
            remoteViews.setOnClickPendingIntent(R.id.button, createActivityIntent(context, styleType));
            remoteViews.setOnClickPendingIntent(R.id.iv_back, createReceiverIntent(context, styleType));
        }

        NotificationManager notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        postNotification(this.context, notificationManager, remoteViews, OnePixActivity.class, styleType);
    }

    @SuppressLint("WrongConstant")
    public static final void postNotification(Context context, NotificationManager notificationManager, RemoteViews remoteViews, Class activityClass, int i) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("qweqdfww"+i, "qweqdfww"+i, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("qweqdfww"+i);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        Intent intent = new Intent(context, activityClass);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent activity = PendingIntent.getActivity(TopApp.application, 0, intent, Build.VERSION.SDK_INT < Build.VERSION_CODES.S ? PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_IMMUTABLE);
        Notification build = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationBuilder notification = new NotificationBuilder(TopApp.application, "qweqdfww"+i);
            notification.baseNotification.icon = R.mipmap.ic_launcher;
            notification.setLargeIcon(BitmapFactory.decodeResource(TopApp.application.getResources(), R.mipmap.ic_launcher));
            notification.priority = Notification.PRIORITY_HIGH;
            notification.baseNotification.contentView = remoteViews;
            notification.customContentView = remoteViews;
            notification.bigContentView = remoteViews;
            notification.headsUpContentView = remoteViews;
            notification.fullScreenIntent = activity;
            notification.setFlag(Notification.FLAG_HIGH_PRIORITY, true);
            build = notification.build();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            build = new Notification.Builder(TopApp.application).setSmallIcon(R.mipmap.ic_launcher).setLargeIcon(BitmapFactory.decodeResource(TopApp.application.getResources(), R.mipmap.ic_launcher)).setPriority(Notification.PRIORITY_HIGH).setContent(remoteViews).setCustomContentView(remoteViews).setCustomBigContentView(remoteViews).setCustomHeadsUpContentView(remoteViews).setFullScreenIntent(activity, true).build();
        } else {
            build = new Notification.Builder(TopApp.application).setSmallIcon(R.mipmap.ic_launcher).setLargeIcon(BitmapFactory.decodeResource(TopApp.application.getResources(), R.mipmap.ic_launcher)).setPriority(Notification.PRIORITY_HIGH).setContent(remoteViews).setFullScreenIntent(activity, true).build();
        }
        notificationManager.notify(i + 10, build);
    }

    public static RemoteViews buildRemoteViews(Context context, int i) {
        String format;
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.bebw);
        switch (i) {
            case 1:
                format = "RAM usage reached " + SystemInfo.getMemoryUsagePercent(context) + "%. Optimize phone runs faster now !";
                String cleanText = "  BOOST  ";
                remoteViews.setTextViewText(R.id.contentTV, format);
                remoteViews.setImageViewResource(R.id.iv_icon, R.mipmap.phonbooster);
                remoteViews.setTextViewText(R.id.cleanNowTV, cleanText);
                break;
            case 2:
                format = "Detected some apps auto-restarted when your screen was last off";
                String cleanText1 = "  MANAGE  ";
                remoteViews.setTextViewText(R.id.contentTV, format);
                remoteViews.setImageViewResource(R.id.iv_icon, R.mipmap.battersaver);
                remoteViews.setTextViewText(R.id.cleanNowTV, cleanText1);
                break;
            case 3:
                format = "The CPU temperature reaches " + (new Random().nextInt(15) + 30) + " , which may cause phone damage .";
                String cleanText2 = "  COOL DOWN  ";
                remoteViews.setTextViewText(R.id.contentTV, format);
                remoteViews.setImageViewResource(R.id.iv_icon, R.mipmap.cpu);
                remoteViews.setTextViewText(R.id.cleanNowTV, cleanText2);
                break;
            case 4:
                format = "Phone has not been scanned for potential threats for 3 days .Tap to scan now .";
                String cleanText3 = "  CLEAN  ";
                remoteViews.setTextViewText(R.id.contentTV, format);
                remoteViews.setImageViewResource(R.id.iv_icon, R.mipmap.junclean);
                remoteViews.setTextViewText(R.id.cleanNowTV, cleanText3);
                break;
        }
        remoteViews.setOnClickPendingIntent(R.id.cleanNowTV, createActivityIntent(context, i));
        return remoteViews;
    }

    public static final PendingIntent createReceiverIntent(Context context, int i) {
        Intent intent = new Intent(context, ReceAdapter.class);
        intent.putExtra("top_ee", i + 10);
        intent.putExtra("isFT", true);
        intent.putExtra("topTypeId", i);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return PendingIntent.getBroadcast(context, i, intent, Build.VERSION.SDK_INT < Build.VERSION_CODES.S ? PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_IMMUTABLE);
    }

    public static final PendingIntent createActivityIntent(Context context, int i) {
        Intent intent;
        if (i == 4) {
            intent = new Intent(context, TopCleanView.class);
        } else {
            intent = new Intent(context, AnimalAActivity.class);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("top_ee", i + 10);
        intent.putExtra("topTypeId", i);
        intent.putExtra("isFT", true);
        return PendingIntent.getActivity(context, i, intent, Build.VERSION.SDK_INT < Build.VERSION_CODES.S ? PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
