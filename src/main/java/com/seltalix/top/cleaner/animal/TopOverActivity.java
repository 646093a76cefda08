/*
 * Plays the completion animation, shows how much was cleaned when topCleanSize is given, and then
 * moves to OptimizedActivity with topTypeId 0. It shares the TopApp interstitial with the scan
 * screen and uses the same isReady, isNavigated and isForceJump flags. Unlike the scan screen,
 * onResume also waits for isLoadFinished, which is public and not set in this class. When the ad
 * is ready it is shown once with the target intent; otherwise the screen goes straight on.
 */
package com.seltalix.top.cleaner.animal;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;

import app.pelnevan.InterstitialAds;
import app.ui.StoragePermissionActivity;

import com.seltalix.fast.cleaner.R;
import com.seltalix.top.cleaner.TopApp;
import com.seltalix.top.cleaner.home.MainActivity;
import com.seltalix.top.cleaner.optimized.OptimizedActivity;

import app.anim.OverAnimatorListener;
import databinding.ActivityTopOverBinding;

public class TopOverActivity extends StoragePermissionActivity implements InterstitialAds.InterstitialCallback {

    public ActivityTopOverBinding binding;

    public boolean isReady = false;
    public boolean isForceJump = false;
    public boolean isNavigated = false;
    public boolean isLoadFinished = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        binding = (ActivityTopOverBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_top_over, null, false, null);
        setContentView(binding.mRoot);
        InterstitialAds instance = TopApp.resultInterstitial;
        instance.callback = this;
        // TopApp.resultInterstitial must already exist; this activity takes over its callback.
        if (instance.isReady(0)) {
            isReady = true;
        }
        String topCleanSize = getIntent().getStringExtra("topCleanSize");
        // Without the extra, the layout's own message text is kept.
        if (topCleanSize != null) {
            binding.messageText.setText(getResources().getString(R.string.top_cleaned, topCleanSize));
        }
        binding.animationView.setAnimation("lottie/top_ngeq_over.json");
        // The listener is given this activity; what happens at the animation's end is decided
        // there.
        binding.animationView.addAnimatorListener(new OverAnimatorListener(this));
        binding.animationView.playAnimation();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Until isLoadFinished is true, every resume falls through without navigating, unless the
        // forced branch applies.
        if (isReady && isLoadFinished) {
            if (!isNavigated) {
                isNavigated = true;
                TopApp.resultInterstitial.showAd(new Intent(this, OptimizedActivity.class).putExtra("topTypeId", 0), this, 0);
            }
        } else {
            if (!isNavigated) {
                if (isLoadFinished) {
                    startActivity(new Intent(this, OptimizedActivity.class).putExtra("topTypeId", 0));
                    finish();
                }
            } else if (isForceJump) {
                Intent intent = new Intent(this, OptimizedActivity.class).putExtra("topTypeId", 0);
                if (isNavigated) {
                    intent.putExtra("isLoadMaxIn", true);
                }
                startActivity(intent);
                finish();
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
        // Dismissing the ad always moves on with isLoadMaxIn and finishes; isForceJump is reset
        // before returning.
        isForceJump = true;
        Intent intent = new Intent(this, OptimizedActivity.class).putExtra("topTypeId", 0);
        intent.putExtra("isLoadMaxIn", true);
        startActivity(intent);
        finish();
        isForceJump = false;
    }

}
