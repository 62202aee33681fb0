/*
 * Binds a receipt screen's views to one order object. The constructor places the layout's views
 * into 14 slots, hands them to the base class and calls invalidateAll so that the first rebind
 * runs. setOrder, or setVariable with id 44, stores the order, sets a dirty bit and requests a
 * rebind. executeBindings then takes and clears the flags under a lock and pushes the order's
 * receipt summary, transaction info, GST number and site fields into the views. dirtyFlags, always
 * read and written while synchronized on this, is the state shared between the setters and the
 * rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.res.ResourceIds;

import com.bp.bpmenz.models.sites.SiteBrief;
import com.bp.bpmenz.models.alnolio.ordering.PelneRoTransaction;
import com.bp.bpmenz.transactions.coffee.wbcreceipt.CoffeeReceiptView;
import com.bp.bpmenz.transactions.coffee.wbcreceipt.TransactionDetailsView;
import transactions.receipt.CoffeeReceiptViewModel;
import transactions.receipt.TransactionDetailsViewModel;

public class ActivityWbcTransactionReceiptBindingImpl extends CoffeeReceiptBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;
  /**
   * Maps view resource ids to slots 6 through 13 of the bindings array; the other slots are filled
   * by mapBindings through the layout's tags.
   */
  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  static {
    viewsWithIds.put(ResourceIds.actionBar, 6);
    viewsWithIds.put(ResourceIds.mapContainer, 7);
    viewsWithIds.put(ResourceIds.mapView, 8);
    viewsWithIds.put(ResourceIds.headerLayout, 9);
    viewsWithIds.put(ResourceIds.contentLayout, 10);
    viewsWithIds.put(ResourceIds.firstLabel, 11);
    viewsWithIds.put(ResourceIds.secondLabel, 12);
    viewsWithIds.put(ResourceIds.thirdLabel, 13);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout root;
  /**
   * Bit 0x1 means the order changed and bit 0x2 means everything must be rebound; starting at -1
   * sets every bit until the constructor's invalidateAll narrows it to 0x2.
   */
  private long dirtyFlags = -1;
  public ActivityWbcTransactionReceiptBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // Fourteen slots covers the root at index 0, the tagged views 1 to 5 and the id-mapped views 6
    // to 13.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includes, viewsWithIds));
  }
  private ActivityWbcTransactionReceiptBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
      ) {
    super(bindingComponent, root, 0
      , (com.bp.bpmenz.transactions.coffee.wbcreceipt.CoffeeReceiptView) bindings[4]
      , (android.widget.LinearLayout) bindings[10]
      , (android.widget.LinearLayout) bindings[9]
      , (com.google.android.gms.maps.MapView) bindings[8]
      , (android.widget.FrameLayout) bindings[7]
      , (com.bp.bpmenz.transactions.coffee.wbcreceipt.TransactionDetailsView) bindings[5]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[12]
      , (android.widget.TextView) bindings[13]
      , (android.widget.TextView) bindings[2]
      , (android.widget.TextView) bindings[1]
      , (android.widget.TextView) bindings[11]
      , (com.bp.bpmenz.common.views.ActionBarView) bindings[6]
      );
    // Each tagged view's tag is cleared once it has been placed in its slot.
    this.receiptView.setTag(null);
    this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.root.setTag(null);
    this.detailsView.setTag(null);
    this.taxText.setTag(null);
    this.tipText.setTag(null);
    this.orderIdText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning rather than OR-ing replaces any pending 0x1 bit, which is harmless because 0x2
        // alone still passes the 0x3 mask in executeBindings.
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 44 is handled; any other id leaves the state unchanged and returns false.
    if (44 == variableId) {
      setOrder((PelneRoTransaction) variable);
    }
    else {
      variableSet = false;
    }
        return variableSet;
  }

  @Override
  public void setOrder(@Nullable PelneRoTransaction Order) {
    this.mOrder = Order;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    // The same id 44 that setVariable accepts is announced here, so observers of this binding see
    // the order change.
    notifyPropertyChanged(44);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (the base constructor gets a count of 0), so there is
    // never a field change to react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and reset in one locked step, so a setOrder arriving during the rebind
    // sets a fresh bit and triggers another pass.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    PelneRoTransaction order = this.mOrder;
    java.lang.String orderGetGstNumber = null;
    SiteBrief orderGetSite = null;
    TransactionDetailsViewModel orderGetTransactionInfo = null;
    CoffeeReceiptViewModel orderGetReceiptSummary = null;
    java.lang.String orderGetSiteSiteAddress = null;
    java.lang.String orderGetSiteSiteName = null;

    // Either bit passes the mask; for example after setOrder alone the flags are 0x1, and 0x1 &
    // 0x3 is 1.
    if ((dirtyFlags & 0x3L) != 0) {

            // A null order leaves every value null, so the views below are bound to null.
            if (order != null) {
                // read order.getGstNumber()
                orderGetGstNumber = order.getGstNumber();
                // read order.getSite()
                orderGetSite = order.getSite();
                // read order.getTransactionInfo()
                orderGetTransactionInfo = order.getTransactionInfo();
                // read order.getReceiptSummary()
                orderGetReceiptSummary = order.getReceiptSummary();
            }


            // A missing site leaves both the address and the name null while the other values are
            // still bound.
            if (orderGetSite != null) {
                // read order.getSite().getSiteAddress()
                orderGetSiteSiteAddress = orderGetSite.getSiteAddress();
                // read order.getSite().getSiteName()
                orderGetSiteSiteName = orderGetSite.getSiteName();
            }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // Both custom views receive their model through their static bind methods rather than a
        // setter.
        CoffeeReceiptView.bind(this.receiptView, orderGetReceiptSummary);
        TransactionDetailsView.bind(this.detailsView, orderGetTransactionInfo);
        // taxText, tipText and orderIdText hold the GST number, the site address and the site name.
        TextViewBindingAdapter.setText(this.taxText, orderGetGstNumber);
        TextViewBindingAdapter.setText(this.tipText, orderGetSiteSiteAddress);
        TextViewBindingAdapter.setText(this.orderIdText, orderGetSiteSiteName);
    }
  }
}
