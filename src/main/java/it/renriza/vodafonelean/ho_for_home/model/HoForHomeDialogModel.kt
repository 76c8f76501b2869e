/*
 * Carries the dialog's offer figures between Android components as a Parcelable. Costs, gigabytes
 * and data cap travel as text, activationCost as a nullable Float and hasOffer as a byte. The
 * Parcel constructor must read the fields in exactly the order writeToParcel writes them, so any
 * new field has to be added at the same place in both.
 */
package it.renriza.vodafonelean.ho_for_home.model

import android.os.Parcel
import android.os.Parcelable

data class HoForHomeDialogModel(
    /** Offer cost */
    val offerCostFirst: String?,
    /** Second offer cost */
    val offerCostSecond: String?,
    /** Cost */
    val costFirst: String?,
    /** Cost */
    val costSecond: String?,
    /** Giga number */
    val gigaNumber: String?,
    /** Cost for activation */
    val activationCost: Float?,
    /** Data cap of the offer */
    val dataCap: String?,
    val hasOffer: Boolean

) : Parcelable {


    /**
     * The field order here mirrors writeToParcel. A mismatch would put values into the wrong
     * fields without any error.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readString(),
        parcel.readByte() != 0.toByte()
    )

    /**
     * The writes after the first sit inside also, which keeps the order starting with
     * offerCostFirst and makes the method return Unit.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) =
        parcel.writeString(offerCostFirst).also {
            parcel.writeString(offerCostSecond)
            parcel.writeString(costFirst)
            parcel.writeString(costSecond)
            parcel.writeString(gigaNumber)
            parcel.writeValue(activationCost)
            parcel.writeString(dataCap)
            // This writes 1 for true and 0 for false. The constructor treats any non-zero byte as
            // true.
            parcel.writeByte(if (hasOffer) 1.toByte() else 0.toByte())
        }


    override fun describeContents(): Int = 0

    /**
     * Android looks up a field named CREATOR to rebuild instances and arrays from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<HoForHomeDialogModel> {
        override fun createFromParcel(parcel: Parcel): HoForHomeDialogModel =
            HoForHomeDialogModel(parcel)

        override fun newArray(size: Int): Array<HoForHomeDialogModel?> = arrayOfNulls(size)
    }

}
