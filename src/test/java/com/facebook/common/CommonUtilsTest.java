/*
 * Checks that formatSize steps by 1024 and shows at most one decimal: 1536 is 1.5 KB, and 2^50
 * stays 1024 TB because TB is the last unit.
 */
package com.facebook.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CommonUtilsTest {

    @Test
    public void sizesReadIn1024StepsWithOneDecimal() {
        long[] bytes = {0, 1023, 1024, 1536, 1048576, 2684354560L, 1L << 50};
        String[] text = {"0 B", "1023 B", "1 KB", "1.5 KB", "1 MB", "2.5 GB", "1024 TB"};
        for (int i = 0; i < bytes.length; i++) {
            assertEquals(text[i], CommonUtils.formatSize(bytes[i]));
        }
    }
}
