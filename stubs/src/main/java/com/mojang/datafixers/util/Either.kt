// Stand-in for DataFixerUpper's Either.
package com.mojang.datafixers.util

import java.util.Optional

/**
 * Has no value equality, unlike DataFixerUpper's Either, so two Eithers with equal contents still
 * compare unequal.
 */
class Either<L, R> private constructor(private val left: L?, private val right: R?, private val isLeft: Boolean) {
    fun left(): Optional<L & Any> = Optional.ofNullable(left)
    fun right(): Optional<R & Any> = Optional.ofNullable(right)

    @Suppress("UNCHECKED_CAST")
    fun <T> map(fromLeft: (L) -> T, fromRight: (R) -> T): T = if (isLeft) fromLeft(left as L) else fromRight(right as R)

    companion object {
        @JvmStatic
        fun <L, R> left(value: L) = Either<L, R>(value, null, true)

        @JvmStatic
        fun <L, R> right(value: R) = Either<L, R>(null, value, false)
    }
}
