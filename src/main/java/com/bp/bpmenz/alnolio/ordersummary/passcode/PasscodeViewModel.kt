/*
 * Submits an order with a passcode or a password and turns the outcome into dialog states posted
 * to the view. `initialize` has to run before `passcodeEntered` or `passwordEntered`, because both
 * read the lateinit `orderId` and `order`, write credentials into that shared order and then
 * submit it. On the passcode path, a success logs analytics, remembers the payment method, posts a
 * favourite or review state and clears session order data. On both paths, failures that are
 * `BaseResponse` go through `handleError`, which maps API error codes to dialog states or a
 * generic error event.
 */
package com.bp.bpmenz.alnolio.ordersummary.passcode

import androidx.lifecycle.viewModelScope
import app.account.AccountRepository
import app.base.ChanneledBaseViewModel
import app.base.ViewEvent
import app.elsania.AlnoLioApi
import app.common.literal
import app.common.resource
import app.res.DrawableIds
import res.StringIds
import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.CoffeeOrderAnalytics
import com.bp.bpmenz.app.AlnoLioPasscodeEvent
import com.bp.bpmenz.app.data.DataManager
import com.bp.bpmenz.models.ApiError
import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.alnolio.ordering.PelneRoSubmit
import com.bp.bpmenz.models.alnolio.ordering.WbcDataDependencies
import dialogs.DialogModel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import java.util.Locale

