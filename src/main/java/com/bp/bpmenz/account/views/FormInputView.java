/*
 * A form field that inflates its layout, reads hint, icon and validation mode from XML attributes,
 * and gives its input exactly one Saripaar rule chosen by that mode. Every text change runs the
 * validator, whose listener stores the result in valid and tints the icon with the valid or
 * invalid colour; the optional outside listener is told of the change afterwards. isValid
 * therefore reports the latest validation and is false until one has run.
 */
package com.bp.bpmenz.account.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;

import java.util.List;

import app.databinding.EditTextBinding2;
import app.res.ColorIds;
import app.res.Styleable;
import app.validation.NotBlankRule;
import app.validation.PasswordRule;
import app.validation.PhoneRule;
import app.validation.RegexRule;

/**
 * Plain text form field: the edit_text layout with a tinted icon, validated by a Saripaar rule
 * chosen from the validationMode attribute (2 password, 3 phone, 4 email, otherwise not blank),
 * on every change of its text.
 */
public class FormInputView extends LinearLayout {

    public interface OnTextChangedListener {
        void onTextChanged(CharSequence s, int start, int before, int count);
    }

    private final EditTextBinding2 binding;
    private final Validator validator;
    /**
     * -1 stands for a missing attribute and, like any value other than 2, 3 or 4, selects the
     * not-blank rule.
     */
    private int validationMode = -1;
    /**
     * Stays false until the first validation; setup runs one so isValid matches the initial text.
     */
    private boolean valid = false;
    private OnTextChangedListener textChangedListener;

    public FormInputView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        binding = EditTextBinding2.inflate(LayoutInflater.from(context), this, true);

        // The attributes are read from the FormInputSecureView styleable.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attributeSet, Styleable.FormInputSecureView, 0, 0);
        try {
            binding.input.setHint(ta.getString(Styleable.FormInputSecureView_hint));
            // The icon is replaced only when the attribute is set, so otherwise the layout's own
            // icon stays.
            if (ta.getDrawable(Styleable.FormInputSecureView_icon) != null) {
                binding.icon.setImageDrawable(ta.getDrawable(Styleable.FormInputSecureView_icon));
            }
            validationMode = ta.getInt(Styleable.FormInputSecureView_validationMode, -1);
        } finally {
            // Recycling in finally releases the TypedArray even if reading an attribute throws.
            ta.recycle();
        }

        validator = new Validator(this);
        // Burst mode checks every rule and reports all failures in one callback; with a single
        // rule per field the outcome is one pass or fail.
        validator.setValidationMode(Validator.Mode.BURST);
        validator.setValidationListener(new Validator.ValidationListener() {
            @Override
            public void onValidationSucceeded() {
                valid = true;
                updateIconTint();
            }

            @Override
            public void onValidationFailed(List<ValidationError> errors) {
                valid = false;
                updateIconTint();
            }
        });
        // Example: a mode of 3 selects PhoneRule, while 0, 1 or -1 fall through to NotBlankRule.
        if (validationMode == 2) {
            validator.put(binding.input, new PasswordRule<>());
        } else if (validationMode == 3) {
            validator.put(binding.input, new PhoneRule<>());
        } else if (validationMode == 4) {
            validator.put(binding.input, new RegexRule<>());
        } else {
            validator.put(binding.input, new NotBlankRule<>());
        }
        binding.input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Validation is started before the outside listener hears of the change.
                validator.validate();
                if (textChangedListener != null) {
                    textChangedListener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /** Validates the text the field holds now. */
    public void setup() {
        validator.validate();
    }

    public void onTextChanged(OnTextChangedListener listener) {
        // Only one listener is kept; a new one replaces the old, and null turns it off.
        textChangedListener = listener;
    }

    public void validate() {
        validator.validate();
    }

    public boolean isValid() {
        return valid;
    }

    public String getText() {
        return binding.input.getText().toString();
    }

    public void setText(String text) {
        // setText and clear both pass through the text watcher, so they also revalidate and notify
        // the listener.
        binding.input.setText(text);
    }

    public void clear() {
        binding.input.setText("");
    }

    private void updateIconTint() {
        // The colour resource is resolved against this view's context on each validation result.
        binding.icon.setColorFilter(ContextCompat.getColor(getContext(), valid ? ColorIds.colorValid : ColorIds.colorInvalid));
    }
}
