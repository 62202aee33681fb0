/*
 * Binds one SiteIndex to a card. setSite stores the site, sets bit 0x1 and requests a rebind;
 * executeBindings then sets the card's alpha, the title view's visibility and the subtitle text
 * from that site. Bit 0x2 marks a full rebind and is set by invalidateAll from the constructor. No
 * LiveData is observed, so onFieldChange always returns false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.adapters.BindingAdapters;
import com.bp.bpmenz.models.sites.SiteIndex;

public class SiteIndexItemBinding extends SiteIndexBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Every view is found through its binding tag, so no id table is needed.
        sViewsWithIds = null;
    }

    public SiteIndexItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SiteIndexItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root layout and slot 1 the card; the local field count is 0 because
        // nothing is observed.
        super(bindingComponent, root, 0
                , (CardView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        this.cardView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 40 is the variable id for the site; other ids return false.
        if (40 == variableId) {
            setSite((SiteIndex) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSite(@Nullable SiteIndex Site) {
        this.site = Site;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SiteIndex component = site;
        boolean carWashMobileEnabled = false;
        String componentSiteName = null;
        // 0x3 covers both a new site and a full rebind.
        long dirtySiteFlags = dirtyFlags & 0x3L;
        float componentSiteAlpha;

        if (dirtySiteFlags != 0) {
            // A null site leaves the name null and the flag false, so it renders like a site whose
            // getCarWashMobileEnabled is false: alpha 0.4, true passed to setVisible and a null
            // subtitle.
            if (component != null) {
                componentSiteName = component.getName();
                carWashMobileEnabled = component.getCarWashMobileEnabled();
            }
            if (dirtySiteFlags != 0) {
                dirtyFlags |= carWashMobileEnabled ? 0x8L : 0x4L;
            }
            // Example: true gives alpha 1.0 and, after the flip below, passes false to setVisible
            // for the title; false gives alpha 0.4 and passes true.
            componentSiteAlpha = carWashMobileEnabled ? 1.0f : 0.4f;
            // from here on the flag holds the inverse, used for the title view
            carWashMobileEnabled ^= true;
        } else {
            // Only reached when neither bit is set, and then the block below is skipped too, so
            // this 0.0 never reaches the card.
            componentSiteAlpha = 0.0f;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // View.setAlpha exists from API 11 onward, hence the check.
            if (getBuildSdkInt() >= 11) {
                this.cardView.setAlpha(componentSiteAlpha);
            }
            BindingAdapters.setVisible(this.titleView, carWashMobileEnabled);
            TextViewBindingAdapter.setText(this.subtitleView, componentSiteName);
        }
    }
}
