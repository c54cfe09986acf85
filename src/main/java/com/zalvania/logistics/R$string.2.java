package com.zalvania.logistics;

// String resource identifiers.
public final class R$string {

        public static final int sure_cancel_logistic_order;

        /**
         * Each value is a compile-time constant, so Java copies the number into every class that
         * reads it. After a value changes here, a caller built against the old number keeps that
         * old number until it is recompiled too.
         */
        public static final int str_zxing_scanning=2131891991;
        public static final int stree_hint=2131891992;

        public static final int ton;

        /**
         * Ids rise with the byte order of the names, not with the order of the fields in this
         * file. stree_hint gets 2131891992, before street at 2131891993, because '_' (95) sorts
         * before 't' (116).
         */
        public static final int street=2131891993;
        public static final int street_colon=2131891994;

        public static final int string_expense_payment=2131891998;
        public static final int string_expense_payment_no=2131891999;
        public static final int string_fee_income=2131892000;
        public static final int string_fee_income_no=2131892001;
        public static final int string_inventory_amt=2131892002;
        public static final int string_inventory_amt_no=2131892003;
        public static final int string_net_profits=2131892004;
        public static final int string_net_profits_no=2131892005;

        public static final int string_sales_amt=2131892008;
        public static final int string_sales_amt_no=2131892009;
        public static final int string_sales_cost=2131892010;
        public static final int string_sales_cost_no=2131892011;
        public static final int string_sales_profits=2131892012;
        public static final int string_sales_profits_no=2131892013;
        public static final int stuff = 2131892014;//物料
        public static final int stuff_details = 2131892015;//物料详情
        /**
         * Numbers inside names such as max_1000, is_100, 500_words or over_20_byte are part of the
         * name only. The field holds a resource id, and nothing in this class enforces the limit
         * the name mentions.
         */
        public static final int sub_prod_max_1000 = 2131892016;
        public static final int sub_unit = 2131892018;
        public static final int submit_application=2131892020;
        public static final int submit_for_review=2131892021;
        public static final int sum_difference = 2131892025;
        public static final int sum_yard = 2131892026;
        public static final int supper_businesser = 2131892027;
        public static final int supper_businesser_role=2131892028;
        public static final int supplier = 2131892029;
        public static final int supplier_account = 2131892030;
        public static final int supplier_delete_risk_message = 2131892031;
        public static final int supplier_details = 2131892032;
        /**
         * These entries sit at the consecutive ids 2131892033 to 2131892038. Adding an offset to
         * s1 only works while no entry is added or removed in between, so name each one directly.
         */
        public static final int supplier_expression_advance_s1=2131892033;
        public static final int supplier_expression_advance_s2=2131892034;
        public static final int supplier_expression_advance_s3=2131892035;
        public static final int supplier_expression_advance_s4=2131892036;
        public static final int supplier_expression_advance_s5=2131892037;
        public static final int supplier_expression_advance_s6=2131892038;
        public static final int supplier_expression_contact_s1=2131892039;
        public static final int supplier_expression_contact_s2=2131892040;
        public static final int supplier_expression_contact_s3=2131892041;
        public static final int supplier_expression_contact_s4=2131892042;
        public static final int supplier_expression_del_s1=2131892043;
        public static final int supplier_expression_del_s2=2131892044;
        public static final int supplier_expression_del_s3=2131892045;
        public static final int supplier_expression_del_s4=2131892046;
        public static final int supplier_expression_paid_s1=2131892047;
        public static final int supplier_expression_paid_s2=2131892048;
        /**
         * The _sN suffixes are labels, not indices. paid_s4 directly follows paid_s2 with the
         * consecutive ids 2131892048 and 2131892049, so an id or a name built from a loop counter
         * would land on the wrong entry.
         */
        public static final int supplier_expression_paid_s4=2131892049;
        public static final int supplier_expression_unpaid_s1=2131892050;
        public static final int supplier_expression_unpaid_s2=2131892051;
        public static final int supplier_expression_unpaid_s3=2131892052;
        public static final int supplier_expression_unpaid_s4=2131892053;
        public static final int supplier_expression_unpaid_s5=2131892054;
        public static final int supplier_kinds = 2131892055;
        public static final int supplier_kinds_hint = 2131892056;
        public static final int supplier_kinds_hint_s=2131892057;
        public static final int supplier_manager = 2131892058;
        public static final int supplier_name= 2131892059;
        public static final int supplier_name_cannot_empty = 2131892060;
        public static final int supplier_phone_num = 2131892061;
        public static final int supplier_purchase = 2131892062;

