/*
 * Maps each of 379 string-resource names to a fixed int id, so other code can ask for display text
 * by naming a field instead of writing a raw number. The class is final and holds only public
 * static final int fields with constant initializers, so it has no methods, no mutable state and
 * no required call order. Readers use R$string.str_name exactly as spelled. Declaration order is
 * not numeric order: the first field holds 2131891532, while the smallest value, 2131891394,
 * belongs to str_list_all_pay far below. Because every field is a compile-time constant, Java
 * copies its value into each class that reads it.
 */
package com.dorbelia.pad;

// Constant ids of string resources.
public final class R$string {
    /**
     * The number matters only as a lookup key and cannot be inferred from position. The next lower
     * value, 2131891531, belongs to str_pause_update, declared much further down. Changing this
     * number changes which text every reader of this field receives.
     */
    public static final int str_pay_account=2131891532;
    /**
     * Worked neighbours: str_refund_reject_pickup is 2131891740 and str_refund_total_number_colon
     * is 2131891742. After the shared str_refund_ prefix, this name sorts between them in
     * character order, 'r' before 's' before 't'.
     */
    public static final int str_refund_stop=2131891741;
    /**
     * Same pattern inside the str_paid_ group: str_paid_reject_pickup holds 2131891516 and
     * str_paid_un_delivery_balance holds 2131891518, one on each side of this id.
     */
    public static final int str_paid_stop=2131891517;
    public static final int str_nopay_ratio=2131891456;
    /**
     * Declared after str_nopay_ratio, yet numbered one lower, 2131891455 against 2131891456. Right
     * after str_no, 'a' sorts before 'p'.
     */
    public static final int str_noamt_ratio=2131891455;
    /**
     * Being static final with a constant initializer, this value is inlined into each class that
     * reads it. A reader compiled against an older value keeps the old number until that reader is
     * recompiled too. Because the field is final, nothing can reassign it at run time.
     */
    public static final int str_paid_amt_money_colon=2131891503;
    public static final int str_order_amt=2131891477;
    /**
     * Holds 2131891459, just above str_not_open_assistant_tip at 2131891458 and str_notRefund at
     * 2131891457. In that run uppercase 'R' sorts before '_', which puts notRefund first.
     */
    public static final int str_number=2131891459;
    public static final int str_ratio=2131891718;
    public static final int str_refund_colon=2131891737;
    public static final int str_next=2131891436;
    /**
     * Lands at 2131891500, right after str_over_tip at 2131891499. '_' sorts after uppercase
     * letters but before lowercase ones, so the str_over_ names precede the str_overcharge names.
     */
    public static final int str_overchargePurchasePaid=2131891500;
    public static final int str_partialReceived=2131891528;
    public static final int str_partialDelivered=2131891527;
    /**
     * Declared ahead of str_noPurchasePaid, but numbered one higher, 2131891438 against
     * 2131891437, because the plain name is a prefix of this one. The trailing 2 is part of the
     * name and not an index, so the two fields are independent keys.
     */
    public static final int str_noPurchasePaid2=2131891438;
    public static final int str_noPurchasePaid=2131891437;
    /**
     * At 2131891439 this precedes str_no_cloud_permission at 2131891440, because uppercase 'S'
     * sorts ahead of the underscore. Camel-case and underscore names sharing one stem therefore
     * fall into separate runs of values.
     */
    public static final int str_noSalesPaid=2131891439;
    public static final int str_overchargeSalesPaid=2131891501;
    public static final int str_order_status=2131891490;
    public static final int str_pay_date=2131891535;
    public static final int str_order_number=2131891481;
    public static final int str_pay_status=2131891539;
    public static final int str_order_type_name=2131891492;
    public static final int str_purchase_price=2131891705;
    /**
     * Pairs with str_purchase_apply_colon at 2131891700 and str_purchase_apply_total_count at
     * 2131891701, both declared far below. The shortest of the three names takes the lowest id, so
     * numerically adjacent fields need not be declared together.
     */
    public static final int str_purchase_apply=2131891699;
    public static final int str_permission_storage=2131891555;
    public static final int str_permission_camera_storage=2131891553;
    public static final int str_permission_contacts=2131891554;
    public static final int str_permission_call=2131891552;
    /**
     * The bare str_permission, at 2131891551, is the lowest id of its stem. After it, in name
     * order, come str_permission_call 2131891552, str_permission_camera_storage 2131891553,
     * str_permission_contacts 2131891554, str_permission_storage 2131891555 and str_permission_tip
     * 2131891556, even though they are declared in a different order.
     */
    public static final int str_permission=2131891551;
    public static final int str_permission_tip=2131891556;
    public static final int str_please_upload_pic=2131891601;
    public static final int str_please_input_qq=2131891588;
    public static final int str_please_input_email=2131891575;
    public static final int str_please_input_fax=2131891576;
    public static final int str_please_input_phone_number=2131891584;
    public static final int str_please_input_name=2131891578;
    public static final int str_pls_enter_phone=2131891603;
    public static final int str_pls_enter_password=2131891602;
    public static final int str_login_in_has_invalid=2131891401;
    public static final int str_over_pay_money=2131891497;
    public static final int str_over_receive_money=2131891498;
    public static final int str_order_wait=2131891493;
    public static final int str_order_wait_receive_ant=2131891494;
    public static final int str_new_purchase_refund_order=2131891435;
    public static final int str_order_product_cut=2131891483;
    public static final int str_phone_no=2131891558;
    public static final int str_photo_product=2131891560;
    public static final int str_no_selected=2131891451;
    /**
     * The five str_qsscan_ fields are declared as not_open, not_connect, connecting, opened and
     * connect. They hold 2131891713, 2131891712, 2131891711, 2131891714 and 2131891710. Each is a
     * separate key, so any choice between these texts has to name the field rather than compute
     * its id.
     */
    public static final int str_qsscan_not_open=2131891713;
    public static final int str_qsscan_not_connect=2131891712;
    public static final int str_qsscan_connecting=2131891711;
    public static final int str_qsscan_opened=2131891714;
    public static final int str_qsscan_connect=2131891710;
    /**
     * Starts the str_open run at 2131891464. Then come str_open_cloudshop_address_less_one at
     * 2131891465, str_open_fail at 2131891466 and str_open_multi_units at 2131891467, although
     * str_open_fail and the others are declared much further down.
     */
    public static final int str_open=2131891464;
    public static final int str_program_error_hint=2131891697;
    public static final int str_no_has=2131891444;
    public static final int str_per_order=2131891542;
    public static final int str_pay_multi_prod_tip=2131891537;
    public static final int str_pay_prod_pic_tip=2131891538;
    public static final int str_pay_appreciation_tip=2131891534;
    public static final int str_order_return_error=2131891487;
    public static final int str_order_return_error_submit=2131891488;
    public static final int str_order_not_return_time=2131891480;
    public static final int str_order_return_too_long=2131891489;
    public static final int str_per_product=2131891543;
    public static final int str_per_client=2131891541;
    public static final int str_plan_receive_time_later_apply_time=2131891567;
    public static final int str_purchase_time_later_plan_receive_time=2131891707;
    public static final int str_purchase_time_later_receive_time=2131891708;
    public static final int str_receive_order_number_not_null=2131891726;
    public static final int str_receive_order_number=2131891725;
    public static final int str_please_input_new_password_repeat=2131891579;
    public static final int str_please_input_pre_password=2131891587;
    public static final int str_please_new_password=2131891596;
    public static final int str_please_input_password=2131891581;
    public static final int str_purchase_colon=2131891702;
    public static final int str_receiver_to_customer_tip=2131891730;
    public static final int str_receiver_colon=2131891729;
    public static final int str_please_fill_send_receive_address_tip=2131891572;
    public static final int str_please_fill_customer_receive_address_tip=2131891571;
    public static final int str_miao_zhang_customer_service=2131891417;
    public static final int str_receive_account=2131891721;
    public static final int str_please_input_sender=2131891592;
    public static final int str_please_input_receiver=2131891589;
    public static final int str_plan_delivery_time_later_delivery_time=2131891565;
    public static final int str_receive_date=2131891723;
    public static final int str_receive_date2=2131891724;
    public static final int str_paid_normal_un_refund=2131891514;
    public static final int str_paid_normal_get=2131891512;
    public static final int str_paid_normal_get_balance=2131891513;
    public static final int str_paid_except_un_refund=2131891510;
    public static final int str_paid_except_get=2131891508;
    public static final int str_paid_except_get_balance=2131891509;
    public static final int str_paid_delivering_balance=2131891506;
    public static final int str_paid_delivering_un_refund=2131891507;
    public static final int str_paid_delivering=2131891505;
    public static final int str_paid_un_dispatch=2131891520;
    public static final int str_paid_un_dispatch_un_refund=2131891522;
    /**
     * The bare str_refund takes 2131891734, the lowest of its stem. str_refund_actual follows at
     * 2131891735 and str_refund_canceled at 2131891736.
     */
    public static final int str_refund=2131891734;
    public static final int str_order_refund_number=2131891485;
    public static final int str_purchase_apply_total_count=2131891701;
    public static final int str_purchase_apply_colon=2131891700;
    public static final int str_refund_actual=2131891735;
    public static final int str_purchase_date=2131891703;
    public static final int str_receive_applied=2131891722;
    public static final int str_plan=2131891561;
    /**
     * 2131891673 sits directly after the str_prefer_setting group, whose highest id is 2131891672
     * at str_prefer_setting_yardsOrderCutFlag. str_prepaid_fee_1 follows at 2131891674, and its _1
     * suffix only lengthens the name, making it another separate key.
     */
    public static final int str_prepaid_fee=2131891673;
    public static final int str_prepaid_fee_1=2131891674;
    public static final int str_remote_print=2131891748;
    public static final int str_please_set_remote_users=2131891600;
    public static final int str_no_resolve=2131891449;
    public static final int str_open_fail=2131891466;
    public static final int str_remove_stock_in_default_wh=2131891757;
    public static final int str_pop_calendar_line=2131891604;
    public static final int str_plan_time_tip=2131891570;
    public static final int str_plan_time_selected_tip=2131891569;
    public static final int str_plan_date_selected_tip=2131891563;
    public static final int str_logistics_company=2131891405;
    public static final int str_not_open_assistant_tip=2131891458;
    public static final int str_minute=2131891419;
    public static final int str_month=2131891424;
    public static final int str_please_input_number_type=2131891580;
    public static final int str_no_http_conn=2131891445;
    public static final int str_reject_this_order_tip=2131891745;
    public static final int str_reject_this_order_tip_error=2131891746;
    public static final int str_reject_this_order_tip_error_short=2131891747;
    public static final int str_refund_canceled=2131891736;
    public static final int str_paid_canceled=2131891504;
    public static final int str_paid_reject_dispatch=2131891515;
    public static final int str_paid_reject_pickup=2131891516;
    public static final int str_refund_reject_dispatch=2131891739;
    public static final int str_refund_reject_pickup=2131891740;
    public static final int str_reject_order_can_not_change_order_status=2131891743;
    public static final int str_paid_un_pickup=2131891523;
    public static final int str_paid_un_pickup_un_refund=2131891525;
    public static final int str_paid_un_pickup_balance=2131891524;
    public static final int str_paid_un_delivery_un_refund=2131891519;
    public static final int str_paid_un_delivery_balance=2131891518;
    public static final int str_operator_man=2131891475;
    public static final int str_operator_date=2131891474;
    public static final int str_please_input_full_name=2131891577;
    public static final int str_no_use=2131891454;
    public static final int str_open_multi_units=2131891467;
    public static final int str_per_sync=2131891544;
    public static final int str_per_sync_product=2131891549;
    public static final int str_per_sync_client=2131891546;
    public static final int str_per_sync_warehouse=2131891550;
    public static final int str_per_sync_pay_account=2131891548;
    public static final int str_per_sync_other_amt=2131891547;
    public static final int str_per_sync_amt_type=2131891545;
    public static final int str_product_deliveried=2131891695;
    public static final int str_product_received=2131891696;
    public static final int str_pro_saleOne=2131891687;
    public static final int str_order_detail_selected=2131891479;
    public static final int str_order_detail_no_more_500=2131891478;
    public static final int str_pass_applied=2131891529;
    public static final int str_receive_review=2131891727;
    public static final int str_pass_review=2131891530;
    public static final int str_operation_approve_cancel=2131891469;
    public static final int str_operation_approve_refuse=2131891472;
    public static final int str_operation_approve_pass=2131891471;
    public static final int str_operation_approve_disuse=2131891470;
    /**
     * Opens the str_prefer_setting group at 2131891606. str_prefer_setting_avgPriceFlag is
     * 2131891607 and str_prefer_setting_client is 2131891608, and the group's ids climb by name up
     * to 2131891672, whatever order the fields are declared in.
     */
    public static final int str_prefer_setting=2131891606;
    public static final int str_prefer_setting_global=2131891614;
    public static final int str_prefer_setting_order=2131891618;
    public static final int str_prefer_setting_prod=2131891664;
    public static final int str_prefer_setting_inventory=2131891615;
    public static final int str_prefer_setting_client=2131891608;
    public static final int str_prefer_setting_order_default_client=2131891633;
    public static final int str_prefer_setting_order_default_scan=2131891635;
    public static final int str_prefer_setting_order_big_size=2131891628;
    public static final int str_prefer_setting_order_middle_size=2131891644;
    public static final int str_prefer_setting_order_color_size=2131891630;
    public static final int str_prefer_setting_order_spec_size=2131891658;
    public static final int str_prefer_setting_order_spec_color_size=2131891657;
    public static final int str_prefer_setting_order_all_line=2131891623;
    public static final int str_prefer_setting_order_half_line=2131891639;
    public static final int str_prefer_setting_order_show_sum_debt=2131891656;
    public static final int str_prefer_setting_order_balance=2131891625;
    public static final int str_prefer_setting_order_balance_qty=2131891626;
    public static final int str_prefer_setting_order_traditional_bounced=2131891661;
    /**
     * Numbered 2131891660, one below str_prefer_setting_order_traditional_bounced at 2131891661,
     * because after the common prefix uppercase 'B' sorts ahead of '_'. The two names differ only
     * in that spelling, so pick the field by its exact name.
     */
    public static final int str_prefer_setting_order_traditionalBouncedFlag=2131891660;
    public static final int str_prefer_setting_order_show_advance=2131891654;
    public static final int str_prefer_setting_order_auto_use_advance=2131891624;
    public static final int str_prefer_setting_order_client_sku=2131891629;
    public static final int str_prefer_setting_order_show_all_batch=2131891655;
    public static final int str_prefer_setting_order_matrix_order=2131891641;
    public static final int str_prefer_setting_order_matrix_order_unit_price=2131891642;
    public static final int str_prefer_setting_order_default_scan_bar_code=2131891636;
    public static final int str_prefer_setting_order_default_scan_sn_code=2131891637;
    public static final int str_prefer_setting_order_deal_record=2131891632;
    public static final int str_prefer_setting_prod_list_number_order=2131891669;
    public static final int str_prefer_setting_prod_list_name_order=2131891667;
    public static final int str_prefer_setting_prod_list_new_order=2131891668;
    public static final int str_prefer_setting_prod_batch_operate_flag=2131891666;
    public static final int str_prefer_setting_prod_batch_operate_all=2131891665;
    public static final int str_prefer_setting_inventory_show_all_warehouse=2131891616;
    public static final int str_prefer_setting_inventory_show_static_neg_inv_prod=2131891617;
    public static final int str_prefer_setting_client_toast_info=2131891611;
    public static final int str_prefer_setting_client_choose_time=2131891609;
    public static final int str_prefer_setting_client_custom_begin=2131891610;
    public static final int str_prefer_setting_show_all_store_data=2131891670;
    public static final int str_prefer_setting_show_app_search_inTime=2131891671;
    public static final int str_prefer_setting_default_box_size=2131891612;
    /**
     * str_prefer_setting_orderDefaultProdQty at 2131891619 through
     * str_prefer_setting_orderSyncNewAvgFlag at 2131891622 all come before
     * str_prefer_setting_order_all_line at 2131891623. Again, uppercase letters sort before the
     * underscore.
     */
    public static final int str_prefer_setting_orderDefaultProdQty=2131891619;
    public static final int str_prefer_setting_orderDefaultProdQtyFlag=2131891620;
    public static final int str_prefer_setting_orderKeepInvRemarkFlag=2131891621;
    public static final int str_prefer_setting_orderSyncNewAvgFlag=2131891622;
    public static final int str_prefer_setting_avgPriceFlag=2131891607;
    public static final int str_prefer_setting_order_quick_add_client=2131891651;
    public static final int str_prefer_setting_order_default_client_id=2131891634;
    public static final int str_prefer_setting_order_price_sync_empty_order=2131891650;
    public static final int str_pause_update=2131891531;
    public static final int str_please_order_select_default_client=2131891598;
    public static final int str_please_order_input_default_number=2131891597;
    public static final int str_please_input_picture_code=2131891585;
    public static final int str_please_input_storage_code=2131891593;
    public static final int str_push_version_tip=2131891709;
    public static final int str_remove_shoes_hats_tip=2131891756;
    public static final int str_no_subproduct_sales=2131891453;
    /**
     * Holds 2131891649. The similarly named str_prefer_setting_order_price_sync_empty_order holds
     * 2131891650, and the two stay separate keys despite their near-identical names.
     */
    public static final int str_prefer_setting_order_priceSynEmptyOrderFlag=2131891649;
    public static final int str_quick_sort=2131891717;
    public static final int str_no_cloud_permission=2131891440;
    public static final int str_me_cloud_shop_describe=2131891412;
    public static final int str_plan_receive_date=2131891566;
    public static final int str_plan_delivery_date=2131891564;
    public static final int str_open_cloudshop_address_less_one=2131891465;
    public static final int str_order_type_category=2131891491;
    public static final int str_purchase_order_detail=2131891704;
    public static final int str_order_pay_mark=2131891482;
    public static final int str_refund_total_number_colon=2131891742;
    public static final int str_me_cloud_logo=2131891410;
    public static final int str_me_cloud_name=2131891411;
    public static final int str_me_input_cloud_name=2131891414;
    public static final int str_me_cloud_shop_name_null=2131891413;
    public static final int str_me_input_contract_phone=2131891415;
    public static final int str_remove_inventory_tip_all=2131891753;
    public static final int str_remove_inventory_tip_color=2131891754;
    public static final int str_remove_inventory_tip_spec=2131891755;
    public static final int str_remove_inventory_risk_tip=2131891752;
    public static final int str_remove_independent_inventory_tip=2131891750;
    public static final int str_remove_inventory_fail=2131891751;
    public static final int str_payment_record_detail=2131891540;
    public static final int str_prefer_setting_emptyDiffFlag=2131891613;
    public static final int str_please_read_item=2131891599;
    public static final int str_no_receive_yards=2131891448;
    public static final int str_no_delivery_yards=2131891443;
    public static final int str_prefer_setting_order_orderFivePriceFlag=2131891647;
    public static final int str_please_input_right_param=2131891590;
    public static final int str_plan_receive_time_later_receive_time=2131891568;
    public static final int str_load_more=2131891400;
    public static final int str_no_create_sales_order_permission=2131891441;
    public static final int str_operation_create_sale=2131891473;
    public static final int str_operation_apply=2131891468;
    public static final int str_main_branch=2131891408;
    public static final int str_please_name_search_pro=2131891595;
    public static final int str_prefer_setting_order_batchOrderFlagObject=2131891627;
    /**
     * The five privacy tip fields are listed as start, user, middle, secret, end. They are
     * numbered 2131891685, 2131891686, 2131891683, 2131891684 and 2131891682, so their numeric
     * order is end, middle, secret, start, user. Only the names, not the numbers, carry any
     * sequence among them.
     */
    public static final int str_privacy_tip_start=2131891685;
    public static final int str_privacy_tip_user=2131891686;
    public static final int str_privacy_tip_middle=2131891683;
    public static final int str_privacy_tip_secret=2131891684;
    public static final int str_privacy_tip_end=2131891682;
    public static final int str_logistics_unload_address_distance=2131891406;
    public static final int str_logistics_unload_address_time=2131891407;
    public static final int str_please_input_street=2131891594;
    public static final int str_prefer_setting_order_mergeCommonProdFlagObject=2131891643;
    public static final int str_prefer_setting_order_countSharePic=2131891631;
    public static final int str_no_in_weight=2131891446;
    public static final int str_out_weight=2131891496;
    public static final int str_out_carton=2131891495;
    public static final int str_my_shop_manager=2131891429;
    public static final int str_mz_customer_service_0=2131891430;
    /**
     * str_month is 2131891424, str_month_report 2131891425 and this field 2131891426. After the
     * shared str_month_ prefix, 'r' sorts before 's'.
     */
    public static final int str_month_short=2131891426;
    public static final int str_minute_short=2131891420;
    public static final int str_online_service_tip_title_1=2131891462;
    public static final int str_online_service_tip_title_2=2131891463;
    public static final int str_renew=2131891758;
    public static final int str_renew_tip_title_1=2131891760;
    public static final int str_renew_tip_title_2=2131891761;
    public static final int str_main_store_model_renew_tip=2131891409;
    public static final int str_online_service_renew_tip=2131891461;
    public static final int str_renew_tip=2131891759;
    public static final int str_over_tip=2131891499;
    public static final int str_order_receiver_number=2131891484;
    public static final int str_paid_non_delivery=2131891511;
    public static final int str_part_delivery_amt=2131891526;
    public static final int str_notRefund=2131891457;
    public static final int str_ocr_please=2131891460;
    public static final int str_predicted_loss=2131891605;
    public static final int str_purchase_refund_detail=2131891706;
    public static final int str_recycle=2131891731;
    public static final int str_recycle_bin_tip=2131891733;
    public static final int str_recycle_bin_restore_confirm=2131891732;
    public static final int str_please_input_phone_email=2131891583;
    public static final int str_print_assistant=2131891677;
    public static final int str_print_method=2131891679;
    public static final int str_dorbelia_downloading=2131891418;
    public static final int str_logistic_remind=2131891403;
    public static final int str_logistic_handle_tip=2131891402;
    public static final int str_logistic_update_tip=2131891404;
    public static final int str_no_save=2131891450;
    public static final int str_no_special_line_tip=2131891452;
    public static final int str_print_success=2131891680;
    public static final int str_no_receive_data=2131891447;
    public static final int str_no_delivery_data=2131891442;
    public static final int str_list_all_pay=2131891394;
    public static final int str_list_balance_amt=2131891395;
    public static final int str_list_devilery=2131891396;
    public static final int str_list_file_ids=2131891397;
    public static final int str_list_pay_amt=2131891398;
    public static final int str_list_receiver=2131891399;
    public static final int str_me_print_process_company=2131891416;
    public static final int str_monday=2131891421;
    public static final int str_money_colon=2131891422;
    public static final int str_money_symbol=2131891423;
    public static final int str_month_report=2131891425;
    public static final int str_my_boss=2131891427;
    public static final int str_my_service=2131891428;
    public static final int str_name=2131891431;
    public static final int str_name_me=2131891432;
    public static final int str_new_detail=2131891433;
    public static final int str_new_know=2131891434;
    public static final int str_operator_type=2131891476;
    public static final int str_order_relate_flag=2131891486;
    public static final int str_overdue=2131891502;
    public static final int str_paid_un_dispatch_balance=2131891521;
    public static final int str_pay_amt=2131891533;
    public static final int str_pay_list=2131891536;
    public static final int str_person_in_charge=2131891557;
    public static final int str_phone_not_null=2131891559;
    public static final int str_plan_add_time_later_process_time=2131891562;
    public static final int str_please_input_delivery_amt=2131891573;
    public static final int str_please_input_detail_address=2131891574;
    public static final int str_please_input_password_tip=2131891582;
    public static final int str_please_input_positive_integer=2131891586;
    public static final int str_please_input_search_content=2131891591;
    public static final int str_prefer_setting_order_deputyUnitQty=2131891638;
    public static final int str_prefer_setting_order_invAndInRoadThenZeroFlagObject=2131891640;
    public static final int str_prefer_setting_order_noQtyNoOrderFlagObject=2131891645;
    public static final int str_prefer_setting_order_numAfterSaveFlag=2131891646;
    public static final int str_prefer_setting_order_orderSearchScopeYardsFlag=2131891648;
    public static final int str_prefer_setting_order_selectSalesManFlagObject=2131891652;
    public static final int str_prefer_setting_order_showMinUnitAndRadioFlagObject=2131891653;
    public static final int str_prefer_setting_order_thousandsFlag=2131891659;
    public static final int str_prefer_setting_order_usedAndInRoadThenZeroFlagObject=2131891662;
    public static final int str_prefer_setting_order_usedThenZeroFlagObject=2131891663;
    public static final int str_prefer_setting_yardsOrderCutFlag=2131891672;
    public static final int str_price_cost=2131891675;
    public static final int str_print_approve=2131891676;
    public static final int str_print_far=2131891678;
    public static final int str_printeimport_order=2131891681;
    /**
     * The seven str_process_ ids, from 2131891688 to 2131891694, are declared in the same order as
     * their values, one apart. That holds for this run but not for the class as a whole.
     */
    public static final int str_process_allPurchasePaid=2131891688;
    public static final int str_process_allReceived=2131891689;
    public static final int str_process_noPurchasePaid=2131891690;
    public static final int str_process_partialReceived=2131891691;
    public static final int str_process_price_label=2131891692;
    public static final int str_process_somePurchasePaid=2131891693;
    public static final int str_process_unit_price=2131891694;
    public static final int str_promoter=2131891698;
    public static final int str_question=2131891715;
    public static final int str_question2=2131891716;
    public static final int str_raw_total_amt=2131891719;
    public static final int str_raw_total_number=2131891720;
    public static final int str_receive_time_later_receive_time=2131891728;
    public static final int str_refund_order=2131891738;
    public static final int str_reject_permission_tip=2131891744;
    public static final int str_remove=2131891749;
    /**
     * From here to the end, the eleven str_report_filter_ ids run from 2131891762 to 2131891772 in
     * declaration order, each one above the last.
     */
    public static final int str_report_filter_date=2131891762;
    public static final int str_report_filter_delivery=2131891763;
    public static final int str_report_filter_display_delivery_product=2131891764;
    public static final int str_report_filter_display_detail=2131891765;
    public static final int str_report_filter_display_product=2131891766;
    public static final int str_report_filter_display_purchase_order=2131891767;
    public static final int str_report_filter_display_receive_product=2131891768;
    public static final int str_report_filter_display_sales_order=2131891769;
    public static final int str_report_filter_display_total=2131891770;
    public static final int str_report_filter_display_total2=2131891771;
    /**
     * 2131891772 is the largest value here. It is still below Integer.MAX_VALUE, 2147483647, by
     * 15591875, so every id fits as a positive int.
     */
    public static final int str_report_filter_display_total3=2131891772;
}
