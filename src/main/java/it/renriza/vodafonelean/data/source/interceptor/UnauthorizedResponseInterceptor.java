/*
 * Checks each HTTP response going through an OkHttp chain. When the server answers 403 to any call
 * other than login, it tries to recover the session for the API area the URL belongs to and sends
 * the request once more. The nested enum picks the area from the URL path. Each area is served by
 * one of three listener interfaces that the owner injects through the setters. While an area's
 * listener is null, its 403 response passes through untouched. Recovery blocks the calling thread
 * on the listener's Observable inside a lock on the interceptor, so concurrent 403s are recovered
 * one at a time; on failure a session-expired, fatal-error or SIM activation screen is opened and
 * the original 403 is returned.
 */
package it.renriza.vodafonelean.data.source.interceptor;

import java.io.IOException;
import android.content.SharedPreferences;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import it.renriza.vodafonelean.VodafoneLeanApp;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.CheckEndUserByFiscalcodeResponseDTO;
import it.renriza.vodafonelean.session_expired.SessionExpiredActivity;
import it.renriza.vodafonelean.sim_activation.FatalErrorActivity;
import it.renriza.vodafonelean.sim_activation.SimActivationActivity;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class UnauthorizedResponseInterceptor implements Interceptor {

    /**
     * Recovery handlers are injected through the setters after construction; each stays null until
     * set, and the matching area branch then skips recovery.
     */
    private UnauthorizedTokenManager unauthorizedTokenManagerListener;
    private ActivationTokenManager activationTokenManager;
    private OffShelf403Manager offShelf403Manager;
    private VodafoneLeanApp application;

    private SharedPreferences sharedPreferences;

    /**
     * Maps a request to one of three areas by testing its URL path with contains(), so the strings
     * match anywhere in the path, not only as prefixes.
     */
    private enum ApiArea {
        SIM_ACTIVATION_AREA("/leanfe/custom/restAPI/activation/"),
        SIM_OFF_THE_SHELF_ACTIVATION_AREA("/leanfe/custom/restAPI/activation/"),
        LOGGED_AREA("/leanfe/restAPI/");

        private String path;

        ApiArea(String path) {
            this.path = path;
        }

        public static ApiArea getApiAreaFromUrl(HttpUrl url) {
            String path = url.uri().getPath();

            // The off-the-shelf endpoints are tested first, so they win over the activation path
            // test. For example, /leanfe/custom/restAPI/submit gives
            // SIM_OFF_THE_SHELF_ACTIVATION_AREA and /leanfe/custom/restAPI/activation/x gives
            // SIM_ACTIVATION_AREA. Any path matching neither, including other
            // /leanfe/custom/restAPI/ calls, gives LOGGED_AREA.
            if (path.contains("/leanfe/custom/restAPI/checkEmail")
                    || path.contains("/leanfe/custom/restAPI/createCustomer")
                    || path.contains("/leanfe/custom/restAPI/uploadDocumentToSession")
                    || path.contains("/leanfe/custom/restAPI/submit")
                    || path.contains("/leanfe/custom/restAPI/storeDocuments")) {
                return SIM_OFF_THE_SHELF_ACTIVATION_AREA;
            }
            if (path.contains(SIM_ACTIVATION_AREA.path)) {
                return SIM_ACTIVATION_AREA;
            } else {
                return LOGGED_AREA;
            }
        }
    }

    /**
     * Each recovery method returns an Observable whose first item tells intercept whether recovery
     * worked; intercept waits for it with blockingFirst.
     */
    public interface UnauthorizedTokenManager {

        public Observable<Boolean> refreshAuthToken();
    }

    public interface OffShelf403Manager {

        public Observable<Boolean> recoverSimInfoAndCheckEndUserByFiscalCodeAfter403();

        public Observable<CheckEndUserByFiscalcodeResponseDTO> checkEndUserByFiscalCodeOffShelfAfter403();
    }

    public interface ActivationTokenManager {

        public Observable<Boolean> refreshActivationAuthToken();
    }

    public UnauthorizedResponseInterceptor(VodafoneLeanApp application, SharedPreferences sharedPreferences) {
        this.application = application;
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        // The request always goes out first; everything below only reacts to the status of this
        // response.
        Response response = chain.proceed(request);
        boolean condition = response.code() == 403;
        // Holding the interceptor's lock means a second 403 waits until the first recovery
        // finishes, instead of starting a parallel token refresh.
        synchronized (this) {
            // On a 403 outside login, try to recover the session of the request's area and retry the request
            if (condition && !request.url().toString().contains("LoginService/login")) {
                ApiArea apiArea = ApiArea.getApiAreaFromUrl(request.url());
                switch (apiArea) {
                    case LOGGED_AREA:
                        if (unauthorizedTokenManagerListener != null) {
                            // The Throwable handler below yields false.
                            Boolean success = unauthorizedTokenManagerListener.refreshAuthToken()
                                    .onErrorReturn(new Function<Throwable, Boolean>() {
                                        @Override
                                        public Boolean apply(Throwable throwable) {
                                            return false;
                                        }
                                    })
                                    .blockingFirst();
                            // The 403 body is closed to release its connection before the request
                            // is sent again. The second response replaces it and is returned as
                            // is, even if it is another 403, so each call gets at most one retry.
                            if (success) {
                                response.close();
                                response = chain.proceed(request);
                            } else {
                                SessionExpiredActivity.start(application.getApplicationContext());
                            }
                        }
                        break;
                    case SIM_OFF_THE_SHELF_ACTIVATION_AREA:
                        if (offShelf403Manager != null) {
                            // retry(3L) resubscribes up to three more times after an error, giving
                            // up to four attempts. If all of them fail, onErrorReturnItem turns
                            // the error into false and the fatal error screen is shown.
                            Boolean success = offShelf403Manager.recoverSimInfoAndCheckEndUserByFiscalCodeAfter403()
                                    .retry(3L)
                                    .onErrorReturnItem(false)
                                    .blockingFirst();
                            if (success != null && success) {
                                CheckEndUserByFiscalcodeResponseDTO endUserResponse;
                                // This call has no error mapping, so a failure that outlasts the
                                // four attempts comes out of blockingFirst as a RuntimeException.
                                // The catch shows the fatal error screen and returns the original
                                // 403.
                                try {
                                    endUserResponse = offShelf403Manager.checkEndUserByFiscalCodeOffShelfAfter403()
                                            .retry(3L)
                                            .blockingFirst();
                                } catch (RuntimeException e) {
                                    FatalErrorActivity.start(application.getApplicationContext());
                                    return response;
                                }
                                // A status that is not OK ends here with no screen and no retry;
                                // the original 403 is returned.
                                if (endUserResponse.getOperationStatus().isOk()) {
                                    // A user who cannot activate, or who has no customerId, is
                                    // sent to SIM activation with the lookup result, and the 403
                                    // is returned unchanged.
                                    if (!endUserResponse.isCanActive()) {
                                        SimActivationActivity.start(application.getApplicationContext(), endUserResponse);
                                    } else if (endUserResponse.getCustomerId() == null) {
                                        SimActivationActivity.start(application.getApplicationContext(), endUserResponse);
                                    } else {
                                        // Unlike the area check, this compares the exact encoded
                                        // path. checkEmail and createCustomer are retried whatever
                                        // codTransStatus holds. The other off-shelf calls are
                                        // retried only when it is VALID; NOT_VALID opens SIM
                                        // activation, and null or any other value returns the 403
                                        // silently.
                                        if (request.url().encodedPath().equals("/leanfe/custom/restAPI/checkEmail") || request.url().encodedPath().equals("/leanfe/custom/restAPI/createCustomer")) {
                                            response.close();
                                            response = chain.proceed(request);
                                        } else if (endUserResponse.getCodTransStatus() != null) {
                                            if (endUserResponse.getCodTransStatus().equals("NOT_VALID")) {
                                                SimActivationActivity.start(application.getApplicationContext(), endUserResponse);
                                            } else if (endUserResponse.getCodTransStatus().equals("VALID")) {
                                                response.close();
                                                response = chain.proceed(request);
                                            }
                                        }
                                    }
                                }
                            } else {
                                FatalErrorActivity.start(application.getApplicationContext());
                            }
                        }
                        break;
                    case SIM_ACTIVATION_AREA:
                        // Same flow as the logged area, but with up to four attempts and errors
                        // mapped to false before blocking.
                        if (activationTokenManager != null) {
                            Boolean success = activationTokenManager.refreshActivationAuthToken()
                                    .retry(3L)
                                    .onErrorReturnItem(false)
                                    .blockingFirst();
                            if (success) {
                                response.close();
                                response = chain.proceed(request);
                            } else {
                                SessionExpiredActivity.start(application.getApplicationContext());
                            }
                        }
                        break;
                }
            }
        }
        return response;
    }

    /**
     * Replaces the handler for its area; passing null turns recovery off for that area.
     */
    public void setActivationTokenManager(ActivationTokenManager activationTokenManager) {
        this.activationTokenManager = activationTokenManager;
    }

    public void setOffShelf403Manager(OffShelf403Manager offShelf403Manager) {
        this.offShelf403Manager = offShelf403Manager;
    }

    public void setUnauthorizedTokenManagerListener(UnauthorizedTokenManager unauthorizedTokenManagerListener) {
        this.unauthorizedTokenManagerListener = unauthorizedTokenManagerListener;
    }
}
