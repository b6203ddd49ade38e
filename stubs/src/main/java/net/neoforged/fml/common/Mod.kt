// Stand-in for NeoForge's mod annotation; the stand-in host finds the classes that carry it.
package net.neoforged.fml.common

@Target(AnnotationTarget.CLASS)
annotation class Mod(val value: String)
