/*
 * JUnit tests pin down StringDecoder behaviour in both states of the shared static flag
 * StringDecoder.enabled. Most tests run with the flag true. disabledWrappersAreInert sets it false
 * and restores it in a finally block. Console output is checked by redirecting System.out or
 * System.err through captured. When disabled, the tests expect neutral results: null, zero, empty
 * text or no output.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.PrintStream;
import org.junit.Test;

public class StringDecoderTest {
    /**
     * Swaps the chosen global stream for a PrintStream over a byte buffer, runs the action, and
     * returns everything it printed as text.
     */
    private static String captured(boolean err, Runnable action) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream old = err ? System.err : System.out;
        PrintStream print = new PrintStream(out, true);
        if (err) System.setErr(print); else System.setOut(print);
        try {
            action.run();
        } finally {
            // Restoring the stream in finally keeps a failing action from leaving the stream
            // redirected for later tests.
            if (err) System.setErr(old); else System.setOut(old);
        }
        return out.toString();
    }

    /**
     * Passes whichever digit keys decode picked, as long as each decoded char XORed with its hex
     * byte gives an ASCII digit.
     */
    private static void assertKeyed(String hex, String decoded) {
        // Each decoded char comes from two hex digits, so six hex digits must yield three chars.
        assertEquals(hex.length() / 2, decoded.length());
        for (int i = 0; i < decoded.length(); i++) {
            int b = Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            char key = (char) (decoded.charAt(i) ^ b);
            assertTrue("key char " + (int) key, key >= '0' && key <= '9');
        }
    }

    @Test(timeout = 5000)
    public void decodeXorsEachByteWithADigitKey() {
        assertKeyed("1f7e2f", StringDecoder.decode("1f7e2f"));
    }

    @Test
    public void decodeCharsXorsFromStart() {
        // Expects the two entries after index 0 to be XORed with key 1, with index 0 skipped.
        assertEquals("Id", StringDecoder.decodeChars(new short[] {0, 0x48, 0x65}, 1, 2, 1));
    }

    @Test
    public void keyConstantIsTen() {
        assertEquals(10, StringDecoder.keyConstant());
    }

    @Test
    public void tokenAccessorsFollowTheirSigns() {
        assertNotNull(StringDecoder.ifStateNegative());
        assertNotNull(StringDecoder.ifStateNonPositive());
        // While enabled, ifStatePositive is the one accessor expected to return null; the disabled
        // test reverses this.
        assertNull(StringDecoder.ifStatePositive());
        assertNotNull(StringDecoder.ifFlagPositive());
        assertNotNull(StringDecoder.ifFlagNonNegative());
        assertNotNull(StringDecoder.ifSizePositive());
        assertNotNull(StringDecoder.ifSizeNonNegative());
        assertNotNull(StringDecoder.ifTextPositive());
        assertNotNull(StringDecoder.ifTextNonNegative());
    }

    @Test
    public void textHelpers() {
        assertEquals("el", StringDecoder.substring("hello", 1, 3));
        assertEquals(5, StringDecoder.lengthOf("hello"));
        assertEquals(2, StringDecoder.indexOfChar("hello", 'l'));
        assertEquals(-1, StringDecoder.indexOfChar("hello", 'z'));
        // Expects the buffer's existing content to be kept, with true appended after a.
        assertEquals("atrue", StringDecoder.appendBoolean(new StringBuffer("a"), true).toString());
    }

    @Test
    public void writeUtfIfStateIsReadBack() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        StringDecoder.writeUtfIfState(new DataOutputStream(bytes), "text");
        // readUTF only returns the text if writeUtfIfState wrote the length-prefixed modified
        // UTF-8 form.
        assertEquals("text", new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())).readUTF());
    }

    @Test
    public void parseHelpers() {
        assertEquals(12, StringDecoder.parseByteIfState("12"));
        assertEquals(300, StringDecoder.parseShortIfText("300"));
        // 300 is above the byte maximum of 127, so the byte parser must throw while the short
        // parser accepts it.
        assertThrows(NumberFormatException.class, () -> StringDecoder.parseByteIfState("300"));
    }

    @Test
    public void serviceCallsAndStackTracePrint() {
        // println ends lines with the platform line separator, so this literal only matches where
        // that separator is a newline.
        assertEquals("x\ny\n", captured(false, () -> {
            StringDecoder.invokeStateNegative("x");
            StringDecoder.invokeOnObject(new Service("y"));
        }));
        assertTrue(captured(true, () -> StringDecoder.printStackTraceIfFlag(new Exception("boom"))).contains("boom"));
        assertEquals(2, StringDecoder.intIfStateNegative());
        assertEquals(1, StringDecoder.intIfFlagNonNegative());
    }

    @Test
    public void disabledWrappersAreInert() throws Exception {
        // The flag is shared static state, and JUnit fixes no test order, so the finally block
        // must reset it for other tests.
        StringDecoder.enabled = false;
        try {
            assertEquals("", StringDecoder.decode("4142"));
            assertNull(StringDecoder.ifStateNegative());
            assertNotNull(StringDecoder.ifStatePositive());
            assertNull(StringDecoder.ifFlagNonNegative());
            assertNull(StringDecoder.ifSizeNonNegative());
            assertNull(StringDecoder.ifTextNonNegative());
            assertNull(StringDecoder.substring("hello", 1, 3));
            assertEquals(0, StringDecoder.lengthOf("hello"));
            assertEquals(0, StringDecoder.indexOfChar("hello", 'l'));
            assertNull(StringDecoder.appendBoolean(new StringBuffer(), true));
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            StringDecoder.writeUtfIfState(new DataOutputStream(bytes), "text");
            assertEquals(0, bytes.size());
            // Unparseable input returns 0 instead of throwing, which shows the parse is skipped
            // while disabled.
            assertEquals(0, StringDecoder.parseByteIfState("x"));
            assertEquals(0, StringDecoder.parseShortIfText("x"));
            assertEquals("", captured(false, () -> {
                StringDecoder.invokeStateNegative("x");
                StringDecoder.invokeOnObject(new Service("y"));
            }));
            assertEquals("", captured(true, () -> StringDecoder.printStackTraceIfFlag(new Exception("boom"))));
            assertEquals(0, StringDecoder.intIfStateNegative());
            assertEquals(0, StringDecoder.intIfFlagNonNegative());
        } finally {
            StringDecoder.enabled = true;
        }
    }
}
