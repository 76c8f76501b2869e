/*
 * Declares a flat table of 2709 public int constants, with no methods, no mutable state and no
 * behaviour; other code reads them by name. The values start at 2131361792 and rise by exactly one
 * per declaration, ending at 2131364500. So every value is distinct, and each equals 2131361792
 * plus its zero-based position in the list. The names run in character-code order, which puts
 * capitalised names first and sorts numeric suffixes as text rather than as numbers. Each field is
 * static, final and set from a literal, so it is a compile-time constant: callers compiled against
 * it copy the number into their own class files, and a changed value reaches only callers that are
 * recompiled.
 */
package it.renriza.vodafonelean;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so Java supplies the
 * default public one, but an instance holds nothing because every member is static. Because all
 * values are distinct constant expressions, any mix of these fields can serve as case labels in
 * one switch without a duplicate-label compile error.
 */
public final class ViewIds {
  /**
   * Position 0 of the sequence, so its value is the base, 2131361792 + 0. Names made of capitals
   * come first because 'A' to 'Z' (65 to 90) have lower character codes than 'a' to 'z' (97 to
   * 122).
   */
  public static final int ALT = 2131361792;

  public static final int BOTTOM_END = 2131361793;

  public static final int BOTTOM_START = 2131361794;

  /**
   * Java names are case-sensitive, so Both (2131361795) and the lower-case both further down
   * (2131362185) are separate constants with different values. Passing one where the other is
   * expected still compiles, but the two never compare equal. The same holds for Bottom/bottom,
   * Center/center, End/end, Fill/fill, Left/left, None/none, Percent/percent, Right/right,
   * Square/square, Start/start, Text/text and Top/top.
   */
  public static final int Both = 2131361795;

  /**
   * Bottom (2131361796) sorts after Both because "Both" and "Bott" first differ at 'h' (104)
   * versus 't' (116). Its lower-case partner bottom is 2131362186.
   */
  public static final int Bottom = 2131361796;

  public static final int Butt = 2131361797;

  public static final int CCW = 2131361798;

  public static final int CTRL = 2131361799;

  public static final int CW = 2131361800;

  /**
   * Center is 2131361801. The lower-case center is 2131362301, exactly 500 positions later.
   */
  public static final int Center = 2131361801;

  public static final int End = 2131361802;

  public static final int FUNCTION = 2131361803;

  public static final int Fill = 2131361804;

  public static final int Left = 2131361805;

  public static final int META = 2131361806;

  public static final int NO_DEBUG = 2131361807;

  public static final int None = 2131361808;

  public static final int Percent = 2131361809;

  public static final int Right = 2131361810;

  public static final int Round = 2131361811;

  public static final int SHIFT = 2131361812;

  public static final int SHOW_ALL = 2131361813;

  public static final int SHOW_PATH = 2131361814;

  public static final int SHOW_PROGRESS = 2131361815;

  public static final int SYM = 2131361816;

  public static final int Square = 2131361817;

  /**
   * Start is 2131361818. The lower-case start is 2131364074, and startHorizontal, startToEnd and
   * startVertical follow it in text order.
   */
  public static final int Start = 2131361818;

  public static final int StickersListFragment = 2131361819;

  public static final int TOP_END = 2131361820;

  public static final int TOP_START = 2131361821;

  public static final int Text = 2131361822;

  public static final int Top = 2131361823;

  /**
   * This is the last capitalised name, at position 32, so its value is 2131361792 + 32 =
   * 2131361824. The lower-case block begins right after it at abroadEventName with 2131361825, so
   * there is no gap between the two blocks.
   */
  public static final int Value = 2131361824;

  public static final int abroadEventName = 2131361825;

  public static final int abroad_cost_detail_utils_info = 2131361826;

  public static final int abroad_other_ue_countries = 2131361827;

  public static final int accelerate = 2131361828;

  public static final int accept_button = 2131361829;

  public static final int accept_condition_textview = 2131361830;

  public static final int accessibility_action_clickable_span = 2131361831;

  /**
   * The 32 suffixed entries from _0 to _31 are ordered as text, not as numbers: _0, _1, _10 to
   * _19, _2, _20 to _29, _3, _30, _31, then _4 to _9. So a value cannot be found by adding the
   * suffix to _0's value. For example, _2 is 2131361844, while 2131361832 + 2 = 2131361834 is the
   * value of _10.
   */
  public static final int accessibility_custom_action_0 = 2131361832;

  public static final int accessibility_custom_action_1 = 2131361833;

  /**
   * _10 comes directly after _1 and before _2, because "10" shares the prefix "1" and is longer.
   * That places it at 2131361833 + 1 = 2131361834.
   */
  public static final int accessibility_custom_action_10 = 2131361834;

  public static final int accessibility_custom_action_11 = 2131361835;

  public static final int accessibility_custom_action_12 = 2131361836;

  public static final int accessibility_custom_action_13 = 2131361837;

  public static final int accessibility_custom_action_14 = 2131361838;

  public static final int accessibility_custom_action_15 = 2131361839;

  public static final int accessibility_custom_action_16 = 2131361840;

  public static final int accessibility_custom_action_17 = 2131361841;

  public static final int accessibility_custom_action_18 = 2131361842;

  public static final int accessibility_custom_action_19 = 2131361843;

  public static final int accessibility_custom_action_2 = 2131361844;

  public static final int accessibility_custom_action_20 = 2131361845;

  public static final int accessibility_custom_action_21 = 2131361846;

  public static final int accessibility_custom_action_22 = 2131361847;

  public static final int accessibility_custom_action_23 = 2131361848;

  public static final int accessibility_custom_action_24 = 2131361849;

  public static final int accessibility_custom_action_25 = 2131361850;

  public static final int accessibility_custom_action_26 = 2131361851;

  public static final int accessibility_custom_action_27 = 2131361852;

  public static final int accessibility_custom_action_28 = 2131361853;

  public static final int accessibility_custom_action_29 = 2131361854;

  public static final int accessibility_custom_action_3 = 2131361855;

  public static final int accessibility_custom_action_30 = 2131361856;

  public static final int accessibility_custom_action_31 = 2131361857;

  public static final int accessibility_custom_action_4 = 2131361858;

  public static final int accessibility_custom_action_5 = 2131361859;

  public static final int accessibility_custom_action_6 = 2131361860;

  public static final int accessibility_custom_action_7 = 2131361861;

  public static final int accessibility_custom_action_8 = 2131361862;

  public static final int accessibility_custom_action_9 = 2131361863;

  /**
   * accordionLayout (2131361864) and accordion_layout (2131361866) are different constants.
   * accordion_arrow sits between them because 'L' (76) sorts before '_' (95), and "_a" sorts
   * before "_l".
   */
  public static final int accordionLayout = 2131361864;

  public static final int accordion_arrow = 2131361865;

  public static final int accordion_layout = 2131361866;

  public static final int account_email_confirm_edit = 2131361867;

  public static final int account_email_confirm_editlayout = 2131361868;

  public static final int account_email_edit = 2131361869;

  public static final int account_email_editlayout = 2131361870;

  public static final int account_email_sec_confirm_edit = 2131361871;

  public static final int account_email_sec_confirm_editlayout = 2131361872;

  public static final int account_psw_confirm_edit = 2131361873;

  public static final int account_psw_confirm_editlayout = 2131361874;

  public static final int account_psw_edit = 2131361875;

  public static final int account_psw_editlayout = 2131361876;

  public static final int account_psw_sec_confirm_edit = 2131361877;

  public static final int account_psw_sec_confirm_editlayout = 2131361878;

  public static final int account_title = 2131361879;

  /**
   * action0 sorts before actionDown because the digit '0' (48) is lower than 'D' (68). So a name
   * with a digit suffix can land well away from similar names that use words.
   */
  public static final int action0 = 2131361880;

  public static final int actionDown = 2131361881;

  public static final int actionDownUp = 2131361882;

  public static final int actionUp = 2131361883;

  public static final int action_bar = 2131361884;

  public static final int action_bar_activity_content = 2131361885;

  public static final int action_bar_container = 2131361886;

  public static final int action_bar_root = 2131361887;

  public static final int action_bar_spinner = 2131361888;

  public static final int action_bar_subtitle = 2131361889;

  public static final int action_bar_title = 2131361890;

  public static final int action_consentFragment_to_customizeConsentFragment = 2131361891;

  public static final int action_container = 2131361892;

  public static final int action_context_bar = 2131361893;

  public static final int action_divider = 2131361894;

  public static final int action_fitnessAwardFragment_to_fitnessStickerFragment = 2131361895;

  public static final int action_fitnessResultFragment_to_fitnessWebViewFragment = 2131361896;

  public static final int action_fitnessTutorialFragment_to_fitnessResultFragment = 2131361897;

  public static final int action_hoForHomeDialog_to_hoForHomeOfferDetail = 2131361898;

  public static final int action_hoForHomeResultHistory_to_hoForHomeSpeedTestResult = 2131361899;

  public static final int action_hoForHomeSpeedTestLanding_to_hoForHomeGenericError = 2131361900;

  public static final int action_hoForHomeSpeedTestLanding_to_hoForHomeResultHistory = 2131361901;

  public static final int action_hoForHomeSpeedTestLanding_to_hoForHomeSpeedTestResult = 2131361902;

  public static final int action_hoForHomeSpeedTestResult_to_hoForHomeSpeedTestLanding = 2131361903;

  public static final int action_igmTutorialFragment_to_igmTutorialFragmentHashtag = 2131361904;

  public static final int action_image = 2131361905;

  public static final int action_menu_divider = 2131361906;

  public static final int action_menu_presenter = 2131361907;

  public static final int action_mgmLandingFragment_to_mgmFriendsFragment = 2131361908;

  public static final int action_mgmLandingFragment_to_mgmMoreFragment = 2131361909;

  public static final int action_mode_bar = 2131361910;

  public static final int action_mode_bar_stub = 2131361911;

  public static final int action_mode_close_button = 2131361912;

  public static final int action_text = 2131361913;

  public static final int actions = 2131361914;

  public static final int activable_offers_carousel = 2131361915;

  public static final int activate_autorecharge_cell = 2131361916;

  public static final int activate_sim = 2131361917;

  public static final int activate_sim_layout = 2131361918;

  public static final int activation_button = 2131361919;

  public static final int activation_cost_item = 2131361920;

  public static final int activation_cost_item_oval = 2131361921;

  public static final int activation_cost_item_text = 2131361922;

  public static final int activation_costs_label = 2131361923;

  public static final int activation_costs_value = 2131361924;

  public static final int activation_mnp_container = 2131361925;

  public static final int activation_mnp_new_number_check = 2131361926;

  public static final int activation_mnp_new_number_data_check = 2131361927;

  public static final int activation_mnp_old_number_check = 2131361928;

  public static final int activation_offer_selector_discover = 2131361929;

  public static final int activation_offer_selector_view_pager = 2131361930;

  public static final int activation_offshelf_address_button = 2131361931;

  public static final int activation_offshelf_address_footer = 2131361932;

  public static final int activation_offshelf_address_house_number = 2131361933;

  public static final int activation_offshelf_address_house_number_textview = 2131361934;

  public static final int activation_offshelf_address_house_province = 2131361935;

  public static final int activation_offshelf_address_house_province_title = 2131361936;

  public static final int activation_offshelf_address_street = 2131361937;

  public static final int activation_offshelf_address_street_textview = 2131361938;

  public static final int activation_offshelf_address_title = 2131361939;

  public static final int activation_offshelf_address_town = 2131361940;

  public static final int activation_offshelf_address_town_textview = 2131361941;

  public static final int activation_offshelf_address_zip_code = 2131361942;

  public static final int activation_offshelf_address_zip_code_text = 2131361943;

  public static final int activation_offshelf_addresss_spinner_arrow = 2131361944;

  public static final int activation_offshelf_dialog_prova_ho_divider = 2131361945;

  public static final int activation_offshelf_landing_document = 2131361946;

  public static final int activation_offshelf_landing_document2 = 2131361947;

  public static final int activation_offshelf_landing_imageView1 = 2131361948;

  public static final int activation_offshelf_landing_imageView2 = 2131361949;

  public static final int activation_offshelf_landing_imageView3 = 2131361950;

  public static final int activation_offshelf_landing_imageView4 = 2131361951;

  public static final int activation_offshelf_landing_imageView5 = 2131361952;

  public static final int activation_offshelf_landing_sim_info = 2131361953;

  public static final int activation_offshelf_landing_text3 = 2131361954;

  public static final int activation_offshelf_landing_text4 = 2131361955;

  public static final int activation_offshelf_landing_title1 = 2131361956;

  public static final int activation_offshelf_landing_title2 = 2131361957;

  public static final int activation_offshelf_landing_title3 = 2131361958;

  public static final int activation_offshelf_landing_underage = 2131361959;

  public static final int activation_offshelf_mgm_body = 2131361960;

  public static final int activation_offshelf_mgm_image = 2131361961;

  public static final int activation_offshelf_mgm_title = 2131361962;

  public static final int activation_offshelf_operator_results = 2131361963;

  public static final int activation_offshelf_operator_search = 2131361964;

  public static final int activation_offshelf_operator_title = 2131361965;

  public static final int activation_offshelf_prova_ho_message = 2131361966;

  public static final int activation_offshelf_prova_ho_message_1 = 2131361967;

  public static final int activation_offshelf_prova_ho_message_2 = 2131361968;

  public static final int activation_offshelf_prova_ho_message_title = 2131361969;

  public static final int activation_offshelf_prova_ho_remote_message = 2131361970;

  public static final int activation_offshelf_prova_ho_subtitle = 2131361971;

  public static final int activation_offshelf_prova_ho_title_logo = 2131361972;

  public static final int activation_offshelf_step_five_choose_contract_button = 2131361973;

  public static final int activation_offshelf_step_five_choose_contract_edittext = 2131361974;

  public static final int activation_offshelf_step_five_choose_contract_subtitle = 2131361975;

  public static final int activation_offshelf_step_five_choose_contract_title = 2131361976;

  public static final int activation_offshelf_step_four_precamera_button = 2131361977;

  public static final int activation_offshelf_step_four_precamera_doc = 2131361978;

  public static final int activation_offshelf_step_four_precamera_icon1 = 2131361979;

  public static final int activation_offshelf_step_four_precamera_icon2 = 2131361980;

  public static final int activation_offshelf_step_four_precamera_icon3 = 2131361981;

  public static final int activation_offshelf_step_four_precamera_subtitle = 2131361982;

  public static final int activation_offshelf_step_four_precamera_text3 = 2131361983;

  public static final int activation_offshelf_step_four_precamera_text4 = 2131361984;

  public static final int activation_offshelf_step_four_precamera_title = 2131361985;

  public static final int activation_offshelf_step_two_birth_button = 2131361986;

  public static final int activation_offshelf_step_two_birth_buttonAutoFc = 2131361987;

  public static final int activation_offshelf_step_two_birth_button_manuallyCf = 2131361988;

  public static final int activation_offshelf_step_two_birth_city = 2131361989;

  public static final int activation_offshelf_step_two_birth_city_container = 2131361990;

  public static final int activation_offshelf_step_two_birth_city_container_manuallyCf = 2131361991;

  public static final int activation_offshelf_step_two_birth_city_manuallyCf = 2131361992;

  public static final int activation_offshelf_step_two_birth_city_title = 2131361993;

  public static final int activation_offshelf_step_two_birth_city_title_manuallyCf = 2131361994;

  public static final int activation_offshelf_step_two_birth_container = 2131361995;

  public static final int activation_offshelf_step_two_birth_container_manuallyCf = 2131361996;

  public static final int activation_offshelf_step_two_birth_country = 2131361997;

  public static final int activation_offshelf_step_two_birth_country_manuallyCf = 2131361998;

  public static final int activation_offshelf_step_two_birth_country_spinner = 2131361999;

  public static final int activation_offshelf_step_two_birth_country_spinner_arrow = 2131362000;

  public static final int activation_offshelf_step_two_birth_country_spinner_arrow_manuallyCf = 2131362001;

  public static final int activation_offshelf_step_two_birth_country_spinner_manuallyCf = 2131362002;

  public static final int activation_offshelf_step_two_birth_country_title = 2131362003;

  public static final int activation_offshelf_step_two_birth_country_title_manuallyCf = 2131362004;

  public static final int activation_offshelf_step_two_birth_day = 2131362005;

  public static final int activation_offshelf_step_two_birth_day_manuallyCf = 2131362006;

  public static final int activation_offshelf_step_two_birth_district = 2131362007;

  public static final int activation_offshelf_step_two_birth_district_manuallyCf = 2131362008;

  public static final int activation_offshelf_step_two_birth_district_spinner = 2131362009;

  public static final int activation_offshelf_step_two_birth_district_spinner_arrow = 2131362010;

  public static final int activation_offshelf_step_two_birth_district_spinner_arrow_manuallyCf = 2131362011;

  public static final int activation_offshelf_step_two_birth_district_spinner_manuallyCf = 2131362012;

  public static final int activation_offshelf_step_two_birth_district_title = 2131362013;

  public static final int activation_offshelf_step_two_birth_district_title_manuallyCf = 2131362014;

  public static final int activation_offshelf_step_two_birth_divider1 = 2131362015;

  public static final int activation_offshelf_step_two_birth_divider1_manuallyCf = 2131362016;

  public static final int activation_offshelf_step_two_birth_divider2 = 2131362017;

  public static final int activation_offshelf_step_two_birth_divider2_manuallyCf = 2131362018;

  public static final int activation_offshelf_step_two_birth_fiscal_code_layout = 2131362019;

  public static final int activation_offshelf_step_two_birth_fiscal_code_layoutAutoFc = 2131362020;

  public static final int activation_offshelf_step_two_birth_fiscal_code_text = 2131362021;

  public static final int activation_offshelf_step_two_birth_fiscal_code_textAutoFc = 2131362022;

  public static final int activation_offshelf_step_two_birth_fiscal_code_title = 2131362023;

  public static final int activation_offshelf_step_two_birth_fiscal_note = 2131362024;

