/*
 * Builds a passcode-entry screen from an inflated layout holding a numpad, a pin field, a hint
 * text and a container for a fingerprint icon with a message. Numpad presses rewrite the pin field
 * text, and a completed four-character entry goes to onPinEntered, which either moves from mode 2
 * to the confirm mode 3 or hands the pin to the registered callback. Every assignment to viewMode
 * refreshes the hint and clears the field, so mode changes from input, restored state or
 * visibility all reset the display. The fingerprint views are created only on demand, and
 * enteredPin and viewMode survive through SavedState.
 */
package com.bp.bpmenz.account.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.bp.bpmenz.account.numpad.Key
import com.bp.bpmenz.account.numpad.Numpad
import app.common.lazy
import databinding.PasscodeViewBinding
import fingerprint.FingerprintIconView
import res.R

class PasscodeView(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet), Numpad.KeypressListener {

    private var lightTypeface: Typeface? by lazy { ResourcesCompat.getFont(context, R.font.font_light) }

    /**
     * Holds the first entry from mode 2 so the mode 3 entry can be compared with it; it is also
     * saved and restored with the view state.
     */
    private var enteredPin = ""

    // Modes 2 and 3: a new passcode is entered and then confirmed; modes 4 and 5: an existing passcode is entered
    var viewMode = 0
        set(mode) {
            field = mode
            updateHint()
            clearPin()
        }
    private var callback: PasscodeCallback? = null
    private var accentColor = 0
    private var fingerprintIcon: FingerprintIconView? = null
    private var messageView: TextView? = null
    private val binding: PasscodeViewBinding

