/*
 * A base activity that checks for and requests external storage access, choosing the method by OS
 * version. On Android 11 and later it uses all-files access through the settings screen, on
 * Android 6 to 10 it uses runtime read and write permissions, and below that it does nothing. When
 * access is already present, requestStoragePermission calls the onStoragePermissionGranted hook at
 * once. Otherwise it sets permissionPending and waits for the user. openIntentReplacingMain
 * finishes the activity that ActivityTracker stored as pending before it starts a new screen.
 */
package app.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.seltalix.top.cleaner.TopApp;

import java.util.ArrayList;

public class StoragePermissionActivity extends AppCompatActivity {

    /**
     * Set to true whenever a prompt is shown; this class never sets it back to false.
     */
    public boolean permissionPending = false;

    //region onCreate
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears TopApp's first-open flag each time any subclass is created.
        if (TopApp.firstOpenDone)
            TopApp.firstOpenDone = false;
    }
    //endregion

    //region requestStoragePermission
    public void requestStoragePermission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

            // When access is missing, the user is sent to this package's settings page and the
            // result returns with request code 101; the granted hook is not called on this path.
            if (!Environment.isExternalStorageManager()) {
                permissionPending = true;
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                Uri uri = Uri.parse("package:" + getPackageName());
                intent.setData(uri);

                startActivityForResult(intent, 101);

                return;
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] required_permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

            ArrayList<String> undefined_permissions = new ArrayList<String>();
            for (int i = 0; i < required_permissions.length; i++) {
                if (compat.ContextHelper.checkSelfPermission(this, required_permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    undefined_permissions.add(required_permissions[i]);
                }
            }

            // Both permissions are requested even if only one is missing, and the answer arrives
            // with request code 99.
            if (undefined_permissions.size() > 0) {
                permissionPending = true;
                androidx.core.app.ActivityCompat.requestPermissions(this, required_permissions, 99);
                return;
            }
            // Both permissions are already granted, so the hook runs at once.
            onStoragePermissionGranted();
            return;
        }
        // This line is reached on Android 11 and later when access is already granted, or below
        // Android 6, where permissions are granted at install time.
        onStoragePermissionGranted();
    }
    //endregion


    //region hasStoragePermission
    public boolean hasStoragePermission() {
        // Repeats the checks in requestStoragePermission without prompting the user, and versions
        // below Android 6 always report true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

            if (Environment.isExternalStorageManager()) {

                return true;

            }
            return false;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> undefined_permissions = new ArrayList<String>();

            String[] required_permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

            for (int i = 0; i < required_permissions.length; i++) {
                if (compat.ContextHelper.checkSelfPermission(this, required_permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    undefined_permissions.add(required_permissions[i]);
                }
            }
            // For example, if read is granted but write is not, the list holds one entry and the
            // method returns false.
            if (undefined_permissions.size() > 0) {
                return false;
            }

            return true;
        }
        return true;
    }
    //endregion

    //region onKeyDown
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key, super.onKeyDown is not called, so the default back handling it would
        // begin is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackKey();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
    //endregion

    //region openIntentReplacingMain
    public void openIntentReplacingMain(Intent intent){
        // Finishes the MainActivity stored by the lifecycle callbacks, if it is still recorded, so
        // that it does not stay beneath the new screen.
        Activity activity = TopApp.pendingActivity;
        if (activity != null) {
            activity.finish();
        }
        startActivity(intent);
    }
    //endregion


    //region region to be implemented in subclass
    public void onStoragePermissionGranted() {

    }

    /**
     * Called from onKeyDown for the back key; by default it does nothing, which leaves the
     * activity open.
     */
    public void handleBackKey() {
    }


    //endregion
}
