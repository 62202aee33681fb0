/*
 * Shows the coffee-choice step of the pump flow and hands authorisation to the base authorisation
 * fragment. Button taps and picker results go to the presenter. The presenter answers through its
 * events LiveData, and observeViewState turns each state into a redraw, a navigation, the help
 * screen, a notification or the recent-order picker. Two pulse animators loop on the greenlight
 * images while the view exists; they and the notification are torn down in onDestroyView.
 */
package com.bp.bpmenz.fenbenex.coffeechoice

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bp.bpmenz.help.HelpActivity
import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.aasmartfuel.SyvalioAction
import com.bp.bpmenz.models.alnolio.ordering.RecentPelneRo
import com.bp.bpmenz.fenbenex.FenbeNexAuthorisationFragment
import com.bp.bpmenz.fenbenex.FenbeNexMainActivity
import com.bp.bpmenz.fenbenex.coffeechoice.recentorderpicker.RecentOrderPickerActivity
import com.bp.bpmenz.fenbenex.pumping.FenbeNexPumpingViewModel
import app.common.hide
import app.common.setClickListener
import app.common.show
import app.databinding.FenbeNexCoffeeChoiceBinding
import app.inappmessage.InAppNotification
import app.fenbenex.coffee.FenbeNexCoffeeChoiceFragmentArgs
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.res.DrawableIds
import app.res.IntegerIds
import res.StringIds
import app.spans.BlurSpan

class FenbeNexCoffeeChoiceFragment : FenbeNexAuthorisationFragment() {

    private val presenter: CoffeeChoicePresenter by viewModel()

    lateinit var binding: FenbeNexCoffeeChoiceBinding

    /**
     * Navigation arguments for this destination; syvalioAction below is read from them.
     */
    private val coffeeChoiceViewModel by navArgs<FenbeNexCoffeeChoiceFragmentArgs>()

    /**
     * Lazy, so the arguments are read on first access rather than at construction, when they are
     * not yet attached.
     */
    override val syvalioAction: SyvalioAction by lazy { coffeeChoiceViewModel.syvaLioAction }

    private val pumpingViewModel: FenbeNexPumpingViewModel by activityViewModel()

    private var infoBubble: InAppNotification? = null

    /**
     * Holds both pulse animators so onDestroyView can stop them; their end listener restarts them,
     * so they would otherwise run forever.
     */
    private val pulseAnimators = mutableListOf<ValueAnimator>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FenbeNexCoffeeChoiceBinding.inflate(inflater)

        val siteName = presenter.siteName

        // With no site name, the whole container is hidden rather than left showing an empty
        // label.
        if(siteName != null) {
            binding.offlineBanner.tvSiteName.text = siteName
        } else {
            binding.offlineBanner.siteNameContainer.visibility = View.GONE
        }

        binding.actionBar.setBackCallback(::navigateBack)
        binding.actionBar.setActionCallback(::navigateBackFromAction)
        binding.actionBar.setShowActionButton(false)
        binding.btnContinue.setClickListener {
            presenter.onContinue()
        }
        binding.btnAddCoffee.setClickListener {
            presenter.openRecentOrders()
        }
        binding.coffeeChoiceView.setClickListener {
            presenter.openRecentOrders()
        }

        // The pumping view model is scoped to the activity, so the session comes from earlier
        // steps; if it is null nothing is bound.
        pumpingViewModel.session?.let { presenter.bindSession(it) }

