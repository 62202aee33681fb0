package app.res;

/**
 * Holds one layout ID as a static int that can be reassigned.
 */
public final class LayoutIds {
    public static int layoutA = 2131427411;
}
