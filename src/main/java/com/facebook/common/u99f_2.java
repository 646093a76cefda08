package com.facebook.common;

import com.seltalix.top.cleaner.bean.TopAdSe;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Small helpers the app calls under this name: readable sizes and the ad switch.
 */
public final class u99f_2 {
    private static final String[] UNITS = {"KB", "MB", "GB", "TB"};

    private u99f_2() {
    }

    /**
     * A readable size in 1024 steps with at most one decimal: 0 -> "0 B", 512 -> "512 B",
     * 1536 -> "1.5 KB", 1048576 -> "1 MB".
     */
    public static String ઔ(long bytes) {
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
    public static boolean Օ(int type) {
        return !new TopAdSe(type).getId().isEmpty();
    }
}
