/*
 * Class annotation kept at runtime, naming the interface that the marked class implements, so
 * reflection can read it.
 */
package spi;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an implementation of the given interface; it is listed under the interface's name in
 * META-INF/services, where {@link SpiLoader} finds it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ServiceRegistration {
    Class<?> value();
}
