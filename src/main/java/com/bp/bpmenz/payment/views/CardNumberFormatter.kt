/*
 * Maps each FormatterType to a card-number formatter and exposes the tokens those formatters
 * share; callers take an instance from the companion and call format on it.
 */
package com.bp.bpmenz.payment.views

import app.card.format.SyvaLioCardNumberFormatter

private const val EMPTY = ""
private const val SPACE = " "
private const val DASH = "-"
private const val DOT_REGEX = "\\."
private const val X_REGEX = "x"
private const val MASK_CHAR = "*"

abstract class CardNumberFormatter {

    abstract fun format(number: String?): String?

    enum class FormatterType { CCDC, ZENTADOR, AA_SYVALIO }

    companion object {
        /**
         * Builds a new instance on each call; the when covers every enum value, so a new type
         * needs a branch here.
         */
        fun forType(type: FormatterType): CardNumberFormatter {
            return when (type) {
                FormatterType.CCDC -> {
                    DefaultCardNumberFormatter()
                }
                FormatterType.ZENTADOR -> {
                    ZentaDorNumberFormatter()
                }
                FormatterType.AA_SYVALIO -> {
                    SyvaLioCardNumberFormatter()
                }
            }
        }

        fun create(type: FormatterType): CardNumberFormatter = forType(type)

        fun format(type: FormatterType): CardNumberFormatter = forType(type)

        /**
         * Read by the subclasses; dash and xRegex are compiled with toRegex there, so they act as
         * patterns.
         */
        val maskChar = MASK_CHAR

        val dash = DASH

        val empty = EMPTY

        val xRegex = X_REGEX

        val space = SPACE

        private val dotRegex = DOT_REGEX

    }
}
