/*
 * Lists the installed apps other than this one whose system flag is clear, lets the user toggle
 * each row, and on the action button posts a DispatchRunnable for every selected row. init reads
 * the packages on a worker thread, then builds the FileAdapter on the UI thread, so the adapter
 * field stays null until that post runs. init runs from onCreate when storage permission is
 * already held, otherwise after a permission or activity result reports it held. Each run replaces
 * apps and the adapter.
 */
package com.seltalix.top.cleaner.appManager;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import databinding.ActivityManagerViewBinding;
import items.AppItem;
import items.FileAdapter;
import items.ManagerBackListener;
import listener.ItemChildClickListener;
import recycler.QuickAdapter;
import app.runner.DispatchRunnable;
import app.ui.StoragePermissionActivity;

import com.seltalix.fast.cleaner.R;
import com.seltalix.top.cleaner.TopApp;
import com.seltalix.top.cleaner.home.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ManagerView extends StoragePermissionActivity
{
    public ActivityManagerViewBinding binding;
    public FileAdapter adapter;
    /**
     * Filled on the scan thread, then handed to the adapter and changed only on the UI thread
     * after that.
     */
    public List<AppItem> apps;

    /**
     * Zero is compared against the FLAG_SYSTEM bit and is also passed to FileAdapter as its mode.
     */
    public static final int DEFAULT_FLAG = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_manager_view, null, false);
        setContentView(binding.getRoot());

        ImageView backIv = findViewById(R.id.back_iv);
        TextView titleTv = findViewById(R.id.title_tv);

        backIv.setOnClickListener(new ManagerBackListener(this));

        String appManger = getResources().getString(R.string.app_manager);
        titleTv.setText(appManger);

        if (hasStoragePermission()) {
            init();
        } else {
            // Sets the inherited pending flag before asking; the scan then starts from
            // onRequestPermissionsResult or onActivityResult once permission is held.
            permissionPending = true;
            requestStoragePermission();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back always returns to MainActivity and closes this screen; every key, back
            // included, returns false and super is not called.
            openIntentReplacingMain(new Intent(ManagerView.this, MainActivity.class));
            finish();
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int arg0, String[] arg1, int[] arg2) {
        super.onRequestPermissionsResult(arg0, arg1, arg2);
        if (hasStoragePermission()) {
            init();
        }
    }

    /**
     * Each call starts a new worker thread and registers the action button listener again, so
     * repeated permission callbacks give repeated scans.
     */
    public final void init() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                apps = new ArrayList<>();

                Context context = ManagerView.this;
                String packageName = context.getPackageName();
                // The flags ask for activity and service entries with each package; this app's own
                // package is dropped by name in the loop.
                List<PackageInfo> pkgs = context.getPackageManager()
                        .getInstalledPackages(PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES);

                ArrayList<AppItem> list = new ArrayList<>();
                for (final PackageInfo p : pkgs) {
                    if (!p.packageName.equals(packageName)) {
                        final AppItem appInfo = new AppItem(p.applicationInfo);
                        // Per-volume storage stats need API 26 (O) or later; on older releases the
                        // item is added without this query.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                            String pkName = p.packageName;
                            StorageStatsManager storageStatsManager = (StorageStatsManager) TopApp.app
                                    .getSystemService(Context.STORAGE_STATS_SERVICE);
                            StorageManager storageManager = (StorageManager) TopApp.app
                                    .getSystemService(Context.STORAGE_SERVICE);
                            List<StorageVolume> volumes = storageManager.getStorageVolumes();
                            for (StorageVolume volume : volumes) {
                                try {
                                    String uuidStr = volume.getUuid();
                                    // A volume with no UUID string is the primary one, so
                                    // UUID_DEFAULT is passed for it; any failure, such as an
                                    // unparseable UUID or a package gone since the listing, is
                                    // printed and the next volume is tried.
                                    StorageStats storageStats = storageStatsManager.queryStatsForUid(uuidStr == null
                                            ? StorageManager.UUID_DEFAULT : UUID.fromString(uuidStr),
                                            TopApp.app.getPackageManager()
                                                    .getApplicationInfo(pkName, PackageManager.GET_META_DATA).uid);
                                    storageStats.getCacheBytes();
                                    storageStats.getDataBytes();
                                    storageStats.getAppBytes();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        list.add(appInfo);
                    }
                }

                // Only user-installed apps are listed.
                for (AppItem item : list) {
                    // FLAG_SYSTEM is bit 0x1: flags 0x81 give 1 and the app is dropped, flags 0x80
                    // give 0 and it is kept.
                    if ((item.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == DEFAULT_FLAG) {
                        apps.add(item);
                    }
                }

                // The adapter and views are touched only inside this posted block, because
                // RecyclerView must be changed on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter = new FileAdapter(R.layout.top_layout_manager, apps, ManagerView.this, DEFAULT_FLAG);
                        binding.recyclerView.setLayoutManager(new LinearLayoutManager(ManagerView.this, LinearLayoutManager.VERTICAL, false));
                        binding.recyclerView.setAdapter(adapter);
                        adapter.onItemChildClickListener = new ItemChildClickListener() {
                            @Override
                            public void onItemChildClick(QuickAdapter<?, ?> baseAdapter, View view, int position) {
                                // Flips the tapped row's flag in apps, the same list the adapter
                                // shows, then redraws only that row.
                                apps.get(position).selected = !apps.get(position).selected;
                                adapter.setList(apps);
                                baseAdapter.notifyItemChanged(position);
                            }
                        };

                        // With no user apps the action button gets the unselected look; taps still
                        // reach its listener but find nothing selected.
                        if (apps.size() == 0) {
                            binding.actionButton.setBackground(getResources().getDrawable(R.drawable.top_shape_no_select));
                        }
                    }
                });
            }
        }).start();

        // Registered at once on the calling thread, before the scan has finished.
        binding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the scan has built the list there is nothing to act on.
                if (adapter == null) {
                    return;
                }
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Walks the adapter's data off the UI thread and posts one
                        // DispatchRunnable per selected item, in list order.
                        for (final AppItem appInfo : ManagerView.this.adapter.data) {
                            if (appInfo.selected) {
                                runOnUiThread(new DispatchRunnable(ManagerView.this, appInfo));
                            }
                        }
                    }
                }).start();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from another screen with permission now held starts a scan.
        if (hasStoragePermission()) {
            init();
        }
    }
}
