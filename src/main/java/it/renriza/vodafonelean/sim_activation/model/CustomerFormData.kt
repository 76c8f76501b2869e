package it.renriza.vodafonelean.sim_activation.model

/**
 * What the customer typed in the activation form: identity, e-mail, residence and birth place.
 * birthDate is dd/MM/yyyy.
 */
data class CustomerFormData(
    val name: String? = null,
    val surname: String? = null,
    val fiscalCode: String? = null,
    val gender: String? = null,
    val birthDate: String? = null,
    val email: String? = null,
    val address: String? = null,
    val streetNumber: String? = null,
    val zipCode: String? = null,
    val city: String? = null,
    val province: String? = null,
    val isBornAbroad: Boolean? = null,
    val birthCountry: String? = null,
    val birthCity: String? = null,
    val birthProvince: String? = null
)
