/*
 * Wraps a list of drawer rows as a single value.
 */
package app.drawer

data class MenuDataNew(
  val navMenuItems: List<DrawerMenuItem>
)
