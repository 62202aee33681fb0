package com.bp.bpmenz.app.data

import com.google.gson.JsonParseException

/**
 * An exception indicating that Gson has allowed the parsing of incoming data into a Kotlin
 * Object which clearly states that a particular Field should not contain a null value.
 */
class UnexpectedNullInJsonParseException(className: String, memberName: String): JsonParseException("Value of non-nullable member [$className::$memberName] cannot be null")
