/*
 * Forwards the bound checked state and listeners to the data-binding library's CompoundButton
 * adapter.
 */
package adapters;

import android.widget.CompoundButton;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

/** Binding helpers for check boxes and switches. */
public final class CompoundAdapter {
    private CompoundAdapter() {
    }

    public static void setChecked(CompoundButton view, boolean checked) {
        CompoundButtonBindingAdapter.setChecked(view, checked);
    }

    /**
     * attrChange is how two-way binding hears of user toggles; the library's adapter calls it
     * after listener whenever the checked state changes.
     */
    public static void setListeners(CompoundButton view, CompoundButton.OnCheckedChangeListener listener,
            InverseBindingListener attrChange) {
        CompoundButtonBindingAdapter.setListeners(view, listener, attrChange);
    }
}
