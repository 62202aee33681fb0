/*
 * Sealed base for NPS page models such as IntroNpsPage, and it carries no state.
 */
package com.bp.bpmenz.models

sealed class NpsPage
