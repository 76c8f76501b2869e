/*
 * Wraps one post-porting operation type with an optional tag, parcels it, and compares instances
 * by operation alone. Nested in it are the Operation enum, which resolves short ids, and a
 * Builder. Because equals and hashCode ignore the tag, two models with the same operation but
 * different tags are equal, for example in collections. Parceling stores the operation as its
 * ordinal, so the parcel depends on the order in which the Operation constants are declared.
 */
package it.renriza.vodafonelean.data.mnp_after;

import android.os.Parcel;
import android.os.Parcelable;

public class OperationModel implements Parcelable {
    private Operation operation;
    private String tag;

    public Operation getOperation() {
        return operation;
    }

    public void setOperation(Operation operation) {
        this.operation = operation;
    }
    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof OperationModel) {
            OperationModel otherOperationModel = (OperationModel) obj ;
            // Only the operation takes part in equality; the tag is not compared.
            return operation.equals(otherOperationModel.getOperation());
        }
        else return false;
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing the operation only, and gives 0 when the operation is null.
        return operation != null ? operation.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the ordinal, not the id. Reading it back indexes Operation.values(), so inserting
        // or reordering constants changes which operation an ordinal maps to.
        dest.writeInt(operation.ordinal());
        dest.writeString(this.tag);
    }

    protected OperationModel(Parcel in) {
        // Rebuilds the operation from the position written by writeToParcel, then reads the tag in
        // the same order as it was written.
        this.operation = Operation.values()[in.readInt()];
        this.tag = in.readString();
    }

    public static final Parcelable.Creator<OperationModel> CREATOR = new Parcelable.Creator<OperationModel>() {
        @Override
        public OperationModel createFromParcel(Parcel source){
            return new OperationModel(source);
        }

        @Override
        public OperationModel[] newArray(int i) {
            return new OperationModel[i];
        }
    };

    private OperationModel(Builder builder){
        setOperation(builder.operation);
        setTag(builder.tag);
    }

    public enum Operation{

        DISATTIVAZIONE_RINNOVO("DR"),DISATTIVAZIONE("D"),RIPARTI("RI"),MNP_POSTUMA("MNP"),DEFAULT_OP("DEFAULT_OP");

        private final String operationId;

        Operation(String operationId) {
            this.operationId = operationId;
        }


        /**
         * Compares ids without regard to case, so "dr" gives DISATTIVAZIONE_RINNOVO. An unknown or
         * null id falls back to DEFAULT_OP instead of returning null, so callers always get a
         * constant.
         */
        public static Operation getOperationById(String id){
            for(Operation operationType : Operation.values()){
                if(operationType.operationId.equalsIgnoreCase(id)){
                    return operationType;
                }
            }
            return DEFAULT_OP;
        }
    }

    public static final class Builder {
        private Operation operation;
        private String tag;

        public Builder() {
        }

        public Builder setOperation(Operation val) {
            operation = val;
            return this;
        }

        public Builder setTag(String val) {
            tag = val;
            return this;
        }

        public OperationModel build() {
            return new OperationModel(this);
        }
    }
}
