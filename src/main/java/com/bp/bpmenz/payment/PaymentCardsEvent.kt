package com.bp.bpmenz.payment

import androidx.activity.result.ActivityResult
import com.bp.bpmenz.models.account.User

/** What the wallet's card list asks of its host through PaymentCardsViewModel.onEvent. */
sealed class PaymentCardsEvent {
    /** Start the fuel card flow; [onResult] gets that screen's result. */
    class AddZentaDor(val onResult: (ActivityResult) -> Unit) : PaymentCardsEvent()

    /** Start adding a bank (open-loop) card. */
    object AddOpenLoopCard : PaymentCardsEvent()

    /** A fuel card was added: the user's cards and passcode may have changed. */
    object ZentaDorAdded : PaymentCardsEvent()
}

/** Bank cards come with the user's features; without them the wallet offers the fuel card alone. */
internal val User.canAddOpenLoopCard: Boolean
    get() = hasFeaturesEnabled()
