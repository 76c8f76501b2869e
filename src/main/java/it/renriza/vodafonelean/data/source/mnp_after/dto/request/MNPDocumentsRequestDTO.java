/*
 * Holds the parts of a multipart upload: a flow identifier as a raw OkHttp request body, plus the
 * front and back SIM images as multipart parts. Instances come from the nested Builder. Its
 * private constructor copies the three values through the setters, which stay public, so a built
 * object can still be changed before it is used.
 */
package it.renriza.vodafonelean.data.source.mnp_after.dto.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.request.BaseRequestDTO;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;

public class MNPDocumentsRequestDTO extends BaseRequestDTO {
    /**
     * Package-private like the two image fields, so classes in this package can read it without
     * going through the getter.
     */
    @SerializedName("flowId")
    @Expose
    RequestBody flowId;
    @SerializedName("imageSimBack")
    @Expose
    MultipartBody.Part imageSimBack;
    @SerializedName("imageSimFront")
    @Expose
    MultipartBody.Part imageSimFront;

    public RequestBody getFlowId() {
        return this.flowId;
    }

    public MultipartBody.Part getImageSimBack() {
        return this.imageSimBack;
    }

    public MultipartBody.Part getImageSimFront() {
        return this.imageSimFront;
    }

    public void setFlowId(RequestBody flowId) {
        this.flowId = flowId;
    }

    public void setImageSimBack(MultipartBody.Part imageSimBack) {
        this.imageSimBack = imageSimBack;
    }

    public void setImageSimFront(MultipartBody.Part imageSimFront) {
        this.imageSimFront = imageSimFront;
    }

    private MNPDocumentsRequestDTO(Builder builder) {
        setImageSimFront(builder.imageSimFront);
        setImageSimBack(builder.imageSimBack);
        setFlowId(builder.flowId);
    }

    /**
     * Fluent builder: any part that is never given stays null in the built object. build() can be
     * called again to get a fresh object holding the builder's current values.
     */
    public static final class Builder {
        private RequestBody flowId;
        private MultipartBody.Part imageSimBack;
        private MultipartBody.Part imageSimFront;

        public MNPDocumentsRequestDTO build() {
            return new MNPDocumentsRequestDTO(this);
        }

        public Builder flowId(RequestBody flowId) {
            this.flowId = flowId;
            return this;
        }

        public Builder imageSimBack(MultipartBody.Part imageSimBack) {
            this.imageSimBack = imageSimBack;
            return this;
        }

        public Builder imageSimFront(MultipartBody.Part imageSimFront) {
            this.imageSimFront = imageSimFront;
            return this;
        }
    }
}
