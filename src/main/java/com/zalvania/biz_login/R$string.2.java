package com.zalvania.biz_login;

/**
 * Final holder of int string-resource IDs, with one public static final field per string name.
 * Each value with an initializer is a compile-time constant, so javac copies the number into every
 * class that reads it. A changed value here does not reach already-compiled callers until they are
 * recompiled as well. Each ID uses the packed Android layout 0xPPTTEEEE. For
 * fms_report_receivingDetail, 0x7f12074f splits into package 0x7f, type 0x12 and entry 0x074f.
 * Every value in this class shares the 0x7f12 prefix, so only the low 16 bits tell one string from
 * another.
 */
public final class R$string {
  /**
   * Fields run in ascending ID order, and that order matches the byte order of their names.
   * Uppercase letters sort before underscore, and underscore sorts before lowercase. So inCartons
   * (0x7f1207e5) sits between in (0x7f1207e4) and in_money (0x7f1207e9). A name added out of that
   * order breaks the pairing of position and value.
   */
  public static final int fms_report_receivingDetail = 0x7f12074f;

  public static final int fms_report_salesreturn = 0x7f120750;

  public static final int fms_report_supplierBill = 0x7f120751;

  /**
   * Entry numbers are not contiguous. fms_report_supplierBill is 0x7f120751 and the next listed,
   * fmt_amount_received, is 0x7f120754, so the two indices in between are not named in this class.
   * No ID may be derived from another by adding or subtracting.
   */
  public static final int fmt_amount_received = 0x7f120754;

  public static final int fmt_amount_unreceived = 0x7f120756;

  public static final int fmt_cur_amount_pay = 0x7f120757;

  public static final int fmt_cur_amount_received = 0x7f120758;

  public static final int folder_image_count = 0x7f120759;

  /**
   * The three follow_order_price variants take consecutive entries 0x075a, 0x075b and 0x075c. The
   * suffix orders them by name only and says nothing of their text.
   */
  public static final int follow_order_price = 0x7f12075a;

  public static final int follow_order_price2 = 0x7f12075b;

  public static final int follow_order_price3 = 0x7f12075c;

  public static final int following_schematic_data_after_detection = 0x7f12075d;

  public static final int footer_header_tip = 0x7f12075f;

  public static final int forbid_use_advanceAmt = 0x7f120760;

  public static final int forbid_use_advanceAmt_refund = 0x7f120762;

  public static final int forbidden_warehouse_tip = 0x7f120765;

  public static final int forecast_freight_all_word = 0x7f120766;

  public static final int forget_password;

  public static final int format_create_order = 0x7f120768;

  public static final int format_onekey_process_pros = 0x7f120769;

  public static final int format_order_detail = 0x7f12076a;

  public static final int format_prepay = 0x7f12076b;

  public static final int format_prereceivables = 0x7f12076c;

  public static final int founder_colon = 0x7f12076e;

  public static final int free_jine = 0x7f120771;

  public static final int free_jine_tip1 = 0x7f120772;

  public static final int freight_price_check = 0x7f120774;

  public static final int frome_photos_select = 0x7f120775;

  public static final int general = 0x7f120779;

  public static final int get_verification_code;

  public static final int gift_menu = 0x7f12077b;

  public static final int give_100_piece_order_cards = 0x7f12077c;

  public static final int give_en_ch_model_print = 0x7f12077d;

  public static final int give_flag = 0x7f12077e;

  public static final int give_up_check_out = 0x7f12077f;

  public static final int go_on_purchase = 0x7f120780;

  public static final int go_on_purchase_apply = 0x7f120781;

  public static final int go_payment = 0x7f120782;

  public static final int go_to = 0x7f120783;

  public static final int go_to_official = 0x7f120784;

  public static final int goods_owner = 0x7f12078b;

  public static final int gross_profit_view = 0x7f120794;

  public static final int group = 0x7f120795;

  public static final int half_day_training_one = 0x7f120797;

  public static final int hand_input = 0x7f120798;

