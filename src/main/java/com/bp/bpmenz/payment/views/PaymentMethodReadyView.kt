/*
 * Shows a ready payment card with an entry animation: showCard forwards type, number, expiry and
 * name to the nested PaymentMethodView, and playEntryAnimations starts the badge and card
 * animations.
 */
package com.bp.bpmenz.payment.views

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import app.databinding.PaymentMethodReadyBinding
import app.res.AnimIds
import com.bp.bpmenz.models.account.PaymentMethodInterface

class PaymentMethodReadyView(context: Context, attrs: AttributeSet?) :
    RelativeLayout(context, attrs) {

    private val binding: PaymentMethodReadyBinding

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is true, so the inflated layout becomes this view's children.
        binding = PaymentMethodReadyBinding.inflate(inflater, this, true)
    }

    private fun setCardExpiry(cardExpiry: String) {
        binding.paymentMethodView.setCardExpiry(cardExpiry)
    }

    private fun setCardNumber(cardNumber: String) {
        binding.paymentMethodView.setCardNumber(cardNumber)
    }

    private fun setCardType(cardType: PaymentMethodInterface.CardType) {
        binding.paymentMethodView.setCardType(cardType)
    }

    fun playEntryAnimations() {
        val badgeAnimation = AnimationRunnable(binding.imageView, AnimIds.badgeEnter)
        val paymentAnimation = AnimationRunnable(binding.paymentMethodView, AnimIds.cardEnter)
        // Both runnables are posted to the main looper in order, so the badge animation starts
        // just before the card animation, on a later pass of the message loop rather than inside
        // this call.
        val handler = Handler(Looper.getMainLooper())
        handler.post(badgeAnimation)
        handler.post(paymentAnimation)
    }

    fun showCard(cardType: PaymentMethodInterface.CardType, number: String, expiry: String, name: String?) {
        // The card type must be set first because it chooses the formatter that setCardNumber uses
        // in PaymentMethodView.
        setCardType(cardType)
        setCardNumber(number)
        setCardExpiry(expiry)
        setCardName(name)
    }

    fun setCardName(cardName: String?) {
        binding.paymentMethodView.setCardName(cardName)
    }

    private inner class AnimationRunnable(private val view: View?, private val animationId: Int) : Runnable {

        override fun run() {
            val animation = AnimationUtils.loadAnimation(context, animationId)
            view?.startAnimation(animation)
        }

    }
}
