/*
 * Declares an empty class with no fields or methods.
 */
package b8;

public class NavGuideHolder {
}
