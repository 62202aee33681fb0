/*
 * Abstract data-binding holder for a layout with a start guideline and title and subtitle text
 * views. inflate fills in the default binding component from DataBindingUtil and delegates to
 * inflateWithComponent. That method has ViewDataBinding.inflateInternal inflate the layout
 * resource and create the concrete binding, then narrows the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.res.AppResourceIds;

public abstract class GuidelineTextBinding9 extends ViewDataBinding {

    @NonNull
    public final Guideline startGuide;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    protected GuidelineTextBinding9(Object bindingComponent, View root, int localFieldCount
        , Guideline startGuide
        , TextView subtitleText
        , TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.startGuide = startGuide;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    /**
     * The third argument is passed through unchanged as the attach-to-parent flag.
     */
    @NonNull
    public static GuidelineTextBinding9 inflate(@NonNull LayoutInflater grapefruit, ViewGroup nursery, boolean achondroplasic) {
        return inflateWithComponent( grapefruit, nursery, achondroplasic, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GuidelineTextBinding9 inflateWithComponent(@NonNull LayoutInflater vigilante
            , ViewGroup tournament, boolean enterprise, Object portcullis) {
        // inflateInternal returns the binding generated for that layout resource. The cast
        // succeeds only if that binding is a subclass of this type.
        return (GuidelineTextBinding9) ViewDataBinding.inflateInternal(
            vigilante
            , AppResourceIds.StringIds.guidelineTextLayout
            , tournament
            , enterprise
            , portcullis
        );
    }
}
