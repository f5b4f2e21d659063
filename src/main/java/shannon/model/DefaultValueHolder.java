/*
 * ValueHolder subtype adding nothing; it stores its string the same way.
 */
package shannon.model;

public class DefaultValueHolder extends ValueHolder {
}
