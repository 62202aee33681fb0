/*
 * Non-null view of the unlink screen data, built by EdrUnlinkModel.toScreenInfo.
 */
package com.bp.bpmenz.models.ixrimex

data class EdrUnlinkScreenInfo(
    val logo: String,
    val edrState: String,
    val edrStateText: String,
    val edrWebsite: EdrWebsite,
    val edrRemoveButtonText: String,
    val edrModal: EdrModal)
