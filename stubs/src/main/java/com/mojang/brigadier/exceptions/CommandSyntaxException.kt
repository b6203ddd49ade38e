// Stand-in for Brigadier's parse error.
package com.mojang.brigadier.exceptions

class CommandSyntaxException(message: String) : Exception(message)
