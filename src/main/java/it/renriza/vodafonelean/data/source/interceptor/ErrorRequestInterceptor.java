/*
 * OkHttp interceptor that buffers each response body, whatever its status code, and sends a trace
 * of the exchange to a separate tracing endpoint when the parsed BaseResponseDTO carries the
 * status "KO". The constructor builds that endpoint's own Retrofit client; traceError gathers
 * request text, response text, app version, device, OS and an RSA fingerprint into a
 * TracingPayload and posts it asynchronously. Parse and trace failures are swallowed, and tracing
 * does not consume the body the caller reads.
 */
package it.renriza.vodafonelean.data.source.interceptor;

import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.functions.Consumer;

import it.renriza.vodafonelean.VodafoneLeanApp;
import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO;
import it.renriza.vodafonelean.data.source.base.dto.response.OperationStatusDTO;
import it.renriza.vodafonelean.data.source.tracing.TracingApi;
import it.renriza.vodafonelean.data.source.tracing.TracingPayload;
import it.renriza.vodafonelean.data.source.tracing.TracingPayloadLite;
import it.renriza.vodafonelean.util.RsaUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import okio.Buffer;
import okio.BufferedSource;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.Retrofit;

public class ErrorRequestInterceptor implements Interceptor {

	private TracingApi errorLoggerApiClient;
	private Gson gson;
	private byte[] publicKey;
	private PackageManager packageManager;
	private String packageName;
	private final String API_ERROR = "API_ERROR";
	/**
	 * OS label sent with each trace, fixed when the interceptor is created.
	 */
	private final String ANDROID = "Android " + Build.VERSION.RELEASE;

	private static final Charset UTF8 = Charset.forName("UTF-8");

	/**
	 * The tracing client carries RequestInterceptor and BASIC logging but not this interceptor, so
	 * replies from the tracing endpoint are not inspected or traced again. Its base URL comes from
	 * the ho.backend.tracing.url system property, falling back to the built-in default.
	 */
	public ErrorRequestInterceptor(Gson gson, VodafoneLeanApp vodafoneLeanApp) {
		this.gson = gson;
		OkHttpClient.Builder baseClient = new OkHttpClient.Builder();
		publicKey = vodafoneLeanApp.readPublicKeyFile();
		packageManager = vodafoneLeanApp.getPackageManager();
		packageName = vodafoneLeanApp.getPackageName();
		baseClient.addInterceptor(new RequestInterceptor(vodafoneLeanApp));
		HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
		interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
		baseClient.addInterceptor(interceptor);
		Retrofit.Builder rBuilder = new Retrofit.Builder();
		rBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
		rBuilder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson));
		rBuilder.baseUrl(System.getProperty("ho.backend.tracing.url", "https://www.telco.example/"));
		rBuilder.client(baseClient.build());
		Retrofit retrofit = rBuilder.build();
		errorLoggerApiClient = retrofit.create(TracingApi.class);
	}

	/**
	 * Avoids repeating the maker's name: with manufacturer "Acme", model "Acme X1" gives "Acme X1"
	 * and model "X1" also gives "Acme X1". The prefix check is case-sensitive.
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

	private Consumer<? super Throwable> onTraceErrorFailed() {
		return new Consumer<Throwable>() {
			@Override
			public void accept(Throwable throwable) {
				Log.d("AEL", "trace error");
			}
		};
	}

	private Consumer<? super Void> onTraceErrorSuccess() {
		return new Consumer<Void>() {
			@Override
			public void accept(Void s) {
				Log.d("AEL", "trace done");
			}
		};
	}

	private void traceError(Request request, Response response) throws IOException {
		Request mirror = request.newBuilder().build();
		Buffer requestBuffer = new Buffer();
		// peekBody copies the body without consuming it, so the caller can still read the response
		// after tracing.
		String responseMsg = response.peekBody(Long.MAX_VALUE).string();

		if (mirror.body() != null) {
			mirror.body().writeTo(requestBuffer);
		}
		String requestFormatted = requestBuffer.readUtf8();

		String url = request.url().toString();
		String type = request.method();
		TracingPayloadLite.TracingPayloadLiteBuilder payloadLite = new TracingPayloadLite.TracingPayloadLiteBuilder();
		payloadLite.setRequest(requestFormatted);
		payloadLite.setResponse(responseMsg);
		payloadLite.setType(type);
		payloadLite.setUrl(url);
		payloadLite.build();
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

		// The PEM header, footer and line breaks are stripped and the result stored back in the
		// field, so later traces start from already stripped bytes; repeating the replacements on
		// them changes nothing.
		try {
			publicKey = new String(publicKey).replace("\n", "")
					.replace("-----BEGIN PUBLIC KEY-----", "")
					.replace("-----END PUBLIC KEY-----", "")
					.getBytes();
			// Only the first 100 characters of content are encrypted; shorter content makes
			// substring throw, which lands in the catch below like any encryption failure, and the
			// trace is still sent.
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
		// The post runs on the io scheduler and its outcome is only logged on the main thread, so
		// intercept does not wait for it.
		errorLoggerApiClient.postTracing(payload)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(
						onTraceErrorSuccess(),
						onTraceErrorFailed());

	}

	@Override
	public Response intercept(Interceptor.Chain uChain) throws IOException {
		Request request = uChain.request();

		Response response = uChain.proceed(request);
		ResponseBody responseBody = response.body();
		BufferedSource source = responseBody.source();
		source.request(Long.MAX_VALUE); // Buffer the entire body.
		Buffer buffer = source.buffer();

		Charset charset = UTF8;
		MediaType contentType = responseBody.contentType();
		if (contentType != null) {
			try {
				charset = contentType.charset(UTF8);
			} catch (UnsupportedCharsetException e) {
				return response;
			}
		}

		try {
			String value = buffer.clone().readString(charset);

			// A null parse result or malformed JSON throws and ends in the catch; a null status
			// object simply skips tracing.
			BaseResponseDTO responseDTO = gson.fromJson(value, BaseResponseDTO.class);
			OperationStatusDTO statusDto = responseDTO.getOperationStatus();
			// Replies from URLs containing the enrichment path are not traced, whatever their
			// status.
			if (statusDto != null &&
					!request.url().toString().contains("http://www.enrichment.telco.example/leanfe/enrichment/") &&
					statusDto.getStatus().equals("KO")) {
				traceError(request, response);
			}
		} catch (Exception ignored) {
			// Bodies that cannot be parsed or traced are ignored
		}

		return response;
	}
}
