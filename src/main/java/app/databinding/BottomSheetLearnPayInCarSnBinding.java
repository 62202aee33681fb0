/*
 * Abstract data binding for a bottom sheet that holds its constraint groups, guidelines, images,
 * scroll container, texts, divider and background view. It also keeps three bound variables: a
 * PaymentStatus model, a PaymentFlowController for actions and a title string. Generated
 * subclasses assign these through the abstract setters, and the getters read them back. All view
 * references are final and set once by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import payment.flow.PaymentFlowController;
import payment.flow.PaymentStatus;

import com.bp.bpmenz.base.BaseBottomSheetBackgroundView;

public abstract class BottomSheetLearnPayInCarSnBinding extends ViewDataBinding {

    @NonNull public final Button primaryButton;
    @NonNull public final Group headerGroup;
    @NonNull public final Group bodyGroup;
    @NonNull public final Group footerGroup;
    @NonNull public final Guideline topGuideline;
    @NonNull public final ImageView imageTop;
    @NonNull public final ImageView imageLeft;
    @NonNull public final ImageView imageRight;
    @NonNull public final ImageView imageBottom;
    @NonNull public final Guideline bottomGuideline;
    @NonNull public final ScrollView scrollContainer;
    @NonNull public final TextView titleText;
    @NonNull public final TextView subtitleText;
    @NonNull public final TextView bodyText;
    @NonNull public final TextView priceText;
    @NonNull public final TextView actionText;
    @NonNull public final TextView detailText;
    @NonNull public final TextView labelText;
    @NonNull public final View divider;
    @NonNull public final BaseBottomSheetBackgroundView backgroundView;
    /**
     * The three variables stay null until their setters run; the getters return whatever was last
     * stored, with no default.
     */
    protected PaymentStatus mModel;
    protected PaymentFlowController mActions;
    protected String mTitle;
    /**
     * Each view argument must already be located in the inflated hierarchy; the order of
     * parameters is fixed and must match the subclass's call exactly.
     */
    protected BottomSheetLearnPayInCarSnBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button primaryButton, Group headerGroup
            , Group bodyGroup, Group footerGroup
            , Guideline topGuideline, ImageView imageTop
            , ImageView imageLeft, ImageView imageRight
            , ImageView imageBottom, Guideline bottomGuideline
            , ScrollView scrollContainer, TextView titleText
            , TextView subtitleText, TextView bodyText
            , TextView priceText, TextView actionText
            , TextView detailText, TextView labelText
            , View divider, BaseBottomSheetBackgroundView backgroundView
    )   {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton
                = primaryButton;
        this.headerGroup
                = headerGroup;
        this.bodyGroup
                = bodyGroup;
        this.footerGroup
                = footerGroup;
        this.topGuideline
                = topGuideline;
        this.imageTop
                = imageTop;
        this.imageLeft
                = imageLeft;
        this.imageRight
                = imageRight;
        this.imageBottom
                = imageBottom;
        this.bottomGuideline
                = bottomGuideline;
        this.scrollContainer
                = scrollContainer;
        this.titleText
                = titleText;
        this.subtitleText
                = subtitleText;
        this.bodyText
                = bodyText;
        this.priceText
                = priceText;
        this.actionText
                = actionText;
        this.detailText
                = detailText;
        this.labelText
                = labelText;
        this.divider
                = divider;
        this.backgroundView
                = backgroundView;
    }
    /**
     * The abstract setters let each generated subclass store the value and mark the dependent
     * expressions dirty so the next rebind refreshes the views.
     */
    public abstract void setModel(PaymentStatus param00);
    public abstract void setActions(PaymentFlowController param00);
    public abstract void setTitle(String param00);


    /**
     * May return null before setModel, so callers must handle that case.
     */
    @androidx.annotation.Nullable
    public PaymentStatus getModel() {
        return mModel;
    }

    /**
     * Returns the controller last passed to setActions, or null if none was set.
     */
    @androidx.annotation.Nullable
    public PaymentFlowController getActions() {
        return mActions;
    }

    /**
     * Returns the title last passed to setTitle, or null before any call.
     */
    @androidx.annotation.Nullable
    public String getTitle() {
        return mTitle;
    }
}
