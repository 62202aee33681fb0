/*
 * Holds one literal int and one value read from the app's R.attr class rather than an array class,
 * set when the class first initializes.
 */
package app.res;

public final class ArrayIds {
    public static int arrayA = 2130969873;
    public static int segmentStyle = com.bp.bpmenz.R.attr.segmentStyle;
}
