/*
 * Shows a promotion screen for a rewards object and an action passed as parcelable arguments,
 * binding both and the activity-scoped view model into the layout. onCreate installs the
 * shared-element enter transition and postpones it on a fresh start, and the promo image load
 * resumes it whether loading succeeds or fails. A transition listener, added in onCreateView and
 * removed in onDestroyView, animates the card's corner radius and fades the action bar and button.
 * Both back paths clear the entering flag before asking the view model to close, so the listener
 * treats any transition starting afterwards as leaving.
 */
package zalnovia

import android.animation.ObjectAnimator
import android.content.res.Resources
import android.os.Bundle
import android.transition.Transition
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.activity.OnBackPressedCallback
import app.base.ErrorHandlingFragment
import com.bp.bpmenz.R
import com.bp.bpmenz.common.views.ActionBarView
import com.bp.bpmenz.models.zalnovia.Action
import com.bp.bpmenz.models.zalnovia.ZalnoViaRewards
import com.bp.bpmenz.promotions.zalnovia.ZalnoViaViewModel
import app.common.loadImageInto
import app.databinding.ZalnoViaBinding2 as ZalnoViaBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ZalnoViaFragment : ErrorHandlingFragment(), ActionBarView.ActionBarProvider {

    /**
     * Shared by the back handlers and the transition listener; isEntering picks the direction of
     * every animation in the listener.
     */
    private val state = PromoState()

    private lateinit var binding: ZalnoViaBinding
    /**
     * Kept so onDestroyView can remove this exact listener from the transition, which belongs to
     * the fragment and outlives each view.
     */
    private var transitionListener: Transition.TransitionListener? = null
    private val viewModel by activityViewModel<ZalnoViaViewModel>()

    companion object {

        // The keys here must match the ones read back in onCreateView.
        fun newInstance(rewards: ZalnoViaRewards, action: Action): ZalnoViaFragment {
            val fragment = ZalnoViaFragment()
            fragment.arguments = Bundle().also {
                it.putParcelable("rewards", rewards)
                it.putParcelable("action", action)
            }
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ZalnoViaBinding.inflate(inflater)
        binding.apply {
            setPromotion(viewModel)
            val zalnoVia = requireArguments().getParcelable<ZalnoViaRewards>("rewards")
            val action = requireArguments().getParcelable<Action>("action")
            if (action != null) {
                setAction(action)
            }
            // Only the rewards branch starts the image load that resumes the postponed enter
            // transition.
            if (zalnoVia != null) {
                setRewards(zalnoVia)
                loadPromoImage(zalnoVia.image)
            }
        }
        setupBackHandling()
        setupTransitionAnimations()
        // With a session, the card starts with square corners, matching the entering animation's
        // end value.
        viewModel.runIfSessionExists {
            binding.card.radius = 0f
        }
        return binding.root
    }

    // The postponed enter transition resumes once the image has loaded or failed to load
    private fun loadPromoImage(url: String) {
        binding.icon.loadImageInto(
            requireContext(),
            url,
            -1,
            { startPostponedEnterTransition() },
            { startPostponedEnterTransition() }
        )
    }

    private fun setupBackHandling() {
        binding.actionBar.setBackCallback { dismissPromo() }
        requireActivity().onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    state.isEntering = false
                    viewModel.onCloseClicked()
                }
            })
    }

    private fun dismissPromo() {
        state.isEntering = false
        viewModel.onCloseClicked()
    }

    override fun getActionBarView(): ActionBarView = binding.actionBar

    override fun onDestroyView() {
        // Without removal, each recreated view would add another listener to the same transition,
        // and the old one would still hold the previous binding.
        transitionListener?.let { (sharedElementEnterTransition as? Transition)?.removeListener(it) }
        transitionListener = null
        super.onDestroyView()
    }

    private fun setupTransitionAnimations() {
        val views = listOf(binding.actionBar, binding.button)
        // Set before the listener exists so the first transition run counts as entering.
        state.isEntering = true

        val listener = object : Transition.TransitionListener {
            override fun onTransitionStart(transition: Transition) {
                // Corner radius is animated towards 0 when entering and back to 20dp when leaving
                val objectAnimator = ObjectAnimator.ofFloat(
                    binding.card,
                    "radius",
                    if (state.isEntering) 0f else Resources.getSystem().displayMetrics.density * 20f
                )
                // Leaving targets 20dp converted to pixels, for example 52.5 px at a density of
                // 2.625, over 375 ms.
                objectAnimator.setDuration(375L)
                objectAnimator.startDelay = 0L
                objectAnimator.start()
                if (state.isEntering) {

                    views.forEach {
                        it.alpha = 0f
                    }
                } else {
                    views.forEach {
                        it.alpha = 0f
                        it.visibility = View.INVISIBLE
                    }
                }
            }

            override fun onTransitionEnd(transition: Transition) {
                // Views hidden at start fade back in over 150 ms only after an entering transition
                // ends.
                if (state.isEntering) {
                    views.forEach {
                        it.animate()
                            .setInterpolator(LinearInterpolator())
                            .setStartDelay(0)
                            .setDuration(150)
                            .alpha(1f)
                    }
                }
            }

            override fun onTransitionCancel(transition: Transition) {}

            override fun onTransitionPause(transition: Transition) {}

            override fun onTransitionResume(transition: Transition) {}
        }
        // The cast relies on onCreate having set sharedElementEnterTransition, so onCreate must
        // run before onCreateView.
        transitionListener = listener
        (sharedElementEnterTransition as Transition).addListener(listener)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedElementEnterTransition = TransitionInflater.from(requireContext()).inflateTransition(R.transition.change_transform)
        // After a restore the transition is not postponed, since no image load is waited on to
        // resume it.
        if (savedInstanceState == null) {
            postponeEnterTransition()
        }
    }
}
