/*
 * Binds a finish screen: two buttons whose clicks are forwarded to the finish view model, and two
 * text views that show the finish page title and the finish message. Setting the model (variable
 * 45) sets bit 0x1, and invalidateAll sets 0x2. executeBindings reads the model's texts when
 * either bit is set and attaches the click listeners only on 0x2. Each ClickHandler carries a
 * source id back into onClick, which picks the model method to call at click time.
 */
package app.databinding;

import android.view.View;

import callback.ClickHandler;
import app.res.ResourceIds;

public class ThankYouFinishBinding extends FinishBinding implements ClickHandler.Listener {
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
  private static final android.util.SparseIntArray viewIds;
  static {
    includes = null;
    viewIds = new android.util.SparseIntArray();
    // Only the image button is mapped by id. The other slots are filled from the layout's binding
    // tags.
    viewIds.put(ResourceIds.image_button, 5);
  }
  // views
  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  @androidx.annotation.NonNull
  private final android.widget.TextView titleText2;
  // listeners
  private final android.view.View.OnClickListener firstClickListener;
  /**
   * The listeners are created once in the constructor and reused on every rebind.
   */
  private final android.view.View.OnClickListener secondClickListener;

  public ThankYouFinishBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIds));
  }
  private ThankYouFinishBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageButton) bindings[5]
        , (android.widget.Button) bindings[4]
        , (android.widget.Button) bindings[3]
        , (android.widget.TextView) bindings[1]
        );
    // Clearing the tags stops these views from being mapped again as binding-tagged views.
    this.doneButton.setTag(null);
    this.shareButton.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleText2 = (android.widget.TextView) bindings[2];
    this.titleText2.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    // listeners
    this.firstClickListener = new ClickHandler(this, 2);
    this.secondClickListener = new ClickHandler(this, 1);
    // Runs after the listeners are assigned so the first pass has non-null listeners to attach.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The full-invalidate bit. It is the only bit that reattaches the listeners.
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
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 45 is handled. Other ids return false.
    if (45 == variableId) {
      setFinishModel((com.bp.bpmenz.quavoro.finish.TYCFinishViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setFinishModel(@androidx.annotation.Nullable com.bp.bpmenz.quavoro.finish.TYCFinishViewModel FinishModel) {
    this.finishModel = FinishModel;
    synchronized(this) {
        // Marks only the text bit. The listeners need no refresh because onClick reads the current
        // model each time.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(45);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void onClick(int sourceId , android.view.View callbackArg_0) {
    // The source id is the number given to each ClickHandler in the constructor.
    switch(sourceId) {
      case 1: {
        // finishModel != null
        boolean finishModelJavaLangObjectNull = false;
        // finishModel
        com.bp.bpmenz.quavoro.finish.TYCFinishViewModel finishModel = this.finishModel;


        finishModelJavaLangObjectNull = (finishModel) != (null);
        // With no model set, the click does nothing.
        if (finishModelJavaLangObjectNull) {




          finishModel.showGiftChoice();
        }
        break;
      }
      case 2: {
        // finishModel != null
        boolean finishModelJavaLangObjectNull = false;
        // finishModel
        com.bp.bpmenz.quavoro.finish.TYCFinishViewModel finishModel = this.finishModel;


        finishModelJavaLangObjectNull = (finishModel) != (null);
        // The same guard applies here: a null model ignores the click.
        if (finishModelJavaLangObjectNull) {




          finishModel.enjoyClicked();
        }
        break;
      }
    }
  }

  @Override
  protected void executeBindings() {
    // Copies and clears the flags under the lock so changes made during this pass set bits for the
    // next one.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.CharSequence finishModelFinishPageTitle = null;
    com.bp.bpmenz.models.quavoro.CalnoLorPage.FinishFormPage finishModelFinishPage = null;
    android.text.SpannedString finishModelFinishMessage = null;
    com.bp.bpmenz.quavoro.finish.TYCFinishViewModel finishModel = this.finishModel;

    // 0x3 covers either bit. After setFinishModel the flags hold 0x1, so 0x1 & 0x3 reads the
    // texts, while 0x1 & 0x2 = 0 skips the listeners.
    if ((dirtyFlags & 0x3L) != 0) {



        // A null model leaves both values null, which clears the two text views.
        if (finishModel != null) {
          // read finishModel.finishMessage
          finishModelFinishMessage = finishModel.getFinishMessage();
          // read finishModel.finishPage
          finishModelFinishPage = finishModel.getFinishPage();
        }


        // A null page leaves the title null.
        if (finishModelFinishPage != null) {
          // read finishModel.finishPage.title
          finishModelFinishPageTitle = finishModelFinishPage.getTitle();
        }
    }
    // Listeners are attached only on a full invalidate, as in the first pass after construction.
    if ((dirtyFlags & 0x2L) != 0) {

      this.doneButton.setOnClickListener(firstClickListener);
      this.shareButton.setOnClickListener(secondClickListener);
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // The texts are written on the same bits they were read on, so a null model clears both
      // views.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText2, finishModelFinishMessage);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, finishModelFinishPageTitle);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
