/*
 * Holds typed references to the children of an inflated view tree rooted in a LinearLayout: a
 * header row, five SnReceiptLabelView labels and a total TextView. inflate builds the tree and
 * hands it to bind, which looks up all seven children by id in order. bind stops at the first
 * missing child and throws with its resource name. Only a tree with every child present yields an
 * instance, and the fields never change after construction.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bp.bpmenz.transactions.fuel.picsnreceipt.SnReceiptLabelView;

import app.res.AppResourceIds;
import viewbinding.ViewFinder;

public final class LabelGridBinding {

  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout headerRow;

  @NonNull
  public final SnReceiptLabelView labelA;

  @NonNull
  public final SnReceiptLabelView labelB;

  @NonNull
  public final SnReceiptLabelView labelC;

  @NonNull
  public final SnReceiptLabelView labelD;

  @NonNull
  public final SnReceiptLabelView labelE;

  @NonNull
  public final TextView totalText;

  private LabelGridBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout headerRow,
      @NonNull SnReceiptLabelView labelA,
      @NonNull SnReceiptLabelView labelB,
      @NonNull SnReceiptLabelView labelC,
      @NonNull SnReceiptLabelView labelD,
      @NonNull SnReceiptLabelView labelE,
      @NonNull TextView totalText) {
    this.rootLayout = rootLayout;
    this.headerRow = headerRow;
    this.labelA = labelA;
    this.labelB = labelB;
    this.labelC = labelC;
    this.labelD = labelD;
    this.labelE = labelE;
    this.totalText = totalText;
  }

  @NonNull
  public static LabelGridBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false but a real parent lets the root take layout params from that
    // parent, while attaching is done explicitly below. Passing attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(AppResourceIds.StringIds.label_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LabelGridBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still set
    // to the id being searched. For example, if label_c is absent, label_a and label_b are found,
    // id holds label_c's id, and the message names it.
    missingId: {
      id = AppResourceIds.ResourceIds.header_row;
      LinearLayout headerRow = ViewFinder.findView(rootView, id);
      if (headerRow == null) {
        break missingId;
      }

      id = AppResourceIds.ResourceIds.label_a;
      SnReceiptLabelView labelA = ViewFinder.findView(rootView, id);
      if (labelA == null) {
        break missingId;
      }

      id = AppResourceIds.ResourceIds.label_b;
      SnReceiptLabelView labelB = ViewFinder.findView(rootView, id);
      if (labelB == null) {
        break missingId;
      }

      id = AppResourceIds.ResourceIds.label_c;
      SnReceiptLabelView labelC = ViewFinder.findView(rootView, id);
      if (labelC == null) {
        break missingId;
      }

      id = AppResourceIds.ResourceIds.label_d;
      SnReceiptLabelView labelD = ViewFinder.findView(rootView, id);
      if (labelD == null) {
        break missingId;
      }

      id = AppResourceIds.ResourceIds.label_e;
      SnReceiptLabelView labelE = ViewFinder.findView(rootView, id);
      if (labelE == null) {
        break missingId;
      }

      id = AppResourceIds.ResourceIds.total_text;
      TextView totalText = ViewFinder.findView(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a LinearLayout.
      return new LabelGridBinding((LinearLayout) rootView, headerRow, labelA, labelB, labelC,
          labelD, labelE, totalText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
