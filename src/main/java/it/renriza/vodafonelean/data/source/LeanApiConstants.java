/*
 * Holds the fixed strings and numbers that the API client shares: service paths, server status and
 * error codes, service type names, payment and document codes, one- or two-letter status letters,
 * and numeric thresholds for SMS, voice, data and renewal. There is no state and no logic. Every
 * member except RIC_GENERIC is static final and set from a literal or a constant expression, so
 * Java copies each value into the classes that read it, and changing a value means recompiling
 * those classes. Many constants share one value, so a value received at run time cannot show which
 * constant it was meant to match.
 */
package it.renriza.vodafonelean.data.source;

/**
 * Every member is static, so nothing here needs an instance of the class.
 */
public class LeanApiConstants {
    /**
     * Because this field is a long, an int expression combined with it is widened to long, so a
     * sum such as a time value plus this one is computed in long range rather than int range.
     */
    public static final long SESSION_TIMEOUT = 900000;
    /**
     * This is an ordinary finite int, not a marker such as -1 or Integer.MAX_VALUE, and it is
     * 200000 times SMS_MIN_LIMIT (1000000 / 5).
     */
    public static final int SMS_UNLIMITED = 1000000;
    public static final int SMS_MIN_LIMIT = 5;
    /**
     * VOICE_UNLIMITED (1800) is 25 times smaller than VOICE_INTERNATIONAL_UNLIMITED (45000), so
     * the national and international thresholds cannot be swapped for each other.
     */
    public static final int VOICE_UNLIMITED = 1800;
    public static final int VOICE_MIN_LIMIT = 5;
    /**
     * As with the other MIN/UNLIMITED pairs, the minimum is far below the upper value: 10 against
     * 45000 here.
     */
    public static final int VOICE_INTERNATIONAL_UNLIMITED = 45000;
    public static final int VOICE_INTERNATIONAL_MIN_LIMIT = 10;
    /**
     * 5 * 1024 is a constant expression, so it is folded to 5120 when compiled and still counts as
     * a compile-time constant that gets inlined.
     */
    public static final int DATA_MIN_LIMIT_MB = 5 * 1024;
    /**
     * 4000000 is well inside int range (the maximum is 2147483647), so int arithmetic on this
     * value alone does not overflow.
     */
    public static final int RENEWAL_UNLIMITED = 4000000;
    public static final int OPERATION_COST_ID = 2;
    /**
     * These two codes share a name prefix with the path constant MANAGE_RENEWABLE_SERVICE further
     * down, but they hold result codes, not paths.
     */
    public static final String MANAGE_RENEWABLE_SERVICE_DATA_DISABLED = "DATA_DISABLED";
    public static final String MANAGE_RENEWABLE_SERVICE_BLACK_LISTED_PN = "BLACK_LISTED_PN";
    /**
     * The two-letter codes "KA" and "RW" here reappear as HO_PLUS_AND_HO_SCAP_STATUS_ACTIVATION_KO
     * and HO_PLUS_AND_HO_SCAP_STATUS_GRACE_PERIOD, so comparing by value treats those pairs as
     * equal.
     */
    public static final String ACTIVATE_NEW_OFFER_FAILED = "KA";
    public static final String DEACTIVATE_OLD_OFFER_FAILED = "KD";
    public static final String RENEWAL_KO = "RK";
    public static final String RENEWAL_NEAGATIVE_CREDIT = "RW";
    public static final String RENEWAL_NOT_ENOUGH_CREDIT = "RN";

    public static final String KO = "KO";
    public static final String OK = "OK";
    /**
     * ZERO is the String "0", not the number 0, and it has the same value as HO_SCAP_TYPE_ID.
     */
    public static final String ZERO = "0";
    public static final String POST_RECHARGE = "P";
    /**
     * "IA" is also the value of HO_PLUS_AND_HO_SCAP_STATUS_IN_ACTIVATION.
     */
    public static final String ACTIVATING = "IA";
    public static final String ACTIVATE_SIM = "ACTIVATE_SIM";
    /**
     * ACTIVE_PHONE_NUMBER ("ACTIVE") and ACTIVE ("A") are two separate ways of writing an active
     * state, and each equals only its own form.
     */
    public static final String ACTIVE_PHONE_NUMBER = "ACTIVE";
    /**
     * "A" is held by six constants: ACTIVE, ACTIVATE_OFFER_ID, AUTORECHARGE_A,
     * AUTORECHARGE_ACTIVATION, HO_PLUS_AND_HO_SCAP_ACTIVATION_REQUEST and
     * HO_PLUS_AND_HO_SCAP_STATUS_ACTIVATED. Changing one of them does not change the others.
     */
    public static final String ACTIVE = "A";
    public static final String SUSPENDED_PHONE_NUMBER = "SUSPENDED";
    public static final String BUYER = "B";
    /**
     * "S" is also the value of AUTORECHARGE_S.
     */
    public static final String SUSPENDED = "S";
    public static final String SUSPENDING = "IS";
    /**
     * "D" is held by five constants: DISABLED, DEACTIVATE_OFFER_ID, AUTORECHARGE_D,
     * AUTORECHARGE_DISACTIVATION and HO_PLUS_AND_HO_SCAP_STATUS_DEACTIVATED.
     */
    public static final String DISABLED = "D";
    /**
     * "ID" is also the value of HO_PLUS_AND_HO_SCAP_STATUS_IN_DEACTIVATION.
     */
    public static final String DEACTIVATING = "ID";
    public static final String DEACTIVE_PHONE_NUMBER = "DEACTIVE";
    /**
     * "R" is also the value of PREAPAID_SIM, so a SIM-type check and a recharge check on the same
     * field cannot be told apart by value.
     */
    public static final String RECHARGE = "R";
    public static final String ESTERO = "ESTERO";
    public static final String ITALIA = "ITALIA";
    public static final String GB = "GB";
    public static final String MB = "MB";
    public static final String RESTART_LASTACTIVITIES = "RESTART";
    /**
     * RECHARGE_LAST_MOVEMENT and RECHARGE_LABEL both hold "RICARICA" and are separate fields, so
     * editing one leaves the other unchanged.
     */
    public static final String RECHARGE_LAST_MOVEMENT = "RICARICA";
    public static final String RECHARGE_LABEL = "RICARICA";
    public static final String RECHARGE_CALL_CENTER = "RECHARGE_CALL_CENTER";
    public static final String SMS_LABEL = "SMS";
    public static final String FREE = "FREE";
    /**
     * Unlike most codes here, this value is lower case and contains a space, and String.equals is
     * case-sensitive.
     */
    public static final String NON_DISPONIBILE = "non disponibile";

