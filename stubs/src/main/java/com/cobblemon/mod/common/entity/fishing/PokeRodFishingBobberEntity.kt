// Stand-in for the Pokémon mod's fishing bobber.
package com.cobblemon.mod.common.entity.fishing

import net.minecraft.class_3222

class PokeRodFishingBobberEntity(val playerOwner: class_3222?)
