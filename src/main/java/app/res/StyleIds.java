/*
 * Lists six literal ints and one value read from R.plurals, not from a style class, set when the
 * class first initializes.
 */
package app.res;

public final class StyleIds {
    public static int styleA = 2131886080;
    public static int styleB = 2131886081;
    public static int styleC = 2131886082;
    public static int styleD = 2131886083;
    public static int styleE = 2131886085;
    public static int styleF = 2131886086;
    /**
     * This holds a plurals id, so it belongs in a quantity-string lookup, not a style lookup.
     */
    public static int dealMessageDays = com.bp.bpmenz.R.plurals.dealMessageDays;
}
