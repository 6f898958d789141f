package app.util;

import java.net.URI;

import app.strings.StringResolver;

/**
 * This class contains helper methods for working with strings.
 */
public class StringUtils {
    /**
     * Replaces a null string with a default value.
     * @param str The string to check.
     * @return Return the argument if non-null otherwise the default value.
     */
    public static String nullToDefault(String str) {
        return (str == null) ? StringResolver.resolve("71626") : str;
    }

    public static String getHost(String uriString) {
        if (uriString == null) {
            return null;
        }
        URI uri;
        try {
            uri = URI.create(uriString);
            if (uri == null) {
                return null;
            }
            String host = uri.getHost();
            return host == null ? null : host.toLowerCase();
        } catch (IllegalArgumentException iae) {
            return null;
        }
    }

    /**
     * Return whether or not the given string is null or empty.
     * @param string The string to test
     * @return <code>true</code> if the string is null or empty
     */
    public static boolean isNullOrEmpty(CharSequence string) {
        // String arguments bind to the String overload at compile time; this one serves other
        // CharSequence types.
        return string == null || string.length() == 0;
    }

    /**
     * Return whether or not the given string is null or empty.
     * @param string The string to test
     * @return <code>true</code> if the string is null or empty
     */
    public static boolean isNullOrEmpty(String string) {
        return string == null || string.isEmpty();
    }
}
