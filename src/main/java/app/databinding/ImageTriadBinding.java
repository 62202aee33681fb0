/*
 * Binds a layout of three images under a ConstraintLayout root. bind checks that imageOne,
 * imageTwo and imageThree exist and throws an exception naming the first missing one; inflate
 * builds the tree and passes it to bind. Three further image fields are resolved inside the
 * constructor by findViewById on the root, outside that check.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import res.LayoutIds;
import app.res.ResourceIds;
import viewbinding.ViewFinder;

public final class ImageTriadBinding {
    @androidx.annotation.NonNull
    public final android.widget.ImageView amountImage;

    @androidx.annotation.NonNull
    public final android.widget.ImageView fuelImage;

    @androidx.annotation.NonNull
    public final android.widget.ImageView pumpImage;

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageThree;

  private ImageTriadBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageOne,
      @NonNull ImageView imageTwo, @NonNull ImageView imageThree) {
        // Resolved with findViewById, which searches the root's whole subtree by these ids.
        this.amountImage = rootView.findViewById(com.bp.bpmenz.R.id.amountImage);
        this.fuelImage = rootView.findViewById(com.bp.bpmenz.R.id.fuelImage);
        this.pumpImage = rootView.findViewById(com.bp.bpmenz.R.id.pumpImage);
    this.rootView = rootView;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
  }

  @NonNull
  public static ImageTriadBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so the exception after a break names the missing view's
    // resource.
    missingId: {
      id = ResourceIds.imageOne;
      ImageView imageOne = ViewFinder.findChildView(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = ResourceIds.imageTwo;
      ImageView imageTwo = ViewFinder.findChildView(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = ResourceIds.imageThree;
      ImageView imageThree = ViewFinder.findChildView(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ImageTriadBinding((ConstraintLayout) rootView, imageOne, imageTwo, imageThree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ImageTriadBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Not attached during inflation; it is added to the parent only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(LayoutIds.imageTriad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
