/*
 * Declares the view fields of a data-bound card item: a CardView, two images and a label, all set
 * by a subclass constructor. The static inflate methods load the cardListItem layout through the
 * data binding runtime and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.StringIds;

public abstract class CardListItemBinding
extends ViewDataBinding {

    @NonNull
    public final CardView cardView;
    @NonNull
    public final ImageView leftImage;
    @NonNull
    public final TextView label;
    @NonNull
    public final ImageView rightImage;

    /**
     * The two ImageView parameters are assigned in order: the first becomes leftImage and the
     * second rightImage.
     */
    protected CardListItemBinding(Object object, View view, int n, CardView viewGroup, ImageView imageView, ImageView imageView2, TextView textView) {
        super(object, view, n);
        this.cardView = viewGroup;
        this.leftImage = imageView;
        this.rightImage = imageView2;
        this.label = textView;
    }

    @NonNull
    public static CardListItemBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return CardListItemBinding.inflateWithComponent(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CardListItemBinding inflateWithComponent(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object object) {
        // inflateInternal creates whichever binding the layout is mapped to; the cast assumes that
        // is this type or a subclass.
        return (CardListItemBinding)ViewDataBinding.inflateInternal(layoutInflater, StringIds.cardListItem, viewGroup, attachToParent, object);
    }
}
