/*
 * Gives typed access to a list item whose root is a SwipeLayout holding two images, a start and an
 * end layout, and a title and subtitle text. bind resolves the six children by id in a fixed order
 * and takes the swipe layout from the root itself. The inflate overloads inflate the swipeItem
 * layout, optionally add it to a parent and then call bind. root and swipeLayout end up as the
 * same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.daimajia.swipe.SwipeLayout;
import res.LayoutIds;
import app.res.ResourceIds;

import static viewbinding.ViewFinder.find;

public final class SwipeItemBinding {
  @NonNull
  public final LinearLayout layoutEnd;

  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final ImageView imageRight;

  @NonNull
  public final LinearLayout layoutStart;

  @NonNull
  private final SwipeLayout root;

  /**
   * Same object as root, because bind casts rootView for both; unlike root it is public.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  private SwipeItemBinding(@NonNull SwipeLayout root, @NonNull ImageView imageLeft,
      @NonNull ImageView imageRight, @NonNull LinearLayout layoutStart, @NonNull
      LinearLayout layoutEnd, @NonNull SwipeLayout swipeLayout, @NonNull TextView titleView,
      @NonNull TextView subtitleView) {
    this.root = root;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.layoutStart = layoutStart;
    this.layoutEnd = layoutEnd;
    this.swipeLayout = swipeLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  /**
   * Lookups go imageLeft, imageRight, layoutStart, layoutEnd, titleView, subtitleView. i always
   * names the current id, so a missing titleView is reported even if subtitleView is missing too.
   */
  @NonNull
  public static SwipeItemBinding bind(@NonNull View rootView) {
    int i = ResourceIds.imageLeft;
    ImageView imageLeft = (ImageView) find(rootView, i);
    if (imageLeft != null) {
      i = ResourceIds.imageRight;
      ImageView imageRight = (ImageView) find(rootView, i);
      if (imageRight != null) {
        i = ResourceIds.layoutStart;
        LinearLayout layoutStart = (LinearLayout) find(rootView, i);
        if (layoutStart != null) {
          i = ResourceIds.layoutEnd;
          LinearLayout layoutEnd = (LinearLayout) find(rootView, i);
          if (layoutEnd != null) {
            // The swipe layout is the root itself, so it is cast rather than looked up. i is not
            // changed here, and a root that is not a SwipeLayout throws ClassCastException rather
            // than the missing-view message.
            final SwipeLayout swipeLayout = (SwipeLayout) rootView;
            i = ResourceIds.titleView;
            TextView titleView = (TextView) find(rootView, i);
            if (titleView != null) {
              i = ResourceIds.subtitleView;
              TextView subtitleView = (TextView) find(rootView, i);
              if (subtitleView != null) {
                return new SwipeItemBinding((SwipeLayout) rootView, imageLeft, imageRight, layoutStart, layoutEnd, swipeLayout, titleView, subtitleView);
              }
            }
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SwipeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent serves only for layout params; attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(LayoutIds.swipeItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public SwipeLayout getRoot() {
    return root;
  }
}
