/*
 * Forwards log calls to Timber, joining all arguments into one space-separated message; the
 * several names map onto the debug, info, warn and error levels.
 */
package logging

import timber.log.Timber

/**
 * App-wide debug logger; every call goes to Timber, a throwable argument is logged as one.
 */
object Logger {

    val instance: Logger get() = this

    fun log(vararg message: Any?) = Timber.d(text(message))

    fun d(vararg message: Any?) = Timber.d(text(message))

    fun debug(vararg message: Any?) = Timber.d(text(message))

    fun i(vararg message: Any?) = Timber.i(text(message))

    fun w(vararg message: Any?) = Timber.w(text(message))

    fun e(vararg message: Any?) = error(*message)

    /**
     * Takes the first Throwable among the arguments as the logged exception and joins the rest:
     * error("load failed", ex, 3) logs ex with "load failed 3".
     */
    fun error(vararg message: Any?) {
        val throwable = message.filterIsInstance<Throwable>().firstOrNull()
        Timber.e(throwable, text(message.filter { it !is Throwable }.toTypedArray()))
    }

    fun logException(throwable: Throwable) = Timber.e(throwable)

    private fun text(message: Array<out Any?>) = message.joinToString(" ")
}
