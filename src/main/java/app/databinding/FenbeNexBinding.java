/*
 * Wraps the views of the pay_in_car layout in one object so callers reach them as typed fields
 * instead of repeated lookups. The inflate overloads build the view tree and pass its root to
 * bind. bind looks up each required child, binds the included sub-layout through ActionBarBinding,
 * and constructs the holder only when every lookup succeeds. A missing child stops binding with a
 * NullPointerException naming that view's resource, so a half-filled binding is never returned.
 * The root itself must be a RelativeLayout and is exposed both through getRoot and as relativeTwo.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import app.res.LayoutIds;
import app.res.ResourceIds;
import viewbinding.ViewFinder;

import com.bp.bpmenz.common.views.ActionBarView;
import com.bp.bpmenz.common.views.GreenlightTextView;
import com.bp.bpmenz.fenbenex.views.PumpSelectionsView;

public final class FenbeNexBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ActionBarView actionBar;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final GreenlightTextView greenlightText;

  /**
   * A nested binding for the included sub-layout, created by ActionBarBinding.bind during bind;
   * that sub-layout's own views are reached through it.
   */
  @NonNull
  public final ActionBarBinding includedLayout;

  @NonNull
  public final Button payButton;

  @NonNull
  public final PumpSelectionsView pumpSelections;

  @NonNull
  public final RelativeLayout relativeOne;

  /**
   * The same object as the root view, not a separate child: bind assigns the cast root to it.
   */
  @NonNull
  public final RelativeLayout relativeTwo;

  private FenbeNexBinding(@NonNull RelativeLayout rootView, @NonNull ActionBarView actionBar,
      @NonNull LinearLayout contentLayout, @NonNull GreenlightTextView greenlightText,
      @NonNull ActionBarBinding includedLayout, @NonNull Button payButton,
      @NonNull PumpSelectionsView pumpSelections, @NonNull RelativeLayout relativeOne,
      @NonNull RelativeLayout relativeTwo) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.contentLayout = contentLayout;
    this.greenlightText = greenlightText;
    this.includedLayout = includedLayout;
    this.payButton = payButton;
    this.pumpSelections = pumpSelections;
    this.relativeOne = relativeOne;
    this.relativeTwo = relativeTwo;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FenbeNexBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout parameters from a container, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FenbeNexBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout parameters for the root,
    // and attaching separately keeps the inflated root as the value handed to bind. When
    // attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(LayoutIds.pay_in_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FenbeNexBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // Lookups run in a fixed order and only the first missing view is reported; for example, if
    // both pay_button and action_bar are absent, the message names pay_button.
    missingId: {
      id = ResourceIds.pay_button;
      Button payButton = (Button) ViewFinder.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = ResourceIds.content_layout;
      LinearLayout contentLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.included_layout;
      View includedLayout = ViewFinder.findChildViewById(rootView, id);
      if (includedLayout == null) {
        break missingId;
      }
      // The included layout is bound as soon as it is found, before pump_selections and the later
      // views are checked.
      ActionBarBinding binding_includedLayout = ActionBarBinding.bind(includedLayout);

      id = ResourceIds.pump_selections;
      PumpSelectionsView pumpSelections = (PumpSelectionsView) ViewFinder.findChildViewById(rootView, id);
      if (pumpSelections == null) {
        break missingId;
      }

      id = ResourceIds.relative_one;
      RelativeLayout relativeOne = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (relativeOne == null) {
        break missingId;
      }

      // No lookup is needed because this is the root itself; this cast, like the one passed to the
      // constructor, throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout relativeTwo = (RelativeLayout) rootView;

      id = ResourceIds.greenlight_text;
      GreenlightTextView greenlightText = (GreenlightTextView) ViewFinder.findChildViewById(rootView, id);
      if (greenlightText == null) {
        break missingId;
      }

      id = ResourceIds.action_bar;
      ActionBarView actionBar = (ActionBarView) ViewFinder.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      return new FenbeNexBinding((RelativeLayout) rootView, actionBar, contentLayout,
          greenlightText, binding_includedLayout, payButton, pumpSelections, relativeOne,
          relativeTwo);
    }
    // getResourceName turns the numeric id into its full resource name for the message; this line
    // is reached only through a break, so id holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
