/*
 * Stores fixed integer tables and integer positions into them, with no methods and no behavior
 * beyond static initialization. A lookup pairs a table with a position field from the same
 * numbered family, so styleable_130[styleable_130_index47] yields 2130969539. Every member is
 * public, static and non-final. All values are therefore assigned once when the class is
 * initialized and stay as written unless some other code assigns to them. Only some tables have
 * position fields, and a table's fields need not cover all of its positions.
 */
package app.resources2;

// Styleable tables: each int[] holds attribute resource ids; the int fields are
// positions of single attributes inside the table named in their prefix.
public final class ResourceIds {
    /**
     * styleable_29 holds 42 entries at positions 0 to 41, so this field selects its seventeenth
     * value: styleable_29[16] is 2130968784. The field is not final, so it is not a compile-time
     * constant. The compiler cannot inline it, each read fetches the current value, and it cannot
     * serve as a switch case label.
     */
    public static int styleable_29_index16 = 16;
    /**
     * A static int field with no initializer gets the default 0 during class initialization.
     * styleable_49[styleable_49_index0] therefore reads the first entry, 16842766, exactly as an
     * explicit = 0 would. Every index0 field in this class relies on that default.
     */
    public static int styleable_49_index0;
    /**
     * styleable_74 has 22 entries, so its valid positions run from 0 to 21; position 2 holds
     * 16843192.
     */
    public static int styleable_74_index2 = 2;
    /**
     * styleable_78 has 13 entries, which makes 12 its highest valid position; styleable_78[12] is
     * 2130969713, the last value in that table.
     */
    public static int styleable_78_index12 = 12;
    /**
     * Position 12 of the 16-entry styleable_128 holds 2130969104. The fields for this table name
     * positions 0 to 10, 12 and 14, so positions 11, 13 and 15 have no field here.
     */
    public static int styleable_128_index12 = 12;
    /**
     * styleable_130 is the longest table with position fields in this class, with 67 entries at
     * positions 0 to 66; position 47 holds 2130969539. Its fields name every position except 57
     * and 58.
     */
    public static int styleable_130_index47 = 47;
    /**
     * The declarations interleave the families instead of grouping each table's fields together.
     * The order has no effect, because every initializer is a literal and none reads another
     * field.
     */
    public static int styleable_29_index17 = 17;
    public static int styleable_49_index1 = 1;
    public static int styleable_74_index3 = 3;
    public static int styleable_128_index14 = 14;
    public static int styleable_130_index48 = 48;
    public static int styleable_29_index18 = 18;
    public static int styleable_49_index2 = 2;
    public static int styleable_74_index4 = 4;
    /**
     * Defaults to 0 and selects 16843015, the first of styleable_79's 11 entries.
     */
    public static int styleable_79_index0;
    public static int styleable_130_index49 = 49;
    public static int styleable_29_index19 = 19;
    public static int styleable_49_index3 = 3;
    public static int styleable_74_index5 = 5;
    public static int styleable_79_index1 = 1;
    /**
     * styleable_129 holds a single value, so 0, this field's default, is its only valid position
     * and selects 2130969821. Any other index into that table throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int styleable_129_index0;
    public static int styleable_130_index50 = 50;
    public static int styleable_29_index20 = 20;
    public static int styleable_49_index4 = 4;
    public static int styleable_74_index6 = 6;
    public static int styleable_79_index2 = 2;
    /**
     * The default 0 selects 2130968687, the only entry of the one-element styleable_112.
     */
    public static int styleable_112_index0;
    public static int styleable_130_index51 = 51;
    public static int styleable_29_index21 = 21;
    public static int styleable_49_index5 = 5;
    public static int styleable_74_index7 = 7;
    public static int styleable_79_index3 = 3;
    /**
     * The default 0 selects 16842766, the first of styleable_130's 67 entries.
     */
    public static int styleable_130_index0;
    public static int styleable_130_index52 = 52;
    public static int styleable_29_index22 = 22;
    public static int styleable_49_index6 = 6;
    public static int styleable_74_index8 = 8;
    public static int styleable_79_index4 = 4;
    public static int styleable_130_index1 = 1;
    public static int styleable_130_index53 = 53;
    public static int styleable_29_index23 = 23;
    public static int styleable_49_index7 = 7;
    public static int styleable_74_index9 = 9;
    /**
     * Position 6 of styleable_79 holds 2130968760. The fields for that table name positions 0 to 4
     * and 6 to 10, which leaves position 5 without a name.
     */
    public static int styleable_79_index6 = 6;
    public static int styleable_114_index0;
    public static int styleable_130_index2 = 2;
    public static int styleable_130_index54 = 54;
    public static int styleable_29_index24 = 24;
    public static int styleable_49_index8 = 8;
    public static int styleable_74_index10 = 10;
    public static int styleable_79_index7 = 7;
    public static int styleable_114_index1 = 1;
    public static int styleable_130_index3 = 3;
    public static int styleable_130_index55 = 55;
    /**
     * The default 0 selects 16843039, the first of styleable_24's 22 entries; the fields in this
     * family name positions 0 through 20.
     */
    public static int styleable_24_index0;
    public static int styleable_29_index25 = 25;
    public static int styleable_49_index9 = 9;
    public static int styleable_74_index11 = 11;
    public static int styleable_79_index8 = 8;
    public static int styleable_114_index2 = 2;
    public static int styleable_130_index4 = 4;
    public static int styleable_130_index56 = 56;
    public static int styleable_24_index1 = 1;
    public static int styleable_29_index26 = 26;
    public static int styleable_49_index10 = 10;
    public static int styleable_74_index12 = 12;
    public static int styleable_79_index9 = 9;
    public static int styleable_114_index3 = 3;
    public static int styleable_130_index5 = 5;
    /**
     * Position 59 of styleable_130 holds 2130969695, the first named position after the unnamed 57
     * and 58.
     */
    public static int styleable_130_index59 = 59;
    public static int styleable_24_index2 = 2;
    public static int styleable_29_index27 = 27;
    public static int styleable_49_index11 = 11;
    public static int styleable_74_index13 = 13;
    public static int styleable_79_index10 = 10;
    public static int styleable_114_index4 = 4;
    public static int styleable_130_index6 = 6;
    public static int styleable_130_index60 = 60;
    public static int styleable_24_index3 = 3;
    public static int styleable_29_index28 = 28;
    public static int styleable_49_index12 = 12;
    public static int styleable_74_index14 = 14;
    public static int styleable_114_index5 = 5;
    public static int styleable_130_index7 = 7;
    public static int styleable_130_index61 = 61;
    public static int styleable_24_index4 = 4;
    public static int styleable_29_index29 = 29;
    /**
     * styleable_49 has 17 entries; position 15 holds 2130969656. The next field, position 16,
     * names its last value, 2130969920, and positions 13 and 14 have no field here.
     */
    public static int styleable_49_index15 = 15;
    public static int styleable_74_index15 = 15;
    public static int styleable_114_index6 = 6;
    public static int styleable_130_index8 = 8;
    public static int styleable_130_index62 = 62;
    public static int styleable_24_index5 = 5;
    public static int styleable_29_index30 = 30;
    public static int styleable_49_index16 = 16;
    public static int styleable_74_index16 = 16;
    public static int styleable_114_index7 = 7;
    public static int styleable_130_index9 = 9;
    public static int styleable_130_index63 = 63;
    public static int styleable_24_index6 = 6;
    public static int styleable_29_index31 = 31;
    /**
     * Position 19 of styleable_74 holds 2130969712. This table's fields name positions 0 to 16 and
     * 19 to 21, so 17 and 18 have no field.
     */
    public static int styleable_74_index19 = 19;
    /**
     * The default 0 selects 2130968732, the first of styleable_82's two entries;
     * styleable_82_index1 names the other.
     */
    public static int styleable_82_index0;
    public static int styleable_114_index8 = 8;
    public static int styleable_130_index10 = 10;
    public static int styleable_130_index64 = 64;
    public static int styleable_24_index7 = 7;
    public static int styleable_29_index32 = 32;
    /**
     * The default 0 selects the single value of styleable_50, 2130968680, which is also the first
     * value of styleable_48. The two arrays are still separate objects with their own lengths.
     */
    public static int styleable_50_index0;
    public static int styleable_74_index20 = 20;
    public static int styleable_82_index1 = 1;
    public static int styleable_114_index9 = 9;
    public static int styleable_130_index11 = 11;
    public static int styleable_130_index65 = 65;
    public static int styleable_24_index8 = 8;
    public static int styleable_29_index33 = 33;
    public static int styleable_74_index21 = 21;
    public static int styleable_130_index12 = 12;
    public static int styleable_130_index66 = 66;
    public static int styleable_24_index9 = 9;
    public static int styleable_29_index34 = 34;
    /**
     * styleable_83 has exactly two entries, 2130969637 at position 0 and 2130969645 at position 1,
     * and both are named in this family.
     */
    public static int styleable_83_index0;
    public static int styleable_130_index13 = 13;
    public static int styleable_24_index10 = 10;
    public static int styleable_29_index35 = 35;
    public static int styleable_75_index0;
    public static int styleable_83_index1 = 1;
    public static int styleable_130_index14 = 14;
    /**
     * The default 0 selects 16842804 in the three-entry styleable_131; positions 1 and 2 follow in
     * later declarations of this family.
     */
    public static int styleable_131_index0;
    public static int styleable_24_index11 = 11;
    public static int styleable_29_index36 = 36;
    public static int styleable_75_index1 = 1;
    public static int styleable_130_index15 = 15;
    public static int styleable_131_index1 = 1;
    public static int styleable_24_index12 = 12;
    public static int styleable_29_index37 = 37;
    public static int styleable_54_index0;
    public static int styleable_75_index2 = 2;
    public static int styleable_118_index0;
    public static int styleable_130_index16 = 16;
    public static int styleable_131_index2 = 2;
    public static int styleable_24_index13 = 13;
    /**
     * Position 39 of styleable_29 holds 2130969656. Fields for this table run from 0 to 41, with
     * no field for position 38.
     */
    public static int styleable_29_index39 = 39;
    public static int styleable_54_index1 = 1;
    public static int styleable_85_index0;
    public static int styleable_118_index1 = 1;
    public static int styleable_130_index17 = 17;
    public static int styleable_24_index14 = 14;
    public static int styleable_29_index40 = 40;
    public static int styleable_54_index2 = 2;
    /**
     * styleable_76 has 10 entries, and its fields start at position 1, which holds 2130968935; no
     * field names position 0 or 5 of that table.
     */
    public static int styleable_76_index1 = 1;
    public static int styleable_85_index1 = 1;
    public static int styleable_118_index2 = 2;
    public static int styleable_130_index18 = 18;
    public static int styleable_24_index15 = 15;
    public static int styleable_29_index41 = 41;
    public static int styleable_76_index2 = 2;
    public static int styleable_85_index2 = 2;
    public static int styleable_118_index3 = 3;
    public static int styleable_130_index19 = 19;
    public static int styleable_24_index16 = 16;
    public static int styleable_76_index3 = 3;
    public static int styleable_118_index4 = 4;
    public static int styleable_130_index20 = 20;
    public static int styleable_24_index17 = 17;
    public static int styleable_76_index4 = 4;
    public static int styleable_86_index0;
    public static int styleable_118_index5 = 5;
    public static int styleable_130_index21 = 21;
    public static int styleable_24_index18 = 18;
    public static int styleable_76_index6 = 6;
    public static int styleable_86_index1 = 1;
    public static int styleable_118_index6 = 6;
    public static int styleable_130_index22 = 22;
    public static int styleable_24_index19 = 19;
    /**
     * The default 0 selects 2130968810 in the two-entry styleable_32.
     */
    public static int styleable_32_index0;
    public static int styleable_76_index7 = 7;
    public static int styleable_86_index2 = 2;
    public static int styleable_118_index7 = 7;
    public static int styleable_130_index23 = 23;
    public static int styleable_24_index20 = 20;
    public static int styleable_32_index1 = 1;
    public static int styleable_76_index8 = 8;
    public static int styleable_118_index8 = 8;
    public static int styleable_130_index24 = 24;
    public static int styleable_76_index9 = 9;
    public static int styleable_118_index9 = 9;
    public static int styleable_130_index25 = 25;
    /**
     * The default 0 selects 2130968811, the first of the three entries in styleable_33, all of
     * which have fields.
     */
    public static int styleable_33_index0;
    public static int styleable_130_index26 = 26;
    public static int styleable_33_index1 = 1;
    public static int styleable_77_index0;
    public static int styleable_130_index27 = 27;
    /**
     * This is the only field for styleable_27, a 13-entry table, and position 3 holds 2130968742.
     */
    public static int styleable_27_index3 = 3;
    public static int styleable_33_index2 = 2;
    public static int styleable_77_index1 = 1;
    public static int styleable_130_index28 = 28;
    public static int styleable_77_index2 = 2;
    public static int styleable_130_index29 = 29;
    public static int styleable_77_index3 = 3;
    public static int styleable_130_index30 = 30;
    /**
     * The default 0 selects 16842804, the first of styleable_29's 42 entries.
     */
    public static int styleable_29_index0;
    public static int styleable_77_index4 = 4;
    public static int styleable_130_index31 = 31;
    /**
     * The default 0 selects 16842964 in styleable_11, whose eight positions 0 to 7 are all named
     * by fields in this family.
     */
    public static int styleable_11_index0;
    public static int styleable_29_index1 = 1;
    public static int styleable_77_index5 = 5;
    public static int styleable_130_index32 = 32;
    public static int styleable_11_index1 = 1;
    public static int styleable_29_index2 = 2;
    public static int styleable_77_index6 = 6;
    public static int styleable_130_index33 = 33;
    public static int styleable_11_index2 = 2;
    public static int styleable_29_index3 = 3;
    public static int styleable_77_index7 = 7;
    public static int styleable_130_index34 = 34;
    public static int styleable_11_index3 = 3;
    public static int styleable_29_index4 = 4;
    public static int styleable_77_index8 = 8;
    public static int styleable_130_index35 = 35;
    public static int styleable_11_index4 = 4;
    public static int styleable_29_index5 = 5;
    public static int styleable_77_index9 = 9;
    /**
     * The default 0 selects 16842901, the first of styleable_128's 16 entries.
     */
    public static int styleable_128_index0;
    public static int styleable_130_index36 = 36;
    public static int styleable_11_index5 = 5;
    public static int styleable_29_index6 = 6;
    public static int styleable_128_index1 = 1;
    public static int styleable_130_index37 = 37;
    public static int styleable_11_index6 = 6;
    public static int styleable_29_index7 = 7;
    /**
     * The default 0 selects 16843296 in the six-entry styleable_73, whose positions 0 to 5 all
     * have fields.
     */
    public static int styleable_73_index0;
    public static int styleable_78_index0;
    public static int styleable_128_index2 = 2;
    public static int styleable_130_index38 = 38;
    public static int styleable_11_index7 = 7;
    public static int styleable_29_index8 = 8;
    public static int styleable_73_index1 = 1;
    public static int styleable_78_index1 = 1;
    public static int styleable_128_index3 = 3;
    public static int styleable_130_index39 = 39;
    public static int styleable_29_index9 = 9;
    public static int styleable_73_index2 = 2;
    public static int styleable_78_index2 = 2;
    public static int styleable_128_index4 = 4;
    public static int styleable_130_index40 = 40;
    public static int styleable_29_index10 = 10;
    public static int styleable_73_index3 = 3;
    public static int styleable_78_index3 = 3;
    public static int styleable_128_index5 = 5;
    public static int styleable_130_index41 = 41;
    /**
     * The default 0 selects 2130969326 in the three-entry styleable_13.
     */
    public static int styleable_13_index0;
    public static int styleable_29_index11 = 11;
    public static int styleable_73_index4 = 4;
    public static int styleable_78_index4 = 4;
    public static int styleable_128_index6 = 6;
    public static int styleable_130_index42 = 42;
    public static int styleable_13_index1 = 1;
    public static int styleable_29_index12 = 12;
    public static int styleable_73_index5 = 5;
    public static int styleable_78_index5 = 5;
    public static int styleable_128_index7 = 7;
    public static int styleable_130_index43 = 43;
    public static int styleable_13_index2 = 2;
    public static int styleable_29_index13 = 13;
    /**
     * The default 0 selects 2130968680 in styleable_48, which has two entries.
     */
    public static int styleable_48_index0;
    public static int styleable_78_index6 = 6;
    public static int styleable_128_index8 = 8;
    public static int styleable_130_index44 = 44;
    public static int styleable_29_index14 = 14;
    public static int styleable_48_index1 = 1;
    public static int styleable_74_index0;
    public static int styleable_78_index7 = 7;
    /**
     * The default 0 selects 2130969413, the sole value of styleable_107. The same value appears at
     * position 1 of styleable_33, a separate array.
     */
    public static int styleable_107_index0;
    public static int styleable_128_index9 = 9;
    public static int styleable_130_index45 = 45;
    public static int styleable_29_index15 = 15;
    public static int styleable_74_index1 = 1;
    /**
     * Position 11 of styleable_78 holds 2130969712. The fields for this table name positions 0 to
     * 7, 11 and 12, so 8 to 10 have no field.
     */
    public static int styleable_78_index11 = 11;
    public static int styleable_128_index10 = 10;
    public static int styleable_130_index46 = 46;

