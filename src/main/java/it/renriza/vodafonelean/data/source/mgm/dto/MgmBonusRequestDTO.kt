/*
 * Request body for a bonus operation. Gson writes the @Expose fields, and the constructor fills
 * phoneNumber, bonusId and campaignId.
 */
package it.renriza.vodafonelean.data.source.mgm.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import it.renriza.vodafonelean.data.source.base.dto.request.BaseRequestDTO

class MgmBonusRequestDTO(
    bonusId: Long,
    campaignId: Int,
    phoneNumber: String
) : BaseRequestDTO() {
    /**
     * Not settable through the constructor: customerId is always serialized as -1, and flowId is
     * always 24.
     */
    @Expose
    @SerializedName("customerId")
    private val customerId: Long = -1

    @Expose
    @SerializedName("flowId")
    private val flowId: Int = 24

    @Expose
    @SerializedName("phoneNumber")
    private val phoneNumber: String = phoneNumber

    @Expose
    @SerializedName("bonusId")
    private val bonusId: Long? = bonusId

    @Expose
    @SerializedName("campaignId")
    private val campaignId: Int? = campaignId
}
