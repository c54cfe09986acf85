/*
 * Holds int constants that identify string resources: one public static final field per entry,
 * with no methods, no mutable state and no required call order. Every value shares the top sixteen
 * bits 0x7f12 and differs only in the low sixteen. In Android's resource id layout, the top two
 * bytes are the package and type bytes and the low sixteen bits are the entry index. Each field is
 * a constant variable, so javac copies its value into every class that reads it, and a value
 * changed here reaches those classes only when they are recompiled. The first run of values is
 * written in hex and the run from dialog_select_pay_notice_mtx onward in decimal; this is notation
 * only, since 0x7f120610 and 2131887632 are the same int.
 */
package com.zalvania.pay;

/*
 * String resource identifier constants.
 */
public final class R$string {

    /**
     * The class is final and declares only static members, and this empty private constructor
     * stops any other class from creating an instance. Deleting it would give the class an
     * implicit no-argument constructor with the class's own access, here public, because Java
     * supplies a default constructor whenever none is declared.
     */
    private R$string() {
    }

    /**
     * Worked conversion: 0x7f120000 is 2131886080 and the low part 0x239 is 569, so this value is
     * 2131886649 in decimal. The top byte 0x7f is below 0x80, so the value is a positive int. A
     * hex literal with a top byte of 0x80 or more would denote a negative int, and a decimal
     * literal above 2147483647 would not compile. A constant initialiser like this one also lets
     * the field serve as a case label in a switch.
     */
    public static final int business_attribute = 0x7f120239;

    public static final int business_category = 0x7f12023a;

    /**
     * The value before this one is 0x7f12023a and this one is 0x7f12023c, and no field here holds
     * 0x7f12023b. Neighbouring fields are therefore not reliably one apart, so no id should be
     * computed by adding to another; refer to each resource by its field name.
     */
    public static final int business_id_number = 0x7f12023c;

    public static final int business_id_type = 0x7f12023d;

    public static final int business_license = 0x7f12023e;

    public static final int business_license_name = 0x7f12023f;

    public static final int business_license_name_cannot_empty = 0x7f120240;

    public static final int business_license_picture = 0x7f120242;

    /**
     * This name extends the previous field's name by a suffix, but Java links the two fields by
     * nothing except the text of their names. Their values 0x7f120242 and 0x7f120243 are one
     * apart, while 0x7f120240 before them is followed by a skip to 0x7f120242, so a consecutive
     * pair and a skipped value can sit side by side.
     */
    public static final int business_license_picture_cannot_empty = 0x7f120243;

    public static final int business_license_unified_social_credit_code = 0x7f120246;

    public static final int business_model = 0x7f120247;

    public static final int business_staffer = 0x7f12024a;

    public static final int businesser = 0x7f12024b;

    public static final int businesser_role = 0x7f12024c;

    public static final int buy_baoxiu = 0x7f12024e;

    public static final int buy_now = 0x7f120254;

    public static final int buy_success_tip = 0x7f120255;

    public static final int buy_yajin = 0x7f120256;

    public static final int buy_yuezujin = 0x7f120257;

    /**
     * 0x259 is 2 × 256 + 89, which is 601, so this value is 2131886080 + 601 = 2131886681 in
     * decimal. The same addition of 2131886080 to the low sixteen bits converts any hex value in
     * this class.
     */
    public static final int call = 0x7f120259;

    public static final int call_tip = 0x7f12025a;

    public static final int can_delete_products = 0x7f12025b;

    public static final int cancel = 0x7f12025f;

    public static final int cancel_please_reupload = 0x7f120262;

    public static final int cancel_please_reupload_file = 0x7f120263;

    public static final int cannot_create_purchasedata = 0x7f120267;

    public static final int cannot_create_saledata = 0x7f120268;

    public static final int card = 0x7f120269;

    public static final int career_unit = 0x7f12026a;

    public static final int change_branch_notice = 0x7f120274;

    public static final int change_log = 0x7f120275;

    public static final int change_part_above_zero = 0x7f120276;

    public static final int change_passed = 0x7f120277;

    public static final int change_predetermined_volume_colon = 0x7f120278;

    public static final int change_rejected = 0x7f120279;

    public static final int change_request_submitted_successfully = 0x7f12027a;

    public static final int change_request_submitted_successfully_you_processing_record = 0x7f12027b;

    public static final int changed_amount_same_original_scheduled_amount = 0x7f12027c;

    public static final int changed_volume_same_original_scheduled_volume = 0x7f12027d;

    public static final int char_dun = 0x7f12027e;

    public static final int character_counter_content_description = 0x7f12027f;

    public static final int character_counter_pattern = 0x7f120281;

    public static final int cheap_amt_part = 0x7f120282;

    public static final int check_basic_branch_information = 0x7f120283;

    public static final int check_combination_pro = 0x7f120284;

    public static final int check_email = 0x7f120285;

    public static final int check_out = 0x7f120286;

    public static final int check_out_details = 0x7f120287;

    public static final int check_out_rule_message = 0x7f120288;

    public static final int check_out_stock_details = 0x7f120289;

    /**
     * The name differs from the previous field only by its trailing digit. Java treats the two as
     * separate identifiers, and their values 0x7f120289 and 0x7f12028a are one apart.
     */
    public static final int check_out_stock_details2 = 0x7f12028a;

    public static final int check_pdf_app_download_wps_softs = 0x7f12028c;

    public static final int check_phone = 0x7f12028e;

    public static final int check_tip = 0x7f120290;

    public static final int check_user = 0x7f120291;

    public static final int check_weight_unit = 0x7f120292;

    public static final int cheque = 0x7f120295;

    public static final int child_product = 0x7f120296;

    public static final int child_product_max_count = 0x7f120297;

    public static final int child_product_nin_count = 0x7f120298;

    public static final int child_product_sale = 0x7f120299;

    public static final int child_yards_quantity = 0x7f12029a;

    public static final int china_space = 0x7f12029b;

    public static final int choose_approver = 0x7f12029e;

    public static final int choose_level_1_merchant_category = 0x7f1202a1;

    public static final int choose_level_2_merchant_category = 0x7f1202a2;

    public static final int choose_level_3_merchant_category = 0x7f1202a3;

    public static final int choose_shop = 0x7f1202a6;

    public static final int choose_stuff = 0x7f1202a8;

    public static final int choose_warehouse_enter = 0x7f1202a9;

    public static final int choose_warehouse_out = 0x7f1202aa;

    public static final int classification_setting = 0x7f1202ab;

    public static final int clear_binding_after = 0x7f1202ac;

    public static final int clear_binding_before = 0x7f1202ad;

    public static final int clear_sort = 0x7f1202ae;

    public static final int cliend_adapter_paid = 0x7f1202b0;

    public static final int client = 0x7f1202b1;

    public static final int client_account = 0x7f1202b2;

    /**
     * The camel-case piece inside this otherwise lower-case name is part of the identifier exactly
     * as written. Java names are case-sensitive, so a reference must match it letter for letter.
     */
    public static final int client_deal_purchaseStaff = 0x7f1202b4;

    public static final int client_details = 0x7f1202b6;

    public static final int client_expression_advance_s1 = 0x7f1202b7;

    public static final int client_expression_advance_s2 = 0x7f1202b8;

    public static final int client_expression_advance_s3 = 0x7f1202b9;

    public static final int client_expression_advance_s4 = 0x7f1202ba;

    public static final int client_expression_contact_s1 = 0x7f1202bb;

    public static final int client_expression_contact_s2 = 0x7f1202bc;

