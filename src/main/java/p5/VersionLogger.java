/*
 * Logs one line under tag V_INFO joining VERSION_CODE, ASSISTANT_VERSION_NAME and BUILD_APP_TYPE,
 * for example "v1:<name> build_app_type:driver".
 */
package p5;

import u5.LogHelper2;

public class VersionLogger {

  public static void logVersion() {
    LogHelper2.getLogger().log("V_INFO", "v" + AssistantConfig.VERSION_CODE
        + ":" + AssistantConfig.ASSISTANT_VERSION_NAME
        + " build_app_type:" + AssistantConfig.BUILD_APP_TYPE);
  }
}
