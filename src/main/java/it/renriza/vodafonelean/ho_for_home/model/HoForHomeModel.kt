/*
 * Carries the offer's numeric prices as nullable Floats, along with the gigabyte count, data cap
 * and web address as strings, so they can be passed through Android components. writeToParcel and
 * the Parcel constructor handle the eight fields in the same fixed order, and any change must be
 * made in both places.
 */
package it.renriza.vodafonelean.ho_for_home.model

import android.os.Parcel
import android.os.Parcelable

data class HoForHomeModel(
    /** Offer cost */
    val offerCost: Float?,
    /** Cost */
    val cost: Float?,
    /** Giga number */
    val gigaNumber: String?,
    /** Cost for activation */
    val activationCost: Float?,
    /** Cost for first recharge */
    val firstRecharge: Float?,
    /** Cost for the SIM */
    val simCost: Float?,
    /** Data cap of the offer */
    val dataCap: String?,
    val webUrl: String?

) : Parcelable {


    /**
     * Each Float is read with readValue and a safe cast, so a null written by writeValue comes
     * back as null instead of 0. The order must match writeToParcel exactly.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readString(),
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) =
        parcel.writeValue(offerCost).also {
            parcel.writeValue(cost)
            parcel.writeString(gigaNumber)
            parcel.writeValue(activationCost)
            parcel.writeValue(firstRecharge)
            parcel.writeValue(simCost)
            parcel.writeString(dataCap)
            // webUrl is written last and read last. A new field placed after it must be appended
            // in the constructor too.
            parcel.writeString(webUrl)

        }


    override fun describeContents(): Int = 0

    /**
     * The CREATOR companion is the entry point Android uses to build instances and arrays from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<HoForHomeModel> {
        override fun createFromParcel(parcel: Parcel): HoForHomeModel =
            HoForHomeModel(parcel)

        override fun newArray(size: Int): Array<HoForHomeModel?> = arrayOfNulls(size)
    }

}
