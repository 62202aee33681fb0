/*
 * Wraps the passcode_view layout: a LinearLayout root holding a PIN container, a PIN field, error
 * text and a numpad. Both inflate overloads end in bind, which resolves those four children in
 * that order. bind returns a binding only when all four are present, and otherwise it throws with
 * the resource name of the first one missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.bp.bpmenz.R;
import com.bp.bpmenz.account.numpad.Numpad;
import viewbinding.ViewFinder;

/**
 * View binding for the passcode_view layout: its root and the child views its callers read.
 */
public final class PasscodeViewBinding {

    /**
     * Kept private and reachable only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout pinContainer;

    @NonNull
    public final PinEntryEditText pinField;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final Numpad numpad;

    /**
     * Private, so the only way to get an instance is through bind.
     */
    private PasscodeViewBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout pinContainer, @NonNull PinEntryEditText pinField, @NonNull TextView errorText, @NonNull Numpad numpad) {
        this.rootView = rootView;
        this.pinContainer = pinContainer;
        this.pinField = pinField;
        this.errorText = errorText;
        this.numpad = numpad;
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PasscodeViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PasscodeViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is always false, and attachment happens on the next lines. Passing a
        // parent without attaching still supplies layout params for the root.
        View root = inflater.inflate(R.layout.passcode_view, parent, false);
        if (attachToParent) {
            // A null parent together with attachToParent true throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PasscodeViewBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so after a break it names the view that was missing.
        int id = 0;
        missingId: {
            // The lookup order decides which id is reported: if both errorText and numpad are
            // absent, the message names errorText.
            id = R.id.pinContainer;
            FrameLayout pinContainer = ViewFinder.findChildViewById(rootView, id);
            if (pinContainer == null) {
                break missingId;
            }

            id = R.id.pinField;
            PinEntryEditText pinField = ViewFinder.findChildViewById(rootView, id);
            if (pinField == null) {
                break missingId;
            }

            id = R.id.errorText;
            TextView errorText = ViewFinder.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

            id = R.id.numpad;
            Numpad numpad = ViewFinder.findChildViewById(rootView, id);
            if (numpad == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout and throws ClassCastException
            // otherwise.
            return new PasscodeViewBinding((LinearLayout) rootView, pinContainer, pinField, errorText, numpad);
        }
        // Runs only after a break. getResourceName turns the saved int id into its full resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
