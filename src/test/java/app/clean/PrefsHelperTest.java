/*
 * Checks the preference helper's round trip: each of the five value kinds it accepts (String,
 * Integer, Long, Float, Boolean) comes back equal after a put, a missing key yields the caller's
 * default, and a Double is refused on both write and read.
 */
package app.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefsHelperTest {

    @Test
    public void keepsEachSupportedTypeAndIgnoresOthers() {
        // Each default has the same boxed type as its value, since a default of an unsupported
        // type reads back as null.
        Object[] values = {"text", 3, 4L, 1.5f, true};
        Object[] defaults = {"", 0, 0L, 0f, false};
        for (int i = 0; i < values.length; i++) {
            PrefsHelper.putPref("key" + i, values[i]);
            assertEquals(values[i], PrefsHelper.getPref("key" + i, defaults[i]));
        }
        // A missing key gives the default; a type it does not know is neither stored nor read.
        assertEquals(7, PrefsHelper.getPref("none", 7));
        PrefsHelper.putPref("double", 2.0);
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("top_sp_data", 0).contains("double"));
        assertNull(PrefsHelper.getPref("double", 1.0));
    }
}
