/*
 * Navigation arguments for the edit-item screen, rebuilt from a Bundle with each required key
 * checked before it is read.
 */
package app.ordersummary.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.bp.bpmenz.alnolio.ordersummary.PresentationModel
import java.io.Serializable

data class WbcEditItemFragmentArgs(
  val item: PresentationModel,
  val showAddBtn: Boolean
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): WbcEditItemFragmentArgs {
      // Set before any read so a parcelled item can be unmarshalled with this app's class loader.
      bundle.setClassLoader(WbcEditItemFragmentArgs::class.java.classLoader)
      if (!bundle.containsKey("item")) {
        throw IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue")
      }
      // A runtime check on the item type itself: a type that is neither Parcelable nor
      // Serializable fails here before any value is read.
      if (!Parcelable::class.java.isAssignableFrom(PresentationModel::class.java) &&
          !Serializable::class.java.isAssignableFrom(PresentationModel::class.java)) {
        throw UnsupportedOperationException(PresentationModel::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // A present key that holds null is rejected, and a value of another type fails the cast with
      // ClassCastException.
      val item = bundle.get("item") as PresentationModel?
          ?: throw IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.")
      if (!bundle.containsKey("showAddBtn")) {
        throw IllegalArgumentException("Required argument \"showAddBtn\" is missing and does not have an android:defaultValue")
      }
      // Read only after the presence check, because getBoolean returns false for a missing key
      // instead of failing.
      val showAddBtn = bundle.getBoolean("showAddBtn")
      return WbcEditItemFragmentArgs(item, showAddBtn)
    }
  }
}