  public static final int activation_offshelf_step_two_birth_fiscal_noteAutoFc = 2131362025;

  public static final int activation_offshelf_step_two_birth_italy_container = 2131362026;

  public static final int activation_offshelf_step_two_birth_italy_container_manuallyCf = 2131362027;

  public static final int activation_offshelf_step_two_birth_month = 2131362028;

  public static final int activation_offshelf_step_two_birth_month_manuallyCf = 2131362029;

  public static final int activation_offshelf_step_two_birth_sex_container = 2131362030;

  public static final int activation_offshelf_step_two_birth_sex_container_manuallyCf = 2131362031;

  public static final int activation_offshelf_step_two_birth_sex_female = 2131362032;

  public static final int activation_offshelf_step_two_birth_sex_female_manuallyCf = 2131362033;

  public static final int activation_offshelf_step_two_birth_sex_male = 2131362034;

  public static final int activation_offshelf_step_two_birth_sex_male_manuallyCf = 2131362035;

  public static final int activation_offshelf_step_two_birth_state = 2131362036;

  public static final int activation_offshelf_step_two_birth_state_manuallyCf = 2131362037;

  public static final int activation_offshelf_step_two_birth_state_spinner = 2131362038;

  public static final int activation_offshelf_step_two_birth_state_spinner_arrow = 2131362039;

  public static final int activation_offshelf_step_two_birth_state_spinner_arrow_manuallyCf = 2131362040;

  public static final int activation_offshelf_step_two_birth_state_spinner_manuallyCf = 2131362041;

  public static final int activation_offshelf_step_two_birth_title = 2131362042;

  public static final int activation_offshelf_step_two_birth_title_manuallyCf = 2131362043;

  public static final int activation_offshelf_step_two_birth_year = 2131362044;

  public static final int activation_offshelf_step_two_birth_year_manuallyCf = 2131362045;

  public static final int activation_offshelf_step_two_calculate_fisacal_codeAutoFc = 2131362046;

  public static final int activation_offshelf_step_two_name = 2131362047;

  public static final int activation_offshelf_step_two_nameAutoFc = 2131362048;

  public static final int activation_offshelf_step_two_name_container = 2131362049;

  public static final int activation_offshelf_step_two_name_containerAutoFc = 2131362050;

  public static final int activation_offshelf_step_two_name_container_manuallyCf = 2131362051;

  public static final int activation_offshelf_step_two_name_manuallyCf = 2131362052;

  public static final int activation_offshelf_step_two_registration = 2131362053;

  public static final int activation_offshelf_step_two_registrationAutoFc = 2131362054;

  public static final int activation_offshelf_step_two_registration_manuallyCf = 2131362055;

  public static final int activation_offshelf_step_two_surname = 2131362056;

  public static final int activation_offshelf_step_two_surnameAutoFc = 2131362057;

  public static final int activation_offshelf_step_two_surname_container = 2131362058;

  public static final int activation_offshelf_step_two_surname_containerAutoFc = 2131362059;

  public static final int activation_offshelf_step_two_surname_container_manuallyCf = 2131362060;

  public static final int activation_offshelf_step_two_surname_manuallyCf = 2131362061;

  public static final int activation_offshelf_underage_textview1 = 2131362062;

  public static final int activation_offshelf_underage_textview2 = 2131362063;

  public static final int activation_time = 2131362064;

  public static final int activation_type_title = 2131362065;

  public static final int activation_voucherCodeDescription = 2131362066;

  public static final int active_offer_fragment_container = 2131362067;

  public static final int activity_chooser_view_content = 2131362068;

  public static final int add = 2131362069;

  public static final int add_method_layout = 2131362070;

  public static final int address_number_error_text_message = 2131362071;

  public static final int address_street_error_text_message = 2131362072;

  public static final int address_town_error_text_message = 2131362073;

  public static final int address_zip_error_text_message = 2131362074;

  public static final int adjust_height = 2131362075;

  public static final int adjust_width = 2131362076;

  public static final int advantage_cv = 2131362077;

  public static final int alertTitle = 2131362078;

  public static final int alert_background = 2131362079;

  public static final int alert_description = 2131362080;

  public static final int alert_icon = 2131362081;

  public static final int alert_message = 2131362082;

  public static final int alert_title = 2131362083;

  public static final int aligned = 2131362084;

  public static final int all = 2131362085;

  public static final int allStates = 2131362086;

  public static final int all_ho_plus_pros = 2131362087;

  public static final int alpha_container = 2131362088;

  public static final int always = 2131362089;

  public static final int amazonVoucherLayout = 2131362090;

  public static final int amazon_discount_close_ic = 2131362091;

  public static final int amazon_discount_logo = 2131362092;

  public static final int amazon_logo = 2131362093;

  public static final int amazon_textview_line_one = 2131362094;

  public static final int amazon_textview_line_two = 2131362095;

  public static final int ambassador = 2131362096;

  public static final int ambassador_fragment_container = 2131362097;

  public static final int amu_text = 2131362098;

  public static final int analytics_graph = 2131362099;

  public static final int animateToEnd = 2131362100;

  public static final int animateToStart = 2131362101;

  public static final int animation_layout = 2131362102;

  public static final int answerRadioGroup = 2131362103;

  public static final int answerStarsBar = 2131362104;

  public static final int answer_result_title = 2131362105;

  public static final int antiClockwise = 2131362106;

  public static final int anticipate = 2131362107;

  public static final int anticipates_restart = 2131362108;

  public static final int apn_fragment_container = 2131362109;

  public static final int appCompatImageView = 2131362110;

  public static final int app_bar = 2131362111;

  public static final int app_bar_fitness = 2131362112;

  public static final int app_bar_ho_plus_activation = 2131362113;

  public static final int app_bar_ho_plus_subscription = 2131362114;

  public static final int app_bar_hoplus = 2131362115;

  public static final int app_bar_igm_tutorial = 2131362116;

  public static final int app_bar_sticker_detail = 2131362117;

  public static final int app_bar_sticker_questionario = 2131362118;

  public static final int app_bar_stickers = 2131362119;

  public static final int app_bar_stickers_answer_result = 2131362120;

  public static final int app_bar_stickers_editoriale = 2131362121;

  public static final int app_bar_stickers_has_won = 2131362122;

  public static final int app_bar_stickers_list = 2131362123;

  public static final int app_bar_stickers_redeemed = 2131362124;

  public static final int app_image = 2131362125;

  public static final int app_title = 2131362126;

  public static final int app_version = 2131362127;

  public static final int app_version_text = 2131362128;

  public static final int appbar_activation_modify = 2131362129;

  public static final int apply_btn = 2131362130;

  public static final int apply_btn_container = 2131362131;

  public static final int arc = 2131362132;

  public static final int arrow = 2131362133;

  public static final int arrowGigaPassiQuestionOne = 2131362134;

  public static final int arrowGigaPassiQuestionThree = 2131362135;

  public static final int arrowGigaPassiQuestionTwo = 2131362136;

  public static final int arrow_button = 2131362137;

  public static final int arrow_icon = 2131362138;

  public static final int asConfigured = 2131362139;

  public static final int ask_sim_change_cta = 2131362140;

  public static final int ask_sim_change_layout = 2131362141;

  public static final int async = 2131362142;

  public static final int attemptBox = 2131362143;

  public static final int attemptBoxImageContainer = 2131362144;

  public static final int attemptCounter = 2131362145;

  public static final int attemptTextView = 2131362146;

  public static final int aurorecharge_euro_decimals = 2131362147;

  public static final int auto = 2131362148;

  public static final int autoComplete = 2131362149;

  public static final int autoCompleteToEnd = 2131362150;

  public static final int autoCompleteToStart = 2131362151;

  public static final int automatic = 2131362152;

  public static final int autorecharge_icon = 2131362153;

  public static final int autorecharge_logo = 2131362154;

  public static final int autorecharge_message = 2131362155;

  public static final int autorecharge_value = 2131362156;

  public static final int autorecharge_value_container = 2131362157;

  /**
   * back_btn (2131362158), back_btn_mnp_status (2131362159) and back_button (2131362160) are three
   * distinct values. In the text order, "_btn" sorts before "_button" because 't' (116) is lower
   * than 'u' (117).
   */
  public static final int back_btn = 2131362158;

  public static final int back_btn_mnp_status = 2131362159;

  public static final int back_button = 2131362160;

  public static final int background_gradient = 2131362161;

  public static final int barcode_from_scanner_editlayout = 2131362162;

  public static final int barcode_insert_edit = 2131362163;

  public static final int barcode_insert_title = 2131362164;

  public static final int barcode_manually_insert = 2131362165;

  public static final int barcode_relative = 2131362166;

  public static final int barcode_scanner_subtitle = 2131362167;

  public static final int barcode_scanner_title = 2131362168;

  public static final int barra = 2131362169;

  public static final int barrier = 2131362170;

  public static final int baseline = 2131362171;

  public static final int beginOnFirstDraw = 2131362172;

  public static final int beginning = 2131362173;

  public static final int bestChoice = 2131362174;

  public static final int best_speed_test_banner = 2131362175;

  public static final int birthCityCalculateFc_error_text_message = 2131362176;

  public static final int birth_city_error_text_message = 2131362177;

  public static final int birth_date_container = 2131362178;

  public static final int blocking = 2131362179;

  public static final int bodyCard = 2131362180;

  public static final int bonus_label = 2131362181;

  public static final int bonus_message = 2131362182;

  public static final int bonus_value = 2131362183;

  public static final int bonus_value_sign = 2131362184;

  /**
   * This lower-case both is 2131362185, 390 above Both. Code that compares against this field
   * matches only this exact number.
   */
  public static final int both = 2131362185;

  public static final int bottom = 2131362186;

  public static final int bottomLayout = 2131362187;

  public static final int bottom_agid_logo = 2131362188;

  public static final int bottom_button_blue = 2131362189;

  public static final int bottom_button_white = 2131362190;

  public static final int bottom_card_text = 2131362191;

  public static final int bottom_cardview = 2131362192;

  public static final int bottom_container = 2131362193;

  public static final int bottom_description = 2131362194;

  public static final int bottom_dividerQuestionOne = 2131362195;

  public static final int bottom_dividerQuestionThree = 2131362196;

  public static final int bottom_dividerQuestionTwo = 2131362197;

  public static final int bottom_divider_puk = 2131362198;

  public static final int bottom_divider_serial = 2131362199;

  public static final int bottom_divider_sim_change = 2131362200;

  public static final int bottom_left_label = 2131362201;

  public static final int bottom_left_value = 2131362202;

  public static final int bottom_right_label = 2131362203;

  public static final int bottom_right_value = 2131362204;

  public static final int bottom_selection = 2131362205;

  public static final int bottom_selection_inner = 2131362206;

  public static final int bottom_selection_outer = 2131362207;

  public static final int bottom_spid_logo = 2131362208;

  public static final int bottom_text = 2131362209;

  public static final int bottomsheet_background = 2131362210;

  public static final int bottomsheet_button = 2131362211;

  public static final int bottomsheet_close = 2131362212;

  public static final int bottomsheet_description = 2131362213;

  public static final int bottomsheet_header = 2131362214;

  public static final int bottomsheet_partner_text = 2131362215;

  public static final int bottomsheet_partner_title = 2131362216;

  public static final int bottomsheet_share = 2131362217;

  public static final int bottomsheet_share_recyclerview = 2131362218;

  public static final int bottomsheet_share_title = 2131362219;

  public static final int bottomsheet_speed_close = 2131362220;

  public static final int bottomsheet_speed_description = 2131362221;

  public static final int bottomsheet_speed_more_details = 2131362222;

  public static final int bottomsheet_speed_more_details_icon = 2131362223;

  public static final int bottomsheet_speed_more_details_label = 2131362224;

  public static final int bottomsheet_speed_text = 2131362225;

  public static final int bottomsheet_speed_title = 2131362226;

  public static final int bottomsheet_spid_error_close = 2131362227;

  public static final int bottomsheet_title = 2131362228;

  public static final int bounce = 2131362229;

  public static final int bounceBoth = 2131362230;

  public static final int bounceEnd = 2131362231;

  public static final int bounceStart = 2131362232;

  public static final int browser_actions_header_text = 2131362233;

  public static final int browser_actions_menu_item_icon = 2131362234;

  public static final int browser_actions_menu_item_text = 2131362235;

  public static final int browser_actions_menu_items = 2131362236;

  public static final int browser_actions_menu_view = 2131362237;

  public static final int btn_activate_sim = 2131362238;

  public static final int btn_back_to_home = 2131362239;

  public static final int btn_close = 2131362240;

  public static final int btn_close_dialog = 2131362241;

  public static final int btn_delete_card = 2131362242;

  public static final int btn_gotologin = 2131362243;

  public static final int btn_next = 2131362244;

  public static final int btn_next_MNP = 2131362245;

  public static final int btn_next_contact_fragment = 2131362246;

  public static final int btn_next_data_entry_completed = 2131362247;

  public static final int btn_next_payment_error = 2131362248;

  public static final int btn_next_webView = 2131362249;

  public static final int btn_retry = 2131362250;

  public static final int btn_verify = 2131362251;

  public static final int bundleUnlimitedFreccia = 2131362252;

  public static final int bundleUnlimitedLayout = 2131362253;

  public static final int bundleUnlimitedLink = 2131362254;

  public static final int bundle_unlimited_img = 2131362255;

  public static final int buttom_customize_third_party = 2131362256;

  public static final int button = 2131362257;

  public static final int buttonPanel = 2131362258;

  public static final int button_accept_all_thrid_party = 2131362259;

  public static final int button_container = 2131362260;

  public static final int button_down = 2131362261;

  public static final int button_enable = 2131362262;

  public static final int button_invita = 2131362263;

  public static final int button_left = 2131362264;

  public static final int button_recharge = 2131362265;

  public static final int button_right = 2131362266;

  public static final int button_send = 2131362267;

  public static final int button_top = 2131362268;

  public static final int cache_measures = 2131362269;

  public static final int call_image = 2131362270;

  public static final int call_label = 2131362271;

  public static final int calls_in = 2131362272;

  public static final int calls_out = 2131362273;

  public static final int cancel_action = 2131362274;

  public static final int cancel_button = 2131362275;

  public static final int cannot_modify_data_subtitle = 2131362276;

  public static final int cannot_modify_data_title = 2131362277;

  public static final int card = 2131362278;

  /**
   * cardView (2131362279) precedes card_background because 'V' (86) is lower than '_' (95). The
   * lower-case cardview1 appears later, at 2131362291, after cards and cardsSection.
   */
  public static final int cardView = 2131362279;

  public static final int card_background = 2131362280;

  public static final int card_convergenza = 2131362281;

  public static final int card_description = 2131362282;

  public static final int card_footer = 2131362283;

  public static final int card_icon = 2131362284;

  public static final int card_layout = 2131362285;

  public static final int card_layout_convergenza_more_info = 2131362286;

  public static final int card_text = 2131362287;

  public static final int card_title = 2131362288;

  public static final int cards = 2131362289;

  public static final int cardsSection = 2131362290;

  public static final int cardview1 = 2131362291;

  public static final int cardview_container = 2131362292;

  public static final int cardview_description = 2131362293;

  public static final int cardview_friends = 2131362294;

  public static final int cardview_image = 2131362295;

  public static final int cardview_text = 2131362296;

  public static final int cardview_title = 2131362297;

  public static final int carryVelocity = 2131362298;

  public static final int cartasi_webview = 2131362299;

  public static final int category = 2131362300;

  public static final int center = 2131362301;

  public static final int centerCrop = 2131362302;

  public static final int center_horizontal = 2131362303;

  public static final int center_layout = 2131362304;

  public static final int center_vertical = 2131362305;

  public static final int cf_error_text_message = 2131362306;

  public static final int chain = 2131362307;

  public static final int chains = 2131362308;

  public static final int change_email_arrow = 2131362309;

  public static final int change_email_edit = 2131362310;

  public static final int change_email_layout = 2131362311;

  public static final int change_flow_subtitle = 2131362312;

  public static final int change_flow_title = 2131362313;

  public static final int change_number_card = 2131362314;

  public static final int change_offer = 2131362315;

  public static final int change_offer_arrow = 2131362316;

  public static final int change_offer_button = 2131362317;

  public static final int change_offer_description = 2131362318;

  public static final int change_offer_fragment_container = 2131362319;

  public static final int change_offer_layout = 2131362320;

  public static final int change_offer_recyclerView = 2131362321;

  public static final int change_offer_recyclerView_container = 2131362322;

  public static final int change_offer_title = 2131362323;

  public static final int change_password_arrow = 2131362324;

  public static final int change_password_edit = 2131362325;

  public static final int change_password_layout = 2131362326;

  public static final int change_tutorial_btn = 2131362327;

  public static final int charity_label = 2131362328;

  public static final int charity_value = 2131362329;

  public static final int charity_value_sign = 2131362330;

  public static final int checkbox = 2131362331;

  public static final int checked = 2131362332;

  public static final int chevron_right = 2131362333;

  public static final int chip = 2131362334;

  public static final int chip1 = 2131362335;

  public static final int chip2 = 2131362336;

  public static final int chip3 = 2131362337;

  public static final int chip_group = 2131362338;

  public static final int choose_hashtag_container = 2131362339;

  public static final int choose_room_container = 2131362340;

  public static final int choose_router = 2131362341;

  public static final int chronometer = 2131362342;

  public static final int ci_container = 2131362343;

  public static final int ci_radio = 2131362344;

  public static final int ci_radio_container = 2131362345;

  public static final int ci_radio_description = 2131362346;

  public static final int ci_radio_title = 2131362347;

  public static final int circle_center = 2131362348;

  public static final int circle_recharge_container = 2131362349;

  public static final int circular_path = 2131362350;

  public static final int circular_progress_button = 2131362351;

  public static final int cl_coupon_container = 2131362352;

  public static final int cl_easy_container = 2131362353;

  public static final int cl_pro_container = 2131362354;

  public static final int clamp = 2131362355;

  public static final int clear_text = 2131362356;

  public static final int clip_horizontal = 2131362357;

