/*
 * Binds the payment_method_ready layout: a LinearLayout root with an action bar, a payment method
 * view, an amount text, a card nickname field and a confirm button. inflate creates the tree and
 * calls bind. bind fetches the five children in that order and builds the binding only once all
 * five are found. A missing child ends the search and raises a NullPointerException carrying that
 * child's resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bp.bpmenz.R;
import com.bp.bpmenz.common.views.ActionBarView;
import com.bp.bpmenz.payment.views.PaymentMethodReadyView;
import viewbinding.ViewFinder;

/**
 * View binding for the payment_method_ready layout: its root and the child views its callers read.
 */
public final class PaymentMethodReadyBinding {

    /**
     * Private, and exposed only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ActionBarView actionBar;

    @NonNull
    public final PaymentMethodReadyView paymentMethodView;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final EditText etCardNickname;

    @NonNull
    public final Button confirmButton;

    /**
     * Private, so every instance comes out of bind with all five views present.
     */
    private PaymentMethodReadyBinding(@NonNull LinearLayout rootView, @NonNull ActionBarView actionBar, @NonNull PaymentMethodReadyView paymentMethodView, @NonNull TextView amountText, @NonNull EditText etCardNickname, @NonNull Button confirmButton) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.paymentMethodView = paymentMethodView;
        this.amountText = amountText;
        this.etCardNickname = etCardNickname;
        this.confirmButton = confirmButton;
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PaymentMethodReadyBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaymentMethodReadyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches the view itself; the view is added to parent below when
        // attachToParent is set. A non-null parent still shapes the root's layout params either
        // way.
        View root = inflater.inflate(R.layout.payment_method_ready, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaymentMethodReadyBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup, so that after a break the code past the block knows
        // which view was absent.
        int id = 0;
        missingId: {
            // The children are checked in this order. With both etCardNickname and confirmButton
            // missing, the message reports etCardNickname.
            id = R.id.actionBar;
            ActionBarView actionBar = ViewFinder.findChildViewById(rootView, id);
            if (actionBar == null) {
                break missingId;
            }

            id = R.id.paymentMethodView;
            PaymentMethodReadyView paymentMethodView = ViewFinder.findChildViewById(rootView, id);
            if (paymentMethodView == null) {
                break missingId;
            }

            id = R.id.amountText;
            TextView amountText = ViewFinder.findChildViewById(rootView, id);
            if (amountText == null) {
                break missingId;
            }

            id = R.id.etCardNickname;
            EditText etCardNickname = ViewFinder.findChildViewById(rootView, id);
            if (etCardNickname == null) {
                break missingId;
            }

            id = R.id.confirmButton;
            Button confirmButton = ViewFinder.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if rootView is not a LinearLayout.
            return new PaymentMethodReadyBinding((LinearLayout) rootView, actionBar, paymentMethodView, amountText, etCardNickname, confirmButton);
        }
        // Reached only through a break. A missing amount text, for example, leaves id at
        // R.id.amountText, and getResourceName turns that id into the name at the end of the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
