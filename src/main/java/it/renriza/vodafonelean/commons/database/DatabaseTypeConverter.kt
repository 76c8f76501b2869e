/*
 * Lets Room store HoForHomeLocation values as their toString() text and read them back with
 * valueOf.
 */
package it.renriza.vodafonelean.commons.database

import android.util.Log
import androidx.room.TypeConverter
import it.renriza.vodafonelean.ho_for_home.util.HoForHomeLocation

class DatabaseTypeConverter {

    @TypeConverter
    fun toDbString(enum: HoForHomeLocation): String {
        return enum.toString()
    }

    @TypeConverter
    fun fromDbString(value: String?): HoForHomeLocation? {
        // Null and empty strings give null. A string matching no constant makes valueOf throw, and
        // that is caught, logged and also turned into null.
        return try {
            value?.let {
                if (it.isNotEmpty()) {
                    HoForHomeLocation.valueOf(it)
                } else null
            }
        } catch (exception: Exception) {
            Log.i("DatabaseTypeConverter", "Failed to convert into enum for input value -> '$value'")
            null
        }
    }

}
