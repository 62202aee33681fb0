package app.ids.extra;

/**
 * Holds a single integer ID. The field is static and not final, so a reassignment anywhere is seen
 * by every later reader.
 */
public final class ExtraIds {
    public static int extraIdA = 2131363394;
}
