/*
 * Holds a name and prints it through the static handle method when execute is called; the two
 * public static ints are mutable and shared by all callers.
 */
package unnamed;

public class Service {
    public static int primaryValue = 1;
    public static int secondaryValue = 2;

    private final String name;

    public Service(String name) {
        this.name = name;
    }

    public static void handle(String message) {
        System.out.println(message);
    }

    public void execute() {
        handle(name);
    }
}
