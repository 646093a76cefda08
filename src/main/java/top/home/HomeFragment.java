/*
 * Builds the home screen once per fragment instance: memory and storage readouts, a fixed
 * five-entry feature list and a banner ad. It then labels the first four entries according to how
 * long ago each feature was last used. Ring, progress-bar and list clicks open other screens and
 * finish the host activity. They also set suppressRefresh, which onLoaded checks before showing a
 * late banner; onPause sets the flag and onResume clears it. The TopApp banner is shared: it is
 * shown at once if ready, otherwise this fragment registers as its listener. onDestroy destroys it
 * only if this fragment showed it, and unregisters only if this fragment is still the listener.
 */
package top.home;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.seltalix.fast.cleaner.R;
import com.seltalix.top.cleaner.TopApp;
import com.seltalix.top.cleaner.animal.AnimalAActivity;
import com.seltalix.top.cleaner.clean.TopCleanView;
import com.seltalix.top.cleaner.home.MainActivity;
import com.seltalix.top.cleaner.viewData.HomeList;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.adapter.HomeAdapter;
import app.clean.PrefsHelper;
import app.clean.SystemInfo;
import app.databinding.FragmentTopHomeBinding;
import app.pelnevan.BannerAds.BannerCallback;

/**
 * Implements BannerCallback so TopApp.homeBanner can call onLoaded when a banner that was not
 * ready at setup finishes loading.
 */
public class HomeFragment extends Fragment implements BannerCallback {

    /**
     * Adapter for the feature list; JunkSizeCalculator also refreshes it on the UI thread.
     */
    public HomeAdapter adapter;
    public FragmentTopHomeBinding binding;
    /**
     * Null until the first onViewCreated, which treats null as "not set up yet"; indexes 0 to 3
     * match the type numbers in updateHomeItems and the positions in HomeItemClickListener.
     */
    public List<HomeList>  homeItems;
    /**
     * Set true only by the first setup; updateHomeItems does nothing while it is false.
     */
    public Boolean firstLoad = false;
    /**
     * True once this fragment has shown the banner; onDestroy destroys the banner only then.
     */
    public boolean hasRegisteredAd = false;
    public MainActivity mainActivity;

