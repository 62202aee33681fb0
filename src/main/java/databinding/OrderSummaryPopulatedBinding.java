/*
 * Connects the populated order-summary layout to an OrderSummaryViewModel in both directions.
 * Values come in through sixteen observed LiveData slots. Each change handler only sets a dirty
 * bit, and executeBindings later swaps those bits out, re-reads and re-registers the affected
 * LiveData, and pushes text, visibility, colours and drawables onto the views. Clicks go out
 * through eight ClickHandler instances, and onClick maps their numeric ids to view-model actions.
 * mDirtyFlags is the state shared by the setters, the change handlers and the rebind pass; after
 * construction it is only changed inside synchronized(this) blocks.
 */
package databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import callback.ClickHandler;
import com.bp.bpmenz.alnolio.ordersummary.OrderSummaryViewModel;
import app.databinding.OrderSummaryBinding5;
import app.ordering.presentation.PrePayVisibilityPresentationModel;
import app.res.ColorIds;
import app.res.DrawableIds;
import app.res.ResourceIds;
import app.ui.MarkdownBindings;

/**
 * Binds the populated order summary layout to a OrderSummaryViewModel. Dirty bits 0x1 to 0x8000
 * track the observed LiveData slots 0 to 15. Bit 0x10000 tracks the orderSummary variable and
 * 0x20000 a full rebind. Every update block tests its own bit together with 0x30000, so a new view
 * model or a full rebind refreshes every view.
 */
