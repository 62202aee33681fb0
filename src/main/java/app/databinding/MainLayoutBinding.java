/*
 * Abstract data binding base for a main screen layout. It stores five views handed in by a
 * concrete binding, among them the action bar, the fragment container and a ViewFlipper. It
 * defines no variables or binding logic of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.bp.bpmenz.common.views.ActionBarView;

public abstract class MainLayoutBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ActionBarView actionBar;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @NonNull
  public final ViewFlipper viewFlipper;

  protected MainLayoutBinding(Object bindingComponent, View root, int localFieldCount,
      ConstraintLayout rootLayout, LinearLayout linearLayout, ActionBarView actionBar,
      FragmentContainerView fragmentContainerView, ViewFlipper viewFlipper) {
    // localFieldCount is passed through to ViewDataBinding, which sizes its observer registrations
    // from it; the five views are then kept as public final references.
    super(bindingComponent, root, localFieldCount);
    this.rootLayout = rootLayout;
    this.linearLayout = linearLayout;
    this.actionBar = actionBar;
    this.fragmentContainerView = fragmentContainerView;
    this.viewFlipper = viewFlipper;
  }

}
