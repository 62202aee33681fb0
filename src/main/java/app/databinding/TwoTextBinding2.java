package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.res.AppResourceIds;

import viewbinding.ViewFinder;

/**
 *  View binding for the {@link AppResourceIds.LayoutIds#two_text} layout.
 */
public final class TwoTextBinding2 {
  @NonNull
  private final View rootView;

  /**
   * The {@code titleView} View.
   */
  @NonNull
  public final TextView titleView;

  /**
   * The {@code subtitleView} View.
   */
  @NonNull
  public final TextView subtitleView;

  /**
   * Binds the provided views.
   *
   * @param rootView the root view of the layout.
   * @param titleView the {@code titleView} View.
   * @param subtitleView the {@code subtitleView} View.
   */
  private TwoTextBinding2(@NonNull View rootView, @NonNull TextView titleView,
      @NonNull TextView subtitleView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @NonNull
  public static TwoTextBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout is merged into it; the check fails fast with the
    // parameter name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating into the parent attaches the views, so bind searches the parent.
    inflater.inflate(AppResourceIds.LayoutIds.two_text, parent);
    return bind(parent);
  }

  /**
   * Binds the {@link #inflate(LayoutInflater, ViewGroup) inflated} views within {@code root}.
   *
   * @throws NullPointerException if required views are missing. The exception names the
   * missing view ID.
   *
   * @param root The root of a view hierarchy containing the views to bind.
   * @return a new instance of the binding.
   */
  @NonNull
  public static TwoTextBinding2 bind(@NonNull View root) {
    int id;
    // id is set before each lookup, so on a break it names the first missing view.
    missingId: {
      id = AppResourceIds.ResourceIds.first_text;
      TextView titleView = ViewFinder.findChildViewById(root, id);
      if (titleView == null) {
        break missingId;
      }

      id = AppResourceIds.ResourceIds.second_text;
      TextView subtitleView = ViewFinder.findChildViewById(root, id);
      if (subtitleView == null) {
        break missingId;
      }

      // Reached only when both views were found.
      return new TwoTextBinding2(root, titleView, subtitleView);
    }
    // Only the first missing view is reported even if both are absent.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
