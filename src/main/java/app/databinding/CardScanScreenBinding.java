/*
 * Binds the card scan screen layout without data binding. inflate turns the layout into a view
 * tree, and bind looks up three required children by id and wraps them together with the root. A
 * missing child makes bind fail at once with a NullPointerException naming the first absent id, so
 * a layout that drops or renames one of them breaks here rather than later.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import app.res.R;
import viewbinding.ViewFinder;

import com.bp.bpmenz.common.views.ActionBarView;
import com.bp.bpmenz.common.views.AddCardScanView;
import com.bp.bpmenz.alnolio.views.AddWbcKeytagManuallyView;

public final class CardScanScreenBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ActionBarView actionBar;

  @NonNull
  public final AddWbcKeytagManuallyView addKeytagView;

  @NonNull
  public final AddCardScanView cardScanView;

  private CardScanScreenBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
      @NonNull ActionBarView actionBar, @NonNull AddWbcKeytagManuallyView addKeytagView,
      @NonNull AddCardScanView cardScanView) {
    this.rootView = rootView;
    this.container = container;
    this.actionBar = actionBar;
    this.addKeytagView = addKeytagView;
    this.cardScanView = cardScanView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardScanScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root is returned unattached.
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static CardScanScreenBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view by hand, so a given parent still supplies
    // layout params. Passing attachToParent as true requires a non-null parent, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.card_scan_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardScanScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root itself serves as the container. The cast throws ClassCastException when the root
      // is not a RelativeLayout.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.action_bar_view;
      ActionBarView actionBar = (ActionBarView) ViewFinder.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.manual_add_view;
      AddWbcKeytagManuallyView addKeytagView =
          (AddWbcKeytagManuallyView) ViewFinder.findChildViewById(rootView, id);
      if (addKeytagView == null) {
        break missingId;
      }

      id = R.id.add_card_scan_view;
      AddCardScanView cardScanView = (AddCardScanView) ViewFinder.findChildViewById(rootView, id);
      if (cardScanView == null) {
        break missingId;
      }

      // This line is reached only when all three lookups have returned a view.
      return new CardScanScreenBinding((RelativeLayout) rootView, container, actionBar,
          addKeytagView, cardScanView);
    }
    // Example: if action_bar_view is found but manual_add_view is not, id still holds
    // R.id.manual_add_view here, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
