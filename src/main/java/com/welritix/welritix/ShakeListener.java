/*
 * Turns each accelerometer reading into a force in units of Earth's gravity and calls the
 * registered OnShakeListener whenever that force exceeds the configured threshold.
 */
package com.welritix.welritix;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Registers itself on the accelerometer when built; a reading whose force, in units of Earth's
 * gravity, is over the threshold calls onShake.
 */
public class ShakeListener implements SensorEventListener {

    public interface OnShakeListener {
        void onShake();
    }

    /**
     * Stays 0 until setForceThreshHold is called, so until then any reading with a nonzero
     * magnitude counts as a shake.
     */
    double forceThreshHold;
    OnShakeListener onShakeListener;

    public ShakeListener(SensorManager sensorManager)
    {
        // Registration happens in the constructor, so readings can arrive before either setter has
        // run; SENSOR_DELAY_GAME sets how often they come.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_GAME);
    }

    public void setForceThreshHold(double forceThreshHold)
    {
        this.forceThreshHold = forceThreshHold;
    }

    public void setOnShakeListener(OnShakeListener onShakeListener)
    {
        this.onShakeListener = onShakeListener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float gX = event.values[0] / SensorManager.GRAVITY_EARTH;
        float gY = event.values[1] / SensorManager.GRAVITY_EARTH;
        float gZ = event.values[2] / SensorManager.GRAVITY_EARTH;
        // Example: values (0, 0, 3 × GRAVITY_EARTH) give gX = 0, gY = 0, gZ = 3, so force = 3.0.
        double force = Math.sqrt(gX * gX + gY * gY + gZ * gZ);

        // Readings that arrive before a listener is set are dropped. onShake fires once for each
        // reading above the threshold, so a sustained shake calls it repeatedly.
        if (force > forceThreshHold && onShakeListener != null)
        {
            onShakeListener.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
