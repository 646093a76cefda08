/*
 * Runs the app's home screen. onCreate inflates the data-binding layout and prepares the result
 * ads kept on TopApp. The first time only, it also wires the toolbar drawer and its feedback,
 * share and rate menu, plus a ViewPager2 holding a single HomeFragment. Storage access is checked
 * through the StoragePermissionActivity base class, and once it is granted the home fragment
 * refreshes its items if its firstLoad flag is set. The back key sends the user to the launcher
 * and finishes this activity instead of returning to earlier screens.
 */
package com.seltalix.top.cleaner.home;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.pelnevan.BannerAds;
import app.pelnevan.InterstitialAds;
import binding.ActivityMainBinding;
import app.ui.StoragePermissionActivity;

import com.google.android.material.navigation.NavigationView;
import com.seltalix.fast.cleaner.R;
import com.seltalix.top.cleaner.TopApp;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import top.home.HomeFragment;
import top.home.HomePageListener;

public class MainActivity extends StoragePermissionActivity implements View.OnClickListener {

    /**
     * Assigned in onCreate before anything else reads it; the toolbar, drawer, navigation view and
     * pager are all reached through it.
     */
    public ActivityMainBinding binding;
    /**
     * Stays null until onCreate builds the pager, so the null check there limits drawer and pager
     * setup to one run. The callbacks below require it to be set.
     */
    public HomeFragment homeFragment;
    /**
     * Handed to HomeFragment as its host activity.
     */
    public MainActivity self;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        self = this;
        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflates activity_main with no parent and without attaching; its root view then becomes
        // the content view.
        binding = (ActivityMainBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_main, null, false, null);
        setContentView(binding.mRoot);
        // The splash interstitial is destroyed here only when the launching intent sets
        // "isLoadMaxIn" to true.
        if(getIntent().getBooleanExtra("isLoadMaxIn",false)){
            TopApp.splashInterstitial.destroy(this);
        }
        // These ads live on TopApp and outlive this activity. Each is built once, and later
        // creations only top it up.
        if (TopApp.resultInterstitial == null) {
            TopApp.resultInterstitial = new InterstitialAds.InterstitialBuilder(this, 3).build();
        } else {
            TopApp.resultInterstitial.ensureLoaded(0,this);
        }

        if (TopApp.resultBanner == null) {
            TopApp.resultBanner = new BannerAds.BannerBuilder(this, 4).build();
        } else {
            // The banner is reloaded only when isReady reports false, so a ready banner gets no
            // second request.
            if (!TopApp.resultBanner.isReady(0,this)) {
                TopApp.resultBanner.loadBanner(0,this);
            }
        }

        if (homeFragment == null) {
            setSupportActionBar(binding.toolbar);
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                    this,
                    binding.drawerLayout,
                    binding.toolbar,
                    0,
                    0
            );
            DrawerLayout drawerLayout = binding.drawerLayout;
            drawerLayout.addDrawerListener(toggle);
            // Sync the toggle's indicator with the current state of the start drawer
            toggle.syncState();

            binding.navView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                    return false;
                }
            });
            // Item text uses the black color list, and a null icon tint list leaves each menu icon
            // in its own colors.
            ColorStateList colorStateList = getResources().getColorStateList(R.color.black);
            binding.navView.setItemTextColor(colorStateList);
            binding.navView.setItemIconTintList(null);

            // A navigation view keeps only the last listener set, so this one handles every menu
            // tap.
            binding.navView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                    switch (item.getItemId()){
                        case R.id.top_b:
                            // The subject holds the app name; the body holds the installed version
                            // name, device model and OS release.
                            String subject = getString(R.string.top_ghq,getString(R.string.app_name));
                            String body = null;
                            try {
                                // If looking up this package fails, the exception is only printed
                                // and body stays null.
                                body = getString(R.string.top_bsa,getPackageManager().getPackageInfo(getPackageName(), 0).versionName,Build.MODEL,Build.VERSION.RELEASE);
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }
                            String uriText = "mailto:feedback@mail.example?"+
                                    "subject=" + subject + "&body=" + Uri.encode(body);
                            Uri uri = Uri.parse(uriText);
                            Intent emailIntent = new Intent(Intent.ACTION_VIEW);
                            emailIntent.setData(uri);
                            startActivity(emailIntent);

                            break;
                        case R.id.top_c:
                            String storeUrl = "https://play.google.com/store/apps/details?id="+getPackageName();
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.top_share_in,getString(R.string.app_name),storeUrl));
                            shareIntent.setType("text/plain");
                            // The chooser lets the user pick a target app for the share text on
                            // every tap.
                            startActivity(Intent.createChooser(shareIntent, getString(R.string.top_share_title)));
                            break;
                        case R.id.top_d:
                                try {
                                    // Tries the store app's own scheme first. If nothing handles
                                    // it, startActivity throws, and the catch opens the web
                                    // listing instead.
                                    Uri marketUri = Uri.parse("com.android.vending://details?id=" + getPackageName());
                                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, marketUri);
                                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(goToMarket);
                                } catch (Exception e) {
                                    String url = "https://play.google.com/store/apps/details?id="+getPackageName();
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse(url));
                                    startActivity(intent);
                                }
                                break;

                        default:
                            break;
                    }
                    // The drawer closes after any tap, including ids with no case. Returning false
                    // leaves the tapped item unmarked as selected.
                    binding.drawerLayout.closeDrawers();
                    return false;
                }
            });
            ArrayList<Fragment> fragments = new ArrayList<>();
            homeFragment = new HomeFragment(self);
            homeFragment.setArguments(new Bundle());
            fragments.add(homeFragment);
            // The adapter serves exactly the one HomeFragment in the list.
            HomePagerAdapter pagerAdapter = new HomePagerAdapter(this, fragments);
            binding.viewPager.setAdapter(pagerAdapter);
            binding.viewPager.setOffscreenPageLimit(1);
            binding.viewPager.setCurrentItem(0);
            // The pager's own state is neither saved nor restored with the activity.
            binding.viewPager.setSaveEnabled(false);
            ViewPager2 pager = binding.viewPager;
            pager.registerOnPageChangeCallback(new HomePageListener(this));
            // Only the call's side effects matter here; its return value is discarded.
            hasStoragePermission();
        }
    }

    @Override
    public void onStoragePermissionGranted() {
        // Refreshes home items only when the fragment exists and its firstLoad flag is true.
        if (homeFragment != null && homeFragment.firstLoad) {
            homeFragment.updateHomeItems();

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Throws NullPointerException if onCreate never built the fragment; otherwise the result
        // is left to the base class.
        Objects.requireNonNull(homeFragment);
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Objects.requireNonNull(homeFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key, the launcher comes to the front and this activity finishes, so no
        // earlier screen is shown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            startActivity(intent);
            this.finish();
        }
        // Returns false for every key, the back key included.
        return false;
    }

    @Override
    public void handleBackKey() {
        this.finish();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // The null check runs before the super call, so a missing fragment throws here. Any
        // exception from the base restore is caught and dropped.
        Objects.requireNonNull(homeFragment);
        try {
            super.onRestoreInstanceState(savedInstanceState);
        }catch (Exception e){

        }
    }

    /**
     * Serves fragments from a fixed list. createFragment returns the stored instance itself rather
     * than a new one, and the page count equals the list size.
     */
    public class HomePagerAdapter extends FragmentStateAdapter {
        public List<Fragment> fragments;

        public HomePagerAdapter(@NonNull FragmentActivity fragmentActivity, List<Fragment> fragments) {
            super(fragmentActivity);
            this.fragments = fragments;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }
}
