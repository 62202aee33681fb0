/*
 * Abstract data-binding class for a card layout with an expandable section, exposing its child
 * views as public final fields. Most fields come in through the protected constructor, but
 * innerLayout is looked up on the root view inside the constructor itself. The inflate overloads
 * pass the resource id app.res.StringIds.view_rewards_interim_key_tag_card_view, the given parent
 * and the attach flag to ViewDataBinding.inflateInternal. They use DataBindingUtil's default
 * component unless one is supplied.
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

import com.skydoves.expandablelayout.ExpandableLayout;

import app.res.AppResourceIds;

public abstract class ExpandableCardBinding extends ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout innerLayout;


  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final com.bp.bpmenz.common.views.GreenlightTextView descriptionView;

  @NonNull
  public final ExpandableLayout expandableLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  protected ExpandableCardBinding(Object component, View view, int localFieldCount,
      CardView card, ImageView image, ConstraintLayout contentLayout, ImageView arrowIcon,
      ImageView closeIcon, FrameLayout frame, TextView titleView,
      com.bp.bpmenz.common.views.GreenlightTextView descriptionView,
      ExpandableLayout expandableLayout, ConstraintLayout footerLayout) {
    super(component, view, localFieldCount);
        // innerLayout is the only field found here by an R.id lookup on the root view rather than
        // passed in by the caller. The lookup runs after super, so the base binding is already
        // initialised.
        this.innerLayout = view.findViewById(com.bp.bpmenz.R.id.innerLayout);
    this.card = card;
    this.image = image;
    this.contentLayout = contentLayout;
    this.arrowIcon = arrowIcon;
    this.closeIcon = closeIcon;
    this.frame = frame;
    this.titleView = titleView;
    this.descriptionView = descriptionView;
    this.expandableLayout = expandableLayout;
    this.footerLayout = footerLayout;
  }

  @NonNull
  public static ExpandableCardBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup viewGroup, boolean attachToViewGroup) {
    // Uses DataBindingUtil's default component. When attachToViewGroup is true, the inflated root
    // is added to viewGroup; otherwise viewGroup only supplies layout params.
    return inflate(inflater, viewGroup, attachToViewGroup, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ExpandableCardBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup viewGroup, boolean attachToViewGroup, Object component) {
    return ViewDataBinding.inflateInternal(inflater, app.res.StringIds.view_rewards_interim_key_tag_card_view, viewGroup, attachToViewGroup, component);
  }
}
