package app.dashboard

/**-----------------------------------------------------------------------------
 @file:     DashboardCallbacks.kt
 @brief:    Callbacks of the dashboard, including permission results.
 -------------------------------------------------------------------------------*/
interface DashboardCallbacks {
   fun onStart()
   fun onStop()
   fun onPause()
   fun onResume()
   fun onDestroy()
   /**
    * Receives the outcome of a runtime permission request; grantResults lines up index by index
    * with permissions.
    */
   fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray)
}
