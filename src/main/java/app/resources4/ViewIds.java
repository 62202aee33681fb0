/*
 * Three view identifiers kept as mutable static ints for lookup in code.
 */
package app.resources4;

public final class ViewIds {
    public static int id01d8 = 0x7f0a01d8;
    public static int id049c = 0x7f0a049c;
    public static int id0646 = 0x7f0a0646;
}
