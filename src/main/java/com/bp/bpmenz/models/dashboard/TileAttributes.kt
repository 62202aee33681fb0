/*
 * Defines the dashboard tile payload variants as subclasses of one sealed hierarchy that Gson
 * fills from JSON, with keys taken from @SerializedName or else the property name. Most variants
 * have a protected no-arg constructor and lateinit properties with private setters, so their
 * values arrive only through reflective deserialization. Reading a lateinit field that the JSON
 * did not supply throws UninitializedPropertyAccessException, and this includes calls to equals,
 * hashCode and toString. Each variant writes its own value equality and the matching 31-multiplier
 * hash. A few variants add derived views: provisioned payment methods, an underlined title, and
 * order line image URLs.
 */
package com.bp.bpmenz.models.dashboard

import android.text.SpannedString
import app.format.toUnderlinedSpanned
import app.pump.PumpStatus
import com.bp.bpmenz.models.account.PaymentMethod
import com.bp.bpmenz.models.sites.SiteBrief
import com.bp.bpmenz.models.sites.SiteIndex
import com.bp.bpmenz.models.alnolio.KeyTag
import com.bp.bpmenz.models.alnolio.ordering.PelneRoResponse
import com.google.gson.annotations.SerializedName

/**
 * Sealed, so a when over these subclasses can be exhaustive without an else branch.
 */
sealed class TileAttributes {

    /**
     * As a data class, equality and copy cover only the two constructor properties, so the lazily
     * filtered list plays no part in them. Every parameter has a default, which gives Kotlin a
     * no-arg constructor on the JVM.
     */
    data class PicInitFullAttributes(
        @SerializedName("payment_methods") private val _allPaymentMethods: List<PaymentMethod> = emptyList(),
        val selectedPaymentMethod: PaymentMethod? = null
    ) : TileAttributes() {

        // Only the provisioned payment methods
        val allPaymentMethods: List<PaymentMethod> by lazy {
            // The list is built once, on first read, from whatever the backing list held at that
            // moment. Example: three methods with one provisioned gives a one-element list.
            _allPaymentMethods.filter { it.isProvisioned() }.toList()
        }

        /**
         * first() throws NoSuchElementException when no method is provisioned, so callers should
         * check that allPaymentMethods is not empty first.
         */
        val firstPaymentMethod: PaymentMethod
            get() = allPaymentMethods.first()
    }

    /**
     * The protected constructor stops outside code from building this directly, so instances come
     * from deserialization.
     */
    class CountdownSummerPromoAttributes protected constructor() : TileAttributes() {

        /**
         * Nested JSON object under promo_details, with all four fields required for its equals,
         * hashCode and toString to work.
         */
        class PromoDetails {
            @SerializedName("promo_title")
            lateinit var promoTitle: String
                private set

            lateinit var url: String
                private set

            @SerializedName("image_url")
            lateinit var imageUrl: String
                private set

            lateinit var label: String
                private set


            /**
             * Compares the same four fields that hashCode combines, so equal objects always hash
             * equal.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is PromoDetails) return false

                if (promoTitle != other.promoTitle) return false
                if (url != other.url) return false
                if (imageUrl != other.imageUrl) return false
                if (label != other.label) return false

                return true
            }

            override fun hashCode(): Int {
                // Combines the field hashes as ((h(promoTitle)*31 + h(url))*31 + h(imageUrl))*31 +
                // h(label), and Int overflow wraps silently.
                var result = promoTitle.hashCode()
                result = 31 * result + url.hashCode()
                result = 31 * result + imageUrl.hashCode()
                result = 31 * result + label.hashCode()
                return result
            }

            override fun toString(): String {
                return "PromoDetails(promoTitle=$promoTitle, url=$url, imageUrl=$imageUrl, label=$label)"
            }

        }

        class Tile {

            lateinit var title: String
                private set

            /**
             * The JSON key image_url is stored in a property named image.
             */
            @SerializedName("image_url")
            lateinit var image: String
                private set

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Tile) return false

                if (title != other.title) return false
                if (image != other.image) return false

                return true
            }

            override fun hashCode(): Int {
                var result = title.hashCode()
                result = 31 * result + image.hashCode()
                return result
            }

