/*
 * Forwards sensor lookups and listener registration to the SensorManager from SENSOR_SERVICE,
 * which is fetched on first use and reused. A registered listener stays active until
 * unregisterListener is called with it.
 */
package com.lanberio.runtime

import android.annotation.SuppressLint
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.tm.runtime.system.SensorProvider

@SuppressLint("SystemServiceDetected")
class SensorManagerWrapper(private val context: Context) : SensorProvider {

    private val sensorManagerLazy by lazy {
        context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    }

    private fun getSensorManager(): SensorManager? = sensorManagerLazy

    override fun getDefaultSensor(type: Int): Sensor? {
        return getSensorManager()?.getDefaultSensor(type)
    }

    override fun registerListener(listener: SensorEventListener, sensor: Sensor, type: Int) {
        // The third argument is passed as the SensorManager sampling period, so it takes a
        // SENSOR_DELAY constant or a period in microseconds.
        getSensorManager()?.registerListener(listener, sensor, type)
    }

    override fun unregisterListener(listener: SensorEventListener) {
        getSensorManager()?.unregisterListener(listener)
    }
}
