/*
 * Shows a swipeable set of help screens for one help code that arrives in the launching intent.
 * The companion's intent builders put a HelpCode and a back-icon flag into extras, and onCreate
 * reads them, logs analytics and wires page tracking. onResume loads the screens from the local
 * store only while no adapter exists, and onConnected reloads them. Loaded screens go into
 * HelpPagerAdapter, which builds and caches one HelpFragment per position. The 1-based currentPage
 * is kept in step between pager and footer by onPageSelected, onPreviousPage and onNextPage.
 */
package com.bp.bpmenz.help

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import app.base.BaseActivity
import app.databinding.HelpPagerBinding
import app.res.AppResourceIds.DrawableIds
import com.bp.bpmenz.app.AppConstants
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.HelpClickFactory
import com.bp.bpmenz.common.views.ActionBarView
import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.HelpScreen
import com.bp.bpmenz.models.HelpScreensList
import com.bp.bpmenz.models.account.User
import io.reactivex.disposables.Disposable

class HelpActivity : BaseActivity(), ActionBarView.BackCallback, HelpFooterView.PageListener {
    /**
     * Empty until onCreate copies the code string out of the intent's HelpCode.
     */
    private var helpCode: String = ""
    private lateinit var binding: HelpPagerBinding
    private var user: User? = null
    /**
     * Page numbers are 1-based, while the pager index is currentPage - 1; page 3 means pager item
     * 2.
     */
    private var currentPage = 1
    private var screensLoaded = false
    private var pagerAdapter: HelpPagerAdapter? = null
    /**
     * Holds the running load so a new load or onDestroy can dispose it.
     */
    private var helpLoad: Disposable? = null

    /**
     * Each constant carries the string passed to fetchHelpScreens and HelpClickFactory.create.
     * Being an enum, it travels in the intent as a Serializable extra.
     */
    enum class HelpCode(val code: String) {
        HELP_LOGIN("login-android"),
        HELP_SIGNUP("signup-android"),
        HELP_SIGNUP_PASSWORD("signup-password-android"),
        HELP_RESET_PASSWORD_CODE("reset-password-code-android"),
        HELP_RESET_PASSWORD("reset-password-android"),
        HELP_CREATE_PASSCODE("create-passcode-android"),
        HELP_ZENTADOR_ADD_NUMBER("zentador-add-number-android"),
        HELP_ZENTADOR_ADDED("zentador-added-android"),
        HELP_PAP_ZENTADOR_AWAITING("pap-zentador-awaiting-approval-android"),
        HELP_PAP_REJECTED_ZENTADOR("pap-rejected-zentador-android"),
        HELP_PAP_NOT_IN_SITE("pap-not-in-site-android"),
        HELP_PAP_CHECKING_LOCATION("pap-checking-location-android"),
        HELP_PAP_LOCATION_OFF("pap-location-off-android"),
        HELP_PAP_OPTIONS("pap-options-android"),
        HELP_PAP_ODO_ENTRY("pap-odo-entry-android"),
        HELP_PAP_PASSCODE_ENTRY("pap-passcode-entry-android"),
        HELP_PAP_READY_TO_PUMP("pap-ready-to-pump-android"),
        HELP_PAP_SUCCESS("pap-success-android"),
        HELP_PAP_UNAVAILABLE("pap-unavailable-android"),
        HELP_PAP_INCOMPLETE("pap-incomplete-android"),
        HELP_AASF_PIC_ONLY("aasf-pic-only-deal-android"),
        HELP_FIND_BP("find-a-bp-android"),
        HELP_FIND_BP_SITE_SELECTED("find-a-bp-site-selected-android"),
        HELP_WBC_NO_KEY_TAG("wbc-no-key-tag-android"),
        HELP_WBC_SCAN_KEY_TAG("wbc-scan-key-tag-android"),
        HELP_WBC_ADD_KEY_TAG("wbc-add-key-tag-number-android"),
        HELP_WBC_COFFEE_COUNT("wbc-coffee-count-android"),
        HELP_CARD_READY_OPENLOOP("card-ready-openloop-android"),
        HELP_PIC_ADD_PAYMENT("pic-add-payment-android"),
        HELP_AASF_NO_CARD("aasf-no-card-android"),
        HELP_AASF_SCAN_CARD("aasf-scan-card-android"),
        HELP_AASF_ADD_CARD("aasf-add-card-android"),
        HELP_AASF_BALANCE("aasf-balance-android"),
        HELP_AASF_QR("aasf-qr-android"),
        HELP_ZENTADOR_VALID("zentador-number-valid-android"),
        HELP_PIC_AASF_BALANCE_ABOVE("pic-aasf-balance-above-android"),
        HELP_PIC_AASF_BALANCE_BELOW("pic-aasf-balance-below-android"),
        HELP_PIC_AUTHORISE("pic-authorise-android"),
        HELP_PIC_NEED_HELP("pic-need-help-android"),
        HELP_PIC_READY("pic-ready-android"),
        HELP_PIC_MULTIPLE_SITES("pic-multiple-sites-android"),
        HELP_PIC_FILLING("pic-filling-android"),
        HELP_PIC_COMPLETE_REDEEMED("pic-complete-redeemed-android"),
        HELP_PIC_COMPLETE_ACCUM("pic-complete-accumulated-android"),
        HELP_WBC_COFFEE_FREE("wbc-coffee-free-android"),
        HELP_WBC_ADD_KEY_TAG_INVALID("wbc-add-key-tag-invalid-android"),
        HELP_WBC_ADD_KEY_TAG_VALID("wbc-add-key-tag-valid-android"),
        HELP_WBC_COFFEE_STAFF("wbc-coffee-staff-android"),
        HELP_CAR_WASH_INSTRUCTIONS("carwash-instructions"),
        HELP_DASHBOARD("dashboard-android"),
        HELP_REWARDS("rewards-screen")
    }

