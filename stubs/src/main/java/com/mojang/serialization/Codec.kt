// Stand-in for DataFixerUpper's codecs, decoding JSON only (Gson's JsonElement in place of DynamicOps).
package com.mojang.serialization

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.mojang.datafixers.util.Either
import com.mojang.serialization.codecs.RecordCodecBuilder
import com.mojang.serialization.codecs.UnboundedMapCodec
import java.util.Optional

class DataResult<R> private constructor(private val value: R?, private val message: String?) {
    fun result(): Optional<R & Any> = Optional.ofNullable(value)
    /**
     * Gives just the message here, while DataFixerUpper's error() gives an Optional of the whole
     * error object.
     */
    fun error(): Optional<String> = Optional.ofNullable(message)

    @Suppress("UNCHECKED_CAST")
    fun getOrThrow(): R = if (message == null) value as R else throw IllegalStateException(message)
    fun <T> flatMap(next: (R) -> DataResult<T>): DataResult<T> = if (message == null) next(getOrThrow()) else error { message }
    fun <T> map(next: (R) -> T) = flatMap { success(next(it)) }

    companion object {
        @JvmStatic
        fun <R> success(value: R) = DataResult(value, null)

        /**
         * Builds the message at once, unlike DataFixerUpper, which keeps the supplier and calls it
         * only when the message is asked for.
         */
        @JvmStatic
        fun <R> error(message: () -> String) = DataResult<R>(null, message())
    }
}

object Lifecycle {
    fun stable() = this
}

fun interface Codec<A> {
    fun parse(json: JsonElement): DataResult<A>

    fun listOf() = Codec { json ->
        if (!json.isJsonArray) return@Codec DataResult.error { "Not a list: $json" }
        json.asJsonArray.fold(DataResult.success(listOf<A>())) { list, element -> list.flatMap { l -> parse(element).map { l + it } } }
    }

    fun fieldOf(name: String) = MapCodec { obj -> obj[name]?.let { parse(it) } ?: DataResult.error { "No key $name in $obj" } }

    fun optionalFieldOf(name: String) = MapCodec<Optional<A & Any>> { obj -> obj[name]?.let { parse(it).map { Optional.ofNullable(it) } } ?: DataResult.success(Optional.empty()) }

    fun optionalFieldOf(name: String, default: A) = MapCodec { obj -> obj[name]?.let { parse(it) } ?: DataResult.success(default) }

    /**
     * The from function is never called, since this stub only decodes, while DataFixerUpper uses
     * it to encode.
     */
    fun <B> comapFlatMap(to: (A) -> DataResult<out B>, from: (B) -> A) = Codec<B> { json -> parse(json).flatMap { to(it).map { b -> b } } }

    /** Reads the type under [typeKey] with this codec, then the rest of the object with that type's codec. */
    fun <E> dispatch(typeKey: String, type: (E) -> A, codec: (A) -> MapCodec<out E>) = Codec<E> { json ->
        if (!json.isJsonObject) return@Codec DataResult.error { "Not an object: $json" }
        val obj = json.asJsonObject
        fieldOf(typeKey).decode(obj).flatMap { codec(it).decode(obj).map { e -> e } }
    }

    companion object {
        @JvmField
        val STRING = Codec { if (it.isJsonPrimitive) DataResult.success(it.asString) else DataResult.error { "Not a string: $it" } }

        @JvmField
        val BOOL = Codec { if (it.isJsonPrimitive && it.asJsonPrimitive.isBoolean) DataResult.success(it.asBoolean) else DataResult.error { "Not a boolean: $it" } }

        @JvmStatic
        fun <K, V> unboundedMap(keyCodec: Codec<K>, elementCodec: Codec<V>) = UnboundedMapCodec(keyCodec, elementCodec)

        @JvmStatic
        fun <L, R> either(left: Codec<L>, right: Codec<R>) = Codec { json ->
            left.parse(json).map { Either.left<L, R>(it) }.takeIf { it.error().isEmpty } ?: right.parse(json).map { Either.right(it) }
        }
    }
}

/** Decodes a value from the fields of a JSON object. */
fun interface MapCodec<A> {
    fun decode(obj: JsonObject): DataResult<A>

    fun codec() = Codec { if (it.isJsonObject) decode(it.asJsonObject) else DataResult.error { "Not an object: $it" } }

    fun orElse(value: A) = MapCodec { obj -> decode(obj).takeIf { it.error().isEmpty } ?: DataResult.success(value) }

    fun <O> forGetter(getter: (O) -> A) = RecordCodecBuilder(this, getter)
}

