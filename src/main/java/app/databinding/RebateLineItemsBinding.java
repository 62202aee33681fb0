/*
 * Holds typed references to the views of a rebate line-item layout and has no data binding
 * variables. inflate creates the view and passes it to bind. bind looks up six required children
 * by id in a fixed order and builds the binding only if all of them are found; otherwise it
 * throws, naming the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bp.bpmenz.transactions.fuel.picsnreceipt.SnRebateLineItem;

import app.res.AppResourceIds;
import viewbinding.ViewFinder;

/**
 * Instances are created only by bind, so every field is non-null once constructed.
 */
public final class RebateLineItemsBinding {
    @NonNull
    private final LinearLayout firstItem;
    @NonNull
    public final SnRebateLineItem firstRebateItem;
    @NonNull
    public final SnRebateLineItem secondRebateItem;
    @NonNull
    public final LinearLayout firstContainer;
    @NonNull
    public final LinearLayout secondContainer;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView totalView;

    private RebateLineItemsBinding(@NonNull LinearLayout firstItem, @NonNull SnRebateLineItem firstRebateItem, @NonNull SnRebateLineItem secondRebateItem, @NonNull LinearLayout firstContainer, @NonNull LinearLayout secondContainer, @NonNull TextView titleView, @NonNull TextView totalView) {
        this.firstItem = firstItem;
        this.firstRebateItem = firstRebateItem;
        this.secondRebateItem = secondRebateItem;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.titleView = titleView;
        this.totalView = totalView;
    }

    @NonNull
    public static RebateLineItemsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attach) {
        // Inflates with attachToRoot false, so root only supplies layout params, and then adds the
        // view only when attach is true.
        View v = inflater.inflate(AppResourceIds.StringIds.rebateLineItemsLayout, root, false);
        if (attach) {
            root.addView(v);
        }
        return bind(v);
    }

    @NonNull
    public static RebateLineItemsBinding bind(@NonNull View root) {
        int id;
        // Each step assigns id before its lookup, so when a lookup returns null, id still holds
        // that view's id as control breaks out to the error below.
        missingId: {
            id = AppResourceIds.ResourceIds.firstRebateItem;
{
                SnRebateLineItem firstRebateItem = ViewFinder.findChildViewById(root, id);
                if (firstRebateItem != null) {
                    id = AppResourceIds.ResourceIds.secondRebateItem;
{
                        SnRebateLineItem secondRebateItem = ViewFinder.findChildViewById(root, id);
                        if (secondRebateItem != null) {
                            id = AppResourceIds.ResourceIds.firstRebateContainer;
{
                                LinearLayout firstContainer = ViewFinder.findChildViewById(root, id);
                                if (firstContainer != null) {
                                    id = AppResourceIds.ResourceIds.secondRebateContainer;
{
                                        LinearLayout secondContainer = ViewFinder.findChildViewById(root, id);
                                        if (secondContainer != null) {
                                            id = AppResourceIds.ResourceIds.rebateTitleText;
{
                                                TextView titleView = ViewFinder.findChildViewById(root, id);
                                                if (titleView != null) {
                                                    id = AppResourceIds.ResourceIds.rebateTotalText;
{
                                                        TextView totalView = ViewFinder.findChildViewById(root, id);
                                                        if (totalView != null) {
                                                            // The root itself must be a LinearLayout; it is cast
                                                            // here, not looked up.
                                                            return new RebateLineItemsBinding((LinearLayout) root, firstRebateItem, secondRebateItem, firstContainer, secondContainer, titleView, totalView);
                                                        }
                                                    }
 break missingId;
                                                }
                                            }
 break missingId;
                                        }
                                    }
 break missingId;
                                }
                            }
 break missingId;
                        }
                    }
 break missingId;
                }
            }
 break missingId;
        }
        // Example: if the second rebate item is absent, id holds its id at this point and the
        // message ends with that resource name.
        String missingId_0 = root.getResources().getResourceName(id);
        // A missing view is reported by throwing NullPointerException instead of returning null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId_0));
    }
}
