/*
 * Defines an exception that extends Exception directly, not ColorException, so catching
 * ColorException won't catch it.
 */
package de.galnerel

class ColorFormatException(s:String) : Exception(s) {
}
