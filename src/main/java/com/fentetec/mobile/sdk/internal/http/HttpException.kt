/*
 * An IOException that also carries an HTTP status code alongside its message.
 */
package com.fentetec.mobile.sdk.internal.http

import java.io.IOException

class HttpException(@JvmField val statusCode: Int, message: String) : IOException(message)
