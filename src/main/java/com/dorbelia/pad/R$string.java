/*
 * Maps each named string to an int ID, 434 constants in all, with no methods and no instance
 * state. The values rise by one per field from 0x7f120000 (2131886080) to 2131886513. They follow
 * the ASCII order of the field names, so uppercase names come first, then names starting with an
 * underscore, then lowercase ones. Most values are written in decimal, but Amt and Template are
 * written in hex and still fall in the same run. An int of this kind is the argument type that
 * Android's Resources.getString and Context.getString take.
 */
package com.dorbelia.pad;

/**
 * 字符串资源标识符常量。
 */
public final class R$string {
  /**
   * The base of the run: 0x7f120000 is 2131886080 in decimal, offset 0. Each later field's offset
   * from this base equals its place in the list, and its hex form keeps the upper half 0x7f12. The
   * field amt further down is a separate identifier, because Java names are case sensitive, and it
   * holds a different value.
   */
  public static final int Amt=0x7f120000;

  /**
   * 2131886081 is 0x7f120001, offset 1. These fields are static final ints set from constant
   * expressions, so Java treats them as constant variables. Code that names one takes its value
   * when that code is compiled, and a changed value reaches only classes built again afterwards.
   * The same rule lets any of these fields serve as a case label in a switch.
   */
  public static final int ID_card_China = 2131886081;

  public static final int ID_card_protrait_photo = 2131886082;

  public static final int ID_card_reverse_photo = 2131886083;

  public static final int ID_number = 2131886084;

  public static final int ID_number_not_empty = 2131886085;

  /**
   * Number sorts after ID_ because 'N' (0x4E) comes after 'I' (0x49). Its value 2131886086 is
   * offset 6, or 0x7f120006.
   */
  public static final int Number_of_orders = 2131886086;

  public static final int OPT_NO_PHOTO = 2131886087;

  /**
   * Written in hex, unlike its neighbours. 0x7f120008 is 2131886088, which sits exactly between
   * OPT_NO_PHOTO at 2131886087 and _100_mb at 2131886089. A decimal literal here would therefore
   * have to be 2131886088.
   */
  public static final int Template = 0x7f120008;

  /**
   * The first underscore-led name comes after every uppercase one because '_' is 0x5F, above 'Z'
   * at 0x5A. Its offset is 9, so 2131886089 is 0x7f120009.
   */
  public static final int _100_mb = 2131886089;

  public static final int _200_mb = 2131886090;

  public static final int _300_mb = 2131886091;

  public static final int _500_mb = 2131886092;

  /**
   * This field comes after _500_mb because, after the shared "_50", the character '0' (0x30) sorts
   * before '_' (0x5F). Its offset is 13, so 2131886093 is 0x7f12000d.
   */
  public static final int _50_mb = 2131886093;

  /**
   * Lowercase names begin here, since 'a' (0x61) is above '_'. The offset is 14, so 2131886094 is
   * 0x7f12000e.
   */
  public static final int a4_effect_remind = 2131886094;

  public static final int a4_not_support = 2131886095;

  /**
   * The a4_ names come before a_1_ because '4' (0x34) sorts below '_'. The offset is 16, so
   * 2131886096 is 0x7f120010: the low hex digits carry from 0x0f to 0x10.
   */
  public static final int a_1_classification = 2131886096;

  public static final int a_2_classification = 2131886097;

  public static final int a_3_classification = 2131886098;

  public static final int a_4_classification = 2131886099;

  public static final int a_5_classification = 2131886100;

  /**
   * Offset 21, so 2131886101 is 0x7f120015. The abc_ group runs through offset 47, and
   * abnormal_delivery follows it because 'c' sorts before 'n'.
   */
  public static final int abc_action_bar_home_description = 2131886101;

  public static final int abc_action_bar_up_description = 2131886102;

  public static final int abc_action_menu_overflow_description = 2131886103;

  public static final int abc_action_mode_done = 2131886104;

  public static final int abc_activity_chooser_view_see_all = 2131886105;

  public static final int abc_activitychooserview_choose_application = 2131886106;

  public static final int abc_capital_off = 2131886107;

  public static final int abc_capital_on = 2131886108;

  public static final int abc_menu_alt_shortcut_label = 2131886109;

  public static final int abc_menu_ctrl_shortcut_label = 2131886110;

