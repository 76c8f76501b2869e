/*
 * Turns one track point, its default app parameters, device event data and optional Facebook-style
 * events into a serialized protobuf AnalyticsEvent byte array. Callers get an instance from
 * create, may chain withEvents and withSimInserted, and then call serialize. serialize checks the
 * required inputs and calls the private build methods, each of which fills one section of the
 * message from the shared trackPoint, defaultParameters and params fields. serialize may first add
 * a SIM-state custom variable to the track point's order, so buildOrder sees it, and the change
 * stays on the caller's TrackPoint afterwards.
 */
package com.ixridor.adformtrackingsdk.network;

import static com.ixridor.adformtrackingsdk.TrackPoint.TrackType.DOWNLOAD;
import static com.ixridor.adformtrackingsdk.TrackPoint.TrackType.REGULAR;
import static com.ixridor.adformtrackingsdk.TrackPoint.TrackType.START;
import static com.ixridor.adformtrackingsdk.TrackPoint.TrackType.UPDATE;

import com.ixridor.adformtrackingsdk.TrackPoint;
import com.ixridor.adformtrackingsdk.entities.FBEvent;
import com.ixridor.adformtrackingsdk.entities.Order;
import com.ixridor.adformtrackingsdk.entities.ProductItem;
import com.ixridor.adformtrackingsdk.exceptions.BuildException;
import com.ixridor.adformtrackingsdk.interfaces.FbEventSource;
import com.ixridor.adformtrackingsdk.interfaces.ParamsSource;
import com.ixridor.adformtrackingsdk.utils.IterableWrapper;
import com.ixridor.adformtrackingsdk.utils.StreamUtils;

import app.analytics.proto.AnalyticsEvent;
import app.analytics.proto.AppData;
import app.analytics.proto.AppEvent;
import app.analytics.proto.CustomEvent;
import app.analytics.proto.CustomVariable;
import app.analytics.proto.DeviceInfo;
import app.analytics.proto.KeyValue;
import app.analytics.proto.NumericParam;
import app.analytics.proto.ProductStat;

import java.util.ArrayList;
import java.util.Map;

public class TrackRequestBuilder {
    /**
     * Device details that buildAppInfo copies into the DeviceInfo section; a null value leaves
     * that section empty.
     */
    private final com.ixridor.adformtrackingsdk.entities.EventData params;
    private com.ixridor.adformtrackingsdk.entities.DefaultParameters defaultParameters;
    private TrackPoint trackPoint;
    /**
     * Optional events set by withEvents; they are read only for START and REGULAR track points.
     */
    private ArrayList<FBEvent> fbEvents;
    /**
     * Null means no SIM state is recorded; only withSimInserted sets a value.
     */
    private Boolean simInserted;

    private TrackRequestBuilder(TrackPoint trackPoint, com.ixridor.adformtrackingsdk.entities.DefaultParameters defaultParameters, com.ixridor.adformtrackingsdk.entities.EventData params) {
        this.trackPoint = trackPoint;
        this.defaultParameters = defaultParameters;
        this.params = params;
    }

    public static TrackRequestBuilder create(TrackPoint trackPoint, com.ixridor.adformtrackingsdk.entities.DefaultParameters defaultParameters, com.ixridor.adformtrackingsdk.entities.EventData params) {
        return new TrackRequestBuilder(trackPoint, defaultParameters, params);
    }

    /**
     * Writes the SIM state as custom variable 1 on the track point's order, creating an order
     * first when there is none, so buildOrder emits it like any other custom variable. The passed
     * track point is changed in place.
     */
    void addSimState(TrackPoint trackPoint, boolean isSimInserted) {
        final String simInsertedText = isSimInserted ? "Sim inserted" : "Sim not inserted";
        Order order;
        if (trackPoint.getOrder() != null) {
            order = trackPoint.getOrder();
        } else {
            order = new Order();
        }
        order.addCustomVariable(1, simInsertedText);
        trackPoint.setOrder(order);
    }

