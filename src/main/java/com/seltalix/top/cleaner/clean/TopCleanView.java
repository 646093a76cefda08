/*
 * Scans storage for junk on a worker thread, shows each non-empty category as a group whose size
 * counts up file by file, lets the user select files, and deletes the selected ones before opening
 * TopClearUpActivity with the freed size. loadJunkData owns the flow: it resets groups and the
 * adapter, runs four JunkScanner passes and feeds each result through scanGroup. groups is shared
 * by that thread and the UI thread, and list redraws go through refreshList. When nothing is
 * found, the four category titles are shown in turn and the result screen opens without a clean
 * step.
 */
package com.seltalix.top.cleaner.clean;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.clean.InstalledApps;
import app.clean.JunkScanner;
import app.clean.PrefsHelper;
import databinding.ActivityTopCleanViewBinding;
import listener.ItemClickListener;
import recycler.QuickAdapter;
import app.clean.tasks.ClearSizeTask;
import app.clean.tasks.ReturnToMainClickListener;
import app.clean.tasks.ScanResult;
import app.clean.tasks.UpdateSizeTask;
import app.pelnevan.BannerAds;
import app.pelnevan.InterstitialAds;
import app.ui.StoragePermissionActivity;

import com.seltalix.fast.cleaner.R;
import com.seltalix.top.cleaner.TopApp;
import com.seltalix.top.cleaner.animal.TopClearUpActivity;
import com.seltalix.top.cleaner.bean.CaBean;
import com.seltalix.top.cleaner.home.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TopCleanView extends StoragePermissionActivity implements CleanItemAdapter.CleanItemListener
{
    public ActivityTopCleanViewBinding binding;
    public CleanItemAdapter adapter;
    public List<ScanResult> groups;

    public TextView sizeText;
    /**
     * Sum of selected file sizes in visible groups, written by updateSelectedSize; the clean
     * button does nothing while it is zero.
     */
    public long selectedSize;
    /**
     * Tells scanJunkFiles whether storage permission was held when the scan was set up.
     */
    public boolean scanPending = false;

    public static final int DEFAULT_FLAG = 0;

    /**
     * Runs on the scan thread. It appends the group, then for each file posts an UpdateSizeTask
     * with its size and name, tags it with iconType and sets the last group's scannedSize and size
     * to the running total, pausing 300 ms per file, so 10 files take about 3 s; files of 100 and
     * 250 give totals 100 then 350.
     */
    public static void scanGroup(TopCleanView view, List<CaBean> items, ScanResult group, int iconType)
    {
        view.groups.add(group);
        if (view.groups.size() > 0) {
            view.refreshList();

            long scanned = 0;
            for (CaBean entity : items) {
                long size = entity.getSize();
                String title = entity.getName();
                view.runOnUiThread(new UpdateSizeTask(view, size, title));

                entity.setIconType(iconType);
                scanned += entity.getSize();

                int index = view.groups.size() - 1;
                view.groups.get(index).scannedSize = scanned;
                view.groups.get(index).size = scanned;

                view.refreshList();

                try {
                    Thread.sleep(300L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            // The files are attached only after the count-up, and clearing selected stops the
            // spinner and brings back the select icon.
            view.groups.get(view.groups.size() - 1).items = items;
            view.groups.get(view.groups.size() - 1).selected = false;
            view.refreshList();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_top_clean_view, null, false);
        setContentView(binding.getRoot());

        if (hasStoragePermission()) {
            scanPending = true;
            loadJunkData();
        } else {
            scanPending = false;
            requestStoragePermission();
        }

        // A nonzero top_ee extra cancels the notification with id 14.
        if (getIntent().getIntExtra("top_ee", 0) != 0) {
            NotificationManagerCompat.from(this).cancel(14);
        }

        // With isFT set, the shared result interstitial and banner on TopApp are built on first
        // use, or asked to load for this activity if they already exist.
        if (getIntent().getBooleanExtra("isFT", false)) {
            InterstitialAds interstitialAds = TopApp.resultInterstitial;
            if (interstitialAds == null) {
                TopApp.resultInterstitial = new InterstitialAds.InterstitialBuilder(this, 3).build();
            } else {
                interstitialAds.ensureLoaded(0, this);
            }

            BannerAds bannerAds = TopApp.resultBanner;
            if (bannerAds == null) {
                TopApp.resultBanner = new BannerAds.BannerBuilder(this, 4).build();
            } else {
                bannerAds.isReady(0, this);
            }
        }

        ImageView backIv = findViewById(R.id.back_iv);
        TextView titleTv = findViewById(R.id.title_tv);
        sizeText = findViewById(R.id.top_tv_size);

        backIv.setOnClickListener(new ReturnToMainClickListener(this));

        String cleaning = getResources().getString(R.string.top_junk_clean);
        titleTv.setText(cleaning);

        binding.cleanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is deleted until a scan has run and updateSelectedSize has seen a
                // nonzero total.
                if (groups == null || selectedSize <= 0) {
                    return;
                }

                long cleaned = 0;
                groups = adapter.data;
                for (ScanResult scanResult : groups) {
                    // Only visible groups count, matching updateSelectedSize, so cleaned adds up
                    // the same files as the button total.
                    if (scanResult.visible) {
                        for (CaBean caBean : scanResult.items) {
                            if (caBean.isSelect()) {
                                cleaned += caBean.getSize();
                                // A selected entry without a file still adds its size to cleaned.
                                if (caBean.getFile() != null) {
                                    if (caBean.getFile().isDirectory()) {
                                        // Directories go through deleteRecursively because
                                        // File.delete fails on a non-empty directory.
                                        deleteRecursively(caBean.getFile());
                                    } else {
                                        caBean.getFile().delete();
                                    }
                                }
                            }
                        }
                    }
                }

                long lastCleanTime = (long) PrefsHelper.getPref("top_clean_ue_time", 0L);
                // The stored time is rewritten only after more than 600000 ms (10 min): with
                // 1000000 stored, a click at 1500000 keeps it and one at 1700000 replaces it.
                if (System.currentTimeMillis() > lastCleanTime + 1000L * 60 * 10) {
                    PrefsHelper.putPref("top_clean_ue_time", System.currentTimeMillis());
                }

                // The result screen receives the freed total already formatted as text.
                Intent intent = new Intent(TopCleanView.this, TopClearUpActivity.class);
                intent.putExtra("topCleanSize", com.facebook.common.CommonUtils.formatSize(cleaned));
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Returns false for a null, missing or non-directory file and for an unreadable listing.
     * Otherwise it returns true once the directory's own delete has been tried.
     */
    public final boolean deleteRecursively(File file) {
        if (file != null && file.exists() && file.isDirectory()) {
            if (file.listFiles() == null) {
                return false;
            }

            // Children go first so the final delete meets an empty directory; individual delete
            // results are not checked, so true can come back with files left behind.
            for (File listFile : file.listFiles()) {
                if (listFile.isFile()) {
                    listFile.delete();
                } else if (listFile.isDirectory()) {
                    deleteRecursively(listFile);
                }
            }

            file.delete();
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result starts a rescan whether or not permission was granted; scanPending records
        // which case applies.
        scanPending = hasStoragePermission();
        loadJunkData();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        scanPending = hasStoragePermission();
        loadJunkData();
    }

    @Override
    public void onStoragePermissionGranted() {
    }

    /**
     * Each call replaces groups and the adapter, so earlier lists stop being shown, then starts a
     * new scan thread.
     */
    public final void loadJunkData() {
        // The scan thread adds and clears groups while the UI thread reads them.
        groups = new CopyOnWriteArrayList<>();
        adapter = new CleanItemAdapter(R.layout.layout_clean_item, groups, this, this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);
        adapter.addChildClickViewIds(R.id.top_iv_expand, R.id.top_iv_select);
        adapter.onItemClickListener = new ItemClickListener() {
            @Override
            public void onItemClick(QuickAdapter<?, ?> baseAdapter, View view, int position) {
                // A group click shows or hides its files.
                groups.get(position).expanded = !groups.get(position).expanded;
                refreshList();
            }
        };

        new Thread(new Runnable() {
            @Override
            public void run() {
                List<ApplicationInfo> installedApps = InstalledApps.getInstalledApps(TopCleanView.this);
                // An empty app list skips all four scans and falls through to the nothing-found
                // path.
                if (!installedApps.isEmpty()) {
                    // All four scans finish before the first group appears; groups are then added
                    // in this order with icon types 1 to 4.
                    List<CaBean> leftoverItems = JunkScanner.findLeftoverData(installedApps);
                    List<CaBean> adJunk = JunkScanner.scanJunkFiles(scanPending);
                    List<CaBean> apkFiles = JunkScanner.scanApkFiles();
                    List<CaBean> orphanAndroidData = JunkScanner.findOrphanAndroidData(installedApps);

                    if (!leftoverItems.isEmpty()) {
                        ScanResult scanResult = new ScanResult(getResources().getString(R.string.top_junk_clean));
                        scanGroup(TopCleanView.this, leftoverItems, scanResult, 1);
                    }

                    if (!adJunk.isEmpty()) {
                        ScanResult scanResult = new ScanResult(getResources().getString(R.string.top_ad_junk));
                        scanGroup(TopCleanView.this, adJunk, scanResult, 2);
                    }

                    if (!apkFiles.isEmpty()) {
                        ScanResult scanResult = new ScanResult(getResources().getString(R.string.top_obsolete_junk));
                        scanGroup(TopCleanView.this, apkFiles, scanResult, 3);
                    }

                    if (!orphanAndroidData.isEmpty()) {
                        ScanResult scanResult = new ScanResult(getResources().getString(R.string.top_reside_junk));
                        scanGroup(TopCleanView.this, orphanAndroidData, scanResult, 4);
                    }

                    // The button is enabled once any group exists; a file still has to be selected
                    // to give selectedSize a value before it acts.
                    if (groups.size() > 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                binding.cleanButton.setEnabled(true);
                                binding.cleanButton.setBackground(getResources().getDrawable(R.drawable.top_shape_select));
                            }
                        });
                    }

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String dont_delete_private_file = getResources().getString(R.string.top_dont_delete_private_file);
                            binding.tipText.setText(dont_delete_private_file);
                        }
                    });
                }

                // Nothing found: show each category briefly, then go on to the result screen.
                if (groups.size() == 0) {
                    // Each title stays up for 1.5 s, so this path takes about 6 s before the
                    // result screen opens.
                    runOnUiThread(new ClearSizeTask(TopCleanView.this));

                    String cacheJunk = getResources().getString(R.string.top_junk_clean);
                    ScanResult scanResult = new ScanResult(cacheJunk);
                    groups.clear();
                    groups.add(scanResult);
                    refreshList();

                    try {
                        Thread.sleep(1500L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    String adJunkTitle = getResources().getString(R.string.top_ad_junk);
                    scanResult = new ScanResult(adJunkTitle);
                    groups.clear();
                    groups.add(scanResult);
                    refreshList();

                    try {
                        Thread.sleep(1500L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    String apkJunkTitle = getResources().getString(R.string.top_obsolete_junk);
                    scanResult = new ScanResult(apkJunkTitle);
                    groups.clear();
                    groups.add(scanResult);
                    refreshList();

                    try {
                        Thread.sleep(1500L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    String residueJunkTitle = getResources().getString(R.string.top_reside_junk);
                    scanResult = new ScanResult(residueJunkTitle);
                    groups.clear();
                    groups.add(scanResult);
                    refreshList();

                    try {
                        Thread.sleep(1500L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // The list is emptied and the button reset before leaving.
                    groups.clear();
                    refreshList();
                    runOnUiThread(() -> binding.cleanButton.setBackground(getResources().getDrawable(R.drawable.top_shape_no_select)));
                    // A user who left meanwhile is not taken to the result screen.
                    if (!isFinishing()) {
                        startActivity(new Intent(TopCleanView.this, TopClearUpActivity.class));
                        finish();
                    }
                }
            }
        }).start();
    }

    public final void refreshList()
    {
        // Callable from the scan thread because the adapter update is posted to the UI thread; it
        // redraws the whole list.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.setList(groups);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void handleBackKey() {
        // Back returns to MainActivity and closes this screen.
        openIntentReplacingMain(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * Called from CleanFileSelectListener on the UI thread; it sums selected file sizes in visible
     * groups, so selected files of 1 MB and 2 MB set selectedSize to 3 MB, and the button shows
     * that through top_clean_a.
     */
    public final void updateSelectedSize() {
        long size = 0;
        for (ScanResult scanResult : groups) {
            if (scanResult.visible) {
                for (CaBean caBean : scanResult.items) {
                    if (caBean.isSelect()) {
                        size += caBean.getSize();
                    }
                }
            }
        }

        selectedSize = size;
        binding.cleanButton.setText(getResources()
                .getString(R.string.top_clean_a, com.facebook.common.CommonUtils.formatSize(selectedSize)));
    }
}