  public static final int abc_menu_delete_shortcut_label = 2131886111;

  public static final int abc_menu_enter_shortcut_label = 2131886112;

  public static final int abc_menu_function_shortcut_label = 2131886113;

  public static final int abc_menu_meta_shortcut_label = 2131886114;

  public static final int abc_menu_shift_shortcut_label = 2131886115;

  public static final int abc_menu_space_shortcut_label = 2131886116;

  public static final int abc_menu_sym_shortcut_label = 2131886117;

  public static final int abc_prepend_shortcut_label = 2131886118;

  public static final int abc_search_hint = 2131886119;

  public static final int abc_searchview_description_clear = 2131886120;

  public static final int abc_searchview_description_query = 2131886121;

  public static final int abc_searchview_description_search = 2131886122;

  public static final int abc_searchview_description_submit = 2131886123;

  public static final int abc_searchview_description_voice = 2131886124;

  public static final int abc_shareactionprovider_share_with = 2131886125;

  public static final int abc_shareactionprovider_share_with_application = 2131886126;

  public static final int abc_toolbar_collapse_description = 2131886127;

  /**
   * Offset 48, so 2131886128 is 0x7f120030.
   */
  public static final int abnormal_delivery = 2131886128;

  /**
   * abount_ comes before about_ because, after the shared "abou", 'n' sorts before 't'. The offset
   * is 49, so 2131886129 is 0x7f120031.
   */
  public static final int abount_login_current_account = 2131886129;

  public static final int abount_three_point = 2131886130;

  public static final int about_actual_pay_tip = 2131886131;

  public static final int about_balance_amt_tip = 2131886132;

  public static final int about_clear_account_tips = 2131886133;

  public static final int about_clear_accout = 2131886134;

  public static final int about_delivery_order = 2131886135;

  public static final int about_feight = 2131886136;

  public static final int about_freight_tip = 2131886137;

  /**
   * The about_host_ entries keep consecutive values, 2131886138 through 2131886142, which are
   * offsets 58 to 62, or 0x7f12003a to 0x7f12003e.
   */
  public static final int about_host_current = 2131886138;

  public static final int about_host_develop = 2131886139;

  public static final int about_host_release = 2131886140;

  public static final int about_host_test_in = 2131886141;

  public static final int about_host_test_out = 2131886142;

  public static final int about_paid_amt_tip = 2131886143;

  public static final int about_process_order = 2131886144;

  /**
   * A name that is a prefix of another sorts first. about_purchase is 2131886145 (offset 65,
   * 0x7f120041), then about_purchase_ is offset 66 and about_purchase_apply is offset 67.
   */
  public static final int about_purchase = 2131886145;

  /**
   * Offset 66, so 2131886146 is 0x7f120042. The trailing underscore makes this a separate
   * identifier from about_purchase, with its own value.
   */
  public static final int about_purchase_ = 2131886146;

  public static final int about_purchase_apply = 2131886147;

  public static final int about_purchase_apply_order = 2131886148;

  public static final int about_purchase_apply_order_branch = 2131886149;

  public static final int about_purchase_apply_order_main = 2131886150;

  public static final int about_purchase_order = 2131886151;

  public static final int about_purchase_refund_order = 2131886152;

  public static final int about_receive_order = 2131886153;

  public static final int about_return_order = 2131886154;

  public static final int about_sale = 2131886155;

  public static final int about_sale_ = 2131886156;

  public static final int about_sale_order = 2131886157;

  /**
   * This field follows about_sale_order because, after "about_sale", '_' (0x5F) sorts before 's'
   * (0x73). The offset is 78, so 2131886158 is 0x7f12004e.
   */
  public static final int about_sales_refund_order = 2131886158;

  public static final int about_test_version = 2131886159;

  public static final int about_us = 2131886160;

  public static final int accept_email_tip = 2131886161;

  public static final int access_in_use_notice = 2131886162;

  public static final int access_notice = 2131886163;

  public static final int accessories_id_not_null = 2131886164;

  public static final int account_action = 2131886165;

  public static final int account_been_bound_cannot_be_bound = 2131886166;

  public static final int account_boss_all_word = 2131886167;

  public static final int account_by_delivery = 2131886168;

  public static final int account_by_delivery_is_no = 2131886169;

  public static final int account_by_purchase = 2131886170;

