/*
 * Exercises the junk-cleaning screen using fixtures that write zero-filled files under the shared
 * storage's Android/data folder and MediaStore rows backed by real files. TopCleanView is then
 * opened, and its groups, sizes, selection and clean button are checked. freshStorage runs before
 * each test. It is public static, as are file, media, await and started, so other tests can reuse
 * them. The wait helpers advance the main looper and also sleep in real time, because the
 * nothing-found test expects at least six seconds of wall clock before the screen finishes.
 */
package com.seltalix.top.cleaner.clean;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.seltalix.fast.cleaner.R;
import com.seltalix.top.cleaner.TopApp;
import com.seltalix.top.cleaner.animal.TopClearUpActivity;
import com.seltalix.top.cleaner.home.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAppOpsManager;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Comparator;
import java.util.function.BooleanSupplier;

import app.clean.PrefsHelper;
import app.pelnevan.BannerAds;
import app.ui.MediaStoreConstants;
import testing.TestDevice;

@RunWith(RobolectricTestRunner.class)
public class TopCleanViewTest {
    /**
     * Root for per-package folders; relative paths given to file() resolve under it.
     */
    public static final File DATA = new File(MediaStoreConstants.externalStoragePath, "Android/data");

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    @Before
    public void setUp() throws Exception {
        freshStorage();
    }

    /** Cleared statics, storage, an empty Android/data and a clean just now (no generated junk). */
    public static void freshStorage() throws Exception {
        TestDevice.reset();
        TestDevice.storage();
        // The walk is sorted in reverse so children are deleted before their parent folders, since
        // File.delete fails on a non-empty directory.
        if (DATA.exists()) {
            Files.walk(DATA.toPath()).sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        }
        // Wall-clock milliseconds, stored under the key the screen's last-clean check reads.
        PrefsHelper.putPref("top_clean_ue_time", System.currentTimeMillis());
    }

    public static File file(String path, int size) throws Exception {
        // A null parent makes File use the path alone, so absolute paths ignore DATA. For example,
        // "com.example.kept/files/k.txt" becomes DATA/com.example.kept/files/k.txt.
        File f = new File(path.startsWith("/") ? null : DATA, path);
        f.getParentFile().mkdirs();
        // Writes size zero bytes, so the file length equals size exactly, which the size
        // assertions depend on.
        return Files.write(f.toPath(), new byte[size]).toFile();
    }

