/*
 * Models the data carried by a push message and turns it into a typed object.
 * buildBasePushMessageBeanDTO parses a string map into a new instance. The is… predicates classify
 * that instance by its typology string. The Parcelable members pass it between Android components.
 * writeToParcel and the Parcel constructor share a fixed field order, so adding, removing or
 * reordering a field means changing both in step. The CREATOR companion is the entry point Android
 * uses to read it back.
 */
package it.renriza.vodafonelean.data.source.account.dto.response

import android.os.Parcel
import android.os.Parcelable
import it.renriza.vodafonelean.data.tutorial.NotificationEnum

/**
 * Every field is a mutable var. The no-arg primary constructor leaves strings and boxed numbers
 * null, countDownDays at 0 and fromBackground false until a builder, constructor or caller sets
 * them.
 */
class BasePushMessageBeanDTO() : Parcelable {
    var name: String? = null
    var surname: String? = null
    var phoneNumber: String? = null
    var eventId: Long? = null
    var countDownDays: Int = 0
    var startCampaignValidity: String? = null
    var endCampaignValidity: String? = null
    var shortName: String? = null
    var offerCost: Float? = null
    var targetOfferCost: Float? = null
    var currentOfferId: Long? = null
    var targetOfferId: Long? = null
    var typology: String? = null
    /**
     * Exposes the getter to Java as isFromBackground(). Neither the map builder nor the secondary
     * constructor sets this flag, so it is only assigned directly or restored from a Parcel.
     */
    @get:JvmName("isFromBackground")
    var fromBackground: Boolean = false
    var targetProductId: Long? = null
    /**
     * invitingBonus, invitedBonus and invitingMNP are not read from the map or taken by the
     * secondary constructor. After a Parcel round trip, a null in any of them comes back as 0.
     */
    var invitingBonus : Long? = null
    var invitedBonus : Long? = null
    var invitingMNP : Long? = null
    var promoRenewalValue: Float? = null
    var targetRenewalCost: Float? = null
    var targetDiscountRenewalCost: Float? = null
    var urlConvergence: String? = null
    var urlLandingPage: String? = null

    /**
     * Ignores the receiver's own fields and returns a fresh instance built only from data. A
     * missing key leaves that field at its default. A numeric key whose value does not parse makes
     * toFloat/toLong/toInt throw NumberFormatException, for example "12,5" for offerCost, while
     * "9.99" becomes 9.99f.
     */
    fun buildBasePushMessageBeanDTO(data: Map<String, String>) : BasePushMessageBeanDTO {
        val basePushMessageBeanDTO = BasePushMessageBeanDTO()
        data["offerCost"]?.apply { basePushMessageBeanDTO.offerCost = this.toFloat() }
        data["targetOfferCost"]?.apply { basePushMessageBeanDTO.targetOfferCost = this.toFloat() }
        data["currentOfferId"]?.apply { basePushMessageBeanDTO.currentOfferId = this.toLong() }
        data["targetOfferId"]?.apply { basePushMessageBeanDTO.targetOfferId = this.toLong() }
        // Plain string fields are assigned straight from the map, so an absent key yields null.
        basePushMessageBeanDTO.name = data["name"]
        basePushMessageBeanDTO.surname = data["surname"]
        basePushMessageBeanDTO.phoneNumber = data["phoneNumber"]
        data["eventId"]?.apply { basePushMessageBeanDTO.eventId = this.toLong() }
        // countDownDays is a non-null Int, so it stays 0 when the key is absent rather than
        // becoming null.
        data["countDownDays"]?.apply { basePushMessageBeanDTO.countDownDays = this.toInt() }
        // The block reads the same key a second time, so the result is the same as a direct
        // assignment: the value when present, otherwise untouched null.
        data["startCampaignValidity"]?.apply {
            basePushMessageBeanDTO.startCampaignValidity = data["startCampaignValidity"]
        }
        data["endCampaignValidity"]?.apply {
            basePushMessageBeanDTO.endCampaignValidity = data["endCampaignValidity"]
        }
        basePushMessageBeanDTO.typology = data["typology"]
        basePushMessageBeanDTO.shortName = data["shortName"]
        data["targetProductId"]?.apply { basePushMessageBeanDTO.targetProductId = this.toLong() }
        data["targetRenewalCost"]?.apply { basePushMessageBeanDTO.targetRenewalCost = this.toFloat() }
        data["targetDiscountRenewalCost"]?.apply { basePushMessageBeanDTO.targetDiscountRenewalCost = this.toFloat() }
        data["promoRenewalValue"]?.apply { basePushMessageBeanDTO.promoRenewalValue = this.toFloat() }
        data["urlConvergence"]?.apply { basePushMessageBeanDTO.urlConvergence = data["urlConvergence"] }
        data["urlLandingPage"]?.apply {  basePushMessageBeanDTO.urlLandingPage = data["urlLandingPage"] }
        return basePushMessageBeanDTO
    }

