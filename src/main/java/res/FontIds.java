package res;

/**
 * Resource ids under the names callers use, read from R.
 */
public final class FontIds {
    public static int italic_font = com.bp.bpmenz.R.font.italic_font;
    public static int normal_font = com.bp.bpmenz.R.font.normal_font;
    public static int receipt_italic = com.bp.bpmenz.R.font.receipt_italic;
    public static int linkFont = com.bp.bpmenz.R.font.link_font;
}
