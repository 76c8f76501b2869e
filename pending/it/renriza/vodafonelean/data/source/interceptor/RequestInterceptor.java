package it.renriza.vodafonelean.data.source.interceptor;

import it.renriza.vodafonelean.VodafoneLeanApp;
import it.renriza.vodafonelean.fitness.FitnessConstants;

import java.io.IOException;
import java.util.Date;

import okhttp3.b0;
import okhttp3.c0;
import okhttp3.u;
import okhttp3.w;
import okhttp3.z;

import okio.c;

public class RequestInterceptor implements u {

	private VodafoneLeanApp vodafoneLeanApp;

	public RequestInterceptor(VodafoneLeanApp vodafoneLeanApp) {
		this.vodafoneLeanApp = vodafoneLeanApp;
	}

	/**
	 * Returns fixed markers instead of a body for multipart requests, missing bodies and write
	 * errors.
	 */
	private String bodyToString(final z request) {

		try {
			final z copy = request.h().b();
			final c buffer = new c();
			if (copy.a() != null) {
				if (copy.a() instanceof w) {
					return "multipart";
				}
				copy.a().h(buffer);
			} else {
				return "body empty";
			}
			return buffer.B0();
		} catch (final IOException e) {
			return "did not work";
		}
	}

	/**
	 * Reads the whole body into a string and rebuilds the response around it, so the returned
	 * response carries a fully loaded body.
	 */
	private b0 logResponse(b0 response) {
		c0 responseBody = c0.create(response.a().contentType(), response.a().string());

		b0.a newBuilder = response.J();
		newBuilder.p("Content-Encoding");
		newBuilder.b(responseBody);

		b0 finalResponse = newBuilder.c();

		return finalResponse;
	}

	private void saveLastRequestDate() {
		vodafoneLeanApp.setLastActiveTime(new Date());
	}

	private b0 unzip(b0 originalResponse) {
		// A response with no body is returned as is.
		if (originalResponse.a() == null) {
			return originalResponse;
		} else {
			return logResponse(originalResponse);
		}
	}

	@Override
	public b0 intercept(u.a uChain) {
		// These four headers are added to every request this client sends, including the tracing
		// calls.
		z.a original = uChain.a().h();
		original.a("SPORT_GIGA", FitnessConstants.sportGigaValue);
		original.a("idChannel", "APP");
		original.a("Cache-Control", "no-cache");
		original.a("Referer", "https://www.telco.example/".replace("\"", ""));

		z request = original.b();
		b0 response;
		response = uChain.c(request);

		// Runs only when the chain returns a response; if it throws, the last active time is not
		// updated.
		saveLastRequestDate();

		b0 finalResponse = unzip(response);

		return finalResponse;
	}
}
