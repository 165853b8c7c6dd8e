/*
 * Static helpers that cast untyped arguments to StringBuffer or String before appending, hashing
 * or formatting; flagValue maps StringDecoder.enabled to 1 or -1.
 */
package unnamed;

public class AppendUtil {
    public static int flagValue() {
        return StringDecoder.enabled ? 1 : -1;
    }

    public static StringBuffer appendText(Object buffer, Object text) {
        return ((StringBuffer) buffer).append((String) text);
    }

    public static StringBuffer appendInt(Object buffer, int value) {
        return ((StringBuffer) buffer).append(value);
    }

    public static String intToText(int i) {
        // Output is unsigned hex without leading zeros, so -1 becomes ffffffff.
        return Integer.toHexString(i);
    }

    public static int codeOf(Object text) {
        return ((String) text).hashCode();
    }
}
