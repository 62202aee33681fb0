/*
 * Abstract holder for an order summary screen. It keeps a submit button, four ConstraintLayouts,
 * two dividers, eight ImageViews plus an AppCompat logo, a spinner, two RecyclerViews, a nested
 * scroll container and seven text labels, all public and final. It also keeps a protected
 * OrderSummaryViewModel, which the abstract setOrderSummary lets the concrete binding replace. The
 * constructor only stores each argument in the field of the same name.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.bpmenz.alnolio.ordersummary.OrderSummaryViewModel;

public abstract class OrderSummaryBinding5 extends ViewDataBinding {

    /**
     * Starts null by Java default; setOrderSummary is the public way to change it, and it is
     * protected so subclasses can read it while binding.
     */
    protected OrderSummaryViewModel orderSummary;

    @NonNull
    public final Button submit;

    @NonNull
    public final ConstraintLayout layoutTop;

    @NonNull
    public final ConstraintLayout layoutMiddle;

    @NonNull
    public final ConstraintLayout layoutBottom;

    @NonNull
    public final ConstraintLayout layoutFooter;

    @NonNull
    public final View dividerTop;

    @NonNull
    public final View dividerBottom;

    @NonNull
    public final ImageView iconFirst;

    @NonNull
    public final ImageView iconSecond;

    @NonNull
    public final ImageView iconThird;

    @NonNull
    public final ImageView iconFourth;

    @NonNull
    public final ImageView iconFifth;

    @NonNull
    public final ImageView iconSixth;

    /**
     * logo is the only AppCompatImageView. It sits between iconSixth and iconSeventh in both field
     * and parameter order.
     */
    @NonNull
    public final AppCompatImageView logo;

    @NonNull
    public final ImageView iconSeventh;

    @NonNull
    public final ImageView iconEighth;

    @NonNull
    public final AppCompatSpinner spinner;

    @NonNull
    public final RecyclerView listFirst;

    @NonNull
    public final RecyclerView listSecond;

    @NonNull
    public final NestedScrollView scrollContainer;

    @NonNull
    public final TextView labelFirst;

    @NonNull
    public final TextView labelSecond;

    @NonNull
    public final TextView labelThird;

    @NonNull
    public final TextView labelFourth;

    @NonNull
    public final TextView labelFifth;

    @NonNull
    public final TextView labelSixth;

    @NonNull
    public final TextView labelSeventh;

    /**
     * Twenty-seven views follow localFieldCount, in the same order as the field declarations. Many
     * share a type (eight ImageViews, seven TextViews, four ConstraintLayouts), so a swapped
     * argument compiles and binds the wrong view.
     */
    protected OrderSummaryBinding5(Object bindingComponent, View view, int localFieldCount, Button submit, ConstraintLayout layoutTop, ConstraintLayout layoutMiddle, ConstraintLayout layoutBottom, ConstraintLayout layoutFooter, View dividerTop, View dividerBottom, ImageView iconFirst, ImageView iconSecond, ImageView iconThird, ImageView iconFourth, ImageView iconFifth, ImageView iconSixth, AppCompatImageView logo, ImageView iconSeventh, ImageView iconEighth, AppCompatSpinner spinner, RecyclerView listFirst, RecyclerView listSecond, NestedScrollView scrollContainer, TextView labelFirst, TextView labelSecond, TextView labelThird, TextView labelFourth, TextView labelFifth, TextView labelSixth, TextView labelSeventh) {
        super(bindingComponent, view, localFieldCount);
        this.submit = submit;
        this.layoutTop = layoutTop;
        this.layoutMiddle = layoutMiddle;
        this.layoutBottom = layoutBottom;
        this.layoutFooter = layoutFooter;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.iconFourth = iconFourth;
        this.iconFifth = iconFifth;
        this.iconSixth = iconSixth;
        this.logo = logo;
        this.iconSeventh = iconSeventh;
        this.iconEighth = iconEighth;
        this.spinner = spinner;
        this.listFirst = listFirst;
        this.listSecond = listSecond;
        this.scrollContainer = scrollContainer;
        this.labelFirst = labelFirst;
        this.labelSecond = labelSecond;
        this.labelThird = labelThird;
        this.labelFourth = labelFourth;
        this.labelFifth = labelFifth;
        this.labelSixth = labelSixth;
        this.labelSeventh = labelSeventh;
    }

    /**
     * Abstract, so the concrete binding decides how a new model is stored and applied. Nothing in
     * this declaration rejects null.
     */
    public abstract void setOrderSummary(OrderSummaryViewModel orderSummary);
}
