/*
 * Binds two nullable Boolean variables, logged-in and offline, to the visibility of an account
 * screen's button, frame layout and scroll view, and drives an included offline item binding.
 * Setters store the value, set a bit in mDirtyFlags under the object lock and request a rebind.
 * executeBindings later takes and clears those bits, and updates only the views whose inputs
 * changed. The bit layout is 0x1 for a change in the included binding, 0x2 for logged-in, 0x4 for
 * offline and 0x8 for a full invalidate. setVisible and setEnabled are adapters onto setOffline
 * and setLoggedIn.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import res.LayoutIds;
import app.res.ResourceIds;

public class AccountScreenBinding extends ActionBarLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDES;

  @Nullable
  private static final SparseIntArray VIEWS_WITH_IDS;

  static {
    // Eleven binding slots; slot 3, the frame layout, hosts the included "offline" layout, whose
    // binding lands in slot 4.
    INCLUDES = new ViewDataBinding.IncludedLayouts(11);
    INCLUDES.setIncludes(3, new String[] {"offline"}, new int[] {4}, new int[] {LayoutIds.offline});
    // Views found by resource id go into slots 5 to 10, matching the casts in the private
    // constructor.
    VIEWS_WITH_IDS = new SparseIntArray();
    VIEWS_WITH_IDS.put(ResourceIds.accountImage, 5);
    VIEWS_WITH_IDS.put(ResourceIds.actionBar, 6);
    VIEWS_WITH_IDS.put(ResourceIds.accountTitle, 7);
    VIEWS_WITH_IDS.put(ResourceIds.accountSubtitle, 8);
    VIEWS_WITH_IDS.put(ResourceIds.accountMessage, 9);
    VIEWS_WITH_IDS.put(ResourceIds.accountFooter, 10);
  }

  /**
   * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x8. Bits
   * 0x10 to 0x800 are only ever set on the local copy in executeBindings.
   */
  private long mDirtyFlags = -1L;
  private Boolean mLoggedIn;
  private Boolean mOffline;

  // views
  @NonNull
  private final RelativeLayout relativeLayout;

  @NonNull
  private final ScrollView scrollView;

  public AccountScreenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, INCLUDES, VIEWS_WITH_IDS));
  }

  private AccountScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the number of observed fields, the included offline item, watched as local field 0
    // in onFieldChange.
    super(bindingComponent, root, 1, (android.widget.Button) bindings[2],
        (android.widget.ImageView) bindings[5], (android.widget.FrameLayout) bindings[3],
        (OfflineItemBinding) bindings[4],
        (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[7],
        (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[10],
        (com.bp.bpmenz.common.views.ActionBarView) bindings[6]);
    // Tags are cleared once mapBindings has placed each view in its slot.
    this.button.setTag(null);
    this.frameLayout.setTag(null);
    this.relativeLayout = (android.widget.RelativeLayout) bindings[0];
    this.relativeLayout.setTag(null);
    this.scrollView = (android.widget.ScrollView) bindings[1];
    this.scrollView.setTag(null);
    setContainedBinding(this.offlineItem);
    setRootTag(root);
    // Leaves only the full-invalidate bit set, so the first pass updates every view.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and reset under the lock, so a setter that runs during binding marks new work for
    // the next pass instead of being lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean loggedIn = mLoggedIn;
    java.lang.Boolean offline = mOffline;
    boolean notLoggedIn = false;
    boolean offlineBoolean1 = false;
    int DViewVISIBLOfflineBooleanTrueViewGONE = 0;
    int scrollViewViewVISIBLEOfflineBooleanTrueViewGONE = 0;
    // 0xe covers logged-in, offline and full invalidate; for example, after setOffline(true) the
    // flags are 0x4, offline reads true, and the 0x20, 0x200 and 0x800 branch bits are set.
    if ((dirtyFlags & 0xeL) != 0) {

      // read safeUnbox(Offline)
      offlineBoolean1 = androidx.databinding.ViewDataBinding.safeUnbox(offline);
      // 0xc is offline or full invalidate only; these branch bits record which side was taken and
      // are tested again only for 0x800.
      if ((dirtyFlags & 0xcL) != 0) {
        if (offlineBoolean1) {
          dirtyFlags |= 0x20L;
          dirtyFlags |= 0x200L;
        } else {
          dirtyFlags |= 0x10L;
          dirtyFlags |= 0x100L;
        }
      }
      if ((dirtyFlags & 0xeL) != 0) {
        if (offlineBoolean1) {
          dirtyFlags |= 0x800L;
        } else {
          dirtyFlags |= 0x400L;
        }
      }
      // read (safeUnbox(Offline)) ? View.VISIBLE : View.GONE
      DViewVISIBLOfflineBooleanTrueViewGONE =
          ((offlineBoolean1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
      // read (!safeUnbox(Offline)) ? View.VISIBLE : View.GONE
      scrollViewViewVISIBLEOfflineBooleanTrueViewGONE =
          ((!offlineBoolean1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // 0x800 is set only when offline is true, so when offline is false or null, logged-in is never
    // read and notLoggedIn stays false.
    if ((dirtyFlags & 0x800L) != 0) {

      // read !safeUnbox(LoggedIn)
      notLoggedIn = !androidx.databinding.ViewDataBinding.safeUnbox(loggedIn);
    }
    if ((dirtyFlags & 0xeL) != 0) {

      // Visible only when offline and not logged in; a null logged-in unboxes to false, which
      // counts as not logged in.
      this.button.setVisibility(((notLoggedIn) && (offlineBoolean1)) ? (android.view.View.VISIBLE)
          : (android.view.View.GONE));
    }
    // A change to logged-in alone (0x2) skips this block, so the frame and scroll view keep their
    // last visibility.
    if ((dirtyFlags & 0xcL) != 0) {

      this.frameLayout.setVisibility(DViewVISIBLOfflineBooleanTrueViewGONE);
      this.scrollView.setVisibility(scrollViewViewVISIBLEOfflineBooleanTrueViewGONE);
    }
    // The included binding runs its own pending work on every pass, whatever the dirty bits are.
    androidx.databinding.ViewDataBinding.executeBindingsOn(this.offlineItem);
  }

  @Override
  public boolean hasPendingBindings() {
    // Pending if this binding has dirty bits or the included binding still has work.
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (offlineItem.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs; the dropped bits are covered because 0x8 falls inside both the
      // 0xe and 0xc masks.
      mDirtyFlags = 0x8L;
    }
    offlineItem.invalidateAll();
    requestRebind();
  }

  @Override
  @SuppressWarnings("unchecked")
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onOfflineChanged((OfflineItemBinding) object, fieldId);
    }
    return false;
  }

  private boolean onOfflineChanged(
      OfflineItemBinding Offline, int fieldId) {
    // Only field id 0 marks the binding dirty; 0x1 lies outside 0xe and 0xc, so it changes no view
    // here and only makes hasPendingBindings report true.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // The ids 16 and 13 are the same ones the setters pass to notifyPropertyChanged; any other id
    // returns false, and a non-Boolean value fails the cast.
    if (16 == variableId) {
      setOffline((java.lang.Boolean) variable);
    } else if (13 == variableId) {
      setLoggedIn((java.lang.Boolean) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLoggedIn(@Nullable java.lang.Boolean LoggedIn) {
    this.mLoggedIn = LoggedIn;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  public void setOffline(@Nullable java.lang.Boolean Offline) {
    this.mOffline = Offline;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }

  @Override
  public void setVisible(@Nullable java.lang.Boolean online) {
    // Inverts online into offline and passes null through, so null ends up hiding the frame and
    // showing the scroll view.
    setOffline(online == null ? null : !online);
  }

  @Override
  public void setEnabled(@Nullable java.lang.Boolean enabled) {
    setLoggedIn(enabled);
  }
}
