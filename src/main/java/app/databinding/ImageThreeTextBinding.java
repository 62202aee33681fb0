/*
 * Holds typed references to an icon, three text views and a close image from one inflated layout.
 * inflate resolves the layout through StringIds.imageThreeText. The binding runtime resolves the
 * four constructor arguments, while ivClose is looked up by id on the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.StringIds;

public abstract class ImageThreeTextBinding extends ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.ImageView ivClose;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView valueText;

  protected ImageThreeTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, TextView titleText, TextView subtitleText, TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
        // findViewById searches the whole subtree under _root and returns null when the tree has
        // no ivClose.
        this.ivClose = _root.findViewById(com.bp.bpmenz.R.id.ivClose);
    this.iconView = iconView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
  }

  @NonNull
  public static ImageThreeTextBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component that DataBindingUtil holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImageThreeTextBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // With a null root the attach flag has no effect and the layout comes back detached.
    return (ImageThreeTextBinding)ViewDataBinding.inflateInternal(inflater, StringIds.imageThreeText, root, attachToRoot, component);
  }
}
