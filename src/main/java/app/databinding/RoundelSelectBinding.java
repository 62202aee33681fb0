/*
 * Abstract data binding for a screen with three RoundelRecyclerView lists, a button, a title, an
 * action bar and an included layout bound as IconLabelBinding. Both inflate overloads take no
 * parent, so the layout is always inflated detached, and the id passed to inflateInternal comes
 * from StringIds.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.StringIds;

import com.bp.bpmenz.common.views.ActionBarView;
import com.bp.bpmenz.payincarsn.pumpselection.productselect.RoundelRecyclerView;

public abstract class RoundelSelectBinding extends ViewDataBinding {

  @NonNull
  public final Button button;

  /**
   * Included layout exposed as its own binding, so its views are reached through this child rather
   * than directly.
   */
  @NonNull
  public final IconLabelBinding toolbarInclude;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RoundelRecyclerView roundelList1;

  @NonNull
  public final RoundelRecyclerView roundelList2;

  @NonNull
  public final RoundelRecyclerView roundelList3;

  @NonNull
  public final ActionBarView actionBar;

  @NonNull
  public final TextView titleText;

  protected RoundelSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, IconLabelBinding toolbarInclude, ConstraintLayout layout,
      LinearLayout linearLayout, RoundelRecyclerView roundelList1, RoundelRecyclerView roundelList2,
      RoundelRecyclerView roundelList3, ActionBarView actionBar, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.toolbarInclude = toolbarInclude;
    this.layout = layout;
    this.linearLayout = linearLayout;
    this.roundelList1 = roundelList1;
    this.roundelList2 = roundelList2;
    this.roundelList3 = roundelList3;
    this.actionBar = actionBar;
    this.titleText = titleText;
  }

  @NonNull
  public static RoundelSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RoundelSelectBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // A null parent with attach false means the returned root has no parent and no parent-derived
    // layout params, so callers must add it to a hierarchy themselves.
    return ViewDataBinding.inflateInternal(inflater, StringIds.fragment_pay_in_car_product_select, null, false,
        component);
  }
}
