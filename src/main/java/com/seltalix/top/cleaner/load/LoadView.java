/*
 * Runs the launch screen: it reuses or creates the splash interstitial and home banner kept in
 * static fields of TopApp, and stores a banner width once in prefs. When the "top_isF" pref is
 * true or missing it shows a guide with a consent checkbox, a start button and two clickable
 * policy phrases. Otherwise it shows the loading layout and starts a StartupRunnable on a new
 * thread. Dismissing the interstitial, or a set jumpPending flag seen in onResume, opens
 * MainActivity with "isLoadMaxIn" true and finishes this screen.
 */
package com.seltalix.top.cleaner.load;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.seltalix.fast.cleaner.R;
import com.seltalix.top.cleaner.TopApp;
import com.seltalix.top.cleaner.bean.TopAdSe;
import com.seltalix.top.cleaner.home.MainActivity;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import databinding.ActivityLoadViewBinding;
import app.load.CheckedChangeListener;
import app.load.LoadClickListener;
import app.clean.PrefsHelper;
import runner.StartupRunnable;
import app.pelnevan.BannerAds;
import app.pelnevan.InterstitialAds;
import app.ui.PolicyLinkSpan;
import app.ui.StoragePermissionActivity;

public class LoadView extends StoragePermissionActivity implements InterstitialAds.InterstitialCallback {
    public static final int DEFAULT_VALUE = 0;
    public ActivityLoadViewBinding binding;
    public boolean adShown = false;
    //jump status
    public boolean jumpPending = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoadViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        //judge preloaded ads
        if (TopApp.splashInterstitial == null) {
            // With no cached interstitial, one is built and stored in TopApp for later screens,
            // and adShown stays false on this path.
            TopApp.splashInterstitial = new InterstitialAds.InterstitialBuilder(this, 1).build();
        } else {
            //cached
            TopApp.splashInterstitial.callback = this;
            // The callback is pointed at this activity just before, so onLoaded and onDismissed
            // reach this screen; a true result from ensureLoaded sets adShown.
            boolean isShown = TopApp.splashInterstitial.ensureLoaded(0, this);
            if (isShown) {
                adShown = true;
            }
        }
        if (TopApp.homeBanner == null) {
            TopApp.homeBanner = new BannerAds.BannerBuilder(this, 2).build();
        } else {
            // A null adStates means the banners were never set up, so initBanners must run before
            // slot 0 loads; otherwise slot 0 reloads only when its first entry is not ready.
            List<TopAdSe> adList = TopApp.homeBanner.adStates;
            if (adList == null) {
                TopApp.homeBanner.initBanners();
                TopApp.homeBanner.loadBanner(0, this);
            } else if (!adList.get(0).isReady()) {
                TopApp.homeBanner.loadBanner(0, this);
            }
        }
        //screen width
        int bannerW = (int) PrefsHelper.getPref("bannerW", 0);
        // Computed only while the pref is unset or not positive: the screen width in dp, cast to
        // int, minus 64. Example: 1080 px at density 2.75 gives 392 dp, so 328 is stored.
        if (bannerW <= 0) {
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);
            int dpi = (int) (displayMetrics.widthPixels / displayMetrics.density) - 64;
            PrefsHelper.putPref("bannerW", dpi);
        }
        boolean isFirst = true;
        // The default of true makes a missing pref count as a first run.
        if ((boolean) PrefsHelper.getPref("top_isF", isFirst)) {
            binding.guideLayout.setVisibility(View.VISIBLE);
            binding.loadingLayout.setVisibility(View.GONE);
            binding.agreeCheckBox.setOnCheckedChangeListener(new CheckedChangeListener(this));
            binding.startButton.setOnClickListener(new LoadClickListener(this));
            TextView tvPrivacy = binding.privacyText;
            String text = getResources().getString(R.string.top_guide_privacy);
            // Each phrase is compiled as a regex and every match in the text gets its own span;
            // the second phrase includes its leading space, so that space is part of the link.
            String[] strings = new String[]{"Privacy Policy", " Terms of Service"};
            SpannableString style = new SpannableString(text);
            for (int i = 0; i < strings.length; i++) {
                Pattern pattern = Pattern.compile(strings[i]);
                Matcher matcher = pattern.matcher(style);
                while (matcher.find()) {
                    int start = matcher.start();
                    int end = matcher.end();
                    // Index i tells the span which phrase was tapped: 0 for the first, 1 for the
                    // second.
                    PolicyLinkSpan policyLinkSpan = new PolicyLinkSpan(LoadView.this, i);
                    style.setSpan(policyLinkSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            tvPrivacy.setText(style);
            //must set
            tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
            //If not set, clicking a link again shows the background color of the selected text
            tvPrivacy.setHighlightColor(Color.TRANSPARENT);
        } else {
            Window window = getWindow();
            // Only the returning-user path draws an opaque white status bar.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.white));
            binding.guideLayout.setVisibility(View.GONE);
            binding.loadingLayout.setVisibility(View.VISIBLE);
            //new Thread runs in the background
            Thread runnable = new Thread(new StartupRunnable(LoadView.this));
            runnable.start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag after the jump keeps a later resume from opening MainActivity a second
        // time.
        if (jumpPending) {
            startActivity(new Intent(LoadView.this, MainActivity.class).putExtra("isLoadMaxIn", true));
            finish();
            jumpPending = false;
        }
    }


    /**
     * Load failures and show events need no action here; only dismissal moves on.
     */
    @Override
    public void onLoadFailed() {
    }

    @Override
    public void onShown() {
    }

    @Override
    public void onDismissed() {
        // The flag is set and cleared within this method, so after it returns jumpPending is false
        // and onResume will not repeat the jump.
        jumpPending = true;
        startActivity(new Intent(LoadView.this, MainActivity.class).putExtra("isLoadMaxIn", true));
        finish();
        jumpPending = false;
    }

    @Override
    public void onLoaded() {
        // A loaded interstitial also sets adShown, the same as a true result from ensureLoaded.
        this.adShown = true;
    }
}
