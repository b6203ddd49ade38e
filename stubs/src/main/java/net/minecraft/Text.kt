// Stand-in for the game's text components, styles and chat formatting.
package net.minecraft

import java.util.function.UnaryOperator

enum class class_124 { field_1054, field_1060, field_1061, field_1064, field_1065, field_1075, field_1076, field_1080 }

/**
 * A style here holds only a color; the game's style also has bold, italic, click and hover events.
 */
data class class_2583(val color: class_124? = null) {
    fun method_10977(color: class_124) = copy(color = color)
}

open class class_2561(protected val text: String, protected val args: List<Any?>, protected val translatable: Boolean) {
    var style = class_2583()
        protected set
    val siblings = mutableListOf<class_2561>()

    /** The plain text, translated, with the siblings after it. */
    val string: String
        get() = (if (translatable) String.format(Language.translate(text), *args.map { if (it is class_2561) it.string else it }.toTypedArray()) else text) +
            siblings.joinToString("") { it.string }

    fun method_27661() = class_5250(text, args, translatable).also { it.style = style; it.siblings += siblings }

    override fun toString() = string

    companion object {
        @JvmStatic
        fun method_43470(text: String) = class_5250(text, emptyList(), false)

        @JvmStatic
        fun method_43471(key: String) = class_5250(key, emptyList(), true)

        @JvmStatic
        fun method_43469(key: String, vararg args: Any?) = class_5250(key, args.toList(), true)

        @JvmStatic
        fun empty() = method_43470("")

        @JvmStatic
        fun translatable(key: String, vararg args: Any?) = method_43469(key, *args)
    }
}

class class_5250(text: String, args: List<Any?>, translatable: Boolean) : class_2561(text, args, translatable) {
    fun method_27694(styler: UnaryOperator<class_2583>) = apply { style = styler.apply(style) }

    fun method_10852(sibling: class_2561) = apply { siblings += sibling }
}

/** The translations of the `assets/<namespace>/lang/en_us.json` files on the class path, the namespace being a
 * key's first part; a missing key stays as it is. */
object Language {
    private val entries = mutableMapOf<String, Map<String, String>>()

    /**
     * A malformed translation makes String.format throw in string; the game shows the translation
     * unformatted instead.
     */
    fun translate(key: String) = entries.getOrPut(key.substringBefore('.')) {
        Language::class.java.classLoader.getResources("assets/${key.substringBefore('.')}/lang/en_us.json").toList()
            .flatMap { com.google.gson.JsonParser.parseString(it.readText()).asJsonObject.entrySet().map { (k, v) -> k to v.asString } }.toMap()
    }[key] ?: key
}
