/*
 * Declares the abstract binding for a card layout: a CardView holding two ConstraintLayouts, two
 * ImageViews, a FrameLayout, a TextView and an ExpandableLayout, plus a LinearLayout looked up by
 * id. The inflate method uses the default DataBindingComponent and delegates to
 * inflateWithComponent, which has ViewDataBinding.inflateInternal build the concrete subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.StringIds;
import com.skydoves.expandablelayout.ExpandableLayout;

public abstract class ViewRewardsKeyTagCardViewBinding extends ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout innerLayout;


    @NonNull
    public final CardView cardView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ExpandableLayout expandable;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final ImageView endImage;
    @NonNull
    public final ImageView startImage;
    @NonNull
    public final TextView title;

    /**
     * Subclasses must supply the views in this order: the first ImageView becomes startImage and
     * the second endImage, the first ConstraintLayout becomes contentLayout and the second
     * footerLayout.
     */
    protected ViewRewardsKeyTagCardViewBinding(Object object, View view, int n, CardView viewGroup, ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, FrameLayout frameLayout, TextView textView, ExpandableLayout expandableLayout, ConstraintLayout constraintLayout2) {
        super(object, view, n);
        // innerLayout is not a constructor argument; it is searched for by id in the root view's
        // hierarchy while the binding is being built.
        this.innerLayout = view.findViewById(com.bp.bpmenz.R.id.innerLayout);
        this.cardView = viewGroup;
        this.contentLayout = constraintLayout;
        this.startImage = imageView;
        this.endImage = imageView2;
        this.frame = frameLayout;
        this.title = textView;
        this.expandable = expandableLayout;
        this.footerLayout = constraintLayout2;
    }

    @NonNull
    public static ViewRewardsKeyTagCardViewBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return ViewRewardsKeyTagCardViewBinding.inflateWithComponent(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewRewardsKeyTagCardViewBinding inflateWithComponent(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object object) {
        // When attachToParent is true, the inflated root is added to viewGroup; when it is false,
        // viewGroup only supplies layout params and the caller must attach the root.
        return (ViewRewardsKeyTagCardViewBinding)ViewDataBinding.inflateInternal(layoutInflater, StringIds.view_rewards_key_tag_card_view, viewGroup, attachToParent, object);
    }
}
