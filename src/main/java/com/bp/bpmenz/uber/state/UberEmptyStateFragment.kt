/*
 * Empty-state screen with a single action button that starts the web login. On click it reads the
 * current value from the activity-scoped EmptyStateViewModel. If a value is present, it clears
 * cookies and navigates to the web view with that value as the argument. The title is set each
 * time the view is created.
 */
package com.bp.bpmenz.uber.state

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.base.ErrorHandlingFragment
import app.databinding.ConstraintActionBinding
import app.state.EmptyStateViewModel
import com.bp.bpmenz.uber.MyUberViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class UberEmptyStateFragment : ErrorHandlingFragment() {

    private lateinit var binding: ConstraintActionBinding

    private val uberViewModel: MyUberViewModel by activityViewModel()
    private val emptyStateViewModel: EmptyStateViewModel by ErrorHandlingFragment.SharedViewModelLazy(
        activityViewModel<EmptyStateViewModel>(ownerProducer = { this.requireActivity() }),
    )

    private fun onActionButtonClick(view: View) {
        // A null state value makes the click do nothing: no cookies are cleared and no navigation
        // happens.
        emptyStateViewModel.getState().value?.let {
            // Cookies are cleared before navigating, so the login page opens without stored
            // cookies.
            uberViewModel.clearCookies()
            findNavController().navigate(
                UberStateDirections.getWebViewAction(it),
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ConstraintActionBinding.inflate(inflater, container, false)
        binding.button.setOnClickListener(::onActionButtonClick)
        // Sets the title on the shared view model, so it applies to the activity, not only this
        // view.
        uberViewModel.setTitle("My Uber")
        return binding.root
    }

    companion object
}
