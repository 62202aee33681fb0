/*
 * Declares the title view and the option a row shows. Storing the option is left to setOption in a
 * subclass, which also decides how the change triggers a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bp.bpmenz.models.quavoro.CalnoLorOption;

/**
 * Base binding of one option row of a thank-you-coffee form page (tyc_form_option_item).
 */
public abstract class CalnoLorOptionBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;

    protected CalnoLorOption option;

    protected CalnoLorOptionBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
    }

    public abstract void setOption(@Nullable CalnoLorOption option);

    /**
     * Returns null until a subclass's setOption has stored a value.
     */
    @Nullable
    public CalnoLorOption getOption() {
        return option;
    }
}
