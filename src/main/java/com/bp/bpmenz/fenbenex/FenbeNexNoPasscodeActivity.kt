package com.bp.bpmenz.fenbenex

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.bp.bpmenz.R
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.FenbeNexLetsGoEvent
import com.bp.bpmenz.app.NoPasscodePicScreen
import com.bp.bpmenz.common.views.ActionBarView
import com.bp.bpmenz.help.HelpActivity
import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.aasmartfuel.SyvalioAction
import app.databinding.FenbeNexBinding as FenbeNexNoPasscodeBinding

class FenbeNexNoPasscodeActivity : FenbeNexBaseActivity(), ActionBarView.ActionListener {

    companion object {
        fun createIntent(context: Context, action: SyvalioAction): Intent {
            val intent = Intent(context, FenbeNexNoPasscodeActivity::class.java)
            intent.putExtra("_EXTRA_SYVALIO_ACTION", action)
            return intent
        }
    }

    private lateinit var binding: FenbeNexNoPasscodeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppDependencies.instance.analytics.setCurrentScreen(this, NoPasscodePicScreen)
        binding = FenbeNexNoPasscodeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (session?.isOurShoutPromoApplicable == true) {
            val drawable = ResourcesCompat.getDrawable(resources, R.drawable.background_our_shout, theme)
            binding.relativeTwo.background = drawable
        }

        val selection = session?.fenbeNexSelection
        if (selection != null) {
            binding.pumpSelections.bindSelection(selection, false)
        }

        val name = session?.site?.siteName
        if (name != null) {
            binding.includedLayout.titleView.text = name
        } else {
            binding.includedLayout.root.visibility = View.GONE
        }

        // The action may be missing from the intent. Then it is null, not NONE, so the syvalio
        // section stays visible and keeps its layout text.
        syvalioAction = intent.getSerializableExtra("_EXTRA_SYVALIO_ACTION") as SyvalioAction?

        // Update title text based on syvalio action type
        if (syvalioAction == SyvalioAction.NONE) {
            // With NONE the syvalio section is hidden.
            binding.contentLayout.visibility = View.GONE
        } else {
            syvalioAction?.let { binding.greenlightText.setText(it.textRes) }
        }

        binding.actionBar.setShowActionButton(false)
        this.setupClickListener()
    }

    private fun setupClickListener() {
        binding.payButton.setOnClickListener {
            AppDependencies.instance.analytics.logEvent(FenbeNexLetsGoEvent.instance)
            // This blocks repeat taps while authorising. Only an error that does not end the
            // session turns clicks back on.
            disableClick()
            // The no-passcode flow authorises with an empty passcode and zero for the last
            // argument.
            authorisePayment("", null, 0)
        }
    }

    private fun disableClick() {
        binding.payButton.isClickable = false
    }

    private fun enableClick() {
        binding.payButton.isClickable = true
    }

    override fun onPause() {
        super.onPause()
        binding.actionBar.release()
    }

    override fun onResume() {
        super.onResume()
        binding.actionBar.setActionCallback(this)
    }

    protected fun handleResponse(response: BaseResponse) {
        retry()

        // Cancelable errors end the session; specific ones keep the screen with the generic error.
        if (isCancelableError(response)) {
            if (isSpecificError(response)) {
                showGenericError()
            } else {
                finish()
            }
        } else {
            enableClick()
        }
    }

    override fun onAuthorisationError(response: BaseResponse) {
        // Specific errors go straight to handleResponse without a dialog. Any other error shows a
        // dialog first and then re-enables the button through handleResponse.
        if (this.isSpecificError(response)) {
            handleResponse(response)
        } else {
            this.showErrorDialog(response, null, null, null, null) {
                handleResponse(response)
            }
        }
    }

    override fun onAction() {
        val helpIntent = Intent(this, HelpActivity::class.java)
        helpIntent.putExtra("EXTRA_HELP_CODE", HelpActivity.HelpCode.HELP_PIC_AUTHORISE)
        startActivity(helpIntent)
    }
}
