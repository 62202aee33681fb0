/*
 * Binds a layout whose content is inflated straight into a given parent. It then finds the
 * required image child inside that parent. Either the image is found and wrapped, or a
 * NullPointerException names the missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import app.res.ResourceIds;

public final class ImageItemBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView image;

  private ImageItemBinding(@NonNull View rootView, @NonNull AppCompatImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @NonNull
  public static ImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout's views are added into it, and the parent then
    // becomes the root that bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflates into the parent with no separate root, so bind looks up the image inside the
    // parent.
    inflater.inflate(LayoutIds.image_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ImageItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block returns on success. A break falls through to the error path with id still
    // holding the lookup that failed.
    missingId: {
      id = ResourceIds.image_view;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new ImageItemBinding(rootView, image);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
