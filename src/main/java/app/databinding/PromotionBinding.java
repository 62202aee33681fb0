/*
 * Abstract binding for a promotion item with an image and a text view, tied to a Promotions value
 * that subclasses accept through setPromotion. inflate builds it from LayoutIds.promotion through
 * inflateInternal and uses the default DataBindingComponent unless one is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;
import com.bp.bpmenz.models.uber.Promotions;

public abstract class PromotionBinding extends ViewDataBinding {

    protected PromotionBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView image, TextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.text = text;
    }

    @NonNull
    public static PromotionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PromotionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        // When attachToRoot is true the inflated view is added to root, so root must be non-null;
        // the cast needs the binding created for that layout to extend this class.
        return (PromotionBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.promotion, root, attachToRoot, _bindingComponent);
    }

    public abstract void setPromotion(Promotions promotion);

    // variables
    protected Promotions promotion;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView text;


}
