/*
 * Gson models for a notifications response: a list of banner notifications, each with a content
 * key, a response type and title, message and image attributes. toPopUp turns those attributes
 * into a PopUp.
 */
package com.bp.bpmenz.models.dashboard

import com.google.gson.annotations.SerializedName
import com.bp.bpmenz.models.zalnovia.PopUp

data class BackendNotifications(
    @SerializedName("notifications")
    val notifications: List<BannerNotification>
) {
    abstract class BaseNotification {

        /**
         * Only Gson's reflection fills this, since the setter is private. If the JSON lacks the
         * key, reading it throws UninitializedPropertyAccessException.
         */
        @SerializedName("contentKey")
        lateinit var contentKey: String
            private set

        @SerializedName("responseType")
        private lateinit var responseType: String


    }

    data class BannerNotification(
        @SerializedName("attributes")
        val attributes: EdrLinked,

    ) : BaseNotification() {

        data class EdrLinked(

            @SerializedName("title")
            val title: String,

            @SerializedName("message")
            val message: String,

            @SerializedName("imageUrl")
            val imageUrl: String,

        )

        /**
         * The image URL becomes image, and message becomes description.
         */
        fun toPopUp() : PopUp = PopUp(
            image = attributes.imageUrl,
            title = attributes.title,
            description = attributes.message
        )

    }
}
