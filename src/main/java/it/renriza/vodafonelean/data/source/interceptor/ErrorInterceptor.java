/*
 * OkHttp interceptor that inspects HTTP 200 replies: it buffers the whole body, checks that its
 * start looks like text, parses it with Gson as BaseResponseDTO and hands the result to
 * ApiErrorEnum.handleError. A step that fails (unsupported charset, binary-looking body, JSON that
 * cannot be parsed) returns the response untouched, and every return passes back the response
 * object received from the chain.
 */
package it.renriza.vodafonelean.data.source.interceptor;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import it.renriza.vodafonelean.data.source.ApiErrorEnum;
import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;

import okio.Buffer;
import okio.BufferedSource;

public class ErrorInterceptor implements Interceptor {

	private static final Charset UTF8 = Charset.forName("UTF-8");

	private Gson gson;

	public ErrorInterceptor(Gson gson) {
		this.gson = gson;
	}

	/**
	 * Judges the body as text by copying at most its first 64 bytes and reading up to 16 code
	 * points from them; any ISO control character that is not whitespace marks it as binary.
	 * Example: a body starting with a NUL byte returns false, while a JSON object followed by a
	 * newline returns true.
	 */
	static boolean isPlaintext(Buffer buffer) {
		try {
			Buffer prefix = new Buffer();
			long byteCount = buffer.size() < 64 ? buffer.size() : 64;
			buffer.copyTo(prefix, 0, byteCount);
			for (int i = 0; i < 16; i++) {
				if (prefix.exhausted()) {
					break;
				}
				int codePoint = prefix.readUtf8CodePoint();
				if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
					return false;
				}
			}
			return true;
		} catch (EOFException e) {
			return false; // Truncated UTF-8 sequence.
		}
	}

	@Override
	public Response intercept(Interceptor.Chain uChain) throws IOException {
		Request request = uChain.request();

		Response response = uChain.proceed(request);
		if (response.code() == 200) {

			ResponseBody responseBody = response.body();
			long contentLength = responseBody.contentLength();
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

			if (!isPlaintext(buffer)) {
				return response;
			}

			// An unknown length (-1 in OkHttp) is still parsed; only a declared empty body is
			// skipped.
			if (contentLength != 0) {
				// Reading from a clone leaves the buffered bytes in the source for whoever
				// consumes the body next.
				String value = buffer.clone().readString(charset);

				BaseResponseDTO responseDTO;
				try {
					responseDTO = gson.fromJson(value, BaseResponseDTO.class);
				} catch (JsonParseException e) {
					return response;
				}

				if (responseDTO != null && !request.url().toString().contains("http://www.enrichment.telco.example/leanfe/enrichment/")) {
					ApiErrorEnum.handleError(responseDTO);
				}
			}
		}


		return response;
	}
}
