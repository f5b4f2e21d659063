// Stand-in for the foundation RPC SDK's annotation: interceptors (OkHttp interceptors) run on every call of the service.
package com.didichuxing.foundation.rpc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Interception {
    Class<?>[] value();
}
