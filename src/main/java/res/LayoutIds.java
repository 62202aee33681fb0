/*
 * Exposes R.layout ids as static fields, most named after their layout file or its camel-case
 * form. Because each field reads R directly, renaming or deleting a layout fails the build here.
 * Fields whose name leads somewhere else are marked below.
 */
package res;

/**
 * Resource ids under the names callers use, read from R.
 */
public final class LayoutIds {
    public static int actionBarWeb = com.bp.bpmenz.R.layout.action_bar_web;
    public static int activity_rename_order = com.bp.bpmenz.R.layout.activity_rename_order;
    /**
     * appBarPager is backed by activity_wbc_menu; the field name alone does not lead to that
     * layout.
     */
    public static int appBarPager = com.bp.bpmenz.R.layout.activity_wbc_menu;
    public static int blockProgress = com.bp.bpmenz.R.layout.block_progress;
    public static int button_text = com.bp.bpmenz.R.layout.button_text;
    public static int formScreen = com.bp.bpmenz.R.layout.form_screen;
    public static int help_screen = com.bp.bpmenz.R.layout.help_screen;
    public static int imageText = com.bp.bpmenz.R.layout.image_text;
    public static int imageTriad = com.bp.bpmenz.R.layout.image_triad;
    public static int image_item = com.bp.bpmenz.R.layout.image_item;
    public static int item_card = com.bp.bpmenz.R.layout.item_card;
    public static int listRow = com.bp.bpmenz.R.layout.list_row;
    public static int mainScreen = com.bp.bpmenz.R.layout.main_screen;
    /**
     * offline and offlineItem both read the offline layout, so either name inflates the same view.
     */
    public static int offline = com.bp.bpmenz.R.layout.offline;
    public static int offlineItem = com.bp.bpmenz.R.layout.offline;
    /**
     * order_detail reads the receipt coffee transaction details view, so changes to that layout
     * show up under this name.
     */
    public static int order_detail = com.bp.bpmenz.R.layout.view_receipt_coffee_transaction_details;
    public static int order_summary_empty = com.bp.bpmenz.R.layout.order_summary_empty;
    public static int order_summary_populated = com.bp.bpmenz.R.layout.order_summary_populated;
    public static int passcode_screen = com.bp.bpmenz.R.layout.passcode_screen;
    public static int phoneReset = com.bp.bpmenz.R.layout.phone_reset;
    public static int placeholder = com.bp.bpmenz.R.layout.placeholder;
    public static int primary_icon = com.bp.bpmenz.R.layout.primary_icon;
    public static int receipt = com.bp.bpmenz.R.layout.receipt;
    public static int scanner = com.bp.bpmenz.R.layout.scanner;
    public static int secondary_icon = com.bp.bpmenz.R.layout.secondary_icon;
    public static int simpleCard = com.bp.bpmenz.R.layout.simple_card;
    public static int staticProduct = com.bp.bpmenz.R.layout.static_product;
    public static int swipeItem = com.bp.bpmenz.R.layout.swipe_item;
    public static int switchRow = com.bp.bpmenz.R.layout.switch_row;
    public static int twoText = com.bp.bpmenz.R.layout.two_text;
    /**
     * zalnoVia here is a different layout from resources.LayoutIds.zalnoVia, which reads
     * fragment_otf_promo_reward_confirm; check the package when importing.
     */
    public static int zalnoVia = com.bp.bpmenz.R.layout.view_otf_info_step_nested_scrollview_a;
    public static int zalnoViaList = com.bp.bpmenz.R.layout.fragment_otf_entry_list_step;
    public static int zentador_screen = com.bp.bpmenz.R.layout.zentador_screen;
    public static int countdownSummerPromo = com.bp.bpmenz.R.layout.activity_countdown_summer_promo;
}
