/*
 * A Gson-mapped category with a key and a name. The setters are protected, so outside code can
 * read the fields but cannot reassign them. Equality and hashing use both fields, so two
 * categories match only when both the key and the name are equal.
 */
package com.bp.bpmenz.models

import com.google.gson.annotations.SerializedName

class FeedbackCategory(
        key: String,
        name: String
) {

    @SerializedName("key")
    var key: String = key
        protected set

    @SerializedName("name")
    var name: String = name
        protected set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeedbackCategory) return false

        if (key != other.key) return false
        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    override fun toString(): String {
        return "FeedbackCategory(key=$key, name=$name)"
    }
}
