/*
 * Holds the current driver's identity, token, country and coordinate strings, copied from a
 * tracker context. Country and coordinate are saved encrypted in app preferences, under keys built
 * from driverId plus a fixed suffix. The save, load and compare methods all derive their keys from
 * driverId, so update must run first; the compare methods check the live fields against the
 * decrypted stored values.
 */
package d50;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.didichuxing.tracklib.AppSource;
import com.didichuxing.tracklib.Country;
import com.didichuxing.tracklib.GPSCoordinate;
import com.didichuxing.tracklib.ITrackerContext;

import q50.CommonUtils;
import q50.KeyUtils;
import wc0.CryptoUtils;

/**
 * 司机身份信息
 *
 */
public class DriverInfo {

    public String driverId = null;
    public String token = null;
    public String country;
    public String extra;
    public String prefix = "";

    public String gpsCoordinate;

    /**
     * Stays -1 until a non-null context is applied.
     */
    public int bizType = -1;
    public int dataSourceType;

    public DriverInfo() { }

    public String getToken() {
        return token;
    }

    public int getBizType() {
        return bizType;
    }

    public String getExtra() {
        return extra;
    }

    public String getCountry() {
        return country;
    }

    public String getGpsCoordinate() {
        return gpsCoordinate;
    }

    public int getDataSourceType() {
        return dataSourceType;
    }

    public void updateFrom(ITrackerContext context) {
        this.update(context, null);
    }

    /**
     * A null context leaves the identity fields as they were, and extra is set separately, so
     * either part can be refreshed alone; country and coordinate keep their old values when the
     * context returns null for them.
     */
    public void update(ITrackerContext context,
                       com.didichuxing.tracklib.hundredfiftyonetrrfd_2 extra) {
        if (context != null) {
            this.token = context.getToken();
            this.driverId = context.getDriverId();
            this.bizType = context.getBizType();
            this.dataSourceType = context.getDataSourceType();

            Country country = context.getCountry();
            if (country != null) {
                this.country = country.hundredfiftyoneiddcgrvo();
            }

            GPSCoordinate gpsCoordinate = context.getGPSCoordinate();
            if (gpsCoordinate != null) {
                this.gpsCoordinate = gpsCoordinate.hundredfiftyonebbtiyhrxz();
            }

            // prefix becomes "C" only when the app source matches and the biz type is 259; nothing
            // here sets it back to empty.
            if (context.getAppSource() == AppSource.DIDI_HITCHHIKING
                    && bizType == Constants.ServiceType.HITCHHIKING) {
                prefix = "C";
            }
        }
        if (extra != null) {
            this.extra = extra.hundredfiftyoneiddcgrvo();
        }
    }

    public String getDriverKey() {
        // With prefix "C" and driverId "123" this returns "C123"; with no prefix it returns the
        // raw id, which may be null.
        return TextUtils.isEmpty(prefix) ? driverId : (prefix + driverId);
    }

    public final String getSavedCountry(Context context) {
        String encryptCountry = CommonUtils.getAppPreferences(context).getString(
                KeyUtils.buildKey(driverId + Constants.SP_KEY_DRIVER_COUNTRY), null);
        return CryptoUtils.decrypt(encryptCountry);
    }

    public final String getSavedCoordinate(Context context) {
        String encryptCoordinate = CommonUtils.getAppPreferences(context).getString(
                KeyUtils.buildKey(driverId + Constants.SP_KEY_DRIVER_COORDINATE), null);
        return CryptoUtils.decrypt(encryptCoordinate);
    }

    /**
     * Empty values are skipped, so an earlier saved value stays in place; apply writes to disk in
     * the background.
     */
    public void saveToPrefs(Context context) {
        SharedPreferences.Editor editor = CommonUtils.getAppEditor(context);
        if (!TextUtils.isEmpty(country)) {
            editor.putString(KeyUtils.buildKey(driverId + Constants.SP_KEY_DRIVER_COUNTRY),
                    CryptoUtils.encrypt(country));
        }

        if (!TextUtils.isEmpty(gpsCoordinate)) {
            editor.putString(KeyUtils.buildKey(driverId + Constants.SP_KEY_DRIVER_COORDINATE),
                    CryptoUtils.encrypt(gpsCoordinate));
        }


        editor.apply();
    }

    /**
     * TextUtils.equals counts two nulls as equal.
     */
    public boolean isCountrySaved(Context context) {
        return TextUtils.equals(country, getSavedCountry(context));
    }

    public boolean isCoordinateSaved(Context context) {
        return TextUtils.equals(gpsCoordinate, getSavedCoordinate(context));
    }
}
