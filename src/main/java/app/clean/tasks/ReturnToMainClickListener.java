/*
 * Click handler that opens MainActivity through the given activity's openIntentReplacingMain and
 * then calls finish, so the current screen closes once the main screen has been requested.
 */
package app.clean.tasks;

import android.content.Intent;
import android.view.View;

import com.seltalix.top.cleaner.home.MainActivity;

import app.ui.StoragePermissionActivity;

public class ReturnToMainClickListener implements View.OnClickListener {
    public final StoragePermissionActivity activity;

    public ReturnToMainClickListener(StoragePermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openIntentReplacingMain(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
