/*
 * Static helpers that send Runnables to the main looper through one shared Handler. Null runnables
 * and negative delays are dropped without notice. sendDelayed tags its message with a what code so
 * removeMessages can cancel it, while work from post and postDelayed is cancelled through
 * removeCallbacks.
 */
package p5;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class MainThreadHandler {

  public static final Handler mainHandler = new Handler(Looper.getMainLooper());

  public static void post(Runnable runnable) {
    if (runnable != null) {
      mainHandler.post(runnable);
    }
  }

  public static Looper getLooper() {
    return mainHandler.getLooper();
  }

  public static void runOnMainThread(Runnable runnable) {
    if (runnable == null) {
      return;
    }
    // When already on the main thread, the runnable runs synchronously before this returns instead
    // of waiting in the queue.
    if (Looper.myLooper() == mainHandler.getLooper()) {
      runnable.run();
    } else {
      mainHandler.post(runnable);
    }
  }

  public static void sendDelayed(int what, Runnable runnable, long delay) {
    if (runnable != null && delay >= 0L) {
      Message message = Message.obtain(mainHandler, runnable);
      message.what = what;
      mainHandler.sendMessageDelayed(message, delay);
    }
  }

  public static void postDelayed(Runnable runnable, long delay) {
    if (runnable != null && delay >= 0L) {
      mainHandler.postDelayed(runnable, delay);
    }
  }

  public static void removeMessages(int what) {
    mainHandler.removeMessages(what);
  }

  public static void removeCallbacks(Runnable runnable) {
    mainHandler.removeCallbacks(runnable);
  }
}
