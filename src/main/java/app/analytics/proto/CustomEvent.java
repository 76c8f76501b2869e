package app.analytics.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;

public final class CustomEvent extends
		GeneratedMessageLite<CustomEvent, CustomEvent.Builder>
		implements MessageLiteOrBuilder {
	private CustomEvent() {
		eventName_ = "";
		ui_ = "";
		customParameters_ = emptyProtobufList();
	}

	private int bitField0_;
	public static final int EVENT_NAME_FIELD_NUMBER = 1;
	private String eventName_;

	private void setEventName(String value) {
		value.getClass();
		bitField0_ |= 0x00000001;
		eventName_ = value;
	}

	public static final int LOG_TIME_FIELD_NUMBER = 2;
	private long logTime_;

	private void setLogTime(long value) {
		bitField0_ |= 0x00000002;
		logTime_ = value;
	}

	public static final int UI_FIELD_NUMBER = 3;
	private String ui_;

	private void setUi(String value) {
		value.getClass();
		bitField0_ |= 0x00000004;
		ui_ = value;
	}

	public static final int CUSTOM_PARAMETERS_FIELD_NUMBER = 4;
	private Internal.ProtobufList<KeyValue> customParameters_;

	private void ensureCustomParametersIsMutable() {
		Internal.ProtobufList<KeyValue> tmp = customParameters_;
		if(!tmp.isModifiable()) {
			customParameters_ = GeneratedMessageLite.mutableCopy(tmp);
		}
	}

	private void addCustomParameters(
			KeyValue value) {
		value.getClass();
		ensureCustomParametersIsMutable();
		customParameters_.add(value);
	}

	@Override
	protected final Object dynamicMethod(
			MethodToInvoke method,
			Object arg0, Object arg1) {
		switch(method) {
		case NEW_MUTABLE_INSTANCE: {
			return new CustomEvent();
		}
		case NEW_BUILDER: {
			return new Builder();
		}
		case BUILD_MESSAGE_INFO: {
			Object[] objects = new Object[] {"bitField0_",
					"eventName_", "logTime_", "ui_", "customParameters_",
					app.analytics.proto.KeyValue.class,};
			String info = "\u0001\u0004\0\u0001\u0001\u0004\u0004\0\u0001\u0004\u0001\u1508\0\u0002\u1503\u0001\u0003\u1508\u0002\u0004\u041b";
			return newMessageInfo(DEFAULT_INSTANCE,
					info, objects);
		}
		case GET_DEFAULT_INSTANCE: {
			return DEFAULT_INSTANCE;
		}
		case GET_PARSER: {
			com.google.protobuf.Parser<CustomEvent> parser = PARSER;
			if(parser == null) {
				synchronized(CustomEvent.class) {
					parser = PARSER;
					if(parser == null) {
						parser = new DefaultInstanceBasedParser<CustomEvent>(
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

	private static final CustomEvent DEFAULT_INSTANCE;

	static {
		DEFAULT_INSTANCE = new CustomEvent();
		GeneratedMessageLite.registerDefaultInstance(CustomEvent.class,
				DEFAULT_INSTANCE);
	}

	private static volatile com.google.protobuf.Parser<CustomEvent> PARSER;

	public static
			Builder
					newBuilder() {
		return DEFAULT_INSTANCE.createBuilder();
	}

	public static final
			class
			Builder
					extends
					GeneratedMessageLite.Builder<app.analytics.proto.CustomEvent, Builder>
					implements MessageLiteOrBuilder {
		private
				Builder() {
			super(DEFAULT_INSTANCE);
		}

		public Builder setEventName(
				String value) {
			copyOnWrite();
			instance.setEventName(value);
			return this;
		}

		public Builder setLogTime(
				long value) {
			copyOnWrite();
			instance.setLogTime(value);
			return this;
		}

		public Builder setUi(
				String value) {
			copyOnWrite();
			instance.setUi(value);
			return this;
		}

		public Builder addCustomParameters(
				KeyValue.Builder builderForValue) {
			copyOnWrite();
			instance.addCustomParameters(
					builderForValue.build());
			return this;
		}
	}

	private byte memoizedIsInitialized = 2;
}
