/*
 * Holds the view binding for the pump selections screen, rooted at a LinearLayout. inflate builds
 * the tree and delegates to bind, which requires a pump selections view, a passcode view and an
 * action bar, and throws naming the first one missing. The root itself is exposed as both rootView
 * and content.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.R;
import com.bp.bpmenz.account.views.PasscodeView;
import com.bp.bpmenz.common.views.ActionBarView;
import com.bp.bpmenz.payincarsn.views.PumpSelectionsView;
import viewbinding.ViewFinder;

public final class PumpSelectionsScreenBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ActionBarView actionBar;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final PasscodeView passcode;

    @NonNull
    public final PumpSelectionsView pumpSelections;

    private PumpSelectionsScreenBinding(@NonNull LinearLayout rootView,
            @NonNull PumpSelectionsView pumpSelections, @NonNull PasscodeView passcode,
            @NonNull LinearLayout content, @NonNull ActionBarView actionBar) {
        this.rootView = rootView;
        this.pumpSelections = pumpSelections;
        this.passcode = passcode;
        this.content = content;
        this.actionBar = actionBar;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PumpSelectionsScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PumpSelectionsScreenBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated against the parent without attaching, so layout params come from the parent and
        // the returned view is the root; attaching then happens by hand, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.pump_selections_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PumpSelectionsScreenBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Checks run in this order, and id is updated before each lookup so the exception
            // names the view that failed.
            id = R.id.pumpSelections;
            PumpSelectionsView pumpSelections = ViewFinder.findChildView(rootView, id);
            if (pumpSelections == null) {
                break missingId;
            }

            id = R.id.passcode;
            PasscodeView passcode = ViewFinder.findChildView(rootView, id);
            if (passcode == null) {
                break missingId;
            }

            // content is the root cast, not a child lookup, so it needs no null check and is the
            // same object as rootView.
            LinearLayout content = (LinearLayout) rootView;

            id = R.id.actionBar;
            ActionBarView actionBar = ViewFinder.findChildView(rootView, id);
            if (actionBar == null) {
                break missingId;
            }

            return new PumpSelectionsScreenBinding((LinearLayout) rootView, pumpSelections, passcode,
                    content, actionBar);
        }
        // Reached only through a break; getResourceName turns the numeric id into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
