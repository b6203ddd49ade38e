// Stand-in for the Pokémon mod's loot event: cancelled, nothing drops.
package com.cobblemon.mod.common.api.events.drops

import com.cobblemon.mod.common.api.events.Cancelable
import net.minecraft.class_1309
import net.minecraft.class_3222

class LootDroppedEvent(val player: class_3222?, val entity: class_1309?) : Cancelable()
