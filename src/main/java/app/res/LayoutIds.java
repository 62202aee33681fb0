/*
 * Holds one literal layout id and fifty-one values read from the app's R.layout class when the
 * class first initializes. Each field is a reassignable static int; most names echo their layout
 * resource, but a few do not.
 */
package app.res;

public final class LayoutIds {
    /**
     * This is the only literal here; it stays fixed in source, whereas the fields below take
     * whatever number the build assigns to each layout.
     */
    public static int layoutA = 2131427411;
    /**
     * action_bar_layout, fragment_action_bar and toolbar further down are three separate layouts
     * read into three fields.
     */
    public static int actionBarLayout = com.bp.bpmenz.R.layout.action_bar_layout;
    public static int activity_note_nps = com.bp.bpmenz.R.layout.activity_note_nps;
    public static int activity_notification_management = com.bp.bpmenz.R.layout.activity_notification_management;
    public static int detailScreen = com.bp.bpmenz.R.layout.detail_screen;
    public static int edit_text = com.bp.bpmenz.R.layout.edit_text;
    /**
     * form and scroll_form are separate layouts, so code switching to a scrolling form must use
     * the other field.
     */
    public static int form = com.bp.bpmenz.R.layout.form;
    public static int fourIconLayout = com.bp.bpmenz.R.layout.four_icon_layout;
    public static int fragment_action_bar = com.bp.bpmenz.R.layout.fragment_action_bar;
    public static int fuel_pump = com.bp.bpmenz.R.layout.fuel_pump;
    /**
     * iconTextItem reads icon_text_item, while the next field reads icon_text; the two are
     * different layouts.
     */
    public static int iconTextItem = com.bp.bpmenz.R.layout.icon_text_item;
    public static int icon_text = com.bp.bpmenz.R.layout.icon_text;
    public static int imagePair = com.bp.bpmenz.R.layout.image_pair;
    public static int intro = com.bp.bpmenz.R.layout.intro;
    public static int item = com.bp.bpmenz.R.layout.item;
    public static int labelValue = com.bp.bpmenz.R.layout.label_value;
    public static int loginForm = com.bp.bpmenz.R.layout.login_form;
    public static int numpad = com.bp.bpmenz.R.layout.numpad;
    public static int password_info = com.bp.bpmenz.R.layout.password_info;
    public static int pay_in_car = com.bp.bpmenz.R.layout.pay_in_car;
    public static int pic_receipt = com.bp.bpmenz.R.layout.pic_receipt;
    /**
     * promotionCard, promotion, aasfPromotion and aasfPromotionPic read four distinct layouts.
     */
    public static int promotionCard = com.bp.bpmenz.R.layout.promotion_card;
    public static int recyclerList = com.bp.bpmenz.R.layout.recycler_list;
    public static int tab_layout = com.bp.bpmenz.R.layout.tab_layout;
    /**
     * textOnly and singleText read different layouts, text_only and single_text.
     */
    public static int textOnly = com.bp.bpmenz.R.layout.text_only;
    public static int toolbar = com.bp.bpmenz.R.layout.toolbar;
    public static int webViewLayout = com.bp.bpmenz.R.layout.web_view_layout;
    public static int aasfPromotion = com.bp.bpmenz.R.layout.aasf_promotion;
    public static int aasfPromotionPic = com.bp.bpmenz.R.layout.aasf_promotion_pic;
    public static int activity_my_promotions = com.bp.bpmenz.R.layout.activity_my_promotions;
    public static int activity_site_details = com.bp.bpmenz.R.layout.activity_site_details;
    public static int allergen_item = com.bp.bpmenz.R.layout.allergen_item;
    public static int bottom_sheet_wbc_details = com.bp.bpmenz.R.layout.bottom_sheet_wbc_details;
    public static int everyday_rewards = com.bp.bpmenz.R.layout.everyday_rewards;
    /**
     * lottieScreen takes the activity_busy_time layout, not one named after the field, so search
     * for that resource name when tracing the screen.
     */
    public static int lottieScreen = com.bp.bpmenz.R.layout.activity_busy_time;
    /**
     * mobileVerify reads fragment_promo_phone_verification; the field name does not follow the
     * resource name.
     */
    public static int mobileVerify = com.bp.bpmenz.R.layout.fragment_promo_phone_verification;
    public static int npsForm = com.bp.bpmenz.R.layout.nps_form;
    public static int offline = com.bp.bpmenz.R.layout.offline;
    public static int ordersPager = com.bp.bpmenz.R.layout.orders_pager;
    public static int purchase_car_wash_tile = com.bp.bpmenz.R.layout.purchase_car_wash_tile;
    public static int receipt = com.bp.bpmenz.R.layout.receipt;
    public static int singleText = com.bp.bpmenz.R.layout.single_text;
    public static int twoTextRow = com.bp.bpmenz.R.layout.two_text_row;
    public static int viewAddPromoCode = com.bp.bpmenz.R.layout.view_add_promo_code;
    public static int two_text_guideline_item = com.bp.bpmenz.R.layout.two_text_guideline_item;
    public static int scroll_form = com.bp.bpmenz.R.layout.scroll_form;
    public static int odometer = com.bp.bpmenz.R.layout.odometer;
    /**
     * pinEntry reads pin_entry_message rather than a layout named pin_entry.
     */
    public static int pinEntry = com.bp.bpmenz.R.layout.pin_entry_message;
    public static int promotion = com.bp.bpmenz.R.layout.promotion;
    public static int summary = com.bp.bpmenz.R.layout.summary;
    /**
     * The last two fields read activity layouts whose names match the fields in camelCase.
     */
    public static int activityTycCodeEntry = com.bp.bpmenz.R.layout.activity_tyc_code_entry;
    public static int activityTycMobileNumber = com.bp.bpmenz.R.layout.activity_tyc_mobile_number;
}
