/*
 * Base activity that gives its subclasses shared dialog handling, error reporting, network-state
 * tracking and lifecycle logging. onCreate caps the font scale, creates the loading dialog and
 * observes the view events of whichever view model was registered through LazyBinding or
 * ViewModelLazy. onResume registers the activity as the application's current activity and as a
 * NetworkManager listener, then seeds onlineState; onPause undoes both. Network changes reach
 * onConnected or onDisconnected, which write the injected LoadingStateSource and close the retry
 * dialog. Each dialog kind has one slot, and a new dialog of that kind first dismisses the one
 * already in it.
 */
package app.base

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.activity.result.ActivityResult
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import com.bp.bpmenz.R
import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.BPMeApplication
import com.bp.bpmenz.app.NetworkManager
import com.bp.bpmenz.models.ApiError
import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.account.User
import com.google.android.material.snackbar.Snackbar

import app.common.SingleLiveEvent
import app.common.resource

import app.core.ErrorHandler

import dialogs.BasicDialog
import dialogs.DialogModel
import dialogs.ErrorDialog

import disposables.BaseOperationDisposable

import app.loading.LoadingDialog

import logging.Logger

import org.koin.android.ext.android.inject
import kotlin.reflect.KProperty

abstract class BaseActivity : AppCompatActivity(), ErrorHandler {

    /**
     * Created in onCreate and nulled by retry(); hideLoading() creates a fresh one when this is
     * null.
     */
    private var loadingDialog: LoadingDialog? = null
    private var errorDialog: ErrorDialog? = null
    private var retryDialog: BasicDialog? = null
    private var confirmDialog: BasicDialog? = null
    private var application: BPMeApplication? = null
    /**
     * Set by LazyBinding's init or ViewModelLazy.provideDelegate during subclass construction and
     * read once in onCreate, so only the last registered view model gets its events observed.
     */
    private var viewModelProvider: Lazy<ChanneledBaseViewModel<*>>? = null

    private val simpleName: String = this.javaClass.simpleName
    /**
     * Built as a field initializer, so it exists before any lifecycle callback; activityLauncher
     * returns this same instance.
     */
    val resultLauncher: ActivityResultHelper<Intent, ActivityResult> =
        ActivityResultHelper.registerActivityForResult(this)
    val activityLauncher: ActivityResultHelper<Intent, ActivityResult> get() = resultLauncher
    protected val disposables = BaseOperationDisposable()

    /**
     * Koin resolves this lazily on first access, which normally happens in onResume when
     * onlineState is seeded.
     */
    private val onlineViewModel: LoadingStateSource by inject()

    // Subclasses without a view model of their own read the online state through this name.
    protected val BaseActivity.viewModel: LoadingStateSource get() = onlineViewModel
    /**
     * Like viewModel, this alias and connectivityMonitor all return the same injected
     * onlineViewModel instance.
     */
    protected val BaseActivity.loadingStateSource: LoadingStateSource get() = onlineViewModel
    protected val BaseActivity.connectivityMonitor: LoadingStateSource get() = onlineViewModel

    private val networkListener: NetworkManager.NetworkStateListener =
        object : NetworkManager.NetworkStateListener {
            // CONNECTED and CONNECTING are matched by identity; every other state, such as
            // DISCONNECTED or UNKNOWN, is treated as offline. CONNECTING calls the empty
            // onConnecting, so onlineState keeps its last value.
            override fun onNetworkStateChanged(state: NetworkInfo.State) {
                if (state === NetworkInfo.State.CONNECTED) {
                    onConnected()
                } else if (state === NetworkInfo.State.CONNECTING) {
                    onConnecting()
                } else {
                    onDisconnected()
                }
            }
        }

