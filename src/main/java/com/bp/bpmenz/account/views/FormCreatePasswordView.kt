/*
 * Password creation form with a consent checkbox and a message of clickable links. The submit
 * button reports either the confirmed password or the confirm field's invalidity type to the
 * callback. The checkbox controls whether that button is enabled. setupLinks builds the message by
 * appending segments and styling each one right after it is appended, so span ranges come from the
 * builder's current end. clearPassword and focusPasswordField delegate to the confirm field.
 */
package com.bp.bpmenz.account.views

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.RelativeLayout
import android.widget.TextView
import app.databinding.FormBinding
import app.res.R
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.SignUpPrivacyPolicyEvent
import com.bp.bpmenz.app.SignUpTermsEvent
import com.bp.bpmenz.termspolicies.PrivacyPolicyActivity
import com.bp.bpmenz.termspolicies.TermsAndConditionsActivity

class FormCreatePasswordView(context: Context, attributeSet: AttributeSet?)
    : RelativeLayout(context, attributeSet) {

    interface FormCreatePasswordCallback {
        fun onPasswordValid(password: String?)
        fun onPasswordInvalid(invalidityType: FormPasswordConfirmView.InvalidityType?)
    }

    var callback: FormCreatePasswordCallback? = null
    private val binding: FormBinding

    /**
     * A getter rather than a stored value, so each click reads the field's current state.
     */
    private val invalidityType get() = binding.passwordConfirm.invalidityType

    private fun bindListeners() {
        binding.button.setOnClickListener { view: View ->
            val invalidityType = invalidityType
            if (invalidityType == FormPasswordConfirmView.InvalidityType.VALID) {
                callback?.onPasswordValid(binding.passwordConfirm.text)
            } else {
                callback?.onPasswordInvalid(invalidityType)
            }
        }

        // The button follows the checkbox only after a change, and nothing here sets its state
        // before the first change.
        binding.checkBox.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            binding.button.isEnabled = isChecked
        }
    }

    private fun setupLinks() {
        val terms = resources.getString(R.string.form_terms_and_conditions)
        val privacy = resources.getString(R.string.form_privacy_statement)
        val collectionNotice = resources.getString(R.string.form_privacy_collection_notice)

        // Message order is part A, terms, ", ", privacy, part B, collection notice, and only the
        // three named segments get links.
        val builder = SpannableStringBuilder(resources.getString(R.string.sign_up_shim_part_a))
        // Terms
        builder.append(terms)
        // Range [length - terms.length, length) is right only because terms was just appended: a
        // part A of 10 chars and terms of 5 gives 10 to 15.
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                AppDependencies.instance.analytics.logEvent(SignUpTermsEvent)
                context.startActivity(TermsAndConditionsActivity.createIntent(context, null))
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
            }
        }, builder.length - terms.length, builder.length, 0)
        // Colour and bold cover the same range as the link, recomputed from the still unchanged
        // length.
        builder.setSpan(ForegroundColorSpan(Color.WHITE), builder.length - terms.length, builder.length, 0)
        builder.setSpan(StyleSpan(Typeface.BOLD), builder.length - terms.length, builder.length, 0)

        builder.append(", ")
        // Privacy
        builder.append(privacy)
        // Same pattern as terms, but this link logs the privacy event and builds a plain Intent
        // for PrivacyPolicyActivity.
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                AppDependencies.instance.analytics.logEvent(SignUpPrivacyPolicyEvent)
                context.startActivity(Intent(context, PrivacyPolicyActivity::class.java))
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
            }
        }, builder.length - privacy.length, builder.length, 0)
        builder.setSpan(ForegroundColorSpan(Color.WHITE), builder.length - privacy.length, builder.length, 0)
        builder.setSpan(StyleSpan(Typeface.BOLD), builder.length - privacy.length, builder.length, 0)

        // Part B gets no span, so it stays plain text.
        builder.append(resources.getString(R.string.sign_up_shim_part_b))
        // Collection notice, also opens the privacy policy
        builder.append(collectionNotice)
        // Reuses the privacy event and activity, so analytics cannot tell this link from the
        // privacy link.
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                AppDependencies.instance.analytics.logEvent(SignUpPrivacyPolicyEvent)
                context.startActivity(Intent(context, PrivacyPolicyActivity::class.java))
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
            }
        }, builder.length - collectionNotice.length, builder.length, 0)
        builder.setSpan(ForegroundColorSpan(Color.WHITE), builder.length - collectionNotice.length, builder.length, 0)
        builder.setSpan(StyleSpan(Typeface.BOLD), builder.length - collectionNotice.length, builder.length, 0)

        // LinkMovementMethod routes taps to the ClickableSpans; without it the spans are drawn but
        // do not respond.
        binding.message.movementMethod = LinkMovementMethod.getInstance()
        binding.message.setText(builder, TextView.BufferType.SPANNABLE)
    }

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = FormBinding.inflate(inflater, this, true)
        setupLinks()

        // With state saving off, the message TextView saves and restores no state of its own on
        // recreation.
        binding.message.isSaveEnabled = false

        bindListeners()
    }

    fun clearPassword() {
        // Delegates to createValidator on the confirm field; this view holds no password state
        // itself.
        binding.passwordConfirm.createValidator()
    }

    fun clearCallback() {
        callback = null
    }

    fun focusPasswordField() {
        binding.passwordConfirm.focusPassword()
    }

}
