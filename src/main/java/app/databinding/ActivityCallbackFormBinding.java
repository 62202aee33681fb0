package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import res.R;
import com.bp.bpmenz.account.views.FormInputView;
import com.bp.bpmenz.common.views.ActionBarView;

/**
 * Account form layout.
 */
public abstract class ActivityCallbackFormBinding extends ViewDataBinding {

	/**
	 * Inflates the binding using the default binding component.
	 *
	 * @param inflater the inflater.
	 */
	@androidx.annotation.NonNull
	public static ActivityCallbackFormBinding inflate(
		@androidx.annotation.NonNull LayoutInflater inflater
	) {
		// Uses the default component; the two-argument overload is marked deprecated but still
		// carries the work.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Inflates with a null parent and no attach, so root layout params from the XML are not
	 * applied until the caller adds the view.
	 */
	@Deprecated
	@androidx.annotation.NonNull
	public static ActivityCallbackFormBinding inflate(
		@androidx.annotation.NonNull LayoutInflater inflater,
		Object deprecated
	) {
		// The cast holds only while account_form is generated as an ActivityCallbackFormBinding subclass.
		return (
			(ActivityCallbackFormBinding) ViewDataBinding.inflateInternal(
				inflater,
				R.layout.activity_callback_form,
				null,
				false,
				deprecated
			)
		);
	}

	/**
	 * The submit button.
	 */
	@androidx.annotation.NonNull
	public final Button submitButton;
	/**
	 * The input field.
	 */
	@androidx.annotation.NonNull
	public final EditText inputField;
	/**
	 * The username text field.
	 */
	@androidx.annotation.NonNull
	public final FormInputView usernameInput;
	/**
	 * The password text field.
	 */
	@androidx.annotation.NonNull
	public final FormInputView passwordInput;
	/**
	 * The form confirmation view.
	 */
	@androidx.annotation.NonNull
	public final FormInputView confirmInput;
	/**
	 * The logo image view.
	 */
	@androidx.annotation.NonNull
	public final ImageView logoImage;
	/**
	 * The header title.
	 */
	@androidx.annotation.NonNull
	public final TextView titleText;
	/**
	 * The description/message.
	 */
	@androidx.annotation.NonNull
	public final TextView messageText;
	/**
	 * The call to action link.
	 */
	@androidx.annotation.NonNull
	public final TextView linkText;
	/**
	 * Actionbar.
	 * @see com.bp.bpmenz.common.views.ActionBarView
	 */
	@androidx.annotation.NonNull
	public final ActionBarView actionBar;
	@androidx.annotation.NonNull
	public final TextView timestampText;
	@androidx.annotation.NonNull
	public final TextView counterText;

	/**
	 * @param bindingComponent Binding context.
	 * @param root             The root view of the view bound to this view holder.
	 * @param localFieldCount  The number of data-bound fields in this view holder.
	 * @param submitButton     The submit button.
	 * @param inputField       The input field.
	 * @param usernameInput    The username text field.
	 * @param passwordInput    The password text field.
	 * @param confirmInput     The form confirmation view.
	 * @param logoImage        The logo view.
	 * @param titleText        The header title.
	 * @param messageText      The message/description.
	 * @param linkText         The call to action link.
	 * @param actionBar        The actionbar view.
	 */
	protected ActivityCallbackFormBinding(
		Object bindingComponent,
		View root,
		int localFieldCount,
		Button submitButton,
		EditText inputField,
		FormInputView usernameInput,
		FormInputView passwordInput,
		FormInputView confirmInput,
		ImageView logoImage,
		TextView titleText,
		TextView messageText,
		TextView linkText,
		ActionBarView actionBar,
		TextView timestampText,
		TextView counterText
	) {
		// The superclass constructor runs before any view field is assigned.
		super(bindingComponent, root, localFieldCount);
		this.submitButton = submitButton;
		this.inputField = inputField;
		this.usernameInput = usernameInput;
		this.passwordInput = passwordInput;
		this.confirmInput = confirmInput;
		this.logoImage = logoImage;
		this.titleText = titleText;
		this.messageText = messageText;
		this.linkText = linkText;
		// The action bar is assigned last; order does not matter, since all fields are final and
		// set before the constructor returns.
		this.actionBar = actionBar;
		this.timestampText = timestampText;
		this.counterText = counterText;
	}
}
