/*
 * Binds one allergen item's views to three variables: an AllergenInfo, a selected flag and a
 * visible flag. Each setter ORs its own bit into mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears the bits and recomputes only the views tied to them. The
 * allergen and description strings are rendered from HTML, the selected flag shows or hides
 * valueText, and the visible flag sets the visibility of iconOne and labelText and a dimension for
 * valueText. No LiveData or observable fields are watched.
 */
package app.databinding;

import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.ItemViewModel;

import com.bp.bpmenz.models.alnolio.ordering.AllergenInfo;
import com.google.android.material.card.MaterialCardView;

import app.res.DimenIds;
import app.res.ResourceIds;

public class AllergenBinding extends AllergenItemBinding{
    
    /**
     * Slots 4 to 9 are views found only by id; the bound views in the lower slots have their tags
     * cleared in the constructor.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ResourceIds.card, 4);
        sViewsWithIds.put(ResourceIds.container, 5);
        sViewsWithIds.put(ResourceIds.extraText, 6);
        sViewsWithIds.put(ResourceIds.titleText, 7);
        sViewsWithIds.put(ResourceIds.iconTwo, 8);
        sViewsWithIds.put(ResourceIds.guideline, 9);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Bit 0x1 means the allergen info was set, 0x2 the selected flag, 0x4 the visible flag and 0x8
     * a full rebind. The constructor's invalidateAll replaces the -1 start value.
     */
    private long mDirtyFlags = -1L;

    public AllergenBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private AllergenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange, which never reports a change.
        super(bindingComponent, root, 0
                , (MaterialCardView) bindings[4]
                , (Guideline) bindings[9]
                , (ImageView) bindings[3]
                , (ImageView) bindings[8]
                , (ConstraintLayout) bindings[5]
                , (TextView) bindings[7]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[6]
        );
        this.iconOne.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.valueText.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills all views even if no variable
        // is set, using null and false values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 4, 14 and 32 map to the three setters, and an unknown id returns false and changes
        // nothing. A value of the wrong type fails at the cast.
        if (4 == variableId) {
            setAllergenInfo((AllergenInfo) variable);
        } else if (14 == variableId) {
            setSelected((Boolean) variable);
        } else if (32 == variableId) {
            setVisible((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAllergenInfo(AllergenInfo AllergenInfo) {
        this.mAllergenInfo = AllergenInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setSelected(Boolean Selected) {
        this.mIsSelected = Selected;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setVisible(Boolean Visible) {
        this.mIsVisible = Visible;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since this binding registers no observable fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a setter called during this pass
        // marks the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AllergenInfo allergenInfo = mAllergenInfo;
        Boolean isSelected = mIsSelected;
        Boolean isVisible = mIsVisible;
        String AllergenInfoGetTitle = null;
        Spanned AllergenText = null;
        Spanned DescriptionText = null;
        // 0x9 matches a full rebind or a new AllergenInfo. With a null AllergenInfo, all three
        // strings stay null.
        if ((dirtyFlags & 0x9L) != 0) {
            String AllergenInfoGetAllergen = null;
            String AllergenInfoGetDescription = null;
            if (allergenInfo != null) {
                AllergenInfoGetAllergen = allergenInfo.getAllergen();
                AllergenInfoGetTitle = allergenInfo.getTitle();
                AllergenInfoGetDescription = allergenInfo.getDescription();
            }
            // A null string leaves its Spanned null instead of going to Html.fromHtml.
            AllergenText = AllergenInfoGetAllergen != null ? Html.fromHtml(AllergenInfoGetAllergen) : null;
            DescriptionText = AllergenInfoGetDescription != null ? Html.fromHtml(AllergenInfoGetDescription) : null;
        }

        long selectedDirtyFlags = dirtyFlags & 0xaL;
        int valueTextVisibility = 0;
        if (selectedDirtyFlags != 0) {
            // safeUnbox treats null as false, so an unset selected flag hides valueText:
            // setSelected(null) gives GONE.
            boolean IsSelectedSafeUnbox = ViewDataBinding.safeUnbox(isSelected);
            if (selectedDirtyFlags != 0) {
                dirtyFlags |= IsSelectedSafeUnbox ? 0x200L : 0x100L;
            }
            valueTextVisibility = IsSelectedSafeUnbox ? View.VISIBLE : View.GONE;
        }

        long visibleDirtyFlags = dirtyFlags & 0xcL;
        float valueTextDimension = 0.0F;
        int iconVisibility = 0;
        // Example: after setVisible(true) alone the flags are 0x4. Then 0x4 & 0xc runs this block,
        // while 0x4 & 0x9 and 0x4 & 0xa are 0, so the texts and selection are left alone.
        if (visibleDirtyFlags != 0) {
            boolean IsVisibleSafeUnbox = ViewDataBinding.safeUnbox(isVisible);
            if (visibleDirtyFlags != 0) {
                if (IsVisibleSafeUnbox) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                }
            }
            // The dimension is read from resources on each such pass: expandedSize when visible,
            // collapsedSize otherwise.
            valueTextDimension = this.valueText.getResources().getDimension(
                    IsVisibleSafeUnbox ? DimenIds.expandedSize : DimenIds.collapsedSize);
            // iconOne and labelText share this one visibility value.
            iconVisibility = IsVisibleSafeUnbox ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0xcL) != 0) {
            this.iconOne.setVisibility(iconVisibility);
            c0.f_2.c(this.valueText, valueTextDimension);
            this.labelText.setVisibility(iconVisibility);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            ItemViewModel.setText(this.iconOne, AllergenInfoGetTitle);
            c0.e_2.c(this.valueText, AllergenText);
            c0.e_2.c(this.labelText, DescriptionText);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // valueText's visibility depends only on the selected flag; the visible flag changes
            // only its dimension.
            this.valueText.setVisibility(valueTextVisibility);
        }
    }
}