  public static final int account_by_receive = 2131886171;

  public static final int account_by_receive_is_no = 2131886172;

  public static final int account_by_sales = 2131886173;

  public static final int account_name = 2131886174;

  public static final int account_name_not_empty = 2131886175;

  public static final int account_order_yue = 2131886176;

  public static final int account_this_time = 2131886177;

  public static final int account_type = 2131886178;

  public static final int accounting_period = 2131886179;

  public static final int accounting_period_cannot_exceed_2_years = 2131886180;

  public static final int accounting_period_existence_error_message = 2131886181;

  public static final int accounting_period_name_colon = 2131886182;

  public static final int accumulative_arrears = 2131886183;

  public static final int accumulative_arrears_act = 2131886184;

  public static final int acquire_entrant = 2131886185;

  public static final int act_receive = 2131886186;

  public static final int active_push = 2131886187;

  public static final int activity_freigth_title_left = 2131886188;

  public static final int activity_freigth_title_right = 2131886189;

  public static final int activity_yiwu_addresses_title = 2131886190;

  /**
   * The uppercase 'P' (0x50) sorts before '_', so actualPaid precedes actual_amount. The offset is
   * 111, so 2131886191 is 0x7f12006f.
   */
  public static final int actualPaid = 2131886191;

  /**
   * Offset 112, so 2131886192 is 0x7f120070.
   */
  public static final int actual_amount = 2131886192;

  public static final int actual_controller = 2131886193;

  public static final int actual_retirement = 2131886194;

  public static final int add_account = 2131886195;

  public static final int add_approval_process = 2131886196;

  public static final int add_check_out = 2131886197;

  public static final int add_classify = 2131886198;

  public static final int add_client_kind = 2131886199;

  public static final int add_clients = 2131886200;

  public static final int add_color = 2131886201;

  public static final int add_expense_type = 2131886202;

  public static final int add_goods_info = 2131886203;

  public static final int add_income_type = 2131886204;

  public static final int add_label = 2131886205;

  public static final int add_not_product_fee = 2131886206;

  public static final int add_ok = 2131886207;

  public static final int add_proc = 2131886208;

  public static final int add_product_success = 2131886209;

  public static final int add_server_package = 2131886210;

  public static final int add_sku_spe = 2131886211;

  public static final int add_spec = 2131886212;

  public static final int add_supplier = 2131886213;

  public static final int add_supplier_adjust = 2131886214;

  public static final int add_type = 2131886215;

  public static final int addgoods_first = 2131886216;

  /**
   * Offset 137, so 2131886217 is 0x7f120089. The longer address_ names that follow keep the prefix
   * rule: address comes first.
   */
  public static final int address = 2131886217;

  public static final int address_detail = 2131886218;

  public static final int address_detail_not_null = 2131886219;

  public static final int address_max_select_tip = 2131886220;

  public static final int address_ok = 2131886221;

  public static final int address_required_please_select = 2131886222;

  public static final int address_select_tip = 2131886223;

  public static final int ads_logistic_one = 2131886224;

  public static final int ads_logistic_other = 2131886225;

  public static final int ads_logistic_three = 2131886226;

  public static final int ads_logistic_two = 2131886227;

  public static final int ads_to_business = 2131886228;

  public static final int advance_amount_format = 2131886229;

  public static final int advance_amt_less_zero = 2131886230;

  public static final int advance_pay = 2131886231;

  public static final int advancep_account_receivable = 2131886232;

  public static final int after_service = 2131886233;

  public static final int after_service_data_recovery = 2131886234;

  public static final int after_service_notice_format = 2131886235;

  public static final int against_money = 2131886236;

  public static final int against_pay = 2131886237;

  public static final int against_receive = 2131886238;

  public static final int agent_person = 2131886239;

  public static final int agree = 2131886240;

  public static final int agreement_account_recharge = 2131886241;

  public static final int agreement_privacy_policy = 2131886242;

  public static final int agreement_user = 2131886243;

  public static final int alipay = 2131886244;

  public static final int alipay_cn = 2131886245;

  public static final int alipay_payment_settlement_rules = 2131886246;

  public static final int alipay_scan = 2131886247;

  /**
   * Offset 168, so 2131886248 is 0x7f1200a8.
   */
  public static final int all = 2131886248;