    companion object {
        private val TAG = HelpActivity::class.java.simpleName

        fun createIntent(context: Context, helpCode: HelpCode): Intent {
            return createIntentWithBackOverride(context, helpCode, false)
        }

        /**
         * When overrideBackIcon is true, onCreate swaps the action bar's back icon. The extra keys
         * used here must match the ones onCreate reads.
         */
        fun createIntentWithBackOverride(context: Context, helpCode: HelpCode, overrideBackIcon: Boolean): Intent {
            val intent = Intent(context, HelpActivity::class.java)
            intent.putExtra("EXTRA_HELP_CODE", helpCode)
            intent.putExtra("EXTRA_OVERRIDE_BACK_ICON", overrideBackIcon)
            return intent
        }
    }

    /**
     * The previous subscription is disposed first, so only the latest load can deliver screens. On
     * success the list goes to showHelpScreens. A BaseResponse error opens an error dialog, and
     * any other Throwable goes to handleError.
     */
    private fun loadHelpScreens(helpCode: String) {
        helpLoad?.dispose()
        helpLoad = AppDependencies.instance.localStore.fetchHelpScreens(helpCode).subscribe({ response: HelpScreensList ->
            val helpScreens: List<HelpScreen> = response.helpScreens!!
            showHelpScreens(helpScreens)
            screensLoaded = true
        }, { throwable: Throwable ->
            if (throwable is BaseResponse) {
                // The trailing lambda calls finish(), so closing the error dialog also closes the
                // help screen.
                showErrorDialog(throwable, null, null, null, null) {
                    finish()
                }
                screensLoaded = false
            } else {
                handleError(throwable)
            }
        })
    }

    override fun onDestroy() {
        // Stops a pending load from calling showHelpScreens after the activity is gone.
        helpLoad?.dispose()
        super.onDestroy()
    }

    /**
     * Each call builds a new adapter that replaces any earlier one, and the footer's maximum is
     * the screen count. For example, with 3 screens and currentPage 2, the pager shows item 1 and
     * the footer shows page 2. With one screen, or none, the footer is hidden.
     */
    private fun showHelpScreens(helpScreens: List<HelpScreen>) {
        pagerAdapter = HelpPagerAdapter(supportFragmentManager, helpScreens)
        binding.pager.setAdapter(pagerAdapter)
        binding.footer.setMaxPage(helpScreens.size)

        if (helpScreens.size > 1) {
            binding.pager.setCurrentItem(currentPage - 1)
            binding.footer.setCurrentPage(currentPage)
            binding.footer.setVisibility(View.VISIBLE)
        } else {
            binding.footer.setVisibility(View.GONE)
        }
    }

    /**
     * Steps back one page, keeping pager index equal to currentPage - 1; from page 3 this gives
     * page 2 and item 1. The pager's onPageSelected then sets the same value again.
     */
    override fun onPreviousPage() {
        currentPage--
        binding.pager.setCurrentItem(currentPage - 1)
        binding.footer.setCurrentPage(currentPage)
    }

