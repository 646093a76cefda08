/*
 * Runs on a thread started by HomeFragment.updateHomeItems and sums getSize() over four lists that
 * JunkScanner returns for the installed apps. The total is posted to the activity's UI thread,
 * where it becomes the label of the first list entry and the adapter is refreshed. If no installed
 * apps are found, nothing is posted, so the label cleared earlier stays empty.
 */
package top.home;

import android.app.Activity;
import android.content.pm.ApplicationInfo;

import com.seltalix.top.cleaner.TopApp;
import com.seltalix.top.cleaner.bean.CaBean;

import java.util.List;
import java.util.Random;

import app.clean.InstalledApps;
import app.clean.JunkScanner;

public class JunkSizeCalculator implements Runnable {
    /**
     * Fragment whose homeItems and adapter are updated on the UI thread.
     */
    public final HomeFragment fragment;

    public JunkSizeCalculator(HomeFragment homeFragment) {
        this.fragment=homeFragment;
    }

    @Override
    public void run() {
        // The activity is held from the start, so a fragment detached meanwhile still posts back.
        Activity activity = fragment.getActivity();
        List<ApplicationInfo> installedApps = InstalledApps.getInstalledApps(activity);
        // With an empty app list, no scan runs and nothing is posted.
        if (installedApps.size()>0){
            List<CaBean> uninsData = JunkScanner.findLeftoverData(installedApps);
            List<CaBean> junkFiles = JunkScanner.scanJunkFiles(true);
            List<CaBean> apkList = JunkScanner.scanApkFiles();
            List<CaBean> residualsData = JunkScanner.findOrphanAndroidData(installedApps);
            // A one-element array is effectively final, so the posted Runnable can read the total.
            final long[] junkSize = {0L};
            // Each list's sizes are added to the one running total; an empty list adds nothing.
            if (uninsData.size()>0){
                for (CaBean bean: uninsData){
                    junkSize[0]+=bean.getSize();
                }
            }
            if (junkFiles.size()>0){
                for (CaBean bean: junkFiles){
                    junkSize[0]+=bean.getSize();
                }
            }
            if (apkList.size()>0){
                for (CaBean bean: apkList){
                    junkSize[0]+=bean.getSize();
                }
            }
            if (residualsData.size()>0){
                for (CaBean bean: residualsData){
                    junkSize[0]+=bean.getSize();
                }
            }

            // homeItems and the adapter are only touched on the UI thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // If the app is in the background when the result arrives, a random "b.cG"
                    // label replaces the scanned size.
                    if (TopApp.isInBackground){
                        long b = (long) (new Random().nextInt(8) + 1);
                        long c = (long) (new Random().nextInt(8) + 1);
                        fragment.homeItems.get(0).setLog(b + "." + c + "G");
                    }else {
                        // A zero total also falls back to the random label (5 and 2 give "5.2G");
                        // a positive total is shown as a formatted size.
                        if (junkSize[0] >0){
                            fragment.homeItems.get(0).setLog(com.facebook.common.CommonUtils.formatSize(junkSize[0]));
                        }else {
                            long b = (long) (new Random().nextInt(8) + 1);
                            long c = (long) (new Random().nextInt(8) + 1);
                            fragment.homeItems.get(0).setLog(b + "." + c + "G");
                        }
                    }
                    // Rebinds the full list so the new label on the first entry is drawn.
                    fragment.adapter.setList(fragment.homeItems);
                    fragment.adapter.notifyDataSetChanged();
                }
            });
        }
    }
}
