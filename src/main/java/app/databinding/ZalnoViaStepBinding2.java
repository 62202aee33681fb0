/*
 * Binds four variables (a primary and a secondary Action, info-step attributes and a
 * ZalnoViaViewModel) onto a scroll-view layout with two buttons, two images and two text views.
 * Each setter stores its value, sets one bit in mDirtyFlags and asks for a rebind. executeBindings
 * later takes and clears those bits and refreshes only the views tied to the values that changed.
 * Clicks arrive through four ClickHandler objects, each tagged with a source id, at onClick.
 * onClick reads the fields as they are at that moment and forwards the click to the view model.
 * mDirtyFlags is shared between setters and the binding pass, and every access to it is guarded by
 * synchronizing on the instance.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import app.res.ResourceIds;

import com.bp.bpmenz.models.zalnovia.Action;
import com.bp.bpmenz.models.zalnovia.ActionAttributes;
import com.bp.bpmenz.models.zalnovia.ZalnoViaAttributes;
import com.bp.bpmenz.promotions.zalnovia.ZalnoViaViewModel;

import app.ui.MarkdownBindings;

/**
 * Also acts as the ClickHandler listener, so the view wiring stays in one class. The four bound
 * fields it writes (primaryAction, secondaryAction, infoStep, promotion) and the six view fields
 * are inherited from ZalnoViaBinding.
 */