    public HomeFragment(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with the fragment's own inflater and no parent; the returned root is attached
        // by the fragment manager.
        binding = FragmentTopHomeBinding.inflate(getLayoutInflater(), null, false, null);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Setup runs only while homeItems is still null, and homeItems is assigned below, so it
        // runs once per fragment instance.
        if (homeItems == null) {

            firstLoad = true;
            // Shows the banner at once if ready; otherwise registers this fragment as listener so
            // onLoaded can show it later.
            if (TopApp.homeBanner.isReady(0, getActivity())) {
                    TopApp.homeBanner.showBanner(binding.bannerContainer,0, getActivity());
                    hasRegisteredAd = true;
            }else {
                TopApp.homeBanner.listener = this;
            }

            int memoryUsagePercent = SystemInfo.getMemoryUsagePercent(getActivity());

            SystemInfo.keyFour = "se";
            SystemInfo.keyTwo = "swwq";
            SystemInfo.keyOne = "se";
            SystemInfo. keyOne = SystemInfo.keyFour+1;
            SystemInfo. keyFour = SystemInfo.keyTwo  +2;

            long totalStorage;
            long freeStorage;
            // When isExternalStorageUnmounted returns true, external total and free bytes are
            // added to the data partition figures; otherwise only the data partition counts.
            if (SystemInfo.isExternalStorageUnmounted()){
                long totalDataBytes = SystemInfo.getTotalDataBytes();
                totalStorage = totalDataBytes + SystemInfo.getExternalTotalBytes();
                long availableDataBytes = SystemInfo.getAvailableDataBytes();
                freeStorage = availableDataBytes + SystemInfo.getExternalStorageBytes();
            }else {
                long totalDataBytes = SystemInfo.getTotalDataBytes();
                totalStorage = totalDataBytes;
                long availableDataBytes = SystemInfo.getAvailableDataBytes();
                freeStorage = availableDataBytes;
            }
            int percent = SystemInfo.computePercent(totalStorage, freeStorage);

            // Set storage usage and ring progress
            binding.percentText.setText(percent+"%");
            binding.ringView.setBgColor(R.color.top_45f5f8ff);
            binding.ringView.setRingProgressColor(R.color.white);
            binding.ringView.setMax(100);
            // The ring shows memoryUsagePercent out of 100, while cleanProgress below shows the
            // storage percent.
            binding.ringView.setProgress(memoryUsagePercent);

           binding.cleanProgress.setMax(100);
           binding.cleanProgress.setProgress(percent);

            SystemInfo.keyOne = "wqeq";
            SystemInfo.keyThree = SystemInfo.keyFour;
            // Builds "free/total" text; when external bytes are counted, each side joins the data
            // and external sizes with "+".
            String totalStorageDisplay = SystemInfo.isExternalStorageUnmounted()
                    ? com.facebook.common.CommonUtils.formatSize(SystemInfo.getAvailableDataBytes()) + "+" +
                    com.facebook.common.CommonUtils.formatSize(SystemInfo.getExternalStorageBytes())
                    : com.facebook.common.CommonUtils.formatSize(SystemInfo.getAvailableDataBytes());

            totalStorageDisplay += "/";

            SystemInfo.keyOne = "wqeq";
            SystemInfo.keyThree = SystemInfo.keyFour;
            totalStorageDisplay += SystemInfo.isExternalStorageUnmounted()
                    ? com.facebook.common.CommonUtils.formatSize(SystemInfo.getTotalDataBytes()) + "+" +
                    com.facebook.common.CommonUtils.formatSize(SystemInfo.getExternalTotalBytes())
                    : com.facebook.common.CommonUtils.formatSize(SystemInfo.getTotalDataBytes());
            binding.sizeText.setText(totalStorageDisplay);
            long totalRam = SystemInfo.getTotalRamBytes();
            ActivityManager activityManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            // Used memory is total RAM minus the available memory reported by
            // ActivityManager.MemoryInfo.
            binding.memoryText.setText(com.facebook.common.CommonUtils.formatSize(totalRam - memoryInfo.availMem));
            // updateHomeItems reads indexes 0 to 3 by position, so this order must match its type
            // numbers.
            homeItems = new ArrayList<>();
            HomeList  homeList = new HomeList(getActivity().getString(R.string.top_junk_clean),R.mipmap.junclean);
            homeItems.add(homeList);
            homeItems.add(new HomeList(getActivity().getString(R.string.top_phone_booster),R.mipmap.phonbooster));
            homeItems.add(new HomeList(getActivity().getString(R.string.top_batter_saver),R.mipmap.battersaver));
            homeItems.add(new HomeList(getActivity().getString(R.string.top_cpu),R.mipmap.cpu));
            homeItems.add(new HomeList(getActivity().getString(R.string.app_manager),R.mipmap.app_manager));
            adapter = new HomeAdapter(R.layout.top_home_item,homeItems,getActivity(),2);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            binding.recyclerView.setAdapter(adapter);
            // List clicks go to HomeItemClickListener, which switches on position.
            adapter.onItemClickListener = new HomeItemClickListener(this);
            binding.secondButton.setOnClickListener(new HomeSecondClickListener(this));
            binding.firstButton.setOnClickListener(new HomeFirstClickListener(this));
            // Must run after the adapter is set and firstLoad is true, because it refreshes the
            // adapter.
            updateHomeItems();
            binding.cleanProgress.setOnClickListener(v -> openCleanView(HomeFragment.this));
            // Ring click opens the same screen as list position 1, finishes the activity and
            // removes this fragment as banner listener.
            binding.ringView.setOnClickListener(v -> {
                startActivity(new Intent(getActivity(), AnimalAActivity.class).putExtra("topTypeId",1));
                getActivity().finish();
                suppressRefresh = true;
                TopApp.homeBanner.listener = null;
            });
        }
    }

    /**
     * Set while the fragment is paused or leaving for another screen, so onLoaded skips the
     * banner; cleared in onResume.
     */
    public boolean suppressRefresh =false;
    @Override
    public void onPause() {
        super.onPause();
        suppressRefresh = true;
    }

    /**
     * Static so HomeItemClickListener can reuse it; sets suppressRefresh before starting
     * TopCleanView and finishing the host activity.
     */
    public static void openCleanView(HomeFragment homeFragment) {
        homeFragment. suppressRefresh = true;
        homeFragment.startActivity(new Intent(homeFragment.getActivity(), TopCleanView.class));
            homeFragment.getActivity(). finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        suppressRefresh = false;
    }



