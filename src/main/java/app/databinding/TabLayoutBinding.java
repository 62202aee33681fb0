/*
 * Wraps a tabbed screen: a constraint layout with header and footer frames, an included toolbar, a
 * tab strip, a view pager and two action bars. inflate builds the layout and passes it to bind.
 * bind looks the views up in a fixed order, throws with the name of the first one missing, and
 * wraps the included toolbar in its own OfflineItemBinding. The constructor also looks up
 * vwActionBarPrepayDisabled directly from the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.bp.bpmenz.common.views.ActionBarView;
import com.syvorix.common.tablayout.core.PlayTabLayout;

import app.res.LayoutIds;
import app.res.ResourceIds;
import viewbinding.ViewFinder;

public final class TabLayoutBinding {
    /**
     * bind does not check this view. findViewById in the constructor sets it, and it is null when
     * no view carries that id.
     */
    @androidx.annotation.NonNull
    public final com.bp.bpmenz.common.views.ActionBarView vwActionBarPrepayDisabled;

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final FrameLayout footer;

  /**
   * Holds the binding for the included layout rather than a View, so its views are reached through
   * this object.
   */
  @NonNull
  public final OfflineItemBinding toolbarInclude;

  @NonNull
  public final PlayTabLayout tabLayout;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ActionBarView leftActionBar;

  @NonNull
  public final ActionBarView rightActionBar;

  private TabLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout header,
      @NonNull FrameLayout footer, @NonNull OfflineItemBinding toolbarInclude,
      @NonNull PlayTabLayout tabLayout, @NonNull ConstraintLayout container,
      @NonNull ViewPager viewPager, @NonNull ActionBarView leftActionBar,
      @NonNull ActionBarView rightActionBar) {
        this.vwActionBarPrepayDisabled = rootView.findViewById(com.bp.bpmenz.R.id.vwActionBarPrepayDisabled);
    this.rootView = rootView;
    this.header = header;
    this.footer = footer;
    this.toolbarInclude = toolbarInclude;
    this.tabLayout = tabLayout;
    this.container = container;
    this.viewPager = viewPager;
    this.leftActionBar = leftActionBar;
    this.rightActionBar = rightActionBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the caller must add the returned root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. A null parent with attachToParent true throws at
    // addView.
    View root = inflater.inflate(LayoutIds.tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: header, footer, toolbar include, tab layout, pager, left action
    // bar, right action bar. id is updated before each lookup, so a break reports exactly the view
    // that failed.
    missingId: {
      id = ResourceIds.header;
      FrameLayout header = (FrameLayout) ViewFinder.findChildView(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = ResourceIds.footer;
      FrameLayout footer = (FrameLayout) ViewFinder.findChildView(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = ResourceIds.toolbar_include;
      // Fetched as a plain View because it is the root of an included layout, then handed to
      // OfflineItemBinding.bind.
      View toolbarInclude = ViewFinder.findChildView(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      OfflineItemBinding binding_toolbarInclude = OfflineItemBinding.bind(toolbarInclude);

      id = ResourceIds.tabLayout;
      PlayTabLayout tabLayout = (PlayTabLayout) ViewFinder.findChildView(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The container is the root itself, so it needs no lookup and cannot be missing.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ResourceIds.view_pager;
      ViewPager viewPager = (ViewPager) ViewFinder.findChildView(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = ResourceIds.actionBar;
      // The left bar is the view with the actionBar id; the right one has its own rightActionBar
      // id.
      ActionBarView leftActionBar = (ActionBarView) ViewFinder.findChildView(rootView, id);
      if (leftActionBar == null) {
        break missingId;
      }

      id = ResourceIds.rightActionBar;
      ActionBarView rightActionBar = (ActionBarView) ViewFinder.findChildView(rootView, id);
      if (rightActionBar == null) {
        break missingId;
      }

      return new TabLayoutBinding((ConstraintLayout) rootView, header, footer,
          binding_toolbarInclude, tabLayout, container, viewPager, leftActionBar, rightActionBar);
    }
    // Example: if the pager is absent, id holds view_pager when the block is left, so the message
    // ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
