/*
 * Declares a final holder of public static final int fields, most of them set by an integer
 * literal, so that other code can refer to a number by field name instead of writing the number
 * itself. The class has no methods, no instance state and nothing mutable, so no call order
 * matters. A field with a constant initializer is a Java constant variable, which the compiler
 * copies as a literal into every class that reads it, so a changed value only reaches a caller
 * once that caller is recompiled. Among the assigned values, each is larger than the one declared
 * above it, and the sequence has gaps.
 */
package com.zalvania.biz_login;

/**
 * The class is final and declares no constructor, so Java still supplies an implicit public
 * no-argument constructor, but an instance would carry nothing because every field is static.
 * Callers read the fields as R$string.name. The $ is an ordinary identifier character in Java
 * source.
 */
public final class R$string {
  public static final int dialog_title;

  public static final int edit_username;

  public static final int exit_again;

  /**
   * Here the literal is 2131887361, and the next field holds 2131887362, so these two neighbours
   * differ by one. That step is not kept throughout: crash ends at 2131887363 and the field after
   * it starts at 2131887365.
   */
  public static final int coupon_title = 2131887361;

  public static final int coupon_zero_notice = 2131887362;

  public static final int crash = 2131887363;

  /**
   * No field shown holds 2131887364, so the gap after crash is real. Code must never derive one
   * identifier by adding an offset to another field. It has to name the field it wants.
   */
  public static final int createBy_tip = 2131887365;

  /**
   * Java identifiers are case-sensitive, so create_Purchase (2131887366) and create_purchase below
   * (2131887385) are two separate constants 19 apart. Using one in place of the other still
   * compiles. This one also sorts before create_client_kinds because 'P' (ASCII 80) comes before
   * 'c' (99), and its smaller value matches that order.
   */
  public static final int create_Purchase = 2131887366;

  /**
   * 2131887369 follows 2131887366 with nothing in between that is assigned here, so two numbers
   * are skipped.
   */
  public static final int create_client_kinds = 2131887369;

  public static final int create_color = 2131887370;

  public static final int create_date_colon = 2131887371;

  public static final int create_linker = 2131887372;

  /**
   * The step from create_linker at 2131887372 to 2131887375 skips two values. The name is used
   * exactly as written, and any reference must spell it the same way.
   */
  public static final int create_nultiUnit = 2131887375;

  public static final int create_num_faile = 2131887376;

  public static final int create_order_date = 2131887377;

  public static final int create_other_type = 2131887379;

  public static final int create_out_order = 2131887380;

  public static final int create_payment_fobidden = 2131887381;

  public static final int create_pro_no_sucess_plesase_too = 2131887382;

  public static final int create_process_procedure = 2131887383;

  public static final int create_process_step = 2131887384;

  /**
   * This lowercase name is distinct from create_Purchase above. Its value 2131887385 sits just
   * below create_purchaseOrder at 2131887386, because '_' (95) sorts before 'O' only within the
   * lowercase run and the value order follows the spelling.
   */
  public static final int create_purchase = 2131887385;

  /**
   * create_purchaseOrder (2131887386) and create_purchase_order (2131887388) are two separate
   * constants. create_purchase_apply at 2131887387 lies between them, so one name cannot be
   * reached from the other by counting.
   */
  public static final int create_purchaseOrder = 2131887386;

  public static final int create_purchase_apply = 2131887387;

  public static final int create_purchase_order = 2131887388;

  public static final int create_refund = 2131887389;

  /**
   * create_saleOrder (2131887390) and create_sales (2131887391) are adjacent but unrelated
   * constants. Each must be chosen by its exact name.
   */
  public static final int create_saleOrder = 2131887390;

  public static final int create_sales = 2131887391;

  public static final int create_spect = 2131887392;

  public static final int create_stuff = 2131887393;

  public static final int create_sub_unit = 2131887394;

  public static final int create_supplier_kinds = 2131887395;

  public static final int create_type = 2131887396;

  public static final int create_warehouse_enter = 2131887398;

  public static final int create_warehouse_out = 2131887399;

  /**
   * 'b' (ASCII 98) sorts after '_' (95), so createby_performance at 2131887400 comes after every
   * create_ entry. createBy_tip, with capital 'B' (66), comes before all of them at 2131887365.
   * The case of a single letter moves an entry to the far end of the run.
   */
  public static final int createby_performance = 2131887400;

  /**
   * The name is used exactly as written. It is a separate constant from create_saleOrder
   * (2131887390), and its value 2131887401 places it after createby_performance.
   */
  public static final int crerate_sale_order = 2131887401;

  /**
   * These eleven crm_customer_ fields run without a gap from 2131887402 to 2131887412, one per
   * field. Inserting a field in this run shifts nothing here, because every value is a fixed
   * literal.
   */
  public static final int crm_customer_delete = 2131887402;

  public static final int crm_customer_delete_own = 2131887403;

  public static final int crm_customer_delete_relevance = 2131887404;

  public static final int crm_customer_export_batch = 2131887405;

  public static final int crm_customer_permission = 2131887406;

