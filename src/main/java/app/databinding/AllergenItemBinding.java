/*
 * Holds typed references to the views of an allergen row built from the allergen_item layout,
 * together with three bindable values: an AllergenInfo and two nullable Boolean flags. Callers get
 * an instance from inflate, which hands the layout id to ViewDataBinding.inflateInternal. They
 * then push values in through the abstract setters, which a subclass implements. The getter only
 * reads back the stored AllergenInfo.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

import com.bp.bpmenz.models.alnolio.ordering.AllergenInfo;
import com.google.android.material.card.MaterialCardView;

public abstract class AllergenItemBinding extends ViewDataBinding {
    @NonNull
    public final MaterialCardView card;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final ImageView iconOne;
    @NonNull
    public final ImageView iconTwo;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView extraText;
    /**
     * Backing fields for the three setters, protected so an implementing subclass can store and
     * read them; Java leaves them null until assigned.
     */
    protected AllergenInfo mAllergenInfo;
    protected Boolean mIsVisible;
    protected Boolean mIsSelected;
    protected AllergenItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialCardView card
        , Guideline guideline
        , ImageView iconOne
        , ImageView iconTwo
        , ConstraintLayout container
        , TextView titleText
        , TextView valueText
        , TextView labelText
        , TextView extraText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.guideline = guideline;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.container = container;
        this.titleText = titleText;
        this.valueText = valueText;
        this.labelText = labelText;
        this.extraText = extraText;
    }
    public abstract void setAllergenInfo(@Nullable AllergenInfo allergenInfo);
    public abstract void setVisible(@Nullable Boolean visible);
    public abstract void setSelected(@Nullable Boolean selected);
    /**
     * Uses DataBindingUtil's default binding component and otherwise behaves like the
     * four-argument overload.
     */
    @NonNull
    public static AllergenItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static AllergenItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The result of inflateInternal is cast, so the allergen_item layout must produce an
        // AllergenItemBinding subtype or the cast throws ClassCastException.
        return (AllergenItemBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.allergen_item, root, attachToRoot, bindingComponent);
    }

    @androidx.annotation.Nullable
    public AllergenInfo getAllergenInfo() {
        // Returns the field as it is, which is null until a value has been stored in it.
        return mAllergenInfo;
    }
}
