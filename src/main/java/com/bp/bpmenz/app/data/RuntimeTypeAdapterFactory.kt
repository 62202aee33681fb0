/*
 * Maps a polymorphic base type to and from JSON by a label field. Registration fills two maps kept
 * in step, label to subtype and subtype to label, plus optional fallbacks for unknown or missing
 * labels. When Gson asks for the base type, create turns each registered subtype into a delegate
 * adapter. It returns an adapter that reads a whole JSON tree, picks a delegate by the label (or
 * by its absence) and writes by the value's exact runtime class. Register everything before the
 * Gson instance first builds an adapter for the base type, because create copies the registrations
 * into its delegate maps when it runs.
 */
package com.bp.bpmenz.app.data

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.internal.Streams
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Reads and writes a polymorphic base type by a label field in the JSON (as gson-extras'
 * RuntimeTypeAdapterFactory), plus a default subtype or singleton for unknown labels and a subtype
 * for JSON without the label field.
 */
class RuntimeTypeAdapterFactory<T> private constructor(
    private val baseType: Class<*>,
    private val typeFieldName: String,
    private val maintainType: Boolean
) : TypeAdapterFactory {

    /**
     * Registration order is kept; registerSubtype keeps this map and the reverse map below a
     * one-to-one pair.
     */
    private val labelToSubtype = LinkedHashMap<String, Class<*>>()
    private val subtypeToLabel = LinkedHashMap<Class<*>, String>()
    private var defaultSubtype: Class<*>? = null
    private var defaultSingleton: Any? = null
    private var unlabeledSubtype: Class<*>? = null

    fun registerSubtype(type: Class<out T>, label: String): RuntimeTypeAdapterFactory<T> {
        // Throws IllegalArgumentException when either the class or the label is already
        // registered, so each label names exactly one class and back.
        require(!subtypeToLabel.containsKey(type) && !labelToSubtype.containsKey(label)) {
            "types and labels must be unique"
        }
        labelToSubtype[label] = type
        subtypeToLabel[type] = label
        return this
    }

    /**
     * The label defaults to the class's simple name; for example, a nested class Card is labelled
     * Card.
     */
    fun registerSubtype(type: Class<out T>): RuntimeTypeAdapterFactory<T> = registerSubtype(type, type.simpleName)

    /** Unknown labels are read as this subtype. */
    fun registerDefaultSubtype(type: Class<out T>): RuntimeTypeAdapterFactory<T> {
        defaultSubtype = type
        return this
    }

    /** Unknown labels are read as the one instance of this object class. */
    fun registerDefaultSingleton(type: Class<out T>): RuntimeTypeAdapterFactory<T> {
        // Reads the static INSTANCE field that a Kotlin object class exposes, once, at
        // registration; a class without that field makes getField throw NoSuchFieldException.
        defaultSingleton = type.getField("INSTANCE").get(null)
        return this
    }

    /** JSON without the label field is read as this subtype. */
    fun registerUnlabeledSubtype(type: Class<out T>): RuntimeTypeAdapterFactory<T> {
        unlabeledSubtype = type
        return this
    }

    override fun <R : Any?> create(gson: Gson, type: TypeToken<R>): TypeAdapter<R>? {
        // Only the exact base type is handled; a request for a subtype itself returns null, so
        // Gson falls through to that subtype's ordinary adapter.
        if (type.rawType != baseType) return null

        val labelToDelegate = LinkedHashMap<String, TypeAdapter<*>>()
        val subtypeToDelegate = LinkedHashMap<Class<*>, TypeAdapter<*>>()
        for ((label, subtype) in labelToSubtype) {
            // getDelegateAdapter skips this factory, so each subtype is read and written with its
            // own adapter instead of recursing back into this one.
            val delegate = gson.getDelegateAdapter(this, TypeToken.get(subtype))
            labelToDelegate[label] = delegate
            subtypeToDelegate[subtype] = delegate
        }
        // The default and unlabeled subtypes get readers only; they have no entry in
        // subtypeToDelegate, so values of those classes can be written only if they were also
        // registered with a label.
        val defaultDelegate = defaultSubtype?.let { gson.getDelegateAdapter(this, TypeToken.get(it)) }
        val unlabeledDelegate = unlabeledSubtype?.let { gson.getDelegateAdapter(this, TypeToken.get(it)) }

        return object : TypeAdapter<R>() {
            @Suppress("UNCHECKED_CAST")
            override fun read(reader: JsonReader): R? {
                // The whole value is parsed into a tree first, because the label must be known
                // before a delegate can be chosen; a value that is not a JSON object fails at
                // asJsonObject.
                val jsonElement = Streams.parse(reader)
                val labelJsonElement = if (maintainType) {
                    jsonElement.asJsonObject.get(typeFieldName)
                } else {
                    // Without maintainType the label field is removed from the tree, so the
                    // subtype's adapter never sees it as a field.
                    jsonElement.asJsonObject.remove(typeFieldName)
                }
                if (labelJsonElement == null) {
                    // A missing label uses the unlabeled subtype when one was registered;
                    // otherwise reading fails.
                    unlabeledDelegate?.let { return it.fromJsonTree(jsonElement) as R }
                    throw JsonParseException(
                        "cannot deserialize $baseType because it does not define a field named $typeFieldName"
                    )
                }
                val label = labelJsonElement.asString
                // Lookup order: registered label, then the default subtype, then the default
                // singleton (returned as is, with the JSON fields ignored), else an error. For
                // example, with only card registered plus a default subtype, the label voucher is
                // read as the default subtype.
                val delegate = labelToDelegate[label]
                    ?: defaultDelegate
                    ?: defaultSingleton?.let { return it as R }
                    ?: throw JsonParseException(
                        "cannot deserialize $baseType subtype named $label; did you forget to register a subtype?"
                    )
                return delegate.fromJsonTree(jsonElement) as R
            }

            @Suppress("UNCHECKED_CAST")
            override fun write(out: JsonWriter, value: R?) {
                // The nullSafe wrapper added below writes null before calling in, so this branch
                // matters only when the inner adapter is used directly.
                if (value == null) {
                    out.nullValue()
                    return
                }
                // Lookup is by exact runtime class, so an unregistered subclass of a registered
                // subtype is refused as well.
                val srcType = (value as Any).javaClass
                val label = subtypeToLabel[srcType]
                val delegate = subtypeToDelegate[srcType] as TypeAdapter<R>?
                    ?: throw JsonParseException(
                        "cannot serialize ${srcType.name}; did you forget to register a subtype?"
                    )
                val jsonObject = delegate.toJsonTree(value).asJsonObject
                if (maintainType) {
                    // With maintainType the delegate's output is written unchanged, so the label
                    // comes from whatever field of that name the object itself serialises.
                    Streams.write(jsonObject, out)
                    return
                }
                val clone = com.google.gson.JsonObject()
                // A field of the same name from the delegate would clash with the label, so
                // serialising is refused instead of overwriting it.
                if (jsonObject.has(typeFieldName)) {
                    throw JsonParseException(
                        "cannot serialize ${srcType.name} because it already defines a field named $typeFieldName"
                    )
                }
                // The label is added first so it leads the written object: for example type: card,
                // then the delegate's fields in their own order.
                clone.add(typeFieldName, JsonPrimitive(label))
                for ((key, element) in jsonObject.entrySet()) {
                    clone.add(key, element)
                }
                Streams.write(clone, out)
            }
        }.nullSafe()
    }

    companion object {
        @JvmStatic
        fun <T> of(baseType: Class<T>, typeFieldName: String, maintainType: Boolean): RuntimeTypeAdapterFactory<T> =
            RuntimeTypeAdapterFactory(baseType, typeFieldName, maintainType)

        /**
         * Uses maintainType false, so the label is stripped on read and added on write.
         */
        @JvmStatic
        fun <T> of(baseType: Class<T>, typeFieldName: String): RuntimeTypeAdapterFactory<T> =
            RuntimeTypeAdapterFactory(baseType, typeFieldName, false)

        /**
         * Uses the field name type with maintainType false.
         */
        @JvmStatic
        fun <T> of(baseType: Class<T>): RuntimeTypeAdapterFactory<T> =
            RuntimeTypeAdapterFactory(baseType, "type", false)
    }
}
