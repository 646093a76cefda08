/*
 * Runs JunkScanner against shared test storage under Robolectric. Each test starts from
 * TopCleanViewTest.freshStorage so that files from one test cannot leak into another. Files and
 * media rows come from TopCleanViewTest's file and media helpers, installed apps come from
 * TestDevice.installApp, and results are checked as lists of CaBean.
 */
package app.clean;

import static com.seltalix.top.cleaner.clean.TopCleanViewTest.file;
import static com.seltalix.top.cleaner.clean.TopCleanViewTest.media;
import static org.junit.Assert.*;

import android.content.pm.ApplicationInfo;

import com.seltalix.top.cleaner.bean.CaBean;
import com.seltalix.top.cleaner.clean.TopCleanViewTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

import testing.TestDevice;

@RunWith(RobolectricTestRunner.class)
public class JunkScannerTest {
    /**
     * MIME types given to the media rows: a generic binary type for junk candidates and the
     * package archive type for APKs.
     */
    static final String BIN = "application/octet-stream", APK = "application/vnd.android.package-archive";

    @Before
    public void setUp() throws Exception {
        TopCleanViewTest.freshStorage();
    }

    /**
     * Fails unless the list holds exactly one entry, then returns that entry.
     */
    static CaBean only(List<CaBean> list) {
        assertEquals(1, list.size());
        return list.get(0);
    }

    @Test
    public void installedAppsFoldersAreLeftoversTheRestOrphans() throws Exception {
        TestDevice.installApp("com.example.kept", 0);
        List<ApplicationInfo> apps = InstalledApps.getInstalledApps(RuntimeEnvironment.getApplication());
        assertEquals(1, apps.size());
        // With no folders created yet, both scans come back empty.
        assertTrue(JunkScanner.findLeftoverData(apps).isEmpty());
        assertTrue(JunkScanner.findOrphanAndroidData(apps).isEmpty());

        // The kept package's folder counts as leftover data and the gone package's folder as an
        // orphan. The orphan's size of 20 comes from a file two levels down, so folders are sized
        // recursively.
        file("com.example.kept/a.txt", 10);
        file("com.example.gone/b/c.txt", 20);
        assertEquals("com.example.kept", only(JunkScanner.findLeftoverData(apps)).getName());
        CaBean orphan = only(JunkScanner.findOrphanAndroidData(apps));
        assertEquals("com.example.gone", orphan.getName());
        assertEquals(20, orphan.getSize());
    }

    @Test
    public void mediaRowsCountWhenBigEnoughPresentAndPermitted() throws Exception {
        // Size thresholds: junk files count above 500 bytes (501 is in, 500 is out) and APKs above
        // 1000 (1001 is in, 1000 is out). ad_gone.bin is deleted after its row is made, and it is
        // not returned.
        File ad = media("ad_big.bin", BIN, 501);
        media("ad_small.bin", BIN, 500);
        media("ad_gone.bin", BIN, 700).delete();
        File apk = media("big.apk", APK, 1001);
        media("small.apk", APK, 1000);
        assertEquals(ad, only(JunkScanner.scanJunkFiles(true)).getFile());
        assertEquals(apk, only(JunkScanner.scanApkFiles()).getFile());
        // The flag gates the media rows: false leaves them out, and with no clean time stored
        // nothing else is added.
        assertTrue(JunkScanner.scanJunkFiles(false).isEmpty());

        // over 10 minutes after the last clean, generated entries join
        PrefsHelper.putPref("top_clean_ue_time", System.currentTimeMillis() - 11 * 60_000L);
        // With the stored clean time 11 minutes back, the count is checked only within the range
        // 15 to 24. The first entry has a null file, so a generated entry comes first.
        List<CaBean> junk = JunkScanner.scanJunkFiles(false);
        assertTrue(junk.size() >= 15 && junk.size() <= 24);
        assertNull(junk.get(0).getFile());
    }
}
