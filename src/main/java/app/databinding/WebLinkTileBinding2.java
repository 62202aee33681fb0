/*
 * Binds a web link tile: its title text view shows the formatted title of the tile's link details,
 * while the image and guideline are only held. setTile stores the tile, sets bit 0x1 and requests
 * a rebind, and invalidateAll sets 0x2. executeBindings runs the title step when either bit is
 * set. The title is read through a null-checked chain, so a missing tile, attributes or link
 * details gives a null title.
 */
package app.databinding;

import android.text.SpannedString;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.res.AppResourceIds;

import com.bp.bpmenz.models.dashboard.HomeTile;
import com.bp.bpmenz.models.dashboard.TileAttributes;

public class WebLinkTileBinding2 extends WebLinkTileBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // titleText is not listed here; it takes slot 1 from its binding tag, which the constructor
    // then clears.
    sViewsWithIds.put(AppResourceIds.ResourceIds.tileImage, 2);
    sViewsWithIds.put(AppResourceIds.ResourceIds.fourthGuideline, 3);
  }

  private long dirtyFlags = -1L;
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public WebLinkTileBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 alone still passes the 0x3 mask, so a full invalidation re-applies the current tile's
      // title.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean s  = true;
    // Only variable id 42 is accepted. Any other id returns false, and a value of another type
    // throws ClassCastException.
    if (42 == variableId) {
      setTile((HomeTile.WebLinkTile) variable);
    }
    else {
      s = false;
    }
    return s;
  }

  @Override
  public void setTile(HomeTile.WebLinkTile tile) {
    this.mWebLinkTile = tile;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(42);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    HomeTile.WebLinkTile Tile = mWebLinkTile;
    SpannedString TileWebLinkAttributesNullLinkDetailsFormattedTitle = null;
    TileAttributes.WebLinkAttributes.Wrapper TileWebLinkAttributes = null;
    TileAttributes.WebLinkAttributes TileWebLinkAttributesLinkDetails = null;

    // Example: after setTile the flags are 0x1, and 0x1 & 0x3 is non-zero, so the chain runs. With
    // a null tile each step yields null.
    if ((dirtyFlags & 0x3L) != 0) {

      TileWebLinkAttributes = (Tile) != (null) ? Tile.getAttributes() : null;
      TileWebLinkAttributesLinkDetails = (TileWebLinkAttributes) != (null) ? TileWebLinkAttributes.getLinkDetails() : null;
      TileWebLinkAttributesNullLinkDetailsFormattedTitle = (TileWebLinkAttributesLinkDetails) != (null) ? TileWebLinkAttributesLinkDetails.getFormattedTitle() : null;
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // Runs under the same 0x3 mask, so the text is set even when the computed title is null.
      TextViewBindingAdapter.setText(this.titleText, TileWebLinkAttributesNullLinkDetailsFormattedTitle);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0x0L) {
        return true;
      }
    }
    return false;
  }

  private WebLinkTileBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.Guideline) bindings[3]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[1]
    );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // titleText is located through its tag rather than an id, so that tag is cleared before
    // setRootTag marks the root.
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
