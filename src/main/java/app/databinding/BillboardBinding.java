/*
 * Abstract data-binding holder for the billboard card layout. A subclass passes the views it has
 * already located to the protected constructor, which stores them in public final fields. Two
 * extra views, ivExclusiveBanner and tvExpiring, are looked up by ID under root instead. The
 * static inflate methods use ViewDataBinding.inflateInternal with StringIds.billboardCard, so the
 * data-binding runtime both creates the views and builds the concrete binding. The three-argument
 * form supplies the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.StringIds;

import com.bp.bpmenz.aasmartfuel.views.BillboardViewNew;

public abstract class BillboardBinding extends ViewDataBinding
{
    @androidx.annotation.NonNull
    public final android.widget.ImageView ivExclusiveBanner;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvExpiring;


 // region   ---------- Initialization ----------

  protected BillboardBinding(Object bindingComponent, View root,int localFieldCount, CardView cardView, Group firstGroup, Group secondGroup, Group thirdGroup, TextView titleText, ImageView firstIcon, BillboardViewNew billboard, ImageView secondIcon, ImageView thirdIcon, Space spacer, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText, TextView fifthText, ImageView closeIcon, View  closeIconParam)
 {
  super(bindingComponent, root, localFieldCount);
        // These two fields are resolved by findViewById on root while the constructor runs. They
        // therefore reflect whatever the view tree under root holds at that moment, not any
        // constructor argument.
        this.ivExclusiveBanner = root.findViewById(com.bp.bpmenz.R.id.ivExclusiveBanner);
        this.tvExpiring = root.findViewById(com.bp.bpmenz.R.id.tvExpiring);
  this.cardView = cardView;
  this.firstGroup = firstGroup;
  this.secondGroup = secondGroup;
  this.thirdGroup = thirdGroup;
  this.titleText = titleText;
  this.firstIcon = firstIcon;
  this.billboard = billboard;
  this.secondIcon = secondIcon;
  this.thirdIcon = thirdIcon;
  this.spacer = spacer;
  this.firstText = firstText;
  this.secondText = secondText;
  this.thirdText = thirdText;
  this.fourthText = fourthText;
  this.fifthText = fifthText;
  this.closeIcon =   closeIcon;
  // The public root field receives the last argument, closeIconParam, and not the root view that
  // was handed to super.
  this.root = closeIconParam;
 }

 // endregion
 // region   ---------- Bindable IDs ----------
 @NonNull public final CardView cardView;
 @NonNull public final Group firstGroup;
 @NonNull public final Group secondGroup;
 @NonNull public final Group thirdGroup;
 @NonNull public final TextView titleText;
 @NonNull public final ImageView firstIcon;
 @NonNull public final BillboardViewNew billboard;
 @NonNull public final ImageView secondIcon;
 @NonNull public final ImageView thirdIcon;
 @NonNull public final Space spacer;
 @NonNull public final TextView firstText;
 @NonNull public final TextView secondText;
 @NonNull public final TextView thirdText;
 @NonNull public final TextView fourthText;
 @NonNull public final TextView fifthText;
 @NonNull public final ImageView closeIcon;
 @NonNull public final View root;

 // endregion
 // region   ---------- Inflate ----------


 @NonNull
 public static BillboardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup pParent, boolean attachToParent)
 {
  // DataBindingUtil.getDefaultComponent returns whatever component was registered app-wide, or
  // null if none was set.
  return inflate(inflater, pParent, attachToParent, DataBindingUtil.getDefaultComponent());
 }

 @Deprecated
 @NonNull
 public static BillboardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup pParent, boolean attachToParent, Object pBindingComponent)
 {
  // inflateInternal inflates the layout through the data-binding runtime and returns the binding
  // registered for it; pParent and attachToParent behave as in LayoutInflater.inflate.
  return inflateInternal(inflater, StringIds.billboardCard, pParent, attachToParent, pBindingComponent);
 }

 // endregion
}
