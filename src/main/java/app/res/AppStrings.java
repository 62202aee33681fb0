package app.res;

/**
 * Resource ids under the names callers use, read from R.
 */
public final class AppStrings {
    public static int voucher_details_text = com.bp.bpmenz.R.string.voucher_details_text;
    public static int voucher_item_text = com.bp.bpmenz.R.string.voucher_item_text;
    public static int voucher_note_text = com.bp.bpmenz.R.string.voucher_note_text;
    public static int voucher_site_text = com.bp.bpmenz.R.string.voucher_site_text;
}
