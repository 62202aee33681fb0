package logging

/** Callers also name the logger Log. */
typealias Log = Logger
