// Stand-in for the Pokémon mod's event priorities, highest first.
package com.cobblemon.mod.common.api

enum class Priority { HIGHEST, HIGH, NORMAL, LOW, LOWEST }
