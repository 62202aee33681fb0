/*
 * Holds one public, mutable static int resource identifier that any code can read or reassign.
 */
package app.metrics;

public final class ThemeAttrIds {
    public static int resourceId = 2130969361;
}
