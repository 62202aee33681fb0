/*
 * Shows a choose-reward step whose attributes come from the fragment arguments: onCreate reads
 * them, and onCreateView builds the binding, then sets up back handling, the looping reward list,
 * the swipe observer and a postponed enter transition. A PositionViewModel made by this fragment
 * is handed to the layout; its DirectionSelected events move rewardList one step at a time. A tap
 * stores the list position in that view model and passes the reward to the activity-scoped
 * ZalnoViaViewModel. Every helper reads binding, so binding has to be inflated before any of them
 * runs.
 */
package app.promotions.rewardselect

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.doOnPreDraw
import app.R
import app.base.ErrorHandlingFragment
import app.databinding.ChooseRewardStepBinding
import com.bp.bpmenz.common.views.ActionBarView
import com.bp.bpmenz.common.views.ActionBarView.ActionBarProvider
import com.bp.bpmenz.models.zalnovia.ZalnoViaAttributes
import com.bp.bpmenz.promotions.zalnovia.ZalnoViaState
import com.bp.bpmenz.promotions.zalnovia.ZalnoViaViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class RewardSelectFragment : ErrorHandlingFragment(), ActionBarProvider {

    companion object {
        /**
         * Creates a new instance for the given [ZalnoViaAttributes.ChooseRewardStepAttributes]
         * @param attributes for step selected
         */
        fun newInstance(
            attributes: ZalnoViaAttributes.ChooseRewardStepAttributes,
        ): RewardSelectFragment {
            val fragment = RewardSelectFragment()
            fragment.arguments = Bundle().apply {
                // The key must match the one onCreate reads, or attributes ends up null and no
                // list is shown.
                putParcelable("attributes", attributes)
            }
            return fragment
        }
    }

    /**
     * Set only in onCreateView; getActionBarView or any helper called before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ChooseRewardStepBinding

    private var attributes: ZalnoViaAttributes.ChooseRewardStepAttributes? = null

    // Use Koin to get ViewModel instance
    private val viewModel: ZalnoViaViewModel by activityViewModel()

    /**
     * Made together with the fragment rather than by a factory, so positionNow starts at 0 for
     * each new fragment instance but lasts across view recreation on the same instance.
     */
    private val positionViewModel: PositionViewModel = PositionViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // May be null, in which case bindRewards skips the attributes and the adapter entirely.
        attributes = requireArguments().getParcelable("attributes")

        // Define the enter transition animation
        enterTransition = TransitionInflater.from(requireContext()).inflateTransition(R.transition.slide_up_fade)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ChooseRewardStepBinding.inflate(inflater).apply {
            setViewModel(positionViewModel)
        }

        setupBackHandling()
        bindRewards()
        observeActions()
        scheduleInitialScroll()

        return binding.root
    }

    /**
     * Provides the action bar of this screen.
     */
    override fun getActionBarView(): ActionBarView {
        return binding.actionBar
    }

    private fun bindRewards() {
        // Restores the position saved at the last tap, so a view rebuilt on this fragment instance
        // reopens where the user left off.
        binding.rewardList.position = positionViewModel.positionNow
        attributes?.let { stepAttr ->
            binding.setAttributes(stepAttr)

            // Caches one view per reward, so off-screen cards are reused instead of rebound while
            // swiping.
            binding.rewardList.setItemViewCacheSize(stepAttr.rewards.size)
            binding.rewardList.setAdapter(
                RewardsAdapter(dataList = stepAttr.rewards) { rewards, rewardBinding ->
                    positionViewModel.positionNow = binding.rewardList.position
                    // Steps without an action ignore taps.
                    stepAttr.action?.let {
                        viewModel.onRewardClicked(rewards, it, rewardBinding)
                    }
                }
            )
        }
    }

    private fun scheduleInitialScroll() {
        // Holds the enter transition until the list has laid out, so the slide-up doesn't run over
        // an empty list.
        postponeEnterTransition()

        binding.rewardList.doOnPreDraw {
            // Waits a further 100 ms after the first pre-draw before starting the transition.
            Handler(Looper.getMainLooper()).postDelayed({
                startPostponedEnterTransition()
            }, 100)
        }
    }

    private fun goBack() {
        parentFragmentManager.popBackStack()
    }

    private fun setupBackHandling() {
        binding.actionBar.setBackCallback {
            goBack()
        }

        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed;
        // system back and the action bar back both pop this fragment.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    goBack()
                }
            })
    }

    private fun observeActions() {
        // Only DirectionSelected is acted on; any other ZalnoViaState is ignored.
        positionViewModel.events.observe(viewLifecycleOwner) {
            when (it) {
                is ZalnoViaState.DirectionSelected -> {
                    binding.rewardList.apply {
                        when (it.direction) {
                            SwipeDirection.LEFT -> {
                                // Steps one position back, then scrolls to the new position.
                                position -= 1
                                smoothScrollToPosition(position)
                            }

                            SwipeDirection.RIGHT -> {
                                // Steps one position forward, then scrolls to the new position.
                                position += 1
                                smoothScrollToPosition(position)
                            }
                        }
                    }
                }

                else -> {}
            }
        }
    }
}
