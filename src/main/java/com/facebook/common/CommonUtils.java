package com.facebook.common;

import com.seltalix.top.cleaner.bean.TopAdSe;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Small helpers: readable sizes and the ad switch.
 */
public final class CommonUtils {
    private static final String[] UNITS = {"KB", "MB", "GB", "TB"};

    private CommonUtils() {
    }

    /**
     * A readable size in 1024 steps with at most one decimal: 0 -> "0 B", 512 -> "512 B",
     * 1536 -> "1.5 KB", 1048576 -> "1 MB".
     */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        double value = bytes;
        int unit = -1;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.US)).format(value) + " " + UNITS[unit];
    }

    /**
     * Whether ads of this type may load: only types that have an ad unit id.
     */
    public static boolean hasAdUnit(int type) {
        return !new TopAdSe(type).getId().isEmpty();
    }
}
