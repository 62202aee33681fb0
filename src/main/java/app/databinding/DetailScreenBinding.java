/*
 * Wraps an inflated detail-screen view tree and exposes each required child view as a typed final
 * field. Callers either pass an inflater to inflate, which builds the layout and hands the result
 * to bind, or pass an existing root straight to bind. bind looks up every child id under the root
 * in a fixed order and builds the binding only when all are found; the first absent id ends the
 * lookup with an exception naming that id. getRoot returns the root constraint layout for display
 * or attachment.
 */
package app.databinding;

import app.res.LayoutIds;
import app.res.ResourceIds;

/**
 * A binding class for the detail screen layout.
 *
 * Bound Layout Fields (Views):
 *   icon
 *   button
 *   group
 *   guidelineStart
 *   guidelineEnd
 *   image
 *   titleView
 *   subtitleView
 *   bodyView
 *   footerView
 */
public final class DetailScreenBinding {

  // Root View
  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  // Bound Layout Fields (Views)
  @androidx.annotation.NonNull
  public final android.widget.ImageView icon;
  @androidx.annotation.NonNull
  public final android.widget.Button button;
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.Group group;
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.Guideline guidelineStart;
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.Guideline guidelineEnd;
  @androidx.annotation.NonNull
  public final android.widget.ImageView image;
  @androidx.annotation.NonNull
  public final android.widget.TextView titleView;
  @androidx.annotation.NonNull
  public final android.widget.TextView subtitleView;
  @androidx.annotation.NonNull
  public final android.widget.TextView bodyView;
  @androidx.annotation.NonNull
  public final android.widget.TextView footerView;

  /**
   * Private so that instances come only through bind, which has already found every argument under
   * the root before the fields are set.
   */
  private DetailScreenBinding(
        @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
        @androidx.annotation.NonNull android.widget.ImageView icon,
        @androidx.annotation.NonNull android.widget.Button button,
        @androidx.annotation.NonNull androidx.constraintlayout.widget.Group group,
        @androidx.annotation.NonNull androidx.constraintlayout.widget.Guideline guidelineStart,
        @androidx.annotation.NonNull androidx.constraintlayout.widget.Guideline guidelineEnd,
        @androidx.annotation.NonNull android.widget.ImageView image,
        @androidx.annotation.NonNull android.widget.TextView titleView,
        @androidx.annotation.NonNull android.widget.TextView subtitleView,
        @androidx.annotation.NonNull android.widget.TextView bodyView,
        @androidx.annotation.NonNull android.widget.TextView footerView) {
    this.rootView = rootView;
    this.icon = icon;
    this.button = button;
    this.group = group;
    this.guidelineStart = guidelineStart;
    this.guidelineEnd = guidelineEnd;
    this.image = image;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.bodyView = bodyView;
    this.footerView = footerView;
  }

  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static DetailScreenBinding inflate(
        @androidx.annotation.NonNull android.view.LayoutInflater inflater,
        android.view.ViewGroup parent,
        boolean attachToParent) {
    // Passing false lets the parent supply layout parameters without the inflater adding the view;
    // when attaching is requested, the explicit addView below does it instead.
    android.view.View root = inflater.inflate(LayoutIds.detailScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static DetailScreenBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Holds the id being looked up; after a failed lookup it still names the view that was not
        // found, which the error message after the block relies on.
        int id;
      // Every break out of this labeled block skips the constructor call and falls through to the
      // exception, so the ten lookups need no nesting.
      missingId: {
      id = ResourceIds.detailIcon;
      // Each lookup searches the root's descendants by id; a null result means the layout has no
      // view with that id.
      android.widget.ImageView icon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ResourceIds.detailButton;
      android.widget.Button button = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ResourceIds.detailGroup;
      androidx.constraintlayout.widget.Group group = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = ResourceIds.detailGuidelineStart;
      androidx.constraintlayout.widget.Guideline guidelineStart = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = ResourceIds.detailGuidelineEnd;
      androidx.constraintlayout.widget.Guideline guidelineEnd = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = ResourceIds.detailImage;
      android.widget.ImageView image = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ResourceIds.detailTitle;
      android.widget.TextView titleView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ResourceIds.detailSubtitle;
      android.widget.TextView subtitleView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = ResourceIds.detailBody;
      android.widget.TextView bodyView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bodyView == null) {
        break missingId;
      }

      id = ResourceIds.detailFooter;
      android.widget.TextView footerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast requires the root itself to be a
      // ConstraintLayout, otherwise a ClassCastException is thrown instead of the missing-view
      // error.
      return new DetailScreenBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, icon,
          button, group, guidelineStart, guidelineEnd, image, titleView, subtitleView, bodyView,
          footerView);
      }
    // Converts the numeric id of the first missing view into its resource name so the message says
    // which layout element is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
