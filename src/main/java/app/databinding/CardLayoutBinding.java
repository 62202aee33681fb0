/*
 * Abstract data-binding base for a card layout that exposes thirteen of its views as public final
 * fields, each typed as the layout declares it. A subclass resolves the views from the inflated
 * layout and passes them to the constructor. The constructor first hands the binding component,
 * root and local field count to ViewDataBinding, then stores each view. The references never
 * change afterwards, so callers read the fields directly.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

public abstract class CardLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final Group contentGroup;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final View bottomDivider;

  /**
   * _localFieldCount is the number of observable fields the subclass will register with
   * ViewDataBinding. The view arguments arrive already resolved and are stored as given.
   */
  protected CardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout buttonsLayout, CardView cardView, Group contentGroup, View divider,
      ImageView leftIcon, ImageView rightIcon, LinearLayout headerLayout, Space spacer,
      TextView actionText, TextView subtitleText, TextView titleText, TextView valueText,
      View bottomDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonsLayout = buttonsLayout;
    this.cardView = cardView;
    this.contentGroup = contentGroup;
    this.divider = divider;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.headerLayout = headerLayout;
    this.spacer = spacer;
    this.actionText = actionText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.valueText = valueText;
    this.bottomDivider = bottomDivider;
  }
}