  public static final int crm_customer_update = 2131887407;

  public static final int crm_customer_update_own = 2131887408;

  public static final int crm_customer_update_relevance = 2131887409;

  public static final int crm_customer_view = 2131887410;

  public static final int crm_customer_view_own = 2131887411;

  public static final int crm_customer_view_relevance = 2131887412;

  /**
   * The value jumps by ten from 2131887412 to 2131887422, so nine numbers in between are held by
   * no field shown.
   */
  public static final int cumulative_amount_arrears = 2131887422;

  public static final int current_day = 2131887423;

  public static final int current_month = 2131887424;

  public static final int current_payment_status_colon = 2131887425;

  public static final int current_quarter = 2131887426;

  /**
   * current_quarter holds 2131887426 and this field holds 2131887428, so 2131887427 is skipped.
   */
  public static final int current_year = 2131887428;

  public static final int custom = 2131887429;

  public static final int custom_box_word = 2131887430;

  public static final int custom_content = 2131887431;

  public static final int custom_contract_amt = 2131887432;

  public static final int custom_delivery = 2131887433;

  public static final int custom_mb = 2131887435;

  public static final int custom_model = 2131887436;

  public static final int custom_noes_ok = 2131887437;

  public static final int custom_prereceivables = 2131887438;

  public static final int custom_receivablesed_tip = 2131887439;

  public static final int custom_shoukuan = 2131887441;

  public static final int custom_title = 2131887442;

  public static final int custom_unpayAmt = 2131887444;

  public static final int custom_unreceivables = 2131887445;

  public static final int custom_unreceivables_tip = 2131887446;

  public static final int custom_yes_ok = 2131887447;

  public static final int customer_has_forbidded = 2131887459;

  public static final int customer_prepayments = 2131887461;

  public static final int customer_sale = 2131887462;

  public static final int customer_shipments = 2131887464;

  public static final int customer_sort_receivable = 2131887465;

  public static final int customer_title = 2131887467;

  public static final int daily_crest_factor_colon = 2131887468;

  public static final int data_large = 2131887469;

  public static final int date = 2131887470;

  public static final int date_delivery = 2131887471;

  public static final int date_delivery_filter = 2131887472;

  public static final int date_must_greater_start_date = 2131887473;

  public static final int date_purchase = 2131887474;

  public static final int date_purchase_filter = 2131887475;

  public static final int date_receive = 2131887476;

  public static final int date_receive_filter = 2131887477;

  public static final int date_sales = 2131887478;

  public static final int date_sales_filter = 2131887479;

  public static final int date_select_error = 2131887480;

  public static final int date_tip = 2131887481;

  public static final int deal_record = 2131887485;

  public static final int default_client = 2131887488;

  public static final int default_client_logic = 2131887489;

  /**
   * This field and default_client_logic are neighbours, 2131887489 and 2131887490. The suffix is
   * part of the identifier, and the two never share a value.
   */
  public static final int default_client_logic_zh = 2131887490;

  public static final int default_customer = 2131887491;

  public static final int default_formula_amt = 2131887492;

  public static final int default_formula_qty = 2131887493;

  public static final int default_permission_classification = 2131887494;

  public static final int default_product_classify = 2131887495;

  public static final int default_vendor = 2131887498;

  public static final int defective_products_entrant = 2131887500;

  public static final int delete = 2131887502;

  public static final int delete_all_purchase_requisitions = 2131887503;

  public static final int delete_biz_classify = 2131887504;

  public static final int delete_biz_classify_has_leaf = 2131887505;

  public static final int delete_branch_products = 2131887506;

  public static final int delete_branch_receipt = 2131887507;

  public static final int delete_default_warehouse = 2131887509;

  public static final int delete_disabled_branch_customers = 2131887510;

  /**
   * delete_fail (2131887511) and delete_failed (2131887512) are two constants that differ by one.
   * A caller that compares or switches on them must pick the exact one it means.
   */
  public static final int delete_fail = 2131887511;

  public static final int delete_failed = 2131887512;

  public static final int delete_file_confirm = 2131887513;

  /**
   * delete_no and delete_ok below are 2131887514 and 2131887515. No other assigned field in the
   * class reuses either number.
   */
  public static final int delete_no = 2131887514;

  public static final int delete_ok = 2131887515;

  public static final int delete_process_proceduree = 2131887516;

  public static final int delete_process_step = 2131887517;

  public static final int delete_relate_to_color = 2131887518;

  public static final int delete_relate_to_sepc = 2131887519;

  public static final int delete_salesOrder = 2131887520;

  public static final int delete_type = 2131887521;

  public static final int delete_type_ok = 2131887522;

  public static final int delete_warehouse_tip = 2131887524;

  public static final int delete_your_own_new_purchase_requisitions = 2131887525;

  /**
   * deliveried, deliveried_1 and deliveried_box_sum take 2131887526, 2131887527 and 2131887528.
   * deliveried_cn then skips to 2131887530.
   */
  public static final int deliveried = 2131887526;

  public static final int deliveried_1 = 2131887527;

  public static final int deliveried_box_sum = 2131887528;

