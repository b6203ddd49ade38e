// Stand-in for DataFixerUpper's codecs, over JSON only (Gson's JsonElement in place of DynamicOps).
package com.mojang.serialization

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive

class DataResult<R> private constructor(private val value: R?, private val message: String?) {
    fun result(): java.util.Optional<R & Any> = java.util.Optional.ofNullable(value)
    fun error(): java.util.Optional<String> = java.util.Optional.ofNullable(message)
    fun getOrThrow(): R = if (message == null) value as R else throw IllegalStateException(message)
    fun <T> flatMap(next: (R) -> DataResult<T>): DataResult<T> = if (message == null) next(value as R) else error { message }

    companion object {
        @JvmStatic
        fun <R> success(value: R) = DataResult(value, null)

        @JvmStatic
        fun <R> error(message: () -> String) = DataResult<R>(null, message())
    }
}

interface Codec<A> {
    fun parse(json: JsonElement): DataResult<A>
    fun encodeStart(value: A): DataResult<JsonElement>

    companion object {
        @JvmField
        val STRING: Codec<String> = primitive({ it.asString }, ::JsonPrimitive)

        @JvmField
        val BOOL: Codec<Boolean> = primitive({ it.asBoolean }, ::JsonPrimitive)

        private fun <A> primitive(read: (JsonPrimitive) -> A, write: (A) -> JsonElement) = object : Codec<A> {
            override fun parse(json: JsonElement): DataResult<A> =
                if (json.isJsonPrimitive) DataResult.success(read(json.asJsonPrimitive)) else DataResult.error { "Not a primitive: $json" }

            override fun encodeStart(value: A) = DataResult.success(write(value))
        }
    }
}
