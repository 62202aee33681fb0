/*
 * Wraps a linear layout holding an ActionBarView and a FragmentContainerView. inflate builds the
 * layout and passes it to bind, which finds the action bar and then the container by id. bind
 * throws with the name of the first missing id. The constructor also looks up vwActionBar by
 * itself, outside bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import com.bp.bpmenz.common.views.ActionBarView;

import app.res.LayoutIds;
import app.res.ResourceIds;
import viewbinding.ViewFinder;

public final class FragmentActionBarBinding {
    /**
     * bind does not check this view. The constructor fetches it with findViewById, which returns
     * null when the root holds no view with the vwActionBar id.
     */
    @androidx.annotation.NonNull
    public final com.bp.bpmenz.common.views.ActionBarView vwActionBar;

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBarView actionBar;

  @NonNull
  public final FragmentContainerView container;

  private FragmentActionBarBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBarView actionBar, @NonNull FragmentContainerView container) {
        this.vwActionBar = rootView.findViewById(com.bp.bpmenz.R.id.vwActionBar);
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.container = container;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root gets no parent layout params and the caller
    // must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_action_bar, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActionBarBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id set to that view's id. If both views are missing, the
    // message names the actionBar id, since it is checked first.
    missingId: {
      id = ResourceIds.actionBar;
      ActionBarView actionBar = (ActionBarView) ViewFinder.findChildView(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = ResourceIds.container;
      FragmentContainerView container = (FragmentContainerView) ViewFinder.findChildView(rootView, id);
      if (container == null) {
        break missingId;
      }

      return new FragmentActionBarBinding((LinearLayout) rootView, actionBar, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
