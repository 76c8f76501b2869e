/*
 * Gson-filled response holding an address list, customer data and document data, which
 * toSpidUserDataModel flattens into one SpidUserData model. The three nested classes mirror those
 * JSON sections. The mapper picks address entries by type code and formats epoch-millisecond dates
 * as day/month/year strings. A missing section makes its mapped fields null.
 */
package it.renriza.vodafonelean.data.source.sim_activation.dto.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import it.renriza.vodafonelean.data.account.DocumentIdTypeEnum
import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO
import it.renriza.vodafonelean.sim_activation.model.SpidUserData

import java.text.SimpleDateFormat
import java.util.Calendar

class GetSpidUserResponseDTO : BaseResponseDTO() {

    @SerializedName("addressInfoList")
    @Expose
    var addressInfoList: List<SpidAddressInfoDTO>? = null
    @SerializedName("customerData")
    @Expose
    var customerData: SpidCustomerDataDTO? = null
    @SerializedName("documentData")
    @Expose
    var documentData: SpidDocumentDataDTO? = null


    /**
     * No field of the result depends on a section being present. When the document type is
     * missing, parseDocumentType receives an empty string instead of null.
     */
    fun toSpidUserDataModel(): SpidUserData {
        // Address of type "D" is preferred, "R" is the fallback; "B" holds the birth place
        var addressInfoDTO = addressInfoList?.find { it.addressType.equals("D", true) }
        // R is tried only when no D entry exists, which includes a null list. If neither type is
        // found, every residence field below is null.
        if (addressInfoDTO == null) {
            addressInfoDTO = addressInfoList?.find { it.addressType.equals("R", true) }
        }
        val birthPlaceAddressInfoDTO = addressInfoList?.find { it.addressType.equals("B", true) }

        // One province value fills both province and provinceSig, for the residence and the birth
        // place alike. isUserBirthAbroad is true only when a birth-place country exists and is not
        // "IT", so a missing birth address counts as not abroad.
        return SpidUserData(
            name = customerData?.name,
            surname = customerData?.surname,
            fiscalCode = customerData?.fiscalCode,
            dateOfBirth = customerData?.birthDate?.let {
                // birthDate is epoch milliseconds, read in the device's default time zone. For
                // example, 0 gives 01/01/1970 in UTC and zones east of it, but 31/12/1969 in zones
                // west of UTC.
                SimpleDateFormat("dd/MM/yyyy").format(Calendar.getInstance().apply { timeInMillis = it }.time)
            },

            phoneNumber = customerData?.phoneNumber,
            email = customerData?.email,

            address = addressInfoDTO?.address,
            addressNumber = addressInfoDTO?.streetNum,
            zipCode = addressInfoDTO?.zipCode,
            city = addressInfoDTO?.city,
            province = addressInfoDTO?.province,
            provinceSig = addressInfoDTO?.province,

            documentIdTypeEnum = DocumentIdTypeEnum.parseDocumentType(this.documentData?.documentType ?: ""),
            documentNumber = this.documentData?.documentNumber,
            expirationDate = documentData?.expirationDate?.let {
                // The document expiry uses the same millisecond-to-date conversion as the birth
                // date.
                SimpleDateFormat("dd/MM/yyyy").format(Calendar.getInstance().apply { timeInMillis = it }.time)
            },

            gender = customerData?.gender,

            birthCity = birthPlaceAddressInfoDTO?.city,
            birthProvince = birthPlaceAddressInfoDTO?.province,
            birthProvinceSig = birthPlaceAddressInfoDTO?.province,

            isUserBirthAbroad = birthPlaceAddressInfoDTO?.country.let { it != null && it != "IT" },
            birthCountry = birthPlaceAddressInfoDTO?.country,

            isUserValid = customerData?.customerMatch
        )
    }

    /**
     * Document section. expirationDate is epoch milliseconds and is turned into a date string only
     * by the mapper.
     */
    class SpidDocumentDataDTO {
        @SerializedName("documentNumber")
        @Expose
        var documentNumber: String? = null
        @SerializedName("documentType")
        @Expose
        var documentType: String? = null
        @SerializedName("expirationDate")
        @Expose
        var expirationDate: Long? = null
    }

    /**
     * Customer section. customerMatch becomes isUserValid, and the mapper never reads customerId
     * or nationality.
     */
    class SpidCustomerDataDTO {
        @SerializedName("birthDate")
        @Expose
        var birthDate: Long? = null
        @SerializedName("customerId")
        @Expose
        var customerId: Long? = null
        @SerializedName("customerMatch")
        @Expose
        var customerMatch: Boolean? = null
        @SerializedName("email")
        @Expose
        var email: String? = null
        @SerializedName("fiscalCode")
        @Expose
        var fiscalCode: String? = null
        @SerializedName("gender")
        @Expose
        var gender: String? = null
        @SerializedName("name")
        @Expose
        var name: String? = null
        @SerializedName("nationality")
        @Expose
        var nationality: String? = null
        @SerializedName("phoneNumber")
        @Expose
        var phoneNumber: String? = null
        @SerializedName("surname")
        @Expose
        var surname: String? = null
    }

    /**
     * One address entry. addressType decides which role the mapper gives it, and country is read
     * only from the birth-place entry.
     */
    class SpidAddressInfoDTO {
        @SerializedName("address")
        @Expose
        var address: String? = null
        @SerializedName("addressType")
        @Expose
        var addressType: String? = null
        @SerializedName("city")
        @Expose
        var city: String? = null
        @SerializedName("country")
        @Expose
        var country: String? = null
        @SerializedName("province")
        @Expose
        var province: String? = null
        @SerializedName("streetNum")
        @Expose
        var streetNum: String? = null
        @SerializedName("zipCode")
        @Expose
        var zipCode: String? = null
    }
}