    public static final String HOTLINE = "HOTLINE";

    // Service Types
    public static final String DEACTIVATE_OFFER_NAME = "DEACTIVATION";
    /**
     * Each service type comes as a pair: a long name ("DEACTIVATION", "ACTIVATION") and a
     * one-letter id ("D", "A"), and the id letters are shared with the status constants above.
     */
    public static final String DEACTIVATE_OFFER_ID = "D";
    public static final String ACTIVATE_OFFER_NAME = "ACTIVATION";
    public static final String ACTIVATE_OFFER_ID = "A";
    public static final String DEACTIVE_SIM = "DEACTIVE_SIM";
    public static final String CHANGE_SIM = "CHANGE_SIM";
    public static final String CREDIT_TRANSFER = "TRASFERIMENTO_CREDITO";

    /**
     * Six codes form a grid of two families (SCAP, PLUS) by three actions (ACT, RN, REACT). Only
     * ACT also has a _NO_COST form, and each value equals its constant name.
     */
    public static final String HO_SCAP_ACT = "HO_SCAP_ACT";
    public static final String HO_SCAP_RN = "HO_SCAP_RN";
    public static final String HO_SCAP_REACT = "HO_SCAP_REACT";
    public static final String HO_PLUS_ACT = "HO_PLUS_ACT";
    public static final String HO_PLUS_RN = "HO_PLUS_RN";
    public static final String HO_PLUS_REACT = "HO_PLUS_REACT";
    public static final String HO_SCAP_ACT_NO_COST = "HO_SCAP_ACT_NO_COST";
    public static final String HO_PLUS_ACT_NO_COST = "HO_PLUS_ACT_NO_COST";

    /**
     * The type ids are Strings, so they must be compared with equals against text such as "9", not
     * against an int.
     */
    public static final String HO_SCAP_TYPE_ID = "0";
    public static final String HO_PLUS_TYPE_ID = "9";

    /**
     * These codes also equal their constant names, so comparing against the name's text gives the
     * same result as comparing against the constant.
     */
    public static final String VP = "VP";
    public static final String PAYPAL = "PAYPAL";
    public static final String VISA = "VISA";
    public static final String PUSH_CHANGE_OFFER = "PUSH_CHANGE_OFFER";
    public static final String SUSPEND_SIM = "SUSPEND_SIM";

