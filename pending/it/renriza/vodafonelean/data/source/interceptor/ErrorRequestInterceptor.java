package it.renriza.vodafonelean.data.source.interceptor;

import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.m.d;

import it.renriza.vodafonelean.VodafoneLeanApp;
import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO;
import it.renriza.vodafonelean.data.source.base.dto.response.OperationStatusDTO;
import it.renriza.vodafonelean.data.source.tracing.TracingApi;
import it.renriza.vodafonelean.data.source.tracing.TracingPayload;
import it.renriza.vodafonelean.data.source.tracing.TracingPayloadLite;
import it.renriza.vodafonelean.util.RsaUtils;

import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

import okhttp3.b0;
import okhttp3.c0;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.u;
import okhttp3.v;
import okhttp3.x;
import okhttp3.z;

import okio.c;
import okio.e_2;

import retrofit2.adapter.rxjava2.g_2;
import retrofit2.q;

public class ErrorRequestInterceptor implements u {

	private TracingApi errorLoggerApiClient;
	private Gson gson;
	private byte[] publicKey;
	private PackageManager packageManager;
	private String packageName;
	private final String API_ERROR = "API_ERROR";
	private final String ANDROID = "Android " + Build.VERSION.RELEASE;

	private static final Charset UTF8 = Charset.forName("UTF-8");

	public ErrorRequestInterceptor(Gson gson, VodafoneLeanApp vodafoneLeanApp) {
		this.gson = gson;
		// Only RequestInterceptor and a BASIC logging interceptor are handed to baseClient; this
		// class is not, so trace posts never re-enter it.
		x.b baseClient = new x.b();
		publicKey = vodafoneLeanApp.readPublicKeyFile();
		packageManager = vodafoneLeanApp.getPackageManager();
		packageName = vodafoneLeanApp.getPackageName();
		baseClient.a(new RequestInterceptor(vodafoneLeanApp));
		HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
		interceptor.c(HttpLoggingInterceptor.Level.BASIC);
		baseClient.a(interceptor);
		q.b rBuilder = new q.b();
		rBuilder.a(g_2.d());
		rBuilder.b(retrofit2.v.a.a.f(gson));
		rBuilder.c("https://www.telco.example/");
		rBuilder.g(baseClient.b());
		q retrofit = rBuilder.e();
		errorLoggerApiClient = retrofit.b(TracingApi.class);
	}

	/**
	 * The check is case-sensitive. Example: manufacturer "Acme" with model "Acme X1" gives "Acme
	 * X1", and with model "X1" gives "Acme X1".
	 */
	private String getDeviceName() {
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		if (model.startsWith(manufacturer)) {
			return model;
		} else {
			return manufacturer + " " + model;
		}
	}

	/**
	 * Trace failures are only logged under "AEL" and never affect the response.
	 */
	private d<? super Throwable> onTraceErrorFailed() {
		return new d<Throwable>() {
			@Override
			public void accept(Throwable throwable) {
				Log.d("AEL", "trace error");
			}
		};
	}

	private d<? super Void> onTraceErrorSuccess() {
		return new d<Void>() {
			@Override
			public void accept(Void s) {
				Log.d("AEL", "trace done");
			}
		};
	}

	private void traceError(z request, b0 response) {
		z mirror = request.h().b();
		c requestBuffer = new c();
		String responseMsg = response.K(Long.MAX_VALUE).string();

		mirror.a().h(requestBuffer);
		String requestFormatted = requestBuffer.B0();

		String url = request.j().toString();
		String type = request.g();
		TracingPayloadLite payloadLite = new TracingPayloadLite();
		payloadLite.setRequest(requestFormatted);
		payloadLite.setResponse(responseMsg);
		payloadLite.setType(type);
		payloadLite.setUrl(url);
		payloadLite.build();
		// The first 100 characters of this text are what the fingerprint encrypts.
		String content = "REQUEST:\n" +
				requestFormatted +
				"\nRESPONSE:\n" +
				responseMsg +
				"\nTYPE:\n" +
				type +
				"\nREQUEST_URL:\n" +
				url;

		String appVersion = "";
		String fingerprint = "";
		try {
			appVersion = packageManager.getPackageInfo(packageName, 0).versionName;
		} catch (PackageManager.NameNotFoundException ignored) {
		}

		try {
			// Removing the PEM markers and newlines gives the same bytes when repeated, so
			// overwriting the field on every call is stable.
			publicKey = new String(publicKey).replace("\n", "")
					.replace("-----BEGIN PUBLIC KEY-----", "")
					.replace("-----END PUBLIC KEY-----", "")
					.getBytes();
			// Content shorter than 100 characters makes substring throw; the catch below then
			// leaves the fingerprint empty.
			byte[] encrypted = RsaUtils.encryptWithPublicKey(publicKey, content.substring(0, 100));
			fingerprint = new String(encrypted).replace("\n", "");
		} catch (Exception e) {
			Log.d("err", e.getMessage());
			fingerprint = "".replace("\n", "");
		}
		TracingPayload.TracingPayloadBuilder builder = new TracingPayload.TracingPayloadBuilder();
		builder.withErrorCode(API_ERROR);
		builder.withMessage(content);
		builder.withAppVersion(appVersion);
		builder.withDevice(getDeviceName());
		builder.withOs(ANDROID);
		builder.withFingerPrint(fingerprint);
		TracingPayload payload = builder.build();
		// The trace outcome only reaches the two logging callbacks; intercept returns without
		// waiting for it.
		errorLoggerApiClient.postTracing(payload)
				.H(io.reactivex.q.a.b())
				.t(io.reactivex.l.c.a.a())
				.D(
						onTraceErrorSuccess(),
						onTraceErrorFailed());

	}

	@Override
	public b0 intercept(u.a uChain) {
		z request = uChain.a();

		// Unlike ErrorInterceptor, this runs for every response, whatever its status.
		b0 response = uChain.c(request);
		c0 responseBody = response.a();
		e_2 source = responseBody.source();
		source.H(Long.MAX_VALUE); // Buffer the entire body.
		c buffer = source.c();

		Charset charset = UTF8;
		v contentType = responseBody.contentType();
		if (contentType != null) {
			try {
				charset = contentType.b(UTF8);
			} catch (UnsupportedCharsetException e) {
				return response;
			}
		}

		// An empty body makes Gson return null, and like any other parse or trace failure the
		// exception ends in the catch; the response is always returned.
		try {
			String value = buffer.clone().l0(charset);

			BaseResponseDTO responseDTO = gson.fromJson(value, BaseResponseDTO.class);
			OperationStatusDTO statusDto = responseDTO.getOperationStatus();
			// Traces only a "KO" status from a URL outside the enrichment endpoint.
			if (statusDto != null &&
					!request.j().toString().contains("http://www.enrichment.telco.example/leanfe/enrichment/") &&
					statusDto.getStatus().equals("KO")) {
				traceError(request, response);
			}
		} catch (Exception ignored) {
			// Bodies that cannot be parsed or traced are ignored
		}

		return response;
	}
}
