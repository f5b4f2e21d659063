/*
 * The settings are opened once in the constructor. Each getter then reads the stored value on
 * every call, so a value written later under the same name shows up without a new checker. Nothing
 * here writes. The -1 default tells a missing state apart from a stored 0: an absent voice_state
 * gives -1, while a stored 0 gives 0.
 */
package config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The map and voice settings as the voice assistant's actions find them, from the `map_setting`
 * settings: the states `voice_state`, `nav_state`, `map_state` (absent: -1, unknown) and the
 * switches `poi_on`, `nav_on`, `nav_on_alt`, `map_on`, `tts_on`, `voice_on`, `location_on`,
 * `car_on` (absent: off).
 */
public class ConfigChecker {

    private final SharedPreferences sp;

    public ConfigChecker(Context context) {
        sp = context.getSharedPreferences("map_setting", Context.MODE_PRIVATE);
    }

    public int getVoiceState() {
        return sp.getInt("voice_state", -1);
    }

    public int getNavState() {
        return sp.getInt("nav_state", -1);
    }

    public int getMapState() {
        return sp.getInt("map_state", -1);
    }

    public boolean isPoiOn() {
        return sp.getBoolean("poi_on", false);
    }

    public boolean isNavOn() {
        return sp.getBoolean("nav_on", false);
    }

    public boolean isNavOnAlt() {
        return sp.getBoolean("nav_on_alt", false);
    }

    public boolean isMapOn() {
        return sp.getBoolean("map_on", false);
    }

    public boolean isTtsOn() {
        return sp.getBoolean("tts_on", false);
    }

    public boolean isVoiceOn() {
        return sp.getBoolean("voice_on", false);
    }

    public boolean isLocationOn() {
        return sp.getBoolean("location_on", false);
    }

    public boolean isCarOn() {
        return sp.getBoolean("car_on", false);
    }
}
