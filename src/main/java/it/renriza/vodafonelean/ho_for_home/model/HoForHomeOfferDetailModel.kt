/*
 * Holds the offer detail figures as ready-made strings, including a total and a rounded first
 * recharge, plus a nullable hasOffer flag, so they can be passed between Android components. The
 * nine strings and the flag go through the Parcel in one fixed order, shared by writeToParcel and
 * the Parcel constructor.
 */
package it.renriza.vodafonelean.ho_for_home.model

import android.os.Parcel
import android.os.Parcelable

data class HoForHomeOfferDetailModel(
    /** Offer cost */
    val offerCost: String?,
    /** Cost */
    val cost: String?,
    /** Giga number */
    val gigaNumber: String?,
    /** Cost for activation */
    val activationCost: String?,
    /** Cost for first recharge */
    val firstRecharge: String?,
    /** Cost for the SIM */
    val simCost: String?,
    /** Total cost */
    val totalCost: String?,
    /** Rounded cost for first recharge */
    val firstRechargeRounded: String?,
    /** Data cap of the offer */
    val dataCap: String?,
    val hasOffer: Boolean?

) : Parcelable {


    /**
     * The fields are read back in the same order they were written. Inserting a field in only one
     * of the two methods would shift every later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    )

    /**
     * The first string is written outside also and the rest inside it, so offerCost always comes
     * first and the method returns Unit.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(offerCost).also {
        parcel.writeString(cost)
        parcel.writeString(gigaNumber)
        parcel.writeString(activationCost)
        parcel.writeString(firstRecharge)
        parcel.writeString(simCost)
        parcel.writeString(totalCost)
        parcel.writeString(firstRechargeRounded)
        parcel.writeString(dataCap)
        // The flag is written last to match the final read in the constructor.
        parcel.writeValue(hasOffer)

    }


    override fun describeContents(): Int = 0

    /**
     * Android needs this CREATOR to rebuild HoForHomeOfferDetailModel objects and arrays from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<HoForHomeOfferDetailModel> {
        override fun createFromParcel(parcel: Parcel): HoForHomeOfferDetailModel =
            HoForHomeOfferDetailModel(parcel)

        override fun newArray(size: Int): Array<HoForHomeOfferDetailModel?> = arrayOfNulls(size)
    }

}
