package items;

import com.seltalix.top.cleaner.appManager.ManagerView;

import app.clean.tasks.ReturnToMainClickListener;

/**
 * The app manager's title-bar back: the same as its back key.
 */
public class ManagerBackListener extends ReturnToMainClickListener {

    public ManagerBackListener(ManagerView view) {
        super(view);
    }
}
