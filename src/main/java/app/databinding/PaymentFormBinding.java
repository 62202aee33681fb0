/*
 * Plain view holder for a payment form that extends no binding base class and observes no data.
 * bind looks up eight required child views in a fixed order and throws on the first one not found.
 * The private constructor stores them and also looks up two more EditTexts, etPhone and
 * etZentador, with findViewById on the root. inflate adds the layout to a given parent and binds
 * against that parent, so the parent becomes rootView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.bp.bpmenz.payment.views.PaymentMethodView;
import resources.LayoutIds;
import resources.ViewIds;
import viewbinding.ViewFinder;

public final class PaymentFormBinding {
    @androidx.annotation.NonNull
    public final android.widget.EditText etPhone;

    @androidx.annotation.NonNull
    public final android.widget.EditText etZentador;


    @NonNull
    public final Button submitButton;

    @NonNull
    public final EditText cardNumberInput;

    @NonNull
    public final EditText expiryInput;

    @NonNull
    public final ImageView cardIcon;

    @NonNull
    public final ImageView securityIcon;

    @NonNull
    public final LinearLayout formContainer;

    @NonNull
    public final LinearLayout pageContainer;

    @NonNull
    public final PaymentMethodView paymentMethodView;

    /**
     * Kept private with no accessor here; when created through inflate, it is the parent that was
     * passed in.
     */
    @NonNull
    private final View rootView;

    private PaymentFormBinding(@NonNull View rootView, @NonNull Button submitButton, @NonNull EditText cardNumberInput, @NonNull EditText expiryInput, @NonNull ImageView cardIcon, @NonNull ImageView securityIcon, @NonNull LinearLayout formContainer, @NonNull LinearLayout pageContainer, @NonNull PaymentMethodView paymentMethodView) {
        this.etPhone = rootView.findViewById(com.bp.bpmenz.R.id.etPhone);
        this.etZentador = rootView.findViewById(com.bp.bpmenz.R.id.etZentador);
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.cardNumberInput = cardNumberInput;
        this.expiryInput = expiryInput;
        this.cardIcon = cardIcon;
        this.securityIcon = securityIcon;
        this.formContainer = formContainer;
        this.pageContainer = pageContainer;
        this.paymentMethodView = paymentMethodView;
    }

    @NonNull
    public static PaymentFormBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so when a lookup returns null, the code after the
        // nested checks names exactly that view. For example, if the submit button and card number
        // input are found but the expiry input is not, id still holds paymentExpiryInput and the
        // message names it.
        int id = ViewIds.paymentSubmitButton;
        Button submitButton = (Button) ViewFinder.findChildViewById(rootView, id);
        if (submitButton != null) {
            id = ViewIds.paymentCardNumberInput;
            EditText cardNumberInput = (EditText) ViewFinder.findChildViewById(rootView, id);
            if (cardNumberInput != null) {
                id = ViewIds.paymentExpiryInput;
                EditText expiryInput = (EditText) ViewFinder.findChildViewById(rootView, id);
                if (expiryInput != null) {
                    id = ViewIds.paymentCardIcon;
                    ImageView cardIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
                    if (cardIcon != null) {
                        id = ViewIds.paymentSecurityIcon;
                        ImageView securityIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
                        if (securityIcon != null) {
                            id = ViewIds.paymentFormContainer;
                            LinearLayout formContainer = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
                            if (formContainer != null) {
                                id = ViewIds.paymentPageContainer;
                                LinearLayout pageContainer = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
                                if (pageContainer != null) {
                                    id = ViewIds.paymentMethodView;
                                    PaymentMethodView paymentMethodView = (PaymentMethodView) ViewFinder.findChildViewById(rootView, id);
                                    if (paymentMethodView != null) {
                                        // Reached only when all eight lookups return non-null
                                        // views.
                                        return new PaymentFormBinding(rootView, submitButton, cardNumberInput, expiryInput, cardIcon, securityIcon, formContainer, pageContainer, paymentMethodView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name for the message; it throws a
        // NotFoundException instead if the id has no resource entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PaymentFormBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The explicit check makes a null parent fail with a NullPointerException saying "parent"
        // before any inflation, despite the @NonNull annotation.
        if (parent != null) {
            // The two-argument inflate attaches the layout to parent, so the required views become
            // descendants of parent, where bind(parent) searches for them.
            inflater.inflate(LayoutIds.paymentForm, parent);
            return bind(parent);
        } else {
            throw new NullPointerException("parent");
        }
    }
}
