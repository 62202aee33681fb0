/*
 * Base type for a pick in one customisation category. Each subclass fixes the type of value and
 * how the pick becomes a Customisation.
 */
package com.bp.bpmenz.models.alnolio.ordering

import android.os.Parcelable

sealed class SelectedCustomisation : Parcelable {
    abstract val category: BeverageCustomisationCategory?;
    abstract val value: Any?;

    /**
     * Objects are equal only when they share the runtime class, the category and the value.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (other !is SelectedCustomisation) {
            return false;
        }
        if (other.javaClass != this.javaClass) {
            return false;
        }
        if (other.category != this.category) {
            return false;
        }
        if (other.value == this.value) {
            return true;
        }
        return false;
    }

    /**
     * A null category or value hashes to 0, which makes the product 0.
     */
    override fun hashCode(): Int {
        return category.hashCode() * value.hashCode()
    }

    abstract fun toCustomisation() : Customisation;

}
