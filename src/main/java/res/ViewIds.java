package res;

/**
 * Resource ids under the names callers use, read from R.
 */
public final class ViewIds {
    public static int backgroundImage = com.bp.bpmenz.R.id.backgroundImage;
    public static int list = com.bp.bpmenz.R.id.listView;
}
