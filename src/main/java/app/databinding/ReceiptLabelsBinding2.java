/*
 * View binding for a section with a LinearLayout root containing an items LinearLayout, six
 * SnReceiptLabelView labels and a total TextView. inflate loads the layout, optionally adds it to
 * the parent and hands it to bind. bind looks up the eight children in a fixed order and builds
 * the binding only when every lookup succeeds. The private constructor just stores the views, so
 * every public field refers to a view found in the layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.res.ResourceIds;
import app.res.StringIds;
import com.bp.bpmenz.transactions.fuel.picsnreceipt.SnReceiptLabelView;
import viewbinding.ViewFinder;

public final class ReceiptLabelsBinding2 {

    @NonNull
    public final LinearLayout itemsLayout;
    @NonNull
    public final SnReceiptLabelView labelFive;
    @NonNull
    public final SnReceiptLabelView labelFour;
    @NonNull
    public final SnReceiptLabelView labelOne;
    @NonNull
    public final SnReceiptLabelView labelSix;
    @NonNull
    public final SnReceiptLabelView labelThree;
    @NonNull
    public final SnReceiptLabelView labelTwo;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView totalText;

    /**
     * Parameters arrive as root, items layout, labels one to six in order, then the total text.
     */
    private ReceiptLabelsBinding2(@NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull SnReceiptLabelView snReceiptLabelView, @NonNull SnReceiptLabelView snReceiptLabelView2, @NonNull SnReceiptLabelView snReceiptLabelView3, @NonNull SnReceiptLabelView snReceiptLabelView4, @NonNull SnReceiptLabelView snReceiptLabelView5, @NonNull SnReceiptLabelView snReceiptLabelView6, @NonNull TextView textView) {
        this.rootView = linearLayout;
        this.itemsLayout = linearLayout2;
        this.labelOne = snReceiptLabelView;
        this.labelTwo = snReceiptLabelView2;
        this.labelThree = snReceiptLabelView3;
        this.labelFour = snReceiptLabelView4;
        this.labelFive = snReceiptLabelView5;
        this.labelSix = snReceiptLabelView6;
        this.totalText = textView;
    }

    @NonNull
    public static ReceiptLabelsBinding2 bind(@NonNull View view) {
        // Lookups run in a fixed order: the items layout, labels one to six, then the total, each
        // nested inside the previous success. id is reassigned before each lookup so it names the
        // view that failed. For example, if receiptLabelFour is absent, id still holds that ID
        // when the nesting exits, labels five and six and the total are never searched, and the
        // exception names receiptLabelFour.
        int id = ResourceIds.receiptItems;
        LinearLayout linearLayout = (LinearLayout)ViewFinder.findChildViewById(view, id);
        if (linearLayout != null) {
            id = ResourceIds.receiptLabelOne;
            SnReceiptLabelView snReceiptLabelView = (SnReceiptLabelView)ViewFinder.findChildViewById(view, id);
            if (snReceiptLabelView != null) {
                id = ResourceIds.receiptLabelTwo;
                SnReceiptLabelView snReceiptLabelView2 = (SnReceiptLabelView)ViewFinder.findChildViewById(view, id);
                if (snReceiptLabelView2 != null) {
                    id = ResourceIds.receiptLabelThree;
                    SnReceiptLabelView snReceiptLabelView3 = (SnReceiptLabelView)ViewFinder.findChildViewById(view, id);
                    if (snReceiptLabelView3 != null) {
                        id = ResourceIds.receiptLabelFour;
                        SnReceiptLabelView snReceiptLabelView4 = (SnReceiptLabelView)ViewFinder.findChildViewById(view, id);
                        if (snReceiptLabelView4 != null) {
                            id = ResourceIds.receiptLabelFive;
                            SnReceiptLabelView snReceiptLabelView5 = (SnReceiptLabelView)ViewFinder.findChildViewById(view, id);
                            if (snReceiptLabelView5 != null) {
                                id = ResourceIds.receiptLabelSix;
                                SnReceiptLabelView snReceiptLabelView6 = (SnReceiptLabelView)ViewFinder.findChildViewById(view, id);
                                if (snReceiptLabelView6 != null) {
                                    id = ResourceIds.receiptTotal;
                                    TextView textView = (TextView)ViewFinder.findChildViewById(view, id);
                                    if (textView != null) {
                                        // Arguments must follow the constructor's order. Swapping
                                        // two label views would still compile, because all six
                                        // share a type, but it would put views on the wrong
                                        // fields.
                                        return new ReceiptLabelsBinding2((LinearLayout)view, linearLayout, snReceiptLabelView, snReceiptLabelView2, snReceiptLabelView3, snReceiptLabelView4, snReceiptLabelView5, snReceiptLabelView6, textView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the failing ID into its
        // resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ReceiptLabelsBinding2 inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated without attaching, so the parent only supplies layout parameters; when
        // attachToParent is true the parent must be non-null.
        View view = layoutInflater.inflate(StringIds.receiptLabels, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return ReceiptLabelsBinding2.bind(view);
    }
}
