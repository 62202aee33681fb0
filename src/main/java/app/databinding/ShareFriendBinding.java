/*
 * Concrete binding that fills the GiftShareBinding fields from a six-slot view array and ties them
 * to a ShareViewModel stored as shareHandler. Setting the handler marks dirty bit 0x1 and requests
 * a rebind; executeBindings then copies the handler's code into messageText. A full invalidation,
 * bit 0x2, also wires the share button's click listener and centers the action bar title. A click
 * calls share on whichever handler is set at that moment.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bp.bpmenz.common.views.WorkaroundConstraintLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import app.res.AppResourceIds;

public class ShareFriendBinding extends GiftShareBinding implements ClickHandler.Listener {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // These ids map to slots 4 and 5. Slot 0 is the root WorkaroundConstraintLayout, and slots 1
    // to 3 go to the superclass with no entry here.
    sViewsWithIds.put(AppResourceIds.ResourceIds.share_title, 4);
    sViewsWithIds.put(AppResourceIds.ResourceIds.share_subtitle, 5);
  }

  @NonNull
  private final WorkaroundConstraintLayout mRootLayout;
  private final View.OnClickListener mClickListener;
  // dirty flags: 0x1 shareHandler, 0x2 all bindings
  private long mDirtyFlags = -1L;

  public ShareFriendBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ShareFriendBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (com.bp.bpmenz.common.views.ActionBarView) bindings[1]
        );
    this.shareButton.setTag(null);
    this.mRootLayout = (com.bp.bpmenz.common.views.WorkaroundConstraintLayout) bindings[0];
    this.mRootLayout.setTag(null);
    this.messageText.setTag(null);
    this.actionBar.setTag(null);
    setRootTag(root);
    mClickListener = new ClickHandler(this, 1);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    // Replacing the flags with 0x2 drives every branch in executeBindings, since 0x2 also falls
    // inside the 0x3 mask.
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (45 == variableId) {
      setShareHandler((com.bp.bpmenz.quavoro.gift.friend.share.ShareViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setShareHandler(com.bp.bpmenz.quavoro.gift.friend.share.ShareViewModel shareHandler) {
    this.shareHandler = shareHandler;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(45);
    super.requestRebind();
  }

  @Override
  public final void onClick(int position, View view) {
    com.bp.bpmenz.quavoro.gift.friend.share.ShareViewModel shareHandler = this.shareHandler;
    boolean shareHandlerJavaLangObjectNull = false;

    // The handler is read at click time, not at bind time, and a click with no handler set is
    // ignored.
    shareHandlerJavaLangObjectNull = (shareHandler) != (null);
    if (shareHandlerJavaLangObjectNull) {
      shareHandler.share();
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String shareHandlerGetCode = null;
    com.bp.bpmenz.quavoro.gift.friend.share.ShareViewModel shareHandler = this.shareHandler;

    // Mask 0x3 reads the code on either a handler change or a full pass; a null handler leaves the
    // text null.
    if ((dirtyFlags & 0x3L) != 0) {
        if (shareHandler != null) {
            shareHandlerGetCode = shareHandler.getCode();
        }
    }
    // The listener and centered title are applied only on a full pass. Setting the handler later
    // (flags 0x1) updates just the message text.
    if ((dirtyFlags & 0x2L) != 0) {
        this.shareButton.setOnClickListener(mClickListener);
        com.bp.bpmenz.common.views.ActionBarView.applyCenterTitle(this.actionBar, true);
    }
    if ((dirtyFlags & 0x3L) != 0) {
        TextViewBindingAdapter.setText(this.messageText, shareHandlerGetCode);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }
}
