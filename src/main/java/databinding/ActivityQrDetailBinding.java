/*
 * Extends the reward QR code binding with a back button, an empty-state icon, text and background,
 * and a QR image, each found by id under the inflated root. The constructor passes every view to
 * RewardQrCodeBinding unchanged before it looks up the extra ones. The handler and reward action
 * accessors read and write state that the superclass holds, and getRootLayout returns its
 * ConstraintLayout root.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import app.databinding.RewardQrCodeBinding;
import com.bp.bpmenz.common.views.ActionBarView;
import com.bp.bpmenz.dashboard.rewards.qrcode.QrCodeHandler;
import com.bp.bpmenz.models.rewards.RewardAction;

/**
 * The binding type its callers name for this layout: RewardQrCodeBinding, as built by
 * {@link app.databinding.RewardDetailBinding}, plus the further views its callers read, found by id.
 */
public abstract class ActivityQrDetailBinding extends RewardQrCodeBinding {
    /**
     * Filled by findViewById in the constructor; the result is null if the layout lacks the id.
     */
    @androidx.annotation.NonNull
    public final android.widget.ImageView backButton;


    @androidx.annotation.NonNull
    public final ImageView ivEmptyIcon;
    @androidx.annotation.NonNull
    public final TextView tvEmptyCard;
    @androidx.annotation.NonNull
    public final View vwEmptyBackground;
    @androidx.annotation.NonNull
    public final ImageView ivQrCode;

    /**
     * Two parameters share one name: root is the inflated View, and root_ is the ConstraintLayout
     * handed to the superclass.
     */
    protected ActivityQrDetailBinding(Object bindingComponent, @NonNull View root, int localFieldCount,
        @NonNull androidx.constraintlayout.widget.Group headerGroup
        , @NonNull androidx.constraintlayout.widget.ConstraintLayout root_
        , @NonNull androidx.cardview.widget.CardView cardEarn
        , @NonNull androidx.cardview.widget.CardView cardRedeem
        , @NonNull android.widget.ImageView iconOne
        , @NonNull android.widget.ImageView iconTwo
        , @NonNull android.widget.ImageView iconThree
        , @NonNull android.widget.ImageView iconFour
        , @NonNull android.widget.ImageView iconFive
        , @NonNull android.widget.ImageView iconSix
        , @NonNull android.widget.LinearLayout contentLayout
        , @NonNull androidx.constraintlayout.widget.ConstraintLayout bodyLayout
        , @NonNull android.widget.Space spacer
        , @NonNull android.widget.TextView titleText
        , @NonNull android.widget.TextView subtitleText
        , @NonNull ActionBarView actionBar
        , @NonNull View footerView) {
        // The argument order has to match RewardQrCodeBinding's constructor, because same-typed
        // views such as iconOne to iconSix would compile in any order.
        super(bindingComponent, root, localFieldCount, headerGroup, root_, cardEarn, cardRedeem, iconOne, iconTwo, iconThree, iconFour, iconFive, iconSix, contentLayout, bodyLayout, spacer, titleText, subtitleText, actionBar, footerView);
        // Inside this constructor root means the View parameter, which shadows any inherited field
        // of that name, so these searches run over the inflated tree.
        this.backButton = root.findViewById(com.bp.bpmenz.R.id.backButton);
        this.ivEmptyIcon = root.findViewById(com.bp.bpmenz.R.id.ivEmptyIcon);
        this.tvEmptyCard = root.findViewById(com.bp.bpmenz.R.id.tvEmptyCard);
        this.vwEmptyBackground = root.findViewById(com.bp.bpmenz.R.id.vwEmptyBackground);
        this.ivQrCode = root.findViewById(com.bp.bpmenz.R.id.ivQrCode);
    }

    @androidx.annotation.Nullable
    public QrCodeHandler getHandler() {
        // Returns the superclass's qrCodeHandler field.
        return qrCodeHandler;
    }

    public void setHandler(@androidx.annotation.Nullable QrCodeHandler handler) {
        // Routes through setQrCodeHandler rather than assigning the field, so whatever that setter
        // does beyond storing the value still happens.
        setQrCodeHandler(handler);
    }

    @androidx.annotation.Nullable
    public RewardAction getRewardAction() {
        return rewardAction;
    }

    @androidx.annotation.NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRootLayout() {
        // Here root is the inherited ConstraintLayout field, not the View passed to the
        // constructor.
        return root;
    }
}
