/*
 * Maps a boolean to one of two resolved strings, with true taking the first key.
 */
package app.sensor;

import app.strings.StringResolver;

public class BoolFormatter {

    public static String bool(boolean b)
    {
        return b ? StringResolver.resolve("71426") : StringResolver.resolve("71427");
    }
}
