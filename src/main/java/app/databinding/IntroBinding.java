/*
 * Holds the single required child of the intro layout, whose root must be a ScrimInsetsLayout;
 * inflate builds the tree and bind checks for intro_view, throwing a NullPointerException with its
 * resource name if it is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.res.LayoutIds;
import app.res.ResourceIds;
import viewbinding.ViewFinder;

import com.bp.bpmenz.common.views.ScrimInsetsLayout;
import com.bp.bpmenz.intro.IntroView;

public final class IntroBinding {
  @NonNull
  private final ScrimInsetsLayout rootView;

  @NonNull
  public final IntroView introView;

  private IntroBinding(@NonNull ScrimInsetsLayout rootView, @NonNull IntroView introView) {
    this.rootView = rootView;
    this.introView = introView;
  }

  @NonNull
  public ScrimInsetsLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout parameters here; attaching happens below, so the inflated root
    // is what bind receives. attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = ResourceIds.intro_view;
      IntroView introView = (IntroView) ViewFinder.findChildViewById(rootView, id);
      if (introView == null) {
        break missingId;
      }

      // The root cast runs after the child lookup succeeds and throws ClassCastException if the
      // layout root is not a ScrimInsetsLayout.
      return new IntroBinding((ScrimInsetsLayout) rootView, introView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
