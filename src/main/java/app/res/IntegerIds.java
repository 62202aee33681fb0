/*
 * Holds three literal ints and two values read from the app's R classes: one from R.font and one
 * from R.integer.
 */
package app.res;

public final class IntegerIds {
    public static int integerA = 2131296266;
    public static int integerB = 2131296267;
    public static int integerC = 2131296268;
    public static int spanFont = com.bp.bpmenz.R.font.span_font;
    /**
     * pinLength holds the id of an integer resource, not the length itself; a Resources getInteger
     * call turns it into the number.
     */
    public static int pinLength = com.bp.bpmenz.R.integer.pinLength;
}