  /**
   * allDay comes before all_add_has_80_discount_ai_messages because 'D' (0x44) sorts below '_'.
   * The offset is 169, so the value is 0x7f1200a9.
   */
  public static final int allDay = 2131886249;

  public static final int all_add_has_80_discount_ai_messages = 2131886250;

  public static final int all_batch_number = 2131886251;

  public static final int all_box_count_weight = 2131886252;

  public static final int all_clear = 2131886253;

  public static final int all_images = 2131886254;

  public static final int all_pic = 2131886255;

  public static final int all_pro_main_really_not_pic = 2131886256;

  public static final int all_receiving_not_repeat = 2131886257;

  public static final int all_select = 2131886258;

  public static final int all_show_units = 2131886259;

  public static final int all_warehouse = 2131886260;

  public static final int allocation_single_create = 2131886261;

  public static final int allocation_single_delete = 2131886262;

  public static final int allocation_single_delete_own = 2131886263;

  public static final int allocation_single_update = 2131886264;

  public static final int allocation_single_update_own = 2131886265;

  public static final int allocation_single_view = 2131886266;

  public static final int allocation_single_view_own = 2131886267;

  public static final int allot = 2131886268;

  public static final int allot_close = 2131886269;

  public static final int allot_date = 2131886270;

  public static final int allot_in_num = 2131886271;

  public static final int allot_in_store = 2131886272;

  public static final int allot_label = 2131886273;

  public static final int allot_name = 2131886274;

  public static final int allot_name_list = 2131886275;

  public static final int allot_name_short = 2131886276;

  public static final int allot_name_simple = 2131886277;

  public static final int allot_no_order_number = 2131886278;

  public static final int allot_num = 2131886279;

  public static final int allot_number = 2131886280;

  public static final int allot_out_num = 2131886281;

  public static final int allot_out_store = 2131886282;

  public static final int allot_select_house_first = 2131886283;

  public static final int allot_title_create = 2131886284;

  public static final int allot_title_edit = 2131886285;

  public static final int allot_total_num = 2131886286;

  public static final int allot_volume = 2131886287;

  public static final int allot_volume_hint = 2131886288;

  public static final int allot_volume_tip = 2131886289;

  public static final int allot_volume_unit = 2131886290;

  public static final int allot_ware_house_name = 2131886291;

  public static final int allow_new = 2131886292;

  public static final int allow_take_order = 2131886293;

  public static final int allow_tip = 2131886294;

  public static final int allow_visit = 2131886295;

  public static final int already_delivery_qty = 2131886296;

  public static final int already_purchase_apply_qty_colon = 2131886297;

  public static final int already_receive_qty = 2131886298;

  public static final int already_voucher = 2131886299;

  public static final int amount_delivered = 2131886300;

  public static final int amount_package = 2131886301;

  public static final int amount_received = 2131886302;

  public static final int amount_used_today_colon = 2131886303;

  /**
   * Offset 224, so 2131886304 is 0x7f1200e0. This is distinct from Amt at offset 0.
   */
  public static final int amt = 2131886304;

  public static final int amt_info = 2131886305;

  public static final int amt_record_receives = 2131886306;

  public static final int amt_rounded_digits = 2131886307;

  public static final int amt_type = 2131886308;

  public static final int amt_used_buy_more_service = 2131886309;

  public static final int amt_word = 2131886310;

  public static final int and = 2131886311;

  public static final int android_version = 2131886312;

  /**
   * Offset 233, so 2131886313 is 0x7f1200e9.
   */
  public static final int app_name = 2131886313;

  public static final int app_name_ds = 2131886314;

  public static final int app_pad_name = 2131886315;

  public static final int app_simple_order = 2131886316;

  /**
   * appbar_ comes after app_simple_order because '_' sorts before 'b'. The offset is 237, so
   * 2131886317 is 0x7f1200ed.
   */
  public static final int appbar_scrolling_view_behavior = 2131886317;

  public static final int applicant = 2131886318;

  public static final int application_number_colon = 2131886319;

  public static final int apply_change_amount = 2131886320;

  public static final int apply_date = 2131886321;

  public static final int apply_empty_data = 2131886322;

  public static final int apply_empty_data_except = 2131886323;

  public static final int apply_ing = 2131886324;

  public static final int apply_is_not_work_time = 2131886325;

  public static final int apply_not = 2131886326;

