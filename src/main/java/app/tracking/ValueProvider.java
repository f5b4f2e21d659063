/*
 * Declares one method through which an implementer supplies an int color.
 */
package app.tracking;

public interface ValueProvider {
  int color();
}
