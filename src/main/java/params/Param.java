/*
 * A read-only pair of name and value strings.
 */
package params;

/**
 * A named request parameter.
 */
public interface Param {
    String getName();

    String getValue();
}
