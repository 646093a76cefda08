/*
 * Handles the load screen's start click: it stores false under top_isF, then opens the main screen
 * either through the splash interstitial or directly.
 */
package app.load;

import android.content.Intent;
import android.view.View;

import com.seltalix.top.cleaner.TopApp;
import com.seltalix.top.cleaner.home.MainActivity;
import com.seltalix.top.cleaner.load.LoadView;

import app.clean.PrefsHelper;

public class LoadClickListener implements View.OnClickListener{
    public final LoadView view;

    public LoadClickListener(LoadView view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        // The parameter named view is the clicked widget and shadows the field, so the LoadView is
        // reached as this.view.
        PrefsHelper.putPref("top_isF", Boolean.FALSE);
        // With adShown, the shared interstitial opens MainActivity; otherwise it starts directly and
        // this screen finishes.
        if (this.view.adShown) {
            TopApp.splashInterstitial.showAd(new Intent(this.view, MainActivity.class).putExtra("isLoadMaxIn", true), this.view, 0);
        } else {
            this.view.startActivity(new Intent(this.view, MainActivity.class));
            this.view.finish();
        }
    }
}
