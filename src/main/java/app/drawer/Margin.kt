/*
 * Holds the top and bottom spacing of one drawer row, both defaulting to zero.
 */
package app.drawer

data class Margin(
  val marginTop: Int = 0,
  val marginBottom: Int = 0
)
