/*
 * Plays a scanning animation chosen by the topTypeId extra (1 RAM, 2 battery, 3 CPU) and animates
 * trailing dots on the message text while it runs. When the animation ends it opens
 * AnimalScanActivity and finishes itself. Before that it may cancel the notification that launched
 * it. When isFT is set, it also builds or refreshes the interstitial and banner held as static
 * fields on TopApp, which the following screens read. Back returns to MainActivity.
 */
package com.seltalix.top.cleaner.animal;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.pelnevan.BannerAds;
import app.pelnevan.InterstitialAds;
import app.ui.StoragePermissionActivity;

import com.seltalix.fast.cleaner.R;
import com.seltalix.top.cleaner.TopApp;
import com.seltalix.top.cleaner.home.MainActivity;

import databinding.ActivityAnimalAactivityBinding;

public class AnimalAActivity extends StoragePermissionActivity {

    public ActivityAnimalAactivityBinding binding;
    public int topTypeId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        binding = (ActivityAnimalAactivityBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_animal_aactivity, null, false, null);
        setContentView(binding.mRoot);
        // A nonzero top_ee extra is treated as a notification id, and that notification is
        // cancelled; 0, the default, means there is nothing to cancel.
        int top_ee = getIntent().getIntExtra("top_ee", 0);
        if (top_ee != 0) {
            androidx.core.app.NotificationManagerCompat.from(this).cancel(top_ee);
        }
        // Defaults to 1, so a launch without the extra shows the RAM scan.
        topTypeId = getIntent().getIntExtra("topTypeId", 1);
        boolean isFT = getIntent().getBooleanExtra("isFT", false);
        // AnimalScanActivity and TopOverActivity read TopApp.resultInterstitial directly, so the shared
        // ad objects are built here on first use and only asked to ensureLoaded after that.
        if (isFT) {
            if (TopApp.resultInterstitial == null) {
                TopApp.resultInterstitial = new InterstitialAds.InterstitialBuilder(this, 3).build();
            } else {
                TopApp.resultInterstitial.ensureLoaded(0,this);
            }
            if (TopApp.resultBanner == null){
                TopApp.resultBanner =  new BannerAds.BannerBuilder(this,4).build();
            }else {
                TopApp.resultBanner.isReady(0,this);
            }
        }
        String title1 = "";
        switch (topTypeId) {
            case 1:
                String top_boost_phone = getResources().getString(R.string.top_boost_phone);
                binding.animationView.setAnimation("lottie/top_nenw_phon.json");
                title1 = "Scanning RAM";
                break;
            case 2:
                String top_batter_saver = getResources().getString(R.string.top_batter_saver);
                binding.animationView.setAnimation("lottie/top_ew_bat.json");
                title1 = "Analyzing Battery Usage";
                break;
            case 3:
                String top_cpu_cooler = getResources().getString(R.string.top_cpu_cooler);
                binding.animationView.setAnimation("lottie/top_beb_cpu.json");
                title1 = "Scanning CPU";
                break;
            // Any other id returns here, before any listener is attached or playAnimation is
            // called, so the screen stays on its inflated layout and never moves on.
            default:
                return;
        }
        // Copied to a new local because the anonymous listener below needs a variable that is
        // never reassigned, and title1 is assigned inside the switch.
        String title = title1;
        binding.animationView.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                Float animatedValue = (Float) animation.getAnimatedValue();
                // The value is split into three dot stages: for the CPU scan, a value of 0.5 falls
                // in the middle band and shows "Scanning CPU. ."; from 0.7 on it shows three dots.
                if (animatedValue < 0.4f) {
                    binding.messageText.setText(title + ".");
                } else if (animatedValue < 0.7f) {
                    binding.messageText.setText(title + ". .");
                } else {
                    binding.messageText.setText(title + ". . .");
                }
            }
        });

        binding.animationView.addAnimatorListener((Animator.AnimatorListener) new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                // Forwards the raw extra with a default of 0 rather than the topTypeId field, then
                // finishes so this screen is not left on the back stack.
                startActivity(new Intent(AnimalAActivity.this, AnimalScanActivity.class).putExtra("topTypeId", getIntent().getIntExtra("topTypeId", 0)));
                finish();
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {

            }
        });
        binding.animationView.playAnimation();
    }

    @Override
    public void handleBackKey() {
        // Back opens MainActivity and finishes this screen, leaving the scan mid-animation.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

}
