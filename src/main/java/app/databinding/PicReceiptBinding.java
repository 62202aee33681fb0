/*
 * Collects the views of the pic_receipt layout: a container, six receipt label views and a total
 * text view, all required, plus a header text view. bind looks up the required children in a fixed
 * order and builds the holder only when all eight are found. The first missing one ends binding
 * with a NullPointerException naming its resource. The header is looked up separately inside the
 * constructor with findViewById, outside the required-view checks. Only the three-argument inflate
 * is declared, so callers supply the parent and the attach flag.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.res.LayoutIds;
import app.res.ResourceIds;
import viewbinding.ViewFinder;

import com.bp.bpmenz.transactions.fuel.picreceipt.ReceiptLabelView;

public final class PicReceiptBinding {
    /**
     * Unlike the other fields, bind does not check this one; findViewById returns null when no
     * view in the tree has that id.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView tvHeader;

  @NonNull
  private final LinearLayout mRootView;

  @NonNull
  public final LinearLayout mContainer;

  @NonNull
  public final ReceiptLabelView receiptLabel1;

  @NonNull
  public final ReceiptLabelView receiptLabel2;

  @NonNull
  public final ReceiptLabelView receiptLabel3;

  @NonNull
  public final ReceiptLabelView receiptLabel4;

  @NonNull
  public final ReceiptLabelView receiptLabel5;

  @NonNull
  public final ReceiptLabelView receiptLabel6;

  @NonNull
  public final TextView totalText;

  private PicReceiptBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mContainer,
      @NonNull ReceiptLabelView receiptLabel1, @NonNull ReceiptLabelView receiptLabel2,
      @NonNull ReceiptLabelView receiptLabel3, @NonNull ReceiptLabelView receiptLabel4,
      @NonNull ReceiptLabelView receiptLabel5, @NonNull ReceiptLabelView receiptLabel6,
      @NonNull TextView totalText) {
        // The search starts from the root passed in by bind, so it covers the whole inflated tree,
        // not only the container.
        this.tvHeader = rootView.findViewById(com.bp.bpmenz.R.id.tvHeader);
    this.mRootView = rootView;
    this.mContainer = mContainer;
    this.receiptLabel1 = receiptLabel1;
    this.receiptLabel2 = receiptLabel2;
    this.receiptLabel3 = receiptLabel3;
    this.receiptLabel4 = receiptLabel4;
    this.receiptLabel5 = receiptLabel5;
    this.receiptLabel6 = receiptLabel6;
    this.totalText = totalText;
  }

  @NonNull
  public static PicReceiptBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching lets parent supply layout parameters while the inflated root,
    // not parent, goes to bind. attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.pic_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicReceiptBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // Checks run container first, then labels 1 to 6 in order, then total_text; for example, with
    // labels 3 and 5 both absent, the exception names receipt_label_3.
    missingId: {
      id = ResourceIds.container;
      LinearLayout mContainer = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (mContainer == null) {
        break missingId;
      }

      id = ResourceIds.receipt_label_1;
      ReceiptLabelView receiptLabel1 = (ReceiptLabelView) ViewFinder.findChildViewById(rootView, id);
      if (receiptLabel1 == null) {
        break missingId;
      }

      id = ResourceIds.receipt_label_2;
      ReceiptLabelView receiptLabel2 = (ReceiptLabelView) ViewFinder.findChildViewById(rootView, id);
      if (receiptLabel2 == null) {
        break missingId;
      }

      id = ResourceIds.receipt_label_3;
      ReceiptLabelView receiptLabel3 = (ReceiptLabelView) ViewFinder.findChildViewById(rootView, id);
      if (receiptLabel3 == null) {
        break missingId;
      }

      id = ResourceIds.receipt_label_4;
      ReceiptLabelView receiptLabel4 = (ReceiptLabelView) ViewFinder.findChildViewById(rootView, id);
      if (receiptLabel4 == null) {
        break missingId;
      }

      id = ResourceIds.receipt_label_5;
      ReceiptLabelView receiptLabel5 = (ReceiptLabelView) ViewFinder.findChildViewById(rootView, id);
      if (receiptLabel5 == null) {
        break missingId;
      }

      id = ResourceIds.receipt_label_6;
      ReceiptLabelView receiptLabel6 = (ReceiptLabelView) ViewFinder.findChildViewById(rootView, id);
      if (receiptLabel6 == null) {
        break missingId;
      }

      id = ResourceIds.total_text;
      TextView totalText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout; only after it
      // succeeds does the constructor look up the header.
      return new PicReceiptBinding((LinearLayout) rootView, mContainer, receiptLabel1, receiptLabel2,
          receiptLabel3, receiptLabel4, receiptLabel5, receiptLabel6, totalText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
