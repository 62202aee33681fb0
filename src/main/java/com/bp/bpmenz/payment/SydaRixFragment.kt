/*
 * Shows the user's payment cards: the preferred card sits in a footer, the other cards sit in a
 * list, and a bottom sheet lets the user pick a new preferred card. A floating button menu adds
 * cards, and another button adds or manages the passcode. All state lives in the activity-scoped
 * PaymentCardsViewModel. observeViewModel collects its flows into the views, and taps go back as
 * viewModel calls, events or navigation. onCreate builds the bottom sheet and starts loading the
 * user and cards before onCreateView inflates the binding, and the collectors and FabMenu both
 * need that binding.
 */
package com.bp.bpmenz.payment

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ListView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.bp.bpmenz.account.PasscodeEntryMode
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.WalletAddFabHideEvent
import com.bp.bpmenz.app.WalletAddFabShowEvent
import com.bp.bpmenz.app.WalletAddZentadorEvent
import com.bp.bpmenz.app.WalletAddOpenLoopEvent
import com.bp.bpmenz.app.WalletAddPasscodeEvent
import com.bp.bpmenz.app.WalletChangePreferredEvent
import com.bp.bpmenz.app.WalletManagePasscodeEvent
import com.bp.bpmenz.app.WalletPaymentCardEvent
import com.bp.bpmenz.common.views.ActionBarView
import com.bp.bpmenz.models.account.PaymentMethod
import com.bp.bpmenz.models.offline.OfflineFactory
import com.bp.bpmenz.models.offline.WhiteViewTheme
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.base.ErrorHandlingFragment
import app.databinding.HomeFlipperBinding
import kotlinx.coroutines.launch
import logging.Log
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.common.literal
import app.common.resource
import app.payment.sheet.ListBottomSheetDialog
import dialogs.BasicDialog
import dialogs.DialogModel
import res.AnimIds
import app.res.DrawableIds
import app.res.StringIds2
import res.ViewIds
import java.util.Locale

class SydaRixFragment : ErrorHandlingFragment() {
    /**
     * Scoped to the host activity, so cards and user state survive this fragment's view being
     * recreated and are shared with other fragments of that activity.
     */
    private val viewModel: PaymentCardsViewModel by activityViewModel()

    private lateinit var binding: HomeFlipperBinding

    /**
     * Built as a property initializer, so the launcher exists before any click in
     * setupClickListeners can use it.
     */
    private val accountRequester = PasscodeEntryMode.AddPasscodeMode.registerForFragment(this)

    /**
     * Created once in onCreate, not with the view, so showBottomSheet can swap its adapter on
     * every emission of the card list.
     */
    private lateinit var bottomSheetDialog: BottomSheetDialog
    private lateinit var bottomSheetList: ListView

    /**
     * Assigned in onCreateView; it holds the menu's open/closed flag for as long as that view
     * exists.
     */
    private var fabMenu: FabMenu? = null

    /**
     * Delete callback shared by the card list and the footer view holder; it opens the removal
     * confirmation for the tapped card.
     */
    var cardSelectionListener = PaymentMethodsListAdapter.PaymentDeleteClickListener { card ->
        showRemoveCardDialog(card!!)
    }

