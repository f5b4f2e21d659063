/*
 * Keeps one process-wide Context that any code can read statically once init has run.
 */
package p5;

import android.annotation.SuppressLint;
import android.content.Context;

public class ApplicationContextHolder {

  @SuppressLint("StaticFieldLeak")
  public volatile static Context appContext;

  public static void init(Context context) {
    // Only the application context is stored, so a passed-in Activity is not kept alive; a null
    // argument is ignored and the earlier value stays.
    if (context != null) {
      appContext = context.getApplicationContext();
    }
  }

  public static Context getContext() {
    return appContext;
  }
}
