/*
 * Binds a FormNpsPage to a form layout of fourteen view slots. setForm stores the page and sets a
 * dirty bit. executeBindings then reads the page once and derives texts, the checkbox's initial
 * state and visibilities from its optional checkbox, comment and slider and its required flag. All
 * of these are written to the views in one block. No field is observed, so the views refresh only
 * when a form is set again or everything is invalidated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.bp.bpmenz.models.FormNpsPage;
import com.bp.bpmenz.models.NpsCheckbox;
import com.bp.bpmenz.models.NpsComment;
import com.bp.bpmenz.models.NpsSlider;

import app.res.ResourceIds;
import app.res.StringIds2;

public class NpsFormBinding2 extends NpsFormBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdToIndex;
    static {
        // The layout has no includes, so mapBindings receives null here.
        includedLayouts = null;
        // Only the animation view and the icon view are looked up by id, in slots 12 and 13.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(ResourceIds.animationView, 12);
        viewIdToIndex.put(ResourceIds.iconView, 13);
    }
    
    @NonNull
    private final ScrollView scrollView;
    @NonNull
    private final LinearLayout contentLayout;

    /**
     * Bit 0x1 marks a new form and bit 0x2 a full invalidation, and executeBindings acts when
     * either bit is set.
     */
    private long dirtyFlags = -1;
    public NpsFormBinding2(DataBindingComponent bindingComponent, @NonNull View root)   {
        // Fourteen slots cover the twelve base-class views plus the root scroll view and the
        // content layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14
                , includedLayouts, viewIdToIndex));
    }
    private NpsFormBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings)    {
        // Passes zero observed local fields, because the form object is read during binding but
        // never watched for changes. The slot order must match the base class constructor's
        // parameter order.
        super(bindingComponent, root, 0
                , (Button) bindings[10]
                , (AppCompatCheckBox) bindings[7]
                , (EditText) bindings[9]
                , (ImageView) bindings[13]
                , (LottieAnimationView) bindings[12]
                , (LinearLayout) bindings[8]
                , (AppCompatSeekBar) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[11]
        );
        this.submitButton.setTag(null);
        this.optInCheckBox.setTag(null);
        this.answerInput.setTag(null);
        this.container.setTag(null);
        // Slots 0 and 4 are views the base class has no field for, so they are kept here. Slot 4
        // receives the slider visibility.
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.contentLayout = (LinearLayout) bindings[4];
        this.contentLayout.setTag(null);
        this.ratingSeekBar.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.scoreText.setTag(null);
        this.minLabelText.setTag(null);
        this.maxLabelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Assigning 2 drops a pending 0x1, but both values match the 0x3 mask, so the next pass
     * rewrites every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }
    /**
     * Nothing is observed, so no field change can mark this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * Variable id 25 is the form. Any other id returns false, telling the caller that this binding
     * holds no such variable.
     */
    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (25 == variableId) {
            setForm((FormNpsPage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    /**
     * The field is assigned before the bit is set, so a pass that picks up the bit reads the new
     * page. notifyPropertyChanged(25) reports the change to this binding's own property listeners.
     */
    @Override
    public void setForm(FormNpsPage form) {
        this.form = form;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected void executeBindings()   {
        // The flags are copied and cleared under the lock, so a setForm arriving mid-pass sets a
        // fresh bit and gets its own rebind.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
            // The page is read once into a local, so every view in this pass is fed from the same
            // page.
            FormNpsPage formPage = form;
            String formPageSkippedText = null;
            boolean isCheckboxDefaultChecked = false;
            String formPageCheckboxContent = null;
            String sliderMinLabel = null;
            String formPageCommentPlaceholder = null;
            String formPageContinueText = null;
            String formPageText = null;
            String sliderMaxLabel = null;
            int sliderVisibility = 0;
            int skipVisibility = 0;
            int commentVisibility = 0;
            int checkboxVisibility = 0;

            // When neither bit is set, the values keep their defaults, but the writes below use
            // the same mask, so those defaults never reach a view.
            if ((dirtyFlags & 0x3L) != 0) {
                        NpsCheckbox formPageCheckbox = null;
                        NpsComment formPageComment = null;
                        NpsSlider formPageSlider = null;
                        boolean formPageRequired = false;

                        // With a null form every part stays null and required stays false. That
                        // hides the checkbox, comment and slider and shows the skip text.
                        if (formPage != null) {
                            formPageText = formPage.getDescription();
                            formPageCheckbox = formPage.getCheckbox();
                            formPageComment = formPage.getComment();
                            formPageSlider = formPage.getSlider();
                            formPageSkippedText = formPage.getSkipText();
                            formPageContinueText = formPage.getContinueText();
                            formPageRequired = formPage.getRequired();
                        }

                        if (formPageCheckbox != null) {
                            formPageCheckboxContent = formPageCheckbox.getTitleValue();
                            isCheckboxDefaultChecked = formPageCheckbox.isCheckedByDefault();
                        }

                        // Each optional part is shown exactly when the page supplies it, and the
                        // skip text shows only when the page is not required.
                        boolean isCheckboxShown = formPageCheckbox != null;
                        boolean isCommentShown = formPageComment != null;
                        boolean isSliderShown = formPageSlider != null;
                        boolean isNotRequired = !formPageRequired;
                    if((dirtyFlags & 0x3L) != 0) {
                        if(isCheckboxShown) {
                            dirtyFlags |= 0x80L;
                        }
                        else {
                            dirtyFlags |= 0x40L;
                        }
                    }
                    if((dirtyFlags & 0x3L) != 0) {
                        if(isCommentShown) {
                            dirtyFlags |= 0x20L;
                        }
                        else {
                            dirtyFlags |= 0x10L;
                        }
                    }
                    if((dirtyFlags & 0x3L) != 0) {
                        if(isSliderShown) {
                            dirtyFlags |= 0x200L;
                        }
                        else {
                            dirtyFlags |= 0x100L;
                        }
                    }
                    if((dirtyFlags & 0x3L) != 0) {
                        if(isNotRequired) {
                            dirtyFlags |= 0x8L;
                        }
                        else {
                            dirtyFlags |= 0x4L;
                        }
                    }
                        // Without a comment section the input's hint is set to null.
                        formPageCommentPlaceholder = formPageComment != null ? formPageComment.getPlaceholder() : null;

                        // Without a slider, both values stay 0 and both texts stay null, yet the
                        // labels below are still formatted from them.
                        int sliderMinValue = 0;
                        String sliderMinText = null;
                        int sliderMaxValue = 0;
                        String sliderMaxText = null;
                        if (formPageSlider != null) {
                            sliderMinValue = formPageSlider.getMinValue();
                            sliderMinText = formPageSlider.getMinText();
                            sliderMaxValue = formPageSlider.getMaxValue();
                            sliderMaxText = formPageSlider.getMaxText();
                        }

                        checkboxVisibility = isCheckboxShown ? View.VISIBLE : View.GONE;
                        commentVisibility = isCommentShown ? View.VISIBLE : View.GONE;
                        sliderVisibility = isSliderShown ? View.VISIBLE : View.GONE;
                        // Example: a required page with a slider but no checkbox or comment gives
                        // the slider VISIBLE, the checkbox and comment GONE, and the skip text
                        // GONE.
                        skipVisibility = isNotRequired ? View.VISIBLE : View.GONE;
                    // slider end labels: value and text through the same format resource
                    sliderMinLabel = this.scoreText.getResources().getString(StringIds2.sliderValueLabel, Integer.valueOf(sliderMinValue), sliderMinText);
                    // The max label is formatted through subtitleText's resources and the min
                    // label through scoreText's. Both use the same arguments, the value first and
                    // then the text.
                    sliderMaxLabel = this.subtitleText.getResources().getString(StringIds2.sliderValueLabel, Integer.valueOf(sliderMaxValue), sliderMaxText);

            }
        // The slider visibility is applied to the content layout, the seek bar and minLabelText.
        // The computed max label goes into subtitleText and the min label into scoreText.
        if ((dirtyFlags & 0x3L) != 0) {
                TextViewBindingAdapter.setText(this.submitButton, formPageContinueText);
                // The checked state comes from the page default on every pass, so setting a form
                // again puts the checkbox back to that default.
                CompoundButtonBindingAdapter.setChecked(this.optInCheckBox, isCheckboxDefaultChecked);
                TextViewBindingAdapter.setText(this.optInCheckBox, formPageCheckboxContent);
                this.optInCheckBox.setVisibility(checkboxVisibility);
                this.answerInput.setHint(formPageCommentPlaceholder);
                this.container.setVisibility(commentVisibility);
                this.contentLayout.setVisibility(sliderVisibility);
                this.ratingSeekBar.setVisibility(sliderVisibility);
                TextViewBindingAdapter.setText(this.titleText, formPageText);
                TextViewBindingAdapter.setText(this.subtitleText, sliderMaxLabel);
                TextViewBindingAdapter.setText(this.scoreText, sliderMinLabel);
                this.minLabelText.setVisibility(sliderVisibility);
                // maxLabelText carries the skip text and is hidden when the page is required.
                TextViewBindingAdapter.setText(this.maxLabelText, formPageSkippedText);
                this.maxLabelText.setVisibility(skipVisibility);
            }
    }
    /**
     * There are no included bindings, so only this binding's own flags count.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