    // Caps the system font scale at 1.3
    private fun adjustFontScale(configuration: Configuration) {
        // Reports the unclamped scale to analytics first, so a user at 1.5 is recorded as 1.5 even
        // though the activity renders at 1.3.
        AppDependencies.instance.analytics.setStringUserProperty(
            AnalyticsManager.UserProperty.FontScaleProperty,
            configuration.fontScale.toString()
        )

        val fontScale = configuration.fontScale
        if (fontScale > 1.3f) {
            Logger.log("fontScale:" + fontScale.toString())
            configuration.fontScale = 1.3f

            // scaledDensity is recomputed from the clamped scale, so with density 2.0 and scale
            // 1.5 it becomes 1.3 × 2.0 = 2.6. The updated configuration is then pushed into the
            // base context's resources.
            val metrics = resources.displayMetrics
            val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
            wm.defaultDisplay.getMetrics(metrics)
            metrics.scaledDensity = configuration.fontScale * metrics.density
            baseContext.resources.updateConfiguration(configuration, metrics)
        }
    }

    /**
     * Clears the application's pointer only while it still refers to this activity, so an activity
     * that has since registered itself stays in place. Needs onCreate to have set application.
     */
    private fun clearApplicationActivity() {
        if (this == application!!.currentActivity) {
            application!!.currentActivity = null
        }
    }

    private fun dismissConfirmDialog() {
        confirmDialog?.let {
            it.dismiss()
            confirmDialog = null
        }
    }

