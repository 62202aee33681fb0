/*
 * Shows the stored option's title in the row's text view. setOption or invalidateAll sets a dirty
 * bit and requests a rebind, and executeBindings then copies the title, or null, into the view.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bp.bpmenz.models.quavoro.CalnoLorOption;

/**
 * Binding of tyc_form_option_item: the option's title.
 */
public class CalnoLorOptionItemBinding extends CalnoLorOptionBinding {
    private long mDirtyFlags = -1L;

    public CalnoLorOptionItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 2 with no id table: slot 0 is the root and slot 1 is the title view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private CalnoLorOptionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, and a non-CalnoLorOption value for id 45 throws
        // ClassCastException.
        if (45 != variableId) return false;
        setOption((CalnoLorOption) variable);
        return true;
    }

    @Override
    public void setOption(CalnoLorOption option) {
        this.option = option;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners registered on this binding that property 45 changed, before the rebind
        // is scheduled.
        notifyPropertyChanged(45);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x3 covers both the option bit and the invalidate-all bit. After setOption the flags are
        // 0x1, and 0x1 & 0x3 is non-zero, so the text is set.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null option sets the text to null.
            TextViewBindingAdapter.setText(titleText, option != null ? option.getTitle() : null);
        }
    }
}
