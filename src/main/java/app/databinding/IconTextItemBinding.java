/*
 * View binding for an icon-and-text item. bind requires the views iconTextIcon and iconTextText
 * and throws a NullPointerException naming the first one missing. inflate inflates the layout and
 * hands the root to bind. The constructor also fills tileImage and tileText through findViewById
 * on the root, which yields null for ids that are not present, and getRoot returns the root
 * ConstraintLayout.
 */
package app.databinding;

import app.res.LayoutIds;
import app.res.ResourceIds;

/**
 * A binding class for the icon text item layout.
 *
 * Bound Layout Fields (Views):
 *   icon
 *   text
 */
public final class IconTextItemBinding {
    /**
     * Set in the constructor from the root's tree, independent of the checks in bind.
     */
    @androidx.annotation.NonNull
    public final android.widget.ImageView tileImage;

    @androidx.annotation.NonNull
    public final android.widget.TextView tileText;


  // Root View
  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  // Bound Layout Fields (Views)
  @androidx.annotation.NonNull
  public final android.widget.ImageView icon;
  @androidx.annotation.NonNull
  public final android.widget.TextView text;

  private IconTextItemBinding(
        @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
        @androidx.annotation.NonNull android.widget.ImageView icon,
        @androidx.annotation.NonNull android.widget.TextView text) {
        this.tileImage = rootView.findViewById(com.bp.bpmenz.R.id.tileImage);
        this.tileText = rootView.findViewById(com.bp.bpmenz.R.id.tileText);
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
  }

  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static IconTextItemBinding inflate(
        @androidx.annotation.NonNull android.view.LayoutInflater inflater,
        android.view.ViewGroup parent,
        boolean attachToParent) {
    // Inflated unattached so the root itself comes back; attaching is a separate step.
    android.view.View root = inflater.inflate(LayoutIds.iconTextItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static IconTextItemBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Holds the last id looked up, kept for the error message.
        int id;
      // Breaking out of this block skips the return, so control reaches the throw only when a
      // lookup failed.
      missingId: {
      id = ResourceIds.iconTextIcon;
      android.widget.ImageView icon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ResourceIds.iconTextText;
      android.widget.TextView text = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new IconTextItemBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, icon,
          text);
      }
    // getResourceName gives the full name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
