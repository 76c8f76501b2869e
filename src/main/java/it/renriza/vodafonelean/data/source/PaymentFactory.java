/*
 * Produces an SsoRepository from a LeanApi, the AccountSession and the PersistentCookieJar by
 * calling NetworkModule.provideCookieSessionRepository. get() resolves the three providers in that
 * order and hands them over, so the cookie jar comes from whatever binding supplies
 * PersistentCookieJar.
 */
package it.renriza.vodafonelean.data.source;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import it.renriza.vodafonelean.data.account.AccountSession;
import it.renriza.vodafonelean.data.source.account.LeanApi;
import it.renriza.vodafonelean.data.source.sso.SsoRepository;

public final class PaymentFactory implements Provider {
    private final NetworkModule module ;
    private final Provider<LeanApi> leanApiProvider;
    private final Provider<AccountSession> accountProvider;
    /**
     * Supplies the cookie store passed as the third argument, and it is resolved only when get()
     * runs.
     */
    private final Provider<PersistentCookieJar> cookieJarProvider;

    public PaymentFactory(NetworkModule module , Provider<LeanApi> leanApiProvider, Provider<AccountSession> accountProvider, Provider<PersistentCookieJar> cookieJarProvider) {
        this.module = module;
        this.leanApiProvider = leanApiProvider;
        this.accountProvider = accountProvider;
        this.cookieJarProvider = cookieJarProvider;
    }

    public static PaymentFactory create(NetworkModule module, Provider<LeanApi> leanApiProvider, Provider<AccountSession> accountProvider, Provider<PersistentCookieJar> cookieJarProvider) {
        return new PaymentFactory(module, leanApiProvider, accountProvider, cookieJarProvider);
    }

    /**
     * Static entry point for callers that already hold the three dependencies. A null repository
     * from the module raises a NullPointerException with the fixed message.
     */
    public static SsoRepository providePayment(NetworkModule module, LeanApi authApi, AccountSession accountSession,PersistentCookieJar cookieJar ) {
        SsoRepository ssoRepository = module.provideCookieSessionRepository(authApi, accountSession,cookieJar);
        Preconditions.checkNotNull(ssoRepository, "Cannot return null from a non-@Nullable @Provides method");
        return ssoRepository;
    }

    @Override
    public SsoRepository get() {
        return providePayment(module, leanApiProvider.get(), accountProvider.get(), cookieJarProvider.get());
    }
}
