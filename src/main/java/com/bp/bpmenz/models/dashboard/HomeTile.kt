/*
 * Models home-screen tiles as a closed set of subtypes, so code that handles a tile can switch
 * over every kind exhaustively. Gson reads and writes only the base key and fallback title,
 * because attributes and width are transient and come from each subtype's constructor. Tiles that
 * carry state are data classes compared by their constructor values. Stateless tiles override
 * equality so that any two instances of one kind count as the same tile.
 */
package com.bp.bpmenz.models.dashboard

import com.google.gson.annotations.SerializedName

/**
 * Subtypes that override attributes or span return their own values through the overridden
 * getters, even where they do not pass them to this constructor. The base fields then keep their
 * defaults of null and HALF.
 */
sealed class HomeTile(
    @SerializedName(value = "key") open val type: String? = null,
    @SerializedName(value = "fallback_title") val fallbackTitle: String? = null,
    @Transient open val attributes: TileAttributes? = null,
    @Transient open val span: TileWidth = TileWidth.HALF,
) {

    /**
     * As a data class, equals and hashCode use only attributes, so two tiles that differ only in
     * the inherited type or fallbackTitle compare equal.
     */
    data class CurrentOrderTile(
        override val attributes: TileAttributes.CurrentOrderAttributes? = null
    ) : HomeTile(attributes = attributes)

    // Tiles without state are equal to every instance of their own type
    class OrderNowDisabledTile : HomeTile() {
        override fun equals(other: Any?): Boolean = other is OrderNowDisabledTile

        /**
         * The hash is fixed per class and derived from the simple class name, so it agrees with
         * equals: any two instances that are equal also hash the same.
         */
        override fun hashCode(): Int = OrderNowDisabledTile::class.java.simpleName.hashCode()
    }

    data class OrderNowHalfTile(
        override val attributes: TileAttributes.OrderNowHalfAttributes? = null
    ) : HomeTile(attributes = attributes)

    /**
     * Defaults span to FULL instead of the base HALF; because span is a constructor property, it
     * also takes part in equality.
     */
    data class OrderNowFullTile(
        override val attributes: TileAttributes.OrderNowFullAttributes? = null,
        override val span: TileWidth = TileWidth.FULL,
    ) : HomeTile(attributes = attributes, span = span)

    class PicDisabledTile : HomeTile() {
        override fun equals(other: Any?): Boolean = other is PicDisabledTile

        override fun hashCode(): Int = PicDisabledTile::class.java.simpleName.hashCode()
    }

    class AasfSetUpTile : HomeTile() {
        override fun equals(other: Any?): Boolean = other is AasfSetUpTile

        override fun hashCode(): Int = AasfSetUpTile::class.java.simpleName.hashCode()
    }

    class AasfBalanceTile : HomeTile() {
        override fun equals(other: Any?): Boolean = other is AasfBalanceTile

        override fun hashCode(): Int = AasfBalanceTile::class.java.simpleName.hashCode()
    }

    class PicSetUpHalfTile : HomeTile() {
        override fun equals(other: Any?): Boolean = other is PicSetUpHalfTile

        override fun hashCode(): Int = PicSetUpHalfTile::class.java.simpleName.hashCode()
    }

    /**
     * Has no attributes, so its only state is the width, which is FULL unless a caller passes
     * another value.
     */
    data class PicSetUpFullTile(
        override val span: TileWidth = TileWidth.FULL,
    ) : HomeTile(span = span)

    class PicInitHalfTile : HomeTile() {
        override fun equals(other: Any?): Boolean = other is PicInitHalfTile

        override fun hashCode(): Int = PicInitHalfTile::class.java.simpleName.hashCode()
    }

    data class PicInitFullTile(
        override val attributes: TileAttributes.PicInitFullAttributes? = null,
        override val span: TileWidth = TileWidth.FULL,
    ) : HomeTile(attributes = attributes, span = span)

    data class CountdownSummerPromoTile(
        override val attributes: TileAttributes.CountdownSummerPromoAttributes? = null
    ) : HomeTile()

    class CountdownSummerDefaultTile : HomeTile() {
        override fun equals(other: Any?): Boolean = other is CountdownSummerDefaultTile

        override fun hashCode(): Int = CountdownSummerDefaultTile::class.java.simpleName.hashCode()
    }

    class CountdownSummerEnrolledTile : HomeTile() {
        override fun equals(other: Any?): Boolean = other is CountdownSummerEnrolledTile

        override fun hashCode(): Int = CountdownSummerEnrolledTile::class.java.simpleName.hashCode()
    }

    class AddPaymentTile : HomeTile() {
        override fun equals(other: Any?): Boolean = other is AddPaymentTile

        override fun hashCode(): Int = AddPaymentTile::class.java.simpleName.hashCode()
    }

    data class PromoTile(
        override val attributes: TileAttributes.PromoAttributes? = null,
        override val type: String? = null,
    ) : HomeTile(type = type, attributes = attributes)

    data class IxriMexIncentiveTile(
        override val attributes: TileAttributes.PromoAttributes? = null,
        override val type: String? = null,
    ) : HomeTile(
        type = type,
        attributes = attributes,
    ) {
        /**
         * Copies both attributes and type into a PromoTile, so this tile can be handled like a
         * generic promo.
         */
        fun toPromoTile(): PromoTile {
            return PromoTile(
                attributes = attributes,
                type = type,
            )
        }
    }

    data class FreeFuelPromoTile(
        override val attributes: TileAttributes.PromoAttributes? = null,
    ) : HomeTile(attributes = attributes) {
        /**
         * type is not overridden here, so this reads the inherited base property. It holds null
         * unless deserialization stored a key in it, and that value is carried into the PromoTile.
         */
        fun toPromoTile(): PromoTile {
            return PromoTile(
                attributes = attributes,
                type = type,
            )
        }
    }

    class UpdateAppTile : HomeTile() {
        override fun equals(other: Any?): Boolean = other is UpdateAppTile

        override fun hashCode(): Int = UpdateAppTile::class.java.simpleName.hashCode()
    }

    class LoveTheWashTile : HomeTile() {
        override fun equals(other: Any?): Boolean = other is LoveTheWashTile

        override fun hashCode(): Int = LoveTheWashTile::class.java.simpleName.hashCode()
    }

    class ThumbsUpTile : HomeTile() {
        override fun equals(other: Any?): Boolean = other is ThumbsUpTile

        override fun hashCode(): Int = ThumbsUpTile::class.java.simpleName.hashCode()
    }

    class FindBPTile : HomeTile() {
        override fun equals(other: Any?): Boolean = other is FindBPTile

        override fun hashCode(): Int = FindBPTile::class.java.simpleName.hashCode()
    }

    data class DirectionsToBPTile(
        override val attributes: TileAttributes.DirectionsToBPAttributes? = null,
    ) : HomeTile(attributes = attributes)

    data class QuavoRoTile(
        override val attributes: TileAttributes.QuavoRoAttributes? = null,
    ) : HomeTile(attributes = attributes)

    data class PurchaseCarWashTile(
        override val attributes: TileAttributes.PurchaseCarWashAttributes? = null,
    ) : HomeTile(attributes = attributes)

    /**
     * Reports FULL through its own span getter even though the base constructor receives the
     * default, so callers reading span see FULL.
     */
    data class NoLocationTile(
        override val attributes: TileAttributes.NoLocationAttributes? = null,
        override val span: TileWidth = TileWidth.FULL,
    ) : HomeTile(attributes = attributes)

    /**
     * Defaults showButton to true; since it is the only state, two tiles are equal exactly when
     * this flag matches.
     */
    data class LearnAboutCarWashTile(
        val showButton: Boolean = true
    ) : HomeTile()

    class CoffeeOfflineTile : HomeTile() {
        override fun equals(other: Any?): Boolean = other is CoffeeOfflineTile

        override fun hashCode(): Int = CoffeeOfflineTile::class.java.simpleName.hashCode()
    }

    /**
     * attributes is a var, so this tile can change after construction. Changing it also changes
     * the results of equals and hashCode, which affects lookups if the tile is held in a hashed
     * collection.
     */
    data class LearnAboutPicTile(
        override var attributes: TileAttributes.LearnAboutPicAttributes? = null
    ) : HomeTile(attributes = attributes)

    /**
     * Holds the Wrapper nested in WebLinkAttributes rather than the attributes type itself.
     */
    data class WebLinkTile(
        override val attributes: TileAttributes.WebLinkAttributes.Wrapper? = null
    ) : HomeTile(attributes = attributes)

}
