/*
 * Abstract holder that exposes a Guideline plus title and subtitle TextViews as public final
 * fields, each assigned once when a subclass calls the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class GuidelineTextBinding7 extends ViewDataBinding {
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * Both texts share the TextView type, so passing subtitle and title in the wrong order
     * compiles but binds each field to the wrong view.
     */
    protected GuidelineTextBinding7(Object bindingComponent, View view, int localFieldCount, Guideline guideline, TextView titleText, TextView subtitleText) {
        super(bindingComponent, view, localFieldCount);
        this.guideline = guideline;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

}
