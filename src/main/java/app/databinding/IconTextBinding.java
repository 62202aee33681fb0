/*
 * Holds typed references to an icon-and-text layout: four views are passed in to the constructor
 * and four more are looked up by id on the root. inflate goes through
 * ViewDataBinding.inflateInternal with the icon_text layout and casts the result to this type.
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

public abstract class IconTextBinding extends ViewDataBinding {
    /**
     * These four fields are filled with findViewById on _root in the constructor rather than
     * passed in, so each holds whatever that lookup returns for its id in com.bp.bpmenz.R.
     */
    @androidx.annotation.NonNull
    public final android.widget.ImageView imageView;

    @androidx.annotation.NonNull
    public final android.widget.ImageView tickImageView;

    @androidx.annotation.NonNull
    public final android.widget.TextView titleTextView;

    @androidx.annotation.NonNull
    public final android.widget.TextView valueTextView;

    @NonNull
    public final ImageView iconOne;
    @NonNull
    public final ImageView iconTwo;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView valueText;
    protected IconTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconOne
        , ImageView iconTwo
        , TextView titleText
        , TextView valueText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = _root.findViewById(com.bp.bpmenz.R.id.imageView);
        this.tickImageView = _root.findViewById(com.bp.bpmenz.R.id.tickImageView);
        this.titleTextView = _root.findViewById(com.bp.bpmenz.R.id.titleTextView);
        this.valueTextView = _root.findViewById(com.bp.bpmenz.R.id.valueTextView);
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.titleText = titleText;
        this.valueText = valueText;
    }
    @NonNull
    public static IconTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Shortcut that supplies DataBindingUtil's default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static IconTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast requires icon_text to map to an IconTextBinding subtype; otherwise
        // ClassCastException is thrown.
        return (IconTextBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.icon_text, root, attachToRoot, bindingComponent);
    }
}
