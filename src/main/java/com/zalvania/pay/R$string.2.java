package com.zalvania.pay;

/**
 * Each constant is an Android resource ID, used with calls such as Context.getString(int). The
 * number must match the entry in the app's resource table. If one value here changes without that
 * table, the lookup returns a different string or throws Resources.NotFoundException. These are
 * static final int compile-time constants, so Java copies each value into every class that reads
 * it. A changed value reaches those callers only after they are recompiled.
 */
public final class R$string {
  /**
   * IDs are not consecutive. in_qty is 0x7f1207ed and income is 0x7f1207f3, a step of 6. Never
   * derive an ID by adding an offset to a neighbouring constant. Every value here shares the
   * prefix 0x7f12 and differs only in the low 16 bits. The smallest is 0x7f1207ed and the largest
   * 0x7f120ad2, so all are positive ints and none is 0, which Android treats as "no resource".
   */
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
  /**
   * industry_not_null (0x7f120800) is a different ID from the similarly named info_no_null
   * (0x7f120803) and money_no_null (0x7f120a63). Each check picks its own entry.
   */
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
  /**
   * init_stock2 (0x7f12080d) is its own entry next to init_stock (0x7f12080c), not an alias of it.
   * Swapping the two changes which string is looked up.
   */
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
  /**
   * input_sku_spe (0x7f120845) and input_sku_spec (0x7f120846) differ by one character and by one
   * in value. Using the wrong one still compiles, but it looks up a different entry.
   */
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
  public static final int intellij_record_addition_bubble_string_1 = 0x7f12085e;
  public static final int intellij_record_addition_bubble_string_2 = 0x7f12085f;
  public static final int intellij_record_addition_bubble_string_3 = 0x7f120860;
  public static final int intellij_record_addition_bubble_string_4 = 0x7f120861;
  public static final int intellij_record_addition_bubble_string_5 = 0x7f120862;
  public static final int intellij_record_addition_bubble_string_6 = 0x7f120863;
  public static final int intellij_record_addition_bubble_string_7 = 0x7f120864;
  /**
   * A name that extends another by a suffix sorts directly after its base name. This _7_1 entry
   * (0x7f120865) follows _7 (0x7f120864) and comes before intellij_record_addition_string_1
   * (0x7f120866).
   */
  public static final int intellij_record_addition_bubble_string_7_1 = 0x7f120865;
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
  public static final int internation_space = 0x7f120884;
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
  public static final int inviter_colon = 0x7f12089a;
  /**
   * is_delete (0x7f12089f), is_delete_client, is_delete_supplier and is_delete_this (0x7f1208a2)
   * are four distinct IDs in name order. A caller confirming a deletion must pick the one for its
   * own case; they do not fall back to one another.
   */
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
  public static final int j_push = 0x7f1208b2;
  public static final int jiguang_companyname = 0x7f1208b7;
  public static final int jpg_code_error = 0x7f1208b8;
  public static final int jpg_code_error_please_edit = 0x7f1208b9;
  public static final int jpg_code_not_null = 0x7f1208ba;
  public static final int just_process_1 = 0x7f1208bb;
  public static final int kind = 0x7f1208bc;
  public static final int kind_discount = 0x7f1208bd;
  public static final int label_process_in_color = 0x7f1208c4;
  public static final int label_process_in_spec = 0x7f1208c5;
  public static final int label_process_out_color = 0x7f1208c6;
  public static final int label_process_out_spec = 0x7f1208c7;
  public static final int label_text = 0x7f1208df;
  /**
   * last_one_weekdays (0x7f1208e2), last_three_weekdays (0x7f1208e3) and last_two_weekdays
   * (0x7f1208e4) follow alphabetical order, not numeric order. "three" sorts before "two", so the
   * values do not rise one, two, three.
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
  public static final int login = 0x7f120928;
  public static final int login_customer = 0x7f12092e;
  public static final int login_fail_please_relogin = 0x7f12092f;
  public static final int login_out_relogin = 0x7f120932;
  public static final int login_overdue_apply_success = 0x7f120933;
  public static final int login_request_try = 0x7f120935;
  public static final int login_test_account = 0x7f120936;
  public static final int login_wechat_auth_hint = 0x7f120937;
  public static final int login_welcome_hint = 0x7f120938;
  public static final int logistic_item_convert_sales = 0x7f12093f;
  public static final int logistic_line_no_start_wait = 0x7f120941;
  public static final int logistic_name = 0x7f120943;
  public static final int logistic_user_server_contact = 0x7f120945;
  public static final int logistic_volume_pro = 0x7f120946;
  /**
   * Values rise in byte-wise order of the names, and uppercase sorts before lowercase. So
   * logistics_Order (0x7f120948) comes before logistics_address (0x7f12094b), because 'O' is 0x4F
   * and 'a' is 0x61. In the same way, logistic_volume_pro (0x7f120946) precedes it, because '_'
   * (0x5F) is below 's' (0x73).
   */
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
   * max_10 (0x7f120991) and max_999 (0x7f120992) are ordered by their names as text.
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
  public static final int me_setting_modify_password_new_no_chinese = 0x7f1209f2;
  public static final int me_setting_modify_password_new_tips = 0x7f1209f3;
  public static final int me_setting_modify_password_no_chinese = 0x7f1209f4;
  public static final int me_setting_modify_password_old_error = 0x7f1209f5;
  public static final int me_setting_process_print = 0x7f1209f6;
  public static final int me_setting_property = 0x7f1209f7;
  public static final int me_setting_purchage_price = 0x7f1209f8;
  public static final int me_setting_purchase_print = 0x7f1209fa;
  public static final int me_setting_purchase_refund = 0x7f1209fb;
  public static final int me_setting_receive_print = 0x7f1209fd;
  public static final int me_setting_sale_price = 0x7f1209fe;
  /**
   * me_setting_sale_price2 (0x7f1209ff) is likewise separate from me_setting_sale_price
   * (0x7f1209fe). The trailing digit only places it right after its base name.
   */
  public static final int me_setting_sale_price2 = 0x7f1209ff;
  public static final int me_setting_sale_print = 0x7f120a00;
  public static final int me_setting_salesRefund = 0x7f120a01;
  public static final int me_setting_transfer_print = 0x7f120a02;
  public static final int me_setting_vendor_statement = 0x7f120a03;
  public static final int me_share_first = 0x7f120a04;
  public static final int me_share_invitate = 0x7f120a05;
  public static final int me_share_second = 0x7f120a06;
  public static final int me_share_title = 0x7f120a07;
  public static final int me_suff_set_role_auth = 0x7f120a08;
  public static final int me_supper_quick_print = 0x7f120a09;
  public static final int me_supper_quick_print_hint = 0x7f120a0a;
  public static final int me_unit_add_multiple = 0x7f120a0c;
  public static final int me_unit_chage_rate = 0x7f120a0d;
  public static final int me_unit_differ_mix_max = 0x7f120a0e;
  public static final int me_unit_edit_multiple = 0x7f120a0f;
  public static final int me_unit_edit_unit = 0x7f120a10;
  public static final int me_unit_input_min_first = 0x7f120a11;
  public static final int me_unit_input_not_null = 0x7f120a12;
  public static final int me_unit_input_other_unit = 0x7f120a13;
  public static final int me_unit_input_other_unit_first = 0x7f120a14;
  public static final int me_unit_input_rate = 0x7f120a15;
  public static final int me_unit_input_rate_first = 0x7f120a16;
  public static final int me_unit_input_same_tips = 0x7f120a17;
  public static final int me_unit_input_unit = 0x7f120a18;
  public static final int me_unit_input_unit_same = 0x7f120a19;
  public static final int me_unit_keep_one = 0x7f120a1a;
  public static final int me_unit_modify_no_auth = 0x7f120a1b;
  public static final int me_unit_new_unit = 0x7f120a1d;
  public static final int me_unit_other_unit = 0x7f120a1e;
  public static final int me_unit_please_input_mix = 0x7f120a1f;
  public static final int me_yundian = 0x7f120a21;
  public static final int me_zero_moeny = 0x7f120a22;
  /**
   * Every me_ constant sorts before every menu_ constant, because '_' (0x5F) is below 'n' (0x6E).
   * That is why me_zero_moeny (0x7f120a22) sits just below menu_caigou (0x7f120a24).
   */
  public static final int menu_caigou = 0x7f120a24;
  public static final int menu_caigoudan = 0x7f120a25;
  public static final int menu_gongyshang = 0x7f120a26;
  public static final int menu_kehu = 0x7f120a27;
  public static final int menu_process = 0x7f120a28;
  public static final int menu_transfer = 0x7f120a35;
  public static final int menu_wallet = 0x7f120a36;
  public static final int menu_xiaoshou = 0x7f120a37;
  public static final int menu_xiaoshoudan = 0x7f120a38;
  public static final int merchant_alipay_account = 0x7f120a39;
  public static final int merchant_alipay_account_cannot_empty = 0x7f120a3a;
  public static final int merchant_door_photo = 0x7f120a3b;
  public static final int merchant_door_photo_cannot_empty = 0x7f120a3c;
  public static final int merchant_id_number_cannot_empty = 0x7f120a3d;
  public static final int merchant_industry_qualification = 0x7f120a3e;
  public static final int merchant_industry_qualification_cannot_empty = 0x7f120a3f;
  public static final int merchant_type = 0x7f120a41;
  public static final int merchants = 0x7f120a42;
  public static final int merchants_email = 0x7f120a43;
  public static final int message_center = 0x7f120a44;
  public static final int message_history = 0x7f120a45;
  public static final int message_ignore_fail = 0x7f120a46;
  public static final int message_ignore_ok = 0x7f120a47;
  public static final int messages_02_yuan_per_title_from_wallet = 0x7f120a48;
  public static final int miaoshu_jinjia_all = 0x7f120a49;
  public static final int dorbelia = 0x7f120a4a;
  public static final int microcodes_show_header = 0x7f120a4c;
  public static final int min_unit = 0x7f120a4e;
  public static final int mind_send_message = 0x7f120a50;
  public static final int mine_pay = 0x7f120a51;
  public static final int modify_information = 0x7f120a58;
  public static final int modify_order_discount = 0x7f120a59;
  public static final int modify_sale_price = 0x7f120a5a;
  public static final int modify_shuie_amt = 0x7f120a5b;
  public static final int modify_vat = 0x7f120a5d;
  public static final int moduleKind_expense_tip = 0x7f120a5e;
  public static final int moduleKind_incom_tip = 0x7f120a5f;
  public static final int moduleKind_tip = 0x7f120a60;
  public static final int moment_not_delivery = 0x7f120a61;
  public static final int money = 0x7f120a62;
  public static final int money_no_null = 0x7f120a63;
  public static final int money_tip = 0x7f120a64;
  public static final int money_un_equal_zero = 0x7f120a65;
  public static final int monthly_excess_used_amount_colon = 0x7f120a66;
  public static final int monthly_excess_used_volume_colon = 0x7f120a67;
  public static final int monthly_guarantee_fee_colon = 0x7f120a68;
  public static final int monthly_guarantee_fee_formula = 0x7f120a69;
  public static final int monthly_package_amount_colon = 0x7f120a6a;
  public static final int monthly_package_volume_colon = 0x7f120a6b;
  public static final int monthly_used_amount_colon = 0x7f120a6c;
  public static final int monthly_used_volume_colon = 0x7f120a6d;
  public static final int more = 0x7f120a6e;
  public static final int more_first = 0x7f120a6f;
  public static final int more_pay = 0x7f120a70;
  public static final int more_receive = 0x7f120a71;
  public static final int most_industries_alipay_charges_settlement_message = 0x7f120a72;
  public static final int most_select_3 = 0x7f120a73;
  public static final int most_select_five_items = 0x7f120a74;
  public static final int msg_delete_order = 0x7f120a78;
  /**
   * This entry keeps the same name ordering as its neighbours. 'mt' sorts after 'ms' and before
   * 'mu', so it lies between msg_delete_order (0x7f120a78) and multi_select (0x7f120a9e).
   */
  public static final int mtrl_chip_close_icon_content_description = 0x7f120a7a;
  public static final int multi_select = 0x7f120a9e;
  public static final int must_filled_when_approves = 0x7f120aa2;
  public static final int must_paid_amt_tip = 0x7f120aa3;
  public static final int my_coupon = 0x7f120aa6;
  public static final int my_dorbelia = 0x7f120aa7;
  public static final int mz_allRight_end = 0x7f120aa8;
  public static final int mz_allRight_start = 0x7f120aa9;
  public static final int mz_app_name = 0x7f120aaa;
  public static final int mz_cloud_warehouse = 0x7f120aab;
  public static final int mz_server_agreement = 0x7f120ab4;
  public static final int name_exist_please_edit = 0x7f120ab7;
  public static final int name_limit_unmber_letter_underline = 0x7f120ab8;
  public static final int name_no_null = 0x7f120ab9;
  /**
   * name_no_null (0x7f120ab9), name_nonull (0x7f120aba) and name_not_null (0x7f120abc) are three
   * separate IDs. Nothing in this class links them, so a caller must keep the one it was written
   * against.
   */
  public static final int name_nonull = 0x7f120aba;
  public static final int name_not_has_special_symbol = 0x7f120abb;
  public static final int name_not_null = 0x7f120abc;
  public static final int name_tip = 0x7f120ac0;
  public static final int name_too_long = 0x7f120ac1;
  public static final int names = 0x7f120ac2;
  public static final int net_message_title = 0x7f120ac9;
  public static final int neterror = 0x7f120aca;
  public static final int new_add = 0x7f120acb;
  public static final int new_agreement = 0x7f120acc;
  public static final int new_branch_expense_receipt = 0x7f120acd;
  public static final int new_branch_receipt = 0x7f120ace;
  public static final int new_branch_store_receipt_bill = 0x7f120acf;
  public static final int new_client = 0x7f120ad0;
  public static final int new_land_scanner_result = 0x7f120ad2;
}
