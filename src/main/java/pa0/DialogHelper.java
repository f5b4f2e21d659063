/*
 * Declares an empty final class that has no members.
 */
package pa0;

public final class DialogHelper {

}
