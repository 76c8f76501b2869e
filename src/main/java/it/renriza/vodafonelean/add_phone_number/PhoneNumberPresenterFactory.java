/*
 * Supplies PhoneNumberPresenter instances to Dagger through a Provider. Each get() asks the
 * injected provider for a CustomerDataSource and hands it to PhoneNumberModule.createPresenter. A
 * null result is rejected before it reaches the caller.
 */
package it.renriza.vodafonelean.add_phone_number;

import dagger.internal.Preconditions;

import it.renriza.vodafonelean.data.source.account.CustomerDataSource;

import javax.inject.Provider;

public final class PhoneNumberPresenterFactory implements Provider<PhoneNumberPresenter> {
  private final PhoneNumberModule module;
  private final Provider<CustomerDataSource> repositoryProvider;

  public PhoneNumberPresenterFactory(PhoneNumberModule module, Provider<CustomerDataSource> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PhoneNumberPresenter get() {
    // Nothing is held between calls, so each get() runs createPresenter again with a
    // CustomerDataSource taken from the provider at that moment.
    return providePresenter(module, repositoryProvider.get());
  }

  public static PhoneNumberPresenterFactory create(PhoneNumberModule module,
      Provider<CustomerDataSource> repositoryProvider) {
    return new PhoneNumberPresenterFactory(module, repositoryProvider);
  }

  public static PhoneNumberPresenter providePresenter(PhoneNumberModule instance,
      CustomerDataSource repository) {
    PhoneNumberPresenter presenter = instance.createPresenter(repository);
    // A null presenter fails here with a NullPointerException carrying this message.
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
