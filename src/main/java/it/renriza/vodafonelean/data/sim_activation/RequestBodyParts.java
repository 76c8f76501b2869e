/*
 * Groups the OkHttp request pieces of one upload: JSON, image, document, signature and thumbnail
 * bodies, plus prebuilt header and footer multipart parts. Values enter only through the nested
 * Builder, whose with-methods each store one piece and return the builder for chaining. build()
 * passes the builder to the private constructor, which copies all seven references. There are no
 * setters, so the references cannot be reassigned after build, and any piece never given to the
 * builder reads back as null.
 */
package it.renriza.vodafonelean.data.sim_activation;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;

/**
 * Holds the different parts of a request body.
 */
public class RequestBodyParts {

    private RequestBody jsonBody;
    private RequestBody imageBody;
    private RequestBody documentBody;
    private RequestBody signature;
    private RequestBody thumbnail;
    /**
     * Unlike the RequestBody fields, these two are already MultipartBody.Part values, which carry
     * their own part headers alongside a body.
     */
    private MultipartBody.Part headerPart;
    private MultipartBody.Part footerPart;

    public RequestBody getJsonBody() {
        return jsonBody;
    }


    public RequestBody getDocumentBody() {
        return documentBody;
    }

    public RequestBody getSignature() {
        return signature;
    }

    public MultipartBody.Part getFooterPart() {
        return footerPart;
    }

    public MultipartBody.Part getHeaderPart() {
        return headerPart;
    }

    public RequestBody getImageBody() {
        return imageBody;
    }

    public RequestBody getThumbnail() {
        return thumbnail;
    }

    /**
     * Builder for {@link RequestBodyParts}.
     **/
    public static final class Builder {

        private RequestBody jsonBody;
        private RequestBody imageBody;
        private RequestBody documentBody;
        private RequestBody signature;
        private RequestBody thumbnail;
        private MultipartBody.Part headerPart;
        private MultipartBody.Part footerPart;

        public Builder() {
        }


        public Builder withJsonBody(RequestBody val) {
            jsonBody = val;
            return this;
        }

        public Builder withImageBody(RequestBody val) {
            imageBody = val;
            return this;
        }

        public Builder withDocumentBody(RequestBody val) {
            documentBody = val;
            return this;
        }

        public Builder withHeaderPart(MultipartBody.Part val) {
            headerPart = val;
            return this;
        }

        public Builder withFooterPart(MultipartBody.Part val) {
            footerPart = val;
            return this;
        }

        public Builder withSignature(RequestBody val) {
            signature = val;
            return this;
        }

        public Builder withThumbnail(RequestBody val) {
            thumbnail = val;
            return this;
        }

        public RequestBodyParts build() {
            return new RequestBodyParts(this);
        }
    }


    /**
     * No null checks happen here, so build() succeeds with any subset of the parts set.
     */
    private RequestBodyParts(Builder builder) {
        jsonBody = builder.jsonBody;
        imageBody = builder.imageBody;
        documentBody = builder.documentBody;
        headerPart = builder.headerPart;
        footerPart = builder.footerPart;
        thumbnail = builder.thumbnail;
        signature = builder.signature;
    }

}
