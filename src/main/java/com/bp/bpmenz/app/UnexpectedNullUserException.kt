package com.bp.bpmenz.app

/**
 * Thrown when an operation needs the stored user and there is none.
 */
class UnexpectedNullUserException : IllegalStateException("Local user is null")
