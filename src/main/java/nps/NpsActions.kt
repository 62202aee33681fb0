/*
 * Operations a screen calls on the survey presenter: loading, passing page answers, going back,
 * reading the user and setting a unique code.
 */
package nps

import app.core.Startable
import com.bp.bpmenz.models.SurveyResult
import com.bp.bpmenz.models.account.User

interface NpsActions : Startable {
    fun load()
    fun getUser(): User
    fun setUniqueCode(uniqueCode: String?)
    fun onPageResult(result: SurveyResult)
    fun onFragmentBack(newFragment: TitledFragment)
}
