/*
 * Request body pairing the caller's code with a customerId fixed at -1, both written by Gson
 * through @Expose.
 */
package it.renriza.vodafonelean.data.source.mgm.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import it.renriza.vodafonelean.data.source.base.dto.request.BaseRequestDTO

class MgmCodeRequestDTO(
    code: String
) : BaseRequestDTO() {

    @Expose
    @SerializedName("customerId")
    private val customerId: Long = -1

    @Expose
    @SerializedName("code")
    private val code: String = code
}
