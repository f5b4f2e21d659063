/*
 * Empty class whose use is restricted to its own library.
 */
package app.session;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class LibraryMarker {
}
