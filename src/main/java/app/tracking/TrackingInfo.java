/*
 * Holds constant strings naming a tracking artifact's id, group and version.
 */
package app.tracking;

public final class TrackingInfo {
  public static final String ARTIFACT_ID = "didihttp";
  public static final String GROUP_ID = "com.didichuxing.tracking";
  public static final String VERSION = "2.0.0.17-TO-RABBIT";
}
