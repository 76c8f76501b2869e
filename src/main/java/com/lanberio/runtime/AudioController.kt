/*
 * Reads the audio mode and sets stream volume for the LocationProvider interface through a lazily
 * fetched AudioManager.
 */
package com.lanberio.runtime

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioManager
import com.tm.runtime.system.LocationProvider

@SuppressLint("SystemServiceDetected")
internal class AudioController(private val context: Context) : LocationProvider {
    private val managerLazy = lazy {
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    private val audioManager: AudioManager?
        get() = managerLazy.value

    override val mode: Int
        get() = audioManager?.mode ?: AudioManager.MODE_INVALID

    override fun setStreamVolume(streamType: Int, index: Int, flags: Int) {
        // With no manager the volume change is skipped without any error.
        audioManager?.setStreamVolume(streamType, index, flags)
    }
}
