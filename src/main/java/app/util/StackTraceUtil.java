/*
 * Inspects the current thread's stack to describe who called into this class. A private helper
 * captures the stack once and finds the first frame after the first StackTraceUtil frame. The
 * public methods read frames relative to that index. firstCallFromHere records caller frames in a
 * static concurrent map, so its result depends on earlier calls from the same call site.
 */
package app.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.strings.StringResolver;

public class StackTraceUtil {
    /**
     * Keys are whole frames, so two different lines of one method count as separate call sites.
     */
    private static final Map<StackTraceElement, Boolean> alreadyCalled =
            new ConcurrentHashMap<>();

    private static class StackTraceHelper {
        private final StackTraceElement[] stackTrace;
        private int callerIndex;

        private StackTraceHelper() {
            stackTrace = Thread.currentThread().getStackTrace();
            // The caller's frame follows StackTraceUtil's own; the frames before that differ
            // between runtimes.
            while (callerIndex < stackTrace.length
                    && !stackTrace[callerIndex].getClassName().equals(StackTraceUtil.class.getName())) {
                callerIndex++;
            }
            // Steps past the StackTraceUtil frame to the method that called it. The helper's own
            // constructor frame has the nested class's name, so the loop does not stop on it. If
            // no frame matches, the index ends past the array and every lookup returns the
            // placeholder.
            callerIndex++;
        }

        private StackTraceElement getCallerElement(final int skip) {
            // Frame callerIndex + skip is taken as the caller; a stack too short for it yields a
            // placeholder element with line -1 rather than throwing.
            if (stackTrace.length <= callerIndex + skip) {
                String placeholder = StringResolver.resolve("71614");
                return new StackTraceElement(
                        placeholder,
                        placeholder,
                        placeholder,
                        -1);
            }
            return stackTrace[callerIndex + skip];
        }

        private StackTraceElement getCaller() {
            return getCallerElement(0);
        }
    }

    /**
     * Takes the caller's method and class, then walks outward while frame method names equal one
     * fixed resolved name. It returns true when such a frame has the caller's method name and its
     * class is a proper supertype of the caller's class. It returns false when a class cannot be
     * loaded or the loop ends.
     */
    public static boolean isCalledFromOverride() {
        StackTraceHelper stackTraceHelper = new StackTraceHelper();
        final String targetMethodName = stackTraceHelper.getCaller()
                .getMethodName();
        final Class<?> targetClass;
        try {
            targetClass = Class.forName(stackTraceHelper.getCaller()
                    .getClassName());
        } catch (final Exception e) {
            return false;
        }
        int skip = 1;
        StackTraceElement topCaller = stackTraceHelper.getCallerElement(skip);
        while (topCaller.getMethodName()
                .equals(StringResolver.resolve("71619"))) {
            if (targetMethodName.equals(topCaller.getMethodName())) {
                final Class<?> callerClass;
                try {
                    callerClass = Class.forName(topCaller.getClassName());
                } catch (final Exception e) {
                    return false;
                }
                if (callerClass.isAssignableFrom(targetClass)
                        && !targetClass.equals(callerClass)) {
                    return true;
                }
            }
            topCaller = stackTraceHelper.getCallerElement(++skip);
        }
        return false;
    }

    public static boolean stackContainsMarker() {
        // Scans every captured frame, including this class's own and the runtime's, by the frame's
        // string form.
        for (StackTraceElement ste :
                new StackTraceHelper().stackTrace) {
            if (ste.toString()
                    .contains(StringResolver.resolve("71617"))
                    || ste.toString()
                    .contains(StringResolver.resolve("71618"))) {
                return true;
            }
        }
        return false;
    }

    public static boolean firstCallFromHere() {
        StackTraceElement caller = new StackTraceHelper().getCaller();
        // putIfAbsent is atomic, so concurrent first calls from one site get exactly one true.
        // Short stacks all share the single placeholder key.
        Boolean alreadyCalledBool = alreadyCalled.putIfAbsent(caller,
                true);
        return (alreadyCalledBool == null);
    }
}
