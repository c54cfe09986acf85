package com.zalvania.pay;

/*
 * String resource identifier constants.
 */
public final class R$string {

    /**
     * Each constant is an Android resource id in the usual 0xPPTTEEEE layout: the top byte is the
     * package (0x7f for the app's own resources), the next byte is the resource type, and the low
     * 16 bits are the entry index. For example, 0x7f120239 splits into package 0x7f, type 0x12 and
     * entry 0x0239 (569). Pass these values to Context.getString or Resources.getString, or to
     * views that take a string resource id. Do not print them or store them as text. They are
     * static final int fields, so Java inlines them into every class that reads them at compile
     * time. If you change a value here without rebuilding those classes, they keep the old number.
     * The numbers only match the resource table built alongside this class. Never hand-edit them
     * or persist them across builds, because the resource build can renumber entries.
     */
    public static final int business_attribute = 0x7f120239;

    public static final int business_category = 0x7f12023a;

    /**
     * The ids are not consecutive: 0x7f12023a is followed by 0x7f12023c. Never compute one id by
     * adding an offset to another, and never iterate over a numeric range of these constants.
     */
    public static final int business_id_number = 0x7f12023c;

    public static final int business_id_type = 0x7f12023d;

    public static final int business_license = 0x7f12023e;

    public static final int business_license_name = 0x7f12023f;

    public static final int business_license_name_cannot_empty = 0x7f120240;

    public static final int business_license_picture = 0x7f120242;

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

    /**
     * change_passed and change_rejected look like a pair, but they are two independent entries
     * (0x7f120277 and 0x7f120279). Nothing links their numbers, so decide which text to show by
     * the state, not by id arithmetic.
     */
    public static final int change_rejected = 0x7f120279;

    public static final int change_request_submitted_successfully = 0x7f12027a;

    public static final int change_request_submitted_successfully_you_processing_record = 0x7f12027b;

    public static final int changed_amount_same_original_scheduled_amount = 0x7f12027c;

    public static final int changed_volume_same_original_scheduled_volume = 0x7f12027d;

    public static final int char_dun = 0x7f12027e;

    public static final int character_counter_content_description = 0x7f12027f;

    /**
     * character_counter_pattern sits two entries after character_counter_content_description, not
     * one. Adjacent names here do not mean adjacent ids.
     */
    public static final int character_counter_pattern = 0x7f120281;

    public static final int cheap_amt_part = 0x7f120282;

    public static final int check_basic_branch_information = 0x7f120283;

    public static final int check_combination_pro = 0x7f120284;

    public static final int check_email = 0x7f120285;

    public static final int check_out = 0x7f120286;

    public static final int check_out_details = 0x7f120287;

    public static final int check_out_rule_message = 0x7f120288;

    public static final int check_out_stock_details = 0x7f120289;

    public static final int check_out_stock_details2 = 0x7f12028a;

    public static final int check_pdf_app_download_wps_softs = 0x7f12028c;

    public static final int check_phone = 0x7f12028e;

    public static final int check_tip = 0x7f120290;

    public static final int check_user = 0x7f120291;

    public static final int check_weight_unit = 0x7f120292;

    public static final int cheque = 0x7f120295;

    public static final int child_product = 0x7f120296;

    public static final int child_product_max_count = 0x7f120297;

    /**
     * child_product_max_count and child_product_nin_count are separate ids and keep their names
     * exactly as written. Code refers to them by field name, so renaming either one breaks every
     * caller that reads it.
     */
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

    public static final int client_deal_purchaseStaff = 0x7f1202b4;

    public static final int client_details = 0x7f1202b6;

    /**
     * The client_expression_*_sN families are numbered by name only. paid has s1, s2 and s4 with
     * no s3, and its ids still run on without a gap (0x7f1202c4 then 0x7f1202c5). Never build
     * these field names from a counter and look them up reflectively, or expect the suffix to
     * match an id offset.
     */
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
     * The ids jump here from 0x7f1202f1 to 0x7f120360, a step of 0x6f. This is a further example
     * that alphabetical order of names says nothing about the distance between their ids.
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

    public static final int cloud_transportation_inventory = 0x7f1203b5;

    public static final int cloud_transportation_inventory_transfer = 0x7f1203b6;

    public static final int cloud_warehouse_meal = 0x7f1203b8;

    public static final int code_need_four_digital = 0x7f1203bc;

    public static final int code_send = 0x7f1203bd;

    public static final int code_style = 0x7f1203be;

    public static final int collections_amt = 0x7f1203c0;

    public static final int collections_date = 0x7f1203c1;

    /**
     * colon_cn, close_bracket_cn, char_dun and china_space are separate entries, each with its own
     * id. Code that joins labels should fetch each one through its constant rather than assume
     * anything about its text.
     */
    public static final int colon_cn = 0x7f1203c3;

    public static final int color = 0x7f1203c4;

    public static final int color_group_has_been_deleted = 0x7f1203c5;

    public static final int color_in_order_to_be_forbidden = 0x7f1203c6;

    public static final int color_num = 0x7f1203c7;

    public static final int color_printing = 0x7f1203c8;

    public static final int combination_order = 0x7f1203c9;

    public static final int commit = 0x7f1203cb;

    public static final int commit_return = 0x7f1203cd;

    /**
     * commit_success and commit_sucess are distinct fields with distinct ids (0x7f1203ce and
     * 0x7f1203cf). Switching a caller from one to the other changes which resource it shows. Check
     * both names before removing either.
     */
    public static final int commit_success = 0x7f1203ce;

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
     * Suffixes such as A40, A42, A43 and A4Cross are part of the field names as they stand. They
     * map one-to-one to resource entries, and there is no lookup by suffix.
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

    /**
     * company_setting_biz_multi_price and company_setting_biz_multi_price2 are two entries
     * (0x7f1203ff and 0x7f120400). The trailing 2 does not point to the first field.
     */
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
     * company_setting_pay_account and company_setting_pay_account2 likewise hold separate ids. Any
     * change to one leaves the other as it is.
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

    /**
     * coppy, copy_create and copy_new are three unrelated ids. Keep each caller on the field it
     * names.
     */
    public static final int coppy = 0x7f1204ef;

    public static final int copy_create = 0x7f1204f0;

    public static final int copy_new = 0x7f1204f1;

    public static final int corporate_id_card = 0x7f1204f3;

    public static final int corporate_identity_card_cannot_empty = 0x7f1204f4;

    public static final int corporate_name = 0x7f1204f5;

    public static final int corporate_name_cannot_empty = 0x7f1204f6;

    public static final int cost_tip = 0x7f1204f7;

    public static final int coupon_infos = 0x7f1204ff;

    public static final int coupon_notice = 0x7f120500;

    public static final int coupon_title = 0x7f120501;

    public static final int coupon_zero_notice = 0x7f120502;

    public static final int crash = 0x7f120503;

    public static final int createBy_tip = 0x7f120505;

    /**
     * create_Purchase and create_purchase differ only in letter case, and Java treats them as two
     * fields with two ids (0x7f120506 and 0x7f120519). Renaming one to match the other's casing
     * would clash at compile time.
     */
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

    /**
     * create_purchaseOrder and create_purchase_order are also separate fields with separate ids
     * (0x7f12051a and 0x7f12051c).
     */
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
     * This is the highest id in this class, 0x7f12054e. Ids fit in a signed int and all start with
     * 0x7f, so every value here is positive and nonzero. An id of 0 never matches a constant in
     * this class.
     */
    public static final int custom_prereceivables = 0x7f12054e;

}
