package app.analytics.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class KeyValue extends
		GeneratedMessageLite<KeyValue, KeyValue.Builder> implements
		MessageLiteOrBuilder {
	private KeyValue() {
		key_ = "";
		value_ = "";
	}

	private int bitField0_;
	public static final int KEY_FIELD_NUMBER = 1;
	private String key_;

	private void setKey(String value) {
		value.getClass();
		bitField0_ |= 0x00000001;
		key_ = value;
	}

	public static final int VALUE_FIELD_NUMBER = 2;
	private String value_;

	private void setValue(String value) {
		value.getClass();
		bitField0_ |= 0x00000002;
		value_ = value;
	}

	@Override
	protected final Object dynamicMethod(
			MethodToInvoke method,
			Object arg0, Object arg1) {
		switch(method) {
		case NEW_MUTABLE_INSTANCE: {
			return new KeyValue();
		}
		case NEW_BUILDER: {
			return new Builder();
		}
		case BUILD_MESSAGE_INFO: {
			Object[] objects = new Object[] {"bitField0_",
					"key_", "value_",};
			String info = "\u0001\u0002\0\u0001\u0001\u0002\u0002\0\0\u0002\u0001\u1508\0\u0002\u1508\u0001";
			return newMessageInfo(DEFAULT_INSTANCE,
					info, objects);
		}
		case GET_DEFAULT_INSTANCE: {
			return DEFAULT_INSTANCE;
		}
		case GET_PARSER: {
			com.google.protobuf.Parser<KeyValue> parser = PARSER;
			if(parser == null) {
				synchronized(KeyValue.class) {
					parser = PARSER;
					if(parser == null) {
						parser = new DefaultInstanceBasedParser<KeyValue>(
								DEFAULT_INSTANCE);
						PARSER = parser;
					}
				}
			}
			return parser;
		}
		case GET_MEMOIZED_IS_INITIALIZED: {
			return Byte.valueOf(memoizedIsInitialized);
		}
		case SET_MEMOIZED_IS_INITIALIZED: {
			memoizedIsInitialized =
					(arg0 == null) ? (byte)0
							: (byte)1;
			return null;
		}
		default:
		}
		throw new UnsupportedOperationException();
	}

	private static final KeyValue DEFAULT_INSTANCE;

	static {
		DEFAULT_INSTANCE = new KeyValue();
		GeneratedMessageLite.registerDefaultInstance(KeyValue.class,
				DEFAULT_INSTANCE);
	}

	private static volatile com.google.protobuf.Parser<KeyValue> PARSER;

	public static
			Builder
					newBuilder() {
		return DEFAULT_INSTANCE.createBuilder();
	}

	public static final
			class
			Builder
					extends
					GeneratedMessageLite.Builder<app.analytics.proto.KeyValue, Builder>
					implements MessageLiteOrBuilder {
		private
				Builder() {
			super(DEFAULT_INSTANCE);
		}

		public Builder setKey(
				String value) {
			copyOnWrite();
			instance.setKey(value);
			return this;
		}

		public Builder setValue(
				String value) {
			copyOnWrite();
			instance.setValue(value);
			return this;
		}
	}

	private byte memoizedIsInitialized = 2;
}
