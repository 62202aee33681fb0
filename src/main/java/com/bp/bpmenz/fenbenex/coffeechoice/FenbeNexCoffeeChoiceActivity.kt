/*
 * Shows the coffee-order step of a fuel session and hands the user's choice to a
 * CoffeeChoicePresenter. onCreate wires the buttons to presenter calls, reads the SyvalioAction
 * extra, starts observing presenter states and then binds the session. Each state the presenter
 * emits is mapped to one screen method: render the view, authorise payment, open the passcode
 * screen, launch the recent-order picker, show a rolldown, change the background or open help. The
 * picker's result goes back to the presenter, which then emits new states. Two looping pulse
 * animators are kept in a list so onDestroy can stop them.
 */
package com.bp.bpmenz.fenbenex.coffeechoice

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.core.content.res.ResourcesCompat

import com.bp.bpmenz.R
import com.bp.bpmenz.help.HelpActivity
import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.aasmartfuel.SyvalioAction
import com.bp.bpmenz.models.alnolio.ordering.RecentPelneRo
import com.bp.bpmenz.fenbenex.FenbeNexBaseActivity
import com.bp.bpmenz.fenbenex.FenbeNexWithPasscodeActivity
import com.bp.bpmenz.fenbenex.coffeechoice.recentorderpicker.RecentOrderPickerActivity

import app.databinding.FenbeNexCoffeeChoiceBinding
import app.inappmessage.InAppNotification as RolldownNotification
import app.res.IntegerIds
import res.StringIds


import app.spans.BlurSpan

import app.common.hide
import app.common.setClickListener as setDebouncedClickListener
import app.common.show

import org.koin.androidx.viewmodel.ext.android.viewModel

class FenbeNexCoffeeChoiceActivity : FenbeNexBaseActivity() {
    companion object Launcher {

        /**
         * Keys for the intent extras this screen reads and writes; the recent-order key must match
         * the one the picker uses for its result.
         */
        private const val SYVALIO_ACTION_EXTRA = "_EXTRA_SYVALIO_ACTION"
        private const val RETURNED_RECENT_ORDER_EXTRA = "_RETURNED_RECENT_ORDER_EXTRA"
        private const val HELP_EXTRA = "EXTRA_HELP_CODE"

        /**
         * Keyframes for the pulse: nine scale values that swell and shrink around 1.0 and end at
         * 1.0, so each run leaves the view at its normal size.
         */
        private val pulseScales = arrayOf(1.0f, 1.03f, 1.005f, 0.98f, 1.0f, 1.02f, 1.005f, 0.985f, 1.0f).toFloatArray()
        /**
         * One hundred milliseconds per keyframe, so 9 values give a 900 ms pulse.
         */
        private val pulseDuration = pulseScales.size * 100L

        /**
         * Callers should start this screen through this intent, because onCreate casts the extra
         * to a non-null SyvalioAction and throws if it is absent.
         */
        fun createIntent(context: Context, syvalioAction: SyvalioAction) =
            Intent(context, FenbeNexCoffeeChoiceActivity::class.java).apply {
                putExtra(SYVALIO_ACTION_EXTRA, syvalioAction)
            }


    }

    /**
     * The presenter comes from Koin's viewModel delegate, so it is tied to this activity's
     * ViewModelStore rather than to a single instance of the activity.
     */
    private val presenter: CoffeeChoicePresenter by viewModel()

    /**
     * A reference to the last rolldown is kept so onDestroy can dismiss it.
     */
    private var rolldownDialog: RolldownNotification? = null

    /**
     * Both pulse animators restart themselves when they end, so they are held here for onDestroy
     * to stop.
     */
    private val greenlightAnimators = mutableListOf<ValueAnimator>()

    private lateinit var binding: FenbeNexCoffeeChoiceBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FenbeNexCoffeeChoiceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // With no site name, the whole name container is hidden instead of showing an empty label.
        session?.site?.siteName?.let {
            binding.offlineBanner.tvSiteName.text = it
        } ?: run { binding.offlineBanner.siteNameContainer.visibility = View.GONE }

        binding.actionBar.setBackCallback(::goBack)
        binding.actionBar.setActionCallback(::runPresenterAction)
        // The action callback is registered, but its button starts hidden.
        binding.actionBar.showActionButton = false

        binding.btnContinue.setDebouncedClickListener { presenter.onContinue() }

        binding.btnAddCoffee.setDebouncedClickListener { presenter.openRecentOrders() }

        binding.coffeeChoiceView
            .setDebouncedClickListener { presenter.openRecentOrders() }

        syvalioAction = intent.extras?.getSerializable(SYVALIO_ACTION_EXTRA) as SyvalioAction

