/*
 * Collects color resource ids in public static int fields. There are twelve colorUpper literals,
 * twenty-six colorA to colorZ literals, then values read from the app's R.color class and one from
 * the platform's android.R.color. The R-based values are set once, when the class first
 * initializes. Since no field is final, any code can overwrite one, and every later reader then
 * sees the new number.
 */
package app.res;

public final class ColorIds {
    /**
     * The colorUpper literals are larger than every colorA to colorZ literal below; colorUpperA
     * 2131100348 is two above colorZ 2131100346.
     */
    public static int colorUpperA = 2131100348;
    public static int colorUpperB = 2131100351;
    public static int colorUpperC = 2131100352;
    public static int colorUpperD = 2131100360;
    public static int colorUpperE = 2131100361;
    public static int colorUpperF = 2131100363;
    public static int colorUpperG = 2131100365;
    public static int colorUpperH = 2131100366;
    public static int colorUpperI = 2131100368;
    public static int colorUpperJ = 2131100372;
    public static int colorUpperK = 2131100373;
    public static int colorUpperL = 2131100374;
    /**
     * colorA through colorZ rise with the letter, from 2131099675 to 2131100346, so letter order
     * and numeric order agree within this run.
     */
    public static int colorA = 2131099675;
    public static int colorB = 2131099686;
    public static int colorC = 2131099691;
    public static int colorD = 2131099693;
    public static int colorE = 2131099711;
    public static int colorF = 2131099713;
    public static int colorG = 2131099726;
    public static int colorH = 2131099727;
    public static int colorI = 2131099770;
    public static int colorJ = 2131099772;
    public static int colorK = 2131099782;
    public static int colorL = 2131099783;
    public static int colorM = 2131099788;
    public static int colorN = 2131099789;
    public static int colorO = 2131099790;
    public static int colorP = 2131099800;
    public static int colorQ = 2131099801;
    public static int colorR = 2131099802;
    public static int colorS = 2131099805;
    public static int colorT = 2131099806;
    public static int colorU = 2131100239;
    public static int colorV = 2131100305;
    public static int colorW = 2131100322;
    public static int colorX = 2131100323;
    public static int colorY = 2131100330;
    public static int colorZ = 2131100346;
    /**
     * Down to snackbarColor, each field reads the R.color entry of the same name, except the two
     * upper-case fields near the end. These values are ids to pass to a resource lookup, not color
     * values.
     */
    public static int actionTextConnected = com.bp.bpmenz.R.color.actionTextConnected;
    public static int actionTextDisconnected = com.bp.bpmenz.R.color.actionTextDisconnected;
    public static int action_bar_scrolled = com.bp.bpmenz.R.color.action_bar_scrolled;
    public static int action_bar_top = com.bp.bpmenz.R.color.action_bar_top;
    public static int approvedText = com.bp.bpmenz.R.color.approvedText;
    public static int buttonTextActive = com.bp.bpmenz.R.color.buttonTextActive;
    public static int buttonTextInactive = com.bp.bpmenz.R.color.buttonTextInactive;
    public static int button_text_disabled = com.bp.bpmenz.R.color.button_text_disabled;
    public static int button_text_enabled = com.bp.bpmenz.R.color.button_text_enabled;
    public static int clusterColor = com.bp.bpmenz.R.color.clusterColor;
    /**
     * colorInvalid and colorValid read two separate entries, so swapping their right-hand sides
     * would silently exchange the two colors.
     */
    public static int colorInvalid = com.bp.bpmenz.R.color.colorInvalid;
    public static int colorValid = com.bp.bpmenz.R.color.colorValid;
    public static int confirmButtonText = com.bp.bpmenz.R.color.confirmButtonText;
    public static int defaultActionBarText = com.bp.bpmenz.R.color.defaultActionBarText;
    public static int defaultSheetBackground = com.bp.bpmenz.R.color.defaultSheetBackground;
    public static int defaultText = com.bp.bpmenz.R.color.defaultText;
    public static int delete_account_text = com.bp.bpmenz.R.color.delete_account_text;
    public static int greenBackground = com.bp.bpmenz.R.color.greenBackground;
    public static int icon_item_background = com.bp.bpmenz.R.color.icon_item_background;
    public static int manualActionBarBackground = com.bp.bpmenz.R.color.manualActionBarBackground;
    public static int manualBackground = com.bp.bpmenz.R.color.manualBackground;
    public static int menu_item_text = com.bp.bpmenz.R.color.menu_item_text;
    public static int plain_item_background = com.bp.bpmenz.R.color.plain_item_background;
    public static int qrForeground = com.bp.bpmenz.R.color.qrForeground;
    public static int receipt_divider = com.bp.bpmenz.R.color.receipt_divider;
    public static int redText = com.bp.bpmenz.R.color.redText;
    public static int scanBackground = com.bp.bpmenz.R.color.scanBackground;
    public static int tabAccentColor = com.bp.bpmenz.R.color.tabAccentColor;
    public static int tabColor = com.bp.bpmenz.R.color.tabColor;
    public static int tabSelectedColor = com.bp.bpmenz.R.color.tabSelectedColor;
    public static int tabTextColor = com.bp.bpmenz.R.color.tabTextColor;
    public static int tagSelectedText = com.bp.bpmenz.R.color.tagSelectedText;
    public static int tagUnselectedText = com.bp.bpmenz.R.color.tagUnselectedText;
    /**
     * Read from the app's R.color, not the platform's transparent color, so its value follows the
     * app's own resources.
     */
    public static int transparent = com.bp.bpmenz.R.color.transparent;
    public static int version_text = com.bp.bpmenz.R.color.version_text;
    public static int white = com.bp.bpmenz.R.color.white;
    /**
     * These five fields read the same R.color class as the run above. Each initializer reads only
     * its own entry, so reordering fields here does not change any value.
     */
    public static int activeColor = com.bp.bpmenz.R.color.activeColor;
    public static int highlightText = com.bp.bpmenz.R.color.highlightText;
    public static int inactiveColor = com.bp.bpmenz.R.color.inactiveColor;
    public static int invalidTint = com.bp.bpmenz.R.color.invalidTint;
    public static int validTint = com.bp.bpmenz.R.color.validTint;
    /**
     * This is the one field taken from the platform's android.R.color, so its id comes from the
     * Android framework and not from this app's resources.
     */
    public static int HOLO_GREEN_LIGHT = android.R.color.holo_green_light;
    /**
     * Upper-case like the field above, but read from the app's own R.color purple_700 entry.
     */
    public static int PURPLE_700 = com.bp.bpmenz.R.color.purple_700;
    /**
     * Like the other R-based fields, it is read once at class initialization and holds only the
     * id, not the color.
     */
    public static int snackbarColor = com.bp.bpmenz.R.color.snackbarColor;
}
