package app.common

import com.bp.bpmenz.models.BaseResponse

/**
 * Utility type for representing operation results (success or error)
 * @param T The type of data on success
 */
sealed interface Result<out T> {
    
    companion object Factory {
        /**
         * Creates a success result with data
         * @param data The successful operation result data
         */
        fun <T> success(data: T): Success<T> {
            // Boxing into Any lets the value class keep one untyped field; data casts back
            // unchecked on read. A null value is stored as a private marker.
            return Success<T>(data ?: NullData)
        }
        
        /**
         * Creates an error result from a BaseResponse
         * @param baseResponse The error response
         */
        fun <T> error(baseResponse: BaseResponse): Error {
            // The type parameter T is unused; the result is Error, a Result<Nothing>, which fits
            // any Result<T>.
            return Error(baseResponse)
        }
        
        /**
         * Creates an error result from a message string
         * @param message The error message
         */
        fun <T> errorFromMessage(message: String): Error {
            // Wraps the message in a BaseResponse so both error paths produce the same shape.
            return Error(BaseResponse(message))
        }
    }
    
    /**
     * Represents a successful operation with data
     */
    @JvmInline
    value class Success<out T>(val _data: Any) : Result<T> {
        /**
         * Gets the result data
         */
        val data: T
            get() = (if (_data === NullData) null else _data) as T
    }
    
    /**
     * Represents a failed operation with error information
     */
    @JvmInline
    value class Error(val error: BaseResponse) : Result<Nothing>
}

/**
 * Stands in for a null success value inside Success._data
 */
private object NullData
