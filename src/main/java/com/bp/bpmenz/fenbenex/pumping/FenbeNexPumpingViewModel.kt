/*
 * Runs the network steps of a FenbeNex pumping session, including create, authorize, fetch and
 * cancel, plus Uber tier, earnings and promotion lookups, and reports each outcome to the screen
 * as a FenbeNexResult event. Each public action launches a coroutine in viewModelScope, collects
 * one or more repository flows of Result values, and posts a success event or a failure event for
 * each emission. The current session is held both in a plain field and in a LiveData.
 * setUserAndSession and updateSession keep the two in step. setUserAndSession must run before
 * mUser is read or updateDefaultPaymentMethod can do anything.
 */
package com.bp.bpmenz.fenbenex.pumping

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.ChanneledBaseViewModel
import app.base.ViewEvent
import app.fenbenex.FenbeNexRepository
import app.uber.UberRepository
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.models.account.PaymentMethod
import com.bp.bpmenz.models.account.User
import com.bp.bpmenz.models.fenbenex.CreateSession
import com.bp.bpmenz.models.fenbenex.FenbeNexSession
import com.bp.bpmenz.models.fenbenex.SessionAuthorization
import kotlinx.coroutines.launch
import logging.Logger

class FenbeNexPumpingViewModel(
        private val fenbeNexRepository: FenbeNexRepository,
        val uberRepository: UberRepository
) : ChanneledBaseViewModel<FenbeNexResult>()
{
    /**
     * Private mutable backing for sessionData, so only this class can push new session values to
     * observers.
     */
    private val sessionLiveData = MutableLiveData<FenbeNexSession?>(null)
    val sessionData: LiveData<FenbeNexSession?> = sessionLiveData
    var session: FenbeNexSession? = null
        private set
    /**
     * Reading this before setUserAndSession has run throws UninitializedPropertyAccessException.
     */
    lateinit var mUser: User


    fun authorizeFenbeNex(sessionId: String, sessionAuthorization: SessionAuthorization) {
        viewModelScope.launch {
            fenbeNexRepository.authorizeFenbeNex(sessionId, sessionAuthorization)
                .withDefExceptionHandler()
                .withDefLoadingHandler()
                .collect {
                    // The success value is destructured, and only its first component is forwarded
                    // in the event.
                    it.onSuccess { (garbeTraSession) ->
                        postEvent(FenbeNexResult.AuthorizeFenbeNexSuccess(garbeTraSession))
                    }

                    it.exceptionOrNull()?.let { exception ->
                        postEvent(FenbeNexResult.AuthorizeFenbeNexFailure(exception))
                    }
                }
        }
    }

    fun cancelFenbeNex(sessionId: String) {
        viewModelScope.launch {
            fenbeNexRepository.cancelFenbeNex(sessionId)
                .withDefExceptionHandler()
                .withDefLoadingHandler()
                .collect {
                    it.onSuccess { (garbeTraSession) ->
                        AppDependencies.getFactory().getLocalStore().clearFenbeNexSession()

                        postEvent(FenbeNexResult.CancelFenbeNexSuccess(garbeTraSession))
                    }

                    it.exceptionOrNull()?.let { exception ->
                        postEvent(FenbeNexResult.CancelFenbeNexFailure(exception))
                    }
                }
        }
    }

    fun createFenbeNexSession(createSession: CreateSession) {
        viewModelScope.launch {
            fenbeNexRepository.createFenbeNexSession(createSession)
                .withDefExceptionHandler()
                .withDefLoadingHandler()
                .collect {
                    it.onSuccess { (garbeTraSession) ->
                        postEvent(FenbeNexResult.CreateFenbeNexSuccess(garbeTraSession))
                    }

                    it.exceptionOrNull()?.let { exception ->
                        postEvent(FenbeNexResult.CreateFenbeNexFailure(exception))
                    }
                }
        }
    }

    fun getNewUberTier() {
        viewModelScope.launch {
            uberRepository.getTier()
                .withDefExceptionHandler()
                .withDefLoadingHandler()
                .collect {
                    it.onSuccess { wrapper ->
                        postEvent(FenbeNexResult.GetUberTierSuccess(wrapper.tier))
                    }

                    it.exceptionOrNull()?.let { exception ->
                        postEvent(FenbeNexResult.GetUberTierFailure(exception))
                    }
                }
        }
    }

    fun getFenbeNexSession(sessionId: String) {
        viewModelScope.launch {
            fenbeNexRepository.getFenbeNexSession(sessionId)
                .withDefExceptionHandler()
                .withDefLoadingHandler()
                .collect {
                    it.onSuccess { (garbeTraSession) ->
                        postEvent(FenbeNexResult.GetGarbeTraSessionSuccess(garbeTraSession))
                    }

                    it.exceptionOrNull()?.let { exception ->
                        postEvent(FenbeNexResult.GetGarbeTraSessionFailure(exception))
                    }
                }
        }
    }

    fun getPromosAndEarnings(sessionId: String, amount: Int) {
        viewModelScope.launch {
            // Loading is shown and hidden by hand here so that one indicator spans both requests
            // instead of each flow toggling its own.
            postInternalEvent(ViewEvent.ShowLoadingEvent)

            // The amount is sent as text, so 50 becomes "50". This collect suspends until the
            // earnings flow completes, so promotions are requested only afterwards.
            fenbeNexRepository.getSyvalioEarnings(sessionId, amount.toString())
                .withDefExceptionHandler()
                .collect {
                    it.onSuccess { syvalioEarnings1 ->
                        postEvent(FenbeNexResult.GetSyvalioEarningsSuccess(syvalioEarnings1.syvalioEarnings))
                    }

                    it.exceptionOrNull()?.let { exception ->
                        postEvent(FenbeNexResult.GetActivePromosFailure(exception))
                    }
                }

            fenbeNexRepository.getPromotions()
                .withDefExceptionHandler()
                .collect {
                    it.onSuccess { (promotions) ->
                        postEvent(FenbeNexResult.GetActivePromosSuccess(promotions))
                    }

                    it.exceptionOrNull()?.let { exception ->
                        postEvent(FenbeNexResult.GetActivePromosFailure(exception))
                    }
                }

            // This is posted only after both collects above have returned.
            postInternalEvent(ViewEvent.HideLoadingEvent)
        }
    }

    fun getSyvalioEarnings(sessionId: String, amount: Int) {
        viewModelScope.launch {
            fenbeNexRepository.getSyvalioEarnings(sessionId, amount.toString())
                .withDefExceptionHandler()
                .withDefLoadingHandler()
                .collect {
                    it.onSuccess { syvalioEarnings1 ->
                        postEvent(FenbeNexResult.GetSyvalioEarningsSuccess(syvalioEarnings1.syvalioEarnings))
                    }

                    it.exceptionOrNull()?.let { exception ->
                        postEvent(FenbeNexResult.GetActivePromosFailure(exception))
                    }
                }
        }
    }

    /**
     * Setting LiveData.value must happen on the main thread.
     */
    fun setUserAndSession(user: User, session: FenbeNexSession?) {
        this.mUser = user
        this.session = session
        Logger.log("session is $session")
        // Observers receive the same instance that was just stored in session, so the field and
        // the LiveData never point at different objects after this call.
        sessionLiveData.value = this.session
    }

    fun updateDefaultPaymentMethod() {
        (session?.paymentMethod)?.apply {
            // The flag is set on the session's own payment method object, so the stored session
            // reflects the change even before the update request is made.
            skipOdometer = true

            updatePaymentMethod(bpmeId, this)
        }
    }

    /**
     * Emissions are collected and discarded, so no FenbeNexResult event is posted for this update.
     */
    fun updatePaymentMethod(paymentMethodId: String, paymentMethod: PaymentMethod) {
        viewModelScope.launch {
            fenbeNexRepository.updatePaymentMethod(paymentMethodId, paymentMethod)
                .withDefExceptionHandler()
                .withDefLoadingHandler()
                .collect { }
        }
    }

    fun updateSession(session: FenbeNexSession) {
        // The LiveData is updated before the field here, the reverse of setUserAndSession. An
        // observer that reads session while it is being notified would still see the previous
        // value.
        sessionLiveData.value = session

        this.session = session
    }
}
