package d1;

/**
 * Dynamic call method
 */
public interface Invoker {
    /**
     * Dynamic call to a method
     *
     * @param params Parameters of method
     * @param <T>    Return type of method
     * @return Return value of method
     */
    <T> T call(Object... params);
}