  public static final int clip_vertical = 2131362358;

  public static final int clockwise = 2131362359;

  /**
   * close, closeBtn, close_btn and close_button hold four consecutive, distinct values, 2131362360
   * to 2131362363. A lookup built around one of them does not match the others.
   */
  public static final int close = 2131362360;

  public static final int closeBtn = 2131362361;

  public static final int close_btn = 2131362362;

  public static final int close_button = 2131362363;

  public static final int close_cta = 2131362364;

  public static final int close_ic = 2131362365;

  public static final int close_icon = 2131362366;

  public static final int close_image = 2131362367;

  public static final int close_menu_ic = 2131362368;

  public static final int closest = 2131362369;

  public static final int codeEdit = 2131362370;

  public static final int code_container = 2131362371;

  public static final int code_label = 2131362372;

  public static final int code_not_arrived = 2131362373;

  public static final int code_redeemed_date = 2131362374;

  public static final int code_tv = 2131362375;

  public static final int collapseActionView = 2131362376;

  public static final int color = 2131362377;

  public static final int colored_divider = 2131362378;

  public static final int complete_reward_label = 2131362379;

  public static final int complete_reward_value = 2131362380;

  public static final int compress = 2131362381;

  public static final int condition_check = 2131362382;

  public static final int condition_info = 2131362383;

  public static final int condition_title = 2131362384;

  public static final int conditions_and_information = 2131362385;

  public static final int confirm = 2131362386;

  public static final int confirm_button = 2131362387;

  public static final int connection_label = 2131362388;

  public static final int consentCustomizationFragment = 2131362389;

  public static final int consentFragment = 2131362390;

  public static final int consent_description = 2131362391;

  public static final int consents_and_privacy_title = 2131362392;

  public static final int constraint = 2131362393;

  public static final int constraintLayout = 2131362394;

  public static final int constraintLayout2 = 2131362395;

  public static final int constraintLayout4 = 2131362396;

  public static final int contacts_image = 2131362397;

  public static final int container = 2131362398;

  public static final int containerLeft = 2131362399;

  public static final int containerLeft_A = 2131362400;

  public static final int containerLeft_B = 2131362401;

  public static final int containerPoints = 2131362402;

  public static final int containerRight = 2131362403;

  public static final int container_empty_list = 2131362404;

  public static final int container_item = 2131362405;

  public static final int contatori_container = 2131362406;

  public static final int content = 2131362407;

  public static final int contentPanel = 2131362408;

  public static final int content_card = 2131362409;

  public static final int content_layout = 2131362410;

  public static final int contiguous = 2131362411;

  public static final int continue_cta = 2131362412;

  public static final int continuousVelocity = 2131362413;

  public static final int contraintLayout = 2131362414;

  public static final int convergenza_arrow_down = 2131362415;

  public static final int convergenza_description = 2131362416;

  public static final int convergenza_ho = 2131362417;

  public static final int convergenza_house = 2131362418;

  public static final int convergenza_house_image = 2131362419;

  public static final int convergenza_more_info = 2131362420;

  public static final int convergenza_more_info_container = 2131362421;

  public static final int convergenza_title = 2131362422;

  public static final int convergezaFragment = 2131362423;

  public static final int convergeza_nav_graph = 2131362424;

  public static final int cookie_policy = 2131362425;

  public static final int cookie_title = 2131362426;

  public static final int coordinator = 2131362427;

  public static final int copy_code_button = 2131362428;

  public static final int cos = 2131362429;

  public static final int cost_advise_text_view = 2131362430;

  public static final int cost_and_unit = 2131362431;

  public static final int cost_autorecharge_label = 2131362432;

  public static final int cost_autorecharge_value = 2131362433;

  public static final int cost_details = 2131362434;

  public static final int cost_details_fragment_container = 2131362435;

  public static final int cost_details_moviments_currency = 2131362436;

  public static final int cost_details_moviments_item_layout = 2131362437;

  public static final int cost_details_moviments_subtext = 2131362438;

  public static final int cost_details_moviments_text = 2131362439;

  public static final int cost_details_moviments_value = 2131362440;

  public static final int cost_details_recyclerview = 2131362441;

  public static final int cost_from_credit_text_view = 2131362442;

  public static final int cost_label = 2131362443;

  public static final int cost_offer = 2131362444;

  public static final int cost_offer_internal_layout = 2131362445;

  public static final int cost_offer_layout = 2131362446;

  public static final int cost_value = 2131362447;

  public static final int costs_container = 2131362448;

  public static final int counterScrollView = 2131362449;

  public static final int counter_container = 2131362450;

  public static final int counter_message_container = 2131362451;

  public static final int counterclockwise = 2131362452;

  public static final int countryListLeftLayout = 2131362453;

  public static final int countryListRightLayout = 2131362454;

  public static final int country_name = 2131362455;

  public static final int coupon_container = 2131362456;

  public static final int coupon_widget_card = 2131362457;

  public static final int credit_card_prefix = 2131362458;

  public static final int credit_information = 2131362459;

  public static final int credit_left_label = 2131362460;

  public static final int credit_left_layout = 2131362461;

  public static final int credit_left_value = 2131362462;

  public static final int cta = 2131362463;

  public static final int ctaContinue = 2131362464;

  public static final int ctaEditoriale = 2131362465;

  public static final int ctaGoToHoPlus = 2131362466;

  public static final int ctaGoToStickers = 2131362467;

  public static final int ctaQuestionario = 2131362468;

  public static final int ctaUseThisSmartphone = 2131362469;

  public static final int cta_back = 2131362470;

  public static final int cta_became_ambassador = 2131362471;

  public static final int cta_cancel = 2131362472;

  public static final int cta_confirm = 2131362473;

  public static final int cta_detail = 2131362474;

  public static final int cta_get_gift = 2131362475;

  public static final int cta_historical = 2131362476;

  public static final int cta_next = 2131362477;

  public static final int cta_not_now = 2131362478;

  public static final int cta_reedem_coupon = 2131362479;

  public static final int cta_share_your_hashtag = 2131362480;

  public static final int cta_start = 2131362481;

  public static final int cta_understand = 2131362482;

  public static final int cta_use_this_smartphone = 2131362483;

  public static final int currentState = 2131362484;

  public static final int custom = 2131362485;

  public static final int customPanel = 2131362486;

  public static final int customize_button = 2131362487;

  public static final int cut = 2131362488;

  public static final int cv_easy = 2131362489;

  public static final int cv_pro = 2131362490;

  public static final int dark = 2131362491;

  public static final int dashBoardContainer = 2131362492;

  public static final int dashboard_counters_container = 2131362493;

  public static final int data = 2131362494;

  public static final int dataBinding = 2131362495;

  public static final int data_container = 2131362496;

  public static final int data_description = 2131362497;

  /**
   * Checkpoint for the one-step rule: this entry is at position 706, so its value is 2131361792 +
   * 706 = 2131362498.
   */
  public static final int data_entry_completed_bookmark_payment = 2131362498;

  public static final int data_entry_completed_img = 2131362499;

  public static final int data_entry_completed_title = 2131362500;

  public static final int data_header = 2131362501;

  public static final int data_image = 2131362502;

  public static final int data_label = 2131362503;

  public static final int data_layout = 2131362504;

  public static final int data_minutes_layout = 2131362505;

  public static final int data_required_label = 2131362506;

  public static final int data_sms_layout = 2131362507;

  public static final int data_switch = 2131362508;

  public static final int data_switch_button = 2131362509;

  public static final int data_value = 2131362510;

  public static final int data_value_layout = 2131362511;

  public static final int date_expiry_layout = 2131362512;

  public static final int date_from = 2131362513;

  public static final int date_label = 2131362514;

  public static final int date_next_autorecharge_label = 2131362515;

  public static final int date_next_autorecharge_value = 2131362516;

  public static final int date_picker_actions = 2131362517;

  public static final int date_to = 2131362518;

  public static final int date_value = 2131362519;

  public static final int daysLeft = 2131362520;

  public static final int daysLeftContainer = 2131362521;

  public static final int daysLeftLabel = 2131362522;

  public static final int daysLeftSection = 2131362523;

  public static final int daysLeftText = 2131362524;

  public static final int days_left_label = 2131362525;

  public static final int days_number = 2131362526;

  public static final int days_number_label = 2131362527;

  public static final int deactivate_subscription_button = 2131362528;

  public static final int deactivation_box = 2131362529;

  public static final int decelerate = 2131362530;

  public static final int decelerateAndComplete = 2131362531;

  public static final int decision_title = 2131362532;

  public static final int decline_button = 2131362533;

  public static final int deco_circle = 2131362534;

  public static final int decor_content_parent = 2131362535;

  public static final int default_activity_button = 2131362536;

  public static final int default_container = 2131362537;

  public static final int default_landing_container = 2131362538;

  public static final int delete_icon = 2131362539;

  public static final int deltaRelative = 2131362540;

  public static final int dependency_ordering = 2131362541;

  public static final int description = 2131362542;

  public static final int description1 = 2131362543;

  public static final int description2_a = 2131362544;

  public static final int description2_b = 2131362545;

  public static final int description3 = 2131362546;

  public static final int description_1 = 2131362547;

  public static final int description_2 = 2131362548;

  public static final int description_3 = 2131362549;

  public static final int description_4 = 2131362550;

  public static final int description_offer_layout = 2131362551;

  public static final int design_bottom_sheet = 2131362552;

  public static final int design_menu_item_action_area = 2131362553;

  public static final int design_menu_item_action_area_stub = 2131362554;

  public static final int design_menu_item_text = 2131362555;

  public static final int design_navigation_view = 2131362556;

  public static final int detail_offer = 2131362557;

  public static final int detail_partner_tv = 2131362558;

  public static final int detail_tv = 2131362559;

  public static final int diagonal_bar = 2131362560;

  public static final int dialog_button = 2131362561;

  public static final int dimensions = 2131362562;

  public static final int direct = 2131362563;

  public static final int disableHome = 2131362564;

  public static final int disableIntraAutoTransition = 2131362565;

  public static final int disablePostScroll = 2131362566;

  public static final int disableScroll = 2131362567;

  public static final int discover = 2131362568;

  public static final int discover2 = 2131362569;

  public static final int discoverText = 2131362570;

  public static final int discoverText2 = 2131362571;

  public static final int discover_more = 2131362572;

  public static final int discover_more_ambassador = 2131362573;

  public static final int discover_more_ambassador_layout = 2131362574;

  public static final int discover_more_layout = 2131362575;

  public static final int disjoint = 2131362576;

  public static final int divider = 2131362577;

  public static final int dividerLeft = 2131362578;

  public static final int dividerRight = 2131362579;

  public static final int dob_container = 2131362580;

  public static final int document_attach = 2131362581;

  public static final int document_detail_title = 2131362582;

  public static final int document_expiry_edit = 2131362583;

  public static final int document_expiry_editlayout = 2131362584;

  public static final int document_info = 2131362585;

  public static final int document_label = 2131362586;

  public static final int document_number_edit = 2131362587;

  public static final int document_number_editlayout = 2131362588;

  public static final int document_number_error_text_message = 2131362589;

  public static final int document_spinner_title = 2131362590;

  public static final int document_type_spinner = 2131362591;

  public static final int document_type_spinner_layout = 2131362592;

  public static final int documents_needed_container = 2131362593;

  public static final int donation_label = 2131362594;

  public static final int donation_value = 2131362595;

  public static final int dontStopGradient = 2131362596;

  public static final int dot1 = 2131362597;

  public static final int dot2 = 2131362598;

  public static final int dot3 = 2131362599;

  public static final int dragAnticlockwise = 2131362600;

  public static final int dragClockwise = 2131362601;

  public static final int dragDown = 2131362602;

  public static final int dragEnd = 2131362603;

  public static final int dragLeft = 2131362604;

  public static final int dragRight = 2131362605;

  public static final int dragStart = 2131362606;

  public static final int dragUp = 2131362607;

  public static final int drop = 2131362608;

  public static final int dropdown_menu = 2131362609;

  public static final int duration_label = 2131362610;

  public static final int duration_value = 2131362611;

  public static final int easeIn = 2131362612;

  public static final int easeInOut = 2131362613;

  public static final int easeOut = 2131362614;

  public static final int east = 2131362615;

  public static final int edit_icon = 2131362616;

  public static final int edit_query = 2131362617;

  public static final int elastic = 2131362618;

  public static final int email_confirm_error_text_message = 2131362619;

  public static final int email_edit = 2131362620;

  public static final int email_error_text_message = 2131362621;

  public static final int empty_list_iv = 2131362622;

  public static final int empty_list_tv = 2131362623;

  public static final int end = 2131362624;

  public static final int endToStart = 2131362625;

  public static final int end_padder = 2131362626;

  public static final int enter = 2131362627;

  public static final int enterAlways = 2131362628;

  public static final int enterAlwaysCollapsed = 2131362629;

  public static final int error_button = 2131362630;

  public static final int error_icon = 2131362631;

  public static final int error_subtitle = 2131362632;

  public static final int error_title = 2131362633;

  public static final int et_hashtag = 2131362634;

  public static final int etnicOfferAdviceMessage = 2131362635;

  public static final int euro_label = 2131362636;

  public static final int euro_label_text_view = 2131362637;

  public static final int euro_value_text_view = 2131362638;

  public static final int exitUntilCollapsed = 2131362639;

  public static final int expand_activities_button = 2131362640;

  public static final int expand_btn = 2131362641;

  public static final int expandableLayout = 2131362642;

  public static final int expandable_description = 2131362643;

  public static final int expandable_layout = 2131362644;

  public static final int expanded_menu = 2131362645;

  public static final int expiration_date = 2131362646;

  public static final int external_layout = 2131362647;

  public static final int extra_costs = 2131362648;

  public static final int face = 2131362649;

  public static final int face_icon = 2131362650;

  public static final int fade = 2131362651;

  public static final int faq = 2131362652;

  public static final int faqExpandableLayout = 2131362653;

  public static final int faq_arrow_icon = 2131362654;

  public static final int faq_bottom_divider = 2131362655;

  public static final int faq_container = 2131362656;

  public static final int faq_content = 2131362657;

  public static final int faq_divider = 2131362658;

  public static final int faq_divider_up = 2131362659;

  public static final int faq_item = 2131362660;

  public static final int faq_more_link = 2131362661;

  public static final int faq_more_title = 2131362662;

  public static final int faq_title = 2131362663;

  public static final int feedback_bar_container = 2131362664;

  public static final int feedback_button = 2131362665;

  public static final int feedback_comment = 2131362666;

  public static final int feedback_comment_container = 2131362667;

  public static final int fill = 2131362668;

  public static final int fill_horizontal = 2131362669;

  public static final int fill_vertical = 2131362670;

  public static final int filled = 2131362671;

  public static final int filter_button = 2131362672;

  public static final int filter_container = 2131362673;

  public static final int filter_number_container = 2131362674;

  public static final int filter_number_text = 2131362675;

  public static final int filters_icon = 2131362676;

  public static final int filters_label = 2131362677;

  public static final int firstRow = 2131362678;

  public static final int first_bullet = 2131362679;

  public static final int first_bullet_container = 2131362680;

  public static final int first_bullet_text = 2131362681;

  public static final int first_divider = 2131362682;

  public static final int first_info_first_bullet_container = 2131362683;

  public static final int first_info_fourth_bullet_container = 2131362684;

  public static final int first_info_second_bullet_container = 2131362685;

  public static final int first_info_third_bullet_container = 2131362686;

  public static final int first_info_title = 2131362687;

  public static final int first_renewal_label = 2131362688;

  public static final int first_renewal_value = 2131362689;

  public static final int first_text_subtitle = 2131362690;

  public static final int first_text_title = 2131362691;

  public static final int fiscalCodeAutoFc_error_text_message = 2131362692;

  public static final int fiscal_code_container = 2131362693;

  public static final int fitCenter = 2131362694;

  public static final int fitToContents = 2131362695;

  public static final int fitXY = 2131362696;

  public static final int fitnessAwardFragment = 2131362697;

  public static final int fitnessFreccia = 2131362698;

  public static final int fitnessLayout = 2131362699;

  public static final int fitnessLink = 2131362700;

  public static final int fitnessResultFragment = 2131362701;

  public static final int fitnessStickerFragment = 2131362702;

  public static final int fitnessTutorialFragment = 2131362703;

  public static final int fitnessWebViewFragment = 2131362704;

  public static final int fitness_arrow = 2131362705;

  public static final int fitness_award_nav_graph = 2131362706;

  public static final int fitness_counter_nav_graph = 2131362707;

  public static final int fitness_layout = 2131362708;

  public static final int fitness_text = 2131362709;

  public static final int fitness_tutorial_nav_graph = 2131362710;

  public static final int fixed = 2131362711;

  public static final int flag = 2131362712;

  public static final int flip = 2131362713;

  public static final int floating = 2131362714;

  public static final int for_a_faster_activation = 2131362715;

  public static final int foreign_countries_arrow = 2131362716;

  public static final int foreign_countries_desc = 2131362717;

  public static final int foreign_countries_edit = 2131362718;

  public static final int foreign_countries_label = 2131362719;

  public static final int foreign_countries_layout = 2131362720;

  public static final int foreign_country_name = 2131362721;

  public static final int foreign_image = 2131362722;

  public static final int foreign_label = 2131362723;

  public static final int forever = 2131362724;

  public static final int fourth_bullet = 2131362725;

  public static final int fourth_bullet_container = 2131362726;

  public static final int fourth_bullet_text = 2131362727;

  public static final int fragment_activation_mnp_title = 2131362728;

  public static final int fragment_container = 2131362729;

  public static final int fragment_container_camera = 2131362730;

  public static final int fragment_container_view_tag = 2131362731;

  public static final int fragment_mnp_component = 2131362732;

  public static final int fragment_mnp_confirm_email = 2131362733;

  public static final int fragment_mnp_email = 2131362734;

  public static final int fragment_mnp_input_confirm_email = 2131362735;

  public static final int fragment_mnp_input_email = 2131362736;

  public static final int fragment_mnp_number_edit_text = 2131362737;