            override fun toString(): String {
                return "Tile(title=$title, image=$image)"
            }

        }

        /**
         * No annotation, so this is read from the JSON key tile.
         */
        lateinit var tile: Tile
            private set

        @SerializedName("promo_details")
        lateinit var promoDetails: PromoDetails
            private set


        /**
         * Equality delegates to the nested Tile and PromoDetails equals, so both must be set on
         * both objects.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CountdownSummerPromoAttributes) return false

            if (tile != other.tile) return false
            if (promoDetails != other.promoDetails) return false

            return true
        }

        override fun hashCode(): Int {
            var result = tile.hashCode()
            result = 31 * result + promoDetails.hashCode()
            return result
        }

        override fun toString(): String {
            return "CountdownSummerPromoAttributes(tile=$tile, promoDetails=$promoDetails)"
        }

    }

    class NoLocationAttributes protected constructor() : TileAttributes() {

        /**
         * Throws on access, including in hashCode, if the JSON had no message key.
         */
        @SerializedName("message")
        lateinit var message: String
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NoLocationAttributes) return false

            if (message != other.message) return false

            return true
        }

        override fun hashCode(): Int {
            return message.hashCode()
        }

        override fun toString(): String {
            return "NoLocationAttributes(message=$message)"
        }

    }

    class PromoAttributes protected constructor() : TileAttributes() {

        /**
         * image and title are read from keys matching their property names. Only promoStepId is
         * renamed.
         */
        lateinit var image: String
            private set

        lateinit var title: String
            private set

        @SerializedName("promo_step_id")
        lateinit var promoStepId: String
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PromoAttributes) return false

            if (image != other.image) return false
            if (title != other.title) return false
            if (promoStepId != other.promoStepId) return false

            return true
        }

        override fun hashCode(): Int {
            var result = image.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + promoStepId.hashCode()
            return result
        }

        override fun toString(): String {
            return "PromoAttributes(image=$image, title=$title, promoStepId=$promoStepId)"
        }
    }

    class DirectionsToBPAttributes protected constructor() : TileAttributes() {

        @SerializedName("site")
        lateinit var site: SiteBrief
            private set

        /**
         * Equality relies on SiteBrief's own equals.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DirectionsToBPAttributes) return false

            if (site != other.site) return false

            return true
        }

        override fun hashCode(): Int {
            return site.hashCode()
        }

        override fun toString(): String {
            return "DirectionsToBPAttributes(site=$site)"
        }
    }

    class QuavoRoAttributes protected constructor() : TileAttributes() {

        @SerializedName("phone_number_verified")
        var mobileVerified: Boolean = false
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is QuavoRoAttributes) return false

            if (mobileVerified != other.mobileVerified) return false

            return true
        }

        override fun hashCode(): Int {
            // Hashes to 1 or 0, which is consistent with comparing the Boolean.
            return if (mobileVerified) 1 else 0
        }

        override fun toString(): String {
            return "QuavoRoAttributes(mobileVerified=$mobileVerified)"
        }

    }

    /**
     * This variant has no no-arg constructor, so it takes its values through the primary
     * constructor, and buttonText may be null.
     */
    class LearnAboutPicAttributes(
        @SerializedName("button_event_direction")
        val direction: PumpStatus,

        @SerializedName("button_text")
        val buttonText: String?
    ) : TileAttributes() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LearnAboutPicAttributes) return false

            if (direction != other.direction) return false
            if (buttonText != other.buttonText) return false

            return true
        }

        override fun hashCode(): Int {
            var result = direction.hashCode()
            // A null buttonText contributes 0 to the hash.
            result = 31 * result + (buttonText?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "LearnAboutPicAttributes(direction=$direction, buttonText=$buttonText)"
        }

    }

    /**
     * Not itself a TileAttributes. It is the link payload held by the nested Wrapper variant.
     */
    class WebLinkAttributes {

        @SerializedName("title")
        lateinit var title: String
            private set

        @SerializedName("url")
        lateinit var url: String
            private set

        @SerializedName("image_url")
        lateinit var imageUrl: String
            private set

        /**
         * Builds a new SpannedString from title on every read, with no caching, and throws if
         * title was never set.
         */
        val formattedTitle: SpannedString get() = title.toUnderlinedSpanned()

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is WebLinkAttributes) return false

            if (imageUrl != other.imageUrl) return false
            if (title != other.title) return false
            if (url != other.url) return false

            return true
        }

        override fun hashCode(): Int {
            var result = imageUrl.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + url.hashCode()
            return result
        }

        override fun toString(): String {
            return "WebLinkAttributes(imageUrl=$imageUrl, title=$title, url=$url)"
        }

        /**
         * This is the TileAttributes variant for web links, and it holds the link_details object.
         */
        class Wrapper protected constructor() : TileAttributes() {
            @SerializedName("link_details")
            lateinit var linkDetails: WebLinkAttributes
                private set

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Wrapper) return false

                if (linkDetails != other.linkDetails) return false

                return true
            }

            override fun hashCode(): Int {
                return linkDetails.hashCode()
            }

            override fun toString(): String {
                return "Wrapper(linkDetails=$linkDetails)"
            }

        }
    }

    class PurchaseCarWashAttributes protected constructor() : TileAttributes() {

        @SerializedName("sites")
        lateinit var sites: List<SiteIndex>
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PurchaseCarWashAttributes) return false

            // List equality is order-sensitive, so the same sites in a different order are not
            // equal.
            if (sites != other.sites) return false

            return true
        }

        override fun hashCode(): Int {
            return sites.hashCode()
        }

        override fun toString(): String {
            return "PurchaseCarWashAttributes(sites=$sites)"
        }
    }

    class CurrentOrderAttributes protected constructor() : TileAttributes() {

        @SerializedName("current_orders")
        lateinit var currentOrders: List<PelneRoResponse>
            private set

        /**
         * The JSON key coffee_card maps to keyTag, which stays null when the key is absent.
         */
        @SerializedName("coffee_card")
        var keyTag: KeyTag? = null
            private set

        /**
         * Despite its name, this returns image URLs, not names.
         */
        val orderItemNames: List<String>
            get() {
                // Only the first current order is used, and any later orders are ignored.
                val firstOrder = currentOrders.firstOrNull() ?: return emptyList()
                val firstOrderLines = firstOrder.pelneRoLines ?: return emptyList()
                // Lines with a null imageUrl are dropped. Example: image URLs [a.png, null, b.png]
                // give [a.png, b.png].
                return firstOrderLines.mapNotNull { it.imageUrl }
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CurrentOrderAttributes) return false

            if (currentOrders != other.currentOrders) return false
            if (keyTag != other.keyTag) return false

            return true
        }

        override fun hashCode(): Int {
            var result = currentOrders.hashCode()
            result = 31 * result + (keyTag?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "CurrentOrderAttributes(currentOrders=$currentOrders, keyTag=$keyTag)"
        }


    }

    /**
     * Same fields as OrderNowFullAttributes, but the is-check in equals keeps a Half and a Full
     * with equal values unequal.
     */
    class OrderNowHalfAttributes(
        val favouriteBeverageImageUrl: String? = null,

        @SerializedName("has_tyc")
        val hasTYC: Boolean? = null
    ) : TileAttributes() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OrderNowHalfAttributes) return false

            if (favouriteBeverageImageUrl != other.favouriteBeverageImageUrl) return false
            if (hasTYC != other.hasTYC) return false

            return true
        }

        override fun hashCode(): Int {
            // Null fields hash as 0, so an instance with both values null hashes to 0.
            var result = favouriteBeverageImageUrl?.hashCode() ?: 0
            result = 31 * result + (hasTYC?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "OrderNowHalfAttributes(favouriteBeverageImageUrl=$favouriteBeverageImageUrl, hasTYC=$hasTYC)"
        }

    }

    /**
     * Mirrors OrderNowHalfAttributes field for field. It is kept as a separate type so a when can
     * tell the two apart.
     */
    class OrderNowFullAttributes(
        val favouriteBeverageImageUrl: String? = null,

        @SerializedName("has_tyc")
        val hasTYC: Boolean? = null

    ) : TileAttributes() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OrderNowFullAttributes) return false

            if (favouriteBeverageImageUrl != other.favouriteBeverageImageUrl) return false
            if (hasTYC != other.hasTYC) return false

            return true
        }

        override fun hashCode(): Int {
            var result = favouriteBeverageImageUrl?.hashCode() ?: 0
            result = 31 * result + (hasTYC?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "OrderNowFullAttributes(favouriteBeverageImageUrl=$favouriteBeverageImageUrl, hasTYC=$hasTYC)"
        }

    }
}