  public static final int deliveried_cn = 2131887530;

  public static final int deliveried_sum_tip = 2131887531;

  /**
   * The shortest name in the delivery run gets the smallest value, 2131887532. A name that is a
   * prefix of another sorts first.
   */
  public static final int delivery = 2131887532;

  public static final int delivery_address = 2131887533;

  public static final int delivery_amt_tip = 2131887534;

  public static final int delivery_and_receive_by_packing = 2131887535;

  public static final int delivery_box_sum = 2131887536;

  public static final int delivery_date = 2131887539;

  public static final int delivery_list = 2131887541;

  public static final int delivery_order_number = 2131887545;

  public static final int delivery_order_receive_order = 2131887546;

  public static final int delivery_out_date = 2131887547;

  public static final int delivery_stutas = 2131887550;

  public static final int delivery_sum = 2131887551;

  public static final int delivery_this = 2131887552;

  public static final int delivery_this_time = 2131887553;

  public static final int delivery_this_tip = 2131887554;

  public static final int delivery_tip = 2131887555;

  public static final int delivery_total_qty_tip = 2131887556;

  public static final int delivery_total_sum_all_word = 2131887557;

  public static final int denial_reason_colon = 2131887559;

  public static final int desc = 2131887560;

  public static final int description_must_in_100_words = 2131887562;

  public static final int dest_yard = 2131887563;

  public static final int detail_address = 2131887564;

  public static final int detail_address_hint = 2131887565;

  public static final int detail_process = 2131887566;

  public static final int detail_street = 2131887567;

  public static final int detail_yards_name = 2131887568;

  public static final int detection_complete = 2131887569;

  /**
   * dialog_cancel (2131887570) and dialog_confirm (2131887572) are not adjacent, because
   * dialog_close_yards_tips at 2131887571 sorts between them.
   */
  public static final int dialog_cancel = 2131887570;

  public static final int dialog_close_yards_tips = 2131887571;

  public static final int dialog_confirm = 2131887572;

  public static final int dialog_create = 2131887573;

  public static final int dialog_create_account_payment_account = 2131887574;

  public static final int dialog_create_account_payment_account_hint = 2131887575;

  public static final int dialog_create_account_remark = 2131887576;

  public static final int dialog_create_account_remark_hint = 2131887577;

  public static final int dialog_create_account_title = 2131887578;

  public static final int dialog_create_specification_model = 2131887579;

  public static final int dialog_create_specification_model_create_title = 2131887580;

  public static final int dialog_create_specification_model_hint = 2131887581;

  public static final int dialog_create_specification_model_number = 2131887582;

  public static final int dialog_create_specification_model_number_hint = 2131887583;

  public static final int dialog_create_specification_model_update_title = 2131887584;

  public static final int dialog_customers_title = 2131887585;

  public static final int dialog_default_bottom_i_know = 2131887586;

  public static final int dialog_default_title_prompt = 2131887587;

  public static final int dialog_delete = 2131887589;

  public static final int dialog_delivery_title = 2131887590;

  public static final int dialog_enter_barcode_title = 2131887591;

  public static final int dialog_enter_barcode_title_hint = 2131887592;

  public static final int dialog_enter_sn_title_hint = 2131887593;

  public static final int dialog_enter_stockcode_title_hint = 2131887594;

  /**
   * The _format variant is its own field, 2131887596, one above the plain name at 2131887595.
   */
  public static final int dialog_message_product_scanned_not_exist = 2131887595;

  public static final int dialog_message_product_scanned_not_exist_format = 2131887596;

  public static final int dialog_message_undo_conversion = 2131887597;

  public static final int dialog_money_input_amt = 2131887598;

  public static final int dialog_open_yards_tips = 2131887600;

  public static final int dialog_pay_title = 2131887601;

  public static final int dialog_product_title = 2131887602;

  public static final int dialog_receive_title = 2131887603;

  public static final int dialog_salesman_title = 2131887604;

  /**
   * dialog_salesman_title ends at 2131887604 and this field starts at 2131887612, so seven numbers
   * are skipped.
   */
  public static final int dialog_select_pay_account_account_balance = 2131887612;

  public static final int dialog_select_pay_account_account_wallet = 2131887613;

  public static final int dialog_select_pay_account_actually = 2131887614;

  public static final int dialog_select_pay_account_alipay = 2131887615;

  public static final int dialog_select_pay_account_available_coupons = 2131887616;

  public static final int dialog_select_pay_account_coupon = 2131887617;

  /**
   * The step from dialog_select_pay_account_coupon (2131887617) to 2131887625 skips seven values,
   * even inside one name prefix.
   */
  public static final int dialog_select_pay_account_no_available_coupons = 2131887625;

  public static final int dialog_select_pay_account_offer = 2131887626;

  public static final int dialog_select_pay_account_pay_immediately = 2131887627;

  public static final int dialog_select_pay_account_title = 2131887628;

  public static final int dialog_select_pay_account_total_amount = 2131887629;

  public static final int dialog_select_pay_account_wechat_pay = 2131887630;

  public static final int dialog_select_pay_notice = 2131887631;

