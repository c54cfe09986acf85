package com.zalvania.logistics;

/**
 * Each constant is the integer id of one string resource, not the text itself. Every initialized
 * field here is a static final int set from a literal, so Java inlines the value into any class
 * that reads it when that class is compiled. Changing a number here therefore has no effect on
 * callers already compiled against the old value until they are compiled again. Each id appears
 * only once in this class, and the ids rise with the field names in character order.
 */
public final class R$string {
    public static final int social_groups = 2131890714;
    public static final int social_organization_legal_person_registration_certificate = 2131890715;
    public static final int software_sales_agreement = 2131890716;
    public static final int solved = 2131890717;
    public static final int son_apply_detail = 2131890718;
    public static final int son_product_update = 2131890719;
    public static final int son_product_view = 2131890720;
    public static final int sorry = 2131890721;
    /**
     * The ids in this column-message group are not consecutive, so no id can be derived from its
     * neighbour. For example, 2131890722 + 1 is not sorry_color_column_cannot_hidden, which is
     * 2131890724. Always refer to the named constant.
     */
    public static final int sorry_available_qty_column_cannot_hidden = 2131890722;
    public static final int sorry_color_column_cannot_hidden = 2131890724;
    public static final int sorry_max_qty_column_cannot_hidden = 2131890727;
    public static final int sorry_min_qty_column_cannot_hidden = 2131890728;
    public static final int sorry_name_column_cannot_hidden = 2131890729;
    public static final int sorry_number_column_cannot_hidden = 2131890732;
    public static final int sorry_photo_column_cannot_hidden = 2131890733;
    public static final int sorry_piece_column_cannot_hidden = 2131890734;
    public static final int sorry_please_recharge_pass = 2131890735;
    public static final int sorry_qty_column_cannot_hidden = 2131890736;
    public static final int sorry_remark_column_cannot_hidden = 2131890737;
    public static final int sorry_repeat_name = 2131890738;
    public static final int sorry_spec_column_cannot_hidden = 2131890739;
    public static final int sorry_str = 2131890740;
    public static final int sorry_there_such_document_view_permission = 2131890741;
    public static final int sorry_transport_qty_column_cannot_hidden = 2131890743;
    public static final int sorry_type_column_cannot_hidden = 2131890744;
    public static final int sorry_update_date_column_cannot_hidden = 2131890745;
    public static final int sorry_warehouse_column_cannot_hidden = 2131890746;
    public static final int sort = 2131890747;
    /**
     * Callers look these up by exact field name, so sory_industry_too_lenght and
     * sory_planDate_too_early must keep their names as written. Renaming either one means updating
     * every reference in the same change.
     */
    public static final int sory_industry_too_lenght = 2131890752;
    public static final int sory_planDate_too_early = 2131890753;
    public static final int spec_group_has_been_deleted = 2131890758;
    public static final int spec_in_order_to_be_forbidden = 2131890759;
    public static final int special_discount_colon = 2131890760;
    public static final int special_hoz = 2131890761;
    public static final int special_nm = 2131890763;
    public static final int spect = 2131890764;
    public static final int spect_flag = 2131890765;
    /**
     * The header and footer refresh texts form two parallel runs: footer from 2131890768 to
     * 2131890774, header from 2131890775 to 2131890782. Only the header run has
     * srl_header_secondary and srl_header_update, so code that picks a text by state must not
     * expect a footer counterpart for those two.
     */
    public static final int srl_component_falsify = 2131890766;
    public static final int srl_content_empty = 2131890767;
    public static final int srl_footer_failed = 2131890768;
    public static final int srl_footer_finish = 2131890769;
    public static final int srl_footer_loading = 2131890770;
    public static final int srl_footer_nothing = 2131890771;
    public static final int srl_footer_pulling = 2131890772;
    public static final int srl_footer_refreshing = 2131890773;
    public static final int srl_footer_release = 2131890774;
    public static final int srl_header_failed = 2131890775;
    public static final int srl_header_finish = 2131890776;
    public static final int srl_header_loading = 2131890777;
    public static final int srl_header_pulling = 2131890778;
    public static final int srl_header_refreshing = 2131890779;
    public static final int srl_header_release = 2131890780;
    public static final int srl_header_secondary = 2131890781;
    public static final int srl_header_update = 2131890782;
    /**
     * This run starts at 2131890850, well past the previous id of 2131890782. That fits the rule
     * above: ids follow name order and are not packed into a continuous range.
     */
    public static final int ssdk_oks_cancel = 2131890850;
    public static final int ssdk_oks_confirm = 2131890851;
    public static final int ssdk_oks_contacts = 2131890852;
    public static final int ssdk_oks_multi_share = 2131890853;
    public static final int ssdk_oks_pull_to_refresh = 2131890854;
    public static final int ssdk_oks_refreshing = 2131890855;
    public static final int ssdk_oks_release_to_refresh = 2131890856;
    public static final int ssdk_oks_share = 2131890857;
    public static final int ssdk_oks_share_canceled = 2131890858;
    public static final int ssdk_oks_share_completed = 2131890859;
    public static final int ssdk_oks_share_failed = 2131890860;
    public static final int ssdk_oks_sharing = 2131890861;
    public static final int start_owing = 2131890961;
    public static final int start_owing_input = 2131890962;
    public static final int start_owing_label = 2131890963;
    public static final int start_time_cant_greater_then_end_time = 2131890964;
    public static final int state = 2131890965;
    public static final int statistical_data = 2131890966;
    public static final int status_bar_notification_info_overflow = 2131890968;
    public static final int step = 2131890974;
    public static final int still_inventory_in_this_warehouse = 2131890975;
    public static final int stock = 2131890976;
    public static final int stock_close_history_look_name = 2131890980;
    public static final int stock_close_history_name = 2131890981;
    /**
     * stock_detail (2131890989) and stock_details (2131890990) are separate entries whose names
     * differ only by one trailing letter. Choosing the wrong one compiles without error and shows
     * a different text.
     */
    public static final int stock_detail = 2131890989;
    public static final int stock_details = 2131890990;
    public static final int stock_has_qty = 2131891003;
    public static final int stock_limit_high = 2131891008;
    public static final int stock_limit_high_dot = 2131891009;
    public static final int stock_limit_low = 2131891010;
    public static final int stock_limit_low_dot = 2131891011;
    public static final int stock_list = 2131891012;
    public static final int stock_num_change = 2131891018;
    public static final int stock_num_minus = 2131891019;
    public static final int stock_num_minus_tip = 2131891020;
    public static final int stock_num_plus = 2131891022;
    public static final int stock_num_plus_tip = 2131891023;
    public static final int stock_number = 2131891024;
    public static final int stock_perprice = 2131891028;
    public static final int stock_qty = 2131891035;
    public static final int stock_sku = 2131891039;
    /**
     * stock_sum and stock_sum2 are distinct ids, 2131891041 and 2131891042. The trailing digit
     * marks a second entry, not a format argument or a count.
     */
    public static final int stock_sum = 2131891041;
    public static final int stock_sum2 = 2131891042;
    public static final int stock_warn = 2131891047;
    public static final int stock_warn_hint = 2131891048;
    public static final int stock_warn_qty = 2131891049;
    public static final int stock_warn_tip = 2131891050;
    public static final int storage_permission_denied = 2131891055;
    public static final int store_invalid_branch_order = 2131891057;
    public static final int store_manager = 2131891058;
    /**
     * Upper-case letters and digits sort before lower-case in this ordering, which is why
     * str_502_error (2131891060) comes before str_Unpaid (2131891061), and both come before
     * str_actual_delivery (2131891062).
     */
    public static final int str_502_error = 2131891060;
    public static final int str_Unpaid = 2131891061;
    public static final int str_actual_delivery = 2131891062;
    public static final int str_actual_delivery_qty = 2131891063;
    public static final int str_actual_sales = 2131891064;
    public static final int str_actual_sales_cn = 2131891065;
    public static final int str_add = 2131891066;
    public static final int str_add_address = 2131891067;
    public static final int str_add_client = 2131891068;
    public static final int str_add_spec = 2131891069;
    public static final int str_address_bussiness;
    public static final int str_address_client;
    public static final int str_address_edit = 2131891072;
    public static final int str_address_less_one = 2131891073;
    public static final int str_address_logistics;
    public static final int str_address_refresh = 2131891075;
    public static final int str_address_vender;
    public static final int str_after_tomorrow;
    public static final int str_agree = 2131891079;
    public static final int str_alipay = 2131891080;
    public static final int str_allDelivered = 2131891081;
    public static final int str_allPurchasePaid = 2131891083;
    public static final int str_allReceived = 2131891084;
    public static final int str_allSalesPaid = 2131891085;
    public static final int str_all_pay = 2131891086;
    public static final int str_all_pay_tip = 2131891087;
    public static final int str_amt_not_null = 2131891088;
    public static final int str_amt_zero;
    public static final int str_approval_applied_pass = 2131891090;
    public static final int str_approval_check_self_date_qty = 2131891091;
    public static final int str_approval_check_sn_qty = 2131891092;
    public static final int str_approval_check_yards_piece = 2131891093;
    public static final int str_approval_check_yards_qty = 2131891094;
    public static final int str_approval_log = 2131891095;
    public static final int str_approval_save_applied = 2131891096;
    public static final int str_approve_service_renew_tip = 2131891097;
    public static final int str_approve_service_tip_title_1 = 2131891098;
    public static final int str_approve_service_tip_title_2 = 2131891099;
    public static final int str_approver = 2131891100;
    public static final int str_area_down_fail = 2131891101;
    public static final int str_balance = 2131891102;
    /**
     * str_balance, str_balance2, str_balance_cn and str_balance_radio are four separate resources
     * with ids 2131891102 to 2131891105. Each caller's choice among them decides which text
     * appears.
     */
    public static final int str_balance2 = 2131891103;
    public static final int str_balance_cn = 2131891104;
    public static final int str_balance_radio = 2131891105;
    public static final int str_batch_pay_payment = 2131891106;
    public static final int str_batch_receive_payment = 2131891107;
    public static final int str_before_april_is_no_data = 2131891108;
    public static final int str_before_yesterday;
    public static final int str_bespeak;
    public static final int str_branch_model_tip_title_1 = 2131891120;
    public static final int str_branch_model_tip_title_2 = 2131891121;
    public static final int str_branch_renew_tip_title_1 = 2131891123;
    public static final int str_branch_renew_tip_title_2 = 2131891124;
    public static final int str_branch_store_model_renew_tip = 2131891128;
    public static final int str_cancel_reason = 2131891132;
    public static final int str_change_sales_order = 2131891133;
    public static final int str_cheap_amt = 2131891134;
    public static final int str_china = 2131891135;
    public static final int str_chinese_symbol_0 = 2131891136;
    public static final int str_city_am = 2131891137;
    public static final int str_city_bj = 2131891138;
    public static final int str_city_cq = 2131891139;
    public static final int str_city_hw = 2131891140;
    public static final int str_city_sh = 2131891141;
    public static final int str_city_tj = 2131891142;
    public static final int str_city_xg = 2131891143;
    public static final int str_clean = 2131891144;
    public static final int str_click_pay = 2131891145;
    public static final int str_click_pay_receive = 2131891146;
    public static final int str_click_receive = 2131891147;
    public static final int str_client = 2131891148;
    public static final int str_client_branch_batch_exit_tip = 2131891149;
    public static final int str_client_branch_exit_tip = 2131891150;
    public static final int str_client_kinds_branch_exit_tip = 2131891152;
    public static final int str_cloud_print_fail = 2131891160;
    public static final int str_cloud_shop_info = 2131891161;
    public static final int str_cloud_shop_permission = 2131891163;
    public static final int str_cloud_shop_wait = 2131891166;
    public static final int str_collections_detail = 2131891168;
    public static final int str_colon = 2131891169;
    public static final int str_color_effect = 2131891170;
    /**
     * str_column_cannot_hidden is a single general entry that exists alongside the column-specific
     * sorry_*_column_cannot_hidden constants. Switching between the general and a specific one
     * changes the message the user sees.
     */
    public static final int str_column_cannot_hidden = 2131891171;
    public static final int str_company_name = 2131891172;
    public static final int str_complete_update = 2131891174;
    public static final int str_confirm_mobile_network_update = 2131891175;
    public static final int str_confirm_remote_print_account = 2131891176;
    public static final int str_confirm_remove_inventory = 2131891177;
    public static final int str_content_not_null = 2131891178;
    public static final int str_content_too_complex = 2131891179;
    public static final int str_cost_average = 2131891180;
    public static final int str_cost_money_colon = 2131891181;
    public static final int str_cost_self_payment = 2131891182;
    public static final int str_cost_self_payment_flow = 2131891183;
    public static final int str_create = 2131891184;
    public static final int str_create_collections_date = 2131891187;
    public static final int str_create_date = 2131891188;
    public static final int str_create_fee = 2131891189;
    public static final int str_create_pay_date = 2131891190;
    public static final int str_create_sale_refund = 2131891192;
    public static final int str_cumulative_balance = 2131891194;
    public static final int str_custom_tip_dialog = 2131891195;
    public static final int str_data_get_fault = 2131891197;
    public static final int str_data_not_init = 2131891198;
    public static final int str_data_not_null = 2131891199;
    public static final int str_data_reset_date;
    public static final int str_date;
    public static final int str_date_is_over_one_month = 2131891202;
    public static final int str_day = 2131891203;
    public static final int str_day_short = 2131891204;
    public static final int str_days = 2131891205;
    public static final int str_decimal_count = 2131891206;
    public static final int str_delete_color = 2131891207;
    public static final int str_delete_detail_ok = 2131891209;
    public static final int str_delete_fail = 2131891210;
    public static final int str_delete_fee = 2131891211;
    public static final int str_delete_order = 2131891212;
    public static final int str_delete_spec = 2131891213;
    public static final int str_deliveried_amt = 2131891214;
    public static final int str_delivering_tip;
    public static final int str_deliveryAmt_radio = 2131891216;
    public static final int str_delivery_amt = 2131891217;
    /**
     * str_delivery_amt_cn (2131891218) and str_delivery_amt_cn_ (2131891219) differ only by a
     * trailing underscore but are distinct resources.
     */
    public static final int str_delivery_amt_cn = 2131891218;
    public static final int str_delivery_amt_cn_ = 2131891219;
    public static final int str_delivery_colon = 2131891220;
    public static final int str_delivery_date = 2131891221;
    public static final int str_delivery_date_should_after_sales_date = 2131891222;
    public static final int str_delivery_free = 2131891223;
    public static final int str_delivery_order_number_not_null = 2131891224;
    public static final int str_delivery_sum = 2131891225;
    public static final int str_delivery_time_later_delivery_time = 2131891226;
    public static final int str_delivery_total_number_colon = 2131891227;
    public static final int str_destination = 2131891228;
    public static final int str_detail_is_exist = 2131891230;
    public static final int str_di = 2131891231;
    public static final int str_direct_sales = 2131891232;
    public static final int str_direct_sales_cn = 2131891233;
    public static final int str_discount_percent = 2131891234;
    public static final int str_displayQty = 2131891235;
    public static final int str_display_no_inQty = 2131891236;
    public static final int str_divisor_not_0 = 2131891237;
    public static final int str_download_md5_compare = 2131891238;
    public static final int str_downloading_wait = 2131891239;
    public static final int str_drop = 2131891240;
    public static final int str_each_carton_sum = 2131891241;
    public static final int str_early_waring = 2131891242;
    public static final int str_edit_detail = 2131891243;
    public static final int str_edit_permission_no = 2131891244;
    public static final int str_empty = 2131891245;
    public static final int str_empty_data = 2131891246;
    public static final int str_enter_bar_over_20 = 2131891247;
    public static final int str_enter_bar_over_50 = 2131891248;
    public static final int str_enter_sn_over_50 = 2131891249;
    public static final int str_enter_stockcode_over_50 = 2131891250;
    public static final int str_exit_app = 2131891251;
    public static final int str_expense = 2131891252;
    public static final int str_fee_expense = 2131891273;
    public static final int str_fee_income = 2131891274;
    public static final int str_file_not_exist = 2131891275;
    public static final int str_filter_color = 2131891276;
    public static final int str_filter_color_spec = 2131891277;
    public static final int str_filter_noPurchasePaid = 2131891278;
    public static final int str_filter_spec = 2131891279;
    public static final int str_five = 2131891280;
    public static final int str_form_style_requirement = 2131891281;
    public static final int str_four = 2131891282;
    public static final int str_free_pay_success;
    public static final int str_full_look = 2131891284;
    public static final int str_full_raw_total_amt = 2131891285;
    public static final int str_get_order_number_fail = 2131891287;
    public static final int str_goods_info = 2131891291;
    public static final int str_gross_profit = 2131891292;
    public static final int str_gross_profit_by_deliveryAmt = 2131891293;
    public static final int str_gross_profit_by_salesAmt = 2131891294;
    public static final int str_gross_profit_money_colon = 2131891295;
    public static final int str_group_sales = 2131891296;
    public static final int str_group_sales_cn = 2131891297;
    public static final int str_has_cancel_order = 2131891298;
    public static final int str_has_no_view_client = 2131891299;
    public static final int str_has_no_view_purchase_flow = 2131891300;
    public static final int str_has_no_view_sale_flow = 2131891301;
    public static final int str_has_no_view_supplier = 2131891302;
    public static final int str_has_receive_callback = 2131891303;
    public static final int str_hint_destination = 2131891304;
    public static final int str_hint_logistics_company = 2131891305;
    public static final int str_hint_phone = 2131891306;
    public static final int str_hour = 2131891307;
    public static final int str_hour_short = 2131891308;
    public static final int str_http_down_file_fail = 2131891310;
    public static final int str_http_repeat = 2131891311;
    public static final int str_i_know = 2131891312;
    public static final int str_in_weight = 2131891313;
    public static final int str_income = 2131891314;
    public static final int str_info_is_saved = 2131891316;
    public static final int str_ini_caeron = 2131891317;
    public static final int str_input;
    public static final int str_input_batch_has_exist = 2131891319;
    public static final int str_input_batch_not_null = 2131891320;
    public static final int str_input_company_name = 2131891321;
    public static final int str_input_content_too_large = 2131891322;
    public static final int str_input_count_only_two = 2131891323;
    public static final int str_input_count_too_large = 2131891324;
    public static final int str_input_discount_tip = 2131891325;
    public static final int str_input_expire_day = 2131891326;
    public static final int str_input_label_error = 2131891327;
    public static final int str_input_label_too_large = 2131891328;
    /**
     * The numbers in these str_input_max_* names are part of the names only. Each field holds a
     * resource id, not the limit itself, so no input length or range is checked here, and the
     * figure in a name never equals the field's value.
     */
    public static final int str_input_max_100 = 2131891329;
    public static final int str_input_max_1000 = 2131891330;
    public static final int str_input_max_100000 = 2131891331;
    public static final int str_input_max_1000000 = 2131891332;
    public static final int str_input_max_1000000000 = 2131891333;
    /**
     * str_input_max_17_integer (2131891334) and str_input_max_seventeen_integer (2131891344) are
     * two separate resources whose names express the same figure. They are not aliases of each
     * other.
     */
    public static final int str_input_max_17_integer = 2131891334;
    public static final int str_input_max_decimal = 2131891335;
    public static final int str_input_max_eight_integer = 2131891336;
    /**
     * Each _2 variant in this group has its own id, one above its base entry; for example,
     * str_input_max_four_decimal is 2131891337 and str_input_max_four_decimal_2 is 2131891338.
     * Callers must name the exact variant they intend.
     */
    public static final int str_input_max_four_decimal = 2131891337;
    public static final int str_input_max_four_decimal_2 = 2131891338;
    public static final int str_input_max_large = 2131891339;
    public static final int str_input_max_large_format = 2131891340;
    public static final int str_input_max_nineteen_integer = 2131891341;
    public static final int str_input_max_num = 2131891342;
    public static final int str_input_max_number = 2131891343;
    public static final int str_input_max_seventeen_integer = 2131891344;
    public static final int str_input_max_six_decimal = 2131891345;
    public static final int str_input_max_six_decimal_2 = 2131891346;
    public static final int str_input_max_sixteen_integer = 2131891347;
    public static final int str_input_max_thirteen_integer = 2131891348;
    public static final int str_input_max_two_decimal = 2131891349;
    public static final int str_input_max_two_decimal_2 = 2131891350;
    public static final int str_input_money_error = 2131891351;
    public static final int str_input_no_decimal = 2131891352;
    public static final int str_input_not_support_emoji = 2131891353;
    public static final int str_input_null_tip = 2131891354;
    public static final int str_input_over_tip = 2131891355;
    public static final int str_input_picture_valid_code = 2131891356;
    public static final int str_input_product_name_label_prodTraditional = 2131891358;
    public static final int str_input_product_name_label_remark_barcode_sku_to_find = 2131891359;
    public static final int str_input_profit_tip = 2131891361;
    public static final int str_input_reject_reason = 2131891362;
    public static final int str_input_right_label = 2131891363;
    public static final int str_input_type_wrong = 2131891365;
    public static final int str_input_unit_has_exist = 2131891366;
    public static final int str_input_unit_not_null = 2131891367;
    public static final int str_input_value_large_1000 = 2131891368;
    public static final int str_input_vat_tip = 2131891369;
    public static final int str_input_weight_or_volume;
    public static final int str_input_yards_error = 2131891371;
    public static final int str_input_yards_error_0 = 2131891372;
    public static final int str_input_yards_too_large = 2131891377;
    public static final int str_intelligent = 2131891378;
    public static final int str_intelligent_address = 2131891379;
    public static final int str_intelligent_demo = 2131891380;
    public static final int str_intelligent_fill = 2131891381;
    public static final int str_inventory_event_type = 2131891382;
    public static final int str_inventory_stock_price = 2131891383;
    public static final int str_inventory_stock_qty = 2131891384;
    public static final int str_invite_code_not_null = 2131891385;
    public static final int str_inviter = 2131891386;
    public static final int str_know = 2131891387;
    public static final int str_language = 2131891388;
    public static final int str_last = 2131891389;
    public static final int str_link_report_delivery_list = 2131891390;
    public static final int str_link_report_receiving_list = 2131891391;
    public static final int str_list_actual_amt = 2131891392;
    public static final int str_list_all_logistics_paid = 2131891393;
    public static final int str_list_all_pay = 2131891394;
    public static final int str_list_balance_amt = 2131891395;
    public static final int str_list_devilery = 2131891396;
    public static final int str_list_file_ids = 2131891397;
    public static final int str_list_pay_amt = 2131891398;
    public static final int str_list_receiver = 2131891399;
    public static final int str_load_more = 2131891400;
    public static final int str_login_in_has_invalid = 2131891401;
    public static final int str_logistic_handle_tip;
    public static final int str_logistic_remind;
    public static final int str_logistic_update_tip;
    public static final int str_logistics_company = 2131891405;
    public static final int str_logistics_unload_address_distance;
    public static final int str_logistics_unload_address_time;
    public static final int str_main_store_model_renew_tip = 2131891409;
    public static final int str_me_cloud_logo = 2131891410;
    public static final int str_me_cloud_name = 2131891411;
    public static final int str_me_cloud_shop_describe = 2131891412;
    public static final int str_me_cloud_shop_name_null = 2131891413;
    public static final int str_me_input_cloud_name = 2131891414;
    public static final int str_me_input_contract_phone = 2131891415;
    public static final int str_me_print_process_company = 2131891416;
    public static final int str_dorbelia_downloading = 2131891418;
    public static final int str_minute = 2131891419;
    public static final int str_minute_short = 2131891420;
    public static final int str_monday = 2131891421;
    public static final int str_money_colon = 2131891422;
    public static final int str_money_symbol = 2131891423;
    public static final int str_month = 2131891424;
    public static final int str_month_report = 2131891425;
    public static final int str_month_short = 2131891426;
    public static final int str_mz_customer_service_0 = 2131891430;
    public static final int str_new_detail = 2131891433;
    public static final int str_new_know = 2131891434;
    public static final int str_new_purchase_refund_order = 2131891435;
    public static final int str_next = 2131891436;
    public static final int str_noPurchasePaid = 2131891437;
    public static final int str_noPurchasePaid2 = 2131891438;
    public static final int str_noSalesPaid = 2131891439;
    public static final int str_no_cloud_permission = 2131891440;
    public static final int str_no_delivery_data = 2131891442;
    public static final int str_no_delivery_yards = 2131891443;
    public static final int str_no_has = 2131891444;
    public static final int str_no_http_conn = 2131891445;
    public static final int str_no_in_weight = 2131891446;
    public static final int str_no_receive_data = 2131891447;
    public static final int str_no_receive_yards = 2131891448;
    public static final int str_no_resolve = 2131891449;
    public static final int str_no_save;
    public static final int str_no_selected = 2131891451;
    public static final int str_no_special_line_tip;
    public static final int str_no_subproduct_sales = 2131891453;
    public static final int str_no_use = 2131891454;
    public static final int str_noamt_ratio = 2131891455;
    public static final int str_nopay_ratio = 2131891456;
    public static final int str_notRefund = 2131891457;
    public static final int str_not_open_assistant_tip = 2131891458;
    public static final int str_number = 2131891459;
    public static final int str_ocr_please = 2131891460;
    public static final int str_online_service_renew_tip = 2131891461;
    public static final int str_online_service_tip_title_1 = 2131891462;
    public static final int str_online_service_tip_title_2 = 2131891463;
    public static final int stop_pay_notice;
}
