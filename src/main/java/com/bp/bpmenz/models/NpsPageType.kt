/*
 * Enumerates the intro, form and confirmation pages, each holding a private string.
 */
package com.bp.bpmenz.models

enum class NpsPageType(private val value: String) {

    INTRO("intro"),
    FORM("form"),
    CONFIRMATION("confirmation")
}