        /**
         * '_' sorts before lowercase letters. That puts supplier_purchase (2131892062) below
         * supplierkindsname (2131892065) and suppliername (2131892066), even though all three
         * start with "supplier".
         */
        public static final int supplierkindsname=2131892065;
        public static final int suppliername=2131892066;

        public static final int suppliername_tip = 2131892068;
        public static final int sure_clear_shopping_car = 2131892070;
        public static final int sure_delete = 2131892071;
        public static final int sure_delete_location_information=2131892072;
        public static final int sure_email = 2131892073;
        public static final int sure_exit_login = 2131892074;
        public static final int sure_ignore_infomations = 2131892075;
        public static final int sure_nose = 2131892076;
        public static final int sure_open_ads_functions = 2131892077;
        public static final int sure_password=2131892078;
        public static final int sure_phone = 2131892079;
        public static final int sure_revert_quick_not_return_saleContact = 2131892080;
        public static final int sure_yes = 2131892081;

        public static final int syn_setting_uniform_colors=2131892084;
        public static final int syn_setting_uniform_spec=2131892085;
        public static final int system_highest_authority = 2131892086;

        public static final int system_notice = 2131892089;
        public static final int system_version=2131892090;
        public static final int tab_business=2131892092;
        public static final int tab_customeservice=2131892093;
        public static final int tab_data=2131892094;
        public static final int tab_home=2131892095;
        public static final int tab_user=2131892096;
        public static final int table_total_count=2131892097;
        public static final int tabs = 2131892098;
        public static final int tag_repeat_tip = 2131892099;
        public static final int take_code_to_frame_will_auto_scanning = 2131892100;
        public static final int take_inventory_this_month=2131892101;
        public static final int take_order_ok=2131892102;
        public static final int take_order_slow_used_one_ket_upload_and_from_wallet = 2131892103;
        public static final int take_photo = 2131892104;
        public static final int take_pic=2131892105;
        public static final int tax_part = 2131892106;
        public static final int telephone=2131892107;
        public static final int tell_us_reasons = 2131892108;
        /**
         * ten and tenths each hold a resource id (2131892109 and 2131892110), not the numbers 10
         * or 0.1. Using them in arithmetic gives a meaningless result.
         */
        public static final int ten=2131892109;
        public static final int tenths=2131892110;
        public static final int test_print_link=2131892111;
        public static final int test_word = 2131892112;
        public static final int text=2131892113;
        public static final int text_batch=2131892114;
        public static final int text_batch_dot=2131892115;
        public static final int text_batch_input_tip=2131892116;
        public static final int text_batch_tip = 2131892117;
        public static final int text_date = 2131892118;
        public static final int text_date_type = 2131892119;
        public static final int text_estimate_delivery=2131892120;
        public static final int text_estimate_in = 2131892121;

        public static final int text_minus_tip = 2131892126;
        public static final int text_piece_qty=2131892127;
        public static final int text_piece_unit=2131892128;
        public static final int text_process_in_label=2131892129;
        public static final int text_process_loss_label = 2131892130;
        public static final int text_process_out_label = 2131892131;
        public static final int text_process_receiver_label=2131892132;
        /**
         * Ids jump from 2131892132 to 2131892137 here. Values are not contiguous across the class,
         * so never derive one id from a neighbour by adding or subtracting.
         */
        public static final int text_refund_date = 2131892137;
        public static final int text_requisition_number=2131892139;
        public static final int text_search_tip = 2131892140;
        public static final int text_status_yards_cut_out = 2131892142;

        public static final int text_warehouse = 2131892144;
        public static final int text_warehouse_date = 2131892145;
        public static final int text_warehouse_enter = 2131892146;
        public static final int text_warehouse_enter_number=2131892147;
        public static final int text_warehouse_out=2131892148;
        public static final int text_warehouse_out_number=2131892149;
        public static final int text_warehouse_tip = 2131892150;
        public static final int text_yards=2131892151;
        public static final int text_yards_cut=2131892152;
        public static final int text_yards_cut2=2131892153;
        public static final int text_yards_cut_label = 2131892154;
        public static final int text_yards_deliver = 2131892155;
        public static final int text_yards_deliver_number=2131892156;
        public static final int text_yards_deliver_this=2131892157;
        public static final int text_yards_deliver_this_number=2131892158;