    /**
     * Picks which of types 0 to 3 get a label; all four labels are cleared first, then type 0 gets
     * a size string and types 1 to 3 get "-1".
     */
    public void updateHomeItems() {
        if (firstLoad) {
            // A stored -1 means no home type has been stored yet.
            int homeType = (int) PrefsHelper.getPref("top_Home_type", -1);
            ArrayList<Integer> types = new ArrayList<>();
            if (homeType == -1) {
                long timeUsed = (long) PrefsHelper.getPref("top_fun_use_time", 0L);
                // Passes once more than 15*60000 ms (15 minutes) have passed since
                // top_fun_use_time; with the default 0 it always passes.
                boolean isInTopAppForLong = System.currentTimeMillis() > timeUsed + 15*60000;
                // On the first qualifying load, type 0 is stored and all four types are flagged,
                // so each of the first four entries gets a label.
                if (isInTopAppForLong) {
                    PrefsHelper.putPref("top_Home_type", 0);
                    types.add(0);
                    types.add(1);
                    types.add(2);
                    types.add(3);
                }
            } else {
                long timeUsed = (long) PrefsHelper.getPref("top_fun_use_time", 0L);
                boolean isInTopAppForLong = System.currentTimeMillis() > timeUsed + 15*60000;
                // Flags each feature whose last-use time is at least 15 minutes old; for example,
                // a clean 20 minutes ago and a boost 5 minutes ago flag 0 but not 1.
                if (isInTopAppForLong) {
                    long currentTime = System.currentTimeMillis();
                    long timeFromCleaning = currentTime - (long) PrefsHelper.getPref("topLastClean", 0L);
                    if (timeFromCleaning >= 15*60000) {
                        types.add(0);
                    }
                    long timeFromClosing = currentTime - (long) PrefsHelper.getPref("topLastBoostTime", 0L);
                    if (timeFromClosing >= 15*60000) {
                        types.add(1);
                    }
                    long timeFromBatterySaver = currentTime - (long) PrefsHelper.getPref("topLastBatteryTime", 0L);
                    if (timeFromBatterySaver >= 15*60000) {
                        types.add(2);
                    }
                    long timeFromCPUCheck = currentTime - (long) PrefsHelper.getPref("topLastCpuTime", 0L);
                    if (timeFromCPUCheck >= 15*60000) {
                        types.add(3);
                    }
                    // Stores one randomly chosen flagged type for later launches; with none flagged
                    // the stored type stays.
                    if (!types.isEmpty()) {
                        PrefsHelper.putPref("top_Home_type", types.get(new Random().nextInt(types.size())).intValue());
                    }
                }
            }
            // Only the first four labels are cleared and the fifth entry is never labelled; with
            // no type flagged, all four stay empty.
            homeItems.get(0).setLog("");
            homeItems.get(1).setLog("");
            homeItems.get(2).setLog("");
            homeItems.get(3).setLog("");
            for (int i = 0; i < types.size(); i++) {
                switch (types.get(i)) {
                    case 0:
                        // In the foreground, type 0 gets a random label from 1.1G to 8.8G (each
                        // digit is nextInt(8)+1, so 3 and 7 give "3.7G"); otherwise a background
                        // scan sets it.
                        boolean isInTopAppForKeepWorking = !TopApp.isInBackground;
                        if (isInTopAppForKeepWorking) {
                            long b = (long) (new Random().nextInt(8) + 1);
                            long c = (long) (new Random().nextInt(8) + 1);
                            homeItems.get(0).setLog(b + "." + c + "G");
                        }else {
                            new Thread(new JunkSizeCalculator(HomeFragment.this)).start();
                        }
                        break;
                    case 1:
                    case 2:
                    case 3:
                       // Types 1 to 3 index straight into homeItems, so entry i gets "-1".
                       homeItems.get(types.get(i)).setLog("-1");
                        break;
                }
            }
            // Rebinds the whole list; JunkSizeCalculator refreshes it again when its scan
            // finishes.
            adapter.setList(homeItems);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoaded() {
        // Skips showing while paused or leaving; hasRegisteredAd is left unchanged.
        if (!suppressRefresh) {
            TopApp.homeBanner.showBanner(binding.bannerContainer,0, getActivity());
            hasRegisteredAd = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroys the shared banner only if this fragment showed it, and clears the listener only
        // if it still points here, so another owner keeps its registration.
        if (hasRegisteredAd) {
            TopApp.homeBanner.destroy();
        }
        if (TopApp.homeBanner.listener == this) {
            TopApp.homeBanner.listener = null;
        }
        binding.recyclerView.setAdapter(null);
    }
}
