/*
 * Wraps the inflated form_password_confirm_view layout, which holds two password EditTexts and
 * five ImageViews. inflate builds the tree, then bind fetches each of the seven children by id. It
 * stops at the first child not found and throws with that child's resource name. On success every
 * field is non-null and fixed for the life of the instance, and the root is kept privately behind
 * getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bp.bpmenz.R;
import viewbinding.ViewFinder;

/**
 * View binding for the form_password_confirm_view layout: its root and the child views its callers read.
 */
public final class FormPasswordConfirmViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etInputPw;

    @NonNull
    public final EditText etInputConfirmPw;

    @NonNull
    public final ImageView matchIcon;

    @NonNull
    public final ImageView reqIcon;

    @NonNull
    public final ImageView lengthIcon;

    @NonNull
    public final ImageView digitIcon;

    @NonNull
    public final ImageView letterIcon;

    private FormPasswordConfirmViewBinding(@NonNull LinearLayout rootView, @NonNull EditText etInputPw, @NonNull EditText etInputConfirmPw, @NonNull ImageView matchIcon, @NonNull ImageView reqIcon, @NonNull ImageView lengthIcon, @NonNull ImageView digitIcon, @NonNull ImageView letterIcon) {
        this.rootView = rootView;
        this.etInputPw = etInputPw;
        this.etInputConfirmPw = etInputConfirmPw;
        this.matchIcon = matchIcon;
        this.reqIcon = reqIcon;
        this.lengthIcon = lengthIcon;
        this.digitIcon = digitIcon;
        this.letterIcon = letterIcon;
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FormPasswordConfirmViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent; the root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FormPasswordConfirmViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent only supplies layout params here. addView below attaches the view, so
        // bind still receives the layout root.
        View root = inflater.inflate(R.layout.form_password_confirm_view, parent, false);
        // A true flag with a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FormPasswordConfirmViewBinding bind(@NonNull View rootView) {
        // Set before each lookup so the error path knows which id failed.
        int id = 0;
        missingId: {
            // Lookups run in this order, so if several views are absent only the first one checked
            // is reported.
            id = R.id.etInputPw;
            EditText etInputPw = ViewFinder.findChildViewById(rootView, id);
            if (etInputPw == null) {
                break missingId;
            }

            id = R.id.etInputConfirmPw;
            EditText etInputConfirmPw = ViewFinder.findChildViewById(rootView, id);
            if (etInputConfirmPw == null) {
                break missingId;
            }

            id = R.id.matchIcon;
            ImageView matchIcon = ViewFinder.findChildViewById(rootView, id);
            if (matchIcon == null) {
                break missingId;
            }

            id = R.id.reqIcon;
            ImageView reqIcon = ViewFinder.findChildViewById(rootView, id);
            if (reqIcon == null) {
                break missingId;
            }

            id = R.id.lengthIcon;
            ImageView lengthIcon = ViewFinder.findChildViewById(rootView, id);
            if (lengthIcon == null) {
                break missingId;
            }

            id = R.id.digitIcon;
            ImageView digitIcon = ViewFinder.findChildViewById(rootView, id);
            if (digitIcon == null) {
                break missingId;
            }

            id = R.id.letterIcon;
            ImageView letterIcon = ViewFinder.findChildViewById(rootView, id);
            if (letterIcon == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a LinearLayout.
            return new FormPasswordConfirmViewBinding((LinearLayout) rootView, etInputPw, etInputConfirmPw, matchIcon, reqIcon, lengthIcon, digitIcon, letterIcon);
        }
        // Builds the message from the resource name of the failed id rather than its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
