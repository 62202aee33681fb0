package ids;

/**
 * Resource ids under the names callers use, read from R.
 */
public final class ViewIds {
    public static int B_NOTE_TEXT = com.bp.bpmenz.R.id.B_NOTE_TEXT;
    public static int G_QUICK_NOTE_CONTAINER = com.bp.bpmenz.R.id.G_QUICK_NOTE_CONTAINER;
    public static int I_NOTE_COUNTS = com.bp.bpmenz.R.id.I_NOTE_COUNTS;
    public static int R_OPTIONS = com.bp.bpmenz.R.id.R_OPTIONS;
}
