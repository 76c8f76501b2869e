package app.analytics.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;

public final class AnalyticsEvent
		extends
		GeneratedMessageLite<AnalyticsEvent, AnalyticsEvent.Builder>
		implements MessageLiteOrBuilder {
	private AnalyticsEvent() {
		event_ = "";
		products_ = emptyProtobufList();
	}

	private int bitField0_;
	public static final int EVENT_FIELD_NUMBER = 1;
	private String event_;

	private void setEvent(
			String value) {
		value.getClass();
		bitField0_ |= 0x00000001;
		event_ = value;
	}

	public static final int DATA_FIELD_NUMBER = 2;
	private AppData data_;

	private void setData(AppData value) {
		value.getClass();
		data_ = value;
		bitField0_ |= 0x00000002;
	}

	public static final int DEVICE_FIELD_NUMBER = 3;
	private DeviceInfo device_;

	private void setDevice(DeviceInfo value) {
		value.getClass();
		device_ = value;
		bitField0_ |= 0x00000004;
	}

	public static final int ORDER_FIELD_NUMBER = 10;
	private Order order_;

	private void setOrder(Order value) {
		value.getClass();
		order_ = value;
		bitField0_ |= 0x00000008;
	}

	public static final int PRODUCTS_FIELD_NUMBER = 11;
	private Internal.ProtobufList<ProductStat> products_;

	private void ensureProductsIsMutable() {
		Internal.ProtobufList<ProductStat> tmp = products_;
		if(!tmp.isModifiable()) {
			products_ = GeneratedMessageLite.mutableCopy(tmp);
		}
	}

	private void addAllProducts(
			Iterable<? extends ProductStat> values) {
		ensureProductsIsMutable();
		AbstractMessageLite.addAll(values, products_);
	}

	public static final int FACEBOOK_DATA_FIELD_NUMBER = 50;
	private AppEvent facebookData_;

	private void setFacebookData(AppEvent value) {
		value.getClass();
		facebookData_ = value;
		bitField0_ |= 0x00000010;
	}

	@Override
	protected final Object dynamicMethod(
			MethodToInvoke method,
			Object arg0, Object arg1) {
		switch(method) {
		case NEW_MUTABLE_INSTANCE: {
			return new AnalyticsEvent();
		}
		case NEW_BUILDER: {
			return new Builder();
		}
		case BUILD_MESSAGE_INFO: {
			Object[] objects = new Object[] {"bitField0_",
					"event_", "data_", "device_", "order_", "products_",
					ProductStat.class,
					"facebookData_",};
			String info = "\u0001\u0006\0\u0001\u00012\u0006\0\u0001\u0002\u0001\u1008\0\u0002\u1009\u0001\u0003\u1009\u0002\n\u1409\u0003\u000b\u001b2\u1409\u0004";
			return newMessageInfo(DEFAULT_INSTANCE,
					info, objects);
		}
		case GET_DEFAULT_INSTANCE: {
			return DEFAULT_INSTANCE;
		}
		case GET_PARSER: {
			com.google.protobuf.Parser<AnalyticsEvent> parser = PARSER;
			if(parser == null) {
				synchronized(AnalyticsEvent.class) {
					parser = PARSER;
					if(parser == null) {
						parser = new DefaultInstanceBasedParser<AnalyticsEvent>(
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

	private static final AnalyticsEvent DEFAULT_INSTANCE;

	static {
		DEFAULT_INSTANCE = new AnalyticsEvent();
		GeneratedMessageLite.registerDefaultInstance(
				AnalyticsEvent.class,
				DEFAULT_INSTANCE);
	}

	private static volatile com.google.protobuf.Parser<AnalyticsEvent> PARSER;

	public static
			Builder
					newBuilder() {
		return DEFAULT_INSTANCE.createBuilder();
	}

	public static final
			class
			Builder
					extends
					GeneratedMessageLite.Builder<app.analytics.proto.AnalyticsEvent, Builder>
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

		public Builder setData(AppData value) {
			copyOnWrite();
			instance.setData(value);
			return this;
		}

		public Builder setDevice(DeviceInfo value) {
			copyOnWrite();
			instance.setDevice(value);
			return this;
		}

		public Builder setOrder(Order value) {
			copyOnWrite();
			instance.setOrder(value);
			return this;
		}

		public Builder addAllProducts(
				Iterable<? extends ProductStat> values) {
			copyOnWrite();
			instance.addAllProducts(values);
			return this;
		}

		public Builder setFacebookData(AppEvent value) {
			copyOnWrite();
			instance.setFacebookData(value);
			return this;
		}
	}

	private
			byte
					memoizedIsInitialized =
							2;
}