    /**
     * Opens the settings screen for a tapped card. It does nothing if the card is null, which
     * happens when the footer is tapped with no preferred card, or if the user has not been loaded
     * yet.
     */
    inner class CardSelectionListener : PaymentMethodsListAdapter.PaymentClickListener {
        override fun onPaymentClicked(card: PaymentMethod?) {
            if (card == null) {
                return
            }

            val user = viewModel.userFlow.value ?: return


            AppDependencies.instance.analytics.logEvent(WalletPaymentCardEvent)
            // The card is passed both whole and by its bpmeId.
            val action =
                PaymentMethodSettingsFragmentDirections.actionPaymentMethodSettings(user, card.bpmeId, card)
            findNavController().navigate(action)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bottomSheetDialog = ListBottomSheetDialog(requireActivity())
        // The list inside the sheet is looked up once and reused by showBottomSheet for every new
        // adapter.
        bottomSheetList = bottomSheetDialog.findViewById<View>(ViewIds.list)!! as ListView

        // Loads the user asynchronously; until the callback runs, userFlow may still be null, and
        // the click handlers guard for that.
        AppDependencies.instance.localStore.getUser { user ->
            viewModel.userFlow.value = user
        }

        // only fetch while nothing has been loaded yet
        if (viewModel.paymentMethodsFlow.value === PaymentCardsViewModel.emptyState) {
            // The check uses identity (===), so a load that returned an empty list is a different
            // instance and does not start another fetch.
            fetchFuelCards()
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = HomeFlipperBinding.inflate(inflater, container, false)

        // Listeners and collectors are attached here because both need the freshly inflated
        // binding.
        setupClickListeners()
        observeViewModel()

        fabMenu = FabMenu(binding)

        // The offline panel's content is set once per view; observeViewModel switches the flipper
        // to it when onlineState is false.
        val offlineData = OfflineFactory.create<WhiteViewTheme>().createTheme().viewData
        binding.itemInclude.setOfflineData(offlineData)

        return binding.getRoot()
    }

    override fun onResume() {
        super.onResume()
        // Hosts that do not provide an action bar are skipped silently.
        val provider = activity as? ActionBarView.ActionBarProvider
        if (provider != null) {
            val actionBar = provider.getActionBarView()
            if (actionBar != null) {
                actionBar.setTitle(StringIds2.my_payment_cards)
                // Passing null removes any action button icon that another screen left in the
                // shared action bar.
                actionBar.setActionButtonIcon(null)
            }
        }
    }

    /**
     * Drives the floating add button and its two sub-buttons. Taps are routed through the lambda
     * fields so that toggleMenu, addZentaDor and addOpenLoopCard can call one another.
     */
    private inner class FabMenu(binding: HomeFlipperBinding) {
        private var isMenuOpen = false
        private lateinit var addZentaDor: () -> Unit
        private lateinit var toggleMenu: () -> Unit
        private lateinit var addOpenLoopCard: () -> Unit

        /**
         * The listeners only call the lambdas when tapped, which can only happen after init has
         * finished assigning every lateinit field below.
         */
        init {
            binding.headerInclude.fabSecondary.setOnClickListener { addZentaDor() }
            binding.headerInclude.fabPrimary.setOnClickListener { toggleMenu() }
            binding.headerInclude.fabTertiary.setOnClickListener { addOpenLoopCard() }
            // The veil is made clickable only while faded in, so tapping outside the open menu
            // closes it.
            binding.fabVeil.setOnClickListener { toggleMenu() }

            addZentaDor = {
                val user = viewModel.userFlow.value
                if (user != null && user.canAddOpenLoopCard) {
                    // The menu is only closed when the user can add open loop cards, because only
                    // then could it have been opened.
                    closeMenu()
                }
                AppDependencies.instance.analytics.logEvent(WalletAddZentadorEvent)
                viewModel.onEvent(PaymentCardsEvent.AddZentaDor { result ->
                    if (result.resultCode == Activity.RESULT_OK) {
                        // Only a RESULT_OK result reloads the cards and reports the addition; a
                        // cancelled flow leaves everything unchanged.
                        fetchFuelCards()
                        viewModel.onEvent(PaymentCardsEvent.ZentaDorAdded)
                    }
                })
            }

            // Example: if the user cannot add open loop cards, a tap on the primary button goes
            // straight to addZentaDor. Otherwise the first tap opens the menu, and a second tap
            // (or a tap on the veil) closes it.
            toggleMenu = {
                val user = viewModel.userFlow.value
                if (user != null && !user.canAddOpenLoopCard) {
                    // without open loop cards the menu is skipped and a fuel card is added directly
                    addZentaDor()
                } else {
                    // The flag flips before the animation runs. closeMenu also resets it to false,
                    // so closing from addZentaDor or addOpenLoopCard keeps the state in sync.
                    isMenuOpen = !isMenuOpen
                    if (isMenuOpen) {
                        AppDependencies.instance.analytics.logEvent(WalletAddFabShowEvent)
                        openMenu()
                    } else {
                        AppDependencies.instance.analytics.logEvent(WalletAddFabHideEvent)
                        closeMenu()
                    }
                }
            }

            // Closes the menu first so the sub-buttons animate away before the view model starts
            // the add flow.
            addOpenLoopCard = {
                closeMenu()
                AppDependencies.instance.analytics.logEvent(WalletAddOpenLoopEvent)
                viewModel.onEvent(PaymentCardsEvent.AddOpenLoopCard)
            }
        }

        /**
         * Plays the same steps as openMenu in reverse: it rotates the primary button back, fades
         * the veil out and hides only the sub-buttons that openMenu would have shown.
         */
        private fun closeMenu() {
            isMenuOpen = false
            val anim = AnimationUtils.loadAnimation(context, AnimIds.fab_rotate_backward)
            binding.headerInclude.fabPrimary.startAnimation(anim)
            val hideZentaDor = ViewAnimRunnable(binding.headerInclude.fabSecondary)
            val hideZentaDorLabel = ViewAnimRunnable(binding.headerInclude.labelFirst)
            val hideOpenLoop = ViewAnimRunnable(binding.headerInclude.fabTertiary)
            val hideOpenLoopLabel = ViewAnimRunnable(binding.headerInclude.labelSecond)
            val fade = FadeRunnable(false)
            // Each post runs in order on the main thread after the current work, so the veil fades
            // before the sub-buttons animate.
            val handler = Handler(Looper.getMainLooper())
            handler.post(fade)
            // The fuel card button and its label are only touched when no such card exists,
            // matching the check in openMenu.
            if (!viewModel.paymentMethodsFlow.value.hasZentaDor) {
                handler.post(hideZentaDor)
                handler.post(hideZentaDorLabel)
            }
            // The open loop button and its label only animate when the view model enables open
            // loop cards.
            if (viewModel.isOpenLoopEnabled) {
                handler.post(hideOpenLoop)
                handler.post(hideOpenLoopLabel)
            }
        }

        /**
         * Rotates the primary button forward, fades the veil in and shows each allowed sub-button.
         * It also sets each shown sub-button's click handler again.
         */
        private fun openMenu() {
            val anim = AnimationUtils.loadAnimation(context, AnimIds.fab_rotate_forward)
            binding.headerInclude.fabPrimary.startAnimation(anim)
            val showZentaDor = AnimateRunnable(binding.headerInclude.fabSecondary, AnimIds.fab_open)
            val showZentaDorLabel = AnimateRunnable(binding.headerInclude.labelFirst, AnimIds.fab_label_open)
            val showOpenLoop = AnimateRunnable(binding.headerInclude.fabTertiary, AnimIds.fab_open)
            val showOpenLoopLabel = AnimateRunnable(binding.headerInclude.labelSecond, AnimIds.fab_label_open)
            val fade = FadeRunnable(true)
            val handler = Handler(Looper.getMainLooper())
            handler.post(fade)
            if (!viewModel.paymentMethodsFlow.value.hasZentaDor) {
                handler.post(showZentaDor)
                handler.post(showZentaDorLabel)
                binding.headerInclude.fabSecondary.setOnClickListener { addZentaDor() }
            }
            if (viewModel.isOpenLoopEnabled) {
                handler.post(showOpenLoop)
                handler.post(showOpenLoopLabel)
                binding.headerInclude.fabTertiary.setOnClickListener { addOpenLoopCard() }
            }
        }

        /**
         * Plays an opening animation on one menu item. The item becomes visible when the animation
         * starts and clickable when it ends.
         */
        private inner class AnimateRunnable(var view: View, private var animationId: Int) : Runnable {

            override fun run() {
                val anim = AnimationUtils.loadAnimation(
                    context, animationId
                )

                view.startAnimation(anim)
                anim.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {
                        view.visibility = View.VISIBLE
                        // While an item is animating, the primary button ignores taps and only
                        // becomes clickable again in onAnimationEnd.
                        binding.headerInclude.fabPrimary.isClickable = false
                    }

                    override fun onAnimationEnd(animation: Animation) {
                        view.isClickable = true
                        binding.headerInclude.fabPrimary.isClickable = true
                    }

                    override fun onAnimationRepeat(animation: Animation) {

                    }
                })
            }
        }

        /**
         * Fades the veil in or out; its visibility and clickability are set together, at animation
         * start.
         */
        private inner class FadeRunnable(private val fadeIn: Boolean) : Runnable {
            override fun run() {
                val animlId = if (fadeIn) AnimIds.fade_in else AnimIds.fade_out
                val anim = AnimationUtils.loadAnimation(
                    context, animlId
                )
                binding.fabVeil.startAnimation(anim)

                anim.setAnimationListener(object : Animation.AnimationListener {

                    override fun onAnimationStart(animation: Animation) {
                        binding.fabVeil.visibility = if (fadeIn) View.VISIBLE else View.INVISIBLE
                        // The veil only takes taps while it is shown, so once it fades out it no
                        // longer blocks the screen beneath.
                        binding.fabVeil.isClickable = fadeIn
                    }

                    override fun onAnimationEnd(animation: Animation) {

                    }

                    override fun onAnimationRepeat(animation: Animation) {

                    }
                })
            }
        }

        /**
         * Plays the closing animation on one menu item and makes it invisible and unclickable from
         * the start of the animation.
         */
        private inner class ViewAnimRunnable(var view: View?) : Runnable {

            override fun run() {
                val anim = AnimationUtils.loadAnimation(
                    context, AnimIds.fab_close
                )

                view!!.startAnimation(anim)


                anim.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {
                        // Hiding at the start makes the item stop taking taps at once instead of
                        // after the animation ends.
                        view!!.visibility = View.INVISIBLE
                        view!!.isClickable = false
                        binding.headerInclude.fabPrimary.isClickable = false
                    }

                    override fun onAnimationEnd(animation: Animation) {
                        binding.headerInclude.fabPrimary.isClickable = true
                    }

                    override fun onAnimationRepeat(animation: Animation) {

                    }
                })
            }
        }
    }

    /**
     * Asks for confirmation before removing a card. It returns early when the fragment is not
     * attached, because building the dialog needs a context.
     */
    private fun showRemoveCardDialog(card: PaymentMethod) {
        if (context == null) {
            return
        }

        // The masked card number is put into the localized message. Only the remove button calls
        // the view model, with the card's bpmeId.
        BasicDialog(
            requireContext(), DialogModel.Basic(
            title = literal(getText(StringIds2.dialog_remove_zentador_title)),
            message = literal(
                String.format(
                    Locale.getDefault(),
                    resources.getString(StringIds2.dialog_remove_zentador_desc),
                    card.maskedPan
                )
            ),
            positiveActionDrawable = DrawableIds.ic_trash_white_24dp,
            primaryButton = DialogModel.ButtonSpec(
                label = resource(StringIds2.cancel),
                onClick = { true }
            ),
            secondaryButton = DialogModel.ButtonSpec(
                label = resource(StringIds2.remove),
                onClick = {
                    viewModel.deletePaymentMethodWithBpmeId(card.bpmeId)
                    true
                }
            )
        )
        ).show()
    }


    /**
     * Asks the view model to reload the cards. On success it logs how many cards
     * paymentMethodsFlow now holds, and failures go to handleError from ErrorHandlingFragment.
     */
    private fun fetchFuelCards() {
        viewModel.refreshPaymentCards(
            onSuccess = {
                Log.debug(
                    SydaRixFragment::class.java.simpleName,
                    "getFuelCardsSucceeded retrieved ${viewModel.paymentMethodsFlow.value.size} fuelcards."
                )
            },
            onError = { error ->
                handleError(error)
            }
        )
    }

    private fun setupClickListeners() {
        // isUserEligible has three states. true navigates to passcode management, false starts the
        // add passcode flow, and null, before the state is known, does nothing.
        binding.add.setOnClickListener { view ->
            if (viewModel.isUserEligible.value == true) {
                AppDependencies.instance.analytics.logEvent(WalletManagePasscodeEvent)

                val action = PaymentMethodSettingsFragmentDirections.actionManagePasscode()
                findNavController().navigate(action)

            } else {
                if (viewModel.isUserEligible.value == false) {
                    AppDependencies.instance.analytics.logEvent(WalletAddPasscodeEvent)

                    // A null result means the flow ended without a new passcode, and then nothing
                    // is saved.
                    accountRequester.launch { result ->
                        result?.let {
                            viewModel.setPasscode(it.newPasscode)
                        }
                    }
                }
            }
        }

        // Reuses the card tap handler on the footer, so the preferred card opens the same settings
        // screen as any card in the list.
        binding.footerInclude.layoutStart.setOnClickListener { view ->
            CardSelectionListener().onPaymentClicked(viewModel.preferredPaymentMethod.value)
        }

        binding.changeBtn.setOnClickListener { view ->
            AppDependencies.instance.analytics.logEvent(WalletChangePreferredEvent)

            // The sheet shows whatever adapter showBottomSheet last set from the card list.
            bottomSheetDialog.show()
        }
    }


    /**
     * Binds every view model flow to the views. repeatOnLifecycle stops all collectors when the
     * view drops below STARTED and starts them again on return.
     */
    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each flow gets its own child coroutine because collect suspends forever;
                // collecting them in sequence would only ever reach the first one.
                launch {
                    // Flipper child 0 holds the online content and child 1 holds the offline
                    // panel.
                    viewModel.onlineState.collect { isOnline ->
                        binding.slideFlipper.displayedChild = if (isOnline) 0 else 1
                    }
                }

                launch {
                    viewModel.paymentMethodsFlow.collect { paymentMethods ->
                        val hasCards = paymentMethods.isNotEmpty()
                        // Example: an empty list shows the empty card placeholder; one or more
                        // cards hides it.
                        binding.emptyCard.visibility = if (hasCards) View.GONE else View.VISIBLE
                        // The progress bar shows only until the first list is loaded; emptyState
                        // is the starting value that any load replaces.
                        binding.paymentPb.visibility =
                            if (paymentMethods === PaymentCardsViewModel.emptyState) View.VISIBLE else View.GONE
                        // The bottom sheet is rebuilt from the full list, preferred card included,
                        // on each emission.
                        showBottomSheet(paymentMethods)
                    }
                }

                launch {
                    viewModel.preferredPaymentMethod.collect { preferredMethod ->
                        if (preferredMethod != null) {
                            binding.footerInclude.root.visibility = View.VISIBLE
                            // A new view holder is wrapped around the footer layout on each
                            // emission, then bound and given the delete listener.
                            PaymentMethodsListAdapter.PaymentMethodViewHolder(binding.footerInclude)
                                .apply {
                                    bind(preferredMethod, requireContext())
                                    setDeleteListener(cardSelectionListener)
                                }
                        } else {
                            binding.footerInclude.root.visibility = View.GONE
                        }
                    }
                }

                launch {
                    // The main list shows only the non-preferred cards; the preferred one is
                    // already in the footer.
                    viewModel.nonPreferredPaymentMethods.collect { cards ->
                        showCards(cards)
                    }
                }

                launch {
                    // cardLimitReached holds isWithinCardLimit: true while another card still fits.
                    viewModel.cardLimitReached.collect { isLimitReached ->
                        binding.cardErrorMessage.visibility = if (isLimitReached) View.GONE else View.VISIBLE
                    }
                }

                launch {
                    viewModel.isUserEligible.collect { isEligible ->
                        binding.add.setText(if (isEligible == true) StringIds2.manage_passcode else StringIds2.add_passcode)
                        binding.description.visibility = if (isEligible == true) View.GONE else View.VISIBLE
                    }
                }

                launch {
                    // The primary button is hidden once the user can add no more cards, which also
                    // hides the menu it opens.
                    viewModel.userCanAddAnotherCard.collect { canAddMoreCards ->
                        val fab = binding.headerInclude.fabPrimary
                        if (canAddMoreCards) {
                            fab.show()
                        } else {
                            fab.hide()
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets a new adapter on the sheet's list. The tap handler looks up the tapped card's index in
     * the view model's current list, not in the list passed in.
     */
    private fun showBottomSheet(paymentCards: List<PaymentMethod>) {
        val cardsList = PaymentMethodsListAdapter(
            requireActivity(), paymentCards, false, bottomSheetList, { card ->
                val index = viewModel.paymentMethodsFlow.value.indexOf(card)
                // Example: with cards [A, B, C], tapping C finds index 2 and promotes it, while
                // tapping A (index 0) or a card that is no longer listed (-1) only closes the
                // sheet.
                if (index <= 0) {
                    // do not change preferred payment method
                    // if it is already first or not found in the list
                    bottomSheetDialog.dismiss()
                    return@PaymentMethodsListAdapter
                }

                // The sheet is dismissed after the promotion request, so the next card list to
                // arrive rebuilds it.
                promoteCard(index)
                bottomSheetDialog.dismiss()
            }, null
        )

        bottomSheetList.adapter = cardsList
    }

    /**
     * The preferred card is always the one at position 0, so the promoted card is moved to index
     * 0.
     */
    private fun promoteCard(promotedIndex: Int) {
        viewModel.promoteNonPreferredCardToPreferredCard(promotedIndex, 0)
    }

    /**
     * A tap on a card opens its settings screen through CardSelectionListener, and the shared
     * delete callback handles removal.
     */
    private fun showCards(paymentCards: List<PaymentMethod>) {
        val cardsList = PaymentMethodsListAdapter(
            requireActivity(),
            paymentCards,
            true,
            CardSelectionListener(),
            cardSelectionListener
        )

        binding.listView.adapter = cardsList

        // The list and the scroll view around it are both hidden when there are no non-preferred
        // cards, which leaves room for the empty placeholder.
        binding.listView.visibility = if (paymentCards.isNotEmpty()) View.VISIBLE else View.GONE
        binding.horizontalScrollView.visibility = if (paymentCards.isNotEmpty()) View.VISIBLE else View.GONE
    }

    companion object {
        private val TAG = SydaRixFragment::class.java.simpleName
    }
}
