package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Wraps single library calls (string length, indexOf, substring, number parsing, writeUTF, append)
 * and fixed short strings behind sign checks on BufferUtil.stateValue, AppendUtil.flagValue,
 * SizeUtil.sizeValue or CharUtil.textValue, returning 0, null or doing nothing when the check
 * fails. decode builds a digit table and a key, then uses lengthOf and indexOfChar to turn
 * character pairs into bytes before XORing them with the key. decodeChars XORs a slice of a short
 * array into characters. The public flag enabled is not read by any method shown here.
 */
public class StringDecoder {
    public static boolean enabled = true;

    public static int intIfStateNegative() {
        return BufferUtil.stateValue() < 0 ? Service.secondaryValue : 0;
    }

    public static int intIfFlagNonNegative() {
        return AppendUtil.flagValue() >= 0 ? Service.primaryValue : 0;
    }

    // Turns pairs of hex digits into bytes and XORs them with a generated key.
    public static String decode(String string) {
        int i;
        String hexDigits = BufferUtil.baseText();
        String hexKey = BufferUtil.baseText();
        // Each of the 16 passes appends the text of i to hexDigits, so a character's position
        // there becomes its nibble value through indexOfChar. Each pass also appends to hexKey an
        // int made from CharUtil.randomValue() times 10, truncated and XORed with i.
        for (i = 0; i < 16; i++) {
            hexDigits = BufferUtil.toText(AppendUtil.appendText(AppendUtil.appendText(new StringBuffer(), hexDigits), AppendUtil.intToText(i)));
            hexKey = BufferUtil.toText(AppendUtil.appendInt(AppendUtil.appendText(new StringBuffer(), hexKey), ((int)(CharUtil.randomValue() * 10)) ^ i));
        }
        // Two input characters yield one byte, so half the input length is the expected output
        // size.
        ByteArrayOutputStream baos = new ByteArrayOutputStream(lengthOf(string) / 2);
        // The body reads position i + 1, so the input needs an even length for every pass to have
        // a full pair. When BufferUtil.stateValue() is not negative, lengthOf returns 0, this loop
        // and the XOR loop never run, and decode returns an empty string.
        for (i = 0; i < lengthOf(string); i += 2) {
            int high = indexOfChar(hexDigits, CharUtil.charAt(string, i));
            int low = indexOfChar(hexDigits, CharUtil.charAt(string, i + 1));
            // A high value of 3 and a low value of 10 combine as (3 << 4) | 10 = 58.
            CharUtil.writeByte(baos, (high << 4) | low);
        }
        byte[] data = BufferUtil.toByteArray(baos);
        int keyLength = lengthOf(hexKey);
        // The key repeats cyclically: with a 20-character key, byte 23 is XORed with key character
        // 3. A zero keyLength would make the modulo throw ArithmeticException, but only if data is
        // non-empty.
        for (i = 0; i < data.length; i++) {
            data[i] = (byte) (data[i] ^ CharUtil.charAt(hexKey, i % keyLength));
        }
        for (i = 0; i < data.length; i += lengthOf(BufferUtil.baseText())+1){}
        // The bytes are read with the platform default charset.
        return new String(data);
    }

    public static int keyConstant() {return 0x1abe68 ^ AppendUtil.codeOf("\u06e5\u06e6\u06e3"); }

    public static String substring(Object string, int begin, int end) {
        // Throws StringIndexOutOfBoundsException when begin or end falls outside the string or
        // begin exceeds end.
        return CharUtil.textValue() >= 0?((String) string).substring(begin, end) : null;
    }

    public static String ifFlagPositiveB() {
        // Like every other method here that returns a fixed string, it gives null when its check
        // fails, so callers must handle null.
        return AppendUtil.flagValue() > 0?"\u06e5\u06e5\u06e5":null;
    }

    public static void writeUtfIfState(Object stream, Object text) throws IOException {
        // writeUTF writes a two-byte length and then modified UTF-8, and it throws
        // UTFDataFormatException when the encoded text exceeds 65535 bytes.
        if (BufferUtil.stateValue() <= 0) ((DataOutputStream) stream).writeUTF((String) text);
    }

    public static String ifStateNegativeB() {
        return BufferUtil.stateValue() < 0?"\u06e2\u06e6\u06e5":null;
    }

    public static String ifFlagNonNegativeD() {
        return AppendUtil.flagValue() >= 0?"\u06e1\u06e4\u06e7":null;
    }

    public static String ifSizePositiveB() {
        return SizeUtil.sizeValue() > 0?"\u06e5\u06e0\u06e1":null;
    }

    public static String ifSizeNonNegativeB() {
        return SizeUtil.sizeValue() >= 0?"\u06e8\u06df":null;
    }

    public static String ifTextNonNegativeC() {
        return CharUtil.textValue() >= 0?"\u06e0\u06e3":null;
    }

    public static StringBuffer appendBoolean(Object buffer, boolean value) {
        // Appends "true" or "false" to the buffer and returns that same buffer.
        return SizeUtil.sizeValue() >= 0?((StringBuffer) buffer).append(value) : null;
    }

