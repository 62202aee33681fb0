/*
 * Plain Exception subtype with no message, cause or fields of its own.
 */
package com.bp.bpmenz.app.data

class EmptyResponseException: Exception()