    public static final int client_expression_contact_s3 = 0x7f1202bd;

    public static final int client_expression_contact_s4 = 0x7f1202be;

    public static final int client_expression_del_s1 = 0x7f1202bf;

    public static final int client_expression_del_s2 = 0x7f1202c0;

    public static final int client_expression_del_s3 = 0x7f1202c1;

    public static final int client_expression_del_s4 = 0x7f1202c2;

    public static final int client_expression_paid_s1 = 0x7f1202c3;

    public static final int client_expression_paid_s2 = 0x7f1202c4;

    /**
     * The name suffixes run s1, s2, s4 while the values 0x7f1202c3, 0x7f1202c4 and 0x7f1202c5 stay
     * consecutive, so the number in a suffix does not give a value's offset. The unpaid group
     * below runs s1 to s6 over 0x7f1202c6 to 0x7f1202cb.
     */
    public static final int client_expression_paid_s4 = 0x7f1202c5;

    public static final int client_expression_unpaid_s1 = 0x7f1202c6;

    public static final int client_expression_unpaid_s2 = 0x7f1202c7;

    public static final int client_expression_unpaid_s3 = 0x7f1202c8;

    public static final int client_expression_unpaid_s4 = 0x7f1202c9;

    public static final int client_expression_unpaid_s5 = 0x7f1202ca;

    public static final int client_expression_unpaid_s6 = 0x7f1202cb;

    public static final int client_kinds = 0x7f1202cc;

    public static final int client_kinds_hint = 0x7f1202cd;

    public static final int client_kinds_input_hint = 0x7f1202ce;

    public static final int client_manager = 0x7f1202cf;

    public static final int client_pay_bill_error = 0x7f1202d3;

    public static final int client_permission = 0x7f1202d4;

    public static final int client_phone_num = 0x7f1202d5;

    public static final int client_purchase_hint = 0x7f1202d6;

    public static final int client_search = 0x7f1202d7;

    public static final int client_sku = 0x7f1202d9;

    public static final int client_tip = 0x7f1202da;

    public static final int client_type = 0x7f1202db;

    public static final int clientkindsname = 0x7f1202dc;

    public static final int clientname = 0x7f1202dd;

    public static final int clientname_format = 0x7f1202de;

    public static final int clientname_tip = 0x7f1202e0;

    public static final int close = 0x7f1202e1;

    public static final int close_bracket_cn = 0x7f1202e2;

    public static final int close_notice_edit_password_sure = 0x7f1202e3;

    public static final int close_receive_product_flag = 0x7f1202e4;

    public static final int cloud_available_inventory = 0x7f1202e5;

    public static final int cloud_available_inventory_transfer = 0x7f1202e6;

    public static final int cloud_confirm_goods_content = 0x7f1202ec;

    public static final int cloud_inventory = 0x7f1202ef;

    public static final int cloud_inventory_transfer = 0x7f1202f0;

    public static final int cloud_notice_confirm_goods = 0x7f1202f1;

    /**
     * The values jump from 0x7f1202f1 on the previous line to 0x7f120360 here, a difference of
     * 0x6f, or 111, the largest step in the class up to this point. The double underscore is an
     * ordinary part of a legal identifier, and a reference with a single underscore would not
     * resolve to this field.
     */
    public static final int cloud_shop__id = 0x7f120360;

    public static final int cloud_shop_accept = 0x7f120361;

    public static final int cloud_shop_accept_tip = 0x7f120362;

    public static final int cloud_shop_info_detail = 0x7f12036a;

    public static final int cloud_shop_message_tip = 0x7f120374;

    public static final int cloud_shop_notice = 0x7f120378;

    public static final int cloud_shop_open_closed_details_tip_dialog_more = 0x7f12037a;

    public static final int cloud_shop_order = 0x7f12037b;

    public static final int cloud_shop_order_delete_tip = 0x7f12037c;

    public static final int cloud_shop_order_edit_tip = 0x7f12037d;

    public static final int cloud_shop_order_tip = 0x7f12037e;

    public static final int cloud_shop_order_update_tip = 0x7f12037f;

    public static final int cloud_shop_reject = 0x7f120397;

    public static final int cloud_shop_reject_reason = 0x7f120398;

    public static final int cloud_shop_reject_reason_not_null = 0x7f120399;

    public static final int cloud_shop_reject_tip = 0x7f12039a;

    /**
     * Another jump, from 0x7f12039a to 0x7f1203b5, a difference of 27. Fields that share a name
     * prefix can still hold values far apart.
     */
    public static final int cloud_transportation_inventory = 0x7f1203b5;

    public static final int cloud_transportation_inventory_transfer = 0x7f1203b6;

    public static final int cloud_warehouse_meal = 0x7f1203b8;

    public static final int code_need_four_digital = 0x7f1203bc;

    public static final int code_send = 0x7f1203bd;

    public static final int code_style = 0x7f1203be;

    public static final int collections_amt = 0x7f1203c0;

    public static final int collections_date = 0x7f1203c1;

    public static final int colon_cn = 0x7f1203c3;

    public static final int color = 0x7f1203c4;

    public static final int color_group_has_been_deleted = 0x7f1203c5;

    public static final int color_in_order_to_be_forbidden = 0x7f1203c6;

    public static final int color_num = 0x7f1203c7;

    public static final int color_printing = 0x7f1203c8;

    public static final int combination_order = 0x7f1203c9;

    public static final int commit = 0x7f1203cb;

    public static final int commit_return = 0x7f1203cd;

    public static final int commit_success = 0x7f1203ce;

    /**
     * The previous field and this one differ by a single letter, and both are legal, distinct
     * fields with values 0x7f1203ce and 0x7f1203cf. Renaming either to the other's spelling would
     * not compile, because a class cannot declare two fields with the same name.
     */
    public static final int commit_sucess = 0x7f1203cf;

    public static final int common_flows_please = 0x7f1203d0;

    public static final int common_post_success = 0x7f1203d1;

    public static final int common_search_check_count_toast = 0x7f1203d2;

    public static final int common_search_hint_foot = 0x7f1203d3;

    public static final int common_search_hint_head = 0x7f1203d4;

    public static final int common_search_no_check_toast = 0x7f1203d5;

    public static final int common_search_type = 0x7f1203d6;

    public static final int company_discount_selected_tip = 0x7f1203d7;

    public static final int company_not_null = 0x7f1203da;

    public static final int company_setting = 0x7f1203df;

    /**
     * The mixed-case suffix is kept exactly, so a reference must spell A40 with the same case. The
     * values here step 0x7f1203e0, 0x7f1203e1 and then 0x7f1203e3 on the field two lines down,
     * skipping 0x7f1203e2.
     */
    public static final int company_setting_A40 = 0x7f1203e0;

    public static final int company_setting_A42 = 0x7f1203e1;

    public static final int company_setting_A43 = 0x7f1203e3;

    public static final int company_setting_A4Cross = 0x7f1203e4;

    public static final int company_setting_arreas_change_tip = 0x7f1203e9;

    public static final int company_setting_assistant = 0x7f1203ea;

    public static final int company_setting_biz_after_tex = 0x7f1203eb;

    public static final int company_setting_biz_automatic_RecDel = 0x7f1203ee;

    public static final int company_setting_biz_compositeProcessingFlag = 0x7f1203f4;

    public static final int company_setting_biz_contractAmount = 0x7f1203f5;

    public static final int company_setting_biz_custFormula = 0x7f1203f6;

    public static final int company_setting_biz_custNo = 0x7f1203f7;

