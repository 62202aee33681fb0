/*
 * Binds a thumbs-up screen's views to a ThumbsUpViewModel. Setting the item, or a change in its
 * info LiveData, sets bits in mDirtyFlags and requests a rebind. executeBindings then reads and
 * clears those bits to decide which views to refresh. Bit 0x1 means the observed info value
 * changed, 0x2 that the item was replaced, and 0x4 a full invalidation. The info LiveData is
 * registered as local field 0 on each pass, so its changes arrive through onFieldChange, while
 * clicks on two views come back through onClick.
 */
package app.databinding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.SpannedString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import adapters.BindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.res.R;
import app.thumbsup.ThumbsUpViewState;
import callback.ClickHandler;

import com.bp.bpmenz.common.views.ActionBarView;
import com.bp.bpmenz.thumbsup.ThumbsUpViewModel;

public class ActivityThumbsUpBindingImpl extends ThumbsUpBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the ids of views that have no binding expressions to their slots 6–8 in the bindings
     * array, so that mapBindings can place them there.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_bar, 6);
        sViewsWithIds.put(R.id.guideline_start, 7);
        sViewsWithIds.put(R.id.guideline_end, 8);
    }

    @NonNull

    private final ConstraintLayout layout;

    private final View.OnClickListener mCallback1;

    private final View.OnClickListener mCallback2;
    /**
     * Starts with every bit set; the constructor's call to invalidateAll then narrows it to 0x4.
     */
    private long mDirtyFlags = -1;

    public ActivityThumbsUpBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array: the root at slot 0, the bound views at 1–5 and the
        // id-only views at 6–8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes,
                        sViewsWithIds)
        );
    }

    private ActivityThumbsUpBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 1 is the number of observable local fields, which is only the info LiveData in slot
        // 0.
        super(bindingComponent, root, 1,
                (androidx.constraintlayout.widget.Guideline) bindings[7],
                (androidx.constraintlayout.widget.Guideline) bindings[8],
                (ImageView) bindings[1],
                (TextView) bindings[5],
                (Button) bindings[4],
                (TextView) bindings[2],
                (TextView) bindings[3],
                (ActionBarView) bindings[6]
        );
        this.iconImage.setTag(null);
        this.layout = (ConstraintLayout) bindings[0];
        this.layout.setTag(null);
        this.titleText.setTag(null);
        this.actionButton.setTag(null);
        this.subtitleText.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(root);
        // The ids match the cases in onClick: 2 leads to onSkip and 1 to onRegisterClicked.
        // mCallback1 is later attached to titleText and mCallback2 to actionButton.
        this.mCallback1 = new ClickHandler(this, 2);
        this.mCallback2 = new ClickHandler(this, 1);
        // Schedules the first full bind, which is the only bind on this path that attaches the
        // click listeners.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment replaces any pending bits with 0x4. That value still passes the
            // 0x7, 0x6 and 0x4 tests in executeBindings, so every view is refreshed.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    private boolean onChangeViewModel(LiveData<ThumbsUpViewState> ViewModel, int fieldId) {
        // Only fieldId 0, a change of the LiveData's value, marks the view dirty. Any other id
        // returns false, so no rebind is requested.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((LiveData<ThumbsUpViewState>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 45 is the binding variable id for thumbsUpItem. Any other id leaves state unchanged and
        // returns false.
        if (45 == variableId) {
            setThumbsUpItem((ThumbsUpViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setThumbsUpItem(@Nullable ThumbsUpViewModel ThumbsUpItem) {
        this.thumbsUpItem = ThumbsUpItem;
        synchronized (this) {
            // 0x2 rebuilds the description and the info-derived views but does not reattach the
            // listeners, which needs 0x4.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // thumbsUpItem != null
                boolean thumbsUpItemJavaLangObjectNull = false;
                // thumbsUpItem
                ThumbsUpViewModel thumbsUpItem = this.thumbsUpItem;
                // A click that arrives before any item is set does nothing.
                thumbsUpItemJavaLangObjectNull = (thumbsUpItem) != (null);
                if (thumbsUpItemJavaLangObjectNull) {
                    thumbsUpItem.onRegisterClicked();
                }
                break;
            }
            case 2: {
                // Same null guard as case 1, so a skip click with no item set is ignored.
                boolean thumbsUpItemJavaLangObjectNull = false;
                // thumbsUpItem
                ThumbsUpViewModel thumbsUpItem = this.thumbsUpItem;

                thumbsUpItemJavaLangObjectNull = (thumbsUpItem) != (null);
                if (thumbsUpItemJavaLangObjectNull) {
                    thumbsUpItem.onSkip();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int descriptionVisibility = 0;
        Drawable thumbsUpItemInfoImageIDDrawableIconImageAndroidDatabindingInverseBindingAdapterAndroidGraphicsDrawableDrawable = null;
        int thumbsUpItemInfoButtonTextIdInt = 0;
        int thumbsUpItemInfoDescriptionIDInt = 0;
        LiveData<ThumbsUpViewState> thumbsUpItemInfo = null;
        ThumbsUpViewState thumbsUpItemInfoValue = null;
        Resources androidViewViewGetResourcesAndroidContentResCompatComAndroidresourcesCom =
                null;
        int thumbsUpItemInfoImageIDInt = 0;
        android.text.SpannedString thumbsUpViewModelBuildDescriptionAndroidWidgetTextViewGetContextCastAndroidContextContext =
                null;
        boolean thumbsUpItemInfoHasNegativeButton1 = false;

        synchronized (this) {
            // Taking a snapshot and clearing under the lock means a change that arrives during
            // binding sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ThumbsUpViewModel thumbsUpItem = this.thumbsUpItem;

        if ((dirtyFlags & 0x7L) != 0) {
            androidViewViewGetResourcesAndroidContentResCompatComAndroidresourcesCom =
                    getRoot().getContext().getResources();
            // The description is rebuilt only when the item is replaced or on a full invalidation.
            // For example, a lone info change gives flags 0x1, and 0x1 & 0x6 = 0, so the previous
            // description text stays.
            if ((dirtyFlags & (0x6L)) != 0) {
                if (thumbsUpItem != null) {
                    thumbsUpViewModelBuildDescriptionAndroidWidgetTextViewGetContextCastAndroidContextContext =
                            thumbsUpItem.buildDescription(getRoot().getContext());
                }
            }
            if (thumbsUpItem != null) {
                thumbsUpItemInfo = thumbsUpItem.getInfo();
            }
            // Runs on every dirty pass, even when the item is null, so the observer always tracks
            // the current item's info LiveData.
            updateLiveDataRegistration(0, thumbsUpItemInfo);
            if (thumbsUpItemInfo != null) {
                thumbsUpItemInfoValue = thumbsUpItemInfo.getValue();
            }
            // With no item, no info or a null value, the defaults above apply: no negative button
            // and zero ids.
            if (thumbsUpItemInfoValue != null) {
                thumbsUpItemInfoHasNegativeButton1 = thumbsUpItemInfoValue.hasNegativeButton();
                thumbsUpItemInfoImageIDInt = thumbsUpItemInfoValue.getImageID();
                thumbsUpItemInfoButtonTextIdInt = thumbsUpItemInfoValue.getButtonTextId();
                thumbsUpItemInfoDescriptionIDInt = thumbsUpItemInfoValue.getDescriptionID();
            }
            if ((dirtyFlags & (0x7L)) != 0) {
                if (thumbsUpItemInfoHasNegativeButton1) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // 8 is View.GONE, so titleText is hidden unless the state reports a negative button.
            descriptionVisibility = (thumbsUpItemInfoHasNegativeButton1) ? View.VISIBLE : 8;
            // An image id of 0 means no image, and a null drawable is passed to the adapter.
            if (androidViewViewGetResourcesAndroidContentResCompatComAndroidresourcesCom != null && thumbsUpItemInfoImageIDInt != 0) {
                thumbsUpItemInfoImageIDDrawableIconImageAndroidDatabindingInverseBindingAdapterAndroidGraphicsDrawableDrawable =
                        androidViewViewGetResourcesAndroidContentResCompatComAndroidresourcesCom.getDrawable(thumbsUpItemInfoImageIDInt);
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            BindingAdapters.setImageDrawable(this.iconImage, thumbsUpItemInfoImageIDDrawableIconImageAndroidDatabindingInverseBindingAdapterAndroidGraphicsDrawableDrawable);
            this.titleText.setVisibility(descriptionVisibility);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // A text id of 0 gives an empty string instead of a resource lookup.
            this.actionButton.setText(thumbsUpItemInfoButtonTextIdInt != 0 ? getRoot().getContext().getText(thumbsUpItemInfoButtonTextIdInt) : "");
            this.subtitleText.setText(thumbsUpItemInfoDescriptionIDInt != 0 ? getRoot().getContext().getText(thumbsUpItemInfoDescriptionIDInt) : "");
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Listeners are attached only on a full invalidation, such as the first bind after
            // construction.
            this.titleText.setOnClickListener(mCallback1);
            this.actionButton.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Uses the SpannedString built from the view model. It stays null when no item is set.
            TextViewBindingAdapter.setText(this.descriptionText, thumbsUpViewModelBuildDescriptionAndroidWidgetTextViewGetContextCastAndroidContextContext);
        }
        // batch finished
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any pending bit counts, including the 0x4 left by the constructor before the first
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
