/*
 * Builds and wires the dependencies of the number-portability status screen. The Builder must get
 * an MnpStatusModule and a DataComponent, in either order, before build(); otherwise build()
 * throws. The constructor creates three providers that read repositories from the DataComponent,
 * then a presenter provider fed by them. inject() fills the activity's presenter field through
 * MnpStatusInjector. The presenter is created once per component and reused, while the repository
 * providers ask the DataComponent again on every get().
 */
package it.renriza.vodafonelean.mnp_status;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import it.renriza.vodafonelean.data.source.DataComponent;
import it.renriza.vodafonelean.data.source.activation.ActivationRepository;
import it.renriza.vodafonelean.data.source.consent.OfferDataSource;
import it.renriza.vodafonelean.data.source.mnp.MnpRepository;

import javax.inject.Provider;

public final class DaggerMnpStatusComponent implements MnpStatusComponent {
    private Provider<ActivationRepository> accountProvider;
    private Provider<MnpStatusPresenter> presenterProvider;
    private Provider<OfferDataSource> configProvider;
    private Provider<MnpRepository> repositoryProvider;

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: the three repository providers must exist before they are passed to the
     * presenter factory. DoubleCheck makes the presenter created on the first get() and returned
     * for every later call on this component.
     */
    private void initialize(MnpStatusModule builder, DataComponent appComponent) {
        accountProvider = new AccountProvider(appComponent);
        repositoryProvider = new RepositoryProvider(appComponent);
        configProvider = new ConfigProvider(appComponent);
        presenterProvider =
                DoubleCheck.provider(
                        MnpStatusPresenterFactory.create(builder,
                                accountProvider,
                                repositoryProvider,
                                configProvider));
    }

    private MnpStatusActivity injectMembers(MnpStatusActivity instance) {
        // The first injection triggers the factory; injecting again through the same component
        // hands over the same presenter instance.
        MnpStatusInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
    }

    @Override
    public void inject(MnpStatusActivity mnpStatusActivity) {
        injectMembers(mnpStatusActivity);
    }

    private DaggerMnpStatusComponent(MnpStatusModule builder, DataComponent appComponent) {

        initialize(builder, appComponent);
    }

    public static final class Builder {
        private MnpStatusModule module;
        private DataComponent appComponent;

        private Builder() {
        }

        public MnpStatusComponent build() {
            // Both checks run here rather than in the setters, so a builder missing either
            // module() or appComponent() fails only at build time.
            Preconditions.checkBuilderRequirement(this.module, MnpStatusModule.class);
            Preconditions.checkBuilderRequirement(this.appComponent, DataComponent.class);
            return new DaggerMnpStatusComponent(this.module, this.appComponent);
        }

        public Builder appComponent(DataComponent appComponent) {
            // A null argument is rejected at once with a NullPointerException, so build() never
            // sees an explicit null.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder module(MnpStatusModule builder) {
            this.module = Preconditions.checkNotNull(builder);
            return this;
        }
    }

    private static class AccountProvider implements Provider<ActivationRepository> {
        private final DataComponent appComponent;

        AccountProvider(DataComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ActivationRepository get() {
            // The ActivationRepository is taken from getSessionRepository(); nothing is cached, so
            // each get() calls the component method again, and a null result becomes a
            // NullPointerException with this message.
            return Preconditions.checkNotNull(appComponent.getSessionRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ConfigProvider implements Provider<OfferDataSource> {
        private final DataComponent appComponent;

        ConfigProvider(DataComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public OfferDataSource get() {
            // The OfferDataSource comes from getPaymentRepository(), fetched afresh on each get();
            // null raises a NullPointerException.
            return Preconditions.checkNotNull(appComponent.getPaymentRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class RepositoryProvider implements Provider<MnpRepository> {
        private final DataComponent appComponent;

        RepositoryProvider(DataComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public MnpRepository get() {
            // The MnpRepository comes from getCartRepository(), fetched afresh on each get(); null
            // raises a NullPointerException.
            return Preconditions.checkNotNull(appComponent.getCartRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
