/*
 * Binds a promotion membership card to an ItemViewModel and switches the card between two looks by
 * viewModel.isNearby(). executeBindings reads the image url and the nearby flag, then sets bits
 * 0x4 to 0x80 to mark which branch is live: a nearby item gets only its membership text formatted
 * (0x20), and any other item gets only its description read (0x10). The chosen text goes to
 * labelText. The left icon shows only when the item is nearby, and the centre icon loads the url
 * and fades to 0.25 alpha when nearby. View writes happen only in passes where 0x1 (view model
 * set) or 0x2 (invalidateAll) is present.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds;
import app.res.StringIds;

import com.bp.bpmenz.models.PromotionMembership;

import adapters.TextBindingAdapter;
import promotions.ItemViewModel;

public class PromotionMembershipBinding extends IconBarBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only iconRight needs an entry here. The views in slots 1 to 3 carry expressions and are
        // found by their tags, which the constructor clears, and slot 0 is the root, for 5 slots
        // in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.iconRight, 4);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public PromotionMembershipBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PromotionMembershipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[2]
        );
        this.iconLeft.setTag(null);
        this.iconCenter.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the no-variable flag. It matches the 0x3 mask, so a pass runs and writes
                // default values even while the view model is null.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 18: variable id of viewModel
        if (18 == variableId) {
            // 18 is the id of viewModel; any other id returns false.
            setViewModel((ItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(ItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 matches the 0x3 mask, so setting a view model, even a null one, makes the next
            // pass rewrite every bound view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copies and clears the flags inside the lock, so a change made mid-pass schedules a
            // new pass instead of being lost.
            mDirtyFlags = 0;
        }
        // Reads the field once, so every step of this pass uses the same view model.
        ItemViewModel viewModel = mViewModel;
        String viewModelImageUrl = null;
        // These defaults apply when viewModel is null. For example, the first pass after
        // construction gives nearby false, alpha 1.0, iconLeft GONE, a null image url and a null
        // label.
        boolean viewModelNearby = false;
        float viewModelNearbyAlpha = 0f;
        int viewModelNearbyVisibility = 0;
        CharSequence viewModelDescription = null;
        CharSequence membershipText = null;
        CharSequence labelTextValue = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read viewModel.imageUrl
                viewModelImageUrl = viewModel.getImageUrl();
                // read viewModel.nearby
                viewModelNearby = viewModel.isNearby();
            }
            // Records which side of each nearby conditional is in use: nearby sets 0x8, 0x20 and
            // 0x80, otherwise 0x4, 0x10 and 0x40. Only 0x10 and 0x20 are tested below, so only the
            // text that will be shown is computed.
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelNearby) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }
            // read viewModel.nearby ? 0.25f : 1.0f
            viewModelNearbyAlpha = ((viewModelNearby) ? (0.25f) : (1.0f));
            // read viewModel.nearby ? View.VISIBLE : View.GONE
            viewModelNearbyVisibility = ((viewModelNearby) ? (View.VISIBLE) : (View.GONE));
        }
        // Reads the description only for an item that is not nearby and only when a view model
        // exists. It needs a Context, taken from the root view.
        if (((dirtyFlags & 0x10L) != 0) && (viewModel != null)) {
            // read viewModel.getDescription(root.getContext())
            viewModelDescription = viewModel.getDescription(getRoot().getContext());
        }
        if ((dirtyFlags & 0x20L) != 0) {
            PromotionMembership viewModelMembership = null;
            if (viewModel != null) {
                // read viewModel.membership
                viewModelMembership = viewModel.getMembership();
            }
            // Falls back to a null name when the view model or its membership is missing, and the
            // format string is still applied.
            String viewModelMembershipName = viewModelMembership != null ? viewModelMembership.getName() : null;
            // Looks up the format resource through labelText's Resources, so the label's
            // configuration decides the string.
            membershipText = String.format(labelText.getResources().getString(StringIds.membershipNameFormat), viewModelMembershipName);
        }
        // Picks the text computed above: when nearby is true it uses membershipText, built because
        // 0x20 was set; when false it uses the description. The unused one stays null.
        if ((dirtyFlags & 0x3L) != 0) {
            // read !viewModel.nearby ? description : membership text
            labelTextValue = ((!viewModelNearby) ? (viewModelDescription) : (membershipText));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.iconLeft.setVisibility(viewModelNearbyVisibility);
            // Runs on every view model or invalidate pass and passes a null url when no view model
            // is set.
            ItemViewModel.loadImage(this.iconCenter, viewModelImageUrl);
            TextBindingAdapter.setText(this.labelText, labelTextValue);
            // View.setAlpha exists from API 11 onward, so the check keeps the call off older
            // platforms.
            if (getBuildSdkInt() >= 11) {
                this.iconCenter.setAlpha(viewModelNearbyAlpha);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag 4 (0x10L): !viewModel.nearby
        flag 5 (0x20L): viewModel.nearby
    flag mapping end*/
}
