/*
 * Static helpers that read a char from a String, write a byte to a ByteArrayOutputStream and draw
 * a random double; textValue maps enabled to 1 or -1.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

public class CharUtil {
    public static int textValue() {
        return StringDecoder.enabled ? 1 : -1;
    }

    public static char charAt(Object string, int index) {
        return ((String) string).charAt(index);
    }

    public static void writeByte(Object stream, int value) {
        ((ByteArrayOutputStream) stream).write(value);
    }

    public static double randomValue() {
        return Math.random();
    }
}
