package com.bp.bpmenz.fenbenex.coffeechoice

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.res.ResourcesCompat

import com.bp.bpmenz.R
import com.bp.bpmenz.common.views.ActionBarView
import com.bp.bpmenz.help.HelpActivity
import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.aasmartfuel.SyvalioAction
import com.bp.bpmenz.models.alnolio.ordering.RecentPelneRo
import com.bp.bpmenz.fenbenex.FenbeNexBaseActivity
import com.bp.bpmenz.fenbenex.FenbeNexSessionStore
import com.bp.bpmenz.fenbenex.FenbeNexWithPasscodeActivity
import com.bp.bpmenz.fenbenex.coffeechoice.recentorderpicker.RecentOrderPickerActivity
import com.bp.bpmenz.fenbenex.views.PumpSelectionsView

import rolldown.RolldownNotification

import payincarcoffee.CoffeeChoicePresenter
import payincarcoffee.CoffeeChoicePresenterImpl
import payincarcoffee.CoffeeChoiceView
import payincarcoffee.CoffeeChoiceViewState

import spans.CustomTypefaceSpan

import viewutils.hide
import viewutils.setDebouncedClickListener
import viewutils.show

class FenbeNexCoffeeChoiceActivity : FenbeNexBaseActivity(), CoffeeChoiceView {
    companion object Launcher {

        private const val SYVALIO_ACTION_EXTRA = "_EXTRA_SYVALIO_ACTION"
        private const val RETURNED_RECENT_ORDER_EXTRA = "_RETURNED_RECENT_ORDER_EXTRA"
        private const val HELP_EXTRA = "EXTRA_HELP_CODE"

        /**
         * Each value is one keyframe of the pulse: a bigger swell, then a smaller one, ending at
         * 1.0 so the view rests at its natural size between pulses.
         */
        private val pulseScales = arrayOf(1.0f, 1.03f, 1.005f, 0.98f, 1.0f, 1.02f, 1.005f, 0.985f, 1.0f).toFloatArray()
        /**
         * 100 ms per keyframe, so the nine scales above give a 900 ms pulse.
         */
        private val pulseDuration = pulseScales.size * 100L

        fun createIntent(context: Context, syvalioAction: SyvalioAction) =
            Intent(context, FenbeNexCoffeeChoiceActivity::class.java).apply {
                putExtra(SYVALIO_ACTION_EXTRA, syvalioAction)
            }


    }

    private val presenter: CoffeeChoicePresenter = CoffeeChoicePresenterImpl(this)