        public static final int text_yards_limit_max_tip=2131892161;
        public static final int text_yards_limit_tip = 2131892163;
        public static final int text_yards_price_qty=2131892164;
        public static final int text_yards_receiver = 2131892165;
        public static final int text_yards_receiver_number=2131892166;
        public static final int text_yards_receiver_this=2131892167;
        public static final int text_yards_receiver_this_number=2131892168;
        public static final int text_yards_type_tip = 2131892169;
        public static final int text_yards_warehouse_batch_label = 2131892171;
        public static final int the_beginning_of_this_date=2131892172;
        public static final int the_beginning_of_this_month = 2131892173;
        public static final int the_length_of_the_name_is_100=2131892174;
        public static final int the_network_is_unavailable_please_check_network_settings = 2131892175;
        public static final int theme_not_null=2131892176;
        public static final int theme_tip=2131892177;
        public static final int there_is_no_record_yet = 2131892178;
        public static final int there_no_package_usage_selected_month=2131892179;
        public static final int think=2131892180;
        public static final int think_in_stock_sum=2131892181;
        public static final int think_in_stock_sum_all_word=2131892182;
        public static final int this_amount_paid=2131892183;
        public static final int this_amount_received=2131892184;
        public static final int this_email_is=2131892185;
        public static final int this_month=2131892186;
        public static final int this_name=2131892187;
        public static final int this_once=2131892188;
        public static final int this_order_deleted=2131892189;
        public static final int this_purchase_not_receivingOrder = 2131892190;
        public static final int this_quarter=2131892191;
        public static final int this_receive=2131892192;
        public static final int this_receive_tip = 2131892193;
        public static final int this_year = 2131892194;
        public static final int tip = 2131892195;
        public static final int tip_NoPartialDeliver = 2131892196;
        /**
         * Uppercase letters sort before '_', and '_' sorts before lowercase. That ordering gives
         * tip_NoPartialDeliver 2131892196, then tip__failed 2131892198, then tip_above_zero
         * 2131892199.
         */
        public static final int tip__failed = 2131892198;
        public static final int tip_above_zero = 2131892199;
        public static final int tip_above_zero_every_box = 2131892200;
        public static final int tip_above_zero_process_in = 2131892201;
        public static final int tip_above_zero_process_out = 2131892202;
        public static final int tip_above_zero_purchase=2131892203;
        public static final int tip_above_zero_refund=2131892204;
        public static final int tip_above_zero_requisition = 2131892205;
        public static final int tip_above_zero_sales=2131892206;
        public static final int tip_above_zero_size = 2131892207;
        public static final int tip_above_zero_volume = 2131892208;
        public static final int tip_above_zero_weight=2131892209;
        public static final int tip_add_unit_fail_and_again = 2131892210;

        public static final int tip_address_refresh_left = 2131892212;
        public static final int tip_address_refresh_right=2131892213;

        public static final int tip_after_submitting_upgrade_package_requirement=2131892216;
        public static final int tip_all_delivery = 2131892217;
        public static final int tip_amt_rounded_digits=2131892218;

        public static final int tip_barcode_repeat = 2131892222;
        public static final int tip_buy_yc = 2131892239;
        public static final int tip_cancel = 2131892241;
        public static final int tip_change_package_next_month=2131892244;
        public static final int tip_change_package_next_month_amount=2131892245;
        public static final int tip_charge_against_first=2131892246;
        public static final int tip_charge_against_second=2131892247;
        public static final int tip_check_correct_devilery=2131892248;
        public static final int tip_check_correct_devilery_now=2131892249;
        public static final int tip_check_correct_devilery_now2=2131892250;

        public static final int tip_check_correct_receiver=2131892255;
        public static final int tip_check_correct_receiver_now=2131892256;
        public static final int tip_check_correct_receiver_now2=2131892257;
        public static final int tip_confirm = 2131892261;

        public static final int tip_custom_dialog = 2131892263;

        public static final int tip_disable_inventory_event_type = 2131892269;

        public static final int tip_empty_data = 2131892277;

        public static final int tip_failed_create_unit = 2131892287;
        public static final int tip_failed_update_image = 2131892288;
        public static final int tip_forbid_create_default_classify=2131892289;
        public static final int tip_image_up_limit = 2131892294;

