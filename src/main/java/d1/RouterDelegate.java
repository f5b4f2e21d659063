/*
 * The setters record a builder's options, and route and routeAll turn the function class into
 * instances. getImplementations reads every matching services file the class loader can see.
 * newInstance builds each class through the first public constructor whose parameters fit the
 * arguments.
 */
package d1;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.didi.drouter.store.IRouterProxy;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

/**
 * What a RouterBuilder sets, and the lookup of its function's implementations: the classes that
 * the app lists for the function under META-INF/services/&lt;function class name&gt;, in order.
 */
public class RouterDelegate<T> {

    private final Class<T> function;
    private Object data;
    private LifecycleOwner lifecycle;
    private String name;
    private String tag;
    private int flag;
    private T instance;

    public RouterDelegate(Class<T> function) {
        this.function = function;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setLifecycle(LifecycleOwner lifecycle) {
        this.lifecycle = lifecycle;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setInstance(T instance) {
        this.instance = instance;
    }

    /** The given instance, else a new instance of the first implementation built from params. */
    public T route(Object... params) {
        if (instance != null) {
            return instance;
        }
        Class<? extends T> target = getTargetClass();
        // Null when no implementation is listed or no public constructor fits params; with no
        // params, a public no-argument constructor is needed.
        return target == null ? null : newInstance(target, params);
    }

    @NonNull
    public List<T> routeAll(Object... params) {
        List<T> all = new ArrayList<>();
        for (Class<? extends T> impl : getImplementations()) {
            T t = newInstance(impl, params);
            // Implementations without a fitting constructor are skipped, so the list can be
            // shorter than getImplementations, or empty, but never null.
            if (t != null) {
                all.add(t);
            }
        }
        return all;
    }

    @NonNull
    public List<Class<? extends T>> getImplementations() {
        List<Class<? extends T>> impls = new ArrayList<>();
        // getClassLoader is null for bootstrap classes such as java.lang.Runnable, so this class's
        // loader is used in that case.
        ClassLoader loader = function.getClassLoader() != null ? function.getClassLoader()
                : RouterDelegate.class.getClassLoader();
        try {
            // getResources returns every file of that name on the class path, such as one per
            // library, in the loader's order.
            Enumeration<URL> lists = loader.getResources("META-INF/services/" + function.getName());
            while (lists.hasMoreElements()) {
                try (BufferedReader in = new BufferedReader(new InputStreamReader(
                        lists.nextElement().openStream(), StandardCharsets.UTF_8))) {
                    String line;
                    while ((line = in.readLine()) != null) {
                        // Text after # is a comment and blank lines are skipped: "a.B  # default"
                        // gives "a.B".
                        String className = line.replaceAll("#.*", "").trim();
                        if (className.isEmpty()) {
                            continue;
                        }
                        // The class is loaded without initialization, so static initializers wait
                        // until it is first used.
                        Class<?> impl = Class.forName(className, false, loader);
                        // Classes that are not of the function type are dropped, and a class
                        // listed twice keeps its first place.
                        if (function.isAssignableFrom(impl) && !impls.contains(impl)) {
                            impls.add(impl.asSubclass(function));
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any read error or unknown class name fails the whole lookup.
            throw new RuntimeException("Can't read the implementations of " + function.getName(), e);
        }
        return impls;
    }

    public Class<? extends T> getTargetClass() {
        if (instance != null) {
            // With an instance set, its runtime class is the target, even when it is not listed.
            return instance.getClass().asSubclass(function);
        }
        List<Class<? extends T>> impls = getImplementations();
        return impls.isEmpty() ? null : impls.get(0);
    }

    /** A component that implements IRouterProxy is its own proxy. */
    public IRouterProxy getRouterProxy(Class<?> componentCls) {
        // Built through its public no-argument constructor; null when the class is not a proxy or
        // has no such constructor.
        return IRouterProxy.class.isAssignableFrom(componentCls)
                ? (IRouterProxy) newInstance(componentCls) : null;
    }

    /** Builds cls through the public constructor whose parameters take params, or null. */
    private static <C> C newInstance(Class<C> cls, Object... params) {
        // Constructors are tried in getConstructors() order, and the first whose count and types
        // fit wins.
        for (Constructor<?> c : cls.getConstructors()) {
            Class<?>[] types = c.getParameterTypes();
            if (types.length != params.length) {
                continue;
            }
            boolean fits = true;
            for (int i = 0; i < types.length && fits; i++) {
                // A null argument fits any reference type, and a primitive parameter never fits,
                // since isInstance is false for primitive classes. So ("x", null) fits (String,
                // List) but not (String, int).
                fits = params[i] == null ? !types[i].isPrimitive() : types[i].isInstance(params[i]);
            }
            if (fits) {
                try {
                    return cls.cast(c.newInstance(params));
                } catch (Exception e) {
                    throw new RuntimeException("Can't build " + cls.getName(), e);
                }
            }
        }
        return null;
    }
}