        observePresenter()
        // The non-null assertion throws if the base activity has no session at this point.
        presenter.bindSession(session!!)

        startGreenlightAnimations()
    }

    private fun observePresenter() {
        presenter.events.observe(this) { state ->
            when (state) {
                is CoffeeChoiceState.ViewStateReady -> render(state.viewState)
                is CoffeeChoiceState.OrderSelected ->
                    authorise(state.selectedPelneRoId, state.selectedPelneRoTotalCents)
                is CoffeeChoiceState.ActionSelected ->
                    openPasscode(state.action, state.selectedPelneRoId, state.selectedPelneRoTotalCents)
                is CoffeeChoiceState.RecentOrdersLoaded -> showRecentOrders(state.recentOrders)
                is CoffeeChoiceState.Loading -> showHotChocolateRolldown()
                is CoffeeChoiceState.Dismissed -> showOurShoutBackground()
                is CoffeeChoiceState.Idle -> openHelp()
            }
        }
    }

    fun render(viewState: CoffeeChoiceViewState) {
        // The selection is shown read-only here; false is passed through unchanged.
        binding.pumpSelections.bindSelection(viewState.selection, false)
        // The action line is hidden when the choice is NONE; ACCUMULATE gets its own wording, and
        // every other action shares one string.
        if (viewState.aasfChoice != SyvalioAction.NONE) {
            val action = if (viewState.aasfChoice == SyvalioAction.ACCUMULATE) {
                StringIds.syvalioAccumulate
            } else {
                StringIds.syvalioOtherAction
            }.let { resources.getString(it) }
            val formatted =
                getString(StringIds.coffeeChoiceSyvalioChoice, action).let { SpannableStringBuilder(it) }
            // The span assumes the format string places the action text at offset 17. For a
            // 10-character action it covers characters 17 to 27.
            formatted.setSpan(
                BlurSpan(
                    this,
                    ResourcesCompat.getFont(this, IntegerIds.spanFont)
                ), 17, 17 + (action.length), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.tvAasfChoice.text = formatted
            binding.tvAasfChoice.show()
        } else {
            binding.tvAasfChoice.hide()
        }

        // Only these two view states change the order area; any other subtype leaves those views
        // as they were.
        if (viewState is CoffeeChoiceViewState.HasOrderState) {
            binding.coffeeChoiceView.let { view ->
                view.bindRecentOrder(viewState.recentOrder, presenter::onSkipRecentOrder)
                view.show()
            }

            binding.warningGroup.show()
            binding.noCoffeeGroup.hide()

            // The button text says continue when an order exists, and just fuel when none does.
            binding.btnContinue.setText(R.string.pic_coffee_choice_continue)

        } else if (viewState is CoffeeChoiceViewState.NoOrderState) {
            binding.coffeeChoiceView.hide()
            binding.warningGroup.hide()
            binding.noCoffeeGroup.show()

            binding.btnContinue.setText(R.string.pic_coffee_choice_just_fuel)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The presenter's state is written after the base state.
        presenter.saveState(outState)
    }

    override fun onAuthorisationError(error: BaseResponse) {
        // A missing card goes straight to the error handling, an expired session to its dialog,
        // and anything else shows a dialog whose dismissal runs the same error handling.
        if (isSpecificError(error)) handleRetryResponse(error)
        else if (isSessionExpiredError(error)) {
            showErrorDialog(error, null, null, null, null) { finish() }
        } else showErrorDialog(error, null, null, null, null) {
            handleRetryResponse(error)
        }
    }

    fun authorise(pelneRoId: String?, pelneRoTotalCents: Int) {
        // Continue stays disabled while authorisation is in flight; handleRetryResponse enables it
        // again for errors that leave the session open.
        binding.btnContinue.isClickable = false
        authorisePayment("", pelneRoId, pelneRoTotalCents)
    }

    fun showHotChocolateRolldown() {
        // The rolldown closes itself after 5000 ms; a new one replaces the stored reference each
        // time this is called.
        rolldownDialog = RolldownNotification.Builder(this).setTitle(getString(R.string.hot_choc_rolldown_title))
            .setBody(getString(R.string.hot_choc_rolldown_body))
            .setViewTimeout(5000).setImage(
                BitmapFactory.decodeResource(
                    resources,
                    R.drawable.rolldown_fiji
                )
            )
            .build()

        rolldownDialog?.show()
    }

    private fun handleRetryResponse(error: BaseResponse) {
        if (isCancelableError(error)) {
            // A cancelable error ends the session: a missing card shows the generic error, any
            // other closes the screen.
            if (isSpecificError(error)) showGenericError()
            else {
                retry()
                finish()
            }
        } else binding.btnContinue.isClickable = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Listeners are removed before cancel, because ValueAnimator.cancel also calls
        // onAnimationEnd, and that would schedule a restart.
        rolldownDialog?.dismiss()
        greenlightAnimators.forEach {
            it.removeAllListeners()
            it.removeAllUpdateListeners()
            it.cancel()
        }
        greenlightAnimators.clear()
    }

    /**
     * The chosen action and the order are both passed on, so the passcode screen can authorise the
     * same order.
     */
    fun openPasscode(action: SyvalioAction, pelneRoId: String?, pelneRoTotalCents: Int) =
        startActivity(
            FenbeNexWithPasscodeActivity.createIntent(
                this,
                action,
                pelneRoId,
                pelneRoTotalCents
            )
        )

    fun showOurShoutBackground() {
        binding.rootLayout.background = ResourcesCompat.getDrawable(
            resources,
            R.drawable.background_our_shout,
            theme
        )
    }

    fun openHelp() {
        startActivity(Intent(this, HelpActivity::class.java).apply {
            putExtra(HELP_EXTRA, HelpActivity.HelpCode.HELP_PIC_AUTHORISE)
        })
    }

    fun showRecentOrders(recentOrders: List<RecentPelneRo>) {
        // The picker opens with no transition animation, and its result comes back through
        // onRecentOrderResult.
        RecentOrderPickerActivity.createIntent(this, recentOrders).also {
            activityLauncher.launch(
                it,
            ) { onRecentOrderResult(it) }.also {
                @Suppress("DEPRECATION")
                overridePendingTransition(0, 0)
            }
        }
    }

    private fun onRecentOrderResult(result: ActivityResult) {
        // Result 11 carries a chosen order; if the extra is missing, nothing happens. Result 10
        // tells the presenter that no order was chosen. Any other code, such as a plain back
        // press, is ignored.
        when (result.resultCode) {
            11 -> {
                result.data?.getParcelableExtra<RecentPelneRo>(
                    RETURNED_RECENT_ORDER_EXTRA
                )?.let { presenter.onRecentOrderSelected(it) }
            }

            10 -> {
                presenter.onNoOrderSelected()
            }

            else -> {}
        }
    }


    /**
     * The two animators use the same keyframes but start at 1500 ms and 1600 ms, so the foreground
     * pulses 100 ms after the background. After that, each one repeats every 900 + 4200 = 5100 ms.
     */
    private fun startGreenlightAnimations() {
        val backAnim = ValueAnimator.ofFloat(*pulseScales)
        val middleAnim = ValueAnimator.ofFloat(*pulseScales)

        binding.ivGreenlightBackground.let { ImageView ->
            backAnim.configureAnimator(ImageView, 1500L)
        }

        binding.ivGreenlightForeground.let { ImageView ->
            middleAnim.configureAnimator(ImageView, 1600L)
        }

        // Animators are registered before they start, so onDestroy can always reach them.
        greenlightAnimators += listOf(backAnim, middleAnim)
        backAnim.startAnimator()
        middleAnim.startAnimator()

    }

    private fun goBack() {
        onBackPressed()
    }

    private fun runPresenterAction() {
        presenter.onClose()
    }

    /**
     * A null delay keeps whatever startDelay is already set. On the first start, that is the one
     * configureAnimator set.
     */
    private fun ValueAnimator.startAnimator(delay: Long? = null) {
        delay?.let { startDelay = it }
        start()
    }

    /**
     * Sets the 900 ms duration and the first start delay, and scales the view on every frame.
     */
    private fun ValueAnimator.configureAnimator(viewToPulse: View, startDelay: Long) {
        this@configureAnimator.duration = pulseDuration
        this@configureAnimator.startDelay = startDelay
        this@configureAnimator.addUpdateListener {
            pulseView(viewToPulse, it)
        }

        // Restart the pulse after a pause each time it finishes
        this.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // Each restart replaces the first delay with 4200 ms, so later pulses are spaced
                // further apart than the first one.
                this@configureAnimator.startAnimatorDelayed(4200L)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
    }

    private fun ValueAnimator.startAnimatorDelayed(delay: Long?) {
        startAnimator(delay)
    }

    /**
     * Applies the animated value to both axes, so the view scales evenly.
     */
    private fun pulseView(
        viewToPulse: View,
        animation: ValueAnimator?
    ) {
        (animation?.animatedValue as? Float)?.let { x ->
            viewToPulse.scaleX = x
            viewToPulse.scaleY = x
        } ?: kotlin.run {
            viewToPulse.scaleX = 1.0f
            viewToPulse.scaleY = 1.0f
        }
    }
}
