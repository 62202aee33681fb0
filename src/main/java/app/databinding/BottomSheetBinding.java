/*
 * Abstract base for a bottom-sheet binding that holds eleven non-null view references and a
 * BarcodeViewModel. Subclasses implement setModel. getModel returns whatever mModel holds, which
 * is null until something assigns it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.session.BarcodeViewModel;
import com.bp.bpmenz.base.BaseBottomSheetBackgroundView;

public abstract class BottomSheetBinding extends ViewDataBinding {

    /**
     * The parameter order differs from the order the fields are declared in, so a subclass's
     * arguments must follow this signature and not the field list.
     */
    protected BottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout container, View divider, ImageView icon, ImageView badge, TextView title, TextView subtitle, View topSeparator, View bottomSeparator, ImageView arrow, CardView card, BaseBottomSheetBackgroundView sheetBackground) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.divider = divider;
        this.icon = icon;
        this.badge = badge;
        this.title = title;
        this.subtitle = subtitle;
        this.topSeparator = topSeparator;
        this.bottomSeparator = bottomSeparator;
        this.arrow = arrow;
        this.card = card;
        this.sheetBackground = sheetBackground;
    }

    /**
     * Subclasses implement this to accept the model behind the bound views.
     */
    public abstract void setModel(BarcodeViewModel model);

    // variables
    protected BarcodeViewModel mModel;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final CardView card;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView badge;

    @NonNull
    public final ImageView arrow;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final View topSeparator;

    @NonNull
    public final View bottomSeparator;

    @NonNull
    public final BaseBottomSheetBackgroundView sheetBackground;



    @androidx.annotation.Nullable
    public BarcodeViewModel getModel() {
        return mModel;
    }
}
