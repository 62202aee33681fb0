/*
 * Keeps the bound survey page and the latest state of each checkbox, keyed by identifier and
 * stored as "true" or "false". start pushes the page's texts and checkboxes to the view, and
 * submit wraps the recorded states in a SurveyResult. bindPage must come before start.
 */
package app.nps2

import app.core.Startable
import com.bp.bpmenz.models.ConfirmationNpsPage
import com.bp.bpmenz.models.SurveyResult
import nps.NpsOptionView

class NpsPresenter(private val view: NpsView): Startable {

    lateinit var page: ConfirmationNpsPage
    private val checkedStates = HashMap<String, String>()

    fun bindPage(page: ConfirmationNpsPage) {
        this.page = page
    }

    override fun start() {
        view.setPrompt(page.title)
        view.setFooter(page.getDescription())
        view.setSubtitle(page.getContinueText())
        view.showCheckboxes(page.getCheckboxes())
    }

    override fun stop() {
    }

    fun recordCheckbox(identifier: String, checkbox: NpsOptionView, isChecked: Boolean) {
        val value = isChecked.toString()
        // A later call for the same identifier overwrites the earlier value, so each identifier
        // keeps only its last state.
        checkedStates[identifier] = value
    }

    fun submit() {
        val surveyResult = SurveyResult(checkedStates)
        view.showResult(surveyResult)
    }

}
