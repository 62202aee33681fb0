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

abstract class ErrorHandlingFragment : Fragment(), ErrorHandler {
    /**
     * Set by LazyDelegate so that onActivityCreated can resolve the view model and subscribe to
     * its events.
     */
    private var pendingLazy: Lazy<ChanneledBaseViewModel<out UiEvent>>? = null

    override fun displayErrorDialog(error: BaseResponse, onComplete: (() -> Unit)?) {
        (activity as? BaseActivity)?.displayErrorDialog(error, onComplete)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Reading value here forces the lazy view model to be created if nothing has accessed it
        // yet.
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
     * Building the delegate records the lazy in pendingLazy, so only the most recently created
     * delegate in this fragment is observed.
     */
    inner class LazyDelegate<T : ChanneledBaseViewModel<out UiEvent>>(lazy: Lazy<T>) :
        Lazy<T> by lazy {
        init {
            pendingLazy = lazy
        }
    }

    private fun observeState(events: SingleLiveEvent<ViewEvent>) {
        // Bound to the fragment's lifecycle, so events stop arriving once the fragment is
        // destroyed.
        events.observe(this, Observer {
            Logger.log(it?.javaClass.toString())
            when (it) {
                is ViewEvent.ShowLoadingEvent -> hideLoading()
                is ViewEvent.HideLoadingEvent -> retry()
                is ViewEvent.ShowErrorEvent -> displayErrorDialog(it.error)
            }
        })
    }
}
