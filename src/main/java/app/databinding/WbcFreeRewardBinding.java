/*
 * Binds a RewardsTile.Loyalty.WBC.Free tile's three texts onto a card layout rooted in a
 * LinearLayout. The constructor maps the views into a 7-slot array, passes them to the
 * WbcTileBinding superclass and schedules a first bind. setTile, or setVariable with id 6, stores
 * the tile and sets dirty bit 0x1, and invalidateAll sets 0x2. executeBindings snapshots and
 * clears the bits under the lock, then writes the expiry, primary and secondary texts into title,
 * subtitle and note.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bp.bpmenz.models.rewards.RewardsTile;

public class WbcFreeRewardBinding extends WbcTileBinding {
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @SuppressWarnings("unused")
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 4 to 6 are found by id; slots 1 to 3 are the tagged text views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(app.res.ResourceIds.card_view, 4);
        sViewsWithIds.put(app.res.ResourceIds.reward_image, 5);
        sViewsWithIds.put(app.res.ResourceIds.reward_animation, 6);
    }
    // views
    @NonNull
    private final LinearLayout mRoot;

    /**
     * Bit 0x1 means the tile changed and 0x2 means a full rebind. The initial -1 is narrowed to
     * 0x2 by the constructor.
     */
    private long mDirtyFlags = -1L;

    public WbcFreeRewardBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0, the three texts at 1 to 3 and the id-mapped views at 4 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private WbcFreeRewardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the animation view (slot 6) before the image (slot 5), so the casts
        // follow its parameter order rather than the slot order.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[4]
            , (com.airbnb.lottie.LottieAnimationView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.note.setTag(null);
        setRootTag(root);
        // Schedules the first bind, which runs with a null tile until setTile is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 6 is the tile variable, and any other id returns false. A wrong object type throws
        // ClassCastException at the cast.
        if (6 == variableId) {
            setTile((RewardsTile.Loyalty.WBC.Free) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTile(@Nullable RewardsTile.Loyalty.WBC.Free Tile) {
        this.tile = Tile;
        synchronized(this) {
            // ORs the bit in so a pending full rebind is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock lets a change made during binding start another
            // pass.
            mDirtyFlags = 0;
        }
        java.lang.String secondaryText = null;
        java.lang.String expiryText = null;
        java.lang.String primaryText = null;
        RewardsTile.Loyalty.WBC.Free tile = this.tile;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null tile leaves all three strings null, and null is what the views are given.
                if (tile != null) {
                    // read tile.expiryText
                    expiryText = tile.getExpiryText();
                    // read tile.primaryText
                    primaryText = tile.getPrimaryText();
                    // read tile.secondaryText
                    secondaryText = tile.getSecondaryText();
                }

        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The title gets the expiry text, the subtitle the primary text and the note the
            // secondary text.
            app.ui.MarkdownBindings.setTextOrEmpty(this.title, expiryText);
            app.ui.MarkdownBindings.setTextOrEmpty(this.subtitle, primaryText);
            app.ui.MarkdownBindings.setTextOrEmpty(this.note, secondaryText);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): tile
        flag 1 (0x2L): null
    flag mapping end*/
}
