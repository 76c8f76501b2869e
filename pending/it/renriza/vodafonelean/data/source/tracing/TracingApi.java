package it.renriza.vodafonelean.data.source.tracing;

import io.reactivex.f_2;

import retrofit2.w.o;

public interface TracingApi {

    /**
     * Relative path; the call takes one TracingPayload and declares Void as its result.
     */
    @o("leanfe/custom/restAPI/app/tracing")
    f_2<Void> postTracing(@retrofit2.w.a TracingPayload payload);

}
