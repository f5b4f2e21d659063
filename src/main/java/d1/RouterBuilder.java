package d1;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import java.util.List;

/**
 * Function call
 * <p>
 * <li>{@link #withData(Object)}     </li>
 * <li>{@link #withLifecycle(LifecycleOwner)}</li>
 * <li>{@link #withName(String)}     </li>
 * <li>{@link #withTag(String)}      </li>
 * <li>{@link #withFlag(int)}    </li>
 * <p>
 * <b>One function</b>
 * <li>{@link #route(Object...)}    </li>
 * <li>{@link #getImplementations()}</li>
 * <li>{@link #getTargetClass()}    </li>
 * <p>
 * <b>Multi function</b>
 * <li>{@link #routeAll(Object...)}                </li>
 * <li>{@link #withInstance(Object)} <b>experiment</b></li>
 */
public class RouterBuilder<T> {
    /**
     * Every with* call writes into this one delegate, so settings accumulate on it before route or
     * routeAll runs.
     */
    public final RouterDelegate<T> delegate;

    /**
     * Unlike create, this constructor passes a null class through unchecked.
     */
    public RouterBuilder(Class<T> clazz) {
        delegate = new RouterDelegate<T>(clazz);
    }

    @NonNull
    public static <T> RouterBuilder<T> create(Class<T> clazz) {
        // Fails fast on null, so create never builds a delegate without a function class.
        if (clazz == null) {
            throw new RuntimeException("DRouter function class can't be null");
        }

        return new RouterBuilder<T>(clazz);
    }

    /**
     * Find an implementer of the function and execute the method.
     *
     * @param params Parameters of the function.
     * @return Return value of the function
     */
    public T route(Object... params) {
        // Uses whatever settings the with* calls have already stored on the delegate.
        return delegate.route(params);
    }

    @NonNull
    public List<T> routeAll(Object... params) {
        return delegate.routeAll(params);
    }

    /**
     * Add some arbitrary data.
     *
     * @param extra arbitrary data.
     * @return builder.
     */
    public RouterBuilder<T> withData(Object extra) {
        delegate.setData(extra);
        return this;
    }

    /**
     * Binding the life cycle.
     *
     * @param lifecycleOwner LifecycleOwner.
     * @return builder.
     */
    public RouterBuilder<T> withLifecycle(LifecycleOwner lifecycleOwner) {
        delegate.setLifecycle(lifecycleOwner);
        return this;
    }

    /**
     * Each with* method returns this, so settings can be chained before route.
     */
    public RouterBuilder<T> withName(String name) {
        delegate.setName(name);
        return this;
    }

    public RouterBuilder<T> withTag(String tag) {
        delegate.setTag(tag);
        return this;
    }

    public RouterBuilder<T> withFlag(int flag) {
        delegate.setFlag(flag);
        return this;
    }

    /**
     * Specifies what instance to initialize the class.
     */
    public RouterBuilder<T> withInstance(T instance) {
        delegate.setInstance(instance);
        return this;
    }

    /**
     * Get the implements of the function class (use when need dynamic calls).
     *
     * @return The implements of the function.
     */
    @NonNull
    public List<Class<? extends T>> getImplementations() {
        return delegate.getImplementations();
    }

    /**
     * Get the target implementation class of the function.
     *
     * @return The target class.
     */
    public Class<? extends T> getTargetClass() {
        return delegate.getTargetClass();
    }

}
