package res;

/**
 * Resource ids under the names callers use, read from R.
 */
public final class AppDimens {
    public static int tabSelectorWidth = com.bp.bpmenz.R.dimen.tabSelectorWidth;
}
