/*
 * Gathers drawable resource ids in public static ints: 170 literal values in lettered runs, and 72
 * values read from the app's R.drawable class when the class first initializes. Literal fields use
 * a letter plus an optional digit suffix, and each suffix forms its own run in which values rise
 * with the letter. Most named fields come in state pairs such as valid and invalid, on and off, or
 * selected and unselected.
 */
package app.res;

public final class DrawableIds {
    /**
     * The upper-case fields form three runs by suffix (none, 0 and 1), each from A to Z. Reading
     * down the file, the value jumps between runs: drawableUpperA 2131230966, drawableUpperA0
     * 2131231133, drawableUpperA1 2131231259.
     */
    public static int drawableUpperA = 2131230966;
    /**
     * The 0 run starts at 2131231133, two above drawableZ0 at 2131231131 further down, so it
     * continues that lower-case run numerically.
     */
    public static int drawableUpperA0 = 2131231133;
    /**
     * The 1 run starts at 2131231259, two above drawableZ1 at 2131231257.
     */
    public static int drawableUpperA1 = 2131231259;
    /**
     * Within each run the next letter is larger, e.g. drawableUpperA 2131230966 then
     * drawableUpperB 2131230971.
     */
    public static int drawableUpperB = 2131230971;
    public static int drawableUpperB0 = 2131231139;
    public static int drawableUpperB1 = 2131231260;
    public static int drawableUpperC = 2131230973;
    public static int drawableUpperC0 = 2131231141;
    public static int drawableUpperC1 = 2131231302;
    public static int drawableUpperD = 2131230983;
    public static int drawableUpperD0 = 2131231142;
    public static int drawableUpperD1 = 2131231314;
    public static int drawableUpperE = 2131230986;
    public static int drawableUpperE0 = 2131231145;
    public static int drawableUpperE1 = 2131231315;
    public static int drawableUpperF = 2131230990;
    public static int drawableUpperF0 = 2131231149;
    public static int drawableUpperF1 = 2131231316;
    public static int drawableUpperG = 2131230993;
    public static int drawableUpperG0 = 2131231150;
    public static int drawableUpperG1 = 2131231363;
    public static int drawableUpperH = 2131231002;
    public static int drawableUpperH0 = 2131231151;
    public static int drawableUpperH1 = 2131231368;
    public static int drawableUpperI = 2131231005;
    public static int drawableUpperI0 = 2131231152;
    public static int drawableUpperI1 = 2131231369;
    public static int drawableUpperJ = 2131231014;
    public static int drawableUpperJ0 = 2131231153;
    public static int drawableUpperJ1 = 2131231370;
    public static int drawableUpperK = 2131231015;
    public static int drawableUpperK0 = 2131231154;
    public static int drawableUpperK1 = 2131231371;
    public static int drawableUpperL = 2131231016;
    public static int drawableUpperL0 = 2131231158;
    public static int drawableUpperL1 = 2131231372;
    public static int drawableUpperM = 2131231017;
    public static int drawableUpperM0 = 2131231159;
    public static int drawableUpperM1 = 2131231373;
    public static int drawableUpperN = 2131231018;
    public static int drawableUpperN0 = 2131231163;
    public static int drawableUpperN1 = 2131231374;
    public static int drawableUpperO = 2131231019;
    public static int drawableUpperO0 = 2131231164;
    public static int drawableUpperO1 = 2131231377;
    public static int drawableUpperP = 2131231020;
    public static int drawableUpperP0 = 2131231165;
    public static int drawableUpperP1 = 2131231379;
    public static int drawableUpperQ = 2131231021;
    public static int drawableUpperQ0 = 2131231169;
    public static int drawableUpperQ1 = 2131231380;
    public static int drawableUpperR = 2131231022;
    public static int drawableUpperR0 = 2131231170;
    public static int drawableUpperR1 = 2131231384;
    public static int drawableUpperS = 2131231026;
    public static int drawableUpperS0 = 2131231172;
    public static int drawableUpperS1 = 2131231386;
    public static int drawableUpperT = 2131231030;
    public static int drawableUpperT0 = 2131231173;
    public static int drawableUpperT1 = 2131231393;
    public static int drawableUpperU = 2131231031;
    public static int drawableUpperU0 = 2131231184;
    public static int drawableUpperU1 = 2131231400;
    public static int drawableUpperV = 2131231033;
    public static int drawableUpperV0 = 2131231188;
    public static int drawableUpperV1 = 2131231401;
    public static int drawableUpperW = 2131231040;
    public static int drawableUpperW0 = 2131231195;
    public static int drawableUpperW1 = 2131231403;
    public static int drawableUpperX = 2131231042;
    public static int drawableUpperX0 = 2131231196;
    public static int drawableUpperX1 = 2131231422;
    public static int drawableUpperY = 2131231052;
    public static int drawableUpperY0 = 2131231198;
    public static int drawableUpperY1 = 2131231423;
    /**
     * Last upper-case triple; drawableUpperZ1 2131231424 sits two below drawableA2 2131231426, the
     * first field with suffix 2.
     */
    public static int drawableUpperZ = 2131231056;
    public static int drawableUpperZ0 = 2131231199;
    public static int drawableUpperZ1 = 2131231424;

