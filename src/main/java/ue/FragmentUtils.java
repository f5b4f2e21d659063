/*
 * Closes a fragment by popping the top entry of its manager's back stack, but only when that is
 * allowed.
 */
package ue;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class FragmentUtils {
    public static void closeFragment(@NonNull Fragment fragment) {
        FragmentManager fragmentManager = fragment.getFragmentManager();
        // A fragment with no manager returns here and nothing is done.
        if (fragmentManager == null) {
            return;
        }
        // Popping after state is saved throws, so that case is only logged and the fragment stays.
        if (!fragmentManager.isStateSaved()) {
            fragmentManager.popBackStackImmediate();
        } else {
            SafeLog.warn("cannot close " + fragment + ", cause state saved!!!");
        }
    }
}
