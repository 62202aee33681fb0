/*
 * Static int arrays of attribute identifiers, from one to twelve entries each, plus an index field
 * that defaults to 0, the first slot. orientationOnlyAttrs holds only the first entry of
 * orientationAttrs, and colorAlphaAttrs and colorOffsetAttrs start with the same identifier.
 */
package app.styleables;

public final class StyleableArrays {
    public static int orientationIndex;
    public static int[] colorAlphaAttrs = {
            0x10101a5, 0x101031f, 0x1010647, 0x7f040034, 0x7f04028c
    };
    public static int[] appOnlyAttrs = {
            0x7f040211, 0x7f040212, 0x7f040213, 0x7f040214, 0x7f040215, 0x7f040216, 0x7f040217
    };
    public static int[] fontAttrs = {
            0x1010532, 0x1010533, 0x101053f, 0x101056f, 0x1010570, 0x7f04020f, 0x7f040218, 0x7f040219, 0x7f04021a, 0x7f040535
    };
    public static int[] gradientAttrs = {
            0x101019d, 0x101019e, 0x10101a1, 0x10101a2, 0x10101a3, 0x10101a4, 0x1010201, 0x101020b, 0x1010510, 0x1010511, 0x1010512, 0x1010513
    };
    public static int[] colorOffsetAttrs = {
            0x10101a5, 0x1010514
    };
    public static int[] orientationAttrs = {
            0x10100c4, 0x10100eb, 0x10100f1, 0x7f0401dd, 0x7f0401de, 0x7f0401df, 0x7f0401e0, 0x7f0401e1, 0x7f04029a, 0x7f04040d, 0x7f04044d, 0x7f04045c
    };
    public static int[] orientationOnlyAttrs = {
            0x10100c4
    };
}
