/*
 * Shows the user's saved fuel card with its QR code, and lets them open a larger QR sheet, add a
 * card, or remove the current card after a confirmation dialog. The view model's selectedCard flow
 * decides which part of the screen is visible: the card and remove button when a card is set, or
 * the info panel with the add buttons when it is null. refreshCardView rebuilds the card widget
 * from that flow's current value. onResume reloads the cards, and a removal started from the
 * dialog reports back on the events LiveData. A separate online-state flow switches the flipper
 * between the content page and the offline page.
 */
package com.bp.bpmenz.aasmartfuel

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.base.BaseActivity
import app.payment.display.CardNumberLayout as AACardView
import com.bp.bpmenz.aasmartfuel.views.AAMembershipCardView
import com.bp.bpmenz.aasmartfuel.views.AASyvalioCardView
import com.bp.bpmenz.app.AasfCardSettingsAddEvent
import com.bp.bpmenz.app.AasfCardSettingsRemoveEvent
import com.bp.bpmenz.app.AasfCardSettingsScreen
import com.bp.bpmenz.app.App
import com.bp.bpmenz.app.AppsFlyerTracker
import com.bp.bpmenz.common.views.ActionBarView
import com.bp.bpmenz.models.aasmartfuel.SyvalioCard
import com.bp.bpmenz.models.offline.OfflineFactory
import com.bp.bpmenz.models.offline.TransparentViewTheme
import com.bp.bpmenz.payment.views.CardNumberFormatter
import com.bp.bpmenz.alnolio.keytagsettings.SimpleQrBottomSheet
import com.google.android.material.snackbar.Snackbar
import app.databinding.ScrollFlipperBinding
import dialogs.BasicDialog
import dialogs.DialogModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.permissions.BaseScanActivity
import qrcode.QrCodeGenerator
import res.R
import app.common.literal
import app.common.resource

class SyvalioCardSettingsActivity : BaseActivity(), ActionBarView.BackListener {

    companion object Launcher {
        /**
         * Accepts a nullable Context and only builds the explicit intent; callers start it
         * themselves.
         */
        fun createIntent(context: Context?): Intent =
            Intent(context, SyvalioCardSettingsActivity::class.java)
    }

    private lateinit var binding: ScrollFlipperBinding
    private val cardViewModel: SyvaLioCardSettingsViewModel by viewModel()
    private var dialog: BasicDialog? = null
    /**
     * Holds whichever card widget refreshCardView last added to layoutSecond.
     */
    var mCardView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.get().analytics.setCurrentScreen(this, AasfCardSettingsScreen)
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ScrollFlipperBinding.inflate(inflater)
        setContentView(binding.root)

        // The user is kept on the view model, which outlives the activity across configuration
        // changes, so the local store is only queried when the view model has no user yet.
        if (cardViewModel.user == null) {
            App.get().localStore.getUser {
                cardViewModel.user = it
            }
        }

