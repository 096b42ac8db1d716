// Stand-ins of the other programs and devices the app talks to (test scope): see README.
package dart;

/** Sets up every stand-in the app's jobs reach, before the app starts. */
public final class Hosts {
    private Hosts() {
    }

    public static void setUp() {
    }
}
