/*
 * Abstract holder for a card layout's views: a CardView, three Guidelines, an ImageView and a
 * TextView, each stored as a public final field. A subclass passes in the views it found, and the
 * superclass receives the component, the root view and the count of observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class GuidelineCardBinding extends ViewDataBinding {

    @NonNull
    public final CardView cardView;

    @NonNull
    public final Guideline guidelineStart;

    @NonNull
    public final Guideline guidelineMiddle;

    @NonNull
    public final Guideline guidelineEnd;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textView;

    /**
     * cardView comes last here although it is declared first, so callers must pass it after
     * textView.
     */
    protected GuidelineCardBinding(Object bindingComponent, View view, int localFieldCount, Guideline guidelineStart, Guideline guidelineMiddle, Guideline guidelineEnd, ImageView imageView, TextView textView, CardView cardView) {
        super(bindingComponent, view, localFieldCount);

        this.guidelineStart = guidelineStart;
        this.guidelineMiddle = guidelineMiddle;
        this.guidelineEnd = guidelineEnd;
        this.imageView = imageView;
        this.textView = textView;
        this.cardView = cardView;
    }
}
