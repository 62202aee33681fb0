/*
 * Binds the phone_authorisation_view layout, whose LinearLayout root holds a title, a PIN field, a
 * resend button and a numpad. inflate produces the view tree and passes it to bind. bind looks the
 * four children up in that order and returns a binding only if all four are found. Otherwise it
 * throws a NullPointerException naming the first id that was missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.bp.bpmenz.R;
import com.bp.bpmenz.account.numpad.Numpad;
import viewbinding.ViewFinder;

/**
 * View binding for the phone_authorisation_view layout: its root and the child views its callers read.
 */
public final class PhoneAuthorisationViewBinding {

    /**
     * Private, and returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final PinEntryEditText pinField;

    @NonNull
    public final Button resendButton;

    @NonNull
    public final Numpad numpad;

    /**
     * Private, so instances come only from bind, after every child has been found.
     */
    private PhoneAuthorisationViewBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull PinEntryEditText pinField, @NonNull Button resendButton, @NonNull Numpad numpad) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.pinField = pinField;
        this.resendButton = resendButton;
        this.numpad = numpad;
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PhoneAuthorisationViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the view unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhoneAuthorisationViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached and attaches by hand below. Supplying parent still lets its
        // layout params apply to the root.
        View root = inflater.inflate(R.layout.phone_authorisation_view, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PhoneAuthorisationViewBinding bind(@NonNull View rootView) {
        // Assigned before each lookup so the throw after the block can name the id that failed.
        int id = 0;
        missingId: {
            // The search order matters when several views are missing: with resendButton and
            // numpad both absent, resendButton is the one reported.
            id = R.id.titleText;
            TextView titleText = ViewFinder.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.pinField;
            PinEntryEditText pinField = ViewFinder.findChildViewById(rootView, id);
            if (pinField == null) {
                break missingId;
            }

            id = R.id.resendButton;
            Button resendButton = ViewFinder.findChildViewById(rootView, id);
            if (resendButton == null) {
                break missingId;
            }

            id = R.id.numpad;
            Numpad numpad = ViewFinder.findChildViewById(rootView, id);
            if (numpad == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless rootView is a LinearLayout.
            return new PhoneAuthorisationViewBinding((LinearLayout) rootView, titleText, pinField, resendButton, numpad);
        }
        // Reached only via a break. getResourceName maps the saved int id to its full resource
        // name, which ends the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
