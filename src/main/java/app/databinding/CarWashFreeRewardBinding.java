/*
 * Binds a RewardsTile.Loyalty.CarWash.Free tile's three texts onto a card layout. The constructor
 * maps the inflated views into an 11-slot array, passes them to the CarWashTileBinding superclass
 * and schedules a first bind. setTile, or setVariable with id 6, stores the tile and sets a dirty
 * bit. executeBindings then snapshots and clears the bits under the object's lock and writes the
 * tile's texts into the title, price and note views. Every later change to mDirtyFlags happens
 * inside synchronized(this), so a set on one thread and a bind on another agree on the bitmask.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.bp.bpmenz.models.rewards.RewardsTile;

public class CarWashFreeRewardBinding extends CarWashTileBinding {
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @SuppressWarnings("unused")
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views found by id rather than by tag take slots 4 to 10 of the bindings array, which the
        // constructor casts in the superclass argument order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(app.res.ResourceIds.card_view, 4);
        sViewsWithIds.put(app.res.ResourceIds.car_wash_image, 5);
        sViewsWithIds.put(app.res.ResourceIds.car_wash_animation, 6);
        sViewsWithIds.put(app.res.ResourceIds.overlay, 7);
        sViewsWithIds.put(app.res.ResourceIds.badge_icon, 8);
        sViewsWithIds.put(app.res.ResourceIds.badge_text, 9);
        sViewsWithIds.put(app.res.ResourceIds.bottom_space, 10);
    }
    // views
    @NonNull
    private final ConstraintLayout mRoot;

    /**
     * Bit 0x1 means the tile changed and 0x2 means a full rebind. The field starts at -1 (all bits
     * set), and the constructor's invalidateAll call narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public CarWashFreeRewardBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root and slots 1 to 3 are the title, price and note views. Slots 4 to 10
        // come from sViewsWithIds, so the array must hold 11 entries.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CarWashFreeRewardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which matches the empty
        // onFieldChange.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.airbnb.lottie.LottieAnimationView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.Space) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[7]
            );
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags that mapBindings used to locate these views.
        this.mRoot.setTag(null);
        this.title.setTag(null);
        this.price.setTag(null);
        this.note.setTag(null);
        setRootTag(root);
        // Marks the binding for a full rebind so the first frame reflects the current tile, which
        // is still null until setTile is called.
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
        // Id 6 is the tile variable, and any other id returns false so the caller knows it was not
        // handled. An object of another type throws ClassCastException at the cast.
        if (6 == variableId) {
            setTile((RewardsTile.Loyalty.CarWash.Free) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTile(@Nullable RewardsTile.Loyalty.CarWash.Free Tile) {
        this.tile = Tile;
        synchronized(this) {
            // ORs the bit in rather than assigning it, so a pending 0x2 full rebind is kept.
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
            // Copying and then zeroing under the lock means changes made during binding set fresh
            // bits and cause another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String secondaryText = null;
        java.lang.String expiryText = null;
        java.lang.String primaryText = null;
        RewardsTile.Loyalty.CarWash.Free tile = this.tile;

        // Mask 0x3 covers both the tile bit and the full-rebind bit, so either reason rereads the
        // tile. With a null tile, all three strings stay null.
        if ((dirtyFlags & 0x3L) != 0) {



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

            // The mapping crosses over: title gets the expiry text, price gets the secondary text
            // and note gets the primary text.
            app.ui.MarkdownBindings.setTextOrEmpty(this.title, expiryText);
            app.ui.MarkdownBindings.setTextOrEmpty(this.price, secondaryText);
            app.ui.MarkdownBindings.setTextOrEmpty(this.note, primaryText);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): tile
        flag 1 (0x2L): null
    flag mapping end*/
}
