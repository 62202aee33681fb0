/*
 * Maps each FormatStyle to a concrete AmountFormat, whose format renders a Float through the
 * subclass pattern with String.format, so decimal separators follow the default locale.
 */
package app.format

abstract class AmountFormat {
    abstract val pattern: String

    open fun format(amount: Float): String = String.format(pattern, amount)

    companion object Factory {
        fun create(format: FormatStyle) = when(format) {
            FormatStyle.CENTS -> CentsFormat()
            FormatStyle.CASH -> CashFormat()
            FormatStyle.VOLUME -> VolumeFormat()
            else -> throw IllegalArgumentException("Unknown formatter $format")
        }

        fun factory(format: FormatStyle) = create(format)
    }

    enum class FormatStyle { CENTS, CASH, VOLUME }
}
