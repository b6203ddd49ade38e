package us.dorrotec.mc.cobblemon.spawnnotification.api.extension

import com.mojang.datafixers.util.Either

/** Each value's right side, or its left side turned into one. */
fun <K, L, R> Map<K, Either<L, R>>.fromEitherOnRightMap(fromLeft: (L) -> R): Map<K, R> = mapValues { it.value.map(fromLeft) { r -> r } }

fun <K, L, R> Map<K, R>.toEitherOnRightMap(): Map<K, Either<L, R>> = mapValues { Either.right(it.value) }
