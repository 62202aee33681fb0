/*
 * View binding for the four-icon layout. bind checks four required image views in order and fails
 * with a NullPointerException naming the first absent id. inflate inflates the layout and defers
 * to bind. Besides the four checked icons, the constructor fills four more image fields by
 * searching the root with findViewById, and those are null when their ids are absent.
 */
package app.databinding;

import app.res.LayoutIds;
import app.res.ResourceIds;

/**
 * A binding class for the four icon layout.
 *
 * Bound Layout Fields (Views):
 *   icon1
 *   icon2
 *   icon3
 *   icon4
 */
public final class FourIconLayoutBinding {
    /**
     * Found by id in the root's tree inside the constructor, not by bind. The same holds for the
     * three fields below.
     */
    @androidx.annotation.NonNull
    public final android.widget.ImageView amountIcon;

    @androidx.annotation.NonNull
    public final android.widget.ImageView coffeeIcon;

    @androidx.annotation.NonNull
    public final android.widget.ImageView logoImage;

    @androidx.annotation.NonNull
    public final android.widget.ImageView pumpIcon;


  // Root View
  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  // Bound Layout Fields (Views)
  @androidx.annotation.NonNull
  public final android.widget.ImageView icon1;
  @androidx.annotation.NonNull
  public final android.widget.ImageView icon2;
  @androidx.annotation.NonNull
  public final android.widget.ImageView icon3;
  @androidx.annotation.NonNull
  public final android.widget.ImageView icon4;

  private FourIconLayoutBinding(
        @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
        @androidx.annotation.NonNull android.widget.ImageView icon1,
        @androidx.annotation.NonNull android.widget.ImageView icon2,
        @androidx.annotation.NonNull android.widget.ImageView icon3,
        @androidx.annotation.NonNull android.widget.ImageView icon4) {
        // findViewById searches the root and its whole subtree and returns null when nothing
        // matches.
        this.amountIcon = rootView.findViewById(com.bp.bpmenz.R.id.amountIcon);
        this.coffeeIcon = rootView.findViewById(com.bp.bpmenz.R.id.coffeeIcon);
        this.logoImage = rootView.findViewById(com.bp.bpmenz.R.id.logoImage);
        this.pumpIcon = rootView.findViewById(com.bp.bpmenz.R.id.pumpIcon);
    this.rootView = rootView;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
  }

  @androidx.annotation.NonNull
  public static FourIconLayoutBinding inflate(
        @androidx.annotation.NonNull android.view.LayoutInflater inflater,
        android.view.ViewGroup parent,
        boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the return value, and the parent only supplies
    // layout params.
    android.view.View root = inflater.inflate(LayoutIds.fourIconLayout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FourIconLayoutBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Records the id under lookup so the error path can name it.
        int id;
      // Any break skips the return and falls through to the exception below.
      missingId: {
      id = ResourceIds.fourIconFirst;
      android.widget.ImageView icon1 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = ResourceIds.fourIconSecond;
      android.widget.ImageView icon2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = ResourceIds.fourIconThird;
      android.widget.ImageView icon3 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = ResourceIds.fourIconFourth;
      android.widget.ImageView icon4 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (icon4 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a ConstraintLayout.
      return new FourIconLayoutBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          icon1, icon2, icon3, icon4);
      }
    // For example, if fourIconThird is absent, id still holds that value here and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
