package top.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.seltalix.top.cleaner.home.MainActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.clean.PrefsHelper;
import testing.TestDevice;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private static String badges(HomeFragment home) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            out.append(home.homeItems.get(i).log.replaceAll("[1-8]\\.[1-8]G", "size")).append(';');
        }
        return out.toString();
    }

    @Test
    public void badgesFollowStoredTypeAndUseTimes() {
        TestDevice.storage();
        // No type stored and no feature used: all four flagged, junk with a size, type 0 stored.
        HomeFragment home = MainActivityTest.home().homeFragment;
        assertEquals("size;-1;-1;-1;;", badges(home));
        assertEquals(0, PrefsHelper.getPref("top_Home_type", -1));

        // No type stored, a feature used just now: no badges.
        PrefsHelper.putPref("top_Home_type", -1);
        PrefsHelper.putPref("top_fun_use_time", System.currentTimeMillis());
        home.updateHomeItems();
        assertEquals(";;;;;", badges(home));

        // A stored type, only cleaning done lately: the other three flagged, one of them stored.
        PrefsHelper.putPref("top_Home_type", 2);
        PrefsHelper.putPref("top_fun_use_time", 0L);
        PrefsHelper.putPref("topLastClean", System.currentTimeMillis());
        home.updateHomeItems();
        assertEquals(";-1;-1;-1;;", badges(home));
        int stored = (int) PrefsHelper.getPref("top_Home_type", -1);
        assertTrue(stored >= 1 && stored <= 3);

        // A stored type, every feature used lately: no badges, the stored type kept.
        for (String used : new String[]{"topLastBoostTime", "topLastBatteryTime", "topLastCpuTime"}) {
            PrefsHelper.putPref(used, System.currentTimeMillis());
        }
        home.updateHomeItems();
        assertEquals(";;;;;", badges(home));
        assertEquals(stored, PrefsHelper.getPref("top_Home_type", -1));
    }
}
