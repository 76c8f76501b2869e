/*
 * Request body that holds only the phone number given to the constructor, serialized by Gson under
 * the key phoneNumber.
 */
package it.renriza.vodafonelean.data.source.sim_activation.dto.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import it.renriza.vodafonelean.data.source.base.dto.request.BaseRequestDTO

class SendActivationOtpDTO(number: String) : BaseRequestDTO() {
    @SerializedName("phoneNumber")
    @Expose
    var phoneNumber: String? = number
}
