package app.logging

/**
 * The same logger under the app package.
 */
typealias Logger = logging.Logger
