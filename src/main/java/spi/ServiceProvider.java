/*
 * Kept at runtime so ServiceRegistry.register can read its value; when a class carries both this
 * and ServiceImpl, this one names the interface.
 */
package spi;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a class as the provider of the service interface {@link #value()}; ServiceRegistry reads it
 * when the class is registered.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ServiceProvider {
    Class<?> value();

    String alias() default "";
}