public class OrderSummaryPopulatedBinding extends OrderSummaryBinding5
        implements ClickHandler.Listener {

    /**
     * There are no included sub-layouts, so mapBindings receives null for its include table.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view resource ids to indices 18 to 29 of the bindings array. Indices 0 to 17 are taken
     * by the views that carry binding expressions.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ResourceIds.scrollView, 18);
        sViewsWithIds.put(ResourceIds.firstImage, 19);
        sViewsWithIds.put(ResourceIds.secondImage, 20);
        sViewsWithIds.put(ResourceIds.thirdImage, 21);
        sViewsWithIds.put(ResourceIds.spinner, 22);
        sViewsWithIds.put(ResourceIds.fourthImage, 23);
        sViewsWithIds.put(ResourceIds.fifthImage, 24);
        sViewsWithIds.put(ResourceIds.sixthImage, 25);
        sViewsWithIds.put(ResourceIds.firstList, 26);
        sViewsWithIds.put(ResourceIds.secondList, 27);
        sViewsWithIds.put(ResourceIds.firstView, 28);
        sViewsWithIds.put(ResourceIds.secondView, 29);
    }
    // dirty flags
    private long mDirtyFlags = -1L;
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mainLayout;
    /**
     * This view is found at index 14. It takes its visibility from slot 1 and click id 5.
     */
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout footerLayout;
    /**
     * This view is found at index 3. It is shown and hidden together with layoutMiddle from the
     * pre-pay state in slot 8.
     */
    @androidx.annotation.NonNull
    private final android.view.View dividerView;
    // listeners
    private final android.view.View.OnClickListener clickCallback2;
    /**
     * Each callback is a ClickHandler holding this binding and a fixed id. The id, not the field
     * name, decides which view-model method onClick runs.
     */
    private final android.view.View.OnClickListener clickCallback6;
    private final android.view.View.OnClickListener clickCallback5;
    private final android.view.View.OnClickListener clickCallback7;
    private final android.view.View.OnClickListener clickCallback3;
    private final android.view.View.OnClickListener clickCallback1;
    private final android.view.View.OnClickListener clickCallback4;
    private final android.view.View.OnClickListener clickCallback8;

    /**
     * mapBindings walks the view tree under root and fills a 30-entry array, which the private
     * constructor unpacks.
     */
    public OrderSummaryPopulatedBinding(androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    /**
     * The casts below must match the layout's view type at each index, or construction throws
     * ClassCastException.
     */
    private OrderSummaryPopulatedBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 16 is the number of observed LiveData slots. It matches the cases in onFieldChange and
        // the dirty bits 0x1 to 0x8000.
        super(bindingComponent, root, 16
                , (android.widget.Button) bindings[15]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (android.view.View) bindings[28]
                , (android.view.View) bindings[29]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[25]
                , (android.widget.ImageView) bindings[23]
                , (android.widget.ImageView) bindings[21]
                , (android.widget.ImageView) bindings[20]
                , (android.widget.ImageView) bindings[19]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[24]
                , (androidx.appcompat.widget.AppCompatSpinner) bindings[22]
                , (androidx.recyclerview.widget.RecyclerView) bindings[27]
                , (androidx.recyclerview.widget.RecyclerView) bindings[26]
                , (androidx.core.widget.NestedScrollView) bindings[18]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[9]
        );
        // Each captured view's tag is reset to null. setRootTag then links the root view to this
        // binding.
        this.submit.setTag(null);
        this.layoutTop.setTag(null);
        this.layoutMiddle.setTag(null);
        this.layoutBottom.setTag(null);
        this.layoutFooter.setTag(null);
        this.iconFirst.setTag(null);
        this.logo.setTag(null);
        this.iconSeventh.setTag(null);
        // Index 0 is the layout root; it and indices 14 and 3 are kept in this class's own fields.
        this.mainLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mainLayout.setTag(null);
        this.footerLayout = (android.widget.LinearLayout) bindings[14];
        this.footerLayout.setTag(null);
        this.dividerView = (android.view.View) bindings[3];
        this.dividerView.setTag(null);
        this.labelFirst.setTag(null);
        this.labelSecond.setTag(null);
        this.labelThird.setTag(null);
        this.labelFourth.setTag(null);
        this.labelFifth.setTag(null);
        this.labelSixth.setTag(null);
        this.labelSeventh.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback2 = new ClickHandler(this, 2);
        // Ids 1 to 8 are the cases handled in onClick. The handlers exist before invalidateAll
        // schedules the first bind, and that bind's 0x20000 block attaches them.
        clickCallback6 = new ClickHandler(this, 6);
        clickCallback5 = new ClickHandler(this, 5);
        clickCallback7 = new ClickHandler(this, 7);
        clickCallback3 = new ClickHandler(this, 3);
        clickCallback1 = new ClickHandler(this, 1);
        clickCallback4 = new ClickHandler(this, 4);
        clickCallback8 = new ClickHandler(this, 8);
        // The first pass evaluates every slot even with no model set. In that case each slot
        // registers null, and the views get null text and 0 or false values. The title, pre-pay,
        // item-count and site views end up GONE.
        invalidateAll();
    }

    /**
     * The flags are replaced rather than ORed, so any pending slot bits are dropped. Nothing is
     * lost, because 0x20000 alone passes every mask test in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20000L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is set, including the initial -1 and the lone 0x20000.
     * executeBindings resets the flags to 0.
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
     * Any id other than 45 returns false, so the caller learns this layout has no such variable. A
     * value of another type passed with id 45 throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 45 is the binding id of the order summary variable
        if (45 == variableId) {
            setOrderSummary((OrderSummaryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x10000 makes executeBindings fetch every slot again from the new model and re-register
     * it. A null model is accepted; each slot then registers null on the next bind.
     * notifyPropertyChanged tells property listeners on this binding, and requestRebind schedules
     * the pass.
     */
    @Override
    public void setOrderSummary(OrderSummaryViewModel OrderSummary) {
        this.orderSummary = OrderSummary;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    /**
     * The slot number picks the handler. A true result makes the base class request a rebind. Slot
     * numbers outside 0 to 15 return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBooleanField0((LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeIntegerField1((LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeStringField2((LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeStringField3((LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeBooleanField4((LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeIntegerField5((LiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeIntegerField6((LiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeStringField7((LiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeOrderStatusField8((LiveData<PrePayVisibilityPresentationModel>) object, fieldId);
            case 9 :
                return onChangeBooleanField9((LiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeIntegerField10((LiveData<java.lang.Integer>) object, fieldId);
            case 11 :
                return onChangeIntegerField11((LiveData<java.lang.Integer>) object, fieldId);
            case 12 :
                return onChangeStringField12((LiveData<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeIntegerField13((LiveData<java.lang.Integer>) object, fieldId);
            case 14 :
                return onChangeCharSequenceField14((LiveData<java.lang.CharSequence>) object, fieldId);
            case 15 :
                return onChangeStringField15((LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Every slot handler follows one pattern. fieldId 0 means the LiveData value itself changed,
     * so the handler sets its own bit (1 shifted left by the slot number, here 0x1) and returns
     * true. Any other fieldId is ignored.
     */
    private boolean onChangeBooleanField0(LiveData<java.lang.Boolean> PaymentEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 uses bit 0x2. executeBindings fills it from getItemCountLiveData and uses the integer
     * as footerLayout's visibility.
     */
    private boolean onChangeIntegerField1(LiveData<java.lang.Integer> PrePayPayment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 uses bit 0x4 and supplies labelSecond's text.
     */
    private boolean onChangeStringField2(LiveData<java.lang.String> PaymentText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 uses bit 0x8 and supplies labelThird's text.
     */
    private boolean onChangeStringField3(LiveData<java.lang.String> PaymentLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 uses bit 0x10. It is a second registration of getPaymentEnabled and drives the logo
     * tint and labelFourth's colour, not the logo drawable.
     */
    private boolean onChangeBooleanField4(LiveData<java.lang.Boolean> PaymentEnabledRd, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 uses bit 0x20. Its integer is passed straight to mainLayout.setVisibility.
     */
    private boolean onChangeIntegerField5(LiveData<java.lang.Integer> timeCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 uses bit 0x40. Its integer is passed straight to layoutTop.setVisibility.
     */
    private boolean onChangeIntegerField6(LiveData<java.lang.Integer> timeVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 uses bit 0x80. It supplies labelSeventh's text, and whether that text is null shows
     * or hides iconFirst and labelSeventh.
     */
    private boolean onChangeStringField7(LiveData<java.lang.String> TitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 uses bit 0x100. The model's getPrePayEnabled decides whether layoutMiddle and
     * dividerView are visible.
     */
    private boolean onChangeOrderStatusField8(LiveData<PrePayVisibilityPresentationModel> PaymentState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 uses bit 0x200. The expanded state picks the iconSeventh drawable and labelThird's
     * colour and bold style.
     */
    private boolean onChangeBooleanField9(LiveData<java.lang.Boolean> PaymentVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10 uses bit 0x400. Its integer sets the visibility of both logo and labelFourth.
     */
    private boolean onChangeIntegerField10(LiveData<java.lang.Integer> offsetCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11 uses bit 0x800. Only whether the value is null matters: a null count hides
     * labelFirst.
     */
    private boolean onChangeIntegerField11(LiveData<java.lang.Integer> ItemCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12 uses bit 0x1000. It supplies labelSixth's text, read from getInfoText.
     */
    private boolean onChangeStringField12(LiveData<java.lang.String> StatusText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13 uses bit 0x2000 and sets labelThird's visibility.
     */
    private boolean onChangeIntegerField13(LiveData<java.lang.Integer> discountVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14 uses bit 0x4000. Its CharSequence becomes the submit button's text.
     */
    private boolean onChangeCharSequenceField14(LiveData<java.lang.CharSequence> SummaryText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 15 uses bit 0x8000. It supplies labelFifth's text, and a null value hides labelFifth.
     */
    private boolean onChangeStringField15(LiveData<java.lang.String> SiteText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are copied and cleared under the lock, and the pass then works only from the local
     * copy. A change that arrives mid-pass sets a fresh bit and requests another bind instead of
     * being lost. Each slot block runs when its own bit or either of 0x10000 and 0x20000 is set.
     * The view writes that follow use the same masks.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local, so the whole pass uses one model even if
        // orderSummary is reassigned meanwhile.
        OrderSummaryViewModel viewModel = orderSummary;
        // These defaults never reach a view when their block is skipped, because each view write
        // checks the same mask as the block that computes its value.
        Drawable logoDrawable = null;
        int prePayPaymentVisibility = 0;
        java.lang.String paymentText = null;
        java.lang.String paymentLabel = null;
        int logoTint = 0;
        int fourthLabelColor = 0;
        int timeCountVisibility = 0;
        int timeVisibility = 0;
        java.lang.String titleText = null;
        int titleVisibility = 0;
        int prePayVisibility = 0;
        java.lang.Boolean paymentVisible = null;
        Drawable seventhIconDrawable = null;
        int thirdLabelColor = 0;
        int offsetVisibility = 0;
        int itemCountVisibility = 0;
        java.lang.String statusText = null;
        int discountVisibility = 0;
        java.lang.CharSequence summaryText = null;
        java.lang.String siteText = null;
        int siteVisibility = 0;

        // 0x3ffff covers all sixteen slot bits plus 0x10000 and 0x20000.
        if ((dirtyFlags & 0x3ffffL) != 0) {

                if ((dirtyFlags & 0x30001L) != 0) {
                    LiveData<java.lang.Boolean> PaymentEnabled = null;
                    // With a model, the LiveData is fetched again. updateLiveDataRegistration then
                    // moves slot 0's observer onto it, or unregisters the slot when it is null.
                    if (viewModel != null) {
                        PaymentEnabled = viewModel.getPaymentEnabled();
                    }
                    updateLiveDataRegistration(0, PaymentEnabled);
                    // safeUnbox turns a missing LiveData or a null value into false. With no
                    // model, the logo therefore gets DrawableIds.inactiveLogo.
                    boolean paymentEnabled = ViewDataBinding.safeUnbox(PaymentEnabled != null ? PaymentEnabled.getValue() : null);
                    if ((dirtyFlags & 0x30001L) != 0) {
                        if(paymentEnabled) {
                                dirtyFlags |= 0x8000000L;
                        }
                        else {
                                dirtyFlags |= 0x4000000L;
                        }
                    }
                    logoDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(logo.getContext(), paymentEnabled ? DrawableIds.activeLogo : DrawableIds.inactiveLogo);
                }

                if ((dirtyFlags & 0x30002L) != 0) {
                    LiveData<java.lang.Integer> PrePayPayment = null;
                    if (viewModel != null) {
                        PrePayPayment = viewModel.getItemCountLiveData();
                    }
                    updateLiveDataRegistration(1, PrePayPayment);
                    // A null value unboxes to 0, which equals View.VISIBLE, so footerLayout shows.
                    prePayPaymentVisibility = ViewDataBinding.safeUnbox(PrePayPayment != null ? PrePayPayment.getValue() : null);
                }

                if ((dirtyFlags & 0x30004L) != 0) {
                    LiveData<java.lang.String> PaymentText = null;
                    if (viewModel != null) {
                        PaymentText = viewModel.getPaymentTextLiveData();
                    }
                    updateLiveDataRegistration(2, PaymentText);
                    // A missing LiveData leaves paymentText null, which clears labelSecond's text.
                    if (PaymentText != null) {
                        paymentText = PaymentText.getValue();
                    }
                }

                if ((dirtyFlags & 0x30008L) != 0) {
                    LiveData<java.lang.String> PaymentLabel = null;
                    if (viewModel != null) {
                        PaymentLabel = viewModel.getPaymentLabel();
                    }
                    updateLiveDataRegistration(3, PaymentLabel);
                    if (PaymentLabel != null) {
                        paymentLabel = PaymentLabel.getValue();
                    }
                }

                if ((dirtyFlags & 0x30010L) != 0) {
                    LiveData<java.lang.Boolean> PaymentEnabledRd = null;
                    if (viewModel != null) {
                        PaymentEnabledRd = viewModel.getPaymentEnabled();
                    }
                    // The same getPaymentEnabled source is read into its own slot, so the tint and
                    // label colour follow bit 0x10 separately from the drawable in slot 0.
                    updateLiveDataRegistration(4, PaymentEnabledRd);
                    boolean paymentEnabledRd = ViewDataBinding.safeUnbox(PaymentEnabledRd != null ? PaymentEnabledRd.getValue() : null);
                    if ((dirtyFlags & 0x30010L) != 0) {
                        if(paymentEnabledRd) {
                                dirtyFlags |= 0x800000L;
                                dirtyFlags |= 0x2000000L;
                        }
                        else {
                                dirtyFlags |= 0x400000L;
                                dirtyFlags |= 0x1000000L;
                        }
                    }
                    // true selects activeColor for both the logo tint and labelFourth; false or a
                    // null value selects inactiveColor.
                    logoTint = ViewDataBinding.getColorFromResource(logo, paymentEnabledRd ? ColorIds.activeColor : ColorIds.inactiveColor);
                    fourthLabelColor = ViewDataBinding.getColorFromResource(labelFourth, paymentEnabledRd ? ColorIds.activeColor : ColorIds.inactiveColor);
                }

                if ((dirtyFlags & 0x30020L) != 0) {
                    LiveData<java.lang.Integer> TimeCount = null;
                    if (viewModel != null) {
                        TimeCount = viewModel.getTimeCount();
                    }
                    updateLiveDataRegistration(5, TimeCount);
                    // For example, a null value gives 0, so mainLayout is VISIBLE.
                    timeCountVisibility = ViewDataBinding.safeUnbox(TimeCount != null ? TimeCount.getValue() : null);
                }

                if ((dirtyFlags & 0x30040L) != 0) {
                    LiveData<java.lang.Integer> TimeVisible = null;
                    if (viewModel != null) {
                        TimeVisible = viewModel.getTimeVisibleLiveData();
                    }
                    updateLiveDataRegistration(6, TimeVisible);
                    timeVisibility = ViewDataBinding.safeUnbox(TimeVisible != null ? TimeVisible.getValue() : null);
                }

                if ((dirtyFlags & 0x30080L) != 0) {
                    LiveData<java.lang.String> TitleText = null;
                    if (viewModel != null) {
                        TitleText = viewModel.getTitleText();
                    }
                    updateLiveDataRegistration(7, TitleText);
                    if (TitleText != null) {
                        titleText = TitleText.getValue();
                    }
                    // Only null hides the title. An empty string still counts as a title and keeps
                    // iconFirst and labelSeventh VISIBLE.
                    boolean hasTitle = titleText != null;
                    if ((dirtyFlags & 0x30080L) != 0) {
                        if(hasTitle) {
                                dirtyFlags |= 0x80000000L;
                        }
                        else {
                                dirtyFlags |= 0x40000000L;
                        }
                    }
                    titleVisibility = hasTitle ? android.view.View.VISIBLE : android.view.View.GONE;
                }

                if ((dirtyFlags & 0x30100L) != 0) {
                    LiveData<PrePayVisibilityPresentationModel> PaymentState = null;
                    if (viewModel != null) {
                        PaymentState = viewModel.getPrePayVisibilityLiveData();
                    }
                    updateLiveDataRegistration(8, PaymentState);
                    PrePayVisibilityPresentationModel paymentState = null;
                    if (PaymentState != null) {
                        paymentState = PaymentState.getValue();
                    }
                    // A missing LiveData and a null model value both leave prePayEnabled false,
                    // which hides layoutMiddle and dividerView.
                    boolean prePayEnabled = false;
                    if (paymentState != null) {
                        prePayEnabled = paymentState.getPrePayEnabled();
                    }
                    if ((dirtyFlags & 0x30100L) != 0) {
                        if(prePayEnabled) {
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x100000L;
                        }
                    }
                    prePayVisibility = prePayEnabled ? android.view.View.VISIBLE : android.view.View.GONE;
                }

                if ((dirtyFlags & 0x30200L) != 0) {
                    LiveData<java.lang.Boolean> PaymentVisible = null;
                    if (viewModel != null) {
                        PaymentVisible = viewModel.getPaymentExpanded();
                    }
                    updateLiveDataRegistration(9, PaymentVisible);
                    if (PaymentVisible != null) {
                        paymentVisible = PaymentVisible.getValue();
                    }
                    // paymentVisible keeps the boxed value, which may be null, for setBold. The
                    // unboxed copy, false for null, chooses the icon and the colour.
                    boolean isPaymentVisible = ViewDataBinding.safeUnbox(paymentVisible);
                    if ((dirtyFlags & 0x30200L) != 0) {
                        if(isPaymentVisible) {
                                dirtyFlags |= 0x80000L;
                                dirtyFlags |= 0x200000000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                                dirtyFlags |= 0x100000000L;
                        }
                    }
                    seventhIconDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(iconSeventh.getContext(), isPaymentVisible ? DrawableIds.activeIcon : DrawableIds.inactiveIcon);
                    thirdLabelColor = ViewDataBinding.getColorFromResource(labelThird, isPaymentVisible ? ColorIds.activeColor : ColorIds.inactiveColor);
                }

                if ((dirtyFlags & 0x30400L) != 0) {
                    LiveData<java.lang.Integer> OffsetCount = null;
                    if (viewModel != null) {
                        OffsetCount = viewModel.getOffsetCountLiveData();
                    }
                    updateLiveDataRegistration(10, OffsetCount);
                    // The same integer later sets the visibility of both logo and labelFourth.
                    offsetVisibility = ViewDataBinding.safeUnbox(OffsetCount != null ? OffsetCount.getValue() : null);
                }

                if ((dirtyFlags & 0x30800L) != 0) {
                    LiveData<java.lang.Integer> ItemCount = null;
                    if (viewModel != null) {
                        ItemCount = viewModel.getItemCountLiveData();
                    }
                    updateLiveDataRegistration(11, ItemCount);
                    // Unlike the other integer slots, this value is not unboxed. Only null versus
                    // non-null matters, so a count of 0 still shows labelFirst.
                    boolean noItemCount = (ItemCount != null ? ItemCount.getValue() : null) == null;
                    if ((dirtyFlags & 0x30800L) != 0) {
                        if(noItemCount) {
                                dirtyFlags |= 0x800000000L;
                        }
                        else {
                                dirtyFlags |= 0x400000000L;
                        }
                    }
                    itemCountVisibility = noItemCount ? android.view.View.GONE : android.view.View.VISIBLE;
                }

                if ((dirtyFlags & 0x31000L) != 0) {
                    LiveData<java.lang.String> StatusText = null;
                    if (viewModel != null) {
                        StatusText = viewModel.getInfoText();
                    }
                    updateLiveDataRegistration(12, StatusText);
                    if (StatusText != null) {
                        statusText = StatusText.getValue();
                    }
                }

                if ((dirtyFlags & 0x32000L) != 0) {
                    LiveData<java.lang.Integer> DiscountVisible = null;
                    if (viewModel != null) {
                        DiscountVisible = viewModel.getDiscountVisible();
                    }
                    updateLiveDataRegistration(13, DiscountVisible);
                    // This visibility applies to labelThird, which also takes its text from slot 3
                    // and its colour and bold style from slot 9.
                    discountVisibility = ViewDataBinding.safeUnbox(DiscountVisible != null ? DiscountVisible.getValue() : null);
                }

                if ((dirtyFlags & 0x34000L) != 0) {
                    LiveData<java.lang.CharSequence> SummaryText = null;
                    if (viewModel != null) {
                        SummaryText = viewModel.getOrderButtonTextLiveData();
                    }
                    updateLiveDataRegistration(14, SummaryText);
                    if (SummaryText != null) {
                        summaryText = SummaryText.getValue();
                    }
                }

                if ((dirtyFlags & 0x38000L) != 0) {
                    LiveData<java.lang.String> SiteText = null;
                    if (viewModel != null) {
                        SiteText = viewModel.getSiteTextLiveData();
                    }
                    updateLiveDataRegistration(15, SiteText);
                    if (SiteText != null) {
                        siteText = SiteText.getValue();
                    }
                    // As with the title, only null hides labelFifth; an empty string leaves it
                    // visible.
                    boolean noSiteText = siteText == null;
                    if ((dirtyFlags & 0x38000L) != 0) {
                        if(noSiteText) {
                                dirtyFlags |= 0x20000000L;
                        }
                        else {
                                dirtyFlags |= 0x10000000L;
                        }
                    }
                    siteVisibility = noSiteText ? android.view.View.GONE : android.view.View.VISIBLE;
                }
        }
        // Listeners are attached only on a full rebind, not when the model changes. This is enough
        // because onClick reads orderSummary at click time.
        if ((dirtyFlags & 0x20000L) != 0) {
            this.submit.setOnClickListener(this.clickCallback6);
            this.layoutTop.setOnClickListener(this.clickCallback1);
            this.layoutMiddle.setOnClickListener(this.clickCallback2);
            this.layoutBottom.setOnClickListener(this.clickCallback4);
            this.layoutFooter.setOnClickListener(this.clickCallback3);
            // logo (id 7) and labelFourth (id 8) lead to the same toggle in onClick.
            this.logo.setOnClickListener(this.clickCallback7);
            this.footerLayout.setOnClickListener(this.clickCallback5);
            this.labelFourth.setOnClickListener(this.clickCallback8);
        }
        // summaryText may be null, which clears the button's text.
        if ((dirtyFlags & 0x34000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.submit, summaryText);
        }
        if ((dirtyFlags & 0x30040L) != 0) {
            this.layoutTop.setVisibility(timeVisibility);
        }
        // The divider shares the pre-pay row's visibility, so the two appear and disappear
        // together.
        if ((dirtyFlags & 0x30100L) != 0) {
            this.layoutMiddle.setVisibility(prePayVisibility);
            this.dividerView.setVisibility(prePayVisibility);
        }
        if ((dirtyFlags & 0x30080L) != 0) {
            // iconFirst and labelSeventh share one visibility, derived from whether titleText is
            // null.
            this.iconFirst.setVisibility(titleVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelSeventh, titleText);
            this.labelSeventh.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 0x30001L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.logo, logoDrawable);
        }
        if ((dirtyFlags & 0x30400L) != 0) {
            this.logo.setVisibility(offsetVisibility);
            this.labelFourth.setVisibility(offsetVisibility);
        }
        if ((dirtyFlags & 0x30010L) != 0) {
            // image tint lists need API 21
            if(ViewDataBinding.getBuildSdkInt()>=21) {

                this.logo.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(logoTint));
            }

            // The text colour is applied on every API level; only the logo tint is gated by the
            // SDK check.
            this.labelFourth.setTextColor(fourthLabelColor);
        }
        // labelThird is written by three blocks: colour and bold here from slot 9, then text from
        // slot 3 and visibility from slot 13 below.
        if ((dirtyFlags & 0x30200L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconSeventh, seventhIconDrawable);
            this.labelThird.setTextColor(thirdLabelColor);
            // setBold receives the boxed Boolean, which is null when there is no model or no
            // value.
            MarkdownBindings.setBold(this.labelThird, paymentVisible);
        }
        if ((dirtyFlags & 0x30020L) != 0) {
            // bindings[0] is the layout root, so slot 5 can hide the whole summary.
            this.mainLayout.setVisibility(timeCountVisibility);
        }
        if ((dirtyFlags & 0x30002L) != 0) {
            // footerLayout follows slot 1, which reads getItemCountLiveData.
            this.footerLayout.setVisibility(prePayPaymentVisibility);
        }
        if ((dirtyFlags & 0x30800L) != 0) {
            this.labelFirst.setVisibility(itemCountVisibility);
        }
        if ((dirtyFlags & 0x30004L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelSecond, paymentText);
        }
        if ((dirtyFlags & 0x30008L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelThird, paymentLabel);
        }
        if ((dirtyFlags & 0x32000L) != 0) {
            // When slot 13 and slot 3 change in the same pass, the visibility is set after the
            // text.
            this.labelThird.setVisibility(discountVisibility);
        }
        if ((dirtyFlags & 0x38000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelFifth, siteText);
            this.labelFifth.setVisibility(siteVisibility);
        }
        if ((dirtyFlags & 0x31000L) != 0) {
            // statusText may be null, which clears labelSixth.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelSixth, statusText);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // Each case number is the id given to a ClickHandler in the constructor: 1 layoutTop, 2
        // layoutMiddle, 3 layoutFooter, 4 layoutBottom, 5 footerLayout, 6 submit, 7 logo, 8
        // labelFourth. Because orderSummary is read when the click happens, clicks do nothing
        // before a model is set or after it is set to null. Unknown ids are ignored.
        switch(sourceId) {
            case 1: {
                OrderSummaryViewModel value = orderSummary;
                if(value != null) {
                    value.onOrderTimeClicked();
                }
                break;
            }
            case 2: {
                OrderSummaryViewModel value = orderSummary;
                if(value != null) {
                    value.onPaymentMethodClicked();
                }
                break;
            }
            case 3: {
                OrderSummaryViewModel value = orderSummary;
                if(value != null) {
                    value.onChangeSiteClicked();
                }
                break;
            }
            case 4: {
                OrderSummaryViewModel value = orderSummary;
                if(value != null) {
                    value.onPrePayInfoClicked();
                }
                break;
            }
            case 5: {
                OrderSummaryViewModel value = orderSummary;
                if(value != null) {
                    value.navigateToMenu();
                }
                break;
            }
            case 6: {
                OrderSummaryViewModel value = orderSummary;
                if(value != null) {
                    value.checkout();
                }
                break;
            }
            // Cases 7 and 8 call the same method, so the logo and labelFourth act as one toggle.
            case 7: {
                OrderSummaryViewModel value = orderSummary;
                if(value != null) {
                    value.togglePaymentExpanded();
                }
                break;
            }
            case 8: {
                OrderSummaryViewModel value = orderSummary;
                if(value != null) {
                    value.togglePaymentExpanded();
                }
                break;
            }
        }
    }
}
