/*
 * Keeps a ring buffer of up to 120 signal samples and serializes a thinned-down history of them.
 * record drops samples under a second apart and overwrites the oldest slot once the buffer wraps.
 * serialize selects at most 30 samples, the 10 newest plus older ones spaced at least 5 seconds
 * apart, and writes them oldest first after a "v{1}" prefix.
 */
package com.tm.qos

import com.tm.signal.rosignal.SignalInfo
import com.tm.util.TimeUtil

internal class SignalHistory {

    private class Sample(val timestamp: Long, val signalStrength: SignalInfo)

    private val capacity = 120
    private val maxSamples = 30
    private var samples: MutableList<Sample> = ArrayList()

    private var writeIndex = 0
    private var wrapped = false

    private fun selectSampleIndices(): ArrayList<Int> {

        var lastSampleTimestamp = 0L
        val indices = ArrayList<Int>(maxSamples)
        // Walk backwards from the newest sample without moving the write position
        var readIndex = writeIndex

        // Bounded by capacity so each slot is read at most once. Example: writeIndex 3 and not
        // wrapped yields indices 2, 1, 0 and then stops.
        for (i in 0 until capacity) {
            if (readIndex <= 0)
                if (wrapped) {
                    // After wrapping, the walk continues from slot 119 back toward writeIndex.
                    readIndex = capacity
                } else {
                    break
                }

            val lastIndex = --readIndex

            when {
                i < 10 -> {
                    indices += lastIndex
                    lastSampleTimestamp = samples[readIndex].timestamp
                }
                // Indices come out newest first, so this gap is measured against the newest sample
                // already chosen.
                lastSampleTimestamp - samples[lastIndex].timestamp >= 5_000L -> {
                    indices += readIndex
                    lastSampleTimestamp = samples[readIndex].timestamp
                }
            }

            if (indices.size == maxSamples)
                break
        }
        return indices
    }

    /**
     * Writes "i{time}nwop{operator}" followed by the signal's own string.
     */
    private fun appendSample(stringBuilder: StringBuilder, sample: Sample) {
        with(stringBuilder) {
            val signal = sample.signalStrength
            append("i{")
            append(TimeUtil.formatTimestamp(sample.timestamp))
            append("}")
            append("nwop{")
            append(signal.networkOperator.operatorCode)
            append("}")
            append(signal.signalString)
        }
    }

    fun record(signal: SignalInfo?) {

        if (signal == null)
            return

        val ts = signal.timestamp

        // Samples arriving less than a second after the previous one are dropped
        if (writeIndex > 0 && (ts - samples[writeIndex - 1].timestamp) < 1_000L)
            return

        val sample = Sample(ts, signal)
        // The list grows until the first wrap; after that, slots are replaced in place.
        if (writeIndex < samples.size) samples[writeIndex] = sample else samples.add(writeIndex, sample)
        ++writeIndex

        if (writeIndex == capacity) {
            writeIndex = 0
            wrapped = true
        }
    }

    fun serialize(): String {
        val idxList = selectSampleIndices()
        return StringBuilder().let { sb ->
            sb.append("v{1}")
            // Walks the selected indices in reverse, so output runs oldest to newest.
            for (i in idxList.size downTo 1)
                appendSample(sb, samples[idxList[i - 1]])
            sb.toString()
        }
    }
}
