/*
 * Declares the views of a transactions screen: two images, a recycler and a label. It also holds a
 * TransactionsViewModel that subclasses fill through setModel. Both inflate overloads end in
 * inflateInternal with the recyclerScreen layout; the three-argument one supplies the default
 * binding component.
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
import androidx.recyclerview.widget.RecyclerView;

import app.res.AppResourceIds;
import app.transactions.all.TransactionsViewModel;

public abstract class RecyclerScreenBinding2 extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView label;

  /**
   * Written only by subclass setModel implementations and read back through getModel. It stays
   * null until a model is set.
   */
  protected TransactionsViewModel model;

  protected RecyclerScreenBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, ImageView logo, RecyclerView recycler, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.logo = logo;
    this.recycler = recycler;
    this.label = label;
  }

  public abstract void setModel(TransactionsViewModel model);

  @NonNull
  public static RecyclerScreenBinding2 inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Passes DataBindingUtil's default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerScreenBinding2 inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return inflateInternal(inflater, AppResourceIds.LayoutIds.recyclerScreen, root, attachToRoot, component);
  }

    @androidx.annotation.Nullable
    public TransactionsViewModel getModel() {
        return model;
    }
}
