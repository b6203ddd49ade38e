// Stand-in for DataFixerUpper's record codec builder (groups of 1 to 3 fields) and unbounded map codec.
package com.mojang.serialization.codecs

import com.mojang.serialization.Codec
import com.mojang.serialization.DataResult
import com.mojang.serialization.MapCodec

/**
 * The getter is stored but never read, since these codecs only decode, while DataFixerUpper uses
 * it to encode the field.
 */
class RecordCodecBuilder<O, F>(val codec: MapCodec<F>, val getter: (O) -> F) {
    class Instance<O> {
        fun <A> group(a: RecordCodecBuilder<O, A>) = P1(a)
        fun <A, B> group(a: RecordCodecBuilder<O, A>, b: RecordCodecBuilder<O, B>) = P2(a, b)
        fun <A, B, C> group(a: RecordCodecBuilder<O, A>, b: RecordCodecBuilder<O, B>, c: RecordCodecBuilder<O, C>) = P3(a, b, c)
    }

    @Suppress("UNCHECKED_CAST")
    class P1<O, A>(private val a: RecordCodecBuilder<O, A>) {
        fun apply(instance: Instance<O>, f: (A) -> O) = record(listOf(a)) { f(it[0] as A) }
    }

    @Suppress("UNCHECKED_CAST")
    class P2<O, A, B>(private val a: RecordCodecBuilder<O, A>, private val b: RecordCodecBuilder<O, B>) {
        fun apply(instance: Instance<O>, f: (A, B) -> O) = record(listOf(a, b)) { f(it[0] as A, it[1] as B) }
    }

    @Suppress("UNCHECKED_CAST")
    class P3<O, A, B, C>(private val a: RecordCodecBuilder<O, A>, private val b: RecordCodecBuilder<O, B>, private val c: RecordCodecBuilder<O, C>) {
        fun apply(instance: Instance<O>, f: (A, B, C) -> O) = record(listOf(a, b, c)) { f(it[0] as A, it[1] as B, it[2] as C) }
    }

    companion object {
        @JvmStatic
        fun <O> create(builder: (Instance<O>) -> MapCodec<O>): Codec<O> = builder(Instance()).codec()

        @JvmStatic
        fun <O> mapCodec(builder: (Instance<O>) -> MapCodec<O>): MapCodec<O> = builder(Instance())

        /**
         * Stops at the first failing field and returns only its error, while DataFixerUpper
         * decodes every field and joins their errors.
         */
        private fun <O> record(fields: List<RecordCodecBuilder<O, *>>, make: (List<Any?>) -> O) = MapCodec { obj ->
            fields.fold(DataResult.success(listOf<Any?>())) { values, field -> values.flatMap { v -> field.codec.decode(obj).map { v + it } } }.map(make)
        }
    }
}

class UnboundedMapCodec<K, V>(private val keyCodec: Codec<K>, private val elementCodec: Codec<V>) : Codec<Map<K, V>> {
    override fun parse(json: com.google.gson.JsonElement): DataResult<Map<K, V>> {
        if (!json.isJsonObject) return DataResult.error { "Not a map: $json" }
        return json.asJsonObject.entrySet().fold(DataResult.success(mapOf())) { map, (key, value) ->
            map.flatMap { m -> keyCodec.parse(com.google.gson.JsonPrimitive(key)).flatMap { k -> elementCodec.parse(value).map { m + (k to it) } } }
        }
    }
}