    public static final int company_setting_biz_custom_digit = 0x7f1203f8;

    public static final int company_setting_biz_deliveryAmount = 0x7f1203f9;

    public static final int company_setting_biz_fastPurchase = 0x7f1203fb;

    public static final int company_setting_biz_independent_inventory = 0x7f1203fd;

    public static final int company_setting_biz_logistics = 0x7f1203fe;

    public static final int company_setting_biz_multi_price = 0x7f1203ff;

    public static final int company_setting_biz_multi_price2 = 0x7f120400;

    public static final int company_setting_biz_multi_price_title = 0x7f120401;

    public static final int company_setting_biz_orderCancel = 0x7f120402;

    public static final int company_setting_biz_pre_tex = 0x7f120404;

    public static final int company_setting_biz_preference_setting = 0x7f120405;

    public static final int company_setting_biz_sales_above_purchase = 0x7f120406;

    public static final int company_setting_biz_select_price_model = 0x7f120407;

    public static final int company_setting_biz_separateWare = 0x7f120408;

    public static final int company_setting_biz_shoes_and_hats = 0x7f12040a;

    public static final int company_setting_biz_stock_warning = 0x7f12040b;

    public static final int company_setting_biz_strict_mode = 0x7f12040c;

    public static final int company_setting_biz_tax_PriceType = 0x7f12040d;

    public static final int company_setting_biz_tax_default = 0x7f12040e;

    public static final int company_setting_color_close_tip = 0x7f120413;

    public static final int company_setting_composite_processing_close_tip = 0x7f120414;

    public static final int company_setting_delivery_repertory = 0x7f120415;

    /**
     * The industry run from here through company_setting_industry_toy ascends from 0x7f120419 to
     * 0x7f120439 with uneven steps, such as 0x7f12041c to 0x7f120420 and then to 0x7f120424. No
     * fixed step size can be assumed within a run.
     */
    public static final int company_setting_industry_beauty = 0x7f120419;

    public static final int company_setting_industry_beddin = 0x7f12041a;

    public static final int company_setting_industry_dailyArticles = 0x7f12041c;

    public static final int company_setting_industry_electronic = 0x7f120420;

    public static final int company_setting_industry_furnitDecorat = 0x7f120424;

    public static final int company_setting_industry_glassClockh = 0x7f120425;

    public static final int company_setting_industry_hatBox = 0x7f120427;

    public static final int company_setting_industry_homeAppliance = 0x7f120429;

    public static final int company_setting_industry_lighting_accessories = 0x7f12042c;

    public static final int company_setting_industry_metalMachinery = 0x7f12042f;

    public static final int company_setting_industry_other = 0x7f120431;

    public static final int company_setting_industry_packagePaper = 0x7f120432;

    public static final int company_setting_industry_plastic = 0x7f120433;

    public static final int company_setting_industry_rainGear = 0x7f120434;

    public static final int company_setting_industry_scarfDress = 0x7f120435;

    public static final int company_setting_industry_stationery = 0x7f120436;

    public static final int company_setting_industry_textile = 0x7f120437;

    public static final int company_setting_industry_toy = 0x7f120439;

    public static final int company_setting_item_barcode = 0x7f12043a;

    public static final int company_setting_item_box = 0x7f12043b;

    public static final int company_setting_item_boxCust = 0x7f12043c;

    public static final int company_setting_item_color = 0x7f12043d;

    public static final int company_setting_item_colorUnify = 0x7f12043e;

    public static final int company_setting_item_colorUnify_title = 0x7f12043f;

    public static final int company_setting_item_disInvCount = 0x7f120440;

    public static final int company_setting_item_discount = 0x7f120441;

    public static final int company_setting_item_img = 0x7f120442;

    public static final int company_setting_item_meas = 0x7f120443;

    public static final int company_setting_item_nultiUnit = 0x7f120444;

    public static final int company_setting_item_remark = 0x7f120445;

    public static final int company_setting_item_shortcutBilling = 0x7f120446;

    public static final int company_setting_item_size = 0x7f120447;

    public static final int company_setting_item_sku = 0x7f120448;

    public static final int company_setting_item_spec = 0x7f120449;

    public static final int company_setting_item_specUnify = 0x7f12044a;

    public static final int company_setting_item_unit = 0x7f12044b;

    public static final int company_setting_item_unitUnify = 0x7f12044c;

    public static final int company_setting_item_yards = 0x7f12044f;

    public static final int company_setting_logistic_close_tip = 0x7f120450;

    public static final int company_setting_logistic_refund_close_tip = 0x7f120451;

    /**
     * 0x7f12045d follows 0x7f120451 on the previous line, a jump of 12.
     */
    public static final int company_setting_pay_account = 0x7f12045d;

    public static final int company_setting_pay_account2 = 0x7f12045e;

    public static final int company_setting_pay_account_list = 0x7f12045f;

    public static final int company_setting_pinBtPointer = 0x7f120460;

    public static final int company_setting_print_Attachment = 0x7f120464;

    public static final int company_setting_print_DeliveryProduct = 0x7f120465;

    public static final int company_setting_print_DeliveryQty = 0x7f120466;

    public static final int company_setting_print_DeputyUnit = 0x7f120467;

    public static final int company_setting_print_MergeColor = 0x7f120468;

    public static final int company_setting_print_MergeSpec = 0x7f120469;

    public static final int company_setting_print_NameNo = 0x7f12046a;

    public static final int company_setting_print_PaymentRecord = 0x7f12046b;

    public static final int company_setting_print_PaymentRecordDetail = 0x7f12046c;

    public static final int company_setting_print_Ware = 0x7f12046d;

    public static final int company_setting_print_all_pic = 0x7f12046e;

    public static final int company_setting_print_barCode = 0x7f12046f;

    public static final int company_setting_print_color = 0x7f120470;

    public static final int company_setting_print_custom_model = 0x7f120472;

    public static final int company_setting_print_delivery_Ware = 0x7f120473;

    public static final int company_setting_print_delivery_carton = 0x7f120474;

    public static final int company_setting_print_empty_error = 0x7f120475;

    public static final int company_setting_print_englishzh = 0x7f120476;

    public static final int company_setting_print_flow = 0x7f120477;

    public static final int company_setting_print_forecast_out_and_valuation_qty = 0x7f120478;

    public static final int company_setting_print_forecast_out_qty = 0x7f120479;

    public static final int company_setting_print_item = 0x7f12047b;

    public static final int company_setting_print_lot_no = 0x7f12047c;

    public static final int company_setting_print_main = 0x7f12047d;

    public static final int company_setting_print_noProduct_fee = 0x7f12047e;

    public static final int company_setting_print_noProduct_fee_sum = 0x7f12047f;

    public static final int company_setting_print_noproductFee = 0x7f120480;

    public static final int company_setting_print_payment_detail = 0x7f120483;

    public static final int company_setting_print_payment_record = 0x7f120484;

    public static final int company_setting_print_pic = 0x7f120485;

    public static final int company_setting_print_price = 0x7f120487;

    public static final int company_setting_print_receive_Ware = 0x7f12048a;

    public static final int company_setting_print_receive_detail = 0x7f12048c;

    public static final int company_setting_print_receive_record = 0x7f12048d;

    public static final int company_setting_print_sku = 0x7f12048e;

    public static final int company_setting_print_spec = 0x7f12048f;

    public static final int company_setting_print_sub_product = 0x7f120490;

    public static final int company_setting_print_sumDebt = 0x7f120491;

    public static final int company_setting_print_time = 0x7f120492;