public class ZalnoViaStepBinding2 extends ZalnoViaBinding
        implements ClickHandler.Listener {

    /**
     * Always null, so mapBindings is told that no included layouts need resolving.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array, for a view found by id rather than by
     * binding tag.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Built once in the private constructor and handed to views in executeBindings. The number in
     * each name matches the source id passed to onClick.
     */
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;
    @NonNull
    private final ScrollView mRootScroll;
    /**
     * Bits used: 0x1 secondary action, 0x2 info step, 0x4 primary action, 0x8 promotion, 0x10 full
     * refresh. The constructor's invalidateAll overwrites the starting -1 with 0x10.
     */
    private long mDirtyFlags = -1;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Puts the bt1_image view in slot 6, which the private constructor passes to the
        // superclass as an ImageView.
        sViewsWithIds.put(ResourceIds.bt1_image, 6);
    }

    public ZalnoViaStepBinding2(
            DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 7-slot array (indexes 0 to 6) with the root and the child views, and
        // the private constructor then unpacks it by index.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(
                        bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so any pending per-variable bits are replaced by the single
            // full-refresh bit. Every mask in executeBindings includes 0x10, so all views are
            // still updated.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }
    /**
     * None of the bound variables is observed for field changes, so a change reported by a field
     * never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * Dispatches by numeric variable id to the typed setter. It returns false for an unknown id
     * and leaves state unchanged. A value of the wrong type for a known id fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            setSecondaryAction((Action) variable);
        } else if (5 == variableId) {
            setInfoStep((ZalnoViaAttributes.InfoStepAttributes) variable);
        } else if (2 == variableId) {
            setPrimaryAction((Action) variable);
        } else if (45 == variableId) {
            setPromotion((ZalnoViaViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    /**
     * Each setter repeats the same pattern: store the value, mark its bit, notify observers of the
     * property id, then schedule a rebind. Views therefore change only on the later binding pass,
     * not inside the setter.
     */
    @Override
    public void setPrimaryAction(Action PrimaryAction) {
        this.primaryAction = PrimaryAction;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setSecondaryAction(Action SecondaryAction) {
        this.secondaryAction = SecondaryAction;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setInfoStep(ZalnoViaAttributes.InfoStepAttributes InfoStep) {
        this.infoStep = InfoStep;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Bit 0x8 appears in no mask in executeBindings, so a new promotion redraws nothing. It is
     * only read by onClick when a click happens.
     */
    @Override
    public void setPromotion(ZalnoViaViewModel Promotion) {
        this.promotion = Promotion;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            // Ids 1 and 4 belong to the two text views and run the same logic: open the
            // terms-and-conditions link only when promotion, infoStep and its terms object are all
            // non-null. Otherwise the click is ignored.
            case 1: {
                ZalnoViaViewModel promotion = this.promotion;
                ZalnoViaAttributes.InfoStepAttributes infoStep = this.infoStep;
                boolean promotionJavaLangObjectNull = promotion != null;
                boolean infoStepJavaLangObjectNull = infoStep != null;
                boolean promotionJavaLangObjectNullInfoStepJavaLangObjectNull = promotionJavaLangObjectNull && infoStepJavaLangObjectNull;
                if (promotionJavaLangObjectNullInfoStepJavaLangObjectNull) {
                    ZalnoViaAttributes.InfoStepAttributes.TermsAndConditions termsConditions = infoStep.getTermsConditions();
                    boolean termsConditionsJavaLangObjectNull = termsConditions != null;
                    if (termsConditionsJavaLangObjectNull) {
                        promotion.openUrl(termsConditions.getLink());
                    }
                }
                break;
            }
            // Ids 2 and 3 belong to the primary and secondary buttons. They pass the matching
            // action to the view model even when that action is null, and skip only when promotion
            // is null.
            case 2: {
                Action primaryAction = this.primaryAction;
                ZalnoViaViewModel promotion = this.promotion;
                boolean promotionJavaLangObjectNull = promotion != null;
                if (promotionJavaLangObjectNull) {
                    promotion.dispatchAction(primaryAction);
                }
                break;
            }
            case 3: {
                Action secondaryAction = this.secondaryAction;
                ZalnoViaViewModel promotion = this.promotion;
                boolean promotionJavaLangObjectNull = promotion != null;
                if (promotionJavaLangObjectNull) {
                    promotion.dispatchAction(secondaryAction);
                }
                break;
            }
            case 4: {
                ZalnoViaViewModel promotion = this.promotion;
                ZalnoViaAttributes.InfoStepAttributes infoStep = this.infoStep;
                boolean promotionJavaLangObjectNull = promotion != null;
                boolean infoStepJavaLangObjectNull = infoStep != null;
                boolean promotionJavaLangObjectNullInfoStepJavaLangObjectNull = promotionJavaLangObjectNull && infoStepJavaLangObjectNull;
                if (promotionJavaLangObjectNullInfoStepJavaLangObjectNull) {
                    ZalnoViaAttributes.InfoStepAttributes.TermsAndConditions termsConditions = infoStep.getTermsConditions();
                    boolean termsConditionsJavaLangObjectNull = termsConditions != null;
                    if (termsConditionsJavaLangObjectNull) {
                        promotion.openUrl(termsConditions.getLink());
                    }
                }
                break;
            }
        }
    }
    @Override
    protected void executeBindings() {
        // Copying and clearing the flags inside the lock means a setter that runs during this pass
        // sets a fresh bit and causes another pass, instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Action secondaryAction = this.secondaryAction;
        String primaryActionAttributesLabel = null;
        ActionAttributes secondaryActionAttributes = null;
        String secondaryActionAttributesLabel = null;
        boolean secondaryActionJavaLangObjectNull = false;
        String infoStepImage = null;
        String termsConditionsText = null;
        ZalnoViaAttributes.InfoStepAttributes.TermsAndConditions termsConditions = null;
        boolean bottomText = false;
        boolean middleText = false;
        int TERMS_1 = 0;
        int TERMS_2 = 0;
        int TERMS_3 = 0;
        int secondaryActionVisibility = 0;
        ActionAttributes primaryActionAttributes = null;
        boolean primaryActionJavaLangObjectNull = false;
        ZalnoViaAttributes.InfoStepAttributes infoStep = this.infoStep;
        Action primaryAction = this.primaryAction;
        // 0x11 selects "secondary action changed or full refresh". The 0x14 and 0x12 masks below
        // do the same for the primary action and the info step.
        long dirtyFlagsSecondaryAction = dirtyFlags & 0x11;
        if (dirtyFlagsSecondaryAction != 0) {
            if (secondaryAction != null) {
                secondaryActionAttributes = secondaryAction.getAttributes();
            }
            secondaryActionJavaLangObjectNull = secondaryAction != null;
            if (dirtyFlagsSecondaryAction != 0) {
                if (secondaryActionJavaLangObjectNull) {
                    // Bits from 0x20 up are set only on this local copy and are never tested
                    // later, so they have no effect on what gets bound.
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            if (secondaryActionAttributes != null) {
                secondaryActionAttributesLabel = secondaryActionAttributes.getLabel();
            }
            // The secondary button keeps its layout space when there is no action: it becomes
            // INVISIBLE rather than GONE.
            secondaryActionVisibility = secondaryActionJavaLangObjectNull ? View.VISIBLE : View.INVISIBLE;
        }
        long dirtyFlagsInfoStep = dirtyFlags & 0x12;
        if (dirtyFlagsInfoStep != 0) {
            if (infoStep != null) {
                infoStepImage = infoStep.getImage();
                // If infoStep is null, termsConditions stays null, so the text becomes null and
                // both flags stay false.
                termsConditions = infoStep.getTermsConditions();
            }
            if (termsConditions != null) {
                termsConditionsText = termsConditions.getText();
                bottomText = termsConditions.isBottomLocation();
                middleText = termsConditions.isMiddleLocation();
            }
            if (dirtyFlagsInfoStep != 0) {
                if (bottomText) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x12) != 0) {
                if (middleText) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            // Each text view is shown or collapsed depending on the terms location. For example, a
            // bottom location with no middle location gives titleText VISIBLE and descriptionText
            // GONE.
            TERMS_1 = bottomText ? View.VISIBLE : View.GONE;
            TERMS_3 = middleText ? View.VISIBLE : View.GONE;
        }
        long dirtyFlagsPrimaryAction = dirtyFlags & 0x14;
        if (dirtyFlagsPrimaryAction != 0) {
            primaryActionJavaLangObjectNull = primaryAction != null;
            if (dirtyFlagsPrimaryAction != 0) {
                if (primaryActionJavaLangObjectNull) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if (primaryAction != null) {
                primaryActionAttributes = primaryAction.getAttributes();
                if (primaryActionAttributes != null) {
                    primaryActionAttributesLabel = primaryActionAttributes.getLabel();
                }
            }
            // Example: setPrimaryAction(null) alone leaves dirtyFlags at 0x4. 0x4 & 0x14 is
            // non-zero, so the button gets a null label and INVISIBLE, and the listeners below are
            // not re-attached.
            TERMS_2 = primaryActionJavaLangObjectNull ? View.VISIBLE : View.INVISIBLE;
        }
        // Listeners are attached only on a full refresh. That happens at least once, because the
        // constructor calls invalidateAll.
        if ((dirtyFlags & 0x10) != 0) {
            this.primaryButton.setOnClickListener(this.mCallback2);
            this.secondaryButton.setOnClickListener(this.mCallback3);
            this.titleText.setOnClickListener(this.mCallback4);
            this.descriptionText.setOnClickListener(this.mCallback1);
        }
        if ((dirtyFlags & 0x14) != 0) {
            TextViewBindingAdapter.setText(this.primaryButton, primaryActionAttributesLabel);
            this.primaryButton.setVisibility(TERMS_2);
        }
        if ((dirtyFlags & 0x11) != 0) {
            TextViewBindingAdapter.setText(this.secondaryButton, secondaryActionAttributesLabel);
            this.secondaryButton.setVisibility(secondaryActionVisibility);
        }
        if ((dirtyFlags & 0x12) != 0) {
            MarkdownBindings.loadImage(this.secondImage, infoStepImage);
            // Both text views show the same terms text, and the location flags above decide which
            // of them is visible.
            TextViewBindingAdapter.setText(this.titleText, termsConditionsText);
            TextViewBindingAdapter.setText(this.descriptionText, termsConditionsText);
            this.titleText.setVisibility(TERMS_1);
            this.descriptionText.setVisibility(TERMS_3);
        }
    }
    /**
     * Any set bit, including the full-refresh bit, counts as pending. The flag is read under the
     * same lock the setters use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * The superclass receives the views in a fixed slot order: slot 3 and 4 for the buttons, 6 and
     * 1 for the images, 5 and 2 for the text views. Slot 0 is the root ScrollView, which is kept
     * here.
     */
    private ZalnoViaStepBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[3]
                , (Button) bindings[4]
                , (ImageView) bindings[6]
                , (ImageView) bindings[1]
                , (TextView) bindings[5]
                , (TextView) bindings[2]
        );
        // The tags are cleared after lookup, because mapBindings finds views by their binding
        // tags.
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.secondImage.setTag(null);
        this.mRootScroll = (ScrollView) bindings[0];
        this.mRootScroll.setTag(null);
        this.titleText.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(root);
        // The handlers are created before invalidateAll, so that the first binding pass can attach
        // them.
        this.mCallback4 = new ClickHandler(this, 4);
        this.mCallback2 = new ClickHandler(this, 2);
        this.mCallback3 = new ClickHandler(this, 3);
        this.mCallback1 = new ClickHandler(this, 1);
        // Schedules the first binding pass, which fills every view from the variables' current
        // values, all null at this point.
        invalidateAll();
    }
}
