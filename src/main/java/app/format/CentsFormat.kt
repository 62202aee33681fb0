/*
 * Treats amounts as cents and divides by 100 before formatting, so 1234 gives "$12.34"; the Int
 * overloads convert to Float first.
 */
package app.format

class CentsFormat : AmountFormat() {
    override val pattern: String = "$%.2f"

    override fun format(amount: Float): String {
        return super.format(amount / 100)
    }

    fun format2(amount: Int) = format(amount.toFloat())

    fun format(amount: Int) = format(amount.toFloat())
}
