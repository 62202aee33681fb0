/*
 * Looks up the passcode screen's icon, content layout, action bar and PasscodeView and returns
 * them as typed fields, with no data binding involved. inflate builds the passcode_screen layout,
 * attaches it to the parent only when asked, and delegates to bind. bind checks each required id
 * in turn and throws a NullPointerException naming the first one not found. The root view must be
 * a LinearLayout, because bind casts it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bp.bpmenz.account.views.PasscodeView;
import com.bp.bpmenz.common.views.ActionBarView;

import res.LayoutIds;
import app.res.ResourceIds;
import viewbinding.ViewFinder;

public final class PasscodeBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final ActionBarView actionBar;

    @NonNull
    public final PasscodeView passcodeView;

    private PasscodeBinding(@NonNull LinearLayout root, @NonNull ImageView icon,
            @NonNull LinearLayout content, @NonNull ActionBarView actionBar,
            @NonNull PasscodeView passcodeView) {
        this.root = root;
        this.icon = icon;
        this.content = content;
        this.actionBar = actionBar;
        this.passcodeView = passcodeView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static PasscodeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attachment, the returned root is detached and must be added by the
        // caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PasscodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.passcode_screen, parent, false);
        // The parent must be non-null when attachToParent is true, since addView is called on it
        // without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PasscodeBinding bind(@NonNull View rootView) {
        int id;
        // Each break leaves id at the lookup that failed; if passcode_view is missing, for
        // instance, id equals ResourceIds.passcode_view and the message ends with its resource
        // name.
        missingId: {
            id = ResourceIds.passcode_icon;
            ImageView icon = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = ResourceIds.passcode_content;
            LinearLayout content = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = ResourceIds.action_bar;
            ActionBarView actionBar = (ActionBarView) ViewFinder.findChildViewById(rootView, id);
            if (actionBar == null) {
                break missingId;
            }

            id = ResourceIds.passcode_view;
            PasscodeView passcodeView = (PasscodeView) ViewFinder.findChildViewById(rootView, id);
            if (passcodeView == null) {
                break missingId;
            }

            // Only reached when all four lookups returned views.
            return new PasscodeBinding((LinearLayout) rootView, icon, content, actionBar,
                    passcodeView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
