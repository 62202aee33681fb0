/*
 * Holds typed references to the views of a framed content layout: three frame layouts, a divider,
 * a constraint layout container, two images and six text views, plus two background views. The
 * binding runtime resolves most of these views and passes them to the constructor. The two
 * backgrounds are instead looked up by id on the root. inflate resolves the layout through
 * StringIds.contentFrame and lets the caller choose the parent and whether to attach.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.StringIds;

public abstract class ContentFrameBinding extends ViewDataBinding {
    /**
     * Unlike the views handed to the constructor, this view and backgroundRight are found with
     * findViewById on the root, which returns null when the inflated tree holds no view with that
     * id.
     */
    @androidx.annotation.NonNull
    public final android.view.View backgroundLeft;

    @androidx.annotation.NonNull
    public final android.view.View backgroundRight;

  @NonNull
  public final FrameLayout frameA;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout frameB;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout frameC;

  @NonNull
  public final ImageView imageA;

  @NonNull
  public final ImageView imageB;

  @NonNull
  public final TextView textA;

  @NonNull
  public final TextView textB;

  @NonNull
  public final TextView textC;

  @NonNull
  public final TextView textD;

  @NonNull
  public final TextView textE;

  @NonNull
  public final TextView textF;

  protected ContentFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameA, View divider, FrameLayout frameB, ConstraintLayout container,
      FrameLayout frameC, ImageView imageA, ImageView imageB, TextView textA, TextView textB,
      TextView textC, TextView textD, TextView textE, TextView textF) {
    super(_bindingComponent, _root, _localFieldCount);
        // findViewById searches the whole subtree under _root, so a matching id at any depth is
        // picked up.
        this.backgroundLeft = _root.findViewById(com.bp.bpmenz.R.id.backgroundLeft);
        this.backgroundRight = _root.findViewById(com.bp.bpmenz.R.id.backgroundRight);
    this.frameA = frameA;
    this.divider = divider;
    this.frameB = frameB;
    this.container = container;
    this.frameC = frameC;
    this.imageA = imageA;
    this.imageB = imageB;
    this.textA = textA;
    this.textB = textB;
    this.textC = textC;
    this.textD = textD;
    this.textE = textE;
    this.textF = textF;
  }

  @NonNull
  public static ContentFrameBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Delegates using the default component that DataBindingUtil holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentFrameBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // When attachToRoot is true the layout is added to root; with a null root the flag has no
    // effect and the layout is returned detached.
    return (ContentFrameBinding)ViewDataBinding.inflateInternal(inflater, StringIds.contentFrame, root, attachToRoot, component);
  }
}