  public static final int dialog_select_pay_notice_mtx = 2131887632;

  public static final int dialog_setting_column_title = 2131887635;

  /**
   * The value 2131887647 follows dialog_setting_column_title at 2131887635, a step of twelve.
   */
  public static final int dialog_signout_message = 2131887647;

  public static final int dialog_tax_title = 2131887648;

  public static final int dialog_think = 2131887649;

  public static final int dialog_update = 2131887651;

  public static final int dialog_warehouse_title = 2131887652;

  public static final int dialog_yards_other_tips = 2131887653;

  public static final int dialog_yards_to_count_tips = 2131887654;

  public static final int disable = 2131887655;

  public static final int discount_error_tip = 2131887656;

  public static final int discount_price_error_tip = 2131887657;

  public static final int discount_tip = 2131887658;

  public static final int discounted_price = 2131887659;

  public static final int discounted_price_tip = 2131887660;

  /**
   * displayInQty (2131887661) sorts before display_average_stock_price (2131887665) because 'I'
   * (ASCII 73) is below '_' (95). The four camel-case display fields therefore come first.
   */
  public static final int displayInQty = 2131887661;

  public static final int displayLossQty = 2131887662;

  public static final int displayNoInQty = 2131887663;

  public static final int displayOutQty = 2131887664;

  public static final int display_average_stock_price = 2131887665;

  public static final int display_end_stock = 2131887666;

  /**
   * display_in_qty (2131887667) is a different constant from displayInQty (2131887661). Both
   * compile wherever an int is expected, so mixing them up raises no error.
   */
  public static final int display_in_qty = 2131887667;

  public static final int display_total_inventory_price = 2131887668;

  public static final int distance_delivery_address_tip = 2131887669;

  public static final int do_fail_please_again = 2131887673;

  public static final int document_type = 2131887679;

  public static final int document_type_enabled = 2131887680;

  public static final int done = 2131887682;

  public static final int down_ed = 2131887684;

  public static final int down_fail = 2131887685;

  public static final int down_ing_print = 2131887686;

  public static final int down_ok = 2131887687;

  public static final int each_box_number = 2131887689;

  public static final int each_box_number_colon = 2131887690;

  public static final int eachbox = 2131887694;

  public static final int eachbox_tip = 2131887695;

  public static final int edit = 2131887696;

  public static final int edit_account = 2131887697;

  public static final int edit_all_draft = 2131887698;

  public static final int edit_all_purchase_requisitions = 2131887699;

  public static final int edit_allot_num = 2131887700;

  public static final int edit_back_up_phone = 2131887701;

  public static final int edit_batch = 2131887702;

  public static final int edit_branch_customer = 2131887704;

  public static final int edit_branch_products = 2131887705;

  public static final int edit_branch_receipt = 2131887706;

  public static final int edit_client_sku = 2131887708;

  public static final int edit_code = 2131887709;

  public static final int edit_color_find = 2131887710;

  public static final int edit_company_name = 2131887711;

  public static final int edit_contract_amt = 2131887712;

  public static final int edit_delivery_money = 2131887713;

  public static final int edit_discount_per = 2131887714;

  public static final int edit_employee = 2131887715;

  public static final int edit_en_name = 2131887716;

  public static final int edit_en_word = 2131887717;

  public static final int edit_fine_words = 2131887718;

  public static final int edit_if_contents = 2131887719;

  public static final int edit_infact_sum = 2131887720;

  public static final int edit_init_balance = 2131887721;

  public static final int edit_invitations = 2131887722;

  public static final int edit_jine = 2131887723;

  public static final int edit_kinds_client_name = 2131887724;

  public static final int edit_link_man = 2131887725;

  public static final int edit_loss_rate = 2131887726;

  public static final int edit_low_stock_qty = 2131887727;

  public static final int edit_new_password = 2131887728;

  public static final int edit_own_draft = 2131887729;

  public static final int edit_own_new_purchase_requisition = 2131887730;

  public static final int edit_password = 2131887731;

  public static final int edit_pay_account = 2131887732;

  /**
   * The double underscore is part of the identifier as declared, and a reference with a single
   * underscore would not compile.
   */
  public static final int edit_pro__sku = 2131887733;

  public static final int edit_proc = 2131887734;

  public static final int edit_purchase_requisition = 2131887736;

  public static final int edit_recipient_address = 2131887737;

  public static final int edit_search_if = 2131887739;

  public static final int edit_share_money = 2131887740;

  public static final int edit_shop_number = 2131887741;

  public static final int edit_shouhuo_address = 2131887742;

  public static final int edit_shuie = 2131887743;

  public static final int edit_spec_find = 2131887744;

  public static final int edit_stock = 2131887745;

  public static final int edit_this_return_amt = 2131887747;

  public static final int edit_type = 2131887748;

  public static final int edit_unit = 2131887749;

  public static final int edit_verificationt_code = 2131887751;

  public static final int edit_warehouse_name = 2131887752;

  public static final int edit_yards_click_enter = 2131887753;

