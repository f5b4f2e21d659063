/*
 * Holds two public string constants; TAG has the same value that SafeLog defines for itself.
 */
package ue;

public class Constants {
    public static final String TAG = "SafetyGod";
    public static final String SP_FILE = "safety_god_prefs";
}
