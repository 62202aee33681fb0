/*
 * Keeps direct references to the views of layout_receipt_labels under a LinearLayout root: a
 * container, five ReceiptLabelView labels and a title. bind requires all seven of those children
 * and throws naming the first one it cannot find. inflate creates the layout and binds it. Seven
 * further fields are looked up by id in the constructor without that check.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.bp.bpmenz.transactions.fuel.picreceipt.ReceiptLabelView;
import res.R;

public final class ReceiptLabelsBinding {
    /**
     * This field and the six below it come from findViewById on the root in the constructor, using
     * a separate set of ids from those bind checks.
     */
    @androidx.annotation.NonNull
    public final com.bp.bpmenz.transactions.fuel.picreceipt.ReceiptLabelView labelOne;

    @androidx.annotation.NonNull
    public final com.bp.bpmenz.transactions.fuel.picreceipt.ReceiptLabelView labelTwo;

    @androidx.annotation.NonNull
    public final com.bp.bpmenz.transactions.fuel.picreceipt.ReceiptLabelView labelThree;

    @androidx.annotation.NonNull
    public final com.bp.bpmenz.transactions.fuel.picreceipt.ReceiptLabelView labelFour;

    @androidx.annotation.NonNull
    public final com.bp.bpmenz.transactions.fuel.picreceipt.ReceiptLabelView labelFive;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout layoutContainer;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvHeader;

   @NonNull
   private final LinearLayout rootView;
   @NonNull
   public final LinearLayout labelsContainer;
   @NonNull
   public final ReceiptLabelView firstLabel;
   @NonNull
   public final ReceiptLabelView secondLabel;
   @NonNull
   public final ReceiptLabelView thirdLabel;
   @NonNull
   public final ReceiptLabelView fourthLabel;
   @NonNull
   public final ReceiptLabelView fifthLabel;
   @NonNull
   public final TextView labelsTitle;

   /**
    * Receives views that bind has already found and checked, and stores them alongside the
    * separately looked-up fields.
    */
   private ReceiptLabelsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout labelsContainer, @NonNull ReceiptLabelView firstLabel, @NonNull ReceiptLabelView secondLabel, @NonNull ReceiptLabelView thirdLabel, @NonNull ReceiptLabelView fourthLabel, @NonNull ReceiptLabelView fifthLabel, @NonNull TextView labelsTitle) {
        this.labelOne = rootView.findViewById(com.bp.bpmenz.R.id.labelOne);
        this.labelTwo = rootView.findViewById(com.bp.bpmenz.R.id.labelTwo);
        this.labelThree = rootView.findViewById(com.bp.bpmenz.R.id.labelThree);
        this.labelFour = rootView.findViewById(com.bp.bpmenz.R.id.labelFour);
        this.labelFive = rootView.findViewById(com.bp.bpmenz.R.id.labelFive);
        this.layoutContainer = rootView.findViewById(com.bp.bpmenz.R.id.layoutContainer);
        this.tvHeader = rootView.findViewById(com.bp.bpmenz.R.id.tvHeader);
      this.rootView = rootView;
      this.labelsContainer = labelsContainer;
      this.firstLabel = firstLabel;
      this.secondLabel = secondLabel;
      this.thirdLabel = thirdLabel;
      this.fourthLabel = fourthLabel;
      this.fifthLabel = fifthLabel;
      this.labelsTitle = labelsTitle;
   }

   @NonNull
   public static ReceiptLabelsBinding bind(@NonNull View view) {
      // The lookups run in a fixed order and id tracks the current one. If label_third is absent,
      // container, first and second succeed, id stays at label_third, and the exception message
      // ends with that view's resource name.
      int id = R.id.labels_container;
      LinearLayout container = (LinearLayout)ViewBindings.findChildViewById(view, id);
      if(container != null) {
         id = R.id.label_first;
         ReceiptLabelView first = (ReceiptLabelView)ViewBindings.findChildViewById(view, id);
         if(first != null) {
            id = R.id.label_second;
            ReceiptLabelView second = (ReceiptLabelView)ViewBindings.findChildViewById(view, id);
            if(second != null) {
               id = R.id.label_third;
               ReceiptLabelView third = (ReceiptLabelView)ViewBindings.findChildViewById(view, id);
               if(third != null) {
                  id = R.id.label_fourth;
                  ReceiptLabelView fourth = (ReceiptLabelView)ViewBindings.findChildViewById(view, id);
                  if(fourth != null) {
                     id = R.id.label_fifth;
                     ReceiptLabelView fifth = (ReceiptLabelView)ViewBindings.findChildViewById(view, id);
                     if(fifth != null) {
                        id = R.id.labels_title;
                        TextView title = (TextView)ViewBindings.findChildViewById(view, id);
                        if(title != null) {
                           // The root is cast to LinearLayout, so a root of another type throws
                           // ClassCastException.
                           return new ReceiptLabelsBinding((LinearLayout)view, container, first, second, third, fourth, fifth, title);
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only when some lookup returned null; getResourceName turns the numeric id into its
      // name for the message.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static ReceiptLabelsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflates without attaching so layout params come from parent; when attachToParent is true,
      // parent must be non-null for addView.
      View view = inflater.inflate(R.layout.layout_receipt_labels, parent, false);
      if(attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }
}
