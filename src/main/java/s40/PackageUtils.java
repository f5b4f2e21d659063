/*
 * Returns the given context's package name, as SystemUtil.getPackageName does.
 */
package s40;

import android.content.Context;

public class PackageUtils {

  public static String getPackageName(Context context) {
    return context.getPackageName();
  }
}
