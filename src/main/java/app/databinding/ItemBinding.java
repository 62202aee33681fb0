/*
 * Wraps a relative layout with an image and a title. bind checks the image and then the title by
 * id, throws with the name of the first missing one, and uses the root itself as the container
 * view. The constructor separately looks up tvCardNumber from the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.LayoutIds;
import app.res.ResourceIds;
import viewbinding.ViewFinder;

public final class ItemBinding {
    /**
     * bind does not check this view. The constructor fills it with findViewById on the root, which
     * gives null when that id is absent.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView tvCardNumber;

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView title;

  private ItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull RelativeLayout container, @NonNull TextView title) {
        this.tvCardNumber = rootView.findViewById(com.bp.bpmenz.R.id.tvCardNumber);
    this.rootView = rootView;
    this.image = image;
    this.container = container;
    this.title = title;
  }

  @NonNull
  public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.image;
      ImageView image = (ImageView) ViewFinder.findChildView(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The container is the root view, cast. It cannot be missing, so id is not updated for it.
      RelativeLayout container = (RelativeLayout) rootView;

      id = ResourceIds.title;
      TextView title = (TextView) ViewFinder.findChildView(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and container are the same
      // object.
      return new ItemBinding((RelativeLayout) rootView, image, container, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
