package app.analytics.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * The app's data in an AnalyticsEvent (field "data"): advertising id, package, versions, SDK
 * version and the consent values. Fields 1-10 in the order of the builder's setters; gdpr is an
 * int32, the rest are strings.
 */
public final class AppData extends GeneratedMessageLite<AppData, AppData.Builder>
        implements MessageLiteOrBuilder {
    private static final AppData DEFAULT_INSTANCE = new AppData();
    private static volatile Parser<AppData> PARSER = null;
    private int bitField0_;
    private String advertisingId_ = "";
    private String advertisingIdEnabled_ = "";
    private String applicationPackageName_ = "";
    private String bundleVersion_ = "";
    private String bundleShortVersion_ = "";
    private String sdkVersion_ = "";
    private int gdpr_;
    private String gdprConsent_ = "";
    private String ccpa_ = "";
    private String token_ = "";

    private AppData() {
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new AppData();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0001\n\0\u0001\u0001\n\n\0\0\0\u0001\u1008\0\u0002\u1008\u0001\u0003\u1008\u0002\u0004\u1008\u0003\u0005\u1008\u0004\u0006\u1008\u0005\u0007\u1004\u0006\b\u1008\u0007\t\u1008\b\n\u1008\t",
                        new Object[]{"bitField0_", "advertisingId_", "advertisingIdEnabled_", "applicationPackageName_", "bundleVersion_",
                                "bundleShortVersion_", "sdkVersion_", "gdpr_", "gdprConsent_", "ccpa_", "token_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<AppData> parser = PARSER;
                if (parser == null) {
                    synchronized (AppData.class) {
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

    static {
        GeneratedMessageLite.registerDefaultInstance(AppData.class, DEFAULT_INSTANCE);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<AppData, Builder>
            implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setAdvertisingId(String value) {
            copyOnWrite();
            instance.advertisingId_ = value;
            instance.bitField0_ |= 0x001;
            return this;
        }

        public Builder setAdvertisingIdEnabled(String value) {
            copyOnWrite();
            instance.advertisingIdEnabled_ = value;
            instance.bitField0_ |= 0x002;
            return this;
        }

        public Builder setApplicationPackageName(String value) {
            copyOnWrite();
            instance.applicationPackageName_ = value;
            instance.bitField0_ |= 0x004;
            return this;
        }

        public Builder setBundleVersion(String value) {
            copyOnWrite();
            instance.bundleVersion_ = value;
            instance.bitField0_ |= 0x008;
            return this;
        }

        public Builder setBundleShortVersion(String value) {
            copyOnWrite();
            instance.bundleShortVersion_ = value;
            instance.bitField0_ |= 0x010;
            return this;
        }

        public Builder setSdkVersion(String value) {
            copyOnWrite();
            instance.sdkVersion_ = value;
            instance.bitField0_ |= 0x020;
            return this;
        }

        public Builder setGdpr(int value) {
            copyOnWrite();
            instance.gdpr_ = value;
            instance.bitField0_ |= 0x040;
            return this;
        }

        public Builder setGdprConsent(String value) {
            copyOnWrite();
            instance.gdprConsent_ = value;
            instance.bitField0_ |= 0x080;
            return this;
        }

        public Builder setCcpa(String value) {
            copyOnWrite();
            instance.ccpa_ = value;
            instance.bitField0_ |= 0x100;
            return this;
        }

        public Builder setToken(String value) {
            copyOnWrite();
            instance.token_ = value;
            instance.bitField0_ |= 0x200;
            return this;
        }
    }
}
