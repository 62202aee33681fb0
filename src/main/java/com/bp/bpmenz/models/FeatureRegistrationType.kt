/*
 * Closed set of feature types, each carrying a string key; ThumbsUp is the only one.
 */
package com.bp.bpmenz.models

sealed class FeatureRegistrationType constructor(open val featureType: String) {
    object ThumbsUp : FeatureRegistrationType("thumbs_up")
}
