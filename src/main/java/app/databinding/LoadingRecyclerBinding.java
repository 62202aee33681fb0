/*
 * Wraps a layout whose root is a relative layout holding a loading view, a list, a footer frame,
 * an included offline item and an action bar. bind checks each required child by id and throws if
 * one is absent; the private constructor then stores them and looks up five more views by id.
 * Several public fields alias one another, so either name reaches the same view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.res.AppResourceIds;
import com.bp.bpmenz.common.views.ActionBarView;
import com.evnetix.view.CarnivalLoadingView;
import viewbinding.ViewFinder;

public final class LoadingRecyclerBinding {
    @androidx.annotation.NonNull
    public final com.bp.bpmenz.common.views.ActionBarView actionBar;

    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView list;

    @androidx.annotation.NonNull
    public final android.widget.ImageView mediaImageView;

    @androidx.annotation.NonNull
    public final android.widget.TextView typeTextView;

    @androidx.annotation.NonNull
    public final android.view.View unreadIndicatorView;


  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CarnivalLoadingView loadingView;

  @NonNull
  public final OfflineItemBinding footer;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final CarnivalLoadingView carnivalLoadingView;

  @NonNull
  public final ActionBarView coreActionBar;

  @NonNull
  public final RecyclerView coreContent;

  @NonNull
  public final FrameLayout coreFooter;

  @NonNull
  public final OfflineItemBinding includedContent;

  @NonNull
  public final RelativeLayout loadingContainer;

  private LoadingRecyclerBinding(@NonNull RelativeLayout rootView,
      @NonNull CarnivalLoadingView carnivalLoadingView, @NonNull ActionBarView coreActionBar,
      @NonNull RecyclerView coreContent, @NonNull FrameLayout coreFooter,
      @NonNull OfflineItemBinding includedContent, @NonNull RelativeLayout loadingContainer) {
        // These five are resolved from the root by id here, apart from the required views bind
        // checked, so they depend only on the ids present in the inflated hierarchy.
        this.actionBar = rootView.findViewById(com.bp.bpmenz.R.id.actionBar);
        this.list = rootView.findViewById(com.bp.bpmenz.R.id.list);
        this.mediaImageView = rootView.findViewById(com.bp.bpmenz.R.id.mediaImageView);
        this.typeTextView = rootView.findViewById(com.bp.bpmenz.R.id.typeTextView);
        this.unreadIndicatorView = rootView.findViewById(com.bp.bpmenz.R.id.unreadIndicatorView);
    this.rootView = rootView;
    // loadingView and carnivalLoadingView, footer and includedContent, and contentFrame and
    // coreFooter each hold the same object.
    this.loadingView = carnivalLoadingView;
    this.footer = includedContent;
    this.contentFrame = coreFooter;
    this.carnivalLoadingView = carnivalLoadingView;
    this.coreActionBar = coreActionBar;
    this.coreContent = coreContent;
    this.coreFooter = coreFooter;
    this.includedContent = includedContent;
    this.loadingContainer = loadingContainer;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view by hand afterwards, so bind always
    // receives the layout root itself. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(AppResourceIds.StringIds.loadingRecycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingRecyclerBinding bind(@NonNull View rootView) {
    // The root is cast here and again for the constructor, so loadingContainer and rootView end up
    // as the same object. A root of any other type fails this cast.
    RelativeLayout loadingContainer = (RelativeLayout) rootView;
    int id;
    missingId: {
      // id is set before each lookup, so when a check breaks out of the block it still holds the
      // id that was not found.
      id = AppResourceIds.ResourceIds.loadingView;
      CarnivalLoadingView carnivalLoadingView = (CarnivalLoadingView) ViewFinder.findChildView(rootView, id);
      if (carnivalLoadingView == null) {
        break missingId;
      }

      id = AppResourceIds.ResourceIds.coreFooter;
      FrameLayout coreContainer = (FrameLayout) ViewFinder.findChildView(rootView, id);
      if (coreContainer == null) {
        break missingId;
      }

      id = AppResourceIds.ResourceIds.includedContent;
      View view = ViewFinder.findChildView(rootView, id);
      if (view == null) {
        break missingId;
      }
      // The included layout's root goes to that layout's own bind, which resolves its children.
      OfflineItemBinding includedContent = OfflineItemBinding.bind(view);

      id = AppResourceIds.ResourceIds.coreContent;
      RecyclerView coreList = (RecyclerView) ViewFinder.findChildView(rootView, id);
      if (coreList == null) {
        break missingId;
      }

      id = AppResourceIds.ResourceIds.actionBar;
      ActionBarView coreActionBar = (ActionBarView) ViewFinder.findChildView(rootView, id);
      if (coreActionBar == null) {
        break missingId;
      }

      return new LoadingRecyclerBinding((RelativeLayout) rootView, carnivalLoadingView,
          coreActionBar, coreList, coreContainer, includedContent, loadingContainer);
    }
    // Reached only through a break. getResourceName turns the id into its full resource name for
    // the message; for example, a missing footer frame reports coreFooter's name after the fixed
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }
}
