/*
 * Formats cents for negative display, so 250 gives "- $2.50".
 */
package app.format

class NegativeCentsFormat : AmountFormat() {
    override val pattern: String = "- $%.2f"

    override fun format(amount: Float): String {
        return super.format(amount / 100)
    }
}