  public static final int apply_success = 2131886327;

  public static final int apply_time = 2131886328;

  public static final int apply_upgrade_package = 2131886329;

  public static final int apply_volume_change = 2131886330;

  public static final int appointment_amount_fee_formula = 2131886331;

  public static final int appointment_amount_natural_days = 2131886332;

  public static final int appointment_volume_natural_days_unit_discount = 2131886333;

  public static final int approval_agree = 2131886334;

  public static final int approval_date = 2131886335;

  /**
   * Offset 256, so 2131886336 is 0x7f120100. This is the first value whose third hex digit from
   * the right is nonzero. Every value so far still fits well under the 0xffff limit of the lower
   * 16 bits.
   */
  public static final int approval_management = 2131886336;

  public static final int approval_passed_success = 2131886337;

  public static final int approval_process = 2131886338;

  public static final int approval_process_has_data_cannot_deleted = 2131886339;

  public static final int approval_refusal = 2131886340;

  public static final int approval_refusal_success = 2131886341;

  public static final int approval_status = 2131886342;

  public static final int approve_notice_setting = 2131886343;

  public static final int arrival_date = 2131886344;

  public static final int asc = 2131886345;

  public static final int ascending_number_of_views = 2131886346;

  public static final int assemble = 2131886347;

  public static final int assess = 2131886348;

  public static final int assess_info = 2131886349;

  public static final int associated_business_name = 2131886350;

  /**
   * Offset 271, so 2131886351 is 0x7f12010f.
   */
  public static final int atleaset1 = 2131886351;

  public static final int atleaset1_wms = 2131886352;

  public static final int atleaset1_wms_goods = 2131886353;

  /**
   * atleast2 follows the atleaset1 group because, after the shared "atleas", 'e' sorts before 't'.
   * The offset is 274, so 2131886354 is 0x7f120112.
   */
  public static final int atleast2 = 2131886354;

  public static final int attachment_file = 2131886355;

  public static final int attribute_manager = 2131886356;

  public static final int audio = 2131886357;

  public static final int audit_failed = 2131886358;

  public static final int audited_by_Alipay_message = 2131886359;

  public static final int authority_staff_finance = 2131886360;

  public static final int authority_staff_procurement = 2131886361;

  public static final int authority_staff_purchase = 2131886362;

  public static final int authority_staff_stoker = 2131886363;

  public static final int authority_staff_super_staff = 2131886364;

  public static final int authorization_fail = 2131886365;

  public static final int authorization_successful = 2131886366;

  public static final int available_inventory = 2131886367;

  public static final int available_inventory_detail = 2131886368;

  public static final int available_inventory_no_dot = 2131886369;

  public static final int available_inventory_piece_transfer_dot = 2131886370;

  public static final int available_inventory_transfer = 2131886371;

  public static final int available_inventory_transfer_dot = 2131886372;

  /**
   * Offset 293, so 2131886373 is 0x7f120125.
   */
  public static final int available_yard = 2131886373;

  public static final int available_yard_sum = 2131886374;

  public static final int avg_cost = 2131886375;

  /**
   * The first name starting with 'b'. Digits sort below letters, so b2b_ precedes b_ and back_.
   * The offset is 296, so 2131886376 is 0x7f120128.
   */
  public static final int b2b_entrant = 2131886376;

  public static final int b2b_out = 2131886377;

  /**
   * b_ names follow b2b_ ones because '2' (0x32) sorts below '_'. The offset is 298, so 2131886378
   * is 0x7f12012a.
   */
  public static final int b_authority_staff_finance = 2131886378;

  public static final int b_authority_staff_procurement = 2131886379;

  public static final int b_authority_staff_purchase = 2131886380;

  public static final int b_authority_staff_stoker = 2131886381;

  public static final int b_authority_staff_super_staff = 2131886382;

  public static final int back_feed = 2131886383;

  public static final int back_full_screen = 2131886384;

  public static final int back_step_dialog_by_number = 2131886385;

  public static final int back_step_dialog_by_price = 2131886386;

  public static final int back_step_dialog_title = 2131886387;

  public static final int back_up_phone = 2131886388;

  public static final int bankpay = 2131886389;

  /**
   * barCode sorts before barcode_close_tip because 'C' (0x43) is below 'c' (0x63). The offset is
   * 310, so 2131886390 is 0x7f120136. The two names differ only by case at that position, yet they
   * are distinct fields with distinct values.
   */
  public static final int barCode = 2131886390;

