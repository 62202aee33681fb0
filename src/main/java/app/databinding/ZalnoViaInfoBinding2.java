/*
 * Binds an info step of a promotion flow. Three setters store an action, a promotion view model
 * and step attributes, each setting its own dirty bit, and executeBindings refreshes only the
 * views whose inputs changed. The action drives the button's label and visibility, and the step
 * attributes drive the icon image and description text. The promotion is never read during
 * binding, only when the description is tapped. The click listener is attached on the full rebind,
 * and onClick opens the terms-and-conditions link through the promotion.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.MarkdownBindings;
import callback.ClickHandler;

import com.bp.bpmenz.models.zalnovia.Action;
import com.bp.bpmenz.models.zalnovia.ZalnoViaAttributes;
import com.bp.bpmenz.promotions.zalnovia.ZalnoViaViewModel;

public class ZalnoViaInfoBinding2 extends ZalnoViaStepBinding3 implements ClickHandler.Listener {
  private static final ViewDataBinding.IncludedLayouts includes = null;
  /**
   * Null because no view is looked up by ID; the four slots are the scroll view root, icon, button
   * and description.
   */
  private static final SparseIntArray viewsWithIds = null;
  /**
   * Created once in the constructor around this binding with id 1, and attached in
   * executeBindings.
   */
  private final android.view.View.OnClickListener callback;
  private long dirtyFlags = -1;
  // views
  @NonNull
  private final ScrollView scrollView;
  public ZalnoViaInfoBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 slots: scrollView at 0, iconImage at 1, actionButton at 2 and descriptionText at 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
  }
  private ZalnoViaInfoBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings
      ) {
    super(bindingComponent, root, 0
      , (android.widget.Button) bindings[2]
      , (android.widget.ImageView) bindings[1]
      , (android.widget.TextView) bindings[3]
      );
    this.actionButton.setTag(null);
    this.iconImage.setTag(null);
    this.scrollView = (ScrollView) bindings[0];
    this.scrollView.setTag(null);
    this.descriptionText.setTag(null);
    setRootTag(root);
    // listeners
    callback = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is the full-rebind bit; it alone satisfies both the 0x9 and 0xc masks and is the
        // only bit that attaches the click listener.
        dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids 2, 45 and 5 select action, promotion and step attributes; any other id returns false.
    if (2 == variableId) {
      setAction((Action) variable);
    }
    else if (45 == variableId) {
      setPromotion((ZalnoViaViewModel) variable);
    }
    else if (5 == variableId) {
      setStepAttributes((ZalnoViaAttributes.InfoStepAttributes) variable);
    }
    else {
      variableSet = false;
    }
        return variableSet;
  }

  @Override
  public void setAction(@Nullable Action Action) {
    this.action = Action;
    synchronized(this) {
      // Bit 0x1: the action changed; it feeds the 0x9 mask.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }
  @Override
  public void setStepAttributes(@Nullable ZalnoViaAttributes.InfoStepAttributes InfoStepAttributes) {
    this.stepAttributes = InfoStepAttributes;
    synchronized(this) {
      // Bit 0x4: the step attributes changed; it feeds the 0xc mask.
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }
  @Override
  public void setPromotion(@Nullable ZalnoViaViewModel ZalnoViaViewModel) {
    this.promotion = ZalnoViaViewModel;
    synchronized(this) {
      // Bit 0x2 is in none of the masks, so a new promotion causes no view update; onClick reads
      // the field when tapped.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(45);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under the lock so a setter that runs mid-pass sets its bit again and
    // schedules another pass.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    int actionVisibility = 0;
    java.lang.String actionGetLabel = null;
    com.bp.bpmenz.models.zalnovia.ActionAttributes actionGetAttributes = null;
    com.bp.bpmenz.models.zalnovia.ZalnoViaAttributes.InfoStepAttributes.TermsAndConditions stepAttributesGetTermsConditions = null;
    java.lang.String stepAttributesGetImage = null;
    boolean actionNotNull = false;
    java.lang.String stepAttributesGetTermsConditionsGetText = null;
    com.bp.bpmenz.models.zalnovia.Action action = this.action;
    com.bp.bpmenz.models.zalnovia.ZalnoViaAttributes.InfoStepAttributes stepAttributes = this.stepAttributes;

    // For example, setAction alone gives flags 0x1: 0x1 & 0x9 is non-zero but 0x1 & 0xc is zero,
    // so only the button is rebound.
    if ((dirtyFlags & 0x9L) != 0) {

        if (action != null) {
            // read action.getAttributes()
            actionGetAttributes = action.getAttributes();
        }

        actionNotNull = (action) != (null);
        if((dirtyFlags & 0x9L) != 0) {
            if(actionNotNull) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
        // An action with null attributes gets a null label but stays visible.
        if (actionGetAttributes != null) {
            // read action.getAttributes().getLabel()
            actionGetLabel = actionGetAttributes.getLabel();
        }
        // the button is visible only when an action is set
        if(actionNotNull) {
            // 0 and 4 are View.VISIBLE and View.INVISIBLE, so a null action hides the button while
            // keeping its space in the layout.
            actionVisibility = 0;
        }
        else {
            actionVisibility = 4;
        }
    }
    // 0xc covers a stepAttributes change (0x4) or a full rebind (0x8).
    if ((dirtyFlags & 0xcL) != 0) {

            if (stepAttributes != null) {
                // read stepAttributes.getTermsConditions()
                stepAttributesGetTermsConditions = stepAttributes.getTermsConditions();
                // read stepAttributes.getImage()
                stepAttributesGetImage = stepAttributes.getImage();
            }


            // Without terms and conditions, the description is set to null text.
            if (stepAttributesGetTermsConditions != null) {
                // read stepAttributes.getTermsConditions().getText()
                stepAttributesGetTermsConditionsGetText = stepAttributesGetTermsConditions.getText();
            }
    }
    if ((dirtyFlags & 0x9L) != 0) {

        TextViewBindingAdapter.setText(this.actionButton, actionGetLabel);
        this.actionButton.setVisibility(actionVisibility);
    }
    if ((dirtyFlags & 0xcL) != 0) {

        MarkdownBindings.loadImage(this.iconImage, stepAttributesGetImage);
        TextViewBindingAdapter.setText(this.descriptionText, stepAttributesGetTermsConditionsGetText);
    }
    // Only the full rebind sets the listener, so later setter calls never reattach it.
    if ((dirtyFlags & 0x8L) != 0) {

        this.descriptionText.setOnClickListener(callback);
    }
  }
  // callback impls
  @Override
  public final void onClick(int callbackArg_0, android.view.View callbackArg_1) {
    // localize variables for thread safety
    // promotion
    com.bp.bpmenz.promotions.zalnovia.ZalnoViaViewModel promotion = this.promotion;
    // stepAttributes
    com.bp.bpmenz.models.zalnovia.ZalnoViaAttributes.InfoStepAttributes stepAttributes = this.stepAttributes;
    // stepAttributes.getTermsConditions()
    com.bp.bpmenz.models.zalnovia.ZalnoViaAttributes.InfoStepAttributes.TermsAndConditions stepAttributesGetTermsConditions = null;
    // promotion != null
    boolean promotionJavaLangObjectNull = false;
    // stepAttributes != null
    boolean stepAttributesJavaLangObjectNull = false;
    // stepAttributes.getTermsConditions() != null
    boolean stepAttributesTermsConditionsJavaLangObjectNull = false;
    // stepAttributes.getTermsConditions().getLink()
    java.lang.String stepAttributesTermsConditionsLink = null;



    // Reads the fields into locals once, then opens the link only when promotion, step attributes
    // and their terms are all non-null; otherwise the tap does nothing.
    promotionJavaLangObjectNull = (promotion) != (null);
    stepAttributesJavaLangObjectNull = (stepAttributes) != (null);
    if (promotionJavaLangObjectNull && stepAttributesJavaLangObjectNull) {


        stepAttributesGetTermsConditions = stepAttributes.getTermsConditions();

        stepAttributesTermsConditionsJavaLangObjectNull = (stepAttributesGetTermsConditions) != (null);
        if (stepAttributesTermsConditionsJavaLangObjectNull) {


            stepAttributesTermsConditionsLink = stepAttributesGetTermsConditions.getLink();

            promotion.openUrl(stepAttributesTermsConditionsLink);
        }
    }
  }
}
