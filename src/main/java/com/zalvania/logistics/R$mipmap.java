/*
 * Maps mipmap resource names to fixed int identifiers, one public static final int per name, so
 * callers refer to each image through a named field rather than a bare number. Most fields are
 * initialized inline as compile-time constants, while a subset is declared blank and filled in by
 * the single static initializer near the end of the class. Every value is distinct, and the values
 * grow strictly in the order the fields are declared, which is also the alphabetical order of
 * their names. The class holds no state beyond these constants and cannot be instantiated.
 */
package com.zalvania.logistics;

/**
 * Marked final and given only a private constructor, so the class serves purely as a namespace for
 * its constants: nothing can extend it or create an instance from outside.
 */
public final class R$mipmap {
  /**
   * An inline initializer like this makes the field a compile-time constant, so the Java compiler
   * copies the literal into every class that reads it; changing the number here has no effect on
   * already compiled callers until they are rebuilt.
   */
  public static final int batch_ignore = 2131623950;
  
  public static final int batch_noselected = 2131623951;
  
  public static final int batch_update = 2131623952;
  
  /**
   * Values are not contiguous: the field above holds 2131623952 and this one 2131623957, so the
   * four numbers in between belong to no field here, and nothing in this class fills such gaps.
   */
  public static final int bg_empty_data = 2131623957;
  
  public static final int bg_empty_data_create = 2131623958;
  
  public static final int bg_empty_msg = 2131623959;
  
  public static final int bg_empty_print_label = 2131623960;
  
  public static final int bg_empty_product = 2131623961;
  
  public static final int bg_empty_record = 2131623962;
  
  public static final int camor = 2131623977;
  
  public static final int checkbox_checked = 2131623981;
  
  public static final int checkbox_normal = 2131623982;
  
  public static final int clear_button = 2131623986;
  
  public static final int create_cloud_bill_in = 2131623999;
  
  public static final int create_cloud_bill_out = 2131624000;
  
  public static final int create_purchase_return = 2131624001;
  
  public static final int default_image = 2131624003;
  
  public static final int downarrow = 2131624005;
  
  public static final int edit = 2131624008;
  
  public static final int editzxing = 2131624009;
  
  public static final int grid_camera = 2131624016;
  
  public static final int ic_arrow_right_black = 2131624027;
  
  public static final int ic_back = 2131624029;
  
  public static final int ic_default = 2131624038;
  
  public static final int ic_del = 2131624039;
  
  public static final int ic_edit = 2131624042;
  
  public static final int ic_file_add = 2131624044;
  
  public static final int ic_file_delete = 2131624045;
  
  public static final int ic_file_edit = 2131624046;
  
  public static final int ic_file_excel = 2131624047;
  
  public static final int ic_file_other = 2131624048;
  
  public static final int ic_file_pdf = 2131624049;
  
  public static final int ic_file_ppt = 2131624050;
  
  public static final int ic_file_txt = 2131624051;
  
  public static final int ic_file_word = 2131624052;
  
  public static final int ic_money = 2131624064;
  
  public static final int ic_prod_question = 2131624079;
  
  public static final int ic_slide_select_point = 2131624087;
  
  public static final int ic_update_icon = 2131624098;
  
  public static final int ic_wait_pay = 2131624100;
  
  public static final int icon_addclient = 2131624105;
  
  /**
   * Declared without an initializer, so this blank final must be assigned exactly once in the
   * static block below, and the compiler rejects a second assignment or a missing one. Because it
   * is not a compile-time constant, other classes read its value at run time, and it cannot serve
   * as a switch case label or an annotation value the way the inline fields can.
   */
  public static final int icon_address_business;
  
  public static final int icon_address_client;
  
  public static final int icon_address_logistics;
  
  /**
   * The four address fields receive 2131624107, 2131624108, 2131624109 and 2131624111 in the
   * static block, placing them between icon_addclient at 2131624105 and icon_arrow_left at
   * 2131624115, so the ascending order by name still holds even though their numbers are not
   * written beside them.
   */
  public static final int icon_address_vendor;
  
