/*
 * Abstract data binding for an amount-entry screen that holds final references to an input field,
 * a horizontal scroller with a row of chips, title and subtitle text and an action bar. A concrete
 * subclass passes these views up through the constructor. The static inflate methods build that
 * subclass by inflating one layout through ViewDataBinding.inflateInternal, using the default
 * binding component unless the caller supplies one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.R;

import com.bp.bpmenz.common.views.ActionBarView;

public abstract class AmountEntryBinding extends ViewDataBinding {

  @NonNull
  public final EditText input;

  @NonNull
  public final HorizontalScrollView scroller;

  @NonNull
  public final LinearLayout chipRow;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ActionBarView actionBar;

  protected AmountEntryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText input, HorizontalScrollView scroller, LinearLayout chipRow, TextView titleText,
      TextView subtitleText, ActionBarView actionBar) {
    // The base class must be set up before any view field is assigned, and the local field count
    // tells it how many observables the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.input = input;
    this.scroller = scroller;
    this.chipRow = chipRow;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionBar = actionBar;
  }

  @NonNull
  public static AmountEntryBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AmountEntryBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_note_wbc, root, attachToRoot,
        component);
  }
}
