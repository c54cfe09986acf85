/*
 * Gives 434 names fixed int values, one public static final field each, with no methods and no
 * mutable state. The values rise by exactly one per field, from 0x7f120feb at the first to
 * 0x7f12119c at the last. Their order matches the field names sorted by character code, so an
 * uppercase letter or an underscore sorts ahead of any lowercase letter. Callers need no instance,
 * no setup and no call order; they only name a field and read its number.
 */
package com.dorbelia.pad;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so Java supplies an
 * implicit public no-argument one, but such an object carries nothing because every field is
 * static. The '$' is a legal identifier character, so Java source refers to the class as R$string
 * with the dollar sign kept.
 */
public final class R$string {
    /**
     * This field fixes the base of the run. Any field's value is 0x7f120feb plus its zero-based
     * position in this class. For example, query sits at position 2, so its value is 0x7f120feb +
     * 2 = 0x7f120fed. Each field is a primitive constant with a constant initializer, so javac
     * copies the number into every class that reads it. Those values are also legal as switch case
     * labels.
     */
    public static final int quantity_of_inventory_losses = 0x7f120feb;
    /**
     * This field sorts ahead of query because the two names first differ at their third character,
     * and 'a' (0x61) comes before 'e' (0x65). The same character-code rule decides the order of
     * every pair in the class.
     */
    public static final int quantity_screening = 0x7f120fec;
    public static final int query = 0x7f120fed;
    public static final int quick_buy = 0x7f120fee;
    public static final int quick_filter = 0x7f120fef;
    public static final int quick_in_stock = 0x7f120ff0;
    public static final int quick_order = 0x7f120ff1;
    public static final int quick_out_stock = 0x7f120ff2;
    public static final int quick_sales_conversion_to_sales_contract = 0x7f120ff3;
    /**
     * Underscore-prefixed short names such as this one still sort by plain character code. "qv"
     * follows "quick" because 'v' (0x76) is greater than 'i' (0x69).
     */
    public static final int qv_add = 0x7f120ff4;
    public static final int qv_remove = 0x7f120ff5;
    public static final int range = 0x7f120ff6;
    public static final int ranking = 0x7f120ff7;
    public static final int raw_total_amt = 0x7f120ff8;
    public static final int raw_total_amt_tip = 0x7f120ff9;
    public static final int re_take_photos = 0x7f120ffa;
    public static final int read_only = 0x7f120ffb;
    public static final int real_time_info_notice = 0x7f120ffc;
    public static final int really_pay = 0x7f120ffd;
    public static final int reason_close = 0x7f120ffe;
    public static final int receipt_way = 0x7f120fff;
    /**
     * The low digits roll over here. The previous field's value is 0x7f120fff, and adding one
     * gives 0x7f121000. Only the low sixteen bits change. Across the whole class those bits stay
     * between 0x0feb and 0x119c, so the upper 0x7f12 never changes.
     */
    public static final int receivablesed = 0x7f121000;
    public static final int receivablesed_calculation_way_tip = 0x7f121001;
    public static final int receivablesed_tip = 0x7f121002;
    public static final int receivablesed_tip_report = 0x7f121003;
    public static final int receive_address = 0x7f121004;
    public static final int receive_amt = 0x7f121005;
    public static final int receive_amt_status = 0x7f121006;
    public static final int receive_amt_success = 0x7f121007;
    public static final int receive_amt_tip = 0x7f121008;
    public static final int receive_box_sum = 0x7f121009;
    public static final int receive_carton_count_colon = 0x7f12100a;
    public static final int receive_count_must_more_than_zero_tip = 0x7f12100b;
    public static final int receive_createBy_tip = 0x7f12100c;
    public static final int receive_delivery_cartons = 0x7f12100d;
    public static final int receive_delivery_qty = 0x7f12100e;
    public static final int receive_man = 0x7f12100f;
    public static final int receive_now = 0x7f121010;
    public static final int receive_order_list = 0x7f121011;
    public static final int receive_order_number = 0x7f121012;
    public static final int receive_pay_createBy_tip = 0x7f121013;
    public static final int receive_payment_confirm = 0x7f121014;
    public static final int receive_sign = 0x7f121015;
    public static final int receive_status = 0x7f121016;
    public static final int receive_this_time = 0x7f121017;
    public static final int receive_type = 0x7f121018;
    public static final int receive_warehouse = 0x7f121019;
    public static final int receive_way_select = 0x7f12101a;
    /**
     * This field comes after every receive_ name because '_' (0x5f) is less than 'd' (0x64). A
     * name that extends a shorter stem with an underscore therefore lands before one that extends
     * it with a letter.
     */
    public static final int received = 0x7f12101b;
    /**
     * This field sorts ahead of received_box_sum because 'A' (0x41) is less than '_' (0x5f). It
     * and receivedAmt2 are separate fields with adjacent values, 0x7f12101c and 0x7f12101d. The
     * shorter name comes first because it is a prefix of the longer one.
     */
    public static final int receivedAmt = 0x7f12101c;
    public static final int receivedAmt2 = 0x7f12101d;
    public static final int received_box_sum = 0x7f12101e;
    public static final int received_cn = 0x7f12101f;
    public static final int received_man = 0x7f121020;
    public static final int received_sum_tip = 0x7f121021;
    public static final int receiver_consignee = 0x7f121022;
    public static final int receiver_sum = 0x7f121023;
    public static final int receiver_this = 0x7f121024;
    public static final int receiving = 0x7f121025;
    /**
     * This field and receiving_date2 hold different numbers, 0x7f121026 and 0x7f121027. Code must
     * use the exact name it means, because the compiler accepts either one.
     */
    public static final int receiving_date = 0x7f121026;
    public static final int receiving_date2 = 0x7f121027;
    public static final int receiving_list = 0x7f121028;
    public static final int receiving_order = 0x7f121029;
    public static final int receiving_report = 0x7f12102a;
    public static final int receiving_tip = 0x7f12102b;
    public static final int recent_orders_in_ascending_order = 0x7f12102c;
    public static final int recent_orders_in_descending_order = 0x7f12102d;
    public static final int recently_updated = 0x7f12102e;
    public static final int recevice_man_info = 0x7f12102f;
    public static final int recharge = 0x7f121030;
    public static final int recharge_account = 0x7f121031;
    public static final int recharge_buy = 0x7f121032;
    public static final int recharge_right_now = 0x7f121033;
    public static final int recharge_yue = 0x7f121034;
    public static final int recipient_tip = 0x7f121035;
    public static final int record = 0x7f121036;
    public static final int recycle_order_number_repeat = 0x7f121037;
    public static final int recycle_order_number_repeat_customize = 0x7f121038;
    public static final int reference_price = 0x7f121039;
    public static final int reference_price_simple = 0x7f12103a;
    public static final int refresh_ave_price_processIn = 0x7f12103b;
    public static final int refresh_ave_price_processOut = 0x7f12103c;
    public static final int refresh_ave_price_purchase_apply = 0x7f12103d;
    public static final int refresh_ave_price_sale = 0x7f12103e;
    public static final int refresh_ave_price_sale_refund = 0x7f12103f;
    public static final int refresh_ave_price_transfer = 0x7f121040;
    /**
     * After the run of refresh_ave_price_ names, refresh_average_price follows them, because
     * "ave_" and "aver" differ at '_' (0x5f) versus 'r' (0x72).
     */
    public static final int refresh_average_price = 0x7f121041;
    public static final int refresh_process = 0x7f121042;
    public static final int refresh_purchase_apply = 0x7f121043;
    public static final int refresh_right_now = 0x7f121044;
    public static final int refund = 0x7f121045;
    public static final int refund_close = 0x7f121046;
    public static final int refund_date = 0x7f121047;
    public static final int refund_input_pay_error = 0x7f121048;
    public static final int refund_input_rec_error = 0x7f121049;
    public static final int refund_title = 0x7f12104a;
    public static final int refuse_order_not_one_key_delivery = 0x7f12104b;
    public static final int refuse_reason = 0x7f12104c;
    public static final int refuse_reason_not_null = 0x7f12104d;
    public static final int refused = 0x7f12104e;
    public static final int refust_reson_tip = 0x7f12104f;
    public static final int refust_reson_tip_reject_disptach = 0x7f121050;
    public static final int refust_reson_tip_reject_pickup = 0x7f121051;
    public static final int regist = 0x7f121052;
    /**
     * Because of the uppercase 'F' (0x46), this name lands ahead of register_bind_new_account,
     * which starts its differing part with '_' (0x5f). Mixed-case names therefore do not group
     * with their lowercase neighbours.
     */
    public static final int registerForget_1 = 0x7f121053;
    public static final int registerForget_2 = 0x7f121054;
    public static final int register_bind_new_account = 0x7f121055;
    public static final int register_fail = 0x7f121056;
    public static final int register_ok = 0x7f121057;
    public static final int register_right_now = 0x7f121058;
    public static final int registering_now_agree_and_comply = 0x7f121059;
    public static final int regular_info_notice = 0x7f12105a;
    public static final int reissue_out = 0x7f12105b;
    public static final int reject_branch_sales_order = 0x7f12105c;
    public static final int reject_confirm_notice = 0x7f12105d;
    public static final int reject_ok = 0x7f12105e;
    public static final int rejected = 0x7f12105f;
    public static final int rejection = 0x7f121060;
    public static final int relate = 0x7f121061;
    public static final int related_already_warehouse_enter = 0x7f121062;
    public static final int related_already_warehouse_out = 0x7f121063;
    public static final int related_bill_cloud_in = 0x7f121064;
    public static final int related_bill_cloud_out = 0x7f121065;
    public static final int related_documents = 0x7f121066;
    public static final int related_purchase_order = 0x7f121067;
    public static final int related_purchase_refund_order = 0x7f121068;
    public static final int related_sale_order = 0x7f121069;
    public static final int related_sale_refund_order = 0x7f12106a;
    public static final int related_successful = 0x7f12106b;
    public static final int remaining_visits_of_VIP_package = 0x7f12106c;
    public static final int remark = 0x7f12106d;
    public static final int remark_dot = 0x7f12106e;
    public static final int remark_hint = 0x7f12106f;
    public static final int remark_info = 0x7f121070;
    public static final int remark_tip = 0x7f121071;
    public static final int remark_type_search_hint = 0x7f121072;
    public static final int remind_not_support_bluetooth = 0x7f121073;
    public static final int remind_report = 0x7f121074;
    public static final int remote_printing = 0x7f121075;
    public static final int renew_now = 0x7f121076;
    public static final int repeal = 0x7f121077;
    /**
     * This field is the first of the report_ entries although its next word would come after
     * "branch" in a case-blind order. 'C' (0x43) sorts before 'b' (0x62), which gives it the value
     * 0x7f121078, ahead of report_branch_apply at 0x7f121079.
     */
    public static final int report_CloudProdAnalyze = 0x7f121078;
    public static final int report_branch_apply = 0x7f121079;
    public static final int report_branch_total_close = 0x7f12107a;
    public static final int report_branch_total_expand = 0x7f12107b;
    public static final int report_cloud_store = 0x7f12107c;
    public static final int report_customer_sale = 0x7f12107d;
    public static final int report_delivery_list = 0x7f12107e;
    public static final int report_delivery_remind = 0x7f12107f;
    public static final int report_delivery_remind_name = 0x7f121080;
    public static final int report_expensefund = 0x7f121081;
    public static final int report_expression_line_price = 0x7f121082;
    public static final int report_expression_line_refund_price = 0x7f121083;
    public static final int report_expression_purchase_price = 0x7f121084;
    public static final int report_expression_self_payment = 0x7f121085;
    public static final int report_filter_display_type = 0x7f121086;
    public static final int report_fundflow = 0x7f121087;
    public static final int report_incomefund = 0x7f121088;
    public static final int report_inout_year = 0x7f121089;
    public static final int report_netprofits = 0x7f12108a;
    public static final int report_parallel_unit = 0x7f12108b;
    public static final int report_process_flow = 0x7f12108c;
    public static final int report_productSalesPreview = 0x7f12108d;
    /**
     * This field and report_purchaseAndSaleReport_name are separate constants, one apart at
     * 0x7f12108e and 0x7f12108f. Both sort before report_purchase_apply because 'A' sorts before
     * '_'.
     */
    public static final int report_purchaseAndSaleReport = 0x7f12108e;
    public static final int report_purchaseAndSaleReport_name = 0x7f12108f;
    public static final int report_purchase_apply = 0x7f121090;
    public static final int report_purchase_flow = 0x7f121091;
    public static final int report_purchase_sum = 0x7f121092;
    public static final int report_purchaseflow = 0x7f121093;
    public static final int report_purchaserefund = 0x7f121094;
    public static final int report_receiving_list = 0x7f121095;
    public static final int report_receiving_remind = 0x7f121096;
    public static final int report_receiving_remind_name = 0x7f121097;
    public static final int report_sale_realy_amt = 0x7f121098;
    public static final int report_sale_sum = 0x7f121099;
    /**
     * report_saleflow comes before report_salerefund because 'f' (0x66) is less than 'r' (0x72).
     * Both come after report_sale_sum because '_' sorts ahead of any lowercase letter.
     */
    public static final int report_saleflow = 0x7f12109a;
    public static final int report_salerefund = 0x7f12109b;
    public static final int report_saleresult = 0x7f12109c;
    public static final int report_sales_flow = 0x7f12109d;
    public static final int report_supplier_purchase = 0x7f12109e;
    public static final int reserve_no = 0x7f12109f;
    public static final int reserved_tip = 0x7f1210a0;
    public static final int reset = 0x7f1210a1;
    public static final int reset_pay_amt_title = 0x7f1210a2;
    public static final int resubmit_for_review = 0x7f1210a3;
    public static final int retry = 0x7f1210a4;
    public static final int retry_order = 0x7f1210a5;
    public static final int return_amt = 0x7f1210a6;
    public static final int return_amt_tip = 0x7f1210a7;
    public static final int return_back_login_page = 0x7f1210a8;
    public static final int return_back_login_page_en = 0x7f1210a9;
    /**
     * The five return_change_client_ fields are consecutive, so the field with suffix n holds
     * 0x7f1210a9 + n. For example, suffix 3 gives 0x7f1210ac. The suffix digit itself is not the
     * low part of the value.
     */
    public static final int return_change_client_1 = 0x7f1210aa;
    public static final int return_change_client_2 = 0x7f1210ab;
    public static final int return_change_client_3 = 0x7f1210ac;
    public static final int return_change_client_4 = 0x7f1210ad;
    public static final int return_change_client_5 = 0x7f1210ae;
    public static final int return_customer_order_number_sort = 0x7f1210af;
    public static final int return_qty = 0x7f1210b0;
    public static final int return_qty_tip = 0x7f1210b1;
    public static final int return_status = 0x7f1210b2;
    public static final int return_vendor_order_number_sort = 0x7f1210b3;
    public static final int revert_ok = 0x7f1210b4;
    public static final int revert_return = 0x7f1210b5;
    public static final int revert_return_yc = 0x7f1210b6;
    public static final int revice_remind = 0x7f1210b7;
    public static final int reviced_tip = 0x7f1210b8;
    public static final int reviced_tip2 = 0x7f1210b9;
    public static final int reviceser_not_null = 0x7f1210ba;
    public static final int review_date = 0x7f1210bb;
    public static final int revivery_product_total_sum_all_word = 0x7f1210bc;
    public static final int revivery_product_total_sum_tip = 0x7f1210bd;
    public static final int revives_man_tip = 0x7f1210be;
    public static final int right_company = 0x7f1210bf;
    public static final int right_info = 0x7f1210c0;
    public static final int right_now_used = 0x7f1210c1;
    public static final int risk_data = 0x7f1210c2;
    public static final int risk_tip = 0x7f1210c3;
    public static final int role_description = 0x7f1210c4;
    public static final int role_description_colon = 0x7f1210c5;
    public static final int role_forbid = 0x7f1210c6;
    public static final int role_manager = 0x7f1210c7;
    public static final int role_name = 0x7f1210c8;
    public static final int role_name_cannot_empty = 0x7f1210c9;
    public static final int role_name_must_in_100_words = 0x7f1210ca;
    public static final int role_open = 0x7f1210cb;
    public static final int role_permission_finance_detai_title = 0x7f1210cc;
    /**
     * The s_ names open the s section ahead of sale because '_' (0x5f) is less than 'a' (0x61) at
     * the second character. Within that group, s_totalSum follows s_remark because 't' is greater
     * than 'r'.
     */
    public static final int s_photo = 0x7f1210cd;
    public static final int s_remark = 0x7f1210ce;
    public static final int s_totalSum = 0x7f1210cf;
    public static final int sale = 0x7f1210d0;
    public static final int sale_and_purchase_by_packing = 0x7f1210d1;
    public static final int sale_bills = 0x7f1210d2;
    public static final int sale_cost = 0x7f1210d3;
    public static final int sale_date = 0x7f1210d4;
    public static final int sale_date_colon = 0x7f1210d5;
    public static final int sale_default_price_unit = 0x7f1210d6;
    public static final int sale_delivery_carton_qty_symbol_tip = 0x7f1210d7;
    public static final int sale_delivery_qty_symbol_tip = 0x7f1210d8;
    public static final int sale_discount = 0x7f1210d9;
    public static final int sale_discount_per = 0x7f1210da;
    public static final int sale_flow_refund_gross_profit_tip = 0x7f1210db;
    public static final int sale_gross_profit = 0x7f1210dc;
    public static final int sale_last_five_times_price = 0x7f1210dd;
    public static final int sale_money = 0x7f1210de;
    public static final int sale_money2 = 0x7f1210df;
    public static final int sale_order = 0x7f1210e0;
    public static final int sale_order_chek_info2 = 0x7f1210e1;
    public static final int sale_order_count = 0x7f1210e2;
    public static final int sale_order_deliveried_check_info = 0x7f1210e3;
    public static final int sale_order_details = 0x7f1210e4;
    public static final int sale_order_list = 0x7f1210e5;
    /**
     * sale_order_number (0x7f1210e6) and sales_order_number (0x7f121101) are two separate
     * constants. They are far apart because every sale_ name sorts before every sales_ name, since
     * '_' is less than 's'. Swapping one for the other still compiles but yields a different
     * number.
     */
    public static final int sale_order_number = 0x7f1210e6;
    public static final int sale_order_number_colon = 0x7f1210e7;
    public static final int sale_order_purchase_price = 0x7f1210e8;
    public static final int sale_price_less_purchase_price = 0x7f1210e9;
    public static final int sale_record = 0x7f1210ea;
    public static final int sale_refund = 0x7f1210eb;
    public static final int sale_refund_order_count = 0x7f1210ec;
    public static final int sale_sum = 0x7f1210ed;
    public static final int sale_sum_tip = 0x7f1210ee;
    public static final int sale_sum_tip2 = 0x7f1210ef;
    public static final int sale_sum_tip3 = 0x7f1210f0;
    public static final int sale_time_select_hint = 0x7f1210f1;
    public static final int sale_title = 0x7f1210f2;
    public static final int sale_total_qty_tip = 0x7f1210f3;
    public static final int sale_unpaid = 0x7f1210f4;
    public static final int saleresult = 0x7f1210f5;
    public static final int sales_client_name = 0x7f1210f6;
    public static final int sales_contract_amt = 0x7f1210f7;
    public static final int sales_deld_amt = 0x7f1210f8;
    public static final int sales_delivery_amt = 0x7f1210f9;
    public static final int sales_operator = 0x7f1210fa;
    /**
     * sales_orderPaid_status sorts ahead of sales_order_creator. The names first differ at 'P'
     * (0x50) against '_' (0x5f), so the camel-case name takes the lower value.
     */
    public static final int sales_orderPaid_status = 0x7f1210fb;
    public static final int sales_order_creator = 0x7f1210fc;
    public static final int sales_order_date = 0x7f1210fd;
    public static final int sales_order_default_receive_payment_amt = 0x7f1210fe;
    public static final int sales_order_default_receive_payment_amt_tip = 0x7f1210ff;
    public static final int sales_order_details = 0x7f121100;
    public static final int sales_order_number = 0x7f121101;
    public static final int sales_order_status = 0x7f121102;
    public static final int sales_order_tip = 0x7f121103;
    public static final int sales_out = 0x7f121104;
    public static final int sales_out_delivery = 0x7f121105;
    public static final int sales_paid_amt = 0x7f121106;
    public static final int sales_permission = 0x7f121107;
    public static final int sales_service_agreement = 0x7f121108;
    public static final int sales_tip = 0x7f121109;
    public static final int sales_unpaid_amt = 0x7f12110a;
    public static final int sales_unreceive_amt = 0x7f12110b;
    public static final int salesman = 0x7f12110c;
    public static final int salesman_colon = 0x7f12110d;
    public static final int salseman_performance = 0x7f12110e;
    public static final int same_color_as_property = 0x7f12110f;
    public static final int same_color_price = 0x7f121110;
    public static final int same_price_as_specifications = 0x7f121111;
    public static final int same_price_as_unit = 0x7f121112;
    public static final int same_spec_as_property = 0x7f121113;
    /**
     * This field starts a run of save_ names whose values climb one at a time up to
     * save_to_sale_order at 0x7f121122. A new name inserted anywhere in this run would shift every
     * later value by one to keep the sequence unbroken. Classes compiled against the old numbers
     * would keep those old numbers, because the values are copied into them.
     */
    public static final int save = 0x7f121114;
    public static final int save_and_pay = 0x7f121115;
    public static final int save_and_pay_online = 0x7f121116;
    public static final int save_and_print = 0x7f121117;
    public static final int save_fail = 0x7f121118;
    public static final int save_for_draft = 0x7f121119;
    public static final int save_ok = 0x7f12111a;
    public static final int save_order_ok = 0x7f12111b;
    public static final int save_photos = 0x7f12111c;
    public static final int save_print = 0x7f12111d;
    public static final int save_return = 0x7f12111e;
    public static final int save_to_album = 0x7f12111f;
    public static final int save_to_draft = 0x7f121120;
    /**
     * This field (0x7f121121) and save_to_sale_order (0x7f121122) are distinct. The camel-case
     * form sorts first because 'O' (0x4f) is less than '_' (0x5f).
     */
    public static final int save_to_saleOrder = 0x7f121121;
    public static final int save_to_sale_order = 0x7f121122;
    public static final int scan_again = 0x7f121123;
    public static final int scan_barcode = 0x7f121124;
    public static final int scan_deal_create_format = 0x7f121125;
    public static final int scan_deal_select_format = 0x7f121126;
    public static final int scan_deal_select_sn_format = 0x7f121127;
    public static final int scan_dialog_input_text_barcode = 0x7f121128;
    public static final int scan_dialog_input_text_hint = 0x7f121129;
    public static final int scan_digits = 0x7f12112a;
    public static final int scan_fail_repeat_do = 0x7f12112b;
    public static final int scan_input_text = 0x7f12112c;
    public static final int scan_no_pro_instrict = 0x7f12112d;
    public static final int scan_no_sn_instrict_format = 0x7f12112e;
    public static final int scan_no_sn_wh_tip = 0x7f12112f;
    public static final int scan_result_tip = 0x7f121130;
    public static final int scan_sn_code = 0x7f121131;
    public static final int schedule_time_to_delivery = 0x7f121132;
    public static final int search_by_day = 0x7f121133;
    public static final int search_by_month = 0x7f121134;
    public static final int search_by_spec_color = 0x7f121135;
    public static final int search_by_unit = 0x7f121136;
    /**
     * search_content_cant_none sorts after search_by_unit and before search_hint_branch_apply,
     * purely by its first differing letter. The numbers carry no grouping beyond that alphabetical
     * position.
     */
    public static final int search_content_cant_none = 0x7f121137;
    public static final int search_hint_branch_apply = 0x7f121138;
    public static final int search_hint_cloud_store = 0x7f121139;
    public static final int search_menu_title = 0x7f12113a;
    public static final int search_none_tip = 0x7f12113b;
    public static final int search_pop_amt_type = 0x7f12113c;
    public static final int search_pop_other_amt = 0x7f12113d;
    public static final int search_pop_pay_account = 0x7f12113e;
    public static final int search_pop_pay_receive_List = 0x7f12113f;
    public static final int search_pop_recycle_bin = 0x7f121140;
    public static final int search_pop_warehouse = 0x7f121141;
    public static final int search_sn = 0x7f121142;
    public static final int search_txt = 0x7f121143;
    /**
     * This field opens an unbroken block of searchpop_ names that start with an uppercase letter,
     * running to searchpop_VendorPurchase at 0x7f121162. The whole block sorts before
     * searchpop_clientAccount, because every uppercase letter has a lower code than every
     * lowercase one.
     */
    public static final int searchpop_ClientActivity = 0x7f121144;
    public static final int searchpop_ClientDetailActivity = 0x7f121145;
    public static final int searchpop_ClientPayreceiveList = 0x7f121146;
    public static final int searchpop_ClientSales = 0x7f121147;
    public static final int searchpop_DeliveryDetailsReportActivity = 0x7f121148;
    public static final int searchpop_EmailHistoryActivity = 0x7f121149;
    public static final int searchpop_Expense = 0x7f12114a;
    public static final int searchpop_FundFlowReportActivity = 0x7f12114b;
    public static final int searchpop_Income = 0x7f12114c;
    public static final int searchpop_LogisticsListOrderActivity = 0x7f12114d;
    public static final int searchpop_NetProfitsReport = 0x7f12114e;
    public static final int searchpop_PayWayListActivity = 0x7f12114f;
    public static final int searchpop_ProcessListActivity = 0x7f121150;
    public static final int searchpop_ProductSalesPreviewReportActivity = 0x7f121151;
    public static final int searchpop_PurchaseAndSaleReport = 0x7f121152;
    public static final int searchpop_PurchaseArrears = 0x7f121153;
    public static final int searchpop_PurchaseFlow = 0x7f121154;
    public static final int searchpop_PurchasePay = 0x7f121155;
    public static final int searchpop_ReceivingDetail = 0x7f121156;
    public static final int searchpop_ReceivingDetailsReportActivity = 0x7f121157;
    public static final int searchpop_RecycleBin = 0x7f121158;
    public static final int searchpop_SaleDebt = 0x7f121159;
    public static final int searchpop_SaleFlow = 0x7f12115a;
    public static final int searchpop_SaleResultReportActivity = 0x7f12115b;
    public static final int searchpop_SalesPerformance = 0x7f12115c;
    public static final int searchpop_StockGoods = 0x7f12115d;
    public static final int searchpop_StuffActivity = 0x7f12115e;
    public static final int searchpop_SupplierActivity = 0x7f12115f;
    public static final int searchpop_SupplierDetailActivity = 0x7f121160;
    public static final int searchpop_SupplierPayreceiveList = 0x7f121161;
    public static final int searchpop_VendorPurchase = 0x7f121162;
    /**
     * Here the searchpop_ names switch from uppercase to lowercase. This field and
     * searchpop_ClientActivity differ only in the case of one letter, yet they are 0x1f apart
     * (0x7f121163 against 0x7f121144).
     */
    public static final int searchpop_clientAccount = 0x7f121163;
    public static final int searchpop_deliveryDetail = 0x7f121164;
    public static final int searchpop_deliveryList = 0x7f121165;
    public static final int searchpop_feeList = 0x7f121166;
    public static final int searchpop_please = 0x7f121167;
    public static final int searchpop_processFlow = 0x7f121168;
    public static final int searchpop_product_name = 0x7f121169;
    public static final int searchpop_purchase = 0x7f12116a;
    public static final int searchpop_purchaseList = 0x7f12116b;
    public static final int searchpop_purchaseRefund = 0x7f12116c;
    public static final int searchpop_receiveList = 0x7f12116d;
    public static final int searchpop_requisitionList = 0x7f12116e;
    public static final int searchpop_saleList = 0x7f12116f;
    /**
     * This field follows searchpop_saleList directly because that name is its prefix. The next
     * field, searchpop_saleReturn, comes after it because "saleList" and "saleReturn" differ at
     * 'L' (0x4c) against 'R' (0x52).
     */
    public static final int searchpop_saleList_no_MzLogistics = 0x7f121170;
    public static final int searchpop_saleReturn = 0x7f121171;
    public static final int searchpop_sales = 0x7f121172;
    public static final int searchpop_supplierAccount = 0x7f121173;
    public static final int second_unit_tip = 0x7f121174;
    public static final int see_more = 0x7f121175;
    public static final int see_more_hint_available = 0x7f121176;
    public static final int see_more_hint_transportation = 0x7f121177;
    /**
     * The select field heads the select_ group because it is a prefix of each of those names.
     * Every select_ field then follows it in one-step increments.
     */
    public static final int select = 0x7f121178;
    public static final int select_address = 0x7f121179;
    public static final int select_box_type = 0x7f12117a;
    public static final int select_branch_tip = 0x7f12117b;
    public static final int select_business_attribute = 0x7f12117c;
    public static final int select_client = 0x7f12117d;
    public static final int select_client_show_address = 0x7f12117e;
    public static final int select_color_first = 0x7f12117f;
    public static final int select_company_setting_device = 0x7f121180;
    public static final int select_company_setting_service = 0x7f121181;
    public static final int select_company_setting_value_added = 0x7f121182;
    public static final int select_complete = 0x7f121183;
    public static final int select_composite_processing_model = 0x7f121184;
    public static final int select_create_order_type = 0x7f121185;
    public static final int select_delivery_address = 0x7f121186;
    public static final int select_from_photos = 0x7f121187;
    public static final int select_industry_attributes = 0x7f121188;
    public static final int select_limit = 0x7f121189;
    public static final int select_match_blue_equipment = 0x7f12118a;
    public static final int select_mint_unit = 0x7f12118b;
    public static final int select_multi_price_model = 0x7f12118c;
    public static final int select_nation_zone = 0x7f12118d;
    public static final int select_ok = 0x7f12118e;
    public static final int select_one_buy = 0x7f12118f;
    public static final int select_online_payway_title = 0x7f121190;
    public static final int select_pay_way = 0x7f121191;
    public static final int select_photo = 0x7f121192;
    public static final int select_pic = 0x7f121193;
    public static final int select_print_ads = 0x7f121194;
    public static final int select_printer = 0x7f121195;
    /**
     * select_priority, select_priority2 and the two select_priority_ names are four separate
     * values from 0x7f121196 to 0x7f121199. The bare name sorts first, '2' (0x32) next, and the
     * '_' (0x5f) names after that.
     */
    public static final int select_priority = 0x7f121196;
    public static final int select_priority2 = 0x7f121197;
    public static final int select_priority_defaults_warehouse = 0x7f121198;
    public static final int select_priority_receive_warehouse = 0x7f121199;
    public static final int select_pro_attribute = 0x7f12119a;
    public static final int select_process_flows = 0x7f12119b;
    /**
     * This last field closes the run at 0x7f12119c, which is 0x7f120feb + 433, matching the 434
     * fields in the class. Because the top byte is 0x7f, the sign bit stays clear, so every value
     * is a positive int.
     */
    public static final int select_product = 0x7f12119c;
}
