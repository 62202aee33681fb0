/*
 * Holds two integer ids, one literal and one read from R.style.
 */
package app.res;

public final class DimenIds2 {
    public static int DIMEN_2132082696 = 2132082696;
    public static int noteDialogTheme = com.bp.bpmenz.R.style.noteDialogTheme;
}
