/*
 * Lists the calls the presenter makes on its screen to show page texts and checkboxes and to
 * deliver the submitted result.
 */
package app.nps2

import com.bp.bpmenz.models.NpsCheckbox
import com.bp.bpmenz.models.SurveyResult
import nps.TitledFragment

interface NpsView: TitledFragment {
    fun showCheckboxes(checkboxes: List<NpsCheckbox>)
    fun showResult(surveyResult: SurveyResult)
    fun setPrompt(prompt: String)
    fun setSubtitle(subtitle: String)
    fun setFooter(footer: String)
}
