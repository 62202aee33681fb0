/*
 * Fills a feedback view from a page's texts and an optional user, then gathers the view's answers
 * into a map keyed by the page's field identifiers. initialize must run before buildResultState or
 * pushResultState, because those read the lateinit page.
 */
package feedback.presenter

import app.core.Startable
import com.bp.bpmenz.models.BadExperienceFeedbackPage
import com.bp.bpmenz.models.account.User

class FeedbackPresenter(private val view: FeedbackView) : Startable {

    /**
     * One map is kept for the presenter's life, so each build overwrites the same four keys and
     * returns this same object.
     */
    private val resultState = HashMap<String, String>()
    lateinit var user: User
    lateinit var page: BadExperienceFeedbackPage

    override fun start() {
    }

    private fun bindUser(user: User) {
        this.user = user
        view.setUserName(user.firstName + " " + user.lastName)
        view.setEmail(user.email ?: "")
        view.setPhone(user.phone ?: "")
    }

    private fun bindPage(page: BadExperienceFeedbackPage) {
        this.page = page
        view.setPageTitle(page.getTitle())
        view.setBody(page.getDescription())
        view.setCommentHint(page.getComment().placeholder)
        view.setContinueText(page.getContinueText())
        view.setFooterText(page.getFooterText())
    }

    fun buildResultState(): HashMap<String, String> {
        resultState[page.getUsernameIdentifier()] = view.getUserNameAnswer()
        resultState[page.getEmailIdentifier()] = view.getEmailAnswer()
        resultState[page.getPhoneNumberIdentifier()] = view.getPhoneAnswer()
        resultState[page.getComment().identifier] = view.getCommentAnswer()
        return resultState
    }

    fun pushResultState() {
        view.returnResultState(buildResultState())
    }

    /**
     * A null user clears the view's user fields and leaves the user property unset. The note fills
     * the comment first, and a saved answer under the comment identifier then replaces it; for
     * example, note "slow" with saved "late" shows "late".
     */
    fun initialize(page: BadExperienceFeedbackPage, user: User?, note: String?, initialResultState: HashMap<String, String>?) {
        bindPage(page)

        if (user == null) {
            view.clearUserDetails()
        } else {
            bindUser(user)
        }
        view.setComment(note ?: "")

        if (initialResultState != null) {
            val reasonComment = initialResultState[page.getComment().identifier]
            if (reasonComment != null) {
                view.setComment(reasonComment)
            }
        }

    }

    override fun stop() {
    }
}
