/*
 * Static helpers that forward to Context methods, grouped in nested classes. Only getColor picks a
 * path by SDK level. The nested helpers call newer platform methods directly, so each one needs
 * the API level that its method first appeared in.
 */
package compat;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;

import java.io.File;

public class ContextHelper {
    public static final Object LOCK = new Object();

    /**
     * From API 23 the call goes through ContextLookups, which uses Context.getColor and so applies
     * the theme; older devices fall back to the deprecated Resources.getColor.
     */
    public static int getColor(Context context, int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return ContextLookups.getColor(context, id);
        }
        return context.getResources().getColor(id);
    }

    public static int checkSelfPermission(Context context, String permission) {
        // A null name fails fast here rather than being passed on to checkPermission.
        if (permission == null) {
            throw new IllegalArgumentException("permission is null");
        }
        // Checks the permission for this process's own pid and uid and returns
        // PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED.
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
    }

    /**
     * Context.startForegroundService exists only from API 26.
     */
    public static class ForegroundServiceStarter {
        public static ComponentName startForegroundService(Context context, Intent service) {
            return context.startForegroundService(service);
        }
    }

    /**
     * These device-protected storage and data-dir calls need API 24.
     */
    public static class StorageContexts {
        public static File getDataDir(Context context) {
            return context.getDataDir();
        }

        public static boolean isDeviceProtectedStorage(Context context) {
            return context.isDeviceProtectedStorage();
        }

        public static Context createDeviceProtectedStorageContext(Context context) {
            return context.createDeviceProtectedStorageContext();
        }
    }

    /**
     * These lookups need API 23, which is why getColor above routes here only at that level or
     * higher.
     */
    public static class ContextLookups {
        public static String getSystemServiceName(Context context, Class<?> serviceClass) {
            return context.getSystemServiceName(serviceClass);
        }

        public static ColorStateList getColorStateList(Context context, int id) {
            return context.getColorStateList(id);
        }

        public static <T> T getSystemService(Context context, Class<T> serviceClass) {
            return context.getSystemService(serviceClass);
        }

        public static int getColor(Context context, int id) {
            return context.getColor(id);
        }
    }

    /**
     * These calls need API 21.
     */
    public static class ResourceDirs {
        public static Drawable getDrawable(Context context, int id) {
            return context.getDrawable(id);
        }

        public static File getNoBackupFilesDir(Context context) {
            return context.getNoBackupFilesDir();
        }

        public static File getCodeCacheDir(Context context) {
            return context.getCodeCacheDir();
        }
    }

    /**
     * The options-bundle variants of these calls need API 16.
     */
    public static class ActivityStarter {
        public static void startActivity(Context context, Intent intent, Bundle options) {
            context.startActivity(intent, options);
        }

        public static void startActivities(Context context, Intent[] intents, Bundle options) {
            context.startActivities(intents, options);
        }
    }
}
