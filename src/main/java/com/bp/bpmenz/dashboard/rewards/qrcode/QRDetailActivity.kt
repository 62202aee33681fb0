/*
 * Shows a full-screen QR code with a reward card below it, entered through a shared-element
 * transition from the calling screen. The caller builds the intent and the transition options with
 * the companion helpers, passing an AasfState that becomes the view model's parameter. onCreate
 * lays out the card for that state and postpones the enter transition until the first draw. It
 * also hooks a transition listener: at the start it fades in the background and back arrow, and at
 * the end it slides the card in and starts observing QR updates. The view model's qrVisible flag
 * decides whether that listener plays forward or in reverse. View-model events open a card screen
 * and close this one.
 */
package com.bp.bpmenz.dashboard.rewards.qrcode

import android.app.Activity
import android.app.Instrumentation
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.drawable.TransitionDrawable
import android.os.Build
import android.os.Bundle
import android.transition.Transition
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator

import androidx.annotation.StringRes
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil

import app.base.BaseActivity
import app.common.UiHelper
import common.formatDisplayCode
import databinding.ActivityQrDetailBinding
import qr.QrCodeGenerator
import res.R
import app.format.toBoldSpanned

import com.bp.bpmenz.aasmartfuel.AddAasfCardActivity
import com.bp.bpmenz.aasmartfuel.SyvalioCardSettingsActivity
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.BPMeApplication
import com.bp.bpmenz.app.QrCodeScreen
import com.bp.bpmenz.app.QrDetailHardBackEvent
import com.bp.bpmenz.app.QrDetailSoftBackEvent
import com.bp.bpmenz.app.RewardActionAddAasfEvent
import com.bp.bpmenz.app.RewardActionReplaceAasfEvent
import com.bp.bpmenz.app.SnSsuFlags
import com.bp.bpmenz.common.views.ActionBarView
import com.bp.bpmenz.models.rewards.QrDetailInfo
import com.bp.bpmenz.models.rewards.RewardsHint
import com.bumptech.glide.Glide

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class QRDetailActivity : BaseActivity(), ActionBarView.BackListener {

    lateinit var binding: ActivityQrDetailBinding

    /**
     * The state extra is passed as the view model's parameter; if the extra is absent, null is
     * passed.
     */
    private val viewModel: QrCodeHandler by viewModel(parameters = { parametersOf(
        intent.getSerializableExtra("_EXTRA_QR_DETAIL_AASF_STATE")
    ) })

    /**
     * Null QR values are ignored, so the last drawn code stays until a non-null value arrives.
     */
    private val qrDetailObserver = androidx.lifecycle.Observer<QrDetailInfo?> { qrInfo -> qrInfo?.let { showQrDetail(qrInfo) } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppDependencies.instance.analytics.setCurrentScreen(this, QrCodeScreen)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        // Get the data binding class instance.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_qr_detail)
        binding.lifecycleOwner = this

        // Must be true before the shared-element transition starts, because toggleQrCodeFade reads
        // it to choose the fade-in path.
        viewModel.qrVisible = true

        binding.handler = viewModel

        observeDismissState()

        val activity = this

        // Pads the root by the system bar insets and adds qr_detail_top_padding to the top; for
        // example, a 24px status bar and a 16px dimension give 40px of top padding. The insets are
        // returned unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(
                insets.left,
                (insets.top + resources.getDimension(R.dimen.qr_detail_top_padding)).toInt(),
                insets.right,
                insets.bottom
            )
            windowInsets
        }

        // Holds the enter transition until the view tree is about to draw, so shared elements are
        // measured before they animate. The pre-draw listener removes itself, so it releases the
        // transition only once.
        postponeEnterTransition()
        val decorView = window.decorView
        decorView.viewTreeObserver.addOnPreDrawListener(
            object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    decorView.viewTreeObserver.removeOnPreDrawListener(this)
                    activity.startPostponedEnterTransition()
                    return true
                }
            }
        )

        // The toolbar button logs the soft-back event, while system back logs the hard-back event;
        // both paths end in onBack.
        binding.actionBar.setBackCallback {
            AppDependencies.instance.analytics.logEvent(QrDetailSoftBackEvent)
            onBack()
        }

        binding.actionBar.setBackButtonIcon(R.drawable.ic_close_green)

        // Fills the reward card for the state given at launch. Each branch reads the current QR
        // value once and does not wait for updates.
        when (viewModel.state) {
            is AasfState.Pending.Linked -> {
                binding.ivEmptyIcon.setImageResource(R.drawable.ic_loading_layer)
                // In the linked pending state, tapping the card returns result code 477 to the
                // caller and closes through onBackPressed, which also logs the hard-back event.
                binding.tvEmptyCard.setOnClickListener {
                    setResult(477)
                    onBackPressed()
                }
            }

            is AasfState.Pending.Unlinked -> {
                val rewardsHint = viewModel.qrDetail.value?.rewardsHint

                // Unlinked shows the hint message in bold, Ready shows it in plain text, and
                // Unavailable only loads the hint's icon. Without a hint, the unlinked card falls
                // back to a fixed card name and the bronze icon.
                if (rewardsHint != null) {
                    binding.tvEmptyCard.text = rewardsHint.message.toBoldSpanned()
                    loadRewardIcon(rewardsHint)
                    binding.rewardAction = rewardsHint.action
                } else {
                    binding.tvEmptyCard.text = getString(R.string.rewards_qr_detail_card_name)
                    binding.ivEmptyIcon.setImageResource(R.drawable.ic_pts_bronze)
                }
            }

            is AasfState.Ready -> {
                val rewardsHint = viewModel.qrDetail.value?.rewardsHint
                if (rewardsHint != null) {
                    binding.tvEmptyCard.text = rewardsHint.message
                    loadRewardIcon(rewardsHint)
                    binding.rewardAction = rewardsHint.action
                }
            }

            is AasfState.Unavailable -> {
                val rewardsHint = viewModel.qrDetail.value?.rewardsHint
                if (rewardsHint != null) {
                    loadRewardIcon(rewardsHint)
                }
            }
        }
        // The back arrow starts invisible and is faded in by toggleQrCodeFade when the transition
        // starts.
        binding.actionBar.setBackButtonAlpha(0f)
        (viewModel.qrDetail.value)?.let { showQrDetail(it) }
        // Unless a separate return transition is set, the framework also uses the shared-element
        // enter transition for the return. So this listener runs again when finishAfterTransition
        // plays the transition back, after onBack has cleared qrVisible.
        window.sharedElementEnterTransition.addListener(object : Transition.TransitionListener {
            override fun onTransitionCancel(transition: Transition) {
                // A cancelled transition skips the end callback, so the header is shown directly,
                // without the card slide-in.
                binding.headerGroup.visibility = View.VISIBLE
            }

            override fun onTransitionEnd(transition: Transition) {
                startEmptyCardAnimation()
                observeQrDetail()
            }

            override fun onTransitionPause(transition: Transition) {}

            override fun onTransitionResume(transition: Transition) {}

            override fun onTransitionStart(transition: Transition) {
                toggleQrCodeFade()
            }
        })

        // With the flag set, the header stays hidden and startEmptyCardAnimation skips its slide.
        // Without the flag, a special state hides the header, and a normal state keeps it
        // invisible but laid out until the slide-in reveals it.
        if (SnSsuFlags.instance.isBeSnFlagSet) {
            binding.headerGroup.visibility = View.GONE
            binding.iconOne.setImageResource(R.drawable.ic_sn_quick_add_s1)
            binding.iconOne.visibility = if (!SnSsuFlags.instance.isTimeAroundJourney) View.GONE else View.VISIBLE
        } else {
            binding.headerGroup.visibility = if (viewModel.isSpecialState) View.GONE else View.INVISIBLE
            // iconOne shows only for a special state or Unavailable; for example, Ready without a
            // special state hides it.
            binding.iconOne.visibility = if (!viewModel.isSpecialState && viewModel.state !is AasfState.Unavailable) View.GONE else View.VISIBLE
        }

    }

    override fun onStop() {
        // On Android 10 and newer, a stop that is not part of finishing triggers
        // save-instance-state with an empty Bundle before the normal stop runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (!isFinishing) {
                Instrumentation().callActivityOnSaveInstanceState(this, Bundle())
            }
        }
        super.onStop()
    }

    override fun onBackPressed() {
        AppDependencies.instance.analytics.logEvent(QrDetailHardBackEvent)
        onBack()
    }

    override fun onBack() {
        // Clearing the flag before finishing makes the returning transition take the fade-out
        // path, which also detaches the QR observer.
        viewModel.qrVisible = false
        finishAfterTransition()
    }

    private fun observeQrDetail() {
        viewModel.qrDetail.observe(this, qrDetailObserver)
    }

    // Transition for animating empty card to card with text
    private fun startEmptyCardAnimation() {
        // Posted so the background view has been measured, since its height is used as the slide
        // distance.
        binding.vwEmptyBackground.post {
            if (SnSsuFlags.instance.isBeSnFlagSet) return@post

            if (viewModel.state is AasfState.Unavailable) {
                return@post
            }

            // The card slides in only when a hint exists. For a 300px tall card, each of the three
            // views starts 300px down and settles 5dp below its laid-out position.
            val rewardsHint = viewModel.qrDetail.value?.rewardsHint
            if (rewardsHint != null) {
                val viewHeight = binding.vwEmptyBackground.measuredHeight.toFloat()
                binding.vwEmptyBackground.animateCardIn(viewHeight)
                binding.tvEmptyCard.animateCardIn(viewHeight)
                binding.ivEmptyIcon.animateCardIn(viewHeight)
                binding.headerGroup.visibility = View.VISIBLE
            }
        }
    }

    // creates animation for moving the background card with text into view
    private fun View.animateCardIn(startY: Float) {
        // Starts the view shifted down by startY, then after a 250ms delay decelerates it over
        // 375ms to a 5dp offset.
        translationY = startY
        animate().apply {
            interpolator = DecelerateInterpolator()
            duration = 375
            startDelay = 250
            translationY(UiHelper.dpToPx(5f))
            start()
        }
    }

    private fun toggleQrCodeFade() {

        if (viewModel.qrVisible) {

            (binding.bodyLayout.background as TransitionDrawable).startTransition(375)

            binding.actionBar.binding.arrow.animate().apply {
                interpolator = LinearInterpolator()
                duration = 150
                startDelay = 150
                alpha(1f)
            }
        } else {

            // QR updates stop while the screen leaves, so the code is not redrawn during the exit.
            viewModel.qrDetail.removeObserver(qrDetailObserver)

            (binding.bodyLayout.background as TransitionDrawable).reverseTransition(150)

            binding.actionBar.binding.arrow.animate().apply {
                interpolator = LinearInterpolator()
                duration = 150
                startDelay = 0
                alpha(0f)
            }
        }
    }

    private fun showQrDetail(qr: QrDetailInfo) {
        // Posted so the image view has its laid-out size. Before layout, the width or height is 0,
        // and 210 is used in its place.
        binding.ivQrCode.post {
            val w = if (binding.ivQrCode.width > 0) binding.ivQrCode.width else QR_CODE_SIZE
            val h = if (binding.ivQrCode.height > 0) binding.ivQrCode.height else QR_CODE_SIZE
            // The code is always rendered at 210 pixels and then scaled to the view without
            // filtering, for example from 210 to 630 for a 630px view, which keeps module edges
            // sharp. A null bitmap leaves the previous image in place.
            QrCodeGenerator.generate(qr.code, QR_CODE_SIZE, 2)?.let { bitmap ->
                binding.ivQrCode.setImageBitmap(Bitmap.createScaledBitmap(bitmap, w, h, false))
            }
        }

        binding.subtitleText.text = formatDisplayCode(qr.displayCode)

    }

    private fun observeDismissState() {
        // Both handled events log analytics, start the target screen from the application context,
        // return result 350 to the caller and finish without playing the return transition. Any
        // other event is ignored.
        viewModel.events.observe(this) {
            when (it) {
                LoaderDismissState.OpenSettings -> {
                    AppDependencies.instance.analytics.logEvent(RewardActionReplaceAasfEvent)
                    val intent = SyvalioCardSettingsActivity.createIntent(BPMeApplication.context)
                    startActivity(intent)
                    setResult(350)
                    finish()
                }

                LoaderDismissState.AddCard -> {
                    AppDependencies.instance.analytics.logEvent(RewardActionAddAasfEvent)
                    val intent = AddAasfCardActivity.createIntent(BPMeApplication.context)
                    startActivity(intent)
                    setResult(350)
                    finish()
                }

                else -> {}
            }
        }
    }

    private fun loadRewardIcon(rewardsHint: RewardsHint) {
        // Shows the bronze icon while the image at the hint's icon URL loads into the card image
        // view.
        Glide.with(this)
            .load(rewardsHint.iconUrl)
            .placeholder(R.drawable.ic_pts_bronze)
            .into(binding.ivEmptyIcon)
    }

    companion object {

        /**
         * Pixel size used to generate the QR bitmap and as the fallback view size.
         */
        private const val QR_CODE_SIZE = 210

        /**
         * Pairs each given view, and each system bar background it finds, with its transition
         * name. Null views and missing bars are dropped, and null is returned only when nothing is
         * left to pair.
         */
        fun transitionOptions(callingActivity: Activity,
                              tagBackgroundView: View?,
                              bpmeTitleView: View?,
                              qrImageCardView: View?): ActivityOptionsCompat? {

            val decor: View = callingActivity.window.decorView
            // The system bar backgrounds are shared under the window's own transition names, so
            // they animate along with the other shared elements.
            val statusBar: View? = decor.findViewById(android.R.id.statusBarBackground)
            val statusBackgroundTransition =
                if (statusBar != null) Pair.create(statusBar, Window.STATUS_BAR_BACKGROUND_TRANSITION_NAME) else null
            val navBar: View? = decor.findViewById(android.R.id.navigationBarBackground)
            val navBackgroundTransition =
                if (navBar != null) Pair.create(navBar, Window.NAVIGATION_BAR_BACKGROUND_TRANSITION_NAME) else null

            val pairs: List<Pair<View, String>> = listOfNotNull(
                if (tagBackgroundView != null)
                    Pair.create(tagBackgroundView, callingActivity.resources.getString(R.string.qr_code_tag_transition)) else null,
                if (bpmeTitleView != null)
                    Pair.create(bpmeTitleView, callingActivity.resources.getString(R.string.qr_code_bp_me_transition)) else null,
                if (qrImageCardView != null)
                    Pair.create(qrImageCardView, callingActivity.resources.getString(R.string.qr_code_image_transition)) else null,
                statusBackgroundTransition,
                navBackgroundTransition)

            return if (pairs.isEmpty()) null else
                ActivityOptionsCompat.makeSceneTransitionAnimation(
                    callingActivity,
                    * pairs.toTypedArray()
                )
        }

        /**
         * A titleRid of 0 adds no title extra. The state is always stored as a Serializable extra,
         * which the activity reads back as the view model's parameter.
         */
        fun createIntent(context: Context?, @StringRes titleRid: Int, aasf: AasfState): Intent {
            val intent = Intent(context, QRDetailActivity::class.java)
            if (titleRid != 0) {
                intent.putExtra("_EXTRA_TITLE", titleRid)
            }
            intent.putExtra("_EXTRA_QR_DETAIL_AASF_STATE", aasf)
            return intent
        }
    }

}
