/*
 * Demonstrates StringDecoder from the command line by decoding the first argument, printing its
 * length and text and the key constant, and running both Service invocations.
 */
import unnamed.Service;
import unnamed.StringDecoder;

public class Example {
    public static void main(String[] args) {
        // At least one argument is needed, because args[0] throws when none is given.
        String decoded = StringDecoder.decode(args[0]);
        int length = StringDecoder.lengthOf(decoded);
        System.out.println(length + " chars: " + StringDecoder.substring(decoded, 0, length));
        System.out.println("keyConstant: " + StringDecoder.keyConstant());
        StringDecoder.invokeStateNegative("invokeStateNegative ran");
        StringDecoder.invokeOnObject(new Service("invokeOnObject ran"));
    }
}