class PasscodeViewModel(
    val accountRepository: AccountRepository,
    private val analytics: AnalyticsManager,
    private val dataManager: DataManager,
    private val wbcDataDependencies: WbcDataDependencies,
    private val alnoLioRepository: AlnoLioApi
) : ChanneledBaseViewModel<DialogState>() {

    /**
     * Reading either lateinit property before `initialize` throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var orderId: String
    lateinit var order: PelneRoSubmit.Wrapper

    private fun handleError(response: BaseResponse) {
        postEvent(DialogState.DismissedState)
        // The dialog is always dismissed first, so a response with no `apiError` ends with nothing
        // else shown.
        val apiError = response.apiError ?: return

        val errorCode = apiError.code ?: ""
        val errorMessage = apiError.message ?: ""
        // A null code or message is treated as an empty string, and the code is upper-cased with
        // the default locale before it is matched against the constants.
        when (errorCode.uppercase(Locale.getDefault())) {
            ApiError.NOT_FOUND -> postInternalEvent(ViewEvent.ShowErrorEvent(response))
            ApiError.INSUFFICIENT_BALANCE -> postEvent(DialogState.ErrorState(errorMessage))
            ApiError.ORDER_CANCELED -> {

                postEvent(DialogState.MessageState(errorMessage))
            }
            ApiError.ORDER_ERROR_ONLY_FAVOURITE,
            ApiError.ORDER_ERROR_TRANSACTION,
            ApiError.ORDER_GENERAL_ERROR -> {
                // Only the general error gets a second button, which just closes the dialog
                val action = if (errorCode.uppercase() == ApiError.ORDER_GENERAL_ERROR) {
                    DialogModel.ButtonSpec(StringIds.dialogClose.resource) { true }
                } else null

                val dialogModel = DialogModel.Basic(
                    image = DrawableIds.icError,
                    title = apiError.title?.literal,
                    message = apiError.message?.literal,
                    primaryButton = DialogModel.ButtonSpec(title = StringIds.dialogRetry.resource) {
                        // Retry only puts the dialog back to `IdleState`; it does not resubmit the
                        // order itself.
                        postEvent(DialogState.IdleState)
                        true
                    },
                    secondaryActionId = action,
                    style = DialogModel.DialogStyle.Red
                )
                postEvent(
                    DialogState.ModelState(
                        dialogModel
                    )
                )
            }
            else -> postInternalEvent(ViewEvent.ShowErrorEvent(response))
        }
    }
    fun showFavouriteReview(isPrepay: Boolean,isFree:Boolean, favouriteSiteId: String?, askForReview : Boolean?){
        // Posts the same kind of state that the non-favourite success path builds, so a caller can
        // show it directly.
        postEvent(DialogState.FavouriteReviewState(isPrepay,isFree = isFree,favouriteSiteId = favouriteSiteId,askForReview = askForReview))
    }
    fun initialize(orderId: String, order: PelneRoSubmit.Wrapper) {
        this.orderId = orderId
        this.order = order

    }

    fun passcodeEntered(passcode: String) {
        analytics.logEvent(AlnoLioPasscodeEvent)
        // The passcode is stored on the shared order object, so it stays there for any later
        // submission until `passwordEntered` clears it.
        order.passcode = passcode
        // `BaseResponse` failures get code-specific handling, and any other `Throwable` becomes a
        // generic error event.
        val onError: (Throwable) -> Unit = {
            if (it is BaseResponse) {
                handleError(it)
            } else
                postInternalEvent(ViewEvent.ShowErrorEvent(it))
        }
        viewModelScope.launch {
            // Each emitted result is checked for both success and failure, and only the matching
            // branch runs.
            alnoLioRepository.submitPelneRo(orderId, order).withDefLoadingHandler().withDefExceptionHandler().collect {
                it.onSuccess { model ->
                    analytics.logEvent(
                        CoffeeOrderAnalytics.coffeeOrderPlacedEvent(
                            model.order.totalPriceCents
                        )
                    )
                    // The payment method is remembered only when both the inner order and its
                    // `paymentMethodId` are non-null.
                    order.order?.paymentMethodId?.let(dataManager::setPreviouslySelectedPaymentId)
                    if(model.isFavouriteOrderModified){
                        // The !! on favouriteOrderId throws
                        // inside collect if the server omits it, so the session data below is
                        // not cleared in that case.
                        postEvent(DialogState.FavouriteState(model.favouriteOrderId!!,isPrepay = model.order.prepayOrder,isFree = model.order.freeOrder, favouriteSiteId = if(model.order.promptFavouriteSite==true){model.order.site?.id} else{null},favouriteName = model.order.favouriteOrderName))
                    }
                    else {
                        // The site id is passed only when `promptFavouriteSite` is exactly true;
                        // both false and null give a null site.
                        postEvent(DialogState.FavouriteReviewState(isPrepay = model.order.prepayOrder,isFree = model.order.freeOrder,askForReview = model.order.shouldPromptReview,favouriteSiteId = if(model.order.promptFavouriteSite==true){model.order.site?.id} else{null}))
                    }
                    // Session order data is cleared only after the success state has been posted,
                    // and only on the passcode path.
                    wbcDataDependencies.clearSessionOrderData()
                }
                it.onFailure(onError)
            }
        }
    }

    fun passwordEntered(password: String) {
        // The passcode is cleared so that the resubmitted order carries only the password.
        order.passcode = null
        order.password = password
        val onError: (Throwable) -> Unit = {
            if (it is BaseResponse) {
                handleError(it)
            } else
                postInternalEvent(ViewEvent.ShowErrorEvent(it))
        }
        viewModelScope.launch {
            alnoLioRepository.submitPelneRo(orderId, order).withDefLoadingHandler().withDefExceptionHandler().collect {
                it.onSuccess {
                    // A successful password submission only dismisses the dialog, with no
                    // analytics, no favourite state and no session clearing.
                    postEvent(DialogState.DismissedState)
                }
                it.onFailure(onError)
            }
        }
    }
    fun updateFavouriteOrder(favouritesId: String){
        viewModelScope.launch {
            // `collect()` with no lambda discards the results, so only the default loading and
            // exception handlers react to this call.
            alnoLioRepository.updateFavouriteOrder(favouritesId).withDefLoadingHandler().withDefExceptionHandler().collect()
        }
    }
}
