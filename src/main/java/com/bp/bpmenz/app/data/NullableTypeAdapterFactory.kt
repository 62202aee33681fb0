package com.bp.bpmenz.app.data

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import kotlin.jvm.internal.Reflection
import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.isAccessible
import kotlin.reflect.jvm.jvmName
import logging.Logger

/**
 * Gson TypeAdapterFactory implementation which inspects and compares Kotlin type nullability
 * meta-data returned from Reflection for the type being parsed with the values that Gson
 * returns. Where a mismatch or unexpected null value is detected an Exception is thrown.
 * Only classes annotated with kotlin.Metadata are checked.
 */
class NullableTypeAdapterFactory :
    TypeAdapterFactory {
    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val adapter = gson.getDelegateAdapter(this, type)
        // Only Kotlin classes carry nullability metadata, so other types get no adapter and Gson
        // falls through to its next factory.
        return if (type.rawType.declaredAnnotations.any {
            it.annotationClass.qualifiedName == "kotlin.Metadata"
        }) {
            object: TypeAdapter<T>() {

                override fun write(out: JsonWriter, src: T) {
                    adapter.write(out, src)
                }

                override fun read(input: JsonReader): T? {
                    // A JSON null yields null here and skips the checks; only properties of a
                    // parsed object are inspected.
                    return adapter.read(input)?.also { instance ->
                        val kclass = Reflection.createKotlinClass(type.rawType)
                        kclass.memberProperties.forEach { property ->
                            val wasAccessible = property.isAccessible
                            // Made accessible so private properties can be read; the finally
                            // restores the previous flag even when the throw below fires.
                            property.isAccessible = true
                            try {
                                if (!property.returnType.isMarkedNullable && property.get(instance) == null) {
                                    val className = kclass.qualifiedName ?: kclass.jvmName

                                    // Log the offending member before failing the parse.
                                    Logger.log("UnexpectedNullInJsonParseException" + ", " + className  + " " + ", " + property.name)

                                    // The first offending property aborts the parse; later
                                    // properties are not checked.
                                    throw UnexpectedNullInJsonParseException(kclass.qualifiedName ?: kclass.jvmName, property.name)
                                }
                            } finally {
                                property.isAccessible = wasAccessible
                            }
                        }
                    }
                }

            }
        } else null
    }
}