    /**
     * Fills the body with the user's first name, last name and email when a user is given, and
     * with the anonymous text otherwise. A missing mail app is recorded to analytics instead of
     * crashing, and the support dialog is closed either way.
     */
    private fun sendEmail(user: User?) {
        val emailIntent = Intent(Intent.ACTION_SENDTO)
        emailIntent.data = Uri.parse("mailto:") // only email apps should handle this
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(R.string.email)))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.support_email_title))
        if (user != null) {
            emailIntent.putExtra(
                Intent.EXTRA_TEXT,
                getString(R.string.support_email_message, user.firstName, user.lastName, user.email)
            )
        } else {
            emailIntent.putExtra(
                Intent.EXTRA_TEXT,
                getString(R.string.support_email_message_anonymous)
            )
        }
        try {
            startActivity(emailIntent)
        } catch (e: ActivityNotFoundException) {
            AppDependencies.instance.analytics.recordException(e)
        }
        dismissConfirmDialog()
    }

    /**
     * The onComplete callback, if given, becomes the dialog's dismiss listener, so it runs however
     * the dialog is closed. Finishing activities show nothing, and a BadTokenException from
     * showing on a dead window is logged rather than thrown.
     */
    override fun displayErrorDialog(error: BaseResponse, onComplete: (() -> Unit)?) {
        if (isFinishing) {
            return
        }
        // Closing the previous error dialog strips its listener first, so replacing a dialog does
        // not fire the older onComplete.
        dismissErrorDialog()
        try {
            errorDialog = ErrorDialog(
                this,
                error,
                this.resources.getString(R.string.ok),
                null,
                null,
                null,
                onComplete?.let {
                    DialogInterface.OnDismissListener { onComplete() }
                }
            )
            errorDialog!!.show()
        } catch (badToken: WindowManager.BadTokenException) {
            AppDependencies.instance.analytics.logMessage(
                "Caught WindowManager.BadTokenException - tried to display error " +
                        "dialog on a non-running activity. Probably caused by a non-" +
                        "disposed API call returning after Activity.onDestroy"
            )
        }
    }

    /**
     * The dismiss listener is removed before dismissing, so dismissing from code never triggers
     * the callback passed to displayErrorDialog or showErrorDialog.
     */
    open fun dismissErrorDialog() {
        errorDialog?.let {
            it.setOnDismissListener(null)
            it.dismiss()
            errorDialog = null
        }
    }

    fun dismissRetryDialog() {
        retryDialog?.let {
            it.dismiss()
            retryDialog = null
        }
    }

    /**
     * Same single-slot and BadTokenException handling as displayErrorDialog, but the caller
     * supplies the button labels, both click handlers and the dismiss listener directly.
     */
    open fun showErrorDialog(
        error: BaseResponse,
        positiveButtonText: String?,
        negativeButtonText: String?,
        positiveButtonClick: ((View) -> Unit)?,
        negativeButtonClick: ((View) -> Unit)?,
        dismissListener: DialogInterface.OnDismissListener?
    ) {
        if (isFinishing) {
            return
        }
        dismissErrorDialog()
        try {
            errorDialog = ErrorDialog(
                this,
                error,
                positiveButtonText,
                negativeButtonText,
                positiveButtonClick,
                negativeButtonClick,
                dismissListener
            )
            errorDialog!!.show()
        } catch (badToken: WindowManager.BadTokenException) {
            AppDependencies.instance.analytics.logMessage(
                "Caught WindowManager.BadTokenException - tried to display error " +
                        "dialog on a non-running activity. Probably caused by a non-" +
                        "disposed API call returning after Activity.onDestroy"
            )
        }
    }

    /**
     * Shows the loading dialog, creating a new one when retry() has cleared the slot; a
     * ShowLoadingEvent leads here.
     */
    override fun hideLoading() {
        if (isFinishing) {
            return
        }
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
        }
        loadingDialog!!.show()
    }

    fun displaySnackbar(
        v: View?,
        message: String?,
        length: Int,
        @ColorRes backgroundColor: Int = R.color.snackbar_background
    ) {
        // Both v and message are force-unwrapped, so callers must pass non-null values. The color
        // is resolved through the application context from a color resource id, defaulting to
        // snackbar_background.
        val snackbar = Snackbar.make(v!!, message!!, length)
        val view = snackbar.view
        view.setBackgroundColor(
            ContextCompat.getColor(BPMeApplication.context, backgroundColor)
        )
        snackbar.show()
    }

    fun showSnackbar(v: View?, message: String?, length: Int) = displaySnackbar(v, message, length)

    /**
     * Reports true only when a network is present and, on API 23 and above, carries a Wi-Fi,
     * cellular, Ethernet or Bluetooth transport. Older versions rely on NetworkInfo.isConnected.
     * Any exception is recorded to analytics and yields false.
     */
    open fun isNetworkAvailable(): Boolean {
        return try {
            val connManager =
                getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val activeNetwork = connManager.activeNetwork ?: return false
                val capability = connManager.getNetworkCapabilities(activeNetwork)
                capability != null &&
                        (capability.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                capability.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                capability.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                                capability.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH))
            } else {
                val activeNetworkInfo = connManager.activeNetworkInfo ?: return false
                if (activeNetworkInfo.isConnected) {
                    return true
                }
                false
            }
        } catch (e: Exception) {
            AppDependencies.instance.analytics.recordException(e)
            e.printStackTrace()
            false
        }
    }

    /**
     * Finishing activities ignore errors. A Throwable that is not a BaseResponse is replaced by
     * the generic network-failed response before it is shown.
     */
    override fun handleError(error: Throwable, onComplete: (() -> Unit)?) {
        if (isFinishing) {
            return
        }

        if (error !is BaseResponse) {
            displayErrorDialog(
                BaseResponse.makeNetworkFailedError(),
                onComplete
            )
            return
        }

        // A dialog is skipped only when the device is offline and the error carries the no-network
        // code. For example, offline with that code shows nothing, while offline with any other
        // code, or online with that code, still shows the dialog.
        if ((isNetworkAvailable() ||
                    error.apiError?.code != ApiError.noNetworkCode()) == true
        ) {
            displayErrorDialog(error, onComplete)
        }
    }

    fun handleErrorResponse(error: BaseResponse) = handleError(error)

    fun showError(error: Throwable, onComplete: (() -> Unit)? = null) = handleError(error, onComplete)

    /**
     * A null message becomes an empty string before it is wrapped in a BaseResponse.
     */
    fun showError(message: String?) = handleError(BaseResponse(message ?: ""))

    fun handle(error: BaseResponse) = handleErrorResponse(error)

    /**
     * Unlike isNetworkAvailable, this asks NetworkManager, and reports false when no
     * NetworkManager instance exists.
     */
    fun isNetworkConnected(): Boolean {
        return NetworkManager.instance?.isConnected(this) ?: false
    }

    protected fun onConnecting() {
    }

    /**
     * Subclasses that override this should call super, or onlineState will not flip to false.
     */
    protected open fun onDisconnected() {
        onlineViewModel.onlineState.value = false
    }

    /**
     * Closes the no-connection dialog, since the retry it offered is no longer needed, and then
     * publishes the online state.
     */
    protected open fun onConnected() {
        dismissRetryDialog()
        onlineViewModel.onlineState.value = true
    }

    /**
     * color is a color resource id, not an ARGB value. The system-bar flag is set and the
     * translucent flag cleared so that statusBarColor takes effect.
     */
    fun tintStatusBar(color: Int) {
        val window = window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = resources.getColor(color)
    }

    /**
     * ShowLoadingEvent shows the loading dialog through hideLoading(), HideLoadingEvent dismisses
     * it through retry(), and ShowErrorEvent goes through handleError. Observation follows this
     * activity's lifecycle.
     */
    fun SingleLiveEvent<ViewEvent>.observeEvents() {
        observe(this@BaseActivity, Observer {
            Logger.log(it?.javaClass.toString())
            when (it) {
                is ViewEvent.ShowLoadingEvent -> hideLoading()
                is ViewEvent.HideLoadingEvent -> retry()
                is ViewEvent.ShowErrorEvent -> handleError(it.error)
            }
        })
    }

    /**
     * This and observeEventsOf are plain entry points to the observeEvents extension for callers
     * holding the event source as an argument.
     */
    fun observeViewEvents(events: SingleLiveEvent<ViewEvent>) = events.observeEvents()

    @JvmName("observeEventsOf")
    fun observeEvents(events: SingleLiveEvent<ViewEvent>) = events.observeEvents()

    /**
     * Only ShowErrorEvent is handled here; loading events are ignored, so the loading dialog is
     * left to the caller.
     */
    fun SingleLiveEvent<ViewEvent>.observeErrors() {
        observe(this@BaseActivity, Observer {
            Logger.log(it?.javaClass.toString())
            when (it) {
                is ViewEvent.ShowErrorEvent -> handleError(it.error)
                else -> {}
            }
        })
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        simpleName.apply {
            "$simpleName onActivityResult($requestCode, $resultCode)"
        }

        // Logs the class name with the request and result codes before handing on to the
        // superclass.
        AppDependencies.instance.analytics.logMessage(
            "${this.javaClass.simpleName} onActivityResult($requestCode, $resultCode)"
        )
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val configuration = resources.configuration
        // Runs right after super.onCreate, before any view is inflated by a subclass, so layouts
        // use the capped scale.
        adjustFontScale(configuration)

        // Every later lifecycle method force-unwraps application, so they all depend on this
        // assignment having run.
        application = applicationContext as BPMeApplication

        simpleName.apply {
            "$simpleName created"
        }
        loadingDialog = LoadingDialog(this)
        AppDependencies.instance.analytics.logMessage(
            "${this.javaClass.simpleName} created"
        )

        // Forces the registered lazy view model into being here. A subclass must register it while
        // it is being constructed, for example through a property delegate, or nothing is
        // observed.
        viewModelProvider?.value?.viewEvents?.observeEvents()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the loading dialog, then the error and retry dialogs, so no window outlives
        // the activity. After that it disposes the tracked operations.
        retry()
        dismissErrorDialog()
        dismissRetryDialog()
        clearApplicationActivity()
        disposables.dispose()

        Logger.log("${this.javaClass.simpleName} destroyed")
        AppDependencies.instance.analytics.logMessage(
            "${this.javaClass.simpleName} destroyed"
        )
    }

    override fun onPause() {
        super.onPause()
        simpleName.apply {
            "$simpleName paused"
        }

        AppDependencies.instance.analytics.logMessage(
            "${this.javaClass.simpleName} paused"
        )

        // Stops network callbacks while paused. onResume adds the listener back and re-reads the
        // state, so changes missed while paused are picked up.
        NetworkManager.instance?.removeListener(networkListener)
        clearApplicationActivity()
    }

    override fun onResume() {
        super.onResume()
        simpleName.apply {
            "$simpleName resumed"
        }

        AppDependencies.instance.analytics.logMessage(
            "${this.javaClass.simpleName} resumed"
        )

        // Registers as the current activity before listening, so the application points at the
        // visible activity whenever network callbacks arrive.
        application!!.currentActivity = this
        NetworkManager.instance?.addListener(this, networkListener)
        // Seeds onlineState right away instead of waiting for the next network change.
        onlineViewModel.onlineState.value = isNetworkConnected()
    }

    /**
     * Builds a three-button dialog: call opens the dialer with the support number, email goes
     * through sendEmail, and cancel does nothing extra. The dialog is kept in confirmDialog so
     * sendEmail and later calls can dismiss it.
     */
    fun showSupportDialog(user: User?) {
        if (isFinishing) {
            return
        }
        dismissConfirmDialog()

        val title = resource(R.string.support_dialog_title)
        val message =
            resource(R.string.dialog_message)
        val phoneLabel = resource(R.string.support_call_button)
        val emailLabel = resource(R.string.support_email_button)

        val callButton = DialogModel.ButtonSpec(
            label = phoneLabel,
            action = {
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:" + getString(R.string.support_phone_number))
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    AppDependencies.instance.analytics.recordException(e)
                }
                true
            }
        )

        val emailButton = DialogModel.ButtonSpec(
            label = emailLabel,
            action = {
                sendEmail(user)
                true
            }
        )

        val cancelLabel = resource(R.string.cancel)
        val cancelButton = DialogModel.ButtonSpec(
            label = cancelLabel, action = { true }
        )

        val iconTint = R.drawable.ic_support
        val model = DialogModel.Basic(
            title = title, message = message,
            iconRes = iconTint, positiveAction = callButton,
            negativeAction = emailButton, neutralAction = cancelButton
        )

        BasicDialog(this, model).also { confirmDialog = it }.show()
    }

    /**
     * The dialog cannot be cancelled, so it stays until the retry button asks NetworkManager to
     * refresh. If that leads to CONNECTED, onConnected dismisses it.
     */
    protected fun showRetryDialog() {
        if (isFinishing) {
            return
        }
        dismissRetryDialog()

        val title = resource(R.string.no_connection_title)
        val message =
            resource(R.string.dialog_message)
        val tryLabel = resource(R.string.try_again)

        val retryButton = DialogModel.ButtonSpec(
            label = tryLabel, action = {
                NetworkManager.instance?.refreshNetworkState(this)
                true
            }
        )
        val iconTint = R.drawable.ic_no_connection
        val model = DialogModel.Basic(
            title = title, message = message,
            iconRes = iconTint, positiveAction = retryButton
        )

        val dialog = BasicDialog(this, model)
        dialog.setCancelable(false)
        retryDialog = dialog
        dialog.show()
    }

    /**
     * Both hideProgress and retry dismiss the loading dialog and clear its slot, so the next
     * hideLoading() builds a new one.
     */
    fun hideProgress() = retry()

    override fun retry() {
        loadingDialog?.let {
            it.dismiss()
            loadingDialog = null
        }
    }

    // Lazy wrapper that registers the view model so its events are observed in onCreate
    inner class LazyBinding<out T>(lazy: Lazy<T>) : Lazy<T>
            where T : ChanneledBaseViewModel<*> {
        /**
         * Registers with the enclosing activity as soon as it is constructed, without forcing the
         * view model. A later binding replaces an earlier one.
         */
        init {
            viewModelProvider = lazy
        }

        private val delegate: Lazy<T> = lazy
        override val value: T
            get() = delegate.value

        override fun isInitialized(): Boolean = delegate.isInitialized()
    }

    /**
     * LazyBinding for callers that name it from outside: the activity comes in through
     * provideDelegate.
     */
    open class ViewModelLazy<T : ChanneledBaseViewModel<*>>(private val lazy: Lazy<T>) {
        /**
         * Called when a delegated property of the activity is initialized, which records the lazy
         * for onCreate to observe and returns it unchanged as the delegate.
         */
        operator fun provideDelegate(thisRef: BaseActivity, property: KProperty<*>): Lazy<T> {
            thisRef.viewModelProvider = lazy
            return lazy
        }
    }

    /**
     * Adds nothing to ViewModelLazy; it is the same registration under another name.
     */
    class ViewModelHolder<T : ChanneledBaseViewModel<*>>(lazy: Lazy<T>) : ViewModelLazy<T>(lazy)

    companion object
}
