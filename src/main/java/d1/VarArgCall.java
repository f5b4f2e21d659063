/*
 * Declares a call that takes a non-null varargs array and returns a result.
 */
package d1;

import androidx.annotation.NonNull;

public interface VarArgCall<Result> {
    Result call(@NonNull Object... args);
}
