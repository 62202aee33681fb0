package app.dashboard

/**-----------------------------------------------------------------------------
 @file:     DashboardViewBounds.kt
 @brief:    Size of the dashboard view and the heights of its unsafe areas.
 -------------------------------------------------------------------------------*/
/**
 * data class DashboardViewBounds:
 *    This class stores the full size of the dashboard view and the unsafe areas at its bottom and top.
 * @param fullWidth             Full width of the dashboard view.
 * @param fullHeight            Full height of the dashboard view.
 * @param bottomUnsafeAreaHeight Height of the unsafe area at the bottom.
 * @param topUnsafeAreaHeight   Height of the unsafe area at the top.
 */
data class DashboardViewBounds(
   private val fullWidth: Int,
   private val fullHeight: Int,
   val bottomUnsafeAreaHeight: Int,
   val topUnsafeAreaHeight: Int,
){}
