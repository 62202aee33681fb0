package com.bp.bpmenz.models

import com.google.gson.annotations.SerializedName

/**
 * Body of the survey submission: the answers under "survey_result".
 */
data class SurveyResultWrapper(@SerializedName("survey_result") val surveyResult: SurveyResult)
