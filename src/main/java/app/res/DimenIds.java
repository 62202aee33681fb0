/*
 * Holds dimension resource ids: twelve dimenUpper literals, twenty-six dimenA to dimenZ literals,
 * and seventeen values read from the app's R.dimen class when the class first initializes. Every
 * field is a non-final static int, so it can be reassigned and cannot be used where Java needs a
 * constant expression.
 */
package app.res;

public final class DimenIds {

    /**
     * The upper-case run holds the larger numbers; dimenUpperA 2131165950 is one above dimenZ
     * 2131165949.
     */
    public static int dimenUpperA = 2131165950;
    public static int dimenUpperB = 2131165951;
    public static int dimenUpperC = 2131165952;
    public static int dimenUpperD = 2131165953;
    public static int dimenUpperE = 2131165955;
    public static int dimenUpperF = 2131165966;
    public static int dimenUpperG = 2131165967;
    public static int dimenUpperH = 2131165968;
    public static int dimenUpperI = 2131165969;
    public static int dimenUpperJ = 2131166012;
    public static int dimenUpperK = 2131166054;
    public static int dimenUpperL = 2131166059;
    /**
     * dimenA to dimenZ climb from 2131165281 to 2131165949 with uneven gaps, e.g. dimenO
     * 2131165435 jumps to dimenP 2131165650.
     */
    public static int dimenA = 2131165281;
    public static int dimenB = 2131165286;
    public static int dimenC = 2131165291;
    public static int dimenD = 2131165293;
    public static int dimenE = 2131165294;
    public static int dimenF = 2131165306;
    public static int dimenG = 2131165398;
    public static int dimenH = 2131165399;
    public static int dimenI = 2131165400;
    public static int dimenJ = 2131165402;
    public static int dimenK = 2131165413;
    public static int dimenL = 2131165419;
    public static int dimenM = 2131165420;
    public static int dimenN = 2131165432;
    public static int dimenO = 2131165435;
    public static int dimenP = 2131165650;
    public static int dimenQ = 2131165651;
    public static int dimenR = 2131165891;
    public static int dimenS = 2131165923;
    public static int dimenT = 2131165926;
    public static int dimenU = 2131165931;
    public static int dimenV = 2131165934;
    public static int dimenW = 2131165941;
    public static int dimenX = 2131165942;
    public static int dimenY = 2131165945;
    public static int dimenZ = 2131165949;
    /**
     * From here each field reads the R.dimen entry of the same name. These are ids, so a Resources
     * lookup must turn one into a pixel size before it can be used for layout.
     */
    public static int actionBarHeight = com.bp.bpmenz.R.dimen.actionBarHeight;
    public static int bottomSheetCornerRadius = com.bp.bpmenz.R.dimen.bottomSheetCornerRadius;
    /**
     * The selected and unselected paddings are separate entries, read independently. Swapping
     * their right-hand sides would exchange the two paddings without any compile error.
     */
    public static int filter_padding_selected = com.bp.bpmenz.R.dimen.filter_padding_selected;
    public static int filter_padding_unselected = com.bp.bpmenz.R.dimen.filter_padding_unselected;
    /**
     * Names here keep the resource's snake_case spelling while neighbours use camelCase; either
     * way each field maps to exactly one R.dimen entry.
     */
    public static int icon_item_left_padding = com.bp.bpmenz.R.dimen.icon_item_left_padding;
    public static int logoSize = com.bp.bpmenz.R.dimen.logoSize;
    public static int menu_item_text_size = com.bp.bpmenz.R.dimen.menu_item_text_size;
    public static int plain_item_layout_margin = com.bp.bpmenz.R.dimen.plain_item_layout_margin;
    public static int productIconPadding = com.bp.bpmenz.R.dimen.productIconPadding;
    public static int productIconSize = com.bp.bpmenz.R.dimen.productIconSize;
    public static int pump_selection_image_size = com.bp.bpmenz.R.dimen.pump_selection_image_size;
    public static int receipt_divider_margin = com.bp.bpmenz.R.dimen.receipt_divider_margin;
    public static int receipt_product_icon_size = com.bp.bpmenz.R.dimen.receipt_product_icon_size;
    public static int version_text_size = com.bp.bpmenz.R.dimen.version_text_size;
    /**
     * The last three fields are added after the main run but read the same R.dimen class.
     * Collapsed and expanded sizes are two distinct ids, and this class stores no value between
     * them.
     */
    public static int activationDistance = com.bp.bpmenz.R.dimen.activationDistance;
    public static int collapsedSize = com.bp.bpmenz.R.dimen.collapsedSize;
    public static int expandedSize = com.bp.bpmenz.R.dimen.expandedSize;
}
