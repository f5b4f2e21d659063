package annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a member that shrinking must keep under its name.
 */
@Retention(RetentionPolicy.CLASS)
public @interface Keep {
}
