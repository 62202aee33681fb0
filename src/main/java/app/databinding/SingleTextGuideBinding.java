/*
 * Abstract data-binding holder that keeps a guideline and a title text view, both supplied by a
 * concrete subclass through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class SingleTextGuideBinding extends ViewDataBinding {

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final TextView titleText;

    protected SingleTextGuideBinding(Object bindingComponent, View root, int localFieldCount
        , Guideline guideline
        , TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.guideline = guideline;
        this.titleText = titleText;
    }
}