  public static final int fragment_mnp_number_in_ho = 2131362738;

  public static final int fragment_mnp_title = 2131362739;

  public static final int fragment_mnp_tv_your_operator = 2131362740;

  public static final int fragment_terms_and_conditions = 2131362741;

  public static final int fragment_title = 2131362742;

  public static final int frameLayout = 2131362743;

  public static final int frame_arrow = 2131362744;

  public static final int frame_background = 2131362745;

  public static final int frame_border = 2131362746;

  public static final int frame_title = 2131362747;

  public static final int framelayout_autorecharge = 2131362748;

  public static final int free_operations_label = 2131362749;

  public static final int free_operations_switching_button = 2131362750;

  public static final int friend_details_subtext = 2131362751;

  public static final int friend_details_text = 2131362752;

  public static final int friend_details_value = 2131362753;

  public static final int friend_details_value_currency = 2131362754;

  public static final int friends_current_number_textview = 2131362755;

  public static final int friends_label = 2131362756;

  public static final int friends_list_empty = 2131362757;

  public static final int friends_numbers_divider = 2131362758;

  public static final int friends_recyclerview = 2131362759;

  public static final int friends_title = 2131362760;

  public static final int friends_total_number_textview = 2131362761;

  public static final int fromBottom = 2131362762;

  public static final int from_abroad_card_layout = 2131362763;

  public static final int from_abroad_container = 2131362764;

  public static final int from_here_card_layout = 2131362765;

  public static final int from_here_container = 2131362766;

  public static final int frost = 2131362767;

  public static final int fullscreen_content = 2131362768;

  public static final int functional_cookies_description = 2131362769;

  public static final int functional_cookies_switch = 2131362770;

  public static final int functional_cookies_title = 2131362771;

  public static final int gb_circle = 2131362772;

  public static final int gb_label_hidden_for_talk_back = 2131362773;

  public static final int general_usage_radio = 2131362774;

  public static final int general_usage_radio_text = 2131362775;

  public static final int general_usage_title = 2131362776;

  public static final int geograpy_label = 2131362777;

  public static final int geolocalization_arrow = 2131362778;

  public static final int geolocalization_layout = 2131362779;

  public static final int geolocalization_text = 2131362780;

  public static final int get_offer_container = 2131362781;

  public static final int get_offer_description = 2131362782;

  public static final int get_offer_first_bullet = 2131362783;

  public static final int get_offer_first_bullet_container = 2131362784;

  public static final int get_offer_first_bullet_text = 2131362785;

  public static final int get_offer_second_bullet = 2131362786;

  public static final int get_offer_second_bullet_container = 2131362787;

  public static final int get_offer_second_bullet_text = 2131362788;

  public static final int get_offer_title = 2131362789;

  public static final int ghost_view = 2131362790;

  public static final int ghost_view_holder = 2131362791;

  public static final int gigaPassiAnswerOne = 2131362792;

  public static final int gigaPassiAnswerQuestionOne = 2131362793;

  public static final int gigaPassiAnswerQuestionThree = 2131362794;

  public static final int gigaPassiAnswerQuestionTwo = 2131362795;

  public static final int gigaPassiAnswerThree = 2131362796;

  public static final int gigaPassiAnswerTwo = 2131362797;

  public static final int gigaPassiMessage = 2131362798;

  public static final int gigaPassiQuestionOne = 2131362799;

  public static final int gigaPassiQuestionOneSection = 2131362800;

  public static final int gigaPassiQuestionThree = 2131362801;

  public static final int gigaPassiQuestionThreeSection = 2131362802;

  public static final int gigaPassiQuestionTwo = 2131362803;

  public static final int gigaPassiQuestionTwoSection = 2131362804;

  public static final int gigaPassiSection = 2131362805;

  public static final int gigaPassiSectionMessage = 2131362806;

  public static final int gigaPassiSuffix = 2131362807;

  public static final int gigaPassiSuffixDx = 2131362808;

  public static final int gigaPassiValue = 2131362809;

  public static final int gigaPassiValueDx = 2131362810;

  public static final int giga_box = 2131362811;

  public static final int giga_container = 2131362812;

  public static final int giga_item = 2131362813;

  public static final int giga_item_oval = 2131362814;

  public static final int giga_item_text = 2131362815;

  public static final int giga_label = 2131362816;

  public static final int giga_number = 2131362817;

  public static final int giga_text = 2131362818;

  public static final int giga_value = 2131362819;

  public static final int gigapassi = 2131362820;

  public static final int glide_custom_view_target_tag = 2131362821;

  public static final int go_to_settings_button = 2131362822;

  public static final int go_to_spid_button = 2131362823;

  public static final int go_to_website_button = 2131362824;

  public static final int gone = 2131362825;

  public static final int goto_home_btn = 2131362826;

  public static final int gps_container = 2131362827;

  public static final int gps_label = 2131362828;

  public static final int gps_switch_button = 2131362829;

  public static final int gradient_circle_bkg = 2131362830;

  public static final int graph = 2131362831;

  public static final int graph_wrap = 2131362832;

  public static final int group_divider = 2131362833;

  public static final int grouping = 2131362834;

  public static final int groups = 2131362835;

  public static final int guideline = 2131362836;

  public static final int guideline_ambassador = 2131362837;

  public static final int guideline_mgm = 2131362838;

  public static final int habits_container = 2131362839;

  public static final int habits_label = 2131362840;

  public static final int habits_switch_button = 2131362841;

  public static final int hardware = 2131362842;

  public static final int has_won_description = 2131362843;

  public static final int hashtag_container = 2131362844;

  public static final int hashtag_description = 2131362845;

  public static final int hashtag_edit_text = 2131362846;

  public static final int hashtag_error_text_message = 2131362847;

  public static final int hashtag_subtitle = 2131362848;

  public static final int header_10_friends_cardview = 2131362849;

  public static final int header_card_invited_friends = 2131362850;

  public static final int header_container = 2131362851;

  public static final int header_from0_to8_friends_cardview = 2131362852;

  public static final int header_from8_to10_friends_cardview = 2131362853;

  public static final int header_invalid_campaign_cardview = 2131362854;

  public static final int header_title = 2131362855;

  public static final int healthRoutesArrowSingle = 2131362856;

  public static final int healthRoutesCard = 2131362857;

  public static final int healthRoutesCardIcon = 2131362858;

  public static final int healthRoutesCardLabel = 2131362859;

  public static final int healthRoutesCardQuestion = 2131362860;

  public static final int hideable = 2131362861;

  public static final int histories_pink_container = 2131362862;

  public static final int history_benefits = 2131362863;

  public static final int hoForHomeDialog = 2131362864;

  public static final int hoForHomeGenericError = 2131362865;

  public static final int hoForHomeOfferDetail = 2131362866;

  public static final int hoForHomeResultHistory = 2131362867;

  public static final int hoForHomeSpeedTestLanding = 2131362868;

  public static final int hoForHomeSpeedTestResult = 2131362869;

  public static final int hoPlusLayout = 2131362870;

  public static final int ho_for_home_arrow = 2131362871;

  public static final int ho_for_home_description = 2131362872;

  public static final int ho_for_home_layout = 2131362873;

  public static final int ho_for_home_nav_graph = 2131362874;

  public static final int ho_for_home_speed_test_nav_graph = 2131362875;

  public static final int ho_for_home_title = 2131362876;

  public static final int ho_icon = 2131362877;

  public static final int ho_igm_logo = 2131362878;

  public static final int ho_logo = 2131362879;

  public static final int ho_plus_advantage = 2131362880;

  public static final int ho_plus_arrow = 2131362881;

  public static final int ho_plus_description = 2131362882;

  public static final int ho_plus_layout = 2131362883;

  public static final int ho_plus_logo = 2131362884;

  public static final int ho_plus_logo_activated = 2131362885;

  public static final int ho_plus_logo_not_activated = 2131362886;

  public static final int ho_plus_pros = 2131362887;

  public static final int ho_plus_title = 2131362888;

  public static final int ho_plus_tv = 2131362889;

  public static final int ho_turbo_arrow = 2131362890;

  public static final int ho_turbo_description = 2131362891;

  public static final int ho_turbo_layout = 2131362892;

  public static final int ho_turbo_title = 2131362893;

  public static final int home = 2131362894;

  public static final int homeAsUp = 2131362895;

  public static final int honorRequest = 2131362896;

  public static final int hoplusTutorialFragment = 2131362897;

  public static final int hoplus_tutorial_nav_graph = 2131362898;

  public static final int horizontal = 2131362899;

  public static final int horizontal_only = 2131362900;

  public static final int hourglass = 2131362901;

  public static final int hoursLeft = 2131362902;

  public static final int hoursLeftContainer = 2131362903;

  public static final int hoursLeftLabel = 2131362904;

  public static final int how_to_use_code = 2131362905;

  public static final int how_to_use_code_container = 2131362906;

  public static final int how_to_use_code_container_1 = 2131362907;

  public static final int how_to_use_code_container_2 = 2131362908;

  public static final int how_to_use_code_container_3 = 2131362909;

  public static final int how_to_use_code_content_1 = 2131362910;

  public static final int how_to_use_code_content_2 = 2131362911;

  public static final int how_to_use_code_content_3 = 2131362912;

  public static final int how_to_use_code_expandable_layout = 2131362913;

  public static final int how_to_use_code_image_1 = 2131362914;

  public static final int how_to_use_code_image_2 = 2131362915;

  public static final int how_to_use_code_image_3 = 2131362916;

  public static final int human_readable_cost = 2131362917;

  public static final int hybrid = 2131362918;

  public static final int i_electronic_sign = 2131362919;

  public static final int i_portability_sign = 2131362920;

  public static final int ic_alert_dob = 2131362921;

  public static final int ic_alert_fiscal_code = 2131362922;

  public static final int ic_alert_name = 2131362923;

  public static final int ic_alert_surname = 2131362924;

  public static final int ic_arrow = 2131362925;

  public static final int ic_arrow_right = 2131362926;

  public static final int ic_close = 2131362927;

  public static final int ic_close_info_dialog = 2131362928;

  public static final int ic_diamond = 2131362929;

  public static final int ic_igm = 2131362930;

  public static final int ic_igm_fake = 2131362931;

  public static final int ic_open_info_dialog = 2131362932;

  public static final int ic_precamera_fiscal_code = 2131362933;

  public static final int ic_precamera_glasses = 2131362934;

  public static final int ic_precamera_sim = 2131362935;

  public static final int ic_precamera_timer = 2131362936;

  public static final int ic_smile = 2131362937;

  public static final int ic_videoselfie = 2131362938;

  public static final int ico_change_sim = 2131362939;

  public static final int ico_sim = 2131362940;

  public static final int icon = 2131362941;

  public static final int iconDocument = 2131362942;

  public static final int iconOk = 2131362943;

  public static final int icon_close = 2131362944;

  public static final int icon_container = 2131362945;

  public static final int icon_convergenza = 2131362946;

  public static final int icon_group = 2131362947;

  public static final int icon_msg = 2131362948;

  public static final int icon_only = 2131362949;

  public static final int icon_partner = 2131362950;

  public static final int icon_restart = 2131362951;

  public static final int icon_router = 2131362952;

  public static final int icon_speed = 2131362953;

  public static final int icon_speed_detail = 2131362954;

  public static final int icon_spid_error = 2131362955;

  public static final int ifRoom = 2131362956;

  public static final int igmFragment = 2131362957;

  public static final int igmFreccia = 2131362958;

  public static final int igmLayout = 2131362959;

  public static final int igmLink = 2131362960;

  public static final int igmTutorialFragment = 2131362961;

  public static final int igmTutorialFragmentHashtag = 2131362962;

  public static final int igm_tutorial_nav_graph = 2131362963;

  public static final int ignore = 2131362964;

  public static final int ignoreRequest = 2131362965;

  public static final int image = 2131362966;

  public static final int imageDocument = 2131362967;

  public static final int imageHeader = 2131362968;

  public static final int imageView = 2131362969;

  public static final int imageView2 = 2131362970;

  public static final int imageView3 = 2131362971;

  public static final int imageViewClose = 2131362972;

  public static final int image_alert = 2131362973;

  public static final int image_contaner_step_4 = 2131362974;

  public static final int image_logo = 2131362975;

  public static final int image_plus = 2131362976;

  public static final int image_typ = 2131362977;

  public static final int image_view = 2131362978;

  public static final int img = 2131362979;

  public static final int img_arrow_swipe_layout = 2131362980;

  public static final int img_card_cicuit = 2131362981;

  public static final int img_distance = 2131362982;

  public static final int img_fast_recharge = 2131362983;

  public static final int img_mnp = 2131362984;

  public static final int img_nps = 2131362985;

  public static final int img_position = 2131362986;

  public static final int img_recharge_card_cicuit = 2131362987;

  public static final int img_search_city = 2131362988;

  public static final int img_session_expired = 2131362989;

  public static final int img_swipe_autoricarica = 2131362990;

  public static final int immediateStop = 2131362991;

  public static final int import_label = 2131362992;

  public static final int in_the_room = 2131362993;

  public static final int include = 2131362994;

  public static final int included = 2131362995;

  public static final int info = 2131362996;

  public static final int infoExpandableLayout = 2131362997;

  public static final int info_accordion_icon = 2131362998;

  public static final int info_icon = 2131362999;

  public static final int info_label = 2131363000;

  public static final int info_logo = 2131363001;

  public static final int initial_shadow_progressbar = 2131363002;

  public static final int input_search_city = 2131363003;

  public static final int input_search_city_container = 2131363004;

  public static final int invia_text = 2131363005;

  public static final int invisible = 2131363006;

  public static final int invite = 2131363007;

  public static final int invite_container = 2131363008;

  public static final int invite_label = 2131363009;

  public static final int inward = 2131363010;

  public static final int it_will_renew = 2131363011;

  public static final int italic = 2131363012;

  public static final int italy_image = 2131363013;

  public static final int italy_label = 2131363014;

  public static final int item1 = 2131363015;

  public static final int item2 = 2131363016;

  public static final int item3 = 2131363017;

  public static final int item4 = 2131363018;

  public static final int item_divider = 2131363019;

  public static final int item_selected = 2131363020;

  public static final int item_touch_helper_previous_elevation = 2131363021;

  public static final int iv_cambio_offerta = 2131363022;

  public static final int iv_easy_logo = 2131363023;

  public static final int iv_igm = 2131363024;

  public static final int iv_pro_logo = 2131363025;

  public static final int jumpToEnd = 2131363026;

  public static final int jumpToStart = 2131363027;

  public static final int keep_number_card = 2131363028;

  public static final int labeled = 2131363029;

  public static final int layout = 2131363030;

  public static final int layout_bottom_button = 2131363031;

  public static final int layout_change_to_spid = 2131363032;

  public static final int layout_condition_container = 2131363033;

  public static final int layout_convergente = 2131363034;

  public static final int layout_credit_card = 2131363035;

  public static final int layout_devices = 2131363036;

  public static final int layout_pink_box = 2131363037;

  public static final int layout_round_lottie = 2131363038;

  public static final int layout_save_card = 2131363039;

  public static final int layout_select_room = 2131363040;

  public static final int layout_zones = 2131363041;

  public static final int left = 2131363042;

  public static final int leftToRight = 2131363043;

  public static final int left_bottom = 2131363044;

  public static final int left_top = 2131363045;

  public static final int legacy = 2131363046;

  public static final int light = 2131363047;

  public static final int line1 = 2131363048;

  public static final int line3 = 2131363049;

  public static final int linear = 2131363050;

  public static final int link = 2131363051;

  public static final int linkToSmsBankSettings = 2131363052;

  public static final int link_fea_contract = 2131363053;

  public static final int link_layout = 2131363054;

  public static final int list = 2131363055;

  public static final int listMode = 2131363056;

  public static final int list_item = 2131363057;

  public static final int ll_amazon_container = 2131363058;

  public static final int ll_amazon_container_redeemed = 2131363059;

  public static final int load_docs_button = 2131363060;

  public static final int load_document_completed_img = 2131363061;

  public static final int load_document_completed_title = 2131363062;

  public static final int load_document_error_button = 2131363063;

  public static final int load_document_error_title = 2131363064;

  public static final int load_document_subtitle = 2131363065;

  public static final int loader = 2131363066;

  public static final int loading_view = 2131363067;

  public static final int login_accept_btn = 2131363068;

  public static final int login_active_sim_img = 2131363069;

  public static final int login_active_sim_text = 2131363070;

  public static final int login_btn = 2131363071;

  public static final int login_createpwd_title = 2131363072;

  public static final int login_email_confirm_edit = 2131363073;

  public static final int login_email_confirm_editlayout = 2131363074;

  public static final int login_email_edit = 2131363075;

  public static final int login_email_editlayout = 2131363076;

  public static final int login_email_title = 2131363077;

  public static final int login_fiscal_code_edit = 2131363078;

  public static final int login_fiscal_code_editlayout = 2131363079;

  public static final int login_fiscal_code_title = 2131363080;

  public static final int login_fragment_container = 2131363081;

  public static final int login_landing_subtitle = 2131363082;

  public static final int login_landing_title = 2131363083;

  public static final int login_name_edit = 2131363084;

  public static final int login_name_editlayout = 2131363085;

  public static final int login_name_title = 2131363086;

  public static final int login_num_mail = 2131363087;

  public static final int login_otp_title = 2131363088;

  public static final int login_password_edit = 2131363089;

  public static final int login_password_layout = 2131363090;

  public static final int login_phone_edit = 2131363091;

  public static final int login_phone_info = 2131363092;

  public static final int login_sim_activation_link = 2131363093;

  public static final int login_sim_activation_title = 2131363094;

  public static final int login_subtitle = 2131363095;

  public static final int login_surname_edit = 2131363096;

  public static final int login_surname_editlayout = 2131363097;

  public static final int login_surname_title = 2131363098;

  public static final int login_title = 2131363099;

  public static final int login_userid_edit = 2131363100;

  public static final int logo = 2131363101;

  public static final int logoSubTitle = 2131363102;

  public static final int logoTopTitle = 2131363103;

