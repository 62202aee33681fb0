/*
 * Holds typed references to the four views of the button_text layout and creates instances by
 * inflating that layout through the data binding library. Both inflate overloads end in
 * inflateInternal with no parent and no attachment, so the caller must add the returned root to a
 * view hierarchy itself. The cast result is the concrete subclass that supplies the actual binding
 * logic.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import res.LayoutIds;

public abstract class ButtonTextBinding extends ViewDataBinding {

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final Button button;

    @NonNull
    public final TextView secondaryText;

    @NonNull
    public final TextView tertiaryText;

    protected ButtonTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView primaryText, Button button, TextView secondaryText, TextView tertiaryText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryText = primaryText;
        this.button = button;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
    }

    @NonNull
    public static ButtonTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Falls back to the library's default binding component, so callers without a custom
        // component can use this overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ButtonTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object _bindingComponent) {
        return (ButtonTextBinding) inflateInternal(inflater, LayoutIds.button_text, null, false,
                _bindingComponent);
    }
}
