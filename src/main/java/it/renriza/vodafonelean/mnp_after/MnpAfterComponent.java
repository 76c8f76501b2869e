package it.renriza.vodafonelean.mnp_after;

import i.a.b;

import it.renriza.vodafonelean.data.source.DataComponent;
import it.renriza.vodafonelean.data.source.account.CustomerDataSource;
import it.renriza.vodafonelean.data.source.activation.ActivationRepository;
import it.renriza.vodafonelean.data.source.consent.OfferDataSource;
import it.renriza.vodafonelean.data.source.mnp.MnpRepository;
import it.renriza.vodafonelean.data.source.remote.SimRepository;

import j.a.a;

/**
 * Wires MnpActivity to its presenter. Every repository comes from the DataComponent given to the
 * Builder, and the presenter comes from MnpModule.
 */
public final class MnpAfterComponent implements MnpComponent {
    private a<ActivationRepository> activationRepositoryProvider;

    private a<MnpRepository> mnpRepositoryProvider;

    private a<OfferDataSource> offerDataSourceProvider;

    private a<SimRepository> simRepositoryProvider;

    private a<CustomerDataSource> customerDataSourceProvider;

    private a<MnpPresenter> presenterProvider;

    private MnpAfterComponent(Builder builder) {
        initialize(builder);

    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The five repository providers must be assigned before the presenter factory is created. The
     * factory keeps the provider fields as they are at that moment, so moving them after it would
     * hand it nulls.
     */
    private void initialize(final Builder builder) {
        this.activationRepositoryProvider = new ActivationRepositoryProvider(builder.sourceComponent);
        this.mnpRepositoryProvider = new MnpRepositoryProvider(builder.sourceComponent);
        this.offerDataSourceProvider = new OfferDataSourceProvider(builder.sourceComponent);
        this.simRepositoryProvider = new SimRepositoryProvider(builder.sourceComponent);
        this.customerDataSourceProvider = new CustomerDataSourceProvider(builder.sourceComponent);
        this.presenterProvider = i.a.a.a(MnpPresenterFactory.create(builder.mnpModule, activationRepositoryProvider, mnpRepositoryProvider, offerDataSourceProvider, simRepositoryProvider, customerDataSourceProvider));

    }

    /**
     * Returns the same instance it was given, with only its presenter field set.
     */
    private MnpActivity injectMnpActivity(MnpActivity instance) {
        MnpActivityInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
    }

    @Override
    public void inject(MnpActivity activity) {
        injectMnpActivity(activity);
    }

    public static final class Builder {
        private MnpModule mnpModule;

        private DataComponent sourceComponent;

        private Builder() {
        }

        /**
         * Both mnpModule and sourceComponent are expected to be set before build(). Each is passed
         * to b.a with its class before the component is created.
         */
        public MnpComponent build() {
            b.a(this.mnpModule, MnpModule.class);
            b.a(this.sourceComponent, DataComponent.class);
            return new MnpAfterComponent(this);
        }

        public Builder sourceComponent(DataComponent sourceComponent) {
            this.sourceComponent = b.b(sourceComponent);
            return this;
        }

        public Builder mnpModule(MnpModule mnpModule) {
            this.mnpModule = b.b(mnpModule);
            return this;
        }
    }

    /**
     * Each nested provider asks the DataComponent again on every get() call, not once at
     * construction. This one takes the CustomerDataSource from getCustomerRepository().
     */
    private static class CustomerDataSourceProvider implements a<CustomerDataSource> {
        private final DataComponent component;

        CustomerDataSourceProvider(DataComponent component) {
            this.component = component;
        }

        @Override
        public CustomerDataSource get() {
            return b.c(component.getCustomerRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * The SimRepository is taken from getActivationRepository().
     */
    private static class SimRepositoryProvider implements a<SimRepository> {
        private final DataComponent component;

        SimRepositoryProvider(DataComponent component) {
            this.component = component;
        }

        @Override
        public SimRepository get() {
            return b.c(component.getActivationRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * The OfferDataSource is taken from getPaymentRepository().
     */
    private static class OfferDataSourceProvider implements a<OfferDataSource> {
        private final DataComponent component;

        OfferDataSourceProvider(DataComponent component) {
            this.component = component;
        }

        @Override
        public OfferDataSource get() {
            return b.c(component.getPaymentRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * The MnpRepository is taken from getCartRepository().
     */
    private static class MnpRepositoryProvider implements a<MnpRepository> {
        private final DataComponent component;

        MnpRepositoryProvider(DataComponent component) {
            this.component = component;
        }

        @Override
        public MnpRepository get() {
            return b.c(component.getCartRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * The ActivationRepository is taken from getSessionRepository().
     */
    private static class ActivationRepositoryProvider implements a<ActivationRepository> {
        private final DataComponent component;

        ActivationRepositoryProvider(DataComponent component) {
            this.component = component;
        }

        @Override
        public ActivationRepository get() {
            return b.c(component.getSessionRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
