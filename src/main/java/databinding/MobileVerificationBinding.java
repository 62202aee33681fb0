/*
 * Holds the mobile_verification layout's LinearLayout root along with its action bar, subtitle and
 * PIN field. inflate builds the view tree and passes it to bind. bind looks up the three children
 * in a fixed order and either returns a binding with all of them or throws an exception naming the
 * first id it did not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.bp.bpmenz.R;
import com.bp.bpmenz.common.views.ActionBarView;
import viewbinding.ViewFinder;

/**
 * View binding for the mobile_verification layout: its root and the child views its callers read.
 */
public final class MobileVerificationBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ActionBarView actionBar;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final PinEntryEditText pinField;

    /**
     * Private, so a binding exists only after bind has found every child.
     */
    private MobileVerificationBinding(@NonNull LinearLayout rootView, @NonNull ActionBarView actionBar, @NonNull TextView subtitleView, @NonNull PinEntryEditText pinField) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.subtitleView = subtitleView;
        this.pinField = pinField;
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MobileVerificationBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent layout params and is not attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MobileVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached and added by hand afterwards, and giving parent
        // still lets its layout params apply to the root. When attachToParent is true, parent must
        // be non-null.
        View root = inflater.inflate(R.layout.mobile_verification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MobileVerificationBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so when a break leaves the block it holds the id that was
        // not found.
        int id = 0;
        missingId: {
            id = R.id.actionBar;
            ActionBarView actionBar = ViewFinder.findChildViewById(rootView, id);
            if (actionBar == null) {
                break missingId;
            }

            id = R.id.subtitleView;
            TextView subtitleView = ViewFinder.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = R.id.pinField;
            PinEntryEditText pinField = ViewFinder.findChildViewById(rootView, id);
            if (pinField == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a LinearLayout.
            return new MobileVerificationBinding((LinearLayout) rootView, actionBar, subtitleView, pinField);
        }
        // Reached only through a break. For example, a missing subtitle leaves id at
        // R.id.subtitleView, and the message ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
