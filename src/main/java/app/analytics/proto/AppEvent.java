package app.analytics.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;

public final class AppEvent extends
		GeneratedMessageLite<AppEvent, AppEvent.Builder> implements
		MessageLiteOrBuilder {
	private AppEvent() {
		event_ = "";
		extinfo_ = emptyProtobufList();
		attribution_ = "";
		urlSchemes_ = emptyProtobufList();
		customEventsFile_ = emptyProtobufList();
	}

	private int bitField0_;
	public static final int EVENT_FIELD_NUMBER = 1;
	private String event_;

	private void setEvent(String value) {
		value.getClass();
		bitField0_ |= 0x00000001;
		event_ = value;
	}

	public static final int EXTINFO_FIELD_NUMBER = 2;
	private Internal.ProtobufList<String> extinfo_;

	private void ensureExtinfoIsMutable() {
		Internal.ProtobufList<String> tmp = extinfo_;
		if(!tmp.isModifiable()) {
			extinfo_ = GeneratedMessageLite.mutableCopy(tmp);
		}
	}

	private void addExtinfo(
			String value) {
		value.getClass();
		ensureExtinfoIsMutable();
		extinfo_.add(value);
	}

	public static final int ATTRIBUTION_FIELD_NUMBER = 3;
	private String attribution_;

	private void setAttribution(String value) {
		value.getClass();
		bitField0_ |= 0x00000002;
		attribution_ = value;
	}

	public static final int URL_SCHEMES_FIELD_NUMBER = 4;
	private Internal.ProtobufList<String> urlSchemes_;

	public static final int CUSTOM_EVENTS_FILE_FIELD_NUMBER = 5;
	private Internal.ProtobufList<CustomEvent> customEventsFile_;

	private void ensureCustomEventsFileIsMutable() {
		Internal.ProtobufList<CustomEvent> tmp = customEventsFile_;
		if(!tmp.isModifiable()) {
			customEventsFile_ = GeneratedMessageLite.mutableCopy(tmp);
		}
	}

	private void addCustomEventsFile(
			CustomEvent value) {
		value.getClass();
		ensureCustomEventsFileIsMutable();
		customEventsFile_.add(value);
	}

	@Override
	protected final Object dynamicMethod(
			MethodToInvoke method,
			Object arg0, Object arg1) {
		switch(method) {
		case NEW_MUTABLE_INSTANCE: {
			return new AppEvent();
		}
		case NEW_BUILDER: {
			return new Builder();
		}
		case BUILD_MESSAGE_INFO: {
			Object[] objects = new Object[] {"bitField0_",
					"event_", "extinfo_", "attribution_", "urlSchemes_",
					"customEventsFile_", app.analytics.proto.CustomEvent.class,
					};
			String info = "\u0001\u0005\0\u0001\u0001\u0005\u0005\0\u0003\u0001\u0001\u1008\0\u0002\u001a\u0003\u1008\u0001\u0004\u001a\u0005\u041b";
			return newMessageInfo(DEFAULT_INSTANCE,
					info, objects);
		}
		case GET_DEFAULT_INSTANCE: {
			return DEFAULT_INSTANCE;
		}
		case GET_PARSER: {
			com.google.protobuf.Parser<AppEvent> parser = PARSER;
			if(parser == null) {
				synchronized(AppEvent.class) {
					parser = PARSER;
					if(parser == null) {
						parser = new DefaultInstanceBasedParser<AppEvent>(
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

	private static final AppEvent DEFAULT_INSTANCE;

	static {
		DEFAULT_INSTANCE = new AppEvent();
		GeneratedMessageLite.registerDefaultInstance(AppEvent.class,
				DEFAULT_INSTANCE);
	}

	private static volatile com.google.protobuf.Parser<AppEvent> PARSER;

	public static
			Builder
					newBuilder() {
		return DEFAULT_INSTANCE.createBuilder();
	}

	public static final
			class
			Builder
					extends
					GeneratedMessageLite.Builder<app.analytics.proto.AppEvent, Builder>
					implements MessageLiteOrBuilder {
		private
				Builder() {
			super(DEFAULT_INSTANCE);
		}

		public Builder setEvent(
				String value) {
			copyOnWrite();
			instance.setEvent(value);
			return this;
		}

		public Builder addExtinfo(
				String value) {
			copyOnWrite();
			instance.addExtinfo(value);
			return this;
		}

		public Builder setAttribution(
				String value) {
			copyOnWrite();
			instance.setAttribution(value);
			return this;
		}

		public Builder addCustomEventsFile(
				CustomEvent.Builder builderForValue) {
			copyOnWrite();
			instance.addCustomEventsFile(
					builderForValue.build());
			return this;
		}
	}

	private byte memoizedIsInitialized = 2;
}
