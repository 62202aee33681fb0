/*
 * Binds a two-text layout by looking up its two TextViews by ID under a given root and keeping
 * them in an immutable holder. inflate adds the layout to a required parent and then binds against
 * that parent, so the parent becomes the holder's root view. A missing view throws with the
 * resource name of the first ID not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.res.ResourceIds;
import app.res.StringIds;
import viewbinding.ViewFinder;

public final class TextPairBinding2 {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  private TextPairBinding2(@NonNull View rootView, @NonNull TextView firstText,
                          @NonNull TextView secondText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @NonNull
  public static TextPairBinding2 bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so the exception below names the view that was absent.
    missingId: {
      id = ResourceIds.firstText;
      TextView firstText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = ResourceIds.secondText;
      TextView secondText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      return new TextPairBinding2((View) rootView, firstText, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TextPairBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why bind is given
    // parent rather than the inflated view.
    inflater.inflate(StringIds.textPair, parent);

    return bind(parent);
  }
}
