package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * A binding class for the fragment container layout.
 *
 * Bound Layout Fields (Views):
 *   rootLayout
 *   fragmentContainer
 */
public abstract class FragmentContainerBinding extends ViewDataBinding {

  // Bound Layout Fields (Views)
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  @androidx.annotation.NonNull
  public final androidx.fragment.app.FragmentContainerView fragmentContainer;

  /**
   * Base for the fragment container layout; it stores the root and the container views for the
   * subclass.
   */
  protected FragmentContainerBinding(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        androidx.constraintlayout.widget.ConstraintLayout rootLayout,
        androidx.fragment.app.FragmentContainerView fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.fragmentContainer = fragmentContainer;
  }


}