  public static final int logo_card = 2131363104;

  public static final int logout_btn = 2131363105;

  public static final int looseCard = 2131363106;

  public static final int looseCardMailIcon = 2131363107;

  public static final int lottie_animation = 2131363108;

  public static final int lottie_layer_name = 2131363109;

  public static final int mailIcon = 2131363110;

  public static final int main_container = 2131363111;

  public static final int main_content_container = 2131363112;

  public static final int maintenance_header = 2131363113;

  public static final int maintenance_header_message = 2131363114;

  public static final int maintenance_icon = 2131363115;

  public static final int manually_insert_barcode = 2131363116;

  public static final int map = 2131363117;

  public static final int masked = 2131363118;

  public static final int maskered_phonenumber_label = 2131363119;

  public static final int maskered_phonenumber_switching_button = 2131363120;

  public static final int match_constraint = 2131363121;

  public static final int match_parent = 2131363122;

  public static final int material_clock_display = 2131363123;

  public static final int material_clock_face = 2131363124;

  public static final int material_clock_hand = 2131363125;

  public static final int material_clock_period_am_button = 2131363126;

  public static final int material_clock_period_pm_button = 2131363127;

  public static final int material_clock_period_toggle = 2131363128;

  public static final int material_hour_text_input = 2131363129;

  public static final int material_hour_tv = 2131363130;

  public static final int material_label = 2131363131;

  public static final int material_minute_text_input = 2131363132;

  public static final int material_minute_tv = 2131363133;

  public static final int material_textinput_timepicker = 2131363134;

  public static final int material_timepicker_cancel_button = 2131363135;

  public static final int material_timepicker_container = 2131363136;

  public static final int material_timepicker_edit_text = 2131363137;

  public static final int material_timepicker_mode_button = 2131363138;

  public static final int material_timepicker_ok_button = 2131363139;

  public static final int material_timepicker_view = 2131363140;

  public static final int material_value_index = 2131363141;

  public static final int media_actions = 2131363142;

  public static final int media_card_view = 2131363143;

  public static final int mesh_subtitle = 2131363144;

  public static final int mesh_title = 2131363145;

  /**
   * Checkpoint midway through the list: position 1354 gives 2131361792 + 1354 = 2131363146.
   * Inserting a name anywhere before this point while keeping the one-step pattern would move this
   * value and every value after it.
   */
  public static final int message = 2131363146;

  public static final int messageEncourage = 2131363147;

  public static final int messageEtnicOffer = 2131363148;

  public static final int messageProductTryCost = 2131363149;

  public static final int message_1 = 2131363150;

  public static final int message_10 = 2131363151;

  public static final int message_2 = 2131363152;

  public static final int message_3 = 2131363153;

  public static final int message_container = 2131363154;

  public static final int message_details = 2131363155;

  public static final int message_icon = 2131363156;

  public static final int message_label = 2131363157;

  public static final int message_textview = 2131363158;

  public static final int method_layout = 2131363159;

  public static final int metroStatusBar = 2131363160;

  public static final int metro_bar = 2131363161;

  public static final int metro_bar_camera_landing = 2131363162;

  public static final int metro_bar_document = 2131363163;

  public static final int metro_bar_document_detail = 2131363164;

  public static final int metro_bar_document_expiration = 2131363165;

  public static final int metro_container_step_2 = 2131363166;

  public static final int metro_image_contaner_step_1 = 2131363167;

  public static final int metro_image_contaner_step_2 = 2131363168;

  public static final int metro_image_contaner_step_3 = 2131363169;

  public static final int metro_image_contaner_step_5 = 2131363170;

  public static final int metro_image_line = 2131363171;

  public static final int metro_image_step_1 = 2131363172;

  public static final int metro_image_step_2 = 2131363173;

  public static final int metro_image_step_3 = 2131363174;

  public static final int metro_image_step_4 = 2131363175;

  public static final int metro_image_step_5 = 2131363176;

  public static final int metro_indicator = 2131363177;

  public static final int metro_lottie_step_1 = 2131363178;

  public static final int metro_lottie_step_2 = 2131363179;

  public static final int metro_lottie_step_3 = 2131363180;

  public static final int metro_lottie_step_4 = 2131363181;

  public static final int metro_lottie_step_5 = 2131363182;

  public static final int metro_step_container_1 = 2131363183;

  public static final int metro_step_container_2 = 2131363184;

  public static final int metro_step_container_3 = 2131363185;

  public static final int metro_step_container_4 = 2131363186;

  public static final int metro_step_container_5 = 2131363187;

  public static final int metro_step_description_3 = 2131363188;

  public static final int metro_step_description_4 = 2131363189;

  public static final int metro_text_step_1 = 2131363190;

  public static final int metro_text_step_2 = 2131363191;

  public static final int metro_text_step_3 = 2131363192;

  public static final int metro_text_step_4 = 2131363193;

  public static final int metro_text_step_5 = 2131363194;

  public static final int mgm = 2131363195;

  public static final int mgmFriendsFragment = 2131363196;

  public static final int mgmLandingFragment = 2131363197;

  public static final int mgmMoreFragment = 2131363198;

  public static final int mgm_circular_friends_detail_layout = 2131363199;

  public static final int mgm_circular_layout = 2131363200;

  public static final int mgm_fragment_container = 2131363201;

  public static final int mgm_nav_graph = 2131363202;

  public static final int middle = 2131363203;

  public static final int middle_label = 2131363204;

  public static final int middle_selection = 2131363205;

  public static final int middle_selection_inner = 2131363206;

  public static final int middle_selection_outer = 2131363207;

  public static final int mini = 2131363208;

  public static final int mins_and_sms_item = 2131363209;

  public static final int mins_and_sms_item_oval = 2131363210;

  public static final int mins_and_sms_item_oval_text = 2131363211;

  public static final int minutesLeft = 2131363212;

  public static final int minutesLeftContainer = 2131363213;

  public static final int minutesLeftLabel = 2131363214;

  public static final int minutes_circle = 2131363215;

  public static final int minutes_eu_label_hidden_for_talk_back = 2131363216;

  public static final int minutes_label = 2131363217;

  public static final int minutes_label_hidden_for_talk_back = 2131363218;

  public static final int minutes_layout = 2131363219;

  public static final int minutes_received_label = 2131363220;

  public static final int minutes_received_layout = 2131363221;

  public static final int minutes_received_value = 2131363222;

  public static final int minutes_value = 2131363223;

  public static final int mirror = 2131363224;

  public static final int mnp_after_error_message = 2131363225;

  public static final int mnp_after_error_title = 2131363226;

  public static final int mnp_fragment_container = 2131363227;

  public static final int mnp_select_phone_number_title = 2131363228;

  public static final int mnp_select_phone_number_warning = 2131363229;

  public static final int month = 2131363230;

  public static final int monthSection = 2131363231;

  public static final int month_grid = 2131363232;

  public static final int month_navigation_bar = 2131363233;

  public static final int month_navigation_fragment_toggle = 2131363234;

  public static final int month_navigation_next = 2131363235;

  public static final int month_navigation_previous = 2131363236;

  public static final int month_title = 2131363237;

  public static final int more_details = 2131363238;

  public static final int more_info = 2131363239;

  public static final int more_info_container = 2131363240;

  public static final int more_power_img = 2131363241;

  public static final int more_power_tv = 2131363242;

  public static final int more_power_tv_subtitle = 2131363243;

  public static final int motion_base = 2131363244;

  public static final int msg_mnp_success_message = 2131363245;

  public static final int msg_mnp_success_title = 2131363246;

  public static final int msg_subtitle = 2131363247;

  public static final int msg_title = 2131363248;

  public static final int mtrl_anchor_parent = 2131363249;

  public static final int mtrl_calendar_day_selector_frame = 2131363250;

  public static final int mtrl_calendar_days_of_week = 2131363251;

  public static final int mtrl_calendar_frame = 2131363252;

  public static final int mtrl_calendar_main_pane = 2131363253;

  public static final int mtrl_calendar_months = 2131363254;

  public static final int mtrl_calendar_selection_frame = 2131363255;

  public static final int mtrl_calendar_text_input_frame = 2131363256;

  public static final int mtrl_calendar_year_selector_frame = 2131363257;

  public static final int mtrl_card_checked_layer_id = 2131363258;

  public static final int mtrl_child_content_container = 2131363259;

  public static final int mtrl_internal_children_alpha_tag = 2131363260;

  public static final int mtrl_motion_snapshot_view = 2131363261;

  public static final int mtrl_picker_fullscreen = 2131363262;

  public static final int mtrl_picker_header = 2131363263;

  public static final int mtrl_picker_header_selection_text = 2131363264;

  public static final int mtrl_picker_header_title_and_selection = 2131363265;

  public static final int mtrl_picker_header_toggle = 2131363266;

  public static final int mtrl_picker_text_input_date = 2131363267;

  public static final int mtrl_picker_text_input_range_end = 2131363268;

  public static final int mtrl_picker_text_input_range_start = 2131363269;

  public static final int mtrl_picker_title_text = 2131363270;

  public static final int mtrl_view_tag_bottom_padding = 2131363271;

  public static final int multiply = 2131363272;

  public static final int my_location = 2131363273;

  public static final int my_numbers = 2131363274;

  public static final int my_offer_card = 2131363275;

  public static final int my_offer_connection_speed_label = 2131363276;

  public static final int my_offer_connection_speed_layout = 2131363277;

  public static final int my_offer_connection_speed_value = 2131363278;

  public static final int my_offer_data_EU_label = 2131363279;

  public static final int my_offer_data_EU_layout = 2131363280;

  public static final int my_offer_data_EU_unit = 2131363281;

  public static final int my_offer_data_EU_value = 2131363282;

  public static final int my_offer_data_label = 2131363283;

  public static final int my_offer_data_layout = 2131363284;

  public static final int my_offer_data_unit = 2131363285;

  public static final int my_offer_data_value = 2131363286;

  public static final int my_offer_expired_offer = 2131363287;

  public static final int my_offer_ho_plus_cost_label = 2131363288;

  public static final int my_offer_ho_plus_cost_layout = 2131363289;

  public static final int my_offer_ho_plus_cost_value = 2131363290;

  public static final int my_offer_ho_plus_renewal_label = 2131363291;

  public static final int my_offer_ho_plus_renewal_layout = 2131363292;

  public static final int my_offer_ho_plus_renewal_value = 2131363293;

  public static final int my_offer_minutes_EU_layout = 2131363294;

  public static final int my_offer_minutes_and_sms_label = 2131363295;

  public static final int my_offer_minutes_and_sms_layout = 2131363296;

  public static final int my_offer_minutes_and_sms_value = 2131363297;

  public static final int my_offer_minutes_eu_label = 2131363298;

  public static final int my_offer_minutes_eu_value = 2131363299;

  public static final int my_offer_next_renewal_label = 2131363300;

  public static final int my_offer_next_renewal_layout = 2131363301;

  public static final int my_offer_next_renewal_value = 2131363302;

  public static final int my_offer_phone_label = 2131363303;

  public static final int my_offer_phonenumber_label = 2131363304;

  public static final int my_offer_title_label = 2131363305;

  public static final int my_phone_number = 2131363306;

  public static final int mynumber_list = 2131363307;

  public static final int mynumber_recycler = 2131363308;

  public static final int mynumber_title = 2131363309;

  public static final int nameAutoFc_error_text_message = 2131363310;

  public static final int nameCalculateFc_error_text_message = 2131363311;

  public static final int name_container = 2131363312;

  public static final int name_error_text_message = 2131363313;

  public static final int name_label = 2131363314;

  public static final int nation_list = 2131363315;

  public static final int nav_controller_view_tag = 2131363316;

  public static final int nav_host_controller_speed_test = 2131363317;

  public static final int nav_host_fragment = 2131363318;

  public static final int nav_host_fragment_container = 2131363319;

  public static final int nav_host_fragment_fitness = 2131363320;

  public static final int nav_host_fragment_fitness_award = 2131363321;

  public static final int nav_host_fragment_fitness_counter = 2131363322;

  public static final int nav_host_fragment_ho_for_home = 2131363323;

  public static final int nav_host_fragment_ho_plus_activation = 2131363324;

  public static final int nav_host_fragment_ho_plus_subscription = 2131363325;

  public static final int nav_host_fragment_hoplus = 2131363326;

  public static final int nav_host_fragment_igm_tutorial = 2131363327;

  public static final int nav_host_fragment_push_ribbon_landing = 2131363328;

  public static final int nav_host_fragment_sticker_detail = 2131363329;

  public static final int nav_host_fragment_stickers = 2131363330;

  public static final int nav_host_fragment_stickers_editoriale = 2131363331;

  public static final int nav_host_fragment_stickers_list = 2131363332;

  public static final int navbar_title = 2131363333;

  public static final int navigation_bar_item_active_indicator_view = 2131363334;

  public static final int navigation_bar_item_icon_container = 2131363335;

  public static final int navigation_bar_item_icon_view = 2131363336;

  public static final int navigation_bar_item_labels_group = 2131363337;

  public static final int navigation_bar_item_large_label_view = 2131363338;

  public static final int navigation_bar_item_small_label_view = 2131363339;

  public static final int navigation_header_container = 2131363340;

  public static final int netperform_description = 2131363341;

  public static final int netperform_subtitle = 2131363342;

  public static final int netperform_switch = 2131363343;

  public static final int netperform_title = 2131363344;

  public static final int never = 2131363345;

  public static final int neverCompleteToEnd = 2131363346;

  public static final int neverCompleteToStart = 2131363347;

  public static final int newRibbon = 2131363348;

  public static final int new_number = 2131363349;

  public static final int new_view = 2131363350;

  public static final int newnumber_card = 2131363351;

  public static final int next_btn = 2131363352;

  public static final int next_btn_landing_fragment = 2131363353;

  public static final int next_btn_load_document_completed = 2131363354;

  public static final int next_renewal = 2131363355;

  public static final int next_renewal_label = 2131363356;

  public static final int next_renewal_layout = 2131363357;

  public static final int next_renewal_value = 2131363358;

  /**
   * noScroll and noState come before no_moviments_container because 'S' (83) sorts below '_' (95).
   */
  public static final int noScroll = 2131363359;

  public static final int noState = 2131363360;

  public static final int no_moviments_container = 2131363361;

  public static final int no_results_layout = 2131363362;

  public static final int no_sim_change_available_layout = 2131363363;

  public static final int no_sim_change_available_title = 2131363364;

  /**
   * none sits after the no_ names because '_' (95) is lower than 'n' (110). With None (2131361808)
   * it forms another case-only pair, and here the value is 2131363365.
   */
  public static final int none = 2131363365;

  public static final int normal = 2131363366;

  public static final int north = 2131363367;

  public static final int not_available_credit_label = 2131363368;

  public static final int not_available_label = 2131363369;

  public static final int not_blurred_image = 2131363370;

  public static final int not_rechargebale_image = 2131363371;

  public static final int not_rechargebale_layout = 2131363372;

  public static final int notification_background = 2131363373;

  public static final int notification_main_column = 2131363374;

  public static final int notification_main_column_container = 2131363375;

  public static final int novita_text = 2131363376;

  public static final int number = 2131363377;

  public static final int number_detail = 2131363378;

  public static final int off = 2131363379;

  public static final int offer_card = 2131363380;

  public static final int offer_card_change_item = 2131363381;

  public static final int offer_card_change_item_value = 2131363382;

  public static final int offer_card_renewal_item = 2131363383;

  public static final int offer_card_renewal_item_value = 2131363384;

  public static final int offer_card_subtitle = 2131363385;

  public static final int offer_card_total_item = 2131363386;

  public static final int offer_card_total_value = 2131363387;

  public static final int offer_container = 2131363388;

  public static final int offer_cost_currency = 2131363389;

  public static final int offer_cost_value_dec = 2131363390;

  public static final int offer_cost_value_int = 2131363391;

  public static final int offer_customer_message = 2131363392;

  public static final int offer_description = 2131363393;

  public static final int offer_detail_card = 2131363394;

  public static final int offer_detail_container = 2131363395;

  public static final int offer_duration = 2131363396;

  public static final int offer_info_container = 2131363397;

  public static final int offer_label_layout = 2131363398;

  public static final int offer_layout = 2131363399;

  public static final int offer_price_activation = 2131363400;

  public static final int offer_price_activation_price = 2131363401;

  public static final int offer_price_container = 2131363402;

  public static final int offer_price_description = 2131363403;

  public static final int offer_price_recharge = 2131363404;

  public static final int offer_price_recharge_price = 2131363405;

  public static final int offer_price_sim = 2131363406;

  public static final int offer_price_sim_price = 2131363407;

  public static final int offer_price_total = 2131363408;

  public static final int offer_price_total_price = 2131363409;

  public static final int offer_selector_ots_divider = 2131363410;

  public static final int offer_title = 2131363411;

  public static final int offer_value = 2131363412;

  public static final int offer_vertical_guideline = 2131363413;

  public static final int offers_day_value = 2131363414;

  public static final int offshelf_camera_button_container = 2131363415;

  public static final int offshelf_camera_preview = 2131363416;

  public static final int offshelf_camera_shutter = 2131363417;

  public static final int offshelf_camera_text = 2131363418;

  public static final int offshelf_documents_progress_text = 2131363419;

  public static final int offshelf_photo_is_readable = 2131363420;

  public static final int offshelf_photo_shoot_again = 2131363421;

  public static final int offshelf_photo_title = 2131363422;

  public static final int offshore_operator_ExpandableLayout = 2131363423;

  public static final int offshore_operators_accordion_icon = 2131363424;

  public static final int offshore_textview = 2131363425;

  public static final int oft_third_party_custom_title = 2131363426;

  public static final int ok_btn = 2131363427;

  public static final int ok_button = 2131363428;

  public static final int on = 2131363429;

  public static final int onAttachStateChangeListener = 2131363430;

  public static final int onDateChanged = 2131363431;

  public static final int on_phone_number = 2131363432;

  public static final int only_left = 2131363433;

  public static final int only_ribbon_left = 2131363434;