        setupClickListeners()
        observeViewModel()
        observeRemoveEvents()
        setOfflineMode()
    }

    override fun onDestroy() {
        super.onDestroy()
        dialog?.dismiss()
    }

    override fun onPause() {
        super.onPause()
        // The back callback is attached only while resumed and detached in onPause, so the action
        // bar never calls back into a paused activity.
        binding.actionBar.clearCallbacks()
    }

    override fun onResume() {
        super.onResume()
        binding.actionBar.setBackCallback(this)
        // Reloading here, rather than in onCreate, means a card added in AddAasfCardActivity
        // appears when the user returns to this screen.
        cardViewModel.getSyvaLioCards()
    }

    override fun onBack() {
        finish()
    }

    override fun onBackPressed() {
        onBack()
    }

    // region - ViewModel Observers

    private fun observeViewModel() {
        lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, so the UI is not updated
            // while the activity is in the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    cardViewModel.selectedCard.collect { card ->
                        binding.scrollView.isVisible = false
                        binding.actionButton.isVisible = false
                        binding.includedInfo.root.isVisible = false

                        if (card != null) {
                            refreshCardView()
                            binding.scrollView.isVisible = true
                            binding.actionButton.isVisible = true
                        } else {
                            binding.includedInfo.root.isVisible = true
                        }

                        // QR generation needs a card, so the null case ends here, after the
                        // empty-state panel is shown.
                        if (card == null) return@collect

                        // If the generator returns null, the image is left as it was.
                        QrCodeGenerator.generate(
                            value = card.qrValue,
                            width = 210,
                            margin = 2
                        )?.let { bitmap ->
                            binding.imageSecond.apply {
                                // Posting delays the scaling until after layout, when width and
                                // height hold the measured size. createScaledBitmap throws when
                                // given a zero size.
                                post {
                                    setImageBitmap(
                                        Bitmap.createScaledBitmap(bitmap, width, height, false)
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun observeRemoveEvents() {
        cardViewModel.events.observe(this) { event ->
            when (event) {
                // An Idle event is handled as the end of a removal: it is logged, confirmed with a
                // snackbar, and the card view is rebuilt from the current selectedCard.
                ViewState.Idle -> {
                    App.get().analytics.logAppsFlyerEvent(AppsFlyerTracker.AnalyticsEvent.RemoveAasfCardCompletionEvent)
                    Snackbar.make(binding.layoutSecond, "Card removed successfully", Snackbar.LENGTH_LONG).show()
                    refreshCardView()
                }
            }
        }
    }

    // endregion

    // region - Offline Mode

    private fun setOfflineMode() {
        val factory = OfflineFactory.getFactory(TransparentViewTheme::class)
        val viewTheme = factory.createTheme()
        // The offline page is filled once with the theme's data. The flipper below only chooses
        // which page is shown.
        binding.includedContent.setOfflineData(viewTheme.viewData)

        lifecycleScope.launch {
            launch {
                viewModel.onlineState.collect { isOnline ->
                    binding.flipper.displayedChild = if (!isOnline) 1 else 0
                }
            }
        }
    }

    // endregion

    // region - Click Listeners

    private fun setupClickListeners() {
        binding.card.setOnClickListener { showQrSheet() }
        binding.includedInfo.addCardButton.setOnClickListener { onAddCardClick() }
        binding.includedInfo.addManualCardButton.setOnClickListener { onAddManualCardClick() }
        binding.actionButton.setOnClickListener { onRemoveCardClick() }
    }

    // endregion

    // region - Card Actions

    private fun showQrSheet() {
        // The sheet opens only when there is a selected card and both its display number and its
        // QR value are non-null. Otherwise a tap does nothing.
        cardViewModel.selectedCard.value?.let { card ->
            card.displayNumber?.let { cardNumber ->
                card.qrValue?.let { qrValue ->
                    SimpleQrBottomSheet.show(
                        supportFragmentManager,
                        cardNumber,
                        qrValue,
                        R.color.qr_sheet_background
                    )
                }
            }
        }
    }

    private fun onAddCardClick() {
        App.get().analytics.logEvent(AasfCardSettingsAddEvent)
        startActivity(Intent(this, AddAasfCardActivity::class.java).apply {
            // The user may still be null if the local store has not yet supplied it.
            putExtra(BaseScanActivity.USER_EXTRA_KEY, cardViewModel.user)
        })
    }

    private fun onAddManualCardClick() {
        App.get().analytics.logEvent(AasfCardSettingsAddEvent)
        startActivity(Intent(this, AddAasfCardActivity::class.java).apply {
            putExtra(BaseScanActivity.USER_EXTRA_KEY, cardViewModel.user)
        })
    }

    private fun onRemoveCardClick() {
        App.get().analytics.logEvent(AasfCardSettingsRemoveEvent)
        App.get().analytics.logAppsFlyerEvent(AppsFlyerTracker.AnalyticsEvent.RemoveAasfCardStartedEvent)

        // The positive button cancels and the negative button confirms. Only the negative handler
        // calls deleteCurrentSyvaLioCard.
        val dialogModel = DialogModel.Basic(
            title = getText(R.string.dialog_remove_syvalio_title).literal(),
            message = getText(R.string.dialog_remove_syvalio_body).literal(),
            secondIconResource = R.drawable.ic_remove_card,
            positiveButton = DialogModel.ButtonSpec(
                text = R.string.dialog_remove_syvalio_cancel.resource(),
                onClick = { true }
            ),
            negativeButton = DialogModel.ButtonSpec(
                text = R.string.dialog_remove_syvalio_confirm.resource(),
                onClick = {
                    cardViewModel.deleteCurrentSyvaLioCard()
                    true
                }
            )
        )

        // The dialog is kept in a field so that onDestroy can dismiss it and it is not left
        // showing on a destroyed activity.
        dialog = BasicDialog(this, dialogModel)
        dialog?.show()
    }

    // endregion

    // region - Card View Helpers

    private fun refreshCardView() {
        // Old views are cleared first so that layoutSecond holds exactly one card view after each
        // refresh.
        binding.layoutSecond.removeAllViews()
        val aaSyvalioCard = cardViewModel.selectedCard.value
        if (aaSyvalioCard != null) {
            // A card without a type is treated as AA, so it takes the membership-card branch
            // below.
            if (aaSyvalioCard.getCardType() == null) {
                aaSyvalioCard.setCardType(SyvalioCard.CardType.AA)
            }

            val formatter =
                CardNumberFormatter.create(CardNumberFormatter.FormatterType.AA_SYVALIO)
            when (aaSyvalioCard.getCardType()) {
                // The Syvalio card view is created without a number. Only the text view below
                // shows the number for this type.
                SyvalioCard.CardType.AA_SYVALIO ->
                    mCardView = AASyvalioCardView(this, null)
                SyvalioCard.CardType.AA -> {
                    mCardView = AAMembershipCardView(this, null)
                    // The membership view is cast to the card-number layout type to receive the
                    // number. A card with a null number gets no number on the widget.
                    aaSyvalioCard.cardNumber?.let {
                        (mCardView as AACardView).setNumber(it, formatter)
                    }
                }
                else -> {}
            }

            // The same AA_SYVALIO formatter is used for both card types.
            val formattedNumber = formatter.format(aaSyvalioCard.cardNumber)
            binding.textView.text = formattedNumber
        } else {
            // attachToRoot is false so that the inflated view can be added by the same addView
            // call used for real cards.
            mCardView = layoutInflater.inflate(R.layout.view_no_syvalio_card, binding.layoutSecond, false)
        }

        binding.layoutSecond.addView(mCardView)
    }

    // endregion
}