    /**
     * Throws BuildException before any building when the track point or default parameters are
     * null, so the build methods can read them without checks. The SIM state is applied first
     * because buildOrder must see it.
     */
    public byte[] serialize() throws BuildException {
        if (trackPoint == null) {
            throw new BuildException("TrackPoint is missing.");
        }
        if (defaultParameters == null) {
            throw new BuildException("DefaultParameters are missing.");
        }
        if (simInserted != null) {
            addSimState(trackPoint, simInserted);
        }
        DeviceInfo.Builder deviceInfo = buildAppInfo();
        AppEvent.Builder appEvent = buildEvents();
        AppData.Builder appData = buildDeviceInfo();
        app.analytics.proto.Order.OrderBuilder orderBuilder = buildOrder();
        ArrayList<ProductStat> products = buildProducts();
        AnalyticsEvent.Builder analyticsEvent = AnalyticsEvent.newBuilder();
        // Maps the track type to the top-level event name, for example START gives
        // "MOBILE_APP_START"; a type outside these four leaves eventType null and the event field
        // unset.
        String eventType = null;
        if (trackPoint.getType() == DOWNLOAD)
            eventType = "MOBILE_APP_INSTALL";
        if (trackPoint.getType() == UPDATE)
            eventType = "MOBILE_APP_UPDATE";
        if (trackPoint.getType() == START)
            eventType = "MOBILE_APP_START";
        if (trackPoint.getType() == REGULAR)
            eventType = "CUSTOM_APP_EVENT";
        if (isSet(eventType))
            analyticsEvent.setEvent(eventType);
        analyticsEvent.setDevice(deviceInfo.build());
        analyticsEvent.setData(appData.build());
        analyticsEvent.setOrder(orderBuilder.build());
        analyticsEvent.setFacebookData(appEvent.build());
        // The products list is wrapped so the protobuf builder receives it as an Iterable.
        analyticsEvent.addAllProducts(new IterableWrapper<>(products));
        return analyticsEvent.build().toByteArray();
    }

    /**
     * Builds the Facebook-data section. Custom events are added only for START and REGULAR types,
     * and only when at least one FBEvent was supplied; each FBEvent is then added with its own
     * params, followed by the track point's own event if it has a name. The event label differs
     * from the one in serialize: UPDATE, START and REGULAR all give "CUSTOM_APP_EVENTS", while
     * DOWNLOAD gives "MOBILE_APP_INSTALL".
     */
    private AppEvent.Builder buildEvents() {
        AppEvent.Builder appEvent = AppEvent.newBuilder();
        if (trackPoint.getType() == START || trackPoint.getType() == REGULAR) {
            if (fbEvents != null && fbEvents.size() > 0) {
                for (FBEvent fbEvent : fbEvents) {
                    addEvent(appEvent, fbEvent, fbEvent);
                }
                // The track point is passed with a null params source, so its event carries a
                // name, time and UI but no custom parameters.
                if (!StreamUtils.isEmpty(trackPoint.getEventName()))
                    addEvent(appEvent, trackPoint, null);
            }
        }
        if (isSet(defaultParameters.getAttributionId()))
            appEvent.setAttribution(defaultParameters.getAttributionId());
        String eventTypeText = null;
        if (trackPoint.getType() == DOWNLOAD) {
            eventTypeText = "MOBILE_APP_INSTALL";
        }
        if (trackPoint.getType() == START || trackPoint.getType() == UPDATE || trackPoint.getType() == REGULAR) {
            eventTypeText = "CUSTOM_APP_EVENTS";
        }
        if (isSet(eventTypeText))
            appEvent.setEvent(eventTypeText);
        // Each non-null identifier becomes one extinfo entry, in the order the default parameters
        // return them.
        for (String id : defaultParameters.getIdentifiers()) {
            if (isSet(id))
                appEvent.addExtinfo(id);
        }
        return appEvent;
    }

    /**
     * Adds one custom event to appEvent. eventSource supplies the name, log time and UI, and
     * paramsSource, when not null, supplies the key-value parameters.
     */
    private void addEvent(AppEvent.Builder appEvent, FbEventSource eventSource, ParamsSource paramsSource) {
        CustomEvent.Builder customEvent = CustomEvent.newBuilder();
        if (isSet(eventSource.getEventName())) {
            customEvent.setEventName(eventSource.getEventName());
        }
        customEvent.setLogTime(eventSource.getLogTime());
        // A missing or empty UI is sent as "no_ui", so this field is always set.
        if (!StreamUtils.isEmpty(eventSource.getUi())) {
            customEvent.setUi(eventSource.getUi());
        } else {
            customEvent.setUi("no_ui");
        }
        // Entries with a null key or value are skipped; the other values become text through
        // String.valueOf, so a Double 2.5 is sent as "2.5".
        if (paramsSource != null && paramsSource.getParams() != null && paramsSource.getParams().size() > 0) {
            for (String key : paramsSource.getParams().keySet()) {
                if (key != null && paramsSource.getParams().get(key) != null) {
                    KeyValue.Builder keyValue = KeyValue.newBuilder();
                    keyValue.setKey(key);
                    keyValue.setValue(String.valueOf(paramsSource.getParams().get(key)));
                    customEvent.addCustomParameters(keyValue);
                }
            }
        }
        appEvent.addCustomEventsFile(customEvent);
    }

