/*
 * Turns a tapped drawer menu item into one navigation action and posts it for the menu fragment to
 * handle. Each tap is first logged to analytics. A when over the item's type then picks the
 * DrawerAction. The support entry reads the stored user so the dialog can show it, and the version
 * entry posts nothing.
 */
package app.drawer

import app.base.DebouncedViewModel
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.DrawerItemClickFactory

/**
 * Its posted events are DrawerAction values, which the fragment observes through events.
 */
class MenuViewModel : DebouncedViewModel<DrawerAction>() {

    fun onMenuItemClick(menuItem: DrawerMenuItem) {
        // Logged before the dispatch, so a Version tap is recorded even though it posts no action.
        AppDependencies.instance.analytics.logEvent(DrawerItemClickFactory.drawerItemClick(menuItem))
        // ContactSupport posts only from inside useUser's callback, so whether and when its dialog
        // appears depends on the local store.
        when (menuItem) {
            is DrawerMenuItem.AccountDetails -> postEvent(DrawerAction.OpenAccount)
            is DrawerMenuItem.MyZentaDor -> postEvent(DrawerAction.OpenPaymentCards)
            is DrawerMenuItem.WbcKeyTag -> postEvent(DrawerAction.OpenWbcKeyTagSettings)
            is DrawerMenuItem.SyvaLio -> postEvent(DrawerAction.OpenSyvalioSettings)
            is DrawerMenuItem.Edr -> postEvent(DrawerAction.OpenEdrLinkSettings)
            is DrawerMenuItem.FindBp -> postEvent(DrawerAction.OpenFindBp)
            is DrawerMenuItem.MyPromotions -> postEvent(DrawerAction.OpenPromocode)
            is DrawerMenuItem.Momentum -> postEvent(DrawerAction.OpenPromotions)
            is DrawerMenuItem.TransactionHistory -> postEvent(DrawerAction.OpenTransactions)
            is DrawerMenuItem.ThumbsUp -> postEvent(DrawerAction.OpenThumbsUp)
            is DrawerMenuItem.Messages -> postEvent(DrawerAction.OpenMessageStream)
            is DrawerMenuItem.LeaveFeedback -> postEvent(DrawerAction.OpenFeedback)
            is DrawerMenuItem.ContactSupport -> AppDependencies.instance.localStore.useUser { user ->
                postEvent(DrawerAction.ShowCallSupportDialog(user))
            }
            is DrawerMenuItem.TermsAndConditions -> postEvent(DrawerAction.OpenTermsAndConditions)
            is DrawerMenuItem.PrivacyPolicy -> postEvent(DrawerAction.OpenPrivacyPolicy)
            is DrawerMenuItem.Logout -> postEvent(DrawerAction.PerformLogout)
            is DrawerMenuItem.DeleteAccount -> postEvent(DrawerAction.OpenAccountDeletion)
            is DrawerMenuItem.Notifications -> postEvent(DrawerAction.OpenNotificationManagement)
            is DrawerMenuItem.Version -> Unit
        }
    }
}
