/*
 * Declares the view references and model slot of a rewards card layout for data binding. A
 * concrete subclass hands every inflated view to the protected constructor, which stores each one
 * in a public final field. The subclass also implements setModel to bind the card from a
 * SyvalioCardViewModel. Callers read the views straight from the fields and the current model
 * through getModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.bp.bpmenz.aasmartfuel.views.BillboardViewNew;
import com.bp.bpmenz.base.BaseBottomSheetBackgroundView;
import com.bp.bpmenz.dashboard.rewards.aasf.SyvalioCardViewModel;
import com.bp.bpmenz.promotions.AasfPromotionView;

/**
 * Base binding for the syvalio rewards card; the layout's views are bound from a
 * SyvalioCardViewModel set through setModel.
 */
public abstract class AasfRewardsBinding extends ViewDataBinding {
    /**
     * Every view field is public, final and marked non-null, so each is assigned exactly once in
     * the constructor. Callers can use a field without a null check, provided the subclass passed
     * a real view for it.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final View dividerView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final BillboardViewNew billboard;
    @NonNull
    public final ImageView iconOne;
    @NonNull
    public final ImageView iconTwo;
    @NonNull
    public final ImageView iconThree;
    @NonNull
    public final TextView labelOne;
    @NonNull
    public final TextView labelTwo;
    @NonNull
    public final TextView labelThree;
    @NonNull
    public final TextView labelFour;
    @NonNull
    public final TextView labelFive;
    @NonNull
    public final TextView labelSix;
    @NonNull
    public final TextView labelSeven;
    @NonNull
    public final View dividerTop;
    @NonNull
    public final View dividerBottom;
    @NonNull
    public final AasfPromotionView promotionView;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final BaseBottomSheetBackgroundView backgroundView;

    /**
     * Holds the bound model. Its default is null, and getModel returns that null as is when no
     * model has been stored.
     */
    protected SyvalioCardViewModel mModel;

    /**
     * The first three arguments go to ViewDataBinding first, because super must run before any
     * field is set. The rest are copied one-to-one into the same-named fields. Argument order must
     * match the parameter list exactly, since many parameters share a type and a swap would still
     * compile.
     */
    protected AasfRewardsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout rootLayout, View dividerView, TextView titleView,
        BillboardViewNew billboard, ImageView iconOne, ImageView iconTwo, ImageView iconThree,
        TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour,
        TextView labelFive, TextView labelSix, TextView labelSeven, View dividerTop,
        View dividerBottom, AasfPromotionView promotionView, CardView cardView,
        BaseBottomSheetBackgroundView backgroundView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.dividerView = dividerView;
        this.titleView = titleView;
        this.billboard = billboard;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.promotionView = promotionView;
        this.cardView = cardView;
        this.backgroundView = backgroundView;
    }

    /**
     * Abstract, so the concrete binding decides how the model is stored and which views it
     * refreshes. getModel only reflects what that implementation keeps in mModel.
     */
    public abstract void setModel(SyvalioCardViewModel model);


    /**
     * Nullable because mModel starts unset, so callers must handle null before the first setModel.
     */
    @androidx.annotation.Nullable
    public SyvalioCardViewModel getModel() {
        return mModel;
    }
}
