/*
 * Declares the views and four data variables of a list step screen: a view model, the step's
 * attributes, a tab and an action. The views arrive through the protected constructor, already
 * resolved by the subclass that inflate creates through inflateInternal, and are kept in final
 * fields. Each variable is a protected field written through an abstract setter, so the
 * implementation decides which views it updates. No getters are declared for them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import res.LayoutIds;

import com.bp.bpmenz.common.utils.SegmentButton;
import com.bp.bpmenz.common.views.ActionBarView;
import com.bp.bpmenz.models.zalnovia.Action;
import com.bp.bpmenz.models.zalnovia.ZalnoViaAttributes;

import promotions.zalnovia.EntryListStepViewModel;

public abstract class ZalnoViaListBinding extends ViewDataBinding {
  @NonNull
  public final ActionBarView actionBar;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final SegmentButton segmentButton;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final TextView titleText;

  /**
   * This is null until assigned, and subclasses read it directly because there is no getter.
   */
  protected EntryListStepViewModel viewModel;

  /**
   * Its setter is setEntryListStep, which does not follow the field's name.
   */
  protected ZalnoViaAttributes.EntryListStepAttributes entryListStepAttributes;

  /**
   * This is null until setListTab stores a value, if the implementation stores one.
   */
  protected ZalnoViaAttributes.ListTab listTab;

  /**
   * This is null until assigned; like the other variables, it can only be read from subclasses or
   * the same package.
   */
  protected Action action;

  @NonNull
  public final TextView labelText;

  protected ZalnoViaListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftIcon, ImageView rightIcon, ConstraintLayout root, ActionBarView actionBar,
      RecyclerView recyclerView, LinearLayout tabContainer, SegmentButton segmentButton,
      TextView titleText, TextView descriptionText, TextView priceText, TextView footerText,
      TextView noteText, TextView labelText) {
    // The parameter order (leftIcon, rightIcon, root, actionBar, …) differs from the field
    // declaration order, so callers must follow the parameters, not the fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.root = root;
    this.actionBar = actionBar;
    this.recyclerView = recyclerView;
    this.tabContainer = tabContainer;
    this.segmentButton = segmentButton;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.priceText = priceText;
    this.footerText = footerText;
    this.noteText = noteText;
    this.labelText = labelText;
  }

  public abstract void setViewModel(EntryListStepViewModel viewModel);

  public abstract void setEntryListStep(
      ZalnoViaAttributes.EntryListStepAttributes entryListStepAttributes);

  public abstract void setListTab(ZalnoViaAttributes.ListTab listTab);

  public abstract void setAction(Action action);

  @NonNull
  public static ZalnoViaListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ZalnoViaListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // With attachToRoot false and a non-null root, the parent only supplies layout params for the
    // inflated screen.
    return ViewDataBinding.<ZalnoViaListBinding>inflateInternal(inflater, LayoutIds.zalnoViaList, root, attachToRoot, component);
  }
}
