/*
 * Looks up, by id, three floating action buttons, two option containers and two labels under a
 * LinearLayout root. The lookups run in a fixed order inside a labeled block, and the first
 * missing view breaks out of it. At that point the shared id variable still holds that view's id,
 * which the thrown exception then names. Only a complete set of views reaches the private
 * constructor, so every public field is non-null.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import app.res.AppResourceIds;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabMenuBinding {
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final FloatingActionButton fabPrimary;
    @NonNull
    public final FloatingActionButton fabSecondary;
    @NonNull
    public final FloatingActionButton fabTertiary;
    @NonNull
    public final LinearLayout layoutOptions;
    @NonNull
    public final LinearLayout layoutExtra;
    @NonNull
    public final TextView labelFirst;
    @NonNull
    public final TextView labelSecond;

    /**
     * Private, so instances come only from bind, after all seven child views have been found.
     */
    private FabMenuBinding(@NonNull LinearLayout rootLayout, @NonNull FloatingActionButton fabPrimary,
            @NonNull FloatingActionButton fabSecondary, @NonNull FloatingActionButton fabTertiary,
            @NonNull LinearLayout layoutOptions, @NonNull LinearLayout layoutExtra,
            @NonNull TextView labelFirst, @NonNull TextView labelSecond) {
        this.rootLayout = rootLayout;
        this.fabPrimary = fabPrimary;
        this.fabSecondary = fabSecondary;
        this.fabTertiary = fabTertiary;
        this.layoutOptions = layoutOptions;
        this.layoutExtra = layoutExtra;
        this.labelFirst = labelFirst;
        this.labelSecond = labelSecond;
    }

    @NonNull
    public static FabMenuBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. It is read after the block only when a lookup
        // failed, so it names exactly the missing view.
        int id;
        missingId: {
            id = AppResourceIds.fab_primary;
            FloatingActionButton fabPrimary = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
            if (fabPrimary == null) {
                break missingId;
            }

            id = AppResourceIds.fab_secondary;
            FloatingActionButton fabSecondary = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
            if (fabSecondary == null) {
                break missingId;
            }

            id = AppResourceIds.fab_tertiary;
            FloatingActionButton fabTertiary = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
            if (fabTertiary == null) {
                break missingId;
            }

            id = AppResourceIds.layout_options;
            LinearLayout layoutOptions = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutOptions == null) {
                break missingId;
            }

            id = AppResourceIds.layout_extra;
            LinearLayout layoutExtra = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutExtra == null) {
                break missingId;
            }

            id = AppResourceIds.label_first;
            TextView labelFirst = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelFirst == null) {
                break missingId;
            }

            id = AppResourceIds.label_second;
            TextView labelSecond = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelSecond == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout, since it is cast here without a check.
            return new FabMenuBinding((LinearLayout) rootView, fabPrimary, fabSecondary, fabTertiary,
                    layoutOptions, layoutExtra, labelFirst, labelSecond);
        }
        // getResourceName turns the id into its package:type/entry name for the message. A missing
        // view is reported by throwing NullPointerException, never by returning null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
