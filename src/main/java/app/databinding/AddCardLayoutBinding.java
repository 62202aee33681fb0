/*
 * View binding for the add-card screen: a LinearLayout root with an action bar, a frame container,
 * a scan-card view and a manual-entry view. inflate builds the tree and hands it to bind. bind
 * finds the four children in a fixed order and wraps them only if all of them exist. The
 * constructor is private, so bind is the only way to get an instance.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bp.bpmenz.R;
import com.bp.bpmenz.aasmartfuel.views.AddAasfCardManuallyView;
import com.bp.bpmenz.common.views.ActionBarView;
import com.bp.bpmenz.common.views.AddCardScanView;
import viewbinding.ViewFinder;

/**
 * View binding for the add_card_layout layout: its root and the child views its callers read.
 */
public final class AddCardLayoutBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ActionBarView vwActionBar;

    @NonNull
    public final FrameLayout containerLayout;

    @NonNull
    public final AddCardScanView scanCardView;

    @NonNull
    public final AddAasfCardManuallyView manualCardView;

    private AddCardLayoutBinding(@NonNull LinearLayout rootView, @NonNull ActionBarView vwActionBar, @NonNull FrameLayout containerLayout, @NonNull AddCardScanView scanCardView, @NonNull AddAasfCardManuallyView manualCardView) {
        this.rootView = rootView;
        this.vwActionBar = vwActionBar;
        this.containerLayout = containerLayout;
        this.scanCardView = scanCardView;
        this.manualCardView = manualCardView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AddCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent-based layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true the parent must be non-null, or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.add_card_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddCardLayoutBinding bind(@NonNull View rootView) {
        int id = 0;
        missingId: {
            // Checked first; if several views are missing, only the first in this order is named.
            id = R.id.vwActionBar;
            ActionBarView vwActionBar = ViewFinder.findChildViewById(rootView, id);
            if (vwActionBar == null) {
                break missingId;
            }

            id = R.id.containerLayout;
            FrameLayout containerLayout = ViewFinder.findChildViewById(rootView, id);
            if (containerLayout == null) {
                break missingId;
            }

            id = R.id.scanCardView;
            AddCardScanView scanCardView = ViewFinder.findChildViewById(rootView, id);
            if (scanCardView == null) {
                break missingId;
            }

            id = R.id.manualCardView;
            AddAasfCardManuallyView manualCardView = ViewFinder.findChildViewById(rootView, id);
            if (manualCardView == null) {
                break missingId;
            }

            // Requires the root to be a LinearLayout; any other root type throws
            // ClassCastException.
            return new AddCardLayoutBinding((LinearLayout) rootView, vwActionBar, containerLayout, scanCardView, manualCardView);
        }
        // getResourceName turns the failing id into its package:type/name form for the message; id
        // was set just before the break, so it is never the initial 0.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
