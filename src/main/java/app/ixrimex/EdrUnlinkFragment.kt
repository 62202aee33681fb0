/*
 * Shows the screen for unlinking an EDR account and reacts to the view model's events. After the
 * view exists, it asks the view model for the screen info. An EdrScreenInfo event fills the logo,
 * link and texts, and builds the confirmation dialog that the confirm button opens. The dialog's
 * positive button calls removeEdr. A NoLink event logs analytics and swaps this fragment for
 * EdrRewardsFragment, while UnlinkingFailed goes to the inherited error handling.
 */
package app.ixrimex

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.UnlinkEdrButtonEvent
import com.bp.bpmenz.ixrimex.EdrRewardsFragment
import com.bp.bpmenz.models.BaseResponse
import app.base.ErrorHandlingFragment
import app.common.CampaignTracker
import app.common.literal
import app.databinding.FormOptionsBinding
import dialogs.BasicDialog
import dialogs.DialogModel
import res.AppResourceIds
import app.ui.MarkdownBindings.loadImage
import app.ui.MarkdownBindings.setMarkdownWithAction
import org.koin.androidx.viewmodel.ext.android.viewModel

class EdrUnlinkFragment : ErrorHandlingFragment() {
    private lateinit var binding: FormOptionsBinding
    private val viewModel by viewModel<EdrUnlinkingViewModel>()
    /**
     * Stays null until the first EdrScreenInfo event and is rebuilt on each one, so the dialog
     * texts follow the latest info.
     */
    private var confirmationDialog: BasicDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FormOptionsBinding.inflate(inflater)

        setUpClickListener()
        observeEvents()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView has registered the events observer; the outcome arrives as an
        // EdrScreenInfo, NoLink or UnlinkingFailed event.
        viewModel.getEdrUnlinkInfo()
    }

    private fun setUpClickListener() {
        binding.confirmButton.setOnClickListener {
            showConfirmationDialog()
        }
    }

    private fun showConfirmationDialog() {
        // Does nothing while no screen info has arrived, because the dialog is only built in the
        // EdrScreenInfo branch.
        confirmationDialog?.show()
    }

    private fun observeEvents() {
        // Observes with viewLifecycleOwner, so the observer lives only as long as the current
        // view.
        viewModel.events.observe(viewLifecycleOwner) { event ->
            when (event) {
                is EdrUnlinkState.EdrScreenInfo -> {
                    val edr = event.edrInfo.edrWebsite
                    val edrModal = event.edrInfo.edrModal

                    loadImage(binding.unlinkEdrCardLogoImg, event.edrInfo.logo)

                    loadImage(binding.unlinkEdrWebsiteIcon, edr.info_icon)
                    // A tapped link is first reported to campaign tracking, then handed to
                    // whatever activity can view that URL.
                    setMarkdownWithAction(binding.unlinkEdrWebsiteLink, edr.link) {
                        CampaignTracker.trackCampaign(
                            it, AppDependencies.instance.analytics
                        )
                        // Handle the clicked link URL
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
                    }
                    binding.titleText.text = event.edrInfo.edrStateText
                    binding.subtitleText.text = event.edrInfo.edrState
                    binding.confirmButton.text = event.edrInfo.edrRemoveButtonText

                    confirmationDialog = BasicDialog(
                        requireContext(),
                        DialogModel.Basic(
                            title = edrModal.confirmUnlink.literal(),
                            message = edrModal.unlinkText.literal(),
                            positiveButton = DialogModel.ButtonSpec(
                                text = edrModal.removeButton.literal(),
                                onClick = { viewModel.removeEdr(); true }
                            ),
                            negativeButton = DialogModel.ButtonSpec(
                                text = edrModal.cancelButton.literal(),
                                onClick = { true }
                            ),
                            style = DialogModel.DialogStyle.Red
                        )
                    )
                }

                is EdrUnlinkState.NoLink -> {
                    AppDependencies.instance.analytics.logEvent(UnlinkEdrButtonEvent.instance)

                    // Uses the activity's fragment manager without addToBackStack, so pressing
                    // back does not return to this unlink screen.
                    val transaction = requireActivity().supportFragmentManager.beginTransaction()
                    transaction.replace(
                        AppResourceIds.fragmentContainer,
                        EdrRewardsFragment()
                    )
                    transaction.commit()
                }

                is EdrUnlinkState.UnlinkingFailed -> {
                    // A null error message becomes an empty string, so BaseResponse always
                    // receives a non-null text.
                    handleError(BaseResponse(event.apiError.message ?: ""))
                }
            }
        }
    }
}
