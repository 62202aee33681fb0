/*
 * Holds a site's drink menu as parsed by Gson: beverages, variants, customisation categories and
 * sections, plus optional product categories and allergen info. Callers look up a beverage, or a
 * variant's name, by id through linear scans of these lists. writeToParcel and
 * Creator.createFromParcel must keep the same order, with each list written as a count followed by
 * its elements and each nullable part preceded by a 0/1 presence int.
 */
package com.bp.bpmenz.models.alnolio.ordering

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

/**
 * Plain class whose hand-written equals, hashCode and toString cover the six constructor fields;
 * the private customisationList is left out of all three and out of the parcel.
 */
class WbcSiteMenu(
    @SerializedName("beverages")
    val beverages: ArrayList<Beverage>,
    @SerializedName("beverage_customisation_categories")
    val customisationCategories: ArrayList<BeverageCustomisationCategory>,
    @SerializedName("beverage_variants")
    val variants: ArrayList<BeverageVariant>,
    @SerializedName("beverage_customisation_category_sections")
    val sections: List<BeverageCustomisationCategorySection>,
    @SerializedName("available_product_categories")
    private val categories: ArrayList<ProductCategories>?,
    @SerializedName("allergen_info")
    val allergenInfo: AllergenInfo?
) : Parcelable {

    private var customisationList: List<BeverageCustomisation>? = null

    /**
     * Returns the first beverage with the given id, or null if there is none.
     * */
    fun findBeverageById(beverageId: String): Beverage? {
        for (beverage in beverages) {
            if (beverage.id == beverageId) {
                return beverage
            }
        }
        return null
    }

    /**
     * Returns the name of the first variant whose id matches, or null when no variant matches.
     */
    fun findVariantNameById(variantId: String): String? {
        return variants.firstOrNull { it.id == variantId }?.name
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WbcSiteMenu) return false

        // Lists compare element by element in order, so the same items in a different order make
        // two menus unequal.
        if (beverages != other.beverages) return false
        if (customisationCategories != other.customisationCategories) return false
        if (variants != other.variants) return false
        if (sections != other.sections) return false
        if (categories != other.categories) return false
        if (allergenInfo != other.allergenInfo) return false

        return true
    }

    /**
     * Uses the same fields as equals so that equal menus hash alike, and a null categories or
     * allergenInfo contributes 0.
     */
    override fun hashCode(): Int {
        var result = beverages.hashCode()
        result = 31 * result + customisationCategories.hashCode()
        result = 31 * result + variants.hashCode()
        result = 31 * result + sections.hashCode()
        result = 31 * result + (categories?.hashCode() ?: 0)
        result = 31 * result + (allergenInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "WbcSiteMenu(beverages=$beverages, customisationCategories=$customisationCategories, variants=$variants, sections=$sections, categories=$categories, allergenInfo=$allergenInfo)"
    }


    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes each list as its size followed by each element's own payload, in the order that
     * createFromParcel reads them back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(beverages.size)
        beverages.forEach { beverage ->
            beverage.writeToParcel(parcel, flags)
        }
        parcel.writeInt(customisationCategories.size)
        customisationCategories.forEach { category ->
            category.writeToParcel(parcel, flags)
        }
        parcel.writeInt(variants.size)
        variants.forEach { variant ->
            variant.writeToParcel(parcel, flags)
        }
        parcel.writeInt(sections.size)
        sections.forEach { section ->
            section.writeToParcel(parcel, flags)
        }
        // The presence int keeps null and empty apart: null writes 0, an empty list writes 1 then
        // 0, and [a, b] writes 1, 2, a, b.
        if (categories == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(categories.size)
            categories.forEach { category ->
                category.writeToParcel(parcel, flags)
            }
        }
        // Writes 0 for a missing AllergenInfo, or 1 followed by its payload.
        if (allergenInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            allergenInfo.writeToParcel(parcel, flags)
        }
    }

    class Creator : Parcelable.Creator<WbcSiteMenu> {
        /**
         * Rebuilds the menu in write order, and each list comes back as an ArrayList presized to
         * the count read just before it.
         */
        override fun createFromParcel(parcel: Parcel): WbcSiteMenu {
            return WbcSiteMenu(
                beverages = parcel.readInt().let { count ->
                    ArrayList<Beverage>(count).apply {
                        repeat(count) {
                            // Each Beverage reads its own payload from the current parcel
                            // position, so the next list's count is read only after all of them.
                            add(Beverage.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                customisationCategories = parcel.readInt().let { count ->
                    ArrayList<BeverageCustomisationCategory>(count)
                        .apply {
                            repeat(count) {
                                add(BeverageCustomisationCategory.CREATOR.createFromParcel(parcel))
                            }
                        }
                },
                variants = parcel.readInt().let { count ->
                    ArrayList<BeverageVariant>(count).apply {
                        repeat(count) {
                            add(BeverageVariant.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                sections = parcel.readInt().let { count ->
                    ArrayList<BeverageCustomisationCategorySection>(count).apply {
                        repeat(count) {
                            add(BeverageCustomisationCategorySection.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                categories = if (parcel.readInt() == 0)
                    null
                else parcel.readInt().let { count ->
                    ArrayList<ProductCategories>(count).apply {
                        // This runs only after the presence int was 1 and the count was read,
                        // which mirrors the write side.
                        repeat(count) {
                            add(ProductCategories.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                allergenInfo = if (parcel.readInt() == 0)
                    null
                else AllergenInfo.CREATOR.createFromParcel(parcel)
            )
        }

        /**
         * Returns an array of nulls that the framework fills.
         */
        override fun newArray(size: Int): Array<WbcSiteMenu?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WbcSiteMenu> = Creator()
    }
}
