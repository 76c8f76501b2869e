package app.analytics.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class ProductStat extends GeneratedMessageLite<ProductStat, ProductStat.ProductStatBuilder>
        implements MessageLiteOrBuilder {
    public static final int CATEGORY_ID_FIELD_NUMBER = 5;
    public static final int CATEGORY_NAME_FIELD_NUMBER = 6;
    private static final ProductStat DEFAULT_INSTANCE = new ProductStat();
    public static final int ID_FIELD_NUMBER = 1;
    private static volatile Parser<ProductStat> PARSER = null;
    public static final int PRODUCT_COUNT_FIELD_NUMBER = 8;
    public static final int PRODUCT_NAME_FIELD_NUMBER = 7;
    public static final int SALE_FIELD_NUMBER = 4;
    public static final int STEP_FIELD_NUMBER = 3;
    public static final int WEIGHT_FIELD_NUMBER = 2;
    private int bitField0_;
    private String categoryId_ = "";
    private String categoryName_ = "";
    private String id_ = "";
    private int productCount_;
    private String productName_ = "";
    private double sale_;
    private int step_;
    private int weight_;

    private ProductStat() {
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new ProductStat();
            case NEW_BUILDER:
                return new ProductStatBuilder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0001\b\0\u0001\u0001\b\b\0\0\0\u0001\u1008\0\u0002\u1004\u0001\u0003\u1004\u0002\u0004\u1000\u0003\u0005\u1008\u0004\u0006\u1008\u0005\u0007\u1008\u0006\b\u1004\u0007", new Object[]{"bitField0_", "id_", "weight_", "step_", "sale_", "categoryId_", "categoryName_", "productName_", "productCount_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<ProductStat> parser = PARSER;
                if (parser == null) {
                    synchronized (ProductStat.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static ProductStatBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    private void setCategoryId(String categoryId) {
        categoryId.getClass();
        this.bitField0_ |= 16;
        this.categoryId_ = categoryId;
    }

    private void setCategoryName(String categoryName) {
        categoryName.getClass();
        this.bitField0_ |= 32;
        this.categoryName_ = categoryName;
    }

    private void setProductCount(int productCount) {
        this.bitField0_ |= 128;
        this.productCount_ = productCount;
    }

    private void setProductName(String productName) {
        productName.getClass();
        this.bitField0_ |= 64;
        this.productName_ = productName;
    }

    private void setSale(double sale) {
        this.bitField0_ |= 8;
        this.sale_ = sale;
    }

    private void setStep(int step) {
        this.bitField0_ |= 4;
        this.step_ = step;
    }

    private void setWeight(int weight) {
        this.bitField0_ |= 2;
        this.weight_ = weight;
    }

    private void setId(String id) {
        id.getClass();
        this.bitField0_ |= 1;
        this.id_ = id;
    }


    public static final class ProductStatBuilder
            extends GeneratedMessageLite.Builder<ProductStat, ProductStatBuilder>
            implements MessageLiteOrBuilder {
        public ProductStatBuilder setCategoryId(String categoryId) {
            copyOnWrite();
            this.instance.setCategoryId(categoryId);
            return this;
        }

        public ProductStatBuilder setCategoryName(String categoryName) {
            copyOnWrite();
            this.instance.setCategoryName(categoryName);
            return this;
        }

        public ProductStatBuilder setId(String id) {
            copyOnWrite();
            this.instance.setId(id);
            return this;
        }

        public ProductStatBuilder setProductCount(int productCount) {
            copyOnWrite();
            this.instance.setProductCount(productCount);
            return this;
        }

        public ProductStatBuilder setProductName(String productName) {
            copyOnWrite();
            this.instance.setProductName(productName);
            return this;
        }

        public ProductStatBuilder setSale(double sale) {
            copyOnWrite();
            this.instance.setSale(sale);
            return this;
        }

        public ProductStatBuilder setStep(int step) {
            copyOnWrite();
            this.instance.setStep(step);
            return this;
        }

        public ProductStatBuilder setWeight(int weight) {
            copyOnWrite();
            this.instance.setWeight(weight);
            return this;
        }

        private ProductStatBuilder() {
            super(ProductStat.DEFAULT_INSTANCE);
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(ProductStat.class, DEFAULT_INSTANCE);
    }

}
