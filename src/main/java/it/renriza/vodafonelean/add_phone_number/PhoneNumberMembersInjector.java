/*
 * The injection entry point returned by the builder; PhoneNumberActivity calls it in onCreate.
 */
package it.renriza.vodafonelean.add_phone_number;

public interface PhoneNumberMembersInjector {
  void injectMembers(PhoneNumberActivity phoneNumberActivity);
}
