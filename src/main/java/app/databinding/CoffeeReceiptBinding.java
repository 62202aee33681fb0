/*
 * Holds typed references to the views of a receipt layout: a custom receipt view, item and totals
 * rows, a maps MapView, a status frame, a details view, six text views and an action bar. It also
 * declares one bindable order variable. The constructor only stores the views it is handed, and
 * there is no inflate helper here. setOrder is abstract, so storing the order and pushing it into
 * the views is left to the concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bp.bpmenz.common.views.ActionBarView;
import com.bp.bpmenz.models.alnolio.ordering.PelneRoTransaction;
import com.bp.bpmenz.transactions.coffee.wbcreceipt.CoffeeReceiptView;
import com.bp.bpmenz.transactions.coffee.wbcreceipt.TransactionDetailsView;
import com.google.android.gms.maps.MapView;

public abstract class CoffeeReceiptBinding extends ViewDataBinding {
  @NonNull
  public final CoffeeReceiptView receiptView;

  @NonNull
  public final LinearLayout itemsLayout;

  @NonNull
  public final LinearLayout totalsLayout;

  /**
   * Only the reference is kept here; this class makes none of the lifecycle calls that a maps
   * MapView needs before it draws.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final FrameLayout statusFrame;

  @NonNull
  public final TransactionDetailsView detailsView;

  @NonNull
  public final TextView orderIdText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView taxText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView feeText;

  @NonNull
  public final ActionBarView actionBar;

  /**
   * Nothing in this class writes this field, so it stays null until a subclass's setOrder stores a
   * transaction.
   */
  protected PelneRoTransaction mOrder;

  protected CoffeeReceiptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoffeeReceiptView receiptView, LinearLayout itemsLayout, LinearLayout totalsLayout,
      MapView mapView, FrameLayout statusFrame, TransactionDetailsView detailsView,
      TextView orderIdText, TextView dateText, TextView totalText, TextView taxText, TextView tipText,
      TextView feeText, ActionBarView actionBar) {
    // _localFieldCount goes straight to the base class, which sizes its table of observed fields
    // from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.receiptView = receiptView;
    this.itemsLayout = itemsLayout;
    this.totalsLayout = totalsLayout;
    this.mapView = mapView;
    this.statusFrame = statusFrame;
    this.detailsView = detailsView;
    this.orderIdText = orderIdText;
    this.dateText = dateText;
    this.totalText = totalText;
    this.taxText = taxText;
    this.tipText = tipText;
    this.feeText = feeText;
    this.actionBar = actionBar;
  }

  public abstract void setOrder(@Nullable PelneRoTransaction order);
}