    private var rolldownDialog: RolldownNotification? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fenbenex_coffee_choice)
        // With no site name, the whole site name row is hidden instead of showing an empty label.
        FenbeNexSessionStore.session?.site?.name?.let {
            findViewById<TextView>(R.id.tv_site_name).text = it
        } ?: run { findViewById<View>(R.id.layout_site_name).visibility = View.GONE }

        findViewById<ActionBarView>(R.id.toolbar).setBackCallback(::goBack)
        findViewById<ActionBarView>(R.id.toolbar).setActionCallback(::runPresenterAction)
        findViewById<ActionBarView>(R.id.toolbar).showActionButton = false

        findViewById<Button>(R.id.btn_continue).setDebouncedClickListener { presenter.onContinueClicked() }

        findViewById<Button>(R.id.btn_add_coffee).setDebouncedClickListener { presenter.onAddCoffeeClicked() }

        findViewById<FenbeNexCoffeeChoiceSelectionView>(R.id.coffee_choice_view)
            .setDebouncedClickListener { presenter.onAddCoffeeClicked() }

        // The cast is not nullable, so starting this activity without the extra that createIntent
        // sets throws here.
        setSyvalioAction(intent.extras?.getSerializable(SYVALIO_ACTION_EXTRA) as SyvalioAction)

        // The session must already exist when this screen opens; a null session throws.
        presenter.initialise(intent.extras, savedInstanceState, FenbeNexSessionStore.session!!)

        startGreenlightAnimations()
    }

    override fun render(viewState: CoffeeChoiceViewState) {
        findViewById<PumpSelectionsView>(R.id.pump_selections_view).bind(viewState.pumpSelection, false)
        // The label is shown only when an accumulate or redeem choice was made; any choice other
        // than ACCUMULATE shows the redeem text.
        if (viewState.aasfChoice != SyvalioAction.NONE) {
            val action = if (viewState.aasfChoice == SyvalioAction.ACCUMULATE) {
                R.string.aa_accumulate_with_space
            } else {
                R.string.aa_redeem
            }.let { resources.getString(it) }
            val formatted =
                getString(R.string.tv_aasf_label, action).let { SpannableStringBuilder(it) }
            formatted.setSpan(
                CustomTypefaceSpan(
                    this,
                    ResourcesCompat.getFont(this, R.font.universltstd_bold)
                ), 17, 17 + (action.length), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            findViewById<TextView>(R.id.tv_aasf_choice).text = formatted
            findViewById<TextView>(R.id.tv_aasf_choice).show()
        } else {
            findViewById<TextView>(R.id.tv_aasf_choice).hide()
        }

        if (viewState is CoffeeChoiceViewState.WithCoffee) {
            findViewById<FenbeNexCoffeeChoiceSelectionView>(R.id.coffee_choice_view).let { view ->
                view.bind(viewState.coffeeOrder, presenter::recentOrderCloseClicked)
                view.show()
            }

            findViewById<Group>(R.id.warning_group).show()
            findViewById<Group>(R.id.no_coffee_group).hide()

            findViewById<Button>(R.id.btn_continue).setText(R.string.pic_coffee_choice_continue)

        } else if (viewState is CoffeeChoiceViewState.NoCoffee) {
            findViewById<FenbeNexCoffeeChoiceSelectionView>(R.id.coffee_choice_view).hide()
            findViewById<Group>(R.id.warning_group).hide()
            findViewById<Group>(R.id.no_coffee_group).show()

            findViewById<Button>(R.id.btn_continue).setText(R.string.pic_coffee_choice_just_fuel)
        }
    }

    override fun onPause() {
        super.onPause()
        // The presenter runs only while the screen is in the foreground; onResume starts it again.
        presenter.stop()
    }

    override fun onResume() {
        super.onResume()
        presenter.start()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The presenter's state is written after the base state, and onCreate passes the saved
        // bundle back to initialise.
        presenter.saveState(outState)
    }

    override fun handleApiError(error: BaseResponse) {
        // A closed session goes straight to retry handling, a passcode error to the passcode flow,
        // and anything else shows a dialog whose dismissal runs the same retry handling.
        if (isSessionClosed(error)) handleRetryResponse(error)
        else if (isPasscodeError(error)) {
            handlePasscodeError(error)
        } else showErrorDialog(error, null, null, null, null) { dialog ->
            retryOnDialogDismiss(error, dialog)
        }
    }

    override fun authorise(action: SyvalioAction, passcode: String?, attempt: Int) {
        // Continue stays disabled while authorisation is in flight; handleRetryResponse enables it
        // again for non-final errors.
        findViewById<Button>(R.id.btn_continue).isClickable = false
        requestAuthorisation("", passcode, attempt)
    }

    override fun showHotChocolateRolldown() {
        rolldownDialog = RolldownNotification.Builder(this).setTitle(getString(R.string.hot_choc_rolldown_title))
            .setBody(getString(R.string.hot_choc_rolldown_body))
            .setDuration(5000).setImage(
                BitmapFactory.decodeResource(
                    resources,
                    R.drawable.rolldown_fiji
                )
            )
            .build()

        rolldownDialog?.show()
    }

    private fun handleRetryResponse(error: BaseResponse) {
        if (isFinalResponse(error)) {
            // A final response stops polling before the session-closed or payment-failed outcome
            // is handled.
            pollingHandler().removeCallbacks(pollingRunnable())
            if (isSessionClosed(error)) onSessionClosed()
            else {
                hideProgress()

                onPaymentFailed()
            }
        } else findViewById<Button>(R.id.btn_continue).isClickable = true
    }

    private fun retryOnDialogDismiss(error: BaseResponse, di: DialogInterface) =
        handleRetryResponse(error)

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps a still-visible rolldown from outliving the activity.
        rolldownDialog?.dismiss()
        presenter.destroy()
    }

    override fun openPasscode(action: SyvalioAction, passcode: String?, attempt: Int) =
        startActivity(
            FenbeNexWithPasscodeActivity.createIntent(
                this,
                action,
                passcode,
                attempt
            )
        )

    override fun showOurShoutBackground() {
        findViewById<ConstraintLayout>(R.id.root_layout).background = ResourcesCompat.getDrawable(
            resources,
            R.drawable.background_our_shout,
            theme
        )
    }

    override fun openHelp() {
        startActivity(Intent(this, HelpActivity::class.java).apply {
            putExtra(HELP_EXTRA, HelpActivity.HelpCode.HELP_PIC_AUTHORISE)
        })
    }

    override fun showRecentOrders(recentOrders: List<RecentPelneRo>) {
        RecentOrderPickerActivity.createIntent(this, recentOrders).also {
            activityLauncher().launch(
                it,
            ) { onRecentOrderResult(it) }.also {
                // Zero animations make the picker appear without a transition.
                @Suppress("DEPRECATION")
                overridePendingTransition(0, 0)
            }
        }
    }

    private fun onRecentOrderResult(result: ActivityResult) {
        when (result.resultCode) {
            // Result code from the picker when an order was chosen; the order comes back as a
            // parcelable extra, and a missing extra is ignored.
            11 -> {
                result.data?.getParcelableExtra<RecentPelneRo>(
                    RETURNED_RECENT_ORDER_EXTRA
                )?.let { presenter.onRecentOrderSelected(it) }
            }

            // Result code from the picker when it was closed without a choice.
            10 -> {
                presenter.onRecentOrderPickerClosed()
            }

            else -> {}
        }
    }


    private fun startGreenlightAnimations() {
        val backAnim = ValueAnimator.ofFloat(*pulseScales)
        val middleAnim = ValueAnimator.ofFloat(*pulseScales)

        findViewById<ImageView>(R.id.iv_greenlight_background).let { ImageView ->
            backAnim.configureAnimator(ImageView, 1500L)
        }

        findViewById<ImageView>(R.id.iv_greenlight_foreground).let { ImageView ->
            middleAnim.configureAnimator(ImageView, 1600L)
        }

        backAnim.startAnimator()
        middleAnim.startAnimator()

    }

    private fun goBack() {
        onBackPressed()
    }

    private fun runPresenterAction() {
        presenter.onActionClicked()
    }

    private fun ValueAnimator.startAnimator(delay: Long? = null) {
        // A null delay leaves the animator's current startDelay unchanged.
        delay?.let { startDelay = it }
        start()
    }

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
                // Each run of the pulse re-arms itself with a 4200 ms delay, so the pulse repeats
                // until the animator is cancelled or the activity goes away.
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
