package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * A binding class for the guideline text layout.
 *
 * Bound Layout Fields (Views):
 *   guideline
 *   titleView
 *   subtitleView
 */
public abstract class GuidelineTextBinding extends ViewDataBinding {

  // Bound Layout Fields (Views)
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.Guideline guideline;
  @androidx.annotation.NonNull
  public final android.widget.TextView titleView;
  @androidx.annotation.NonNull
  public final android.widget.TextView subtitleView;

  /**
   * Base for the guideline text layout; the subclass resolves the views, and only the three
   * references are kept here.
   */
  protected GuidelineTextBinding(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        androidx.constraintlayout.widget.Guideline guideline,
        android.widget.TextView titleView,
        android.widget.TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }


}
