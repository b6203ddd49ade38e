/*
 * Holds the settings; debug can be set only when Gson fills it from JSON.
 */
package us.dorrotec.mc.cobblemon.timstms.config

class TimsTmsConfig {
    var debug = false
        private set
}
