package items;

import android.content.Intent;
import android.view.View;

import com.seltalix.top.cleaner.appManager.ManagerView;
import com.seltalix.top.cleaner.home.MainActivity;

/**
 * The app manager's title-bar back: the same as its back key.
 */
public class ManagerBackListener implements View.OnClickListener {
    public final ManagerView view;

    public ManagerBackListener(ManagerView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.openIntentReplacingMain(new Intent(view, MainActivity.class));
        view.finish();
    }
}
