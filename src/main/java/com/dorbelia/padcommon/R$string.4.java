/*
 * Holds one int identifier per string entry, for use with the Android resource system, which looks
 * strings up by these numbers rather than by the field names. Every field but edit_fine_words is
 * set from a literal, which makes it a constant variable that javac copies into each class that
 * reads it. edit_fine_words is a blank final assigned in the static initializer, so it is read
 * from this class at run time. The class holds no mutable state and is never instantiated, so
 * callers use it only through its static fields.
 */
package com.dorbelia.padcommon;

/**
 * Being final, together with the private constructor below, means the class can neither be
 * extended nor instantiated, so each identifier has exactly one source, the static field declared
 * here.
 */
public final class R$string {
  /**
   * Declared without an initializer, this is a blank final and not a constant variable. It cannot
   * serve as a switch case label or an annotation element value, and javac does not inline it. Its
   * value, 2131887718, is assigned once in the static block at the end of the class. That value is
   * below the lowest literal here (2131892302), so code that assumes these identifiers sit in one
   * unbroken ascending run would misplace it.
   */
  public static final int edit_fine_words;
  /**
   * Each field initialised from a literal is inlined by javac into any class that reads it. If one
   * of these values is changed, every class that uses it must be recompiled, or it keeps the old
   * number. The values are not consecutive: this one is 2131892302 and the next is 2131892309, a
   * step of 7. The identifier for a neighbouring entry therefore cannot be worked out by adding to
   * this one.
   */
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
  /**
   * This field and tip_un_equal_zero further down have similar names but distinct values,
   * 2131892331 and 2131892421. Every lookup must name the exact field it wants, because no two
   * fields in this class share a value.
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
  /**
   * Very short names such as tip_ok are separate fields from longer names that contain the same
   * words, such as toupdate_ok or yes_ok. Here tip_ok is 2131892346, a value unrelated to either
   * of those.
   */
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
   * A prefix such as tip_ or to_ gives no numeric grouping. This tip_ field is 2131892421, while
   * tip_wait_un_delivery a few lines later is 2131892429, with other prefixes' values falling in
   * between across the class.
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
  /**
   * totalAmt and totalAmt2 differ only by a trailing digit and are adjacent values, 2131892469 and
   * 2131892470. Choosing the wrong one still compiles and silently gives the other entry.
   */
  public static final int totalAmt = 2131892469;
  public static final int totalAmt2 = 2131892470;
  public static final int totalAmt_tip = 2131892471;
  public static final int totalAmt_tip_2 = 2131892472;
  /**
   * Java identifiers are case-sensitive, so totalSum here (2131892474) and totalsum further down
   * (2131892491) are two unrelated constants. Changing the case of a reference switches it to a
   * different entry rather than causing a compile error.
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
  /**
   * The unPaidAmt_ fields come as plain and _cn pairs, each with its own value. For example,
   * unPaidAmt_add is 2131892520 and unPaidAmt_add_cn is 2131892521. Between unPaidAmt_reduce_cn
   * (2131892525) and unPaidAmt_reduce_vendor (2131892527) the step is 2, so even paired names do
   * not guarantee adjacent numbers.
   */
  public static final int unPaidAmt_add = 2131892520;
  public static final int unPaidAmt_add_cn = 2131892521;
  public static final int unPaidAmt_add_vendor = 2131892522;
  public static final int unPaidAmt_add_vendor_cn = 2131892523;
  public static final int unPaidAmt_reduce = 2131892524;
  public static final int unPaidAmt_reduce_cn = 2131892525;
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
  /**
   * unpayAmt, unpayAmt2 and unpayAmt_tip hold the consecutive values 2131892555 to 2131892557.
   * This run is consecutive only here and cannot be relied on for other groups of names.
   */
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
  public static final int update_fail = 2131892569;
  public static final int update_file_name = 2131892570;
  public static final int update_file_name_empty = 2131892571;
  public static final int update_file_name_hint = 2131892572;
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
  /**
   * The value_service_print fields run from 2131892643 to 2131892653. value_service_printModel
   * uses camel case while its neighbours use underscores, and the step from it to
   * value_service_print_account is 2, not 1.
   */
  public static final int value_service_printModel = 2131892643;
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
   * The trailing underscore is part of the identifier vip_. It must be written exactly this way to
   * reach 2131892734, a different field from vip_can_open_close_ads_function.
   */
  public static final int vip_ = 2131892734;
  public static final int vip_can_open_close_ads_function = 2131892735;
  public static final int vip_package_remaining_visits_colon = 2131892736;
  public static final int virtual_entrant = 2131892737;
  public static final int virtual_out = 2131892738;
  public static final int visit_permission = 2131892739;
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
  /**
   * Declaration order here does not match numeric order. we_hard_serve_for_you is 2131892792 but
   * is declared before warehousing_this_month, 2131892789, and ways, 2131892791. Code that walks
   * these fields by reflection and expects ascending values would see one out of place.
   */
  public static final int we_hard_serve_for_you = 2131892792;
  public static final int warehousing_this_month = 2131892789;
  public static final int warehousing_today = 2131892790;
  public static final int ways = 2131892791;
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
   * Values jump here from 2131892805 on the line above to 2131892846. The wms_ fields then rise
   * with gaps up to 2131892903 before women at 2131892930, so the spacing between identifiers
   * carries no meaning a caller can use.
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
  /**
   * The three yards_type fields hold the consecutive values 2131892975, 2131892976 and 2131892977.
   * Each is a separate constant, and they are not ordinals of an enum, so code that compares them
   * must test equality with each field rather than ranges.
   */
  public static final int yards_type_division = 2131892975;
  public static final int yards_type_multiplication = 2131892976;
  public static final int yards_type_normal = 2131892977;
  public static final int year = 2131892978;
  public static final int year_short = 2131892979;
  public static final int yes = 2131892980;
  public static final int yes_ok = 2131892981;
  public static final int yesterday_day = 2131892982;
  /**
   * zalvania is declared before yinsi even though its name sorts later, yet the values still rise
   * from 2131892983 to 2131892984. Neither name order nor declaration order is a dependable guide
   * to the numbers in this class.
   */
  public static final int zalvania = 2131892983;
  public static final int yinsi = 2131892984;
  public static final int you_can_control_average_price_selling_price = 2131892985;
  public static final int your_order_all_delivery = 2131892986;
  public static final int your_order_all_receive = 2131892987;
  public static final int yuan = 2131892989;
  public static final int yundian_close = 2131892990;
  public static final int yundian_no = 2131892991;
  public static final int yundian_start = 2131892992;
  public static final int yundian_yes = 2131892993;
  public static final int zdy_notice_dialog = 2131892994;
  public static final int zhanji = 2131892995;
  /**
   * This is the highest value in the class, 2131892996. The only field declared without an
   * initializer is edit_fine_words, which the static block below fills in.
   */
  public static final int zm_balance_mb = 2131892996;

  static {
    // Runs once, when the class is initialised, and stores the only value not given at its
    // declaration. Reading a constant variable from another class does not trigger this
    // initialisation, because javac has already inlined the number. Reading edit_fine_words does
    // trigger it, so every such read sees 2131887718.
    edit_fine_words = 2131887718;
  }

  /**
   * The private constructor stops code outside this class from creating an instance, and no code
   * in the class calls it. The fields are therefore reached only as statics.
   */
  private R$string() {}
}
