/*
 * Declares the abstract data-binding base for a reward QR-code screen. The constructor receives
 * the root plus seventeen child views and stores them in public final fields for callers to use
 * directly. Two variables, the reward action and a QR code handler, live in protected fields that
 * nothing in this class assigns. Subclasses implement the setters, and the getters here just read
 * the fields back.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bp.bpmenz.common.views.ActionBarView;
import com.bp.bpmenz.dashboard.rewards.qrcode.QrCodeHandler;
import com.bp.bpmenz.models.rewards.RewardAction;

public abstract class RewardQrCodeBinding extends ViewDataBinding {
  // views
  @NonNull
  public final ActionBarView actionBar;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout bodyLayout;
  @NonNull
  public final androidx.cardview.widget.CardView cardEarn;
  @NonNull
  public final androidx.cardview.widget.CardView cardRedeem;
  @NonNull
  public final android.widget.LinearLayout contentLayout;
  @NonNull
  public final android.widget.ImageView iconFive;
  @NonNull
  public final android.widget.ImageView iconFour;
  @NonNull
  public final android.widget.ImageView iconOne;
  @NonNull
  public final android.widget.ImageView iconSix;
  @NonNull
  public final android.widget.ImageView iconThree;
  @NonNull
  public final android.widget.ImageView iconTwo;
  @NonNull
  public final androidx.constraintlayout.widget.Group headerGroup;
  @NonNull
  public final android.widget.Space spacer;
  @NonNull
  public final TextView subtitleText;
  @NonNull
  public final TextView titleText;
  /**
   * Separate from the View root handed to ViewDataBinding: this field comes from the root_
   * parameter.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout root;
  /**
   * Filled from the constructor's footerView parameter.
   */
  @NonNull
  public final View footerLayout;
  // variables
  @Nullable
  protected QrCodeHandler qrCodeHandler;
  @Nullable
  protected RewardAction rewardAction;


  protected RewardQrCodeBinding(Object bindingComponent, @NonNull View root, int localFieldCount,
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
        , @NonNull View footerView
        ) {
      super(bindingComponent, root, localFieldCount);
      this.headerGroup = headerGroup;
      // root_ is stored here, while the root parameter goes only to the parent constructor.
      this.root = root_;
      this.cardEarn = cardEarn;
      this.cardRedeem = cardRedeem;
      this.iconOne = iconOne;
      this.iconTwo = iconTwo;
      this.iconThree = iconThree;
      this.iconFour = iconFour;
      this.iconFive = iconFive;
      this.iconSix = iconSix;
      this.contentLayout = contentLayout;
      this.bodyLayout = bodyLayout;
      this.spacer = spacer;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.actionBar = actionBar;
      this.footerLayout = footerView;
  }
  /**
   * Subclasses decide how a new value is stored and when the views refresh.
   */
  public abstract void setRewardAction(@Nullable RewardAction RewardAction);
  public abstract void setQrCodeHandler(@Nullable QrCodeHandler QrCodeHandler);

    @androidx.annotation.Nullable
    public RewardAction getRewardAction() {
        // Returns whatever a setter last stored, or null if none has.
        return rewardAction;
    }

    @androidx.annotation.Nullable
    public QrCodeHandler getQrCodeHandler() {
        return qrCodeHandler;
    }
}
