/*
 * Exposes three consecutive integer ids, each a mutable static field.
 */
package app.res;

public final class StyleIds2 {
    public static int STYLE_2132213760 = 2132213760;
    public static int STYLE_2132213761 = 2132213761;
    public static int STYLE_2132213762 = 2132213762;
}