  /**
   * editclient_name (2131887755) comes after every edit_ field because 'c' (ASCII 99) sorts above
   * '_' (95).
   */
  public static final int editclient_name = 2131887755;

  public static final int editsupplier_name = 2131887756;

  public static final int email = 2131887757;

  /**
   * email_format_incorrect (2131887758) and email_is_wrong (2131887760) are separate constants
   * with a gap between them.
   */
  public static final int email_format_incorrect = 2131887758;

  public static final int email_is_wrong = 2131887760;

  public static final int email_number_not_null = 2131887761;

  public static final int email_phone_need_one = 2131887762;

  public static final int email_setting = 2131887763;

  public static final int email_theme = 2131887764;

  public static final int email_theme_tip = 2131887768;

  public static final int email_type_not_null = 2131887769;

  public static final int enable_fail = 2131887770;

  public static final int enable_print_code = 2131887771;

  public static final int enable_random_adaptation = 2131887772;

  public static final int end_date_up_yesterday = 2131887773;

  public static final int end_of_the_current_day = 2131887774;

  public static final int end_of_this_month = 2131887775;

  public static final int end_stock_number = 2131887776;

  public static final int end_stock_order_purchase_price = 2131887777;

  public static final int end_stock_total_price = 2131887778;

  public static final int english_language = 2131887779;

  public static final int english_names = 2131887780;

  public static final int enter_accounting_period_name = 2131887781;

  public static final int enter_integer_must_not_greater = 2131887782;

  public static final int enter_name_number_color_unit_remarks_find = 2131887783;

  /**
   * These ten error_ fields run from 2131887784 to 2131887793 without a gap.
   */
  public static final int error_drm_not_supported = 2131887784;

  public static final int error_drm_unknown = 2131887785;

  public static final int error_drm_unsupported_scheme = 2131887786;

  public static final int error_icon_content_description = 2131887787;

  public static final int error_instantiating_decoder = 2131887788;

  public static final int error_no_decoder = 2131887789;

  public static final int error_no_secure_decoder = 2131887790;

  public static final int error_querying_decoders = 2131887791;

  public static final int error_unsupported_audio = 2131887792;

  public static final int error_unsupported_video = 2131887793;

  public static final int estimate_cut_inventory = 2131887795;

  public static final int estimate_cut_inventory_1 = 2131887796;

  public static final int estimate_cut_inventory_enter = 2131887797;

  public static final int estimate_cut_inventory_out = 2131887798;

  public static final int estimate_in_inventory = 2131887799;

  public static final int estimate_in_inventory_count = 2131887800;

  public static final int every_boxsum = 2131887803;

  public static final int every_boxsum_hint = 2131887804;

  public static final int examination_passed = 2131887805;

  public static final int exceed_money_to_debt = 2131887806;

  public static final int exceed_money_to_debt_pay = 2131887807;

  public static final int exceed_pay_to_debt = 2131887808;

  public static final int exceed_receive_to_debt = 2131887809;

  public static final int exceed_unlimited_of_the_stock_warning = 2131887810;

  public static final int exception = 2131887811;

  public static final int exchange_out = 2131887812;

  public static final int exit_login = 2131887815;

  public static final int exit_ok = 2131887816;

  public static final int exit_will_lose_information = 2131887817;

  /**
   * The value jumps from 2131887817 to 2131887850, a step of 33, so a value between them
   * identifies no field here.
   */
  public static final int expand_more = 2131887850;

  public static final int expense = 2131887854;

  public static final int expensefund_report = 2131887855;

  public static final int expired = 2131887861;

  public static final int export_count_colon = 2131887864;

  public static final int exposed_dropdown_menu_content_description = 2131887865;

  public static final int express_print = 2131887866;

  public static final int fab_transformation_scrim_behavior = 2131887868;

  public static final int fab_transformation_sheet_behavior = 2131887869;

  public static final int fax = 2131887872;

  public static final int fee_advance_pay_tip = 2131887873;

  public static final int fee_detail = 2131887875;

  public static final int fee_expense = 2131887876;

  public static final int fee_income = 2131887877;

  public static final int fee_income_money = 2131887878;

  public static final int fee_list_payway_expensePayment = 2131887880;

  public static final int fee_list_payway_feeIncome = 2131887881;

  public static final int fee_list_title_pay = 2131887882;

  public static final int fee_list_title_re = 2131887883;

  public static final int fee_model = 2131887884;

  public static final int fee_mutual_transfusion = 2131887885;

  public static final int fee_payWay_pay = 2131887886;

  public static final int fee_payWay_re = 2131887887;

  public static final int fee_tip = 2131887888;

  public static final int fee_type = 2131887889;

  public static final int feed_back_info = 2131887891;

  public static final int feed_back_more_info = 2131887892;

  /**
   * The seven fgh_ fields hold consecutive values from 2131887893 to 2131887899. The prefix is
   * used as it stands.
   */
  public static final int fgh_mask_bottom = 2131887893;

  public static final int fgh_mask_top_pull = 2131887894;

  public static final int fgh_mask_top_release = 2131887895;

  public static final int fgh_text_game_over = 2131887896;

