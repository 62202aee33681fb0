/*
 * Binds one CarWashMenuItem onto a constraint-layout row made of two image views and three text
 * views. Setting the item or calling invalidateAll sets a dirty bit and requests a rebind. The
 * framework later calls executeBindings, which copies and clears the bits under a lock, reads the
 * item's fields and writes them into the views. The item is the only bound variable and no
 * observable fields are tracked, so changes inside an item appear only after it is set again or
 * everything is invalidated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.MarkdownBindings;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.bp.bpmenz.models.carwash.CarWashMenuItem;
import resources.ViewIds;

public class CarWashMenuItemBindingImpl extends CarWashItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;


    static {
        sIncludes = null;

        // Gives slots 6 to 8 to views that carry no binding expression, looked up by id; the root
        // and the five bound views fill slots 0 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.carWashView, 6);
        sViewsWithIds.put(ViewIds.carWashScrollView, 7);
        sViewsWithIds.put(ViewIds.carWashText, 8);
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public CarWashMenuItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View view) {
        // Nine slots in all: the root at 0, the bound views at 1 to 5 and the id-only views at 6
        // to 8.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private CarWashMenuItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
                , (View) bindings[6]
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
                , (ScrollView) bindings[7]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[8]
                , (TextView) bindings[4]
        );
        // Clears the tags that mapBindings used to locate each bound view.
        this.leftIcon.setTag((Object) null);
        this.rightIcon.setTag((Object) null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.titleText.setTag((Object) null);
        this.priceText.setTag((Object) null);
        this.descriptionText.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 forces a full pass: executeBindings tests the mask 3, and 2 & 3 is nonzero, so
            // every view is refreshed even before any item is set.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 9 is the variable id for the menu item; any other id returns false and changes nothing.
        if (9 == variableId) {
            setMenuItem((CarWashMenuItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    @SuppressWarnings("WeakerAccess")
    public void setMenuItem(CarWashMenuItem menuItem) {
        this.menuItem =  menuItem;
        synchronized (this) {
            // Bit 1 records that the item changed, and the next executeBindings consumes it.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        String description;
        int imgHeaderResId;
        int iconResId;
        String priceText;
        String name;
        long dirtyFlags;
        // Copying and resetting under the lock means a change that arrives during binding sets a
        // fresh bit and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CarWashMenuItem menuItem = this.menuItem;
        priceText = null;
        description = null;
        // On a dirty pass with a null item, the else branch supplies zero resource ids and null
        // strings, so the writes below clear the row.
        if ((dirtyFlags & 3) != 0 && menuItem != null) {
            description = menuItem.getDescription();
            imgHeaderResId = menuItem.getAnimationResId();
            iconResId = menuItem.getTitleResId();
            priceText = menuItem.getCostText();
            name = menuItem.getName();
        } else {
            imgHeaderResId = 0;
            iconResId = 0;
            name = null;
        }
        if ((dirtyFlags & 3) != 0) {
            // The left icon shows the item's animation resource and the right icon shows its title
            // resource.
            MarkdownBindings.setImageResource(this.leftIcon, imgHeaderResId);
            MarkdownBindings.setImageResource(this.rightIcon, iconResId);
            TextViewBindingAdapter.setText(this.titleText, name);
            TextViewBindingAdapter.setText(this.priceText, priceText);
            TextViewBindingAdapter.setText(this.descriptionText, description);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any dirty bit is still waiting for executeBindings.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