  public static final int has_no_notreviceing = 0x7f1207a4;

  public static final int have_been_invalid = 0x7f1207a6;

  public static final int header_footer_model = 0x7f1207a8;

  public static final int hello = 0x7f1207aa;

  public static final int help_manual = 0x7f1207ab;

  public static final int help_world = 0x7f1207ac;

  public static final int hide_bottom_view_on_scroll_behavior = 0x7f1207ad;

  public static final int hint_delivery_count = 0x7f1207b0;

  public static final int hint_delivery_count_now = 0x7f1207b1;

  public static final int hint_discount_sale = 0x7f1207b2;

  public static final int hint_input_height = 0x7f1207b7;

  public static final int hint_input_long = 0x7f1207b8;

  public static final int hint_input_vat = 0x7f1207ba;

  public static final int hint_input_vat_amt = 0x7f1207bb;

  public static final int hint_input_width = 0x7f1207bc;

  public static final int hint_name_remark_tip_search = 0x7f1207bd;

  public static final int hint_receiver_count = 0x7f1207be;

  public static final int hint_receiver_count_now = 0x7f1207bf;

  public static final int hint_stock_limit_high = 0x7f1207c2;

  public static final int hint_stock_limit_low = 0x7f1207c3;

  public static final int hint_update_cheap_money = 0x7f1207c4;

  public static final int hint_update_refund_money = 0x7f1207c5;

  public static final int hint_yards_every_cut = 0x7f1207c7;

  public static final int hint_yards_search = 0x7f1207c8;

  public static final int hit_experience = 0x7f1207c9;

  public static final int http_error;

  public static final int http_smart_error = 0x7f1207cb;

  public static final int i_have_read_and_agree = 0x7f1207cc;

  public static final int i_read_agree = 0x7f1207cd;

  public static final int i_tried = 0x7f1207cf;

  public static final int icon_content_description = 0x7f1207d0;

  public static final int id_card_negative = 0x7f1207d1;

  public static final int id_card_negative_cannot_empty = 0x7f1207d2;

  public static final int id_card_positive = 0x7f1207d3;

  public static final int id_card_positive_cannot_empty = 0x7f1207d4;

  public static final int identity_number = 0x7f1207d5;

  public static final int identity_number_cannot_empty = 0x7f1207d6;

  public static final int if_delete_this_account = 0x7f1207d7;

  public static final int ignore_infos = 0x7f1207db;

  public static final int immediate_payment = 0x7f1207de;

  public static final int import_count_colon = 0x7f1207e3;

  public static final int in = 0x7f1207e4;

  public static final int inCartons = 0x7f1207e5;

  public static final int in_money = 0x7f1207e9;

  public static final int in_order_purchase_price = 0x7f1207eb;

  public static final int in_peak_premium_colon = 0x7f1207ec;

  public static final int in_qty = 0x7f1207ed;

  public static final int income = 0x7f1207f3;

  public static final int income_percentages = 0x7f1207f4;

  public static final int income_price_tip = 0x7f1207f5;

  public static final int incomefund_report = 0x7f1207f6;

  public static final int incorrect_phone_number_format = 0x7f1207f7;

  public static final int increase_each_time = 0x7f1207f8;

  public static final int increase_inch_below_tip = 0x7f1207f9;

  public static final int indetail_dis_1 = 0x7f1207fa;

  public static final int indetail_no = 0x7f1207fb;

  public static final int indetail_no_zero = 0x7f1207fc;

  public static final int individual_merchants = 0x7f1207fd;

  public static final int industry_attributes = 0x7f1207fe;

  public static final int industry_information = 0x7f1207ff;

  public static final int industry_not_null = 0x7f120800;

  public static final int infact_sum = 0x7f120801;

  public static final int info_mb = 0x7f120802;

  public static final int info_no_null = 0x7f120803;

  public static final int info_no_save_click_sure_clear = 0x7f120804;

  public static final int info_sure_save = 0x7f120806;