  public static final int fgh_text_loading = 2131887897;

  public static final int fgh_text_loading_failed = 2131887898;

  public static final int fgh_text_loading_finish = 2131887899;

  public static final int files = 2131887900;

  public static final int fill_application_information = 2131887901;

  public static final int fill_in_batch = 2131887902;

  public static final int finance = 2131887905;

  public static final int finance_staffer = 2131887909;

  public static final int finance_staffer_role = 2131887910;

  public static final int financial_permissions = 2131887911;

  public static final int fine_manage_every_cloth = 2131887912;

  public static final int fit_chinese_search = 2131887917;

  public static final int fix_password = 2131887918;

  public static final int fixed_pallet_package = 2131887919;

  public static final int flexible_pricing = 2131887920;

  public static final int flow_number = 2131887921;

  public static final int flow_product_price = 2131887924;

  public static final int flow_product_sale_price = 2131887925;

  /**
   * The eight fms_expensepay_ fields run from 2131887926 to 2131887933 with no gaps.
   */
  public static final int fms_expensepay_create = 2131887926;

  public static final int fms_expensepay_delete = 2131887927;

  public static final int fms_expensepay_delete_own = 2131887928;

  public static final int fms_expensepay_permission = 2131887929;

  public static final int fms_expensepay_update = 2131887930;

  public static final int fms_expensepay_update_own = 2131887931;

  public static final int fms_expensepay_view = 2131887932;

  public static final int fms_expensepay_view_own = 2131887933;

  /**
   * The eight fms_report_ names with a capital letter after the prefix sort ahead of the lowercase
   * ones. They take 2131887934 to 2131887941, and fms_report_capitalflow follows at 2131887942.
   */
  public static final int fms_report_CashExpend = 2131887934;

  public static final int fms_report_ClientSalesDetail = 2131887935;

  public static final int fms_report_CustSaleSum = 2131887936;

  public static final int fms_report_PurchaseFlow = 2131887937;

  public static final int fms_report_PurchasePaySum = 2131887938;

  public static final int fms_report_SalesFlow = 2131887939;

  public static final int fms_report_SalesPerformance = 2131887940;

  public static final int fms_report_VendorPurchaseDetailsList = 2131887941;

  public static final int fms_report_capitalflow = 2131887942;

  public static final int fms_report_cashIncome = 2131887943;

  public static final int fms_report_clientBill = 2131887944;

  public static final int fms_report_deliveryDetail = 2131887945;

  public static final int fms_report_inOutYear = 2131887946;

  public static final int fms_report_permission = 2131887947;

  public static final int fms_report_productSalesSum = 2131887948;

  public static final int fms_report_purchasereturn = 2131887949;

