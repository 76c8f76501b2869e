/*
 * Supplies an AccountSession by calling the module on each get() and throwing if the result is
 * null; create() is a static way to build the factory.
 */
package it.renriza.vodafonelean;

import dagger.internal.Preconditions;

import it.renriza.vodafonelean.data.account.AccountSession;

import javax.inject.Provider;

public final class ProvideAccountManagerFactory implements Provider<AccountSession> {
  private final AppModule module;

  public ProvideAccountManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AccountSession get() {
    // Nothing is cached here, so each get() yields the new session the module creates.
    return Preconditions.checkNotNull(module.provideAccountManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideAccountManagerFactory create(AppModule module) {
    return new ProvideAccountManagerFactory(module);
  }
}
