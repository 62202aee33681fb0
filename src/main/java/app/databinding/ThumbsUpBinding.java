/*
 * Abstract data binding base for a thumbs-up screen that exposes the layout's eight views as
 * public final fields, plus one ThumbsUpViewModel variable that subclasses set through
 * setThumbsUpItem and getThumbsUpItem returns.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.bp.bpmenz.common.views.ActionBarView;
import com.bp.bpmenz.thumbsup.ThumbsUpViewModel;

public abstract class ThumbsUpBinding extends ViewDataBinding {
    // variables
    protected ThumbsUpViewModel thumbsUpItem;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.Guideline bottomGuideline;
    @NonNull
    public final android.widget.ImageView iconImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline topGuideline;
    @NonNull
    public final ActionBarView actionBar;

    /**
     * Parameter order differs from field order: both guidelines come first, then icon, title,
     * button, subtitle, description and action bar, and subclasses must pass the views in this
     * order.
     */
    protected ThumbsUpBinding(Object bindingComponent, View root, int localFieldCount
            , androidx.constraintlayout.widget.Guideline bottomGuideline
            , androidx.constraintlayout.widget.Guideline topGuideline
            , android.widget.ImageView iconImage
            , TextView titleText
            , android.widget.Button actionButton
            , TextView subtitleText
            , TextView descriptionText
            , ActionBarView actionBar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.bottomGuideline = bottomGuideline;
        this.actionBar = actionBar;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.topGuideline = topGuideline;
    }


    public abstract void setThumbsUpItem(ThumbsUpViewModel thumbsUpItem);

    @androidx.annotation.Nullable
    public ThumbsUpViewModel getThumbsUpItem() {
        return thumbsUpItem;
    }
}
