/*
 * Shows the scan screen, hooks itself to the shared TopApp interstitial, and collects the
 * installed user apps. It hands that list to a DispatchRunnable on a background thread. Navigation
 * to OptimizedActivity happens in onResume once isResumed is true: through the interstitial if it
 * is ready, otherwise directly. The flags isReady, isNavigated and isForceJump keep the ad from
 * being shown twice and decide whether the isLoadMaxIn extra is sent.
 */
package com.seltalix.top.cleaner.animal;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;

import app.runner.DispatchRunnable;
import app.pelnevan.InterstitialAds;
import app.ui.StoragePermissionActivity;

import com.seltalix.fast.cleaner.R;
import com.seltalix.top.cleaner.TopApp;
import com.seltalix.top.cleaner.home.MainActivity;
import com.seltalix.top.cleaner.optimized.OptimizedActivity;

import java.util.ArrayList;
import java.util.List;

import databinding.ActivityAnimalScanBinding;

public class AnimalScanActivity extends StoragePermissionActivity implements InterstitialAds.InterstitialCallback {

    public ActivityAnimalScanBinding binding;
    /**
     * Set when the interstitial was already loaded at creation, or later through onLoaded.
     */
    public boolean isReady = false;
    public boolean isForceJump = false;
    public boolean isNavigated = false;
    /**
     * Only read in this class; onResume does nothing until it is true.
     */
    public boolean isResumed = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        binding = (ActivityAnimalScanBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_animal_scan, null, false, null);
        setContentView(binding.mRoot);
        // TopApp.resultInterstitial must already exist, as AnimalAActivity creates it when isFT is
        // set; registering as callback routes onLoaded and onDismissed to this activity.
        InterstitialAds instance = TopApp.resultInterstitial;
        instance.callback = this;
        if (instance.isReady(0)){
            isReady = true;
        }
        PackageManager packageManager = getPackageManager();
        List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(0);
        ArrayList<ApplicationInfo> applicationInfoList = new ArrayList<>();
        for (PackageInfo packageInfo : packageInfoList) {
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            // user apps only: not system, not updated system, not stopped
            if (((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) && ((applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0) && (applicationInfo.flags & ApplicationInfo.FLAG_STOPPED) == 0) {
                applicationInfoList.add(applicationInfo);
            }
        }
        // The list is built on the main thread and then passed to the runnable together with this
        // activity.
        new Thread(new DispatchRunnable(this, applicationInfoList)).start();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isResumed) {
            if (isReady) {
                // isNavigated is set before showAd so a later resume cannot show the ad again; the
                // target Intent is handed to showAd rather than started here.
                if (!isNavigated) {
                    isNavigated = true;
                    TopApp.resultInterstitial.showAd(new Intent(this, OptimizedActivity.class).putExtra("topTypeId", getIntent().getIntExtra("topTypeId", 0)), this, 0);
                }
            } else {
                if (!isNavigated) {
                    startActivity(new Intent(this, OptimizedActivity.class).putExtra("topTypeId", getIntent().getIntExtra("topTypeId", 0)));
                    finish();
                } else if (isForceJump) {
                    Intent intent = new Intent(this, OptimizedActivity.class).putExtra("topTypeId", getIntent().getIntExtra("topTypeId", 0));
                    if (isNavigated) {
                        intent.putExtra("isLoadMaxIn", true);
                    }
                    startActivity(intent);
                    finish();
                }
            }
        }
    }

    @Override
    public void onLoaded() {
        isReady = true;
    }

    @Override
    public void handleBackKey() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onShown() {

    }

    @Override
    public void onLoadFailed() {

    }

    @Override
    public void onDismissed() {
        // isForceJump is true only for the duration of this method; the target is always started
        // with isLoadMaxIn here, matching the forced branch in onResume.
        isForceJump = true;
        Intent intent = new Intent(this, OptimizedActivity.class).putExtra("topTypeId", getIntent().getIntExtra("topTypeId", 0));
        intent.putExtra("isLoadMaxIn", true);
        startActivity(intent);
        finish();
        isForceJump = false;
    }
}
