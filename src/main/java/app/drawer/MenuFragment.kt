/*
 * Shows the navigation drawer menu as a list and turns taps on its rows into screen launches or
 * account actions. The rows come from the `navMenuItems` of the shared dashboard view model's
 * tiles, and the footer shows its user name. A tap goes to `MenuViewModel.onMenuItemClick`, which
 * emits a `DrawerAction` on `events`. `observeNavigation` maps each action to an intent, a logout
 * or a support dialog. Screens that can change dashboard data are launched through the host
 * `BaseActivity`'s launcher, together with a dashboard view model call to make afterwards.
 */
package app.drawer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.base.BaseActivity
import app.base.ErrorHandlingFragment
import app.dashboard.DashboardCallbacks
import databinding.FragmentMenuBinding
import app.alnolio.menu.MenuAdapter
import resources.R
import com.bp.bpmenz.aasmartfuel.SyvalioCardSettingsActivity
import com.bp.bpmenz.account.AccountActivity
import com.bp.bpmenz.accountdeletion.AccountDeletionActivity
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.BPMeApplication
import com.bp.bpmenz.dashboard.DashboardViewModel
import com.bp.bpmenz.ixrimex.EdrLinkSettingsActivity
import com.bp.bpmenz.feedback.FeedbackActivity
import com.bp.bpmenz.findabp.FindBPActivity
import com.bp.bpmenz.notifications.NotificationManagementActivity
import com.bp.bpmenz.payment.SydaRixActivity
import com.bp.bpmenz.promotions.mypromotions.MyPromotionsActivity
import com.bp.bpmenz.termspolicies.PrivacyPolicyActivity
import com.bp.bpmenz.termspolicies.TermsAndConditionsActivity
import com.bp.bpmenz.quavoro.promocode.TYCPromocodeActivity
import com.bp.bpmenz.thumbsup.ThumbsUpActivity
import com.bp.bpmenz.transactions.TransactionsActivity
import com.bp.bpmenz.uber.MyUberActivity
import com.bp.bpmenz.alnolio.keytagsettings.WbcKeyTagSettingsActivity
import com.evnetix.stream.card.CarnivalMessageStreamActivity
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Acts as a drawer tab built by `newInstance`, with no arguments.
 */
class MenuFragment : ErrorHandlingFragment(), DashboardCallbacks {

    companion object {
        fun newInstance(): MenuFragment = MenuFragment()
    }

    private lateinit var binding: FragmentMenuBinding
    /**
     * Scoped to this fragment; its `events` drive navigation and its `onMenuItemClick` receives
     * row taps.
     */
    private val menuViewModel by viewModel<MenuViewModel>()
    /**
     * Shared with the host activity, so the tiles, user name and refresh calls are the same ones
     * the dashboard uses.
     */
    private val dashboardViewModel by activityViewModel<DashboardViewModel>()
    /**
     * Null until the first non-null menu list arrives, then reused for the life of the fragment,
     * not only the view.
     */
    private var menuAdapter: MenuAdapter? = null
    /**
     * Holds the most recent non-null menu list handed to the adapter.
     */
    private lateinit var mMenuDataNew: List<DrawerMenuItem>

