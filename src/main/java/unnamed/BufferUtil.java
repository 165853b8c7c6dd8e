/*
 * Static helpers that cast untyped arguments to StringBuffer or ByteArrayOutputStream and return
 * their contents; stateValue inverts the usual sign, returning -1 while enabled is true.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

public class BufferUtil {
    public static int stateValue() {
        return StringDecoder.enabled ? -1 : 1;
    }

    public static String baseText() {
        return "";
    }

    public static String toText(Object buffer) {
        return ((StringBuffer) buffer).toString();
    }

    public static byte[] toByteArray(Object stream) {
        return ((ByteArrayOutputStream) stream).toByteArray();
    }
}
