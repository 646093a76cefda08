/*
 * Holds a fixed array of five resource attribute ids in one static field.
 */
package app.ui;

public final class ThemeAttrs
{
    public static final int[] themeAttrIds;
    
    static {
        themeAttrIds = new int[] { 2130969190, 2130969298, 2130969299, 2130969300, 2130969335 };
    }
}
