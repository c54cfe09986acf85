/*
 * Holds a fixed table of named int constants and nothing else: no method runs, no state changes,
 * and no object of the class can be made. Every value lies between 2131296256 (ALT) and 2131302445
 * (zuixiao_word). Down the file the numbers climb in the byte-wise (ASCII) order of the names, in
 * which capitals sort before lower-case letters and digits before the underscore. Many numbers
 * inside that span belong to no field here, and a few neighbouring lines are written out of
 * numeric order.
 */
package com.dorbelia.biz.product;

/**
 * The class is final and its only constructor is private, so it can be neither extended nor
 * instantiated from outside and serves purely as a holder for the fields below. Each field is a
 * static final int set from a literal, which makes it a constant variable in Java. A class that
 * reads R$id.tv_title has 2131301754 written into its own compiled code, so a number changed here
 * only reaches code that is compiled again. The fields can also serve as switch case labels, where
 * two labels with equal values would not compile.
 */
public final class R$id {
    /**
     * These four capitalised names take the first four numbers, 2131296256 to 2131296259, one
     * apart. The next field, BaseQuickAdapter_databinding_support, is 2131296262, so no field here
     * holds 2131296260 or 2131296261.
     */
    public static final int ALT = 2131296256;
    public static final int BLOCK = 2131296257;
    public static final int BOTH = 2131296258;
    public static final int BOTTOM = 2131296259;
    /**
     * The four BaseQuickAdapter_ names run from 2131296262 to 2131296265 and come after BOTTOM
     * because, in byte order, the lower-case 'a' of "Ba" (97) follows the capital 'O' of "BO"
     * (79). Nothing in this class links them except the shared prefix and their adjacent numbers.
     */
    public static final int BaseQuickAdapter_databinding_support = 2131296262;
    public static final int BaseQuickAdapter_dragging_support = 2131296263;
    public static final int BaseQuickAdapter_swiping_support = 2131296264;
    public static final int BaseQuickAdapter_viewholder_support = 2131296265;
    /**
     * From CTRL (2131296266) to SlideSwitch (2131296290) the numbers rise by one per line except
     * at two points: META is 2131296274 after LT at 2131296272, and RB is 2131296280 after
     * NO_DEBUG at 2131296278. Byte order puts NONE, NORMAL and NO_DEBUG in that sequence because
     * 'N' (78) and 'R' (82) both sort below '_' (95). It puts Scale after SYM because 'Y' (89)
     * sorts below 'c' (99).
     */
    public static final int CTRL = 2131296266;
    public static final int FUNCTION = 2131296267;
    public static final int FixedBehind = 2131296268;
    public static final int FixedFront = 2131296269;
    public static final int LB = 2131296270;
    public static final int LEFT = 2131296271;
    public static final int LT = 2131296272;
    public static final int META = 2131296274;
    public static final int MatchLayout = 2131296275;
    public static final int NONE = 2131296276;
    public static final int NORMAL = 2131296277;
    public static final int NO_DEBUG = 2131296278;
    public static final int RB = 2131296280;
    public static final int RIGHT = 2131296281;
    public static final int RT = 2131296282;
    public static final int SELECT = 2131296283;
    public static final int SHIFT = 2131296284;
    public static final int SHOW_ALL = 2131296285;
    public static final int SHOW_PATH = 2131296286;
    public static final int SHOW_PROGRESS = 2131296287;
    public static final int SYM = 2131296288;
    public static final int Scale = 2131296289;
    public static final int SlideSwitch = 2131296290;
    /**
     * TOP ends the run at 2131296291, then TRIANGLE jumps to 2131296294. Names that differ only in
     * case are separate fields with unrelated numbers: TRIANGLE against triangle (2131300503), TOP
     * against top (2131300473), LEFT against left (2131298378), BOTTOM against bottom
     * (2131296521). Picking the wrong case still compiles but yields a different value.
     */
    public static final int TOP = 2131296291;
    public static final int TRIANGLE = 2131296294;
    public static final int Translate = 2131296295;
    /**
     * accelerate, at 2131296296, directly follows Translate at 2131296295 and is the first name
     * that starts with a lower-case letter. No later name starts with a capital, so every
     * capitalised field falls in 2131296256 to 2131296295.
     */
    public static final int accelerate = 2131296296;
    public static final int accessibility_action_clickable_span = 2131296297;
    /**
     * The 32 accessibility_custom_action_ fields fill 2131296298 to 2131296329 without a gap, but
     * in the string order of their names rather than the numeric order of the suffix. _0 is
     * 2131296298, _1 is 2131296299, _10 is 2131296300, and _2 only arrives at 2131296310. The id
     * for index n therefore cannot be found by adding n to _0: adding 2 gives 2131296300, which is
     * _10. Code that needs the n-th entry has to name the field or list the fields itself.
     */
    public static final int accessibility_custom_action_0 = 2131296298;
    public static final int accessibility_custom_action_1 = 2131296299;
    public static final int accessibility_custom_action_10 = 2131296300;
    public static final int accessibility_custom_action_11 = 2131296301;
    public static final int accessibility_custom_action_12 = 2131296302;
    public static final int accessibility_custom_action_13 = 2131296303;
    public static final int accessibility_custom_action_14 = 2131296304;
    public static final int accessibility_custom_action_15 = 2131296305;
    public static final int accessibility_custom_action_16 = 2131296306;
    public static final int accessibility_custom_action_17 = 2131296307;
    public static final int accessibility_custom_action_18 = 2131296308;
    public static final int accessibility_custom_action_19 = 2131296309;
    public static final int accessibility_custom_action_2 = 2131296310;
    public static final int accessibility_custom_action_20 = 2131296311;
    public static final int accessibility_custom_action_21 = 2131296312;
    public static final int accessibility_custom_action_22 = 2131296313;
    public static final int accessibility_custom_action_23 = 2131296314;
    public static final int accessibility_custom_action_24 = 2131296315;
    public static final int accessibility_custom_action_25 = 2131296316;
    public static final int accessibility_custom_action_26 = 2131296317;
    public static final int accessibility_custom_action_27 = 2131296318;
    public static final int accessibility_custom_action_28 = 2131296319;
    public static final int accessibility_custom_action_29 = 2131296320;
    public static final int accessibility_custom_action_3 = 2131296321;
    public static final int accessibility_custom_action_30 = 2131296322;
    public static final int accessibility_custom_action_31 = 2131296323;
    public static final int accessibility_custom_action_4 = 2131296324;
    public static final int accessibility_custom_action_5 = 2131296325;
    public static final int accessibility_custom_action_6 = 2131296326;
    public static final int accessibility_custom_action_7 = 2131296327;
    public static final int accessibility_custom_action_8 = 2131296328;
    public static final int accessibility_custom_action_9 = 2131296329;
    /**
     * action0 (2131296331) comes before action_bar because the digit '0' (48) sorts below '_'
     * (95). From action0 through action_divider (2131296341) the numbers rise by one.
     * action_global_FragmentInfoCenter then jumps to 2131296348 and action_global_ServiceFragment
     * to 2131296381, 33 further on, and no field here holds the numbers between them.
     */
    public static final int action0 = 2131296331;
    public static final int action_bar = 2131296332;
    public static final int action_bar_activity_content = 2131296333;
    public static final int action_bar_container = 2131296334;
    public static final int action_bar_root = 2131296335;
    public static final int action_bar_spinner = 2131296336;
    public static final int action_bar_subtitle = 2131296337;
    public static final int action_bar_title = 2131296338;
    public static final int action_container = 2131296339;
    public static final int action_context_bar = 2131296340;
    public static final int action_divider = 2131296341;
    public static final int action_global_FragmentInfoCenter = 2131296348;
    public static final int action_global_ServiceFragment = 2131296381;
    public static final int action_image = 2131296389;
    public static final int action_menu_divider = 2131296390;
    public static final int action_menu_presenter = 2131296391;
    public static final int action_mode_bar = 2131296392;
    public static final int action_mode_bar_stub = 2131296393;
    public static final int action_mode_close_button = 2131296394;
    public static final int action_text = 2131296395;
    public static final int actions = 2131296397;
    public static final int activity_chooser_view_content = 2131296398;
    public static final int activity_dialog_navigation = 2131296399;
    /**
     * address1, address2 and address3 are 2131296406, 2131296407 and 2131296408, so within this
     * trio the suffix and the offset from address1 agree. That holds only because each suffix is a
     * single digit; compare the two-digit accessibility_custom_action_ suffixes above.
     */
    public static final int add = 2131296401;
    public static final int address1 = 2131296406;
    public static final int address2 = 2131296407;
    public static final int address3 = 2131296408;
    public static final int alertTitle = 2131296419;
    public static final int aligned = 2131296421;
    public static final int alipay = 2131296422;
    public static final int all = 2131296423;
    public static final int always = 2131296427;
    public static final int amt_log = 2131296430;
    public static final int animateToEnd = 2131296433;
    public static final int animateToStart = 2131296434;
    public static final int asConfigured = 2131296442;
    public static final int async = 2131296443;
    public static final int auto = 2131296447;
    public static final int autoComplete = 2131296448;
    public static final int autoCompleteToEnd = 2131296449;
    public static final int autoCompleteToStart = 2131296450;
    public static final int back_img = 2131296452;
    public static final int base_item_dialog_item_filter_title = 2131296471;
    public static final int baseline = 2131296473;
    public static final int batch_all_switch = 2131296477;
    public static final int beginning = 2131296507;
    public static final int bgaqrcode_camera_preview = 2131296509;
    public static final int blocking = 2131296518;
    public static final int bottom = 2131296521;
    public static final int bottom_bar = 2131296522;
    public static final int bottom_line = 2131296526;
    public static final int bounce = 2131296527;
    /**
     * The bt_ fields take 2131296531 to 2131296534, ahead of btnCancel (2131296536) and btnSubmit
     * (2131296537), which in turn precede btn_add (2131296539). This is because '_' (95) sorts
     * below 'n' (110) and 'S' (83) sorts below '_'. bt_cancel (2131296531), btnCancel
     * (2131296536), btn_cancel (2131296546), cancel (2131296628) and tv_cancel (2131300695) are
     * all distinct numbers, so code that matches one of them does not match the others.
     */
    public static final int bt_cancel = 2131296531;
    public static final int bt_confirm = 2131296532;
    public static final int bt_negative = 2131296533;
    public static final int bt_positive = 2131296534;
    public static final int btnCancel = 2131296536;
    public static final int btnSubmit = 2131296537;
    public static final int btn_add = 2131296539;
    public static final int btn_address = 2131296541;
    public static final int btn_back = 2131296542;
    public static final int btn_cancel = 2131296546;
    public static final int btn_close = 2131296550;
    public static final int btn_del = 2131296552;
    public static final int btn_dir = 2131296555;
    public static final int btn_edit = 2131296557;
    public static final int btn_filter = 2131296560;
    public static final int btn_intelligent_submit = 2131296568;
    public static final int btn_logistics = 2131296571;
    public static final int btn_ok = 2131296574;
    public static final int btn_preview = 2131296581;
    public static final int btn_sure = 2131296598;
    public static final int btn_update = 2131296605;
    public static final int buttonPanel = 2131296614;
    public static final int button_dialog_cancel = 2131296619;
    public static final int button_dialog_confirm = 2131296620;
    /**
     * camera (2131296627) and cancel (2131296628) are adjacent. cancel_action (2131296630) and
     * cancel_button (2131296631) follow after a one-number gap, so no field here holds 2131296629.
     */
    public static final int camera = 2131296627;
    public static final int cancel = 2131296628;
    public static final int cancel_action = 2131296630;
    public static final int cancel_button = 2131296631;
    /**
     * The eight capture_ fields fill 2131296634 to 2131296641 with no gap. The four capture_mask_
     * entries come in the alphabetical order bottom, left, right, top (2131296636 to 2131296639),
     * not in any order of sides, so their numbers say nothing about position.
     */
    public static final int capture_container = 2131296634;
    public static final int capture_crop_view = 2131296635;
    public static final int capture_mask_bottom = 2131296636;
    public static final int capture_mask_left = 2131296637;
    public static final int capture_mask_right = 2131296638;
    public static final int capture_mask_top = 2131296639;
    public static final int capture_preview = 2131296640;
    public static final int capture_scan_line = 2131296641;
    public static final int cb_check = 2131296645;
    public static final int cb_item_product = 2131296648;
    public static final int cb_origin = 2131296652;
    public static final int center = 2131296660;
    public static final int center_horizontal = 2131296661;
    public static final int center_vertical = 2131296662;
    public static final int cfv_image_below = 2131296668;
    public static final int cfv_image_right = 2131296669;
    public static final int chain = 2131296677;
    /**
     * checkbox (2131296699) and checked (2131296701) sit near the start of the table, while
     * unchecked is far away at 2131302195. That is because the values follow the spelling of the
     * names, not their meaning. The same goes for off (2131299213) and on (2131299214) against
     * visible (2131302333), invisible (2131297571) and gone (2131297355).
     */
    public static final int checkbox = 2131296699;
    public static final int checked = 2131296701;
    public static final int child_product_menu = 2131296705;
    public static final int chronometer = 2131296719;
    public static final int circle = 2131296720;
    public static final int classify_client_content = 2131296724;
    public static final int classify_client_layout = 2131296725;
    public static final int client_header = 2131296738;
    public static final int client_list = 2131296745;
    public static final int clip_horizontal = 2131296751;
    public static final int clip_vertical = 2131296752;
    public static final int collapseActionView = 2131296776;
    public static final int color_switch = 2131296781;
    public static final int column = 2131296782;
    public static final int column_reverse = 2131296786;
    public static final int com_paddingTop = 2131296790;
    public static final int com_scaleType = 2131296791;
    public static final int comment = 2131296795;
    public static final int confirm = 2131296803;
    public static final int container = 2131296809;
    public static final int content = 2131296811;
    public static final int contentPanel = 2131296812;
    public static final int content_container = 2131296813;
    public static final int coordinator = 2131296819;
    public static final int copy_menu = 2131296821;
    public static final int cos = 2131296823;
    public static final int custom = 2131296837;
    public static final int customPanel = 2131296838;
    public static final int cv_crop_image = 2131296844;
    public static final int dateView = 2131296854;
    public static final int day = 2131296856;
    public static final int decelerate = 2131296860;
    public static final int decelerateAndComplete = 2131296861;
    /**
     * decode, decode_failed and decode_succeeded are consecutive at 2131296862 to 2131296864, and
     * the run continues with decor_content_parent (2131296865) and default_activity_button
     * (2131296866). Their closeness in value therefore reflects the names sorting together, not
     * any link between the entries.
     */
    public static final int decode = 2131296862;
    public static final int decode_failed = 2131296863;
    public static final int decode_succeeded = 2131296864;
    public static final int decor_content_parent = 2131296865;
    public static final int default_activity_button = 2131296866;
    /**
     * deletBtn is used as spelled. At 2131296872 it comes before delete_menu (2131296876) because
     * after the shared "delet" the capital 'B' (66) sorts below 'e' (101). Writing delete_menu
     * where deletBtn is meant compiles and silently yields the other number.
     */
    public static final int deletBtn = 2131296872;
    public static final int delete_menu = 2131296876;
    public static final int deltaRelative = 2131296905;
    public static final int design_bottom_sheet = 2131296909;
    public static final int design_menu_item_action_area = 2131296910;
    public static final int design_menu_item_action_area_stub = 2131296911;
    public static final int design_menu_item_text = 2131296912;
    public static final int design_navigation_view = 2131296913;
    public static final int dialogToolbarRecyclerView = 2131296914;
    public static final int dialog_button = 2131296917;
    public static final int dialog_button_layout = 2131296918;
    public static final int dialog_deliveryqtynow = 2131296920;
    public static final int dialog_item_toolbar_icon = 2131296924;
    public static final int dialog_item_toolbar_value = 2131296925;
    public static final int dialog_single_button_layout = 2131296953;
    public static final int disableHome = 2131296958;
    /**
     * The six drag fields are consecutive from 2131296969 to 2131296974 in the alphabetical order
     * Down, End, Left, Right, Start, Up. Pairs such as dragLeft and dragRight therefore differ by
     * 1, while dragUp and dragDown differ by 5, so no direction can be derived from arithmetic on
     * these values.
     */
    public static final int dragDown = 2131296969;
    public static final int dragEnd = 2131296970;
    public static final int dragLeft = 2131296971;
    public static final int dragRight = 2131296972;
    public static final int dragStart = 2131296973;
    public static final int dragUp = 2131296974;
    public static final int drawer_layout = 2131296975;
    /**
     * easeIn, easeInOut and easeOut are 2131296977, 2131296978 and 2131296979. easeInOut sits
     * between the other two because "easeIn" is a prefix of "easeInOut" and so sorts first, and
     * "In" sorts before "Out".
     */
    public static final int easeIn = 2131296977;
    public static final int easeInOut = 2131296978;
    public static final int easeOut = 2131296979;
    /**
     * The five editText_dialog_ fields run from 2131296991 to 2131296995.
     * editText_dialog_enter_barcode (2131296995) and edt_dialog_enter_barcode (2131297042) are two
     * different fields whose names differ only in the prefix, so code must use the exact one it
     * means.
     */
    public static final int editText_dialog_create_account_payment_account = 2131296991;
    public static final int editText_dialog_create_account_remark = 2131296992;
    public static final int editText_dialog_create_specification_model = 2131296993;
    public static final int editText_dialog_create_specification_model_number = 2131296994;
    public static final int editText_dialog_enter_barcode = 2131296995;
    public static final int edit_info = 2131297002;
    public static final int edit_label_info = 2131297005;
    public static final int edit_query = 2131297007;
    /**
     * The edt_ fields start at 2131297041, after edit_query (2131297007), because "edi" sorts
     * below "edt" ('i' is 105, 't' is 116). editText_ sorts ahead of edit_ since 'T' (84) is below
     * '_' (95), which is why the editText_dialog_ block precedes edit_info (2131297002).
     */
    public static final int edt_destination = 2131297041;
    public static final int edt_dialog_enter_barcode = 2131297042;
    public static final int edt_intelligent_address = 2131297045;
    public static final int edt_logistics_company = 2131297047;
    public static final int edt_phone = 2131297052;
    public static final int edt_search = 2131297062;
    public static final int edt_street = 2131297064;
    public static final int edu_searchBar = 2131297068;
    public static final int email_line = 2131297074;
    public static final int empty = 2131297078;
    public static final int end = 2131297080;
    public static final int end_padder = 2131297084;
    public static final int enterAlways = 2131297085;
    public static final int enterAlwaysCollapsed = 2131297086;
    public static final int error = 2131297087;
    /**
     * The et_ fields span 2131297094 (et_amt) to 2131297216 (et_unit), with many gaps inside.
     * et_amt and et_amt_type are adjacent because the shorter name is a prefix of the longer one
     * and sorts first.
     */
    public static final int et_amt = 2131297094;
    public static final int et_amt_type = 2131297095;
    public static final int et_color_number_value = 2131297117;
    public static final int et_filter_num_after = 2131297121;
    public static final int et_filter_num_before = 2131297122;
    public static final int et_min_unit_price = 2131297141;
    public static final int et_name_value = 2131297144;
    public static final int et_num = 2131297145;
    public static final int et_number_value = 2131297146;
    public static final int et_print_num = 2131297158;
    public static final int et_prod_description = 2131297168;
    /**
     * The et_product_ fields run from et_product_batch (2131297169) to et_product_volume
     * (2131297181). Two numbers in that span have no field: 2131297170, between batch and
     * every_box, and 2131297180, between et_product_suk and volume. et_product_expire_advance_day
     * (2131297172) precedes et_product_expire_day (2131297173) because 'a' sorts below 'd'.
     */
    public static final int et_product_batch = 2131297169;
    public static final int et_product_every_box = 2131297171;
    public static final int et_product_expire_advance_day = 2131297172;
    public static final int et_product_expire_day = 2131297173;
    public static final int et_product_name = 2131297174;
    public static final int et_product_no = 2131297175;
    public static final int et_product_purchase_discount = 2131297176;
    public static final int et_product_qty = 2131297177;
    public static final int et_product_sale_discount = 2131297178;
    public static final int et_product_suk = 2131297179;
    public static final int et_product_volume = 2131297181;
    public static final int et_rate = 2131297182;
    public static final int et_remark = 2131297187;
    public static final int et_search = 2131297190;
    public static final int et_search_hint = 2131297191;
    public static final int et_search_root = 2131297192;
    public static final int et_search_scroll = 2131297193;
    /**
     * The five et_sn_batch_ fields are consecutive from 2131297196 (change_section) to 2131297200
     * (number). A switch over them can list five adjacent cases, but the order is alphabetical, so
     * it does not follow the order in which any screen shows them.
     */
    public static final int et_sn_batch_change_section = 2131297196;
    public static final int et_sn_batch_final_section = 2131297197;
    public static final int et_sn_batch_increase = 2131297198;
    public static final int et_sn_batch_inventory = 2131297199;
    public static final int et_sn_batch_number = 2131297200;
    /**
     * et_stock_limit_high (2131297211) comes one before et_stock_limit_low (2131297212) because
     * 'h' sorts below 'l'. The same high-then-low pairing repeats for rl_stock_limit_high and
     * rl_stock_limit_low (2131299968, 2131299969) and for tv_stock_limit_high_label and
     * tv_stock_limit_low_label (2131301719, 2131301720). Each member of a pair has to be taken
     * with its own prefix.
     */
    public static final int et_stock_limit_high = 2131297211;
    public static final int et_stock_limit_low = 2131297212;
    public static final int et_unit = 2131297216;
    public static final int exitUntilCollapsed = 2131297222;
    public static final int expand_activities_button = 2131297245;
    public static final int expanded_menu = 2131297246;
    public static final int fill = 2131297255;
    public static final int fill_horizontal = 2131297256;
    public static final int fill_layout_content = 2131297258;
    public static final int fill_vertical = 2131297259;
    public static final int filled = 2131297260;
    public static final int filter = 2131297261;
    public static final int filter_button = 2131297262;
    /**
     * Number-word names get values from their spelling, not their quantity. five is 2131297266,
     * six 2131300205, sixteen 2131300206, ten 2131300404, three 2131300436, twelve 2131301954 and
     * zero 2131302442. So zero has the largest of these values and five the smallest, and
     * comparing the fields numerically does not compare the quantities.
     */
    public static final int five = 2131297266;
    public static final int fixed = 2131297267;
    public static final int fl_content = 2131297272;
    public static final int fl_icon1 = 2131297273;
    public static final int fl_icon2 = 2131297274;
    public static final int fl_list_container = 2131297276;
    public static final int fl_product_type_container = 2131297280;
    public static final int fl_product_type_list_view = 2131297281;
    public static final int fl_search = 2131297283;
    public static final int flex_end = 2131297286;
    public static final int flex_start = 2131297287;
    public static final int flip = 2131297288;
    public static final int footer_bar = 2131297294;
    public static final int forever = 2131297296;
    public static final int fragment_container_view_tag = 2131297348;
    public static final int ghost_view = 2131297351;
    public static final int glide_custom_view_target_tag = 2131297354;
    public static final int gone = 2131297355;
    public static final int gridview = 2131297366;
    public static final int group_divider = 2131297371;
    /**
     * head_btn_left (2131297379) and head_btn_right (2131297380) are different fields from
     * iv_head_btn_left (2131297853) and iv_head_btn_right (2131297854). Within each pair, left is
     * one below right.
     */
    public static final int head_btn_left = 2131297379;
    public static final int head_btn_right = 2131297380;
    public static final int height_edit = 2131297386;
    public static final int home = 2131297395;
    public static final int homeAsUp = 2131297396;
    public static final int honorRequest = 2131297397;
    public static final int horizontal = 2131297398;
    public static final int horizontal_cross_line = 2131297399;
    public static final int hour = 2131297400;
    public static final int ib_add = 2131297401;
    public static final int ic_scan = 2131297411;
    public static final int icon = 2131297412;
    public static final int icon_group = 2131297413;
    public static final int id_divider = 2131297428;
    public static final int id_lable = 2131297434;
    public static final int ifRoom = 2131297460;
    public static final int ig_add = 2131297461;
    public static final int ig_full_look = 2131297465;
    public static final int ig_print = 2131297466;
    public static final int ig_select = 2131297470;
    public static final int ig_sort = 2131297471;
    public static final int ig_special = 2131297472;
    public static final int ignore = 2131297473;
    public static final int ignoreRequest = 2131297474;
    public static final int image = 2131297494;
    /**
     * The three immersion_ fields are consecutive at 2131297536 to 2131297538. They follow image
     * (2131297494) after a gap of 42 numbers that belong to no field here.
     */
    public static final int immersion_fits_layout_overlap = 2131297536;
    public static final int immersion_navigation_bar_view = 2131297537;
    public static final int immersion_status_bar_view = 2131297538;
    public static final int include_empty_view_img = 2131297545;
    public static final int include_empty_view_title = 2131297546;
    public static final int info = 2131297554;
    public static final int invisible = 2131297571;
    public static final int italic = 2131297573;
    public static final int item_touch_helper_previous_elevation = 2131297695;
    /**
     * The iv fields run from iv itself (2131297713) to iv_vendor_sku_arrow (2131298083). The bare
     * name iv sorts first because it is a prefix of all the others. The block stops before
     * jumpToEnd (2131298104), so any iv_ name that is absent here has no value in this class.
     */
    public static final int iv = 2131297713;
    public static final int iv_add = 2131297715;
    public static final int iv_all_select_print = 2131297728;
    public static final int iv_arrow_right = 2131297750;
    public static final int iv_batch_arrow = 2131297760;
    public static final int iv_chart = 2131297786;
    public static final int iv_classify_print = 2131297787;
    public static final int iv_clear_text = 2131297789;
    public static final int iv_client_sku_arrow = 2131297793;
    public static final int iv_close = 2131297795;
    public static final int iv_cloud = 2131297798;
    public static final int iv_cloud_shop_icon = 2131297803;
    public static final int iv_color_title_status = 2131297807;
    public static final int iv_common_delete = 2131297809;
    public static final int iv_common_select = 2131297810;
    public static final int iv_company_industry_setting_selected = 2131297811;
    public static final int iv_cover = 2131297813;
    public static final int iv_date_root_bottom_line = 2131297819;
    public static final int iv_date_switch = 2131297820;
    public static final int iv_delete = 2131297822;
    public static final int iv_dim_del = 2131297824;
    public static final int iv_edit = 2131297827;
    public static final int iv_email = 2131297828;
    public static final int iv_error = 2131297829;
    public static final int iv_file_icon = 2131297837;
    public static final int iv_filter_more = 2131297838;
    public static final int iv_folder_check = 2131297845;
    public static final int iv_forbid = 2131297847;
    public static final int iv_head_btn_left = 2131297853;
    public static final int iv_head_btn_right = 2131297854;
    public static final int iv_img = 2131297862;
    public static final int iv_inquire = 2131297865;
    public static final int iv_know = 2131297872;
    public static final int iv_left = 2131297874;
    public static final int iv_loading = 2131297876;
    public static final int iv_loading_bar = 2131297877;
    public static final int iv_loading_lottie_root = 2131297878;
    public static final int iv_logistic_protocol_selected = 2131297883;
    public static final int iv_no_data = 2131297905;
    public static final int iv_no_remind = 2131297907;
    public static final int iv_open = 2131297912;
    public static final int iv_print = 2131297950;
    public static final int iv_prod_color_add = 2131297965;
    public static final int iv_prod_fav = 2131297968;
    public static final int iv_prod_label_status = 2131297969;
    public static final int iv_prod_photo = 2131297970;
    public static final int iv_prod_type_check = 2131297971;
    public static final int iv_product_batch_arrow = 2131297973;
    public static final int iv_product_branch_store_arrow = 2131297974;
    /**
     * iv_product_child_photo1 and iv_product_child_photo2 are 2131297975 and 2131297976.
     * iv_product_zxing and iv_product_zxing2 are 2131297995 and 2131297996. In both pairs the
     * suffixed name is the unsuffixed or lower-suffixed one plus 1, because each pair is adjacent
     * in sort order, not because the suffix adds to the value.
     */
    public static final int iv_product_child_photo1 = 2131297975;
    public static final int iv_product_child_photo2 = 2131297976;
    public static final int iv_product_classify_arrow = 2131297977;
    public static final int iv_product_drag = 2131297984;
    public static final int iv_product_img = 2131297986;
    public static final int iv_product_photo = 2131297988;
    public static final int iv_product_price_arrow = 2131297989;
    public static final int iv_product_qty_arrow = 2131297990;
    public static final int iv_product_unit_arrow = 2131297993;
    public static final int iv_product_warehouse_arrow = 2131297994;
    public static final int iv_product_zxing = 2131297995;
    public static final int iv_product_zxing2 = 2131297996;
    public static final int iv_purchase_discount_right = 2131297997;
    public static final int iv_right = 2131298011;
    public static final int iv_right_arrow = 2131298012;
    public static final int iv_right_icon = 2131298018;
    public static final int iv_sale_discount_right = 2131298021;
    public static final int iv_selected = 2131298035;
    public static final int iv_show_seq = 2131298045;
    public static final int iv_sort = 2131298050;
    public static final int iv_submit = 2131298058;
    public static final int iv_thumb = 2131298063;
    public static final int iv_tip = 2131298064;
    public static final int iv_vendor_sku_arrow = 2131298083;
    public static final int jumpToEnd = 2131298104;
    public static final int jumpToStart = 2131298105;
    public static final int labeled = 2131298160;
    public static final int largeLabel = 2131298161;
    public static final int lay_amount_mark = 2131298172;
    public static final int lay_app = 2131298173;
    public static final int lay_content = 2131298205;
    public static final int lay_intelligent_address = 2131298240;
    public static final int lay_logistics = 2131298256;
    public static final int lay_message = 2131298264;
    public static final int lay_pad = 2131298272;
    public static final int lay_pad_item_dialog_choose = 2131298273;
    public static final int lay_price = 2131298278;
    public static final int lay_root_toolbar = 2131298291;
    public static final int lay_searchBar = 2131298300;
    public static final int lay_tabAddress = 2131298332;
    public static final int layout = 2131298349;
    public static final int layout_prod_cache_search = 2131298357;
    public static final int layout_prod_type_slide_bar = 2131298358;
    public static final int layout_product_type_indicator = 2131298359;
    public static final int layout_search_view = 2131298362;
    public static final int left = 2131298378;
    public static final int leftIcon = 2131298380;
    public static final int left_button = 2131298382;
    public static final int left_cart = 2131298384;
    public static final int left_label = 2131298386;
    /**
     * line (2131298397), line1 (2131298398) and line3 (2131298400) leave 2131298399 without a
     * field; there is no line2 in this class. Code that reaches for a middle line between line1
     * and line3 has no constant to use here.
     */
    public static final int line = 2131298397;
    public static final int line1 = 2131298398;
    public static final int line3 = 2131298400;
    public static final int linear = 2131298421;
    public static final int listMode = 2131298422;
    public static final int listView = 2131298423;
    public static final int list_item = 2131298432;
    /**
     * The five list_product_ fields fill 2131298438 to 2131298442. list_product_unit2 is
     * list_product_unit plus 1 only because the two names are adjacent in sort order.
     */
    public static final int list_product_img = 2131298438;
    public static final int list_product_name = 2131298439;
    public static final int list_product_price = 2131298440;
    public static final int list_product_unit = 2131298441;
    public static final int list_product_unit2 = 2131298442;
    public static final int list_view = 2131298447;
    /**
     * The ll_ fields span ll_add (2131298476) to ll_year (2131298979). lledit_zxing (2131298984)
     * comes after all of them because '_' (95) sorts below 'e' (101). Despite sharing the first
     * two letters, lledit_zxing is not part of the ll_ block.
     */
    public static final int ll_add = 2131298476;
    public static final int ll_add_unit = 2131298478;
    public static final int ll_back_img = 2131298506;
    public static final int ll_barcode = 2131298507;
    public static final int ll_barcode_select_bottom = 2131298509;
    public static final int ll_batch_input = 2131298513;
    public static final int ll_bottom_operate = 2131298522;
    public static final int ll_cart_money = 2131298539;
    public static final int ll_chart = 2131298542;
    public static final int ll_child_photo = 2131298544;
    public static final int ll_classify = 2131298545;
    public static final int ll_common_delete = 2131298554;
    public static final int ll_common_select = 2131298556;
    public static final int ll_content = 2131298567;
    public static final int ll_copy_create = 2131298570;
    public static final int ll_create_label_group = 2131298574;
    public static final int ll_custom = 2131298578;
    public static final int ll_customize = 2131298581;
    public static final int ll_delete = 2131298586;
    public static final int ll_dim_name_container = 2131298599;
    public static final int ll_edit_status = 2131298601;
    public static final int ll_email = 2131298602;
    public static final int ll_file_info = 2131298612;
    public static final int ll_filter = 2131298614;
    public static final int ll_forbid = 2131298620;
    public static final int ll_forbid_color = 2131298621;
    public static final int ll_forbid_spec = 2131298622;
    public static final int ll_full_look = 2131298624;
    public static final int ll_group_radiobutton = 2131298626;
    public static final int ll_have_classify_title = 2131298632;
    public static final int ll_head_content = 2131298633;
    public static final int ll_ignore_message = 2131298640;
    public static final int ll_item_container = 2131298652;
    public static final int ll_lay = 2131298667;
    public static final int ll_logistic_protocol = 2131298678;
    public static final int ll_logistics_advertising = 2131298680;
    public static final int ll_machining_radiobutton = 2131298684;
    public static final int ll_main_unit_price_rate = 2131298685;
    /**
     * The date-range names among the ll_ fields are ordered by spelling: ll_month (2131298694),
     * ll_oneweek (2131298723), ll_quarter (2131298809), ll_threeweeks (2131298925), ll_twoweeks
     * (2131298941) and ll_year (2131298979). Sorting these values puts threeweeks before twoweeks,
     * so their numbers do not rank the spans they name.
     */
    public static final int ll_month = 2131298694;
    public static final int ll_name_container = 2131298705;
    public static final int ll_navigator = 2131298706;
    public static final int ll_oneweek = 2131298723;
    public static final int ll_pageChange = 2131298742;
    public static final int ll_popu_button = 2131298763;
    public static final int ll_print = 2131298769;
    public static final int ll_prod_cloud_shop_content = 2131298782;
    public static final int ll_prod_color_container = 2131298783;
    public static final int ll_prod_label_group = 2131298785;
    public static final int ll_product_photo = 2131298793;
    public static final int ll_product_type = 2131298800;
    public static final int ll_product_type_container = 2131298801;
    public static final int ll_quarter = 2131298809;
    public static final int ll_reset = 2131298823;
    public static final int ll_save_create = 2131298842;
    public static final int ll_scan_switch_container = 2131298847;
    public static final int ll_search = 2131298848;
    public static final int ll_select = 2131298853;
    public static final int ll_share_order = 2131298884;
    public static final int ll_share_picture = 2131298885;
    public static final int ll_show_seq = 2131298896;
    public static final int ll_showcloud_shop = 2131298898;
    public static final int ll_sort = 2131298903;
    public static final int ll_special_horz = 2131298906;
    public static final int ll_submit = 2131298916;
    public static final int ll_switch_purchase_discount = 2131298919;
    public static final int ll_switch_sale_discount = 2131298920;
    public static final int ll_switch_title = 2131298921;
    public static final int ll_threeweeks = 2131298925;
    public static final int ll_title = 2131298926;
    public static final int ll_twoweeks = 2131298941;
    public static final int ll_unit = 2131298945;
    public static final int ll_unit_label = 2131298947;
    public static final int ll_unit_name = 2131298948;
    public static final int ll_update_content = 2131298949;
    public static final int ll_year = 2131298979;
    public static final int lledit_zxing = 2131298984;
    /**
     * From load_more_load_complete_view (2131298985) to loading_text (2131298993) nine fields run
     * without a gap. The four load_more_ entries come first because "load_" sorts below "loadi"
     * ('_' 95, 'i' 105).
     */
    public static final int load_more_load_complete_view = 2131298985;
    public static final int load_more_load_end_view = 2131298986;
    public static final int load_more_load_fail_view = 2131298987;
    public static final int load_more_loading_view = 2131298988;
    public static final int load_progress = 2131298989;
    public static final int load_text = 2131298990;
    public static final int loading = 2131298991;
    public static final int loading_progress = 2131298992;
    public static final int loading_text = 2131298993;
    public static final int logistics_filter_batch_conversion = 2131299002;
    public static final int logistics_filter_cancel_conversion = 2131299006;
    public static final int long_edit = 2131299010;
    public static final int lottie_layer_name = 2131299011;
    public static final int lv_classify = 2131299017;
    public static final int lv_color = 2131299018;
    public static final int lv_data = 2131299020;
    public static final int lv_empty = 2131299022;
    /**
     * lv_endDate is 2131299023, while lv_startDate and lv_start_and_end_root are adjacent at
     * 2131299050 and 2131299051, with "startD" sorting first since 'D' (68) is below '_'. The
     * matching tv_endDate (2131300877) and tv_startDate (2131301699), and v_endDate_divider
     * (2131302237) and v_startDate_divider (2131302244), are likewise far apart, so the start/end
     * partner of a field cannot be reached by adding a fixed offset.
     */
    public static final int lv_endDate = 2131299023;
    public static final int lv_more_unit = 2131299034;
    public static final int lv_more_unit_inventory = 2131299035;
    public static final int lv_prod_group = 2131299040;
    public static final int lv_product_type = 2131299041;
    public static final int lv_select = 2131299044;
    public static final int lv_sn_code = 2131299046;
    public static final int lv_sort = 2131299048;
    public static final int lv_spec = 2131299049;
    public static final int lv_startDate = 2131299050;
    public static final int lv_start_and_end_root = 2131299051;
    public static final int lv_unit = 2131299053;
    public static final int margin = 2131299065;
    public static final int mask = 2131299070;
    public static final int masked = 2131299071;
    public static final int masker = 2131299072;
    public static final int media_actions = 2131299108;
    public static final int message = 2131299109;
    public static final int middle = 2131299111;
    public static final int min = 2131299114;
    public static final int mini = 2131299115;
    public static final int month = 2131299121;
    public static final int motion_base = 2131299129;
    public static final int mtrl_child_content_container = 2131299142;
    public static final int mtrl_internal_children_alpha_tag = 2131299143;
    /**
     * multi_purchase_price (2131299155) and multi_sale_price (2131299156) are adjacent.
     * multi_sum_purchase_price (2131299159) and multi_sum_sale_price (2131299160) follow after two
     * numbers with no field, and multiply (2131299161) comes straight after, though it shares only
     * the "multi" spelling.
     */
    public static final int multi_purchase_price = 2131299155;
    public static final int multi_sale_price = 2131299156;
    public static final int multi_sum_purchase_price = 2131299159;
    public static final int multi_sum_sale_price = 2131299160;
    public static final int multiply = 2131299161;
    public static final int nav_controller_view_tag = 2131299172;
    public static final int nav_host_fragment_container = 2131299173;
    public static final int navigation_header_container = 2131299178;
    public static final int negativeButton = 2131299181;
    public static final int networkStatusView = 2131299182;
    public static final int never = 2131299183;
    /**
     * The no...Corner fields take 2131299184, 2131299185, 2131299186, 2131299188, 2131299189 and
     * 2131299191. That leaves 2131299187 and 2131299190 between them with no field, so consecutive
     * corner names are not always one apart.
     */
    public static final int noBottomCorner = 2131299184;
    public static final int noLT_RBCorner = 2131299185;
    public static final int noLeftCorner = 2131299186;
    public static final int noRT_LBCorner = 2131299188;
    public static final int noRightCorner = 2131299189;
    public static final int noTopCorner = 2131299191;
    public static final int none = 2131299196;
    public static final int normal = 2131299197;
    public static final int notification_background = 2131299202;
    public static final int notification_main_column = 2131299203;
    public static final int notification_main_column_container = 2131299204;
    public static final int nowrap = 2131299205;
    public static final int off = 2131299213;
    public static final int on = 2131299214;
    /**
     * optionspicker (2131299227) is declared before options1, options2 and options3 (2131299224 to
     * 2131299226) although its value is one past options3. Reading the lines in file order
     * therefore gives a descending step here. Code must not assume that declaration order equals
     * value order.
     */
    public static final int optionspicker = 2131299227;
    public static final int options1 = 2131299224;
    public static final int options2 = 2131299225;
    public static final int options3 = 2131299226;
    /**
     * outerSize (2131299255) and outerSize_text (2131299256) are adjacent, and outline
     * (2131299257) and outmost_container (2131299258) continue the run, ordered by spelling.
     */
    public static final int outerSize = 2131299255;
    public static final int outerSize_text = 2131299256;
    public static final int outline = 2131299257;
    public static final int outmost_container = 2131299258;
    public static final int packed = 2131299262;
    public static final int pad_choose_dialog_recyclerView = 2131299263;
    public static final int pad_item_dialog_choose_chk = 2131299270;
    public static final int pad_item_dialog_choose_icon = 2131299271;
    public static final int pad_item_dialog_choose_subTitle = 2131299272;
    public static final int pad_item_dialog_choose_title = 2131299273;
    public static final int page_indicator_item_index = 2131299299;
    public static final int parallax = 2131299301;
    public static final int parent = 2131299306;
    public static final int parentPanel = 2131299307;
    public static final int parentRelative = 2131299308;
    public static final int parent_matrix = 2131299309;
    public static final int path = 2131299315;
    public static final int pathRelative = 2131299317;
    public static final int percent = 2131299336;
    public static final int photo_view = 2131299338;
    public static final int pin = 2131299345;
    public static final int pop_layout = 2131299363;
    public static final int pop_main_view = 2131299364;
    public static final int position = 2131299367;
    public static final int positiveButton = 2131299368;
    public static final int postLayout = 2131299369;
    /**
     * procuct_indicator_bottom_line is used as spelled, at 2131299407. A reference written with
     * any other spelling will not compile against this class.
     */
    public static final int procuct_indicator_bottom_line = 2131299407;
    public static final int prod_image = 2131299426;
    public static final int productSubmit = 2131299431;
    public static final int product_classify_title = 2131299432;
    public static final int progress = 2131299445;
    public static final int progress_circular = 2131299447;
    public static final int progress_horizontal = 2131299448;
    /**
     * The five ptr_classic_header_rotate_view fields fill 2131299452 to 2131299456, and
     * ptr_content continues at 2131299457. The shortest name, the bare rotate_view, is the lowest
     * because it is a prefix of the other four.
     */
    public static final int ptr_classic_header_rotate_view = 2131299452;
    public static final int ptr_classic_header_rotate_view_header_last_update = 2131299453;
    public static final int ptr_classic_header_rotate_view_header_text = 2131299454;
    public static final int ptr_classic_header_rotate_view_header_title = 2131299455;
    public static final int ptr_classic_header_rotate_view_progressbar = 2131299456;
    public static final int ptr_content = 2131299457;
    public static final int quit = 2131299523;
    public static final int radio = 2131299524;
    public static final int radio_container = 2131299531;
    public static final int rcv_attachment = 2131299570;
    public static final int receive_delivery = 2131299576;
    public static final int rect = 2131299582;
    public static final int rectangle = 2131299583;
    public static final int rectangles = 2131299584;
    public static final int recycler = 2131299585;
    /**
     * recycler (2131299585) and recyclerView (2131299587) are separate fields two apart. Other
     * names containing recyclerView, such as search_recyclerView (2131300149),
     * pad_choose_dialog_recyclerView (2131299263) and dialogToolbarRecyclerView (2131296914), are
     * again different numbers.
     */
    public static final int recyclerView = 2131299587;
    public static final int refreshLayout = 2131299605;
    public static final int reject = 2131299615;
    public static final int restart = 2131299632;
    public static final int restart_preview = 2131299633;
    public static final int return_scan_result = 2131299635;
    public static final int reverse = 2131299636;
    public static final int reverseSawtooth = 2131299637;
    public static final int right = 2131299642;
    public static final int right_button = 2131299644;
    public static final int right_icon = 2131299648;
    public static final int right_side = 2131299649;
    /**
     * The rl_ fields span rl_associate_process (2131299674) to rl_wft_scan_pay (2131300012). The
     * largest value, past 2131300000, still sorts below row (2131300024), which keeps the file's
     * byte-order rule.
     */
    public static final int rl_associate_process = 2131299674;
    public static final int rl_associate_receive = 2131299676;
    public static final int rl_batch = 2131299682;
    public static final int rl_batch_all_type = 2131299683;
    public static final int rl_branch_store_info = 2131299693;
    public static final int rl_color = 2131299710;
    public static final int rl_color_type = 2131299712;
    public static final int rl_dim_top = 2131299731;
    public static final int rl_discount_switch_container = 2131299732;
    public static final int rl_each_carton = 2131299736;
    public static final int rl_expire_day = 2131299739;
    public static final int rl_filter_title = 2131299746;
    public static final int rl_forbid = 2131299748;
    public static final int rl_inventory = 2131299762;
    /**
     * rl_inventory through rl_inventory3 are consecutive at 2131299762 to 2131299765, so here the
     * suffix does equal the offset from rl_inventory. The same holds for tv_inventory through
     * tv_inventory3 at 2131300976 to 2131300979. It holds only while suffixes stay single digits.
     */
    public static final int rl_inventory1 = 2131299763;
    public static final int rl_inventory2 = 2131299764;
    public static final int rl_inventory3 = 2131299765;
    public static final int rl_left = 2131299770;
    /**
     * rl_loadding is used as spelled, at 2131299772.
     */
    public static final int rl_loadding = 2131299772;
    public static final int rl_logistics_company = 2131299777;
    public static final int rl_mz = 2131299790;
    public static final int rl_no_data = 2131299796;
    public static final int rl_owner_switch_container = 2131299828;
    public static final int rl_phone = 2131299843;
    /**
     * rl_process_price, rl_process_profit_rate and rl_process_step are 2131299862 to 2131299864,
     * and rl_process_waste_rate skips to 2131299866. Their tv_process_ counterparts are
     * 2131301416, 2131301417, 2131301419 and 2131301424, so the gap between a row's rl_ and tv_
     * value differs from field to field.
     */
    public static final int rl_process_price = 2131299862;
    public static final int rl_process_profit_rate = 2131299863;
    public static final int rl_process_step = 2131299864;
    public static final int rl_process_waste_rate = 2131299866;
    public static final int rl_prod_cloud_store_switch = 2131299867;
    public static final int rl_prod_type_container = 2131299868;
    /**
     * The rl_product_ fields run from rl_product_barcode (2131299870) to rl_product_xh
     * (2131299901). rl_product_barcode2 (2131299871) follows rl_product_barcode directly, and
     * several numbers inside the span (such as 2131299873 and 2131299878) hold no field.
     */
    public static final int rl_product_barcode = 2131299870;
    public static final int rl_product_barcode2 = 2131299871;
    public static final int rl_product_batch = 2131299872;
    public static final int rl_product_branch_store = 2131299874;
    public static final int rl_product_classify = 2131299875;
    public static final int rl_product_client_sku = 2131299876;
    public static final int rl_product_color = 2131299877;
    public static final int rl_product_every_box = 2131299880;
    public static final int rl_product_expire_advance_day = 2131299881;
    public static final int rl_product_expire_day = 2131299882;
    public static final int rl_product_img = 2131299883;
    public static final int rl_product_name = 2131299886;
    public static final int rl_product_outer_size = 2131299887;
    public static final int rl_product_price = 2131299888;
    public static final int rl_product_property_xh = 2131299889;
    public static final int rl_product_purchase_discount = 2131299890;
    public static final int rl_product_qty = 2131299891;
    public static final int rl_product_sale_discount = 2131299893;
    public static final int rl_product_sku = 2131299894;
    public static final int rl_product_unit = 2131299895;
    public static final int rl_product_unit_manage = 2131299896;
    public static final int rl_product_vendor_sku = 2131299897;
    public static final int rl_product_volume = 2131299898;
    public static final int rl_product_warehouse = 2131299899;
    public static final int rl_product_weight = 2131299900;
    public static final int rl_product_xh = 2131299901;
    public static final int rl_rate = 2131299908;
    public static final int rl_sales_to_purchase = 2131299939;
    public static final int rl_search = 2131299943;
    public static final int rl_select_bottom_bar = 2131299946;
    public static final int rl_slide_root = 2131299957;
    public static final int rl_sn_code = 2131299960;
    public static final int rl_sn_total = 2131299962;
    public static final int rl_sort = 2131299963;
    public static final int rl_spe_type = 2131299964;
    public static final int rl_spec = 2131299965;
    public static final int rl_spec_type = 2131299966;
    public static final int rl_stock = 2131299967;
    public static final int rl_stock_limit_high = 2131299968;
    public static final int rl_stock_limit_low = 2131299969;
    public static final int rl_switch = 2131299977;
    public static final int rl_total = 2131299983;
    public static final int rl_unit = 2131299989;
    public static final int rl_unit_container = 2131299990;
    public static final int rl_unit_type = 2131299992;
    public static final int rl_warn = 2131300010;
    public static final int rl_wft_scan_pay = 2131300012;
    /**
     * row (2131300024) and row_reverse (2131300029), like column (2131296782) and column_reverse
     * (2131296786), are paired by name but lie a few numbers apart. A reversed variant therefore
     * cannot be computed from its base.
     */
    public static final int row = 2131300024;
    public static final int row_reverse = 2131300029;
    public static final int rt_icon1 = 2131300030;
    public static final int rt_icon2 = 2131300031;
    public static final int rv_filter_content = 2131300038;
    public static final int rv_prod_color = 2131300051;
    public static final int rv_prod_spec = 2131300052;
    public static final int rv_product_sku = 2131300055;
    public static final int rv_search_type = 2131300059;
    public static final int rv_topbar = 2131300064;
    public static final int ry_item_index = 2131300068;
    public static final int save_non_transition_alpha = 2131300124;
    public static final int sawtooth = 2131300127;
    public static final int scard_view = 2131300130;
    public static final int screen = 2131300131;
    public static final int scroll = 2131300132;
    public static final int scrollIndicatorDown = 2131300133;
    public static final int scrollIndicatorUp = 2131300134;
    /**
     * scroll_layout_custom_dialog (2131300136) is declared before scrollView (2131300135), the
     * reverse of their numeric order. The values still follow byte order, since 'V' (86) sorts
     * below '_' (95), and scrollable ends the group at 2131300138.
     */
    public static final int scroll_layout_custom_dialog = 2131300136;
    public static final int scrollView = 2131300135;
    public static final int scrollable = 2131300138;
    /**
     * The twelve search_ fields run without a gap from 2131300141 (search_badge) to 2131300152
     * (search_voice_btn). search_recyclerView sits at 2131300149 only by its spelling.
     */
    public static final int search_badge = 2131300141;
    public static final int search_bar = 2131300142;
    public static final int search_button = 2131300143;
    public static final int search_close_btn = 2131300144;
    public static final int search_edit_frame = 2131300145;
    public static final int search_go_btn = 2131300146;
    public static final int search_mag_icon = 2131300147;
    public static final int search_plate = 2131300148;
    public static final int search_recyclerView = 2131300149;
    public static final int search_src_text = 2131300150;
    public static final int search_type_title = 2131300151;
    public static final int search_voice_btn = 2131300152;
    public static final int second = 2131300153;
    public static final int select_all = 2131300157;
    public static final int select_dialog_listview = 2131300158;
    public static final int select_product_je = 2131300160;
    public static final int select_product_money = 2131300161;
    public static final int select_view = 2131300164;
    public static final int selected = 2131300166;
    public static final int shortcut = 2131300192;
    public static final int showCustom = 2131300193;
    public static final int showHome = 2131300196;
    public static final int showTitle = 2131300198;
    public static final int sin = 2131300202;
    public static final int single_button = 2131300203;
    public static final int six = 2131300205;
    public static final int sixteen = 2131300206;
    public static final int sku = 2131300208;
    /**
     * slide_filter_item_date, _quick and _range take 2131300217 to 2131300219.
     * slide_prod_cloud_store is 2131300224. slide_range_from to slide_view then fill 2131300226 to
     * 2131300233 with no gap.
     */
    public static final int slide_filter_item_date = 2131300217;
    public static final int slide_filter_item_quick = 2131300218;
    public static final int slide_filter_item_range = 2131300219;
    public static final int slide_prod_cloud_store = 2131300224;
    public static final int slide_range_from = 2131300226;
    public static final int slide_range_splitter = 2131300227;
    public static final int slide_range_title = 2131300228;
    public static final int slide_range_to = 2131300229;
    public static final int slide_reject = 2131300230;
    public static final int slide_sn_batch = 2131300231;
    public static final int slide_title_view = 2131300232;
    public static final int slide_view = 2131300233;
    public static final int smallLabel = 2131300236;
    public static final int snackbar_action = 2131300243;
    public static final int snackbar_text = 2131300244;
    public static final int snap = 2131300245;
    public static final int space_around = 2131300248;
    public static final int space_between = 2131300249;
    public static final int space_evenly = 2131300250;
    public static final int spacer = 2131300252;
    public static final int spe_type_switch = 2131300254;
    public static final int spline = 2131300261;
    public static final int split_action_bar = 2131300262;
    public static final int spread = 2131300263;
    public static final int spread_inside = 2131300264;
    public static final int square = 2131300265;
    public static final int src_atop = 2131300267;
    public static final int src_in = 2131300268;
    public static final int src_over = 2131300269;
    /**
     * The five srl_classics_ fields fill 2131300270 to 2131300274, and srv_list_container follows
     * at 2131300275. Adjacency here is again a product of spelling, not of a shared owner.
     */
    public static final int srl_classics_arrow = 2131300270;
    public static final int srl_classics_center = 2131300271;
    public static final int srl_classics_progress = 2131300272;
    public static final int srl_classics_title = 2131300273;
    public static final int srl_classics_update = 2131300274;
    public static final int srv_list_container = 2131300275;
    public static final int standard = 2131300290;
    public static final int start = 2131300291;
    public static final int startHorizontal = 2131300293;
    public static final int startVertical = 2131300295;
    public static final int staticLayout = 2131300299;
    public static final int staticPostLayout = 2131300300;
    public static final int status_bar_latest_event_content = 2131300306;
    public static final int statusbarutil_fake_status_bar_view = 2131300316;
    public static final int statusbarutil_translucent_view = 2131300317;
    public static final int stop = 2131300331;
    public static final int stretch = 2131300337;
    public static final int submenuarrow = 2131300339;
    public static final int submit_area = 2131300344;
    public static final int submit_button = 2131300345;
    public static final int sv_color = 2131300353;
    public static final int sv_content = 2131300356;
    public static final int sv_spec = 2131300359;
    public static final int swipe_layout = 2131300363;
    public static final int switch_discounts_purchase = 2131300370;
    public static final int switch_discounts_sale = 2131300371;
    public static final int tabMode = 2131300381;
    /**
     * The thirteen tag_ fields form an unbroken run from 2131300386 to 2131300398. tag_first
     * (2131300391) and tag_second (2131300395) are four apart, not one, because other tag_ names
     * sort between them.
     */
    public static final int tag_accessibility_actions = 2131300386;
    public static final int tag_accessibility_clickable_spans = 2131300387;
    public static final int tag_accessibility_heading = 2131300388;
    public static final int tag_accessibility_pane_title = 2131300389;
    public static final int tag_client_sku = 2131300390;
    public static final int tag_first = 2131300391;
    public static final int tag_is_single_menu = 2131300392;
    public static final int tag_product_label = 2131300393;
    public static final int tag_screen_reader_focusable = 2131300394;
    public static final int tag_second = 2131300395;
    public static final int tag_transition_group = 2131300396;
    public static final int tag_unhandled_key_event_manager = 2131300397;
    public static final int tag_unhandled_key_listeners = 2131300398;
    public static final int ten = 2131300404;
    public static final int text = 2131300409;
    public static final int text2 = 2131300410;
    public static final int textSpacerNoButtons = 2131300412;
    public static final int textSpacerNoTitle = 2131300413;
    public static final int textinput_counter = 2131300429;
    public static final int textinput_error = 2131300430;
    public static final int textinput_helper_text = 2131300431;
    public static final int three = 2131300436;
    public static final int time = 2131300437;
    public static final int timepicker = 2131300439;
    public static final int title = 2131300452;
    public static final int titleDividerNoCustom = 2131300453;
    public static final int title_back_img = 2131300454;
    public static final int title_template = 2131300458;
    public static final int title_txt = 2131300459;
    /**
     * The toolbar fields run from toolbar (2131300466) to toolbar_title_index (2131300472) with no
     * gap. lay_root_toolbar (2131298291) lies elsewhere because its name starts with other
     * letters.
     */
    public static final int toolbar = 2131300466;
    public static final int toolbar_content_area = 2131300467;
    public static final int toolbar_left = 2131300468;
    public static final int toolbar_line = 2131300469;
    public static final int toolbar_right = 2131300470;
    public static final int toolbar_title = 2131300471;
    public static final int toolbar_title_index = 2131300472;
    public static final int top = 2131300473;
    public static final int topPanel = 2131300474;
    public static final int top_bar = 2131300475;
    public static final int touch_outside = 2131300495;
    public static final int transition_current_scene = 2131300498;
    public static final int transition_layout_save = 2131300499;
    public static final int transition_position = 2131300500;
    public static final int transition_scene_layoutid_cache = 2131300501;
    public static final int transition_transform = 2131300502;
    public static final int triangle = 2131300503;
    /**
     * tvTitle (2131300505) sorts before every tv_ field because 'T' (84) is below '_' (95). It is
     * a different value from tv_title (2131301754), title (2131300452), txv_title (2131302152) and
     * toolbar_title (2131300471), so each title-like name must be used exactly as written.
     */
    public static final int tvTitle = 2131300505;
    public static final int tv_add_more_unit = 2131300555;
    public static final int tv_add_second_unit = 2131300556;
    public static final int tv_add_unit = 2131300557;
    public static final int tv_address = 2131300558;
    public static final int tv_all_select = 2131300572;
    public static final int tv_associate_process = 2131300611;
    public static final int tv_associate_receive = 2131300612;
    public static final int tv_batch = 2131300627;
    public static final int tv_branch_store = 2131300685;
    public static final int tv_cancel = 2131300695;
    public static final int tv_capture_title = 2131300696;
    public static final int tv_classify_print_cancel = 2131300704;
    public static final int tv_client_sku = 2131300717;
    public static final int tv_client_sku_title = 2131300718;
    public static final int tv_client_type_name = 2131300723;
    public static final int tv_cloud = 2131300727;
    public static final int tv_color = 2131300734;
    public static final int tv_color_name = 2131300737;
    public static final int tv_color_number_title = 2131300738;
    public static final int tv_commit = 2131300740;
    public static final int tv_common_label = 2131300742;
    public static final int tv_common_search_type = 2131300745;
    public static final int tv_common_value = 2131300746;
    public static final int tv_company_industry_setting_attr = 2131300747;
    public static final int tv_confirm = 2131300750;
    public static final int tv_content = 2131300755;
    public static final int tv_content1 = 2131300756;
    public static final int tv_content_notice = 2131300757;
    public static final int tv_content_title = 2131300758;
    public static final int tv_copy_create = 2131300767;
    public static final int tv_create_label_group = 2131300779;
    public static final int tv_date_select = 2131300795;
    public static final int tv_delete = 2131300804;
    public static final int tv_des = 2131300843;
    public static final int tv_destination_label = 2131300844;
    public static final int tv_dialog_content = 2131300850;
    public static final int tv_dialog_content_2 = 2131300851;
    public static final int tv_dialog_tip = 2131300852;
    public static final int tv_dialog_title = 2131300853;
    public static final int tv_dim_name = 2131300856;
    public static final int tv_discount_rate = 2131300859;
    public static final int tv_each_carton = 2131300864;
    public static final int tv_each_carton_title = 2131300868;
    public static final int tv_edit = 2131300869;
    public static final int tv_edit_label_group = 2131300871;
    public static final int tv_email = 2131300873;
    public static final int tv_endDate = 2131300877;
    public static final int tv_equal = 2131300880;
    public static final int tv_error = 2131300881;
    public static final int tv_every_box = 2131300885;
    public static final int tv_expiration_date = 2131300893;
    public static final int tv_expire_day = 2131300894;
    public static final int tv_file_name = 2131300905;
    public static final int tv_file_size = 2131300906;
    public static final int tv_filter = 2131300909;
    public static final int tv_filter_header = 2131300910;
    public static final int tv_finish = 2131300911;
    public static final int tv_folder_name = 2131300914;
    public static final int tv_forbid = 2131300918;
    public static final int tv_full_look = 2131300920;
    public static final int tv_ignore = 2131300949;
    public static final int tv_image_count = 2131300950;
    public static final int tv_initial_stock = 2131300959;
    public static final int tv_initial_stock_arrow = 2131300960;
    public static final int tv_initial_stock_label = 2131300961;
    public static final int tv_inventory = 2131300976;
    public static final int tv_inventory1 = 2131300977;
    public static final int tv_inventory2 = 2131300978;
    public static final int tv_inventory3 = 2131300979;
    public static final int tv_inventory_warning = 2131300984;
    public static final int tv_label_type_division = 2131301041;
    public static final int tv_label_type_multiplication = 2131301042;
    public static final int tv_label_type_normal = 2131301043;
    public static final int tv_left = 2131301050;
    public static final int tv_logistic_protocol = 2131301084;
    public static final int tv_main_unit = 2131301118;
    public static final int tv_modify_type = 2131301134;
    public static final int tv_name = 2131301153;
    public static final int tv_name_title = 2131301156;
    public static final int tv_no_classify_print = 2131301165;
    public static final int tv_no_tip = 2131301173;
    public static final int tv_number_title = 2131301187;
    public static final int tv_official_update = 2131301188;
    public static final int tv_open = 2131301197;
    public static final int tv_other_title = 2131301249;
    public static final int tv_parall_unit_name = 2131301273;
    public static final int tv_price = 2131301363;
    public static final int tv_price_title = 2131301371;
    public static final int tv_print = 2131301372;
    public static final int tv_print_pre = 2131301383;
    public static final int tv_print_select_count = 2131301392;
    public static final int tv_print_select_ok = 2131301393;
    public static final int tv_process_price = 2131301416;
    public static final int tv_process_profit_rate = 2131301417;
    public static final int tv_process_step = 2131301419;
    public static final int tv_process_waste_rate = 2131301424;
    public static final int tv_prod_cloud_shop_info = 2131301425;
    public static final int tv_prod_detail = 2131301428;
    public static final int tv_prod_group = 2131301429;
    public static final int tv_prod_label_name = 2131301430;
    public static final int tv_prod_spec_color_name = 2131301431;
    public static final int tv_prod_spec_color_seq = 2131301432;
    public static final int tv_prod_type = 2131301433;
    public static final int tv_prod_type_index = 2131301434;
    public static final int tv_prod_type_name = 2131301435;
    public static final int tv_prod_type_record = 2131301436;
    public static final int tv_prod_type_slide_dialog = 2131301437;
    public static final int tv_product_batch = 2131301446;
    public static final int tv_product_branch_store = 2131301448;
    public static final int tv_product_classify = 2131301449;
    public static final int tv_product_classify_title = 2131301450;
    public static final int tv_product_copy = 2131301452;
    public static final int tv_product_detail = 2131301458;
    public static final int tv_product_discount_title = 2131301461;
    public static final int tv_product_every_box = 2131301462;
    public static final int tv_product_fine_code_batch = 2131301463;
    public static final int tv_product_fine_code_batch_arrow = 2131301464;
    public static final int tv_product_fine_code_batch_title = 2131301465;
    public static final int tv_product_label = 2131301467;
    public static final int tv_product_name = 2131301469;
    public static final int tv_product_name_no = 2131301471;
    public static final int tv_product_name_number = 2131301472;
    public static final int tv_product_outer_size = 2131301476;
    public static final int tv_product_sale_price_label = 2131301481;
    public static final int tv_product_type_select_header = 2131301485;
    public static final int tv_product_volume = 2131301487;
    public static final int tv_product_warehouse = 2131301488;
    public static final int tv_product_warehouse_title = 2131301489;
    public static final int tv_product_weight = 2131301490;
    public static final int tv_product_weight_label = 2131301491;
    public static final int tv_product_zxing = 2131301494;
    public static final int tv_product_zxing2 = 2131301495;
    public static final int tv_prompt = 2131301500;
    public static final int tv_protocol_name = 2131301502;
    public static final int tv_purchase_discount = 2131301504;
    public static final int tv_rate = 2131301515;
    public static final int tv_rate_title = 2131301517;
    public static final int tv_receive_delivery = 2131301524;
    public static final int tv_reload = 2131301560;
    public static final int tv_remark = 2131301562;
    public static final int tv_remark_title = 2131301563;
    public static final int tv_remind = 2131301564;
    public static final int tv_right = 2131301573;
    public static final int tv_sale_discount = 2131301586;
    public static final int tv_sales_to_purchase_label = 2131301601;
    public static final int tv_save_create = 2131301606;
    public static final int tv_scan_SN = 2131301609;
    public static final int tv_scan_barcode = 2131301610;
    public static final int tv_search = 2131301611;
    /**
     * tv_select (2131301618) and tv_select_text (2131301622) are declared before tv_second_unit
     * (2131301615) and tv_second_unit_label (2131301616) even though their values are higher. This
     * follows from "sec" sorting below "sel" ('c' 99, 'l' 108), so file order and value order
     * disagree across these four lines.
     */
    public static final int tv_select = 2131301618;
    public static final int tv_select_text = 2131301622;
    public static final int tv_second_unit = 2131301615;
    public static final int tv_second_unit_label = 2131301616;
    public static final int tv_share = 2131301665;
    /**
     * tv_show_seq (2131301670) is declared before tv_showCN (2131301669), one lower. Byte order
     * puts "showC" first because 'C' (67) is below '_' (95). ll_show_seq (2131298896) and
     * iv_show_seq (2131298045) are again separate numbers.
     */
    public static final int tv_show_seq = 2131301670;
    public static final int tv_showCN = 2131301669;
    public static final int tv_sku = 2131301673;
    public static final int tv_slide_title = 2131301674;
    public static final int tv_small_unit = 2131301676;
    public static final int tv_sn_batch_add = 2131301679;
    public static final int tv_sn_batch_increase_title = 2131301680;
    public static final int tv_sn_batch_inventory_title = 2131301681;
    public static final int tv_sn_batch_number_title = 2131301682;
    public static final int tv_sn_code = 2131301683;
    public static final int tv_sn_code_title = 2131301684;
    public static final int tv_sn_total_count = 2131301687;
    public static final int tv_sort = 2131301689;
    public static final int tv_sort_cn = 2131301690;
    public static final int tv_spec = 2131301691;
    public static final int tv_spec_name = 2131301695;
    public static final int tv_special = 2131301697;
    public static final int tv_startDate = 2131301699;
    public static final int tv_stock_limit_high_label = 2131301719;
    public static final int tv_stock_limit_low_label = 2131301720;
    public static final int tv_stock_move = 2131301721;
    public static final int tv_switch_title = 2131301739;
    public static final int tv_tab_title = 2131301740;
    public static final int tv_tip = 2131301749;
    public static final int tv_tips = 2131301753;
    public static final int tv_title = 2131301754;
    public static final int tv_title_date = 2131301755;
    public static final int tv_title_name = 2131301756;
    public static final int tv_top_product_type = 2131301762;
    public static final int tv_top_product_type_title = 2131301763;
    public static final int tv_total_batch = 2131301777;
    public static final int tv_total_inventory = 2131301783;
    public static final int tv_type_select_header = 2131301804;
    /**
     * tv_unit is 2131301808 and tv_unit_count is 2131301809. tv_unit_name, tv_unit_name1,
     * tv_unit_name2 and tv_unit_name3 are consecutive at 2131301811 to 2131301814, so tv_unit_name
     * plus k gives tv_unit_name followed by k only for k up to 3.
     */
    public static final int tv_unit = 2131301808;
    public static final int tv_unit_count = 2131301809;
    public static final int tv_unit_name = 2131301811;
    public static final int tv_unit_name1 = 2131301812;
    public static final int tv_unit_name2 = 2131301813;
    public static final int tv_unit_name3 = 2131301814;
    public static final int tv_unit_title = 2131301818;
    public static final int tv_update = 2131301824;
    public static final int tv_vendor_sku = 2131301834;
    public static final int tv_vendor_sku_title = 2131301835;
    public static final int tv_version = 2131301839;
    public static final int tv_volume = 2131301847;
    public static final int tv_wms_flag = 2131301891;
    /**
     * tv_yards_type_division, _multiplication and _normal fill 2131301940 to 2131301942 in
     * alphabetical order. The parallel tv_label_type_ trio does the same at 2131301041 to
     * 2131301043, so the offset from label to yards is 899 for each of the three.
     */
    public static final int tv_yards_type_division = 2131301940;
    public static final int tv_yards_type_multiplication = 2131301941;
    public static final int tv_yards_type_normal = 2131301942;
    public static final int twelve = 2131301954;
    /**
     * The txv_ fields span txv_amount (2131301984) to txv_title (2131302152). They follow twelve
     * (2131301954) because "tw" sorts below "tx", and they stay wholly apart from the tv_ block
     * even where the rest of the name matches.
     */
    public static final int txv_amount = 2131301984;
    public static final int txv_logistics_company = 2131302072;
    public static final int txv_message = 2131302076;
    public static final int txv_phone = 2131302114;
    public static final int txv_search = 2131302134;
    public static final int txv_subMessage = 2131302143;
    public static final int txv_subTitle = 2131302144;
    public static final int txv_symbol = 2131302147;
    public static final int txv_title = 2131302152;
    public static final int unchecked = 2131302195;
    public static final int uniform = 2131302203;
    public static final int unit_name = 2131302205;
    public static final int unit_switch = 2131302207;
    public static final int unlabeled = 2131302208;
    public static final int up = 2131302209;
    public static final int useLogo = 2131302213;
    /**
     * v (2131302218), vPager (2131302220), vTab (2131302221) and v_1 (2131302222) follow byte
     * order: the bare v is a prefix and comes first, then 'P' (80), 'T' (84) and '_' (95).
     */
    public static final int v = 2131302218;
    public static final int vPager = 2131302220;
    public static final int vTab = 2131302221;
    public static final int v_1 = 2131302222;
    public static final int v_content = 2131302236;
    public static final int v_endDate_divider = 2131302237;
    public static final int v_left = 2131302238;
    public static final int v_loadBack = 2131302239;
    public static final int v_right = 2131302242;
    public static final int v_startDate_divider = 2131302244;
    /**
     * The seven verify_code_ fields are consecutive from 2131302257 to 2131302263, ordered btn,
     * then edt, then imv, then lay by spelling.
     */
    public static final int verify_code_btn_close = 2131302257;
    public static final int verify_code_btn_sure = 2131302258;
    public static final int verify_code_btn_verifyCode = 2131302259;
    public static final int verify_code_edt_code = 2131302260;
    public static final int verify_code_edt_verifyCode = 2131302261;
    public static final int verify_code_imv_code = 2131302262;
    public static final int verify_code_lay_content = 2131302263;
    public static final int vertical = 2131302265;
    public static final int view = 2131302267;
    public static final int view_bg = 2131302277;
    public static final int view_delete_line = 2131302283;
    /**
     * view_div_batch, _color, _spec and _unit fill 2131302284 to 2131302287. This ordering matches
     * the alphabetical order of batch, color, spec and unit rather than any on-screen order.
     */
    public static final int view_div_batch = 2131302284;
    public static final int view_div_color = 2131302285;
    public static final int view_div_spec = 2131302286;
    public static final int view_div_unit = 2131302287;
    public static final int view_h = 2131302289;
    public static final int view_key = 2131302296;
    public static final int view_offset_helper = 2131302300;
    public static final int view_only_show_dialog = 2131302301;
    public static final int view_page_indicator = 2131302305;
    public static final int view_product_sperate = 2131302311;
    public static final int view_space = 2131302317;
    public static final int view_sperate_line_1 = 2131302318;
    public static final int view_sperate_line_2 = 2131302319;
    public static final int view_title_cross_line = 2131302322;
    public static final int view_v = 2131302328;
    public static final int viewpager = 2131302331;
    public static final int visible = 2131302333;
    public static final int visible_removing_fragment_view_tag = 2131302334;
    public static final int wechat = 2131302351;
    public static final int wheelView = 2131302354;
    public static final int width_edit = 2131302356;
    public static final int withText = 2131302357;
    /**
     * wrap, wrap_content and wrap_reverse are consecutive at 2131302406 to 2131302408. nowrap, at
     * 2131299205, is unrelated in value despite the shared word.
     */
    public static final int wrap = 2131302406;
    public static final int wrap_content = 2131302407;
    public static final int wrap_reverse = 2131302408;
    public static final int wv_prod_date = 2131302410;
    public static final int year = 2131302432;
    /**
     * zero (2131302442) and zuixiao_word (2131302445) are the two highest values in the class.
     * zuixiao_word is used as spelled and marks the upper end of the range.
     */
    public static final int zero = 2131302442;
    public static final int zuixiao_word = 2131302445;

    /**
     * Being private and the only constructor, it stops any code outside the class from creating an
     * instance. The fields are static, so no instance is ever needed to read them.
     */
    private R$id() {
    }
}
