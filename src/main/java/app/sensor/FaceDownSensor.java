/*
 * Tracks whether the device lies face down by listening to the default accelerometer and keeping
 * the latest result in a static field, which isFaceDown returns. register must run first; until a
 * reading arrives, or if there is no accelerometer, the field stays false.
 */
package app.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import app.strings.StringResolver;

public class FaceDownSensor {
    private static SensorManager sensorManager;
    private static Sensor accelerometer;
    private static SensorEventListener listener;

    public static boolean deviceFaceDown = false;


    public static void register(Context context)
    {

        // Each call overwrites the stored manager, sensor and listener references.
        sensorManager = (SensorManager) context.getSystemService(StringResolver.resolve("71438"));
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        if (accelerometer != null) {
            listener = new SensorEventListener() {
                @Override
                public void onSensorChanged(SensorEvent event) {
                    // Face down when gravity along the z axis points away from the screen
                    deviceFaceDown = !(event.values[2] >= -9.0F);
                }

                @Override
                public void onAccuracyChanged(Sensor sensor, int accuracy) {
                }
            };

            sensorManager.registerListener(listener, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public static boolean isFaceDown()
    {
        return deviceFaceDown;
    }
}
