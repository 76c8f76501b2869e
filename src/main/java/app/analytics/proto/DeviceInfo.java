package app.analytics.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class DeviceInfo extends
		GeneratedMessageLite<DeviceInfo, DeviceInfo.Builder> implements
		MessageLiteOrBuilder {
	private DeviceInfo() {
		osVersion_ = "";
		language_ = "";
		model_ = "";
		userAgent_ = "";
		make_ = "";
	}

	private int bitField0_;
	public static final int OS_VERSION_FIELD_NUMBER = 1;
	private String osVersion_;

	private void setOsVersion(String value) {
		value.getClass();
		bitField0_ |= 0x00000001;
		osVersion_ = value;
	}

	public static final int LANGUAGE_FIELD_NUMBER = 2;
	private String language_;

	private void setLanguage(String value) {
		value.getClass();
		bitField0_ |= 0x00000002;
		language_ = value;
	}

	public static final int MODEL_FIELD_NUMBER = 3;
	private String model_;

	private void setModel(String value) {
		value.getClass();
		bitField0_ |= 0x00000004;
		model_ = value;
	}

	public static final int DEVICE_TYPE_FIELD_NUMBER = 4;
	private int deviceType_;

	private void setDeviceType(int value) {
		bitField0_ |= 0x00000008;
		deviceType_ = value;
	}

	public static final int USER_AGENT_FIELD_NUMBER = 5;
	private String userAgent_;

	private void setUserAgent(String value) {
		value.getClass();
		bitField0_ |= 0x00000010;
		userAgent_ = value;
	}

	public static final int MAKE_FIELD_NUMBER = 6;
	private String make_;

	private void setMake(String value) {
		value.getClass();
		bitField0_ |= 0x00000020;
		make_ = value;
	}

	@Override
	protected final Object dynamicMethod(
			MethodToInvoke method,
			Object arg0, Object arg1) {
		switch(method) {
		case NEW_MUTABLE_INSTANCE: {
			return new DeviceInfo();
		}
		case NEW_BUILDER: {
			return new Builder();
		}
		case BUILD_MESSAGE_INFO: {
			Object[] objects = new Object[] {"bitField0_",
					"osVersion_", "language_", "model_", "deviceType_",
					"userAgent_", "make_",};
			String info = "\u0001\u0006\0\u0001\u0001\u0006\u0006\0\0\0\u0001\u1008\0\u0002\u1008\u0001\u0003\u1008\u0002\u0004\u1004\u0003\u0005\u1008\u0004\u0006\u1008\u0005";
			return newMessageInfo(DEFAULT_INSTANCE, info,
					objects);
		}
		case GET_DEFAULT_INSTANCE: {
			return DEFAULT_INSTANCE;
		}
		case GET_PARSER: {
			com.google.protobuf.Parser<DeviceInfo> parser = PARSER;
			if(parser == null) {
				synchronized(DeviceInfo.class) {
					parser = PARSER;
					if(parser == null) {
						parser = new DefaultInstanceBasedParser<DeviceInfo>(
								DEFAULT_INSTANCE);
						PARSER = parser;
					}
				}
			}
			return parser;
		}
		case GET_MEMOIZED_IS_INITIALIZED: {
			return Byte.valueOf((byte)1);
		}
		case SET_MEMOIZED_IS_INITIALIZED: {
			return null;
		}
		default:
		}
		throw new UnsupportedOperationException();
	}

	private static final DeviceInfo DEFAULT_INSTANCE;

	static {
		DEFAULT_INSTANCE = new DeviceInfo();
		GeneratedMessageLite.registerDefaultInstance(DeviceInfo.class,
				DEFAULT_INSTANCE);
	}

	private static volatile com.google.protobuf.Parser<DeviceInfo> PARSER;

	public static
			Builder
					newBuilder() {
		return DEFAULT_INSTANCE.createBuilder();
	}

	public static final
			class
			Builder
					extends
					GeneratedMessageLite.Builder<app.analytics.proto.DeviceInfo, Builder>
					implements MessageLiteOrBuilder {
		private
				Builder() {
			super(DEFAULT_INSTANCE);
		}

		public Builder setOsVersion(
				String value) {
			copyOnWrite();
			instance.setOsVersion(value);
			return this;
		}

		public Builder setLanguage(
				String value) {
			copyOnWrite();
			instance.setLanguage(value);
			return this;
		}

		public Builder setModel(
				String value) {
			copyOnWrite();
			instance.setModel(value);
			return this;
		}

		public Builder setDeviceType(
				int value) {
			copyOnWrite();
			instance.setDeviceType(value);
			return this;
		}

		public Builder setUserAgent(
				String value) {
			copyOnWrite();
			instance.setUserAgent(value);
			return this;
		}

		public Builder setMake(
				String value) {
			copyOnWrite();
			instance.setMake(value);
			return this;
		}
	}
}