    /**
     * Same as onPreviousPage in the other direction: from page 1, currentPage becomes 2 and the
     * pager moves to item 1.
     */
    override fun onNextPage() {
        currentPage++
        binding.pager.setCurrentItem(currentPage - 1)
        binding.footer.setCurrentPage(currentPage)
    }

    /**
     * While offline, binding.layout takes the pager's place on screen.
     */
    override fun onDisconnected() {
        super.onDisconnected()
        binding.pager.setVisibility(View.GONE)
        binding.layout.setVisibility(View.VISIBLE)
    }

    /**
     * Reverses onDisconnected and reloads. Because loadHelpScreens disposes any load in flight, a
     * reconnect does not stack subscriptions.
     */
    override fun onConnected() {
        super.onConnected()
        binding.pager.setVisibility(View.VISIBLE)
        binding.layout.setVisibility(View.GONE)
        loadHelpScreens(helpCode)
    }

    /**
     * Sends the system back press through onBack, so it and the action bar back button both finish
     * the activity.
     */
    override fun onBackPressed() {
        onBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = HelpPagerBinding.inflate(inflater)
        setContentView(binding.root)

        val dependencies = AppDependencies.instance
        dependencies.analytics.setCurrentScreen(this, AppConstants.HelpScreen)

        // The cast needs the intent to carry a HelpCode under this key, as both companion builders
        // set it.
        val helpCodeEnum = intent.getSerializableExtra("EXTRA_HELP_CODE") as HelpCode
        helpCode = helpCodeEnum.code

        // The companion builders do not set this extra, so user stays null unless another caller
        // adds it.
        user = intent.getParcelableExtra("EXTRA_USER")
        if (intent.getBooleanExtra("EXTRA_OVERRIDE_BACK_ICON", false)) {
            binding.actionBar.setBackButtonIcon(DrawableIds.backIcon)
        }

        dependencies.analytics.logEvent(HelpClickFactory.create(helpCode))

        // Without a user from the intent, the stored user is used when the local store reports a
        // login.
        if (user == null && dependencies.localStore.isLoggedIn()) {
            dependencies.localStore.useUser { user -> this.user = user }
        }
        // Keeps up to 9 pages on each side of the current one alive instead of rebuilding them on
        // swipe.
        binding.pager.setOffscreenPageLimit(9)
        binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
            // Converts the 0-based position to the 1-based page, so swipes keep the footer in
            // step.
            override fun onPageSelected(position: Int) {
                currentPage = position + 1
                binding.footer.setCurrentPage(currentPage)
            }
        })
    }

    override fun onPause() {
        super.onPause()
        // Callbacks are cleared here and set again in onResume. This way, the action bar and
        // footer reach this activity only while it is in the foreground.
        binding.actionBar.clearCallbacks()
    }

    override fun onResume() {
        super.onResume()
        StringBuilder().append("Help code: ").append(helpCode)
        // pagerAdapter stays null until the first successful load, so each resume retries only
        // until screens have been shown.
        if (pagerAdapter == null) {
            loadHelpScreens(helpCode)
        }
        binding.actionBar.setBackCallback(this)
        binding.footer.setListener(this)
    }

    override fun onBack() {
        finish()
    }

    /**
     * Opens the support dialog only when a user was found in the intent or the local store.
     */
    fun applyUser() {
        if (user != null) {
            showSupportDialog(user!!)
        }
    }

    /**
     * Supplies one HelpFragment per HelpScreen, and the page count equals the list size.
     */
    class HelpPagerAdapter(fm: FragmentManager, private val helpScreens: List<HelpScreen>) : FragmentStatePagerAdapter(fm) {
        /**
         * Caches fragments by position. getItem returns the same instance when asked again for a
         * position.
         */
        private val fragments = HashMap<Int, Fragment>()

        override fun getItem(position: Int): Fragment {
            val fragment: Fragment
            // A new fragment is made and stored for a position when the cache does not hold it
            // yet; otherwise the cached fragment is returned.
            if (!fragments.containsKey(position)) {
                val helpScreen = helpScreens[position]
                fragment = HelpFragment.newInstance(position, helpScreen)
                fragments[position] = fragment
            } else {
                fragment = fragments[position]!!
            }
            return fragment
        }

        override fun getCount(): Int {
            return helpScreens.size
        }
    }
}
