/*
 * Each field copies an R.string id of the same name when the class loads; the int is only an id,
 * and the text comes from Resources.getString with it. The fields fall in two runs, each in
 * alphabetical order, and order has no effect. resources.StringIds shares this simple name, so a
 * Java file using both must qualify one.
 */
package res;

/**
 * Resource ids under the names callers use, read from R.
 */
public final class StringIds {
    /**
     * Title and button text for the two scan prompts, one with the aasf prefix and one with wbc
     * further down.
     */
    public static int aasfScanButton = com.bp.bpmenz.R.string.aasfScanButton;
    public static int aasfScanTitle = com.bp.bpmenz.R.string.aasfScanTitle;
    /**
     * Strings with the coffeeChoice prefix: two continue labels, with and without an order, a
     * notification title and body, and a choice label.
     */
    public static int coffeeChoiceContinueNoOrder = com.bp.bpmenz.R.string.coffeeChoiceContinueNoOrder;
    public static int coffeeChoiceContinueWithOrder = com.bp.bpmenz.R.string.coffeeChoiceContinueWithOrder;
    public static int coffeeChoiceNotificationBody = com.bp.bpmenz.R.string.coffeeChoiceNotificationBody;
    public static int coffeeChoiceNotificationTitle = com.bp.bpmenz.R.string.coffeeChoiceNotificationTitle;
    public static int coffeeChoiceSyvalioChoice = com.bp.bpmenz.R.string.coffeeChoiceSyvalioChoice;
    public static int dialogButton = com.bp.bpmenz.R.string.dialogButton;
    public static int enterPhoneTitle = com.bp.bpmenz.R.string.enterPhoneTitle;
    public static int fuel_card_title = com.bp.bpmenz.R.string.fuel_card_title;
    public static int qrCodeTitle = com.bp.bpmenz.R.string.qrCodeTitle;
    public static int resetPasswordTitle = com.bp.bpmenz.R.string.resetPasswordTitle;
    /**
     * setBusyDialog and showDialog each have a title and a message; busyHourDialog, further down,
     * is a separate set with its own buttons.
     */
    public static int setBusyDialogMessage = com.bp.bpmenz.R.string.setBusyDialogMessage;
    public static int setBusyDialogTitle = com.bp.bpmenz.R.string.setBusyDialogTitle;
    public static int showDialogMessage = com.bp.bpmenz.R.string.showDialogMessage;
    public static int showDialogTitle = com.bp.bpmenz.R.string.showDialogTitle;
    public static int syvalioAccumulate = com.bp.bpmenz.R.string.syvalioAccumulate;
    public static int syvalioOtherAction = com.bp.bpmenz.R.string.syvalioOtherAction;
    /**
     * textFormat and timeToSiteFormat are named as formats; check their placeholders before
     * passing arguments.
     */
    public static int textFormat = com.bp.bpmenz.R.string.textFormat;
    public static int wbcScanButton = com.bp.bpmenz.R.string.wbcScanButton;
    public static int wbcScanTitle = com.bp.bpmenz.R.string.wbcScanTitle;
    public static int accountLockedTitle = com.bp.bpmenz.R.string.accountLockedTitle;
    /**
     * The add-payment, busy-hour and cancel-order dialogs each have a title, a message and two
     * button labels.
     */
    public static int addPaymentDialogAdd = com.bp.bpmenz.R.string.addPaymentDialogAdd;
    public static int addPaymentDialogMessage = com.bp.bpmenz.R.string.addPaymentDialogMessage;
    public static int addPaymentDialogSkip = com.bp.bpmenz.R.string.addPaymentDialogSkip;
    public static int addPaymentDialogTitle = com.bp.bpmenz.R.string.addPaymentDialogTitle;
    public static int busyHourDialogCancel = com.bp.bpmenz.R.string.busyHourDialogCancel;
    public static int busyHourDialogContinue = com.bp.bpmenz.R.string.busyHourDialogContinue;
    public static int busyHourDialogMessage = com.bp.bpmenz.R.string.busyHourDialogMessage;
    public static int busyHourDialogTitle = com.bp.bpmenz.R.string.busyHourDialogTitle;
    public static int cancelOrderDialogConfirm = com.bp.bpmenz.R.string.cancelOrderDialogConfirm;
    public static int cancelOrderDialogDeny = com.bp.bpmenz.R.string.cancelOrderDialogDeny;
    public static int cancelOrderDialogMessage = com.bp.bpmenz.R.string.cancelOrderDialogMessage;
    public static int cancelOrderDialogTitle = com.bp.bpmenz.R.string.cancelOrderDialogTitle;
    /**
     * Generic error and dialog labels not tied to any one dialog prefix.
     */
    public static int defaultErrorHint = com.bp.bpmenz.R.string.defaultErrorHint;
    public static int dialogClose = com.bp.bpmenz.R.string.dialogClose;
    public static int dialogRetry = com.bp.bpmenz.R.string.dialogRetry;
    public static int invalidCredentialsButton = com.bp.bpmenz.R.string.invalidCredentialsButton;
    public static int invalidPasscodeButton = com.bp.bpmenz.R.string.invalidPasscodeButton;
    public static int logOutLabel = com.bp.bpmenz.R.string.logOutLabel;
    public static int noPaymentMethod = com.bp.bpmenz.R.string.noPaymentMethod;
    /**
     * Two labels for the order button, a default and a pay form.
     */
    public static int orderButtonDefault = com.bp.bpmenz.R.string.orderButtonDefault;
    public static int orderButtonPay = com.bp.bpmenz.R.string.orderButtonPay;
    public static int timeToSiteFormat = com.bp.bpmenz.R.string.timeToSiteFormat;
}
