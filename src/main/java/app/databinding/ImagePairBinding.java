/*
 * Looks up the two image views of an image-pair layout and wraps them, with their root, in an
 * immutable holder. bind checks each id in turn. At the first one not found, it throws a
 * NullPointerException naming that id's resource. inflate adds the layout to a parent and then
 * binds against that parent, so the ids are searched inside it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.res.AppResourceIds;
import app.res.LayoutIds;
import viewbinding.ViewFinder;

public final class ImagePairBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  private ImagePairBinding(@NonNull View rootView, @NonNull ImageView leftImage,
      @NonNull ImageView rightImage) {
    this.rootView = rootView;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
  }

  @NonNull
  public static ImagePairBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = AppResourceIds.imagePairLeft;
      ImageView leftImage = ViewFinder.findView(rootView, id);
      if (leftImage == null) {
        // Leaving the labelled block skips the return, and id still holds the view that was not
        // found.
        break missingId;
      }

      id = AppResourceIds.imagePairRight;
      ImageView rightImage = ViewFinder.findView(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      return new ImagePairBinding(rootView, leftImage, rightImage);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ImagePairBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the layout must be attached to a parent for bind to find its
    // views.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.imagePair, parent);
    // Binds to the parent, not to the inflated view, so the parent becomes the stored root.
    return ImagePairBinding.bind(parent);
  }
}
