/*
 * Holds six animator resource identifiers as mutable static ints, one per field, for lookup by
 * name in code.
 */
package app.resources4;

public final class AnimatorIds {
    public static int animator0003 = 0x7f020003;
    public static int animator0004 = 0x7f020004;
    public static int animator0005 = 0x7f020005;
    public static int animator0006 = 0x7f020006;
    public static int animator0007 = 0x7f020007;
    public static int animator0008 = 0x7f020008;
}
