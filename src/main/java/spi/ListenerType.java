/*
 * Class annotation kept at runtime, so reflection can read the listener type it names from the
 * marked class.
 */
package spi;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a listener of the given listener type; it is listed under the type's name in
 * META-INF/services, where {@link SpiLoader} finds it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ListenerType {
    Class<?> value();
}
