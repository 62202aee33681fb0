/*
 * Holds the views of a layout whose linear-layout root contains a card, a view flipper, a scroll
 * view, an action bar and two included layouts. bind looks up fourteen required children by id in
 * a fixed order and turns the two included roots into their own bindings. It builds the holder
 * only when every lookup succeeds; otherwise it throws, naming the first absent id. inflate
 * creates the layout and passes its root to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import app.res.AppResourceIds;
import com.bp.bpmenz.common.views.ActionBarView;
import viewbinding.ViewFinder;

public final class ScrollFlipperBinding {

  @NonNull
  public final Button actionButton;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final LinearLayout layoutFirst;

  @NonNull
  public final LinearLayout layoutSecond;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final LinearLayout layoutThird;

  @NonNull
  public final ActionBarView actionBar;

  /**
   * Binding of the included offline layout; its children are reached through it.
   */
  @NonNull
  public final OfflineItemBinding includedContent;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ViewFlipper flipper;

  /**
   * Binding of a second included layout, created from that layout's root view.
   */
  @NonNull
  public final RelativeRowBinding includedInfo;

  /**
   * Root of the inflated layout. bind casts the given root to LinearLayout, so a root of another
   * type fails there.
   */
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Only bind calls this, and only after every argument has been found, so no field holds a view
   * that was missing.
   */
  private ScrollFlipperBinding(@NonNull LinearLayout rootLayout, @NonNull Button actionButton,
      @NonNull CardView card, @NonNull ImageView imageFirst, @NonNull ImageView imageSecond,
      @NonNull LinearLayout layoutFirst, @NonNull LinearLayout layoutSecond,
      @NonNull RelativeLayout relativeLayout, @NonNull LinearLayout layoutThird,
      @NonNull OfflineItemBinding includedContent, @NonNull ScrollView scrollView,
      @NonNull TextView textView, @NonNull ViewFlipper flipper, @NonNull ActionBarView actionBar,
      @NonNull RelativeRowBinding includedInfo) {
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.card = card;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.layoutFirst = layoutFirst;
    this.layoutSecond = layoutSecond;
    this.relativeLayout = relativeLayout;
    this.layoutThird = layoutThird;
    this.includedContent = includedContent;
    this.scrollView = scrollView;
    this.textView = textView;
    this.flipper = flipper;
    this.actionBar = actionBar;
    this.includedInfo = includedInfo;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ScrollFlipperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollFlipperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards, so root is the layout itself rather
    // than the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(AppResourceIds.StringIds.scrollFlipper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollFlipperBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out of this labeled block with id still set to the missing view,
    // which the code after the block reports.
    missingId: {
      id = AppResourceIds.ResourceIds.actionButton;
      Button actionButton = (Button) ViewFinder.findChildView(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = AppResourceIds.ResourceIds.card;
      CardView card = (CardView) ViewFinder.findChildView(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = AppResourceIds.ResourceIds.imageFirst;
      ImageView imageFirst = (ImageView) ViewFinder.findChildView(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = AppResourceIds.ResourceIds.imageSecond;
      ImageView imageSecond = (ImageView) ViewFinder.findChildView(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = AppResourceIds.ResourceIds.layoutFirst;
      LinearLayout layoutFirst = (LinearLayout) ViewFinder.findChildView(rootView, id);
      if (layoutFirst == null) {
        break missingId;
      }

      id = AppResourceIds.ResourceIds.layoutSecond;
      LinearLayout layoutSecond = (LinearLayout) ViewFinder.findChildView(rootView, id);
      if (layoutSecond == null) {
        break missingId;
      }

      id = AppResourceIds.ResourceIds.relativeLayout;
      RelativeLayout relativeLayout = (RelativeLayout) ViewFinder.findChildView(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = AppResourceIds.ResourceIds.layoutThird;
      LinearLayout layoutThird = (LinearLayout) ViewFinder.findChildView(rootView, id);
      if (layoutThird == null) {
        break missingId;
      }

      id = AppResourceIds.ResourceIds.includedContent;
      View view = ViewFinder.findChildView(rootView, id);
      if (view == null) {
        break missingId;
      }
      // The included layout's root is bound by its own binding class, which resolves that layout's
      // children.
      OfflineItemBinding includedContent = OfflineItemBinding.bind(view);

      id = AppResourceIds.ResourceIds.scrollView;
      ScrollView scrollView = (ScrollView) ViewFinder.findChildView(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = AppResourceIds.ResourceIds.textView;
      TextView textView = (TextView) ViewFinder.findChildView(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = AppResourceIds.ResourceIds.flipper;
      ViewFlipper flipper = (ViewFlipper) ViewFinder.findChildView(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      id = AppResourceIds.ResourceIds.actionBar;
      ActionBarView actionBar = (ActionBarView) ViewFinder.findChildView(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = AppResourceIds.ResourceIds.includedInfo;
      // The view variable is reused for the second included root.
      view = ViewFinder.findChildView(rootView, id);
      if (view == null) {
        break missingId;
      }
      RelativeRowBinding includedInfo = RelativeRowBinding.bind(view);

      // The cast to LinearLayout comes only after all id checks, so a missing view is reported
      // before a wrong root type.
      return new ScrollFlipperBinding((LinearLayout) rootView, actionButton, card, imageFirst,
          imageSecond, layoutFirst, layoutSecond, relativeLayout, layoutThird, includedContent,
          scrollView, textView, flipper, actionBar, includedInfo);
    }
    // Example: if the flipper is absent, every check before it passed, id holds the flipper's id,
    // and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
