/*
 * One shared instance forwards each tag and message to the business logger at info level.
 */
package u5;

import com.didi.sdk.business.api.LogHolder;

/**
 * The voice assistant's log.
 */
public class LogHelper2 {

  private static final LogHelper2 INSTANCE = new LogHelper2();

  public static LogHelper2 getLogger() {
    return INSTANCE;
  }

  public void log(String tag, String msg) {
    LogHolder.getLogger().info(tag, msg);
  }
}
