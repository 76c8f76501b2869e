package it.renriza.vodafonelean.account;

/**
 * Injector for {@link AccountActivity}
 */


public interface AccountActivityInjector {
  /**
   * Fills the injectable fields of target; runs once per activity instance.
   */
  void injectMembers(AccountActivity target);
}
