/*
 * Models the tiles of a rewards screen as a closed set of types, so callers can switch over every
 * tile kind with an exhaustive when. The Loyalty branch holds JSON-mapped states for several
 * loyalty programs, and its @SerializedName keys tell Gson which JSON field fills which property.
 * Many state classes keep their values in vars with private setters and hand-written equals,
 * hashCode and toString, while others are data classes. In both cases equality covers only the
 * class's own fields, not the inherited id or state. The WBC Attributes classes instead hold
 * immutable Parcelable values built with @Parcelize.
 */
package com.bp.bpmenz.models.rewards

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import app.ui.MarkdownBindings
import com.bp.bpmenz.models.PromotionMembership
import com.bp.bpmenz.models.aasmartfuel.SyvalioCard
import com.bp.bpmenz.models.aasmartfuel.ThirstyRate
import com.bp.bpmenz.models.alnolio.KeyTagV4
import kotlinx.parcelize.Parcelize

sealed class RewardsTile {
  data class AasfTile(
      val value: SyvalioCard?,
      val hasCard: Boolean,
      val promo: PromotionMembership?,
      val thirstyRate: ThirstyRate?
  ) :
      RewardsTile()

  /**
   * Equality uses the CharSequence's own equals, so a String and a styled text with the same
   * characters may not compare equal.
   */
  data class TitleTile(val value: CharSequence?) : RewardsTile()

  data class MessageTile(val title: CharSequence, val value: CharSequence) : RewardsTile()

  /**
   * The field: target puts SerializedName on the backing field, which is what Gson reads. Both
   * constructor arguments default to null, which is why every subclass can call Loyalty() with no
   * arguments. The id initializer calls hashCode() while the Loyalty part is being built, and that
   * call dispatches to the subclass override.
   */
  sealed class Loyalty(id: String? = null, @field:SerializedName("state") private val state: String? = null) : RewardsTile() {
    // Falls back to the hash code when no id is given
    @SerializedName("id") var id = id ?: hashCode().toString() ; private set

    /**
     * Has no fields, so when built through its constructor its id always comes from the constant
     * hash below: every HiddenTile gets the same id string.
     */
    class HiddenTile : Loyalty() {
      /**
       * Any two HiddenTile instances are equal, which matches the constant hashCode below.
       */
      override fun equals(other: Any?) = other is HiddenTile

      override fun hashCode() = HiddenTile::class.java.simpleName.hashCode()
    }

    sealed class AASF : Loyalty() {
      /**
       * Kotlin data classes need at least one primary-constructor property, so the Offline states
       * carry a nullable dummy that defaults to null; two Offline() instances are therefore equal.
       */
      data class Offline(
          @SerializedName("dummy")
          val dummy: String? = null
      ) : AASF()

      data class Operating(
          @SerializedName("cpl_balance")
          val cplBalance: Int,
          @SerializedName("expiry_msg")
          val cplExpiry: String?,
          @SerializedName("deals")
          val deals: List<AASFDeal>,
          @SerializedName("enabled")
          val enabled: Boolean
      ) : AASF()

      data class Empty(
          @SerializedName("dummy")
          val dummy: String? = null,
          @SerializedName("rewards_hint")
          val rewardsHint: RewardsHint?
      ) : AASF()
    }

    sealed class WBC(@Transient private val keyTag: KeyTagV4?) : Loyalty() {
      class Empty : WBC(null) {
        /**
         * With a private setter and a null default, primaryText can change only from inside the
         * class or by reflection, as Gson does when it finds the "primary_text" key.
         */
        @SerializedName("primary_text")
        var primaryText: String? = null
          private set

        @SerializedName("total_stamp_count")
        var threshold = 0
          private set

        /**
         * Has no SerializedName, so Gson maps it under its field name keyTag.
         */
        var keyTag: KeyTagV4? = null
          private set

