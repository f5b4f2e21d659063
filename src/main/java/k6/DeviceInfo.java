/*
 * Gives the device brand in lower case, using the root locale, and an empty string when the
 * platform has none.
 */
package k6;

import android.os.Build;

import java.util.Locale;

public class DeviceInfo {

  /** The device brand in lower case, e.g. "oppo". */
  public static String getBrand() {
    return Build.BRAND == null ? "" : Build.BRAND.toLowerCase(Locale.ROOT);
  }
}
