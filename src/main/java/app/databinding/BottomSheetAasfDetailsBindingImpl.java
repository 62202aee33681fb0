/*
 * Keeps a rewards card layout in step with a SyvalioCardViewModel. LiveData observers and setModel
 * only set bits in mDirtyFlags and ask for a rebind. executeBindings later takes and clears those
 * bits and touches only the views whose bits are set. Views are reached by index into the array
 * that mapBindings fills from the layout's tagged views and the sViewsWithIds table. Five
 * ClickHandler listeners send taps back through onClick to whatever model is current at click
 * time. Flag writes and the snapshot in executeBindings share the instance lock, so a change that
 * lands during a pass stays set for the next one.
 */
package app.databinding;

import android.text.SpannedString;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.ui.MarkdownBindings;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.promo.ItemViewModel;
import com.bp.bpmenz.aasmartfuel.views.BillboardViewNew;
import com.bp.bpmenz.base.BaseBottomSheetBackgroundView;
import com.bp.bpmenz.dashboard.rewards.aasf.SyvalioCardViewModel;
import com.bp.bpmenz.promotions.AasfPromotionView;
import app.res.ColorIds;
import app.res.ResourceIds;
import callback.ClickHandler;
import app.common.ConnectivityLiveData;

/**
 * Binds a SyvalioCardViewModel and its nine LiveData fields to the rewards card views. Each
 * field owns one bit in mDirtyFlags: bits 0x1 to 0x100 follow LiveData slots 0 to 8, 0x200 marks a
 * new model, and 0x400 marks a full rebind.
 */
public class BottomSheetAasfDetailsBindingImpl extends BottomSheetAasfDetailsBinding implements ClickHandler.Listener {

    /**
     * Null because this layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps resource ids of views that carry no binding expression to fixed slots 13 to 19 in the
     * bindings array, so mapBindings can still hand them to the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.bottomSheetBackground, 13);
        sViewsWithIds.put(ResourceIds.contentLayout, 14);
        sViewsWithIds.put(ResourceIds.dividerView, 15);
        sViewsWithIds.put(ResourceIds.cardView, 16);
        sViewsWithIds.put(ResourceIds.billboard, 17);
        sViewsWithIds.put(ResourceIds.labelText, 18);
        sViewsWithIds.put(ResourceIds.infoText, 19);
    }

    @NonNull
    private final
    androidx.constraintlayout.widget.ConstraintLayout rootLayout2;
    /**
     * Each callback pairs this binding with a source id that onClick switches on. All five are
     * made once in the constructor and attached to views only on a full rebind.
     */
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Starts at -1L so every bit, including the full-rebind bit 0x400, is set before the first
     * pass.
     */
    private long mDirtyFlags = -1L;

    public BottomSheetAasfDetailsBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the size of the bindings array, slots 0 to 19. Slots 0 to 12 come from tagged
        // views in the layout, and 13 to 19 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private BottomSheetAasfDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the count of observable slots given to the base class, matching localFieldId 0 to 8
        // in onFieldChange and the slots passed to updateLiveDataRegistration.
        super(bindingComponent, root, 9
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
                , (android.view.View) bindings[2]
                , (android.widget.TextView) bindings[8]
                , (BillboardViewNew) bindings[17]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[10]
                , (android.view.View) bindings[1]
                , (android.view.View) bindings[15]
                , (AasfPromotionView) bindings[3]
                , (androidx.cardview.widget.CardView) bindings[16]
                , (BaseBottomSheetBackgroundView) bindings[13]
        );
        // mapBindings found these views by their tags. Once each is held in a field, its tag is
        // cleared.
        this.dividerView.setTag(null);
        this.titleView.setTag(null);
        this.iconOne.setTag(null);
        this.iconTwo.setTag(null);
        this.iconThree.setTag(null);
        // Slot 0 is the root layout, which is not passed to the base constructor, so it is kept in
        // this class's own field.
        this.rootLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.labelTwo.setTag(null);
        this.labelThree.setTag(null);
        this.labelFour.setTag(null);
        this.labelSix.setTag(null);
        this.labelSeven.setTag(null);
        this.dividerTop.setTag(null);
        this.promotionView.setTag(null);
        // Links this binding to the root view so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback3 = new ClickHandler(this, 3);
        mCallback1 = new ClickHandler(this, 1);
        mCallback5 = new ClickHandler(this, 5);
        mCallback4 = new ClickHandler(this, 4);
        mCallback2 = new ClickHandler(this, 2);
        // Runs last so every field and callback is assigned before the first bind is requested. It
        // replaces the -1L start value with 0x400.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 1024 is 0x400, the full-rebind bit. Plain assignment drops other bits, but 0x400 is
            // part of every mask in executeBindings, so every branch still runs.
            mDirtyFlags = 1024;
        }
        // Schedules executeBindings rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a pass is still owed. The flags are read under the same lock
            // that executeBindings uses to clear them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration. Slot n owns bit 1
        // << n, so slot 3 sets 0x8 and slot 8 sets 0x100.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeSubtitle((LiveData<SpannedString>) object, fieldId);
            case 2 :
                return onChangeCaption((LiveData<String>) object, fieldId);
            case 3 :
                return onChangeLimit((LiveData<Integer>) object, fieldId);
            case 4 :
                return onChangeDescription((LiveData<String>) object, fieldId);
            case 5 :
                return onChangeCount((LiveData<Integer>) object, fieldId);
            case 6 :
                return onChangeProgress((LiveData<Integer>) object, fieldId);
            case 7 :
                return onChangeBadge((ConnectivityLiveData) object, fieldId);
            case 8 :
                return onChangeStatus((LiveData<ItemViewModel>) object, fieldId);
        }
        // An unknown slot returns false, so the base class schedules no rebind.
        return false;
    }

    private boolean onChangeTitle(LiveData<String> title, int fieldId) {
        // Only fieldId 0 marks the slot dirty. Returning true tells the base class to request a
        // rebind, and any other id is ignored with false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(LiveData<SpannedString> subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCaption(LiveData<String> caption, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLimit(LiveData<Integer> limit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDescription(LiveData<String> description, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCount(LiveData<Integer> count, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgress(LiveData<Integer> progress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 is given the raw LiveData from isOnline and cast here to ConnectivityLiveData.
     * executeBindings reads its value as a Boolean.
     */
    private boolean onChangeBadge(ConnectivityLiveData badge, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 drives both the promotion view and the divider's visibility.
     */
    private boolean onChangeStatus(LiveData<ItemViewModel> status, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 45 is the only variable id this binding takes, and it routes to setModel. Any other id
        // returns false, so the caller knows nothing was applied.
        if (45 == variableId) {
            setModel((SyvalioCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable SyvalioCardViewModel Model) {
        // Assigned before the flag is set, so the next executeBindings reads the new model.
        this.mModel = Model;
        synchronized(this) {
            // 0x200 is in every LiveData mask from 0x601 to 0x700. A new model therefore re-reads
            // and re-registers all nine fields, while the listener block, keyed on 0x400 alone, is
            // skipped.
            mDirtyFlags |= 0x200L;
        }
        // Tells anything observing this binding that variable 45 changed.
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // Each case reads mModel once into a local and skips the call when it is null, so clicks
        // that arrive before a model is set do nothing. Sources 4 and 5 both call showHelp.
        switch(sourceId) {
            // Source 1 is attached to dividerTop in executeBindings.
            case 1: {
                boolean modelJavaLangObjectNull = false;
                SyvalioCardViewModel model = mModel;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {

                    model.onCardTapped();
                }
                break;
            }
            // Source 2 is attached to labelThree.
            case 2: {
                boolean modelJavaLangObjectNull = false;
                SyvalioCardViewModel model = mModel;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {

                    model.onRefreshIfOnline();
                }
                break;
            }
            // Source 3 is attached to labelSeven.
            case 3: {
                boolean modelJavaLangObjectNull = false;
                SyvalioCardViewModel model = mModel;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {

                    model.onTermsTapped();
                }
                break;
            }
            // Sources 4 and 5 are attached to iconOne and iconTwo.
            case 4: {
                boolean modelJavaLangObjectNull = false;
                SyvalioCardViewModel model = mModel;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {

                    model.showHelp();
                }
                break;
            }
            case 5: {
                boolean modelJavaLangObjectNull = false;
                SyvalioCardViewModel model = mModel;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {

                    model.showHelp();
                }
                break;
            }
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a change arriving mid-pass sets
        // fresh bits and triggers another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemViewModel modelStatusGetValue = null;
        boolean modelStatusJavaLangObjectNull = false;
        int modelStatusVisibility = 0;
        int androidxDatabindingViewDataBindingSafeUnboxModelCountValue1 = 0;
        LiveData modelBadge = null;
        Boolean modelBadgeGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelBadgeValue3 = false;
        int androidxDatabindingViewDataBindingSafeUnboxModelProgressValue2 = 0;
        int modelBadgeTextColor = 0;
        String modelCaptionGetValue = null;
        LiveData<Integer> modelProgress = null;
        Integer modelProgressGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxModelLimitValue = 0;
        LiveData<Integer> modelCount = null;
        String modelDescriptionGetValue = null;
        Integer modelLimitGetValue = null;
        LiveData<String> modelDescription = null;
        LiveData<String> modelTitle = null;
        String modelTitleGetValue = null;
        LiveData<Integer> modelLimit = null;
        LiveData<SpannedString> modelSubtitle = null;
        LiveData<ItemViewModel> modelStatus = null;
        Integer modelCountGetValue = null;
        SpannedString modelSubtitleGetValue = null;
        LiveData<String> modelCaption = null;
        // Read once for the whole pass. If it is null, every getter is skipped and the LiveData
        // locals stay null. Each slot is then registered with null, and the views get null text or
        // default values.
        SyvalioCardViewModel model = mModel;

        // 0x7ff covers bits 0x1 through 0x400. When none is set, no value is read and every view
        // block below skips as well.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // 0x601 is slot 0's bit with the new-model bit 0x200 and the full-rebind bit 0x400.
            // Each mask below follows the same pattern with its own slot bit.
            if ((dirtyFlags & 0x601L) != 0) {
                if (model != null) {
                    // read model.getCardIdentifier()
                    modelTitle = model.getCardIdentifier();
                }
                // Registering before reading keeps the observer on whichever LiveData the current
                // model returns. Passing null drops the observer left from an earlier model.
                updateLiveDataRegistration(0, modelTitle);


                if (modelTitle != null) {
                    // read model.getCardIdentifier().getValue()
                    modelTitleGetValue = modelTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x602L) != 0) {
                if (model != null) {
                    // read model.getCardSummary()
                    modelSubtitle = model.getCardSummary();
                }
                updateLiveDataRegistration(1, modelSubtitle);


                if (modelSubtitle != null) {
                    // read model.getCardSummary().getValue()
                    modelSubtitleGetValue = modelSubtitle.getValue();
                }
            }
            // Example: a new masked card number sets 0x4. Here 0x4 & 0x604 is nonzero, so only
            // this branch runs. Later only the 0x604 block calls setImageFromUrl, while 0x4 &
            // 0x601 is 0 and the title is left untouched.
            if ((dirtyFlags & 0x604L) != 0) {
                if (model != null) {
                    // read model.getMaskedCardNumber()
                    modelCaption = model.getMaskedCardNumber();
                }
                updateLiveDataRegistration(2, modelCaption);


                if (modelCaption != null) {
                    // read model.getMaskedCardNumber().getValue()
                    modelCaptionGetValue = modelCaption.getValue();
                }
            }
            if ((dirtyFlags & 0x608L) != 0) {
                if (model != null) {
                    // read model.getPromotionVisibility()
                    modelLimit = model.getPromotionVisibility();
                }
                updateLiveDataRegistration(3, modelLimit);


                if (modelLimit != null) {
                    // read model.getPromotionVisibility().getValue()
                    modelLimitGetValue = modelLimit.getValue();
                }


                // read ViewDataBinding.safeUnbox(model.getPromotionVisibility().getValue())
                androidxDatabindingViewDataBindingSafeUnboxModelLimitValue = ViewDataBinding.safeUnbox(modelLimitGetValue);
            }
            if ((dirtyFlags & 0x610L) != 0) {
                if (model != null) {
                    // read model.getCardName()
                    modelDescription = model.getCardName();
                }
                updateLiveDataRegistration(4, modelDescription);


                if (modelDescription != null) {
                    // read model.getCardName().getValue()
                    modelDescriptionGetValue = modelDescription.getValue();
                }
            }
            if ((dirtyFlags & 0x620L) != 0) {
                if (model != null) {
                    // read model.getThirstyRateVisibility()
                    modelCount = model.getThirstyRateVisibility();
                }
                updateLiveDataRegistration(5, modelCount);


                if (modelCount != null) {
                    // read model.getThirstyRateVisibility().getValue()
                    modelCountGetValue = modelCount.getValue();
                }


                // read ViewDataBinding.safeUnbox(model.getThirstyRateVisibility().getValue())
                androidxDatabindingViewDataBindingSafeUnboxModelCountValue1 = ViewDataBinding.safeUnbox(modelCountGetValue);
            }
            if ((dirtyFlags & 0x640L) != 0) {
                if (model != null) {
                    // read model.getCardVisibility()
                    modelProgress = model.getCardVisibility();
                }
                updateLiveDataRegistration(6, modelProgress);


                if (modelProgress != null) {
                    // read model.getCardVisibility().getValue()
                    modelProgressGetValue = modelProgress.getValue();
                }


                // read ViewDataBinding.safeUnbox(model.getCardVisibility().getValue())
                androidxDatabindingViewDataBindingSafeUnboxModelProgressValue2 = ViewDataBinding.safeUnbox(modelProgressGetValue);
            }
            if ((dirtyFlags & 0x680L) != 0) {
                if (model != null) {
                    // read model.isOnline()
                    modelBadge = model.isOnline();
                }
                updateLiveDataRegistration(7, modelBadge);


                if (modelBadge != null) {
                    // read model.isOnline().getValue()
                    modelBadgeGetValue = (Boolean) modelBadge.getValue();
                }


                // read ViewDataBinding.safeUnbox(model.isOnline().getValue())
                androidxDatabindingViewDataBindingSafeUnboxModelBadgeValue3 = ViewDataBinding.safeUnbox(modelBadgeGetValue);
                if((dirtyFlags & 0x680L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxModelBadgeValue3) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }

                // badge set: highlight text color, otherwise the default text color
                modelBadgeTextColor = ViewDataBinding.getColorFromResource(this.titleView,
                        androidxDatabindingViewDataBindingSafeUnboxModelBadgeValue3 ? ColorIds.highlightText : ColorIds.defaultText);
            }
            if ((dirtyFlags & 0x700L) != 0) {
                if (model != null) {
                    // read model.getPromotionLiveData()
                    modelStatus = model.getPromotionLiveData();
                }
                updateLiveDataRegistration(8, modelStatus);


                if (modelStatus != null) {
                    // read model.getPromotionLiveData().getValue()
                    modelStatusGetValue = modelStatus.getValue();
                }


                // read (model.getPromotionLiveData().getValue()) == (null)
                modelStatusJavaLangObjectNull = (modelStatusGetValue) == (null);
                if((dirtyFlags & 0x700L) != 0) {
                    if(modelStatusJavaLangObjectNull) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                modelStatusVisibility = modelStatusJavaLangObjectNull ? View.GONE : View.VISIBLE;
            }
        }
        // From here on, views are written. Each block uses the same mask as its read branch above,
        // so it only writes values computed in this pass.
        if ((dirtyFlags & 0x700L) != 0) {

            this.dividerView.setVisibility(modelStatusVisibility);
            // setPromo receives the promotion value even when it is null.
            MarkdownBindings.setPromo(this.promotionView, modelStatusGetValue);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, modelTitleGetValue);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            this.titleView.setTextColor(modelBadgeTextColor);
        }
        // Listeners are attached only on a full rebind, not on a model change. The callbacks read
        // mModel at click time, so they need no rewiring.
        if ((dirtyFlags & 0x400L) != 0) {

            this.iconOne.setOnClickListener(mCallback4);
            this.iconTwo.setOnClickListener(mCallback5);
            this.labelThree.setOnClickListener(mCallback2);
            this.labelSeven.setOnClickListener(mCallback3);
            this.dividerTop.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            // The Integer goes straight to setVisibility, so the LiveData must hold a View
            // visibility constant. One value drives both views.
            this.iconTwo.setVisibility(androidxDatabindingViewDataBindingSafeUnboxModelLimitValue);
            this.promotionView.setVisibility(androidxDatabindingViewDataBindingSafeUnboxModelLimitValue);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            // The string from getMaskedCardNumber is what setImageFromUrl receives for iconThree.
            MarkdownBindings.setImageFromUrl(this.iconThree, modelCaptionGetValue);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            TextViewBindingAdapter.setText(this.labelTwo, modelSubtitleGetValue);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            // labelTwo takes its text from slot 1 and its visibility from slot 6, so each updates
            // without the other.
            this.labelTwo.setVisibility(androidxDatabindingViewDataBindingSafeUnboxModelProgressValue2);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            // One value sets both labelThree and labelFour, so they always share a visibility.
            this.labelThree.setVisibility(androidxDatabindingViewDataBindingSafeUnboxModelCountValue1);
            this.labelFour.setVisibility(androidxDatabindingViewDataBindingSafeUnboxModelCountValue1);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            // The text comes from getCardName, which is slot 4, bit 0x10.
            TextViewBindingAdapter.setText(this.labelSix, modelDescriptionGetValue);
        }
    }
}
