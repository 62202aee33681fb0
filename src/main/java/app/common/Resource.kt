package app.common

/**
 * A class which represents the loading, complete and failed state of [Resource]s.
 */
sealed class Resource<out T> {
    /**
     * Loading carries no data, and a new instance is created per use.
     */
    class Loading<T> : Resource<T>()
    data class Complete<out T>(val data: T) : Resource<T>()
    data class Failed<T>(val error: Throwable) : Resource<T>()
}