  public static final int icon_arrow_left = 2131624115;
  
  public static final int icon_arrow_right = 2131624116;
  
  public static final int icon_batch_pay_payment = 2131624118;
  
  public static final int icon_batch_receive_payment = 2131624119;
  
  public static final int icon_blue_down = 2131624120;
  
  public static final int icon_blue_up = 2131624121;
  
  public static final int icon_cancel = 2131624127;
  
  public static final int icon_cszh = 2131624131;
  
  public static final int icon_expression_equal = 2131624133;
  
  public static final int icon_expression_minus = 2131624134;
  
  public static final int icon_expression_plus = 2131624135;
  
  public static final int icon_fav = 2131624136;
  
  public static final int icon_fav_selected = 2131624137;
  
  public static final int icon_order_save_pay = 2131624163;
  
  public static final int icon_sort_down_b = 2131624180;
  
  public static final int icon_sort_none_b = 2131624182;
  
  public static final int icon_sort_up_b = 2131624184;
  
  public static final int icon_wms_no = 2131624203;
  
  public static final int image_pay_alipay = 2131624219;
  
  public static final int image_pay_mz = 2131624220;
  
  public static final int image_pay_wechat = 2131624221;
  
  public static final int light_off = 2131624233;
  
  public static final int light_on = 2131624234;
  
  public static final int list_selected = 2131624237;
  
  public static final int loading_dialog = 2131624238;
  
  public static final int me_recycle_bin_tip = 2131624243;
  
  public static final int multip_select = 2131624252;
  
  public static final int no_image_round = 2131624254;
  
  public static final int noimage = 2131624255;
  
  public static final int normal_unselect = 2131624257;
  
  public static final int pad_ic_check_single = 2131624274;
  
  public static final int pad_ic_item_delete = 2131624289;
  
  public static final int pad_ic_item_edit = 2131624290;
  
  public static final int pad_ic_uncheck = 2131624304;
  
  public static final int pad_ic_uncheck_disable = 2131624306;
  
  public static final int print = 2131624321;
  
  public static final int prod_set = 2131624330;
  
  public static final int related_cloud_bill_in = 2131624345;
  
  public static final int related_cloud_bill_out = 2131624346;
  
  public static final int rightarrow = 2131624352;
  
  public static final int sale_omc_add = 2131624354;
  
  public static final int saoma = 2131624356;
  
  public static final int search = 2131624357;
  
  public static final int select = 2131624361;
  
  public static final int shaixuan = 2131624362;
  
  public static final int single_select = 2131624366;
  
  public static final int sort_asc = 2131624368;
  
  public static final int sort_desc = 2131624369;
  
  public static final int switch_white = 2131624378;
  
  public static final int text_indicator = 2131624389;
  
  public static final int uparrow = 2131624395;
  
  public static final int update_icon = 2131624396;
  
  /**
   * The v26 fields form long consecutive runs, such as 2131624404 through 2131624409 here, then
   * resume at 2131624411 two fields later, leaving 2131624410 unused by this class.
   */
  public static final int v26_icon_address_book = 2131624404;
  
  public static final int v26_icon_addressbook_select = 2131624405;
  
  public static final int v26_icon_client_add = 2131624406;
  
  public static final int v26_icon_client_address_book_import = 2131624407;
  
  public static final int v26_icon_cloud_shop_logo = 2131624408;
  
  public static final int v26_icon_full_look = 2131624409;
  
  public static final int v26_icon_info_center_delivery = 2131624411;
  
  public static final int v26_icon_info_center_logistic = 2131624412;
  
  public static final int v26_icon_info_center_receive = 2131624413;
  
  public static final int v26_icon_info_notice_delivery = 2131624414;
  
  public static final int v26_icon_info_notice_logistic = 2131624415;
  
  public static final int v26_icon_info_notice_receive = 2131624416;
  
