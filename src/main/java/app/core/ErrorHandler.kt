/*
 * Interface for components that show error dialogs, toggle loading state and retry after a
 * failure.
 */
package app.core

import com.bp.bpmenz.models.BaseResponse

interface ErrorHandler {
    fun displayErrorDialog(error: BaseResponse, onComplete: (() -> Unit)? = null)
    fun hideLoading()
    fun showLoading() = hideLoading()
    fun handleError(error: Throwable, onComplete: (() -> Unit)? = null)
    fun retry()

    companion object {
        // Both helpers forward to handleError with no onComplete callback.
        fun handleError(handler: ErrorHandler, error: Throwable) = handler.handleError(error)

        fun showError(handler: ErrorHandler, error: Throwable) = handler.handleError(error)
    }
}
