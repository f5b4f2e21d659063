// Stand-in for the foundation RPC SDK's annotation: the deserializer of the response body.
package com.didichuxing.foundation.rpc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Deserialization {
    Class<? extends com.didichuxing.foundation.io.Deserializer> value();
}