  public static final int only_ribbon_right = 2131363435;

  public static final int only_right = 2131363436;

  public static final int operator_label = 2131363437;

  public static final int operator_selection_item = 2131363438;

  public static final int operator_value = 2131363439;

  public static final int operators_ship = 2131363440;

  public static final int oppure_label = 2131363441;

  public static final int optimum_layout = 2131363442;

  public static final int optimum_subtitle = 2131363443;

  public static final int optimum_title = 2131363444;

  public static final int optional_left_content = 2131363445;

  public static final int optional_left_label = 2131363446;

  public static final int optional_left_value = 2131363447;

  public static final int optional_right_content = 2131363448;

  public static final int optional_right_label = 2131363449;

  public static final int optional_right_value = 2131363450;

  public static final int optional_selection = 2131363451;

  public static final int optional_selection_inner = 2131363452;

  public static final int optional_selection_outer = 2131363453;

  public static final int optional_timeline_guideline = 2131363454;

  public static final int or_tv = 2131363455;

  public static final int other_image = 2131363456;

  public static final int other_label = 2131363457;

  public static final int other_title_label = 2131363458;

  public static final int otherwise = 2131363459;

  public static final int otsMgmFaqFragment = 2131363460;

  public static final int ots_confirm_data_next_button = 2131363461;

  public static final int ots_constact_ic = 2131363462;

  public static final int ots_constact_input_confirm_email = 2131363463;

  public static final int ots_constact_input_email = 2131363464;

  public static final int ots_contact_email = 2131363465;

  public static final int ots_contact_email_confirm = 2131363466;

  public static final int ots_contact_telephone_number = 2131363467;

  public static final int ots_contact_title = 2131363468;

  public static final int ots_documents_detail_box = 2131363469;

  public static final int ots_info_subtitle = 2131363470;

  public static final int ots_info_title = 2131363471;

  public static final int ots_mgm_nav_graph = 2131363472;

  public static final int ots_offer_selection_next = 2131363473;

  public static final int ots_offert_activation_title = 2131363474;

  public static final int ots_offert_activation_value = 2131363475;

  public static final int ots_offert_first_recharege_body = 2131363476;

  public static final int ots_offert_first_recharege_title = 2131363477;

  public static final int ots_offert_first_recharge_value = 2131363478;

  public static final int ots_offert_sim_title = 2131363479;

  public static final int ots_offert_sim_value = 2131363480;

  public static final int ots_offert_total_title = 2131363481;

  public static final int ots_spid_address_info_label = 2131363482;

  public static final int ots_spid_address_label = 2131363483;

  public static final int ots_spid_choose_provider_title = 2131363484;

  public static final int ots_spid_completed_subtitle = 2131363485;

  public static final int ots_spid_completed_title = 2131363486;

  public static final int ots_spid_contact_data_label = 2131363487;

  public static final int ots_spid_data_birth_date_label = 2131363488;

  public static final int ots_spid_data_birth_date_value = 2131363489;

  public static final int ots_spid_data_fiscal_code_label = 2131363490;

  public static final int ots_spid_data_fiscal_code_value = 2131363491;

  public static final int ots_spid_data_name_label = 2131363492;

  public static final int ots_spid_data_name_value = 2131363493;

  public static final int ots_spid_data_spid_email_label = 2131363494;

  public static final int ots_spid_data_spid_email_value = 2131363495;

  public static final int ots_spid_data_subtitle = 2131363496;

  public static final int ots_spid_data_surname_label = 2131363497;

  public static final int ots_spid_data_surname_value = 2131363498;

  public static final int ots_spid_data_title = 2131363499;

  public static final int ots_spid_document_title_label = 2131363500;

  public static final int ots_spid_edit_data_button = 2131363501;

  public static final int ots_spid_info_back_button = 2131363502;

  public static final int ots_spid_info_next_button = 2131363503;

  public static final int ots_store_activation_code = 2131363504;

  public static final int ots_store_activation_condition = 2131363505;

  public static final int ots_store_activation_title = 2131363506;

  public static final int ots_store_activation_value = 2131363507;

  public static final int ots_store_address = 2131363508;

  public static final int ots_store_divider = 2131363509;

  public static final int ots_store_first_recharege_body = 2131363510;

  public static final int ots_store_first_recharege_title = 2131363511;

  public static final int ots_store_first_recharge_value = 2131363512;

  public static final int ots_store_great_title = 2131363513;

  public static final int ots_store_information = 2131363514;

  public static final int ots_store_marker = 2131363515;

  public static final int ots_store_mgm = 2131363516;

  public static final int ots_store_sim_title = 2131363517;

  public static final int ots_store_sim_value = 2131363518;

  public static final int ots_store_total_title = 2131363519;

  public static final int ots_store_total_value = 2131363520;

  public static final int ots_text = 2131363521;

  public static final int ots_third_party_body = 2131363522;

  public static final int ots_third_party_check_1 = 2131363523;

  public static final int ots_third_party_check_1_text = 2131363524;

  public static final int ots_third_party_check_2 = 2131363525;

  public static final int ots_third_party_check_2_text = 2131363526;

  public static final int ots_third_party_check_3 = 2131363527;

  public static final int ots_third_party_check_3_text = 2131363528;

  public static final int ots_third_party_check_4 = 2131363529;

  public static final int ots_third_party_check_4_text = 2131363530;

  public static final int ots_total_value = 2131363531;

  public static final int ots_try_ho_box = 2131363532;

  public static final int ots_try_ho_box_message = 2131363533;

  public static final int outline = 2131363534;

  public static final int outward = 2131363535;

  public static final int overshoot = 2131363536;

  public static final int packed = 2131363537;

  public static final int pageIndicatorView = 2131363538;

  public static final int page_indicator = 2131363539;

  public static final int page_title = 2131363540;

  public static final int pager_activation_offer_divider = 2131363541;

  public static final int pager_activation_offer_price = 2131363542;

  public static final int pager_activation_offer_price_A = 2131363543;

  public static final int pager_activation_offer_price_cents = 2131363544;

  public static final int pager_activation_offer_price_cents_A = 2131363545;

  public static final int pager_activation_offer_price_currency = 2131363546;

  public static final int pager_activation_offer_price_currency_A = 2131363547;

  public static final int pager_activation_offer_price_duration = 2131363548;

  public static final int pager_activation_offer_qty = 2131363549;

  public static final int pager_activation_offer_qty_label = 2131363550;

  public static final int pager_activation_offer_qty_min = 2131363551;

  public static final int pager_activation_offer_qty_min_estero_label = 2131363552;

  public static final int pager_activation_offer_qty_min_label = 2131363553;

  public static final int parallax = 2131363554;

  public static final int parent = 2131363555;

  public static final int parentPanel = 2131363556;

  public static final int parentRelative = 2131363557;

  public static final int parent_container = 2131363558;

  public static final int parent_matrix = 2131363559;

  public static final int parent_progress_coupon_container = 2131363560;

  public static final int partner_advantage_title = 2131363561;

  public static final int partner_description = 2131363562;

  public static final int partner_logo = 2131363563;

  public static final int partner_name = 2131363564;

  public static final int partner_recyclerview = 2131363565;

  public static final int partner_title = 2131363566;

  public static final int partners = 2131363567;

  public static final int passord_has_char_container = 2131363568;

  public static final int passord_has_length_container = 2131363569;

  public static final int passord_has_number_container = 2131363570;

  public static final int password_forgot = 2131363571;

  public static final int password_has_char_imageView = 2131363572;

  public static final int password_has_char_textView = 2131363573;

  public static final int password_has_char_textView_bold = 2131363574;

  public static final int password_has_length_imageView = 2131363575;

  public static final int password_has_length_textView = 2131363576;

  public static final int password_has_length_textView_bold = 2131363577;

  public static final int password_has_number_imageView = 2131363578;

  public static final int password_has_number_textView = 2131363579;

  public static final int password_has_number_textView_bold = 2131363580;

  public static final int password_toggle = 2131363581;

  public static final int path = 2131363582;

  public static final int pathRelative = 2131363583;

  public static final int pay_with_other_icon = 2131363584;

  public static final int payment_authorized_title = 2131363585;

  public static final int payment_method_label = 2131363586;

  public static final int payment_method_value = 2131363587;

  public static final int payments_arrow = 2131363588;

  public static final int payments_layout = 2131363589;

  public static final int payments_text = 2131363590;

  public static final int payments_title = 2131363591;

  public static final int peekHeight = 2131363592;

  public static final int percent = 2131363593;

  public static final int percentageCenter = 2131363594;

  public static final int percentageDivider = 2131363595;

  public static final int percentageLeft = 2131363596;

  public static final int percentageResult = 2131363597;

  public static final int percentageRight = 2131363598;

  public static final int performance_cookies_description = 2131363599;

  public static final int performance_cookies_switch = 2131363600;

  public static final int performance_cookies_title = 2131363601;

  public static final int phone_editlayout = 2131363602;

  public static final int phone_number = 2131363603;

  public static final int phone_number_accordion = 2131363604;

  public static final int phone_number_arrow = 2131363605;

  public static final int phone_number_container = 2131363606;

  public static final int phone_number_edit = 2131363607;

  public static final int phone_number_editlayout = 2131363608;

  public static final int phone_number_fragment_container = 2131363609;

  public static final int phone_number_label = 2131363610;

  public static final int phone_number_title = 2131363611;

  public static final int phone_number_txt = 2131363612;

  public static final int phone_number_value = 2131363613;

  public static final int pin = 2131363614;

  public static final int pink_box_button = 2131363615;

  public static final int pink_box_text = 2131363616;

  public static final int pink_description = 2131363617;

  public static final int pipe_label = 2131363618;

  public static final int places_autocomplete_back_button = 2131363619;

  public static final int places_autocomplete_clear_button = 2131363620;

  public static final int places_autocomplete_content = 2131363621;

  public static final int places_autocomplete_error_message = 2131363622;

  public static final int places_autocomplete_list = 2131363623;

  public static final int places_autocomplete_powered_by_google = 2131363624;

  public static final int places_autocomplete_powered_by_google_separator = 2131363625;

  public static final int places_autocomplete_prediction_primary_text = 2131363626;

  public static final int places_autocomplete_prediction_secondary_text = 2131363627;

  public static final int places_autocomplete_progress = 2131363628;

  public static final int places_autocomplete_sad_cloud = 2131363629;

  public static final int places_autocomplete_search_bar = 2131363630;

  public static final int places_autocomplete_search_bar_container = 2131363631;

  public static final int places_autocomplete_search_bar_separator = 2131363632;

  public static final int places_autocomplete_search_button = 2131363633;

  public static final int places_autocomplete_search_input = 2131363634;

  public static final int places_autocomplete_try_again = 2131363635;

  public static final int places_autocomplete_try_again_progress = 2131363636;

  public static final int point_1 = 2131363637;

  public static final int point_2 = 2131363638;

  public static final int point_3 = 2131363639;

  public static final int popIn = 2131363640;

  public static final int position = 2131363641;

  public static final int postLayout = 2131363642;

  public static final int pre_phone_number = 2131363643;

  public static final int precamera_fiscal_code_description = 2131363644;

  public static final int precamera_glasses_description = 2131363645;

  public static final int precamera_sim_description = 2131363646;

  public static final int precamera_timer_description = 2131363647;

  public static final int precompiled_barcode = 2131363648;

  public static final int price_box_container = 2131363649;

  public static final int price_container = 2131363650;

  public static final int price_currency = 2131363651;

  public static final int price_decimal_value = 2131363652;

  public static final int price_description = 2131363653;

  public static final int price_first = 2131363654;

  public static final int price_first_no_offer = 2131363655;

  public static final int price_layout = 2131363656;

  public static final int price_second = 2131363657;

  public static final int price_second_no_offer = 2131363658;

  public static final int price_unit = 2131363659;

  public static final int price_value = 2131363660;

  public static final int price_without_offer_container = 2131363661;

  public static final int problem_icon = 2131363662;

  public static final int problem_msg_container = 2131363663;

  public static final int problem_subtitle = 2131363664;

  public static final int problem_title = 2131363665;

  public static final int proceed_button = 2131363666;

  public static final int proceed_cta = 2131363667;

  public static final int progressBar = 2131363668;

  public static final int progress_circle_background = 2131363669;

  public static final int progress_circular = 2131363670;

  public static final int progress_container = 2131363671;

  public static final int progress_horizontal = 2131363672;

  public static final int progressbar = 2131363673;

  public static final int provider_card = 2131363674;

  public static final int provider_logo = 2131363675;

  public static final int pukExpandableLayout = 2131363676;

  public static final int puk_accordion_icon = 2131363677;

  public static final int puk_info_1 = 2131363678;

  public static final int puk_info_2 = 2131363679;

  public static final int puk_label = 2131363680;

  public static final int puk_layout = 2131363681;

  public static final int puk_txt = 2131363682;

  public static final int pushRibbonLandingDetailFragment = 2131363683;

  public static final int push_arrow = 2131363684;

  public static final int push_layout = 2131363685;

  public static final int push_ribbon_landing_nav_graph = 2131363686;

  public static final int push_text = 2131363687;

  public static final int questionPager = 2131363688;

  public static final int questionProgress = 2131363689;

  public static final int questionProgressCounterCurrent = 2131363690;

  public static final int questionProgressCounterTotal = 2131363691;

  public static final int questionProgressDivider = 2131363692;

  public static final int radio = 2131363693;

  public static final int radioButton_activate = 2131363694;

  public static final int radioButton_activate_title = 2131363695;

  public static final int radioButton_activation_type_by_app = 2131363696;

  public static final int radioButton_activation_type_by_app_descr = 2131363697;

  public static final int radioButton_activation_type_by_app_title = 2131363698;

  public static final int radioButton_activation_type_by_kiosk = 2131363699;

  public static final int radioButton_activation_type_by_kiosk_descr = 2131363700;

  public static final int radioButton_activation_type_by_kiosk_title = 2131363701;

  public static final int radioButton_activation_type_by_tabaccai = 2131363702;

  public static final int radioButton_activation_type_by_tabaccai_descr = 2131363703;

  public static final int radioButton_activation_type_by_tabaccai_title = 2131363704;

  public static final int radioButton_no_thanks = 2131363705;

  public static final int radioButton_no_thanks_title = 2131363706;

  public static final int radio_activate_layout = 2131363707;

  public static final int radio_app = 2131363708;

  public static final int radio_buttons_container = 2131363709;

  public static final int radio_kiosk = 2131363710;

  public static final int radio_no_thanks_layout = 2131363711;

  public static final int radio_portability_contract = 2131363712;

  public static final int radio_recharge = 2131363713;

  public static final int radio_signing_contract = 2131363714;

  public static final int radio_subscription = 2131363715;

  public static final int radio_tabaccai = 2131363716;

  public static final int radio_transfer_credit = 2131363717;

  public static final int ratio = 2131363718;

  public static final int rc_faq = 2131363719;

  public static final int reactivate_btn = 2131363720;

  public static final int readTeCTextView = 2131363721;

  public static final int recharge = 2131363722;

  public static final int recharge_bill_label = 2131363723;

  public static final int recharge_btn = 2131363724;

  public static final int recharge_decimal_value = 2131363725;

  public static final int recharge_error_root_layout = 2131363726;

  public static final int recharge_euro = 2131363727;

  public static final int recharge_euro_gradient = 2131363728;

  public static final int recharge_fragment_container = 2131363729;

  public static final int recharge_label = 2131363730;

  public static final int recharge_phone_edit = 2131363731;

  public static final int recharge_small = 2131363732;

  public static final int recharge_value = 2131363733;

  public static final int recharge_value_container = 2131363734;

  public static final int recharge_value_gradient = 2131363735;

  public static final int recharge_value_sign = 2131363736;

  public static final int recharge_viewpager = 2131363737;

  public static final int rechargebale_image = 2131363738;

  public static final int rechargebale_layout = 2131363739;

  public static final int rectangles = 2131363740;

  public static final int recycler_view = 2131363741;

  public static final int recycler_view_numbers = 2131363742;

  public static final int redeem_code_success_box = 2131363743;

  public static final int redeem_voucher_button = 2131363744;

  public static final int registrationContainer = 2131363745;

  public static final int registrationContainerAutoFc = 2131363746;

  public static final int registrationContainer_manuallyCf = 2131363747;

  public static final int relativeLayout = 2131363748;

  public static final int relativelayout_pay_with_other = 2131363749;

  public static final int remember_text = 2131363750;

  public static final int renew_send_sms = 2131363751;

  public static final int repeat = 2131363752;

  public static final int request_credit_left = 2131363753;

  public static final int request_credit_left_image = 2131363754;

  public static final int required_cookie_label = 2131363755;

  public static final int required_cookies_container = 2131363756;

  public static final int restart = 2131363757;

  public static final int restart_activate_new_offers = 2131363758;

  public static final int restart_fragment_container = 2131363759;

  public static final int resubmit_button = 2131363760;

  public static final int result_history_no_data = 2131363761;

  public static final int result_history_no_data_layout = 2131363762;

  public static final int result_history_recycle_view = 2131363763;

  public static final int result_history_title = 2131363764;

  public static final int resultsCard = 2131363765;

  /**
   * retry, retryBtn, retry_btn and retry_button are four separate constants with consecutive
   * values, 2131363766 to 2131363769.
   */
  public static final int retry = 2131363766;

  public static final int retryBtn = 2131363767;

  public static final int retry_btn = 2131363768;

  public static final int retry_button = 2131363769;

  public static final int retry_spid_button = 2131363770;

  public static final int reverse = 2131363771;

  public static final int reverseSawtooth = 2131363772;

  public static final int review_change_offer_background = 2131363773;

  public static final int ribbonBody = 2131363774;

  public static final int ribbonTitle = 2131363775;

  public static final int ribbon_above = 2131363776;

  public static final int ribbon_below = 2131363777;

  public static final int ricordami_container = 2131363778;

  public static final int ricordami_image = 2131363779;

  public static final int ricordami_layout = 2131363780;

  public static final int right = 2131363781;

  public static final int rightToLeft = 2131363782;

  public static final int right_bottom = 2131363783;

