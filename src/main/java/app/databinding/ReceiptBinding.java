/*
 * Binds the receipt layout to typed view references without data binding. inflate builds the view
 * tree, and bind looks up each required child by id. A lookup that finds nothing fails fast with a
 * NullPointerException naming the first id not found. Only when every lookup succeeds is the
 * private constructor called, so a ReceiptBinding always holds every view, and getRoot returns the
 * RelativeLayout the lookups started from.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bp.bpmenz.common.views.ActionBarView;
import com.bp.bpmenz.transactions.fuel.picsnreceipt.EdrReceiptView;
import com.bp.bpmenz.transactions.fuel.picsnreceipt.FenbeNexSnTransactionReceiptView;
import com.bp.bpmenz.transactions.fuel.picsnreceipt.SnFuelReceiptView;
import com.google.android.gms.maps.MapView;

import app.res.LayoutIds;
import app.res.ResourceIds;
import viewbinding.ViewFinder;

public final class ReceiptBinding {
  /**
   * Private and exposed only through getRoot, so callers cannot replace it. It is the same view
   * passed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final MapView map;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView amountView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView locationView;

  @NonNull
  public final TextView referenceView;

  @NonNull
  public final TextView totalView;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TextView footerView;

  @NonNull
  public final ActionBarView actionBar;

  @NonNull
  public final EdrReceiptView edrReceipt;

  @NonNull
  public final SnFuelReceiptView snFuelReceipt;

  @NonNull
  public final FenbeNexSnTransactionReceiptView fenbeNexReceipt;

  /**
   * Private so that bind is the only way in, which means every argument has already been checked
   * for null.
   */
  private ReceiptBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout detailsLayout, @NonNull MapView map,
      @NonNull FrameLayout mapContainer, @NonNull TextView titleView,
      @NonNull TextView subtitleView, @NonNull TextView amountView, @NonNull TextView dateView,
      @NonNull TextView locationView, @NonNull TextView referenceView,
      @NonNull TextView totalView, @NonNull TextView statusView, @NonNull TextView footerView,
      @NonNull ActionBarView actionBar, @NonNull EdrReceiptView edrReceipt,
      @NonNull SnFuelReceiptView snFuelReceipt,
      @NonNull FenbeNexSnTransactionReceiptView fenbeNexReceipt) {
    this.root = rootView;
    this.contentLayout = contentLayout;
    this.detailsLayout = detailsLayout;
    this.map = map;
    this.mapContainer = mapContainer;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.amountView = amountView;
    this.dateView = dateView;
    this.locationView = locationView;
    this.referenceView = referenceView;
    this.totalView = totalView;
    this.statusView = statusView;
    this.footerView = footerView;
    this.actionBar = actionBar;
    this.edrReceipt = edrReceipt;
    this.snFuelReceipt = snFuelReceipt;
    this.fenbeNexReceipt = fenbeNexReceipt;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Shorthand for inflating without a parent. The view is created detached and no parent layout
   * params are applied.
   */
  @NonNull
  public static ReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true requires a non-null parent, since parent.addView is called on
   * it.
   */
  @NonNull
  public static ReceiptBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false and then added by hand below. This
    // way the view handed to bind is the layout's own root. LayoutInflater would instead return
    // the parent if it attached the view itself.
    View root = inflater.inflate(com.bp.bpmenz.R.layout.sn_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException if any required child is missing, and ClassCastException if
   * rootView is not a RelativeLayout.
   */
  @NonNull
  public static ReceiptBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so when a break leaves the block it still holds the id
    // that failed. For example, if contentLayout and detailsLayout are found but map is not, id
    // ends as ResourceIds.map.
    int id;
    // Labelled block: each failed lookup breaks out to the error path below, and a full pass
    // returns from inside, so reaching the code after the block means a view was missing. The
    // label shares its name with the String below, which Java allows because labels live in their
    // own namespace.
    missingId: {
      id = ResourceIds.contentLayout;
      // A null result is treated as a missing view. Lookups run in this fixed order, so only the
      // first missing view is ever reported.
      LinearLayout contentLayout = ViewFinder.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.detailsLayout;
      LinearLayout detailsLayout = ViewFinder.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = ResourceIds.map;
      MapView map = ViewFinder.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = ResourceIds.mapContainer;
      FrameLayout mapContainer = ViewFinder.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = ResourceIds.titleView;
      TextView titleView = ViewFinder.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ResourceIds.subtitleView;
      TextView subtitleView = ViewFinder.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = ResourceIds.amountView;
      TextView amountView = ViewFinder.findChildViewById(rootView, id);
      if (amountView == null) {
        break missingId;
      }

      id = ResourceIds.dateView;
      TextView dateView = ViewFinder.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = ResourceIds.locationView;
      TextView locationView = ViewFinder.findChildViewById(rootView, id);
      if (locationView == null) {
        break missingId;
      }

      id = ResourceIds.referenceView;
      TextView referenceView = ViewFinder.findChildViewById(rootView, id);
      if (referenceView == null) {
        break missingId;
      }

      id = ResourceIds.totalView;
      TextView totalView = ViewFinder.findChildViewById(rootView, id);
      if (totalView == null) {
        break missingId;
      }

      id = ResourceIds.statusView;
      TextView statusView = ViewFinder.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = ResourceIds.footerView;
      TextView footerView = ViewFinder.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = ResourceIds.actionBar;
      ActionBarView actionBar = ViewFinder.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = ResourceIds.edrReceipt;
      EdrReceiptView edrReceipt = ViewFinder.findChildViewById(rootView, id);
      if (edrReceipt == null) {
        break missingId;
      }

      id = ResourceIds.snFuelReceipt;
      SnFuelReceiptView snFuelReceipt = ViewFinder.findChildViewById(rootView, id);
      if (snFuelReceipt == null) {
        break missingId;
      }

      id = ResourceIds.fenbeNexReceipt;
      FenbeNexSnTransactionReceiptView fenbeNexReceipt = ViewFinder.findChildViewById(rootView, id);
      if (fenbeNexReceipt == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups returned non-null. The unchecked cast requires
      // the root to be a RelativeLayout.
      return new ReceiptBinding((RelativeLayout) rootView, contentLayout, detailsLayout, map,
          mapContainer, titleView, subtitleView, amountView, dateView, locationView,
          referenceView, totalView, statusView, footerView, actionBar, edrReceipt, snFuelReceipt,
          fenbeNexReceipt);
    }
    // Converts the failing numeric id into its full resource name, so the exception message names
    // the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
