/*
 * Declares the four views of a promo item layout and inflates that layout through the data binding
 * library, so the concrete binding object is chosen at inflation time.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.AppResourceIds.LayoutIds;

public abstract class PromoItemBinding extends ViewDataBinding {

	@NonNull
	public final Button actionButton;

	@NonNull
	public final ImageView icon;

	@NonNull
	public final TextView titleText;

	@NonNull
	public final TextView subtitleText;

	protected PromoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
			Button actionButton, ImageView icon, TextView titleText, TextView subtitleText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.actionButton = actionButton;
		this.icon = icon;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
	}

	/**
	 * Passes the default binding component, which the deprecated overload takes as an explicit
	 * argument.
	 */
	@NonNull
	public static PromoItemBinding inflate(@NonNull LayoutInflater inflater,
			ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static PromoItemBinding inflate(@NonNull LayoutInflater inflater,
			ViewGroup root, boolean attachToRoot, Object component) {
		// The result is cast to this type, so the layout must produce a PromoItemBinding subclass;
		// attaching and the null-root case are handled by inflateInternal.
		return (PromoItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.promoItem,
				root, attachToRoot, component);
	}

}