        /**
         * Compares only the three own properties; the inherited id and state take no part, so two
         * Empty tiles with different ids are still equal.
         */
        override fun equals(other: Any?): Boolean {
          if (this === other) return true
          if (other !is Empty) return false

          if (primaryText != other.primaryText) return false
          if (threshold != other.threshold) return false
          if (keyTag != other.keyTag) return false

          return true
        }

        /**
         * Uses the usual 31-multiplier fold, with null contributing 0. For example, primaryText
         * null, threshold 5 and keyTag null give 0, then 31*0+5=5, then 31*5+0=155.
         */
        override fun hashCode(): Int {
          var result = primaryText?.hashCode() ?: 0
          result = 31 * result + threshold
          result = 31 * result + (keyTag?.hashCode() ?: 0)
          return result
        }

        override fun toString(): String {
          return "Empty(primaryText=$primaryText, threshold=$threshold, keyTag=$keyTag)"
        }
      }

      data class Offline(
          @SerializedName("dummy") val dummy: String? = null) : WBC(null)

      /**
       * Same shape as Empty without the stamp total; equals and hashCode follow primaryText, then
       * keyTag.
       */
      class Discount : WBC(null) {
        @SerializedName("primary_text")
        var primaryText: String? = null
          private set
        var keyTag: KeyTagV4? = null
          private set

        override fun equals(other: Any?): Boolean {
          if (this === other) return true
          if (other !is Discount) return false

          if (primaryText != other.primaryText) return false
          if (keyTag != other.keyTag) return false

          return true
        }

        override fun hashCode(): Int {
          var result = primaryText?.hashCode() ?: 0
          result = 31 * result + (keyTag?.hashCode() ?: 0)
          return result
        }

        override fun toString(): String {
          return "Discount(primaryText=$primaryText, keyTag=$keyTag)"
        }
      }

      /**
       * Maps filled_stamp_count to currentCount and total_stamp_count to threshold, so a card with
       * 3 of 10 stamps reads currentCount 3 and threshold 10.
       */
      class Accumulating : WBC(null) {
        @SerializedName("filled_stamp_count")
        var currentCount = 0
          private set

        @SerializedName("total_stamp_count")
        var threshold = 0
          private set

        @SerializedName("primary_text")
        var primaryText: String? = null
          private set

        var keyTag: KeyTagV4? = null
          private set

        override fun equals(other: Any?): Boolean {
          if (this === other) return true
          if (other !is Accumulating) return false

          if (threshold != other.threshold) return false
          if (currentCount != other.currentCount) return false
          if (primaryText != other.primaryText) return false
          if (keyTag != other.keyTag) return false

          return true
        }

        /**
         * Starts from threshold rather than primaryText. For threshold 10, currentCount 3 and both
         * references null, it yields 10, then 313, then 9703, then 300793.
         */
        override fun hashCode(): Int {
          var result = threshold
          result = 31 * result + currentCount
          result = 31 * result + (primaryText?.hashCode() ?: 0)
          result = 31 * result + (keyTag?.hashCode() ?: 0)
          return result
        }

        override fun toString(): String {
          return "Accumulating(threshold=$threshold, currentCount=$currentCount, primaryText=$primaryText, keyTag=$keyTag)"
        }
      }

      /**
       * Adds secondary_text and expiry_msg to the WBC text fields; equality covers all four
       * properties, including keyTag.
       */
      class Free : WBC(null) {
        @SerializedName("primary_text")
        var primaryText: String? = null
          private set

        @SerializedName("secondary_text")
        var secondaryText: String? = null
          private set

        @SerializedName("expiry_msg")
        var expiryText: String? = null
          private set

        var keyTag: KeyTagV4? = null
          private set

        override fun equals(other: Any?): Boolean {
          if (this === other) return true
          if (other !is Free) return false

          if (primaryText != other.primaryText) return false
          if (secondaryText != other.secondaryText) return false
          if (expiryText != other.expiryText) return false
          if (keyTag != other.keyTag) return false

          return true
        }

        override fun hashCode(): Int {
          var result = primaryText?.hashCode() ?: 0
          result = 31 * result + (secondaryText?.hashCode() ?: 0)
          result = 31 * result + (expiryText?.hashCode() ?: 0)
          result = 31 * result + (keyTag?.hashCode() ?: 0)
          return result
        }

