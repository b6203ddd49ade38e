package us.dorrotec.mc.cobblemon.pasturecollector.common

const val MOD_ID = "pasturecollector"
