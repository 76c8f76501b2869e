package app.analytics.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class NumericParam extends
		GeneratedMessageLite<NumericParam, NumericParam.Builder>
		implements MessageLiteOrBuilder {
	private NumericParam() {}

	private int bitField0_;
	public static final int KEY_FIELD_NUMBER = 1;
	private int key_;

	public boolean hasKey() {
		return ((bitField0_ & 0x00000001) != 0);
	}

	private void setKey(int value) {
		bitField0_ |= 0x00000001;
		key_ = value;
	}

	public static final int VALUE_FIELD_NUMBER = 2;
	private double value_;

	public boolean hasValue() {
		return ((bitField0_ & 0x00000002) != 0);
	}

	private void setValue(double value) {
		bitField0_ |= 0x00000002;
		value_ = value;
	}

	@Override
	protected final Object dynamicMethod(
			MethodToInvoke method,
			Object arg0, Object arg1) {
		switch(method) {
		case NEW_MUTABLE_INSTANCE: {
			return new NumericParam();
		}
		case NEW_BUILDER: {
			return new Builder();
		}
		case BUILD_MESSAGE_INFO: {
			Object[] objects = new Object[] {"bitField0_",
					"key_", "value_",};
			String info = "\u0001\u0002\0\u0001\u0001\u0002\u0002\0\0\u0002\u0001\u1504\0\u0002\u1500\u0001";
			return newMessageInfo(DEFAULT_INSTANCE,
					info, objects);
		}
		case GET_DEFAULT_INSTANCE: {
			return DEFAULT_INSTANCE;
		}
		case GET_PARSER: {
			com.google.protobuf.Parser<NumericParam> parser = PARSER;
			if(parser == null) {
				synchronized(NumericParam.class) {
					parser = PARSER;
					if(parser == null) {
						parser = new DefaultInstanceBasedParser<
								NumericParam>(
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

	private static final NumericParam DEFAULT_INSTANCE;

	static {
		DEFAULT_INSTANCE = new NumericParam();
		GeneratedMessageLite.registerDefaultInstance(
				NumericParam.class,
				DEFAULT_INSTANCE);
	}

	private static volatile com.google.protobuf.Parser<NumericParam> PARSER;

	public static
			Builder
					newBuilder() {
		return DEFAULT_INSTANCE.createBuilder();
	}

	public static final
			class
			Builder
					extends
					GeneratedMessageLite.Builder<app.analytics.proto.NumericParam, Builder>
					implements MessageLiteOrBuilder {
		private
				Builder() {
			super(DEFAULT_INSTANCE);
		}

		public boolean hasKey() {
			return instance.hasKey();
		}

		public Builder setKey(
				int value) {
			copyOnWrite();
			instance.setKey(value);
			return this;
		}

		public boolean hasValue() {
			return instance.hasValue();
		}

		public Builder setValue(
				double value) {
			copyOnWrite();
			instance.setValue(value);
			return this;
		}
	}

	private
			byte
					memoizedIsInitialized =
							2;
}
