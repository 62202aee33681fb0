/*
 * Data binding for a screen holding two CardViews, four ImageViews, a LinearLayout, a Space, a
 * TextView and an ActionBarView. mapBindings collects eleven slots from the root view, using the
 * ID table for slots 1 to 10, and the private constructor passes them to CardsLayoutBinding. No
 * variables are bound, so the dirty flag only records whether the rebind requested by
 * invalidateAll is still pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds;
import com.bp.bpmenz.common.views.ActionBarView;

public class DetailsFormBinding extends CardsLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        // Slot 0 is the root and the table covers slots 1 to 10, so mapBindings is asked for 11
        // entries. Adding a view needs a new slot here, a larger count and a matching cast in the
        // constructor.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ResourceIds.cardsLayout, 1);
        sViewsWithIds.put(ResourceIds.secondaryCard, 2);
        sViewsWithIds.put(ResourceIds.secondaryIcon, 3);
        sViewsWithIds.put(ResourceIds.detailsText, 4);
        sViewsWithIds.put(ResourceIds.bottomSpace, 5);
        sViewsWithIds.put(ResourceIds.primaryCard, 6);
        sViewsWithIds.put(ResourceIds.primaryIcon, 7);
        sViewsWithIds.put(ResourceIds.secondaryArrow, 8);
        sViewsWithIds.put(ResourceIds.primaryArrow, 9);
        sViewsWithIds.put(ResourceIds.actionBar, 10);
    }

    public DetailsFormBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int n, Object o, int n2) {
        return false;
    }

    @Override
    public boolean setVariable(int n, Object object) {
        // Accepts any variable ID by returning true without storing anything.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
            return;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    private DetailsFormBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The casts follow the superclass parameter order: the cards from slots 6 and 2, the icons
        // from 7 and 3, the arrows from 9 and 8, then the LinearLayout, the root ConstraintLayout
        // from slot 0, the Space, the text and the action bar.
        super(bindingComponent, view, 0, (CardView)bindings[6], (CardView)bindings[2], (ImageView)bindings[7], (ImageView)bindings[3], (ImageView)bindings[9], (ImageView)bindings[8], (LinearLayout)bindings[1], (ConstraintLayout)bindings[0], (Space)bindings[5], (TextView)bindings[4], (ActionBarView)bindings[10]);
        this.mDirtyFlags = -1L;
        // container is a superclass field; its tag is cleared before setRootTag stores this
        // binding on the root, and both happen before the first rebind request.
        this.container.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
}
