/*
 * Abstract data binding for a page with an icon, a RecyclerView, title and subtitle text and an
 * action bar. Its bound variable is a WhyBpFormView, given through setViewModel and kept in
 * viewModel for the subclass to read.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import questionnaire.WhyBpFormView;

import com.bp.bpmenz.common.views.ActionBarView;

public abstract class RecyclerPageBinding extends ViewDataBinding {

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ActionBarView actionBar;

  /**
   * Protected so the subclass can read it when it applies values to the views; it is null until a
   * value is set.
   */
  protected WhyBpFormView viewModel;

  protected RecyclerPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, RecyclerView recyclerView, TextView titleText, TextView subtitleText,
      ActionBarView actionBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionBar = actionBar;
  }

  public abstract void setViewModel(WhyBpFormView viewModel);
}
