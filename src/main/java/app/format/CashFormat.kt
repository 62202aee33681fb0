/*
 * Formats whole-currency amounts with two decimals, so 12.5 gives "$12.50".
 */
package app.format

class CashFormat : AmountFormat() {
    override val pattern: String = "$%.2f"
}
