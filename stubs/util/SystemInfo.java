// Stand-in for the media player's device-info constants.
package util;

import android.os.Build;

public final class SystemInfo {
    public static final int SDK_VERSION = Build.VERSION.SDK_INT;

    private SystemInfo() {
    }
}