    /**
     * Fills the AppData section from the default parameters and copies only non-null values. The
     * advertising-id flag is always sent, as the text "true" or "false".
     */
    private AppData.Builder buildDeviceInfo() {
        AppData.Builder data = AppData.newBuilder();
        if (defaultParameters == null) return data;
        if (isSet(defaultParameters.getAdvertisingId()))
            data.setAdvertisingId(defaultParameters.getAdvertisingId());
        data.setAdvertisingIdEnabled(String.valueOf(defaultParameters.isAdvertisingIdEnabled()));
        if (isSet(defaultParameters.getApplicationPackageName()))
            data.setApplicationPackageName(defaultParameters.getApplicationPackageName());
        if (isSet(defaultParameters.getBundleVersion()))
            data.setBundleVersion(defaultParameters.getBundleVersion());
        if (isSet(defaultParameters.getBundleShortVersion()))
            data.setBundleShortVersion(String.valueOf(defaultParameters.getBundleShortVersion()));
        if (isSet(defaultParameters.getSdkVersion()))
            data.setSdkVersion(defaultParameters.getSdkVersion());
        if (isSet(defaultParameters.getGdpr()))
            data.setGdpr(defaultParameters.getGdpr());
        if (isSet(defaultParameters.getGdprConsent()))
            data.setGdprConsent(defaultParameters.getGdprConsent());
        if (isSet(defaultParameters.getCcpa()))
            data.setCcpa(defaultParameters.getCcpa());
        // The token is checked with StreamUtils.isEmpty instead of isSet, so unlike the other
        // fields it is also dropped when it is empty.
        String token = defaultParameters.getToken();
        if (!StreamUtils.isEmpty(token))
            data.setToken(token);
        return data;
    }

    /**
     * Converts each product item into a ProductStat, skipping null items and leaving any null
     * field unset; the list keeps the item order.
     */
    private ArrayList<ProductStat> buildProducts() {
        ArrayList<ProductStat> list = new ArrayList<>();
        for (int i = 0; i < trackPoint.getProducts().getItems().size(); i++) {
            ProductStat.ProductStatBuilder productItem = ProductStat.newBuilder();
            ProductItem item = trackPoint.getProducts().getItems().get(i);
            if (item == null) continue;
            if (isSet(item.getProductSales()))
                productItem.setSale(item.getProductSales());
            if (isSet(item.getCategoryName()))
                productItem.setCategoryName(item.getCategoryName());
            if (isSet(item.getCategoryId()))
                productItem.setCategoryId(item.getCategoryId());
            if (isSet(item.getProductId()))
                productItem.setId(item.getProductId());
            if (isSet(item.getProductCount()))
                productItem.setProductCount(item.getProductCount());
            if (isSet(item.getProductName()))
                productItem.setProductName(item.getProductName());
            // byteValue keeps only the low eight bits, so a step of 300 is sent as 44.
            if (isSet(item.getStep()))
                productItem.setStep(item.getStep().byteValue());
            if (isSet(item.getWeight()))
                productItem.setWeight(item.getWeight());
            list.add(productItem.build());
        }
        return list;
    }

