package runner;

import com.seltalix.top.cleaner.TopApp;
import com.seltalix.top.cleaner.load.LoadView;

import app.load.LoadFinishRunnable;
import app.load.ProgressRunnable;

/**
 * The splash's background task: asks for the load interstitial, moves the progress bar, then
 * hands over to LoadFinishRunnable on the UI thread.
 */
public class StartupRunnable implements Runnable {
    public final LoadView view;

    public StartupRunnable(LoadView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TopApp.splashInterstitial.callback = view;
                TopApp.splashInterstitial.ensureLoaded(0, view);
            }
        });
        for (int i = 0; i < 100; i++) {
            view.runOnUiThread(new ProgressRunnable(view, i));
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        view.runOnUiThread(new LoadFinishRunnable(view));
    }
}