  public static final int ingoing_property = 0x7f120809;

  public static final int init_code = 0x7f12080a;

  public static final int init_load_data_large_download_clear = 0x7f12080b;

  public static final int init_stock = 0x7f12080c;

  public static final int init_stock2 = 0x7f12080d;

  public static final int init_stock_hint = 0x7f12080e;

  public static final int init_stock_number = 0x7f12080f;

  public static final int init_stock_order_purchase_price = 0x7f120810;

  public static final int init_stock_total_price = 0x7f120811;

  public static final int inoutyear_report = 0x7f120812;

  public static final int input_batch_str = 0x7f120813;

  public static final int input_cloud_shop_reject_reason = 0x7f120815;

  public static final int input_color_for_search = 0x7f120816;

  public static final int input_dis_countage = 0x7f12081b;

  public static final int input_enter_change_section = 0x7f12081c;

  public static final int input_enter_final_section = 0x7f12081d;

  public static final int input_error_negative = 0x7f12081e;

  public static final int input_error_positive = 0x7f12081f;

  public static final int input_free_jine = 0x7f120823;

  public static final int input_incorrect_format = 0x7f120828;

  public static final int input_increase_each_time = 0x7f120829;

  public static final int input_is_empty = 0x7f12082b;

  public static final int input_no_empty = 0x7f12082e;

  public static final int input_no_muilty = 0x7f12082f;

  public static final int input_order_pay_remark = 0x7f120831;

  public static final int input_other_typ_hint = 0x7f120833;

  public static final int input_out_count = 0x7f120834;

  public static final int input_pay_amt = 0x7f120835;

  public static final int input_per_price = 0x7f120836;

  public static final int input_pre_in_count = 0x7f120837;

  public static final int input_proc = 0x7f120838;

  public static final int input_process_loss_count = 0x7f120839;

  public static final int input_prod_group_eachCarton = 0x7f12083c;

  public static final int input_prod_group_price = 0x7f12083e;

  public static final int input_prod_group_rate = 0x7f12083f;

  public static final int input_prod_group_remark = 0x7f120840;

  public static final int input_receive_amt = 0x7f120842;

  public static final int input_receive_count = 0x7f120843;

  public static final int input_refuse_reason = 0x7f120844;

  public static final int input_sku_spe = 0x7f120845;

  public static final int input_sku_spec = 0x7f120846;

  public static final int input_spec_for_search = 0x7f120847;

  public static final int input_tip_barcode_length = 0x7f12084c;

  public static final int input_tip_change_part = 0x7f12084d;

  public static final int input_tip_fix_part = 0x7f12084f;

  public static final int input_tip_sncode_length = 0x7f120850;

  public static final int institution_legal_person_certificate = 0x7f120852;

  public static final int intelligence_agreement = 0x7f120856;

  public static final int intellij_record = 0x7f120857;

  public static final int intellij_record_addition_bubble_purchase_string_1 = 0x7f120858;

  public static final int intellij_record_addition_bubble_purchase_string_2 = 0x7f120859;

  public static final int intellij_record_addition_bubble_purchase_string_3 = 0x7f12085a;

  public static final int intellij_record_addition_bubble_purchase_string_4 = 0x7f12085b;

  public static final int intellij_record_addition_bubble_purchase_string_5 = 0x7f12085c;

  public static final int intellij_record_addition_bubble_purchase_string_6 = 0x7f12085d;

  /**
   * This run ends with _7 and then _7_1 (0x0864, 0x0865). The bubble_purchase_string run above
   * stops at _6 and has no "_n_1" names, so the two sets are not parallel.
   */
  public static final int intellij_record_addition_bubble_string_1 = 0x7f12085e;

  public static final int intellij_record_addition_bubble_string_2 = 0x7f12085f;

  public static final int intellij_record_addition_bubble_string_3 = 0x7f120860;

  public static final int intellij_record_addition_bubble_string_4 = 0x7f120861;