    /**
     * Null typology gives false. Otherwise the comparison ignores case, so any casing of the enum
     * constant's toString() matches.
     */
    fun isAutorecharge() : Boolean {
        return typology != null && typology.equals(NotificationEnum.AUTORICARICA.toString(), true)
    }

    /**
     * True when typology matches any one of the three MGM variants, ignoring case.
     */
    fun isMgm() : Boolean {
        return typology != null && (typology.equals(NotificationEnum.MGM_HYBRID.toString(), true) || typology.equals(NotificationEnum.MGM_ONLY_DISCOUNT.toString(), true) || typology.equals(NotificationEnum.MGM_ONLY_RECHARGE.toString(), true))
    }

    fun isCommunication() : Boolean {
        return typology != null && typology.equals(NotificationEnum.COMMUNICATION.toString(), true)
    }

    fun isUpselling() : Boolean {
        return typology != null && typology.equals(NotificationEnum.UPS.toString(), true)
    }

    fun isConvergenza() : Boolean {
        return typology != null && typology.equals(NotificationEnum.CONV_CB.toString(), true)
    }

    fun isMM4M() : Boolean {
        return typology != null && typology.equals(NotificationEnum.MM4M.toString(), true)
    }

    fun isMgmHurryUp() : Boolean {
        return typology != null && typology.equals(NotificationEnum.HURRY_UP_MGM.toString(), true)
    }

    fun isConvergenzaAlert() : Boolean {
        return typology != null && typology.equals(NotificationEnum.CONV_ALERT.toString(), true)
    }

    fun isSmsBank() : Boolean {
        return typology != null && typology.equals(NotificationEnum.BANK_SMS.toString(), true)
    }

    fun isOTS_MGM() : Boolean {
        return typology != null && typology.equals(NotificationEnum.OTS_MGM.toString(), true)
    }

