/*
 * Holds a fixed table of named int values as public static final fields of one final class, with
 * no methods and no mutable state, so code reads each value straight off the class without
 * creating an instance. Every initializer is a literal, which makes each field a compile-time
 * constant. javac copies the number into any class that reads it, so a value changed here reaches
 * those classes only when they are recompiled. Names run in character-code order and values rise
 * strictly with them, so no two fields share a value.
 */
package com.dorbelia.padcommon;

/**
 * The '$' is an ordinary character of the simple name, so callers write R$string.field_name. Being
 * final, the class cannot be subclassed to add or shadow fields, and every member is static, so
 * nothing here depends on an instance or on the order of calls.
 */
public final class R$string {
    /**
     * This is the lowest value in the class. 0x7f1215f9 is 2130706432 + 1179648 + 5625 =
     * 2131891705 in decimal. Its top byte 0x7f is below 0x80, so the sign bit is clear, and this
     * value and each later one here stay positive ints below Integer.MAX_VALUE (2147483647).
     */
    public static final int str_purchase_price = 0x7f1215f9;
    /**
     * The value is exactly one above the field before it, 0x7f1215f9 + 1 = 0x7f1215fa. Neighbours
     * often step by one like this, but the listing does not hold to that everywhere.
     */
    public static final int str_purchase_refund_detail = 0x7f1215fa;
    /**
     * Being final, the field cannot be reassigned at run time, so a different value means editing
     * this literal. Because of inlining, every class that reads the field must then be recompiled
     * as well.
     */
    public static final int str_purchase_time_later_plan_receive_time = 0x7f1215fb;
    public static final int str_purchase_time_later_receive_time = 0x7f1215fc;
    /**
     * Here the step is two, not one, since 0x7f1215fc is followed by 0x7f1215fe. A value must
     * therefore be read from its own field and never derived from a neighbour by adding one.
     */
    public static final int str_qsscan_connect = 0x7f1215fe;
    public static final int str_qsscan_connecting = 0x7f1215ff;
    /**
     * The step crosses a hex carry, 0x7f1215ff + 1 = 0x7f121600. The ordering stays intact even
     * though the last three hex digits roll over from 5ff to 600.
     */
    public static final int str_qsscan_not_connect = 0x7f121600;
    public static final int str_qsscan_not_open = 0x7f121601;
    public static final int str_qsscan_opened = 0x7f121602;
    public static final int str_question = 0x7f121603;
    /**
     * Names that differ only by a trailing digit, as str_question and str_question2, still get
     * distinct values (0x7f121603 and 0x7f121604). Nothing in the code ties that digit to the
     * value.
     */
    public static final int str_question2 = 0x7f121604;
    public static final int str_quick_sort = 0x7f121605;
    public static final int str_ratio = 0x7f121606;
    public static final int str_raw_total_amt = 0x7f121607;
    public static final int str_raw_total_number = 0x7f121608;
    public static final int str_receive_account = 0x7f121609;
    public static final int str_receive_applied = 0x7f12160a;
    public static final int str_receive_date = 0x7f12160b;
    public static final int str_receive_date2 = 0x7f12160c;
    public static final int str_receive_order_number = 0x7f12160d;
    public static final int str_receive_order_number_not_null = 0x7f12160e;
    public static final int str_receive_review = 0x7f12160f;
    public static final int str_receive_time_later_receive_time = 0x7f121610;
    public static final int str_receiver_colon = 0x7f121611;
    /**
     * This is another gap of two, from 0x7f121611 to 0x7f121613. The next field then jumps by
     * three more, to 0x7f121616.
     */
    public static final int str_recycle = 0x7f121613;
    public static final int str_refund = 0x7f121616;
    public static final int str_refund_actual = 0x7f121617;
    public static final int str_refund_canceled = 0x7f121618;
    public static final int str_refund_colon = 0x7f121619;
    public static final int str_refund_order = 0x7f12161a;
    public static final int str_refund_reject_dispatch = 0x7f12161b;
    public static final int str_refund_reject_pickup = 0x7f12161c;
    public static final int str_refund_stop = 0x7f12161d;
    public static final int str_refund_total_number_colon = 0x7f12161e;
    /**
     * Each field is a constant expression, so any of them can serve as a case label in a switch on
     * an int. Since values rise strictly, two labels taken from this class never collide.
     */
    public static final int str_reject_order_can_not_change_order_status = 0x7f12161f;
    public static final int str_reject_permission_tip = 0x7f121620;
    public static final int str_reject_this_order_tip = 0x7f121621;
    public static final int str_reject_this_order_tip_error = 0x7f121622;
    public static final int str_reject_this_order_tip_error_short = 0x7f121623;
    public static final int str_remote_print = 0x7f121624;
    public static final int str_remove = 0x7f121625;
    public static final int str_remove_independent_inventory_tip = 0x7f121626;
    public static final int str_remove_inventory_fail = 0x7f121627;
    public static final int str_remove_inventory_risk_tip = 0x7f121628;
    public static final int str_remove_inventory_tip_all = 0x7f121629;
    public static final int str_remove_inventory_tip_color = 0x7f12162a;
    public static final int str_remove_inventory_tip_spec = 0x7f12162b;
    public static final int str_remove_shoes_hats_tip = 0x7f12162c;
    public static final int str_remove_stock_in_default_wh = 0x7f12162d;
    public static final int str_renew = 0x7f12162e;
    public static final int str_renew_tip = 0x7f12162f;
    public static final int str_renew_tip_title_1 = 0x7f121630;
    public static final int str_renew_tip_title_2 = 0x7f121631;
    /**
     * Values in this run of report_filter names are contiguous. Seventeen fields cover 0x7f121632
     * through 0x7f121642, one apart each.
     */
    public static final int str_report_filter_date = 0x7f121632;
    public static final int str_report_filter_delivery = 0x7f121633;
    public static final int str_report_filter_display_delivery_product = 0x7f121634;
    public static final int str_report_filter_display_detail = 0x7f121635;
    public static final int str_report_filter_display_product = 0x7f121636;
    public static final int str_report_filter_display_purchase_order = 0x7f121637;
    public static final int str_report_filter_display_receive_product = 0x7f121638;
    public static final int str_report_filter_display_sales_order = 0x7f121639;
    public static final int str_report_filter_display_total = 0x7f12163a;
    public static final int str_report_filter_display_total2 = 0x7f12163b;
    public static final int str_report_filter_display_total3 = 0x7f12163c;
    public static final int str_report_filter_get = 0x7f12163d;
    public static final int str_report_filter_paid = 0x7f12163e;
    public static final int str_report_filter_plan_delivery = 0x7f12163f;
    public static final int str_report_filter_plan_receive = 0x7f121640;
    public static final int str_report_filter_receive = 0x7f121641;
    public static final int str_report_filter_receive_product = 0x7f121642;
    /**
     * The step after 0x7f121642 is two, landing on 0x7f121644.
     */
    public static final int str_report_purchase_debt = 0x7f121644;
    public static final int str_report_sale_debt = 0x7f121645;
    /**
     * This is a gap of eight, from 0x7f121645 to 0x7f12164d.
     */
    public static final int str_requisition_order_not_exist = 0x7f12164d;
    public static final int str_requisition_tip_1 = 0x7f12164e;
    public static final int str_requisition_tip_2 = 0x7f12164f;
    public static final int str_requisition_tip_3 = 0x7f121650;
    public static final int str_response_code = 0x7f121651;
    public static final int str_response_info = 0x7f121652;
    public static final int str_retry_enter_phone = 0x7f121654;
    public static final int str_return_amt = 0x7f121655;
    public static final int str_return_amt_money_colon = 0x7f121656;
    public static final int str_return_ratio = 0x7f121657;
    public static final int str_round = 0x7f121658;
    public static final int str_sale_colon = 0x7f121659;
    public static final int str_sale_radio = 0x7f12165a;
    public static final int str_sale_refund_detail = 0x7f12165b;
    /**
     * str_salesAmt_radio sits before str_sales_amt because, after the shared prefix str_sales, 'A'
     * (code 65) sorts below '_' (code 95). Its value 0x7f12165c is likewise one below 0x7f12165d,
     * so name order and value order agree.
     */
    public static final int str_salesAmt_radio = 0x7f12165c;
    public static final int str_sales_amt = 0x7f12165d;
    public static final int str_sales_date_should_after_plan_delivery_date = 0x7f121660;
    public static final int str_sales_date_should_before_delivery_date = 0x7f121661;
    public static final int str_sales_date_should_before_plan_delivery_date = 0x7f121662;
    public static final int str_sales_mony_ratio = 0x7f121663;
    public static final int str_sales_order_detail = 0x7f121664;
    public static final int str_sales_order_is_done = 0x7f121665;
    public static final int str_sales_order_is_ok = 0x7f121666;
    public static final int str_sales_price = 0x7f121667;
    public static final int str_sales_print = 0x7f121668;
    public static final int str_sales_time_later_delivery_time = 0x7f121669;
    public static final int str_sales_time_later_plan_delivery_time = 0x7f12166a;
    public static final int str_sales_total_number_colon = 0x7f12166b;
    public static final int str_save_and_print = 0x7f12166c;
    /**
     * This is a gap of three, from 0x7f12166c to 0x7f12166f.
     */
    public static final int str_second = 0x7f12166f;
    public static final int str_second_short = 0x7f121670;
    public static final int str_select_delivery_address = 0x7f121671;
    public static final int str_select_print_model = 0x7f121673;
    public static final int str_select_receiver_address = 0x7f121674;
    public static final int str_select_remote_print_account_tip = 0x7f121675;
    public static final int str_select_type_detail = 0x7f121676;
    public static final int str_select_year = 0x7f121677;
    public static final int str_self_add = 0x7f12167a;
    public static final int str_serial_unmber = 0x7f12167c;
    public static final int str_service_fee = 0x7f12167d;
    public static final int str_set_gift = 0x7f12167e;
    public static final int str_set_num = 0x7f12167f;
    public static final int str_set_permission = 0x7f121680;
    public static final int str_share_shop = 0x7f121682;
    public static final int str_share_two_dimension_code = 0x7f121683;
    public static final int str_shop_two_code = 0x7f121684;
    public static final int str_should_select_client = 0x7f121685;
    public static final int str_show_client_sku = 0x7f121686;
    public static final int str_show_cost_price = 0x7f121687;
    public static final int str_show_inventory_in = 0x7f121688;
    public static final int str_show_inventory_out = 0x7f121689;
    public static final int str_show_sales_price = 0x7f12168a;
    public static final int str_show_type = 0x7f12168d;
    public static final int str_show_yards_detail = 0x7f12168e;
    public static final int str_six = 0x7f121690;
    /**
     * After str_six the value jumps by 13, from 0x7f121690 to 0x7f12169d. This camel-case name
     * still sorts after str_six because 'o' (111) follows 'i' (105).
     */
    public static final int str_somePurchasePaid = 0x7f12169d;
    public static final int str_someSalesPaid = 0x7f12169e;
    public static final int str_sorry_delivery_model_is_closed = 0x7f12169f;
    public static final int str_sorry_receive_model_is_closed = 0x7f1216a0;
    public static final int str_sorry_return_model_is_closed = 0x7f1216a1;
    public static final int str_spec_effect = 0x7f1216a2;
    public static final int str_special_char = 0x7f1216a3;
    public static final int str_start_update = 0x7f1216a4;
    public static final int str_stock_colon = 0x7f1216a5;
    public static final int str_stock_history = 0x7f1216a8;
    public static final int str_stock_num_minus_colon = 0x7f1216a9;
    public static final int str_stop = 0x7f1216aa;
    public static final int str_sub_unit_colon = 0x7f1216ab;
    public static final int str_subproduct_sales = 0x7f1216ac;
    public static final int str_sum_cn = 0x7f1216ad;
    public static final int str_sunday = 0x7f1216ae;
    /**
     * This is another jump of 13, from 0x7f1216ae to 0x7f1216bb.
     */
    public static final int str_system_fault = 0x7f1216bb;
    public static final int str_tax = 0x7f1216bc;
    public static final int str_three = 0x7f1216be;
    public static final int str_time_consuming = 0x7f1216bf;
    public static final int str_tip_available = 0x7f1216c8;
    public static final int str_tip_buy_approval = 0x7f1216c9;
    public static final int str_tip_close_color_spec_in_shoes_module = 0x7f1216ca;
    public static final int str_tip_cloud_order_canceled = 0x7f1216cb;
    public static final int str_tip_color_select = 0x7f1216cc;
    public static final int str_tip_delete_process_step_name = 0x7f1216cd;
    public static final int str_tip_delete_product = 0x7f1216ce;
    public static final int str_tip_order_discount = 0x7f1216cf;
    public static final int str_tip_reconsider = 0x7f1216d0;
    public static final int str_tip_reconsider_yc = 0x7f1216d1;
    /**
     * A long mixed-case name sorts by character code too, since 'tip_s' precedes the 'tip_t' of
     * the next field. That next field's value rises by one, to 0x7f1216d3.
     */
    public static final int str_tip_select_yard_detail_in_SubproductsDownState = 0x7f1216d2;
    public static final int str_tip_transfer_matrixOrder = 0x7f1216d3;
    public static final int str_tip_type = 0x7f1216d4;
    /**
     * This is a gap of three, from 0x7f1216d4 to 0x7f1216d7.
     */
    public static final int str_total = 0x7f1216d7;
    public static final int str_total_balance_amt = 0x7f1216d8;
    public static final int str_total_box = 0x7f1216d9;
    public static final int str_total_cartons = 0x7f1216da;
    public static final int str_total_count_0 = 0x7f1216db;
    public static final int str_total_expend_amt = 0x7f1216dc;
    public static final int str_total_income_amt = 0x7f1216dd;
    public static final int str_total_money_colon = 0x7f1216de;
    public static final int str_total_sum = 0x7f1216df;
    public static final int str_two = 0x7f1216e0;
    public static final int str_type_has_deleted = 0x7f1216e1;
    public static final int str_unDelivered = 0x7f1216e2;
    public static final int str_unReceived = 0x7f1216e3;
    public static final int str_un_paid_cancel = 0x7f1216e4;
    public static final int str_un_paid_delivering = 0x7f1216e5;
    public static final int str_un_paid_stop = 0x7f1216e6;
    public static final int str_un_paid_un_delivery = 0x7f1216e7;
    public static final int str_un_paid_un_dispatch = 0x7f1216e8;
    /**
     * This is a gap of three, from 0x7f1216e8 to 0x7f1216eb.
     */
    public static final int str_unfinishedQuery = 0x7f1216eb;
    public static final int str_unpaid_reject_dispatch = 0x7f1216ec;
    public static final int str_unpaid_reject_pickup = 0x7f1216ed;
    public static final int str_unpaid_un_pickup = 0x7f1216ee;
    public static final int str_update_fee = 0x7f1216f0;
    public static final int str_update_order = 0x7f1216f1;
    public static final int str_update_stock_remark = 0x7f1216f2;
    public static final int str_upload_pic_30 = 0x7f1216f3;
    /**
     * This is a gap of four, from 0x7f1216f3 to 0x7f1216f7.
     */
    public static final int str_version_update = 0x7f1216f7;
    /**
     * str_view_Product comes before str_view_fee since 'P' (80) is below 'f' (102). Upper-case
     * letters sort ahead of any lower-case letter in this order, so a name with a capital lands
     * earlier than its spelling alone might suggest.
     */
    public static final int str_view_Product = 0x7f1216f8;
    public static final int str_view_fee = 0x7f1216f9;
    public static final int str_view_order = 0x7f1216fa;
    public static final int str_volume_colon = 0x7f1216fe;
    public static final int str_volume_default = 0x7f1216ff;
    public static final int str_volume_number = 0x7f121700;
    public static final int str_wait_pay = 0x7f121702;
    public static final int str_wallet_not_enough = 0x7f121703;
    public static final int str_warehouse_not_remove_tip = 0x7f121704;
    public static final int str_wechat_share = 0x7f121705;
    public static final int str_wei = 0x7f121706;
    public static final int str_weight_colon = 0x7f121707;
    public static final int str_weight_number = 0x7f121708;
    public static final int str_write_off = 0x7f121709;
    public static final int str_write_off_label = 0x7f12170b;
    public static final int str_write_offed = 0x7f12170c;
    public static final int str_writeoff = 0x7f12170d;
    public static final int str_writeoff_filter = 0x7f12170e;
    public static final int str_writeoff_outbound = 0x7f12170f;
    public static final int str_yards = 0x7f121710;
    public static final int str_yards_show = 0x7f121711;
    public static final int str_ydcfo_over_time = 0x7f121712;
    public static final int str_yewuyuan = 0x7f121714;
    public static final int str_zhu = 0x7f121715;
    public static final int str_zm_balance = 0x7f121716;
    public static final int str_zxing_scanning = 0x7f121717;
    /**
     * stree_hint precedes street because, after the shared 'stree', '_' (95) is below 't' (116).
     * The values follow the same order, 0x7f121718 then 0x7f121719.
     */
    public static final int stree_hint = 0x7f121718;
    public static final int street = 0x7f121719;
    public static final int street_colon = 0x7f12171a;
    /**
     * This is a gap of four, from 0x7f12171a to 0x7f12171e, where the names move on from
     * street_colon to the string_ group.
     */
    public static final int string_expense_payment = 0x7f12171e;
    /**
     * Each _no field in this group sits exactly one above its partner, as 0x7f12171e then
     * 0x7f12171f. That pairing comes only from the sort order, not from any rule in the code.
     */
    public static final int string_expense_payment_no = 0x7f12171f;
    public static final int string_fee_income = 0x7f121720;
    public static final int string_fee_income_no = 0x7f121721;
    public static final int string_inventory_amt = 0x7f121722;
    public static final int string_inventory_amt_no = 0x7f121723;
    public static final int string_net_profits = 0x7f121724;
    public static final int string_net_profits_no = 0x7f121725;
    public static final int string_sales_amt = 0x7f121728;
    public static final int string_sales_amt_no = 0x7f121729;
    public static final int string_sales_cost = 0x7f12172a;
    public static final int string_sales_cost_no = 0x7f12172b;
    public static final int string_sales_profits = 0x7f12172c;
    public static final int string_sales_profits_no = 0x7f12172d;
    public static final int stuff = 0x7f12172e;
    public static final int stuff_details = 0x7f12172f;
    public static final int sub_prod_max_1000 = 0x7f121730;
    public static final int sub_unit = 0x7f121732;
    public static final int submit_application = 0x7f121734;
    public static final int submit_for_review = 0x7f121735;
    public static final int sum_difference = 0x7f121739;
    public static final int sum_yard = 0x7f12173a;
    public static final int supper_businesser = 0x7f12173b;
    public static final int supper_businesser_role = 0x7f12173c;
    public static final int supplier = 0x7f12173d;
    public static final int supplier_account = 0x7f12173e;
    public static final int supplier_delete_risk_message = 0x7f12173f;
    public static final int supplier_details = 0x7f121740;
    /**
     * These supplier_expression fields are contiguous. Twenty-two of them run from 0x7f121741 to
     * 0x7f121756, one apart each.
     */
    public static final int supplier_expression_advance_s1 = 0x7f121741;
    public static final int supplier_expression_advance_s2 = 0x7f121742;
    public static final int supplier_expression_advance_s3 = 0x7f121743;
    public static final int supplier_expression_advance_s4 = 0x7f121744;
    public static final int supplier_expression_advance_s5 = 0x7f121745;
    public static final int supplier_expression_advance_s6 = 0x7f121746;
    public static final int supplier_expression_contact_s1 = 0x7f121747;
    public static final int supplier_expression_contact_s2 = 0x7f121748;
    public static final int supplier_expression_contact_s3 = 0x7f121749;
    public static final int supplier_expression_contact_s4 = 0x7f12174a;
    public static final int supplier_expression_del_s1 = 0x7f12174b;
    public static final int supplier_expression_del_s2 = 0x7f12174c;
    public static final int supplier_expression_del_s3 = 0x7f12174d;
    public static final int supplier_expression_del_s4 = 0x7f12174e;
    public static final int supplier_expression_paid_s1 = 0x7f12174f;
    public static final int supplier_expression_paid_s2 = 0x7f121750;
    /**
     * supplier_expression_paid_s4 follows s2 with a value only one higher, 0x7f121750 to
     * 0x7f121751. The digit after s in these names therefore does not map to an offset from any
     * base value.
     */
    public static final int supplier_expression_paid_s4 = 0x7f121751;
    public static final int supplier_expression_unpaid_s1 = 0x7f121752;
    public static final int supplier_expression_unpaid_s2 = 0x7f121753;
    public static final int supplier_expression_unpaid_s3 = 0x7f121754;
    public static final int supplier_expression_unpaid_s4 = 0x7f121755;
    public static final int supplier_expression_unpaid_s5 = 0x7f121756;
    public static final int supplier_kinds = 0x7f121757;
    public static final int supplier_kinds_hint = 0x7f121758;
    public static final int supplier_kinds_hint_s = 0x7f121759;
    public static final int supplier_manager = 0x7f12175a;
    public static final int supplier_name = 0x7f12175b;
    public static final int supplier_name_cannot_empty = 0x7f12175c;
    public static final int supplier_phone_num = 0x7f12175d;
    public static final int supplier_purchase = 0x7f12175e;
    /**
     * supplierkindsname follows supplier_purchase because, at the first character after the shared
     * 'supplier', 'k' (107) is above '_' (95).
     */
    public static final int supplierkindsname = 0x7f121761;
    public static final int suppliername = 0x7f121762;
    public static final int suppliername_tip = 0x7f121764;
    public static final int sure_clear_shopping_car = 0x7f121766;
    public static final int sure_delete = 0x7f121767;
    public static final int sure_delete_location_information = 0x7f121768;
    public static final int sure_email = 0x7f121769;
    public static final int sure_exit_login = 0x7f12176a;
    public static final int sure_ignore_infomations = 0x7f12176b;
    public static final int sure_nose = 0x7f12176c;
    public static final int sure_open_ads_functions = 0x7f12176d;
    public static final int sure_password = 0x7f12176e;
    public static final int sure_phone = 0x7f12176f;
    public static final int sure_revert_quick_not_return_saleContact = 0x7f121770;
    public static final int sure_yes = 0x7f121771;
    public static final int syn_setting_uniform_colors = 0x7f121774;
    public static final int syn_setting_uniform_spec = 0x7f121775;
    public static final int system_highest_authority = 0x7f121776;
    public static final int system_notice = 0x7f121779;
    public static final int system_version = 0x7f12177a;
    /**
     * This is a gap of two, from 0x7f12177a to 0x7f12177c.
     */
    public static final int tab_business = 0x7f12177c;
    public static final int tab_customeservice = 0x7f12177d;
    public static final int tab_data = 0x7f12177e;
    public static final int tab_home = 0x7f12177f;
    public static final int tab_user = 0x7f121780;
    /**
     * Once another class reads a field such as this one, the literal 0x7f121781 (2131892097 in
     * decimal) is already written into that class's bytecode. Editing the value here alone does
     * not change what that class sees.
     */
    public static final int table_total_count = 0x7f121781;
    /**
     * tabs follows table_total_count because, after 'tab', 's' (115) is above 'l' (108). The tab_
     * fields come earlier still, since '_' (95) is below both.
     */
    public static final int tabs = 0x7f121782;
    public static final int tag_repeat_tip = 0x7f121783;
    public static final int take_code_to_frame_will_auto_scanning = 0x7f121784;
    public static final int take_inventory_this_month = 0x7f121785;
    public static final int take_order_ok = 0x7f121786;
    public static final int take_order_slow_used_one_ket_upload_and_from_wallet = 0x7f121787;
    public static final int take_photo = 0x7f121788;
    public static final int take_pic = 0x7f121789;
    public static final int tax_part = 0x7f12178a;
    public static final int telephone = 0x7f12178b;
    public static final int tell_us_reasons = 0x7f12178c;
    public static final int ten = 0x7f12178d;
    public static final int tenths = 0x7f12178e;
    public static final int test_print_link = 0x7f12178f;
    public static final int test_word = 0x7f121790;
    public static final int text = 0x7f121791;
    public static final int text_batch = 0x7f121792;
    public static final int text_batch_dot = 0x7f121793;
    public static final int text_batch_input_tip = 0x7f121794;
    public static final int text_batch_tip = 0x7f121795;
    public static final int text_date = 0x7f121796;
    public static final int text_date_type = 0x7f121797;
    public static final int text_estimate_delivery = 0x7f121798;
    public static final int text_estimate_in = 0x7f121799;
    /**
     * This is a gap of five, from 0x7f121799 to 0x7f12179e.
     */
    public static final int text_minus_tip = 0x7f12179e;
    public static final int text_piece_qty = 0x7f12179f;
    public static final int text_piece_unit = 0x7f1217a0;
    public static final int text_process_in_label = 0x7f1217a1;
    public static final int text_process_loss_label = 0x7f1217a2;
    public static final int text_process_out_label = 0x7f1217a3;
    public static final int text_process_receiver_label = 0x7f1217a4;
    /**
     * This is a gap of five, from 0x7f1217a4 to 0x7f1217a9.
     */
    public static final int text_refund_date = 0x7f1217a9;
    public static final int text_requisition_number = 0x7f1217ab;
    public static final int text_search_tip = 0x7f1217ac;
    public static final int text_status_yards_cut_out = 0x7f1217ae;
    public static final int text_warehouse = 0x7f1217b0;
    public static final int text_warehouse_date = 0x7f1217b1;
    public static final int text_warehouse_enter = 0x7f1217b2;
    public static final int text_warehouse_enter_number = 0x7f1217b3;
    public static final int text_warehouse_out = 0x7f1217b4;
    public static final int text_warehouse_out_number = 0x7f1217b5;
    public static final int text_warehouse_tip = 0x7f1217b6;
    public static final int text_yards = 0x7f1217b7;
    public static final int text_yards_cut = 0x7f1217b8;
    public static final int text_yards_cut2 = 0x7f1217b9;
    public static final int text_yards_cut_label = 0x7f1217ba;
    public static final int text_yards_deliver = 0x7f1217bb;
    public static final int text_yards_deliver_number = 0x7f1217bc;
    public static final int text_yards_deliver_this = 0x7f1217bd;
    public static final int text_yards_deliver_this_number = 0x7f1217be;
    public static final int text_yards_limit_max_tip = 0x7f1217c1;
    public static final int text_yards_limit_tip = 0x7f1217c3;
    public static final int text_yards_price_qty = 0x7f1217c4;
    public static final int text_yards_receiver = 0x7f1217c5;
    public static final int text_yards_receiver_number = 0x7f1217c6;
    public static final int text_yards_receiver_this = 0x7f1217c7;
    public static final int text_yards_receiver_this_number = 0x7f1217c8;
    public static final int text_yards_type_tip = 0x7f1217c9;
    /**
     * The next twenty-five fields are contiguous, running from 0x7f1217cb to 0x7f1217e3 one apart
     * each.
     */
    public static final int text_yards_warehouse_batch_label = 0x7f1217cb;
    public static final int the_beginning_of_this_date = 0x7f1217cc;
    public static final int the_beginning_of_this_month = 0x7f1217cd;
    /**
     * The digits in this name are only part of the identifier. The field's value 0x7f1217ce has no
     * arithmetic link to them.
     */
    public static final int the_length_of_the_name_is_100 = 0x7f1217ce;
    public static final int the_network_is_unavailable_please_check_network_settings = 0x7f1217cf;
    public static final int theme_not_null = 0x7f1217d0;
    public static final int theme_tip = 0x7f1217d1;
    public static final int there_is_no_record_yet = 0x7f1217d2;
    public static final int there_no_package_usage_selected_month = 0x7f1217d3;
    public static final int think = 0x7f1217d4;
    public static final int think_in_stock_sum = 0x7f1217d5;
    public static final int think_in_stock_sum_all_word = 0x7f1217d6;
    public static final int this_amount_paid = 0x7f1217d7;
    public static final int this_amount_received = 0x7f1217d8;
    public static final int this_email_is = 0x7f1217d9;
    public static final int this_month = 0x7f1217da;
    public static final int this_name = 0x7f1217db;
    public static final int this_once = 0x7f1217dc;
    public static final int this_order_deleted = 0x7f1217dd;
    public static final int this_purchase_not_receivingOrder = 0x7f1217de;
    public static final int this_quarter = 0x7f1217df;
    public static final int this_receive = 0x7f1217e0;
    public static final int this_receive_tip = 0x7f1217e1;
    public static final int this_year = 0x7f1217e2;
    public static final int tip = 0x7f1217e3;
    /**
     * tip__failed, with its doubled underscore, sorts before tip_above_zero because '_' (95) is
     * below 'a' (97). Its value 0x7f1217e6 is three above the 0x7f1217e3 of tip.
     */
    public static final int tip__failed = 0x7f1217e6;
    public static final int tip_above_zero = 0x7f1217e7;
    public static final int tip_above_zero_every_box = 0x7f1217e8;
    public static final int tip_above_zero_process_in = 0x7f1217e9;
    public static final int tip_above_zero_process_out = 0x7f1217ea;
    public static final int tip_above_zero_purchase = 0x7f1217eb;
    public static final int tip_above_zero_refund = 0x7f1217ec;
    public static final int tip_above_zero_requisition = 0x7f1217ed;
    public static final int tip_above_zero_sales = 0x7f1217ee;
    public static final int tip_above_zero_size = 0x7f1217ef;
    public static final int tip_above_zero_volume = 0x7f1217f0;
    public static final int tip_above_zero_weight = 0x7f1217f1;
    public static final int tip_add_unit_fail_and_again = 0x7f1217f2;
    public static final int tip_address_refresh_left = 0x7f1217f4;
    public static final int tip_address_refresh_right = 0x7f1217f5;
    public static final int tip_after_submitting_upgrade_package_requirement = 0x7f1217f8;
    public static final int tip_all_delivery = 0x7f1217f9;
    public static final int tip_amt_rounded_digits = 0x7f1217fa;
    public static final int tip_barcode_repeat = 0x7f1217fe;
    /**
     * This is the widest step in the listing, from 0x7f1217fe to 0x7f12180f, a gap of 17.
     */
    public static final int tip_buy_yc = 0x7f12180f;
    public static final int tip_cancel = 0x7f121811;
    public static final int tip_change_package_next_month = 0x7f121814;
    public static final int tip_change_package_next_month_amount = 0x7f121815;
    public static final int tip_charge_against_first = 0x7f121816;
    public static final int tip_charge_against_second = 0x7f121817;
    public static final int tip_check_correct_devilery = 0x7f121818;
    public static final int tip_check_correct_devilery_now = 0x7f121819;
    public static final int tip_check_correct_devilery_now2 = 0x7f12181a;
    public static final int tip_check_correct_receiver = 0x7f12181f;
    public static final int tip_check_correct_receiver_now = 0x7f121820;
    public static final int tip_check_correct_receiver_now2 = 0x7f121821;
    /**
     * This is a gap of four, from 0x7f121821 to 0x7f121825.
     */
    public static final int tip_confirm = 0x7f121825;
    public static final int tip_custom_dialog = 0x7f121827;
    public static final int tip_disable_inventory_event_type = 0x7f12182d;
    public static final int tip_empty_data = 0x7f121835;
    public static final int tip_failed_create_unit = 0x7f12183f;
    public static final int tip_failed_update_image = 0x7f121840;
    public static final int tip_forbid_create_default_classify = 0x7f121841;
    public static final int tip_image_up_limit = 0x7f121846;
    public static final int tip_input_correct_discount = 0x7f12184a;
    public static final int tip_input_correct_loss_rate = 0x7f12184b;
    /**
     * This is the highest value in the class. 0x7f12184c is 2131892300 in decimal, 595 above the
     * lowest field's 2131891705, so every value here falls in that closed range and fits in an int
     * without overflow.
     */
    public static final int tip_input_correct_name = 0x7f12184c;
}
