/*
 * Checks the home screen as a user reaches it on a cold start. home() clears prefs, launches the
 * splash, agrees to the guide, and builds MainActivity from the intent the splash started; every
 * test starts from it. Tests read figures and rows from the home fragment's binding, click the
 * rows, ring, clean bar and drawer items, and read back the intents MainActivity started. Rows are
 * indexed by child position, which counts only laid-out rows, so all five must fit the configured
 * screen size.
 */
package com.seltalix.top.cleaner.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.facebook.common.CommonUtils;
import com.seltalix.fast.cleaner.R;
import com.seltalix.top.cleaner.animal.AnimalAActivity;
import com.seltalix.top.cleaner.appManager.ManagerView;
import com.seltalix.top.cleaner.clean.TopCleanView;
import com.seltalix.top.cleaner.life.TopSe;
import com.seltalix.top.cleaner.load.LoadView;
import com.seltalix.top.cleaner.load.LoadViewTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import app.clean.SystemInfo;
import app.databinding.FragmentTopHomeBinding;
import testing.TestDevice;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MainActivityTest {

    /** Home as a user first reaches it: launcher, guide agreed, MainActivity. */
    public static MainActivity home() {
        TestDevice.reset();
        // Each visit starts as a first run: no stored prefs.
        RuntimeEnvironment.getApplication().getSharedPreferences("top_sp_data", 0).edit().clear().commit();
        // Going through the splash instead of building MainActivity directly follows the same
        // first-run path a user takes.
        LoadView load = LoadViewTest.launch();
        load.binding.agreeCheckBox.setChecked(true);
        load.binding.startButton.performClick();
        // The splash's started intent is passed on, so any extras it set reach MainActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(load).getNextStartedActivity()).setup().get();
        // Idling runs posted work, such as binding the list, before callers read views.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static Intent next(MainActivity main) {
        return shadowOf(main).getNextStartedActivity();
    }

    @Before
    public void setUp() {
        // Storage is marked mounted so the home screen can compute its storage figures from the
        // volume TestDevice prepared.
        TestDevice.storage();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void homeShowsFiguresRowsAndBannerThenBackOpensLauncher() {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        long total = SystemInfo.getTotalRamBytes();
        // A quarter of RAM free means 75% in use, which the ring shows. memoryText shows the used
        // bytes, total − total/4, formatted.
        memory.availMem = total / 4;
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);

        MainActivity main = home();
        FragmentTopHomeBinding home = main.homeFragment.binding;
        // The percent, bar and size text depend on the storage volume set up in setUp.
        assertEquals("60%", home.percentText.getText().toString());
        assertEquals(60, home.cleanProgress.getProgress());
        assertEquals("1.6 MB/3.9 MB", home.sizeText.getText().toString());
        assertEquals(75, home.ringView.progress);
        assertEquals(CommonUtils.formatSize(total - total / 4), home.memoryText.getText().toString());
        // Exactly one banner view is added to the container.
        assertEquals(1, home.bannerContainer.getChildCount());

        // First visit: junk shows a size, the three other features a mark, the manager nothing.
        assertEquals(5, home.recyclerView.getChildCount());
        for (int i = 0; i < 5; i++) {
            View row = home.recyclerView.getChildAt(i);
            TextView badge = row.findViewById(R.id.home_item_badge);
            assertEquals(i == 0 ? View.VISIBLE : View.GONE, badge.getVisibility());
            // The junk badge must match one digit 1–8, a dot, one digit 1–8 and G, for example
            // 3.5G.
            assertEquals(i == 0, badge.getText().toString().matches("[1-8]\\.[1-8]G"));
            assertEquals(i >= 1 && i <= 3 ? View.VISIBLE : View.GONE, row.findViewById(R.id.home_item_mark).getVisibility());
        }

        // Back on home starts a launcher (CATEGORY_HOME) intent and finishes, rather than
        // returning to the splash.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(next(main).hasCategory(Intent.CATEGORY_HOME));
        assertTrue(main.isFinishing());
    }

    @Test
    public void rowsRingAndCleanBarOpenTheirScreens() {
        // Seven targets: the five rows, then the ring and the clean bar. screens[i] and types[i]
        // give the expected activity and topTypeId for target i, where 0 also matches an absent
        // extra.
        Class<?>[] screens = {TopCleanView.class, AnimalAActivity.class, AnimalAActivity.class,
                AnimalAActivity.class, ManagerView.class, AnimalAActivity.class, TopCleanView.class};
        int[] types = {0, 1, 2, 3, 0, 1, 0};
        for (int i = 0; i < screens.length; i++) {
            // A fresh home is built each round, because every click finishes MainActivity.
            MainActivity main = home();
            FragmentTopHomeBinding home = main.homeFragment.binding;
            View target = i < 5 ? home.recyclerView.getChildAt(i) : i == 5 ? home.ringView : home.cleanProgress;
            // Clearing first means the service check below sees only what this click started, not
            // what home() started.
            shadowOf(main.getApplication()).clearStartedServices();
            target.performClick();
            if (i == 0) { // the clean row also keeps the ongoing notification's service going
                assertEquals(TopSe.class.getName(), shadowOf(main.getApplication()).getNextStartedService().getComponent().getClassName());
            }
            Intent opened = next(main);
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            assertEquals(types[i], opened.getIntExtra("topTypeId", 0));
            assertTrue(main.isFinishing());
        }
    }

    @Test
    public void drawerSendsFeedbackSharesAndRates() {
        MainActivity main = home();
        Menu menu = main.binding.navView.getMenu();
        String store = "https://play.google.com/store/apps/details?id=" + main.getPackageName();

        // The feedback item opens a mailto URI with a fixed subject and a body after it.
        menu.performIdentifierAction(R.id.top_b, 0);
        assertTrue(next(main).getDataString().startsWith("mailto:feedback@mail.example?subject=Feedback on Phone Cleaner&body="));

        // Share wraps an ACTION_SEND text, which ends with the web store link, in a chooser.
        menu.performIdentifierAction(R.id.top_c, 0);
        Intent chooser = next(main);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(store));

        // Rate first targets the store app's own scheme with this package's id.
        menu.performIdentifierAction(R.id.top_d, 0);
        assertEquals("com.android.vending://details?id=" + main.getPackageName(), next(main).getDataString());

        // No store app: the web store page opens instead.
        shadowOf(main.getApplication()).checkActivities(true);
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(store)), new ResolveInfo());
        menu.performIdentifierAction(R.id.top_d, 0);
        assertEquals(store, next(main).getDataString());
    }
}