        observeViewState()
        // Runs after inflation because configurePulse reads the greenlight views from binding.
        startGreenlightAnimations()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        infoBubble?.dismiss()
        // Listeners are removed before cancel() because cancel also fires onAnimationEnd, whose
        // listener would call restartAnimator and start the pulse again.
        pulseAnimators.forEach {
            it.removeAllListeners()
            it.removeAllUpdateListeners()
            it.cancel()
        }
        pulseAnimators.clear()
        presenter.onViewAttached()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.saveState(outState)
    }

    /**
     * Specific errors go to handleError directly, session-expiry errors to the base handler, and
     * all others show a dialog whose callback then calls handleError.
     */
    override fun onAuthorisationError(error: BaseResponse) {
        if (isSpecificError(error)) {
            handleError(error)
        } else if(isSessionExpiredError(error)) {
            handleSessionExpiredError(error)
        } else {
            showErrorDialog(error, null, null, null, null) { handleError(error) }
        }
    }

    /**
     * For cancelable errors the timeout job is cancelled, then specific errors show the generic
     * error while other ones retry and close. Otherwise Continue, disabled when an order was
     * submitted, is made clickable again.
     */
    private fun handleError(error: BaseResponse) {
        if (isCancelableError(error)) {
            timeoutJob?.cancel()
            if (isSpecificError(error)) {
                showGenericError()
            } else {
                retry()
                closeScreen()
            }
        } else {
            binding.btnContinue.isClickable = true
        }
    }

    private fun startGreenlightAnimations() {
        // Both animators step through the same nine scale keyframes; only their start delays
        // differ.
        val backgroundAnimator = ValueAnimator.ofFloat(*pulseScales)
        val foregroundAnimator = ValueAnimator.ofFloat(*pulseScales)

        configurePulse(backgroundAnimator, binding.ivGreenlightBackground, PULSE_START_BACKGROUND)
        configurePulse(foregroundAnimator, binding.ivGreenlightForeground, PULSE_START_FOREGROUND)
        pulseAnimators.add(backgroundAnimator)
        pulseAnimators.add(foregroundAnimator)

        restartAnimator(backgroundAnimator)
        restartAnimator(foregroundAnimator)
    }

    /**
     * A null delay keeps whatever delay is already set, so the first start uses the 1500 or 1600
     * ms from configurePulse and each restart uses the 4200 ms passed in.
     */
    private fun restartAnimator(animator: ValueAnimator, startDelay: Long? = null) {
        startDelay?.let { animator.startDelay = it }
        animator.start()
    }

    private fun configurePulse(
        animator: ValueAnimator,
        viewToPulse: View,
        startDelay: Long
    ) {
        // 100 ms per keyframe: nine values give a 900 ms pulse.
        animator.duration = pulseDurationMs
        animator.startDelay = startDelay
        animator.addUpdateListener { applyPulseScale(viewToPulse, it) }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) = Unit
            override fun onAnimationCancel(animation: Animator) = Unit
            override fun onAnimationStart(animation: Animator) = Unit

            // Each run, once it ends, schedules the next after 4200 ms, so a cycle is about 900 +
            // 4200 = 5100 ms. The foreground, started 100 ms later, keeps that lag on every cycle.
            override fun onAnimationEnd(animation: Animator) {
                restartAnimator(animator, PULSE_RESTART_DELAY)
            }
        })
    }

    private fun observeViewState() {
       presenter.events.observe(viewLifecycleOwner) {state ->
           when(state) {
               is CoffeeChoiceState.Idle -> {
                   // The Idle state opens the help screen with the picture-authorise help code.
                   val intent = Intent(requireContext(), HelpActivity::class.java)
                   intent.putExtra(
                       "EXTRA_HELP_CODE",
                       HelpActivity.HelpCode.HELP_PIC_AUTHORISE
                   )
                   startActivity(intent)
               }
               is CoffeeChoiceState.ActionSelected -> {
                   // The chosen action, order id and order total in cents become navigation
                   // arguments for the next destination.
                   val directions = FenbeNexCoffeeChoiceDirections.create(
                       state.action,
                       state.selectedPelneRoId,
                       state.selectedPelneRoTotalCents
                   )
                   findNavController().navigate(directions)
               }
               is CoffeeChoiceState.OrderSelected -> {
                   // Blocks a second tap from starting another authorisation while this one runs;
                   // handleError re-enables it for non-cancelable errors.
                   binding.btnContinue.isClickable = false
                   authorisePayment(
                       "",
                       state.selectedPelneRoId,
                       state.selectedPelneRoTotalCents
                   )
               }
               is CoffeeChoiceState.ViewStateReady -> {
                   val viewState = state.viewState

                   binding.pumpSelections.bindSelection(viewState.selection, false)
                   // Show or hide the syvalio choice text
                   if (viewState.aasfChoice != SyvalioAction.NONE) {
                       // Only ACCUMULATE gets its own label; every other non-NONE action shares
                       // the second string.
                       val actionText = if (viewState.aasfChoice == SyvalioAction.ACCUMULATE) {
                           resources.getString(StringIds.syvalioAccumulate)
                       } else {
                           resources.getString(
                               StringIds.syvalioOtherAction
                           )
                       }
                       val content: String = getString(
                           StringIds.coffeeChoiceSyvalioChoice,
                           actionText
                       )
                       // The end is 17 plus the action text length and is exclusive: an
                       // 8-character action blurs indices 17 to 24.
                       val textSpan = SpannableStringBuilder(content)
                       // The action text starts at offset 17 of the formatted string
                       textSpan.setSpan(
                           BlurSpan(
                               requireContext(),
                               ResourcesCompat.getFont(requireContext(), IntegerIds.spanFont)
                           ),
                           17,
                           actionText.length + 17,
                           Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                       )
                       binding.tvAasfChoice.text = textSpan
                       binding.tvAasfChoice.show()
                   } else {
                       binding.tvAasfChoice.hide()
                   }

                   // With no order the empty-state group shows. With an order the order card and
                   // warning show. The Continue label changes to match.
                   when (viewState) {
                       is CoffeeChoiceViewState.NoOrderState -> {
                           binding.coffeeChoiceView.hide()
                           binding.noCoffeeGroup.show()
                           binding.warningGroup.hide()
                           binding.btnContinue.setText(StringIds.coffeeChoiceContinueNoOrder)
                       }
                       is CoffeeChoiceViewState.HasOrderState -> {
                           val order = viewState.recentOrder
                           // The card's skip callback lets the presenter drop the recent order,
                           // which is expected to produce a new view state.
                           binding.coffeeChoiceView.bindRecentOrder(order) {
                               presenter.onSkipRecentOrder()
                           }
                           binding.coffeeChoiceView.show()
                           binding.warningGroup.show()
                           binding.noCoffeeGroup.hide()
                           binding.btnContinue.setText(StringIds.coffeeChoiceContinueWithOrder)
                       }
                   }
               }
               is CoffeeChoiceState.Loading ->  {
                   // The notification auto-hides after 5000 ms; it is kept in infoBubble so
                   // onDestroyView can dismiss it if the view goes first.
                   infoBubble = InAppNotification.Builder(requireActivity())
                       .setTitle(getString(StringIds.coffeeChoiceNotificationTitle))
                       .setBody(getString(StringIds.coffeeChoiceNotificationBody))
                       .setViewTimeout(5000)
                       .setImage(BitmapFactory.decodeResource(resources, DrawableIds.coffeeChoiceNotificationImage))
                       .build()
                   infoBubble?.show()
               }
               is CoffeeChoiceState.Dismissed -> {
                   // Dismissed only swaps the root background drawable; no views are shown or
                   // hidden.
                   binding.rootLayout.background =
                        ResourcesCompat.getDrawable(resources, DrawableIds.coffeeChoiceBackground, null)
               }
               is CoffeeChoiceState.RecentOrdersLoaded -> {
                   // The picker is started through the host activity's result launcher, so this
                   // cast requires FenbeNexMainActivity as host; the result returns through
                   // handleActivityResult.
                   val intent = RecentOrderPickerActivity
                       .createIntent(requireContext(), state.recentOrders)

                   (requireActivity() as FenbeNexMainActivity)
                       .resultLauncher
                       .launch(intent) { result -> handleActivityResult(result) }

                   (requireActivity() as FenbeNexMainActivity).overridePendingTransition(0, 0)
               }
           }
       }
    }

    /**
     * Code 11 carries the picked order as a parcelable extra, and code 10 means no order was
     * wanted. Any other code, including a normal cancel, changes nothing.
     */
    private fun handleActivityResult(result: ActivityResult) {
        when {
            result.resultCode == 11 -> {
                val recentOrder = result.data?.getParcelableExtra<RecentPelneRo>(
                    "_RETURNED_RECENT_ORDER_EXTRA"
                )
                // If the extra is missing the result is dropped silently.
                recentOrder?.let { presenter.onRecentOrderSelected(it) }
            }
            result.resultCode == 10 -> {
                presenter.onNoOrderSelected()
            }
        }
    }

    /**
     * The back arrow pops the nav stack, while the action button leaves the decision to the
     * presenter's onClose.
     */
    private fun navigateBack() = findNavController().navigateUp()

    private fun navigateBackFromAction() {
        presenter.onClose()
    }

    companion object {
        /**
         * Scales swing up to 3% around 1.0 and end at 1.0, so each pulse leaves the view at its
         * natural size.
         */
        private val pulseScales = floatArrayOf(
            1.0f,
            1.03f,
            1.005f,
            0.98f,
            1.0f,
            1.02f,
            1.005f,
            0.985f,
            1.0f
        )

        private val pulseDurationMs: Long = 100L * pulseScales.size
        private const val PULSE_START_BACKGROUND = 1_500L
        private const val PULSE_START_FOREGROUND = 1_600L
        private const val PULSE_RESTART_DELAY = 4_200L

        /**
         * A value that is not a Float falls back to 1f, resetting the view to full size instead of
         * throwing.
         */
        private fun applyPulseScale(viewToPulse: View, animation: ValueAnimator) {
            val animatedValue = animation.animatedValue
            viewToPulse.scaleX = animatedValue as? Float ?: 1f
            viewToPulse.scaleY = animatedValue as? Float ?: 1f
        }
    }
}
