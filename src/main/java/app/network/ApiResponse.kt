package app.network

/**
 * A Retrofit reply as the repositories read it (isSuccessful(), body()).
 */
typealias ApiResponse<T> = retrofit2.Response<T>
