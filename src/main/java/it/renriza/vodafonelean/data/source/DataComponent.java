/*
 * Lists the repositories and loaders that the data layer hands out; DataSourceComponent implements
 * it. Method names do not follow the returned types: getOfferRepository returns an SsoRepository
 * and getSessionRepository an ActivationRepository. Callers should therefore choose a getter by
 * its return type.
 */
package it.renriza.vodafonelean.data.source;

import it.renriza.vodafonelean.data.source.activation.ActivationRepository;
import it.renriza.vodafonelean.data.source.consent.OfferDataSource;
import it.renriza.vodafonelean.data.source.account.CustomerDataSource;
import it.renriza.vodafonelean.data.source.hoplus.HoPlusRepository;
import it.renriza.vodafonelean.data.source.hoscap.HoScapDataSource;
import it.renriza.vodafonelean.data.source.mnp.MnpRepository;
import it.renriza.vodafonelean.data.source.remote.SimRepository;
import it.renriza.vodafonelean.data.source.sso.SsoRepository;
import it.renriza.vodafonelean.splash.ConfigLoader;

public interface DataComponent {

  SsoRepository getOfferRepository();

  MnpRepository getCartRepository();

  OfferDataSource getPaymentRepository();

  HoScapDataSource getWalletRepository();

  CustomerDataSource getCustomerRepository();

  SimRepository getActivationRepository();

  ConfigLoader getSplashRepository();

  HoPlusRepository getOrderRepository();

  ActivationRepository getSessionRepository();
}
