package app.clean;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.widget.RemoteViews;

import com.seltalix.fast.cleaner.R;
import com.seltalix.top.cleaner.TopApp;
import com.seltalix.top.cleaner.animal.AnimalAActivity;
import com.seltalix.top.cleaner.clean.TopCleanView;

import app.config.AppConfig;

import app.drawable.ProgressDrawable;

import app.options.DefaultConfig;
import app.options.NotificationConfig;
import app.options.ServiceConfig;

import app.service.TagUtils;


import compat.NotificationBuilder;

public class CleanNotifier
{

	public static void showCleanNotification(Context context)
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		{
			NotificationChannel channel = new NotificationChannel("121221", "121221", NotificationManager.IMPORTANCE_MIN);
			channel.enableVibration(false);
			channel.setVibrationPattern(new long[]{0});
			NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			notificationManager.createNotificationChannel(channel);
		}

		RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.fast_top);
		int memoryUsagePercentage = SystemInfo.getMemoryUsagePercent(TopApp.application);
		float density = Resources.getSystem().getDisplayMetrics().density;
		int canvasSize = (int) (30 * density + 0.5f);
		ProgressDrawable circleProgressDrawable = new ProgressDrawable(canvasSize, canvasSize, 100, memoryUsagePercentage, Color.parseColor("#fbbc36"), Color.parseColor("#ffa33a"));
		int bitmapWidth = circleProgressDrawable.width;
		int bitmapHeight = circleProgressDrawable.height;
		Bitmap drawableBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
		Canvas bitmapCanvas = new Canvas(drawableBitmap);
		circleProgressDrawable.setBounds(0, 0, bitmapWidth, bitmapHeight);
		circleProgressDrawable.draw(bitmapCanvas);
		remoteViews.setImageViewBitmap(R.id.gdgq, drawableBitmap);

		remoteViews.setOnClickPendingIntent(R.id.mabeq, buildPendingIntent(1,context));
		remoteViews.setOnClickPendingIntent(R.id.bvevq,buildPendingIntent(3,context));
		remoteViews.setOnClickPendingIntent(R.id.bveq, buildPendingIntent(4,context));
		remoteViews.setOnClickPendingIntent(R.id.maxhe, buildPendingIntent(2,context));

		Notification notification = null;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		{
			NotificationBuilder builder = new NotificationBuilder(context, "121221");
			builder.baseNotification.icon = R.mipmap.ic_launcher;
			builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
			builder.customContentView = remoteViews;
			builder.baseNotification.when = System.currentTimeMillis();
			builder.baseNotification.defaults = 8;
			notification = builder.build();
		}
		else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
		{
			notification = new Notification.Builder(context).setSmallIcon(R.mipmap.ic_launcher).setLargeIcon(
				BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher)).setCustomContentView(remoteViews).setWhen(System.currentTimeMillis()).setDefaults(8).build();
		}
		else
		{
			notification = new Notification.Builder(context).setSmallIcon(R.mipmap.ic_launcher).setLargeIcon(
				BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher)).setContent(remoteViews).setWhen(System.currentTimeMillis()).setDefaults(8).build();
		}


		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1){
			AppConfig appConfig = (AppConfig) AppConfig.FACTORY.getValue();
			appConfig.defaultConfig.enabled = false;
			NotificationConfig notificationConfig = appConfig.notificationConfig;
			notificationConfig.notification = notification;
			DefaultConfig defaultConfig = appConfig.defaultConfig;
			defaultConfig.restartEnabled = false;
			defaultConfig.backgroundEnabled = false;
			TagUtils.register(context, new ServiceConfig(notificationConfig, defaultConfig));
		}
	}

	public static PendingIntent buildPendingIntent(int topTypeId, Context context)
	{
		Intent intent = null;
		switch (topTypeId)
		{
			case 1:
			case 2:
			case 3:
				intent = new Intent(context, AnimalAActivity.class);
				intent.putExtra("topTypeId", topTypeId);
				intent.putExtra("isFT", true);
				break;
			case 4:
				intent = new Intent(context, TopCleanView.class);
				intent.putExtra("topTypeId", topTypeId);
				intent.putExtra("isFT", true);
				break;
		}
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		int flag = 0;
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S){
			flag  = PendingIntent.FLAG_UPDATE_CURRENT;
		}else {
			flag = PendingIntent.FLAG_IMMUTABLE;
		}
		return PendingIntent.getActivity(context,topTypeId,intent, flag);
	}



}
