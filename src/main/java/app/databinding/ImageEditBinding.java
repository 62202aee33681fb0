/*
 * Holds typed references to an ImageView and an EditText for a subclass binding; the constructor
 * stores them after ViewDataBinding has set up the root and field count.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageEditBinding extends ViewDataBinding {
    @NonNull
    public final ImageView image;
    @NonNull
    public final EditText input;
    protected ImageEditBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView image
        , EditText input
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.input = input;
    }
}
