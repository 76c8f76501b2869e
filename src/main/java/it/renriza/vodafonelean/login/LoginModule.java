package it.renriza.vodafonelean.login;

import it.renriza.vodafonelean.data.source.activation.ActivationRepository;
import it.renriza.vodafonelean.data.source.account.CustomerDataSource;

/**
 * Provides presenters associated with the login flux
 */
public class LoginModule {

  /**
   * The view is fixed when the module is built and is shared by every presenter it provides.
   */
  private LoginView view;

  public LoginModule (LoginView view) {
    this.view = view;
  }

  /**
   * Returns a new LoginPresenterImpl on every call, bound to the view passed at construction.
   */
  LoginPresenter providePresenter(CustomerDataSource customersDataSource, ActivationRepository repository) {
    return new LoginPresenterImpl(customersDataSource,repository,view);
  }
}