    /**
     * Reads accentColor for tinting, so it depends on readAttributes having run, which the init
     * block does before any public call can reach here.
     */
    private fun createIndicatorViews() {
        val size = context.resources.getDimensionPixelSize(R.dimen.fingerprint_icon_size)
        val layoutParams = LayoutParams(size, size)
        val textParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        textParams.gravity = Gravity.CENTER
        val icon = FingerprintIconView(context)
        icon.layoutParams = layoutParams
        icon.setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP)
        this.fingerprintIcon = icon
        val text = TextView(context)
        text.layoutParams = textParams
        text.typeface = lightTypeface
        text.setTextColor(accentColor)
        text.gravity = Gravity.CENTER
        messageView = text
        binding.pinContainer.addView(fingerprintIcon, layoutParams)
        binding.pinContainer.addView(messageView, textParams)
    }

    private fun readAttributes(context: Context, attributeSet: AttributeSet?) {
        val style = context.theme.obtainStyledAttributes(attributeSet, R.styleable.PinEntryView, 0, 0)
        val pinStyle = context.theme.obtainStyledAttributes(attributeSet, R.styleable.AppTheme_PinEntryStyle, 0, 0)
        try {
            // Falls back to mode 2 (enter a new passcode) when the layout gives no viewMode; this
            // assignment already runs the setter, so the field is cleared and the hint set.
            viewMode = style.getInt(R.styleable.PinEntryView_viewMode, 2)
            accentColor = pinStyle.getColor(R.styleable.AppTheme_PinEntryStyle_accentColor, ContextCompat.getColor(context, R.color.pin_accent))
            binding.numpad.setKeypadColor(accentColor)
            binding.pinField.setTextColor(pinStyle.getColor(R.styleable.AppTheme_PinEntryStyle_pinTextColor,
                    ContextCompat.getColor(context, R.color.pin_accent)))
            binding.pinField.setPinLineColors(ColorStateList.valueOf(pinStyle.getColor(R.styleable.AppTheme_PinEntryStyle_pinFieldColor,
                    ContextCompat.getColor(context, R.color.pin_field))))
            binding.pinField.setHighlightColor(pinStyle.getColor(R.styleable.AppTheme_PinEntryStyle_highlightPaintColor,
                    ContextCompat.getColor(context, R.color.pin_highlight)))
            // When allowFingerprint is false, only the pin field's focusable and clickable flags
            // change; the fingerprint container is not touched here.
            val allowFingerprint = pinStyle.getBoolean(R.styleable.AppTheme_PinEntryStyle_allowFingerprint, true)
            if (!allowFingerprint) {
                binding.pinField.isFocusable = false
                binding.pinField.isClickable = false
            }
            binding.pinField.invalidate()
        } finally {
            style.recycle()
            pinStyle.recycle()
        }
    }

    private fun clearPin() {
        binding.pinField.setText("")
    }

    /**
     * The indicator views are created lazily on the first state that is not OFF. OFF hides the
     * container and never creates them.
     */
    fun setFingerprintState(state: FingerprintIconView.FingerprintState, message: CharSequence) {
        // OFF hides the container through setFingerprintVisibility, which does nothing while the
        // icon has never been created.
        if (state === FingerprintIconView.FingerprintState.OFF) {
            fingerprintIcon?.setState(state)
            this.setFingerprintVisibility(GONE)
            return
        }
        if (fingerprintIcon == null) {
            createIndicatorViews()
        }
        this.setFingerprintVisibility(VISIBLE)
        fingerprintIcon!!.setState(state)
        this.updateState(state, message)
    }

    /**
     * ERROR tints both the icon and the message with pin_error, and any other state restores
     * accentColor, so ERROR followed by another state returns to the accent tint; the message text
     * is replaced in every case.
     */
    private fun updateState(state: FingerprintIconView.FingerprintState, message: CharSequence) {
        if (state === FingerprintIconView.FingerprintState.ERROR) {
            val errorColor = ContextCompat.getColor(context, R.color.pin_error)
            if (messageView != null) {
                messageView!!.setTextColor(errorColor)
            }
            if (fingerprintIcon != null) {
                fingerprintIcon!!.setColorFilter(errorColor, PorterDuff.Mode.SRC_ATOP)
            }
        } else {
            if (messageView != null) {
                messageView!!.setTextColor(accentColor)
            }
            if (fingerprintIcon != null) {
                fingerprintIcon!!.setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP)
            }
        }
        if (messageView != null) {
            messageView!!.text = message
        }
    }

    private fun updateHint() {
        // Modes 2, 3 and 5 set their hint and hide the fingerprint container; mode 4 and any other
        // value clear the hint and leave the container visibility as it was.
        when (viewMode) {
            2 -> {
                binding.errorText.text = resources.getString(R.string.passcode_enter_new)
                setFingerprintVisibility(GONE)
            }
            3 -> {
                binding.errorText.text = resources.getString(R.string.passcode_reenter)
                setFingerprintVisibility(GONE)
            }
            5 -> {
                binding.errorText.text = resources.getString(R.string.passcode_allow_fingerprint)
                setFingerprintVisibility(GONE)
            }
            else -> binding.errorText.text = ""
        }
    }

    /**
     * Before createIndicatorViews has run, pinContainer visibility is never changed by this
     * method.
     */
    private fun setFingerprintVisibility(visibility: Int) {
        if (fingerprintIcon != null) {
            binding.pinContainer.visibility = visibility
        }
    }

    override fun onKeyPressed(key: Key) {
        // The field text is replaced with whatever key.applyInput returns for the current text.
        binding.pinField.setText(key.applyInput(binding.pinField.text.toString()))
    }

    fun onPinEntered(pin: String) {

        // Only entries of exactly four characters act; any other length is ignored in every mode.
        if (pin.length == 4 && viewMode == 2) {
            enteredPin = pin
            // The viewMode setter clears the field, so the user types the confirmation into an
            // empty field; for example "1234" in mode 2 stores "1234" and switches to mode 3.
            viewMode = 3
            updateHint()
            clearPin()
        } else if (pin.length == 4 && viewMode == 3) {
            // With no callback, a mode 3 entry does nothing: the mode stays 3 and the field keeps
            // its text. Otherwise "1234" then "1234" submits "1234", and "1234" then "1235"
            // reports a mismatch.
            if (callback != null) {
                if (enteredPin.equals(pin, ignoreCase = true)) {
                    callback!!.onPinSubmitted(enteredPin)
                } else {
                    callback!!.onPinMismatch()
                }
            }
        } else if (pin.length == 4 && viewMode == 4) {
            // Modes 4 and 5 submit the entry directly, with no confirmation step.
            enteredPin = pin
            if (callback != null) {
                callback!!.onPinSubmitted(pin)
            }
        } else if (pin.length == 4 && viewMode == 5) {
            enteredPin = pin
            if (callback != null) {
                callback!!.onPinSubmitted(pin)
            }
        }
    }

    /**
     * After this, entries in modes 3, 4 and 5 are dropped until setCallback is called again.
     */
    fun clearCallback() {
        callback = null
    }

    public override fun onRestoreInstanceState(state: Parcelable) {
        // State from elsewhere goes to the superclass unchanged.
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }

        super.onRestoreInstanceState(state.superState)
        enteredPin = state.pin
        // Restoring the mode goes through the setter, so the field text is cleared rather than
        // restored.
        viewMode = state.viewMode
        updateHint()
    }

    public override fun onSaveInstanceState(): Parcelable {
        // Only enteredPin and viewMode are stored; the pin field's current text is not.
        val parcelable = super.onSaveInstanceState()
        val savedState = SavedState(parcelable)
        savedState.pin = enteredPin
        savedState.viewMode = viewMode
        return savedState
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)

        // Reacts only when this view itself becomes visible, not when an ancestor does; a pending
        // confirmation in mode 3 goes back to mode 2, clearing the field so a new passcode is
        // entered again.
        if (changedView === this && visibility == View.VISIBLE) {
            if (viewMode == 3) {
                viewMode = 2
            }

            updateHint()
        }
    }

    fun setCallback(callback: PasscodeCallback) {
        this.callback = callback
    }

    /**
     * Fields are read in the same order they are written, int then string, so the order must match
     * writeToParcel.
     */
    class SavedState : BaseSavedState {
        var pin = ""

        var viewMode: Int = 0

        constructor(superState: Parcelable?) : super(superState)

        private constructor(inParcel: Parcel) : super(inParcel) {
            viewMode = inParcel.readInt()
            // A null string from the parcel leaves pin as the empty default.
            pin = inParcel.readString() ?: pin
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)

            out.writeInt(viewMode)
            out.writeString(pin)
        }

        companion object {
            /**
             * Exposes CREATOR as a static Java field, which is where Parcelable lookup expects it.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(inParcel: Parcel): SavedState {
                    return SavedState(inParcel)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    companion object

    /**
     * onPinSubmitted receives the confirmed pin in mode 3 or the entered pin in modes 4 and 5;
     * onPinMismatch is called only from mode 3.
     */
    interface PasscodeCallback {
        fun onPinSubmitted(passcode: String)
        fun onPinMismatch()

        companion object
    }

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The binding is attached to this view and must exist before readAttributes, which styles
        // its numpad and pin field.
        binding = PasscodeViewBinding.inflate(inflater, this, true)
        this.readAttributes(context, attributeSet)
        this.updateHint()
        binding.numpad.keypressListener = this

        binding.pinField.setOnPinEnteredListener { s ->
            onPinEntered(s.toString())
            true
        }
    }
}