  public static final int barcode_close_tip = 2131886391;

  public static final int barcode_generation_settings = 2131886392;

  public static final int barcode_input_hint = 2131886393;

  public static final int barcode_printing_is_not_turned_on = 2131886394;

  public static final int barcode_scan_digits = 2131886395;

  public static final int base_company_create_store = 2131886396;

  public static final int base_company_delete_store = 2131886397;

  public static final int base_company_delete_store_own = 2131886398;

  public static final int base_company_update_store = 2131886399;

  public static final int base_company_update_store_own = 2131886400;

  public static final int base_company_view_store = 2131886401;

  public static final int base_company_view_store_own = 2131886402;

  public static final int base_info = 2131886403;

  public static final int basic_account_bank = 2131886404;

  public static final int basic_account_bank_account = 2131886405;

  public static final int basic_account_bank_account_not_empty = 2131886406;

  public static final int basic_branch_informationedit = 2131886407;

  public static final int basic_info = 2131886408;

  public static final int batch_action = 2131886409;

  public static final int batch_add = 2131886410;

  public static final int batch_confirm = 2131886411;

  public static final int batch_create_label = 2131886412;

  public static final int batch_create_label_choose_tip = 2131886413;

  public static final int batch_create_type_choose_tip = 2131886414;

  public static final int batch_delete = 2131886415;

  public static final int batch_delete_choose_tip = 2131886416;

  public static final int batch_delete_dim_tip = 2131886417;

  public static final int batch_delete_dim_tip_error = 2131886418;

  public static final int batch_delete_success = 2131886419;

  public static final int batch_dot = 2131886420;

  public static final int batch_ignore = 2131886421;

  public static final int batch_modify_product_price = 2131886422;

  public static final int batch_name_tip = 2131886423;

  public static final int batch_num_change = 2131886424;

  /**
   * Offset 345, so 2131886425 is 0x7f120159.
   */
  public static final int batch_number = 2131886425;

  public static final int batch_number_tip = 2131886426;

  public static final int batch_operation = 2131886427;

  public static final int batch_pay_amt_success = 2131886428;

  public static final int batch_pay_payment_tip = 2131886429;

  public static final int batch_payment_empty_tip = 2131886430;

  public static final int batch_print = 2131886431;

  public static final int batch_receive_amt_success = 2131886432;

  public static final int batch_receive_payment_tip = 2131886433;

  public static final int batch_update = 2131886434;

  public static final int behavior_customer_content = 2131886435;

  public static final int behavior_customer_head = 2131886436;

  public static final int belong_to_shop = 2131886437;

  public static final int belong_to_shop_colon = 2131886438;

  /**
   * Offset 359, so 2131886439 is 0x7f120167.
   */
  public static final int bill_amt = 2131886439;

  public static final int bill_branch_apply_print = 2131886440;

  public static final int bill_cost = 2131886441;

  public static final int bill_cost_colon = 2131886442;

  public static final int bill_cycle = 2131886443;

  public static final int bill_detail = 2131886444;

  public static final int bill_five_sale_price = 2131886445;

  public static final int bill_has_been_deleted = 2131886446;

  public static final int bill_number = 2131886447;

  public static final int bill_purchase_apply = 2131886448;

  public static final int bill_tip_mode_dialog_forbid_create = 2131886449;

  public static final int bill_tip_mode_dialog_only_shot_tip = 2131886450;

  public static final int bill_tip_mode_dialog_title = 2131886451;

  public static final int bill_type = 2131886452;

  /**
   * Offset 373, so 2131886453 is 0x7f120175. The bind_ group that starts here runs to offset 383.
   */
  public static final int bind_alipay = 2131886453;

  public static final int bind_amount = 2131886454;

  public static final int bind_existing_account = 2131886455;

  public static final int bind_failure = 2131886456;

  public static final int bind_purchaseStaff = 2131886457;

  public static final int bind_register = 2131886458;

  public static final int bind_register_phone_hint = 2131886459;

  public static final int bind_success = 2131886460;

  public static final int bind_third_party_hint = 2131886461;

  public static final int bind_third_party_title = 2131886462;

  public static final int bind_wechat = 2131886463;

