/*
 * Defines an exception that passes its message string unchanged to Exception.
 */
package de.galnerel

class ColorException(s:String) : Exception(s) {
}
