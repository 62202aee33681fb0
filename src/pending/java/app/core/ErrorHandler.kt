package app.core

import com.bp.bpmenz.models.BaseResponse

/**
 * The onComplete callbacks default to null, so callers may omit them.
 */
interface ErrorHandler {
    fun displayErrorDialog(error: BaseResponse, onComplete: (() -> Unit)? = null)
    fun hideLoading()
    fun handleError(error: Throwable, onComplete: (() -> Unit)? = null)
    fun retry()
}
