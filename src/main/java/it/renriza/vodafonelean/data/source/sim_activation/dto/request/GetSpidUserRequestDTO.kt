/*
 * Gson request body with three nullable string fields that callers assign after construction.
 * @Expose marks each field for serialization when Gson is set to require it.
 */
package it.renriza.vodafonelean.data.source.sim_activation.dto.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import it.renriza.vodafonelean.data.source.base.dto.request.BaseRequestDTO

class GetSpidUserRequestDTO : BaseRequestDTO() {
    @SerializedName("iccid")
    @Expose
    var iccid: String? = null
    @SerializedName("id")
    @Expose
    var id: String? = null
    @SerializedName("key")
    @Expose
    var key: String? = null
}
