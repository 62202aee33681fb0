/*
 * Abstract data binding holder for a card layout: two cards, four directional icons, an info row,
 * a container, a spacer, a label and an action bar. It declares no bound variables and no
 * accessors. A subclass passes every view into the constructor, which hands the component, root
 * and local field count to the base and then stores each view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.bp.bpmenz.common.views.ActionBarView;

public abstract class CardsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CardView firstCard;

  @NonNull
  public final CardView secondCard;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final ImageView topIcon;

  @NonNull
  public final ImageView bottomIcon;

  @NonNull
  public final LinearLayout infoRow;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView label;

  @NonNull
  public final ActionBarView actionBar;

  protected CardsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView firstCard, CardView secondCard, ImageView leftIcon, ImageView rightIcon,
      ImageView topIcon, ImageView bottomIcon, LinearLayout infoRow, ConstraintLayout container,
      Space spacer, TextView label, ActionBarView actionBar) {
    // The views are stored in final fields after the base is set up, so they stay fixed for as
    // long as the binding exists.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.topIcon = topIcon;
    this.bottomIcon = bottomIcon;
    this.infoRow = infoRow;
    this.container = container;
    this.spacer = spacer;
    this.label = label;
    this.actionBar = actionBar;
  }
}
