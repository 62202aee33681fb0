/*
 * Keeps the state of an in-car fuelling session and runs its remote calls. The authorize, cancel,
 * create and get calls each collect a repository flow through the base class's default exception
 * and loading handlers, then turn each emitted Result into a success or failure event. Those
 * events do not change the stored fields. Session state changes only through applySessionWrapper
 * or setCurrentSession, which both push the session to sessionLiveData. Payment-method updates go
 * through the same handlers, but their results are dropped.
 */
package com.bp.bpmenz.payincarsn.pumping

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.ChanneledBaseViewModel
import com.bp.bpmenz.app.AppContainer
import com.bp.bpmenz.models.account.PaymentMethod
import com.bp.bpmenz.models.account.User
import com.bp.bpmenz.models.payincarsn.CreateSession
import com.bp.bpmenz.models.payincarsn.FenbeNexSnGuestInfo
import com.bp.bpmenz.models.payincarsn.FenbeNexSnLockup
import com.bp.bpmenz.models.payincarsn.FenbeNexSnSession
import com.bp.bpmenz.models.payincarsn.FenbeNexSnTransactionResult
import com.bp.bpmenz.models.payincarsn.SessionAuthorization
import com.bp.bpmenz.models.payincarsn.UberInPic
import com.bp.bpmenz.payincarsn.pumping.FenbeNexResult.AuthorizeFailure
import com.bp.bpmenz.payincarsn.pumping.FenbeNexResult.AuthorizeSuccess
import com.bp.bpmenz.payincarsn.pumping.FenbeNexResult.CancelFailure
import com.bp.bpmenz.payincarsn.pumping.FenbeNexResult.CancelSuccess
import com.bp.bpmenz.payincarsn.pumping.FenbeNexResult.CreateFailure
import com.bp.bpmenz.payincarsn.pumping.FenbeNexResult.CreateSuccess
import com.bp.bpmenz.payincarsn.pumping.FenbeNexResult.GetSessionFailure
import com.bp.bpmenz.payincarsn.pumping.FenbeNexResult.GetSessionSuccess
import kotlinx.coroutines.launch
import logging.Logger
import app.garbetra.api.GarbeTraRepository
import app.uber.UberRepository

/**
 * Each repository call emits results as one-shot FenbeNexResult events on the channel rather than
 * as held state, so they reach collectors active when sent.
 */
class FenbeNexSnPumpingViewModel(
    private val fenbeNexRepository: GarbeTraRepository,
    private val uberRepository: UberRepository
) : ChanneledBaseViewModel<FenbeNexResult>() {

    /**
     * The fields below are filled by applySessionWrapper, and currentSession also by
     * setCurrentSession; only transactionResult can be set from outside.
     */
    var currentSession: FenbeNexSnSession? = null
        private set
    var uberInPic: UberInPic? = null
        private set
    var transactionResult: FenbeNexSnTransactionResult? = null
    var lockup: FenbeNexSnLockup? = null
        private set
    var guestInfo: FenbeNexSnGuestInfo? = null
        private set

    /**
     * Reading this before the first applySessionWrapper call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mUser: User
    /**
     * Starts with a null value, so observers can get null before any session is applied.
     */
    private val mutableSession: MutableLiveData<FenbeNexSnSession> = MutableLiveData<FenbeNexSnSession>(null)
    val sessionLiveData: LiveData<FenbeNexSnSession> = mutableSession

    fun authorizeFenbeNex(sessionId: String, body: SessionAuthorization) {
        viewModelScope.launch {
            fenbeNexRepository.authorizeSession(sessionId, body)
                .withDefExceptionHandler()
                .withDefLoadingHandler()
                .collect {
                    // A Result is either success or failure, so each emitted Result produces
                    // exactly one event from these two checks.
                    if (it.isSuccess) {
                        sendEvent(AuthorizeSuccess(it.getOrThrow().session))
                    }

                    it.exceptionOrNull()?.let {
                        sendEvent(AuthorizeFailure(it))
                    }
                }
        }
    }

    fun cancelFenbeNex(sessionId: String) {
        viewModelScope.launch {
            fenbeNexRepository.cancelSession(sessionId)
                .withDefExceptionHandler()
                .withDefLoadingHandler()
                .collect {
                    if (it.isSuccess) {
                        // The local session is cleared before CancelSuccess is sent, so collectors
                        // reacting to the event already see the cleared store.
                        AppContainer.getInstance().localStore.clearPicSession()
                        sendEvent(CancelSuccess(it.getOrThrow()))
                    }

                    it.exceptionOrNull()?.let {
                        sendEvent(CancelFailure(it))
                    }
                }
        }
    }

    fun createFenbeNexSession(body: CreateSession) {
        viewModelScope.launch {
            fenbeNexRepository.createSession(body)
                .withDefExceptionHandler()
                .withDefLoadingHandler()
                .collect {
                    if (it.isSuccess) {
                        sendEvent(CreateSuccess(it.getOrThrow()))
                    }

                    it.exceptionOrNull()?.let {
                        sendEvent(CreateFailure(it))
                    }
                }
        }
    }

    fun getFenbeNexSession(sessionId: String) {
        viewModelScope.launch {
            fenbeNexRepository.getSession(sessionId)
                .withDefExceptionHandler()
                .withDefLoadingHandler()
                .collect {
                    if (it.isSuccess) {
                        val sessionWrapper = it.getOrThrow()
                        // Only the session and transaction result are passed on; the wrapper's
                        // other parts are neither sent nor stored here.
                        sendEvent(GetSessionSuccess(sessionWrapper.session, sessionWrapper.transactionResult))
                    }

                    it.exceptionOrNull()?.let {
                        sendEvent(GetSessionFailure(it))
                    }
                }
        }
    }

    /**
     * A null wrapper sets all five session fields and the LiveData to null, but mUser is still
     * replaced.
     */
    fun applySessionWrapper(user: User, sessionWrapper: FenbeNexSnSession.Wrapper?) {
        this.mUser = user
        this.currentSession = sessionWrapper?.session
        this.uberInPic = sessionWrapper?.uber
        this.transactionResult = sessionWrapper?.transactionResult
        this.lockup = sessionWrapper?.lockup
        this.guestInfo = sessionWrapper?.guestInfo
        Logger.e("session is $sessionLiveData")
        // LiveData.setValue must run on the main thread; the fields are set before this line, so
        // observers see them already updated.
        mutableSession.value = currentSession
    }

    fun refreshPaymentMethod() {
        // This changes the session's own PaymentMethod object in place, then sends it keyed by its
        // bpmeId; without a current session or payment method nothing happens.
        var pm : PaymentMethod? = currentSession?.paymentMethod
        if (pm != null) {
            pm.skipOdometer = true
            updatePaymentMethod(pm.bpmeId, pm)
        }
    }
    fun updatePaymentMethod(paymentMethodId : String, paymentMethod : PaymentMethod){
        viewModelScope.launch {
            fenbeNexRepository.updatePaymentMethod(paymentMethodId, paymentMethod)
                .withDefExceptionHandler()
                .withDefLoadingHandler()
                .collect {}
        }
    }

    fun setCurrentSession(session: FenbeNexSnSession) {
        // setValue notifies active observers right away, before currentSession is assigned on the
        // next line, so an observer reading currentSession still sees the previous session. The
        // other fields keep their earlier values.
        mutableSession.value = session
        currentSession = session
    }
}
