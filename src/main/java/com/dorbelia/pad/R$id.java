/*
 * Gives each of 460 names a fixed int, held as public static final fields of a final class with no
 * methods, so other code uses the values only by reading fields. The values run without gaps from
 * 0x7f0901c0 to 0x7f09038b, each field one more than the field above it. The names are listed in
 * ascending character-code order: digits sort before uppercase letters, uppercase before the
 * underscore, and the underscore before lowercase. No field is written after class initialisation,
 * so no state changes at run time and no call order applies.
 */
package com.dorbelia.pad;

/**
 * Every field is a compile-time constant, so javac copies the number into each class that refers
 * to it rather than reading the field at run time. Changing a value therefore only takes effect in
 * classes recompiled against the new one. The class is final, so it cannot be subclassed, and the
 * dollar sign is a legal character in a Java class name.
 */
public final class R$id {
    /**
     * This is the lowest value in the class. In decimal it is 2131296704, which is below
     * Integer.MAX_VALUE (2147483647) because the top hex digit 7 leaves the sign bit clear, so
     * every value here is a positive int. Any later field equals this value plus its distance from
     * here: the tenth field, chk_choose, is 0x7f0901c0 + 7 = 0x7f0901c7, three fields after chip
     * at 0x7f0901c2.
     */
    public static final int checkheader_photo_code_up = 0x7f0901c0;
    public static final int child_product_menu = 0x7f0901c1;
    /**
     * chip sorts before chip1, chip2 and chip3 because a name that is a prefix of another comes
     * first. Those three sort before chip_group because the digits 1 to 3 have lower character
     * codes than the underscore.
     */
    public static final int chip = 0x7f0901c2;
    public static final int chip1 = 0x7f0901c3;
    public static final int chip2 = 0x7f0901c4;
    public static final int chip3 = 0x7f0901c5;
    public static final int chip_group = 0x7f0901c6;
    /**
     * The chk_ names that follow are ordered character by character. For example, chk_rightChoose
     * comes before chk_terms because r sorts below t, and the dialog-specific entries are placed
     * by their full text after chk_create.
     */
    public static final int chk_choose = 0x7f0901c7;
    public static final int chk_count = 0x7f0901c8;
    public static final int chk_create = 0x7f0901c9;
    public static final int chk_dialog_select_bill_mode_item_fast = 0x7f0901ca;
    public static final int chk_dialog_select_bill_mode_item_routine = 0x7f0901cb;
    public static final int chk_related = 0x7f0901cc;
    public static final int chk_rightChoose = 0x7f0901cd;
    public static final int chk_terms = 0x7f0901ce;
    public static final int chronometer = 0x7f0901cf;
    public static final int circle = 0x7f0901d0;
    public static final int circle_center = 0x7f0901d1;
    public static final int ck_up_big = 0x7f0901d2;
    /**
     * The classify_ fields take consecutive values 0x7f0901d3 to 0x7f0901d6 and are ordered purely
     * by the letters after the shared prefix.
     */
    public static final int classify_bubbleLayout = 0x7f0901d3;
    public static final int classify_client_content = 0x7f0901d4;
    public static final int classify_client_layout = 0x7f0901d5;
    public static final int classify_title = 0x7f0901d6;
    public static final int cle_cloud_contract_name = 0x7f0901d7;
    public static final int cle_cloud_describe = 0x7f0901d8;
    public static final int cle_cloud_name = 0x7f0901d9;
    public static final int cle_cloud_shop_phone = 0x7f0901da;
    public static final int cle_orderNumber = 0x7f0901db;
    /**
     * clear_text comes after cle_orderNumber because the two names first differ at their fourth
     * character, where the underscore (95) sorts below a (97).
     */
    public static final int clear_text = 0x7f0901dc;
    public static final int click_icon = 0x7f0901dd;
    /**
     * clientName sorts ahead of client_address and the other client_ names because, at their first
     * difference, uppercase N (78) is lower than the underscore (95).
     */
    public static final int clientName = 0x7f0901de;
    public static final int client_address = 0x7f0901df;
    public static final int client_branch_name = 0x7f0901e0;
    public static final int client_getmoney = 0x7f0901e1;
    public static final int client_header = 0x7f0901e2;
    public static final int client_header2 = 0x7f0901e3;
    public static final int client_header_container = 0x7f0901e4;
    public static final int client_kind = 0x7f0901e5;
    public static final int client_kind_mark = 0x7f0901e6;
    public static final int client_kind_rightarrow = 0x7f0901e7;
    public static final int client_kind_text = 0x7f0901e8;
    public static final int client_list = 0x7f0901e9;
    public static final int client_name = 0x7f0901ea;
    public static final int client_name_arrow = 0x7f0901eb;
    public static final int client_title_money = 0x7f0901ec;
    public static final int client_txt_name = 0x7f0901ed;
    public static final int client_txt_phone = 0x7f0901ee;
    public static final int clip_horizontal = 0x7f0901ef;
    public static final int clip_vertical = 0x7f0901f0;
    public static final int clistview_addressList = 0x7f0901f1;
    public static final int clockwise = 0x7f0901f2;
    public static final int cloth_layout = 0x7f0901f3;
    public static final int cloud_check_box_phone = 0x7f0901f4;
    public static final int cloud_check_box_system = 0x7f0901f5;
    public static final int cloud_layout = 0x7f0901f6;
    public static final int cloud_remind_pc = 0x7f0901f7;
    public static final int cloud_remind_phone = 0x7f0901f8;
    public static final int cloud_shop_address_close = 0x7f0901f9;
    /**
     * The three level-numbered title entries sit between cloud_shop_address_close and
     * cloud_shop_address_line_level1 because lay sorts before line at the second letter.
     */
    public static final int cloud_shop_address_lay_title_level1 = 0x7f0901fa;
    public static final int cloud_shop_address_lay_title_level2 = 0x7f0901fb;
    public static final int cloud_shop_address_lay_title_level3 = 0x7f0901fc;
    public static final int cloud_shop_address_line_level1 = 0x7f0901fd;
    public static final int cloud_shop_address_line_level2 = 0x7f0901fe;
    public static final int cloud_shop_address_line_level3 = 0x7f0901ff;
    /**
     * The low two hex digits roll over here: the previous field is 0x7f0901ff and this one is
     * 0x7f090200. The run of values stays unbroken across that boundary because adding one carries
     * into the next digit.
     */
    public static final int cloud_shop_address_recyclerView = 0x7f090200;
    public static final int cloud_shop_address_title = 0x7f090201;
    public static final int cloud_shop_address_title_level1 = 0x7f090202;
    public static final int cloud_shop_address_title_level2 = 0x7f090203;
    public static final int cloud_shop_address_title_level3 = 0x7f090204;
    public static final int cltl_time = 0x7f090205;
    public static final int clv_attachment = 0x7f090206;
    public static final int clv_res = 0x7f090207;
    public static final int collapseActionView = 0x7f090208;
    public static final int collect_amt = 0x7f090209;
    public static final int collect_date = 0x7f09020a;
    public static final int color_button_switch = 0x7f09020b;
    public static final int color_spec_select = 0x7f09020c;
    public static final int color_switch = 0x7f09020d;
    /**
     * column is followed by its own longer variants, which are ordered by the text after the
     * underscore. column_reverse sits between column_piece and column_total_box_num because r lies
     * between p and t.
     */
    public static final int column = 0x7f09020e;
    public static final int column_all_count = 0x7f09020f;
    public static final int column_per_box_num = 0x7f090210;
    public static final int column_piece = 0x7f090211;
    public static final int column_reverse = 0x7f090212;
    public static final int column_total_box_num = 0x7f090213;
    public static final int column_yards = 0x7f090214;
    public static final int column_yards_content = 0x7f090215;
    /**
     * com_paddingTop and com_scaleType come before combo_check_box_phone because the underscore
     * after com sorts below the letter b.
     */
    public static final int com_paddingTop = 0x7f090216;
    public static final int com_scaleType = 0x7f090217;
    public static final int combo_check_box_phone = 0x7f090218;
    public static final int combo_check_box_system = 0x7f090219;
    public static final int combo_layout = 0x7f09021a;
    public static final int comment = 0x7f09021b;
    public static final int commonItem_cn_left = 0x7f09021c;
    public static final int commonTitleBar = 0x7f09021d;
    public static final int common_head_view = 0x7f09021e;
    /**
     * common_tip is 0x7f09021f, which is 0x5f (95) above the first value. That makes it the 96th
     * field, and every field's position can be read the same way from its value.
     */
    public static final int common_tip = 0x7f09021f;
    public static final int companyName = 0x7f090220;
    public static final int companyQQ = 0x7f090221;
    public static final int concur_sign = 0x7f090222;
    public static final int confirm = 0x7f090223;
    public static final int confirm_button = 0x7f090224;
    public static final int constraintLayout = 0x7f090225;
    public static final int consume_pie_chart = 0x7f090226;
    public static final int contactName = 0x7f090227;
    public static final int contact_person = 0x7f090228;
    public static final int container = 0x7f090229;
    public static final int container_main_activity = 0x7f09022a;
    public static final int content = 0x7f09022b;
    public static final int contentPanel = 0x7f09022c;
    public static final int content_container = 0x7f09022d;
    public static final int content_layout = 0x7f09022e;
    public static final int content_layout_info = 0x7f09022f;
    public static final int contract_amount = 0x7f090230;
    public static final int contract_amount_title = 0x7f090231;
    public static final int contract_space = 0x7f090232;
    /**
     * coordinator precedes coordinatorLayout only because it is the shorter string with the same
     * start, not because of any link between the two values.
     */
    public static final int coordinator = 0x7f090233;
    public static final int coordinatorLayout = 0x7f090234;
    /**
     * copy_menu comes before copyadd because the underscore sorts below lowercase a.
     */
    public static final int copy_menu = 0x7f090235;
    public static final int copyadd = 0x7f090236;
    public static final int cos = 0x7f090237;
    public static final int cost = 0x7f090238;
    public static final int cost_space = 0x7f090239;
    public static final int cost_title = 0x7f09023a;
    public static final int count_address = 0x7f09023b;
    public static final int counterclockwise = 0x7f09023c;
    public static final int coupon_list = 0x7f09023d;
    public static final int createBy = 0x7f09023e;
    public static final int create_order_amt_view = 0x7f09023f;
    public static final int create_purchase_button = 0x7f090240;
    public static final int create_saledetail_button = 0x7f090241;
    public static final int cszhButton = 0x7f090242;
    public static final int cursor = 0x7f090243;
    public static final int cus_provider_view = 0x7f090244;
    public static final int custom = 0x7f090245;
    public static final int customPanel = 0x7f090246;
    public static final int customer_detail_titles = 0x7f090247;
    public static final int customer_name = 0x7f090248;
    public static final int cut = 0x7f090249;
    public static final int cut_select_switch = 0x7f09024a;
    public static final int cut_select_switch_text = 0x7f09024b;
    public static final int cv_crop_image = 0x7f09024c;
    public static final int cv_service_status = 0x7f09024d;
    public static final int cv_wait_pay = 0x7f09024e;
    public static final int cv_wait_pay_top = 0x7f09024f;
    public static final int daoru_img = 0x7f090250;
    public static final int dataText = 0x7f090251;
    public static final int data_ll = 0x7f090252;
    /**
     * dateRangeView and dateRangeView_ differ only by a trailing underscore. They are separate
     * fields with distinct values 0x7f090253 and 0x7f090254, so code that uses one gets a
     * different number from code that uses the other.
     */
    public static final int dateRangeView = 0x7f090253;
    public static final int dateRangeView_ = 0x7f090254;
    public static final int dateRela = 0x7f090255;
    public static final int dateView = 0x7f090256;
    public static final int date_picker_actions = 0x7f090257;
    public static final int day = 0x7f090258;
    public static final int day_edit = 0x7f090259;
    public static final int day_text = 0x7f09025a;
    public static final int deal_list_section = 0x7f09025b;
    public static final int decelerate = 0x7f09025c;
    public static final int decelerateAndComplete = 0x7f09025d;
    public static final int decode = 0x7f09025e;
    public static final int decode_failed = 0x7f09025f;
    public static final int decode_succeeded = 0x7f090260;
    public static final int decor_content_parent = 0x7f090261;
    public static final int default_activity_button = 0x7f090262;
    public static final int default_count_unit = 0x7f090263;
    public static final int default_push_time = 0x7f090264;
    public static final int default_push_time_title = 0x7f090265;
    public static final int default_time_layout = 0x7f090266;
    /**
     * delAmt sorts before deletBtn because uppercase A is below lowercase e. delAmt and
     * delivery_Amt are also unrelated values despite their similar wording.
     */
    public static final int delAmt = 0x7f090267;
    public static final int deletBtn = 0x7f090268;
    public static final int delete = 0x7f090269;
    public static final int delete_button = 0x7f09026a;
    public static final int delete_container = 0x7f09026b;
    public static final int delete_menu = 0x7f09026c;
    public static final int delivered_amount = 0x7f09026d;
    public static final int deliveried_receivied_qty = 0x7f09026e;
    /**
     * deliveryAmt, deliveryDate and deliveryTime sort before every delivery_ name, because
     * uppercase letters come before the underscore.
     */
    public static final int deliveryAmt = 0x7f09026f;
    public static final int deliveryDate = 0x7f090270;
    public static final int deliveryDate_Relative = 0x7f090271;
    public static final int deliveryTime = 0x7f090272;
    public static final int deliveryTime_text = 0x7f090273;
    public static final int delivery_Amt = 0x7f090274;
    public static final int delivery_address = 0x7f090275;
    public static final int delivery_address_arrow = 0x7f090276;
    public static final int delivery_address_title = 0x7f090277;
    public static final int delivery_count = 0x7f090278;
    /**
     * delivery_count_Text and delivery_count_text are different identifiers because Java names are
     * case-sensitive. They hold the consecutive values 0x7f090279 and 0x7f09027a, and the
     * capitalised one comes first since T sorts below t.
     */
    public static final int delivery_count_Text = 0x7f090279;
    public static final int delivery_count_text = 0x7f09027a;
    public static final int delivery_date = 0x7f09027b;
    public static final int delivery_date_arrow = 0x7f09027c;
    public static final int delivery_date_title = 0x7f09027d;
    public static final int delivery_path = 0x7f09027e;
    public static final int delivery_receive_Number = 0x7f09027f;
    public static final int delivery_receive_Number_word = 0x7f090280;
    public static final int delivery_receive_thisTimeWord = 0x7f090281;
    public static final int delivery_receiving_branchName = 0x7f090282;
    public static final int delivery_receiving_clientName = 0x7f090283;
    public static final int delivery_receiving_day = 0x7f090284;
    public static final int delivery_receiving_item = 0x7f090285;
    public static final int delivery_receiving_item_listview = 0x7f090286;
    public static final int delivery_receiving_otherAmt = 0x7f090287;
    public static final int delivery_receiving_totalAmt = 0x7f090288;
    public static final int deltaRelative = 0x7f090289;
    public static final int dependency_ordering = 0x7f09028a;
    public static final int desc_layout = 0x7f09028b;
    public static final int description = 0x7f09028c;
    public static final int design_bottom_sheet = 0x7f09028d;
    public static final int design_menu_item_action_area = 0x7f09028e;
    public static final int design_menu_item_action_area_stub = 0x7f09028f;
    public static final int design_menu_item_text = 0x7f090290;
    public static final int design_navigation_view = 0x7f090291;
    /**
     * dialogToolbarRecyclerView comes before all dialog_ names because uppercase T sorts below the
     * underscore.
     */
    public static final int dialogToolbarRecyclerView = 0x7f090292;
    public static final int dialog_account_name = 0x7f090293;
    public static final int dialog_account_remark = 0x7f090294;
    public static final int dialog_button = 0x7f090295;
    public static final int dialog_button_layout = 0x7f090296;
    public static final int dialog_clientkindname = 0x7f090297;
    public static final int dialog_deliveryqtynow = 0x7f090298;
    public static final int dialog_item_sort_arrow = 0x7f090299;
    public static final int dialog_item_sort_sequence = 0x7f09029a;
    public static final int dialog_item_sort_title = 0x7f09029b;
    public static final int dialog_item_toolbar_icon = 0x7f09029c;
    public static final int dialog_item_toolbar_value = 0x7f09029d;
    public static final int dialog_list = 0x7f09029e;
    public static final int dialog_root = 0x7f09029f;
    public static final int dialog_search_root = 0x7f0902a0;
    /**
     * The dialog_select_ names are grouped by their next word, in the order bill_mode,
     * logistic_customer and then pay_account. Within a group the _item_ entries fall between
     * cancel and the later words because i sorts between c and n.
     */
    public static final int dialog_select_bill_mode_cancel = 0x7f0902a1;
    public static final int dialog_select_bill_mode_sure = 0x7f0902a2;
    public static final int dialog_select_logistic_customer_cancel = 0x7f0902a3;
    public static final int dialog_select_logistic_customer_item_logistic = 0x7f0902a4;
    public static final int dialog_select_logistic_customer_item_name = 0x7f0902a5;
    public static final int dialog_select_logistic_customer_item_phone = 0x7f0902a6;
    public static final int dialog_select_logistic_customer_new = 0x7f0902a7;
    public static final int dialog_select_logistic_customer_recyclerView = 0x7f0902a8;
    public static final int dialog_select_logistic_customer_sure = 0x7f0902a9;
    public static final int dialog_select_logistic_customer_title = 0x7f0902aa;
    public static final int dialog_select_pay_account_account_balance = 0x7f0902ab;
    public static final int dialog_select_pay_account_account_balance_title = 0x7f0902ac;
    public static final int dialog_select_pay_account_actually = 0x7f0902ad;
    public static final int dialog_select_pay_account_available_coupons = 0x7f0902ae;
    public static final int dialog_select_pay_account_cancel = 0x7f0902af;
    public static final int dialog_select_pay_account_item_amount = 0x7f0902b0;
    public static final int dialog_select_pay_account_item_amount_title = 0x7f0902b1;
    public static final int dialog_select_pay_account_item_date = 0x7f0902b2;
    public static final int dialog_select_pay_account_item_name = 0x7f0902b3;
    public static final int dialog_select_pay_account_item_tip = 0x7f0902b4;
    public static final int dialog_select_pay_account_item_use = 0x7f0902b5;
    public static final int dialog_select_pay_account_no_available_coupons = 0x7f0902b6;
    public static final int dialog_select_pay_account_sure = 0x7f0902b7;
    public static final int dialog_select_pay_account_total_amount = 0x7f0902b8;
    public static final int dialog_single_button_layout = 0x7f0902b9;
    public static final int dialog_single_right = 0x7f0902ba;
    public static final int dialog_single_title = 0x7f0902bb;
    public static final int dimensions = 0x7f0902bc;
    public static final int direct = 0x7f0902bd;
    public static final int disableHome = 0x7f0902be;
    public static final int disablePostScroll = 0x7f0902bf;
    public static final int disableScroll = 0x7f0902c0;
    /**
     * The numbered divider_ entries run 1 to 4 before divider_bottom because digits sort before
     * letters. divider_bottom precedes divider_bottom_bar as the shorter prefix.
     */
    public static final int divider_1 = 0x7f0902c1;
    public static final int divider_2 = 0x7f0902c2;
    public static final int divider_3 = 0x7f0902c3;
    public static final int divider_4 = 0x7f0902c4;
    public static final int divider_bottom = 0x7f0902c5;
    public static final int divider_bottom_bar = 0x7f0902c6;
    public static final int divider_top = 0x7f0902c7;
    public static final int draft = 0x7f0902c8;
    public static final int dragDown = 0x7f0902c9;
    public static final int dragEnd = 0x7f0902ca;
    public static final int dragLeft = 0x7f0902cb;
    public static final int dragRight = 0x7f0902cc;
    public static final int dragStart = 0x7f0902cd;
    public static final int dragUp = 0x7f0902ce;
    public static final int drawer_layout = 0x7f0902cf;
    public static final int dropdown_menu = 0x7f0902d0;
    public static final int easeIn = 0x7f0902d1;
    public static final int easeInOut = 0x7f0902d2;
    public static final int easeOut = 0x7f0902d3;
    public static final int ebank = 0x7f0902d4;
    public static final int ed_delivery_receive_thisNumber = 0x7f0902d5;
    public static final int ed_headerContentEn = 0x7f0902d6;
    public static final int ed_headerContentTypeEn = 0x7f0902d7;
    public static final int ed_newPassword = 0x7f0902d8;
    public static final int ed_newPassword2 = 0x7f0902d9;
    public static final int ed_oldPassword = 0x7f0902da;
    public static final int edit = 0x7f0902db;
    public static final int editBtn = 0x7f0902dc;
    public static final int editClientInfoButton = 0x7f0902dd;
    public static final int editText = 0x7f0902de;
    public static final int editText_dialog_create_account_payment_account = 0x7f0902df;
    public static final int editText_dialog_create_account_remark = 0x7f0902e0;
    public static final int editText_dialog_create_specification_model = 0x7f0902e1;
    public static final int editText_dialog_create_specification_model_number = 0x7f0902e2;
    /**
     * editText_dialog_enter_barcode and edt_dialog_enter_barcode share a suffix but are distinct
     * fields, 0x7f0902e3 and 0x7f090312. Code that uses one name does not see the other's value.
     */
    public static final int editText_dialog_enter_barcode = 0x7f0902e3;
    public static final int edit_amt = 0x7f0902e4;
    public static final int edit_deliveried_box_sum = 0x7f0902e5;
    public static final int edit_delivery_box_sum = 0x7f0902e6;
    public static final int edit_delivery_box_sum_en = 0x7f0902e7;
    public static final int edit_enmeixiangshu = 0x7f0902e8;
    public static final int edit_enzongshu = 0x7f0902e9;
    public static final int edit_info = 0x7f0902ea;
    public static final int edit_inputServer = 0x7f0902eb;
    public static final int edit_inviteCode = 0x7f0902ec;
    public static final int edit_label_info = 0x7f0902ed;
    public static final int edit_meixiangshu = 0x7f0902ee;
    public static final int edit_query = 0x7f0902ef;
    public static final int edit_receive_box_sum = 0x7f0902f0;
    public static final int edit_receive_box_sum_en = 0x7f0902f1;
    public static final int edit_received_box_sum = 0x7f0902f2;
    public static final int edit_reg_code = 0x7f0902f3;
    public static final int edit_reg_password = 0x7f0902f4;
    public static final int edit_reg_username = 0x7f0902f5;
    public static final int edit_regfor_code = 0x7f0902f6;
    public static final int edit_regfor_password = 0x7f0902f7;
    public static final int edit_regfor_picturecode = 0x7f0902f8;
    public static final int edit_regfor_username = 0x7f0902f9;
    public static final int edit_remark = 0x7f0902fa;
    public static final int edit_zongshu = 0x7f0902fb;
    public static final int edit_zxingcode = 0x7f0902fc;
    public static final int editstock_beizhu = 0x7f0902fd;
    public static final int editstock_ll = 0x7f0902fe;
    public static final int editstock_qty = 0x7f0902ff;
    /**
     * The value carries again here, from 0x7f0902ff on the field above to 0x7f090300. edtAccount
     * also starts the edt group ahead of edt_ names because uppercase A is below the underscore.
     */
    public static final int edtAccount = 0x7f090300;
    public static final int edtAmt = 0x7f090301;
    public static final int edtBalance = 0x7f090302;
    public static final int edtRemark = 0x7f090303;
    public static final int edtType = 0x7f090304;
    public static final int edtValue = 0x7f090305;
    public static final int edt_businessAddress = 0x7f090306;
    public static final int edt_businessAlias = 0x7f090307;
    public static final int edt_businessIDNumber = 0x7f090308;
    public static final int edt_businessLicenseName = 0x7f090309;
    public static final int edt_businessName = 0x7f09030a;
    public static final int edt_check_password = 0x7f09030b;
    public static final int edt_code = 0x7f09030c;
    public static final int edt_contactName = 0x7f09030d;
    public static final int edt_contactPhone = 0x7f09030e;
    public static final int edt_corporateIDCard = 0x7f09030f;
    public static final int edt_corporateName = 0x7f090310;
    public static final int edt_destination = 0x7f090311;
    public static final int edt_dialog_enter_barcode = 0x7f090312;
    public static final int edt_email = 0x7f090313;
    public static final int edt_endValue = 0x7f090314;
    public static final int edt_intelligent_address = 0x7f090315;
    public static final int edt_invite = 0x7f090316;
    public static final int edt_logistics_company = 0x7f090317;
    public static final int edt_merchantAlipayAccount = 0x7f090318;
    public static final int edt_message = 0x7f090319;
    public static final int edt_name = 0x7f09031a;
    public static final int edt_password = 0x7f09031b;
    public static final int edt_phone = 0x7f09031c;
    public static final int edt_phoneEmail = 0x7f09031d;
    public static final int edt_pictureCode = 0x7f09031e;
    public static final int edt_predeterminedVolume = 0x7f09031f;
    public static final int edt_printerModel = 0x7f090320;
    public static final int edt_processName = 0x7f090321;
    public static final int edt_remark = 0x7f090322;
    public static final int edt_remarks = 0x7f090323;
    public static final int edt_roleDescription = 0x7f090324;
    public static final int edt_roleName = 0x7f090325;
    public static final int edt_search = 0x7f090326;
    public static final int edt_startValue = 0x7f090327;
    public static final int edt_street = 0x7f090328;
    public static final int edt_term = 0x7f090329;
    /**
     * edt_userName and edt_username differ only in the case of one letter and are two separate
     * fields. The capitalised one is 0x7f09032a and comes first, while the lowercase one is
     * 0x7f09032b.
     */
    public static final int edt_userName = 0x7f09032a;
    public static final int edt_username = 0x7f09032b;
    /**
     * edu_searchBar sits after all edt names because u sorts after t at the third character.
     */
    public static final int edu_searchBar = 0x7f09032c;
    public static final int elastic = 0x7f09032d;
    public static final int email = 0x7f09032e;
    public static final int emailAddress = 0x7f09032f;
    public static final int email_content = 0x7f090330;
    public static final int email_date = 0x7f090331;
    public static final int email_line = 0x7f090332;
    public static final int email_theme = 0x7f090333;
    public static final int emp1 = 0x7f090334;
    public static final int emp2 = 0x7f090335;
    public static final int empty = 0x7f090336;
    public static final int emptyView = 0x7f090337;
    public static final int end = 0x7f090338;
    public static final int endAddress = 0x7f090339;
    public static final int endToStart = 0x7f09033a;
    public static final int end_date = 0x7f09033b;
    public static final int end_padder = 0x7f09033c;
    public static final int enterAlways = 0x7f09033d;
    public static final int enterAlwaysCollapsed = 0x7f09033e;
    public static final int error = 0x7f09033f;
    /**
     * et_100, et_70 and et_80 are ordered as text, not as numbers. The first digit 1 is below 7,
     * so et_100 comes first with 0x7f090340, even though 100 is the largest number.
     */
    public static final int et_100 = 0x7f090340;
    public static final int et_70 = 0x7f090341;
    public static final int et_80 = 0x7f090342;
    public static final int et_accountcoupon = 0x7f090343;
    public static final int et_address = 0x7f090344;
    public static final int et_allot_number = 0x7f090345;
    public static final int et_amt = 0x7f090346;
    public static final int et_amt_type = 0x7f090347;
    public static final int et_assess_content = 0x7f090348;
    public static final int et_box = 0x7f090349;
    public static final int et_box_qty = 0x7f09034a;
    public static final int et_branch_booth_Number = 0x7f09034b;
    public static final int et_branch_contact = 0x7f09034c;
    public static final int et_branch_english = 0x7f09034d;
    public static final int et_branch_name = 0x7f09034e;
    public static final int et_branch_number = 0x7f09034f;
    public static final int et_branch_phone = 0x7f090350;
    public static final int et_branch_simple = 0x7f090351;
    public static final int et_change_section = 0x7f090352;
    /**
     * et_client comes before et_clientName and et_client_back_phone because it is their shared
     * prefix. et_clientName then precedes the underscore forms because uppercase N sorts below the
     * underscore.
     */
    public static final int et_client = 0x7f090353;
    public static final int et_clientName = 0x7f090354;
    public static final int et_client_back_phone = 0x7f090355;
    public static final int et_client_email = 0x7f090356;
    public static final int et_client_fax = 0x7f090357;
    public static final int et_client_overdraft = 0x7f090358;
    public static final int et_client_phone = 0x7f090359;
    public static final int et_client_remark = 0x7f09035a;
    public static final int et_cloud_remark = 0x7f09035b;
    public static final int et_code_style = 0x7f09035c;
    public static final int et_color_number_value = 0x7f09035d;
    public static final int et_count = 0x7f09035e;
    public static final int et_destination = 0x7f09035f;
    public static final int et_each_carton_sum = 0x7f090360;
    public static final int et_filter_num_after = 0x7f090361;
    public static final int et_filter_num_before = 0x7f090362;
    public static final int et_final_section = 0x7f090363;
    public static final int et_final_section_title = 0x7f090364;
    public static final int et_gap = 0x7f090365;
    public static final int et_goods_name = 0x7f090366;
    public static final int et_goods_total_box = 0x7f090367;
    public static final int et_increase = 0x7f090368;
    public static final int et_input = 0x7f090369;
    public static final int et_inputYards = 0x7f09036a;
    public static final int et_inputYards_root = 0x7f09036b;
    public static final int et_input_valid = 0x7f09036c;
    public static final int et_input_value = 0x7f09036d;
    public static final int et_intelligent_address = 0x7f09036e;
    public static final int et_interchange_amt = 0x7f09036f;
    public static final int et_item_inventory_value = 0x7f090370;
    public static final int et_label = 0x7f090371;
    public static final int et_label_every_cut = 0x7f090372;
    public static final int et_logistics_company = 0x7f090373;
    public static final int et_merchant_name = 0x7f090374;
    public static final int et_min_unit_price = 0x7f090375;
    public static final int et_mobile = 0x7f090376;
    public static final int et_name = 0x7f090377;
    public static final int et_name_value = 0x7f090378;
    public static final int et_num = 0x7f090379;
    public static final int et_number_value = 0x7f09037a;
    public static final int et_order_number = 0x7f09037b;
    public static final int et_out_gap = 0x7f09037c;
    public static final int et_padding_value = 0x7f09037d;
    public static final int et_parallel_unit_qty = 0x7f09037e;
    public static final int et_payyue_edit = 0x7f09037f;
    public static final int et_per_weight = 0x7f090380;
    public static final int et_phone = 0x7f090381;
    public static final int et_pici_num = 0x7f090382;
    public static final int et_picture_code = 0x7f090383;
    public static final int et_price_value = 0x7f090384;
    public static final int et_print_model_qq = 0x7f090385;
    public static final int et_print_num = 0x7f090386;
    /**
     * The numbered et_printer_info names are ordered by their final digit. Their values,
     * 0x7f090387 to 0x7f09038a, stay consecutive whatever the digits in the names are.
     */
    public static final int et_printer_info2 = 0x7f090387;
    public static final int et_printer_info3 = 0x7f090388;
    public static final int et_printer_info4 = 0x7f090389;
    public static final int et_printer_info6 = 0x7f09038a;
    /**
     * This is the highest value, 0x7f09038b, or 2131297163 in decimal. It is 0x1cb (459) above the
     * first value 0x7f0901c0, which matches the 460 fields in the class, each a distinct int.
     */
    public static final int et_printer_length = 0x7f09038b;
}
