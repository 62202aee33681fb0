/*
 * Holds typed references to the views of the cardSummary layout and inflates that layout through
 * the data binding library. A concrete subclass supplies the views through the protected
 * constructor. The two inflate overloads differ only in which binding component they pass on.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.AppResourceIds;

public abstract class CardSummaryBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CardView card;

  @NonNull
  public final Group group;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout row;

  @NonNull
  public final Space spacer;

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
  public final View divider;

  /**
   * Receives each view already located in the inflated hierarchy and keeps it in a final field, so
   * callers reach views without further lookups. The first three arguments go unchanged to the
   * base binding.
   */
  protected CardSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, CardView card, Group group, ImageView icon, LinearLayout row,
      Space spacer, TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour,
      TextView labelFive, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.card = card;
    this.group = group;
    this.icon = icon;
    this.row = row;
    this.spacer = spacer;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.divider = divider;
  }

  @NonNull
  public static CardSummaryBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the process-wide default binding component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardSummaryBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout named by this resource id into root, attaching it only
    // when attachToRoot is true, and returns the binding created for that layout.
    return inflateInternal(inflater, AppResourceIds.StringIds.cardSummary, root, attachToRoot, component);
  }
}