        public static final int tip_input_correct_discount = 2131892298;
        public static final int tip_input_correct_loss_rate = 2131892299;
        public static final int tip_input_correct_name = 2131892300;

        public static final int tip_input_money_limit = 2131892302;
        public static final int tip_is_refund_delivery = 2131892309;
        public static final int tip_key_process_finish = 2131892310;
        public static final int tip_key_process_update_lossqty = 2131892311;

        public static final int tip_little_zero = 2131892314;

        public static final int tip_login_failed = 2131892317;
        public static final int tip_main_shop_not_has_cancel = 2131892318;
        public static final int tip_main_shop_not_has_create = 2131892319;
        public static final int tip_main_shop_not_has_delete = 2131892320;
        public static final int tip_main_shop_not_has_update = 2131892321;
        public static final int tip_main_shop_not_has_view = 2131892322;

        public static final int tip_money_un_equal_zero = 2131892331;
        public static final int tip_need_select_delivery_warehouse=2131892332;
        public static final int tip_need_select_receive_warehouse = 2131892333;

        public static final int tip_no_delete_delivery = 2131892337;
        public static final int tip_no_delete_receiver= 2131892338;
        public static final int tip_no_money = 2131892339;
        public static final int tip_no_permission=2131892340;

        public static final int tip_no_save_info=2131892342;

        public static final int tip_not_has_cancel = 2131892345;
        public static final int tip_ok = 2131892346;

        public static final int tip_order_delete = 2131892352;
        public static final int tip_order_no_delivery = 2131892353;
        public static final int tip_order_null = 2131892354;
        public static final int tip_order_refund = 2131892355;
        public static final int tip_order_refund_un_update=2131892356;

        public static final int tip_other_amt_type_no_delete=2131892358;

        public static final int tip_purchase_apply_no_receive = 2131892379;
        public static final int tip_purchase_apply_qty_no_zero = 2131892380;
        public static final int tip_receive_amt_above_zero =2131892381;
        public static final int tip_receive_amt_empty = 2131892382;
        public static final int tip_receive_pay_way_empty = 2131892383;
        public static final int tip_refund_money_limit = 2131892384;
        public static final int tip_refund_un_update = 2131892385;

        public static final int tip_reject_failed = 2131892386;
        public static final int tip_save_one_product=2131892389;

        public static final int tip_select_unit_group_first = 2131892393;
        public static final int tip_select_vat=2131892394;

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

        public static final int tip_un_equal_zero = 2131892421;

        public static final int tip_un_init_data = 2131892422;
        public static final int tip_un_selected_color = 2131892423;
        public static final int tip_un_selected_spec = 2131892424;
        public static final int tip_un_update = 2131892425;

        public static final int tip_wait_un_delivery = 2131892429;
        public static final int tip_wei=2131892430;

        public static final int tip_write_refund_money_first = 2131892431;
        public static final int tip_write_refund_money_second = 2131892432;

        public static final int title_alert = 2131892434;

        public static final int title_select_product = 2131892439;

        public static final int to_against=2131892442;
        public static final int to_create_purchase_apply = 2131892445;

        public static final int to_friends = 2131892446;
        public static final int to_payment = 2131892447;
        public static final int to_payment_filter = 2131892448;
        public static final int to_payreceive = 2131892449;

        public static final int to_process_order=2131892450;
        public static final int to_purchase_order=2131892451;
        public static final int to_purchase_refund=2131892452;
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

        /**
         * totalAmt, totalAmt2, totalSum and totalsum are separate entries that differ only in case
         * or a trailing digit. Swapping one for another shows a different string with no compile
         * error.
         */
        public static final int totalAmt = 2131892469;
        public static final int totalAmt2 = 2131892470;
        public static final int totalAmt_tip = 2131892471;
        public static final int totalAmt_tip_2 = 2131892472;
        public static final int totalSum = 2131892474;

        /**
         * These two fields are written before total_arrearages, yet their ids 2131892490 and
         * 2131892491 come after totalboxsum_tip (2131892489). Lowercase 'p' and 's' sort after
         * both '_' and 'b'. Reordering fields in this file never changes an id.
         */
        public static final int totalprice=2131892490;
        public static final int totalsum = 2131892491;