    public static String ifTextPositiveD() {
        return CharUtil.textValue() > 0?"\u06e0\u06e6":null;
    }

    public static byte parseByteIfState(Object string) {
        // Byte.parseByte throws NumberFormatException for text outside -128 to 127, for example
        // "200".
        return BufferUtil.stateValue() < 0? Byte.parseByte((String) string) : (byte) 0;
    }

    public static void invokeStateNegative(Object string) {
        if (BufferUtil.stateValue() < 0) Service.handle((String) string);
    }

    public static String ifFlagPositive() {
        return AppendUtil.flagValue() > 0?"\u06df\u06e8\u06e4":null;
    }

    public static int indexOfChar(Object string, int ch) {
        // indexOf returns -1 for a character that is not found. The fallback 0 cannot be told
        // apart from a match at position 0.
        return SizeUtil.sizeValue() > 0? ((String) string).indexOf(ch) : 0;
    }

    public static String ifTextNonNegativeB() {
        return CharUtil.textValue() >= 0?"\u06e2\u06e0\u06e0":null;
    }

    public static String ifTextNonNegative() {
        return CharUtil.textValue() >= 0?"\u06e0\u06e3\u06e0":null;
    }

    public static void invokeOnObject(Object service) {
        // The argument must be a Service, or the cast throws ClassCastException.
        if (SizeUtil.sizeValue() >= 0) ((Service) service).execute();
    }

    public static void printStackTraceIfFlag(Object throwable) {
        // printStackTrace writes to System.err.
        if (AppendUtil.flagValue() > 0) ((Throwable) throwable).printStackTrace();
    }

    public static String ifFlagNonNegativeC() {
        return AppendUtil.flagValue() >= 0?"\u06e6\u06e3\u06e6":null;
    }

    public static int lengthOf(Object string) {
        return BufferUtil.stateValue() < 0? ((String) string).length() : 0;
    }

    public static String ifStateNegativeE() {
        return BufferUtil.stateValue() < 0?"\u06e5\u06e2\u06e8":null;
    }

    public static String ifStateNegativeC() {
        return BufferUtil.stateValue() < 0?"\u06df\u06e6\u06e4":null;
    }

    public static String ifStatePositive() {
        return BufferUtil.stateValue() > 0?"\u06e1\u06e6\u06e3":null;
    }

    public static String ifTextPositive() {
        return CharUtil.textValue() > 0?"\u06df\u06e1\u06e2":null;
    }

    public static String ifStateNegative() {
        return BufferUtil.stateValue() < 0?"\u06e3\u06e3\u06e0":null;
    }

    public static String decodeChars(short[] items, int start, int length, int xorKey) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // A negative short is sign-extended before the XOR, and the char cast keeps only the
            // low 16 bits. For example, items {73, 104} with xorKey 1 give chars 72 and 105. The
            // condition start + length <= items.length must hold, or an
            // ArrayIndexOutOfBoundsException is thrown.
            chars[i] = (char) (items[start + i] ^ xorKey);
        }
        return new String(chars);
    }

    public static String ifSizeNonNegative() {
        return SizeUtil.sizeValue() >= 0?"\u06e2\u06e7\u06e8":null;
    }

    public static String ifStateNegativeD() {
        return BufferUtil.stateValue() < 0?"\u06e0\u06e3\u06e5":null;
    }

    public static String ifFlagNonNegative() {
        return AppendUtil.flagValue() >= 0?"\u06e0\u06e6\u06e6":null;
    }

    public static String ifFlagNonNegativeB() {
        return AppendUtil.flagValue() >= 0?"\u06e5\u06e4\u06df":null;
    }

    public static String ifTextPositiveC() {
        return CharUtil.textValue() > 0?"\u06e6\u06e2\u06e1":null;
    }

    public static String ifSizePositiveC() {
        return SizeUtil.sizeValue() > 0?"\u06e1\u06e3\u06e2":null;
    }

    public static short parseShortIfText(Object value) {
        // Short.parseShort accepts only -32768 to 32767.
        return CharUtil.textValue() >= 0? Short.parseShort((String) value) : (short) 0;
    }

    public static String ifStateNonPositiveD() {
        return BufferUtil.stateValue() <= 0?"\u06e8\u06e1\u06e2":null;
    }

    public static String ifSizePositive() {
        return SizeUtil.sizeValue() > 0?"\u06e4\u06e0\u06e7":null;
    }

    public static String ifStateNonPositive() {
        return BufferUtil.stateValue() <= 0?"\u06e6\u06e7\u06e8":null;
    }

    public static String ifTextPositiveB() {
        return CharUtil.textValue() > 0?"\u06e7\u06e4\u06df":null;
    }

    public static String ifStateNonPositiveC() {
        return BufferUtil.stateValue() <= 0?"\u06e8\u06e6\u06e4":null;
    }

    public static String ifTextPositiveE() {
        return CharUtil.textValue() > 0?"\u06e2\u06df":null;
    }

    public static String ifStateNonPositiveB() {
        // These non-positive variants also return their string when stateValue is exactly 0,
        // unlike the negative-only ones.
        return BufferUtil.stateValue() <= 0?"\u06e2\u06e5\u06e5":null;
    }

}
