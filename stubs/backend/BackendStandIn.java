/*
 * Stand-in for the operator's REST backend, which no registry serves and no run may reach. A small
 * HTTP server on 127.0.0.1 (the JDK's com.sun.net.httpserver) that answers the app's endpoints from
 * one JSON data file (backend-data.json beside this class), checks what the app sends against that
 * data, keeps the state the app's own calls change, and records every request it gets (the tracking
 * SDK's calls included). Payments stay unpaid unless a test calls setPaymentsPaid(true).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Function;

public class BackendStandIn {

    /** System properties the data layer reads for its base URLs; each defaults to the code's URL. */
    public static final String PROP_URL = "ho.backend.url";                   // https://www.carrier.example/
    public static final String PROP_REST_URL = "ho.backend.rest.url";         // .../leanfe/restAPI/
    public static final String PROP_CONFIG_URL = "ho.backend.config.url";     // .../lean-app-configurations/
    public static final String PROP_ENRICHMENT_URL = "ho.backend.enrichment.url"; // .../leanfe/enrichment/
    public static final String PROP_LEGACY_URL = "ho.backend.legacy.url";     // http://portal.operator.example/
    public static final String PROP_TRACING_URL = "ho.backend.tracing.url";   // https://www.telco.example/
    public static final String PROP_TRACKING_URL = "adform.track.url";        // tracking SDK host, no trailing slash
    public static final String PROP_APPLINK_URL = "ho.applink.url";           // https://www.app.example/, https://www.carrier.example/ (the payment pages' return pages)

    static final String R = "/leanfe/restAPI/", C = "/leanfe/custom/restAPI/", L = "/leanfe/";
    static final String CONFIG = "/lean-app-configurations/";
    static final String NP = "/netperform/"; // the monitoring SDK's upload_url and task_url (its .cfg asset)
    static final String SESSION_COOKIE = "LEANSESSION";

    /** One request as it reached the stand-in. */
    public static final class Request {
        public final String method, path, query, body;
        public final Map<String, String> headers;

        Request(String method, String path, String query, String body, Map<String, String> headers) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.headers = headers;
        }

        public JsonObject json() {
            JsonElement e = JsonParser.parseString(body.isEmpty() ? "{}" : body);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        @Override
        public String toString() {
            return method + " " + path + (query != null ? "?" + query : "") + " " + body;
        }
    }

    /** What a handler sees: the request, its JSON (or form) body and the session's customer, if any. */
    static final class Call {
        final Request req;
        final JsonObject body;
        final Long sessionCustomer;
        String setCookie;
        int status = 200;
        String location;
        String contentType; // a plain-text answer (the answer's string, unquoted)

        Call(Request req, JsonObject body, Long sessionCustomer) {
            this.req = req;
            this.body = body;
            this.sessionCustomer = sessionCustomer;
        }
    }

    private static final java.util.concurrent.atomic.AtomicInteger IN_FLIGHT = new java.util.concurrent.atomic.AtomicInteger();
    private final int requestedPort;
    private HttpServer server;
    private final JsonObject data;
    private final Map<String, Function<Call, JsonElement>> routes = new HashMap<>();
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Long> sessions = new HashMap<>();
    private final Map<String, String> otpSent = new HashMap<>();      // phone or customer -> reason
    private final Map<String, Boolean> otpConfirmed = new HashMap<>(); // phone or customer -> confirmed
    private final Map<String, List<Long>> otpTimes = new HashMap<>();  // phone -> times codes were sent
    private final Map<String, String> otpLatest = new HashMap<>();    // reason -> phone the latest code for it went to
    private final JsonArray payments = new JsonArray();
    private final JsonObject activation = new JsonObject();           // current SIM activation steps
    private volatile boolean paymentsPaid;
    private boolean polling;
    private boolean activationSession;
    private long nextCustomerId = 5001;

    public BackendStandIn() {
        this(0);
    }

    public BackendStandIn(int port) {
        this.requestedPort = port;
        try (InputStream in = BackendStandIn.class.getResourceAsStream("backend-data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("backend-data.json", e);
        }
        registerRoutes();
    }

    public BackendStandIn start() {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + requestedPort, e);
        }
        server.createContext("/", ex -> {
            IN_FLIGHT.incrementAndGet();
            try {
                handle(ex);
            } finally {
                IN_FLIGHT.decrementAndGet();
            }
        });
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return this;
    }

    /** The calls the stand-ins are answering now (a test's clean-up waits for none). */
    public static int callsInFlight() {
        return IN_FLIGHT.get();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Starts a stand-in and the speed test's server on free ports and points every base URL of the app at them. */
    public static BackendStandIn startForApp() {
        BackendStandIn standIn = new BackendStandIn().start();
        String url = standIn.url();
        System.setProperty(PROP_URL, url);
        System.setProperty(PROP_REST_URL, url + "leanfe/restAPI/");
        System.setProperty(PROP_CONFIG_URL, url + "lean-app-configurations/");
        System.setProperty(PROP_ENRICHMENT_URL, url + "leanfe/enrichment/");
        System.setProperty(PROP_LEGACY_URL, url);
        System.setProperty(PROP_TRACING_URL, url);
        System.setProperty(PROP_TRACKING_URL, url.substring(0, url.length() - 1));
        System.setProperty(PROP_APPLINK_URL, url);
        try {
            SpeedTestServer.start(); // the speed test's server, which sets "speedtest.url" itself
        } catch (IOException e) {
            throw new IllegalStateException("speed test server", e);
        }
        return standIn;
    }

    // ---- test hooks ----

    /** Payments stay unpaid unless a test sets them paid. */
    public synchronized void setPaymentsPaid(boolean paid) {
        paymentsPaid = paid;
        for (JsonElement l : data.getAsJsonArray("lines")) { // a line submitted at a kiosk is active once paid there
            if (paid && l.getAsJsonObject().has("kioskId") && "PREACTIVE".equals(str(l.getAsJsonObject(), "status"))) l.getAsJsonObject().addProperty("status", "ACTIVE");
        }
    }

    /** Drops every session (login and SIM activation), so the next call that needs one gets HTTP 403. */
    public synchronized void expireSessions() {
        sessions.clear();
        activationSession = false;
    }

    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public List<Request> requests(String pathPart) {
        List<Request> out = new ArrayList<>();
        for (Request r : requests()) {
            if (r.path.contains(pathPart)) out.add(r);
        }
        return out;
    }

    /** The state (accounts, lines, ...) as this instance holds it now. */
    public synchronized JsonObject state() {
        return data;
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/").trim();
        String query = ex.getRequestURI().getRawQuery();
        String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        Map<String, String> headers = new HashMap<>();
        ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), String.join(",", v)));
        Request req = new Request(ex.getRequestMethod(), path, query, body, headers);
        requests.add(req);

        String contentType = "application/json; charset=UTF-8";
        String out;
        Call call;
        synchronized (this) {
            call = new Call(req, parseBody(req), sessionOf(headers.get("cookie")));
            JsonElement answer;
            try {
                answer = dispatch(call);
            } catch (Ko e) {
                answer = ko(e.code, e.getMessage());
            } catch (RuntimeException e) {
                call.status = 500;
                answer = ko("GENERIC_ERROR", e.toString());
            }
            if (answer == null) {
                out = "";
            } else if (call.contentType != null) {
                out = answer.getAsString();
                contentType = call.contentType;
            } else if (answer.isJsonPrimitive() && answer.getAsString().startsWith("<")) {
                out = answer.getAsString();
                contentType = "text/html; charset=UTF-8";
            } else {
                out = new GsonBuilder().disableHtmlEscaping().create().toJson(answer);
            }
        }
        if (call.setCookie != null) ex.getResponseHeaders().add("Set-Cookie", call.setCookie);
        if (call.location != null) ex.getResponseHeaders().add("Location", call.location);
        byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", contentType);
        ex.sendResponseHeaders(call.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private JsonElement dispatch(Call c) {
        String path = c.req.path;
        if (path.startsWith(R) && !isOpen(path.substring(R.length())) && c.sessionCustomer == null) {
            c.status = 403;
            return ko("SESSION_EXPIRED", "no valid session");
        }
        if (needsActivation(path) && !activationSession && !(path.matches(".*/(storeDocuments|uploadDocumentToSession)") && c.sessionCustomer != null)) {
            c.status = 403;
            return ko("SESSION_EXPIRED", "no SIM activation session");
        }
        Function<Call, JsonElement> route = routes.get(path);
        if (route != null) return route.apply(c);
        if (path.matches(NP + "tasks/\\d+\\.task")) return netperformTask(c, path.replaceAll("\\D", ""));
        if ("GET".equals(c.req.method)) {
            String key = path.startsWith(CONFIG) ? path.substring(CONFIG.length()) : path.substring(1);
            if (key.equals("it/config/config.json")) return withUrl(data.get("config"));
            if (key.matches("it/offers/offer_\\d+\\.json")) return offerDetail(key.replaceAll("\\D", ""));
            if (key.equals("content/dam/lean/json/province.json")) return provinces();
            JsonElement content = data.getAsJsonObject("content").get(key);
            if (content != null) return withUrl(content);
        }
        if (path.startsWith(L) || path.startsWith(CONFIG)) {
            c.status = 404;
            return ko("NOT_FOUND", path);
        }
        // Anything else (the tracking SDK's trackpoints, web pages) is recorded and answered empty.
        return new JsonPrimitive("<html><body></body></html>");
    }

    /** province.json: the provinces of the catalogue's cities, each once, in the catalogue's order. */
    private JsonElement provinces() {
        JsonArray list = new JsonArray();
        for (JsonElement city : catalog("cities").getAsJsonArray()) {
            JsonObject province = obj("provinceName", city.getAsJsonObject().get("provinceName"));
            province.add("provinceSign", city.getAsJsonObject().get("provinceSign"));
            if (!list.contains(province)) list.add(province);
        }
        return ok(obj("addresses", list));
    }

    /** SIM activation calls: they run in the session that recoverSimInfoV4 opens. */
    private static boolean needsActivation(String path) {
        return path.startsWith(C + "activation/") && !path.endsWith("/recoverSimInfoV4") && !path.endsWith("/addAccount")
                || path.matches(C + "(checkEmail|createCustomer|uploadDocumentToSession|submit|storeDocuments)");
    }

    /** Calls under /leanfe/restAPI/ that are made before a login. */
    private static boolean isOpen(String service) {
        return service.startsWith("LoginService/") || service.startsWith("OtpService/")
                || service.startsWith("PasswordManagementService/") || service.startsWith("CatalogService/")
                || service.startsWith("DealerInfo/") || service.startsWith("XpayTraceService/")
                || service.equals("EndUserDataService/getAddressInfo") || service.equals("allOk") || service.equals("allKo")
                || service.equals("logout") // the SIM activation logs out first, logged in or not
                || service.matches("CustomerDataService/(checkFiscalCode|checkEmailAvailability|createOwner|calculateFiscalCode|reverseFiscalCode|setCustomerReminder)");
    }

    private void registerRoutes() {
        // the monitoring SDK: uploads by transmission type, and the remote task list
        for (String type : new String[]{"data", "event", "callback"}) routes.put(NP + type, this::netperformUpload);
        routes.put(NP + "tasks/tasks.json", this::netperformTaskList);
        // account and session (LeanApi)
        routes.put(R + "LoginService/login", this::login);
        routes.put(C + "activation/addAccount", this::addAccount);
        routes.put(R + "CustomerDataService/addAccount", this::login);
        routes.put(C + "app/checkAccount", this::checkAccount);
        routes.put(R + "logout", this::logout);
        routes.put(R + "OtpService/sendOtp", this::sendOtp);
        routes.put(R + "OtpService/checkOtp", this::checkOtp);
        routes.put(L + "displayIccid/sendOtp", this::sendOtp);
        routes.put(L + "displayIccid/checkOtp", this::checkIccidOtp);
        routes.put(R + "PasswordManagementService/changePassword", this::changePassword);
        routes.put(R + "CustomerDataService/checkFiscalCode", this::checkFiscalCode);
        routes.put(R + "CustomerDataService/checkEmailAvailability", this::checkEmailAvailability);
        routes.put(R + "CustomerDataService/createOwner", this::createOwner);
        routes.put(R + "CustomerDataService/addOwner", this::addOwner);
        routes.put(R + "CustomerDataService/removeOwner", this::removeOwner);
        routes.put(R + "EndUserDataService/setEndUserData", this::setEndUserData);
        routes.put(R + "EndUserDataService/getEndUserData", this::getEndUserData);
        routes.put(R + "CustomerDataService/setCustomerConsent", this::setCustomerConsent);
        routes.put(C + "app/updateDeviceToken", c -> setOnLine(c, "deviceToken", c.body.get("deviceToken")));
        routes.put(R + "PusherService/retrievePushMessages", this::retrievePushMessages);
        routes.put(R + "PusherService/readNotification", this::readNotification);
        routes.put(L + "shipmentSim/checkShipment", c -> accountUrl(c, "shipmentPlatformUrl", "shipmentPlatformUrl"));
        routes.put(L + "reshipment/getSimShipmentInfo", c -> accountUrl(c, "shipmentPlatformUrl", "shipmentPlatformURL"));
        routes.put(L + "shipment/track", this::shipmentPage);
        routes.put(L + "replacementSim/checkSubstituteSim", this::checkSubstituteSim);
        routes.put(L + "custom/app/getLithiumCookie", this::lithiumCookie);
        routes.put(R + "CustomerDataService/getCustomerSatisfaction", c -> ok(obj("showSurvey", needLine(c).get("showSurvey"))));
        routes.put(R + "CustomerDataService/setCustomerSatisfaction", c -> setOnLine(c, "showSurvey", new JsonPrimitive(false)));
        routes.put(R + "CatalogInfoactivationService/getPhoneNumberOperationList", this::operationList);
        routes.put(L + "enrichment/", c -> ok(data.getAsJsonObject("enrichment").deepCopy()));
        routes.put(L + "enrichment", c -> ok(data.getAsJsonObject("enrichment").deepCopy()));
        routes.put(L + "status/start", c -> polling(c, true, false));
        routes.put(L + "status/keep", c -> polling(c, true, true));
        routes.put(L + "status/end", c -> polling(c, false, true));
        routes.put(L + "custom/restAPI/app/tracing", c -> ok(new JsonObject()));
        // programmes: sport giga, stickers, invite friends
        routes.put(L + "sportGiga/setPeriod", this::sportGigaPeriod);
        routes.put(L + "sportGiga/setToken", c -> setOnAccount(c, "sportGigaToken", new JsonPrimitive(c.req.headers.getOrDefault("sport_giga", "")))); // enrolled on the phone whose id came in the SPORT_GIGA header
        routes.put(L + "sportGiga/retrieveSportGigaHistoryUrl", c -> ok(obj("url", url() + "leanfe/sportGiga/history")));
        routes.put(L + "sportGiga/retrieveSportGigaCounters", this::sportGigaCounters);
        routes.put(L + "sticker/getSimSticker", this::stickers);
        routes.put(L + "sticker/getStickerQuestion", this::stickerQuestion);
        routes.put(L + "sticker/setStickerAnswer", this::stickerAnswer);
        routes.put(L + "sticker/setStickerSurveyAnswer", this::stickerSurveyAnswer);
        routes.put(L + "igm/getIgmCounter", this::igmCounter);
        routes.put(L + "igm/sendVoucher", this::igmSendVoucher);
        routes.put(L + "igm/setIgmCode", this::setIgmCode);
        routes.put(R + "MGMService/getMgmCampaignDetail", this::mgmCampaign);
        routes.put(R + "MGMService/getMgmCounter", this::mgmCounter);
        routes.put(C + "generateMgmInvitation", this::mgmInvitation);
        // line, credit, payments (SimService)
        routes.put(R + "CountersService/getCounters", this::counters);
        routes.put(C + "getResidualCredit", c -> ok(obj("balance", needLine(c).get("credit"))));
        routes.put(R + "CustomerDataService/checkLeanNumber", this::checkLeanNumber);
        routes.put(R + "CustomerDataService/getStatusMNP", c -> {
            JsonObject mnp = needLine(c).getAsJsonObject("mnp").deepCopy();
            if (!mnp.has("mnpDeferredAllowed")) mnp.addProperty("mnpDeferredAllowed", false);
            return ok(mnp);
        });
        routes.put(R + "SimManagementService/getCallDetail", c -> lineList(c, "callDetails"));
        routes.put(R + "SimManagementService/getLastActivities", c -> lineList(c, "lastActivities"));
        routes.put(R + "CustomerDataService/checkOneClick", this::checkOneClick);
        routes.put(L + "paymentAPI/deleteOneClick", this::deleteOneClick);
        routes.put(L + "paymentAPI/getIframeParams", this::iframeParams);
        routes.put(L + "paymentAPI/pay", this::pay);
        routes.put(R + "allOk", c -> new JsonPrimitive("<html><body>allOk</body></html>"));
        routes.put(R + "allKo", c -> new JsonPrimitive("<html><body>allKo</body></html>"));
        routes.put("/applink.html", c -> appLink(c, "allOk"));
        routes.put("/applink-ko.html", c -> appLink(c, "allKo"));
        routes.put(L + "paymentAPI/oneClickPayment", this::oneClickPayment);
        routes.put(L + "paymentAPI/tracePaymentMdc", c -> ok(new JsonObject()));
        routes.put(L + "paymentAPI/sendReceipt", this::sendReceipt);
        routes.put(R + "AutoRechargeService/manageAutoRecharge", this::manageAutoRecharge);
        routes.put(CONFIG + "it/phoneCharging/phoneChargingCuts.json", c -> ok(obj("cuts", catalog("chargingCuts").deepCopy())));
        // offers
        routes.put(CONFIG + "it/offers/offerList.json", c -> ok(obj("offerList", data.get("offers").deepCopy())));
        routes.put(R + "CatalogInfoactivationService/getCatalogInfoactivation", this::catalogInfo);
        routes.put(R + "ChangeOfferService/changeOfferService", this::changeOffer);
        routes.put(R + "ManageProductService/restartProduct", this::restartProduct);
        routes.put(R + "ManageProductService/manageActivateDeactivate", this::manageActivateDeactivate);
        routes.put(R + "ManageProductService/manageRenewableService", this::manageRenewable);
        routes.put(R + "RoamingService/getCountries", c -> ok(obj("countryList", catalog("roaming").deepCopy())));
        routes.put(R + "RoamingService/getPrices", this::roamingPrices);
        routes.put(R + "VoucherService/recoverSimVoucher", this::recoverSimVoucher);
        routes.put(R + "VoucherService/redeemVoucher", this::redeemVoucher);
        // SIM activation (ActivationApi)
        routes.put(C + "activation/recoverSimInfoV4", this::recoverSimInfo);
        routes.put(C + "checkEndUserByFiscalcode", this::checkEndUserByFiscalCode);
        routes.put(C + "checkEmail", this::checkEmail);
        routes.put(C + "createCustomer", this::createCustomer);
        routes.put(C + "activation/getNewPhoneNumberV2", this::newPhoneNumber);
        routes.put(C + "activation/updateMNPInfo", c -> step(c, "mnp", c.body));
        routes.put(C + "uploadDocumentToSession", this::uploadDocument);
        routes.put(C + "storeDocuments", this::storeDocuments);
        routes.put(C + "setAutoRechargeConsent", this::autoRechargeConsent);
        routes.put(C + "submit", this::submit);
        routes.put(L + "buySim/verifyCode", this::verifyCode);
        routes.put(L + "spid/sendSpidRecognitionOtp", this::sendSigningOtp);
        routes.put(L + "spid/getSpidUser", this::spidUser);
        routes.put(R + "CustomerDataService/calculateFiscalCode", this::calculateFiscalCode);
        routes.put(R + "CustomerDataService/reverseFiscalCode", this::reverseFiscalCode);
        routes.put(R + "CustomerDataService/setCustomerReminder", c -> step(c, "reminder", c.body));
        routes.put(R + "DealerInfo/getKioskList", this::kioskList);
        routes.put(R + "CatalogService/getOlo", c -> ok(obj("oloList", catalog("olo").deepCopy())));
        routes.put(R + "CatalogService/getCatalog", this::getCatalog);
        routes.put(R + "EndUserDataService/getAddressInfo", this::addressInfo);
        routes.put(R + "XpayTraceService/checkCodTransValidity", this::codTransValidity);
        // number porting after activation (MnpApi)
        routes.put(R + "CustomerDataService/verifyOperationCost", this::verifyOperationCost);
        routes.put(C + "mnppostuma/sendMNPPostumaOtp", this::sendOtp);
        routes.put(C + "mnppostuma/submitMNPPostuma", this::submitMnpPostuma);
        routes.put(C + "mnppostuma/retrieveIdentityDocuments", this::identityDocuments);
    }

    // ---- account and session ----

    private JsonElement login(Call c) {
        JsonObject account = null;
        String token = str(c.body, "permanentToken");
        String email = str(c.body, "email");
        String phone = str(c.body, "phoneNumber");
        String password = str(c.body, "password");
        if (password != null && !password.isEmpty() || token == null) {
            if (email == null && phone == null) return ko("INPUT_PARAMETER_ERROR", "no credentials");
            account = email != null ? find("accounts", "email", email) : accountOfPhone(phone);
            if (account == null) return ko("PHONE_NUMBER_NOT_VALID", "unknown user");
            if ("LOCKED".equals(str(account, "accountStatus"))) return ko("USER_LOCKED", "account locked");
            if (!String.valueOf(password).equals(str(account, "password"))) {
                int failed = account.has("failedLogins") ? account.get("failedLogins").getAsInt() + 1 : 1;
                account.addProperty("failedLogins", failed);
                int max = data.get("maxLoginAttempts").getAsInt();
                if (failed >= max) {
                    account.addProperty("accountStatus", "LOCKED");
                    return ko("USER_LOCKED", "too many attempts");
                }
                return ko(failed == max - 1 ? "USER_LAST_CHANCE" : "INVALID_CREDENTIALS", "wrong password");
            }
        } else {
            account = find("accounts", "permanentToken", token);
            if (account == null) return ko("INVALID_CREDENTIALS", "unknown token");
            if ("LOCKED".equals(str(account, "accountStatus"))) return ko("USER_LOCKED", "account locked");
        }
        account.addProperty("failedLogins", 0);
        String session = UUID.randomUUID().toString();
        sessions.put(session, account.get("customerId").getAsLong());
        c.setCookie = SESSION_COOKIE + "=" + session + "; Path=/";
        if (str(c.body, "deviceToken") != null) account.add("deviceToken", c.body.get("deviceToken"));
        return ok(loginResponse(account));
    }

    /** A first access: the password sent becomes the one of a verified account that has none, then it logs in. */
    private JsonElement addAccount(Call c) {
        JsonObject account = customer(c);
        String password = str(c.body, "password");
        if (account != null && str(account, "password") == null && password != null && !password.isEmpty()) {
            if (!confirmedFor(account)) return ko("OPERATION_NOT_ALLOWED", "number not verified");
            account.addProperty("password", password);
            if (str(account, "email") == null) account.addProperty("email", str(c.body, "email"));
            account.addProperty("accountStatus", "LOGGABLE");
        }
        return login(c);
    }

    private JsonObject loginResponse(JsonObject account) {
        JsonObject r = new JsonObject();
        for (String k : new String[]{"customerId", "accountId", "accountStatus", "name", "surname", "email", "permanentToken"}) {
            r.add(k, account.get(k));
        }
        r.add("currentEmail", account.get("email"));
        r.addProperty("pendingActivation", 0);
        JsonArray phones = new JsonArray();
        for (JsonElement p : account.getAsJsonArray("phoneNumbers")) {
            JsonObject line = find("lines", "phoneNumber", p.getAsString());
            JsonObject item = new JsonObject();
            item.add("phoneNumber", p);
            item.add("phoneNumberStatus", line.get("status"));
            item.add("iccid", line.get("iccid"));
            item.add("productId", line.get("productId"));
            phones.add(item);
        }
        r.add("customerPhoneNumbers", phones);
        return r;
    }

    private JsonElement checkAccount(Call c) {
        String email = str(c.body, "email");
        JsonObject account = email != null ? find("accounts", "email", email) : accountOfPhone(str(c.body, "phoneNumber"));
        if (account == null) return ko(email != null ? "EMAIL_MISSING" : "PHONE_NUMBER_NOT_VALID", "no such account");
        JsonObject r = loginResponse(account); // no login here: no permanent token or account id to carry into one
        r.remove("permanentToken");
        r.remove("accountId");
        return ok(r);
    }

    private JsonElement logout(Call c) {
        sessions.values().remove(c.sessionCustomer);
        c.setCookie = SESSION_COOKIE + "=; Path=/; Max-Age=0";
        return ok(new JsonObject());
    }

    private JsonElement sendOtp(Call c) {
        String phone = first(str(c.body, "phoneNumber"), str(c.body, "msisdnLean"));
        if (phone == null || find("lines", "phoneNumber", phone) == null) {
            return ko("PHONE_NUMBER_NOT_VALID", "unknown number");
        }
        // Codes sent to one number are counted: past the data's limits within a day or an hour, none is sent.
        List<Long> sent = otpTimes.computeIfAbsent(phone, k -> new ArrayList<>());
        long now = System.currentTimeMillis();
        sent.removeIf(t -> t < now - 24 * 3600_000L);
        if (sent.size() >= data.get("maxOtpPerDay").getAsInt()) return ko("MAX_DAILY_THRESHOLD_REACHED", "too many codes today");
        if (sent.stream().filter(t -> t >= now - 3600_000L).count() >= data.get("maxOtpPerHour").getAsInt()) {
            return ko("MAX_HOURLY_THRESHOLD_REACHED", "too many codes this hour");
        }
        sent.add(now);
        otpSent.put(phone, first(str(c.body, "reason"), c.req.path));
        otpLatest.put(otpSent.get(phone), phone);
        otpConfirmed.remove(phone);
        return ok(new JsonObject());
    }

    /** True when an OTP was sent to the number and the given one matches the data's. */
    private boolean otpMatches(String phone, String otp) {
        boolean match = phone != null && otpSent.containsKey(phone) && data.get("otp").getAsString().equals(otp);
        if (match) otpConfirmed.put(phone, true);
        return match;
    }

    /** The owner's number that the latest code sent for the call's reason (or, without one, its path) went to; else null. */
    private String latestOtpTo(Call c, JsonObject owner) {
        String phone = otpLatest.get(first(str(c.body, "reason"), c.req.path.replace("checkOtp", "sendOtp")));
        return phone != null && owner.getAsJsonArray("phoneNumbers").contains(new JsonPrimitive(phone)) ? phone : null;
    }

    private JsonElement checkOtp(Call c) {
        String phone = str(c.body, "phoneNumber");
        JsonObject owner = phone == null ? customer(c) : null;
        if (owner != null) {
            // Without a number the code is checked against the customer's number its reason's latest code went to.
            phone = latestOtpTo(c, owner);
        }
        boolean confirmed = otpMatches(phone, str(c.body, "otp"));
        if (confirmed && "UNLOCK_ACCOUNT".equals(str(c.body, "reason"))) {
            JsonObject account = accountOfPhone(phone);
            if (account != null) {
                account.addProperty("accountStatus", "LOGGABLE");
                account.addProperty("failedLogins", 0);
            }
        }
        if (!confirmed) return ko("INVALID_DATA", "wrong otp");
        return ok(obj("isOtpConfirmed", true));
    }

    private JsonElement checkIccidOtp(Call c) {
        String phone = str(c.body, "phoneNumber");
        JsonObject owner = phone == null ? customer(c) : null;
        if (owner != null) {
            // The app sends only the code: it is checked against the number the latest serial's code went to.
            phone = latestOtpTo(c, owner);
        }
        if (!otpMatches(phone, str(c.body, "otp"))) return ko("INVALID_DATA", "wrong otp");
        return ok(obj("iccid", find("lines", "phoneNumber", phone).get("iccid")));
    }

    private JsonElement changePassword(Call c) {
        String reason = str(c.body, "reason");
        JsonObject account = customer(c);
        if (account == null) return ko("CUSTOMER_ID_NOT_VALID", "unknown customer");
        if ("CHANGE_PASSWORD".equals(reason) || reason == null) {
            if (!String.valueOf(str(c.body, "oldPassword")).equals(str(account, "password"))) {
                return ko("OLD_PASSWORD_ERROR", "old password does not match");
            }
        } else if (!confirmedFor(account)) {
            return ko("OPERATION_NOT_ALLOWED", "no confirmed otp");
        }
        account.addProperty("password", str(c.body, "newPassword"));
        account.addProperty("accountStatus", "LOGGABLE");
        account.addProperty("failedLogins", 0);
        return ok(new JsonObject());
    }

    private boolean confirmedFor(JsonObject account) {
        for (JsonElement p : account.getAsJsonArray("phoneNumbers")) {
            if (otpConfirmed.containsKey(p.getAsString())) return true;
        }
        return false;
    }

    private JsonElement checkFiscalCode(Call c) {
        JsonObject account = customer(c);
        String fc = str(c.body, "fiscalCode");
        String status = fc == null || fc.isEmpty() ? "FC_MISSING"
                : account != null && fc.equalsIgnoreCase(str(account, "fiscalCode")) ? "FC_CUSTOMER_ASSOCIATED" : "FC_CUSTOMER_NOT_ASSOCIATED";
        return ok(obj("fiscalCodeStatus", status));
    }

    private JsonElement checkEmailAvailability(Call c) {
        String email = first(str(c.body, "email"), str(c.body, "newEmail"));
        // The status says whose the e-mail is: nobody's, the asking customer's (by id or number), or another's.
        JsonObject owner = find("accounts", "email", email);
        JsonObject self = customer(c) != null ? customer(c) : accountOfPhone(str(c.body, "phoneNumber"));
        boolean available = email != null && email.contains("@") && (owner == null || owner == self);
        JsonObject r = obj("isAvailable", available);
        r.addProperty("emailStatus", owner == null ? "EMAIL_MISSING" : owner == self ? "EMAIL_CUSTOMER_ASSOCIATED" : "EMAIL_CUSTOMER_NOT_ASSOCIATED");
        return ok(r);
    }

    private JsonElement createOwner(Call c) {
        JsonObject customerData = obj(c.body, "customerData");
        JsonObject accountInfo = obj(c.body, "accountInfo");
        String phone = str(c.body, "phoneNumber");
        String email = first(str(customerData, "email"), str(accountInfo, "email"));
        if (email != null && find("accounts", "email", email) != null) return ko("EMAIL_NOT_AVAILABLE", "email in use");
        if (phone != null && !Boolean.TRUE.equals(otpConfirmed.get(phone))) return ko("OPERATION_NOT_ALLOWED", "number not verified");
        JsonObject account = new JsonObject();
        long id = nextCustomerId++;
        account.addProperty("customerId", id);
        account.addProperty("accountId", id + 1000);
        account.addProperty("email", email);
        account.addProperty("password", str(accountInfo, "password"));
        account.addProperty("name", str(customerData, "name"));
        account.addProperty("surname", str(customerData, "surname"));
        account.addProperty("fiscalCode", str(customerData, "fiscalCode"));
        account.addProperty("accountStatus", "LOGGABLE");
        account.addProperty("permanentToken", "perm-" + id);
        account.add("phoneNumbers", new JsonArray());
        account.add("card", JsonNull.INSTANCE);
        if (phone != null) moveLine(phone, account);
        data.getAsJsonArray("accounts").add(account);
        return ok(obj("customerId", id));
    }

    private void moveLine(String phone, JsonObject to) {
        JsonObject from = accountOfPhone(phone);
        if (from != null) from.getAsJsonArray("phoneNumbers").remove(new JsonPrimitive(phone));
        to.getAsJsonArray("phoneNumbers").add(phone);
        JsonObject line = find("lines", "phoneNumber", phone);
        if (line != null) line.add("customerId", to.get("customerId"));
    }

    private JsonElement addOwner(Call c) {
        JsonObject account = customer(c);
        String phone = str(c.body, "phoneNumber");
        if (account == null) return ko("CUSTOMER_ID_NOT_VALID", "unknown customer");
        if (phone == null || find("lines", "phoneNumber", phone) == null) return ko("PHONE_NUMBER_NOT_VALID", "unknown number");
        if (!Boolean.TRUE.equals(otpConfirmed.get(phone))) return ko("OPERATION_NOT_ALLOWED", "number not verified");
        if (!account.getAsJsonArray("phoneNumbers").contains(new JsonPrimitive(phone))) moveLine(phone, account);
        return ok(new JsonObject());
    }

    private JsonElement removeOwner(Call c) {
        JsonObject account = customer(c);
        String phone = str(c.body, "phoneNumber");
        if (account == null || !account.getAsJsonArray("phoneNumbers").remove(new JsonPrimitive(String.valueOf(phone)))) {
            return ko("PHONE_NUMBER_NOT_VALID", "number not on this account");
        }
        return ok(new JsonObject());
    }

    private JsonElement setEndUserData(Call c) {
        JsonObject account = customer(c);
        if (account == null) return ko("CUSTOMER_ID_NOT_VALID", "unknown customer");
        JsonObject set = obj(c.body, "endUserSetData");
        String email = str(set, "email");
        if (email != null) {
            JsonObject other = find("accounts", "email", email);
            if (other != null && other != account) return ko("EMAIL_NOT_AVAILABLE", "email in use");
        }
        for (Map.Entry<String, JsonElement> e : set.entrySet()) {
            if (!e.getKey().equals("customerId")) account.add(e.getKey(), e.getValue());
        }
        return ok(new JsonObject());
    }

    private JsonElement getEndUserData(Call c) {
        JsonObject account = customer(c);
        if (account == null) return ko("CUSTOMER_ID_NOT_VALID", "unknown customer");
        JsonObject user = new JsonObject();
        for (String k : new String[]{"customerId", "email", "name", "surname", "fiscalCode"}) user.add(k, account.get(k));
        JsonArray infos = new JsonArray();
        for (JsonElement p : account.getAsJsonArray("phoneNumbers")) {
            JsonObject line = find("lines", "phoneNumber", p.getAsString());
            JsonObject consents = line.getAsJsonObject("consents");
            JsonObject info = new JsonObject();
            info.add("phoneNumber", p);
            info.add("phoneNumberStatus", line.get("status"));
            info.add("phoneNumberCommercialAssent", consents.get("commercial"));
            info.add("phoneNumberGpsAssent", consents.get("gps"));
            info.add("phoneNumberHabitsAssent", consents.get("habits"));
            info.add("phoneNumberThirdPartiesAssent", consents.get("thirdParties"));
            info.add("simIccid", line.get("iccid"));
            info.add("simPuk", line.get("puk"));
            info.add("simStatus", line.get("status"));
            for (String k : new String[]{"simCapacity", "simExpirationDate", "simActivationDate"}) info.add(k, line.get(k));
            infos.add(info);
        }
        JsonObject r = obj("endUserGetData", user);
        r.add("endUserGetPhoneNumberInfoList", infos);
        return ok(r);
    }

    private JsonElement setCustomerConsent(Call c) {
        JsonObject line = needLine(c);
        JsonObject consents = line.getAsJsonObject("consents");
        String[][] keys = {{"customerConsent", "commercial"}, {"customerGpsAssent", "gps"},
                {"customerHabitsAssent", "habits"}, {"customerThirdPartiesAssent", "thirdParties"}};
        for (String[] k : keys) {
            if (c.body.has(k[0]) && !c.body.get(k[0]).isJsonNull()) consents.add(k[1], c.body.get(k[0]));
        }
        return ok(new JsonObject());
    }

    private JsonElement retrievePushMessages(Call c) {
        JsonObject line = needLine(c);
        JsonArray read = line.has("readEvents") ? line.getAsJsonArray("readEvents") : new JsonArray();
        JsonArray out = new JsonArray();
        for (JsonElement m : line.getAsJsonArray("pushMessages")) {
            if (!read.contains(new JsonPrimitive(eventId(m.getAsJsonObject())))) out.add(m.deepCopy());
        }
        return ok(obj("pushMessages", out));
    }

    private static String eventId(JsonObject message) {
        for (JsonElement e : message.getAsJsonObject("customData").getAsJsonArray("entry")) {
            if ("eventId".equals(str(e.getAsJsonObject(), "key"))) return str(e.getAsJsonObject(), "value");
        }
        return "";
    }

    private JsonElement readNotification(Call c) {
        String id = str(c.body, "pushEventId");
        JsonObject account = find("accounts", "customerId", String.valueOf(c.sessionCustomer));
        for (JsonElement p : account.getAsJsonArray("phoneNumbers")) {
            JsonObject line = find("lines", "phoneNumber", p.getAsString());
            for (JsonElement m : line.getAsJsonArray("pushMessages")) {
                if (eventId(m.getAsJsonObject()).equals(id)) {
                    if (!line.has("readEvents")) line.add("readEvents", new JsonArray());
                    line.getAsJsonArray("readEvents").add(id);
                    return ok(new JsonObject());
                }
            }
        }
        return ko("INPUT_PARAMETER_ERROR", "unknown event " + id);
    }

    private JsonElement accountUrl(Call c, String key, String as) {
        JsonObject account = c.sessionCustomer != null ? find("accounts", "customerId", String.valueOf(c.sessionCustomer)) : customer(c);
        if (account == null || !account.has(key)) return ko("OPERATION_NOT_ALLOWED", "no shipment");
        return ok(obj(as, withUrl(account.get(key))));
    }

    /** The tracking page of a customer's SIM shipment. */
    private JsonElement shipmentPage(Call c) {
        JsonObject account = find("accounts", "customerId", query(c, "customer"));
        if (account == null || !account.has("shipmentPlatformUrl")) {
            c.status = 404;
            return new JsonPrimitive("<html><body>No shipment</body></html>");
        }
        return new JsonPrimitive("<html><body><h1>SIM shipment</h1><p>" + str(account, "name") + " " + str(account, "surname")
                + ": shipped</p><a href=\"homobile://dashboard\">ho.</a></body></html>");
    }

    private JsonElement checkSubstituteSim(Call c) {
        needLine(c);
        JsonObject sim = find("sims", "iccid", str(c.body, "newIccid"));
        if (sim == null || sim.has("activatedOn")) return ko("ICCID_NOT_VALID", "unknown or used ICCID");
        return ok(obj("substitutionPlatformUrl", url() + "leanfe/replacementSim/page?iccid=" + str(sim, "iccid")));
    }

    private JsonElement lithiumCookie(Call c) {
        if (c.sessionCustomer == null) {
            c.status = 403;
            return ko("SESSION_EXPIRED", "no valid session");
        }
        c.setCookie = "lithiumSSO=li-" + c.sessionCustomer + "; Path=/"; // the app reads the token from this cookie
        return new JsonPrimitive("li-" + c.sessionCustomer);
    }

    private JsonElement operationList(Call c) {
        JsonObject account = find("accounts", "customerId", String.valueOf(c.sessionCustomer));
        JsonArray list = new JsonArray();
        for (JsonElement p : account.getAsJsonArray("phoneNumbers")) {
            JsonObject line = find("lines", "phoneNumber", p.getAsString());
            JsonObject item = obj("phoneNumber", p);
            item.add("operationList", line.get("operations").deepCopy());
            list.add(item);
        }
        return ok(obj("phoneNumberList", list));
    }

    private JsonElement polling(Call c, boolean active, boolean needsActive) {
        if (needsActive && !polling) return ko("OPERATION_NOT_ALLOWED", "polling not started");
        polling = active;
        return ok(new JsonObject());
    }

    // ---- monitoring SDK ----

    /** An upload (a JSON object) is counted per type; the answer says whether monitoring stays on. */
    private JsonElement netperformUpload(Call c) {
        JsonObject np = data.getAsJsonObject("netperform");
        try {
            JsonParser.parseString(c.req.body).getAsJsonObject();
        } catch (RuntimeException e) {
            c.status = 400;
            return obj("error", "not a JSON object");
        }
        JsonObject received = obj(np, "received");
        String type = c.req.path.substring(NP.length());
        received.addProperty(type, received.has(type) ? received.get(type).getAsInt() + 1 : 1);
        np.add("received", received);
        return obj("active", np.get("active"));
    }

    /** {"tasks":[{"id":..,"maxAgeSec":..}]}: the published tasks, without their content. */
    private JsonElement netperformTaskList(Call c) {
        JsonArray list = new JsonArray();
        for (JsonElement t : data.getAsJsonObject("netperform").getAsJsonArray("tasks")) {
            JsonObject entry = obj("id", t.getAsJsonObject().get("id"));
            entry.add("maxAgeSec", t.getAsJsonObject().get("maxAgeSec"));
            list.add(entry);
        }
        return obj("tasks", list);
    }

    /** "<id>.task": the task's JSON as hex text, the form the SDK's task loader decodes. */
    private JsonElement netperformTask(Call c, String id) {
        JsonObject task = find(data.getAsJsonObject("netperform").getAsJsonArray("tasks"), "id", id);
        if (task == null) {
            c.status = 404;
            return obj("error", "no task " + id);
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : task.get("task").toString().getBytes(StandardCharsets.UTF_8)) hex.append(String.format("%02x", b & 0xff));
        c.contentType = "text/plain; charset=UTF-8";
        return new JsonPrimitive(hex.toString());
    }

    // ---- programmes ----

    /** The period's GB (sportGigaGb) are won when its steps, sent encrypted with the app's public key, reach stepsPerGb for each GB. */
    private JsonElement sportGigaPeriod(Call c) {
        long steps = decryptedSteps(str(c.body, "encryptedSteps"));
        boolean awarded = steps > 0 && steps >= catalog("sportGigaGb").getAsDouble() * catalog("stepsPerGb").getAsDouble();
        JsonObject account = find("accounts", "customerId", String.valueOf(c.sessionCustomer));
        if (account != null) account.addProperty("sportGigaPeriodClosed", true); // the next period opens this month
        JsonObject r = obj("awarded", awarded);
        r.add("gbDataVolume", catalog("sportGigaGb"));
        r.addProperty("contactType", "sms"); // how the award is announced
        return ok(r);
    }

    /** The step count the app encrypted with its public key (res/raw/public_key.pem), read with the pair's private key; 0 when unreadable. */
    private static long decryptedSteps(String encrypted) {
        if (encrypted == null || encrypted.isEmpty()) return 0;
        try {
            String pem = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("src/main/res/raw/private_key.pem")), StandardCharsets.UTF_8);
            byte[] key = java.util.Base64.getMimeDecoder().decode(pem.replaceAll("-----[A-Z ]+-----", ""));
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE, java.security.KeyFactory.getInstance("RSA").generatePrivate(new java.security.spec.PKCS8EncodedKeySpec(key)));
            return Long.parseLong(new String(cipher.doFinal(java.util.Base64.getMimeDecoder().decode(encrypted)), StandardCharsets.UTF_8).trim());
        } catch (Exception e) {
            return 0;
        }
    }

    private JsonElement sportGigaCounters(Call c) {
        JsonObject account = find("accounts", "customerId", String.valueOf(c.sessionCustomer));
        String token = str(account, "sportGigaToken"); // the phone id setToken stored: this phone's (the request's SPORT_GIGA header) or another one
        String phone = c.req.headers.get("sport_giga");
        JsonObject r = obj("differentTokenAvailable", token != null && !token.equals(phone));
        r.addProperty("noPeriodAvailable", false);
        r.addProperty("inTimeLastRenewal", true);
        JsonObject line = line(c);
        r.addProperty("creditAvailable", line != null && line.get("credit").getAsFloat() > 0);
        r.addProperty("enrolled", token != null && token.equals(phone));
        r.add("gbDataVolume", catalog("sportGigaGb"));
        // the open period: last month's until its steps are sent (setPeriod), then this month's
        java.util.Calendar open = java.util.Calendar.getInstance();
        if (account == null || !account.has("sportGigaPeriodClosed")) open.add(java.util.Calendar.MONTH, -1);
        open.set(java.util.Calendar.DAY_OF_MONTH, 1);
        r.addProperty("openPeriodDate", new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(open.getTime()));
        return ok(r);
    }

    private JsonElement stickers(Call c) {
        JsonObject line = needLine(c);
        JsonArray list = new JsonArray();
        int score = 0;
        for (JsonElement s : line.getAsJsonArray("stickers")) {
            JsonObject copy = s.getAsJsonObject().deepCopy();
            copy.remove("questions");
            if ("SURVEY_COMPLETED".equals(str(copy, "status"))) score += copy.get("score").getAsInt();
            list.add(copy);
        }
        JsonObject r = obj("stickerList", list);
        r.addProperty("currentScore", score);
        int recharges = 0;
        for (JsonElement a : line.getAsJsonArray("lastActivities")) {
            if ("RICARICA".equals(str(a.getAsJsonObject(), "event"))) recharges++; // the app's LeanApiConstants.RECHARGE_LAST_MOVEMENT
        }
        r.addProperty("rechargeNumber", recharges);
        return ok(r);
    }

    private JsonObject sticker(Call c) {
        String id = str(c.body, "stickerId");
        JsonObject account = find("accounts", "customerId", String.valueOf(c.sessionCustomer));
        List<JsonObject> lines = new ArrayList<>();
        String phone = str(c.body, "phoneNumber");
        if (phone != null) lines.add(find("lines", "phoneNumber", phone));
        else if (account != null) {
            for (JsonElement p : account.getAsJsonArray("phoneNumbers")) lines.add(find("lines", "phoneNumber", p.getAsString()));
        }
        for (JsonObject line : lines) {
            if (line == null) continue;
            for (JsonElement s : line.getAsJsonArray("stickers")) {
                if (String.valueOf(id).equals(str(s.getAsJsonObject(), "stickerId"))) return s.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonElement stickerQuestion(Call c) {
        JsonObject sticker = sticker(c);
        if (sticker == null) return ko("INPUT_PARAMETER_ERROR", "unknown sticker");
        JsonArray questions = new JsonArray();
        for (JsonElement q : sticker.getAsJsonArray("questions")) {
            JsonObject copy = q.getAsJsonObject().deepCopy();
            copy.remove("correctAnswerId");
            questions.add(copy);
        }
        return ok(obj("questionList", questions));
    }

    /** The sticker's question: a right answer opens its survey; a wrong one costs an attempt (KO WRONG_ANSWER, ..._MAX_REACHED at the last). */
    private JsonElement stickerAnswer(Call c) {
        JsonObject sticker = sticker(c);
        if (sticker == null) return ko("INPUT_PARAMETER_ERROR", "unknown sticker");
        String status = str(sticker, "status");
        if (!"ELIGIBLE".equals(status) && !"WRONG_ANSWER".equals(status)) return ko("OPERATION_NOT_ALLOWED", "sticker already played");
        Map<String, String> given = answers(c);
        boolean won = true;
        for (JsonElement q : sticker.getAsJsonArray("questions")) {
            String right = str(q.getAsJsonObject(), "correctAnswerId"); // the question has one; the survey's questions have none
            if (right != null) won &= right.equals(given.get(str(q.getAsJsonObject(), "questionId")));
        }
        if (won) {
            sticker.addProperty("status", "SURVEY_ALLOWED");
            return ok(obj("hasWon", true));
        }
        int tries = sticker.get("retryCounter").getAsInt() + 1;
        sticker.addProperty("retryCounter", tries);
        sticker.addProperty("status", tries >= data.getAsJsonObject("config").getAsJsonObject("sticker").get("maxNumberRetry").getAsInt() ? "WRONG_ANSWER_MAX_REACHED" : "WRONG_ANSWER");
        return ko(str(sticker, "status"), "wrong answer");
    }

    /** The sticker's survey: completed once every question has an answer. */
    private JsonElement stickerSurveyAnswer(Call c) {
        JsonObject sticker = sticker(c);
        if (sticker == null) return ko("INPUT_PARAMETER_ERROR", "unknown sticker");
        if (!"SURVEY_ALLOWED".equals(str(sticker, "status"))) return ko("OPERATION_NOT_ALLOWED", "survey not open");
        Map<String, String> given = answers(c);
        for (JsonElement q : sticker.getAsJsonArray("questions")) {
            if (!q.getAsJsonObject().has("correctAnswerId") && !given.containsKey(str(q.getAsJsonObject(), "questionId"))) {
                return ko("INPUT_PARAMETER_ERROR", "unanswered question");
            }
        }
        sticker.addProperty("status", "SURVEY_COMPLETED");
        sticker.addProperty("surveyDate", System.currentTimeMillis());
        return ok(obj("hasWon", true));
    }

    private Map<String, String> answers(Call c) {
        Map<String, String> given = new HashMap<>();
        for (JsonElement a : array(c.body, "setQuestionList")) {
            given.put(str(a.getAsJsonObject(), "questionId"), str(a.getAsJsonObject(), "answerId"));
        }
        return given;
    }

    private JsonElement igmCounter(Call c) {
        JsonObject account = find("accounts", "customerId", String.valueOf(c.sessionCustomer));
        JsonObject r = obj("code", account == null ? null : str(account, "igmCode"));
        r.add("igmCampaignId", catalog("mgmCampaign").getAsJsonObject().get("mgmCampaignId"));
        r.add("friendList", account != null && account.has("friends") ? account.get("friends").deepCopy() : new JsonArray());
        JsonArray bonuses = catalog("igmBonusList").deepCopy().getAsJsonArray();
        for (JsonElement b : bonuses) {
            if (account != null) b.getAsJsonObject().addProperty("bonusStatus", bonusStatus(account, b.getAsJsonObject()));
        }
        r.add("bonusList", bonuses);
        return ok(r);
    }

    /** A coupon's status for the customer: redeemed once sent; one with a threshold is available once the customer's friends reach it. */
    private static String bonusStatus(JsonObject account, JsonObject bonus) {
        if (account.has("redeemedBonuses") && account.getAsJsonArray("redeemedBonuses").contains(bonus.get("bonusId"))) return "REDEEMED";
        if (!bonus.has("bonusThreshold")) return str(bonus, "bonusStatus");
        int friends = account.has("friends") ? account.getAsJsonArray("friends").size() : 0;
        return friends >= bonus.get("bonusThreshold").getAsInt() ? "AVAILABLE" : "NOT_AVAILABLE";
    }

    /** Redeems an available coupon of the customer's once; the counter then shows it redeemed. */
    private JsonElement igmSendVoucher(Call c) {
        JsonObject account = find("accounts", "customerId", String.valueOf(c.sessionCustomer));
        JsonObject bonus = find(catalog("igmBonusList").getAsJsonArray(), "bonusId", str(c.body, "bonusId"));
        if (account == null || bonus == null) return ko("OPERATION_NOT_ALLOWED", "coupon not available");
        String status = bonusStatus(account, bonus);
        if ("REDEEMED".equals(status)) return ko("OPERATION_NOT_ALLOWED", "coupon already redeemed");
        if (!"AVAILABLE".equals(status)) return ko("OPERATION_NOT_ALLOWED", "coupon not available");
        if (!account.has("redeemedBonuses")) account.add("redeemedBonuses", new JsonArray());
        account.getAsJsonArray("redeemedBonuses").add(bonus.get("bonusId"));
        return ok(new JsonObject());
    }

    /** The campaign with the id asked; 0 asks for the one running now. */
    private JsonElement mgmCampaign(Call c) {
        JsonObject campaign = catalog("mgmCampaign").getAsJsonObject();
        String id = str(c.body, "mgmCampaignId");
        if (id != null && !"0".equals(id) && !id.equals(str(campaign, "mgmCampaignId"))) return ko("INPUT_PARAMETER_ERROR", "unknown campaign");
        return ok(campaign.deepCopy());
    }

    /** Sets the customer's own hashtag once; one that an invite code or another customer already holds is taken. */
    private JsonElement setIgmCode(Call c) {
        String code = first(str(c.body, "code"), str(c.body, "igmCode"));
        JsonObject account = find("accounts", "customerId", String.valueOf(c.sessionCustomer));
        if (code == null || account == null || account.has("igmCode") || find("accounts", "igmCode", code) != null
                || find(catalog("codes").getAsJsonArray(), "code", code) != null
                || find(catalog("codes").getAsJsonArray(), "code", code.replace("#", "")) != null) {
            return ko("CODE_NOT_USABLE", "code not usable");
        }
        account.addProperty("igmCode", code);
        return ok(obj("code", code));
    }

    /** The goal's bonus is the campaign's INVITING_MAX; it is reached, and invites close, once as many friends earned an activation bonus as INVITING_ACTIVATION's threshold. */
    private JsonElement mgmCounter(Call c) {
        JsonObject account = accountOfPhone(str(c.body, "phoneNumber"));
        JsonArray friends = account != null && account.has("friends") ? account.getAsJsonArray("friends") : new JsonArray();
        JsonArray bonuses = catalog("mgmCampaign").getAsJsonObject().getAsJsonArray("bonusList");
        JsonObject activation = find(bonuses, "bonusType", "INVITING_ACTIVATION"), max = find(bonuses, "bonusType", "INVITING_MAX");
        int earned = 0;
        for (JsonElement f : friends) if (f.getAsJsonObject().has("bonusActValue")) earned++;
        boolean reached = activation != null && activation.has("bonusThreshold") && earned >= activation.get("bonusThreshold").getAsInt();
        JsonObject r = obj("canInvite", reached ? "NO" : "YES");
        r.addProperty("bonusMaxReached", reached);
        r.add("bonusMaxValue", max == null ? new JsonPrimitive(0) : max.get("bonusValue"));
        r.add("friendList", friends.deepCopy());
        return ok(r);
    }

    private JsonElement mgmInvitation(Call c) {
        JsonObject account = customer(c);
        if (account == null) return ko("CUSTOMER_ID_NOT_VALID", "unknown customer");
        JsonObject r = obj("code", "IGM-" + str(account, "customerId"));
        r.add("getMgmCampaignDetail", catalog("mgmCampaign").deepCopy());
        return ok(r);
    }

    // ---- line, credit, payments ----

    private JsonElement counters(Call c) {
        JsonObject line = needLine(c);
        JsonObject offer = find("offers", "idOffer", str(line, "productId"));
        JsonObject product = new JsonObject();
        product.add("productId", line.get("productId"));
        product.add("productName", offer.get("name"));
        product.addProperty("productStatus", first(str(line, "productStatus"), "SUSPENDED".equals(str(line, "status")) ? "S" : "A")); // ProductStatusEnum keys; a line may set its own (e.g. "RN": renewal failed)
        product.add("productNextRenewalCost", offer.get("renewalCost"));
        product.add("productNextRenewalDate", line.get("nextRenewalDate"));
        product.add("restart", new JsonPrimitive("SUSPENDED".equals(str(line, "status"))));
        product.add("countersDetailsList", line.get("counters").deepCopy());
        JsonArray list = new JsonArray();
        list.add(product);
        return ok(obj("countersList", list));
    }

    /** Top-up target check: any Ho line may be topped up, not only the caller's; another number is not Ho. */
    private JsonElement checkLeanNumber(Call c) {
        String phone = first(str(c.body, "phoneNumber"), str(c.body, "msisdn"));
        if (phone == null || phone.isEmpty()) throw new Ko("PHONE_NUMBER_NOT_VALID", "no number");
        JsonObject line = find("lines", "phoneNumber", phone);
        if (line == null) return ok(obj("lean", new JsonPrimitive(false)));
        JsonObject r = obj("lean", line.get("isLean"));
        r.add("phoneNumberStatus", line.get("status"));
        return ok(r);
    }

    /**
     * A line's history between the startDate and endDate asked; NOT_ZERO_COST leaves out the 0,00 rows and
     * THREE_MASK hides the last three digits of the other number. A day written "today:<pattern>" is today
     * at midnight, so it stays inside the app's date windows.
     */
    private JsonElement lineList(Call c, String key) {
        JsonObject line = needLine(c);
        JsonArray list = new JsonArray();
        java.util.Calendar midnight = java.util.Calendar.getInstance();
        midnight.set(midnight.get(java.util.Calendar.YEAR), midnight.get(java.util.Calendar.MONTH), midnight.get(java.util.Calendar.DAY_OF_MONTH), 0, 0, 0);
        midnight.set(java.util.Calendar.MILLISECOND, 0);
        java.util.Date from = date(str(c.body, "startDate")), to = date(str(c.body, "endDate"));
        for (JsonElement e : line.getAsJsonArray(key).deepCopy()) {
            JsonObject row = e.getAsJsonObject();
            String day = str(row, "day");
            java.util.Date when = date(day);
            if (day != null && day.startsWith("today:")) {
                when = midnight.getTime();
                row.addProperty("day", new java.text.SimpleDateFormat(day.substring(6)).format(when));
            }
            if (when != null && (from != null && when.before(from) || to != null && when.after(to))) continue;
            if ("NOT_ZERO_COST".equals(str(c.body, "dataType")) && row.has("amount") && row.get("amount").getAsDouble() == 0) continue;
            String other = str(row, "otherNumber");
            if ("THREE_MASK".equals(str(c.body, "maskType")) && other != null && other.length() > 3) {
                row.addProperty("otherNumber", other.substring(0, other.length() - 3) + "***");
            }
            list.add(row);
        }
        JsonObject r = obj("detailList", list);
        r.add("phoneNumber", line.get("phoneNumber"));
        r.add("customerId", line.get("customerId"));
        return ok(r);
    }

    /** A date the app sends (yyyy-MM-dd'T'HH:mm:ss) or a data file's day (yyyy-MM-dd); null for anything else. */
    private static java.util.Date date(String text) {
        if (text == null) return null;
        for (String pattern : new String[] {"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"}) {
            java.util.Date d = new java.text.SimpleDateFormat(pattern).parse(text, new java.text.ParsePosition(0));
            if (d != null) return d;
        }
        return null;
    }

    private JsonElement checkOneClick(Call c) {
        JsonObject account = find("accounts", "customerId", String.valueOf(c.sessionCustomer));
        JsonObject r = account.get("card").isJsonNull() ? new JsonObject() : account.getAsJsonObject("card").deepCopy();
        r.addProperty("paymentManageable", true);
        r.addProperty("paymentMethodStatus", account.get("card").isJsonNull() ? "MISSING" : "VALID");
        r.add("customerId", account.get("customerId"));
        JsonArray list = new JsonArray();
        for (JsonElement p : account.getAsJsonArray("phoneNumbers")) {
            JsonObject line = find("lines", "phoneNumber", p.getAsString());
            JsonObject item = obj("phoneNumber", p);
            item.addProperty("status", line.get("autoRecharge").getAsBoolean() ? "A" : "D"); // AutorechargeStatusEnum keys
            item.addProperty("manageable", true);
            item.add("price", find("offers", "idOffer", str(line, "productId")).get("renewalCost")); // the line's offer's renewal
            item.add("nextRecurrenceDate", line.get("nextRenewalDate")); // the first top-up falls on the renewal
            item.add("nextRenewalDate", line.get("nextRenewalDate"));
            list.add(item);
        }
        r.add("autorechargeList", list);
        return ok(r);
    }

    private JsonElement iframeParams(Call c) {
        JsonObject p = c.body.deepCopy();
        p.addProperty("id", payments.size() + 1);
        p.addProperty("state", "PENDING");
        if (!p.has("customerId") && c.sessionCustomer != null) p.addProperty("customerId", c.sessionCustomer); // the paying customer
        payments.add(p);
        String page = url() + "leanfe/paymentAPI/pay";
        JsonObject r = obj("iframeEndPoint", page);
        r.addProperty("iframeQueryString", "id=" + p.get("id").getAsInt());
        r.addProperty("iframeFullUrl", page + "?id=" + p.get("id").getAsInt());
        if (str(c.body, "flowId") != null) activation.add("codTrans", p.get("id")); // the SIM's own payment
        return ok(r);
    }

    /** The payment page: paid only when a test has set payments paid, then back to the app with codTrans and esito. */
    private JsonElement pay(Call c) {
        String id = c.req.query == null ? "" : c.req.query.replaceAll(".*id=(\\d+).*", "$1");
        JsonObject p = find(payments, "id", id);
        if (p == null) return ko("INPUT_PARAMETER_ERROR", "unknown payment");
        if (paymentsPaid && "PENDING".equals(str(p, "state"))) applyPayment(p);
        else if (!paymentsPaid) p.addProperty("state", "UNPAID");
        boolean paid = "PAID".equals(str(p, "state"));
        c.status = 302;
        String back = first(str(p, paid ? "redirectUrlOk" : "redirectUrlKo"), url() + "leanfe/restAPI/" + (paid ? "allOk" : "allKo"));
        // as a payment gateway does, the return address carries the transaction code and the outcome
        c.location = back + (back.contains("?") ? "&" : "?") + "codTrans=" + id + "&esito=" + (paid ? "OK" : "KO");
        return null;
    }

    private void applyPayment(JsonObject p) {
        p.addProperty("state", "PAID");
        JsonObject line = find("lines", "phoneNumber", str(p, "phoneNumber"));
        if (line != null && "RIC".equals(str(p, "orderType"))) {
            line.addProperty("credit", line.get("credit").getAsDouble() + p.get("amount").getAsDouble());
            if ("SUSPENDED".equals(str(line, "status")) && line.get("credit").getAsDouble() > 0) line.addProperty("status", "ACTIVE");
            // among the line's movements as the data's own top-ups, the newest first
            JsonArray movements = new JsonArray();
            JsonObject topUp = obj("day", LocalDate.now().toString());
            topUp.addProperty("event", "RICARICA");
            topUp.addProperty("amount", p.get("amount").getAsDouble());
            topUp.addProperty("source", "LOCAL");
            movements.add(topUp);
            movements.addAll(line.getAsJsonArray("lastActivities"));
            line.add("lastActivities", movements);
        }
        // a card saved goes to the paying customer, who may top up another customer's line
        JsonObject account = str(p, "customerId") != null ? find("accounts", "customerId", str(p, "customerId"))
                : line != null ? accountOfPhone(str(line, "phoneNumber")) : null;
        if (account != null && str(p, "oneClick") != null) {
            // kept as the data's own cards: the gateway's contract for one-click payments and the card's expiry
            JsonObject card = obj("brand", "VISA");
            card.addProperty("pan", "************4242");
            LocalDate expiry = LocalDate.now().plusYears(3);
            card.addProperty("expirationDate", String.format("%02d/%d", expiry.getMonthValue(), expiry.getYear()));
            card.addProperty("contractNumber", "CN-" + str(account, "customerId"));
            account.add("card", card);
            if (line != null && String.valueOf(str(p, "orderType")).matches("AUTO|UPDTA")) line.addProperty("autoRecharge", true); // the autorecharge's own orders
        }
    }

    /**
     * The operator's return page (applink.html, applink-ko.html): on to the app's link for the flow, with the gateway's answer;
     * the top-up's in the top-up screen's scheme, the payment method's and the autorecharge's in the one Account and My offer take.
     */
    private JsonElement appLink(Call c, String outcome) {
        c.status = 302;
        String flow = query(c, "flow");
        c.location = ("recharge".equals(flow) ? "exampleapp://" : "homobile://") + flow + "/" + outcome + "?" + c.req.query;
        return null;
    }

    private JsonElement oneClickPayment(Call c) {
        needLine(c); // the line topped up, which may be another customer's
        JsonObject account = customer(c); // the card is the paying customer's
        if (account == null || account.get("card").isJsonNull()) return ko("OPERATION_NOT_ALLOWED", "no card on file");
        JsonObject p = c.body.deepCopy();
        p.addProperty("id", payments.size() + 1);
        p.addProperty("orderType", "RIC");
        p.addProperty("state", "PENDING");
        payments.add(p);
        if (paymentsPaid) applyPayment(p);
        else p.addProperty("state", "UNPAID");
        return ok(obj("oneClickPayment", paymentsPaid));
    }

    private JsonElement sendReceipt(Call c) {
        String email = first(str(c.body, "email"), str(c.body, "emailAddress"));
        if (email == null || !email.contains("@")) return ko("INPUT_PARAMETER_ERROR", "no email");
        return ok(new JsonObject());
    }

    /** Deleting the saved card ends the automatic top-up of the account's lines, which pays with it. */
    private JsonElement deleteOneClick(Call c) {
        JsonElement r = setOnAccount(c, "card", JsonNull.INSTANCE);
        JsonObject account = c.sessionCustomer != null ? find("accounts", "customerId", String.valueOf(c.sessionCustomer)) : customer(c);
        for (JsonElement p : account == null ? new JsonArray() : account.getAsJsonArray("phoneNumbers")) {
            find("lines", "phoneNumber", p.getAsString()).addProperty("autoRecharge", false);
        }
        return r;
    }

    private JsonElement manageAutoRecharge(Call c) {
        JsonObject line = needLine(c);
        boolean on = !String.valueOf(str(c.body, "operation")).toUpperCase().matches("D|.*(DIS|DEA|OFF|STOP|DEL).*"); // "D": paused
        if (on && accountOfPhone(str(line, "phoneNumber")).get("card").isJsonNull()) {
            return ko("OPERATION_NOT_ALLOWED", "no card on file");
        }
        line.addProperty("autoRecharge", on);
        return ok(new JsonObject());
    }

    // ---- offers ----

    private JsonElement offerDetail(String id) {
        JsonObject offer = find("offers", "idOffer", id);
        if (offer == null) offer = find("homeOffers", "idOffer", id); // home offers are no mobile products: kept out of the catalogues
        if (offer == null) return ko("NOT_FOUND", "no offer " + id);
        return ok(obj("offerDetail", offer.deepCopy()));
    }

    private JsonObject product(JsonObject offer, String status) {
        JsonObject p = new JsonObject();
        p.add("productId", offer.get("idOffer"));
        for (String k : new String[]{"name", "description", "renewalCost", "categoryId", "categoryName", "type"}) p.add(k, offer.get(k));
        p.add("nextRenewalCost", offer.get("renewalCost")); // what an active service costs at its next renewal
        for (String k : new String[]{"roamingThreshold", "roamingThresholdUnit", "promoList", "activationCost"}) if (offer.has(k)) p.add(k, offer.get(k)); // the offer's EU data, its promos, a service's activation cost
        p.addProperty("status", status);
        p.addProperty("renewalFrequency", 30);
        JsonArray operations = new JsonArray(); // ActiveOfferMapper walks every product's operation list
        if ("AVAILABLE".equals(status)) operations.add(obj("operationId", "A")); // "A": the line may change to it
        p.add("operationList", operations);
        return p;
    }

    private JsonElement catalogInfo(Call c) {
        JsonObject line = needLine(c);
        JsonArray active = new JsonArray(), other = new JsonArray();
        JsonObject renewable = line.has("renewable") ? line.getAsJsonObject("renewable") : new JsonObject();
        for (JsonElement o : data.getAsJsonArray("offers")) {
            String id = str(o.getAsJsonObject(), "idOffer");
            boolean on = id.equals(str(line, "productId")) || "ACTIVATE".equals(str(renewable, id)) || "A".equals(str(renewable, id)); // "A": manageRenewableService's activation
            if ("9".equals(str(o.getAsJsonObject(), "type"))) {
                // the plus service: the app reads its state among the other products ("A" active after an "A" request,
                // still active until the renewal date after a "DR" renewal cancel, else "D")
                String plusOp = str(renewable, id);
                boolean plusOn = "A".equals(plusOp) || "DR".equals(plusOp);
                JsonObject plus = product(o.getAsJsonObject(), plusOn ? "A" : "D");
                plus.add("nextRenewalDate", line.get("nextRenewalDate")); // when it renews, or would once turned on
                if ("DR".equals(plusOp)) plus.add("requestedRenewalDeactivationDate", line.get("nextRenewalDate"));
                other.add(plus);
            } else if (on && "OFFER".equals(str(o.getAsJsonObject(), "type"))) {
                JsonObject p = product(o.getAsJsonObject(), first(str(line, "productStatus"), "SUSPENDED".equals(str(line, "status")) ? "S" : "A")); // ProductStatusEnum keys
                p.add("nextRenewalDate", line.get("nextRenewalDate"));
                p.add("activationDate", line.get("nextRenewalDate")); // the charge's start date: the app reads its day as the next renewal (cap service's sheet)
                active.add(p);
            }
            else {
                JsonObject p = product(o.getAsJsonObject(), "OFFER".equals(str(o.getAsJsonObject(), "type")) ? "AVAILABLE" : on ? "A" : "D"); // services: on once activated, else deactivated
                p.add("nextRenewalDate", line.get("nextRenewalDate")); // when a service turned on would renew
                other.add(p);
            }
        }
        JsonObject r = obj("activeOffer", obj("productList", active));
        r.add("otherProducts", obj("productList", other));
        JsonObject sim = obj("phoneNumberStatus", line.get("status"));
        sim.add("isGold", line.get("isGold"));
        r.add("simInfo", sim);
        return ok(r);
    }

    private JsonElement changeOffer(Call c) {
        JsonObject line = needLine(c);
        String active = str(c.body, "activeProductId"), target = str(c.body, "newProductId");
        if (active != null && !active.equals(str(line, "productId"))) return ko("OPERATION_NOT_ALLOWED", "active offer differs");
        JsonObject offer = find("offers", "idOffer", target);
        if (offer == null || target.equals(str(line, "productId"))) return ko("OPERATION_NOT_ALLOWED", "not an offer to change to");
        if (!charge(line, offer)) return ko("NOT_ENOUGH_CREDIT_ERROR", "credit too low"); // the catalog's cost of the offer
        line.addProperty("productId", offer.get("idOffer").getAsLong());
        // the counters start on the new offer's allowance ("Illimitati": the catalog's unlimited value for the counter's unit)
        java.util.Map<String, String> allowance = java.util.Map.of("Giga", "data", "Minuti", "minutes", "SMS", "sms");
        for (JsonElement e : line.has("counters") ? line.getAsJsonArray("counters") : new JsonArray()) {
            String value = str(offer, allowance.getOrDefault(str(e.getAsJsonObject(), "description"), ""));
            if (value == null) continue;
            double amount = value.matches("[0-9.]+") ? Double.parseDouble(value) : catalog("unlimited").getAsJsonObject().get(str(e.getAsJsonObject(), "thresholdUnit")).getAsDouble();
            e.getAsJsonObject().addProperty("threshold", amount);
            e.getAsJsonObject().addProperty("residual", amount);
        }
        return ok(new JsonObject());
    }

    /** Takes the product's price (its renewalCost) from the line's credit; false, with nothing taken, when the credit is short. */
    private static boolean charge(JsonObject line, JsonObject product) {
        double credit = line.get("credit").getAsDouble(), price = product.get("renewalCost").getAsDouble();
        if (credit < price) return false;
        line.addProperty("credit", credit - price);
        return true;
    }

    /** A line whose renewal failed (ProductStatusEnum RN, RW, RK) may restart its offer. */
    private static boolean restartable(JsonObject line) {
        return java.util.Arrays.asList("RN", "RW", "RK").contains(str(line, "productStatus"));
    }

    private JsonElement restartProduct(Call c) {
        JsonObject line = needLine(c);
        JsonObject offer = find("offers", "idOffer", str(line, "productId"));
        String product = str(c.body, "productId");
        if (product != null && !product.equals(str(line, "productId"))) return ko("OPERATION_NOT_ALLOWED", "not the active offer");
        if (!restartable(line)) return ko("RESTART_NOT_ALLOWED", "the offer renewed");
        if (!charge(line, offer)) return ko("OPERATION_NOT_ALLOWED", "credit too low");
        line.addProperty("status", "ACTIVE");
        line.remove("productStatus"); // renewed
        return ok(new JsonObject());
    }

    private JsonElement manageActivateDeactivate(Call c) {
        JsonObject line = needLine(c);
        if (!line.has("renewable")) line.add("renewable", new JsonObject());
        for (JsonElement p : array(c.body, "products")) {
            String id = first(str(p.getAsJsonObject(), "productId"), str(p.getAsJsonObject(), "id"));
            if (find("offers", "idOffer", id) == null && find("services", "productId", id) == null) {
                return ko("INPUT_PARAMETER_ERROR", "unknown product " + id); // services: the line's extras (SMS bank)
            }
            line.getAsJsonObject("renewable").addProperty(id, first(str(p.getAsJsonObject(), "operation"), "ACTIVATE"));
        }
        return ok(new JsonObject());
    }

    private JsonElement manageRenewable(Call c) {
        JsonObject line = needLine(c);
        String id = str(c.body, "productId");
        JsonObject product = find("offers", "idOffer", id);
        if (product == null) return ko("INPUT_PARAMETER_ERROR", "unknown product");
        // an activation is charged on the credit: short of the price, the charge fails
        if ("A".equals(str(c.body, "operationId")) && !charge(line, product)) return ko("NOT_ENOUGH_CREDIT_ERROR", "credit below the price");
        if (!line.has("renewable")) line.add("renewable", new JsonObject());
        line.getAsJsonObject("renewable").addProperty(id, str(c.body, "operationId"));
        return ok(new JsonObject());
    }

    private JsonElement roamingPrices(Call c) {
        String to = first(str(c.body, "countryTo"), str(c.body, "countryFrom")); // no destination: the rates where the user is
        JsonObject country = find(catalog("roaming").getAsJsonArray(), "locationGPSCode", to);
        if (country == null) country = find(catalog("roaming").getAsJsonArray(), "locationName", to);
        if (to == null) return ko("INPUT_PARAMETER_ERROR", "unknown country");
        JsonObject offer = find("offers", "idOffer", str(needLine(c), "productId"));
        if (country == null) { // a country the roaming list lacks has the extra-EU rates, under its own code and name
            country = find(catalog("roaming").getAsJsonArray(), "locationArea", "EXTRA_UE").deepCopy();
            country.addProperty("locationGPSCode", to);
            country.addProperty("countryCode", to);
            country.addProperty("locationName", new java.util.Locale("", to).getDisplayCountry(java.util.Locale.ITALIAN));
        }
        JsonObject location = obj("locationId", country.get("locationId"));
        location.add("name", country.get("locationName"));
        location.add("type", country.get("locationArea"));
        location.add("gpsCode", country.get("locationGPSCode"));
        location.add("countryCode", country.get("countryCode"));
        JsonObject result = obj("location", location);
        result.add("costList", country.get("costs").deepCopy());
        for (JsonElement zone : offer != null && offer.has("foreignZone") ? offer.getAsJsonArray("foreignZone") : new JsonArray()) { // a country in one of the offer's zones, listed or not, is quoted that zone's rates, as the zones page shows
            if (!zone.getAsJsonObject().getAsJsonArray("countries").contains(country.get("locationName"))) continue;
            Map<String, String> rate = Map.of("Chiamate", "minutesOut", "Dati", "data", "SMS", "smsOut"); // the offer's zone rates in place of the extra-EU ones
            for (JsonElement cost : result.getAsJsonArray("costList")) {
                cost.getAsJsonObject().add("code", zone.getAsJsonObject().get(rate.get(str(cost.getAsJsonObject(), "category"))));
            }
        }
        JsonArray ue = new JsonArray(); // the other UE countries, whose rates are the same
        boolean inUe = "UE".equals(str(country, "locationArea"));
        for (JsonElement o : catalog("roaming").getAsJsonArray()) {
            if (inUe && o != country && "UE".equals(str(o.getAsJsonObject(), "locationArea"))) ue.add(obj("countryName", o.getAsJsonObject().get("locationName")));
        }
        result.add("ueCountryList", ue);
        JsonArray list = new JsonArray();
        list.add(result);
        JsonObject r = obj("roamingResultList", list);
        if (inUe && offer != null && offer.has("dataUE")) { // the line's UE data allowance, in MB
            JsonObject threshold = obj("productId", offer.get("idOffer"));
            threshold.add("productName", offer.get("name"));
            threshold.addProperty("roamingThreshold", offer.get("dataUE").getAsDouble() * 1024);
            threshold.addProperty("thresholdUnit", "MB");
            r.add("productThreshold", threshold);
        }
        return ok(r);
    }

    /** The line's vouchers; a voucher's code is handed out once it is redeemed. */
    private JsonElement recoverSimVoucher(Call c) {
        JsonArray vouchers = needLine(c).getAsJsonArray("vouchers").deepCopy();
        for (JsonElement v : vouchers) if (!"REDEEMED".equals(str(v.getAsJsonObject(), "status"))) v.getAsJsonObject().remove("voucherCode");
        return ok(obj("voucherList", withUrl(vouchers)));
    }

    private JsonElement redeemVoucher(Call c) {
        JsonObject line = needLine(c);
        JsonObject v = find(line.getAsJsonArray("vouchers"), "providerItemId", str(c.body, "providerItemId"));
        if (v == null || !"NOT_REDEEMED".equals(str(v, "status"))) return ko("CODE_NOT_USABLE", "voucher not available");
        v.addProperty("status", "REDEEMED");
        v.add("voucherEndValidityDate", v.get("endValidityDate"));
        v.addProperty("voucherRedemptionDate", System.currentTimeMillis());
        JsonObject details = obj("voucherCode", v.get("voucherCode"));
        details.add("voucherEndValidityDate", v.get("voucherEndValidityDate"));
        return ok(obj("voucherDetails", details));
    }

    // ---- SIM activation ----

    private JsonElement recoverSimInfo(Call c) {
        String iccid = str(c.body, "iccid");
        JsonObject sim = find("sims", "iccid", iccid);
        if (sim == null) return ko("ICCID_NOT_VALID", "unknown ICCID");
        if (sim.has("activatedOn")) return ko("WRONG_SIM_STAUS-1", "SIM already active");
        if (!iccid.equals(str(activation, "iccid"))) {
            for (String k : new ArrayList<>(activation.keySet())) activation.remove(k);
        }
        activation.addProperty("iccid", iccid);
        activationSession = true;
        JsonObject r = new JsonObject();
        for (String k : new String[]{"flowId", "productId", "isOts", "otsTypology", "promoId", "videoRecognitionLandingPageUrl"}) r.add(k, sim.get(k));
        r.addProperty("hasMnp", "N");
        return ok(r);
    }

    private static boolean validFiscalCode(String fc) {
        return fc != null && fc.toUpperCase().matches("[A-Z]{6}\\d{2}[A-Z]\\d{2}[A-Z]\\d{3}[A-Z]");
    }

    private JsonElement checkEndUserByFiscalCode(Call c) {
        String fc = str(c.body, "fiscalCode");
        if (!validFiscalCode(fc)) return ko("FISCAL_CODE_ERROR", "malformed fiscal code");
        JsonObject account = find("accounts", "fiscalCode", fc.toUpperCase());
        activation.addProperty("fiscalCode", fc.toUpperCase());
        JsonObject r = new JsonObject();
        JsonObject status = new JsonObject();
        status.addProperty("status", "OK");
        if (account == null) {
            status.addProperty("errorCode", "CUSTOMER_NOT_FOUND");
            r.addProperty("canActive", true);
        } else {
            if (!str(account, "surname").equalsIgnoreCase(String.valueOf(str(c.body, "surname")))) {
                return ko("CUSTOMER_FOUND_DIFFERENT_NAME_SURNAME", "name does not match");
            }
            status.addProperty("errorCode", "CUSTOMER_FOUND");
            r.add("customerId", account.get("customerId"));
            r.addProperty("canActive", account.getAsJsonArray("phoneNumbers").size() < 5);
            activation.add("customerId", account.get("customerId"));
        }
        r.add("operationStatus", status);
        r.addProperty("isMissingData", false);
        r.addProperty("maxSimAllowed", 5);
        r.addProperty("totRequestedOrActiveSim", account == null ? 0 : account.getAsJsonArray("phoneNumbers").size());
        r.addProperty("codTransStatus", codTransStatus(str(activation, "codTrans")));
        return r;
    }

    private JsonElement checkEmail(Call c) {
        String email = str(c.body, "inputEmail");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return ko("102", "malformed email");
        JsonObject owner = find("accounts", "email", email);
        if (owner != null && !str(owner, "fiscalCode").equalsIgnoreCase(String.valueOf(str(c.body, "fiscalcode")))) {
            return ko("002", "email used by another customer");
        }
        activation.addProperty("email", email);
        return ok(obj("promoId", 0));
    }

    private JsonElement createCustomer(Call c) {
        JsonObject cd = obj(c.body, "customerData");
        String fc = str(cd, "fiscalCode");
        if (!validFiscalCode(fc)) return ko("FISCAL_CODE_ERROR", "malformed fiscal code");
        if (find("accounts", "fiscalCode", fc.toUpperCase()) != null) return ko("CUSTOMER_ALREADY_BUYER", "customer exists");
        JsonObject account = newAccount(str(cd, "name"), str(cd, "surname"), fc, first(str(cd, "email"), str(activation, "email")));
        activation.add("customerId", account.get("customerId"));
        return ok(obj("customerId", account.get("customerId")));
    }

    private JsonObject newAccount(String name, String surname, String fc, String email) {
        JsonObject account = new JsonObject();
        long id = nextCustomerId++;
        account.addProperty("customerId", id);
        account.addProperty("accountId", id + 1000);
        account.addProperty("email", email);
        account.addProperty("name", name);
        account.addProperty("surname", surname);
        account.addProperty("fiscalCode", fc.toUpperCase());
        account.addProperty("accountStatus", "HAS_TO_ACTIVATE_NOT_REG");
        account.addProperty("permanentToken", "perm-" + id);
        account.add("phoneNumbers", new JsonArray());
        account.add("card", JsonNull.INSTANCE);
        data.getAsJsonArray("accounts").add(account);
        return account;
    }

    private JsonElement newPhoneNumber(Call c) {
        JsonObject sim = find("sims", "iccid", first(str(c.body, "serialNumber"), str(activation, "iccid")));
        if (sim == null) return ko("ICCID_NOT_VALID", "unknown ICCID");
        activation.add("phoneNumber", sim.get("phoneNumber"));
        return ok(obj("phoneNumber", sim.get("phoneNumber")));
    }

    private JsonElement step(Call c, String key, JsonElement value) {
        if (!activation.has("iccid") && !key.equals("reminder")) return ko("OPERATION_NOT_ALLOWED", "no SIM activation in progress");
        activation.add(key, value.deepCopy());
        return ok(new JsonObject());
    }

    /** The consent is the customer's: the request names the customer who gives it. */
    private JsonElement autoRechargeConsent(Call c) {
        String customer = str(c.body, "customerId");
        if (customer == null || find("accounts", "customerId", customer) == null) return ko("CUSTOMER_ID_NOT_VALID", "unknown customer");
        return step(c, "autoRechargeConsent", c.body.get("customerId"));
    }

    private JsonElement uploadDocument(Call c) {
        int files = c.req.body.split("filename=", -1).length - 1;
        if (files == 0) return ko("INPUT_PARAMETER_ERROR", "no document image");
        activation.addProperty("documents", (activation.has("documents") ? activation.get("documents").getAsInt() : 0) + files);
        return ok(new JsonObject());
    }

    private JsonElement storeDocuments(Call c) {
        if (!activation.has("documents")) return ko("OPERATION_NOT_ALLOWED", "no documents uploaded");
        String customer = first(str(c.body, "customerId"), query(c, "customerId"));
        if (customer == null || find("accounts", "customerId", customer) == null) return ko("CUSTOMER_ID_NOT_VALID", "unknown customer");
        activation.addProperty("documentsStored", true);
        return ok(new JsonObject());
    }

    private String codTransStatus(String codTrans) {
        JsonObject p = codTrans == null ? null : find(payments, "id", codTrans);
        return p != null && "PAID".equals(str(p, "state")) ? "VALID" : "NOT_VALID";
    }

    private JsonElement codTransValidity(Call c) {
        return ok(obj("codTransStatus", codTransStatus(first(str(c.body, "codTrans"), str(activation, "codTrans")))));
    }

    /** The kiosks within the request's distance (metres) of its point, by great-circle distance. */
    private JsonElement kioskList(Call c) {
        double lat = Math.toRadians(c.body.get("latitude").getAsDouble()), lng = Math.toRadians(c.body.get("longitude").getAsDouble());
        JsonArray out = new JsonArray();
        for (JsonElement k : catalog("kiosks").getAsJsonArray()) {
            JsonArray at = k.getAsJsonObject().getAsJsonObject("geometry").getAsJsonArray("coordinates"); // GeoJSON: longitude, latitude
            double kLat = Math.toRadians(at.get(1).getAsDouble()), kLng = Math.toRadians(at.get(0).getAsDouble());
            double h = Math.pow(Math.sin((kLat - lat) / 2), 2) + Math.cos(lat) * Math.cos(kLat) * Math.pow(Math.sin((kLng - lng) / 2), 2);
            if (2 * 6371000 * Math.asin(Math.sqrt(h)) <= c.body.get("distance").getAsDouble()) out.add(k.deepCopy());
        }
        return ok(obj("features", out));
    }

    private JsonElement submit(Call c) {
        JsonObject sim = find("sims", "iccid", first(str(c.body, "iccid"), str(activation, "iccid")));
        if (sim == null) return ko("ICCID_NOT_VALID", "unknown ICCID");
        if (sim.has("activatedOn")) return ko("OPERATION_NOT_ALLOWED", "SIM already active");
        JsonObject account = find("accounts", "customerId", first(str(c.body, "customerId"), str(activation, "customerId")));
        JsonObject spid = spidIdentity(c.body);
        if (account == null && spid != null) { // the SPID identity is the customer: ours by fiscal code, or made from it
            account = find("accounts", "fiscalCode", str(spid, "fiscalCode"));
            if (account == null) account = newAccount(str(spid, "name"), str(spid, "surname"), str(spid, "fiscalCode"), str(spid, "email"));
        }
        if (account == null) return ko("CUSTOMER_ID_NOT_VALID", "unknown customer");
        if (spid == null && !activation.has("documentsStored")) return ko("OPERATION_NOT_ALLOWED", "documents missing");
        JsonObject chosen = obj(c.body, "simRequest");
        // with no transaction code: at a tobacconist's (a point of sale) the SIM is paid at the shop first; at a kiosk
        // it is paid there after the submit, with the code the submit answers, and its line waits for that payment
        boolean atKiosk = str(chosen, "kioskId") != null && str(chosen, "transactionId") == null;
        boolean atShop = str(chosen, "pdvId") != null && !"0".equals(str(chosen, "pdvId")) && str(chosen, "transactionId") == null;
        if (!atKiosk && (atShop ? !paymentsPaid : !"VALID".equals(codTransStatus(str(activation, "codTrans"))))) return ko("OPERATION_NOT_ALLOWED", "SIM not paid");
        JsonObject offer = find("offers", "idOffer", str(chosen, "productId"));
        if (chosen == null || offer == null) return ko("INPUT_PARAMETER_ERROR", "unknown product");
        String phone = str(sim, "phoneNumber");
        sim.addProperty("activatedOn", phone);
        JsonObject line = new JsonObject();
        line.addProperty("phoneNumber", phone);
        line.add("customerId", account.get("customerId"));
        line.add("iccid", sim.get("iccid"));
        line.addProperty("status", atKiosk && !paymentsPaid ? "PREACTIVE" : "ACTIVE");
        if (atKiosk) line.add("kioskId", chosen.get("kioskId"));
        line.addProperty("isLean", true);
        line.add("productId", chosen.get("productId"));
        line.addProperty("credit", 0.0);
        line.addProperty("autoRecharge", activation.has("autoRechargeConsent") && str(activation, "autoRechargeConsent").equals(str(account, "customerId")));
        line.addProperty("isGold", false);
        JsonObject consents = obj("commercial", "Y".equals(str(chosen, "commercialAssent"))); // the app sends Y or N
        for (String k : new String[]{"gps", "habits", "thirdParties"}) consents.addProperty(k, "Y".equals(str(chosen, k + "Assent")));
        line.add("consents", consents);
        for (String k : new String[]{"counters", "callDetails", "lastActivities", "pushMessages", "stickers", "vouchers", "operations"}) {
            line.add(k, new JsonArray());
        }
        JsonObject porting = obj(c.body, "mnpRequest"); // a kept number: its porting is in progress on the new line
        JsonObject mnp = obj("statusMNP", porting.size() > 0 ? "IN_PROGRESS" : "NO_MNP");
        if (porting.size() > 0) {
            mnp.addProperty("oloIn", str(porting, "oloIn"));
            mnp.addProperty("msisdnMNP", str(porting, "msisdnFinal"));
        }
        mnp.add("mnpReasonsList", new JsonArray());
        line.add("mnp", mnp);
        line.addProperty("showSurvey", true);
        data.getAsJsonArray("lines").add(line);
        account.getAsJsonArray("phoneNumbers").add(phone);
        JsonObject r = obj("phoneNumber", phone);
        r.addProperty("msisdn", phone);
        r.addProperty("simRequestId", "SR-" + str(sim, "iccid"));
        r.addProperty("minRecharge", 5);
        r.add("rechargeThreshold", offer.get("rechargeThreshold")); // the top-up the chosen offer asks for
        return ok(r);
    }

    /** The identity this activation's getSpidUser named, when the request carries its document. */
    private JsonObject spidIdentity(JsonObject body) {
        JsonObject person = find("spidIdentities", "fiscalCode", str(activation, "fiscalCode"));
        String number = str(obj(body, "documentData"), "documentNumber");
        return person != null && number != null && number.equals(str(person.getAsJsonObject("document"), "documentNumber")) ? person : null;
    }

    /** The code that signs the activation's porting goes to the number being ported (no line of ours). */
    private JsonElement sendSigningOtp(Call c) {
        String phone = str(c.body, "phoneNumber");
        if (!activation.has("iccid")) return ko("OPERATION_NOT_ALLOWED", "no SIM activation in progress");
        if (phone == null || !phone.matches("3\\d{8,9}")) return ko("PHONE_NUMBER_NOT_VALID", "not a mobile number");
        otpSent.put(phone, c.req.path);
        otpConfirmed.remove(phone);
        activation.addProperty("signingPhone", phone);
        return ok(new JsonObject());
    }

    private JsonElement verifyCode(Call c) {
        if (activation.has("signingPhone") && !otpConfirmed.containsKey(str(activation, "signingPhone"))) {
            // the activation's porting signature waits for the code sent to the ported number
            if (!data.get("signingOtp").getAsString().equals(str(c.body, "code"))) return ko("CODE_NOT_USABLE", "wrong code");
            otpConfirmed.put(str(activation, "signingPhone"), true);
            return ok(obj("codeType", "OTP"));
        }
        JsonObject code = find(catalog("codes").getAsJsonArray(), "code", str(c.body, "code"));
        JsonObject owner = find("accounts", "igmCode", str(c.body, "code"));
        if (code == null && owner != null) { // a customer's stored hashtag is a friend code of the campaign
            code = obj("code", owner.get("igmCode"));
            code.addProperty("codeType", "IGM");
            code.add("igmCampaignId", catalog("mgmCampaign").getAsJsonObject().get("mgmCampaignId"));
        }
        if (code == null) return ko("CODE_NOT_USABLE", "unknown code");
        activation.add("code", code.get("code"));
        JsonObject r = obj("codeType", code.get("codeType"));
        r.add("value", code.get("value"));
        if ("IGM".equals(str(code, "codeType"))) {
            JsonObject igm = obj("igmCampaignId", code.get("igmCampaignId"));
            igm.add("igmCampaignDetailResult", obj("bonusList", catalog("mgmCampaign").getAsJsonObject().get("bonusList").deepCopy()));
            r.add("verifyIgmCode", igm);
        } else {
            JsonObject voucher = obj("value", code.get("value"));
            voucher.add("voucherItemId", code.get("voucherItemId"));
            voucher.add("voucherItemDescription", code.get("voucherItemDescription"));
            r.add("verifyVoucherCode", voucher);
        }
        return ok(r);
    }

    /** The identity provider's user of the session the app hands on (its id and key); a customer of ours matches by fiscal code. */
    private JsonElement spidUser(Call c) {
        if (!activation.has("iccid")) return ko("OPERATION_NOT_ALLOWED", "no SIM activation in progress");
        if (str(c.body, "id") == null || str(c.body, "key") == null || !str(activation, "iccid").equals(str(c.body, "iccid"))) {
            return ko("INPUT_PARAMETER_ERROR", "the identity provider's session id and key and the SIM's ICCID are needed");
        }
        // the app sends the redirect's session id as "key" and its session key as "id"
        JsonObject person = find("spidIdentities", "sessionId", String.valueOf(str(c.body, "key")));
        if (person == null || !str(person, "sessionKey").equals(str(c.body, "id"))) return ko("SPID_SESSION_NOT_VALID", "unknown SPID session");
        JsonObject account = find("accounts", "fiscalCode", str(person, "fiscalCode"));
        JsonObject customer = obj("customerMatch", account != null);
        for (String k : new String[]{"name", "surname", "fiscalCode", "birthDate", "gender", "email", "phoneNumber"}) customer.add(k, person.get(k));
        if (account != null) customer.add("customerId", account.get("customerId"));
        activation.add("fiscalCode", person.get("fiscalCode"));
        JsonObject r = obj("customerData", customer);
        r.add("documentData", person.get("document").deepCopy());
        r.add("addressInfoList", person.get("addressInfoList").deepCopy());
        return ok(r);
    }

    private static final String MONTHS = "ABCDEHLMPRST";

    private JsonElement calculateFiscalCode(Call c) {
        String surname = str(c.body, "surname"), name = str(c.body, "name"), city = first(str(c.body, "birthPlace"), str(c.body, "cityName"));
        String date = first(str(c.body, "birthDate"), str(c.body, "dateOfBirth"));
        if (date != null && date.matches("\\d{4}-\\d{1,2}-\\d{1,2}")) date = date.replaceAll("(\\d+)-(\\d+)-(\\d+)", "$3/$2/$1"); // the app sends yyyy-MM-dd
        String gender = first(str(c.body, "gender"), "M");
        if (surname == null || name == null || date == null || !date.matches("\\d{1,2}/\\d{1,2}/\\d{4}")) {
            return ko("INPUT_PARAMETER_ERROR", "name, surname and birth date dd/MM/yyyy are needed");
        }
        JsonObject place = city == null ? null : find(catalog("cities").getAsJsonArray(), "city", city.toUpperCase());
        String[] d = date.split("/");
        int day = Integer.parseInt(d[0]) + (gender.toUpperCase().startsWith("F") ? 40 : 0);
        String placeCode = place != null ? str(place, "cadastralCode") : nationCode(str(c.body, "country"));
        if (placeCode == null) return ko("INPUT_PARAMETER_ERROR", "no cadastral code for the town \"" + city + "\" nor the country \"" + str(c.body, "country") + "\"");
        String fc = letters(surname, false) + letters(name, true) + d[2].substring(2)
                + MONTHS.charAt(Integer.parseInt(d[1]) - 1) + String.format("%02d", day) + placeCode;
        return ok(obj("fiscalCode", fc + checkChar(fc)));
    }

    /** Born abroad: the nation's code from the nations list (Z and three digits), else null. */
    private String nationCode(String nation) {
        JsonElement code = cadastralCodes().get(String.valueOf(nation));
        return code != null ? code.getAsString() : null;
    }

    /** The nation whose code (Z and three digits) the nations list gives, else null. */
    private String nationOf(String code) {
        for (Map.Entry<String, JsonElement> e : cadastralCodes().entrySet()) {
            if (e.getValue().getAsString().equals(code)) return e.getKey();
        }
        return null;
    }

    /** The nations' cadastral codes (Z and three digits) by name, served beside the nations list. */
    private JsonObject cadastralCodes() {
        return data.getAsJsonObject("content").getAsJsonObject("content/dam/lean/json/nations.json").getAsJsonObject("cadastralCodes");
    }

    private static String letters(String s, boolean isName) {
        String u = s.toUpperCase().replaceAll("[^A-Z]", "");
        String cons = u.replaceAll("[AEIOU]", ""), vow = u.replaceAll("[^AEIOU]", "");
        if (isName && cons.length() > 3) cons = "" + cons.charAt(0) + cons.charAt(2) + cons.charAt(3);
        return (cons + vow + "XXX").substring(0, 3);
    }

    private static char checkChar(String fc) {
        int[] odd = {1, 0, 5, 7, 9, 13, 15, 17, 19, 21, 2, 4, 18, 20, 11, 3, 6, 8, 12, 14, 16, 10, 22, 25, 24, 23};
        int sum = 0;
        for (int i = 0; i < 15; i++) {
            char ch = fc.charAt(i);
            int v = Character.isDigit(ch) ? ch - '0' : ch - 'A';
            sum += i % 2 == 0 ? odd[v] : v;
        }
        return (char) ('A' + sum % 26);
    }

    private JsonElement reverseFiscalCode(Call c) {
        String fc = str(c.body, "fiscalCode");
        if (!validFiscalCode(fc) || checkChar(fc.toUpperCase()) != fc.toUpperCase().charAt(15)) {
            return ko("FISCAL_CODE_ERROR", "not a valid fiscal code");
        }
        fc = fc.toUpperCase();
        int day = Integer.parseInt(fc.substring(9, 11));
        JsonObject place = find(catalog("cities").getAsJsonArray(), "cadastralCode", fc.substring(11, 15));
        JsonObject r = obj("gender", day > 40 ? "F" : "M");
        String monthDay = String.format("-%02d-%02d", MONTHS.indexOf(fc.charAt(8)) + 1, day % 40);
        int year = 2000 + Integer.parseInt(fc.substring(6, 8)); // the code keeps two digits: the latest such date not after today
        if ((year + monthDay).compareTo(LocalDate.now().toString()) > 0) year -= 100;
        r.addProperty("birthDate", year + monthDay); // the app reads yyyy-MM-dd
        r.addProperty("cityCadastralCode", fc.substring(11, 15));
        r.add("cityName", place != null ? place.get("city") : JsonNull.INSTANCE);
        r.add("cityProvinceSign", place != null ? place.get("provinceSign") : JsonNull.INSTANCE);
        String nation = fc.charAt(11) == 'Z' ? nationOf(fc.substring(11, 15)) : null; // born abroad: the nation of that code
        r.addProperty("country", fc.charAt(11) == 'Z' ? (nation != null ? nation.toUpperCase() : "ESTERO") : "ITALIA");
        r.addProperty("nationality", fc.charAt(11) == 'Z' ? (nation != null ? nation : "Estero") : "Italia");
        r.addProperty("dataCompleted", place != null || nation != null);
        return ok(r);
    }

    private JsonElement getCatalog(Call c) {
        String product = str(c.body, "productId");
        JsonArray products = new JsonArray();
        for (JsonElement o : data.getAsJsonArray("offers")) {
            JsonObject offer = o.getAsJsonObject();
            if (product != null && !product.equals(str(offer, "idOffer"))) continue;
            JsonObject p = new JsonObject();
            p.add("productId", offer.get("idOffer"));
            p.add("productName", offer.get("name"));
            p.add("productDescription", offer.get("description"));
            p.add("productRenewalCost", offer.get("renewalCost"));
            p.add("productActivationCost", offer.get("simCost"));
            p.add("productCategoryId", offer.get("categoryId"));
            p.add("productCategoryName", offer.get("categoryName"));
            p.add("productType", offer.get("type"));
            p.addProperty("productOperationId", "FA"); // the activation catalog keeps only "FA" (activation) products
            p.add("promoList", new JsonArray()); // the app walks each product's promo list
            if (offer.has("items")) p.add("itemList", offer.get("items").deepCopy());
            products.add(p);
        }
        if (products.size() == 0) return ko("INPUT_PARAMETER_ERROR", "unknown product " + product);
        return ok(obj("products", products));
    }

    private JsonElement addressInfo(Call c) {
        String cap = str(c.body, "capPrefix"), city = str(c.body, "cityPrefix");
        JsonArray out = new JsonArray();
        for (JsonElement e : catalog("cities").getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            boolean capOk = cap == null || o.get("capList").toString().contains("\"" + cap);
            boolean cityOk = city == null || str(o, "city").startsWith(city.toUpperCase());
            if (capOk && cityOk) out.add(o.deepCopy());
        }
        return ok(obj("addresses", out));
    }

    // ---- number porting after activation ----

    private JsonElement verifyOperationCost(Call c) {
        JsonObject line = needLine(c);
        JsonObject olo = find(catalog("olo").getAsJsonArray(), "value", str(c.body, "oloName"));
        if (olo == null) return ko("INPUT_PARAMETER_ERROR", "unknown operator");
        JsonObject r = obj("operationCost", olo.has("operationCost") ? olo.get("operationCost") : catalog("mnpOperationCost"));
        r.addProperty("hasPayed", paymentsPaid);
        r.add("residualCredit", line.get("credit"));
        return ok(r);
    }

    private JsonElement submitMnpPostuma(Call c) {
        String phone = str(c.body, "msisdnLean");
        JsonObject line = phone == null ? null : find("lines", "phoneNumber", phone);
        if (line == null) return ko("PHONE_NUMBER_NOT_VALID", "unknown number");
        if (!otpMatches(phone, str(c.body, "OTP"))) return ko("OTP_ERROR", "wrong otp");
        if (line.get("credit").getAsDouble() < 0) return ko("NOT_ENOUGH_CREDIT_ERROR", "negative credit");
        if (find(catalog("olo").getAsJsonArray(), "value", str(c.body, "oloId")) == null
                && find(catalog("olo").getAsJsonArray(), "oloId", str(c.body, "oloId")) == null) {
            return ko("INPUT_PARAMETER_ERROR", "unknown operator");
        }
        JsonObject mnp = line.getAsJsonObject("mnp");
        mnp.addProperty("statusMNP", "IN_PROGRESS");
        mnp.add("oloIn", c.body.get("oloId"));
        mnp.add("msisdnMNP", c.body.get("msisdnMNP"));
        return ok(new JsonObject());
    }

    private JsonElement identityDocuments(Call c) {
        JsonObject account = find("accounts", "customerId", String.valueOf(c.sessionCustomer));
        if (account == null) return ko("CUSTOMER_ID_NOT_VALID", "unknown customer");
        return ok(account.has("document") ? obj("lastInsertedDoc", account.get("document").deepCopy()) : new JsonObject());
    }

    // ---- helpers ----

    private JsonElement setOnLine(Call c, String key, JsonElement value) {
        JsonObject line = needLine(c);
        line.add(key, value == null ? JsonNull.INSTANCE : value.deepCopy());
        return ok(new JsonObject());
    }

    private JsonElement setOnAccount(Call c, String key, JsonElement value) {
        JsonObject account = c.sessionCustomer != null ? find("accounts", "customerId", String.valueOf(c.sessionCustomer)) : customer(c);
        if (account == null) return ko("CUSTOMER_ID_NOT_VALID", "unknown customer");
        account.add(key, value);
        return ok(new JsonObject());
    }

    /** The line named by the request's phone number; with a session, only one of its account's. */
    private JsonObject line(Call c) {
        String phone = first(str(c.body, "phoneNumber"), str(c.body, "msisdn"));
        JsonObject line = phone == null ? null : find("lines", "phoneNumber", phone);
        if (line != null && c.sessionCustomer != null && c.req.path.startsWith(R)
                && !str(line, "customerId").equals(String.valueOf(c.sessionCustomer))) {
            return null;
        }
        return line;
    }

    /** Thrown by a handler to answer KO with its code. */
    static final class Ko extends RuntimeException {
        final String code;

        Ko(String code, String diagnostic) {
            super(diagnostic);
            this.code = code;
        }
    }

    private JsonObject needLine(Call c) {
        JsonObject line = line(c);
        if (line == null) throw new Ko("PHONE_NUMBER_NOT_VALID", "unknown number or not this customer's");
        return line;
    }

    private JsonObject customer(Call c) {
        String id = str(c.body, "customerId");
        return find("accounts", "customerId", id != null ? id : String.valueOf(c.sessionCustomer));
    }

    private JsonObject accountOfPhone(String phone) {
        for (JsonElement a : data.getAsJsonArray("accounts")) {
            if (a.getAsJsonObject().getAsJsonArray("phoneNumbers").contains(new JsonPrimitive(String.valueOf(phone)))) {
                return a.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonElement catalog(String key) {
        return data.getAsJsonObject("catalog").get(key);
    }

    private JsonObject find(String table, String key, String value) {
        return find(data.getAsJsonArray(table), key, value);
    }

    private static JsonObject find(JsonArray table, String key, String value) {
        if (value == null) return null;
        for (JsonElement e : table) {
            if (e.isJsonObject() && value.equalsIgnoreCase(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    /** A value as text, read under its camelCase name or the snake_case one Gson's naming policy makes. */
    static String str(JsonObject o, String key) {
        if (o == null) return null;
        JsonElement e = o.has(key) ? o.get(key) : o.get(key.replaceAll("([A-Z])", "_$1").toLowerCase());
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber()) {
            double d = e.getAsDouble();
            return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o.has(key) ? o.get(key) : o.get(key.replaceAll("([A-Z])", "_$1").toLowerCase());
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static JsonArray array(JsonObject o, String key) {
        JsonElement e = o.has(key) ? o.get(key) : o.get(key.replaceAll("([A-Z])", "_$1").toLowerCase());
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static JsonObject obj(String key, Object value) {
        JsonObject o = new JsonObject();
        o.add(key, value instanceof JsonElement ? (JsonElement) value : new Gson().toJsonTree(value));
        return o;
    }

    private static String first(String a, String b) {
        return a != null ? a : b;
    }

    private static String query(Call c, String key) {
        if (c.req.query == null) return null;
        for (String kv : c.req.query.split("&")) {
            if (kv.startsWith(key + "=")) return URLDecoder.decode(kv.substring(key.length() + 1), StandardCharsets.UTF_8);
        }
        return null;
    }

    private static JsonObject ok(JsonObject body) {
        JsonObject status = new JsonObject();
        status.addProperty("status", "OK");
        status.addProperty("errorCode", "000");
        body.add("operationStatus", status);
        return body;
    }

    private static JsonObject ko(String code, String diagnostic) {
        JsonObject status = new JsonObject();
        status.addProperty("status", "KO");
        status.addProperty("errorCode", code);
        status.addProperty("diagnostic", diagnostic);
        JsonObject body = new JsonObject();
        body.add("operationStatus", status);
        return body;
    }

    /** Content strings name this machine as ${url}. */
    private JsonElement withUrl(JsonElement e) {
        JsonElement copy = JsonParser.parseString(e.toString().replace("${url}", url()));
        // a file that carries its own operationStatus (a KO in maintenance) keeps it
        return copy.isJsonObject() && !copy.getAsJsonObject().has("operationStatus") ? ok(copy.getAsJsonObject()) : copy;
    }

    private Long sessionOf(String cookieHeader) {
        if (cookieHeader == null) return null;
        for (String part : cookieHeader.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals(SESSION_COOKIE)) return sessions.get(kv[1]);
        }
        return null;
    }

    private static JsonObject parseBody(Request req) {
        String ct = String.valueOf(req.headers.get("content-type"));
        if (ct.startsWith("application/x-www-form-urlencoded") || (req.body.isEmpty() && req.query != null)) {
            JsonObject o = new JsonObject();
            String form = req.body.isEmpty() ? req.query : req.body;
            for (String kv : form.split("&")) {
                String[] p = kv.split("=", 2);
                if (p.length == 2) o.addProperty(URLDecoder.decode(p[0], StandardCharsets.UTF_8), URLDecoder.decode(p[1], StandardCharsets.UTF_8));
            }
            return o;
        }
        try {
            return req.json();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
