/*
 * Shows transaction history as swipeable tabs, with one page per transaction type plus a page for
 * all transactions. onCreate inflates the layout, then reads the stored user and, only if user
 * features are present, picks the header style and builds TransactionsPagerAdapter from the prepay
 * and car wash flags. The tab bar is linked to the pager, so selecting a tab moves the page and
 * logs an analytics event chosen from the adapter's transactionTypes entry at the same position.
 * setOfflineMode runs last and shows or hides the footer from the online state flow.
 */
package com.bp.bpmenz.transactions

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import com.google.android.material.tabs.TabLayout
import app.common.hide
import app.common.show
import app.databinding.TabLayoutBinding
import app.res.ColorIds
import app.res.DimenIds
import app.res.StringIds2
import fragments.TransactionsFragment
import com.bp.bpmenz.app.AllTransactionsTabEvent
import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.CarWashTransactionsTabEvent
import com.bp.bpmenz.app.FenbeNexTransactionsTabEvent
import com.bp.bpmenz.app.TransactionsScreen
import com.bp.bpmenz.app.AlnoLioTransactionsTabEvent
import com.bp.bpmenz.models.offline.OfflineFactory
import com.bp.bpmenz.models.offline.WhiteViewTheme
import com.bp.bpmenz.models.transactions.TransactionType
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class TransactionsActivity : BaseActivity() {
    companion object {
        /**
         * Builds an explicit intent that starts this screen; it carries no extras.
         */
        fun createIntent(context: Context) = Intent(context, TransactionsActivity::class.java)
    }

    /**
     * Koin-injected analytics, used only for tab selection events; screen tracking in onCreate
     * goes through AppDependencies instead.
     */
    private val appDependency by inject<AnalyticsManager>()
    private lateinit var binding: TabLayoutBinding
    /**
     * Stays null until the readUser callback finds user features; the tab listener reads it with
     * safe calls.
     */
    private var tabAdapter: TransactionsPagerAdapter? = null

    /**
     * With prepay on, the tab bar is shown and the prepay-disabled bar hidden, and otherwise the
     * reverse, so exactly one header is visible. The returned view comes from the last call in the
     * chosen branch, and the caller ignores it.
     */
    private fun showActionBarFor(prepayEnabled: Boolean): View {
        return if (prepayEnabled) {
            binding.tabLayout.show()
            binding.vwActionBarPrepayDisabled.hide()
        } else {
            binding.tabLayout.hide()
            binding.vwActionBarPrepayDisabled.show()
        }
    }

    private fun setOfflineMode() {
        // Applies the white theme's offline view data to the toolbar before connectivity is
        // observed.
        binding.toolbarInclude.setOfflineData(OfflineFactory.create<WhiteViewTheme>().createTheme().viewData)

            lifecycleScope.launch {
                launch {
                    // Collects for as long as the lifecycle scope lives; true (online) hides the
                    // footer and false shows it.
                    viewModel.onlineState.collect {
                        binding.footer.visibility = if (it) View.GONE else View.VISIBLE
                    }
                }
            }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppDependencies.instance.analytics.setCurrentScreen(this, TransactionsScreen)
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = TabLayoutBinding.inflate(inflater)
        this.setContentView(binding.root)

        // The pager and header are only set up inside this callback, so when userFeatures is null
        // neither happens and the pager gets no adapter. Missing prepay or car wash flags count as
        // false, and the lambda hands userFeatures back as its result.
        AppDependencies.instance.localStore.readUser {
            it.userFeatures?.let {
                val prepayEnabled = it.prepayEnabled ?: false
                showActionBarFor(prepayEnabled)

                TransactionsPagerAdapter(supportFragmentManager, this.resources, prepayEnabled, it.carWashEnabled ?: false).also {
                    tabAdapter = it
                    binding.viewPager.adapter = it
                    // Keeps one page on each side of the current one alive.
                    binding.viewPager.offscreenPageLimit = 1
                }
            }
            return@readUser it.userFeatures
        }

        binding.leftActionBar.setBackCallback {
            onBackPressed()
        }

        binding.vwActionBarPrepayDisabled.setBackCallback {
            onBackPressed()
        }

        binding.container.setOnApplyWindowInsetsListener { _, windowsInsets ->
            binding.tabLayout.run {
                val layoutParams = this.layoutParams
                // Tab bar height is the action bar height plus the top system inset; for example,
                // 168 px plus a 72 px inset gives 240, and any fraction in the dimension is
                // dropped by toInt.
                layoutParams.height = this@TransactionsActivity.resources.getDimension(DimenIds.actionBarHeight).toInt() + windowsInsets.systemWindowInsetTop
                this.layoutParams = layoutParams
            }
            // The insets are returned unchanged, so they are not consumed here.
            windowsInsets
        }

        val tabColor = ColorIds.tabColor
        val accentColor = ColorIds.tabAccentColor
        binding.tabLayout.colors = intArrayOf(tabColor, tabColor, accentColor, tabColor)

        binding.tabLayout.tabLayout.run {
            // Linking the tabs to the pager makes tab titles come from getPageTitle and the tab
            // count from getCount.
            setupWithViewPager(binding.viewPager, true)
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab) {
                }

                override fun onTabSelected(tab: TabLayout.Tab) {
                    binding.viewPager.setCurrentItem(tab.position, true)
                    // The tab position indexes transactionTypes, whose order matches the page
                    // order; a null here, either page 0 or an adapter not yet built, logs the
                    // all-transactions event.
                    val transactionType = tabAdapter?.transactionTypes?.get(tab.position)
                    when(transactionType){
                        null -> {
                            appDependency.logEvent(AllTransactionsTabEvent)
                        }
                        TransactionType.FUEL -> {
                            appDependency.logEvent(FenbeNexTransactionsTabEvent)
                        }
                        TransactionType.CAFE -> {
                            appDependency.logEvent(AlnoLioTransactionsTabEvent)
                        }
                        TransactionType.CAR_WASH -> {
                            appDependency.logEvent(CarWashTransactionsTabEvent)
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                }

            })
            setTabTextColors(
                    ContextCompat.getColor(this@TransactionsActivity, ColorIds.tabTextColor), ContextCompat.getColor(this@TransactionsActivity, ColorIds.tabSelectedColor))
            setSelectedTabIndicatorColor(ContextCompat.getColor(this@TransactionsActivity, ColorIds.tabSelectedColor))
            // The indicator height is given in pixels.
            setSelectedTabIndicatorHeight(5)
        }

        setOfflineMode()
    }

    /**
     * The page list is built once from the flags passed in, so a change in flags needs a new
     * adapter.
     */
    class TransactionsPagerAdapter(fm: FragmentManager, private val resources: Resources, private val prepayEnabled: Boolean, private val carWashEnabled: Boolean) :
            FragmentPagerAdapter(fm) {

        // A null entry stands for the tab showing all transactions
        val transactionTypes: MutableList<TransactionType?> = ArrayList()
        /**
         * Insertion order sets page positions: all, fuel, then cafe if prepay is on, then car wash
         * if enabled; for example, prepay false and car wash true give [null, FUEL, CAR_WASH],
         * three pages with car wash at position 2.
         */
        init {
            transactionTypes.add(null)
            transactionTypes.add(TransactionType.FUEL)
            if (prepayEnabled) {
                transactionTypes.add(TransactionType.CAFE)
            }
            if (carWashEnabled) {
                transactionTypes.add(TransactionType.CAR_WASH)
            }
        }

        private lateinit var allFragment: TransactionsFragment
        private lateinit var fuelFragment: TransactionsFragment
        private lateinit var favouritesFragment: TransactionsFragment
        private lateinit var carWashFragment: TransactionsFragment

        /**
         * Builds a fragment filtered by the list entry; FragmentPagerAdapter only calls this when
         * the fragment manager holds no fragment for that position yet.
         */
        override fun getItem(index: Int): Fragment = TransactionsFragment.newInstance(transactionTypes[index])

        override fun getPageTitle(position: Int): CharSequence {
            // The else branch covers null, the all-transactions tab.
            return when (transactionTypes[position]) {
                TransactionType.FUEL -> resources.getString(StringIds2.transactionsTabFuelName)
                TransactionType.CAFE -> resources.getString(StringIds2.transactionsTabCoffeeName)
                TransactionType.CAR_WASH -> resources.getString(StringIds2.transactionsTabCarWashName)
                else -> resources.getString(StringIds2.transactionsTabAllName)
            }
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val transactionType = transactionTypes[position]
            // super returns either a fragment already held by the fragment manager or a new one
            // from getItem; the cast holds because getItem only builds TransactionsFragment.
            val fragment = super.instantiateItem(container, position) as TransactionsFragment
            when (transactionType) {
                // Each lateinit field is set only once its page has been instantiated.
                TransactionType.FUEL -> fuelFragment = fragment
                TransactionType.CAFE -> favouritesFragment = fragment
                TransactionType.CAR_WASH -> carWashFragment = fragment
                else -> allFragment = fragment
            }
            return fragment
        }

        /**
         * Between 2 and 4 pages, depending on the two flags.
         */
        override fun getCount(): Int = transactionTypes.size
    }

}
