/*
 * Abstract holder that exposes a Guideline plus title and subtitle TextViews as public final
 * fields, each set once through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class GuidelinePairBinding extends ViewDataBinding {

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * titleText is passed before subtitleText, the reverse of their declaration order. Both are
     * TextViews, so swapping them compiles silently.
     */
    protected GuidelinePairBinding(Object bindingComponent, View view, int localFieldCount, Guideline guideline, TextView titleText, TextView subtitleText) {
        super(bindingComponent, view, localFieldCount);

        this.guideline = guideline;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
