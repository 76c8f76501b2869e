/*
 * Gson-parsed campaign response with helpers that summarize its bonus list. Most helpers consider
 * only bonuses whose bonusThreshold is non-null. Those reading bonusList return an empty list,
 * zero or null when it is null or empty.
 */
package it.renriza.vodafonelean.data.source.mgm.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import it.renriza.vodafonelean.data.mgm.IgmAmbassadorDispatchMethodEnum
import it.renriza.vodafonelean.data.mgm.IgmBonusStatusEnum
import it.renriza.vodafonelean.data.mgm.IgmBonusTypeEnum
import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO
import it.renriza.vodafonelean.data.source.mgm.response.GetMgmCampaignDetailResponseDTO
import it.renriza.vodafonelean.data.source.mgm.response.GetMgmCounterResponseDTO

class MgmCampaignResponseDTO: BaseResponseDTO() {
    @Expose
    @SerializedName("code")
    var code: String? = null

    @Expose
    @SerializedName("dispatchMethod")
    private var dispatchMethod: String? = null

    @Expose
    @SerializedName("igmCampaignId")
    var igmCampaignId: Int? = null
        private set

    @Expose
    @SerializedName("friendList")
    val friendList: List<GetMgmCounterResponseDTO.Friend> = mutableListOf()

    /**
     * Typed non-null with an empty default, but an explicit JSON null is stored by Gson
     * reflection, which the isNullOrEmpty guards absorb.
     */
    @Expose
    @SerializedName("bonusList")
    val bonusList: List<GetMgmCampaignDetailResponseDTO.Bonus> = mutableListOf()

    /**
     * Drops bonuses without a threshold, then sorts them ascending; thresholds [5, null, 2] give
     * [2, 5].
     */
    fun getBonusListSortedByThreshold(): List<GetMgmCampaignDetailResponseDTO.Bonus> {
        if (bonusList.isNullOrEmpty()) {
            return emptyList()
        }
        return bonusList.filter {
            it.bonusThreshold != null
        }.sortedWith(BonusThresholdComparator())
    }

    /**
     * Filters on threshold rather than on value, so a kept bonus may have a null bonusValue, which
     * compareValues sorts first.
     */
    fun getBonusListSortedByValue(): List<GetMgmCampaignDetailResponseDTO.Bonus> {
        if (bonusList.isNullOrEmpty()) {
            return emptyList()
        }
        return bonusList.filter {
            it.bonusThreshold != null
        }.sortedWith(BonusValueComparator())
    }

    /**
     * The status string is compared with the enum constant's name. Any other status counts toward
     * neither this total nor the not-available one.
     */
    fun countAvailableBonuses(): Int {
        if (bonusList.isNullOrEmpty()) {
            return 0
        }
        return bonusList.count {
            it.bonusThreshold != null && it.bonusStatus == IgmBonusStatusEnum.AVAILABLE.name
        }
    }

    fun countNotAvailableBonuses(): Int {
        if (bonusList.isNullOrEmpty()) {
            return 0
        }
        return bonusList.count {
            it.bonusThreshold != null && it.bonusStatus == IgmBonusStatusEnum.NOT_AVAILABLE.name
        }
    }

    /**
     * Two available bonuses plus one with another status give true. Any not-available bonus, or
     * none available, gives false.
     */
    fun hasOnlyAvailableBonuses() = countAvailableBonuses() >= 1 && countNotAvailableBonuses() == 0

    fun countBonusesWithThreshold(): Int {
        if (bonusList.isNullOrEmpty()) {
            return 0
        }
        return bonusList.count {
            it.bonusThreshold != null
        }
    }

    /**
     * Ignores the threshold; null when no bonus has this type or the match lacks a value.
     */
    fun getInvitedActivationBonusValue(): Long? {
        if (bonusList.isNullOrEmpty()) {
            return null
        }
        return bonusList.firstOrNull {
            it.bonusType == IgmBonusTypeEnum.IGM_INVITED_ACTIVATION.name
        }?.bonusValue
    }

    fun getFriendCount() = friendList.size

    /**
     * The first bonus in response order, not the one with the smallest threshold.
     */
    fun getFirstBonusValue(): Long? {
        if (bonusList.isNullOrEmpty()) {
            return null
        }
        return bonusList.firstOrNull {
            it.bonusThreshold != null
        }?.bonusValue
    }

    /**
     * Null thresholds are skipped; the result is null if every threshold is null.
     */
    fun getMaxBonusThreshold(): Long? {
        if (bonusList.isNullOrEmpty()) {
            return null
        }
        return bonusList.mapNotNull {
            it.bonusThreshold
        }.maxOrNull()
    }

    fun getMinBonusThreshold(): Long? {
        if (bonusList.isNullOrEmpty()) {
            return null
        }
        return bonusList.mapNotNull {
            it.bonusThreshold
        }.minOrNull()
    }

    /**
     * Returns 0, not null, when no bonus has a threshold. A thresholded bonus with a null value
     * throws NullPointerException, and toInt keeps the low 32 bits.
     */
    fun getTotalBonusValue(): Int? {
        if (bonusList.isNullOrEmpty()) {
            return null
        }
        return bonusList.filter {
            it.bonusThreshold != null
        }.sumOf {
            it.bonusValue!!.toInt()
        }
    }

    /**
     * Never actually null; a missing dispatchMethod yields false.
     */
    fun isSmsDispatch(): Boolean? = dispatchMethod == IgmAmbassadorDispatchMethodEnum.SMS.name

    class BonusThresholdComparator : Comparator<GetMgmCampaignDetailResponseDTO.Bonus> {
        override fun compare(
            o1: GetMgmCampaignDetailResponseDTO.Bonus,
            o2: GetMgmCampaignDetailResponseDTO.Bonus
        ) = compareValues(o1.bonusThreshold, o2.bonusThreshold)
    }

    class BonusValueComparator : Comparator<GetMgmCampaignDetailResponseDTO.Bonus> {
        override fun compare(
            o1: GetMgmCampaignDetailResponseDTO.Bonus,
            o2: GetMgmCampaignDetailResponseDTO.Bonus
        ) = compareValues(o1.bonusValue, o2.bonusValue)
    }
}