  /**
   * bingpurchase follows every bind_ name because 'd' sorts before 'g'. The offset is 384, so
   * 2131886464 is 0x7f120180.
   */
  public static final int bingpurchase = 2131886464;

  /**
   * bits follows bingpurchase because, after "bi", 'n' sorts before 't'. The offset is 385, so the
   * value is 0x7f120181.
   */
  public static final int bits = 2131886465;

  /**
   * The biz_ names start here, since 't' sorts before 'z'. The offset is 386, so 2131886466 is
   * 0x7f120182.
   */
  public static final int biz_inventory_export_batch = 2131886466;

  public static final int biz_inventory_permission = 2131886467;

  public static final int biz_inventory_update_amt = 2131886468;

  /**
   * update_avePrice follows update_amt because 'm' sorts before 'v'. The offset is 389, so
   * 2131886469 is 0x7f120185.
   */
  public static final int biz_inventory_update_avePrice = 2131886469;

  public static final int biz_inventory_view_avePrice = 2131886470;

  public static final int biz_inventory_view_totalAmt = 2131886471;

  public static final int biz_inventory_view_totalPrice = 2131886472;

  public static final int biz_logistic_create = 2131886473;

  public static final int biz_logistic_delete = 2131886474;

  public static final int biz_logistic_delete_own = 2131886475;

  public static final int biz_logistic_edit = 2131886476;

  public static final int biz_logistic_edit_own = 2131886477;

  public static final int biz_logistic_view = 2131886478;

  public static final int biz_logistic_view_own = 2131886479;

  /**
   * Offset 400, so 2131886480 is 0x7f120190.
   */
  public static final int biz_order_permission = 2131886480;

  public static final int biz_prod_create = 2131886481;

  public static final int biz_prod_delete = 2131886482;

  public static final int biz_prod_delete_own = 2131886483;

  public static final int biz_prod_export_batch = 2131886484;

  public static final int biz_prod_merge = 2131886485;

  public static final int biz_prod_permission = 2131886486;

  public static final int biz_prod_update = 2131886487;

  public static final int biz_prod_update_discount = 2131886488;

  public static final int biz_prod_update_initInventory = 2131886489;

  public static final int biz_prod_update_own = 2131886490;

  public static final int biz_prod_update_purchasePrice = 2131886491;

  public static final int biz_prod_update_salesPrice = 2131886492;

  /**
   * Offset 413, so 2131886493 is 0x7f12019d. The view_discount, view_own, view_purchasePrice and
   * view_salesPrice entries that follow take offsets 414 to 417.
   */
  public static final int biz_prod_view = 2131886493;

  public static final int biz_prod_view_discount = 2131886494;

  public static final int biz_prod_view_own = 2131886495;

  public static final int biz_prod_view_purchasePrice = 2131886496;

  public static final int biz_prod_view_salesPrice = 2131886497;

  /**
   * Offset 418, so 2131886498 is 0x7f1201a2.
   */
  public static final int biz_purchase_create = 2131886498;

  public static final int biz_purchase_delete = 2131886499;

  public static final int biz_purchase_delete_own = 2131886500;

  public static final int biz_purchase_export_batch = 2131886501;

  public static final int biz_purchase_update = 2131886502;

  public static final int biz_purchase_update_own = 2131886503;

  public static final int biz_purchase_update_purchasePrice = 2131886504;

  public static final int biz_purchase_view = 2131886505;

  public static final int biz_purchase_view_own = 2131886506;

  /**
   * Every biz_purchase_ name comes before biz_purchasedelivery_ because '_' (0x5F) sorts below 'd'
   * (0x64). The offset is 427, so 2131886507 is 0x7f1201ab.
   */
  public static final int biz_purchasedelivery_delete = 2131886507;

  public static final int biz_purchasedelivery_delete_all = 2131886508;

  public static final int biz_purchasedelivery_export_batch = 2131886509;

  public static final int biz_purchasedelivery_update = 2131886510;

  public static final int biz_purchasedelivery_update_all = 2131886511;

  public static final int biz_purchasedelivery_view = 2131886512;

  /**
   * The last field, at offset 433, so 2131886513 is 0x7f1201b1. Offsets 0 through 433 give the 434
   * constants, with no gaps and no value used twice.
   */
  public static final int biz_purchasedelivery_view_own = 2131886513;
}