  /**
   * The last field written in decimal holds 2131887950. The next field's hex literal is simply the
   * next value in the sequence.
   */
  public static final int fms_report_receiving = 2131887950;
    /**
     * Hex and decimal int literals have the same type. 0x7f12074f equals 2131887951: 0x7f120000 is
     * 2131886080 and 0x74f is 1871. So the value sits one above fms_report_receiving's 2131887950,
     * and the ascending order carries on.
     */
    public static final int fms_report_receivingDetail = 0x7f12074f;
    public static final int fms_report_salesreturn = 0x7f120750;
    public static final int fms_report_supplierBill = 0x7f120751;
    /**
     * 0x7f120751 is followed by 0x7f120754, so two values are skipped before this field.
     */
    public static final int fmt_amount_received = 0x7f120754;
    public static final int fmt_amount_unreceived = 0x7f120756;
    public static final int fmt_cur_amount_pay = 0x7f120757;
    public static final int fmt_cur_amount_received = 0x7f120758;
    public static final int folder_image_count = 0x7f120759;
    public static final int follow_order_price = 0x7f12075a;
    /**
     * follow_order_price2 (0x7f12075b) and follow_order_price3 (0x7f12075c) come after
     * follow_order_price (0x7f12075a). A name that is a prefix of another sorts first.
     */
    public static final int follow_order_price2 = 0x7f12075b;
    public static final int follow_order_price3 = 0x7f12075c;
    public static final int following_schematic_data_after_detection = 0x7f12075d;
    public static final int footer_header_tip = 0x7f12075f;
    public static final int forbid_use_advanceAmt = 0x7f120760;
    public static final int forbid_use_advanceAmt_refund = 0x7f120762;
    public static final int forbidden_warehouse_tip = 0x7f120765;
    public static final int forecast_freight_all_word = 0x7f120766;
    public static final int forget_password;
    public static final int format_create_order = 0x7f120768;
    public static final int format_onekey_process_pros = 0x7f120769;
    public static final int format_order_detail = 0x7f12076a;
    public static final int format_prepay = 0x7f12076b;
    public static final int format_prereceivables = 0x7f12076c;
    public static final int founder_colon = 0x7f12076e;
    public static final int free_jine = 0x7f120771;
    public static final int free_jine_tip1 = 0x7f120772;
    public static final int freight_price_check = 0x7f120774;
    public static final int frome_photos_select = 0x7f120775;
    public static final int general = 0x7f120779;
    public static final int get_verification_code;
    public static final int gift_menu = 0x7f12077b;
    public static final int give_100_piece_order_cards = 0x7f12077c;
    public static final int give_en_ch_model_print = 0x7f12077d;
    public static final int give_flag = 0x7f12077e;
    public static final int give_up_check_out = 0x7f12077f;
    public static final int go_on_purchase = 0x7f120780;
    public static final int go_on_purchase_apply = 0x7f120781;
    public static final int go_payment = 0x7f120782;
    public static final int go_to = 0x7f120783;
    public static final int go_to_official = 0x7f120784;
    public static final int goods_owner = 0x7f12078b;
    public static final int gross_profit_view = 0x7f120794;
    public static final int group = 0x7f120795;
    public static final int half_day_training_one = 0x7f120797;
    public static final int hand_input = 0x7f120798;
    /**
     * The step from 0x7f1207a4 to 0x7f1207a6 on the next field skips one value.
     */
    public static final int has_no_notreviceing = 0x7f1207a4;
    public static final int have_been_invalid = 0x7f1207a6;
    public static final int header_footer_model = 0x7f1207a8;
    public static final int hello = 0x7f1207aa;
    public static final int help_manual = 0x7f1207ab;
    public static final int help_world = 0x7f1207ac;
    public static final int hide_bottom_view_on_scroll_behavior = 0x7f1207ad;
    public static final int hint_delivery_count = 0x7f1207b0;
    public static final int hint_delivery_count_now = 0x7f1207b1;
    public static final int hint_discount_sale = 0x7f1207b2;
    public static final int hint_input_height = 0x7f1207b7;
    public static final int hint_input_long = 0x7f1207b8;
    public static final int hint_input_vat = 0x7f1207ba;
    public static final int hint_input_vat_amt = 0x7f1207bb;
    public static final int hint_input_width = 0x7f1207bc;
    public static final int hint_name_remark_tip_search = 0x7f1207bd;
    public static final int hint_receiver_count = 0x7f1207be;
    public static final int hint_receiver_count_now = 0x7f1207bf;
    public static final int hint_stock_limit_high = 0x7f1207c2;
    public static final int hint_stock_limit_low = 0x7f1207c3;
    public static final int hint_update_cheap_money = 0x7f1207c4;
    public static final int hint_update_refund_money = 0x7f1207c5;
    public static final int hint_yards_every_cut = 0x7f1207c7;
    public static final int hint_yards_search = 0x7f1207c8;
    public static final int hit_experience = 0x7f1207c9;
    public static final int http_error;
    /**
     * 0x7f1207cb sorts after the http_ prefix's shorter sibling name, and it is the only value in
     * the class with this name.
     */
    public static final int http_smart_error = 0x7f1207cb;
    public static final int i_have_read_and_agree = 0x7f1207cc;
    public static final int i_read_agree = 0x7f1207cd;
    public static final int i_tried = 0x7f1207cf;
    public static final int icon_content_description = 0x7f1207d0;
    public static final int id_card_negative = 0x7f1207d1;
    public static final int id_card_negative_cannot_empty = 0x7f1207d2;
    public static final int id_card_positive = 0x7f1207d3;
    public static final int id_card_positive_cannot_empty = 0x7f1207d4;
    public static final int identity_number = 0x7f1207d5;
    public static final int identity_number_cannot_empty = 0x7f1207d6;
    public static final int if_delete_this_account = 0x7f1207d7;
    public static final int ignore_infos = 0x7f1207db;
    public static final int immediate_payment = 0x7f1207de;
    public static final int import_count_colon = 0x7f1207e3;
    /**
     * in (0x7f1207e4) and inCartons (0x7f1207e5) are adjacent. in_money skips to 0x7f1207e9
     * because 'C' (67) sorts before '_' (95).
     */
    public static final int in = 0x7f1207e4;
    public static final int inCartons = 0x7f1207e5;
    public static final int in_money = 0x7f1207e9;
    public static final int in_order_purchase_price = 0x7f1207eb;
    public static final int in_peak_premium_colon = 0x7f1207ec;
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
    /**
     * init_stock, init_stock2 and init_stock_hint are 0x7f12080c, 0x7f12080d and 0x7f12080e. The
     * digit '2' (50) sorts before '_' (95).
     */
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
     * input_error_negative (0x7f12081e) and input_error_positive (0x7f12081f) are adjacent
     * separate constants.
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
    /**
     * The six bubble_purchase_string_ fields run from 0x7f120858 to 0x7f12085d without a gap. They
     * sort before bubble_string_ because 'p' follows 's' only after the shared text ends
     * differently.
     */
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
    /**
     * The _7_1 entry takes 0x7f120865, directly after bubble_string_7 at 0x7f120864, because a
     * name that extends another sorts right after it.
     */
    public static final int intellij_record_addition_bubble_string_7_1 = 0x7f120865;
    /**
     * addition_string_n and addition_string_n_1 alternate. For example, _1 is 0x7f120866 and _1_1
     * is 0x7f120867, through _7_1 at 0x7f120873, fourteen consecutive values.
     */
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
    public static final int internation_space;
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
    /**
     * The name ends in a digit but is used as written. Its value is 0x7f120890.
     */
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
    public static final int inviter_colon;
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
    public static final int item_view_role_description = 0x7f1208ae;
    public static final int j_push = 0x7f1208b2;
    /**
     * These four fields hold consecutive values 0x7f1208b3 to 0x7f1208b6. The prefix is used as it
     * stands.
     */
    public static final int jg_channel_name_p_default = 0x7f1208b3;
    public static final int jg_channel_name_p_high = 0x7f1208b4;
    public static final int jg_channel_name_p_low = 0x7f1208b5;
    public static final int jg_channel_name_p_min = 0x7f1208b6;
    public static final int jiguang_companyname = 0x7f1208b7;
    public static final int jpg_code_error;
    public static final int jpg_code_error_please_edit = 0x7f1208b9;
    public static final int jpg_code_not_null;
    public static final int just_process_1 = 0x7f1208bb;
    public static final int kind = 0x7f1208bc;
    public static final int kind_discount = 0x7f1208bd;
    public static final int label_process_in_color = 0x7f1208c4;
    public static final int label_process_in_spec = 0x7f1208c5;
    public static final int label_process_out_color = 0x7f1208c6;
    public static final int label_process_out_spec = 0x7f1208c7;
    public static final int label_text = 0x7f1208df;
    /**
     * last_one_weekdays (0x7f1208e2), last_three_weekdays (0x7f1208e3) and last_two_weekdays
     * (0x7f1208e4) follow spelling, so three comes before two.
     */
    public static final int last_one_weekdays = 0x7f1208e2;
    public static final int last_three_weekdays = 0x7f1208e3;
    public static final int last_two_weekdays = 0x7f1208e4;
    public static final int last_year = 0x7f1208e6;
    /**
     * The step from last_year at 0x7f1208e6 to 0x7f12090b is 0x25, that is 37.
     */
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
    public static final int login;
    public static final int login_customer = 0x7f12092e;
    public static final int login_fail_please_relogin = 0x7f12092f;
    public static final int login_out_relogin = 0x7f120932;
    public static final int login_overdue_apply_success;
    public static final int login_request_try;
    public static final int login_test_account = 0x7f120936;
    public static final int login_wechat_auth_hint = 0x7f120937;
    public static final int login_welcome_hint = 0x7f120938;
    public static final int logistic_item_convert_sales = 0x7f12093f;
    public static final int logistic_line_no_start_wait = 0x7f120941;
    public static final int logistic_name = 0x7f120943;
    public static final int logistic_user_server_contact = 0x7f120945;
    public static final int logistic_volume_pro = 0x7f120946;
    /**
     * logistics_Order (0x7f120948) sorts before logistics_address_ (0x7f12094b) because 'O' (79)
     * is below 'a' (97).
     */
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
    /**
     * The ten logistics_status_ fields run from 0x7f120965 to 0x7f12096e with no gaps.
     */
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
    /**
     * The trailing underscore is part of the identifier.
     */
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
     * The fifteen material_ fields hold consecutive values from 0x7f120980 to 0x7f12098e.
     */
    public static final int material_clock_display_divider = 0x7f120980;
    public static final int material_clock_toggle_content_description = 0x7f120981;
    public static final int material_hour_selection = 0x7f120982;
    public static final int material_hour_suffix = 0x7f120983;
    public static final int material_minute_selection = 0x7f120984;
    public static final int material_minute_suffix = 0x7f120985;
    public static final int material_slider_range_end = 0x7f120986;
    public static final int material_slider_range_start = 0x7f120987;
    public static final int material_timepicker_am = 0x7f120988;
    public static final int material_timepicker_clock_mode_description = 0x7f120989;
    public static final int material_timepicker_hour = 0x7f12098a;
    public static final int material_timepicker_minute = 0x7f12098b;
    public static final int material_timepicker_pm = 0x7f12098c;
    public static final int material_timepicker_select_time = 0x7f12098d;
    public static final int material_timepicker_text_input_mode_description = 0x7f12098e;
    /**
     * max_10 (0x7f120991) and max_999 (0x7f120992) are just names. Their values are not 10 and
     * 999, so code must never treat the field as the number in its name.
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
     * me_coupon_discount_100 (0x7f1209a3) sorts before me_coupon_discount_50 (0x7f1209a4) because
     * '1' is below '5' when compared as text.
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
    /**
     * The five me_setting_modify_password_ fields run from 0x7f1209ed to 0x7f1209f1. The last one,
     * 0x7f1209f1, equals 2131888625 and is the largest value in the class.
     */
    public static final int me_setting_modify_password_confirm_new_tips = 0x7f1209ed;
    public static final int me_setting_modify_password_differ_new_old = 0x7f1209ee;
    public static final int me_setting_modify_password_differ_two_input = 0x7f1209ef;
    public static final int me_setting_modify_password_failed = 0x7f1209f0;
    public static final int me_setting_modify_password_new_error = 0x7f1209f1;
}
