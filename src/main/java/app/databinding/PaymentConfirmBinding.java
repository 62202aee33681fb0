/*
 * View binding for a payment confirmation screen rooted at a LinearLayout. bind looks up five
 * required children by id (confirm button, note input, amount text, action bar and payment method
 * view) and builds the binding only if all of them exist; otherwise it throws and names the first
 * missing id. Both inflate overloads inflate the payment_confirm layout and go through bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.res.R;
import viewbinding.ViewFinder;

import com.bp.bpmenz.common.views.ActionBarView;
import com.bp.bpmenz.payment.views.PaymentMethodReadyView;

public final class PaymentConfirmBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final EditText noteInput;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final ActionBarView actionBar;

    @NonNull
    public final PaymentMethodReadyView paymentMethodView;

    private PaymentConfirmBinding(@NonNull LinearLayout rootView, @NonNull Button confirmButton,
            @NonNull EditText noteInput, @NonNull TextView amountText,
            @NonNull ActionBarView actionBar,
            @NonNull PaymentMethodReadyView paymentMethodView) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.noteInput = noteInput;
        this.amountText = amountText;
        this.actionBar = actionBar;
        this.paymentMethodView = paymentMethodView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaymentConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToParent false means the inflated root gets no parent-derived
        // layout params and is not added anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaymentConfirmBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached and adds the view afterwards, so the returned root is the
        // inflated LinearLayout. Passing attachToParent as true requires a non-null parent.
        View root = inflater.inflate(R.layout.payment_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaymentConfirmBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in a fixed order. If confirm_button and note_input exist but amount_text
            // does not, the bind stops there and later ids are never checked.
            id = R.id.confirm_button;
            Button confirmButton = ViewFinder.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.note_input;
            EditText noteInput = ViewFinder.findChildViewById(rootView, id);
            if (noteInput == null) {
                break missingId;
            }

            id = R.id.amount_text;
            TextView amountText = ViewFinder.findChildViewById(rootView, id);
            if (amountText == null) {
                break missingId;
            }

            id = R.id.action_bar;
            ActionBarView actionBar = ViewFinder.findChildViewById(rootView, id);
            if (actionBar == null) {
                break missingId;
            }

            id = R.id.payment_method_view;
            PaymentMethodReadyView paymentMethodView = ViewFinder.findChildViewById(rootView, id);
            if (paymentMethodView == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so binding a view of another type fails with
            // ClassCastException even when every child exists.
            return new PaymentConfirmBinding((LinearLayout) rootView, confirmButton, noteInput,
                    amountText, actionBar, paymentMethodView);
        }
        // Reached only through a break; the saved numeric id is turned into its resource name for
        // the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
