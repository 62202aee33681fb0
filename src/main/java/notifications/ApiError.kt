/*
 * Pairs an integer code with an Error, with equality and hashing based on code, message and cause
 * together.
 */
package notifications

class ApiError : Error {
    val errorCode: Int

    constructor(code: Int, message: String) : super(message, null) {
        errorCode = code
    }

    /**
     * Here super(e) sets the message from the cause's toString, so equality also depends on that
     * text.
     */
    constructor(code: Int, e: Throwable) : super(e) {
        errorCode = code
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is ApiError) return false
        if (errorCode != other.errorCode) return false
        if (message != other.message) return false
        return cause == other.cause
    }

    /**
     * Combines the same three fields as equals, so equal errors hash alike.
     */
    override fun hashCode(): Int {
        var result = errorCode
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (cause?.hashCode() ?: 0)
        return result
    }
}
