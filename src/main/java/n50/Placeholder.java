/*
 * Empty public class in package n50 with no fields or methods.
 */
package n50;

public class Placeholder {
}
