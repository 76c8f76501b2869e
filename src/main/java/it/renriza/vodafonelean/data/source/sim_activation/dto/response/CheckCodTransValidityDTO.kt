/*
 * Response object with one status string, filled by Gson and able to travel between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must write and read the
 * same single value in the same order, or the restored status comes out wrong.
 */
package it.renriza.vodafonelean.data.source.sim_activation.dto.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO

class CheckCodTransValidityDTO() : BaseResponseDTO(), Parcelable {
	@SerializedName("codTransStatus")
	@Expose
	var codTransStatus: String? = null
		/**
		 * The setter is private, so only deserialization and the Parcel constructor assign the
		 * status.
		 */
		private set

	constructor(parcel: Parcel) : this() {
		codTransStatus = parcel.readValue(String::class.java.classLoader) as String?
	}

	override fun writeToParcel(parcel: Parcel?, flags: Int) {
		// When the parcel is null, nothing is written.
		parcel?.writeValue(this.codTransStatus)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<CheckCodTransValidityDTO> {
		override fun createFromParcel(parcel: Parcel): CheckCodTransValidityDTO {
			return CheckCodTransValidityDTO(parcel)
		}

		override fun newArray(size: Int): Array<CheckCodTransValidityDTO?> {
			return arrayOfNulls(size)
		}
	}
}
