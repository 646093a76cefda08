/*
 * Starts the app's process-wide pieces and keeps shared state in static fields for other parts to
 * read. onCreate publishes the instance, registers an activity tracker and a power-connected
 * receiver, calls WorkScheduler.schedule and enqueues a one-off Sewq job. onTrimMemory marks the
 * app as backgrounded. Implementing Configuration.Provider lets WorkManager take its configuration
 * from getWorkManagerConfiguration.
 */
package com.seltalix.top.cleaner;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.work.Configuration;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.seltalix.top.cleaner.life.Sewq;

import app.pelnevan.BannerAds;
import app.pelnevan.InterstitialAds;
import app.ui.ActivityTracker;
import notify.PowerConnectReceiver;
import notify.WorkScheduler;

/**
 * Application state shared by the screens, ads and background parts.
 */
public class TopApp extends Application implements Configuration.Provider {
    /**
     * application and app both point to this instance once onCreate runs. Before that they are
     * null, so code that runs earlier must not read them.
     */
    public static Application application;
    public static TopApp app;
    /**
     * Starts true and is set true again in onTrimMemory. Nothing in this class sets it to false.
     */
    public static boolean isInBackground = true;
    public static Activity currentActivity;
    public static Activity pendingActivity;
    public static Activity previousActivity;
    public static boolean firstOpenDone;
    // Interstitials: the splash's and the results'.
    public static InterstitialAds splashInterstitial;
    public static InterstitialAds resultInterstitial;
    // Banners: the home screen's and the results'.
    public static BannerAds homeBanner;
    public static BannerAds resultBanner;
    // Requests in flight: [0] interstitial, [1] banner.
    public static boolean[] adLoading = new boolean[2];

    /**
     * The static fields are set before the tracker is registered, so callbacks from the first
     * activity already see application and app.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        app = this;
        registerActivityLifecycleCallbacks(new ActivityTracker(this));
        // Registered at runtime, so this receiver gets ACTION_POWER_CONNECTED only while the
        // process is alive.
        registerReceiver(new PowerConnectReceiver(), new IntentFilter(Intent.ACTION_POWER_CONNECTED));
        WorkScheduler.schedule(this);
        // Enqueued on every process start with default constraints, so Sewq can run again at each
        // launch.
        WorkManager.getInstance(this).enqueue(OneTimeWorkRequest.from(Sewq.class));
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // TRIM_MEMORY_UI_HIDDEN arrives when all of the app's UI has left the screen. Other trim
        // levels leave the flag untouched.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            isInBackground = true;
        }
    }

    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        // A default configuration, with no custom worker factory or executor.
        return new Configuration.Builder().build();
    }
}
