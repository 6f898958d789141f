/*
 * Holds a log tag that StringResolver resolves once, when the companion object is first loaded.
 */
package de.galnerel

import app.strings.StringResolver

class ColorConfig {

    companion object {
        /**
         * Lets Java code read LOG_TAG as a static field.
         */
        @JvmField
        val LOG_TAG = StringResolver.resolve("36258")
    }

}