    /**
     * The lower-case runs use up to four suffixes. Letters A through N have a 2 variant and O
     * through Z stop at 1, so drawableN2 is the last field with suffix 2.
     */
    public static int drawableA = 2131230760;
    public static int drawableA0 = 2131231069;
    public static int drawableA1 = 2131231200;
    /**
     * drawableA2 2131231426 opens the suffix 2 run, which climbs to drawableN2 2131231510.
     */
    public static int drawableA2 = 2131231426;
    public static int drawableB = 2131230762;
    public static int drawableB0 = 2131231071;
    public static int drawableB1 = 2131231201;
    public static int drawableB2 = 2131231428;
    public static int drawableC = 2131230845;
    public static int drawableC0 = 2131231072;
    public static int drawableC1 = 2131231202;
    public static int drawableC2 = 2131231484;
    public static int drawableD = 2131230848;
    public static int drawableD0 = 2131231073;
    public static int drawableD1 = 2131231203;
    public static int drawableD2 = 2131231489;
    public static int drawableE = 2131230874;
    public static int drawableE0 = 2131231075;
    public static int drawableE1 = 2131231206;
    public static int drawableE2 = 2131231490;
    public static int drawableF = 2131230879;
    public static int drawableF0 = 2131231080;
    public static int drawableF1 = 2131231214;
    public static int drawableF2 = 2131231491;
    public static int drawableG = 2131230881;
    public static int drawableG0 = 2131231082;
    public static int drawableG1 = 2131231215;
    public static int drawableG2 = 2131231493;
    public static int drawableH = 2131230884;
    public static int drawableH0 = 2131231083;
    public static int drawableH1 = 2131231216;
    public static int drawableH2 = 2131231498;
    public static int drawableI = 2131230886;
    public static int drawableI0 = 2131231084;
    public static int drawableI1 = 2131231217;
    public static int drawableI2 = 2131231499;
    public static int drawableJ = 2131230887;
    public static int drawableJ0 = 2131231086;
    public static int drawableJ1 = 2131231220;
    public static int drawableJ2 = 2131231501;
    public static int drawableK = 2131230888;
    public static int drawableK0 = 2131231088;
    public static int drawableK1 = 2131231223;
    public static int drawableK2 = 2131231502;
    public static int drawableL = 2131230895;
    public static int drawableL0 = 2131231097;
    public static int drawableL1 = 2131231228;
    public static int drawableL2 = 2131231506;
    public static int drawableM = 2131230911;
    public static int drawableM0 = 2131231099;
    public static int drawableM1 = 2131231232;
    public static int drawableM2 = 2131231507;
    public static int drawableN = 2131230912;
    public static int drawableN0 = 2131231101;
    public static int drawableN1 = 2131231233;
    public static int drawableN2 = 2131231510;
    /**
     * From drawableO onward each letter has only three fields, so a letter past N has no field
     * with suffix 2.
     */
    public static int drawableO = 2131230913;
    public static int drawableO0 = 2131231102;
    public static int drawableO1 = 2131231238;
    public static int drawableP = 2131230915;
    public static int drawableP0 = 2131231103;
    public static int drawableP1 = 2131231242;
    public static int drawableQ = 2131230916;
    public static int drawableQ0 = 2131231105;
    public static int drawableQ1 = 2131231243;
    public static int drawableR = 2131230917;
    public static int drawableR0 = 2131231107;
    public static int drawableR1 = 2131231244;
    public static int drawableS = 2131230918;
    public static int drawableS0 = 2131231108;
    public static int drawableS1 = 2131231245;
    public static int drawableT = 2131230919;
    public static int drawableT0 = 2131231109;
    public static int drawableT1 = 2131231246;
    public static int drawableU = 2131230920;
    public static int drawableU0 = 2131231111;
    public static int drawableU1 = 2131231248;
    public static int drawableV = 2131230922;
    public static int drawableV0 = 2131231127;
    public static int drawableV1 = 2131231250;
    public static int drawableW = 2131230923;
    public static int drawableW0 = 2131231128;
    public static int drawableW1 = 2131231251;
    public static int drawableX = 2131230925;
    public static int drawableX0 = 2131231129;
    public static int drawableX1 = 2131231253;
    public static int drawableY = 2131230927;
    public static int drawableY0 = 2131231130;
    public static int drawableY1 = 2131231255;
    /**
     * drawableZ 2131230953 ends the lower-case run with no suffix, thirteen below drawableUpperA
     * 2131230966.
     */
    public static int drawableZ = 2131230953;
    public static int drawableZ0 = 2131231131;
    public static int drawableZ1 = 2131231257;
    /**
     * Named fields start here. Each reads R.drawable under the snake_case form of its own name,
     * with no literal involved, so removing that resource entry makes this line fail to compile.
     */
    public static int aasfButtonBackground = com.bp.bpmenz.R.drawable.aasf_button_background;
    /**
     * The card badge fields, together with genericCardBadge, read separate entries; choosing one
     * picks that exact image id and nothing else.
     */
    public static int amexBadge = com.bp.bpmenz.R.drawable.amex_badge;
    /**
     * One of several placeholder drawables in this class; billboard, image, logo, beverage and
     * fuel placeholders all read distinct entries.
     */
    public static int billboardPlaceholder = com.bp.bpmenz.R.drawable.billboard_placeholder;
    /**
     * bottomSheetBackground and sheetBackground further down read different entries,
     * bottom_sheet_background and sheet_background.
     */
    public static int bottomSheetBackground = com.bp.bpmenz.R.drawable.bottom_sheet_background;
    public static int busyHour = com.bp.bpmenz.R.drawable.busy_hour;
    public static int coffeeChoiceBackground = com.bp.bpmenz.R.drawable.coffee_choice_background;
    public static int coffeeChoiceNotificationImage = com.bp.bpmenz.R.drawable.coffee_choice_notification_image;
    public static int dialogIcon = com.bp.bpmenz.R.drawable.dialog_icon;
    public static int dialog_call_icon = com.bp.bpmenz.R.drawable.dialog_call_icon;
    public static int errorIcon = com.bp.bpmenz.R.drawable.error_icon;
    public static int feedback_sent_icon = com.bp.bpmenz.R.drawable.feedback_sent_icon;
    public static int genericCardBadge = com.bp.bpmenz.R.drawable.generic_card_badge;
    /**
     * icError reads ic_error, separate from errorIcon above. The three offline icons that follow
     * differ only in their default, red and secondary suffixes.
     */
    public static int icError = com.bp.bpmenz.R.drawable.ic_error;
    public static int icOfflineDefault = com.bp.bpmenz.R.drawable.ic_offline_default;
    public static int icOfflineRed = com.bp.bpmenz.R.drawable.ic_offline_red;
    public static int icOfflineSecondary = com.bp.bpmenz.R.drawable.ic_offline_secondary;
    /**
     * The collapsed and expanded arrows are not the same ids as ic_collapse and ic_expand further
     * down, which read different R.drawable entries.
     */
    public static int ic_arrow_collapsed = com.bp.bpmenz.R.drawable.ic_arrow_collapsed;
    public static int ic_arrow_expanded = com.bp.bpmenz.R.drawable.ic_arrow_expanded;
    public static int ic_dialog_cancel = com.bp.bpmenz.R.drawable.ic_dialog_cancel;
    public static int ic_fuel_product_placeholder = com.bp.bpmenz.R.drawable.ic_fuel_product_placeholder;
    public static int ic_header_aa_syvalio = com.bp.bpmenz.R.drawable.ic_header_aa_syvalio;
    public static int ic_header_fuel = com.bp.bpmenz.R.drawable.ic_header_fuel;
    public static int ic_header_payment = com.bp.bpmenz.R.drawable.ic_header_payment;
    public static int ic_location_permission = com.bp.bpmenz.R.drawable.ic_location_permission;
    /**
     * The order confirmed and order error icons are a pair that read two separate entries.
     */
    public static int ic_order_confirmed = com.bp.bpmenz.R.drawable.ic_order_confirmed;
    public static int ic_order_error = com.bp.bpmenz.R.drawable.ic_order_error;
    public static int ic_trash_white_24dp = com.bp.bpmenz.R.drawable.ic_trash_white_24dp;
    /**
     * There are two valid and invalid pairs here: the card pair and the plain pair read four
     * distinct R.drawable entries, so picking the plain pair gives a different id than the card
     * pair.
     */
    public static int iconCardInvalid = com.bp.bpmenz.R.drawable.icon_card_invalid;
    public static int iconCardValid = com.bp.bpmenz.R.drawable.icon_card_valid;
    public static int iconInvalid = com.bp.bpmenz.R.drawable.icon_invalid;
    public static int iconValid = com.bp.bpmenz.R.drawable.icon_valid;
    public static int icon_item_click_selector = com.bp.bpmenz.R.drawable.icon_item_click_selector;
    /**
     * imagePlaceholder and img_placeholder read different entries, image_placeholder and
     * img_placeholder, despite the similar names.
     */
    public static int imagePlaceholder = com.bp.bpmenz.R.drawable.image_placeholder;
    public static int img_placeholder = com.bp.bpmenz.R.drawable.img_placeholder;
    /**
     * The general input background has Empty and Filled variants, while the keytag pair has no
     * Empty suffix on its first field.
     */
    public static int inputBackgroundEmpty = com.bp.bpmenz.R.drawable.input_background_empty;
    public static int inputBackgroundFilled = com.bp.bpmenz.R.drawable.input_background_filled;
    public static int keytagInputBackground = com.bp.bpmenz.R.drawable.keytag_input_background;
    public static int keytagInputBackgroundFilled = com.bp.bpmenz.R.drawable.keytag_input_background_filled;
    public static int logoPlaceholder = com.bp.bpmenz.R.drawable.logo_placeholder;
    public static int mastercardBadge = com.bp.bpmenz.R.drawable.mastercard_badge;
    public static int odometerDialogIcon = com.bp.bpmenz.R.drawable.odometer_dialog_icon;
    public static int payment_card_dialog_image = com.bp.bpmenz.R.drawable.payment_card_dialog_image;
    public static int placeholderBeverage = com.bp.bpmenz.R.drawable.placeholder_beverage;
    public static int plain_item_click_selector = com.bp.bpmenz.R.drawable.plain_item_click_selector;
    public static int promoBackground = com.bp.bpmenz.R.drawable.promo_background;
    public static int pump_selection_fuel_placeholder = com.bp.bpmenz.R.drawable.pump_selection_fuel_placeholder;
    public static int sheetBackground = com.bp.bpmenz.R.drawable.sheet_background;
    /**
     * The selected and unselected tag backgrounds are separate ids; tag text colors live in the
     * color table, not here.
     */
    public static int tagSelectedBackground = com.bp.bpmenz.R.drawable.tag_selected_background;
    public static int tagUnselectedBackground = com.bp.bpmenz.R.drawable.tag_unselected_background;
    public static int visaBadge = com.bp.bpmenz.R.drawable.visa_badge;
    public static int wbcButtonBackground = com.bp.bpmenz.R.drawable.wbc_button_background;
    public static int zentaDorBadge = com.bp.bpmenz.R.drawable.zenta_dor_badge;
    /**
     * The active and inactive icon and logo fields form two pairs read from four separate entries.
     */
    public static int activeIcon = com.bp.bpmenz.R.drawable.active_icon;
    public static int activeLogo = com.bp.bpmenz.R.drawable.active_logo;
    public static int detailsHiddenIcon = com.bp.bpmenz.R.drawable.details_hidden_icon;
    public static int detailsShownIcon = com.bp.bpmenz.R.drawable.details_shown_icon;
    /**
     * favouriteOff and favouriteOn read separate entries, so a toggle must switch between both
     * fields rather than tint one.
     */
    public static int favouriteOff = com.bp.bpmenz.R.drawable.favourite_off;
    public static int favouriteOn = com.bp.bpmenz.R.drawable.favourite_on;
    /**
     * These read ic_collapse and ic_expand, distinct from the arrow pair above.
     */
    public static int ic_collapse = com.bp.bpmenz.R.drawable.ic_collapse;
    public static int ic_expand = com.bp.bpmenz.R.drawable.ic_expand;
    public static int inactiveIcon = com.bp.bpmenz.R.drawable.inactive_icon;
    public static int inactiveLogo = com.bp.bpmenz.R.drawable.inactive_logo;
    /**
     * The registered and not registered thumbs-up fields are a pair read from two entries.
     */
    public static int thumbsUpRegistered = com.bp.bpmenz.R.drawable.thumbs_up_registered;
    public static int thumbsUpNotRegistered = com.bp.bpmenz.R.drawable.thumbs_up_not_registered;
    public static int npsDialogImage = com.bp.bpmenz.R.drawable.nps_dialog_image;
    /**
     * These login-related icons (account locked, back button, invalid credentials) each read their
     * own R.drawable entry.
     */
    public static int accountLockedIcon = com.bp.bpmenz.R.drawable.account_locked_icon;
    public static int backButtonIcon = com.bp.bpmenz.R.drawable.back_button_icon;
    public static int invalidCredentialsIcon = com.bp.bpmenz.R.drawable.invalid_credentials_icon;
    /**
     * The last four fields are two state pairs: reward locked or ready, and stamp empty or filled,
     * each with its own R.drawable entry.
     */
    public static int rewardLocked = com.bp.bpmenz.R.drawable.reward_locked;
    public static int rewardReady = com.bp.bpmenz.R.drawable.reward_ready;
    public static int stampEmpty = com.bp.bpmenz.R.drawable.stamp_empty;
    public static int stampFilled = com.bp.bpmenz.R.drawable.stamp_filled;
}
