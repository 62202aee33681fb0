/*
 * Binds a title and a subtitle TextView. inflate adds the twoText layout's views directly into a
 * required parent and binds against that parent. bind throws naming the first of the two ids it
 * cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import res.LayoutIds;
import app.res.ResourceIds;

import static viewbinding.ViewFinder.find;

public final class TwoTextBinding {
    @androidx.annotation.NonNull
    public final android.widget.TextView tvLabel;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  private final View root;

  @NonNull
  public final TextView titleText;

  private TwoTextBinding(@NonNull View root, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
        this.tvLabel = root.findViewById(com.bp.bpmenz.R.id.tvLabel);
        this.tvText = root.findViewById(com.bp.bpmenz.R.id.tvText);
    this.root = root;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * Looks up titleText first, then subtitleText; i names the id being tried when a lookup returns
   * null. rootView is kept as a plain View with no cast, so any view type can be the root.
   */
  @NonNull
  public static TwoTextBinding bind(@NonNull View rootView) {
    int i = ResourceIds.titleText;
    TextView titleText = (TextView) find(rootView, i);
    if (titleText != null) {
      i = ResourceIds.subtitleText;
      TextView subtitleText = (TextView) find(rootView, i);
      if (subtitleText != null) {
        return new TwoTextBinding(rootView, titleText, subtitleText);
      }
    }
    String missingId = rootView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Rejects a null parent with a NullPointerException whose message is "parent".
   */
  @NonNull
  public static TwoTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so bind searches the parent and the binding's
    // root is the parent.
    inflater.inflate(LayoutIds.twoText, parent);
    return bind(parent);
  }
}
