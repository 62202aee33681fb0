/*
 * Wraps the inflated dialog_customise layout. inflate builds the view tree and hands its root to
 * bind, which looks up eight required children by id and stores them in final fields. Callers then
 * reach the views through those fields and through getRoot. Every instance comes from bind, so
 * each field is set. If the layout lacks any of the eight ids, bind throws an exception that names
 * that id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bp.bpmenz.R;
import viewbinding.ViewFinder;

/**
 * View binding for the dialog_customise layout: its root and the child views its callers read.
 */
public final class DialogBinding {

    /**
     * Root of the layout. bind casts the given view to FrameLayout, so a root of any other type
     * throws ClassCastException there.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final View cancelArea;

    @NonNull
    public final LinearLayout contentContainer;

    @NonNull
    public final LinearLayout innerContainer;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final TextView resetText;

    @NonNull
    public final LinearLayout customisationContainer;

    @NonNull
    public final Button btnConfirm;

    /**
     * Private so that bind, which checks each view first, is the only way to build an instance.
     */
    private DialogBinding(@NonNull FrameLayout rootView, @NonNull View cancelArea, @NonNull LinearLayout contentContainer, @NonNull LinearLayout innerContainer, @NonNull TextView titleText, @NonNull TextView headerText, @NonNull TextView resetText, @NonNull LinearLayout customisationContainer, @NonNull Button btnConfirm) {
        this.rootView = rootView;
        this.cancelArea = cancelArea;
        this.contentContainer = contentContainer;
        this.innerContainer = innerContainer;
        this.titleText = titleText;
        this.headerText = headerText;
        this.resetText = resetText;
        this.customisationContainer = customisationContainer;
        this.btnConfirm = btnConfirm;
    }

    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false and adding the view by hand makes inflate return the layout root itself
        // rather than the parent, which is what bind needs; a given parent still supplies layout
        // params. When attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.dialog_customise, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBinding bind(@NonNull View rootView) {
        // Holds the id of the latest lookup, so after a break it names the view that was not
        // found.
        int id = 0;
        // Each failed lookup breaks out of this block to the error path below; the block returns
        // only when all eight views are found.
        missingId: {
            id = R.id.cancelArea;
            View cancelArea = ViewFinder.findChildViewById(rootView, id);
            if (cancelArea == null) {
                break missingId;
            }

            id = R.id.contentContainer;
            LinearLayout contentContainer = ViewFinder.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.innerContainer;
            LinearLayout innerContainer = ViewFinder.findChildViewById(rootView, id);
            if (innerContainer == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewFinder.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.headerText;
            TextView headerText = ViewFinder.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            id = R.id.resetText;
            TextView resetText = ViewFinder.findChildViewById(rootView, id);
            if (resetText == null) {
                break missingId;
            }

            id = R.id.customisationContainer;
            LinearLayout customisationContainer = ViewFinder.findChildViewById(rootView, id);
            if (customisationContainer == null) {
                break missingId;
            }

            id = R.id.btnConfirm;
            Button btnConfirm = ViewFinder.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            return new DialogBinding((FrameLayout) rootView, cancelArea, contentContainer, innerContainer, titleText, headerText, resetText, customisationContainer, btnConfirm);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message;
        // for example, a failed cancelArea lookup yields a message ending in that id's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
