/*
 * Carries a notification action kind and its string so the pair can be parcelled on Android and
 * rebuilt from a Parcel.
 */
package com.tm.tasks.config

import android.os.Parcel
import android.os.Parcelable

internal class NotificationAction(
    private val actionType: NotificationTypes,
    private val action: String
) : Parcelable {

    /**
     * Reads in the same order writeToParcel writes, enum first, then string. A null string becomes
     * "".
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(
            NotificationTypes::class.java.getClassLoader()
        ) as NotificationTypes,
        parcel.readString() ?: ""
    )

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The enum is Serializable, so writeValue can store it.
        dest.writeValue(actionType)
        dest.writeString(action)
    }

    enum class NotificationTypes(val value: String) {
        OPEN_URL("url"),
        OPEN_APP("app"),
        SEND_MAIL("mail"),
        NONE("");

        companion object {
            /**
             * Matches case-insensitively, so "URL" gives OPEN_URL. An unmatched name, like ""
             * itself, gives NONE.
             */
            fun fromValue(name: String): NotificationTypes {
                for (elem in values()) {
                    if (name.equals(elem.value, ignoreCase = true)) {
                        return elem
                    }
                }
                return NONE
            }
        }
    }

    /**
     * Android finds the Parcelable factory through a static field named CREATOR, which this named
     * companion provides.
     */
    companion object CREATOR : Parcelable.Creator<NotificationAction> {
        override fun createFromParcel(parcel: Parcel): NotificationAction {
            return NotificationAction(parcel)
        }

        override fun newArray(size: Int): Array<NotificationAction?> {
            return arrayOfNulls(size)
        }
    }
}
