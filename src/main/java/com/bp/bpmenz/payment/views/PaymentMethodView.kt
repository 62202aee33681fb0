/*
 * Renders one payment card as a badge icon with three text lines: expiry in titleView, name in
 * subtitleView and the formatted number in valueView. setCardType must run before setCardNumber,
 * because it picks the formatter that setCardNumber reads; showCard in PaymentMethodReadyView
 * keeps that order.
 */
package com.bp.bpmenz.payment.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import app.databinding.IconThreeTextBinding
import app.res.DrawableIds
import com.bp.bpmenz.models.account.PaymentMethodInterface

class PaymentMethodView(context: Context, attrs: AttributeSet?) :
    RelativeLayout(context, attrs) {

    private val binding: IconThreeTextBinding

    /**
     * Set only in setCardType; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var mCardNumberFormatter: CardNumberFormatter

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = IconThreeTextBinding.inflate(inflater, this)
    }

    private fun hideExpiry() {
        binding.titleView.visibility = View.GONE
    }

    private fun showExpiry() {
        binding.titleView.visibility = View.VISIBLE
    }

    private fun setTextColor(colour: Int) {
        binding.titleView.setTextColor(colour)
        binding.subtitleView.setTextColor(colour)
        binding.valueView.setTextColor(colour)
    }

    fun setCardExpiry(cardExpiry: String?) {
        // A null argument keeps whatever text is already shown, here and in the name and number
        // setters.
        if (cardExpiry == null) return
        binding.titleView.text = cardExpiry.replace(X_REGEX.toRegex(), MASK_CHAR)
    }

    fun setCardName(cardName: String?) {
        if (cardName == null) return
        binding.subtitleView.text = cardName
    }

    fun setCardNameIsExample(nameIsExample: Boolean) {
        // Dims the name to half opacity when it is a sample rather than real data.
        binding.subtitleView.alpha = if (nameIsExample) 0.5f else 1.0f
    }

    fun setCardNumber(cardNumber: String?) {
        if (cardNumber == null) return
        binding.valueView.text = mCardNumberFormatter.format(cardNumber)
    }

    fun setCardType(cardType: PaymentMethodInterface.CardType) {
        val badgeRes: Int

        // Each branch sets badge, formatter and expiry visibility together; only VISA, MASTERCARD
        // and AMEX show the expiry, and any type not listed falls back to the generic badge with
        // the CCDC formatter.
        when (cardType) {
            PaymentMethodInterface.CardType.ZENTADOR -> {
                badgeRes = DrawableIds.zentaDorBadge
                mCardNumberFormatter = CardNumberFormatter.forType(CardNumberFormatter.FormatterType.ZENTADOR)
                hideExpiry()
            }

            PaymentMethodInterface.CardType.VISA -> {
                badgeRes = DrawableIds.visaBadge
                mCardNumberFormatter = CardNumberFormatter.forType(CardNumberFormatter.FormatterType.CCDC)
                showExpiry()
            }

            PaymentMethodInterface.CardType.MASTERCARD -> {
                badgeRes = DrawableIds.mastercardBadge
                mCardNumberFormatter = CardNumberFormatter.forType(CardNumberFormatter.FormatterType.CCDC)
                showExpiry()
            }

            PaymentMethodInterface.CardType.AMEX -> {
                badgeRes = DrawableIds.amexBadge
                mCardNumberFormatter = CardNumberFormatter.forType(CardNumberFormatter.FormatterType.CCDC)
                showExpiry()
            }

            else -> {
                badgeRes = DrawableIds.genericCardBadge
                mCardNumberFormatter = CardNumberFormatter.forType(CardNumberFormatter.FormatterType.CCDC)
                hideExpiry()
            }
        }

        binding.icon.setImageResource(badgeRes)
    }

    companion object {
        private const val MASK_CHAR = "*"
        /**
         * Uppercase, unlike the lowercase x that the card-number formatters mask.
         */
        private const val X_REGEX = "X"
    }
}