  public static final int v26_icon_logistic_remind = 2131624417;
  
  public static final int v26_icon_main_business_cost = 2131624418;
  
  public static final int v26_icon_main_business_customer = 2131624419;
  
  public static final int v26_icon_main_business_delivery = 2131624420;
  
  public static final int v26_icon_main_business_gathering = 2131624421;
  
  public static final int v26_icon_main_business_logistics = 2131624422;
  
  public static final int v26_icon_main_business_payment = 2131624423;
  
  public static final int v26_icon_main_business_process = 2131624424;
  
  public static final int v26_icon_main_business_product = 2131624425;
  
  public static final int v26_icon_main_business_purchase = 2131624426;
  
  public static final int v26_icon_main_business_quick_sales = 2131624427;
  
  public static final int v26_icon_main_business_receive = 2131624428;
  
  public static final int v26_icon_main_business_refund = 2131624429;
  
  public static final int v26_icon_main_business_sales = 2131624430;
  
  public static final int v26_icon_main_business_stock = 2131624431;
  
  public static final int v26_icon_main_business_transfer = 2131624432;
  
  public static final int v26_icon_main_business_vendor = 2131624433;
  
  public static final int v26_icon_main_message = 2131624434;
  
  public static final int v26_icon_moments = 2131624435;
  
  public static final int v26_icon_ocr_change = 2131624436;
  
  /**
   * Another blank final; the static block gives it 2131624437, which sits between
   * v26_icon_ocr_change at 2131624436 and v26_icon_order_add_product at 2131624438, so no number
   * is shared with a neighbour.
   */
  public static final int v26_icon_order_add;
  
  public static final int v26_icon_order_add_product = 2131624438;
  
  public static final int v26_icon_order_cancel_order_sale_to_purchase = 2131624439;
  
  public static final int v26_icon_order_close;
  
  public static final int v26_icon_order_goods_save = 2131624441;
  
  public static final int v26_icon_order_logistics_detail_receive = 2131624442;
  
  public static final int v26_icon_order_logistics_detail_recives = 2131624443;
  
  public static final int v26_icon_order_logistics_detail_send = 2131624444;
  
  public static final int v26_icon_order_logistics_icon = 2131624445;
  
  /**
   * The blank finals in this run are assigned 2131624446, 2131624448 and 2131624449 below,
   * interleaving with the inline 2131624447 on the pay-and-submit field without reusing any
   * number.
   */
  public static final int v26_icon_order_logistics_pop_cancel_order;
  
  public static final int v26_icon_order_logistics_pop_pay_and_submit_order = 2131624447;
  
  public static final int v26_icon_order_logistics_pop_retry_order;
  
  public static final int v26_icon_order_logistics_pop_save_for_draft;
  
  /**
   * Receives 2131624451 in the static block; 2131624450, between it and the draft field above,
   * belongs to no field here.
   */
  public static final int v26_icon_order_open;
  
  public static final int v26_icon_order_over_get = 2131624452;
  
  public static final int v26_icon_order_over_put = 2131624453;
  
  public static final int v26_icon_order_pop_add = 2131624454;
  
  public static final int v26_icon_order_pop_print;
  
  public static final int v26_icon_order_quick_draft = 2131624456;
  
  public static final int v26_icon_order_sale_cart = 2131624457;
  
  public static final int v26_icon_order_sale_delete = 2131624458;
  
  public static final int v26_icon_order_sale_info_s1 = 2131624459;
  
  public static final int v26_icon_order_sale_info_s3 = 2131624460;
  
  /**
   * This field and the next get 2131624461 and 2131624462 in the static block, continuing straight
   * on from 2131624460 above and leading into the inline 2131624463 below.
   */
  public static final int v26_icon_order_sale_list;
  
  public static final int v26_icon_order_sale_more;
  
  public static final int v26_icon_order_sale_search = 2131624463;
  
  public static final int v26_icon_order_sales_draft_print = 2131624464;
  
  public static final int v26_icon_order_sales_save_draft = 2131624465;
  
