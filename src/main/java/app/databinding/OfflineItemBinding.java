/*
 * Wraps an already inflated offline-item view in typed fields and one OfflineViewData variable.
 * Unlike the inflate-based bindings, it offers only bind, which looks up the binding for an
 * existing view against the offline item layout id. The data value lives in mOfflineData, assigned
 * through the abstract setter and read by getOfflineData.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import res.LayoutIds;

import com.bp.bpmenz.models.offline.OfflineViewData;

public abstract class OfflineItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * This is null until assigned, and getOfflineData returns it as is.
   */
  protected OfflineViewData mOfflineData;

  protected OfflineItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, ConstraintLayout root, TextView title, TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.root = root;
    this.title = title;
    this.subtitle = subtitle;
  }

  public abstract void setOfflineData(OfflineViewData offlineData);

  public static OfflineItemBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component, which is null when none was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OfflineItemBinding bind(@NonNull View view, Object component) {
    // Resolves the binding for this view against the offline item layout id and casts the result
    // to this type.
    return (OfflineItemBinding)bind(component, view, LayoutIds.offlineItem);
  }

    @androidx.annotation.Nullable
    public OfflineViewData getOfflineData() {
        return mOfflineData;
    }
}