    /**
     * Sets every field it takes and then leaves fromBackground and the three invite bonus fields
     * at their defaults from the primary constructor.
     */
    constructor(name: String?, surname: String?, phoneNumber: String?, eventId: Long?, countDownDays: Int,
                startCampaignValidity: String?, endCampaignValidity: String?, shortName: String?, offerCost: Float?, currentOfferId: Long?,
                targetOfferId: Long?, typology: String?, targetOfferCost: Float?, targetProductId: Long?, promoRenewalValue: Float?, targetRenewalCost: Float?, targetDiscountRenewalCost: Float?, urlConvergence: String?, urlLandingPage: String?) : this() {
        this.name = name
        this.surname = surname
        this.phoneNumber = phoneNumber
        this.eventId = eventId
        this.countDownDays = countDownDays
        this.startCampaignValidity = startCampaignValidity
        this.endCampaignValidity = endCampaignValidity
        this.shortName = shortName
        this.offerCost = offerCost
        this.targetOfferCost = targetOfferCost
        this.currentOfferId = currentOfferId
        this.targetOfferId = targetOfferId
        this.typology = typology
        this.targetProductId = targetProductId
        this.promoRenewalValue = promoRenewalValue
        this.targetRenewalCost = targetRenewalCost
        this.targetDiscountRenewalCost = targetDiscountRenewalCost
        this.urlConvergence = urlConvergence
        this.urlLandingPage = urlLandingPage
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Nullable boxed numbers use
     * readValue so that a written null stays null. Reading in a different order would shift every
     * later field.
     */
    constructor(parcel: Parcel) : this() {
        name = parcel.readString()
        surname = parcel.readString()
        phoneNumber = parcel.readString()
        // The cast relies on writeValue having stored a Long or a null at this position.
        eventId = parcel.readValue(Long::class.java.classLoader) as Long?
        countDownDays = parcel.readInt()
        startCampaignValidity = parcel.readString()
        endCampaignValidity = parcel.readString()
        shortName = parcel.readString()
        offerCost = parcel.readValue(Float::class.java.classLoader) as Float?
        targetOfferCost = parcel.readValue(Float::class.java.classLoader) as Float?
        currentOfferId = parcel.readValue(Long::class.java.classLoader) as Long?
        targetOfferId = parcel.readValue(Long::class.java.classLoader) as Long?
        typology = parcel.readString()
        // fromBackground travels as a single byte, 1 for true and 0 for false. Any non-zero byte
        // reads back as true.
        fromBackground = parcel.readByte() != 0.toByte()
        targetProductId = parcel.readValue(Long::class.java.classLoader) as Long?
        invitingBonus = parcel.readLong()
        invitedBonus = parcel.readLong()
        invitingMNP = parcel.readLong()
        promoRenewalValue = parcel.readValue(Float::class.java.classLoader) as Float?
        targetRenewalCost = parcel.readValue(Float::class.java.classLoader) as Float?
        targetDiscountRenewalCost = parcel.readValue(Float::class.java.classLoader) as Float?
        urlConvergence = parcel.readString()
        urlLandingPage = parcel.readString()
    }

    /**
     * Order here must mirror the Parcel constructor one field at a time. writeValue is used for
     * nullable boxed numbers so null survives. writeString handles null strings.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(surname)
        parcel.writeString(phoneNumber)
        parcel.writeValue(eventId)
        parcel.writeInt(countDownDays)
        parcel.writeString(startCampaignValidity)
        parcel.writeString(endCampaignValidity)
        parcel.writeString(shortName)
        parcel.writeValue(offerCost)
        parcel.writeValue(targetOfferCost)
        parcel.writeValue(currentOfferId)
        parcel.writeValue(targetOfferId)
        parcel.writeString(typology)
        parcel.writeByte(if (fromBackground) 1 else 0)
        parcel.writeValue(targetProductId)
        // A null bonus is written as 0. Example: invitingBonus = null is written as 0 and read
        // back as 0L.
        parcel.writeLong(if (invitingBonus != null) invitingBonus!! else 0)
        parcel.writeLong(if (invitedBonus != null) invitedBonus!! else 0)
        parcel.writeLong(if (invitingMNP != null) invitingMNP!! else 0)
        parcel.writeValue(promoRenewalValue)
        parcel.writeValue(targetRenewalCost)
        parcel.writeValue(targetDiscountRenewalCost)
        parcel.writeString(urlConvergence)
        parcel.writeString(urlLandingPage)
    }

    /**
     * Returns 0, meaning no special objects such as file descriptors are flattened.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BasePushMessageBeanDTO> = object : Parcelable.Creator<BasePushMessageBeanDTO> {
            override fun createFromParcel(parcel: Parcel): BasePushMessageBeanDTO {
                return BasePushMessageBeanDTO(parcel)
            }

            // Returns an array of the requested size filled with nulls. The framework fills in the
            // elements.
            override fun newArray(size: Int): Array<BasePushMessageBeanDTO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
