package it.renriza.vodafonelean.data.source.interceptor;

import com.google.gson.Gson;

import it.renriza.vodafonelean.data.source.ApiErrorEnum;
import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO;

import java.io.EOFException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

import okhttp3.b0;
import okhttp3.c0;
import okhttp3.u;
import okhttp3.v;
import okhttp3.z;

import okio.c;
import okio.e_2;

public class ErrorInterceptor implements u {

	private static final Charset UTF8 = Charset.forName("UTF-8");

	private Gson gson;

	public ErrorInterceptor(Gson gson) {
		this.gson = gson;
	}

	/**
	 * Checks at most the first 64 bytes and 16 code points. Any control character other than
	 * whitespace marks the body as binary.
	 */
	static boolean isPlaintext(c buffer) {
		try {
			c prefix = new c();
			long byteCount = buffer.size() < 64 ? buffer.size() : 64;
			buffer.v(prefix, 0, byteCount);
			for (int i = 0; i < 16; i++) {
				if (prefix.d0()) {
					break;
				}
				int codePoint = prefix.D0();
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
	public b0 intercept(u.a uChain) {
		z request = uChain.a();

		b0 response = uChain.c(request);
		// Only responses whose h() equals 200 are inspected; all others pass through untouched.
		if (response.h() == 200) {

			c0 responseBody = response.a();
			long contentLength = responseBody.contentLength();
			e_2 source = responseBody.source();
			source.H(Long.MAX_VALUE); // Buffer the entire body.
			c buffer = source.c();

			Charset charset = UTF8;
			v contentType = responseBody.contentType();
			if (contentType != null) {
				try {
					charset = contentType.b(UTF8);
				} catch (UnsupportedCharsetException e) {
					// With an unknown charset the body is not decoded and no error handling runs.
					return response;
				}
			}

			if (!isPlaintext(buffer)) {
				return response;
			}

			// An unknown length (-1) still counts as non-zero, so such bodies are parsed.
			if (contentLength != 0) {
				// Decoding a clone leaves buffer itself unread for the rest of the chain.
				String value = buffer.clone().l0(charset);

				BaseResponseDTO responseDTO = gson.fromJson(value, BaseResponseDTO.class);

				// Enrichment endpoint responses are never passed to handleError.
				if (!request.j().toString().contains("http://www.enrichment.telco.example/leanfe/enrichment/")) {
					ApiErrorEnum.handleError(responseDTO);
				}
			}
		}


		return response;
	}
}