  public static final int right_icon = 2131363784;

  public static final int right_side = 2131363785;

  public static final int right_top = 2131363786;

  public static final int rigt_chevron = 2131363787;

  public static final int room_linear_layout = 2131363788;

  public static final int room_not_selected_dialog = 2131363789;

  public static final int room_not_selected_dialog_subtitle = 2131363790;

  public static final int room_not_selected_dialog_title = 2131363791;

  public static final int room_rv = 2131363792;

  public static final int room_selector_title = 2131363793;

  public static final int room_seletor_subtitle = 2131363794;

  public static final int room_wifi_dialog = 2131363795;

  public static final int root_container = 2131363796;

  public static final int root_layout = 2131363797;

  public static final int root_layout_accept_conditions = 2131363798;

  public static final int root_layout_login = 2131363799;

  public static final int root_layout_phone_number = 2131363800;

  public static final int root_view = 2131363801;

  public static final int root_view_loader = 2131363802;

  public static final int root_viewgroup = 2131363803;

  public static final int root_viewgroup_ots_mgm_faq = 2131363804;

  public static final int rounded = 2131363805;

  public static final int router1_subtitle = 2131363806;

  public static final int router1_title = 2131363807;

  public static final int router2_subtitle = 2131363808;

  public static final int router2_title = 2131363809;

  public static final int router_1_img = 2131363810;

  public static final int router_2_img = 2131363811;

  public static final int row_index_key = 2131363812;

  public static final int sad_icon = 2131363813;

  public static final int sad_text = 2131363814;

  public static final int same_level = 2131363815;

  public static final int satellite = 2131363816;

  public static final int save_btn = 2131363817;

  public static final int save_button = 2131363818;

  public static final int save_non_transition_alpha = 2131363819;

  public static final int save_overlay_view = 2131363820;

  public static final int save_settings_btn = 2131363821;

  public static final int sawtooth = 2131363822;

  public static final int scale = 2131363823;

  public static final int scale_down = 2131363824;

  public static final int screen = 2131363825;

  public static final int screen_title = 2131363826;

  public static final int scroll = 2131363827;

  public static final int scrollIndicatorDown = 2131363828;

  public static final int scrollIndicatorUp = 2131363829;

  public static final int scrollRegistration = 2131363830;

  public static final int scrollRegistrationAutoFc = 2131363831;

  public static final int scrollRegistration_manuallyCf = 2131363832;

  public static final int scrollView = 2131363833;

  public static final int scroll_mnp = 2131363834;

  public static final int scroll_view = 2131363835;

  public static final int scrollable = 2131363836;

  public static final int search_badge = 2131363837;

  public static final int search_bar = 2131363838;

  public static final int search_button = 2131363839;

  public static final int search_close_btn = 2131363840;

  public static final int search_edit_frame = 2131363841;

  public static final int search_edit_text = 2131363842;

  public static final int search_go_btn = 2131363843;

  public static final int search_icon = 2131363844;

  public static final int search_layout = 2131363845;

  public static final int search_mag_icon = 2131363846;

  public static final int search_plate = 2131363847;

  public static final int search_src_text = 2131363848;

  public static final int search_voice_btn = 2131363849;

  public static final int secondRow = 2131363850;

  public static final int second_bullet = 2131363851;

  public static final int second_bullet_container = 2131363852;

  public static final int second_bullet_text = 2131363853;

  public static final int second_divider = 2131363854;

  public static final int second_info_description = 2131363855;

  public static final int second_info_title = 2131363856;

  public static final int second_subtitle_msg = 2131363857;

  public static final int second_text_subtitle = 2131363858;

  public static final int second_text_title = 2131363859;

  public static final int see_histories = 2131363860;

  public static final int select_dialog_listview = 2131363861;

  public static final int select_img = 2131363862;

  public static final int select_operator_title = 2131363863;

  public static final int selected = 2131363864;

  public static final int selected_offer_card = 2131363865;

  public static final int selected_room = 2131363866;

  public static final int selection_type = 2131363867;

  public static final int send_again = 2131363868;

  public static final int sep1 = 2131363869;

  public static final int sep2 = 2131363870;

  public static final int sep3 = 2131363871;

  public static final int sep4 = 2131363872;

  public static final int sep5 = 2131363873;

  public static final int sep6 = 2131363874;

  public static final int sep7 = 2131363875;

  public static final int separator = 2131363876;

  public static final int serialExpandableLayout = 2131363877;

  public static final int serial_accordion_icon = 2131363878;

  public static final int serial_label = 2131363879;

  public static final int serial_layout = 2131363880;

  public static final int serial_message = 2131363881;

  public static final int serial_number_value = 2131363882;

  public static final int serial_number_value_copy = 2131363883;

  public static final int set_autorecharge_arrow = 2131363884;

  public static final int set_autorecharge_edit = 2131363885;

  public static final int set_autorecharge_layout = 2131363886;

  public static final int set_services_arrow = 2131363887;

  public static final int set_services_edit = 2131363888;

  public static final int set_services_layout = 2131363889;

  public static final int setting_services_item_layout = 2131363890;

  public static final int setting_services_recyclerview = 2131363891;

  public static final int setting_services_subsection_recyclerview = 2131363892;

  public static final int setting_services_subtext = 2131363893;

  public static final int setting_services_switch_button = 2131363894;

  public static final int setting_services_text = 2131363895;

  public static final int sharedValueSet = 2131363896;

  public static final int sharedValueUnset = 2131363897;

  public static final int shimmer_recharge = 2131363898;

  public static final int shimmer_restart = 2131363899;

  public static final int shoeSticker = 2131363900;

  public static final int shoe_sticker = 2131363901;

  public static final int shoe_sticker_text = 2131363902;

  public static final int shortcut = 2131363903;

  public static final int showCustom = 2131363904;

  public static final int showHome = 2131363905;

  /**
   * Checkpoint for the one-step rule: position 2114 gives 2131361792 + 2114 = 2131363906.
   */
  public static final int showTitle = 2131363906;

  public static final int show_password_container = 2131363907;

  public static final int show_password_imageview = 2131363908;

  public static final int show_sim_serial_cta = 2131363909;

  public static final int show_voucher_button = 2131363910;

  public static final int sidemenu_item_addnumber = 2131363911;

  public static final int sidemenu_item_registry = 2131363912;

  public static final int sidemenu_listitem = 2131363913;

  public static final int sidemenu_notification = 2131363914;

  public static final int sidemenu_selected = 2131363915;

  public static final int sidemenu_title = 2131363916;

  public static final int simChangeExpandableLayout = 2131363917;

  public static final int sim_activation_progress = 2131363918;

  public static final int sim_change_accordion_icon = 2131363919;

  public static final int sim_change_cta = 2131363920;

  public static final int sim_change_info_1 = 2131363921;

  public static final int sim_change_label = 2131363922;

  public static final int sim_change_layout = 2131363923;

  public static final int sim_expiration_label = 2131363924;

  public static final int sim_expiration_txt = 2131363925;

  public static final int sim_illustration = 2131363926;

  public static final int sim_info_description = 2131363927;

  public static final int sim_info_title = 2131363928;

  public static final int sim_label = 2131363929;

  public static final int sim_serial_edit = 2131363930;

  public static final int sim_serial_layout = 2131363931;

  public static final int sim_serial_subtitle = 2131363932;

  public static final int sim_serial_title = 2131363933;

  public static final int sim_shipping_info_nav_graph = 2131363934;

  public static final int sim_state_label = 2131363935;

  public static final int sim_state_txt = 2131363936;

  public static final int sim_type_label = 2131363937;

  public static final int sim_type_txt = 2131363938;

  public static final int sin = 2131363939;

  public static final int skipCollapsed = 2131363940;

  public static final int skipped = 2131363941;

  public static final int slide = 2131363942;

  public static final int smartphoneCard = 2131363943;

  public static final int smartphoneMessage = 2131363944;

  public static final int smartphoneTitle = 2131363945;

  public static final int smile = 2131363946;

  public static final int smile_icon = 2131363947;

  public static final int sms = 2131363948;

  public static final int smsBankFragment = 2131363949;

  public static final int sms_and_minutes_eu_circle = 2131363950;

  public static final int sms_bank_item_list = 2131363951;

  public static final int sms_bank_nav_graph = 2131363952;

  public static final int sms_circle = 2131363953;

  public static final int sms_image = 2131363954;

  public static final int sms_label = 2131363955;

  public static final int sms_label_hidden_for_talk_back = 2131363956;

  public static final int sms_layout = 2131363957;

  public static final int sms_to_conferm_change_offer = 2131363958;

  public static final int sms_value = 2131363959;

  public static final int snackbar_action = 2131363960;

  public static final int snackbar_message = 2131363961;

  public static final int snackbar_text = 2131363962;

  public static final int snackbar_title = 2131363963;

  public static final int snap = 2131363964;

  public static final int snapMargins = 2131363965;

  public static final int software = 2131363966;

  public static final int south = 2131363967;

  public static final int spacer = 2131363968;

  public static final int special_effects_controller_view_tag = 2131363969;

  public static final int speed_4g = 2131363970;

  public static final int speed_advantage_container = 2131363971;

  public static final int speed_detail = 2131363972;

  public static final int speed_icon = 2131363973;

  public static final int speed_label = 2131363974;

  public static final int speed_test_date_time = 2131363975;

  public static final int speed_test_description = 2131363976;

  public static final int speed_test_detail_data_layout = 2131363977;

  public static final int speed_test_icon = 2131363978;

  public static final int speed_test_landing_choose_room = 2131363979;

  public static final int speed_test_landing_title = 2131363980;

  public static final int speed_test_little_face = 2131363981;

  public static final int speed_test_result_icon = 2131363982;

  public static final int speed_test_room = 2131363983;

  public static final int speed_test_title = 2131363984;

  public static final int speed_value = 2131363985;

  public static final int spid_address_data = 2131363986;

  public static final int spid_contact_data = 2131363987;

  public static final int spid_data_container = 2131363988;

  public static final int spid_document_data = 2131363989;

  public static final int spid_email_container = 2131363990;

  public static final int spid_error_description = 2131363991;

  public static final int spid_error_retry_cta = 2131363992;

  public static final int spid_error_title = 2131363993;

  public static final int spid_finish_desc = 2131363994;

  public static final int spid_finish_title = 2131363995;

  public static final int spid_logo = 2131363996;

  public static final int spid_provider_rv = 2131363997;

  public static final int spid_radio = 2131363998;

  public static final int spid_radio_container = 2131363999;

  public static final int spid_radio_description = 2131364000;

  public static final int spid_radio_question = 2131364001;

  public static final int spid_radio_title = 2131364002;

  public static final int spid_registry_data = 2131364003;

  public static final int spid_registry_data_info = 2131364004;

  public static final int spid_spinner_arrow = 2131364005;

  public static final int spid_tabaccai_typ_activation_info = 2131364006;

  public static final int spid_tabaccai_typ_activation_price = 2131364007;

  public static final int spid_tabaccai_typ_description = 2131364008;

  public static final int spid_tabaccai_typ_proceed = 2131364009;

  public static final int spid_tabaccai_typ_recharge_info = 2131364010;

  public static final int spid_tabaccai_typ_recharge_price = 2131364011;

  public static final int spid_tabaccai_typ_sim_info = 2131364012;

  public static final int spid_tabaccai_typ_sim_price = 2131364013;

  public static final int spid_tabaccai_typ_subtitle = 2131364014;

  public static final int spid_tabaccai_typ_title = 2131364015;

  public static final int spid_tabaccai_typ_total_info = 2131364016;

  public static final int spid_tabaccai_typ_your_number = 2131364017;

  public static final int spid_tabaccai_typ_your_number_description = 2131364018;

  public static final int spid_tabaccai_typ_your_number_title = 2131364019;

  public static final int spid_tabaccati_typ_total_price = 2131364020;

  public static final int spid_upload_documents_cta = 2131364021;

  public static final int spid_user_address_label = 2131364022;

  public static final int spid_user_address_number_label = 2131364023;

  public static final int spid_user_address_number_value = 2131364024;

  public static final int spid_user_address_subtitle = 2131364025;

  public static final int spid_user_address_value = 2131364026;

  public static final int spid_user_cap_label = 2131364027;

  public static final int spid_user_cap_value = 2131364028;

  public static final int spid_user_city_label = 2131364029;

  public static final int spid_user_city_value = 2131364030;

  public static final int spid_user_data_editable_value = 2131364031;

  public static final int spid_user_data_label = 2131364032;

  public static final int spid_user_data_spinner = 2131364033;

  public static final int spid_user_data_value = 2131364034;

  public static final int spid_user_dob_label = 2131364035;

  public static final int spid_user_dob_value = 2131364036;

  public static final int spid_user_document_label = 2131364037;

  public static final int spid_user_document_value = 2131364038;

  public static final int spid_user_email_label = 2131364039;

  public static final int spid_user_email_value = 2131364040;

  public static final int spid_user_expiration_label = 2131364041;

  public static final int spid_user_expiration_value = 2131364042;

  public static final int spid_user_fiscal_code_label = 2131364043;

  public static final int spid_user_fiscal_code_value = 2131364044;

  public static final int spid_user_name_label = 2131364045;

  public static final int spid_user_name_value = 2131364046;

  public static final int spid_user_number_error_mnp = 2131364047;

  public static final int spid_user_number_fixed = 2131364048;

  public static final int spid_user_number_label = 2131364049;

  public static final int spid_user_number_value = 2131364050;

  public static final int spid_user_province_label = 2131364051;

  public static final int spid_user_province_spinner = 2131364052;

  public static final int spid_user_surname_label = 2131364053;

  public static final int spid_user_surname_value = 2131364054;

  public static final int spid_webview = 2131364055;

  public static final int spinner_arrow = 2131364056;

  public static final int spline = 2131364057;

  public static final int split_action_bar = 2131364058;

  public static final int spread = 2131364059;

  public static final int spread_inside = 2131364060;

  public static final int spring = 2131364061;

  public static final int square = 2131364062;

  public static final int src_atop = 2131364063;

  public static final int src_in = 2131364064;

  public static final int src_over = 2131364065;

  public static final int srn_root_layout = 2131364066;

  public static final int standard = 2131364067;

  public static final int star = 2131364068;

  public static final int star_nps1 = 2131364069;

  public static final int star_nps2 = 2131364070;

  public static final int star_nps3 = 2131364071;

  public static final int star_nps4 = 2131364072;

  public static final int star_nps5 = 2131364073;

  public static final int start = 2131364074;

  public static final int startHorizontal = 2131364075;

  public static final int startToEnd = 2131364076;

  public static final int startVertical = 2131364077;

  public static final int start_autorecharge_label = 2131364078;

  public static final int start_autorecharge_value = 2131364079;

  public static final int start_sim_cta = 2131364080;

  public static final int start_videocall_subtitle = 2131364081;

  public static final int start_videocall_title = 2131364082;

  public static final int staticLayout = 2131364083;

  public static final int staticPostLayout = 2131364084;

  public static final int status_bar_latest_event_content = 2131364085;

  public static final int status_label = 2131364086;

  public static final int stay_with_us = 2131364087;

  public static final int step_bar = 2131364088;

  public static final int step_bar_activation_type = 2131364089;

  public static final int step_bar_activation_voucherCode = 2131364090;

  public static final int step_bar_pay_completed = 2131364091;

  public static final int step_bar_phonenumber = 2131364092;

  public static final int step_bar_simserial = 2131364093;

  public static final int step_bar_store_locator = 2131364094;

  public static final int step_bar_ty_store = 2131364095;

  public static final int step_bar_videocall = 2131364096;

  public static final int steps_container = 2131364097;

  public static final int stickerDescription = 2131364098;

  public static final int stickerDetailFragment = 2131364099;

  public static final int stickerEditorialeFragment = 2131364100;

  public static final int stickerImg = 2131364101;

  public static final int stickerListImageView = 2131364102;

  public static final int stickerName = 2131364103;

  public static final int stickerQuestionTitle = 2131364104;

  public static final int stickerRedeemedTitle = 2131364105;

  public static final int stickerValue = 2131364106;

  public static final int stickerValuePrefix = 2131364107;

  public static final int sticker_answer_result_description = 2131364108;

  public static final int sticker_detail_score_layout = 2131364109;

  public static final int sticker_image = 2131364110;

  public static final int sticker_list_recharge_number_subtitle = 2131364111;

  public static final int sticker_list_subtitle = 2131364112;

  public static final int sticker_list_you_have_one_sticker_to_redeem = 2131364113;

  public static final int sticker_list_you_have_stickers_to_redeem = 2131364114;

  public static final int sticker_name = 2131364115;

  public static final int sticker_title = 2131364116;

  public static final int sticker_title_container = 2131364117;

  public static final int stickersRV = 2131364118;

  public static final int stickersTutorialFragment = 2131364119;

  public static final int stickers_collect = 2131364120;

  public static final int stickers_coming = 2131364121;

  public static final int stickers_current_number_textview = 2131364122;

  public static final int stickers_current_score_textview = 2131364123;

  public static final int stickers_editoriale_nav_graph = 2131364124;

  public static final int stickers_numbers_divider = 2131364125;

  public static final int stickers_points_textview = 2131364126;

  public static final int stickers_total_number_textview = 2131364127;

  public static final int stickers_total_score_textview = 2131364128;

  public static final int stickers_tutorial_nav_graph = 2131364129;

  public static final int stop = 2131364130;

  public static final int storeMessage = 2131364131;

  public static final int store_detail_container = 2131364132;

  public static final int store_locator_title = 2131364133;

  public static final int stretch = 2131364134;

  public static final int sub_title = 2131364135;

  public static final int submenuarrow = 2131364136;

  public static final int submit_area = 2131364137;

  public static final int subscription_active = 2131364138;

  public static final int subscription_card_container = 2131364139;

  public static final int subtext = 2131364140;

  public static final int subtitle = 2131364141;

  public static final int subtitle_amazon_discount = 2131364142;

  public static final int subtitle_box = 2131364143;

  public static final int subtitle_mnp_sign_request = 2131364144;

