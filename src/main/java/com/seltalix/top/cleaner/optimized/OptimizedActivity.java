/*
 * Shows the result screen after a feature finishes and offers the remaining features as cards. It
 * records a timestamp for the feature given by the "topTypeId" extra. It hides that feature's card
 * and any card used in the last 15 minutes, then stores one of the remaining feature ids, picked
 * at random, in "top_Home_type". When no feature remains it stores -1 and records
 * "top_fun_use_time" instead. Slot 0 of the shared TopApp.resultBanner appears at once if ready,
 * or later through onLoaded while the screen is not paused. Card taps and back both leave through
 * finish.
 */
package com.seltalix.top.cleaner.optimized;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.seltalix.fast.cleaner.R;
import com.seltalix.top.cleaner.TopApp;
import com.seltalix.top.cleaner.animal.AnimalAActivity;
import com.seltalix.top.cleaner.clean.TopCleanView;
import com.seltalix.top.cleaner.home.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import databinding.ActivityOptimizedBinding;
import app.clean.PrefsHelper;
import app.pelnevan.BannerAds;
import app.ui.StoragePermissionActivity;

public class OptimizedActivity extends StoragePermissionActivity implements View.OnClickListener,  BannerAds.BannerCallback {
    public ActivityOptimizedBinding binding;

    //jump type
    public int topTypeId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOptimizedBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.batteryCard.setOnClickListener(this);
        binding.boostCard.setOnClickListener(this);
        binding.cleanCard.setOnClickListener(this);
        binding.cpuCard.setOnClickListener(this);
        ImageView ivBack = findViewById(R.id.back_iv);
        ivBack.setOnClickListener(this);

        Intent intent = getIntent();
        boolean isLoadMaxIn = intent.getBooleanExtra("isLoadMaxIn", false);
        // isLoadMaxIn means the splash flow led here, so the shared resultInterstitial ad is released.
        if (isLoadMaxIn) {
            TopApp.resultInterstitial.destroy(OptimizedActivity.this);
        }
        //initBanners
        TopApp.resultBanner.listener = this;
        // The listener is set before this check so that a banner still loading can be shown later
        // from onLoaded.
        boolean inBannerReady = TopApp.resultBanner.isReady(0, this);
        if (inBannerReady) {
            TopApp.resultBanner.showBanner(binding.bannerContainer, 0,this);
        }
        Intent continueIntent = getIntent();
        topTypeId = continueIntent.getIntExtra("topTypeId", 0);
        // Ids map 0 clean, 1 boost, 2 battery, 3 cpu; the timestamp written here also makes the
        // 15-minute checks below hide this card. Any other id writes nothing and hides nothing.
        switch (topTypeId) {
            case 0:
                PrefsHelper.putPref("topLastClean", System.currentTimeMillis());
                binding.cleanCard.setVisibility(View.GONE);
                break;
            case 1:
                PrefsHelper.putPref("topLastBoostTime", System.currentTimeMillis());
                binding.boostCard.setVisibility(View.GONE);
                break;
            case 2:
                PrefsHelper.putPref("topLastBatteryTime", System.currentTimeMillis());
                binding.batteryCard.setVisibility(View.GONE);
                break;
            case 3:
                PrefsHelper.putPref("topLastCpuTime", System.currentTimeMillis());
                binding.cpuCard.setVisibility(View.GONE);
                break;
        }
        //random jump
        long currentTime = System.currentTimeMillis();
        List<Integer> typeList = new ArrayList<>();

        long cleanLastTime = (long) PrefsHelper.getPref("topLastClean", 0L);
        // 15 * 60 * 1000 is 900000 ms, and a missing pref reads as 0, so a never-used feature
        // always qualifies. Example: last clean 600000 ms ago gives 600000 < 900000, so the card
        // stays hidden.
        if (currentTime - cleanLastTime < 15 * 60 * 1000 || topTypeId == 0) {
            binding.cleanCard.setVisibility(View.GONE);
        } else {
            typeList.add(0);
        }
        long boostLastTime = (long) PrefsHelper.getPref("topLastBoostTime", 0L);
        if (currentTime - boostLastTime < 15 * 60 * 1000 || topTypeId == 1) {
            binding.boostCard.setVisibility(View.GONE);
        } else {
            typeList.add(1);
        }
        long batteryLastTime = (long) PrefsHelper.getPref("topLastBatteryTime", 0L);
        if (currentTime - batteryLastTime < 15 * 60 * 1000 || topTypeId == 2) {
            binding.batteryCard.setVisibility(View.GONE);
        } else {
            typeList.add(2);
        }
        long cpuLastTime = (long) PrefsHelper.getPref("topLastCpuTime", 0L);
        if (currentTime - cpuLastTime < 15 * 60 * 1000 || topTypeId == 3) {
            binding.cpuCard.setVisibility(View.GONE);
        } else {
            typeList.add(3);
        }
        // An empty list stores -1 as the home type along with the current time.
        if (typeList.size() == 0) {
            PrefsHelper.putPref("top_Home_type", -1);
            PrefsHelper.putPref("top_fun_use_time", System.currentTimeMillis());
        } else if (typeList.size() == 1) {
            int type = typeList.get(0);
            PrefsHelper.putPref("top_Home_type", type);
        } else {
            Random random = new Random();
            // nextInt(size) returns an index from 0 to size-1, and the id at that index is stored.
            // Example: list [1, 3] with index 1 stores 3.
            int futureType = random.nextInt(typeList.size());
            int type = typeList.get(futureType);
            PrefsHelper.putPref("top_Home_type", type);
        }
    }

    @Override
    public void onClick(View v) {
        // Clean opens TopCleanView with no extra, while boost, battery and cpu open
        // AnimalAActivity with topTypeId 1 to 3. An unknown id returns early, so the activity
        // stays open.
        int id = v.getId();
        if (id == R.id.back_iv) {
            openIntentReplacingMain(new Intent(OptimizedActivity.this, MainActivity.class));
        } else {
            Intent intent;
            if (id == R.id.cv_clean) {
                intent = new Intent(OptimizedActivity.this, TopCleanView.class);
            } else if (id == R.id.cv_boost) {
                intent = new Intent(OptimizedActivity.this, AnimalAActivity.class).putExtra("topTypeId", 1);
            } else if (id == R.id.cv_battery) {
                intent = new Intent(OptimizedActivity.this, AnimalAActivity.class).putExtra("topTypeId", 2);
            }  else if (id == R.id.cv_cpu) {
                intent = new Intent(OptimizedActivity.this, AnimalAActivity.class).putExtra("topTypeId", 3);
            } else {
                return;
            }
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared banner is released whenever this screen is destroyed, so the next screen that
        // uses it must make it ready again.
        TopApp.resultBanner.destroy();
    }

    /**
     * Tracked so that onLoaded does not put a banner into a paused screen.
     */
    public boolean isPaused = false;

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
    }

    @Override
    public void handleBackKey() {
        // The hardware back key takes the same route as the back icon.
        openIntentReplacingMain(new Intent(OptimizedActivity.this, MainActivity.class));
        finish();
    }

    @Override
    public void onLoaded() {
        // A banner that finishes loading while the screen is paused is not shown.
        if (!isPaused){
            TopApp.resultBanner.showBanner(binding.bannerContainer,0, this);
        }
    }
}
