/*
 * Defines every action the drawer can send as a sealed set of UiEvent subtypes, so the compiler
 * can check that a `when` over DrawerAction covers every case. Each object is a singleton with no
 * state and compares by identity. Only ShowCallSupportDialog carries data: the User it was raised
 * with.
 */
package app.drawer

import app.base.UiEvent
import com.bp.bpmenz.models.account.User

sealed class DrawerAction : UiEvent {
  data class ShowCallSupportDialog(val user: User) : DrawerAction()
  object OpenSyvalioSettings : DrawerAction()
  object OpenAccount : DrawerAction()
  object OpenAccountDeletion : DrawerAction()
  object OpenEdrLinkSettings : DrawerAction()
  object OpenFeedback : DrawerAction()
  object OpenFindBp : DrawerAction()
  object OpenWbcKeyTagSettings : DrawerAction()
  object PerformLogout : DrawerAction()
  object OpenMessageStream : DrawerAction()
  object OpenPromocode : DrawerAction()
  object OpenNotificationManagement : DrawerAction()
  object OpenPaymentCards : DrawerAction()
  object OpenPrivacyPolicy : DrawerAction()
  object OpenTermsAndConditions : DrawerAction()
  object OpenThumbsUp : DrawerAction()
  object OpenTransactions : DrawerAction()
  object OpenPromotions : DrawerAction()
}
