package testing;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Environment;

import com.seltalix.top.cleaner.TopApp;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

/**
 * Test set-up shared by the tests: TopApp's statics outlive one test in Robolectric's class
 * loader, and a phone's storage volume and figures are made here as a device would have them.
 */
public final class TestDevice {

    public static void reset() {
        TopApp.isInBackground = true;
        TopApp.currentActivity = null;
        TopApp.pendingActivity = null;
        TopApp.previousActivity = null;
        TopApp.firstOpenDone = false;
        TopApp.splashInterstitial = null;
        TopApp.resultInterstitial = null;
        TopApp.homeBanner = null;
        TopApp.resultBanner = null;
        TopApp.adLoading = new boolean[2];
    }

    /** An external storage volume and storage figures; returns the external root. */
    public static File storage() {
        File external = Environment.getExternalStorageDirectory();
        external.mkdirs();
        ShadowEnvironment.addExternalDir(external.getAbsolutePath());
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 400, 400);
        ShadowStatFs.registerStats(external, 1000, 400, 400);
        return external;
    }

    public static void grantStorage() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Installs an app whose ApplicationInfo has these flags (FLAG_SYSTEM, FLAG_STOPPED, ...). */
    public static void installApp(String packageName, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.flags = flags;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Runs the main looper until done holds (work of background threads); fails after 5 s. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            LockSupport.parkNanos(10_000_000);
        }
    }
}
