/*
 * Abstract data-binding holder for the rewards loyalty operating card. The protected constructor
 * stores twelve views that a subclass passes in. The layout's one variable, an Operating value, is
 * set through the abstract setOperating and read back with getOperating. inflate goes through
 * inflateInternal with StringIds.rewardsLoyaltyOperating, so the data-binding runtime constructs
 * the concrete subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.StringIds;

import com.bp.bpmenz.models.rewards.RewardsTile;

public abstract class RewardsLoyaltyBinding extends ViewDataBinding
{

 // region   ---------- Initialization ----------

  protected RewardsLoyaltyBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout container, CardView cardView, Group group, Guideline guideline, ImageView firstIcon, ImageView secondIcon, LinearLayout iconContainer, Space spacer, TextView firstText, TextView secondText, TextView thirdText, View divider)
 {
  super(bindingComponent, root, localFieldCount);
  this.container = container;
  this.cardView = cardView;
  this.group = group;
  this.guideline = guideline;
  this.firstIcon = firstIcon;
  this.secondIcon = secondIcon;
  this.iconContainer = iconContainer;
  this.spacer = spacer;
  this.firstText = firstText;
  this.secondText = secondText;
  this.thirdText = thirdText;
  this.divider = divider;
 }

 // endregion
 // region   ---------- Bindable Configuration ----------


 public abstract void setOperating(RewardsTile.Loyalty.EDR.Operating operating);

 // endregion
 // region   ---------- Bindable IDs ----------
 protected RewardsTile.Loyalty.EDR.Operating operating;
 @NonNull public final LinearLayout container;
 @NonNull public final CardView cardView;
 @NonNull public final Group group;
 @NonNull public final Guideline guideline;
 @NonNull public final ImageView firstIcon;
 @NonNull public final ImageView secondIcon;
 @NonNull public final LinearLayout iconContainer;
 @NonNull public final Space spacer;
 @NonNull public final TextView firstText;
 @NonNull public final TextView secondText;
 @NonNull public final TextView thirdText;
 @NonNull public final View divider;

 // endregion
 // region   ---------- Inflate ----------


 @NonNull
 public static RewardsLoyaltyBinding inflate(@NonNull LayoutInflater inflater, ViewGroup pParent, boolean attachToParent)
 {
  // Delegates with the app-wide default component, which is null unless one was registered through
  // DataBindingUtil.
  return inflate(inflater, pParent, attachToParent, DataBindingUtil.getDefaultComponent());
 }

 @Deprecated
 @NonNull
 public static RewardsLoyaltyBinding inflate(@NonNull LayoutInflater inflater, ViewGroup pParent, boolean attachToParent, Object pBindingComponent)
 {
  // inflateInternal creates the views and the binding together; pParent supplies layout params,
  // and attachToParent decides whether the new view is added to it.
  return inflateInternal(inflater, StringIds.rewardsLoyaltyOperating, pParent, attachToParent, pBindingComponent);
 }

 // endregion

    @androidx.annotation.Nullable
    public RewardsTile.Loyalty.EDR.Operating getOperating() {
        // Returns the protected field as it was last assigned. Nothing in this class assigns it,
        // so it stays null until a subclass does, which is why it is marked Nullable.
        return operating;
    }
}
