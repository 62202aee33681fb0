/*
 * Callbacks the presenter uses to render each kind of survey page, the header title and progress
 * counter, the retry prompt and the final thank-you screen, plus inherited error handling.
 */
package nps

import app.core.ErrorHandler
import com.bp.bpmenz.models.ConfirmationNpsPage
import com.bp.bpmenz.models.FormNpsPage
import com.bp.bpmenz.models.IntroNpsPage

interface NpsView  : ErrorHandler {
    fun showRetry()
    fun setTitle(title: String)
    fun setProgress(progress: String)
    fun showConfirmationPage(confirmationNpsPage: ConfirmationNpsPage, pageTitle: String)
    fun showFormPage(formNpsPage: FormNpsPage, pageTitle: String)
    fun showIntroPage(introNpsPage: IntroNpsPage, pageTitle: String)
    fun showThankYou()
}
