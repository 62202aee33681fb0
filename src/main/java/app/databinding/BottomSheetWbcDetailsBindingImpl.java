/*
 * Keeps a bottom sheet's views in step with a WbcRewardsViewModel through data binding. Eight
 * LiveData values from the view model are observed under local field ids 0 to 7. A change to any
 * of them sets its own bit in dirtyFlags and asks for a rebind, while bit 256 marks a new view
 * model and bit 512 a full invalidation. executeBindings takes and clears the flags, re-reads and
 * re-registers only the sources whose bits are set, then writes text, visibility and an image URL
 * to the views. Two ClickHandler listeners route taps back to onClick, which forwards them to the
 * view model's navigation methods.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import com.bp.bpmenz.base.BaseBottomSheetBackgroundView;
import com.bp.bpmenz.dashboard.rewards.wbc.WbcRewardsViewModel;
import app.res.ResourceIds;
import app.ui.MarkdownBindings;

public class BottomSheetWbcDetailsBindingImpl extends BottomSheetRewardsBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the layout ids of the remaining views to their slots in the bindings array, here slots
     * 8 to 13; slots 0 to 7 hold the root and the other views handed to the superclass.
     */
    private static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ResourceIds.bottomSheetBackground, 8);
        viewIdMap.put(ResourceIds.contentLayout, 9);
        viewIdMap.put(ResourceIds.dividerView, 10);
        viewIdMap.put(ResourceIds.footerView, 11);
        viewIdMap.put(ResourceIds.rewardCard, 12);
        viewIdMap.put(ResourceIds.rewardImage, 13);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout4;
    // listeners
    private final View.OnClickListener firstClickListener;
    /**
     * Each listener is a ClickHandler carrying a source id, 1 or 2, that onClick uses to tell
     * which view was tapped; firstClickListener goes on top_divider and secondClickListener on
     * left_icon_with_shadow_box_3.
     */
    private final View.OnClickListener secondClickListener;
    // values
    private long dirtyFlags;

    public BottomSheetWbcDetailsBindingImpl(DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings fills a 14-slot array, one slot for each index 0 to 13 that the private
        // constructor reads.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, includes, viewIdMap));
    }

    private BottomSheetWbcDetailsBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 8 passed on is the number of observed LiveData fields, matching local field ids 0 to
        // 7 in onFieldChange; the casts pick each view out of its slot.
        super(bindingComponent, view, 8, (ConstraintLayout) bindings[9], (View) bindings[10], (ImageView) bindings[7],
                (ImageView) bindings[2], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[3],
                (TextView) bindings[4], (View) bindings[1], (View) bindings[11], (ImageView) bindings[13],
                (CardView) bindings[12], (BaseBottomSheetBackgroundView) bindings[8]);
        // Starts with every bit set, but invalidateAll at the end of the constructor replaces this
        // with 512.
        this.dirtyFlags = -1L;

        // Clears the tags that mapBindings used to find these views.
        this.left_icon_with_shadow_box_3.setTag(null);
        this.right_icon_with_shadow_box_4.setTag(null);
        this.rootLayout4 = (ConstraintLayout) bindings[0];
        this.rootLayout4.setTag(null);

        this.rewards_title.setTag(null);
        this.rewards_subtitle.setTag(null);
        this.value.setTag(null);
        this.caption.setTag(null);
        this.top_divider.setTag(null);

        // Ties this binding to the root view so it can be looked up from that view later.
        setRootTag(view);

        // Listeners
        this.firstClickListener = new ClickHandler(this, 1);
        this.secondClickListener = new ClickHandler(this, 2);

        // Sets only bit 512, which every mask in executeBindings includes, so the first rebind
        // reads all sources and also attaches the click listeners.
        invalidateAll();
    }

    // Field Changed Delegates

    private boolean onTitleChanged(LiveData<CharSequence> title, int fieldId) {
        // Field id 0 means the LiveData value itself changed; this sets bit 1 and returns true so
        // a rebind is scheduled, while any other field id is ignored. The other seven handlers
        // follow the same pattern with their own bits.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onVisibilityChanged(MediatorLiveData<Integer> subtitleVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onSubtitleChanged(LiveData<CharSequence> subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Badge uses bit 16 and counter bit 8 because they sit at local field ids 4 and 3
     * respectively.
     */
    private boolean onBadgeChanged(MediatorLiveData<Integer> value, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    private boolean onCounterChanged(MediatorLiveData<Integer> value, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onLabelChanged(LiveData<CharSequence> caption, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    private boolean onNameChanged(LiveData<String> name, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    private boolean onDescriptionChanged(LiveData<String> description, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 128;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, so pending source bits are dropped; 512 alone still
            // makes every block in executeBindings run.
            this.dirtyFlags = 512;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the slot passed to updateLiveDataRegistration in executeBindings,
        // and each handler's bit equals 1 shifted left by that id, e.g. id 3 maps to bit 8. Ids
        // outside 0 to 7 return false.
        switch (localFieldId) {
            case 0:
                return onTitleChanged((LiveData<CharSequence>) object, fieldId);
            case 1:
                return onVisibilityChanged((MediatorLiveData<Integer>) object, fieldId);
            case 2:
                return onSubtitleChanged((LiveData<CharSequence>) object, fieldId);
            case 3:
                return onCounterChanged((MediatorLiveData<Integer>) object, fieldId);
            case 4:
                return onBadgeChanged((MediatorLiveData<Integer>) object, fieldId);
            case 5:
                return onLabelChanged((LiveData<CharSequence>) object, fieldId);
            case 6:
                return onNameChanged((LiveData<String>) object, fieldId);
            case 7:
                return onDescriptionChanged((LiveData<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including 256 or 512, counts as pending.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // Only binding variable id 45, the wbcData variable, is accepted; any other id returns
        // false and leaves the binding unchanged.
        if (45 == variableId) {
            setWbcData((WbcRewardsViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setWbcData(WbcRewardsViewModel wbcData) {
        this.wbcData = wbcData;
        synchronized (this) {
            // Bit 256 is in every source mask, so the next executeBindings re-reads all eight
            // LiveData values from the new view model; it does not re-attach the click listeners,
            // which need 512.
            this.dirtyFlags |= 256;
        }

        // Notifies observers of variable 45 before asking for a rebind.
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        CharSequence title = null;
        int subtitleVisibility = 0;
        CharSequence subtitle = null;
        int titleVisibility = 0;
        int captionVisibility = 0;
        CharSequence textView1cttext = null;
        String brandnumber = null;
        String leftIconUrl = null;
        MediatorLiveData<Integer> subtitleVisibilityLiveData = null;
        MediatorLiveData<Integer> captionLiveData = null;
        LiveData<CharSequence> titleLiveData = null;
        LiveData<String> leftIconUrlLiveData = null;
        LiveData<String> captionUrlLiveData = null;
        synchronized (this) {
            // Copies and clears the flags under the lock so changes arriving during the rebind set
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        WbcRewardsViewModel wbcData1 = this.wbcData;
        // 1023 covers all ten bits; each inner mask is one source bit plus 256 and 512, e.g. 769 =
        // 1 + 256 + 512 for the note text.
        if ((dirtyFlags & 1023) != 0) {
            if ((dirtyFlags & 769) != 0) {
                titleLiveData = wbcData1 != null ? wbcData1.getNoteText() : null;
                // Re-registering at slot 0 moves the observer to the current LiveData, or drops it
                // when the view model or its LiveData is null, so later changes reach
                // onFieldChange with local id 0.
                updateLiveDataRegistration(0, titleLiveData);
                if (titleLiveData != null) {
                    title = titleLiveData.getValue();
                }
            }
            if ((dirtyFlags & 770) != 0) {
                subtitleVisibilityLiveData = wbcData1 != null ? wbcData1.getActivationVisibility() : null;
                updateLiveDataRegistration(1, subtitleVisibilityLiveData);
                Integer subtitleVisibilityInt = subtitleVisibilityLiveData != null ? subtitleVisibilityLiveData.getValue() : null;
                // safeUnbox turns a null Integer into 0, so a missing view model or empty LiveData
                // leaves the view at visibility 0, View.VISIBLE.
                subtitleVisibility = safeUnbox(subtitleVisibilityInt);

            }
            if ((dirtyFlags & 772) != 0) {
                LiveData<CharSequence> subtitleLiveData = wbcData1 != null ? wbcData1.getPointsText() : null;
                updateLiveDataRegistration(2, subtitleLiveData);
                if (subtitleLiveData != null) {
                    subtitle = subtitleLiveData.getValue();
                }
            }
            if ((dirtyFlags & 776) != 0) {
                LiveData<Integer> titleVisibilityLiveData = wbcData1 != null ? wbcData1.getStockVisibility() : null;
                updateLiveDataRegistration(3, titleVisibilityLiveData);
                Integer titleVisibilityInt = titleVisibilityLiveData != null ? titleVisibilityLiveData.getValue() : null;
                titleVisibility = safeUnbox(titleVisibilityInt);
            }
            if ((dirtyFlags & 784) != 0) {
                captionLiveData = wbcData1 != null ? wbcData1.getReplacementVisibility() : null;
                updateLiveDataRegistration(4, captionLiveData);
                Integer captionVisibilityInt = captionLiveData != null ? captionLiveData.getValue() : null;
                captionVisibility = safeUnbox(captionVisibilityInt);
            }
            if ((dirtyFlags & 800) != 0) {
                // The quantity text LiveData reuses the titleLiveData local; its value goes to
                // textView1cttext and then to rewards_title.
                titleLiveData = wbcData1 != null ? wbcData1.getQuantityText() : null;
                updateLiveDataRegistration(5, titleLiveData);
                if (titleLiveData != null) {
                    textView1cttext = titleLiveData.getValue();
                }
            }
            if ((dirtyFlags & 832) != 0) {
                leftIconUrlLiveData = wbcData1 != null ? wbcData1.getTitle() : null;
                updateLiveDataRegistration(6, leftIconUrlLiveData);
                if (leftIconUrlLiveData != null) {
                    leftIconUrl = leftIconUrlLiveData.getValue();
                }
            }
            if ((dirtyFlags & 896) != 0) {
                captionUrlLiveData = wbcData1 != null ? wbcData1.getSubtitle() : null;
                updateLiveDataRegistration(7, captionUrlLiveData);
                if (captionUrlLiveData != null) {
                    brandnumber = captionUrlLiveData.getValue();
                }
            }
        }
        // Only a full invalidation attaches the listeners; a new view model does not need them
        // re-attached because onClick reads wbcData at tap time.
        if ((dirtyFlags & 512) != 0) {
            this.left_icon_with_shadow_box_3.setOnClickListener(this.secondClickListener);
            this.top_divider.setOnClickListener(this.firstClickListener);
        }
        // The value of the view model's getTitle LiveData is passed as the image URL for
        // right_icon_with_shadow_box_4. Each view write uses the same mask as the read that fills
        // its local, so a source skipped this pass never pushes its default null or 0 to a view.
        if ((dirtyFlags & 832) != 0) {
            MarkdownBindings.setImageFromUrl(this.right_icon_with_shadow_box_4, leftIconUrl);
        }
        if ((dirtyFlags & 800) != 0) {
            TextViewBindingAdapter.setText(this.rewards_title, textView1cttext);
        }
        if ((dirtyFlags & 776) != 0) {
            this.rewards_title.setVisibility(titleVisibility);
        }

        if ((dirtyFlags & 772) != 0) {
            TextViewBindingAdapter.setText(this.rewards_subtitle, subtitle);
        }
        if ((dirtyFlags & 770) != 0) {
            this.rewards_subtitle.setVisibility(subtitleVisibility);
        }
        if ((dirtyFlags & 896) != 0) {
            TextViewBindingAdapter.setText(this.value, brandnumber);
        }
        if ((dirtyFlags & 769) != 0) {
            TextViewBindingAdapter.setText(this.caption, title);
        }
        if ((dirtyFlags & 784) != 0) {
            this.caption.setVisibility(captionVisibility);
        }

    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // wbcData != null
                boolean wbcData1JavaLangObjectNull = false;
                // wbcData
                WbcRewardsViewModel wbcData1 = this.wbcData;
                // The field is read once into a local so a concurrent setWbcData cannot make it
                // null between the check and the call; with no view model the tap does nothing.
                // Source id 1 comes from top_divider.
                wbcData1JavaLangObjectNull = (wbcData1 != null);
                if (wbcData1JavaLangObjectNull) {

                    wbcData1.navigateToDismiss();
                }
                break;
            }
            // Source id 2 comes from left_icon_with_shadow_box_3 and calls navigateToClose under
            // the same null check.
            case 2: {
                // localize variables for thread safety
                // wbcData != null
                boolean wbcData1JavaLangObjectNull = false;
                // wbcData
                WbcRewardsViewModel wbcData1 = this.wbcData;
                wbcData1JavaLangObjectNull = (wbcData1 != null);
                if (wbcData1JavaLangObjectNull) {

                    wbcData1.navigateToClose();
                }
                break;
            }
        }
    }
}
