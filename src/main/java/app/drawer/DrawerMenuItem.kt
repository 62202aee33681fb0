/*
 * Describes each row of the drawer menu as a title string, an optional icon resource and top and
 * bottom margins, with two more values derived from these in the constructor. Most rows are
 * singletons whose title is read from resources through BPMeApplication.context when the object is
 * first accessed, so that context must be set before then. Messages and ThumbsUp are data classes
 * that add badge state, and MenuDataNew holds a list of these rows.
 */
package app.drawer

import app.R
import app.alnolio.menu.ItemStyleType
import com.bp.bpmenz.app.BPMeApplication

/**
 * Defaults derive from earlier parameters: Margin(40, 40) makes isDividerShown true, Margin(40, 0)
 * makes it false, and an icon of 0 selects ItemStyleType.NO_ICON.
 */
sealed class DrawerMenuItem(
  val titleStringRes: String,
  val iconDrawableRes: Int = 0,
  val margin: Margin = Margin(),
  val isDividerShown: Boolean = margin.marginBottom != 0,
  val type: ItemStyleType = if (iconDrawableRes == 0) ItemStyleType.NO_ICON else ItemStyleType.WITH_ICON
) {

  object SyvaLio : DrawerMenuItem(
    BPMeApplication.context.getString(R.string.drawer_aa_syvalio),
    R.drawable.ic_drawer_syvalio
  )

  object Momentum : DrawerMenuItem(
    BPMeApplication.context.getString(R.string.drawer_momentum),
    R.drawable.ic_drawer_momentum,
    Margin(40, 40)
  )

  object AccountDetails : DrawerMenuItem(
    BPMeApplication.context.getString(R.string.drawer_account_details),
    R.drawable.ic_drawer_account_details,
    Margin(40, 40)
  )

  object TransactionHistory : DrawerMenuItem(
    BPMeApplication.context.getString(R.string.drawer_transaction_history),
    R.drawable.ic_drawer_transaction_history
  )

  object MyZentaDor : DrawerMenuItem(
    BPMeApplication.context.getString(R.string.drawer_my_bp_zentador),
    R.drawable.ic_drawer_fuel_card,
    Margin(40, 0)
  )

  object Edr : DrawerMenuItem(
    BPMeApplication.context.getString(R.string.drawer_edr),
    R.drawable.ic_drawer_edr
  )

  /**
   * As a data class whose inherited equals is not final, Messages gets generated equals and
   * hashCode over notificationDotVisible and numberUnread, so two instances differ when their
   * badge state differs.
   */
  data class Messages(
    val notificationDotVisible: Boolean,
    val numberUnread: Int?
  ) : DrawerMenuItem(
    BPMeApplication.context.getString(R.string.drawer_my_messages),
    R.drawable.ic_drawer_messages,
    Margin(40, 0)
  )

  object FindBp : DrawerMenuItem(
    BPMeApplication.context.getString(R.string.drawer_find_bp),
    R.drawable.ic_drawer_find_station,
    Margin(40, 40)
  )

  object WbcKeyTag : DrawerMenuItem(
    BPMeApplication.context.getString(R.string.drawer_wbc_key_tag),
    R.drawable.ic_drawer_key_tag
  )

  data class ThumbsUp(
    val notificationDotVisible: Boolean
  ) : DrawerMenuItem(
    BPMeApplication.context.getString(R.string.drawer_thumbs_up),
    R.drawable.ic_drawer_thumbs_up
  )

  object MyPromotions : DrawerMenuItem(
    BPMeApplication.context.getString(R.string.drawer_my_promotions),
    R.drawable.ic_drawer_promotions,
    Margin(0, 40)
  )

  object Notifications : DrawerMenuItem(
    BPMeApplication.context.getString(R.string.drawer_notifications),
    R.drawable.ic_drawer_notifications,
    Margin(0, 40)
  )

  /**
   * No icon argument is given, so iconDrawableRes stays 0 and the row takes the NO_ICON style.
   */
  object LeaveFeedback : DrawerMenuItem(
    BPMeApplication.context.getString(R.string.drawer_leave_feedback),
    margin = Margin(40, 0)
  )

  object TermsAndConditions : DrawerMenuItem(
    BPMeApplication.context.getString(R.string.drawer_terms_and_conditions),
    margin = Margin(40, 0)
  )

  object PrivacyPolicy : DrawerMenuItem(
    BPMeApplication.context.getString(R.string.drawer_privacy_policy),
    margin = Margin(0, 40)
  )

  object ContactSupport : DrawerMenuItem(
    BPMeApplication.context.getString(R.string.drawer_contact_support),
    margin = Margin(0, 40)
  )

  /**
   * Overrides the derived default, which would be true because marginBottom is 40.
   */
  object DeleteAccount : DrawerMenuItem(
    BPMeApplication.context.getString(R.string.drawer_delete_account),
    margin = Margin(0, 40),
    isDividerShown = false
  )

  object Logout : DrawerMenuItem(BPMeApplication.context.getString(R.string.drawer_logout),
      margin = Margin(40, 0)
  )

  /**
   * DrawerMenuItems are compared by their class, title and icon.
   */

  override fun equals(other: Any?): Boolean {
    if (other !is DrawerMenuItem) {
      return false
    }
    // Compares runtime classes, so two distinct objects never match even if their title and icon
    // were equal.
    if (other::class.java != this::class.java) {
      return false
    }

    return other.titleStringRes == this.titleStringRes &&
        other.iconDrawableRes == this.iconDrawableRes
  }

  /**
   * Hashes the same title and icon that equals compares.
   */
  override fun hashCode(): Int {
    // Multiplies by the icon id, so every item without an icon hashes to 0, for example
    // LeaveFeedback and Logout.
    return this.titleStringRes.hashCode() * 31 * this.iconDrawableRes
  }

  /**
   * The title is a fixed literal rather than a resource string, and the row has a top margin of
   * 100.
   */
  object Version : DrawerMenuItem(
    "Version 4.0.1",
    margin = Margin(100, 40)
  )

  companion object
}