  public static final int v26_icon_order_send_email = 2131624466;
  
  public static final int v26_icon_order_tbc_nav_arrow_left = 2131624467;
  
  public static final int v26_icon_order_wait_delete = 2131624468;
  
  public static final int v26_icon_oval_blue = 2131624469;
  
  public static final int v26_icon_oval_yellow = 2131624470;
  
  /**
   * Assigned 2131624471 in the static block, while the next field is 2131624473, so 2131624472 is
   * skipped.
   */
  public static final int v26_icon_pop_image_share;
  
  public static final int v26_icon_quick_draft = 2131624473;
  
  public static final int v26_icon_quick_reject = 2131624474;
  
  public static final int v26_icon_report_sort = 2131624475;
  
  public static final int v26_icon_sale_pop_more_search = 2131624476;
  
  public static final int v26_icon_sales_order_all_delivery = 2131624477;
  
  public static final int v26_icon_sales_order_not_delivery = 2131624478;
  
  public static final int v26_icon_sales_order_part_delivery = 2131624479;
  
  public static final int v26_icon_sales_order_stop = 2131624480;
  
  public static final int v26_icon_sales_order_wait = 2131624481;
  
  public static final int v26_icon_share_shop = 2131624482;
  
  /**
   * Jumps to 2131624484 from 2131624482 on the shop-share field, skipping one value, then runs
   * consecutively through the logistics image fields.
   */
  public static final int v26_order_logistics_head = 2131624484;
  
  public static final int v26_order_logistics_konw = 2131624485;
  
  public static final int v26_order_logistics_no = 2131624486;
  
  public static final int v26_order_logistics_price = 2131624487;
  
  public static final int v26_order_logistics_yes = 2131624488;
  
  public static final int v28_icon_intelligent_address = 2131624489;
  
  /**
   * Gets 2131624490 in the static block, fitting between the inline 2131624489 above and
   * 2131624491 below.
   */
  public static final int v28_icon_share_order;
  
  public static final int v28_icon_status_logistic_return_amt_canceled = 2131624491;
  
  public static final int v28_icon_status_logistic_return_amt_refused = 2131624492;
  
  public static final int v28_icon_status_logistic_wait;
  
  public static final int v28_image_status_logistic_balance = 2131624494;
  
  /**
   * Every v41 field from here to the end is blank and assigned in the static block, with values
   * from 2131624520 up to 2131624547; the step from 2131624494 on the previous field leaves a wide
   * gap below them.
   */
  public static final int v41_icon_logistic_no_balance_refund;
  
  public static final int v41_icon_logistic_the_difference_is_not_paid;
  
  public static final int v41_icon_status_logistic_paid_ab_normal_sign;
  
  public static final int v41_icon_status_logistic_paid_cancel;
  
  public static final int v41_icon_status_logistic_paid_delivering;
  
  public static final int v41_icon_status_logistic_paid_normal_sign;
  
  public static final int v41_icon_status_logistic_paid_reject;
  
  public static final int v41_icon_status_logistic_paid_reject_dispatch;
  
  public static final int v41_icon_status_logistic_paid_reject_pickup;
  
  /**
   * Gets 2131624529, and the next field gets 2131624531, leaving 2131624530 unassigned; the unpaid
   * counterparts further down skip 2131624545 between un_delivery and un_dispatch in the same way.
   */
  public static final int v41_icon_status_logistic_paid_un_delivery;
  
  public static final int v41_icon_status_logistic_paid_un_dispatch;
  
  public static final int v41_icon_status_logistic_paid_un_pickup;
  
  public static final int v41_icon_status_logistic_refund_cancel;
  
  public static final int v41_icon_status_logistic_refund_reject;
  
  public static final int v41_icon_status_logistic_refund_reject_dispatch;
  
  public static final int v41_icon_status_logistic_refund_reject_pickup;
  
  public static final int v41_icon_status_logistic_unpaid_ab_normal_sign;
  
