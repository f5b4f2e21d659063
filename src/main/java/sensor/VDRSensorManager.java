/*
 * Registers one sensor listener for the accelerometer and the gyroscope at game rate, through the
 * shared instance. startSensorListener makes the same call.
 */
package sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.didi.sdk.business.api.AppContextProvider;

/**
 * Dead-reckoning (VDR) sensors: registers a listener for the accelerometer and the gyroscope.
 */
public class VDRSensorManager {

    private static final VDRSensorManager INSTANCE = new VDRSensorManager();

    public static VDRSensorManager getInstance() {
        return INSTANCE;
    }

    public void registerSensorListener(SensorEventListener listener) {
        Context context = AppContextProvider.getInstance().getAppContext();
        SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Both sensor types get the same listener, so it has to tell events apart by their sensor.
        for (int type : new int[]{Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_GYROSCOPE}) {
            Sensor sensor = sm.getDefaultSensor(type);
            // On a device without one of the sensors, only the other is registered, or neither.
            if (sensor != null) {
                sm.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_GAME);
            }
        }
    }

    public void startSensorListener(SensorEventListener listener) {
        registerSensorListener(listener);
    }
}
