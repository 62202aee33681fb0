/*
 * Holds the views of the multi-deal rewards section layout. Thirteen section views come in through
 * the constructor from a subclass, while five more are looked up on the root by id inside the
 * constructor itself. The static inflate builds the layout through the data-binding library's
 * default component and returns it as this base type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bp.bpmenz.R;

/**
 * Base of the DashboardBaseBinding binding (layout view_rewards_aasf_operating_view_mutiple_new): its views and variables; DashboardSectionBinding fills them in.
 */
public abstract class DashboardBaseBinding extends ViewDataBinding {
    /**
     * This field and the four after it are not constructor arguments; they are found by id on the
     * root in the constructor.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView balanceText;

    @androidx.annotation.NonNull
    public final android.view.View childClickTarget;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout dealsContainer;

    @androidx.annotation.NonNull
    public final android.view.View disabledOverlay;

    @androidx.annotation.NonNull
    public final android.widget.TextView expiryText;


    /**
     * From here on, the thirteen views are passed in by the subclass rather than looked up here.
     */
    @NonNull
    public final android.widget.LinearLayout sectionScrollContent;
    @NonNull
    public final androidx.cardview.widget.CardView sectionCard;
    @NonNull
    public final androidx.constraintlayout.widget.Group sectionGroup;
    @NonNull
    public final android.widget.HorizontalScrollView sectionScroll;
    @NonNull
    public final android.widget.ImageView sectionIcon;
    @NonNull
    public final android.widget.LinearLayout sectionHeader;
    @NonNull
    public final android.widget.Space sectionSpace;
    @NonNull
    public final android.widget.TextView sectionLabel;
    @NonNull
    public final android.widget.TextView sectionCardText;
    @NonNull
    public final android.widget.TextView sectionIconText;
    @NonNull
    public final android.widget.TextView sectionTitle;
    @NonNull
    public final android.widget.TextView sectionCardSubtext;
    @NonNull
    public final android.view.View sectionView;

    protected DashboardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.LinearLayout sectionScrollContent
            , androidx.cardview.widget.CardView sectionCard
            , androidx.constraintlayout.widget.Group sectionGroup
            , android.widget.HorizontalScrollView sectionScroll
            , android.widget.ImageView sectionIcon
            , android.widget.LinearLayout sectionHeader
            , android.widget.Space sectionSpace
            , android.widget.TextView sectionLabel
            , android.widget.TextView sectionCardText
            , android.widget.TextView sectionIconText
            , android.widget.TextView sectionTitle
            , android.widget.TextView sectionCardSubtext
            , android.view.View sectionView
    ) {
        // The lookups run after the superclass has the root. Each findViewById searches the root's
        // whole tree and returns null when no view there has the id, so these fields depend on the
        // inflated layout containing all five ids.
        super(_bindingComponent, _root, _localFieldCount);
        this.balanceText = _root.findViewById(com.bp.bpmenz.R.id.balanceText);
        this.childClickTarget = _root.findViewById(com.bp.bpmenz.R.id.childClickTarget);
        this.dealsContainer = _root.findViewById(com.bp.bpmenz.R.id.dealsContainer);
        this.disabledOverlay = _root.findViewById(com.bp.bpmenz.R.id.disabledOverlay);
        this.expiryText = _root.findViewById(com.bp.bpmenz.R.id.expiryText);
        // Stored exactly as passed, in parameter order, with no null check here.
        this.sectionScrollContent = sectionScrollContent;
        this.sectionCard = sectionCard;
        this.sectionGroup = sectionGroup;
        this.sectionScroll = sectionScroll;
        this.sectionIcon = sectionIcon;
        this.sectionHeader = sectionHeader;
        this.sectionSpace = sectionSpace;
        this.sectionLabel = sectionLabel;
        this.sectionCardText = sectionCardText;
        this.sectionIconText = sectionIconText;
        this.sectionTitle = sectionTitle;
        this.sectionCardSubtext = sectionCardSubtext;
        this.sectionView = sectionView;
    }

    @NonNull
    public static DashboardBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates with the given parent and attach flag using the library's default component, so
        // the returned binding is the concrete one for this layout.
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_rewards_aasf_operating_view_mutiple_new, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
