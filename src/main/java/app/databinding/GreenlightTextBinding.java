/*
 * Abstract binding that holds a single GreenlightTextView and declares no variables, so a subclass
 * only has to pass that view to the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.bp.bpmenz.common.views.GreenlightTextView;

public abstract class GreenlightTextBinding extends ViewDataBinding {

    protected GreenlightTextBinding(Object _bindingComponent, View _root, int _localFieldCount, GreenlightTextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.text = text;
    }

    @NonNull
    public final GreenlightTextView text;


}