    /** A MediaStore files row and its file. */
    public static File media(String name, String mime, int size) throws Exception {
        ContentResolver r = app().getContentResolver();
        ContentValues v = new ContentValues();
        v.put("_display_name", name);
        v.put("mime_type", mime);
        v.put("_size", size);
        // Inserts the row, then reads back its _data path and writes a real file there, so a later
        // delete can be seen on disk.
        try (Cursor c = r.query(r.insert(MediaStoreConstants.filesUri, v), new String[]{"_data"}, null, null, null)) {
            c.moveToFirst();
            return file(c.getString(0), size);
        }
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        // Gives up after 1000 rounds, each 20 ms of looper time plus a 20 ms sleep. A stuck wait
        // therefore fails after at least 20 real seconds instead of hanging.
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue("timed out", i < 1000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    static View row(RecyclerView list, int position) {
        // 50 ms of looper time lets RecyclerView lay out after a click or data change, before the
        // holder is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The next intent the activity started, after checking which screen it opens. */
    public static Intent started(Activity a, Class<?> screen) {
        // Consumes the next started intent, so calls must follow the order in which the screens
        // were started.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void homeRowScansSelectsAndCleans() throws Exception {
        TestDevice.installApp("com.example.kept", 0);
        // Two getParentFile calls turn the file into its package folder, and that folder is the
        // item name the groups list.
        File kept = file("com.example.kept/files/k.txt", 300).getParentFile().getParentFile();
        // com.example.gone is not installed. The empty files folder added below leaves its size at
        // 200.
        File gone = file("com.example.gone/cache/g.txt", 200).getParentFile().getParentFile();
        new File(gone, "files").mkdir();
        File ad = media("ad_cache.bin", "application/octet-stream", 600);
        File apk = media("old.apk", "application/vnd.android.package-archive", 2000);

        TopApp.homeBanner = new BannerAds.BannerBuilder(app(), 2).build();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Row 0 of the home list starts TopCleanView, and that intent is passed on to build the
        // screen.
        row(main.homeFragment.binding.recyclerView, 0).performClick();
        TopCleanView view = Robolectric.buildActivity(TopCleanView.class, started(main, TopCleanView.class)).setup().get();
        // A non-empty tip text marks the scan as finished.
        await(() -> view.binding.tipText.length() > 0);

        // Expected group order: installed app data, ad cache, apk, then the uninstalled package's
        // folder, each holding one item.
        String[] names = {"com.example.kept", ad.getName(), apk.getName(), "com.example.gone"};
        long[] sizes = {300, 600, 2000, 200};
        assertEquals(4, view.groups.size());
        for (int i = 0; i < 4; i++) {
            assertEquals(names[i], view.groups.get(i).items.get(0).getName());
            assertEquals(1, view.groups.get(i).items.size());
            assertEquals(sizes[i], view.groups.get(i).size);
        }
        // 300 + 600 + 2000 + 200 = 3100 bytes, shown as 3 KB.
        assertEquals("3 KB", view.sizeText.getText().toString());

        // The first click expands group 2, the apk. Clicking its only file's mark unchecks it,
        // leaving 3100 − 2000 = 1100 bytes selected, shown as 1.1 KB.
        row(view.binding.recyclerView, 2).performClick();
        RecyclerView files = row(view.binding.recyclerView, 2).findViewById(R.id.mRecyclerView);
        row(files, 0).findViewById(R.id.top_iv_select).performClick();
        assertEquals(1100, view.selectedSize);
        assertEquals("Clean 1.1 KB", view.binding.cleanButton.getText().toString());
        assertEquals(0, view.groups.get(2).scannedSize);

        view.binding.cleanButton.performClick();
        // Only checked items are deleted: both package folders and the ad file go, while the
        // unchecked apk stays.
        assertFalse(kept.exists() || gone.exists() || ad.exists());
        assertTrue(apk.exists());
        // The result screen receives the cleaned size as a formatted string extra.
        assertEquals("1.1 KB", started(view, TopClearUpActivity.class).getStringExtra("topCleanSize"));
    }

    @Test
    public void nothingFoundPassesFourCategoriesAndOpensResultWithoutSize() throws Exception {
        long start = System.currentTimeMillis();
        // With nothing on storage the screen still steps through four categories of at least 1.5
        // seconds each, then finishes on its own.
        TopCleanView view = Robolectric.buildActivity(TopCleanView.class).setup().get();
        await(view::isFinishing);
        assertTrue(System.currentTimeMillis() - start >= 4 * 1500);
        assertEquals("0 B", view.sizeText.getText().toString());
        // When nothing is found the extra is left out altogether rather than passed as "0 B".
        assertFalse(started(view, TopClearUpActivity.class).hasExtra("topCleanSize"));
    }

    @Test
    public void missingPermissionIsAskedThenResultScansAndBackGoesHome() throws Exception {
        TestDevice.installApp("com.example.kept", 0);
        // com.example.kept is installed but has no folder, so only gone's file is found and it
        // forms group 0.
        file("com.example.gone/g.txt", 200);
        Application app = app();
        ShadowAppOpsManager ops = shadowOf(app.getSystemService(AppOpsManager.class));
        String op = AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, pkg = app.getPackageName();
        int uid = app.getApplicationInfo().uid;
        // MODE_IGNORED for the all-files op makes the screen request access instead of scanning,
        // so groups stays null.
        ops.setMode(op, uid, pkg, AppOpsManager.MODE_IGNORED);

        TopCleanView view = Robolectric.buildActivity(TopCleanView.class).setup().get();
        ShadowActivity.IntentForResult ask = shadowOf(view).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, ask.intent.getAction());
        assertEquals("package:" + pkg, ask.intent.getDataString());
        assertNull(view.groups);

        // Access is granted before the result is delivered, so the rescan it triggers can read
        // storage.
        ops.setMode(op, uid, pkg, AppOpsManager.MODE_ALLOWED);
        shadowOf(view).receiveResult(ask.intent, Activity.RESULT_OK, null);
        await(() -> view.binding.tipText.length() > 0);
        assertEquals("com.example.gone", view.groups.get(0).items.get(0).getName());

        view.findViewById(R.id.back_iv).performClick();
        started(view, MainActivity.class);
        assertTrue(view.isFinishing());
    }

    @Test
    public void deleteRemovesNestedAndEmptyFolders() throws Exception {
        // Built without setup, so no scan starts and deleteRecursively is called directly.
        TopCleanView view = Robolectric.buildActivity(TopCleanView.class).get();
        File root = file("x/a/b/f.txt", 10).getParentFile().getParentFile().getParentFile();
        // An empty sibling folder checks that empty directories are removed along with full ones.
        new File(root, "a/empty").mkdirs();
        File other = file("y.txt", 1);
        // Returns true once the tree is gone. A second call on the now-missing root returns false,
        // and a call on a plain file returns false and leaves the file in place.
        assertTrue(view.deleteRecursively(root));
        assertFalse(root.exists());
        assertFalse(view.deleteRecursively(root) || view.deleteRecursively(other));
        assertTrue(other.exists());
    }
}
