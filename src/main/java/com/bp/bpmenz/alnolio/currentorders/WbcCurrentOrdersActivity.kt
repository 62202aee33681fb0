/*
 * Receives a list of orders and an optional key tag through its intent, hands both to a
 * Koin-injected presenter, and renders the events that presenter emits. Control runs in a loop:
 * pagination buttons call presenter methods, the presenter emits events, and observeState turns
 * each event into view changes, a new pager adapter, or another activity. PagerAdapter builds one
 * fragment per order and keeps each one it creates, so a later key-tag change can be pushed into
 * them. The presenter is created lazily, so it must not be touched before onCreate has read
 * currentOrders and keyTag from the intent.
 */
package com.bp.bpmenz.alnolio.currentorders

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.base.BaseActivity
import app.ixbetro.PelneRoFragment
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.WbcCurrentOrdersScreen
import com.bp.bpmenz.common.views.ActionBarView
import com.bp.bpmenz.general.QrCodeActivity
import com.bp.bpmenz.models.alnolio.KeyTag
import com.bp.bpmenz.models.alnolio.ordering.PelneRoResponse
import com.bp.bpmenz.alnolio.AddWbcKeyTagActivity
import app.databinding.OrdersPagerBinding
import extras.IntentExtras
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class WbcCurrentOrdersActivity : BaseActivity(),
    ActionBarView.BackListener {

    companion object {
        private const val EXTRA_KEYTAG = "EXTRA_KEYTAG"
        private const val EXTRA_CURRENT_ORDERS = "EXTRA_CURRENT_ORDERS"

        /**
         * The list is copied into an ArrayList because putParcelableArrayListExtra accepts only
         * that type; a null keyTag is stored as a null extra.
         */
        fun createIntent(
            context: Context,
            currentOrders: List<PelneRoResponse>,
            keyTag: KeyTag?
        ): Intent {
            val intent = Intent(context, WbcCurrentOrdersActivity::class.java)
            intent.putExtra(EXTRA_KEYTAG, keyTag)
            intent.putParcelableArrayListExtra(EXTRA_CURRENT_ORDERS, ArrayList(currentOrders))
            return intent
        }
    }

    private var pagerAdapter: PagerAdapter? = null

    /**
     * The parameter lambda runs on first access, which happens in observeState after both fields
     * are set; any earlier access would fail on the uninitialized lateinit currentOrders.
     */
    private val viewModel: CurrentOrdersPresenter by viewModel {
        parametersOf(
            currentOrders,
            keyTag
        )
    }
    lateinit var binding: OrdersPagerBinding
    private lateinit var currentOrders: List<PelneRoResponse>
    private var keyTag: KeyTag? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppDependencies.instance
            .analytics
            .setCurrentScreen(this, WbcCurrentOrdersScreen)
        // A missing extra becomes an empty list, and an empty list finishes the activity before
        // the binding is inflated or the presenter is created.
        currentOrders = intent.getParcelableArrayListExtra<PelneRoResponse>(EXTRA_CURRENT_ORDERS) ?: listOf()
        if(currentOrders.isEmpty()) {
            finish()
            return
        }
        // From API 34 the typed overload is used; older versions read the extra untyped and use a
        // safe cast, so a value of another type yields null.
        keyTag = if(Build.VERSION.SDK_INT >= 34)
            intent.getParcelableExtra(
                EXTRA_KEYTAG,
                KeyTag::class.java
            ) else
                intent.getParcelableExtra<Parcelable>(
                    EXTRA_KEYTAG
                ) as? KeyTag
        binding = OrdersPagerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        observeState()
    }

    override fun onResume() {
        super.onResume()
        // Because the back callback is registered here, it is registered again on every resume.
        binding.actionBar.setBackCallback(this)
    }

    override fun onBack() {
        onBackPressed()
    }

    private fun observeState() {
        viewModel.events.observe(this) {
            when (it) {
                is CurrentOrdersEvent.Idle -> {
                    // Idle wires the pagination arrows to the presenter and caps the page count at
                    // the number of orders, for example 3 for three orders.
                    binding.ordersPagination.onNextClicked = viewModel::showNext
                    binding.ordersPagination.onBackClicked = viewModel::showPrevious
                    binding.ordersPagination.setMaxPage(currentOrders.size)
                    binding.pager.offscreenPageLimit = 3
                }
                is CurrentOrdersEvent.UpdateKeyTag -> pagerAdapter?.updateKeyTag(it.keyTag)
                is CurrentOrdersEvent.AddKeyTagRequest -> {
                    val intent = Intent(this, AddWbcKeyTagActivity::class.java)
                    intent.putExtra(IntentExtras.EXTRA_USER, it.user)
                    activityLauncher.launch(intent) { result ->
                        if (result.resultCode == Activity.RESULT_OK) {
                            // The added tag is read back under the "_EXTRA_KEYTAG" key that
                            // AddWbcKeyTagActivity returns it with.
                            result.data?.getParcelableExtra<KeyTag>("_EXTRA_KEYTAG")?.let { addedKeyTag ->
                                viewModel.setKeyTag(addedKeyTag)
                            }
                        }
                    }
                }
                is CurrentOrdersEvent.ShowOrders -> {
                    // The adapter receives the key tag the activity read from its intent, not one
                    // carried by the event; later tag changes reach pages through UpdateKeyTag.
                    pagerAdapter = PagerAdapter(supportFragmentManager, lifecycle, it.currentOrders, keyTag)
                    binding.pager.adapter = pagerAdapter
                    // Each ShowOrders event registers the listener it carries, so page swipes
                    // report back to the presenter.
                    binding.pager.registerOnPageChangeCallback(it.pageChangeListener)
                    binding.ordersPagination.visibility = if (it.show) View.VISIBLE else View.GONE
                    binding.ordersPagination.setCurrentPage(it.curPage)
                }
                is CurrentOrdersEvent.ShowQrCode -> startActivity(
                    QrCodeActivity.createIntent(this, 0, it.codeDisplay, it.codeQr, null, null)
                )
                is CurrentOrdersEvent.SelectPage -> binding.pager.currentItem = it.selectedPage
                is CurrentOrdersEvent.SetCurrentPage -> binding.ordersPagination.setCurrentPage(it.currentPage)
                is CurrentOrdersEvent.NavigateBack -> onBackPressed()
            }
        }
    }

    class PagerAdapter constructor(
        fm: FragmentManager,
        lifecycle: Lifecycle,
        private val orders: List<PelneRoResponse>,
        private val keyTag: KeyTag?
    ) :
        FragmentStateAdapter(fm, lifecycle) {
        /**
         * This list fills only as the pager asks for pages, so updateKeyTag reaches only the
         * fragments created so far.
         */
        private val fragments: MutableList<PelneRoFragment> = mutableListOf<PelneRoFragment>()
        override fun getItemCount() = orders.size

        override fun createFragment(position: Int): Fragment {
            // Each page gets the order at its position plus the tag given at construction, and the
            // new fragment is recorded.
            return PelneRoFragment.newInstance(orders[position], keyTag)
                .also { fragments.add(it) }
        }

        fun updateKeyTag(keyTag: KeyTag?) {
            // Pushes the new tag, possibly null, into every recorded fragment's view model.
            fragments.forEach {
                it.viewModel.showKeyTag(keyTag)
            }
        }
    }
}
