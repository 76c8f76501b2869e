/*
 * Request body carrying only a customerId on top of BaseRequestDTO, always fixed at -1.
 */
package it.renriza.vodafonelean.data.source.mgm.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import it.renriza.vodafonelean.data.source.base.dto.request.BaseRequestDTO

class MgmCampaignRequestDTO(
) : BaseRequestDTO() {

    @Expose
    @SerializedName("customerId")
    private val customerId: Long = -1
}
