/*
 * Groups integer arrays of attribute ids with index fields that pick one entry from each, plus
 * aliases copied from R.styleable. A caller takes an array, then uses an index field with the same
 * numeric prefix to choose a position, so the two must stay in step whenever entries are added or
 * reordered. Every field is public, static and not final, so any code can reassign it and all
 * readers see the change.
 */
package app.res;

// Integer fields are positions within the attribute array named by the same prefix.
public final class Styleable {
    /**
     * With no initializer, Java sets this to 0, the first position; the same holds for every
     * INDEX_0 field below.
     */
    public static int STYLEABLE_2130969102_INDEX_0;
    public static int STYLEABLE_2130969102_INDEX_1 = 1;
    public static int STYLEABLE_2130969102_INDEX_2 = 2;
    public static int STYLEABLE_2130969102_INDEX_3 = 3;
    public static int STYLEABLE_2130969102_INDEX_4 = 4;
    public static int STYLEABLE_2130968643_INDEX_0;
    public static int STYLEABLE_2130969603_INDEX_0;
    public static int STYLEABLE_2130969603_INDEX_1 = 1;
    public static int STYLEABLE_2130969603_INDEX_2 = 2;
    public static int STYLEABLE_2130969672_INDEX_0;
    public static int STYLEABLE_2130969672_INDEX_1 = 1;
    public static int STYLEABLE_2130969672_INDEX_2 = 2;
    public static int STYLEABLE_2130968592_INDEX_0;
    public static int STYLEABLE_2130968592_INDEX_1 = 1;
    public static int STYLEABLE_2130968592_INDEX_2 = 2;
    public static int STYLEABLE_2130968592_INDEX_3 = 3;
    public static int STYLEABLE_2130968592_INDEX_4 = 4;
    public static int STYLEABLE_2130968592_INDEX_5 = 5;
    public static int STYLEABLE_2130968652_INDEX_0;
    public static int STYLEABLE_2130968652_INDEX_1 = 1;
    /**
     * For this prefix the positions given are 0, 1 and 3 through 6 of the array's seven entries,
     * with no field for position 2.
     */
    public static int STYLEABLE_2130968652_INDEX_3 = 3;
    public static int STYLEABLE_2130968652_INDEX_4 = 4;
    public static int STYLEABLE_2130968652_INDEX_5 = 5;
    public static int STYLEABLE_2130968652_INDEX_6 = 6;
    public static int STYLEABLE_2130969611_INDEX_0;
    public static int STYLEABLE_2130968692_INDEX_0;
    public static int STYLEABLE_2130969764_INDEX_0;
    public static int STYLEABLE_2130968762_INDEX_0;
    public static int STYLEABLE_2130968762_INDEX_1 = 1;
    public static int STYLEABLE_2130968762_INDEX_2 = 2;
    /**
     * STYLEABLE_2130968592_INDEX_3, which is 3, picks the fourth entry here, 2130968658; the array
     * object is shared, so changing an entry affects every reader.
     */
    public static int[] STYLEABLE_2130968592 = {
        2130968592,
        2130968614,
        2130968615,
        2130968658,
        2130969533,
        2130969534
    };
    /**
     * The first entry is not this array's own suffix number; that number sits at position 1, which
     * STYLEABLE_2130968652_INDEX_1 selects.
     */
    public static int[] STYLEABLE_2130968652 = {
        16842901,
        2130968652,
        2130969117,
        2130969146,
        2130969160,
        2130969437,
        2130969923
    };
    public static int[] STYLEABLE_2130969611 = {
        2130969611
    };
    public static int[] STYLEABLE_2130968692 = {
        2130968692
    };
    /**
     * Four entries, so valid positions run from 0 to 3.
     */
    public static int[] STYLEABLE_2130968747 = {
        2130968747,
        2130969125,
        2130969126,
        2130969770
    };
    public static int[] STYLEABLE_2130969764 = {
        2130969764
    };
    public static int[] STYLEABLE_2130968762 = {
        2130968762,
        2130969169,
        2130969658
    };
    /**
     * The five index fields for this prefix, 0 through 4, cover every entry here.
     */
    public static int[] STYLEABLE_2130969102 = {
        2130969102,
        2130969227,
        2130969555,
        2130969556,
        2130969560
    };
    public static int[] STYLEABLE_2130968643 = {
        2130968643
    };
    /**
     * Position 0 holds the same entry that comes first in STYLEABLE_2130969672, so in both arrays
     * INDEX_1 points at the array's own suffix number.
     */
    public static int[] STYLEABLE_2130969603 = {
        16843087,
        2130969603,
        2130969604
    };
    public static int[] STYLEABLE_2130969065 = {
        2130969065,
        2130969132,
        2130969941
    };
    public static int[] STYLEABLE_2130969873 = {
        2130969873
    };
    public static int[] STYLEABLE_2130969672 = {
        16843087,
        2130969672,
        2130969673
    };
    public static int[] STYLEABLE_2130969147 = {
        2130969147
    };
    public static int[] STYLEABLE_2130968822 = {
        2130968822
    };
    /**
     * Each alias is assigned from R.styleable when this class initializes; the int[] aliases share
     * the same array objects, so changing an entry shows through both names, while reassigning a
     * field here leaves R untouched.
     */
    public static int[] ActionBarView = com.bp.bpmenz.R.styleable.ActionBarView;
    public static int[] FormInputSecureView = com.bp.bpmenz.R.styleable.FormInputSecureView;
    public static int FormInputSecureView_hint = com.bp.bpmenz.R.styleable.FormInputSecureView_hint;
    public static int FormInputSecureView_icon = com.bp.bpmenz.R.styleable.FormInputSecureView_icon;
    public static int FormInputSecureView_validationMode = com.bp.bpmenz.R.styleable.FormInputSecureView_validationMode;
    public static int[] FormResetPasswordView = com.bp.bpmenz.R.styleable.FormResetPasswordView;
    public static int FormResetPasswordView_mode = com.bp.bpmenz.R.styleable.FormResetPasswordView_mode;
    public static int[] HighlightTagView = com.bp.bpmenz.R.styleable.HighlightTagView;
    public static int HighlightTagView_text = com.bp.bpmenz.R.styleable.HighlightTagView_text;
    public static int[] ReceiptLabelView = com.bp.bpmenz.R.styleable.ReceiptLabelView;
    public static int ReceiptLabelView_icon = com.bp.bpmenz.R.styleable.ReceiptLabelView_icon;
    public static int ReceiptLabelView_label = com.bp.bpmenz.R.styleable.ReceiptLabelView_label;
    public static int ReceiptLabelView_text = com.bp.bpmenz.R.styleable.ReceiptLabelView_text;
    /**
     * These six take their values from the ActionBarView_ index fields but drop that prefix, so
     * they are positions within ActionBarView.
     */
    public static int actionIcon = com.bp.bpmenz.R.styleable.ActionBarView_actionIcon;
    public static int actionText = com.bp.bpmenz.R.styleable.ActionBarView_actionText;
    public static int actionTextColor = com.bp.bpmenz.R.styleable.ActionBarView_actionTextColor;
    public static int backIcon = com.bp.bpmenz.R.styleable.ActionBarView_backIcon;
    public static int title = com.bp.bpmenz.R.styleable.ActionBarView_title;
    public static int titleColor = com.bp.bpmenz.R.styleable.ActionBarView_titleColor;
}
