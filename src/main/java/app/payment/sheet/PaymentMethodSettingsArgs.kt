/*
 * Holds the arguments for a payment method settings screen and rebuilds them from a Bundle.
 * fromBundle reads the user, the optional payment method and the payment method id in turn. It
 * throws IllegalArgumentException when a required key is missing or holds null, and
 * UnsupportedOperationException when a declared type is neither Parcelable nor Serializable.
 */
package app.payment.sheet

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.bp.bpmenz.models.account.PaymentMethod
import com.bp.bpmenz.models.account.User
import java.io.Serializable

data class PaymentMethodSettingsArgs(
    val user: User,
    val paymentMethodId: String,
    val paymentMethod: PaymentMethod? = null,
) : NavArgs {

    /**
     * The printed label is PaymentMethodSettingsFragmentArgs, not this class's name, which matters
     * when searching logs.
     */
    override fun toString(): String =
        "PaymentMethodSettingsFragmentArgs(user=" + user + ", paymentMethodId=" + paymentMethodId +
                ", paymentMethod=" + paymentMethod + ")"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaymentMethodSettingsArgs {
            // The class loader is set so that Parcelable or Serializable values of app classes can
            // be unmarshalled by the get calls below.
            bundle.classLoader = PaymentMethodSettingsArgs::class.java.classLoader
            val user: User?
            when {
                bundle.containsKey("user") -> when {
                    // These checks look only at the declared class, so for a given build they
                    // always take the same branch.
                    Parcelable::class.java.isAssignableFrom(User::class.java) ||
                            Serializable::class.java.isAssignableFrom(User::class.java) ->
                        user = bundle.get("user") as User?

                    else ->
                        throw UnsupportedOperationException(
                            User::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum."
                        )
                }

                else ->
                    throw IllegalArgumentException("Required argument \"user\" is missing and does not have an android:defaultValue")
            }
            if (user == null) {
                throw IllegalArgumentException("Argument \"user\" is marked as non-null but was passed a null value.")
            }
            val paymentMethod: PaymentMethod?
            if (bundle.containsKey("paymentMethod")) {
                if (Parcelable::class.java.isAssignableFrom(PaymentMethod::class.java) ||
                    Serializable::class.java.isAssignableFrom(PaymentMethod::class.java)
                ) {
                    paymentMethod = bundle.get("paymentMethod") as PaymentMethod?
                } else {
                    throw UnsupportedOperationException(
                        PaymentMethod::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                paymentMethod = null
            }
            val paymentMethodId: String?
            if (bundle.containsKey("paymentMethodId")) {
                // Bundle.getString returns null both for a stored null and for a value that is not
                // a String, and either case ends in the exception below.
                paymentMethodId = bundle.getString("paymentMethodId")
            } else {
                throw IllegalArgumentException("Required argument \"paymentMethodId\" is missing and does not have an android:defaultValue")
            }
            if (paymentMethodId == null) {
                throw IllegalArgumentException("Argument \"paymentMethodId\" is marked as non-null but was passed a null value.")
            }
            return PaymentMethodSettingsArgs(user, paymentMethodId, paymentMethod)
        }
    }
}
