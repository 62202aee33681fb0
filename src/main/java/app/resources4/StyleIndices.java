/*
 * Static attribute-id arrays of two and three entries, with int fields valued 0 to 2; fields
 * without an initializer default to 0.
 */
package app.resources4;

public final class StyleIndices {
    public static int nameIdTagNameIndex;
    public static int nameIdTagIdIndex = 1;
    public static int nameIdTagTagIndex = 2;
    public static int nameTagNameIndex;
    public static int nameTagTagIndex = 1;
    public static int[] nameTagAttrs = {0x1010003, 0x10100d1};
    public static int[] nameIdTagAttrs = {0x1010003, 0x10100d0, 0x10100d1};
}