        /**
         * total_arrearages (2131892475) follows totalSum (2131892474) and comes before totalboxsum
         * (2131892488). "total_" sorts between "totalS" and "totalb" because 'S' (83) < '_' (95) <
         * 'b' (98).
         */
        public static final int total_arrearages = 2131892475;
        public static final int total_arrearages_pay_receive=2131892476;
        public static final int total_box_qty=2131892477;
        public static final int total_boxes_all_word=2131892478;

        public static final int total_payment_this_time = 2131892480;

        public static final int total_product_qty = 2131892482;
        public static final int total_purchase = 2131892483;
        public static final int total_qty_all_word = 2131892484;
        public static final int total_qty_word = 2131892485;
        public static final int total_receive_arrearages = 2131892486;
        public static final int total_revice_amt = 2131892487;
        public static final int totalboxsum = 2131892488;
        public static final int totalboxsum_tip = 2131892489;
        public static final int toupdate_ok=2131892492;

        public static final int trading_out=2131892494;
        public static final int transaction_record = 2131892495;
        public static final int transf_self_format = 2131892496;
        public static final int transfer = 2131892497;
        public static final int transfer_select_ok = 2131892499;

        public static final int transportation_inventory = 2131892504;
        public static final int transportation_inventory_detail = 2131892505;
        public static final int transportation_inventory_no_dot = 2131892506;
        public static final int transportation_inventory_transfer = 2131892507;
        public static final int transportation_inventory_transfer_dot = 2131892508;
        public static final int transportation_yard=2131892509;
        public static final int transportation_yard_sum = 2131892510;

        public static final int turrning_pay_not_repeat_pay=2131892511;
        public static final int two_set_username_and_password = 2131892512;
        public static final int typeName_is_default_client = 2131892513;
        public static final int typeName_is_repeat = 2131892514;
        public static final int type_existed=2131892515;
        public static final int type_hints = 2131892516;
        public static final int type_name_tip = 2131892517;
        public static final int type_not_null = 2131892518;
        public static final int un = 2131892519;
        /**
         * The _cn and _vendor variants are distinct ids next to the base entry, for example
         * unPaidAmt_add 2131892520 and unPaidAmt_add_cn 2131892521. Choosing between them decides
         * which text is shown, since nothing here maps one onto another.
         */
        public static final int unPaidAmt_add = 2131892520;
        public static final int unPaidAmt_add_cn = 2131892521;
        public static final int unPaidAmt_add_vendor = 2131892522;
        public static final int unPaidAmt_add_vendor_cn = 2131892523;
        public static final int unPaidAmt_reduce = 2131892524;
        public static final int unPaidAmt_reduce_cn = 2131892525;

        /**
         * unPaidAmt_reduce_vendor is 2131892527, two above unPaidAmt_reduce_cn at 2131892525. The
         * add group's pattern of +1 steps does not carry over, so look up each variant by name.
         */
        public static final int unPaidAmt_reduce_vendor = 2131892527;
        public static final int unPaidAmt_reduce_vendor_cn = 2131892528;
        public static final int uncheck_out = 2131892532;
        public static final int undelivery_self_format=2131892534;
        public static final int under_floor_of_the_stock_warning=2131892535;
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
        public static final int update_date = 2131892567;
        public static final int update_email_fail = 2131892568;
        public static final int update_fail=2131892569;
        public static final int update_file_name = 2131892570;
        public static final int update_file_name_empty = 2131892571;
        public static final int update_file_name_hint = 2131892572;
        public static final int update_name = 2131892573;
        public static final int update_ok = 2131892574;
        public static final int update_op = 2131892575;
        public static final int update_other_type = 2131892576;
        public static final int update_person_tip = 2131892577;
        public static final int update_process_procedure = 2131892578;
        public static final int update_process_step = 2131892579;
        public static final int update_product_purchase_discount = 2131892580;
        public static final int update_right_now = 2131892581;
        public static final int update_sku_spe=2131892582;
        public static final int update_supplier_kinds = 2131892583;

        public static final int update_tip = 2131892585;
        public static final int update_tip_s=2131892586;
        public static final int upgrade_package = 2131892587;
        public static final int upgrade_request_submitted_successfully = 2131892588;
        public static final int upload_fail_selected_please=2131892589;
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

        /**
         * used_enter_key_add_tip (2131892605) sorts after used_code_for_3_month_to_dorbelia
         * (2131892603) because 'e' follows 'c'. The digit inside the name plays no part in the
         * ordering beyond its byte position.
         */
        public static final int used_enter_key_add_tip=2131892605;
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

}
