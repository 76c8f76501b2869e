/*
 * Room choices, each tied to a string resource; findByName maps a displayed label back to its
 * constant.
 */
package it.renriza.vodafonelean.ho_for_home.util

import android.content.Context
import it.homobile.ho.R

enum class HoForHomeLocation(val stringValue: Int) {
    BEDROOM(R.string.bedroom),
    LIVING_ROOM(R.string.livingroom),
    KITCHEN(R.string.kitchen),
    BATHROOM(R.string.bathroom),
    STUDY(R.string.study),
    HALLWAY(R.string.hallway),
    ENTRANCE(R.string.entrance),
    OTHER(R.string.other_room);

    companion object {

        /**
         * Compares name with each constant's localized text in declaration order, so a null or
         * unmatched name gives OTHER.
         */
        fun findByName(context: Context, name: String?): HoForHomeLocation {
            values().forEach { ho ->
                if (context.getString(ho.stringValue) == name) {
                    return ho
                }
            }
            return OTHER
        }
    }
}
