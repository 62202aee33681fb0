/*
 * Callbacks NpsPresenter uses to show page text, submit results and open URLs.
 */
package app.nps.view

import com.bp.bpmenz.models.SurveyResult
import nps.TitledFragment

interface NpsView: TitledFragment {
    fun showHeadline(text: String)
    fun submitSurvey(surveyResult: SurveyResult)
    fun showSubtitle(text: String)
    fun showDescription(description: String)
    fun openUrl(url: String)
}
