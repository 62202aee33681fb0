/*
 * Holds one public static int, assigned by the static initializer when the class loads.
 */
package app.resources3;

public final class ResourceIds {
    public static int homeTileLayoutId;

    static {
        ResourceIds.homeTileLayoutId = 0x7F140049;
    }
}