    /**
     * Builds the Order section, and returns an empty builder when the track point has no order.
     * Map-based variables are first gathered into builder lists, dropping every entry whose key or
     * value is null, and are then added to the order between the scalar fields.
     */
    private app.analytics.proto.Order.OrderBuilder buildOrder() {
        app.analytics.proto.Order.OrderBuilder orderBuilder = app.analytics.proto.Order.newBuilder();
        if (trackPoint.getOrder() == null) return orderBuilder;
        Order order = trackPoint.getOrder();
        ArrayList<CustomVariable.CustomVariableBuilder> customVariables = new ArrayList<>();
        if (order.getCustomVariables() != null)
            for (Map.Entry<Integer, String> entry : order.getCustomVariables().entrySet()) {
                CustomVariable.CustomVariableBuilder var = CustomVariable.newBuilder();
                Integer key = entry.getKey();
                String value = entry.getValue();
                if (key != null && value != null) {
                    var.setKey(key);
                    var.setValue(value);
                    customVariables.add(var);
                }
            }
        ArrayList<NumericParam.Builder> numericSystemVariables = new ArrayList<>();
        if (order.getNumericSystemVariables() != null)
            for (Map.Entry<Integer, Double> entry : order.getNumericSystemVariables().entrySet()) {
                NumericParam.Builder var = NumericParam.newBuilder();
                Integer key = entry.getKey();
                Double value = entry.getValue();
                if (key != null && value != null) {
                    var.setKey(key);
                    var.setValue(value);
                    numericSystemVariables.add(var);
                }
            }
        ArrayList<CustomVariable.CustomVariableBuilder> systemVariables = new ArrayList<>();
        if (order.getSystemVariables() != null)
            for (Map.Entry<Integer, String> entry : order.getSystemVariables().entrySet()) {
                CustomVariable.CustomVariableBuilder var = CustomVariable.newBuilder();
                Integer key = entry.getKey();
                String value = entry.getValue();
                if (key != null && value != null) {
                    var.setKey(key);
                    var.setValue(value);
                    systemVariables.add(var);
                }
            }
        if (isSet(order.getSale()))
            orderBuilder.setSale(order.getSale());
        if (isSet(order.getAddress1()))
            orderBuilder.setAddress1(order.getAddress1());
        if (isSet(order.getAddress2()))
            orderBuilder.setAddress2(order.getAddress2());
        if (isSet(order.getAgeGroup()))
            orderBuilder.setAgeGroup(order.getAgeGroup());
        if (isSet(order.getCountry()))
            orderBuilder.setCountry(order.getCountry());
        if (isSet(order.getCurrency()))
            orderBuilder.setCurrency(order.getCurrency());
        if (isSet(order.getBasketSize()))
            orderBuilder.setBasketSize(order.getBasketSize());
        // Only builders with both key and value set are added; the gathering loop above sets both
        // on every builder it keeps.
        for (CustomVariable.CustomVariableBuilder var : customVariables) {
            if (var.hasKey() && var.hasValue())
                orderBuilder.addCustomVariables(var);
        }
        if (isSet(order.getEmail()))
            orderBuilder.setEmail(order.getEmail());
        if (isSet(order.getFirstName()))
            orderBuilder.setFirstName(order.getFirstName());
        if (isSet(order.getGender()))
            orderBuilder.setGender(order.getGender());
        if (isSet(order.getLastName()))
            orderBuilder.setLastName(order.getLastName());
        for (NumericParam.Builder var : numericSystemVariables) {
            if (var.hasKey() && var.hasValue())
                orderBuilder.addNumericSystemVariables(var);
        }
        if (isSet(order.getOrderId()))
            orderBuilder.setOrderId(order.getOrderId());

        if (isSet(order.getOrderStatus()))
            orderBuilder.setOrderStatus(order.getOrderStatus());

        if (isSet(order.getPhone()))
            orderBuilder.setPhone(order.getPhone());

        for (CustomVariable.CustomVariableBuilder var : systemVariables) {
            if (var.hasKey() && var.hasValue())
                orderBuilder.addSystemVariables(var);
        }

        if (isSet(order.getZip()))
            orderBuilder.setZip(order.getZip());

        return orderBuilder;
    }

    /**
     * Fills the DeviceInfo section from the EventData fields: priority becomes the device type,
     * value the language, type the make, label the model, name the OS version and category the
     * user agent. Null fields are skipped, and a null params object gives an empty section.
     */
    private DeviceInfo.Builder buildAppInfo() {
        DeviceInfo.Builder info = DeviceInfo.newBuilder();
        if (params == null) return info;
        if (isSet(params.getPriority()))
            info.setDeviceType(params.getPriority());
        if (isSet(params.getValue()))
            info.setLanguage(params.getValue());
        if (isSet(params.getType()))
            info.setMake(params.getType());
        if (isSet(params.getLabel()))
            info.setModel(params.getLabel());
        if (isSet(params.getName()))
            info.setOsVersion(params.getName());
        if (isSet(params.getCategory()))
            info.setUserAgent(params.getCategory());
        return info;
    }

    /**
     * Only null counts as unset, so empty strings and zero numbers are still written to the
     * message.
     */
    public boolean isSet(Object value) {
        return value != null;
    }

    /**
     * Stores the SIM state that serialize later writes into the order; returns this for chaining.
     */
    public TrackRequestBuilder withSimInserted(boolean simInserted) {
        this.simInserted = simInserted;
        return this;
    }

    /**
     * The list is stored by reference, so changes the caller makes before serialize are included.
     */
    public TrackRequestBuilder withEvents(ArrayList<FBEvent> arrayList) {
        this.fbEvents = arrayList;
        return this;
    }
}