  public static final int v41_icon_status_logistic_unpaid_cancel;
  
  public static final int v41_icon_status_logistic_unpaid_delivering;
  
  public static final int v41_icon_status_logistic_unpaid_normal_sign;
  
  public static final int v41_icon_status_logistic_unpaid_reject;
  
  public static final int v41_icon_status_logistic_unpaid_reject_dispatch;
  
  public static final int v41_icon_status_logistic_unpaid_reject_pickup;
  
  public static final int v41_icon_status_logistic_unpaid_un_delivery;
  
  public static final int v41_icon_status_logistic_unpaid_un_dispatch;
  
  public static final int v41_icon_status_logistic_unpaid_un_pickup;
  
  static {
    // Assigns every blank final declared above, each exactly once. The statements run in a
    // different order from the declarations, which is harmless because each assigns an independent
    // literal and nothing here reads another field. The block runs when the class is first
    // initialized, for example on the first run-time read of one of these non-constant fields;
    // reading an inline constant does not trigger it, since that value is already copied into the
    // caller.
    icon_address_logistics = 2131624109;
    icon_address_client = 2131624108;
    icon_address_business = 2131624107;
    icon_address_vendor = 2131624111;
    v26_icon_order_logistics_pop_retry_order = 2131624448;
    v26_icon_order_logistics_pop_save_for_draft = 2131624449;
    v26_icon_order_logistics_pop_cancel_order = 2131624446;
    v26_icon_order_open = 2131624451;
    v26_icon_order_close = 2131624440;
    v26_icon_order_add = 2131624437;
    v26_icon_order_sale_more = 2131624462;
    v26_icon_order_sale_list = 2131624461;
    v26_icon_order_pop_print = 2131624455;
    v26_icon_pop_image_share = 2131624471;
    v28_icon_status_logistic_wait = 2131624493;
    v28_icon_share_order = 2131624490;
    v41_icon_status_logistic_unpaid_un_pickup = 2131624547;
    v41_icon_status_logistic_unpaid_reject_pickup = 2131624543;
    v41_icon_status_logistic_unpaid_reject_dispatch = 2131624542;
    v41_icon_status_logistic_unpaid_reject = 2131624541;
    v41_icon_status_logistic_unpaid_normal_sign = 2131624540;
    v41_icon_status_logistic_unpaid_delivering = 2131624539;
    v41_icon_status_logistic_unpaid_cancel = 2131624538;
    v41_icon_status_logistic_unpaid_ab_normal_sign = 2131624537;
    v41_icon_status_logistic_unpaid_un_dispatch = 2131624546;
    v41_icon_status_logistic_unpaid_un_delivery = 2131624544;
    v41_icon_status_logistic_refund_reject_pickup = 2131624536;
    v41_icon_status_logistic_refund_reject_dispatch = 2131624535;
    v41_icon_status_logistic_refund_reject = 2131624534;
    v41_icon_status_logistic_refund_cancel = 2131624533;
    v41_icon_status_logistic_paid_un_pickup = 2131624532;
    v41_icon_status_logistic_paid_un_dispatch = 2131624531;
    v41_icon_status_logistic_paid_un_delivery = 2131624529;
    v41_icon_status_logistic_paid_reject_pickup = 2131624528;
    v41_icon_status_logistic_paid_reject_dispatch = 2131624527;
    v41_icon_status_logistic_paid_reject = 2131624526;
    v41_icon_status_logistic_paid_normal_sign = 2131624525;
    v41_icon_status_logistic_paid_delivering = 2131624524;
    v41_icon_status_logistic_paid_cancel = 2131624523;
    v41_icon_status_logistic_paid_ab_normal_sign = 2131624522;
    v41_icon_logistic_the_difference_is_not_paid = 2131624521;
    v41_icon_logistic_no_balance_refund = 2131624520;
  }
  
  /**
   * Private and empty, so the class cannot be instantiated and is used only through its static
   * fields.
   */
  private R$mipmap() {}
}
