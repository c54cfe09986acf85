/*
 * Holds compile-time int constants, one per string resource name, and computes or changes nothing
 * itself; other code picks a value by naming the field. Each value starts with 0x7f12, and the
 * values rise strictly from each field to the next. Field names follow ASCII order, so no two
 * fields share a value. Because each field is a static final int set to a literal, Java copies the
 * number into every class that references it. A changed value therefore reaches those classes only
 * after they are recompiled.
 */
package com.dorbelia.padcommon;

/**
 * Public static integer constants that map string resource names to their resource ids.
 */
public final class R$string {
    /**
     * This is the smallest value in the class. 0x7f120000 is 2131886080 in decimal, below
     * Integer.MAX_VALUE (2147483647). The largest, 0x7f120232 on the last field, is 2131886642. So
     * every value here is a positive int, and equality tests or switch labels need no sign or
     * widening handling.
     */
    public static final int Amt = 0x7f120000;
    /**
     * The value jumps from 0x7f120000 to 0x7f120007, so no field in this class holds 0x7f120001
     * through 0x7f120006. Such jumps recur all through the list. Code must never work out an id by
     * adding an offset to a neighbouring field; it must name the field it wants.
     */
    public static final int OPT_NO_PHOTO = 0x7f120007;
    /**
     * Template sorts after OPT_NO_PHOTO and before the lowercase names because uppercase letters
     * come before lowercase ones in ASCII. The order of values follows the same byte order of the
     * names.
     */
    public static final int Template = 0x7f120008;
    /**
     * Names that begin with an underscore sit between the uppercase and lowercase groups, because
     * in ASCII 'Z' is 90, '_' is 95 and 'a' is 97. That is why _100_mb follows Template and comes
     * before abc_action_bar_home_description.
     */
    public static final int _100_mb = 0x7f120009;
    public static final int _200_mb = 0x7f12000a;
    public static final int _300_mb = 0x7f12000b;
    public static final int _500_mb = 0x7f12000c;
    /**
     * _50_mb comes after _500_mb, not before it. Both names share the prefix "_50"; then '0' (48)
     * precedes '_' (95), so _500_mb takes 0x7f12000c and _50_mb takes 0x7f12000d. Any reader who
     * expects numeric order for these names will get the values the wrong way round.
     */
    public static final int _50_mb = 0x7f12000d;
    /**
     * Starting here, 27 fields share the abc_ prefix and take the unbroken run 0x7f120015 through
     * 0x7f12002f (0x2f minus 0x15 plus one is 27). The run begins after a gap, since 0x7f12000e
     * through 0x7f120014 are not declared.
     */
    public static final int abc_action_bar_home_description = 0x7f120015;
    public static final int abc_action_bar_up_description = 0x7f120016;
    public static final int abc_action_menu_overflow_description = 0x7f120017;
    public static final int abc_action_mode_done = 0x7f120018;
    public static final int abc_activity_chooser_view_see_all = 0x7f120019;
    public static final int abc_activitychooserview_choose_application = 0x7f12001a;
    public static final int abc_capital_off = 0x7f12001b;
    public static final int abc_capital_on = 0x7f12001c;
    public static final int abc_menu_alt_shortcut_label = 0x7f12001d;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f12001e;
    public static final int abc_menu_delete_shortcut_label = 0x7f12001f;
    public static final int abc_menu_enter_shortcut_label = 0x7f120020;
    public static final int abc_menu_function_shortcut_label = 0x7f120021;
    public static final int abc_menu_meta_shortcut_label = 0x7f120022;
    public static final int abc_menu_shift_shortcut_label = 0x7f120023;
    public static final int abc_menu_space_shortcut_label = 0x7f120024;
    public static final int abc_menu_sym_shortcut_label = 0x7f120025;
    public static final int abc_prepend_shortcut_label = 0x7f120026;
    public static final int abc_search_hint = 0x7f120027;
    public static final int abc_searchview_description_clear = 0x7f120028;
    public static final int abc_searchview_description_query = 0x7f120029;
    public static final int abc_searchview_description_search = 0x7f12002a;
    public static final int abc_searchview_description_submit = 0x7f12002b;
    public static final int abc_searchview_description_voice = 0x7f12002c;
    public static final int abc_shareactionprovider_share_with = 0x7f12002d;
    public static final int abc_shareactionprovider_share_with_application = 0x7f12002e;
    public static final int abc_toolbar_collapse_description = 0x7f12002f;
    /**
     * The abount_ names are kept as spelled, and every reference must use the same spelling.
     * Renaming a field makes each use of the old name fail to compile, and no alias exists under
     * another spelling. The value 0x7f120030 between the previous field and this one is not
     * declared.
     */
    public static final int abount_login_current_account = 0x7f120031;
    public static final int abount_three_point = 0x7f120032;
    public static final int about_delivery_order = 0x7f120037;
    /**
     * The five about_host_ fields hold the consecutive values 0x7f12003a through 0x7f12003e. Their
     * suffixes current, develop, release, test_in and test_out are only names; this class attaches
     * no behaviour to them.
     */
    public static final int about_host_current = 0x7f12003a;
    public static final int about_host_develop = 0x7f12003b;
    public static final int about_host_release = 0x7f12003c;
    public static final int about_host_test_in = 0x7f12003d;
    public static final int about_host_test_out = 0x7f12003e;
    public static final int about_process_order = 0x7f120040;
    public static final int about_purchase = 0x7f120041;
    /**
     * about_purchase_ with a trailing underscore is a different field from about_purchase on the
     * line above, one id higher at 0x7f120042. Swapping them compiles without complaint, because
     * both are plain ints and nothing checks which string the caller meant. about_sale and
     * about_sale_ further down follow the same pattern.
     */
    public static final int about_purchase_ = 0x7f120042;
    public static final int about_purchase_apply_order = 0x7f120044;
    public static final int about_purchase_apply_order_branch = 0x7f120045;
    public static final int about_purchase_apply_order_main = 0x7f120046;
    public static final int about_purchase_order = 0x7f120047;
    public static final int about_receive_order = 0x7f120049;
    public static final int about_sale = 0x7f12004b;
    public static final int about_sale_ = 0x7f12004c;
    public static final int about_sale_order = 0x7f12004d;
    public static final int about_test_version = 0x7f12004f;
    public static final int about_us = 0x7f120050;
    public static final int accept_email_tip = 0x7f120051;
    public static final int accessories_id_not_null = 0x7f120054;
    /**
     * The account_ fields run from 0x7f120055 to 0x7f12005d without a break, then skip to
     * 0x7f120060. Pairs such as account_by_delivery and account_by_delivery_is_no are separate
     * constants whose values differ by one; they are not derived from one another.
     */
    public static final int account_action = 0x7f120055;
    public static final int account_been_bound_cannot_be_bound = 0x7f120056;
    public static final int account_boss_all_word = 0x7f120057;
    public static final int account_by_delivery = 0x7f120058;
    public static final int account_by_delivery_is_no = 0x7f120059;
    public static final int account_by_purchase = 0x7f12005a;
    public static final int account_by_receive = 0x7f12005b;
    public static final int account_by_receive_is_no = 0x7f12005c;
    public static final int account_by_sales = 0x7f12005d;
    public static final int account_order_yue = 0x7f120060;
    public static final int account_this_time = 0x7f120061;
    /**
     * accounting_period and its three longer variants take four consecutive values, 0x7f120063 to
     * 0x7f120066. The _colon suffix marks a separate field of its own, not a formatting option
     * applied to the base field.
     */
    public static final int accounting_period = 0x7f120063;
    public static final int accounting_period_cannot_exceed_2_years = 0x7f120064;
    public static final int accounting_period_existence_error_message = 0x7f120065;
    public static final int accounting_period_name_colon = 0x7f120066;
    public static final int accumulative_arrears = 0x7f120067;
    public static final int accumulative_arrears_act = 0x7f120068;
    public static final int acquire_entrant = 0x7f120069;
    public static final int active_push = 0x7f12006b;
    public static final int actualPaid = 0x7f12006f;
    public static final int actual_controller = 0x7f120071;
    public static final int actual_retirement = 0x7f120072;
    /**
     * The add_ group runs from 0x7f120073 to 0x7f120087 in name order. 0x7f12007b is skipped
     * between add_expense_type and add_income_type, and 0x7f120086 is skipped before add_type.
     */
    public static final int add_account = 0x7f120073;
    public static final int add_approval_process = 0x7f120074;
    public static final int add_check_out = 0x7f120075;
    public static final int add_classify = 0x7f120076;
    public static final int add_client_kind = 0x7f120077;
    public static final int add_clients = 0x7f120078;
    public static final int add_color = 0x7f120079;
    public static final int add_expense_type = 0x7f12007a;
    public static final int add_income_type = 0x7f12007c;
    public static final int add_label = 0x7f12007d;
    public static final int add_not_product_fee = 0x7f12007e;
    public static final int add_ok = 0x7f12007f;
    public static final int add_proc = 0x7f120080;
    public static final int add_product_success = 0x7f120081;
    public static final int add_server_package = 0x7f120082;
    public static final int add_sku_spe = 0x7f120083;
    public static final int add_spec = 0x7f120084;
    public static final int add_supplier = 0x7f120085;
    public static final int add_type = 0x7f120087;
    public static final int addgoods_first = 0x7f120088;
    public static final int address = 0x7f120089;
    public static final int address_detail = 0x7f12008a;
    public static final int address_detail_not_null = 0x7f12008b;
    public static final int address_ok = 0x7f12008d;
    public static final int address_required_please_select = 0x7f12008e;
    public static final int ads_logistic_one = 0x7f120090;
    public static final int ads_logistic_other = 0x7f120091;
    public static final int ads_logistic_three = 0x7f120092;
    public static final int ads_logistic_two = 0x7f120093;
    public static final int ads_to_business = 0x7f120094;
    public static final int advance_amt_less_zero = 0x7f120096;
    public static final int advance_pay = 0x7f120097;
    public static final int advancep_account_receivable = 0x7f120098;
    public static final int after_service = 0x7f120099;
    public static final int against_money = 0x7f12009c;
    public static final int against_pay = 0x7f12009d;
    public static final int against_receive = 0x7f12009e;
    public static final int agent_person = 0x7f12009f;
    public static final int agreement_account_recharge = 0x7f1200a1;
    public static final int agreement_privacy_policy = 0x7f1200a2;
    public static final int agreement_user = 0x7f1200a3;
    public static final int alipay = 0x7f1200a4;
    public static final int alipay_cn = 0x7f1200a5;
    public static final int alipay_payment_settlement_rules = 0x7f1200a6;
    /**
     * all is a legal Java field name even though it is an ordinary word. It holds 0x7f1200a8, and
     * 0x7f1200a7 just before it is not declared. Like every field here, it can serve directly as a
     * switch case label, because it is a constant expression.
     */
    public static final int all = 0x7f1200a8;
    public static final int all_add_has_80_discount_ai_messages = 0x7f1200aa;
    public static final int all_batch_number = 0x7f1200ab;
    public static final int all_box_count_weight = 0x7f1200ac;
    public static final int all_clear = 0x7f1200ad;
    public static final int all_images = 0x7f1200ae;
    public static final int all_pic = 0x7f1200af;
    public static final int all_pro_main_really_not_pic = 0x7f1200b0;
    public static final int all_receiving_not_repeat = 0x7f1200b1;
    public static final int all_select = 0x7f1200b2;
    public static final int all_show_units = 0x7f1200b3;
    public static final int all_warehouse = 0x7f1200b4;
    public static final int allocation_single_create = 0x7f1200b5;
    /**
     * allocation_single_ begins a naming pattern repeated by base_company_ and the biz_ groups
     * below: a stem plus an action word such as create, delete, update or view. Some actions also
     * appear with an _own suffix. Each variant is its own field with its own value, so code that
     * chooses by action has to name the exact field.
     */
    public static final int allocation_single_delete = 0x7f1200b6;
    public static final int allocation_single_delete_own = 0x7f1200b7;
    public static final int allocation_single_update = 0x7f1200b8;
    public static final int allocation_single_update_own = 0x7f1200b9;
    public static final int allocation_single_view = 0x7f1200ba;
    public static final int allocation_single_view_own = 0x7f1200bb;
    /**
     * The allot_ group spans 0x7f1200bc to 0x7f1200d3 and includes near-identical names.
     * allot_name, allot_name_list, allot_name_short and allot_name_simple are four distinct ids,
     * 0x7f1200c2 through 0x7f1200c5, and none of them stands in for another.
     */
    public static final int allot = 0x7f1200bc;
    public static final int allot_close = 0x7f1200bd;
    public static final int allot_date = 0x7f1200be;
    public static final int allot_in_num = 0x7f1200bf;
    public static final int allot_in_store = 0x7f1200c0;
    public static final int allot_label = 0x7f1200c1;
    public static final int allot_name = 0x7f1200c2;
    public static final int allot_name_list = 0x7f1200c3;
    public static final int allot_name_short = 0x7f1200c4;
    public static final int allot_name_simple = 0x7f1200c5;
    public static final int allot_no_order_number = 0x7f1200c6;
    public static final int allot_num = 0x7f1200c7;
    public static final int allot_number = 0x7f1200c8;
    public static final int allot_out_num = 0x7f1200c9;
    public static final int allot_out_store = 0x7f1200ca;
    public static final int allot_select_house_first = 0x7f1200cb;
    public static final int allot_title_create = 0x7f1200cc;
    public static final int allot_title_edit = 0x7f1200cd;
    public static final int allot_total_num = 0x7f1200ce;
    public static final int allot_volume = 0x7f1200cf;
    public static final int allot_volume_hint = 0x7f1200d0;
    public static final int allot_volume_tip = 0x7f1200d1;
    public static final int allot_ware_house_name = 0x7f1200d3;
    public static final int allow_take_order = 0x7f1200d5;
    public static final int allow_visit = 0x7f1200d7;
    public static final int already_voucher = 0x7f1200db;
    public static final int amount_delivered = 0x7f1200dc;
    public static final int amount_package = 0x7f1200dd;
    public static final int amount_received = 0x7f1200de;
    public static final int amount_used_today_colon = 0x7f1200df;
    /**
     * Lowercase amt holds 0x7f1200e0, while Amt at the top of the class holds 0x7f120000. Field
     * names are case-sensitive, so these are unrelated values. Uppercase Amt sorts first because
     * 'A' is 65 and 'a' is 97.
     */
    public static final int amt = 0x7f1200e0;
    public static final int amt_rounded_digits = 0x7f1200e3;
    public static final int amt_type = 0x7f1200e4;
    public static final int amt_used_buy_more_service = 0x7f1200e5;
    public static final int amt_word = 0x7f1200e6;
    public static final int and = 0x7f1200e7;
    public static final int android_version = 0x7f1200e8;
    public static final int app_name = 0x7f1200e9;
    public static final int appbar_scrolling_view_behavior = 0x7f1200ed;
    public static final int application_number_colon = 0x7f1200ef;
    public static final int apply_change_amount = 0x7f1200f0;
    public static final int apply_date = 0x7f1200f1;
    public static final int apply_empty_data = 0x7f1200f2;
    public static final int apply_empty_data_except = 0x7f1200f3;
    public static final int apply_ing = 0x7f1200f4;
    public static final int apply_is_not_work_time = 0x7f1200f5;
    public static final int apply_not = 0x7f1200f6;
    public static final int apply_success = 0x7f1200f7;
    public static final int apply_upgrade_package = 0x7f1200f9;
    public static final int apply_volume_change = 0x7f1200fa;
    /**
     * The three appointment_ fields take 0x7f1200fb to 0x7f1200fd, directly after
     * apply_volume_change. "apply" sorts before "appo" because 'l' (108) precedes 'o' (111).
     */
    public static final int appointment_amount_fee_formula = 0x7f1200fb;
    public static final int appointment_amount_natural_days = 0x7f1200fc;
    public static final int appointment_volume_natural_days_unit_discount = 0x7f1200fd;
    public static final int approval_agree = 0x7f1200fe;
    public static final int approval_date = 0x7f1200ff;
    public static final int approval_management = 0x7f120100;
    public static final int approval_passed_success = 0x7f120101;
    public static final int approval_process = 0x7f120102;
    public static final int approval_process_has_data_cannot_deleted = 0x7f120103;
    public static final int approval_refusal = 0x7f120104;
    public static final int approval_refusal_success = 0x7f120105;
    public static final int approval_status = 0x7f120106;
    public static final int arrival_date = 0x7f120108;
    public static final int asc = 0x7f120109;
    public static final int assemble = 0x7f12010b;
    public static final int associated_business_name = 0x7f12010e;
    /**
     * atleaset1 and atleast2 are kept exactly as spelled. Their values, 0x7f12010f and 0x7f120112,
     * are three apart; 0x7f120110 and 0x7f120111 between them are not declared.
     */
    public static final int atleaset1 = 0x7f12010f;
    public static final int atleast2 = 0x7f120112;
    public static final int attachment_file = 0x7f120113;
    public static final int attribute_manager = 0x7f120114;
    public static final int audio = 0x7f120115;
    public static final int audit_failed = 0x7f120116;
    /**
     * audited_by_Alipay_message mixes case within the name, but it still sorts by bytes. It
     * follows audit_failed because, after the shared "audit", '_' (95) precedes 'e' (101). It
     * comes before authorization_fail because 'd' (100) precedes 'h' (104).
     */
    public static final int audited_by_Alipay_message = 0x7f120117;
    public static final int authorization_fail = 0x7f12011d;
    public static final int authorization_successful = 0x7f12011e;
    public static final int available_inventory = 0x7f12011f;
    public static final int available_inventory_detail = 0x7f120120;
    /**
     * available_inventory, available_inventory_detail, available_inventory_no_dot,
     * available_inventory_transfer and available_inventory_transfer_dot are five separate
     * constants. The _dot and _no_dot endings are part of the field names and select different
     * ids; no punctuation is added or removed at run time.
     */
    public static final int available_inventory_no_dot = 0x7f120121;
    public static final int available_inventory_transfer = 0x7f120123;
    public static final int available_inventory_transfer_dot = 0x7f120124;
    public static final int available_yard = 0x7f120125;
    public static final int available_yard_sum = 0x7f120126;
    public static final int avg_cost = 0x7f120127;
    public static final int b2b_entrant = 0x7f120128;
    public static final int b2b_out = 0x7f120129;
    public static final int back_feed = 0x7f12012f;
    public static final int back_up_phone = 0x7f120134;
    public static final int bankpay = 0x7f120135;
    public static final int barCode = 0x7f120136;
    public static final int barcode_close_tip = 0x7f120137;
    public static final int barcode_generation_settings = 0x7f120138;
    public static final int barcode_input_hint = 0x7f120139;
    public static final int barcode_printing_is_not_turned_on = 0x7f12013a;
    public static final int barcode_scan_digits = 0x7f12013b;
    public static final int base_company_create_store = 0x7f12013c;
    public static final int base_company_delete_store = 0x7f12013d;
    public static final int base_company_delete_store_own = 0x7f12013e;
    public static final int base_company_update_store = 0x7f12013f;
    public static final int base_company_update_store_own = 0x7f120140;
    public static final int base_company_view_store = 0x7f120141;
    public static final int base_company_view_store_own = 0x7f120142;
    public static final int base_info = 0x7f120143;
    public static final int basic_branch_informationedit = 0x7f120147;
    public static final int batch_add = 0x7f12014a;
    public static final int batch_create_label = 0x7f12014c;
    public static final int batch_delete = 0x7f12014f;
    public static final int batch_modify_product_price = 0x7f120156;
    public static final int batch_name_tip = 0x7f120157;
    public static final int batch_num_change = 0x7f120158;
    public static final int batch_number = 0x7f120159;
    public static final int batch_number_tip = 0x7f12015a;
    public static final int batch_pay_amt_success = 0x7f12015c;
    public static final int batch_receive_amt_success = 0x7f120160;
    public static final int belong_to_shop = 0x7f120165;
    public static final int belong_to_shop_colon = 0x7f120166;
    public static final int bill_amt = 0x7f120167;
    public static final int bill_cost = 0x7f120169;
    public static final int bill_cycle = 0x7f12016b;
    public static final int bill_detail = 0x7f12016c;
    public static final int bill_has_been_deleted = 0x7f12016e;
    public static final int bill_number = 0x7f12016f;
    public static final int bill_type = 0x7f120174;
    public static final int bind_alipay = 0x7f120175;
    public static final int bind_existing_account = 0x7f120177;
    public static final int bind_failure = 0x7f120178;
    public static final int bind_register = 0x7f12017a;
    public static final int bind_register_phone_hint = 0x7f12017b;
    public static final int bind_success = 0x7f12017c;
    public static final int bind_third_party_hint = 0x7f12017d;
    public static final int bind_third_party_title = 0x7f12017e;
    public static final int bind_wechat = 0x7f12017f;
    public static final int bits = 0x7f120181;
    /**
     * From here through biz_single_view_discount, 128 fields take the unbroken range 0x7f120182 to
     * 0x7f120201 (0x201 minus 0x182 plus one is 128). Inside this block, a field's position fixes
     * its value exactly, but callers should still use names rather than arithmetic.
     */
    public static final int biz_inventory_export_batch = 0x7f120182;
    public static final int biz_inventory_permission = 0x7f120183;
    public static final int biz_inventory_update_amt = 0x7f120184;
    public static final int biz_inventory_update_avePrice = 0x7f120185;
    public static final int biz_inventory_view_avePrice = 0x7f120186;
    public static final int biz_inventory_view_totalAmt = 0x7f120187;
    public static final int biz_inventory_view_totalPrice = 0x7f120188;
    public static final int biz_logistic_create = 0x7f120189;
    public static final int biz_logistic_delete = 0x7f12018a;
    public static final int biz_logistic_delete_own = 0x7f12018b;
    public static final int biz_logistic_edit = 0x7f12018c;
    public static final int biz_logistic_edit_own = 0x7f12018d;
    public static final int biz_logistic_view = 0x7f12018e;
    public static final int biz_logistic_view_own = 0x7f12018f;
    /**
     * biz_order_permission sits between the biz_logistic_ and biz_prod_ fields only because of
     * name order. No grouping exists in the code beyond the shared prefix, and the _permission
     * fields are plain ints like the rest.
     */
    public static final int biz_order_permission = 0x7f120190;
    public static final int biz_prod_create = 0x7f120191;
    public static final int biz_prod_delete = 0x7f120192;
    public static final int biz_prod_delete_own = 0x7f120193;
    public static final int biz_prod_export_batch = 0x7f120194;
    public static final int biz_prod_merge = 0x7f120195;
    public static final int biz_prod_permission = 0x7f120196;
    public static final int biz_prod_update = 0x7f120197;
    public static final int biz_prod_update_discount = 0x7f120198;
    public static final int biz_prod_update_initInventory = 0x7f120199;
    public static final int biz_prod_update_own = 0x7f12019a;
    public static final int biz_prod_update_purchasePrice = 0x7f12019b;
    public static final int biz_prod_update_salesPrice = 0x7f12019c;
    public static final int biz_prod_view = 0x7f12019d;
    public static final int biz_prod_view_discount = 0x7f12019e;
    public static final int biz_prod_view_own = 0x7f12019f;
    public static final int biz_prod_view_purchasePrice = 0x7f1201a0;
    public static final int biz_prod_view_salesPrice = 0x7f1201a1;
    public static final int biz_purchase_create = 0x7f1201a2;
    public static final int biz_purchase_delete = 0x7f1201a3;
    public static final int biz_purchase_delete_own = 0x7f1201a4;
    public static final int biz_purchase_export_batch = 0x7f1201a5;
    public static final int biz_purchase_update = 0x7f1201a6;
    public static final int biz_purchase_update_own = 0x7f1201a7;
    public static final int biz_purchase_update_purchasePrice = 0x7f1201a8;
    public static final int biz_purchase_view = 0x7f1201a9;
    public static final int biz_purchase_view_own = 0x7f1201aa;
    /**
     * The biz_purchasedelivery_ fields use _delete_all and _update_all besides _own. So the set of
     * suffixes differs from one stem to another, and code that builds a field name from a stem and
     * an action has no guarantee that a given combination exists.
     */
    public static final int biz_purchasedelivery_delete = 0x7f1201ab;
    public static final int biz_purchasedelivery_delete_all = 0x7f1201ac;
    public static final int biz_purchasedelivery_export_batch = 0x7f1201ad;
    public static final int biz_purchasedelivery_update = 0x7f1201ae;
    public static final int biz_purchasedelivery_update_all = 0x7f1201af;
    public static final int biz_purchasedelivery_view = 0x7f1201b0;
    public static final int biz_purchasedelivery_view_own = 0x7f1201b1;
    public static final int biz_purchasepay_create = 0x7f1201b2;
    public static final int biz_purchasepay_delete = 0x7f1201b3;
    public static final int biz_purchasepay_delete_own = 0x7f1201b4;
    public static final int biz_purchasepay_permission = 0x7f1201b5;
    public static final int biz_purchasepay_update = 0x7f1201b6;
    public static final int biz_purchasepay_update_own = 0x7f1201b7;
    public static final int biz_purchasepay_view = 0x7f1201b8;
    public static final int biz_purchasepay_view_own = 0x7f1201b9;
    public static final int biz_purchasereturn_create = 0x7f1201ba;
    public static final int biz_purchasereturn_delete = 0x7f1201bb;
    public static final int biz_purchasereturn_delete_own = 0x7f1201bc;
    public static final int biz_purchasereturn_export_batch = 0x7f1201bd;
    public static final int biz_purchasereturn_reverse = 0x7f1201be;
    public static final int biz_purchasereturn_update = 0x7f1201bf;
    public static final int biz_purchasereturn_update_own = 0x7f1201c0;
    public static final int biz_purchasereturn_update_price = 0x7f1201c1;
    public static final int biz_purchasereturn_view = 0x7f1201c2;
    public static final int biz_purchasereturn_view_own = 0x7f1201c3;
    /**
     * biz_sales_ adds cancel, reject and wait_update actions, each with an _own variant. Each of
     * the fourteen fields holds its own id, from 0x7f1201c4 to 0x7f1201d2, except biz_sales_create
     * and biz_sales_export_batch, which have no _own twin.
     */
    public static final int biz_sales_cancel = 0x7f1201c4;
    public static final int biz_sales_cancel_own = 0x7f1201c5;
    public static final int biz_sales_create = 0x7f1201c6;
    public static final int biz_sales_delete = 0x7f1201c7;
    public static final int biz_sales_delete_own = 0x7f1201c8;
    public static final int biz_sales_export_batch = 0x7f1201c9;
    public static final int biz_sales_reject = 0x7f1201ca;
    public static final int biz_sales_reject_own = 0x7f1201cb;
    public static final int biz_sales_update = 0x7f1201cc;
    public static final int biz_sales_update_own = 0x7f1201cd;
    public static final int biz_sales_update_salesPrice = 0x7f1201ce;
    public static final int biz_sales_view = 0x7f1201cf;
    public static final int biz_sales_view_own = 0x7f1201d0;
    public static final int biz_sales_wait_update = 0x7f1201d1;
    public static final int biz_sales_wait_update_own = 0x7f1201d2;
    public static final int biz_salesdelivery_delete = 0x7f1201d3;
    /**
     * This name joins two stems, but it is one field with one value, 0x7f1201d4. It is not
     * computed from biz_salesdelivery_delete (0x7f1201d3) or from biz_purchasedelivery_delete
     * (0x7f1201ab), and code must reference it by its full name.
     */
    public static final int biz_salesdelivery_delete_biz_purchasedelivery_delete = 0x7f1201d4;
    public static final int biz_salesdelivery_delete_own = 0x7f1201d5;
    public static final int biz_salesdelivery_export_batch = 0x7f1201d6;
    public static final int biz_salesdelivery_export_batch_biz_purchasedelivery_export_batch = 0x7f1201d7;
    public static final int biz_salesdelivery_money_biz_purchasedelivery_money = 0x7f1201d8;
    public static final int biz_salesdelivery_reject = 0x7f1201d9;
    public static final int biz_salesdelivery_reject_biz_purchasedelivery_reject = 0x7f1201da;
    public static final int biz_salesdelivery_reject_own = 0x7f1201db;
    public static final int biz_salesdelivery_update = 0x7f1201dc;
    public static final int biz_salesdelivery_update_biz_purchasedelivery_update = 0x7f1201dd;
    public static final int biz_salesdelivery_update_own = 0x7f1201de;
    public static final int biz_salesdelivery_view = 0x7f1201df;
    public static final int biz_salesdelivery_view_own = 0x7f1201e0;
    public static final int biz_salespay_create = 0x7f1201e1;
    /**
     * The same joined-name pattern covers the biz_salespay_ fields. Each joined name, such as
     * biz_salespay_create_biz_purchasepay_create at 0x7f1201e2, sits right after its shorter
     * partner at 0x7f1201e1, because the shorter name is a prefix of the longer one and sorts
     * first.
     */
    public static final int biz_salespay_create_biz_purchasepay_create = 0x7f1201e2;
    public static final int biz_salespay_delete = 0x7f1201e3;
    public static final int biz_salespay_delete_biz_purchasepay_delete = 0x7f1201e4;
    public static final int biz_salespay_delete_own = 0x7f1201e5;
    public static final int biz_salespay_delete_own_biz_purchasepay_delete_own = 0x7f1201e6;
    public static final int biz_salespay_permission = 0x7f1201e7;
    public static final int biz_salespay_purchasepay_permission = 0x7f1201e8;
    public static final int biz_salespay_update = 0x7f1201e9;
    public static final int biz_salespay_update_biz_purchasepay_update = 0x7f1201ea;
    public static final int biz_salespay_update_own = 0x7f1201eb;
    public static final int biz_salespay_update_own_biz_purchasepay_update_own = 0x7f1201ec;
    public static final int biz_salespay_view = 0x7f1201ed;
    public static final int biz_salespay_view_biz_purchasepay_view = 0x7f1201ee;
    public static final int biz_salespay_view_own = 0x7f1201ef;
    public static final int biz_salespay_view_own_biz_purchasepay_view_own = 0x7f1201f0;
    public static final int biz_salesreturn_create = 0x7f1201f1;
    public static final int biz_salesreturn_delete = 0x7f1201f2;
    public static final int biz_salesreturn_delete_biz_purchasereturn_delete = 0x7f1201f3;
    public static final int biz_salesreturn_delete_own = 0x7f1201f4;
    public static final int biz_salesreturn_export_batch = 0x7f1201f5;
    public static final int biz_salesreturn_export_batch_biz_purchasereturn_export_batch = 0x7f1201f6;
    public static final int biz_salesreturn_reject = 0x7f1201f7;
    public static final int biz_salesreturn_reject_own = 0x7f1201f8;
    /**
     * biz_salesreturn_reverse and biz_purchasereturn_reverse above are separate constants in
     * separate stems, 0x7f1201f9 and 0x7f1201be. Nothing in this class ties the two together.
     */
    public static final int biz_salesreturn_reverse = 0x7f1201f9;
    public static final int biz_salesreturn_update = 0x7f1201fa;
    public static final int biz_salesreturn_update_biz_purchasereturn_update = 0x7f1201fb;
    public static final int biz_salesreturn_update_own = 0x7f1201fc;
    public static final int biz_salesreturn_update_price = 0x7f1201fd;
    public static final int biz_salesreturn_view = 0x7f1201fe;
    public static final int biz_salesreturn_view_amt_biz_purchasereturn_view_amt = 0x7f1201ff;
    public static final int biz_salesreturn_view_own = 0x7f120200;
    public static final int biz_single_view_discount = 0x7f120201;
    /**
     * bluetooth_setting holds 0x7f120203, ending the unbroken biz_ run. 0x7f120202 is not
     * declared, so the field after biz_single_view_discount is not that value plus one.
     */
    public static final int bluetooth_setting = 0x7f120203;
    public static final int bom_prod_name = 0x7f120204;
    public static final int boss = 0x7f120205;
    public static final int boss_role = 0x7f120206;
    public static final int boss_sale_order = 0x7f120207;
    public static final int bottom_sheet_behavior = 0x7f120208;
    /**
     * box_name_tip at 0x7f12020e follows bottom_sheet_behavior at 0x7f120208. The five values
     * between them are not declared, and boxes then jumps again to 0x7f120211.
     */
    public static final int box_name_tip = 0x7f12020e;
    public static final int boxes = 0x7f120211;
    public static final int branch_application_flow_table = 0x7f120212;
    public static final int branch_delivery_reminder = 0x7f120213;
    public static final int branch_permission = 0x7f120216;
    public static final int branch_receipt_reminder = 0x7f120217;
    public static final int branch_shop_apply = 0x7f120219;
    public static final int branch_shop_filter = 0x7f12021a;
    public static final int branch_shop_highest_authority = 0x7f12021b;
    public static final int branch_shop_name = 0x7f12021c;
    /**
     * The four brvah_ fields are kept as named and take the consecutive values 0x7f120224 through
     * 0x7f120227. The eight values before them are not declared.
     */
    public static final int brvah_load_complete = 0x7f120224;
    public static final int brvah_load_end = 0x7f120225;
    public static final int brvah_load_failed = 0x7f120226;
    public static final int brvah_loading = 0x7f120227;
    /**
     * The btn_ fields take 0x7f120230 to 0x7f120232, after another gap of undeclared values from
     * 0x7f120228 to 0x7f12022f.
     */
    public static final int btn_confirm_go = 0x7f120230;
    public static final int btn_confirm_no = 0x7f120231;
    /**
     * This last field holds the highest value in the class. Any constant added to this list must
     * keep a distinct value: two fields sharing an int could not be told apart at run time, and a
     * switch that used both as case labels would fail to compile on the duplicate label.
     */
    public static final int btn_create_purchase_apply = 0x7f120232;
}
