/*
 * The presenter drives this contract. Setters receive page text and user details, the answer
 * getters supply current input when results are built, and returnResultState receives the
 * collected map.
 */
package feedback.presenter

import app.core.ErrorHandler

interface FeedbackView : ErrorHandler {
    fun setUserName(name: String)
    fun setEmail(email: String)
    fun setPhone(phone: String)
    fun getUserNameAnswer(): String
    fun getEmailAnswer(): String
    fun getPhoneAnswer(): String
    fun getCommentAnswer(): String
    fun clearUserDetails()

    fun setComment(comment: String)

    fun returnResultState(data: HashMap<String, String>)

    fun setPageTitle(text: String)
    fun setBody(description: String)
    fun setCommentHint(commentText: String)
    fun setContinueText(continueText: String)
    fun setFooterText(footerText: String)
}
