/*
 * Holds the error part of a backend reply for Gson to fill, plus named codes that callers compare
 * against code. The no-argument constructor sets code to the network-failure value, so a bare
 * instance reads as a network failure and isError is true. The message constructor clears code, so
 * only its text marks the error.
 */
package com.bp.bpmenz.models

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * The "error" part of a backend reply. Built with no arguments it stands for a network failure;
 * built with a message it carries that text only.
 */
class ApiError() {

    @SerializedName("code")
    var code: String? = NETWORK_FAILED

    @SerializedName("message")
    var message: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("url")
    var url: String? = null

    @SerializedName("details")
    var details: JsonObject? = null

    /**
     * Clears the network-failure default, so for this error code is null and isError rests on the
     * message alone.
     */
    constructor(message: String) : this() {
        this.code = null
        this.message = message
    }

    /**
     * errorCode and errorMessage, like code() and message(), read the same two fields, and any of
     * them may be null.
     */
    val errorCode: String?
        get() = code

    val errorMessage: String?
        get() = message

    fun code(): String? = code

    fun message(): String? = message

    fun title(): String? = title

    /**
     * False only when both code and message are null, which neither constructor produces on its
     * own. For example, after code is set to null on a bare instance, isError is false.
     */
    fun isError(): Boolean = code != null || message != null

    /**
     * description, url and details are left out of this text.
     */
    override fun toString(): String =
        "ApiError{code=$code, message=$message, title=$title}"

    companion object {
        /**
         * Private, so other code reaches it through noNetworkCode().
         */
        private const val NETWORK_FAILED = "NETWORK_FAILED"

        const val NOT_FOUND = "NOT_FOUND"
        const val INSUFFICIENT_BALANCE = "INSUFFICIENT_BALANCE"
        const val ORDER_CANCELED = "ORDER_CANCELED"
        const val ORDER_ERROR_ONLY_FAVOURITE = "ORDER_ERROR_ONLY_FAVOURITE"
        const val ORDER_ERROR_TRANSACTION = "ORDER_ERROR_TRANSACTION"
        const val ORDER_GENERAL_ERROR = "ORDER_GENERAL_ERROR"
        const val STORE_UNAVAILABLE = "STORE_UNAVAILABLE"
        const val STORE_NOT_FOUND = "STORE_NOT_FOUND"
        const val A2P12_STORE_UNAVAILABLE = "A2P12_STORE_UNAVAILABLE"
        const val PASSWORD_NO_ATTEMPTS = "PASSWORD_NO_ATTEMPTS"
        const val PASSWORD_INCORRECT = "PASSWORD_INCORRECT"
        const val PASSWORD_PREV = "PASSWORD_PREV"
        const val FENBENEX_ERROR = "FENBENEX_ERROR"

        // Compared with the upper-cased code.
        const val attempts_left = "ATTEMPTS_LEFT"
        /**
         * FenbeNexBaseActivity counts attempts_left, max_attempts_reached and customer_not_found
         * as a session-expired error. It counts forbidden, unauthorized and no_card_registered as
         * cancelable, and the last also as its specific error.
         */
        const val max_attempts_reached = "MAX_ATTEMPTS_REACHED"
        const val customer_not_found = "CUSTOMER_NOT_FOUND"
        const val forbidden = "FORBIDDEN"
        const val unauthorized = "UNAUTHORIZED"
        const val no_card_registered = "NO_CARD_REGISTERED"

        const val retryableCode = "RETRYABLE"
        const val retryableCodeOne = "RETRYABLE_ONE"
        const val retryableCodeTwo = "RETRYABLE_TWO"
        const val paymentCardCode = "PAYMENT_CARD"
        const val blockingCodeOne = "BLOCKING_ONE"
        const val blockingCodeTwo = "BLOCKING_TWO"
        const val otherErrorCode = "OTHER_ERROR"

        // Car wash purchase: the chosen card can't pay for a car wash (codeOne), the payment was
        // declined (codeTwo), the site can't sell the wash (codeThree); the passcode step's answers.
        const val codeOne = "CAR_WASH_PAYMENT_METHOD"
        const val codeTwo = "CAR_WASH_PAYMENT_DECLINED"
        const val codeThree = "CAR_WASH_UNAVAILABLE"
        const val SESSION_EXPIRED = "SESSION_EXPIRED"
        const val PASSWORD_REQUIRED = "PASSWORD_REQUIRED"
        const val ACCOUNT_LOCKED = "ACCOUNT_LOCKED"
        const val INVALID_PASSCODE = "INVALID_PASSCODE"
        const val INVALID_PASSWORD = "INVALID_PASSWORD"
        const val INVALID_ACCOUNT = "INVALID_ACCOUNT"

        /**
         * Returns the same value the no-argument constructor puts in code, so a caller can test
         * for a network failure.
         */
        fun noNetworkCode(): String = NETWORK_FAILED
        fun retryCode(): String = "RETRY"
        fun failedCode(): String = "FAILED"
        fun incorrectCode(): String = "INCORRECT"
        fun authCode(): String = "AUTH"
        fun pumpErrorCode(): String = "PUMP_ERROR"
        fun incorrectPasscodeCode(): String = "INCORRECT_PASSCODE"
        fun basicErrorCode(): String = "BASIC_ERROR"
        fun authorisationErrorCode(): String = "AUTHORISATION_ERROR"
        fun removePasscodeCode(): String = "REMOVE_PASSCODE"
        fun fingerprintCode(): String = "FINGERPRINT"
        fun changePasscodeCode(): String = "CHANGE_PASSCODE"
    }
}
