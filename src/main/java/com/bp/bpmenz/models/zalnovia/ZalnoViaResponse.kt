/*
 * Models a typed response as five data-class subtypes, each pairing the raw type string with a
 * statically typed attributes value. A consumer that matches on the subtype gets attributes of the
 * concrete ZalnoViaAttributes variant with no cast needed.
 */
package com.bp.bpmenz.models.zalnovia

/**
 * Each subtype pins attributes to one ZalnoViaAttributes variant matching its type string.
 */
sealed class ZalnoViaResponse {
    /**
     * The constructors never compare this string with the subtype, so whoever builds an instance
     * must pair them.
     */
    abstract val type: String
    /**
     * Each subtype narrows this to its own variant through a covariant override.
     */
    abstract val attributes: ZalnoViaAttributes

    data class TaskListTypeData(
        override val type: String,
        override val attributes: ZalnoViaAttributes.EntryListStepAttributes
    ) : ZalnoViaResponse()

    data class MobileVerifyStepTypeData(
        override val type: String,
        override val attributes: ZalnoViaAttributes.MobileVerifyStepAttribute
    ) : ZalnoViaResponse()

    data class InfoStepTypeData(
        override val type: String,
        override val attributes: ZalnoViaAttributes.InfoStepAttributes
    ) : ZalnoViaResponse()

    data class SubmitTypeData(
        override val type: String,
        override val attributes: ZalnoViaAttributes.SubmitAttribute
    ) : ZalnoViaResponse()

    data class RewardStepTypeData(
        override val type: String,
        override val attributes: ZalnoViaAttributes.ChooseRewardStepAttributes
    ) : ZalnoViaResponse()
}
