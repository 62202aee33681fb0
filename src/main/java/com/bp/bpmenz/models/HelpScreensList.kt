/*
 * Gson wrapper for the help_screens JSON array of HelpScreen entries.
 */
package com.bp.bpmenz.models

import com.google.gson.annotations.SerializedName

data class HelpScreensList(
    @SerializedName("help_screens") var helpScreens: List<HelpScreen>? = null

)
