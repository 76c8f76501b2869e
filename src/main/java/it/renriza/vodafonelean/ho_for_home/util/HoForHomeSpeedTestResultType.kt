/*
 * Grades a speed test into one of five levels and maps each level to a face drawable.
 * resolveResult grades by download alone first, then lets a weak upload with high ping force BAD,
 * and can turn BAD into KO.
 */
package it.renriza.vodafonelean.ho_for_home.util

import android.util.Log
import androidx.annotation.DrawableRes
import it.homobile.ho.R

enum class HoForHomeSpeedTestResultType(val numericValue: Int) {
    KO(0),
    BAD(1),
    GOOD(2),
    EXCELLENT(3),
    SUPER(4);

    companion object {

        /**
         * Download thresholds in the caller's units: 2000 or less is BAD, up to 10000 GOOD, up to
         * 25000 EXCELLENT, above that SUPER; for example 12000 gives EXCELLENT.
         */
        private fun classifySpeed(download: Int): HoForHomeSpeedTestResultType {
            with(download) {
                return when {
                    this <= 2000 -> BAD
                    this in 2001..10000 -> GOOD
                    this in 10001..25000 -> EXCELLENT
                    this >= 25001 -> SUPER
                    else -> BAD
                }
            }
        }

        fun resolveResult(
            ping: Double,
            download: Int,
            upload: Int,
            koIfBad: Boolean
        ): HoForHomeSpeedTestResultType {
            var result = classifySpeed(download)

            when {

                // An upload of 1000 or less with a ping above 100 forces BAD, whatever the
                // download. For example, download 30000, upload 800 and ping 150 give BAD.
                upload <= 1000 && ping > 100 -> result = BAD

                upload > 1000 -> {
                    when {
                        ping < 100 -> {
                        }
                        ping == 100.0 -> {
                        }
                        ping > 100 -> {
                        }
                    }
                }
            }

            Log.d("PIPPO", "download: $download\nupload: $upload\nping: $ping\nresult: ${result.name}")

            // KO is returned only when the final grade is BAD and the caller asked for it; for
            // example download 1500 with koIfBad true gives KO.
            return if(result == BAD && koIfBad) KO else result
        }

        @DrawableRes
        fun toFaceDrawable(type: HoForHomeSpeedTestResultType): Int = when (type) {
            KO, BAD -> R.drawable.speed_test_little_face_bad
            GOOD, EXCELLENT, SUPER -> R.drawable.speed_test_little_face_excellent
        }
    }
}
