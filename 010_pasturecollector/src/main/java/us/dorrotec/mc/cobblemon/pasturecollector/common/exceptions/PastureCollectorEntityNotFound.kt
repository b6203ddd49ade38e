/*
 * Unchecked exception that carries only its message.
 */
package us.dorrotec.mc.cobblemon.pasturecollector.common.exceptions

class PastureCollectorEntityNotFound(message: String) : RuntimeException(message)
