/*
 * Gson model of a notifications payload holding banner notifications; each banner inherits
 * contentKey and responseType from the abstract base, carries title, message and image URL
 * attributes, and converts to a PopUp.
 */
package com.bp.bpmenz.models.dashboard

import com.google.gson.annotations.SerializedName as c_2
import com.bp.bpmenz.models.zalnovia.PopUp

data class BackendNotifications(
    @c_2("notifications")
    val notifications: List<BannerNotification>
) {
    abstract class BaseNotification {

        /**
         * Only Gson reflection sets this, given the private setter; if the JSON lacks the key,
         * reading it throws UninitializedPropertyAccessException.
         */
        @c_2("contentKey")
        lateinit var contentKey: String
            private set

        @c_2("responseType")
        private lateinit var responseType: String


    }

    data class BannerNotification(
        @c_2("attributes")
        val attributes: EdrLinked,

    ) : BaseNotification() {

        data class EdrLinked(

            @c_2("title")
            val title: String,

            @c_2("message")
            val message: String,

            @c_2("imageUrl")
            val imageUrl: String,

        )

        /**
         * Renames imageUrl to image and message to description; the title passes through
         * unchanged.
         */
        fun toPopUp() : PopUp = PopUp(
            image = attributes.imageUrl,
            title = attributes.title,
            description = attributes.message
        )

    }
}
