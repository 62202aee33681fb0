/*
 * Adds no views or variables; it passes the component, root and field count straight to the base
 * binding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class StubBinding extends ViewDataBinding {

  protected StubBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
