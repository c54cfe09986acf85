/*
 * Holds a table of named int constants, one per text entry, that other code reads by field name
 * wherever it needs an entry's numeric key. The class has no methods and no mutable state; each
 * field is a public static final int set from a hexadecimal literal. Because every initializer is
 * a constant expression, the compiler copies each value into the classes that use it. A change to
 * a number here reaches those classes only when they are compiled again. The values rise strictly
 * from the first field to the last, so no two fields share a value.
 */
package com.mz.table;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, but no instance is needed because all members are static. Code reads
 * fields as R$string.name, and the name must match exactly, including case.
 */
public final class R$string {
  /**
   * Every literal starts with 0x7F, so its top bit is clear and each value is a positive int with
   * no sign wrap. As a worked number, 0x7F120ACF is 0x7F000000 (2130706432) plus 0x120000
   * (1179648) plus 0xACF (2767), which gives 2131888847.
   */
  public static final int new_branch_store_receipt_bill = 0x7F120ACF;
  public static final int new_client = 0x7F120AD0;
  public static final int new_land_scanner_result = 0x7F120AD2;
  public static final int new_order_payment = 0x7F120AD3;
  public static final int new_page_is_coming_soon = 0x7F120AD4;
  public static final int new_process = 0x7F120AD5;
  public static final int new_purchase_requisition = 0x7F120AD7;
  public static final int new_shouhuo_address = 0x7F120AD8;
  public static final int new_supplier = 0x7F120AD9;
  public static final int new_unit_failed = 0x7F120ADB;
  public static final int new_user_regist = 0x7F120ADC;
  /**
   * These are plain ints, so the compiler will not stop a caller from passing one of these
   * constants where a different int is expected. Only the value decides which entry a lookup gets.
   */
  public static final int next = 0x7F120ADD;
  public static final int next_month_package = 0x7F120ADE;
  public static final int no_account_this_time = 0x7F120ADF;
  public static final int no_back_camera = 0x7F120AE0;
  public static final int no_back_camera_sn = 0x7F120AE1;
  public static final int no_check_print_devices = 0x7F120AE2;
  public static final int no_data_now = 0x7F120AE3;
  public static final int no_data_qin = 0x7F120AE4;
  public static final int no_data_yet = 0x7F120AE5;
  public static final int no_data_yet_click_create = 0x7F120AE6;
  public static final int no_enough_pay_payment = 0x7F120AE7;
  public static final int no_enough_receive_payment = 0x7F120AE8;
  public static final int no_equipment_print_setting = 0x7F120AE9;
  public static final int no_flows_notice = 0x7F120AEA;
  public static final int no_invitations = 0x7F120AEB;
  public static final int no_kind_custom = 0x7F120AEC;
  public static final int no_kind_vendor = 0x7F120AED;
  public static final int no_matching_printer_model = 0x7F120AEE;
  public static final int no_matching_printer_model_keep_input_value = 0x7F120AEF;
  public static final int no_new_messages = 0x7F120AF0;
  public static final int no_news_for_the_moment = 0x7F120AF1;
  public static final int no_options = 0x7F120AF2;
  public static final int no_pay = 0x7F120AF3;
  public static final int no_product_fee = 0x7F120AF4;
  public static final int no_receive = 0x7F120AF5;
  public static final int no_receive_amt = 0x7F120AF6;
  public static final int no_select = 0x7F120AF7;
  public static final int no_select_sc = 0x7F120AF8;
  public static final int no_solve = 0x7F120AFB;
  public static final int no_telephone_called = 0x7F120AFD;
  public static final int no_upload_pic = 0x7F120B00;
  public static final int no_use_permiss = 0x7F120B01;
  public static final int no_view_order_permission = 0x7F120B02;
  /**
   * Names that differ only by a suffix are separate constants with separate values. Here noes is
   * 0x7F120B03 and noes_ok is 0x7F120B04, so using one in place of the other picks a different
   * entry.
   */
  public static final int noes = 0x7F120B03;
  public static final int noes_ok = 0x7F120B04;
  public static final int non_closing_data = 0x7F120B05;
  public static final int nonlicet_phone = 0x7F120B06;
  public static final int noproduct_fee_not_repeat = 0x7F120B07;
  public static final int nosetting = 0x7F120B09;
  public static final int not_applied = 0x7F120B0A;
  public static final int not_delete = 0x7F120B0B;
  public static final int not_deliver = 0x7F120B0C;
  public static final int not_delivery_sum_tip = 0x7F120B0D;
  public static final int not_delivery_sum_tip_no_dot = 0x7F120B0E;
  public static final int not_edit_negative_number = 0x7F120B0F;
  public static final int not_login_tourists = 0x7F120B10;
  /**
   * Field names are case sensitive and are used as written, mixed case included. A caller spelling
   * this as not_look_receivingorder_permission would fail to compile rather than fall back to
   * another field.
   */
  public static final int not_look_receivingOrder_permission = 0x7F120B11;
  public static final int not_over_500_word = 0x7F120B12;
  public static final int not_receive = 0x7F120B13;
  public static final int not_receive_sum_tip = 0x7F120B14;
  public static final int not_reviceing_tip = 0x7F120B15;
  public static final int not_reviceing_tip2 = 0x7F120B16;
  public static final int not_vip_no_function = 0x7F120B18;
  public static final int notice_against_exceed_nopay = 0x7F120B19;
  public static final int notice_against_exceed_noreceive = 0x7F120B1A;
  public static final int notice_against_pay_error = 0x7F120B1B;
  public static final int notice_against_pay_error2 = 0x7F120B1C;
  public static final int notice_against_pay_error3 = 0x7F120B1D;
  public static final int notice_against_pay_error4 = 0x7F120B1E;
  public static final int notice_against_receive_error = 0x7F120B1F;
  public static final int notice_confirm_goods = 0x7F120B20;
  public static final int notice_flow_step_empty = 0x7F120B21;
  public static final int notice_flow_step_max_count = 0x7F120B22;
  public static final int notice_in_details = 0x7F120B23;
  public static final int notice_info = 0x7F120B24;
  public static final int notice_input_error = 0x7F120B25;
  public static final int notice_input_error2 = 0x7F120B26;
  public static final int notice_input_error3 = 0x7F120B27;
  public static final int notice_input_error4 = 0x7F120B28;
  public static final int notice_input_error5 = 0x7F120B29;
  public static final int notice_input_error6 = 0x7F120B2A;
  public static final int notice_input_minus_error = 0x7F120B2B;
  public static final int notice_input_minus_error2 = 0x7F120B2C;
  public static final int notice_input_no_minus = 0x7F120B2D;
  public static final int notice_input_no_positive = 0x7F120B2E;
  public static final int now_pre_pay = 0x7F120B31;
  public static final int now_pre_receive = 0x7F120B32;
  public static final int num_pay = 0x7F120B33;
  public static final int num_receive = 0x7F120B34;
  public static final int number = 0x7F120B35;
  /**
   * The trailing _colon variants are their own entries. For example, order_customer_number
   * (0x7F120BA0) and order_customer_number_colon (0x7F120BA1) are one apart, and swapping them
   * changes which entry is fetched.
   */
  public static final int number_monthly_pallets_colon = 0x7F120B38;
  public static final int number_not_null = 0x7F120B39;
  public static final int number_pallets_used_today_colon = 0x7F120B3B;
  public static final int number_scheduled_pallets_colon = 0x7F120B3C;
  public static final int number_used_pallets_per_month_colon = 0x7F120B3D;
  public static final int objectbox_objectBrowserNotificationText = 0x7F120B3E;
  public static final int objectbox_objectBrowserNotificationTitle = 0x7F120B3F;
  public static final int ocr_contract_amt = 0x7F120B40;
  public static final int ocr_pass = 0x7F120B42;
  public static final int ocr_pass_print = 0x7F120B43;
  public static final int ocr_pass_saleOrder = 0x7F120B44;
  public static final int ocr_refuse = 0x7F120B45;
  public static final int ocr_return = 0x7F120B46;
  public static final int ocr_return_details = 0x7F120B47;
  public static final int ocring_not_refuse = 0x7F120B48;
  public static final int off_blue_tooth = 0x7F120B49;
  public static final int ok = 0x7F120B4C;
  public static final int on_blue_tooth = 0x7F120B4D;
  public static final int oneHundredBit = 0x7F120B4E;
  public static final int one_fill_phone_email = 0x7F120B4F;
  public static final int one_key_delivery = 0x7F120B50;
  public static final int onekay_receiving = 0x7F120B51;
  public static final int onekey_assemble = 0x7F120B52;
  public static final int onekey_assemble_suc = 0x7F120B53;
  public static final int onekey_combination_stock_details_tip_dialog_more_in = 0x7F120B54;
  public static final int onekey_combination_stock_details_tip_dialog_more_out = 0x7F120B55;
  public static final int onekey_create = 0x7F120B56;
  public static final int onekey_dis_suc = 0x7F120B57;
  public static final int onekey_disassemble = 0x7F120B58;
  public static final int onekey_disassembly_in_stock_details_tip_dialog_more = 0x7F120B59;
  /**
   * A numbered suffix marks a separate constant, not an alias. This field is 0x7F120B5A and the
   * one before it is 0x7F120B59, so both keys can be used side by side.
   */
  public static final int onekey_disassembly_in_stock_details_tip_dialog_more2 = 0x7F120B5A;
  public static final int onekey_disassembly_out_stock_details_tip_dialog_more = 0x7F120B5B;
  public static final int onekey_disassembly_out_stock_details_tip_dialog_more2 = 0x7F120B5C;
  public static final int onekey_has_pay_amt_success = 0x7F120B5D;
  public static final int onekey_has_receive_amt_success = 0x7F120B5E;
  public static final int onekey_pay_amt_success = 0x7F120B5F;
  public static final int onekey_process = 0x7F120B60;
  public static final int onekey_process_in_stock_details_tip_dialog_more = 0x7F120B61;
  public static final int onekey_process_in_stock_details_tip_dialog_more2 = 0x7F120B62;
  public static final int onekey_process_out_stock_details_tip_dialog_more = 0x7F120B63;
  public static final int onekey_process_out_stock_details_tip_dialog_more2 = 0x7F120B64;
  public static final int onekey_process_suc = 0x7F120B65;
  public static final int onekey_receive_amt_success = 0x7F120B66;
  public static final int online_payment = 0x7F120B69;
  public static final int only_applicable_to_weisi_yilian = 0x7F120B74;
  public static final int only_edit_negative_number = 0x7F120B75;
  public static final int only_manage_total_number = 0x7F120B76;
  public static final int only_numbers_letters_underscores = 0x7F120B77;
  public static final int only_order_attributes = 0x7F120B78;
  public static final int only_remove_one = 0x7F120B79;
  public static final int only_select_one_role = 0x7F120B7A;
  public static final int only_show_selected_unit = 0x7F120B7C;
  public static final int only_show_sum_qty = 0x7F120B7D;
  public static final int open = 0x7F120B7E;
  public static final int open_approval_document_type = 0x7F120B7F;
  public static final int open_bracket_cn = 0x7F120B80;
  public static final int open_online_payment = 0x7F120B82;
  public static final int open_online_payment2 = 0x7F120B83;
  public static final int open_online_payment_message = 0x7F120B84;
  public static final int open_spec_color_dialog = 0x7F120B87;
  public static final int open_telephone_premiss = 0x7F120B88;
  public static final int opened_photos_permission = 0x7F120B89;
  public static final int opening_camera = 0x7F120B8A;
  public static final int operate = 0x7F120B8B;
  public static final int operating_city = 0x7F120B8D;
  public static final int operation_limit_documents_accounting_period = 0x7F120B8E;
  public static final int operation_limit_documents_accounting_period_branch_message = 0x7F120B8F;
  public static final int operation_limit_documents_accounting_period_main_branch_message = 0x7F120B90;
  public static final int operation_ok = 0x7F120B91;
  public static final int operator_man_tip = 0x7F120B94;
  public static final int order_amt = 0x7F120B95;
  public static final int order_amt_tip1 = 0x7F120B97;
  public static final int order_assoc_num = 0x7F120B98;
  public static final int order_box_number = 0x7F120B99;
  public static final int order_changed_notice = 0x7F120B9B;
  public static final int order_clientaccount = 0x7F120B9C;
  public static final int order_color_tip = 0x7F120B9D;
  public static final int order_color_unavailable_tip = 0x7F120B9E;
  public static final int order_customer_number = 0x7F120BA0;
  public static final int order_customer_number_colon = 0x7F120BA1;
  public static final int order_data_no_receive = 0x7F120BA2;
  public static final int order_detail_pre_amt = 0x7F120BA3;
  public static final int order_detail_pre_pay_amt = 0x7F120BA4;
  public static final int order_detail_returned = 0x7F120BA5;
  /**
   * Fields may mix underscores with capital letters inside one name. The compiler treats
   * order_detail_total_Payables and a lower-case spelling as different identifiers, so references
   * must copy the exact form.
   */
  public static final int order_detail_total_Payables = 0x7F120BA6;
  public static final int order_detail_total_Receivables = 0x7F120BA7;
  public static final int order_detail_total_arrearages = 0x7F120BA8;
  public static final int order_discount = 0x7F120BA9;
  public static final int order_discount_dialog_title = 0x7F120BAA;
  public static final int order_discount_label = 0x7F120BAB;
  public static final int order_discount_label1 = 0x7F120BAC;
  public static final int order_discount_max = 0x7F120BAD;
  public static final int order_discount_min = 0x7F120BAE;
  public static final int order_display = 0x7F120BAF;
  public static final int order_file_top_wms = 0x7F120BB0;
  public static final int order_from = 0x7F120BB1;
  public static final int order_history = 0x7F120BB2;
  public static final int order_money_check_pay = 0x7F120BB4;
  public static final int order_money_check_receive = 0x7F120BB5;
  public static final int order_no_product_tip = 0x7F120BB6;
  public static final int order_not_return = 0x7F120BB7;
  public static final int order_number = 0x7F120BB8;
  public static final int order_number_exist = 0x7F120BBB;
  public static final int order_number_length_hints = 0x7F120BBC;
  public static final int order_number_reset = 0x7F120BBD;
  public static final int order_number_sort = 0x7F120BBE;
  public static final int order_number_tip = 0x7F120BBF;
  public static final int order_numbers = 0x7F120BC0;
  public static final int order_other_self = 0x7F120BC2;
  public static final int order_pay_no_receive = 0x7F120BC3;
  public static final int order_pay_partner_amt = 0x7F120BC4;
  public static final int order_pay_receive_amount = 0x7F120BC5;
  public static final int order_pay_unpaid = 0x7F120BC6;
  public static final int order_picture_top_right_wms = 0x7F120BC7;
  public static final int order_picture_top_wms = 0x7F120BC8;
  public static final int order_print_model = 0x7F120BCA;
  public static final int order_process_next_tip = 0x7F120BCB;
  public static final int order_process_next_tip_button = 0x7F120BCC;
  public static final int order_product_box = 0x7F120BCD;
  public static final int order_product_disable = 0x7F120BCE;
  public static final int order_product_meas = 0x7F120BCF;
  public static final int order_product_new_price = 0x7F120BD2;
  public static final int order_product_new_price1 = 0x7F120BD3;
  public static final int order_product_new_price2 = 0x7F120BD4;
  public static final int order_purchase_price = 0x7F120BD5;
  public static final int order_purchase_way = 0x7F120BD6;
  public static final int order_read_only = 0x7F120BD7;
  public static final int order_read_only_process = 0x7F120BDA;
  public static final int order_read_only_purchase = 0x7F120BDB;
  public static final int order_read_only_purchase_refund = 0x7F120BDC;
  public static final int order_refund_account = 0x7F120BE1;
  public static final int order_refund_way = 0x7F120BE2;
  public static final int order_refund_way_select = 0x7F120BE3;
  public static final int order_reject_length = 0x7F120BE4;
  public static final int order_return = 0x7F120BE5;
  public static final int order_sale_print_info = 0x7F120BE6;
  public static final int order_sales_way = 0x7F120BE7;
  public static final int order_save_msg = 0x7F120BE8;
  public static final int order_select_salesman = 0x7F120BEE;
  public static final int order_sort_contract_amt = 0x7F120BEF;
  public static final int order_sort_sale_date = 0x7F120BF0;
  public static final int order_spec_tip = 0x7F120BF1;
  public static final int order_spec_unavailable_tip = 0x7F120BF2;
  public static final int order_status = 0x7F120BF3;
  public static final int order_supplieraccount = 0x7F120BF4;
  public static final int order_total_item_volume = 0x7F120BF5;
  public static final int order_total_item_weight = 0x7F120BF6;
  public static final int order_type_cannot_empty = 0x7F120BF8;
  public static final int order_unit_tip = 0x7F120BF9;
  public static final int order_wait_notice = 0x7F120BFA;
  public static final int order_warehouse_tip = 0x7F120BFB;
  public static final int order_yards_value = 0x7F120BFC;
  public static final int ordernumber_not_null = 0x7F120BFD;
  public static final int ordinary_out = 0x7F120BFE;
  public static final int origin = 0x7F120BFF;
  public static final int origin_size = 0x7F120C00;
  public static final int original_predetermined_volume_colon = 0x7F120C02;
  public static final int other_amt_hint = 0x7F120C03;
  public static final int other_amt_partner = 0x7F120C04;
  public static final int other_amt_partner_str = 0x7F120C05;
  public static final int other_amt_select = 0x7F120C06;
  public static final int other_amt_self = 0x7F120C07;
  public static final int other_amt_self_str = 0x7F120C08;
  public static final int other_amt_title = 0x7F120C09;
  public static final int other_entrant = 0x7F120C0A;
  public static final int other_login_methods = 0x7F120C0B;
  public static final int other_out = 0x7F120C0C;
  public static final int other_partner = 0x7F120C0D;
  public static final int other_partner_amt = 0x7F120C0E;
  public static final int other_partner_amt_1 = 0x7F120C0F;
  public static final int other_pay_account = 0x7F120C10;
  public static final int other_pay_way = 0x7F120C11;
  public static final int other_reson = 0x7F120C12;
  public static final int other_self = 0x7F120C13;
  public static final int other_ship = 0x7F120C14;
  public static final int other_swipe_delete = 0x7F120C15;
  public static final int other_swipe_update = 0x7F120C16;
  public static final int other_total_amt = 0x7F120C17;
  public static final int other_total_amt2 = 0x7F120C18;
  public static final int other_total_amt_tip = 0x7F120C19;
  public static final int other_typ_hint = 0x7F120C1A;
  public static final int out = 0x7F120C1B;
  public static final int outCartons = 0x7F120C1C;
  public static final int out_of_stock_this_month = 0x7F120C1F;
  public static final int out_of_stock_today = 0x7F120C20;
  public static final int out_peak_premium_colon = 0x7F120C21;
  public static final int out_stock_detail = 0x7F120C22;
  public static final int outdetail_dis_1 = 0x7F120C27;
  public static final int outdetail_no = 0x7F120C28;
  public static final int outdetail_no_line = 0x7F120C29;
  public static final int outdetail_no_zero = 0x7F120C2A;
  public static final int outdetails_count = 0x7F120C2B;
  public static final int outgoing_property = 0x7F120C2C;
  public static final int outside_box_size = 0x7F120C2D;
  /**
   * Because these are compile-time constants with pairwise different values, any group of them can
   * appear as case labels in one switch without a duplicate-label error.
   */
  public static final int overPaidAmt = 0x7F120C2E;
  public static final int owner_config_cache_update = 0x7F120C2F;
  public static final int owner_print_custom_selected = 0x7F120C30;
  public static final int p_keep_goods = 0x7F120C31;
  public static final int package_details_colon = 0x7F120C32;
  public static final int package_discount_colon = 0x7F120C33;
  public static final int package_month = 0x7F120C34;
  public static final int package_month_colon = 0x7F120C35;
  public static final int package_range = 0x7F120C36;
  public static final int page_foot_setting = 0x7F120C3B;
  public static final int page_header_setting = 0x7F120C3C;
  public static final int page_setting = 0x7F120C3D;
  public static final int page_show_foot = 0x7F120C3E;
  public static final int page_show_headers = 0x7F120C3F;
  public static final int page_size = 0x7F120C40;
  public static final int pagefoot_info = 0x7F120C41;
  public static final int pageheader_info = 0x7F120C42;
  public static final int paid = 0x7F120C43;
  /**
   * paidAmt (0x7F120C44) and paid_amt (0x7F120C46) are two distinct constants, not one field under
   * two spellings. They differ by 2, so choosing between them selects different entries.
   */
  public static final int paidAmt = 0x7F120C44;
  public static final int paidAmt_tip = 0x7F120C45;
  public static final int paid_amt = 0x7F120C46;
  public static final int paid_ok = 0x7F120C47;
  public static final int paid_status = 0x7F120C48;
  public static final int paid_title = 0x7F120C49;
  public static final int pallet_code = 0x7F120C4A;
  public static final int pallet_code_colon = 0x7F120C4B;
  public static final int pallet_price_colon = 0x7F120C4C;
  public static final int paper = 0x7F120C4D;
  public static final int paper_size = 0x7F120C4E;
  public static final int partial_shipment = 0x7F120C55;
  public static final int participate_exhibition_statistics = 0x7F120C56;
  public static final int participate_exhibition_statistics_colon = 0x7F120C57;
  public static final int party_government_agency_approval_documents = 0x7F120C58;
  public static final int party_government_state_agencies = 0x7F120C59;
  public static final int password = 0x7F120C5A;
  public static final int password_error = 0x7F120C5B;
  public static final int password_fix_ok_relogin_used_new_password = 0x7F120C5D;
  public static final int password_long_limit_6_20_not_space = 0x7F120C5E;
  public static final int password_long_limit_6_32_not_space = 0x7F120C5F;
  public static final int password_not_cn_special_symbol = 0x7F120C60;
  public static final int password_not_null = 0x7F120C61;
  public static final int password_null = 0x7F120C62;
  public static final int password_sure_difference = 0x7F120C63;
  public static final int password_toggle_content_description = 0x7F120C64;
  public static final int path_password_eye = 0x7F120C65;
  public static final int path_password_eye_mask_strike_through = 0x7F120C66;
  public static final int path_password_eye_mask_visible = 0x7F120C67;
  public static final int path_password_strike_through = 0x7F120C68;
  public static final int pay_account = 0x7F120C69;
  public static final int pay_account_filter = 0x7F120C6A;
  public static final int pay_account_list = 0x7F120C6B;
  public static final int pay_account_list_head = 0x7F120C6C;
  public static final int pay_amt = 0x7F120C6D;
  /**
   * pay_amt is 0x7F120C6D and pay_amt_s is 0x7F120C6F. A reference to one never resolves to the
   * other, even though the names share a prefix.
   */
  public static final int pay_amt_s = 0x7F120C6F;
  public static final int pay_amt_success = 0x7F120C70;
  public static final int pay_createBy_tip = 0x7F120C72;
  public static final int pay_date = 0x7F120C73;
  public static final int pay_fail = 0x7F120C75;
  public static final int pay_fail_wechat_data = 0x7F120C76;
  public static final int pay_initbalance = 0x7F120C79;
  public static final int pay_label = 0x7F120C7A;
  public static final int pay_money = 0x7F120C7D;
  public static final int pay_online = 0x7F120C7F;
  public static final int pay_order_list = 0x7F120C84;
  public static final int pay_receive_branch_can_not_delete = 0x7F120C85;
  public static final int pay_receive_branch_can_not_update = 0x7F120C86;
  public static final int pay_receive_collections_amt = 0x7F120C87;
  public static final int pay_receive_pay_title = 0x7F120C88;
  public static final int pay_receive_receive_title = 0x7F120C89;
  public static final int pay_receive_share_money = 0x7F120C8A;
  public static final int pay_remark = 0x7F120C8B;
  public static final int pay_type = 0x7F120C8D;
  public static final int pay_way = 0x7F120C90;
  public static final int pay_way_other = 0x7F120C93;
  public static final int pay_way_select = 0x7F120C94;
  public static final int payaccount_remark = 0x7F120C96;
  public static final int payment_amount = 0x7F120C97;
  public static final int payment_detail = 0x7F120C98;
  public static final int payment_information_n_line_cannot_empty = 0x7F120C99;
  public static final int payment_merchant_service_agreement = 0x7F120C9A;
  public static final int payment_this_time = 0x7F120C9B;
  public static final int payment_type = 0x7F120C9C;
  public static final int payreceive_contract_amt_tip = 0x7F120C9D;
  public static final int per_m = 0x7F120CAD;
  public static final int per_warehouse_delete = 0x7F120CB8;
  public static final int per_warehouse_edit = 0x7F120CB9;
  public static final int per_warehouse_forbid = 0x7F120CBA;
  public static final int permission_add_product = 0x7F120CBD;
  public static final int permission_add_sub = 0x7F120CBE;
  public static final int permission_all_product = 0x7F120CBF;
  public static final int permission_cant_fav_header_and_footer = 0x7F120CC0;
  public static final int permission_cant_look_header_and_footer = 0x7F120CC1;
  public static final int permission_cant_look_other_bill = 0x7F120CC2;
  public static final int permission_cheap_amt = 0x7F120CC3;
  public static final int permission_edit_discount = 0x7F120CC4;
  public static final int permission_edit_inventory_remark = 0x7F120CC5;
  public static final int permission_refuse = 0x7F120CC6;
  public static final int permission_view_available_inventory = 0x7F120CC7;
  public static final int permission_view_transportation_inventory = 0x7F120CC8;
  public static final int personal_business_id = 0x7F120CC9;
  public static final int personal_code = 0x7F120CCA;
  public static final int phone = 0x7F120CCB;
  public static final int phone_email_format_error = 0x7F120CCC;
  public static final int phone_email_not_null = 0x7F120CCD;
  public static final int phone_model = 0x7F120CCF;
  public static final int phone_no = 0x7F120CD0;
  public static final int phone_no_not_null = 0x7F120CD1;
  public static final int phone_not_null = 0x7F120CD2;
  public static final int photo_add = 0x7F120CD5;
  public static final int photo_crop = 0x7F120CD6;
  public static final int photos = 0x7F120CD7;
  public static final int pi = 0x7F120CD8;
  public static final int pic_word_lesson = 0x7F120CD9;
  public static final int pice = 0x7F120CDA;
  public static final int pick_file = 0x7F120CDD;
  /**
   * The fields run in rising value order. A value placed out of sequence here would still compile,
   * but it would break the property that the numbers increase down the list.
   */
  public static final int pickerview_cancel = 0x7F120CDE;
  public static final int pickerview_day = 0x7F120CDF;
  public static final int pickerview_enddate = 0x7F120CE0;
  public static final int pickerview_hours = 0x7F120CE1;
  public static final int pickerview_minutes = 0x7F120CE2;
  public static final int pickerview_month = 0x7F120CE3;
  public static final int pickerview_seconds = 0x7F120CE4;
  public static final int pickerview_startdate = 0x7F120CE5;
  public static final int pickerview_submit = 0x7F120CE6;
  public static final int pickerview_year = 0x7F120CE7;
  public static final int piece_no_decimal = 0x7F120CE8;
  public static final int piece_no_dot = 0x7F120CE9;
  public static final int plan_collections_date = 0x7F120CEA;
  public static final int plan_delivery_date = 0x7F120CEB;
  public static final int plan_delivery_time = 0x7F120CED;
  public static final int plan_in_stock_date = 0x7F120CEE;
  public static final int plan_in_stock_date2 = 0x7F120CEF;
  public static final int plan_pay_money_date = 0x7F120CF0;
  public static final int plan_receiving_date = 0x7F120CF2;
  public static final int please = 0x7F120CF4;
  public static final int please_add_sdCard = 0x7F120CF9;
  public static final int please_buy_mz = 0x7F120CFA;
  public static final int please_check_before_checkout = 0x7F120CFB;
  public static final int please_check_combination_pro = 0x7F120CFC;
  public static final int please_choose = 0x7F120CFD;
  public static final int please_choose_city = 0x7F120D02;
  public static final int please_complete_email_or_mobile = 0x7F120D04;
  public static final int please_edit = 0x7F120D06;
  public static final int please_edit_bar_code = 0x7F120D07;
  public static final int please_edit_coupon_code = 0x7F120D08;
  public static final int please_edit_delivry_part_amt = 0x7F120D09;
  public static final int please_edit_order_number = 0x7F120D0C;
  public static final int please_edit_page_foot = 0x7F120D0D;
  public static final int please_edit_right_number = 0x7F120D0F;
  public static final int please_edit_sum = 0x7F120D10;
  public static final int please_edit_text = 0x7F120D11;
  public static final int please_enter = 0x7F120D12;
  public static final int please_enter_accounting_period_name = 0x7F120D16;
  public static final int please_enter_batch_number = 0x7F120D17;
  public static final int please_enter_check_out_name = 0x7F120D1B;
  public static final int please_enter_company_name = 0x7F120D1C;
  public static final int please_enter_company_name_phone = 0x7F120D1D;
  /**
   * This is the highest value in the class, 0x7F120D1E, which in decimal is 2130706432 + 1179648 +
   * 3358 = 2131889438. Code compiled against these fields keeps its copied numbers until it is
   * rebuilt against a changed table.
   */
  public static final int please_enter_customer_name = 0x7F120D1E;
}
