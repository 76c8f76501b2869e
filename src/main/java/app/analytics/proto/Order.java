package app.analytics.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class Order extends GeneratedMessageLite<Order, Order.OrderBuilder>
        implements MessageLiteOrBuilder {
    public static final int ADDRESS1_FIELD_NUMBER = 8;
    public static final int ADDRESS2_FIELD_NUMBER = 9;
    public static final int AGE_GROUP_FIELD_NUMBER = 13;
    public static final int BASKET_SIZE_FIELD_NUMBER = 18;
    private static final Order DEFAULT_INSTANCE = new Order();
    public static final int COUNTRY_FIELD_NUMBER = 12;
    public static final int CURRENCY_FIELD_NUMBER = 3;
    public static final int CUSTOM_VARIABLES_FIELD_NUMBER = 15;
    public static final int EMAIL_FIELD_NUMBER = 5;
    public static final int FIRST_NAME_FIELD_NUMBER = 6;
    public static final int GENDER_FIELD_NUMBER = 14;
    public static final int LAST_NAME_FIELD_NUMBER = 7;
    public static final int NUMERIC_SYSTEM_VARIABLES_FIELD_NUMBER = 17;
    public static final int ORDER_ID_FIELD_NUMBER = 1;
    public static final int ORDER_STATUS_FIELD_NUMBER = 4;
    private static volatile Parser<Order> PARSER = null;
    public static final int PHONE_FIELD_NUMBER = 10;
    public static final int SALE_FIELD_NUMBER = 2;
    public static final int SYSTEM_VARIABLES_FIELD_NUMBER = 16;
    public static final int ZIP_FIELD_NUMBER = 11;
    private int basketSize_;
    private int bitField0_;
    private double sale_;
    private byte memoizedIsInitialized = 2;
    private String orderId_ = "";
    private String currency_ = "";
    private String orderStatus_ = "";
    private String email_ = "";
    private String firstName_ = "";
    private String lastName_ = "";
    private String address1_ = "";
    private String address2_ = "";
    private String phone_ = "";
    private String zip_ = "";
    private String country_ = "";
    private String ageGroup_ = "";
    private String gender_ = "";
    private Internal.ProtobufList<CustomVariable> customVariables_ = emptyProtobufList();
    private Internal.ProtobufList<CustomVariable> systemVariables_ = emptyProtobufList();
    private Internal.ProtobufList<NumericParam> numericSystemVariables_ = emptyProtobufList();

    private Order() {
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        boolean initialized = false;
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new Order();
            case NEW_BUILDER:
                return new OrderBuilder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0012\0\u0001\u0001\u0012\u0012\0\u0003\u0003\u0001\u1008\0\u0002\u1000\u0001\u0003\u1008\u0002\u0004\u1008\u0003\u0005\u1008\u0004\u0006\u1008\u0005\u0007\u1008\u0006\b\u1008\u0007\t\u1008\b\n\u1008\t\u000b\u1008\n\f\u1008\u000b\r\u1008\f\u000e\u1008\r\u000f\u041b\u0010\u041b\u0011\u041b\u0012\u1004\u000e", new Object[]{"bitField0_", "orderId_", "sale_", "currency_", "orderStatus_", "email_", "firstName_", "lastName_", "address1_", "address2_", "phone_", "zip_", "country_", "ageGroup_", "gender_", "customVariables_", CustomVariable.class, "systemVariables_", CustomVariable.class, "numericSystemVariables_", NumericParam.class, "basketSize_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Order> parser = PARSER;
                if (parser == null) {
                    synchronized (Order.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf(this.memoizedIsInitialized);
            case SET_MEMOIZED_IS_INITIALIZED:
                if (arg0 != null) {
                    initialized = true;
                }
                this.memoizedIsInitialized = (byte) (initialized ? 1 : 0);
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }


    static {
        GeneratedMessageLite.registerDefaultInstance(Order.class, DEFAULT_INSTANCE);
    }

    private void setAddress1(String value) {
        value.getClass();
        this.bitField0_ |= 128;
        this.address1_ = value;
    }

    private void setAddress2(String value) {
        value.getClass();
        this.bitField0_ |= 256;
        this.address2_ = value;
    }

    private void setAgeGroup(String value) {
        value.getClass();
        this.bitField0_ |= 4096;
        this.ageGroup_ = value;
    }

    private void setBasketSize(int value) {
        this.bitField0_ |= 16384;
        this.basketSize_ = value;
    }

    private void setCountry(String value) {
        value.getClass();
        this.bitField0_ |= 2048;
        this.country_ = value;
    }

    private void setCurrency(String value) {
        value.getClass();
        this.bitField0_ |= 4;
        this.currency_ = value;
    }

    private void setEmail(String value) {
        value.getClass();
        this.bitField0_ |= 16;
        this.email_ = value;
    }

    private void setFirstName(String value) {
        value.getClass();
        this.bitField0_ |= 32;
        this.firstName_ = value;
    }

    private void setGender(String value) {
        value.getClass();
        this.bitField0_ |= 8192;
        this.gender_ = value;
    }

    private void setLastName(String value) {
        value.getClass();
        this.bitField0_ |= 64;
        this.lastName_ = value;
    }

    private void setOrderId(String value) {
        value.getClass();
        this.bitField0_ |= 1;
        this.orderId_ = value;
    }

    private void setOrderStatus(String value) {
        value.getClass();
        this.bitField0_ |= 8;
        this.orderStatus_ = value;
    }

    private void setPhone(String value) {
        value.getClass();
        this.bitField0_ |= 512;
        this.phone_ = value;
    }

    private void setSale(double value) {
        this.bitField0_ |= 2;
        this.sale_ = value;
    }

    private void setZip(String value) {
        value.getClass();
        this.bitField0_ |= 1024;
        this.zip_ = value;
    }

    private void addCustomVariables(CustomVariable customVariable) {
        customVariable.getClass();
        ensureCustomVariablesIsMutable();
        this.customVariables_.add(customVariable);
    }

    private void addNumericSystemVariables(NumericParam numericParam) {
        numericParam.getClass();
        ensureNumericSystemVariablesIsMutable();
        this.numericSystemVariables_.add(numericParam);
    }

    private void addSystemVariables(CustomVariable customVariable) {
        customVariable.getClass();
        ensureSystemVariablesIsMutable();
        this.systemVariables_.add(customVariable);
    }


    private void ensureCustomVariablesIsMutable() {
        Internal.ProtobufList<CustomVariable> protobufList = this.customVariables_;
        if (!protobufList.isModifiable()) {
            this.customVariables_ = mutableCopy(protobufList);
        }
    }

    private void ensureNumericSystemVariablesIsMutable() {
        Internal.ProtobufList<NumericParam> protobufList = this.numericSystemVariables_;
        if (!protobufList.isModifiable()) {
            this.numericSystemVariables_ = mutableCopy(protobufList);
        }
    }

    private void ensureSystemVariablesIsMutable() {
        Internal.ProtobufList<CustomVariable> protobufList = this.systemVariables_;
        if (!protobufList.isModifiable()) {
            this.systemVariables_ = mutableCopy(protobufList);
        }
    }

    public static OrderBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }


    public static final class OrderBuilder extends GeneratedMessageLite.Builder<Order, OrderBuilder>
            implements MessageLiteOrBuilder {
        private OrderBuilder() {
            super(Order.DEFAULT_INSTANCE);
        }

        public OrderBuilder addCustomVariables(CustomVariable.CustomVariableBuilder builderForValue) {
            copyOnWrite();
            this.instance.addCustomVariables(builderForValue.build());
            return this;
        }

        public OrderBuilder addNumericSystemVariables(NumericParam.Builder builderForValue) {
            copyOnWrite();
            this.instance.addNumericSystemVariables(builderForValue.build());
            return this;
        }

        public OrderBuilder addSystemVariables(CustomVariable.CustomVariableBuilder builderForValue) {
            copyOnWrite();
            this.instance.addSystemVariables(builderForValue.build());
            return this;
        }

        public OrderBuilder setAddress1(String address1) {
            copyOnWrite();
            this.instance.setAddress1(address1);
            return this;
        }

        public OrderBuilder setAddress2(String address2) {
            copyOnWrite();
            this.instance.setAddress2(address2);
            return this;
        }

        public OrderBuilder setAgeGroup(String ageGroup) {
            copyOnWrite();
            this.instance.setAgeGroup(ageGroup);
            return this;
        }

        public OrderBuilder setBasketSize(int basketSize) {
            copyOnWrite();
            this.instance.setBasketSize(basketSize);
            return this;
        }

        public OrderBuilder setCountry(String country) {
            copyOnWrite();
            this.instance.setCountry(country);
            return this;
        }

        public OrderBuilder setCurrency(String currency) {
            copyOnWrite();
            this.instance.setCurrency(currency);
            return this;
        }

        public OrderBuilder setEmail(String email) {
            copyOnWrite();
            this.instance.setEmail(email);
            return this;
        }

        public OrderBuilder setFirstName(String firstName) {
            copyOnWrite();
            this.instance.setFirstName(firstName);
            return this;
        }

        public OrderBuilder setGender(String gender) {
            copyOnWrite();
            this.instance.setGender(gender);
            return this;
        }

        public OrderBuilder setLastName(String lastName) {
            copyOnWrite();
            this.instance.setLastName(lastName);
            return this;
        }

        public OrderBuilder setOrderId(String orderId) {
            copyOnWrite();
            this.instance.setOrderId(orderId);
            return this;
        }

        public OrderBuilder setOrderStatus(String orderStatus) {
            copyOnWrite();
            this.instance.setOrderStatus(orderStatus);
            return this;
        }

        public OrderBuilder setPhone(String phone) {
            copyOnWrite();
            this.instance.setPhone(phone);
            return this;
        }

        public OrderBuilder setSale(double sale) {
            copyOnWrite();
            this.instance.setSale(sale);
            return this;
        }

        public OrderBuilder setZip(String zip) {
            copyOnWrite();
            this.instance.setZip(zip);
            return this;
        }
    }
}
