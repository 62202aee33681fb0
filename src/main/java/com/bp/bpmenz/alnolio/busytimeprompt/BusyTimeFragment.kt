/*
 * Shows the busy-time prompt screen and turns the view model's navigation events into screen
 * exits. The action-bar back button asks the view model to go back. The view model answers through
 * its events stream rather than a return value. A back event finishes the whole activity. A
 * continue event records on the activity-shared menu view model that the prompt was shown, then
 * pops this screen.
 */
package com.bp.bpmenz.alnolio.busytimeprompt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.base.ErrorHandlingFragment
import app.databinding.LottieScreenBinding
import busytime.BusyTimeDirection
import busytime.BusyTimeFragmentArgs
import busytime.BusyTimeViewModel
import com.bp.bpmenz.alnolio.menu.WbcMainMenuViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class BusyTimeFragment : ErrorHandlingFragment() {


	private val busyTimeViewModel by ErrorHandlingLazy(viewModel<BusyTimeViewModel>())
	/**
	 * Scoped to the activity, so the flag set here outlives this fragment and is seen by other
	 * screens of the same activity.
	 */
	private val menuViewModel by activityViewModel<WbcMainMenuViewModel>()
	private val navArgs: BusyTimeFragmentArgs by navArgs()
	private lateinit var binding: LottieScreenBinding

	private fun onBackClicked() {
		// The view model picks the direction from the backActionCancel navigation argument.
		busyTimeViewModel.navigateBack(navArgs.backActionCancel)
	}

	private fun observeEvents() {
		// Observed with the view lifecycle owner, so the observer is removed when the view is
		// destroyed and each onCreateView keeps a single observer.
		busyTimeViewModel.events.observe(viewLifecycleOwner) {
			when (it) {
				is BusyTimeDirection.BackDirection -> requireActivity().finish()
				is BusyTimeDirection.ContinueDirection -> {
					// Set before navigateUp so the flag is already true when the previous
					// destination resumes.
					menuViewModel.busyTimePromptShown = true
					findNavController().navigateUp()
				}
			}

		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = LottieScreenBinding
			.inflate(inflater)
			.apply {
				lifecycleOwner = this@BusyTimeFragment
				setViewModel(busyTimeViewModel)
				actionBar.setBackCallback { onBackClicked() }
				actionBar.setBackButtonIcon(navArgs.backButtonIcon)
			}
		// Runs on every view creation, after the binding exists.
		observeEvents()
		return binding.root
	}

}