  public static final int intellij_record_addition_bubble_string_5 = 0x7f120862;

  public static final int intellij_record_addition_bubble_string_6 = 0x7f120863;

  public static final int intellij_record_addition_bubble_string_7 = 0x7f120864;

  public static final int intellij_record_addition_bubble_string_7_1 = 0x7f120865;

  /**
   * The intellij_record_addition_string names fill the unbroken run 0x0866 to 0x0873, fourteen
   * entries. Each "_n_1" name falls directly after its "_n" because "_1" sorts before "_2". The
   * pairing comes only from the names; the IDs alone do not mark which entries belong together.
   */
  public static final int intellij_record_addition_string_1 = 0x7f120866;

  public static final int intellij_record_addition_string_1_1 = 0x7f120867;

  public static final int intellij_record_addition_string_2 = 0x7f120868;

  public static final int intellij_record_addition_string_2_1 = 0x7f120869;

  public static final int intellij_record_addition_string_3 = 0x7f12086a;

  public static final int intellij_record_addition_string_3_1 = 0x7f12086b;

  public static final int intellij_record_addition_string_4 = 0x7f12086c;

  public static final int intellij_record_addition_string_4_1 = 0x7f12086d;

  public static final int intellij_record_addition_string_5 = 0x7f12086e;

  public static final int intellij_record_addition_string_5_1 = 0x7f12086f;

  public static final int intellij_record_addition_string_6 = 0x7f120870;

  public static final int intellij_record_addition_string_6_1 = 0x7f120871;

  public static final int intellij_record_addition_string_7 = 0x7f120872;

  public static final int intellij_record_addition_string_7_1 = 0x7f120873;

  public static final int intellij_record_dim_string_1 = 0x7f120874;

  public static final int intellij_record_dim_string_2 = 0x7f120875;

  public static final int intellij_record_purchase_desc = 0x7f120876;

  public static final int intellij_record_purchase_refund_better_purchase_price = 0x7f120877;

  public static final int intellij_record_sale_refund_better_sale_price = 0x7f120878;

  public static final int intellij_record_sales_desc = 0x7f120879;

  public static final int internation_space;

  public static final int international_zone = 0x7f120885;

  public static final int inv_qty_end = 0x7f120886;

  public static final int invalid_branch_order = 0x7f120887;

  public static final int invalid_reason = 0x7f120888;

  public static final int inventory_average_cost = 0x7f12088a;

  public static final int inventory_boxes_number = 0x7f12088b;

  public static final int inventory_boxes_number_colon = 0x7f12088c;

  public static final int inventory_display = 0x7f12088d;

  public static final int inventory_number = 0x7f12088e;

  public static final int inventory_number_colon = 0x7f12088f;

  public static final int inventory_quantity_not_equal_0 = 0x7f120890;

  public static final int inventory_select_product = 0x7f120891;

  public static final int inventory_setting = 0x7f120892;

  public static final int inventory_setting_explain1 = 0x7f120893;

  public static final int inventory_setting_explain2 = 0x7f120894;

  public static final int inventory_setting_explain3 = 0x7f120895;

  public static final int inventory_today = 0x7f120896;

  public static final int investment_staffer = 0x7f120897;

  public static final int investment_staffer_role = 0x7f120898;

  public static final int invitations_must_cheak = 0x7f120899;

  public static final int inviter_colon;

  public static final int is_delete = 0x7f12089f;

  public static final int is_delete_client = 0x7f1208a0;

  public static final int is_delete_supplier = 0x7f1208a1;

  public static final int is_delete_this = 0x7f1208a2;

  public static final int is_nose = 0x7f1208a6;

  public static final int is_not_image = 0x7f1208a7;

  public static final int is_sure_delete_spect = 0x7f1208a9;

  public static final int is_yes = 0x7f1208aa;

  public static final int item_inventory_max = 0x7f1208ab;

  public static final int item_inventory_mini = 0x7f1208ac;

  public static final int item_opening_stock = 0x7f1208ad;

