/*
 * Hands out the shared IO coroutine dispatcher through one static method; the class has no
 * instances.
 */
package kotlinx.coroutines;

/**
 * The dispatcher the app's network calls switch to: the IO dispatcher.
 */
public final class e_2 {

    private e_2() {
    }

    public static CoroutineDispatcher hundredfiftyonekpplezxma() {
        return Dispatchers.getIO();
    }
}
