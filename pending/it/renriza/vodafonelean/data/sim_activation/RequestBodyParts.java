package it.renriza.vodafonelean.data.sim_activation;

import okhttp3.a0;
import okhttp3.w;

/**
 * Holds the different parts of a request body.
 */
public class RequestBodyParts {

    /**
     * No setters exist, so these references cannot be replaced after build(). Any part left unset
     * stays null, so check each before use.
     */
    private a0 jsonBody;
    private a0 imageBody;
    private a0 documentBody;
    private a0 signature;
    private a0 thumbnail;
    private w.b headerPart;
    private w.b footerPart;

    public a0 getJsonBody() {
        return jsonBody;
    }


    public a0 getDocumentBody() {
        return documentBody;
    }

    public a0 getSignature() {
        return signature;
    }

    public w.b getFooterPart() {
        return footerPart;
    }

    public w.b getHeaderPart() {
        return headerPart;
    }

    public a0 getImageBody() {
        return imageBody;
    }

    public a0 getThumbnail() {
        return thumbnail;
    }

    /**
     * Builder for {@link RequestBodyParts}.
     **/
    public static final class Builder {

        private a0 jsonBody;
        private a0 imageBody;
        private a0 documentBody;
        private a0 signature;
        private a0 thumbnail;
        private w.b headerPart;
        private w.b footerPart;

        public Builder() {
        }


        public Builder withJsonBody(a0 val) {
            jsonBody = val;
            return this;
        }

        public Builder withImageBody(a0 val) {
            imageBody = val;
            return this;
        }

        public Builder withDocumentBody(a0 val) {
            documentBody = val;
            return this;
        }

        public Builder withHeaderPart(w.b val) {
            headerPart = val;
            return this;
        }

        public Builder withFooterPart(w.b val) {
            footerPart = val;
            return this;
        }

        public Builder withSignature(a0 val) {
            signature = val;
            return this;
        }

        public Builder withThumbnail(a0 val) {
            thumbnail = val;
            return this;
        }

        /**
         * Each call makes a new instance holding the builder's current references; the builder can
         * be changed and reused afterwards.
         */
        public RequestBodyParts build() {
            return new RequestBodyParts(this);
        }
    }


    /**
     * Assigns fields directly since the class has no setters.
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
