/*
 * Formats volumes with two decimals and an L suffix, so 3.456 gives "3.46L".
 */
package app.format

class VolumeFormat : AmountFormat() {
    override val pattern: String = "%.2fL"
}
