/*
 * Checks how screens built on StoragePermissionActivity decide on and ask for all-files access.
 * Access is read from the MANAGE_EXTERNAL_STORAGE app op, which the tests set through the shadow
 * AppOpsManager. Without access, the app manager screen opens the settings page for this package
 * with request code 101 and marks the permission as pending. Once access is given, either an
 * activity result or a permissions result makes the screen load its list, and the test waits until
 * the adapter is set.
 */
package app.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.os.Process;
import android.provider.Settings;

import com.seltalix.top.cleaner.appManager.ManagerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import testing.TestDevice;

@RunWith(RobolectricTestRunner.class)
public class StoragePermissionActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestDevice.reset();
        TestDevice.storage();
    }

    /** Sets the all-files access the user gave on the settings screen. */
    private void allFilesAccess(boolean allowed) {
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), app.getPackageName(), allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_IGNORED);
    }

    @Test
    public void appManagerAsksForAllFilesAccessAndLoadsOnceGiven() {
        allFilesAccess(false);
        ManagerView view = Robolectric.buildActivity(ManagerView.class).setup().get();
        IntentForResult ask = shadowOf(view).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, ask.intent.getAction());
        assertEquals("package:" + app.getPackageName(), ask.intent.getDataString());
        assertEquals(101, ask.requestCode);
        assertTrue(view.permissionPending);

        // A cancelled result while access is still denied loads nothing, so the action button
        // still has no click listener.
        shadowOf(view).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
        assertFalse(view.binding.actionButton.hasOnClickListeners());
        allFilesAccess(true);
        // With access now allowed, this result makes the screen load, and its adapter is set
        // afterwards.
        shadowOf(view).receiveResult(ask.intent, Activity.RESULT_OK, null);
        TestDevice.await(() -> view.adapter != null);
    }

    @Test
    public void allFilesAccessDecidesAndGrantedAsksNothing() {
        StoragePermissionActivity activity = Robolectric.buildActivity(StoragePermissionActivity.class).setup().get();
        // With access granted after setUp, asking again starts no settings screen and leaves
        // nothing pending.
        assertTrue(activity.hasStoragePermission());
        activity.requestStoragePermission();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.permissionPending);
        // The check reads the app op each time it is called, so a later denial shows at once.
        allFilesAccess(false);
        assertFalse(activity.hasStoragePermission());
    }

    @Test
    public void permissionsResultReloadsWhenAccessGiven() {
        allFilesAccess(false);
        ManagerView view = Robolectric.buildActivity(ManagerView.class).setup().get();
        allFilesAccess(true);
        // Even with request code 99 and no permissions listed, the result checks access again and,
        // now that it is allowed, loads the list.
        view.onRequestPermissionsResult(99, new String[0], new int[0]);
        TestDevice.await(() -> view.adapter != null);
    }
}