  public static final int item_view_role_description = 0x7f1208ae;

  public static final int j_push = 0x7f1208b2;

  public static final int jg_channel_name_p_default = 0x7f1208b3;

  public static final int jg_channel_name_p_high = 0x7f1208b4;

  public static final int jg_channel_name_p_low = 0x7f1208b5;

  public static final int jg_channel_name_p_min = 0x7f1208b6;

  public static final int jiguang_companyname = 0x7f1208b7;

  public static final int jpg_code_error;

  public static final int jpg_code_error_please_edit = 0x7f1208b9;

  public static final int jpg_code_not_null;

  public static final int just_process_1 = 0x7f1208bb;

  public static final int kind = 0x7f1208bc;

  public static final int kind_discount = 0x7f1208bd;

  public static final int label_process_in_color = 0x7f1208c4;

  public static final int label_process_in_spec = 0x7f1208c5;

  public static final int label_process_out_color = 0x7f1208c6;

  public static final int label_process_out_spec = 0x7f1208c7;

  public static final int label_text = 0x7f1208df;

  /**
   * These three are ordered by spelling, not by the number in the name. "three" sorts before
   * "two", so entries 0x08e2, 0x08e3 and 0x08e4 run one, three, two.
   */
  public static final int last_one_weekdays = 0x7f1208e2;

  public static final int last_three_weekdays = 0x7f1208e3;

  public static final int last_two_weekdays = 0x7f1208e4;

  public static final int last_year = 0x7f1208e6;

  public static final int least_select_one_items = 0x7f12090b;

  public static final int legal_person = 0x7f12090c;

  public static final int less_unit = 0x7f12090d;

  public static final int liks = 0x7f12090e;

  public static final int limit_sale = 0x7f12090f;

  public static final int limitation_of_carriage_tip = 0x7f120910;

  public static final int line_no_color = 0x7f120912;

  public static final int line_no_special = 0x7f120913;

  public static final int link_business = 0x7f120914;

  public static final int link_customer_online = 0x7f120915;

  public static final int link_refund_order = 0x7f120916;

  public static final int load_address_book = 0x7f12091b;

  public static final int load_correspondence = 0x7f12091c;

  public static final int load_correspondence_fail = 0x7f12091d;

  public static final int load_correspondence_ok = 0x7f12091e;

  public static final int loading = 0x7f12091f;

  public static final int location_code_search = 0x7f120920;

  public static final int location_positive_order = 0x7f120921;

  public static final int location_reverse_order = 0x7f120922;

  public static final int location_sort = 0x7f120923;

  public static final int login;

  public static final int login_customer = 0x7f12092e;

  public static final int login_fail_please_relogin = 0x7f12092f;

  public static final int login_out_relogin = 0x7f120932;

  public static final int login_overdue_apply_success;

  public static final int login_request_try;

  public static final int login_test_account = 0x7f120936;

  public static final int login_wechat_auth_hint = 0x7f120937;

  public static final int login_welcome_hint = 0x7f120938;

  public static final int logistic_item_convert_sales = 0x7f12093f;

  public static final int logistic_line_no_start_wait = 0x7f120941;

  public static final int logistic_name = 0x7f120943;

  public static final int logistic_user_server_contact = 0x7f120945;

  public static final int logistic_volume_pro = 0x7f120946;

  public static final int logistics_Order = 0x7f120948;

  public static final int logistics_Order_list = 0x7f120949;

  public static final int logistics_address_required_please_select = 0x7f12094b;

  public static final int logistics_filter_batch_conversion = 0x7f120951;

  public static final int logistics_filter_cancel_conversion = 0x7f120954;

  public static final int logistics_filter_sure_conversion = 0x7f120955;

  public static final int logistics_order_no_cn = 0x7f12095a;

  public static final int logistics_order_status = 0x7f12095c;

  public static final int logistics_pay_status = 0x7f12095d;

  public static final int logistics_pay_status_paied_differ = 0x7f12095e;

