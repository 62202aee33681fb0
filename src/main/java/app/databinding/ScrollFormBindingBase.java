/*
 * Declares the data-binding base for fragment_npsconfirmation: a submit Button, a LinearLayout
 * used as the cancel control, a header image and text, and a form TextView. All are passed in by
 * the subclass and kept as final fields. It declares no inflate method, so creation goes through
 * the subclass or DataBindingUtil.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bp.bpmenz.R;

/**
 * Base of the ScrollFormBindingBase binding (layout fragment_npsconfirmation): its views and variables; ScrollFormBinding fills them in.
 */
public abstract class ScrollFormBindingBase extends ViewDataBinding {

    @NonNull
    public final android.widget.Button submitButton;
    @NonNull
    public final android.widget.LinearLayout cancelButton;
    @NonNull
    public final android.widget.ImageView headerImage;
    @NonNull
    public final android.widget.TextView form;
    @NonNull
    public final android.widget.TextView headerText;

    protected ScrollFormBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.Button submitButton
            , android.widget.LinearLayout cancelButton
            , android.widget.ImageView headerImage
            , android.widget.TextView form
            , android.widget.TextView headerText
    ) {
        // The base records the component, root and observed-field count before the view fields are
        // assigned once.
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.cancelButton = cancelButton;
        this.headerImage = headerImage;
        this.form = form;
        this.headerText = headerText;
    }
}
