/*
 * Gives library code access to a builder's delegate so it can fetch the router proxy for a given
 * component class.
 */
package d1;

import androidx.annotation.RestrictTo;

import com.didi.drouter.store.IRouterProxy;

/**
 * Library-scoped, so lint warns about uses from outside the library.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class RouterUtils {

    public static <T> IRouterProxy getRouterProxy(RouterBuilder<T> builder, Class<?> componentCls) {
        return builder.delegate.getRouterProxy(componentCls);
    }
}
