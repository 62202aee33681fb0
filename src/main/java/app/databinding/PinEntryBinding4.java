package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bp.bpmenz.common.views.ActionBarView;

import nz.co.syvorix.common.pinentry.LinePinField;

import app.res.AppResourceIds;

import viewbinding.ViewFinder;

/**
 *  View binding for the {@link AppResourceIds.LayoutIds#pin_entry} layout.
 */
public final class PinEntryBinding4 {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The {@code pinField} View.
   */
  @NonNull
  public final LinePinField pinField;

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
   * The {@code actionBar} View.
   */
  @NonNull
  public final ActionBarView actionBar;

  /**
   * The {@code contentLayout} View.
   */
  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Binds the provided views.
   *
   * @param rootView the root view of the layout.
   * @param pinField the {@code pinField} View.
   * @param titleView the {@code titleView} View.
   * @param subtitleView the {@code subtitleView} View.
   * @param actionBar the {@code actionBar} View.
   * @param contentLayout the {@code contentLayout} View.
   */
  private PinEntryBinding4(@NonNull ConstraintLayout rootView, @NonNull LinePinField pinField,
      @NonNull TextView titleView, @NonNull TextView subtitleView,
      @NonNull ActionBarView actionBar, @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.pinField = pinField;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.actionBar = actionBar;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinEntryBinding4 inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinEntryBinding4 inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Always inflates with attach false and adds the view manually, so the root given to bind is
    // the inflated layout rather than the parent.
    View view = inflater.inflate(AppResourceIds.LayoutIds.pin_entry, root, false);
    if (attachToRoot) {
      // With attachToRoot true and root null, this call throws a NullPointerException.
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds the {@link #inflate(LayoutInflater, ViewGroup, boolean) inflated} views within
   * {@code root}.
   *
   * @throws NullPointerException if required views are missing. The exception names the
   * missing view ID.
   *
   * @param root The root of a view hierarchy containing the views to bind.
   * @return a new instance of the binding.
   */
  @NonNull
  public static PinEntryBinding4 bind(@NonNull View root) {
    int id;
    // id is set before each lookup, so on a break it names the first missing view.
    missingId: {
      id = AppResourceIds.ResourceIds.pin_field;
      LinePinField pinField = ViewFinder.findChildViewById(root, id);
      if (pinField == null) {
        break missingId;
      }

      id = AppResourceIds.ResourceIds.pin_title;
      TextView titleView = ViewFinder.findChildViewById(root, id);
      if (titleView == null) {
        break missingId;
      }

      id = AppResourceIds.ResourceIds.pin_subtitle;
      TextView subtitleView = ViewFinder.findChildViewById(root, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = AppResourceIds.ResourceIds.action_bar;
      ActionBarView actionBar = ViewFinder.findChildViewById(root, id);
      if (actionBar == null) {
        break missingId;
      }

      id = AppResourceIds.ResourceIds.pin_content;
      LinearLayout contentLayout = ViewFinder.findChildViewById(root, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The cast requires root to be a ConstraintLayout; any other root type throws
      // ClassCastException after every view was found.
      return new PinEntryBinding4((ConstraintLayout) root, pinField, titleView,
          subtitleView, actionBar, contentLayout);
    }
    // Only the first missing view is named, even if several are absent.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
