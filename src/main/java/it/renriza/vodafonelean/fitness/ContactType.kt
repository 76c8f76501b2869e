/*
 * Lists two contact channels; FitnessAwardActivity passes them between screens by name.
 */
package it.renriza.vodafonelean.fitness

enum class ContactType {
    sms,
    email;

    companion object
}
