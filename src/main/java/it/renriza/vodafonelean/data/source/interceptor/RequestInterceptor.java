/*
 * OkHttp interceptor that adds fixed headers to each outgoing request, records the time of the
 * last completed call on the app object, and replaces each response body with an in-memory copy.
 * Because the body is read in full here, code further up the chain reads from a string rather than
 * the network stream.
 */
package it.renriza.vodafonelean.data.source.interceptor;

import it.renriza.vodafonelean.VodafoneLeanApp;
import it.renriza.vodafonelean.fitness.FitnessConstants;

import java.io.IOException;
import java.util.Date;

import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;

import okio.Buffer;

public class RequestInterceptor implements Interceptor {

	private VodafoneLeanApp vodafoneLeanApp;

	public RequestInterceptor(VodafoneLeanApp vodafoneLeanApp) {
		this.vodafoneLeanApp = vodafoneLeanApp;
	}

	private String bodyToString(final Request request) {

		try {
			final Request copy = request.newBuilder().build();
			final Buffer buffer = new Buffer();
			if (copy.body() != null) {
				if (copy.body() instanceof MultipartBody) {
					return "multipart";
				}
				copy.body().writeTo(buffer);
			} else {
				return "body empty";
			}
			return buffer.readUtf8();
		} catch (final IOException e) {
			return "did not work";
		}
	}

	private Response logResponse(Response response) throws IOException {
		// string() reads the whole body and closes the original, so the response must be rebuilt
		// around the new body; Content-Encoding is dropped so the header no longer applies to that
		// rebuilt body.
		ResponseBody responseBody = ResponseBody.create(response.body().contentType(), response.body().string());

		Response.Builder newBuilder = response.newBuilder();
		newBuilder.removeHeader("Content-Encoding");
		newBuilder.body(responseBody);

		Response finalResponse = newBuilder.build();

		return finalResponse;
	}

	private void saveLastRequestDate() {
		vodafoneLeanApp.setLastActiveTime(new Date());
	}

	/**
	 * A response without a body is passed through as is.
	 */
	private Response unzip(Response originalResponse) throws IOException {
		if (originalResponse.body() == null) {
			return originalResponse;
		} else {
			return logResponse(originalResponse);
		}
	}

	@Override
	public Response intercept(Interceptor.Chain uChain) throws IOException {
		// addHeader appends, so a header already present on the incoming request is sent twice,
		// with both values.
		Request.Builder original = uChain.request().newBuilder();
		original.addHeader("SPORT_GIGA", FitnessConstants.UNIQUEID);
		original.addHeader("idChannel", "APP");
		original.addHeader("Cache-Control", "no-cache");
		original.addHeader("Referer", "https://www.telco.example/".replace("\"", ""));

		Request request = original.build();
		Response response;
		response = uChain.proceed(request);

		// Runs only when proceed returns; a failed call throws first and leaves the last active
		// time unchanged.
		saveLastRequestDate();

		Response finalResponse = unzip(response);

		return finalResponse;
	}
}
