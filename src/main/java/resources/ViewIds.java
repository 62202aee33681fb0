/*
 * Holds R.id view ids, each named exactly as its id, grouped by prefix: car wash, gift, payment
 * form, settings and simple message views. An id only finds a view in a layout that declares it,
 * so findViewById returns null for these in any other layout. res.ViewIds and ui.ViewIds share
 * this simple name; qualify by package when importing more than one.
 */
package resources;

/**
 * Resource ids under the names callers use, read from R.
 */
public final class ViewIds {
    /**
     * carWash ids: a scroll view, its text and the view itself.
     */
    public static int carWashScrollView = com.bp.bpmenz.R.id.carWashScrollView;
    public static int carWashText = com.bp.bpmenz.R.id.carWashText;
    public static int carWashView = com.bp.bpmenz.R.id.carWashView;
    public static int giftImageButton = com.bp.bpmenz.R.id.giftImageButton;
    public static int giftMessageText = com.bp.bpmenz.R.id.giftMessageText;
    /**
     * Payment form ids, from the outer page and form containers down to the card, expiry and
     * submit views.
     */
    public static int paymentCardIcon = com.bp.bpmenz.R.id.paymentCardIcon;
    public static int paymentCardNumberInput = com.bp.bpmenz.R.id.paymentCardNumberInput;
    public static int paymentExpiryInput = com.bp.bpmenz.R.id.paymentExpiryInput;
    public static int paymentFormContainer = com.bp.bpmenz.R.id.paymentFormContainer;
    public static int paymentMethodView = com.bp.bpmenz.R.id.paymentMethodView;
    public static int paymentPageContainer = com.bp.bpmenz.R.id.paymentPageContainer;
    public static int paymentSecurityIcon = com.bp.bpmenz.R.id.paymentSecurityIcon;
    public static int paymentSubmitButton = com.bp.bpmenz.R.id.paymentSubmitButton;
    /**
     * Settings ids cover the action bar, scroll view, image, button and five text views.
     */
    public static int settingsActionBar = com.bp.bpmenz.R.id.settingsActionBar;
    public static int settingsBodyText = com.bp.bpmenz.R.id.settingsBodyText;
    public static int settingsButton = com.bp.bpmenz.R.id.settingsButton;
    public static int settingsDetailText = com.bp.bpmenz.R.id.settingsDetailText;
    public static int settingsFooterText = com.bp.bpmenz.R.id.settingsFooterText;
    public static int settingsImage = com.bp.bpmenz.R.id.settingsImage;
    public static int settingsNoteText = com.bp.bpmenz.R.id.settingsNoteText;
    public static int settingsScrollView = com.bp.bpmenz.R.id.settingsScrollView;
    public static int settingsTitleText = com.bp.bpmenz.R.id.settingsTitleText;
    public static int simpleButton = com.bp.bpmenz.R.id.simpleButton;
    public static int simpleFooterText = com.bp.bpmenz.R.id.simpleFooterText;
    public static int simpleMessageText = com.bp.bpmenz.R.id.simpleMessageText;
    public static int simpleTitleText = com.bp.bpmenz.R.id.simpleTitleText;
}
