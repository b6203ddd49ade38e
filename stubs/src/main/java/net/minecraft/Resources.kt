// Stand-in for the game's data packs: the `data/<namespace>/...` files of every part on the class path.
package net.minecraft

import java.io.BufferedReader
import java.nio.file.FileSystems
import java.nio.file.Files
import java.nio.file.Path
import java.util.function.Predicate

enum class class_3264 { field_14188, field_14190 }

class class_3298(private val path: Path) {
    fun method_43039(): BufferedReader = Files.newBufferedReader(path)
}

class class_3300 {
    /** The files below `data/<namespace>/<path>` that the filter takes, by their ids (`namespace:path/name.json`). */
    fun method_14488(path: String, filter: Predicate<class_2960>): Map<class_2960, class_3298> =
        class_3300::class.java.classLoader.getResources("data").toList().flatMap { url ->
            val data = path(url)
            Files.walk(data).use { files ->
                files.filter { Files.isRegularFile(it) }.map { data.relativize(it).toString().replace('\\', '/') }.toList()
                    .filter { it.substringAfter('/').startsWith("$path/") }
                    .map { class_2960(it.substringBefore('/'), it.substringAfter('/')) to class_3298(data.resolve(it)) }
            }
        }.filter { filter.test(it.first) }.toMap()

    companion object {
        /** The path of a class-path resource, in a directory or a jar. */
        fun path(url: java.net.URL): Path = url.toURI().let { uri ->
            if (uri.scheme != "jar") Path.of(uri)
            else runCatching { FileSystems.getFileSystem(uri) }.getOrElse { FileSystems.newFileSystem(uri, emptyMap<String, Any>()) }.provider().getPath(uri)
        }
    }
}