    public static final int company_setting_print_unit_radio = 0x7f120494;

    public static final int company_setting_print_weight = 0x7f120496;

    public static final int company_setting_process_flow_close_tip = 0x7f120497;

    public static final int company_setting_process_flow_open_tip = 0x7f120498;

    public static final int company_setting_product_classify = 0x7f120499;

    public static final int company_setting_product_name = 0x7f12049b;

    public static final int company_setting_purchaseRefund = 0x7f12049c;

    public static final int company_setting_quickPrint = 0x7f12049d;

    public static final int company_setting_receive_repertory = 0x7f12049e;

    public static final int company_setting_refund_close_tip = 0x7f12049f;

    public static final int company_setting_repertory = 0x7f1204a0;

    public static final int company_setting_salesRefund = 0x7f1204a1;

    public static final int company_setting_service = 0x7f1204a2;

    public static final int company_setting_service_logistics = 0x7f1204a3;

    public static final int company_setting_spec_close_tip = 0x7f1204a6;

    public static final int company_setting_spec_color_close_tip = 0x7f1204a7;

    public static final int company_setting_unit_close_tip = 0x7f1204a8;

    public static final int company_setting_unit_delete = 0x7f1204a9;

    public static final int company_setting_unit_edit = 0x7f1204aa;

    public static final int company_setting_ware_house_close_tip = 0x7f1204ac;

    public static final int company_setting_yards_close_tip = 0x7f1204ad;

    public static final int company_setting_yards_detail_to_total = 0x7f1204ae;

    public static final int company_setting_yards_open_tip = 0x7f1204af;

    public static final int company_setting_yards_total_to_detail = 0x7f1204b0;

    public static final int complete = 0x7f1204b1;

    public static final int complete_time = 0x7f1204b3;

    public static final int composite_processing_model_order_child_stock = 0x7f1204b6;

    public static final int composite_processing_model_total_stock = 0x7f1204b7;

    /**
     * 0x4b8 is 4 × 256 + 184, which is 1208, so this value is 2131886080 + 1208 = 2131887288 in
     * decimal.
     */
    public static final int confirm = 0x7f1204b8;

    public static final int confirm_add = 0x7f1204b9;

    public static final int confirm_assemble = 0x7f1204ba;

    public static final int confirm_cancel_closing = 0x7f1204bc;

    public static final int confirm_cancel_closing_message = 0x7f1204bd;

    public static final int confirm_changes = 0x7f1204be;

    public static final int confirm_delete = 0x7f1204bf;

    public static final int confirm_down_shelves = 0x7f1204c2;

    public static final int confirm_give_up_check_out = 0x7f1204c4;

    public static final int confirm_give_up_check_out_message = 0x7f1204c5;

    public static final int confirm_goods_content = 0x7f1204c6;

    public static final int confirm_invalid_current_sales = 0x7f1204c8;

    public static final int confirm_mark_exception = 0x7f1204c9;

    public static final int confirm_mark_exception_success = 0x7f1204ca;

    public static final int confirm_shelves = 0x7f1204cc;

    public static final int confirm_testing_check_out = 0x7f1204d0;

    public static final int confirm_testing_check_out_message = 0x7f1204d1;

    public static final int confirm_undo_exception = 0x7f1204d2;

    public static final int confirm_undo_exception_success = 0x7f1204d3;

    public static final int connect_fail = 0x7f1204d5;

    public static final int connect_more_devices = 0x7f1204d6;

    public static final int connect_success = 0x7f1204d7;

    public static final int contact_load = 0x7f1204db;

    public static final int contact_name = 0x7f1204dc;

    public static final int contact_name_cannot_empty = 0x7f1204dd;

    public static final int contact_phone = 0x7f1204de;

    public static final int contact_phone_cannot_empty = 0x7f1204df;

    public static final int contact_type = 0x7f1204e0;

    public static final int contains_tip = 0x7f1204e1;

    public static final int content_cant_none = 0x7f1204e3;

    public static final int continues = 0x7f1204e5;

    public static final int contract_amount_range = 0x7f1204e6;

    public static final int contract_amt = 0x7f1204e7;

    public static final int contract_amt_name = 0x7f1204e9;

    public static final int contract_amt_tip = 0x7f1204ea;

    public static final int contract_amt_tip1 = 0x7f1204eb;

    public static final int contract_amt_tip2 = 0x7f1204ec;

    public static final int contract_amt_tip_report = 0x7f1204ed;

    public static final int control_out_size = 0x7f1204ee;

    public static final int coppy = 0x7f1204ef;

    public static final int copy_create = 0x7f1204f0;

    public static final int copy_new = 0x7f1204f1;

    public static final int corporate_id_card = 0x7f1204f3;

    public static final int corporate_identity_card_cannot_empty = 0x7f1204f4;

    public static final int corporate_name = 0x7f1204f5;

    public static final int corporate_name_cannot_empty = 0x7f1204f6;

    public static final int cost_tip = 0x7f1204f7;

    /**
     * This value 0x7f1204ff follows 0x7f1204f7, and the next line holds 0x7f120500. The step from
     * 0x4ff to 0x500 is an ordinary increment of one in the low sixteen bits that carries into the
     * third hex digit.
     */
    public static final int coupon_infos = 0x7f1204ff;

    public static final int coupon_notice = 0x7f120500;

    public static final int coupon_title = 0x7f120501;

    public static final int coupon_zero_notice = 0x7f120502;

    public static final int crash = 0x7f120503;

    /**
     * createBy here and createby in createby_performance further down differ only in case. Each is
     * part of a different full name, and Java keeps the case of every letter.
     */
    public static final int createBy_tip = 0x7f120505;

    public static final int create_Purchase = 0x7f120506;

    public static final int create_client_kinds = 0x7f120509;

    public static final int create_color = 0x7f12050a;

    public static final int create_date_colon = 0x7f12050b;

    public static final int create_linker = 0x7f12050c;

    public static final int create_nultiUnit = 0x7f12050f;

    public static final int create_num_faile = 0x7f120510;

    public static final int create_order_date = 0x7f120511;

    public static final int create_other_type = 0x7f120513;

    public static final int create_out_order = 0x7f120514;

    public static final int create_payment_fobidden = 0x7f120515;

    public static final int create_pro_no_sucess_plesase_too = 0x7f120516;

    public static final int create_process_procedure = 0x7f120517;

    public static final int create_process_step = 0x7f120518;

    public static final int create_purchase = 0x7f120519;

    public static final int create_purchaseOrder = 0x7f12051a;

    public static final int create_purchase_apply = 0x7f12051b;

    public static final int create_purchase_order = 0x7f12051c;

    public static final int create_refund = 0x7f12051d;

    public static final int create_saleOrder = 0x7f12051e;

    public static final int create_sales = 0x7f12051f;

    public static final int create_spect = 0x7f120520;

    public static final int create_stuff = 0x7f120521;

    public static final int create_sub_unit = 0x7f120522;

    public static final int create_supplier_kinds = 0x7f120523;

    public static final int create_type = 0x7f120524;

    public static final int create_warehouse_enter = 0x7f120526;

    public static final int create_warehouse_out = 0x7f120527;

    public static final int createby_performance = 0x7f120528;

    public static final int crerate_sale_order = 0x7f120529;

    public static final int crm_customer_delete = 0x7f12052a;

    public static final int crm_customer_delete_own = 0x7f12052b;

    public static final int crm_customer_delete_relevance = 0x7f12052c;

    public static final int crm_customer_export_batch = 0x7f12052d;

    public static final int crm_customer_permission = 0x7f12052e;

