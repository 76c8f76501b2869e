/*
 * Sets the given presenter directly on the activity's accountPresenter field, so that field must
 * be visible within this package.
 */
package it.renriza.vodafonelean.account;

/**
 * Field injector for {@link AccountActivity}
 */

public final class AccountActivityFieldInjector {

  public static void injectPresenter(AccountActivity target, AccountPresenter accountPresenter) {
    target.accountPresenter = accountPresenter;
  }

}
