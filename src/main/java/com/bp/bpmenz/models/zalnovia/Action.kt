/*
 * Models actions as a closed set of four Parcelable variants, each pairing a type string with its
 * own ActionAttributes subtype. The base class's fields are JVM-transient; each variant redeclares
 * type and narrows attributes, and Parcelize builds parceling from those constructor properties.
 */
package com.bp.bpmenz.models.zalnovia

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * POJO for Action Object
 */
sealed class Action(
    @Transient private val type: String,
    @Transient open val attributes: ActionAttributes
) : Parcelable {

    /**
     * Its attributes are SubmitAttributes, so callers get that type without a cast.
     */
    @Parcelize
    data class SubmitAction(
        val type: String,
        override val attributes: ActionAttributes.SubmitAttributes
    ) : Action(
        type = type,
        attributes = attributes
    )

    @Parcelize
    data class AcceptAction(
        val type: String,
        override val attributes: ActionAttributes.AcceptAttributes
    ) : Action(
        type = type,
        attributes = attributes
    )

    @Parcelize
    data class InternalAction(
        val type: String,
        override val attributes: ActionAttributes.InternalAttributes
    ) : Action(
        type = type,
        attributes = attributes
    )

    @Parcelize
    data class PromoAction(
        val type: String,
        override val attributes: ActionAttributes.PromoAttributes
    ) : Action(
        type = type,
        attributes = attributes
    )
}