  public static final int subtitle_msg = 2131364145;

  public static final int subtitle_name = 2131364146;

  public static final int summary = 2131364147;

  public static final int summary_drawable = 2131364148;

  public static final int summary_ll = 2131364149;

  public static final int supportScrollUp = 2131364150;

  public static final int support_card = 2131364151;

  public static final int support_fragment_container = 2131364152;

  public static final int support_number = 2131364153;

  public static final int support_recycler_view = 2131364154;

  public static final int support_search_edit = 2131364155;

  public static final int support_search_layout = 2131364156;

  public static final int support_section_icon = 2131364157;

  public static final int support_section_text = 2131364158;

  public static final int surface = 2131364159;

  public static final int surnameAutoFc_error_text_message = 2131364160;

  public static final int surnameCalculateFc_error_text_message = 2131364161;

  public static final int surname_container = 2131364162;

  public static final int surname_error_text_message = 2131364163;

  public static final int surpriseCard = 2131364164;

  public static final int surpriseCardText = 2131364165;

  public static final int surpriseLooseCardText = 2131364166;

  public static final int surpriseOfTheMonth = 2131364167;

  public static final int surpriseOfTheMonth2 = 2131364168;

  public static final int surpriseTitle = 2131364169;

  public static final int surpriseTitleCard = 2131364170;

  public static final int suspendedPhoneNumberSubtitle = 2131364171;

  public static final int suspendedPhoneNumberTitle = 2131364172;

  public static final int suspended_container = 2131364173;

  public static final int suspended_descr = 2131364174;

  public static final int suspended_title = 2131364175;

  public static final int swap = 2131364176;

  public static final int swipeContainer = 2131364177;

  public static final int swipeStack = 2131364178;

  public static final int swipe_credit_card = 2131364179;

  public static final int switch_autorecharge_status = 2131364180;

  public static final int tabMode = 2131364181;

  public static final int tablayout = 2131364182;

  public static final int tag_accessibility_actions = 2131364183;

  public static final int tag_accessibility_clickable_spans = 2131364184;

  public static final int tag_accessibility_heading = 2131364185;

  public static final int tag_accessibility_pane_title = 2131364186;

  public static final int tag_on_apply_window_listener = 2131364187;

  public static final int tag_on_receive_content_listener = 2131364188;

  public static final int tag_on_receive_content_mime_types = 2131364189;

  public static final int tag_screen_reader_focusable = 2131364190;

  public static final int tag_state_description = 2131364191;

  public static final int tag_transition_group = 2131364192;

  public static final int tag_unhandled_key_event_manager = 2131364193;

  public static final int tag_unhandled_key_listeners = 2131364194;

  public static final int tag_window_insets_animation_callback = 2131364195;

  public static final int telephone_number_error_text_message = 2131364196;

  public static final int telephone_operator = 2131364197;

  public static final int terms_and_condition_description = 2131364198;

  public static final int terms_and_conditions = 2131364199;

  public static final int terms_body = 2131364200;

  public static final int terms_cond_stack_title = 2131364201;

  public static final int terms_condition_arrow = 2131364202;

  public static final int terms_condition_link = 2131364203;

  public static final int terms_condition_text = 2131364204;

  public static final int terms_consitions_layout = 2131364205;

  public static final int terms_content = 2131364206;

  public static final int terms_image = 2131364207;

  public static final int terms_layout = 2131364208;

  public static final int terms_scrollview = 2131364209;

  public static final int terms_text = 2131364210;

  public static final int terms_title = 2131364211;

  public static final int terrain = 2131364212;

  public static final int test_checkbox_android_button_tint = 2131364213;

  public static final int test_checkbox_app_button_tint = 2131364214;

  public static final int test_radiobutton_android_button_tint = 2131364215;

  public static final int test_radiobutton_app_button_tint = 2131364216;

  public static final int text = 2131364217;

  public static final int text2 = 2131364218;

  public static final int textEnd = 2131364219;

  public static final int textSpacerNoButtons = 2131364220;

  public static final int textSpacerNoTitle = 2131364221;

  public static final int textStart = 2131364222;

  public static final int textTop = 2131364223;

  public static final int textView = 2131364224;

  public static final int textView2 = 2131364225;

  public static final int textView3 = 2131364226;

  public static final int textView4 = 2131364227;

  public static final int textWatcher = 2131364228;

  public static final int text_2 = 2131364229;

  public static final int text_input_end_icon = 2131364230;

  public static final int text_input_error_icon = 2131364231;

  public static final int text_input_start_icon = 2131364232;

  public static final int text_linearlayout = 2131364233;

  public static final int text_with_abroad_prefix = 2131364234;

  public static final int textinput_counter = 2131364235;

  public static final int textinput_error = 2131364236;

  public static final int textinput_helper_text = 2131364237;

  public static final int textinput_placeholder = 2131364238;

  public static final int textinput_prefix_text = 2131364239;

  public static final int textinput_suffix_text = 2131364240;

  public static final int texts_container_relative_layout = 2131364241;

  public static final int thanks_title = 2131364242;

  public static final int thinWorm = 2131364243;

  public static final int third_bullet = 2131364244;

  public static final int third_bullet_container = 2131364245;

  public static final int third_bullet_text = 2131364246;

  public static final int third_divider = 2131364247;

  public static final int third_info_description = 2131364248;

  public static final int third_info_title = 2131364249;

  public static final int third_parties_container = 2131364250;

  public static final int third_parties_label = 2131364251;

  public static final int third_parties_switch_button = 2131364252;

  public static final int third_party_more_info_container = 2131364253;

  public static final int third_party_more_info_text = 2131364254;

  public static final int third_text_subtitle = 2131364255;

  public static final int third_text_title = 2131364256;

  public static final int time = 2131364257;

  public static final int time_label = 2131364258;

  public static final int time_required_subtitle = 2131364259;

  public static final int time_required_textview = 2131364260;

  public static final int time_required_title = 2131364261;

  public static final int timeline_guideline = 2131364262;

  public static final int timeline_layout = 2131364263;

  public static final int title = 2131364264;

  public static final int titleAwarded = 2131364265;

  public static final int titleDividerNoCustom = 2131364266;

  public static final int titlePrefix = 2131364267;

  public static final int titleSecondLine = 2131364268;

  public static final int titleSuffix = 2131364269;

  public static final int title_10 = 2131364270;

  public static final int title_amazon_discount = 2131364271;

  public static final int title_box = 2131364272;

  public static final int title_container = 2131364273;

  public static final int title_expired_date = 2131364274;

  public static final int title_fast_topup = 2131364275;

  public static final int title_from0_to8 = 2131364276;

  public static final int title_from8_to10 = 2131364277;

  public static final int title_historical_advantages_tv = 2131364278;

  public static final int title_invited = 2131364279;

  public static final int title_label = 2131364280;

  public static final int title_layout = 2131364281;

  public static final int title_mnp_sign_request = 2131364282;

  public static final int title_msg = 2131364283;

  public static final int title_name = 2131364284;

  public static final int title_nps = 2131364285;

  public static final int title_part_1 = 2131364286;

  public static final int title_part_3 = 2131364287;

  public static final int title_template = 2131364288;

  public static final int title_textview = 2131364289;

  public static final int title_with_gradient = 2131364290;

  public static final int toggle = 2131364291;

  public static final int tojoin_label = 2131364292;

  public static final int toolbar = 2131364293;

  public static final int toolbar_arrow_ic = 2131364294;

  public static final int toolbar_close_ic = 2131364295;

  public static final int toolbar_menu_ic = 2131364296;

  public static final int toolbar_reset_text = 2131364297;

  /**
   * This lower-case top is 2131364298, 475 above Top (2131361823). topPanel follows it, because
   * "top" is a prefix of "topPanel".
   */
  public static final int top = 2131364298;

  public static final int topPanel = 2131364299;

  public static final int top_content_container = 2131364300;

  public static final int top_description = 2131364301;

  public static final int top_label = 2131364302;

  public static final int top_value = 2131364303;

  public static final int topdividerpuk = 2131364304;

  public static final int topup_container = 2131364305;

  public static final int total_cost_text_view = 2131364306;

  public static final int total_costs = 2131364307;

  public static final int total_label = 2131364308;

  public static final int total_value = 2131364309;

  public static final int touch_outside = 2131364310;

  public static final int trackSimFragment = 2131364311;

  public static final int traffic_details_arrow = 2131364312;

  public static final int traffic_details_currency = 2131364313;

  public static final int traffic_details_edit = 2131364314;

  public static final int traffic_details_image = 2131364315;

  public static final int traffic_details_layout = 2131364316;

  public static final int traffic_details_recyclerview = 2131364317;

  public static final int traffic_details_text = 2131364318;

  public static final int traffic_details_value = 2131364319;

  public static final int traffic_left_label = 2131364320;

  public static final int transitionToEnd = 2131364321;

  public static final int transitionToStart = 2131364322;

  public static final int transition_current_scene = 2131364323;

  public static final int transition_layout_save = 2131364324;

  public static final int transition_position = 2131364325;

  public static final int transition_scene_layoutid_cache = 2131364326;

  public static final int transition_transform = 2131364327;

  public static final int treedomFreccia_1 = 2131364328;

  public static final int treedomFreccia_2 = 2131364329;

  public static final int treedomFreccia_3 = 2131364330;

  public static final int treedomLayout = 2131364331;

  public static final int treedomLink = 2131364332;

  public static final int triangle = 2131364333;

  public static final int trophy = 2131364334;

  public static final int trophy2 = 2131364335;

  public static final int trova_negozi = 2131364336;

  public static final int try_another_button = 2131364337;

  public static final int try_buy_colored_divider = 2131364338;

  public static final int try_buy_container = 2131364339;

  public static final int try_buy_message_label = 2131364340;

  public static final int try_ho_activation_type_detail = 2131364341;

  public static final int try_ho_logo = 2131364342;

  public static final int ttlm_container_id = 2131364343;

  public static final int turbo_price_unit = 2131364344;

  public static final int turbo_price_value = 2131364345;

  public static final int turbo_price_value_dec = 2131364346;

  public static final int tutorialDocumentNumber = 2131364347;

  public static final int tutorial_logo = 2131364348;

  public static final int tv_address_store = 2131364349;

  public static final int tv_amazon_label = 2131364350;

  public static final int tv_amazon_label_redeemed = 2131364351;

  public static final int tv_amazon_label_unlocked = 2131364352;

  public static final int tv_amazon_value = 2131364353;

  public static final int tv_amazon_value_available = 2131364354;

  public static final int tv_amazon_value_not_available = 2131364355;

  public static final int tv_amazon_value_redeemed = 2131364356;

  public static final int tv_ambassador = 2131364357;

  public static final int tv_city_store = 2131364358;

  public static final int tv_discover_other_offers = 2131364359;

  public static final int tv_distance = 2131364360;

  public static final int tv_easy = 2131364361;

  public static final int tv_filled = 2131364362;

  public static final int tv_filled_fake = 2131364363;

  public static final int tv_first_label = 2131364364;

  public static final int tv_fourth_label = 2131364365;

  public static final int tv_friends = 2131364366;

  public static final int tv_got_gift = 2131364367;

  public static final int tv_hashtag_label = 2131364368;

  public static final int tv_info_discover = 2131364369;

  public static final int tv_info_discover_hashtag = 2131364370;

  public static final int tv_message = 2131364371;

  public static final int tv_name_store = 2131364372;

  public static final int tv_our_partners = 2131364373;

  public static final int tv_pro = 2131364374;

  public static final int tv_pro_container = 2131364375;

  public static final int tv_pro_current_value = 2131364376;

  public static final int tv_pro_label_slash = 2131364377;

  public static final int tv_pro_max_value = 2131364378;

  public static final int tv_second_label = 2131364379;

  public static final int tv_session_expired_subtitle = 2131364380;

  public static final int tv_session_expired_title = 2131364381;

  public static final int tv_sim_info = 2131364382;

  public static final int tv_subtitle = 2131364383;

  public static final int tv_third_label = 2131364384;

  public static final int tv_this_offer_not_for_you = 2131364385;

  public static final int tv_unfilled = 2131364386;

  public static final int tv_unfilled_fake = 2131364387;

  public static final int tv_your_hashtag_value = 2131364388;

  public static final int txt_amount = 2131364389;

  public static final int txt_card_delete_done = 2131364390;

  public static final int txt_card_delete_question = 2131364391;

  public static final int txt_card_number = 2131364392;

  public static final int txt_circuit = 2131364393;

  public static final int txt_circuit_value = 2131364394;

  public static final int txt_expiration_date_label = 2131364395;

  public static final int txt_expiration_date_value = 2131364396;

  public static final int txt_left = 2131364397;

  public static final int txt_pin_entry = 2131364398;

  public static final int txt_placeholder_phone_number = 2131364399;

  public static final int txt_recharge_card_circuit_expired = 2131364400;

  public static final int txt_recharge_card_circuit_number = 2131364401;

  public static final int txt_recharge_date = 2131364402;

  public static final int txt_recharge_description = 2131364403;

  public static final int txt_recharge_message = 2131364404;

  public static final int txt_recharge_state = 2131364405;

  public static final int txt_recharge_title = 2131364406;

  public static final int txt_right = 2131364407;

  public static final int txt_save_card = 2131364408;

  public static final int txt_title = 2131364409;

  public static final int typology_label = 2131364410;

  public static final int ueCountriesExpandableLayout = 2131364411;

  public static final int ue_countries_accordion_icon = 2131364412;

  public static final int ue_countries_label = 2131364413;

  public static final int ue_countries_layout = 2131364414;

  public static final int unchecked = 2131364415;

  public static final int understand_cta = 2131364416;

  public static final int uniform = 2131364417;

  public static final int unlabeled = 2131364418;

  public static final int up = 2131364419;

  public static final int update_and_validity_time = 2131364420;

  public static final int update_app_container = 2131364421;

  public static final int update_button = 2131364422;

  public static final int update_header = 2131364423;

  public static final int update_message = 2131364424;

  public static final int upload_pics_description = 2131364425;

  public static final int upload_pics_make_sure_for_fiscal_code = 2131364426;

  public static final int upload_pics_title = 2131364427;

  public static final int upsOfferDialog = 2131364428;

  public static final int ups_offer_dialog_nav_graph = 2131364429;

  public static final int useLogo = 2131364430;

  public static final int utils_info_layout = 2131364431;

  public static final int validity = 2131364432;

  public static final int value_expired_date = 2131364433;

  public static final int value_offer_layout = 2131364434;

  public static final int verify_operation_cost_btn = 2131364435;

  public static final int vertical = 2131364436;

  public static final int vertical_guideline = 2131364437;

  public static final int vertical_only = 2131364438;

  public static final int viewPager = 2131364439;

  public static final int view_offset_helper = 2131364440;

  public static final int view_transition = 2131364441;

  public static final int view_tree_lifecycle_owner = 2131364442;

  public static final int view_tree_saved_state_registry_owner = 2131364443;

  public static final int view_tree_view_model_store_owner = 2131364444;

  public static final int visible = 2131364445;

  public static final int visible_removing_fragment_view_tag = 2131364446;

  public static final int voucherCodeActivationTitle = 2131364447;

  public static final int voucherCodeInputLayout = 2131364448;

  public static final int voucherCodeVerifyDescription = 2131364449;

  public static final int voucherCodeVerifyTitle = 2131364450;

  public static final int voucher_code = 2131364451;

  public static final int voucher_code_container = 2131364452;

  public static final int voucher_status_tv = 2131364453;

  public static final int vouchers_rv = 2131364454;

  public static final int want_to_see_you = 2131364455;

  public static final int want_to_see_you_fragment_container = 2131364456;

  public static final int webview = 2131364457;

  public static final int welcome_page_title = 2131364458;

  public static final int west = 2131364459;

  public static final int what_is_spid = 2131364460;

  public static final int what_is_spid_button = 2131364461;

  public static final int what_is_spid_container = 2131364462;

  public static final int what_is_spid_text = 2131364463;

  public static final int whatsup_fragment_container = 2131364464;

  public static final int white_bell = 2131364465;

  public static final int white_circle = 2131364466;

  public static final int white_rounded_angle = 2131364467;

  public static final int wide = 2131364468;

  public static final int wifi_dialog_subtitle = 2131364469;

  public static final int wifi_dialog_title = 2131364470;

  public static final int window = 2131364471;

  public static final int withText = 2131364472;

  public static final int withinBounds = 2131364473;

  public static final int worm = 2131364474;

  public static final int wrap = 2131364475;

  public static final int wrap_content = 2131364476;

  public static final int wrap_content_constrained = 2131364477;

  public static final int x_left = 2131364478;

  public static final int x_right = 2131364479;

  public static final int year_description = 2131364480;

  public static final int year_icon = 2131364481;

  public static final int year_title = 2131364482;

  public static final int your_code = 2131364483;

  public static final int zero_corner_chip = 2131364484;

  public static final int zone_item = 2131364485;

  public static final int zone_label = 2131364486;

  public static final int zone_one_expandable = 2131364487;

  public static final int zxing_back_button = 2131364488;

  public static final int zxing_barcode_scanner = 2131364489;

  public static final int zxing_barcode_surface = 2131364490;

  public static final int zxing_camera_closed = 2131364491;

  public static final int zxing_camera_error = 2131364492;

  public static final int zxing_decode = 2131364493;

  public static final int zxing_decode_failed = 2131364494;

  public static final int zxing_decode_succeeded = 2131364495;

  public static final int zxing_possible_result_points = 2131364496;

  public static final int zxing_preview_failed = 2131364497;

  public static final int zxing_prewiew_size_ready = 2131364498;

  public static final int zxing_status_view = 2131364499;

  /**
   * This is the final entry, at position 2708, so its value is 2131361792 + 2708 = 2131364500,
   * which confirms the count of 2709 constants. The next value in the same pattern would be
   * 2131364501. The headroom up to Integer.MAX_VALUE is 2147483647 − 2131364500 = 16119147, so the
   * sequence stays well inside the int range.
   */
  public static final int zxing_viewfinder_view = 2131364500;
}