  public static final int logistics_pay_status_paied_unrefund = 0x7f12095f;

  public static final int logistics_pay_status_unpaied = 0x7f120960;

  public static final int logistics_service_agreement = 0x7f120964;

  public static final int logistics_status_cancel = 0x7f120965;

  public static final int logistics_status_delivering = 0x7f120966;

  public static final int logistics_status_except_get = 0x7f120967;

  public static final int logistics_status_normal_get = 0x7f120968;

  public static final int logistics_status_paid_stop = 0x7f120969;

  public static final int logistics_status_reject_dispatch = 0x7f12096a;

  public static final int logistics_status_reject_pickup = 0x7f12096b;

  public static final int logistics_status_un_delivery = 0x7f12096c;

  public static final int logistics_status_un_dispatch = 0x7f12096d;

  public static final int logistics_status_un_pickup = 0x7f12096e;

  public static final int logistics_transport_number_ = 0x7f120970;

  public static final int logistics_unload_address_distance = 0x7f120972;

  public static final int logistics_unload_address_time = 0x7f120973;

  public static final int look = 0x7f120975;

  public static final int look_client = 0x7f120976;

  public static final int look_supplier = 0x7f120978;

  public static final int loss_amount = 0x7f120979;

  public static final int lottery_sales_license_brackets = 0x7f12097a;

  public static final int lower_limit_colon = 0x7f12097b;

  public static final int machining = 0x7f12097c;

  public static final int man = 0x7f12097e;

  public static final int mark_exception = 0x7f12097f;

  /**
   * The material_ names carry the same 0x7f12 prefix and share one entry sequence with the other
   * strings. The ID therefore does not show which module declared a string.
   */
  public static final int material_clock_display_divider = 0x7f120980;

  public static final int material_clock_toggle_content_description = 0x7f120981;

  public static final int material_hour_selection = 0x7f120982;

  public static final int material_hour_suffix = 0x7f120983;

  public static final int material_minute_selection = 0x7f120984;

  public static final int material_minute_suffix = 0x7f120985;

  public static final int material_slider_range_end = 0x7f120986;

  public static final int material_slider_range_start = 0x7f120987;

  public static final int material_timepicker_am = 0x7f120988;

  public static final int material_timepicker_clock_mode_description = 0x7f120989;

  public static final int material_timepicker_hour = 0x7f12098a;

  public static final int material_timepicker_minute = 0x7f12098b;

  public static final int material_timepicker_pm = 0x7f12098c;

  public static final int material_timepicker_select_time = 0x7f12098d;

  public static final int material_timepicker_text_input_mode_description = 0x7f12098e;

  /**
   * The digits in max_10 and max_999 are part of the key. Nothing in this class reads them as
   * limits.
   */
  public static final int max_10 = 0x7f120991;

  public static final int max_999 = 0x7f120992;

  public static final int me_auth_tou_zi = 0x7f120996;

  public static final int me_company_print_custom_buy_tips = 0x7f120998;

  public static final int me_company_print_custom_null = 0x7f120999;

  public static final int me_company_setting_print_remark = 0x7f12099a;

  public static final int me_company_setting_print_unit = 0x7f12099b;

  public static final int me_company_setting_yards_merge = 0x7f12099c;

  public static final int me_company_setting_yards_one = 0x7f12099d;

  public static final int me_company_setting_yards_ten = 0x7f12099e;

  public static final int me_company_stuff = 0x7f12099f;

  public static final int me_confirm_disable = 0x7f1209a0;

  public static final int me_confirm_enable = 0x7f1209a1;

  public static final int me_confirm_login_out = 0x7f1209a2;

  /**
   * me_coupon_discount_100 (0x7f1209a3) precedes me_coupon_discount_50 (0x7f1209a4) because names
   * compare character by character and '1' sorts before '5'. Digits inside a name give no numeric
   * order to the IDs.
   */
  public static final int me_coupon_discount_100 = 0x7f1209a3;

  public static final int me_coupon_discount_50 = 0x7f1209a4;

