package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.res.AppResourceIds;

import viewbinding.ViewFinder;

/**
 *  View binding for the {@link AppResourceIds.LayoutIds#icon_three_text} layout.
 */
public final class IconThreeTextBinding {
  @NonNull
  private final View rootView;

  /**
   * The {@code icon} View.
   */
  @NonNull
  public final ImageView icon;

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
   * The {@code valueView} View.
   */
  @NonNull
  public final TextView valueView;

  /**
   * Binds the provided views.
   *
   * @param rootView the root view of the layout.
   * @param icon the {@code icon} View.
   * @param titleView the {@code titleView} View.
   * @param subtitleView the {@code subtitleView} View.
   * @param valueView the {@code valueView} View.
   */
  private IconThreeTextBinding(@NonNull View rootView, @NonNull ImageView icon,
      @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull TextView valueView) {
    this.rootView = rootView;
    this.icon = icon;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.valueView = valueView;
  }

  @NonNull
  public static IconThreeTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because this layout is merged straight into it; the check fails fast
    // with the parameter name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating into the parent attaches the views directly, so bind looks them up under the
    // parent.
    inflater.inflate(AppResourceIds.LayoutIds.icon_three_text, parent);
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
  public static IconThreeTextBinding bind(@NonNull View root) {
    int id;
    // Each lookup records its id before searching, so a break leaves id naming the first missing
    // view.
    missingId: {
      id = AppResourceIds.ResourceIds.item_icon;
      ImageView icon = ViewFinder.findChildViewById(root, id);
      if (icon == null) {
        break missingId;
      }

      id = AppResourceIds.ResourceIds.item_title;
      TextView titleView = ViewFinder.findChildViewById(root, id);
      if (titleView == null) {
        break missingId;
      }

      id = AppResourceIds.ResourceIds.item_subtitle;
      TextView subtitleView = ViewFinder.findChildViewById(root, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = AppResourceIds.ResourceIds.item_value;
      TextView valueView = ViewFinder.findChildViewById(root, id);
      if (valueView == null) {
        break missingId;
      }

      // Reached only when all four views were found.
      return new IconThreeTextBinding(root, icon, titleView, subtitleView, valueView);
    }
    // Lookups stop at the first missing view, so only that one is named even if several are
    // absent.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
