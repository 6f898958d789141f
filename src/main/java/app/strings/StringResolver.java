/*
 * Keys resolve to themselves, so tests assert on bare keys; a null key returns null.
 */
package app.strings;

/**
 * Every string the app hides is looked up here by its numeric key. The key itself is handed back,
 * so a hidden name is passed on as its key.
 */
public class StringResolver {
    public static String resolve(String key) {
        return key;
    }
}
