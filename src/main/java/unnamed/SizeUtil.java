/*
 * Reports StringDecoder.enabled as 1 when true and -1 when false.
 */
package unnamed;

public class SizeUtil {
    public static int sizeValue() {
        return StringDecoder.enabled ? 1 : -1;
    }
}
