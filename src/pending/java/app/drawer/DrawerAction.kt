package app.drawer

import app.base.UiEvent
import com.bp.bpmenz.models.account.User

/**
 * Each action is a one-off UI event. ShowCallSupportDialog carries the user the dialog needs, and
 * every other action needs no data.
 */
sealed class DrawerAction : UiEvent {
  data class ShowCallSupportDialog(val user: User) : DrawerAction()
  object OpenSyvaLio : DrawerAction()
  object OpenAccountDetails : DrawerAction()
  object OpenDeleteAccount : DrawerAction()
  object OpenEdr : DrawerAction()
  object OpenLeaveFeedback : DrawerAction()
  object OpenFindStation : DrawerAction()
  object OpenKeyTag : DrawerAction()
  object Logout : DrawerAction()
  object OpenMessages : DrawerAction()
  object OpenMyPromotions : DrawerAction()
  object OpenNotifications : DrawerAction()
  object OpenZentaDor : DrawerAction()
  object OpenPrivacyPolicy : DrawerAction()
  object OpenTermsAndConditions : DrawerAction()
  object OpenThumbsUp : DrawerAction()
  object OpenTransactionHistory : DrawerAction()
  object OpenMomentum : DrawerAction()
}