    fun onTabSelected() {}
    fun onTabUnselected() {}
    fun onTabReselected() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in `onCreate` rather than per view, so one observer exists per fragment
        // instance even when its view is rebuilt.
        observeNavigation()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout binds `item` to the menu view model and `viewModel` to the dashboard one, and
        // LiveData in those bindings updates under `lifecycleOwner`.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_menu, container, false)
        binding.lifecycleOwner = this
        binding.item = menuViewModel
        binding.viewModel = dashboardViewModel
        return binding.root
    }

    fun onRefresh() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.list.layoutManager = LinearLayoutManager(context)
        // A view recreated for a surviving fragment gets the adapter it already holds.
        binding.list.adapter = menuAdapter
        observeMenuItems()
        // A null name is skipped, so the footer keeps whatever text it last had.
        dashboardViewModel.userName.observe(viewLifecycleOwner) {
            it?.let { name -> binding.footer.text = name }
        }
    }

    private fun observeMenuItems() {
        dashboardViewModel.tiles.observe(viewLifecycleOwner) { items ->
            mMenuDataNew = items?.navMenuItems ?: return@observe
            // The first emission builds the adapter and attaches it; later emissions swap the list
            // in place on the same adapter.
            menuAdapter.apply {
                if (this == null) {
                    menuAdapter = MenuAdapter(mMenuDataNew) {
                        menuViewModel.onMenuItemClick(it)
                    }
                    binding.list.adapter = menuAdapter
                } else {
                    // Turning off change animations stops the full refresh below from cross-fading
                    // every row.
                    this.items = mMenuDataNew
                    (binding.list.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                    // The new list may be shorter or longer than the old one, so every row is
                    // refreshed and the count read again.
                    notifyDataSetChanged()
                }
            }
        }
    }

    private fun observeNavigation() {
        // The activity is captured once here; if the fragment is not attached yet, no navigation
        // observer is registered at all.
        val activity = activity ?: return

        menuViewModel.events.observe(this) {

            // Entries wired through `activityLauncher` pass a follow-up dashboard call: account,
            // key tag and thumbs-up refresh, payment cards retry payment methods, Syvalio settings
            // call `onStart`, EDR link calls `onPullToRefresh`. The other screens use plain
            // `startActivity`. Promotions opens `MyUberActivity` when the remote flag `uber_sso`
            // is true, else `MyPromotionsActivity`. Thumbs-up sets its own enter and hold
            // transition right after launching. The support dialog uses a safe cast, so it is
            // silently skipped for a non-`BaseActivity` host, while other launcher entries cast
            // directly.
            when (it) {
                is DrawerAction.OpenAccount -> (activity as BaseActivity).activityLauncher.launch(
                    AccountActivity.createIntent(activity),
                    { dashboardViewModel.onSwipeRefresh() }
                )

                is DrawerAction.OpenPaymentCards -> (activity as BaseActivity).activityLauncher.launch(
                    SydaRixActivity.launcher.createIntent(activity),
                    { dashboardViewModel.retryPaymentMethods() }
                )

                is DrawerAction.OpenSyvalioSettings -> (activity as BaseActivity).activityLauncher.launch(
                    SyvalioCardSettingsActivity.createIntent(activity),
                    { dashboardViewModel.onStart() }
                )

                is DrawerAction.OpenEdrLinkSettings -> (activity as BaseActivity).activityLauncher.launch(
                    EdrLinkSettingsActivity.createIntent(activity),
                    { dashboardViewModel.onPullToRefresh() }
                )

                is DrawerAction.OpenWbcKeyTagSettings -> (activity as BaseActivity).activityLauncher.launch(
                    WbcKeyTagSettingsActivity.createIntent(activity),
                    { dashboardViewModel.onSwipeRefresh() }
                )

                is DrawerAction.OpenFindBp ->
                    startActivity(FindBPActivity.createIntent(requireActivity()))

                is DrawerAction.OpenPromocode ->
                    startActivity(TYCPromocodeActivity.createIntent(activity))

                is DrawerAction.OpenPromotions ->
                    startActivity(
                        if (AppDependencies.instance.analytics.getRemoteBoolean("uber_sso"))
                            MyUberActivity.createIntent(activity)
                        else
                            MyPromotionsActivity.createIntent(requireActivity())
                    )

                is DrawerAction.OpenThumbsUp ->
                    (activity as BaseActivity).activityLauncher.launch(
                        ThumbsUpActivity.createIntent(activity),
                        { dashboardViewModel.onSwipeRefresh() }
                    )
                        .also { activity.overridePendingTransition(R.anim.decelerate_start, R.anim.hold) }

                is DrawerAction.OpenTransactions ->
                    startActivity(TransactionsActivity.createIntent(activity))

                is DrawerAction.OpenMessageStream ->
                    startActivity(CarnivalMessageStreamActivity.createIntent(activity))

                is DrawerAction.OpenFeedback ->
                    startActivity(FeedbackActivity.createIntent(activity))

                is DrawerAction.OpenTermsAndConditions ->
                    startActivity(TermsAndConditionsActivity.createIntent(activity, null))

                is DrawerAction.OpenPrivacyPolicy ->
                    startActivity(PrivacyPolicyActivity.createIntent(activity))

                is DrawerAction.PerformLogout ->
                    BPMeApplication.sessionHelper.logOut()

                is DrawerAction.ShowCallSupportDialog ->
                    (activity as? BaseActivity)?.showSupportDialog(it.user)

                is DrawerAction.OpenNotificationManagement ->
                    startActivity(NotificationManagementActivity.createIntent(activity))

                // Matched by equality rather than `is`, since this action is compared as a single
                // object.
                DrawerAction.OpenAccountDeletion ->
                    startActivity(AccountDeletionActivity.launcher.createIntent(activity))
            }
        }
    }
}
