/*
 * Holds three literal ints in reassignable static fields; none refers to any R class, so the build
 * never updates them.
 */
package app.res;

public final class PluralsIds {
    public static int pluralsA = 2131820545;
    public static int pluralsB = 2131820546;
    public static int pluralsC = 2131820548;
}
