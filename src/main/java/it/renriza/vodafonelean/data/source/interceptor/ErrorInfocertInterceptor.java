/*
 * Runs in an OkHttp chain. intercept lets the request proceed, then, for a non-200 reply, buffers
 * the body, resolves its charset and asks isPlaintext whether the start looks like text. It then
 * parses the body with the injected Gson and throws what getInfocertException builds. Each failed
 * check returns the reply unchanged instead.
 */
package it.renriza.vodafonelean.data.source.interceptor;

import okio.Buffer;
import okio.BufferedSource;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import it.renriza.vodafonelean.data.exception.InfocertRestException;
import it.renriza.vodafonelean.data.source.infocert.dto.response.BaseInfocertResponseDTO;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;

/**
 * Turns a non-200 reply with a JSON text body into a thrown InfocertRestException; other replies pass
 * through unchanged.
 */
public class ErrorInfocertInterceptor implements Interceptor {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private Gson gson;

    public ErrorInfocertInterceptor(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());

        // Only 200 is exempt, so 201 or 304 also go through the parse below.
        if (response.code()!=200) {
            ResponseBody body = response.body();

            long contentLength = body.contentLength();
            BufferedSource source = body.source();
            // Pulls the whole body into the source's buffer. Later steps only copy or clone it, so
            // a reply that is passed on keeps a readable body.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();
            Charset charset = UTF8;
            MediaType contentType = body.contentType();

            if (contentType != null) {
                try {
                    charset = contentType.charset(UTF8);
                } catch (UnsupportedCharsetException e) {
                    // An unsupported charset name skips parsing instead of failing the call.
                    return response;
                }
            }

            if (!isPlaintext(buffer)) {
                return response;
            }

            // contentLength is -1 when the length is unknown, so a chunked body is still parsed,
            // and only a declared length of 0 skips it.
            if (contentLength != 0L) {
                String bodyString = buffer.clone().readString(charset);
                BaseInfocertResponseDTO errorResponse;
                try {
                    errorResponse = gson.fromJson(bodyString, BaseInfocertResponseDTO.class);
                } catch (JsonSyntaxException e) {
                    return response;
                }
                if (errorResponse == null) {
                    // Gson returns null for empty input, which leaves nothing to throw.
                    return response;
                }
                throw getInfocertException(errorResponse);
            }
        }
        return response;
    }

    /**
     * Copies at most 64 bytes and decodes up to 16 code points, failing on a control character
     * that is not whitespace, such as NUL, while tabs and newlines pass. An empty buffer counts as
     * text. Since 16 code points span at most 64 bytes, the cap never splits one.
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

    private InfocertRestException getInfocertException(BaseInfocertResponseDTO response) {
        return new InfocertRestException.Builder()
                .errorKey(response.getErrorKey())
                .errorMessage(response.getErrorMessage())
                .httpStatus(response.getHttpStatus()).build();
    }
}
