/*
 * Codec that writes integers as strings, for use as map keys.
 */
package us.dorrotec.mc.cobblemon.spawnnotification.api.codec

import com.mojang.serialization.Codec
import com.mojang.serialization.DataResult

val intKeyCodec: Codec<Int> = Codec.STRING.comapFlatMap(
    ::parseIntKey,
    Int::toString
)

private fun parseIntKey(key: String): DataResult<Int> {
    // Text that is not a whole number in Int range, such as "1.5" or "abc", gives an error result
    // instead of throwing.
    return key.toIntOrNull()?.let { DataResult.success(it) } ?:
        DataResult.error { "Segment index keys must be integers, received '$key'" }
}
