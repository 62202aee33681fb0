/*
 * Binds the pump-selection layout without data binding. inflate loads the layout and hands the
 * root to bind, which looks up the pump selections view, the passcode view and the action bar by
 * ID. bind then wraps them, with the root, in an immutable holder. The root itself must be a
 * LinearLayout and also serves as pumpContainer. A missing child stops the lookup at the first
 * absent ID and throws with that ID's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.ResourceIds;
import app.res.StringIds;
import viewbinding.ViewFinder;

import com.bp.bpmenz.account.views.PasscodeView;
import com.bp.bpmenz.common.views.ActionBarView;
import com.bp.bpmenz.fenbenex.views.PumpSelectionsView;

public final class PumpSelectionBinding2 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBarView actionBar;

  @NonNull
  public final PasscodeView passcodeView;

  @NonNull
  public final LinearLayout pumpContainer;

  @NonNull
  public final PumpSelectionsView pumpSelections;

  private PumpSelectionBinding2(@NonNull LinearLayout rootView, @NonNull PumpSelectionsView pumpSelections,
                               @NonNull PasscodeView passcodeView, @NonNull LinearLayout pumpContainer,
                               @NonNull ActionBarView actionBar) {
    this.rootView = rootView;
    this.pumpSelections = pumpSelections;
    this.passcodeView = passcodeView;
    this.pumpContainer = pumpContainer;
    this.actionBar = actionBar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PumpSelectionBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PumpSelectionBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view itself when asked; a true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(StringIds.pumpSelection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PumpSelectionBinding2 bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the latest lookup, so a break out of this block leaves it naming
    // the view that was not found.
    missingId: {
      id = ResourceIds.pumpSelections;
      PumpSelectionsView pumpSelections = (PumpSelectionsView) ViewFinder.findChildViewById(rootView, id);
      if (pumpSelections == null) {
        break missingId;
      }

      id = ResourceIds.passcodeView;
      PasscodeView passcodeView = (PasscodeView) ViewFinder.findChildViewById(rootView, id);
      if (passcodeView == null) {
        break missingId;
      }

      // Not a lookup: the container is the root itself, so pumpContainer and getRoot() return the
      // same view.
      LinearLayout pumpContainer = (LinearLayout) rootView;

      id = ResourceIds.actionBar;
      ActionBarView actionBar = (ActionBarView) ViewFinder.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      return new PumpSelectionBinding2((LinearLayout) rootView, pumpSelections, passcodeView,
          pumpContainer, actionBar);
    }
    // Reached only through a break; e.g. a layout lacking the passcode view fails after
    // pumpSelections is found, with the passcode view's name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
