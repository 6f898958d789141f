package de.galnerel

import app.strings.StringResolver

fun parseColor(config: ColorConfig.Companion,colorString:String): Int {
    // An empty string throws here, because index 0 is read before any length check.
    var str = if (colorString[0] == '#') colorString.substring(1) else colorString

    if (str.length == 8) {
        // Move the alpha segment from RRGGBBAA to the front (AARRGGBB)
        val aa = str.substring(6, 8)
        val rrggbb = str.substring(0, 6)
        str = aa + rrggbb
    }

    var number = java.lang.Long.parseLong(str, 16)

    if (str.length == 6) {
        // Gotta add opaque alpha manually
        number = number or -0x1000000L
    } else if (str.length != 8) {
        throw IllegalArgumentException(StringResolver.resolve("36478"))
    }

    // Keeps the low 32 bits, so "#FF000080" becomes 0x80FF0000, a negative Int.
    return number.toInt()
}
