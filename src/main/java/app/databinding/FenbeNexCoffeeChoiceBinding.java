/*
 * Holds references to the views of a screen layout with buttons, image views, groups, a selection
 * view, a pump selection view, an action bar and an included layout, for use with the data binding
 * library. The fields are filled in two ways. A subclass passes most views in through the
 * protected constructor, while eight more are looked up by id on the root view inside that
 * constructor. The static inflate methods create the layout without a parent, so the caller
 * attaches the returned root itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.AppResourceIds;
import com.bp.bpmenz.common.views.ActionBarView;
import com.bp.bpmenz.fenbenex.coffeechoice.FenbeNexCoffeeChoiceSelectionView;
import com.bp.bpmenz.fenbenex.views.PumpSelectionsView;

public abstract class FenbeNexCoffeeChoiceBinding extends ViewDataBinding {
    /**
     * This field and the seven after it are not constructor arguments. The constructor finds each
     * one by id under the root, so they reflect whichever views with those ids the inflated layout
     * contains.
     */
    @androidx.annotation.NonNull
    public final android.widget.Button btnAddCoffee;

    @androidx.annotation.NonNull
    public final android.widget.Button btnContinue;

    @androidx.annotation.NonNull
    public final com.bp.bpmenz.fenbenex.coffeechoice.FenbeNexCoffeeChoiceSelectionView coffeeChoiceView;

    @androidx.annotation.NonNull
    public final android.widget.ImageView ivGreenlightBackground;

    @androidx.annotation.NonNull
    public final android.widget.ImageView ivGreenlightForeground;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Group noCoffeeGroup;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvAasfChoice;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Group warningGroup;


  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final FenbeNexCoffeeChoiceSelectionView coffeeChoice;

  @NonNull
  public final ImageView iconFirst;

  @NonNull
  public final ImageView iconSecond;

  @NonNull
  public final ImageView iconThird;

  /**
   * A binding of an included layout rather than a plain view; that layout's own views are reached
   * through it.
   */
  @NonNull
  public final IconLabelBinding offlineBanner;

  @NonNull
  public final Group contentGroup;

  @NonNull
  public final PumpSelectionsView pumpSelections;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ActionBarView actionBar;

  @NonNull
  public final Group footerGroup;

  /**
   * _root must be the inflated root, because the id lookups below search its hierarchy. The
   * remaining arguments are views the subclass has already resolved.
   */
  protected FenbeNexCoffeeChoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, Button primaryButton, Button secondaryButton,
      FenbeNexCoffeeChoiceSelectionView coffeeChoice, ImageView iconFirst, ImageView iconSecond,
      ImageView iconThird, IconLabelBinding offlineBanner, Group contentGroup,
      PumpSelectionsView pumpSelections, ConstraintLayout rootLayout, TextView titleText,
      TextView subtitleText, ActionBarView actionBar, Group footerGroup) {
    super(_bindingComponent, _root, _localFieldCount);
        // Each lookup searches _root and its descendants by id, so these fields depend on the ids
        // present in the inflated layout, not on what the subclass passes.
        this.btnAddCoffee = _root.findViewById(com.bp.bpmenz.R.id.btnAddCoffee);
        this.btnContinue = _root.findViewById(com.bp.bpmenz.R.id.btnContinue);
        this.coffeeChoiceView = _root.findViewById(com.bp.bpmenz.R.id.coffeeChoiceView);
        this.ivGreenlightBackground = _root.findViewById(com.bp.bpmenz.R.id.ivGreenlightBackground);
        this.ivGreenlightForeground = _root.findViewById(com.bp.bpmenz.R.id.ivGreenlightForeground);
        this.noCoffeeGroup = _root.findViewById(com.bp.bpmenz.R.id.noCoffeeGroup);
        this.tvAasfChoice = _root.findViewById(com.bp.bpmenz.R.id.tvAasfChoice);
        this.warningGroup = _root.findViewById(com.bp.bpmenz.R.id.warningGroup);
    this.barrier = barrier;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.coffeeChoice = coffeeChoice;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.offlineBanner = offlineBanner;
    this.contentGroup = contentGroup;
    this.pumpSelections = pumpSelections;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionBar = actionBar;
    this.footerGroup = footerGroup;
  }

  @NonNull
  public static FenbeNexCoffeeChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the default binding component, so most callers need not supply one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FenbeNexCoffeeChoiceBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // Inflates with a null parent and attachToRoot false. The layout is not attached anywhere, and
    // its root layout parameters are not resolved against a parent.
    return inflateInternal(inflater, AppResourceIds.StringIds.fenbeNexCoffeeChoice, null, false, component);
  }
}