        override fun toString(): String {
          return "Free(primaryText=$primaryText, secondaryText=$secondaryText, expiryText=$expiryText, keyTag=$keyTag)"
        }
      }

      abstract class Attributes(@Transient open val primaryText: String? = null, @Transient open val maskedBarcode: MaskedBarcode) : Parcelable, CardAttributes {
        @Parcelize
        data class Empty(@SerializedName("primary_text") override val primaryText: String?,
                         @SerializedName("total_stamp_count") val threshold: Int,
                         @SerializedName("masked_barcode") override val maskedBarcode: MaskedBarcode) : Attributes(primaryText, maskedBarcode)

        /**
         * Passes null to the base as primaryText and does not override it, so reading primaryText
         * on this state returns null.
         */
        @Parcelize
        data class Offline(
            @SerializedName("masked_barcode") override val maskedBarcode: MaskedBarcode
        ) : Attributes(null, maskedBarcode)

        @Parcelize
        data class Discount(@SerializedName("primary_text") override val primaryText: String?,
                            @SerializedName("masked_barcode") override val maskedBarcode: MaskedBarcode) : Attributes(primaryText, maskedBarcode)

        /**
         * threshold and currentCount are private, so outside code cannot read them. They still
         * take part in equals, hashCode, copy and parceling.
         */
        @Parcelize
        data class Accumulating(@SerializedName("total_stamp_count") private val threshold: Int,
                                @SerializedName("filled_stamp_count") private val currentCount: Int,
                                @SerializedName("primary_text") override val primaryText: String?,
                                @SerializedName("masked_barcode") override val maskedBarcode: MaskedBarcode) : Attributes(primaryText, maskedBarcode)

        @Parcelize
        data class Free(@SerializedName("primary_text") override val primaryText: String?,
                        @SerializedName("secondary_text") val secondaryText: String?,
                        @SerializedName("expiry_msg") val expiryText: String?,
                        @SerializedName("masked_barcode") override val maskedBarcode: MaskedBarcode) : Attributes(primaryText, maskedBarcode)
      }
    }

    /**
     * The car wash states follow the WBC ones but carry no keyTag.
     */
    sealed class CarWash : Loyalty() {
      data class Offline(@SerializedName("dummy") val dummy: String? = null) : CarWash()

      /**
       * Uses the same JSON keys as WBC.Empty but has no keyTag; equals and hashCode check
       * threshold first, then primaryText.
       */
      class Empty : CarWash() {
        @SerializedName("primary_text")
        var primaryText: String? = null
          private set

        @SerializedName("total_stamp_count")
        var threshold = 0
          private set

        override fun equals(other: Any?): Boolean {
          if (this === other) return true
          if (other !is Empty) return false

          if (threshold != other.threshold) return false
          if (primaryText != other.primaryText) return false

          return true
        }

        override fun hashCode(): Int {
          var result = threshold
          result = 31 * result + (primaryText?.hashCode() ?: 0)
          return result
        }

        override fun toString(): String {
          return "Empty(threshold=$threshold, primaryText=$primaryText)"
        }
      }

      /**
       * Unlike the other Discount states, this one is a data class whose properties default to
       * null, so Discount() with no arguments is valid.
       */
      data class Discount(
          @SerializedName("primary_text") val primaryText: String? = null,
          @SerializedName("secondary_text") val secondaryText: String? = null,
      ) : CarWash()

      /**
       * Maps only the stamp counts, so two car wash cards with the same counts are equal whatever
       * text their JSON holds.
       */
      class Accumulating : CarWash() {
        @SerializedName("filled_stamp_count")
        var currentCount = 0
          private set

        @SerializedName("total_stamp_count")
        var threshold = 0
          private set

        override fun equals(other: Any?): Boolean {
          if (this === other) return true
          if (other !is Accumulating) return false

          if (threshold != other.threshold) return false
          if (currentCount != other.currentCount) return false

          return true
        }

