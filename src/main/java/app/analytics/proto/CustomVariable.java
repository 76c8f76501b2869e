package app.analytics.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class CustomVariable
        extends GeneratedMessageLite<CustomVariable, CustomVariable.CustomVariableBuilder>
        implements MessageLiteOrBuilder {
    public static final int KEY_FIELD_NUMBER = 1;
    private static final CustomVariable DEFAULT_INSTANCE = new CustomVariable();
    private static volatile Parser<CustomVariable> PARSER = null;
    public static final int VALUE_FIELD_NUMBER = 2;
    private int bitField0_;
    private int key_;
    private byte memoizedIsInitialized = 2;
    private String value_ = "";

    private CustomVariable() {
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        boolean initialized = false;
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new CustomVariable();
            case NEW_BUILDER:
                return new CustomVariableBuilder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\0\u0001\u0001\u0002\u0002\0\0\u0002\u0001\u1504\0\u0002\u1508\u0001", new Object[]{"bitField0_", "key_", "value_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<CustomVariable> parser = PARSER;
                if (parser == null) {
                    synchronized (CustomVariable.class) {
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

    public boolean hasKey() {
        return (this.bitField0_ & 1) != 0;
    }

    public boolean hasValue() {
        return (this.bitField0_ & 2) != 0;
    }

    public static CustomVariableBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }


    public static final class CustomVariableBuilder
            extends GeneratedMessageLite.Builder<CustomVariable, CustomVariableBuilder>
            implements MessageLiteOrBuilder {
        public boolean hasKey() {
            return instance.hasKey();
        }


        public boolean hasValue() {
            return instance.hasValue();
        }

        public CustomVariableBuilder setKey(int key) {
            copyOnWrite();
            instance.setKey(key);
            return this;
        }

        public CustomVariableBuilder setValue(String value) {
            copyOnWrite();
            instance.setValue(value);
            return this;
        }

        private CustomVariableBuilder() {
            super(CustomVariable.DEFAULT_INSTANCE);
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(CustomVariable.class, DEFAULT_INSTANCE);
    }
    private void setKey(int key) {
        this.bitField0_ |= 1;
        this.key_ = key;
    }

    private void setValue(String value) {
        value.getClass();
        this.bitField0_ |= 2;
        this.value_ = value;
    }
}
