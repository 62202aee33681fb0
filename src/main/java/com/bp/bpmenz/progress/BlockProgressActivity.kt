/*
 * Holds the user on a single blocking dialog picked from the block-reason intent extra: a
 * mandatory update or new terms and conditions. The dialog is built in onResume and dismissed in
 * onPause, so it reappears after any trip to the store or the terms PDF. Accepting terms notifies
 * the terms repository and then reloads the user, returning it under userTag with RESULT_OK. A
 * failed notification logs out and finishes, and pressing back logs out.
 */
package com.bp.bpmenz.progress

import app.account.AccountRepository
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import app.theme.BackgroundImage
import com.bp.bpmenz.app.BPMeApplication
import com.bp.bpmenz.base.dynamicbackground.BaseDynamicBackgroundActivity
import dialogs.BasicDialog
import dialogs.DialogModel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import res.LayoutIds
import app.res.StringIds
import res.ViewIds
import api.v2.ClientTcVersionRepository
import app.common.resource

class BlockProgressActivity : BaseDynamicBackgroundActivity() {

    /**
     * Read from the blockReasonTag extra in checkBlockReason, where each value selects exactly one
     * dialog.
     */
    enum class Reason {
        MANDATORY_NEW_VERSION,
        NEW_TCS
    }

    /**
     * Keys are prefixed with the simple class name, so blockReasonTag is
     * "BlockProgressActivity.BLOCK_REASON_TAG".
     */
    companion object ExtraKeys {
        private val TAG = BlockProgressActivity::class.java.simpleName
        val blockReasonTag = "$TAG.BLOCK_REASON_TAG"
        val userTag = "$TAG.USER_TAG"
    }

    /**
     * Resolved from Koin only on first access, not at construction.
     */
    private val termsRepository: ClientTcVersionRepository by lazy {
        get<ClientTcVersionRepository>()
    }

    private val accountRepository: AccountRepository by lazy {
        get<AccountRepository>()
    }

    /**
     * Each emission is checked twice on its own: a success sets RESULT_OK with the user under
     * userTag and finishes, and a failure is passed to handleError.
     */
    private fun freshUser() {
        lifecycleScope.launch {
            accountRepository.getUser().collect { result ->
                if (result.isSuccess) {
                    val user = result.getOrNull()
                    val resultIntent = Intent().apply {
                        putExtra(userTag, user)
                    }
                    setResult(RESULT_OK, resultIntent)
                    finish()
                }

                result.exceptionOrNull()?.let { exception -> handleError(exception) }
            }
        }
    }

    /**
     * When true, both dialog buttons skip their normal action and finish with an empty RESULT_OK.
     */
    private var termsAccepted = false

    /**
     * Leaving for the viewer pauses this activity, which dismisses the dialog, and onResume then
     * shows it again.
     */
    private fun openTermsPdf() {
        val url = "https://www.company.example/documents/terms-and-conditions.pdf"

        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    private fun finishAfterAccept() {
        finishWithResult()
    }

    private fun finishWithResult() {
        setResult(RESULT_OK, Intent())
        finish()
    }

    /**
     * The already-accepted case returns before any repository call. Otherwise a success leads to
     * freshUser, so the result carries the user, and a failure logs out and finishes without
     * setting a result.
     */
    private fun acceptNewTcs() {

        if (termsAccepted) {
            finishAfterAccept()
            return
        }

        lifecycleScope.launch {
            termsRepository.notifyAcceptedTermsAndConditions().collect { result ->
                if (result.isSuccess) {
                    freshUser()
                }
                if (result.exceptionOrNull() != null) {
                    BPMeApplication.logOut()
                    finish()
                }
            }
        }
    }

    /**
     * Used by the mandatory-update button: it finishes when terms are already accepted and
     * otherwise sends the user to the store.
     */
    private fun continueOrUpdate() {

        if (termsAccepted) {
            finishWithResult()
        } else {
            openPlayStore()
        }
    }

    /**
     * The market scheme is tried first, and only an ActivityNotFoundException from it leads to the
     * web store URL. finish runs after whichever launch succeeded.
     */
    private fun openPlayStore() {
        val appPackageName = packageName
        var url = ""

        try {
            url = "market://details?id=$appPackageName"
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (activityNotFoundException: ActivityNotFoundException) {
            url = "https://play.google.com/store/apps/details?id=$appPackageName"
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }

        finish()
    }

    /**
     * A missing or unknown extra throws IllegalArgumentException, and so does a cast failure on an
     * unexpected type.
     */
    private fun checkBlockReason() {
        // will inspect the intent passed in and display appropriate dialog.

        val blockReason = intent.getSerializableExtra(blockReasonTag) as Reason?

        when (blockReason) {
            Reason.MANDATORY_NEW_VERSION -> showMandatoryVersionDialog()
            Reason.NEW_TCS -> showNewTcsDialog()
            else -> throw IllegalArgumentException("Unknown block reason $blockReason")
        }
    }

    override fun getBackgroundKey(): BackgroundImage = BackgroundImage.STANDARD_BLURRED

    override fun applyBackground(bitmap: Bitmap) {
        // The non-null assertion requires the blockProgress layout to contain backgroundImage.
        val bgImage = findViewById<ImageView>(ViewIds.backgroundImage)!!
        bgImage.setImageBitmap(bitmap)
    }

    /**
     * Null means no dialog is showing. The show methods set it and onPause clears it.
     */
    private var dialog: BasicDialog? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.blockProgress)
    }

    /**
     * super is not called, so back does not close the activity and only logs out.
     */
    override fun onBackPressed() {
        BPMeApplication.logOut()
    }

    override fun onPause() {
        super.onPause()
        // Clearing the field lets the next onResume build a fresh dialog.
        dialog?.dismiss()
        dialog = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the dialog returns after the user comes back from another app.
        checkBlockReason()
    }

    private fun showMandatoryVersionDialog() {

        // The null check keeps a second dialog from stacking on one already shown.
        if (dialog == null) {

            val title = resource(StringIds.mandatoryUpdateTitle)
            val message = resource(StringIds.mandatoryUpdateMessage)
            val okText = resource(StringIds.mandatoryUpdateButton)

            val primaryButton = DialogModel.ButtonSpec(text = okText, listener = {
                continueOrUpdate()
                true
            })

            val dialogModel = DialogModel.Basic(title = title, message = message, primaryButton = primaryButton)

            dialog = BasicDialog(this, dialogModel)
            dialog!!.show()
        }
    }

    private fun showNewTcsDialog() {

        if (dialog == null) {

            val title = resource(StringIds.newTcsTitle)
            val message = resource(StringIds.newTcsMessage)
            val acceptText = resource(StringIds.newTcsAcceptButton)

            val primaryButton = DialogModel.ButtonSpec(text = acceptText, listener = {
                acceptNewTcs()
                true
            })

            val declineText = resource(StringIds.newTcsViewTermsButton)
            // The secondary button only opens the terms, and the dialog comes back when this
            // activity resumes.
            val secondaryButton = DialogModel.ButtonSpec(text = declineText, listener = {
                openTermsPdf()
                true
            })

            val dialogModel = DialogModel.Basic(
                title = title,
                message = message,
                primaryButton = primaryButton,
                secondaryButton = secondaryButton
            )

            dialog = BasicDialog(this, dialogModel)
            dialog!!.show()
        }
    }
}