  public static final int me_coupon_has_used = 0x7f1209a5;

  public static final int me_coupon_time_expire = 0x7f1209a6;

  public static final int me_coupon_time_expire_no_use = 0x7f1209a7;

  public static final int me_coupon_title = 0x7f1209a8;

  public static final int me_coupon_use = 0x7f1209a9;

  public static final int me_emial_history = 0x7f1209af;

  public static final int me_multi_price_edit_sale = 0x7f1209b8;

  public static final int me_multi_price_input_price_name = 0x7f1209b9;

  public static final int me_multi_price_sale_note = 0x7f1209ba;

  public static final int me_multiple_price_show_name_same = 0x7f1209bb;

  public static final int me_multiple_price_unable_open = 0x7f1209bc;

  public static final int me_open_own_manage = 0x7f1209bd;

  public static final int me_order_discount = 0x7f1209be;

  public static final int me_order_end_time = 0x7f1209bf;

  public static final int me_order_has_pay = 0x7f1209c0;

  public static final int me_order_start_time = 0x7f1209c1;

  public static final int me_pay_total_title = 0x7f1209c4;

  public static final int me_pay_zero = 0x7f1209c5;

  public static final int me_preview_own_no_auth = 0x7f1209c6;

  public static final int me_price = 0x7f1209c7;

  public static final int me_print_address = 0x7f1209c8;

  public static final int me_print_chap_amt = 0x7f1209c9;

  public static final int me_print_contact = 0x7f1209ca;

  public static final int me_print_contact_qq = 0x7f1209cb;

  public static final int me_print_date = 0x7f1209cc;

  public static final int me_print_discount_rate = 0x7f1209cd;

  public static final int me_print_error_one = 0x7f1209ce;

  public static final int me_print_error_two = 0x7f1209cf;

  public static final int me_print_no_receive_amt = 0x7f1209d0;

  public static final int me_print_order_number = 0x7f1209d1;

  public static final int me_print_order_produce = 0x7f1209d2;

  public static final int me_print_plan_arrive_date = 0x7f1209d3;

  public static final int me_print_plan_receive_date = 0x7f1209d4;

  public static final int me_print_pre_debt = 0x7f1209d5;

  public static final int me_print_print_time = 0x7f1209d6;

  public static final int me_print_process_address = 0x7f1209d7;

  public static final int me_print_process_company = 0x7f1209d8;

  public static final int me_print_purchase_refund = 0x7f1209d9;

  public static final int me_print_receive_address = 0x7f1209da;

  public static final int me_print_receive_date = 0x7f1209db;

  public static final int me_print_receive_product = 0x7f1209dc;

  public static final int me_print_send_address = 0x7f1209dd;

  public static final int me_print_send_product = 0x7f1209df;

  public static final int me_print_sum_debt = 0x7f1209e0;

  public static final int me_print_tax_amt = 0x7f1209e1;

  public static final int me_purchase_setting = 0x7f1209e2;

  public static final int me_recharge = 0x7f1209e3;

  public static final int me_recharge_money_unit = 0x7f1209e4;

  public static final int me_recharge_please_input_correct = 0x7f1209e5;

  public static final int me_role_auth_lao_ban = 0x7f1209e6;

  public static final int me_role_auth_tou_zi = 0x7f1209e7;

  public static final int me_role_authority = 0x7f1209e8;

  public static final int me_sale_price_setting = 0x7f1209e9;

  public static final int me_setting_client_statement = 0x7f1209eb;

  public static final int me_setting_delivery_print = 0x7f1209ec;

  public static final int me_setting_modify_password_confirm_new_tips = 0x7f1209ed;

  public static final int me_setting_modify_password_differ_new_old = 0x7f1209ee;

  public static final int me_setting_modify_password_differ_two_input = 0x7f1209ef;

  public static final int me_setting_modify_password_failed = 0x7f1209f0;

  public static final int me_setting_modify_password_new_error = 0x7f1209f1;
}
