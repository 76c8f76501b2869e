/*
 * Retrofit POST sending a TracingPayload body to the tracing path, returned as an RxJava
 * Observable.
 */
package it.renriza.vodafonelean.data.source.tracing;

import io.reactivex.Observable;

import retrofit2.http.POST;

public interface TracingApi {

    @POST("leanfe/custom/restAPI/app/tracing")
    Observable<Void> postTracing(@retrofit2.http.Body TracingPayload payload);

}
