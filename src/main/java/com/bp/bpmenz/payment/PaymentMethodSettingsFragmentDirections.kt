/*
 * Builds the navigation directions for leaving the payment method settings screen. One action
 * carries no arguments. The other packs a user, an id and an optional payment method into the
 * Bundle that the navigation library hands to the destination. The private directions class gives
 * value equality over its three fields. Its Bundle keys match the ones the wrapper activity passes
 * when it starts the settings graph.
 */
package com.bp.bpmenz.payment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.bp.bpmenz.models.account.PaymentMethod
import com.bp.bpmenz.models.account.User
import java.io.Serializable
import res.R

class PaymentMethodSettingsFragmentDirections private constructor() {
    companion object {
        /**
         * Navigates by action id alone, so the destination receives an empty argument Bundle.
         */
        fun actionManagePasscode(): NavDirections = ActionOnlyNavDirections(R.id.actionWithoutArgs)

        /**
         * The user and paymentMethodId are required, while paymentMethod may be null; all three
         * are stored as given and read only when the arguments are requested.
         */
        fun actionPaymentMethodSettings(user: User, paymentMethodId: String, paymentMethod: PaymentMethod?): NavDirections = ActionSydaRixToPaymentMethodSettings(user, paymentMethodId, paymentMethod)

        private class ActionSydaRixToPaymentMethodSettings(
            private val user: User,
            private val paymentMethodId: String,
            private val paymentMethod: PaymentMethod?
        ) : NavDirections {
            override fun getActionId(): Int = R.id.actionSydaRixToPaymentMethodSettings

            override fun getArguments(): Bundle
                 {
                    val result = Bundle()
                    // Chooses the put method by checking the declared User class, not the
                    // instance. If User is neither Parcelable nor Serializable, getArguments
                    // throws UnsupportedOperationException when navigation asks for the arguments.
                    if (Parcelable::class.java.isAssignableFrom(User::class.java)) {
                        result.putParcelable("user", user as Parcelable)
                    } else if (Serializable::class.java.isAssignableFrom(User::class.java)) {
                        result.putSerializable("user", user as Serializable)
                    } else {
                        throw UnsupportedOperationException(User::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    // Unlike user, a PaymentMethod type that is neither Parcelable nor
                    // Serializable is skipped without error, leaving no "paymentMethod" key. A
                    // null paymentMethod is stored as a null value under the key.
                    if (Parcelable::class.java.isAssignableFrom(PaymentMethod::class.java)) {
                        result.putParcelable("paymentMethod", paymentMethod as Parcelable?)
                    } else if (Serializable::class.java.isAssignableFrom(PaymentMethod::class.java)) {
                        result.putSerializable("paymentMethod", paymentMethod as Serializable?)
                    }
                    result.putString("paymentMethodId", paymentMethodId)
                    return result
                }

            // Equality covers all three arguments, so two separately built directions with equal
            // user, id and payment method compare equal.
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other == null || other !is ActionSydaRixToPaymentMethodSettings) {
                    return false
                }
                if (user != other.user) return false
                if (paymentMethodId != other.paymentMethodId) return false
                if (paymentMethod != other.paymentMethod) return false

                return true
            }

            // Combines the fields with the 31 multiplier in the same order that equals checks
            // them, and a null paymentMethod contributes 0, so equal directions get equal hash
            // codes.
            override fun hashCode(): Int {
                var result = user.hashCode()
                result = 31 * result + paymentMethodId.hashCode()
                result = 31 * result + (paymentMethod?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String {
                return "ActionSydaRixToPaymentMethodSettings(user=" + user + ", paymentMethodId=" + paymentMethodId + ", paymentMethod=" + paymentMethod + ")"
            }
        }
    }
}
