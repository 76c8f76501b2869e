/*
 * Wires the phone number screen. The builder takes a PhoneNumberModule and a DataComponent, a
 * presenter is made from them, and it is injected into PhoneNumberActivity. The customer data
 * source is fetched from the DataComponent through OfferProvider. The presenter is cached, so one
 * component always hands out the same instance, and each build creates a new component and
 * therefore a new presenter.
 */
package it.renriza.vodafonelean.add_phone_number;

import dagger.internal.DoubleCheck;

import dagger.internal.Preconditions;

import it.renriza.vodafonelean.data.source.DataComponent;
import it.renriza.vodafonelean.data.source.account.CustomerDataSource;

import javax.inject.Provider;

public final class PhoneNumberComponent implements PhoneNumberMembersInjector {
  private Provider<PhoneNumberPresenter> presenterProvider;

  private Provider<CustomerDataSource> offerProvider;

  private PhoneNumberComponent(PhoneNumberModule phoneNumberModuleParam, DataComponent dataComponentParam) {

    initialize(phoneNumberModuleParam, dataComponentParam);

  }

  public static PhoneNumberComponentBuilder builder() {
    return new PhoneNumberComponentBuilder();
  }

  private void initialize(final PhoneNumberModule phoneNumberModuleParam, final DataComponent dataComponentParam){
    this.offerProvider = new OfferProvider(dataComponentParam);
    // DoubleCheck memoizes the factory's result, so the presenter is created on the first get and
    // reused afterwards.
    this.presenterProvider = DoubleCheck.provider(PhoneNumberPresenterFactory.create(phoneNumberModuleParam, offerProvider));

  }

  @Override
  public void injectMembers(PhoneNumberActivity phoneNumberActivity) {

    injectActivity(phoneNumberActivity);
  }

  private PhoneNumberActivity injectActivity(PhoneNumberActivity instance) {
    PhoneNumberInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  private static class OfferProvider implements Provider<CustomerDataSource> {
    private final DataComponent dataSource;

    OfferProvider(DataComponent dataSource) {
      this.dataSource = dataSource;
    }

    @Override
    public CustomerDataSource get() {
      CustomerDataSource customerDataSource = dataSource.getCustomerRepository();
      // A null repository fails here with a NullPointerException instead of reaching the
      // presenter.
      Preconditions.checkNotNull(customerDataSource, "Cannot return null from a non-@Nullable component method");
      return customerDataSource;
    }
  }

  public static final class PhoneNumberComponentBuilder {
    private PhoneNumberModule module;

    private DataComponent dataSource;

    private PhoneNumberComponentBuilder() {
    }

    /**
     * Both setters must be called before build; otherwise checkBuilderRequirement throws
     * IllegalStateException naming the missing type.
     */
    public PhoneNumberMembersInjector build() {
      Preconditions.checkBuilderRequirement(module, PhoneNumberModule.class);
      Preconditions.checkBuilderRequirement(dataSource, DataComponent.class);
      return new PhoneNumberComponent(module, dataSource);
    }

    public PhoneNumberComponentBuilder setModule(PhoneNumberModule module) {
      // Null arguments are rejected at once.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public PhoneNumberComponentBuilder setDataSource(DataComponent dataSource) {
      this.dataSource = Preconditions.checkNotNull(dataSource);
      return this;
    }
  }
}