    /**
     * Trailing brackets on the name, as in int styleable_1[], give the same type as int[]
     * styleable_1. The array is public, static and not final, so any code can replace the
     * reference or any element, and every reader sees the change. This 29-entry table has no
     * position fields, so a caller indexes it with a literal or computed position.
     */
    public static int styleable_1[] = {2130968659, 2130968666, 2130968667, 2130968886, 2130968887, 2130968888, 2130968889,
            2130968890, 2130968891, 2130968929, 2130968950, 2130968952, 2130968987, 2130969131, 2130969139, 2130969152,
            2130969153, 2130969157, 2130969178, 2130969204, 2130969356, 2130969506, 2130969578, 2130969586, 2130969587,
            2130969720, 2130969724, 2130969858, 2130969872};
    /**
     * A one-element table, so position 0 is its only valid index.
     */
    public static int styleable_2[] = {16842931};
    public static int styleable_3[] = {16843071};
    /**
     * An empty table: its length is 0, a loop over it runs no times, and any index throws
     * ArrayIndexOutOfBoundsException. styleable_14 is empty in the same way.
     */
    public static int styleable_4[] = new int[0];
    /**
     * Values recur across tables at different positions, so a position means something only for
     * its own table. For example, 2130969872 is the last entry of styleable_1, at position 28, but
     * sits at position 5 here.
     */
    public static int styleable_5[] = {2130968659, 2130968666, 2130968821, 2130969131, 2130969724, 2130969872};
    public static int styleable_6[] = {2130969013, 2130969184};
    public static int styleable_7[] = {16842994, 2130968725, 2130968728, 2130969344, 2130969345, 2130969501, 2130969660,
            2130969667};
    /**
     * Holds the same six values in the same order as styleable_121, yet the two are distinct array
     * objects. == compares them as unequal while Arrays.equals reports them equal, and writing an
     * element of one leaves the other unchanged.
     */
    public static int styleable_8[] = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static int styleable_9[] = {16842960, 16843161};
    public static int styleable_10[] = {16843161, 16843849, 16843850, 16843851};
    /**
     * Eight entries, and every position from 0 to 7 has a styleable_11 field. Position 3 holds
     * 2130968987, a value that also appears in styleable_1, styleable_22 and other tables.
     */
    public static int styleable_11[] = {16842964, 16843919, 16844096, 2130968987, 2130969027, 2130969333, 2130969334, 2130969710};
    public static int styleable_12[] = {2130969701, 2130969702, 2130969706, 2130969707};
    /**
     * Three entries, matching the three fields styleable_13_index0 to styleable_13_index2.
     */
    public static int styleable_13[] = {2130969326, 2130969327, 2130969328};
    public static int styleable_14[] = new int[0];
    public static int styleable_15[] = {16843033, 2130969691, 2130969856, 2130969857};
    public static int styleable_16[] = {16843074, 2130969852, 2130969853, 2130969854};
    public static int styleable_17[] = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static int styleable_18[] = {16842804, 2130968646, 2130968647, 2130968648, 2130968649, 2130968650, 2130968968,
            2130968969, 2130968970, 2130968971, 2130968973, 2130968974, 2130968975, 2130968976, 2130968991, 2130969064,
            2130969104, 2130969113, 2130969232, 2130969336, 2130969771, 2130969826};
    /**
     * styleable_19 is among the longest tables, and this class declares no position fields for it.
     * Like the other tables in this class, its values ascend from first to last.
     * java.util.Arrays.binarySearch on it therefore returns a value's position, or a negative
     * number when the value is absent.
     */
    public static int styleable_19[] = {16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584,
            2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968594, 2130968595,
            2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604,
            2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968612, 2130968619,
            2130968621, 2130968622, 2130968623, 2130968624, 2130968645, 2130968696, 2130968717, 2130968718, 2130968719,
            2130968720, 2130968721, 2130968730, 2130968731, 2130968766, 2130968777, 2130968835, 2130968836, 2130968837,
            2130968839, 2130968840, 2130968841, 2130968842, 2130968860, 2130968862, 2130968873, 2130968901, 2130968947,
            2130968948, 2130968949, 2130968957, 2130968962, 2130968980, 2130968981, 2130968984, 2130968985, 2130968986,
            2130969152, 2130969172, 2130969340, 2130969341, 2130969342, 2130969343, 2130969346, 2130969347, 2130969348,
            2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969535, 2130969536, 2130969537,
            2130969577, 2130969579, 2130969594, 2130969596, 2130969597, 2130969598, 2130969628, 2130969631, 2130969632,
            2130969633, 2130969679, 2130969680, 2130969734, 2130969794, 2130969796, 2130969797, 2130969798, 2130969800,
            2130969801, 2130969802, 2130969803, 2130969814, 2130969815, 2130969876, 2130969877, 2130969879, 2130969880,
            2130969927, 2130969942, 2130969943, 2130969944, 2130969945, 2130969946, 2130969947, 2130969948, 2130969949,
            2130969950, 2130969951};
    public static int styleable_20[] = {2130968660, 2130968670, 2130968671, 2130968673, 2130968674, 2130968675, 2130969154,
            2130969155, 2130969430, 2130969514, 2130969925, 2130969926};
    public static int styleable_21[] = {16843065, 2130969137, 2130969179, 2130969445, 2130969649, 2130969651, 2130969889,
            2130969892, 2130969897};
    public static int styleable_22[] = {2130968668, 2130968987, 2130969044, 2130969045, 2130969046, 2130969047, 2130969048,
            2130969049, 2130969050, 2130969140, 2130969440, 2130969505, 2130969526, 2130969528, 2130969529, 2130969610};
    public static int styleable_23[] = {16843072, 2130969198};
    /**
     * 22 entries; fields name positions 0 to 20, so the last value, 2130969645 at position 21, has
     * none.
     */
    public static int styleable_24[] = {16843039, 16843040, 16843840, 2130968668, 2130968682, 2130968683, 2130968684, 2130968685,
            2130968686, 2130968688, 2130968689, 2130968690, 2130969121, 2130969382, 2130969383, 2130969384, 2130969526,
            2130969528, 2130969529, 2130969532, 2130969637, 2130969645};
    public static int styleable_25[] = {2130968627};
    public static int styleable_26[] = {2130969593, 2130969648};
    /**
     * 13 entries, of which only position 3 has a field.
     */
    public static int styleable_27[] = {16843071, 16843072, 2130968741, 2130968742, 2130968743, 2130968745, 2130968746,
            2130968748, 2130968892, 2130968893, 2130968895, 2130968896, 2130968898};
    public static int styleable_28[] = {16843016, 2130968763, 2130968764, 2130968765};
    /**
     * 42 entries at positions 0 to 41. Its fields name every position except 38, so
     * styleable_29[38], which holds 2130969645, has no named index.
     */
    public static int styleable_29[] = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968769,
            2130968770, 2130968774, 2130968775, 2130968778, 2130968779, 2130968780, 2130968782, 2130968783, 2130968784,
            2130968785, 2130968786, 2130968787, 2130968788, 2130968793, 2130968794, 2130968795, 2130968797, 2130968814,
            2130968815, 2130968816, 2130968817, 2130968818, 2130968819, 2130968820, 2130969001, 2130969138, 2130969158,
            2130969163, 2130969615, 2130969637, 2130969645, 2130969656, 2130969816, 2130969831};
    public static int styleable_30[] = {2130968768, 2130968789, 2130968790, 2130968791, 2130969634, 2130969668, 2130969669};
    public static int styleable_31[] = {2130969180, 2130969182, 2130969183};
    /**
     * Two entries, named by styleable_32_index0 and styleable_32_index1.
     */
    public static int styleable_32[] = {2130968810, 2130968813};
    public static int styleable_33[] = {2130968811, 2130969413, 2130969635};
    public static int styleable_34[] = {2130968826, 2130968827, 2130968828, 2130968899, 2130969029, 2130969030, 2130969031,
            2130969032, 2130969033, 2130969034, 2130969035, 2130969036, 2130969043, 2130969115, 2130969434, 2130969623,
            2130969625, 2130969711, 2130969858, 2130969860, 2130969861, 2130969868, 2130969871, 2130969875};
    public static int styleable_35[] = {2130969248, 2130969249};
    public static int styleable_36[] = {16843173, 16843551, 16844359, 2130968628, 2130969228};
    public static int styleable_37[] = {16843015, 2130968722, 2130968732, 2130968733};
    /**
     * styleable_38, styleable_39 and styleable_41 share long runs of equal values, yet they are
     * separate arrays with different lengths, so a value's position differs among them. For
     * instance, 16843039 is at position 9 here and at position 14 in styleable_39.
     */
    public static int styleable_38[] = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968633, 2130968634,
            2130968677, 2130968678, 2130968679, 2130968761, 2130968881, 2130968882, 2130968967, 2130969083, 2130969084,
            2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093,
            2130969094, 2130969095, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101, 2130969127, 2130969250,
            2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259,
            2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268,
            2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277,
            2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286,
            2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295,
            2130969297, 2130969298, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308,
            2130969312, 2130969331, 2130969495, 2130969496, 2130969543, 2130969564, 2130969570, 2130969588, 2130969589,
            2130969590, 2130969900, 2130969902, 2130969904, 2130969932};
    public static int styleable_39[] = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
            16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
            16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968677, 2130968678, 2130968679, 2130968761,
            2130968801, 2130968802, 2130968803, 2130968804, 2130968805, 2130968878, 2130968881, 2130968882, 2130969083,
            2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092,
            2130969093, 2130969094, 2130969095, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101, 2130969127,
            2130969240, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257,
            2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266,
            2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275,
            2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284,
            2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293,
            2130969294, 2130969295, 2130969297, 2130969298, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306,
            2130969307, 2130969308, 2130969312, 2130969324, 2130969331};
    public static int styleable_40[] = {2130968884, 2130969569};
    public static int styleable_41[] = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
            16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
            2130968633, 2130968634, 2130968677, 2130968678, 2130968679, 2130968761, 2130968877, 2130968881, 2130968882,
            2130968945, 2130968967, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089,
            2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969097, 2130969098, 2130969099,
            2130969100, 2130969101, 2130969127, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255,
            2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264,
            2130969265, 2130969266, 2130969267, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274,
            2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283,
            2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969292, 2130969293,
            2130969294, 2130969295, 2130969297, 2130969298, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306,
            2130969307, 2130969308, 2130969312, 2130969331, 2130969495, 2130969496, 2130969543, 2130969564, 2130969570,
            2130969590, 2130969902, 2130969904};
    public static int styleable_42[] = {2130969226, 2130969709};
    public static int styleable_43[] = {16842931, 2130969244, 2130969245, 2130969247, 2130969296, 2130969310, 2130969311};
    public static int styleable_44[] = {2130968642, 2130968923, 2130968924, 2130968925, 2130968926, 2130968927, 2130968928,
            2130968930, 2130968931, 2130968932, 2130969442};
    public static int styleable_45[] = {2130968640, 2130968641, 2130968676, 2130968834, 2130968972, 2130969120, 2130969678,
            2130969837};
    public static int styleable_46[] = {2130968987};
    public static int styleable_47[] = {2130968825, 2130968987, 2130969037, 2130969138, 2130969656, 2130969662};
    public static int styleable_48[] = {2130968680, 2130968681};
    /**
     * 17 entries; the styleable_49 fields name positions 0 to 12, 15 and 16.
     */
    public static int styleable_49[] = {16842766, 2130968668, 2130968669, 2130968695, 2130968987, 2130969001, 2130969051,
            2130969052, 2130969138, 2130969156, 2130969432, 2130969584, 2130969615, 2130969637, 2130969645, 2130969656,
            2130969920};
    public static int styleable_50[] = {2130968680};
    public static int styleable_51[] = {2130969215, 2130969337};
    public static int styleable_52[] = {2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111};
    public static int styleable_53[] = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969103, 2130969112, 2130969113,
            2130969114, 2130969909};
    /**
     * Three entries, all named by styleable_54_index0 to styleable_54_index2; position 2 holds
     * 2130969116.
     */
    public static int styleable_54[] = {16843017, 16843264, 2130969116};
    public static int styleable_55[] = {16842755, 16842960, 16842961};
    public static int styleable_56[] = {16842755, 16842961};
    public static int styleable_57[] = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
            16844049, 16844050, 16844051};
    public static int styleable_58[] = {16843173, 16844052};
    public static int styleable_59[] = {2130968630, 2130968691, 2130968716, 2130968900, 2130968920, 2130969173, 2130969174,
            2130969175, 2130969176, 2130969524, 2130969617, 2130969618, 2130969620, 2130969934};
    public static int styleable_60[] = {2130969382, 2130969383, 2130969384, 2130969526, 2130969528, 2130969529, 2130969532};
    public static int styleable_61[] = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130968922, 2130969118, 2130969495, 2130969497, 2130969900, 2130969902,
            2130969904};
    public static int styleable_62[] = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968922, 2130969118, 2130969495, 2130969497, 2130969902, 2130969904, 2130969936, 2130969937,
            2130969938, 2130969939, 2130969940};
    public static int styleable_63[] = {2130968922, 2130968967, 2130969118, 2130969224, 2130969497, 2130969543, 2130969545,
            2130969546, 2130969547, 2130969548, 2130969670, 2130969902};
    public static int styleable_64[] = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968922, 2130969118, 2130969495, 2130969497, 2130969902, 2130969904, 2130969935, 2130969936,
            2130969937, 2130969938, 2130969939};
    public static int styleable_65[] = {2130969118, 2130969497, 2130969498, 2130969499, 2130969516, 2130969518, 2130969519,
            2130969906, 2130969907, 2130969908, 2130969929, 2130969930, 2130969931};
    public static int styleable_66[] = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
            2130968677, 2130968678, 2130968679, 2130968761, 2130968881, 2130968882, 2130969127, 2130969250, 2130969251,
            2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260,
            2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269,
            2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278,
            2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969285, 2130969286, 2130969287, 2130969288,
            2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969297, 2130969298,
            2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969312, 2130969331,
            2130969431, 2130969436, 2130969444, 2130969448};
    public static int styleable_67[] = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968952, 2130968960, 2130969438,
            2130969655};
    public static int styleable_68[] = {16842931, 16842996, 16842997, 16843137};
    public static int styleable_69[] = {2130969177, 2130969181};
    public static int styleable_70[] = {16843436, 16843437};
    public static int styleable_71[] = {2130968661, 2130968662, 2130968663, 2130968664};
    public static int styleable_72[] = {2130969385, 2130969386, 2130969387, 2130969388, 2130969389, 2130969390};
    /**
     * Six entries, each with a styleable_73 field; position 5 holds 2130969666.
     */
    public static int styleable_73[] = {16843296, 16843916, 2130969663, 2130969664, 2130969665, 2130969666};
    /**
     * 22 entries; position 21, named by styleable_74_index21, holds the last value, 2130969874.
     */
    public static int styleable_74[] = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968668, 2130968669,
            2130968908, 2130968987, 2130969157, 2130969159, 2130969161, 2130969162, 2130969164, 2130969165, 2130969615,
            2130969637, 2130969645, 2130969712, 2130969713, 2130969874};
    /**
     * Three entries, all named; styleable_75_index1 selects 2130969634.
     */
    public static int styleable_75[] = {2130968767, 2130969634, 2130969669};
    /**
     * Ten entries. The named positions are 1 to 4 and 6 to 9, so styleable_76_index6 selects
     * 2130969595.
     */
    public static int styleable_76[] = {16843277, 2130968935, 2130968936, 2130968937, 2130968938, 2130969511, 2130969595,
            2130969952, 2130969953, 2130969954};
    /**
     * Ten entries, and the fields styleable_77_index0 to styleable_77_index9 cover every one;
     * position 9 holds 2130969221.
     */
    public static int styleable_77[] = {16843191, 16843192, 16843193, 16843194, 2130969196, 2130969208, 2130969209, 2130969216,
            2130969217, 2130969221};
    public static int styleable_78[] = {16843237, 2130968744, 2130968769, 2130968771, 2130968772, 2130968773, 2130968774,
            2130969615, 2130969637, 2130969645, 2130969703, 2130969712, 2130969713};
    /**
     * 11 entries, from 16843015 at position 0 to 2130969921 at position 10, the highest named
     * position.
     */
    public static int styleable_79[] = {16843015, 2130968722, 2130968724, 2130968726, 2130968727, 2130968732, 2130968760,
            2130968776, 2130969003, 2130969009, 2130969921};
    public static int styleable_80[] = {2130969704, 2130969705};
    public static int styleable_81[] = {2130968953, 2130968958, 2130968959, 2130968961, 2130969233};
    /**
     * Its second value, 2130969921, is also the last value of styleable_79 and the only value of
     * styleable_125, each held in its own array.
     */
    public static int styleable_82[] = {2130968732, 2130969921};
    /**
     * Holds the same two values as positions 20 and 21 of styleable_24, but as a separate array
     * its positions are 0 and 1.
     */
    public static int styleable_83[] = {2130969637, 2130969645};
    public static int styleable_84[] = {2130969840, 2130969841, 2130969842, 2130969893, 2130969894, 2130969895};
    /**
     * styleable_85 and styleable_86 differ only in their first value. Each has three entries, with
     * fields for positions 0 to 2.
     */
    public static int styleable_85[] = {16843958, 16844159, 2130969336};
    public static int styleable_86[] = {16842804, 16844159, 2130969336};
    public static int styleable_87[] = {2130968812, 2130969225};
    public static int styleable_88[] = {2130969357, 2130969359, 2130969505, 2130969721, 2130969859};
    public static int styleable_89[] = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static int styleable_90[] = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
            16843235, 16843236, 16843237, 16843375, 2130968593, 2130968613, 2130968617, 2130968629, 2130968885,
            2130969164, 2130969165, 2130969515, 2130969650, 2130969882};
    public static int styleable_91[] = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969583,
            2130969714};
    public static int styleable_92[] = {2130969449, 2130969450, 2130969451, 2130969452, 2130969453, 2130969454};
    public static int styleable_93[] = {2130968633, 2130968634, 2130968967, 2130969494, 2130969496, 2130969543, 2130969588,
            2130969589, 2130969590, 2130969902};
    public static int styleable_94[] = {2130969517, 2130969520};
    public static int styleable_95[] = {2130968637, 2130968921, 2130969240, 2130969455, 2130969495, 2130969657};
    public static int styleable_96[] = {2130968939, 2130969241};
    public static int styleable_97[] = {2130969767, 2130969768, 2130969769};
    public static int styleable_98[] = {16843093, 16843097, 16843173, 2130969381, 2130969637};
    public static int styleable_99[] = {2130968668, 2130968987, 2130969194, 2130969195, 2130969200, 2130969201, 2130969205,
            2130969206, 2130969207, 2130969219, 2130969220, 2130969221, 2130969231, 2130969439};
    public static int styleable_100[] = {2130969130, 2130969203, 2130969441, 2130969526, 2130969532};
    public static int styleable_101[] = {16842931, 16842964, 16842973, 16843039, 2130968699, 2130968958, 2130968959, 2130968978,
            2130968987, 2130969130, 2130969195, 2130969197, 2130969199, 2130969200, 2130969201, 2130969202, 2130969207,
            2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969218, 2130969221,
            2130969222, 2130969439, 2130969637, 2130969645, 2130969715, 2130969716, 2130969717, 2130969718, 2130969884};
    public static int styleable_102[] = {2130968808, 2130969765};
    public static int styleable_103[] = {2130968644, 2130968963, 2130968964, 2130968965, 2130969335, 2130969427, 2130969435,
            2130969500, 2130969509, 2130969522, 2130969616, 2130969686, 2130969687, 2130969688, 2130969689, 2130969690,
            2130969885, 2130969886, 2130969887};
    public static int styleable_104[] = {16843126, 16843465, 2130969523};
    public static int styleable_105[] = {2130969700};
    public static int styleable_106[] = {16842972, 16843551, 2130969284, 2130969495, 2130969932};
    public static int styleable_107[] = {2130969413};
    public static int styleable_108[] = {2130969446, 2130969924};
    public static int styleable_109[] = {2130969525, 2130969531};
    public static int styleable_110[] = {16842948, 16842987, 16842993, 2130969053, 2130969054, 2130969055, 2130969056, 2130969057,
            2130969242, 2130969613, 2130969677, 2130969692};
    public static int styleable_111[] = {2130969185};
    public static int styleable_112[] = {2130968687};
    public static int styleable_113[] = {16842970, 16843039, 16843296, 16843364, 2130968814, 2130968876, 2130968941, 2130969123,
            2130969166, 2130969239, 2130969591, 2130969592, 2130969626, 2130969627, 2130969719, 2130969728, 2130969933};
    /**
     * Ten entries, all named by styleable_114_index0 to styleable_114_index9; position 9 holds
     * 2130968913.
     */
    public static int styleable_114[] = {2130968903, 2130968904, 2130968905, 2130968906, 2130968907, 2130968909, 2130968910,
            2130968911, 2130968912, 2130968913};
    public static int styleable_115[] = {2130968892, 2130968893, 2130968894, 2130968895, 2130968896, 2130968897, 2130968898,
            2130969637, 2130969645, 2130969712, 2130969713};
    public static int styleable_116[] = {16842766, 16842788, 16843078, 16843486, 16843487, 2130969128, 2130969129, 2130969229,
            2130969230, 2130969838, 2130969839, 2130969843, 2130969844, 2130969845, 2130969849, 2130969850, 2130969851,
            2130969855, 2130969889, 2130969890, 2130969891, 2130969896};
    public static int styleable_117[] = {2130969674, 2130969675, 2130969676};
    /**
     * Ten entries, all named. styleable_118_index0 selects 16843039, and styleable_118_index9
     * selects 2130969645.
     */
    public static int styleable_118[] = {16843039, 2130968616, 2130968635, 2130968665, 2130968668, 2130968669, 2130968987,
            2130969428, 2130969637, 2130969645};
    public static int styleable_119[] = {16842930, 16843126, 16843131, 16843362, 2130969578};
    public static int styleable_120[] = {16842960, 2130968883};
    public static int styleable_121[] = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static int styleable_122[] = {16843161};
    public static int styleable_123[] = {2130968942};
    public static int styleable_124[] = {16843044, 16843045, 16843074, 2130969659, 2130969685, 2130969732, 2130969733, 2130969735,
            2130969846, 2130969847, 2130969848, 2130969888, 2130969898, 2130969899};
    public static int styleable_125[] = {2130969921};
    public static int styleable_126[] = {16842754, 16842994, 16843087};
    public static int styleable_127[] = {2130969736, 2130969737, 2130969738, 2130969739, 2130969740, 2130969741, 2130969742,
            2130969743, 2130969744, 2130969745, 2130969746, 2130969747, 2130969748, 2130969749, 2130969750, 2130969751,
            2130969752, 2130969753, 2130969754, 2130969755, 2130969756, 2130969757, 2130969759, 2130969761, 2130969762,
            2130969763};
    /**
     * 16 entries; position 14 holds 2130969771, while positions 13 and 15 have no field in this
     * class.
     */
    public static int styleable_128[] = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130969104, 2130969113, 2130969771, 2130969826};
    public static int styleable_129[] = {2130969821};
    /**
     * 67 entries. The seven values ahead of 2130968705 occupy positions 0 to 6, which are all
     * named, so styleable_130_index7 selects 2130968705.
     */
    public static int styleable_130[] = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968705,
            2130968706, 2130968707, 2130968708, 2130968709, 2130968710, 2130968711, 2130968712, 2130968713, 2130968714,
            2130968715, 2130968914, 2130968915, 2130968916, 2130968917, 2130968918, 2130968919, 2130968993, 2130968994,
            2130968995, 2130968996, 2130968997, 2130968998, 2130969004, 2130969005, 2130969006, 2130969007, 2130969008,
            2130969010, 2130969011, 2130969028, 2130969133, 2130969134, 2130969135, 2130969136, 2130969148, 2130969149,
            2130969150, 2130969151, 2130969538, 2130969539, 2130969540, 2130969541, 2130969542, 2130969566, 2130969567,
            2130969568, 2130969580, 2130969581, 2130969582, 2130969637, 2130969645, 2130969695, 2130969696, 2130969697,
            2130969698, 2130969699, 2130969725, 2130969726, 2130969727};
    /**
     * Three entries, 16842804, 2130968999 and 2130969000, all named by styleable_131 fields.
     */
    public static int styleable_131[] = {16842804, 2130968999, 2130969000};
    public static int styleable_132[] = {16842927, 16843072, 2130968723, 2130968823, 2130968824, 2130968886, 2130968887,
            2130968888, 2130968889, 2130968890, 2130968891, 2130969356, 2130969358, 2130969429, 2130969439, 2130969503,
            2130969504, 2130969578, 2130969720, 2130969722, 2130969723, 2130969858, 2130969862, 2130969863, 2130969864,
            2130969865, 2130969866, 2130969867, 2130969869, 2130969870};
    public static int styleable_133[] = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968668};
    public static int styleable_134[] = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
            16843770, 16843840, 2130969900};
    public static int styleable_135[] = {16842960, 2130968651, 2130968879, 2130968880, 2130968982, 2130969241, 2130969492,
            2130969543, 2130969693, 2130969901, 2130969903};
    public static int styleable_136[] = {2130968883, 2130969606, 2130969607, 2130969608, 2130969609};
    public static int styleable_137[] = {16842752, 16842970, 2130969527, 2130969530, 2130969836};
    public static int styleable_138[] = {16842964, 2130968668, 2130968669};
    public static int styleable_139[] = {16842948};
    /**
     * The last table has three entries and no position fields. Like the rest, it is filled once
     * during class initialization, and the class has no static initializer block beyond these
     * field initializers.
     */
    public static int styleable_140[] = {16842960, 16842994, 16842995};
}