    public static final int crm_customer_update = 0x7f12052f;

    public static final int crm_customer_update_own = 0x7f120530;

    public static final int crm_customer_update_relevance = 0x7f120531;

    public static final int crm_customer_view = 0x7f120532;

    public static final int crm_customer_view_own = 0x7f120533;

    public static final int crm_customer_view_relevance = 0x7f120534;

    public static final int cumulative_amount_arrears = 0x7f12053e;

    public static final int current_day = 0x7f12053f;

    public static final int current_month = 0x7f120540;

    public static final int current_payment_status_colon = 0x7f120541;

    public static final int current_quarter = 0x7f120542;

    public static final int current_year = 0x7f120544;

    public static final int custom = 0x7f120545;

    public static final int custom_box_word = 0x7f120546;

    public static final int custom_content = 0x7f120547;

    public static final int custom_contract_amt = 0x7f120548;

    public static final int custom_delivery = 0x7f120549;

    public static final int custom_mb = 0x7f12054b;

    public static final int custom_model = 0x7f12054c;

    public static final int custom_noes_ok = 0x7f12054d;

    /**
     * This is the last field laid out with blank lines between declarations. From the next line
     * the fields follow one another directly, which changes nothing for the compiler.
     */
    public static final int custom_prereceivables = 0x7f12054e;
    /**
     * The value 0x7f1207ed comes right after 0x7f12054e, a gap of 671 (2029 minus 1358), and the
     * names jump in alphabetical position from custom_ to in_. In decimal this value is 2131886080
     * + 2029 = 2131888109.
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
    /**
     * This field and the next hold 0x7f12081e and 0x7f12081f, consecutive entries whose names
     * differ only in their last word.
     */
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
    public static final int intellij_record_addition_bubble_string_1 = 0x7f12085e;
    public static final int intellij_record_addition_bubble_string_2 = 0x7f12085f;
    public static final int intellij_record_addition_bubble_string_3 = 0x7f120860;
    public static final int intellij_record_addition_bubble_string_4 = 0x7f120861;
    public static final int intellij_record_addition_bubble_string_5 = 0x7f120862;
    public static final int intellij_record_addition_bubble_string_6 = 0x7f120863;
    public static final int intellij_record_addition_bubble_string_7 = 0x7f120864;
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
    /**
     * 0x928 is 9 × 256 + 40, which is 2344, so this value is 2131888424 in decimal.
     */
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
     * The digits belong to these names only. The values are 0x7f120991 here and 0x7f120992 on the
     * next line, consecutive entries, not the numbers 10 and 999.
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
     * The field ending in 100 holds the smaller value, 0x7f1209a3, and the one ending in 50 holds
     * 0x7f1209a4. This follows the character order of the names, where "1" sorts before "5", not
     * the size of the numbers in them.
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
    /**
     * me_yundian and the yundian_ fields near the end share a stem but are unrelated fields. This
     * one is 0x7f120a21 (decimal 2131888673), and yundian_close is 2131892990.
     */
    public static final int me_yundian = 0x7f120a21;
    public static final int me_zero_moeny = 0x7f120a22;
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
    /**
     * This value 0x7f120a4a sits between 0x7f120a49 above and 0x7f120a4c below, so ascending value
     * order holds here even though the name breaks the alphabetical run. No field here holds
     * 0x7f120a4b. In decimal the value is 2131886080 + 2634 = 2131888714.
     */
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
    public static final int mtrl_chip_close_icon_content_description = 0x7f120a7a;
    /**
     * The values step from 0x7f120a7a on the previous line to 0x7f120a9e here, 36 apart.
     */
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
    /**
     * This is the last hex-written field: 0xad2 is 10 × 256 + 210, which is 2770, so the value is
     * 2131888850 in decimal.
     */
    public static final int new_land_scanner_result = 0x7f120ad2;
    /**
     * This is the first decimal-written field. 2131887632 minus 2131886080 is 1552, which is
     * 0x610, so this value is 0x7f120610, below the previous line's 0x7f120ad2, and the names
     * restart their alphabetical run at d. Java gives the order of field declarations no meaning
     * for constants like these, so nothing depends on it.
     */
    public static final int dialog_select_pay_notice_mtx = 2131887632;
    /**
     * 2131887731 minus 2131886080 is 1651, which is 6 × 256 + 115, so this value is 0x7f120673, 99
     * above the previous line.
     */
    public static final int edit_password = 2131887731;
    /**
     * The values jump by 1492 here, from 2131887731 to 2131889223. The low part 3143 is 12 × 256 +
     * 71, so this value is 0x7f120c47.
     */
    public static final int paid_ok = 2131889223;
    public static final int password_error = 2131889243;
    public static final int password_not_null = 2131889249;
    /**
     * This value 2131889269 is 0x7f120c75, and the next line's 2131889270 is 0x7f120c76, so the
     * two are consecutive entries.
     */
    public static final int pay_fail = 2131889269;
    public static final int pay_fail_wechat_data = 2131889270;
    public static final int please_wechat_install_pay = 2131889513;
    /**
     * 2131890577 leaves a low part of 4497, which is 17 × 256 + 145, so this value is 0x7f121191.
     * The low sixteen bits now need four hex digits but stay far below their limit of 0xffff.
     */
    public static final int select_pay_way = 2131890577;
    public static final int str_please_input_password = 2131891581;
    /**
     * This value 2131891298 (0x7f121462) is 283 below the previous line's 2131891581 (0x7f12157d)
     * and below the next line's 2131891901 (0x7f1216bd), so ascending order breaks between these
     * neighbours.
     */
    public static final int str_has_cancel_order = 2131891298;
    public static final int str_test_account_can_not_pay = 2131891901;
    /**
     * 2131892331 leaves a low part of 6251, which is 24 × 256 + 107, so this value is 0x7f12186b.
     */
    public static final int tip_money_un_equal_zero = 2131892331;
    public static final int tip_need_select_delivery_warehouse = 2131892332;
    public static final int tip_need_select_receive_warehouse = 2131892333;
    public static final int tip_no_delete_delivery = 2131892337;
    public static final int tip_no_delete_receiver = 2131892338;
    public static final int tip_no_money = 2131892339;
    public static final int tip_no_permission = 2131892340;
    public static final int tip_no_save_info = 2131892342;
    public static final int tip_not_has_cancel = 2131892345;
    public static final int tip_ok = 2131892346;
    public static final int tip_order_delete = 2131892352;
    public static final int tip_order_no_delivery = 2131892353;
    public static final int tip_order_null = 2131892354;
    public static final int tip_order_refund = 2131892355;
    public static final int tip_order_refund_un_update = 2131892356;
    public static final int tip_other_amt_type_no_delete = 2131892358;
    public static final int tip_purchase_apply_no_receive = 2131892379;
    public static final int tip_purchase_apply_qty_no_zero = 2131892380;
    public static final int tip_receive_amt_above_zero = 2131892381;
    public static final int tip_receive_amt_empty = 2131892382;
    public static final int tip_receive_pay_way_empty = 2131892383;
    public static final int tip_refund_money_limit = 2131892384;
    public static final int tip_refund_un_update = 2131892385;
    public static final int tip_reject_failed = 2131892386;
    public static final int tip_save_one_product = 2131892389;
    public static final int tip_select_unit_group_first = 2131892393;
    public static final int tip_select_vat = 2131892394;
    public static final int tip_sorry_reject_un_delivery = 2131892398;
    public static final int tip_stock_add_batch_become_to = 2131892399;
    public static final int tip_stock_disparity_and_modify = 2131892402;
    public static final int tip_stock_inventory_losses_and_delete_this_record = 2131892403;
    public static final int tip_stock_inventory_losses_dot = 2131892404;
    public static final int tip_stock_inventory_will_add = 2131892405;
    public static final int tip_stock_loss_batch_become_to = 2131892406;
    public static final int tip_stock_means_inventory_add = 2131892407;
    public static final int tip_stock_means_inventory_losses = 2131892408;
    public static final int tip_stock_minus_record = 2131892409;
    public static final int tip_stock_num = 2131892410;
    public static final int tip_stock_num_in_order_to = 2131892411;
    public static final int tip_stock_plus_record = 2131892412;
    public static final int tip_stock_you_modify = 2131892413;
    /**
     * This field and tip_money_un_equal_zero share most of their name but are separate fields
     * whose values, 2131892421 and 2131892331, are 90 apart.
     */
    public static final int tip_un_equal_zero = 2131892421;
    public static final int tip_un_init_data = 2131892422;
    public static final int tip_un_selected_color = 2131892423;
    public static final int tip_un_selected_spec = 2131892424;
    public static final int tip_un_update = 2131892425;
    public static final int tip_wait_un_delivery = 2131892429;
    public static final int tip_wei = 2131892430;
    public static final int tip_write_refund_money_first = 2131892431;
    public static final int tip_write_refund_money_second = 2131892432;
    public static final int title_alert = 2131892434;
    public static final int title_select_product = 2131892439;
    public static final int to_against = 2131892442;
    public static final int to_create_purchase_apply = 2131892445;
    public static final int to_friends = 2131892446;
    public static final int to_payment = 2131892447;
    public static final int to_payment_filter = 2131892448;
    public static final int to_payreceive = 2131892449;
    public static final int to_process_order = 2131892450;
    public static final int to_purchase_order = 2131892451;
    public static final int to_purchase_refund = 2131892452;
    public static final int to_recharge = 2131892453;
    public static final int to_your_business_to_special_except_third_party = 2131892454;
    public static final int toast_numAfterSaveFlag = 2131892456;
    public static final int toast_other_amt = 2131892457;
    public static final int toast_other_type = 2131892458;
    public static final int toast_other_type_select = 2131892459;
    public static final int toast_pick_file_error = 2131892460;
    public static final int toast_start_owing_input_error = 2131892461;
    public static final int toolbar_notice = 2131892464;
    public static final int toolbar_right_message = 2131892465;
    public static final int toolbar_right_quit = 2131892466;
    public static final int toolbar_right_service = 2131892467;
    public static final int totalAmt = 2131892469;
    public static final int totalAmt2 = 2131892470;
    public static final int totalAmt_tip = 2131892471;
    public static final int totalAmt_tip_2 = 2131892472;
    /**
     * totalSum here and totalsum further down differ only in case. Java identifiers are
     * case-sensitive, so these are two fields, 2131892474 and 2131892491. A reference typed with
     * the wrong case resolves to the other field, or to nothing.
     */
    public static final int totalSum = 2131892474;
    public static final int total_arrearages = 2131892475;
    public static final int total_arrearages_pay_receive = 2131892476;
    public static final int total_box_qty = 2131892477;
    public static final int total_boxes_all_word = 2131892478;
    public static final int total_payment_this_time = 2131892480;
    public static final int total_product_qty = 2131892482;
    public static final int total_purchase = 2131892483;
    public static final int total_qty_all_word = 2131892484;
    public static final int total_qty_word = 2131892485;
    public static final int total_receive_arrearages = 2131892486;
    public static final int total_revice_amt = 2131892487;
    public static final int totalboxsum_tip = 2131892489;
    public static final int totalprice = 2131892490;
    public static final int totalsum = 2131892491;
    public static final int toupdate_ok = 2131892492;
    public static final int trading_out = 2131892494;
    public static final int transaction_record = 2131892495;
    public static final int transf_self_format = 2131892496;
    public static final int transfer = 2131892497;
    public static final int transfer_select_ok = 2131892499;
    public static final int transportation_inventory = 2131892504;
    public static final int transportation_inventory_detail = 2131892505;
    public static final int transportation_inventory_no_dot = 2131892506;
    public static final int transportation_inventory_transfer = 2131892507;
    public static final int transportation_inventory_transfer_dot = 2131892508;
    public static final int transportation_yard = 2131892509;
    public static final int transportation_yard_sum = 2131892510;
    public static final int turrning_pay_not_repeat_pay = 2131892511;
    public static final int two_set_username_and_password = 2131892512;
    public static final int typeName_is_default_client = 2131892513;
    public static final int typeName_is_repeat = 2131892514;
    public static final int type_existed = 2131892515;
    public static final int type_hints = 2131892516;
    public static final int type_name_tip = 2131892517;
    public static final int type_not_null = 2131892518;
    public static final int un = 2131892519;
    public static final int unPaidAmt_add = 2131892520;
    public static final int unPaidAmt_add_cn = 2131892521;
    public static final int unPaidAmt_add_vendor = 2131892522;
    public static final int unPaidAmt_add_vendor_cn = 2131892523;
    public static final int unPaidAmt_reduce = 2131892524;
    public static final int unPaidAmt_reduce_cn = 2131892525;
    /**
     * 2131892527 follows 2131892525 on the previous line, and no field here holds 2131892526.
     */
    public static final int unPaidAmt_reduce_vendor = 2131892527;
    public static final int unPaidAmt_reduce_vendor_cn = 2131892528;
    public static final int uncheck_out = 2131892532;
    public static final int undelivery_self_format = 2131892534;
    public static final int under_floor_of_the_stock_warning = 2131892535;
    public static final int under_review = 2131892536;
    public static final int undo_changes = 2131892537;
    public static final int undo_exception = 2131892538;
    public static final int unexpected_intent_action = 2131892539;
    public static final int unidentified = 2131892540;
    public static final int unit = 2131892541;
    public static final int unit_dot = 2131892542;
    public static final int unit_price_amt = 2131892546;
    public static final int unit_price_discount_zero = 2131892547;
    public static final int unit_price_process_zero = 2131892548;
    public static final int unit_price_zero = 2131892549;
    public static final int unpaid_percentages = 2131892552;
    public static final int unpaid_zero_pay = 2131892553;
    public static final int unpaid_zero_receive = 2131892554;
    public static final int unpayAmt = 2131892555;
    public static final int unpayAmt2 = 2131892556;
    public static final int unpayAmt_tip = 2131892557;
    public static final int unreceivables = 2131892559;
    public static final int unreceivables_name = 2131892561;
    public static final int unreceivables_name2 = 2131892562;
    public static final int unreceivables_tip = 2131892563;
    public static final int up_to_500_words = 2131892564;
    public static final int update_approval_process = 2131892565;
    public static final int update_client_kinds = 2131892566;
    public static final int update_email_fail = 2131892568;
    public static final int update_file_name = 2131892570;
    public static final int update_file_name_empty = 2131892571;
    public static final int update_file_name_hint = 2131892572;
    /**
     * update_fail at 2131892569 is declared after update_file_name_hint at 2131892572, yet its
     * value fits between update_email_fail at 2131892568 and update_file_name at 2131892570. The
     * decimal values also depart from source order here. In hex the value is 0x7f121959.
     */
    public static final int update_fail = 2131892569;
    public static final int update_name = 2131892573;
    public static final int update_ok = 2131892574;
    public static final int update_op = 2131892575;
    public static final int update_other_type = 2131892576;
    public static final int update_process_procedure = 2131892578;
    public static final int update_process_step = 2131892579;
    public static final int update_product_purchase_discount = 2131892580;
    public static final int update_right_now = 2131892581;
    public static final int update_sku_spe = 2131892582;
    public static final int update_supplier_kinds = 2131892583;
    public static final int upgrade_package = 2131892587;
    public static final int upgrade_request_submitted_successfully = 2131892588;
    public static final int upload_fail_selected_please = 2131892589;
    public static final int upload_file_fail_selected_please = 2131892590;
    public static final int upload_img_out_infomation = 2131892593;
    public static final int upper_limit_colon = 2131892594;
    public static final int urgent = 2131892595;
    public static final int use_pre_pay = 2131892597;
    public static final int use_pre_pay_2 = 2131892598;
    public static final int use_pre_pay_3 = 2131892599;
    public static final int use_pre_receive = 2131892600;
    public static final int use_process = 2131892601;
    public static final int used = 2131892602;
    public static final int used_code_for_3_month_to_dorbelia = 2131892603;
    public static final int used_enter_key_add_tip = 2131892605;
    public static final int used_mz_plant_send = 2131892606;
    public static final int usedable = 2131892607;
    public static final int user_agreement = 2131892608;
    public static final int user_not_over_20_byte = 2131892609;
    public static final int user_ticket_tip = 2131892610;
    public static final int username = 2131892611;
    public static final int username_char_null = 2131892612;
    public static final int username_error = 2131892613;
    public static final int username_exist = 2131892614;
    public static final int username_lock = 2131892615;
    public static final int username_not_cn = 2131892616;
    public static final int username_not_exist = 2131892617;
    public static final int username_null = 2131892619;
    public static final int username_password_null = 2131892620;
    public static final int usually = 2131892621;
    public static final int value_added_services_view = 2131892622;
    public static final int value_added_servicesedit = 2131892623;
    public static final int value_alter = 2131892624;
    public static final int value_approver = 2131892625;
    public static final int value_bill = 2131892626;
    public static final int value_bind = 2131892627;
    public static final int value_change = 2131892628;
    public static final int value_change_colon = 2131892629;
    public static final int value_company = 2131892630;
    public static final int value_cost = 2131892631;
    public static final int value_cost_detail = 2131892632;
    public static final int value_cost_list = 2131892633;
    public static final int value_cost_list_empty = 2131892634;
    public static final int value_filter = 2131892635;
    public static final int value_in_processing = 2131892636;
    public static final int value_long = 2131892637;
    public static final int value_matching = 2131892638;
    public static final int value_no = 2131892639;
    public static final int value_number = 2131892640;
    public static final int value_reapply = 2131892641;
    public static final int value_revoke = 2131892642;
    public static final int value_service_printModel = 2131892643;
    /**
     * The value steps from 2131892643 on the previous line to 2131892645, skipping 2131892644.
     */
    public static final int value_service_print_account = 2131892645;
    public static final int value_service_print_delivery = 2131892646;
    public static final int value_service_print_process = 2131892647;
    public static final int value_service_print_purchase = 2131892648;
    public static final int value_service_print_purchase_return = 2131892649;
    public static final int value_service_print_receive = 2131892650;
    public static final int value_service_print_sale = 2131892651;
    public static final int value_service_print_sale_return = 2131892652;
    public static final int value_service_print_supplier_account = 2131892653;
    public static final int value_submitter = 2131892656;
    public static final int value_test = 2131892657;
    public static final int value_yes = 2131892659;
    public static final int vatAmt = 2131892661;
    public static final int vat_tip = 2131892662;
    public static final int vender_has_forbidded = 2131892663;
    public static final int vendor_address = 2131892665;
    public static final int vendor_noes_ok = 2131892670;
    public static final int vendor_pay_bill_error = 2131892671;
    public static final int vendor_sku = 2131892675;
    public static final int vendor_supplier_create = 2131892676;
    public static final int vendor_supplier_delete = 2131892677;
    public static final int vendor_supplier_delete_own = 2131892678;
    public static final int vendor_supplier_export_batch = 2131892679;
    public static final int vendor_supplier_permission = 2131892680;
    public static final int vendor_supplier_update = 2131892681;
    public static final int vendor_supplier_update_own = 2131892682;
    public static final int vendor_supplier_view = 2131892683;
    public static final int vendor_supplier_view_own = 2131892684;
    public static final int vendor_type = 2131892685;
    public static final int vendor_yes_ok = 2131892687;
    public static final int verification_code = 2131892688;
    public static final int verification_code_not_null = 2131892689;
    public static final int verification_code_send_please_repeat_operations = 2131892690;
    public static final int verification_ok_use = 2131892691;
    public static final int verification_pass_use = 2131892692;
    public static final int verificationt_code = 2131892693;
    public static final int version_invalid = 2131892695;
    public static final int version_invalid_pad = 2131892696;
    public static final int very_urgent = 2131892698;
    public static final int video = 2131892699;
    public static final int video_lesson = 2131892700;
    /**
     * The capitalised words in this and the following view_ names are part of each identifier
     * exactly as written, so a reference with different case does not compile.
     */
    public static final int view_ProductBarcode = 2131892703;
    public static final int view_ProductClassify = 2131892704;
    public static final int view_ProductColor = 2131892705;
    public static final int view_ProductInInventory = 2131892706;
    public static final int view_ProductInventoryQty = 2131892707;
    public static final int view_ProductLabel = 2131892708;
    public static final int view_ProductMeas = 2131892710;
    public static final int view_ProductPhoto = 2131892711;
    public static final int view_ProductRemark = 2131892712;
    public static final int view_ProductSalesPriceFour = 2131892713;
    public static final int view_ProductSalesPriceOne = 2131892714;
    public static final int view_ProductSalesPriceThree = 2131892715;
    public static final int view_ProductSalesPriceTwo = 2131892716;
    public static final int view_ProductSku = 2131892717;
    public static final int view_ProductSpec = 2131892718;
    public static final int view_ProductUnit = 2131892719;
    public static final int view_all_purchase_requisitions = 2131892721;
    public static final int view_branch_account = 2131892722;
    public static final int view_branch_customers = 2131892723;
    public static final int view_branch_data = 2131892724;
    public static final int view_branch_products = 2131892725;
    public static final int view_branch_receipts = 2131892726;
    public static final int view_branch_warehouse = 2131892727;
    public static final int view_customer_info_count = 2131892728;
    public static final int view_own_new_purchase_requisitions = 2131892729;
    public static final int view_product_purchase_discount = 2131892730;
    public static final int view_purchase_requisition = 2131892731;
    public static final int view_vendor_info_count = 2131892732;
    /**
     * The trailing underscore is part of this legal identifier. A name written without it would be
     * a different field.
     */
    public static final int vip_ = 2131892734;
    public static final int vip_can_open_close_ads_function = 2131892735;
    public static final int vip_package_remaining_visits_colon = 2131892736;
    public static final int virtual_entrant = 2131892737;
    public static final int virtual_out = 2131892738;
    public static final int visit_permission = 2131892739;
    /**
     * 2131892743 follows 2131892739 on the previous line, a step of four.
     */
    public static final int volume_all_word = 2131892743;
    public static final int volume_m3 = 2131892744;
    public static final int volume_of_inventory = 2131892745;
    public static final int volume_package = 2131892746;
    public static final int volume_unit_price_colon = 2131892747;
    public static final int volume_used_today_colon = 2131892748;
    public static final int voucher = 2131892749;
    public static final int wait_approval = 2131892750;
    public static final int wait_look = 2131892752;
    public static final int wait_refer_approval = 2131892756;
    public static final int waiting = 2131892757;
    public static final int waiting_me_approval = 2131892758;
    public static final int warehouse_common = 2131892760;
    public static final int warehouse_commonFlag = 2131892761;
    public static final int warehouse_create_ok = 2131892762;
    public static final int warehouse_default = 2131892763;
    public static final int warehouse_default_tip = 2131892764;
    public static final int warehouse_edit = 2131892765;
    public static final int warehouse_edit_ok = 2131892766;
    public static final int warehouse_enter = 2131892767;
    public static final int warehouse_enter_number = 2131892768;
    public static final int warehouse_keeper = 2131892769;
    public static final int warehouse_list = 2131892770;
    public static final int warehouse_list_title = 2131892771;
    public static final int warehouse_name = 2131892772;
    public static final int warehouse_name_tip = 2131892773;
    public static final int warehouse_out = 2131892775;
    public static final int warehouse_out_number = 2131892776;
    public static final int warehouse_owner = 2131892777;
    public static final int warehouse_permission = 2131892778;
    public static final int warehouse_select = 2131892779;
    public static final int warehouse_select_2 = 2131892780;
    public static final int warehouse_select_3 = 2131892781;
    public static final int warehouse_select_keeper = 2131892783;
    public static final int warehouse_staffer = 2131892784;
    public static final int warehouse_staffer_role = 2131892785;
    public static final int warehouse_tip = 2131892786;
    public static final int warehouse_update = 2131892787;
    public static final int warehousing_this_month = 2131892789;
    public static final int warehousing_today = 2131892790;
    public static final int ways = 2131892791;
    public static final int we_hard_serve_for_you = 2131892792;
    public static final int wechat = 2131892793;
    public static final int wechat_number = 2131892794;
    public static final int wei = 2131892795;
    public static final int weibo_number = 2131892796;
    public static final int weifukuantotal = 2131892797;
    public static final int weight = 2131892798;
    public static final int weight_all_word = 2131892799;
    public static final int weight_kg = 2131892800;
    public static final int weight_tip = 2131892801;
    public static final int weishoutotal = 2131892803;
    public static final int whether_confirm_cancellation_application_scheduled_amount = 2131892804;
    public static final int whether_confirm_cancellation_application_scheduled_volume = 2131892805;
    /**
     * 2131892846 leaves a low part of 6766, which is 26 × 256 + 110, so this value is 0x7f121a6e,
     * 41 above the previous line's 2131892805.
     */
    public static final int wms_expenses_amt = 2131892846;
    public static final int wms_fee_detail = 2131892847;
    public static final int wms_in_bill_item_date = 2131892851;
    public static final int wms_in_order_number = 2131892852;
    public static final int wms_month_expenses_amt = 2131892871;
    public static final int wms_month_expenses_amt_out = 2131892872;
    public static final int wms_month_expenses_detail = 2131892873;
    public static final int wms_month_expenses_log = 2131892874;
    public static final int wms_month_expenses_log_amt = 2131892875;
    public static final int wms_month_expenses_log_operator = 2131892876;
    public static final int wms_month_expenses_log_time = 2131892877;
    public static final int wms_month_expenses_pallet = 2131892878;
    public static final int wms_month_expenses_volume = 2131892879;
    public static final int wms_operating_expenses_detail = 2131892894;
    public static final int wms_out_bill_item_date = 2131892897;
    public static final int wms_out_order_number = 2131892898;
    public static final int wms_related_order_number = 2131892903;
    /**
     * The values jump from 2131892903 on the previous line to 2131892930, 27 apart.
     */
    public static final int women = 2131892930;
    public static final int word_kg = 2131892931;
    public static final int word_report = 2131892932;
    public static final int write_email = 2131892933;
    public static final int write_off_tip = 2131892934;
    public static final int yards_add_quantity = 2131892936;
    public static final int yards_batch = 2131892937;
    public static final int yards_can_not_empty = 2131892938;
    public static final int yards_child_piece_qty_label = 2131892940;
    public static final int yards_child_qty_label = 2131892941;
    public static final int yards_count = 2131892942;
    public static final int yards_count_simple = 2131892943;
    public static final int yards_count_sum = 2131892944;
    public static final int yards_cut_out_label = 2131892946;
    public static final int yards_cut_qty = 2131892947;
    public static final int yards_every_cut_qty_label = 2131892948;
    public static final int yards_every_cut_qty_label2 = 2131892949;
    public static final int yards_every_cut_qty_label3 = 2131892950;
    public static final int yards_label_cut_qty_label = 2131892951;
    public static final int yards_label_cut_qty_label2 = 2131892952;
    public static final int yards_label_cut_qty_label3 = 2131892953;
    public static final int yards_length_of_cut = 2131892954;
    public static final int yards_length_of_cut_label = 2131892955;
    public static final int yards_mass_cut_label = 2131892956;
    public static final int yards_more_input_hint = 2131892957;
    public static final int yards_price_qty_label = 2131892958;
    public static final int yards_processIn_piece_qty_label = 2131892959;
    public static final int yards_processOut_piece_qty_label = 2131892960;
    public static final int yards_processOut_qty_label = 2131892961;
    public static final int yards_purchase_piece_qty_label = 2131892964;
    public static final int yards_purchase_refund_piece_qty_label = 2131892965;
    public static final int yards_quantity = 2131892966;
    public static final int yards_quantity_title = 2131892967;
    public static final int yards_requisition_piece_qty_label = 2131892968;
    public static final int yards_requisition_qty_label = 2131892969;
    public static final int yards_sales_piece_qty_label = 2131892970;
    public static final int yards_sales_refund_piece_qty_label = 2131892971;
    public static final int yards_sum_piece_qty_label = 2131892972;
    public static final int yards_sum_qty_label = 2131892973;
    public static final int yards_total_sales_piece_qty_label = 2131892974;
    public static final int yards_type_division = 2131892975;
    public static final int yards_type_multiplication = 2131892976;
    public static final int yards_type_normal = 2131892977;
    public static final int year = 2131892978;
    public static final int year_short = 2131892979;
    public static final int yes = 2131892980;
    public static final int yes_ok = 2131892981;
    public static final int yesterday_day = 2131892982;
    /**
     * This value 2131892983 (0x7f121af7) lies between 2131892982 above and 2131892984 below, so
     * the values stay consecutive even though the name breaks alphabetical order.
     */
    public static final int zalvania = 2131892983;
    public static final int yinsi = 2131892984;
    public static final int you_can_control_average_price_selling_price = 2131892985;
    public static final int your_order_all_delivery = 2131892986;
    public static final int your_order_all_receive = 2131892987;
    /**
     * 2131892989 follows 2131892987 on the previous line, and no field here holds 2131892988.
     */
    public static final int yuan = 2131892989;
    public static final int yundian_close = 2131892990;
    public static final int yundian_no = 2131892991;
    public static final int yundian_start = 2131892992;
    public static final int yundian_yes = 2131892993;
    public static final int zdy_notice_dialog = 2131892994;
    public static final int zhanji = 2131892995;
    /**
     * This is the highest value in the class: 2131892996 is 0x7f121b04, with a low part of 6916
     * (27 × 256 + 4). The lowest value, 0x7f120239, has a low part of 569, so the values span 6347
     * entry indexes, all within the low sixteen bits, and none reaches 0x7f130000.
     */
    public static final int zm_balance_mb = 2131892996;
}
