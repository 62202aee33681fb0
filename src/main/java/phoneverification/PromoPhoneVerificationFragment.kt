/*
 * Runs a promotion step where the user confirms or edits a phone number and then verifies it. The
 * fragment wires its own PromoPhoneVerificationViewModel to the layout and reacts to its events in
 * a chain: PhoneNumberSaved triggers the server update, PhoneNumberEntered opens
 * MobileVerificationActivity, and a successful verification forwards the step's action to the
 * shared ZalnoViaViewModel.
 */
package phoneverification

import app.account.AccountRepository
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseActivity
import app.base.ErrorHandlingFragment
import com.bp.bpmenz.account.MobileVerificationActivity
import com.bp.bpmenz.common.views.ActionBarView
import com.bp.bpmenz.models.zalnovia.Action
import com.bp.bpmenz.models.zalnovia.ZalnoViaAttributes
import com.bp.bpmenz.promotions.zalnovia.ZalnoViaState
import com.bp.bpmenz.promotions.zalnovia.ZalnoViaViewModel
import app.databinding.MobileVerifyBinding
import app.rewards.handleEvent
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PromoPhoneVerificationFragment : ErrorHandlingFragment(), ActionBarView.ActionBarProvider {

    /**
     * Shared with the host activity, so close clicks and the step's final action reach the object
     * coordinating the whole promotion.
     */
    private val zalnoViaViewModel: ZalnoViaViewModel by sharedViewModel()
    private val repository: AccountRepository by inject()

    lateinit var binding: MobileVerifyBinding
    override fun getActionBarView(): ActionBarView = binding.actionBar

    lateinit var attributes: ZalnoViaAttributes.MobileVerifyStepAttribute
    lateinit var viewModel: PromoPhoneVerificationViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val attributes =
                requireArguments().getParcelable<ZalnoViaAttributes.MobileVerifyStepAttribute>(ARG_ATTRIBUTES)
        // Without attributes the step cannot be shown, so the host activity is finished and no
        // view model is created.
        if (attributes == null) {
            requireActivity().finish()
            return
        }

        this.attributes = attributes
        viewModel = PromoPhoneVerificationViewModel(this.attributes, repository)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MobileVerifyBinding.inflate(inflater)
        binding.setViewModel(viewModel)
        binding.setAttribute(attributes)

        // Only a SubmitAction is handed to the binding; other action types leave that binding
        // variable unset.
        if (attributes.action is Action.SubmitAction) {
            binding.setSubmitAction(attributes.action as Action.SubmitAction)
        }

        binding.actionBar.setBackCallback {
            zalnoViaViewModel.onCloseClicked()
        }

        // Prefills the field with the stored user phone, or an empty string when none is stored.
        viewModel.loadPhoneNumber()

        viewModel.events.observe(viewLifecycleOwner) {
            when (it) {
                is ZalnoViaState.PhoneNumberSaved -> {
                    viewModel.updateUserPhone(it.newPhoneNumber)
                }
                is ZalnoViaState.PhoneNumberEntered -> {
                    // Requires the host to be a BaseActivity; any other activity makes this cast
                    // throw ClassCastException.
                    val baseActivity = activity as BaseActivity
                    val intent = MobileVerificationActivity.createIntent(requireContext(), it.newPhoneNumber)
                    baseActivity.resultLauncher.launch(intent) { result ->
                        if (result.resultCode == Activity.RESULT_OK) {
                            // Runs only when verification returned RESULT_OK; a cancelled
                            // verification sends nothing, and so does a null action.
                            viewModel.action?.let {
                                handleEvent(zalnoViaViewModel, ZalnoViaState.ActionClicked(it))
                            }
                        }
                    }
                }
                is ZalnoViaState.Failed -> {
                    handleError(it.error)
                }
                else -> {}
            }
        }

        return binding.root
    }

    companion object {
        private const val ARG_ATTRIBUTES = "attributes"

        /**
         * Stores the attributes as a Parcelable under ARG_ATTRIBUTES, which onCreate reads back.
         */
        fun newInstance(attributes: ZalnoViaAttributes.MobileVerifyStepAttribute) =
                PromoPhoneVerificationFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable(ARG_ATTRIBUTES, attributes)
                    }
                }
    }
}