    // API PATHS
    public static final String ADD_ACCOUNT_PATH = "CustomerDataService/addAccount";
    public static final String ADD_OWNER_PATH = "CustomerDataService/addOwner";
    public static final String CHECK_EMAIL_PATH = "CustomerDataService/checkEmailAvailability";
    public static final String CHECK_FISCAL_CODE_PATH = "CustomerDataService/checkFiscalCode";
    public static final String CREATE_OWNER_PATH = "CustomerDataService/createOwner";
    public static final String GET_STATUS_MNP = "CustomerDataService/getStatusMNP";
    public static final String GET_END_USER_DATA_PATH = "EndUserDataService/getEndUserData";
    public static final String CHECK_ACCOUNT_PATH = "/leanfe/custom/restAPI/app/checkAccount";
    public static final String CHANGE_PASSWORD_PATH = "PasswordManagementService/changePassword";
    public static final String LOGIN_PATH = "LoginService/login";
    /**
     * LOGOUT_PATH is a single segment with no service prefix, unlike the other "Service/method"
     * paths.
     */
    public static final String LOGOUT_PATH = "logout";
    public static final String SET_END_USER_DATA_PATH = "EndUserDataService/setEndUserData";
    public static final String DEVICE_TOKEN = "/leanfe/custom/restAPI/app/updateDeviceToken";
    public static final String REMOVE_OWNER_PATH = "CustomerDataService/removeOwner";
    public static final String SEND_OTP_PATH = "OtpService/sendOtp";
    public static final String CHECK_OTP_PATH = "OtpService/checkOtp";
    public static final String CHECK_LEAN_NUMBER = "CustomerDataService/checkLeanNumber";
    public static final String ADD_ACCOUNT_ACTIVATION_PATH = "/leanfe/custom/restAPI/activation/addAccount";
    /**
     * This is the one leanfe path in the class written without a leading slash, and it is kept in
     * that form.
     */
    public static final String TRACING_ERROR = "leanfe/custom/restAPI/app/tracing";
    /**
     * This is a complete address with scheme and host, ending in a slash, unlike the relative
     * paths around it.
     */
    public static final String ENRICHMENT_PATH = "http://www.enrichment.operator.example/leanfe/enrichment/";
    public static final String GET_COMMUNITY_SSO = "/leanfe/custom/app/getLithiumCookie";
    public static final String CHECK_EMAIL = "/leanfe/custom/restAPI/checkEmail";
    public static final String SET_CUSTOMER_CONSENT = "CustomerDataService/setCustomerConsent";
    public static final String GET_SIM_COUNTERS = "CountersService/getCounters";
    public static final String GET_PRICES = "/leanfe/restAPI/RoamingService/getPrices";
    public static final String GET_COUNTRIES = "/leanfe/restAPI/RoamingService/getCountries";
    public static final String DELETE_ONE_CLICK = "/leanfe/paymentAPI/deleteOneClick";
    public static final String MANAGE_RENEWABLE_SERVICE = "/leanfe/restAPI/ManageProductService/manageRenewableService";
    /**
     * Status codes for number portability are mixed in among the paths here, and each holds its
     * own name as its value.
     */
    public static final String NO_MNP = "NO_MNP";
    public static final String MNP_ONGOING = "MNP_ONGOING";
    public static final String IN_PROGRESS = "IN_PROGRESS";
    public static final String TO_BE_SENT = "TO_BE_SENT";
    public static final String CANVASS = "CANVASS";
    public static final String GET_LAST_ACTIVITIES = "SimManagementService/getLastActivities";
    public static final String PREACTIVE = "PREACTIVE";
    public static final String GET_CALL_DETAILS = "SimManagementService/getCallDetail";
    /**
     * The three invite answers are "NO", "ONLY_SOCIAL" and "YES", and they must match exactly, in
     * upper case with the underscore.
     */
    public static final String MGM_CAN_INVITE_NO = "NO";
    public static final String MGM_CAN_INVITE_ONLY_SOCIAL = "ONLY_SOCIAL";
    public static final String MGM_CAN_INVITE_YES = "YES";
    public static final String RECOVER_SIM_VOUCHER = "/leanfe/restAPI/VoucherService/recoverSimVoucher";
    public static final String SUBMIT_DOCUMENTS = "/leanfe/custom/restAPI/submit";
    /**
     * STORE_DOCUMENTS and MNP_STORE_DOCUMENTS hold the same path, and so do MNP_UPLOAD_DOCUMENTS
     * and UPLOAD_DOCUMENT, each pair kept as two separate fields.
     */
    public static final String STORE_DOCUMENTS = "/leanfe/custom/restAPI/storeDocuments";
    public static final String VALIDATION_FAILED = "VALIDATION_FAILED";
    public static final String OPERATION_NOT_ALLOWED = "OPERATION_NOT_ALLOWED";
    public static final String HAS_TO_ACTIVATE_NOT_REG = "HAS_TO_ACTIVATE_NOT_REG";
    public static final String CUSTOMIZED_NUMBER = "CUSTOMIZED_NUMBER";
    public static final String LEAN_FINAL_NUMBER = "LEAN_FINAL_NUMBER";
    public static final String INPUT_PARAMETER_ERROR = "INPUT_PARAMETER_ERROR";
    public static final String MODELLO_AT_BT = "MODELLO_AT_BT";
    /**
     * "R" here is the same text as RECHARGE.
     */
    public static final String PREAPAID_SIM = "R";
    public static final String GET_SIM_STICKERS = "/leanfe/sticker/getSimSticker";
    public static final String GET_STICKER_QUESTION = "/leanfe/sticker/getStickerQuestion";
    public static final String SET_STICKER_ANSWER = "/leanfe/sticker/setStickerAnswer";
    public static final String SET_STICKER_SURVEY_ANSWER = "/leanfe/sticker/setStickerSurveyAnswer";
    public static final String MNP_UPLOAD_DOCUMENTS = "/leanfe/custom/restAPI/uploadDocumentToSession";
    public static final String MNP_STORE_DOCUMENTS = "/leanfe/custom/restAPI/storeDocuments";
    public static final String IGM_INVITED_ACTIVATION = "IGM_INVITED_ACTIVATION";
    public static final String SET_CUSTOMER_REMINDER = "/leanfe/restAPI/CustomerDataService/setCustomerReminder";
    /**
     * These JSON resource paths have no leading slash, like the "it/..." configuration and offer
     * paths further down.
     */
    public static final String GET_NATION = "content/dam/lean/json/nations.json";
    public static final String GET_PROVINCE = "content/dam/lean/json/province.json";
    public static final String USER_LAST_CHANCE = "USER_LAST_CHANCE";
    public static final String USER_LOCKED = "USER_LOCKED";
    public static final String NOT_ENOUGH_CREDIT_ERROR = "NOT_ENOUGH_CREDIT_ERROR";
    public static final String TEMPORARY = "TEMPORARY";
    public static final String GET_MGM_COUNTER = "MGMService/getMgmCounter";
    public static final String GET_IGM_COUNTER = "/leanfe/igm/getIgmCounter";
    public static final String SPORT_GIGA_COUNTERS = "/leanfe/sportGiga/retrieveSportGigaCounters";
    public static final String SPORT_GIGA_HISTORY_URL = "/leanfe/sportGiga/retrieveSportGigaHistoryUrl";
    public static final String SPORT_GIGA_SET_PERIOD = "/leanfe/sportGiga/setPeriod";
    public static final String SPORT_GIGA_SET_TOKEN = "/leanfe/sportGiga/setToken";
    public static final String GET_MGM_CAMPAIGN_DETAIL = "MGMService/getMgmCampaignDetail";
    public static final String GET_MGM_CONFIGURATION = "it/config/mgm.json";
    public static final String CONFIGURATIONS = "it/config/config.json";
    public static final String DASHBOARD_CONFIGURATIONS = "it/config/appDashboardConfig.json";
    public static final String GET_BLOCKED_OLO_LIST = "it/config/oloBlocked.json";
    public static final String GET_CHARGING_CUTS = "it/phoneCharging/phoneChargingCuts.json";
    public static final String GET_CATALOG_INFO_ACTIVATION = "CatalogInfoactivationService/getCatalogInfoactivation";
    public static final String INVITING_ACTIVATION = "INVITING_ACTIVATION";
    public static final String MAXIMUM_REQUEST_REACHED = "MAXIMUM_REQUEST_REACHED";
    public static final String FISCAL_CODE_ERROR = "FISCAL_CODE_ERROR";
    public static final String INVITED_PHONE_NUMBER_NOT_VALID = "INVITED_PHONE_NUMBER_NOT_VALID";
    public static final String INVITED_EMAIL_NOT_VALID = "INVITED_EMAIL_NOT_VALID";
    public static final String INVITED_ACTIVATION = "INVITED_ACTIVATION";
    /**
     * "RIC_" is the prefix of RIC_MGM_MAX, RIC_MGM_MNP, RIC_MGM_ACT, RIC_MGM_ACT_INVITED,
     * RIC_IGM_ACT_INVITED, RIC_STICKER and RIC_VOUCH_ACT, so a startsWith test with it matches all
     * seven. PAYMENT_ORDER_TYPE ("RIC", with no underscore) does not match.
     */
    public static String RIC_GENERIC = "RIC_";
    public static final String RIC_MGM_MAX = "RIC_MGM_MAX";
    public static final String RIC_MGM_MNP = "RIC_MGM_MNP";
    public static final String RIC_MGM_ACT = "RIC_MGM_ACT";
    public static final String RIC_MGM_ACT_INVITED = "RIC_MGM_ACT_INVITED";
    public static final String INVITING_MAX = "INVITING_MAX";
    public static final String INVITING_MNP = "INVITING_MNP";
    public static final String SHIPMENT_MAXIMUM_REACHED = "SHIPMENT_MAXIMUM_REACHED";
    public static final String CUSTOMER_NOT_FOUND = "CUSTOMER_NOT_FOUND";
    public static final String FC_MISSING = "FC_MISSING";
    public static final String FISCAL_CODE_NOT_VALID_FOR_PRODUCT = "FISCAL_CODE_NOT_VALID_FOR_PRODUCT";
    public static final String LOGIN_CIRCULAR_ANIMATION = "LOGIN_CIRCULAR_ANIMATION";
    public static final String MGM_GENERATE_INVITATION = "/leanfe/custom/restAPI/generateMgmInvitation";
    public static final int MASTER_DEALER_ID = 4;
    public static final String EXECUTED = "EXECUTED";
    public static final int OPEN_FILTER_ACTIVITY = 777;
    public static final String GET_HO_FOR_HOME_INFO = "/leanfe/restAPI/getHoForHomeInfo";
    public static final String SMS_EMAIL_NOT_ENQUEUED = "SMS_EMAIL_NOT_ENQUEUED";
    public static final String THREE_MASK = "THREE_MASK";
    /**
     * The payment order types are "AUTO", "SAVE", "UPDTA", "SIM", "RIC" and "UPDT". "UPDTA" and
     * "UPDT" differ only by the final A and are separate values.
     */
    public static final String PAYMENT_ORDER_TYPE_AUTO = "AUTO";
    public static final String PAYMENT_ORDER_TYPE_SAVE = "SAVE";
    public static final String PAYMENT_ORDER_TYPE_UPDTA = "UPDTA";
    public static final String PAYMENT_ACTIVATION_ORDER_TYPE = "SIM";
    /**
     * The document type values are Italian words that differ from the English constant names
     * (PASSPORT holds "PASSAPORTO"), and it is the value that is compared, not the name.
     */
    public static final String PASSPORT = "PASSAPORTO";
    public static final String LICENSE = "PATENTE";
    public static final String ID_CARD = "CARTA_IDENTITA";
    public static final String MAESTRO = "MAESTRO";
    public static final String MASTERCARD = "MASTERCARD";
    public static final String PERMESSO_DI_SOGGIORNO = "PERMESSO_DI_SOGGIORNO";
    public static final String PAYMENT_ORDER_TYPE = "RIC";
    /**
     * AUTORECHARGE_A/AUTORECHARGE_ACTIVATION and AUTORECHARGE_D/AUTORECHARGE_DISACTIVATION are two
     * names for the same pair of letters, "A" and "D".
     */
    public static final String AUTORECHARGE_A = "A";
    public static final String AUTORECHARGE_D = "D";
    public static final String AUTORECHARGE_S = "S";
    public static final String AUTORECHARGE_ACTIVATION = "A";
    public static final String AUTORECHARGE_DISACTIVATION = "D";
    public static final String CHANGE_OFFER = "CHANGE_OFFER";
    public static final String VERIFY_COST_MNP = "/leanfe/restAPI/CustomerDataService/verifyOperationCost";
    public static final String ID_CARD_ELECTRONIC = "CARTA_IDENTITA_ELETTRONICA";
    public static final String DOCUMENTO_DIPLOMATICO = "DOCUMENTO_DIPLOMATICO";
    public static final String MNP_ALREADY_REQUIRED = "MNP_ALREADY_REQUIRED";
    public static final String TESSERINO_DEI_PARLAMENTARI = "TESSERINO_DEI_PARLAMENTARI";
    public static final String CONFIGURATION_CAMPAIGN_COST_ERROR = "CONFIGURATION_CAMPAIGN_COST_ERROR";
    public static final String GET_OFFER_LIST = "it/offers/offerList.json";
    /**
     * The value holds the literal token {offerId}; the String does no substitution, so that token
     * has to be replaced with a real id before the path points at one offer.
     */
    public static final String GET_OFFER_DETAIL = "it/offers/offer_{offerId}.json";
    public static final String CUSTOMER_ALREADY_BUYER = "CUSTOMER_ALREADY_BUYER";
    public static final String CUSTOMER_FOUND_DIFFERENT_NAME_SURNAME = "CUSTOMER_FOUND_DIFFERENT_NAME_SURNAME";
    /**
     * With REG_MAIL_VERIFIED_MORE_NUMBER, REG_MAIL_NOT_VERIFIED, REG_MAIL_NOT_VERIFIED_TEMP,
     * REG_MAIL_NOT_VERIFIED_MORE_NUMBER and REG_MAIL_VERIFIED_TEMP there are six REG_MAIL_ codes.
     * startsWith("REG_MAIL_VERIFIED") matches three of them, so exact equals is needed to tell
     * them apart.
     */
    public static final String REG_MAIL_VERIFIED = "REG_MAIL_VERIFIED";
    public static final String LOGGABLE = "LOGGABLE";
    public static final String REG_MAIL_VERIFIED_MORE_NUMBER = "REG_MAIL_VERIFIED_MORE_NUMBER";
    public static final String REG_MAIL_NOT_VERIFIED = "REG_MAIL_NOT_VERIFIED";
    public static final String CUSTOMER_ID_NOT_VALID = "CUSTOMER_ID_NOT_VALID";
    /**
     * The value "EMAIL_MISSING" has no _ERROR suffix, so it does not equal the constant's name.
     */
    public static final String EMAIL_MISSING_ERROR = "EMAIL_MISSING";
    public static final String CHANNEL_VALUE_APP = "APP";
    public static final String REG_MAIL_NOT_VERIFIED_TEMP = "REG_MAIL_NOT_VERIFIED_TEMP";
    public static final String RIBBON_CHANGE_OFFER = "RIBBON_CHANGE_OFFER";
    public static final String CHECK_SUBSTITUTE_SIM = "/leanfe/replacementSim/checkSubstituteSim";
    public static final String CHECK_SHIPMENT = "/leanfe/shipmentSim/checkShipment";
    public static final String GET_STORE = "/leanfe/restAPI/DealerInfo/getKioskList";
    public static final String VOUCHER_CODE_NOT_FOUND = "VOUCHER_CODE_NOT_FOUND";
    public static final String REDEEM_VOUCHER = "/leanfe/restAPI/VoucherService/redeemVoucher";
    public static final String MANAGE_AUTORECHARGE = "AutoRechargeService/manageAutoRecharge";
    public static final String SET_AUTORECHARGE_CONSENT = "/leanfe/custom/restAPI/setAutoRechargeConsent";
    public static final String REVERSE_FISCAL_CODE = "/leanfe/restAPI/CustomerDataService/reverseFiscalCode";
    public static final String DATA_THRESHOLD_REACHED = "DATA_THRESHOLD_REACHED";
    public static final String MAX_DAILY_THRESHOLD_REACHED = "MAX_DAILY_THRESHOLD_REACHED";
    public static final String MAX_HOURLY_THRESHOLD_REACHED = "MAX_HOURLY_THRESHOLD_REACHED";
    public static final String CUSTOMER_STATE_TEMPORARY = "CUSTOMER_STATE_TEMPORARY";
    public static final String LOCKED = "LOCKED";
    public static final String PHONE_NUMBER_NOT_ACTIVE = "PHONE_NUMBER_NOT_ACTIVE";
    public static final String CHECK_ENDUSER_BY_FISCALCODE = "/leanfe/custom/restAPI/checkEndUserByFiscalcode";
    public static final String PAYMENT_CURRENCY = "EUR";
    public static final String CODE_FOUND_NOT_USABLE = "CODE_FOUND_NOT_USABLE";
    public static final String CODE_NOT_USABLE = "CODE_NOT_USABLE";
    public static final String CODE_FOUND_OTHER_CUSTOMER_NOT_USABLE = "CODE_FOUND_OTHER_CUSTOMER_NOT_USABLE";
    public static final String CODE_FOUND_USABLE_BUT_DAILY_REACHED = "CODE_FOUND_USABLE_BUT_DAILY_REACHED";
    public static final String FC_CUSTOMER_NOT_ASSOCIATED = "FC_CUSTOMER_NOT_ASSOCIATED";
    public static final String GENERIC_ERROR = "GENERIC_ERROR";
    public static final String FC_CUSTOMER_ASSOCIATED = "FC_CUSTOMER_ASSOCIATED";
    public static final String PHONE_NUMBER_NOT_VALID = "PHONE_NUMBER_NOT_VALID";
    public static final String CHANNEL_NOT_VALID = "CHANNEL_NOT_VALID";
    public static final String ICCID_NOT_DEFINED = "ICCID_NOT_DEFINED";
    public static final String ICCID_NOT_VALID = "ICCID_NOT_VALID";
    public static final String COST_ZERO = "COST_ZERO";
    public static final String NOT_ZERO_COST = "NOT_ZERO_COST";
    public static final String MAX_FAILURE_THREASHOLD_REACHED = "MAX_FAILURE_THREASHOLD_REACHED";
    public static final String OLD_PASSWORD_ERROR = "OLD_PASSWORD_ERROR";
    public static final String INVALID_DATA = "INVALID_DATA";
    public static final String ICCID_CHECK_OTP = "/leanfe/displayIccid/checkOtp";
    public static final String ICCID_SEND_OTP = "/leanfe/displayIccid/sendOtp";
    public static final String RESTART_NOT_ALLOWED = "RESTART_NOT_ALLOWED";
    /**
     * RESTART_IN_PROGRESS is the two-letter "RI", while RESTART_NOT_ALLOWED holds its full name.
     */
    public static final String RESTART_IN_PROGRESS = "RI";
    public static final String EMAIL_NOT_AVAILABLE = "EMAIL_NOT_AVAILABLE";
    public static final String LOCAL = "LOCAL";
    public static final String ONE_CLICK_PAYMENT = "/leanfe/paymentAPI/oneClickPayment";
    public static final String ALL = "ALL";
    public static final String ACTIVATE_SIM_MGM_INVITED_DISCOUNT = "ACTIVATE_SIM_MGM_INVITED_DISCOUNT";
    /**
     * "non richiedo" contains "richiedo", so a contains test with RICHIEDO also matches
     * NON_RICHIEDO, and only equals separates the two.
     */
    public static final String RICHIEDO = "richiedo";
    public static final String OTP_ERROR = "OTP_ERROR";
    /**
     * "UPDT" is distinct from PAYMENT_ORDER_TYPE_UPDTA ("UPDTA").
     */
    public static final String PAYMENT_ORDER_TYPE_UPDT = "UPDT";
    public static final String IGM_REDEEMED = "IGM_REDEEMED";
    public static final String IGM_NOT_AVAILABLE = "IGM_NOT_AVAILABLE";
    public static final String IGM_EMAIL = "IGM_EMAIL";
    public static final String IGM_SMS = "IGM_SMS";
    public static final String IGM_AVAILABLE = "IGM_AVAILABLE";
    /**
     * Three of these values name the same page, "condizioni-generali.html". Two of them add a
     * fragment after '#' that points inside that page, and the fourth value names a different
     * page.
     */
    public static final String READ_TERMS_AND_CONDITIONS_FULL ="condizioni-generali.html";
    public static final String READ_TERMS_AND_CONDITIONS ="condizioni-generali.html#condizioniGeneraliDellAutoricarica";
    public static final String READ_DOC_SINTESI_CONTRATTUALE = "trasparenza-tariffaria.html";
    public static final String READ_TERMS_AND_CONDITIONS_DETAIL_OFFER = "condizioni-generali.html#condizioniGeneraliDiContratto-4";
    /**
     * Each value has the key=value form "esito=OK" or "esito=KO", with an upper-case result after
     * the equals sign.
     */
    public static final String ESITO_OK = "esito=OK";
    public static final String ESITO_KO = "esito=KO";
    /**
     * NOTIFICATIONS_PLATFORM_VALUE holds the same "ANDROID" text.
     */
    public static final String ANDROID = "ANDROID";
    public static final String OTP_REGISTRATION_REASON = "REGISTRATION";
    public static final String OTP_UNLOCK_ACCOUNT = "UNLOCK_ACCOUNT";
    public static final String OTP_ADD_PHONE_NUMBER = "ADD_PHONE_NUMBER";
    /**
     * "RESET_PASSWORD" is also the value of RESET_PASSWORD.
     */
    public static final String OTP_RESET_PASSWORD_REASON = "RESET_PASSWORD";
    public static final String VALID_CAMPAIGN_NOT_FOUND = "VALID_CAMPAIGN_NOT_FOUND";
    public static final String INPUT_CAMPAIGN_ID_NOT_FOUND = "INPUT_CAMPAIGN_ID_NOT_FOUND";
    public static final String MIGRATED = "MIGRATED";
    public static final String NON_RICHIEDO = "non richiedo";
    /**
     * Several names differ from their values: SMS holds "E-SMS", VOICE holds "MIN" and DATA holds
     * "MB-GB". So VOCE ("VOCE") and VOICE, and DATI ("DATI") and DATA, are not equal to each
     * other.
     */
    public static final String SMS ="E-SMS";
    public static final String VOCE= "VOCE";
    public static final String DATI = "DATI";
    public static final String VOICE = "MIN";
    public static final String DATA = "MB-GB";
    public static final String RENEWAL = "RENEWAL";
    public static final String OWNER ="O";
    /**
     * The two SIM status values differ only in the final digit, 7 against 1, so the whole string
     * must be compared.
     */
    public static final String SIM_STATUS_PREACTIVE = "WRONG_SIM_STAUS-7";
    public static final String SIM_STATUS_ACTIVE = "WRONG_SIM_STAUS-1";
    /**
     * "allOk" and "allKo" are camel case, unlike OK and KO, and under equals they do not match
     * "OK" or "KO".
     */
    public static final String ALLOK = "allOk";
    public static final String RIC_IGM_ACT_INVITED = "RIC_IGM_ACT_INVITED";
    public static final String ALLKO = "allKo";
    public static final String TRACE_PAYMENT = "/leanfe/paymentAPI/tracePaymentMdc";
    public static final String CHECK_ONE_CLICK = "CustomerDataService/checkOneClick";
    public static final String CHECK_COD_TRANS_VALIDITY = "/leanfe/restAPI/XpayTraceService/checkCodTransValidity";
    /**
     * The two terms addresses share one page and differ only in the fragment after '#'.
     */
    public static final String HO_PLUS_TERMS_AND_CONDITIONS_URL = "https://www.operator.example/condizioni-generali.html#condizioniGeneraliHoPlus";
    public static final String HO_SCAP_TERMS_AND_CONDITIONS_URL = "https://www.operator.example/condizioni-generali.html#condizioniGeneraliHoIlTurbo";
    /**
     * The value ends with a dot.
     */
    public static final String HO_PLUS_PARTNER_LOGO_PATH = "/content/dam/lean/hoPlus/voucherList.";
    public static final String OTHER = "OTHER";
    public static final String SIM_NOT_AVAILABLE = "SIM_NOT_AVAILABLE";
    public static final String SIM_SHIPMENT_INFO = "/leanfe/reshipment/getSimShipmentInfo";
    public static final String VERIFY_CODE = "/leanfe/buySim/verifyCode";
    /**
     * The HO request and status letters reuse values from other groups: "A" (twice here), "D",
     * "ID", "IA", "KA" and "RW" also appear in the general status constants. "DR" and "CH" are
     * used only in this group.
     */
    public static final String HO_PLUS_AND_HO_SCAP_ACTIVATION_REQUEST = "A";
    public static final String HO_PLUS_AND_HO_SCAP_DEACTIVATION_REQUEST = "DR";
    public static final String HO_PLUS_AND_HO_SCAP_STATUS_ACTIVATED = "A";
    public static final String HO_PLUS_AND_HO_SCAP_STATUS_DEACTIVATED = "D";
    public static final String HO_PLUS_AND_HO_SCAP_STATUS_IN_DEACTIVATION = "ID";
    public static final String HO_PLUS_AND_HO_SCAP_STATUS_IN_ACTIVATION = "IA";
    public static final String HO_PLUS_AND_HO_SCAP_STATUS_ACTIVATION_KO = "KA";
    public static final String HO_PLUS_AND_HO_SCAP_STATUS_DEACTIVATED_PAY_RIGHT_AWAY = "CH";
    public static final String HO_PLUS_AND_HO_SCAP_STATUS_GRACE_PERIOD = "RW";
    public static final String HO_PLUS_AND_HO_SCAP_PRIVACY_INFO_URL = "https://www.operator.example/privacy-cliente.html?icmp=HP_Footer_8";
    public static final String CALCULATE_FISCAL_CODE = "/leanfe/restAPI/CustomerDataService/calculateFiscalCode";
    public static final String RETRIEVE_PUSH_MESSAGES = "/leanfe/restAPI/PusherService/retrievePushMessages";
    public static final String READ_NOTIFICATION = "/leanfe/restAPI/PusherService/readNotification";
    public static final String RTX = "RTX";
    /**
     * Same text as ANDROID.
     */
    public static final String NOTIFICATIONS_PLATFORM_VALUE = "ANDROID";
    public static final String SEND_ACTIVATION_OTP = "/leanfe/spid/sendSpidRecognitionOtp";
    public static final String GET_SPID_USER = "/leanfe/spid/getSpidUser";
    public static final String PHONE_NUMBER_MISSING = "PHONE_NUMBER_MISSING";
    public static final String GET_SIM_DATA = "/leanfe/custom/restAPI/activation/recoverSimInfoV4";
    public static final String MNP_IN = "MNP_IN";
    public static final String ACTIVATE_SIM_NO_PROM = "ACTIVATE_SIM_NO_PROM";
    public static final String ACTIVATION_FEEDBACK = "/leanfe/restAPI/CustomerDataService/setCustomerSatisfaction";
    /**
     * The four payment method states are "EXPIRED", "EXPIRING", "TO_CHECK" and "VALID".
     */
    public static final String AUTORECHARGE_PAYMENT_METHOD_EXPIRED = "EXPIRED";
    public static final String AUTORECHARGE_PAYMENT_METHOD_EXPIRING = "EXPIRING";
    public static final String AUTORECHARGE_PAYMENT_METHOD_TO_CHECK = "TO_CHECK";
    public static final String AUTORECHARGE_PAYMENT_METHOD_VALID = "VALID";
    public static final String CHANGE_OFFER_SERVICE = "ChangeOfferService/changeOfferService";
    public static final String CHANGE_PASSWORD = "CHANGE_PASSWORD";
    public static final String CHANGING_OFFER = "CHANGING_OFFER";
    public static final String CLEAR = "CLEAR";
    public static final String CREATE_CUSTOMER = "/leanfe/custom/restAPI/createCustomer";
    public static final String FIRST_PAYMENT = "PRIMO_PAGAMENTO";
    public static final String GET_ACTIVATION_FEEDBACK = "/leanfe/restAPI/CustomerDataService/getCustomerSatisfaction";
    public static final String GET_ADDRESS_INFO = "EndUserDataService/getAddressInfo";
    public static final String GET_CATALOG = "CatalogService/getCatalog";
    public static final String GET_IFRAME_PARAMS = "/leanfe/paymentAPI/getIframeParams";
    public static final String GET_OLO_LIST = "CatalogService/getOlo";
    public static final String GET_PHONE_NUMBER = "/leanfe/custom/restAPI/activation/getNewPhoneNumberV2";
    public static final String GET_PHONE_NUMBER_OPERATION_LIST = "/leanfe/restAPI/CatalogInfoactivationService/getPhoneNumberOperationList";
    public static final String GET_RESIDUAL_CREDIT = "/leanfe/custom/restAPI/getResidualCredit";
    public static final String IDENTIFICATION_AND_PRIVILEGE_CARD = "IDENTIFICATION_AND_PRIVILEGE_CARD";
    public static final String MANAGE_ACTIVATE_DEACTIVATE_SERVICES = "ManageProductService/manageActivateDeactivate";
    public static final String MASTER_DEALER_ID_NOT_DEFINED = "MASTER_DEALER_ID_NOT_DEFINED";
    public static final String MNP_DEFERRING = "MNP_DEFERRING";
    public static final String MNP_NOT_FOUND = "MNP_NOT_FOUND";
    public static final String MNP_OUT = "MNP_OUT";
    public static final String OPERATION_IN_PROGRESS = "OPERATION_IN_PROGRESS";
    /**
     * There is one default recharge flow and four HO flows, one for each mix of PLUS or SCAP with
     * ACTIVATION or REACTIVATION.
     */
    public static final String RECHARGE_FLOW_DEFAULT = "RECHARGE_FLOW_DEFAULT";
    public static final String RECHARGE_FLOW_HO_PLUS_ACTIVATION = "RECHARGE_FLOW_HO_PLUS_ACTIVATION";
    public static final String RECHARGE_FLOW_HO_PLUS_REACTIVATION = "RECHARGE_FLOW_HO_PLUS_REACTIVATION";
    public static final String RECHARGE_FLOW_HO_SCAP_ACTIVATION = "RECHARGE_FLOW_HO_SCAP_ACTIVATION";
    public static final String RECHARGE_FLOW_HO_SCAP_REACTIVATION = "RECHARGE_FLOW_HO_SCAP_REACTIVATION";
    public static final String REG_MAIL_NOT_VERIFIED_MORE_NUMBER = "REG_MAIL_NOT_VERIFIED_MORE_NUMBER";
    public static final String REG_MAIL_VERIFIED_TEMP = "REG_MAIL_VERIFIED_TEMP";
    public static final String RESET_PASSWORD = "RESET_PASSWORD";
    /**
     * RESTART holds a service path, while RESTART_LASTACTIVITIES holds the plain text "RESTART".
     */
    public static final String RESTART = "ManageProductService/restartProduct";
    public static final String RETRIEVE_IDENTITY_DOCUMENTS = "/leanfe/custom/restAPI/mnppostuma/retrieveIdentityDocuments";
    public static final String RIC_STICKER = "RIC_STICKER";
    public static final String RIC_VOUCH_ACT = "RIC_VOUCH_ACT";
    public static final String SEND_OTP_MNP_POST = "/leanfe/custom/restAPI/mnppostuma/sendMNPPostumaOtp";
    public static final String SEND_RECEIPT = "/leanfe/paymentAPI/sendReceipt";
    public static final String SEND_VOUCHER = "/leanfe/igm/sendVoucher";
    /**
     * SERVICE_MAINTENANCE holds "MAINTENANCE", without the SERVICE_ prefix.
     */
    public static final String SERVICE_MAINTENANCE = "MAINTENANCE";
    public static final String SET_IGM_CODE = "/leanfe/igm/setIgmCode";
    public static final String SUBMIT_MNP_POST = "/leanfe/custom/restAPI/mnppostuma/submitMNPPostuma";
    /**
     * The address ends in "q=" with an empty value, so any text appended to it becomes the value
     * of the q query parameter.
     */
    public static final String SUPPORT_SEARCH_LINK = "https://supporto.operator.example/t5/forums/searchpage/tab/message?advanced=false&allow_punctuation=false&q=";
    public static final String UPDATE_MNP_INFO = "/leanfe/custom/restAPI/activation/updateMNPInfo";
    public static final String UPLOAD_DOCUMENT = "/leanfe/custom/restAPI/uploadDocumentToSession";
    /**
     * The value "NO_PAYED" has no word in common with the constant's name, so matching must use
     * the value.
     */
    public static final String WANT_RESIDUAL_CREDIT_CONSTANT = "NO_PAYED";
}
