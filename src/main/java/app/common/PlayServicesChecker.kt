/*
 * Checks whether Google Play services is available and returns true only on success. On failure it
 * shows a dialog. That is Google's own resolution dialog when the error is user-resolvable and the
 * context yields an activity. Otherwise it is a basic dialog built from string resources with an
 * OK button.
 */
package app.common

import android.content.Context
import com.bp.bpmenz.R
import com.bp.bpmenz.intro.IntroActivity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import dialogs.BasicDialog
import dialogs.DialogModel
import extensions.getActivity

object PlayServicesChecker {
  fun isPlayServicesAvailable(context: Context): Boolean {
    val googleApiAvailability = GoogleApiAvailability.getInstance()
    val result = googleApiAvailability.isGooglePlayServicesAvailable(context)
    if (result != ConnectionResult.SUCCESS) {
      // A resolvable error with no activity behind the context shows no dialog but still returns
      // false.
      if (googleApiAvailability.isUserResolvableError(result)) {
        val activity = context.getActivity()
        if (activity != null) {
          // The resolution result comes back with IntroActivity.loginRequestCode as its request
          // code.
          googleApiAvailability.getErrorDialog(
            activity,
            result,
            IntroActivity.loginRequestCode
          )?.show()
        }
      } else {
        // Handle the case where Play Services is not available and cannot be fixed.
        showPlayServicesMissingDialog(context)
      }
      return false
    }
    return true
  }

  fun showPlayServicesMissingDialog(context: Context) {
    BasicDialog(context, DialogModel.Basic(
      title = context.getString(R.string.service_missing_title).literal(),
      message = context.getString(R.string.service_missing_message).literal(),
      positiveButton = DialogModel.ButtonSpec(
        text = R.string.ok.resource(),
        onClick = {
          true
        }
      )
    )).show()
  }
}
