/*
 * Abstract holder of a map screen's views: a floating action button, the constraint layout, the
 * action bar, a filters view and a site info view, each assigned once from a concrete subclass's
 * constructor. It declares no variables or accessors, so callers reach the views through these
 * public final fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.bp.bpmenz.common.views.ActionBarView;
import com.bp.bpmenz.findabp.MapFiltersView;
import com.bp.bpmenz.findabp.SiteInfoView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class MapScreenBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ActionBarView actionBar;

  @NonNull
  public final MapFiltersView filters;

  @NonNull
  public final SiteInfoView siteInfo;

  protected MapScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton fab, ConstraintLayout layout, ActionBarView actionBar,
      MapFiltersView filters, SiteInfoView siteInfo) {
    // The base class receives the root and the observable-field count before the view fields are
    // set.
    super(_bindingComponent, _root, _localFieldCount);
    this.fab = fab;
    this.layout = layout;
    this.actionBar = actionBar;
    this.filters = filters;
    this.siteInfo = siteInfo;
  }
}
