/*
 * Ends loading by giving the splash interstitial an intent for the main screen, flagged
 * isLoadMaxIn, and then hiding the loading layout.
 */
package app.load;

import android.content.Intent;
import android.view.View;

import com.seltalix.top.cleaner.TopApp;
import com.seltalix.top.cleaner.home.MainActivity;
import com.seltalix.top.cleaner.load.LoadView;

public class LoadFinishRunnable implements Runnable{
    public final LoadView view;

    public LoadFinishRunnable(LoadView view) {
        this.view = view;
    }

    @Override
    public void run() {
        int state = LoadView.DEFAULT_VALUE;
        TopApp.splashInterstitial.showAd(new Intent(view, MainActivity.class).putExtra("isLoadMaxIn", true), view, 0);
        // This runs after showAd is requested, so the layout stays visible until that call
        // returns.
        view.binding.loadingLayout.setVisibility(View.GONE);
    }
}
