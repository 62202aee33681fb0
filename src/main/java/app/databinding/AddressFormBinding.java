/*
 * Binds a dialog layout's two buttons, text input, two icons and three text views to a
 * DialogModel.Basic state. setState and invalidateAll mark dirtyFlags and request a rebind.
 * executeBindings later takes and clears the flags under the lock, reads every value from the
 * state in one pass and pushes the values into the views through MarkdownBindings helpers. The
 * views are resolved once in the constructor and held in fields of the parent binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.common.TextSource;
import app.ui.MarkdownBindings;
import dialogs.DialogModel;

public class AddressFormBinding extends EditDialogBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        // With no included layouts and no id table, mapBindings fills the nine slots only from the
        // layout's own tagged views.
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Bit 1 means the state changed and bit 2 means everything must be rebound; the starting value
     * -1 is replaced by 2 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1;

    @NonNull
    private final LinearLayout rootLayout;

    public AddressFormBinding(DataBindingComponent component, @NonNull final View root) {
        // mapBindings returns nine slots: slot 0 is the root LinearLayout and slots 1 to 8 are the
        // child views handed to the parent constructor.
        this(component, root, ViewDataBinding.mapBindings(component, root, 9, sIncludes, sViewsWithIds));
    }

    private AddressFormBinding(DataBindingComponent component, final View root, final Object[] bindings) {
        // The slot order must match the parent constructor's parameter order; for example slot 7
        // is the positive button and slot 6 the negative one.
        super(component, root, 0, (Button) bindings[7], (Button) bindings[6], (EditText) bindings[5], (ImageView) bindings[1], (ImageView) bindings[3], (TextView) bindings[4], (TextView) bindings[8], (TextView) bindings[2]);
        this.positiveButton.setTag(null);
        this.negativeButton.setTag(null);
        this.input.setTag(null);
        this.iconView.setTag(null);
        this.secondIconView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.hintText.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        // Sets bit 2 so the first pass binds every view even before any state is supplied; with a
        // null state every view gets null text, icon 0 and a false visibility flag.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // The local field count is 0, so no observable field is ever registered and there is no
        // change to handle.
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object value) {
        boolean variableSet = true;
        // Only variable id 21 is handled; any other id returns false, which tells the caller the
        // variable was ignored.
        if (21 == variableId) {
            setState((DialogModel.Basic) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setState(final DialogModel.Basic State) {
        // The field is written before the dirty bit is set, so the rebind pass reads the new
        // state.
        this.mState = State;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing inside the lock means a setState that arrives during this pass
            // sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final DialogModel.Basic state = this.mState;
        TextSource primaryButtonText = null;
        TextSource secondaryButtonText = null;
        TextSource footerButtonText = null;
        TextSource title = null;
        TextSource inputText = null;
        TextSource header = null;
        String hint = null;
        boolean inputVisible = false;
        boolean hasPrimaryButton = false;
        boolean hasFooterButton = false;
        boolean hasHeader = false;
        boolean hasIcon = false;
        boolean hasSecondaryIcon = false;
        int buttonBackground = 0;
        int icon = 0;
        int secondaryIcon = 0;
        // Mask 3 covers both bits; for example after invalidateAll the flags are 2, and 2 & 3 = 2,
        // so everything rebinds.
        final long stateDirty = dirtyFlags & 3L;
        if (stateDirty != 0) {
            DialogModel.ButtonSpec primarySpec = null;
            DialogModel.ButtonSpec secondarySpec = null;
            DialogModel.ButtonSpec footerSpec = null;
            // A null state leaves every value at its default: null texts, icon 0 and false
            // visibility flags.
            if (state != null) {
                inputVisible = state.isInputVisible();
                secondarySpec = state.getSecondaryButton();
                title = state.getTitle();
                primarySpec = state.getPrimaryButton();
                buttonBackground = state.getButtonBackground();
                secondaryIcon = state.getSecondaryIcon();
                header = state.getHeader();
                footerSpec = state.getFooterButton();
                hint = state.getHint();
                icon = state.getIcon();
                inputText = state.getInputText();
            }
            // A button spec may be null, and its text is then null; for the primary and footer
            // specs, the absence of a spec also clears the visibility flag.
            secondaryButtonText = secondarySpec != null ? secondarySpec.getText() : null;
            hasPrimaryButton = primarySpec != null;
            // Icon resource 0 means no icon, so the matching image view gets a false visibility
            // flag.
            hasSecondaryIcon = secondaryIcon != 0;
            hasHeader = header != null;
            hasFooterButton = footerSpec != null;
            hasIcon = icon != 0;
            primaryButtonText = primarySpec != null ? primarySpec.getText() : null;
            if (footerSpec != null) {
                footerButtonText = footerSpec.getText();
            }
        }
        // With a single dirty group, every view is written on each dirty pass.
        if (stateDirty != 0) {
            MarkdownBindings.setBackground(this.positiveButton, buttonBackground);
            MarkdownBindings.setResolvedText(this.positiveButton, primaryButtonText);
            MarkdownBindings.setVisible(this.positiveButton, hasPrimaryButton);
            MarkdownBindings.setBackground(this.negativeButton, buttonBackground);
            MarkdownBindings.setResolvedText(this.negativeButton, secondaryButtonText);
            this.input.setHint(hint);
            MarkdownBindings.setResolvedText(this.input, inputText);
            MarkdownBindings.setVisible(this.input, inputVisible);
            MarkdownBindings.setImageResource(this.iconView, icon);
            MarkdownBindings.setVisible(this.iconView, hasIcon);
            MarkdownBindings.setImageResource(this.secondIconView, secondaryIcon);
            MarkdownBindings.setVisible(this.secondIconView, hasSecondaryIcon);
            MarkdownBindings.setResolvedText(this.titleText, title);
            // The footer button's text and presence are shown in the hintText view, and the header
            // is shown in messageText.
            MarkdownBindings.setResolvedText(this.hintText, footerButtonText);
            MarkdownBindings.setVisible(this.hintText, hasFooterButton);
            MarkdownBindings.setResolvedText(this.messageText, header);
            MarkdownBindings.setVisible(this.messageText, hasHeader);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial -1, means a rebind is still pending.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
