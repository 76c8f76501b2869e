/*
 * Holds one user's identity, residence, document and birth details as nullable fields, with
 * hand-written value equality, hashing and text form over all 22 of them. The seven fields from
 * phoneNumber through province are var, so they can be edited after construction, while the rest
 * are fixed. Implementing java.io.Serializable lets an instance be written by Java serialization.
 */
package it.renriza.vodafonelean.sim_activation.model

import it.renriza.vodafonelean.data.account.DocumentIdTypeEnum

/**
 * Kotlin classes are final by default, so the is check in equals matches exactly this class. This
 * is not a data class, so any field added to this constructor must also be added to equals,
 * hashCode and toString by hand.
 */
class SpidUserData(
    val name: String?,
    val surname: String?,
    val fiscalCode: String?,
    val dateOfBirth: String?,
    var phoneNumber: String?,
    var email: String?,
    var address: String?,
    var addressNumber: String?,
    var zipCode: String?,
    var city: String?,
    var province: String?,
    val provinceSig: String?,
    val documentIdTypeEnum: DocumentIdTypeEnum?,
    val documentNumber: String?,
    val expirationDate: String?,
    val gender: String?,
    val birthCity: String?,
    val birthProvince: String?,
    val birthProvinceSig: String?,
    val isUserBirthAbroad: Boolean?,
    val birthCountry: String?,
    val isUserValid: Boolean?
) : java.io.Serializable {


    /**
     * Two instances are equal only when every field matches under Kotlin ==, where two nulls count
     * as equal. The identity check returns early when an instance is compared with itself.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SpidUserData) return false

        if (name != other.name) return false
        if (surname != other.surname) return false
        if (fiscalCode != other.fiscalCode) return false
        if (dateOfBirth != other.dateOfBirth) return false
        if (phoneNumber != other.phoneNumber) return false
        if (email != other.email) return false
        if (address != other.address) return false
        if (addressNumber != other.addressNumber) return false
        if (zipCode != other.zipCode) return false
        if (city != other.city) return false
        if (province != other.province) return false
        if (provinceSig != other.provinceSig) return false
        if (documentIdTypeEnum != other.documentIdTypeEnum) return false
        if (documentNumber != other.documentNumber) return false
        if (expirationDate != other.expirationDate) return false
        if (gender != other.gender) return false
        if (birthCity != other.birthCity) return false
        if (birthProvince != other.birthProvince) return false
        if (birthProvinceSig != other.birthProvinceSig) return false
        if (isUserBirthAbroad != other.isUserBirthAbroad) return false
        if (birthCountry != other.birthCountry) return false
        if (isUserValid != other.isUserValid) return false

        return true
    }

    /**
     * Folds the fields in constructor order with the usual 31 multiplier and maps null to 0, so an
     * instance with every field null hashes to 0. The var fields feed the hash, so changing one
     * while the instance is a HashSet element or HashMap key leaves it filed under its old hash.
     */
    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (surname?.hashCode() ?: 0)
        result = 31 * result + (fiscalCode?.hashCode() ?: 0)
        result = 31 * result + (dateOfBirth?.hashCode() ?: 0)
        result = 31 * result + (phoneNumber?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (address?.hashCode() ?: 0)
        result = 31 * result + (addressNumber?.hashCode() ?: 0)
        result = 31 * result + (zipCode?.hashCode() ?: 0)
        result = 31 * result + (city?.hashCode() ?: 0)
        result = 31 * result + (province?.hashCode() ?: 0)
        result = 31 * result + (provinceSig?.hashCode() ?: 0)
        result = 31 * result + (documentIdTypeEnum?.hashCode()?: 0)
        result = 31 * result + (documentNumber?.hashCode() ?: 0)
        result = 31 * result + (expirationDate?.hashCode() ?: 0)
        result = 31 * result + (gender?.hashCode() ?: 0)
        result = 31 * result + (birthCity?.hashCode() ?: 0)
        result = 31 * result + (birthProvince?.hashCode() ?: 0)
        result = 31 * result + (birthProvinceSig?.hashCode() ?: 0)
        result = 31 * result + (isUserBirthAbroad?.hashCode() ?: 0)
        result = 31 * result + (birthCountry?.hashCode() ?: 0)
        result = 31 * result + (isUserValid?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every field in constructor order after the prefix SpidUserDataModel(, with null
     * values shown as null.
     */
    override fun toString(): String {
        return "SpidUserDataModel(" +
                "name=$name, " +
                "surname=$surname, " +
                "fiscalCode=$fiscalCode, " +
                "dateOfBirth=$dateOfBirth, " +
                "phoneNumber=$phoneNumber, " +
                "email=$email, " +
                "address=$address, " +
                "addressNumber=$addressNumber, " +
                "zipCode=$zipCode, " +
                "city=$city, " +
                "province=$province, " +
                "provinceSig=$provinceSig, " +
                "documentIdTypeEnum=$documentIdTypeEnum, " +
                "documentNumber=$documentNumber, " +
                "expirationDate=$expirationDate, " +
                "gender=$gender, " +
                "birthCity=$birthCity, " +
                "birthProvince=$birthProvince, " +
                "birthProvinceSig=$birthProvinceSig, " +
                "isUserBirthAbroad=$isUserBirthAbroad, " +
                "birthCountry=$birthCountry, " +
                "isUserValid=$isUserValid" +
                ")"
    }
}
