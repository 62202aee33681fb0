package res;

/**
 * Resource ids under the names callers use, read from R.
 */
public final class BindingLayoutIds {
    public static int pumpScreen = com.bp.bpmenz.R.layout.pump_screen;
    public static int qrCode = com.bp.bpmenz.R.layout.qr_code;
    public static int recyclerList = com.bp.bpmenz.R.layout.recycler_list;
    public static int action = com.bp.bpmenz.R.layout.action;
}