        override fun hashCode(): Int {
          var result = threshold
          result = 31 * result + currentCount
          return result
        }

        override fun toString(): String {
          return "Accumulating(threshold=$threshold, currentCount=$currentCount)"
        }
      }

      class Free : CarWash() {
        @SerializedName("primary_text")
        var primaryText: String? = null
          private set

        @SerializedName("secondary_text")
        var secondaryText: String? = null
          private set

        /**
         * Stays 0 when free_count is absent and Gson builds the object through its no-argument
         * constructor.
         */
        @SerializedName("free_count")
        var freeCount = 0
          private set

        @SerializedName("expiry_msg")
        var expiryText: String? = null
          private set

        override fun equals(other: Any?): Boolean {
          if (this === other) return true
          if (other !is Free) return false

          if (primaryText != other.primaryText) return false
          if (secondaryText != other.secondaryText) return false
          if (freeCount != other.freeCount) return false
          if (expiryText != other.expiryText) return false

          return true
        }

        override fun hashCode(): Int {
          var result = primaryText?.hashCode() ?: 0
          result = 31 * result + (secondaryText?.hashCode() ?: 0)
          result = 31 * result + freeCount
          result = 31 * result + (expiryText?.hashCode() ?: 0)
          return result
        }

        override fun toString(): String {
          return "Free(primaryText=$primaryText, secondaryText=$secondaryText, freeCount=$freeCount, expiryText=$expiryText)"
        }
      }

    }

    sealed class EDR : Loyalty() {
      /**
       * The cplHintText getter runs on every read. Its !! means that a hint message with no
       * extractable link throws NullPointerException when the property is read, not when the tile
       * is built.
       */
      data class Operating(
          @SerializedName("cpl_discount")
          val cplDiscount: Int,
          @SerializedName("primary_text")
          val cplPrimaryText: String,
          @SerializedName("balances")
          val balances: EdrBalance,
          @SerializedName("cpl_hint")
          val cplHint: RewardsHint,

          @SerializedName("terms_and_conditions")
          val termsAndConditions: String?,
      ) : EDR() {
        // Link target taken from the hint's text
        val cplHintText: String get() = MarkdownBindings.extractLinkUrl(cplHint.message)!!
      }

      /**
       * Shares primary_text, cpl_hint and terms_and_conditions with Operating, but has no discount
       * or balances.
       */
      data class Empty(
          @SerializedName("primary_text")
          val cplPrimaryText: String,
          @SerializedName("cpl_hint")
          val cplHint: RewardsHint,
          @SerializedName("terms_and_conditions")
          val termsAndConditions: String?
      ) : EDR()

      data class Offline(@SerializedName("dummy") val dummy: String? = null) : EDR()
    }

    @Parcelize
    data class AASFDeal(
        @SerializedName("header")
        val header: String?,
        @SerializedName("cpl")
        val cpl: Int,
        @SerializedName("type")
        val type: String?
    ) : Parcelable
  }

  /**
   * Data class over two nullable values, so equality and hashCode follow value, then
   * uberPromotion, with no JSON keys involved.
   */
  data class KeyTagTile(
      val value: QrDetailInfo?,
      val uberPromotion: UberPromotion?
  ) : RewardsTile()

  /**
   * Both properties start null and have private setters with no constructor parameters, so outside
   * this class they can change only through reflection. Equals and hashCode compare value, then
   * uberPromotion.
   */
  class InterimKeyTagTile : RewardsTile() {
    var value: CoffeeCardV3? = null
      private set
    var uberPromotion: UberPromotion? = null
      private set

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is InterimKeyTagTile) return false

      if (value != other.value) return false
      if (uberPromotion != other.uberPromotion) return false

      return true
    }

    override fun hashCode(): Int {
      var result = value?.hashCode() ?: 0
      result = 31 * result + (uberPromotion?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return "InterimKeyTagTile(value=$value, uberPromotion=$uberPromotion)"
    }
  }
}
