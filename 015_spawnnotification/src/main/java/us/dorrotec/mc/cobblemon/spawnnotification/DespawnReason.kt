/*
 * Enumerates three despawn causes, each paired with a lowercase translation key string.
 */
package us.dorrotec.mc.cobblemon.spawnnotification

enum class DespawnReason(val translationKey: String) {
    FAINTED("fainted"), CAPTURED("captured"), DESPAWNED("despawned");
}
