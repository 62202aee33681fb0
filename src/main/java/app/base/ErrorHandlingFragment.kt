/*
 * Fragment base that forwards error, dialog, loading and retry calls to its host activity; the
 * calls made through a safe cast do nothing unless that activity is a BaseActivity. It also lets a
 * subclass declare its view model through one of the delegate classes. Creating the delegate
 * records the lazy in pendingLazy, and onActivityCreated then forces that lazy and observes its
 * viewEvents on the view lifecycle. The delegate must therefore exist before onActivityCreated
 * runs, which a property initialiser ensures.
 */
package app.base

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.common.SingleLiveEvent
import app.core.ErrorHandler
import app.logging.Logger
import com.bp.bpmenz.models.BaseResponse
import kotlin.reflect.KProperty

abstract class ErrorHandlingFragment : Fragment(), ErrorHandler {
    /**
     * Holds a single lazy, so if a fragment declares several delegates, only the last one created
     * is observed.
     */
    private var pendingLazy: Lazy<ChanneledBaseViewModel<out UiEvent>>? = null

    override fun displayErrorDialog(error: BaseResponse, onComplete: (() -> Unit)?) {
        (activity as? BaseActivity)?.displayErrorDialog(error, onComplete)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Reading value here creates the view model if nothing has used it yet.
        pendingLazy?.value?.viewEvents?.let {
            observeState(it)
        }
    }

    override fun hideLoading() {
        (activity as? BaseActivity)?.hideLoading()
    }

    override fun handleError(error: Throwable, onComplete: (() -> Unit)?) {
        (activity as? BaseActivity)?.handleError(error, onComplete)
    }

    open fun dismissErrorDialog() {
        activity?.let {
            (it as BaseActivity).dismissErrorDialog()
        }
    }

    open fun showErrorDialog(
        error: BaseResponse,
        positiveButtonText: String?,
        negativeButtonText: String?,
        positiveButtonClick: ((View) -> Unit)?,
        negativeButtonClick: ((View) -> Unit)?,
        dismissListener: DialogInterface.OnDismissListener?
    ) {
        activity?.let {
            (it as BaseActivity).showErrorDialog(
                error,
                positiveButtonText,
                negativeButtonText,
                positiveButtonClick,
                negativeButtonClick,
                dismissListener
            )
        }
    }

    override fun retry() {
        (activity as? BaseActivity)?.retry()
    }

    /**
     * As an inner class, its init can write the enclosing fragment's pendingLazy as soon as the
     * delegate is constructed, while every Lazy call is passed through unchanged.
     */
    inner class LazyDelegate<T : ChanneledBaseViewModel<out UiEvent>>(lazy: Lazy<T>) :
        Lazy<T> by lazy {
        init {
            pendingLazy = lazy
        }
    }

    /**
     * Same as LazyDelegate, for callers that name it from outside: the fragment comes in through
     * provideDelegate.
     */
    open class ErrorHandlingLazy<T : ChanneledBaseViewModel<out UiEvent>>(private val lazy: Lazy<T>) {
        /**
         * Runs when the delegated property is initialised, which hands over the fragment so that
         * its pendingLazy can be set.
         */
        operator fun provideDelegate(thisRef: ErrorHandlingFragment, property: KProperty<*>): Lazy<T> {
            thisRef.pendingLazy = lazy
            return lazy
        }
    }

    class LazyWrapper<T : ChanneledBaseViewModel<out UiEvent>>(lazy: Lazy<T>) : ErrorHandlingLazy<T>(lazy)

    class SharedViewModelLazy<T : ChanneledBaseViewModel<out UiEvent>>(lazy: Lazy<T>) : ErrorHandlingLazy<T>(lazy)

    open fun hideProgress() = retry()

    fun showError(error: Throwable, onComplete: (() -> Unit)? = null) = handleError(error, onComplete)

    /**
     * These hooks all end in handleError unless a subclass overrides one. handleSessionExpired and
     * showSessionExpiredError both go through handleSessionExpiredError, so overriding that one
     * method covers both.
     */
    open fun handleRetryableError(error: BaseResponse) = handleError(error)

    open fun handleSessionExpiredError(error: BaseResponse) = handleError(error)

    open fun handleSessionExpired(error: BaseResponse) = handleSessionExpiredError(error)

    open fun showSessionExpiredError(error: BaseResponse) = handleSessionExpiredError(error)

    private fun observeState(events: SingleLiveEvent<ViewEvent>) {
        // Bound to the view's lifecycle, so events stop arriving once the view is
        // destroyed.
        events.observe(viewLifecycleOwner, Observer {
            Logger.log(it?.javaClass.toString())
            // The observed value is nullable, so a null event is logged and then matches no
            // branch.
            when (it) {
                is ViewEvent.ShowLoadingEvent -> hideLoading()
                is ViewEvent.HideLoadingEvent -> retry()
                is ViewEvent.ShowErrorEvent -> handleError(it.error)
            }
        })
    }
}
