package resources;

/**
 * Resource ids under the names callers use, read from R.
 */
public final class Dimens {
    public static int iconTabRevealOffset = com.bp.bpmenz.R.dimen.iconTabRevealOffset;
    public static int textTabRevealOffset = com.bp.bpmenz.R.dimen.textTabRevealOffset;
}
