/*
 * Helpers for the rewards screen that route clicked actions to the shared view model and swap in a
 * reward detail fragment with shared element transitions. showRewardFragment builds the fragment.
 * replaceWithTransition opens a transaction and lets the caller register shared elements on it.
 * commitFragment then replaces the fragment, adds a back stack entry and commits, in that order.
 */
package app.rewards

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.databinding.RewardsBinding
import zalnovia.ZalnoViaFragment
import app.res.AppResourceIds.StringIds2
import com.bp.bpmenz.models.zalnovia.Action
import com.bp.bpmenz.models.zalnovia.ZalnoViaRewards
import com.bp.bpmenz.promotions.zalnovia.ZalnoViaState
import com.bp.bpmenz.promotions.zalnovia.ZalnoViaViewModel

fun handleEvent(sharedViewModel: ZalnoViaViewModel, event: ZalnoViaState) {
    // Only ActionClicked states are handled, each action subtype going to its own view model
    // method; every other state is ignored.
    when (event) {
        is ZalnoViaState.ActionClicked -> {
            val clickedAction = event.action
            when (clickedAction) {
                is Action.PromoAction      -> sharedViewModel.resetForPromo(clickedAction.attributes.promoStepId)
                is Action.SubmitAction     -> sharedViewModel.submitContent(clickedAction)
                is Action.InternalAction   -> sharedViewModel.handleInternalAction(clickedAction)
                is Action.AcceptAction     -> sharedViewModel.acceptAction(clickedAction)
            }
        }
        else -> {}
    }
}

fun commitFragment(containerViewId: Int, fragment: app.base.ErrorHandlingFragment, transaction: FragmentTransaction) {
    transaction.replace(containerViewId, fragment)
    // A null back stack name still records the replace, so back returns to the previous fragment.
    transaction.addToBackStack(null)
    // Reordering lets the fragment manager optimise the transaction, which shared element
    // transitions between fragments rely on.
    transaction.setReorderingAllowed(true)
    transaction.commit()
}

fun replaceWithTransition(
    supportFragmentManager: FragmentManager,
    containerViewId: Int,
    fragment: app.base.ErrorHandlingFragment,
    addSharedElementAnimation: (FragmentTransaction) -> Unit
) {
    val transaction = supportFragmentManager.beginTransaction()
    // The callback runs before commit because shared elements must be registered on the
    // transaction before it is committed.
    addSharedElementAnimation(transaction)
    commitFragment(containerViewId, fragment, transaction)
}


fun showRewardFragment(rewardItem: ZalnoViaRewards, nextAction: Action, binding: RewardsBinding, containerViewId: Int , activity: AppCompatActivity) {
    val supportFragmentManager = activity.supportFragmentManager
    replaceWithTransition(supportFragmentManager, containerViewId, ZalnoViaFragment.newInstance(rewardItem, nextAction)) { transaction ->
        transaction.addSharedElement(binding.divider, activity.resources.getString(StringIds2.zalnovia_transition_one))
        transaction.addSharedElement(binding.iconImage, activity.resources.getString(StringIds2.zalnovia_transition_two))
        transaction.addSharedElement(binding.footerText, activity.resources.getString(StringIds2.zalnovia_transition_three))
        transaction.addSharedElement(binding.titleText, activity.resources.getString(StringIds2.zalnovia_transition_four))
        transaction.addSharedElement(binding.subtitleText, activity.resources.getString(StringIds2.zalnovia_transition_five))
    }
}
