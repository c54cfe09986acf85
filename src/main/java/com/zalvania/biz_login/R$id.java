/*
 * Holds a flat table of named int constants and nothing else: there are no methods, no mutable
 * state and no call order to respect. Every value is a hexadecimal literal from 0x7f080000 to
 * 0x7f08182b. Because each field is a static final int set from a constant expression, the Java
 * compiler copies the number into any class that reads it. A changed value therefore reaches a
 * dependent class only when that class is recompiled. The numbers are not packed densely and are
 * not arranged for arithmetic, so each ID must be taken from its own field rather than computed
 * from a neighbour.
 */
package com.zalvania.biz_login;

/**
 * Declared final with only a private constructor, so it can be neither subclassed nor
 * instantiated, and every member is reached statically as R$id.NAME. Each field is a compile-time
 * constant, so it may serve as a case label in a switch; a switch naming two fields with equal
 * values would fail to compile.
 */
public final class R$id {
  /**
   * Sole constructor, private and empty; nothing in the class calls it, so no instance ever exists
   * and there is no instance state to set up.
   */
  private R$id() {}

  /**
   * Lowest value in the table, 0x7f080000, printed in decimal as 2131230720. No field here equals
   * 0 or any negative number, so a variable still holding 0 matches none of them. ALT, CTRL,
   * FUNCTION, META, SHIFT and SYM are ordinary separate numbers, not bit flags: ALT | CTRL
   * evaluates to 0x7f08000a, which is CTRL alone, so OR-ing them loses information.
   */
  public static final int ALT = 0x7f080000;

  public static final int BLOCK = 0x7f080001;

  public static final int BOTH = 0x7f080002;

  /**
   * Java names are case-sensitive, so BOTTOM (0x7f080003) and bottom (0x7f080109) are two
   * different constants; using one where the other is expected still compiles but passes a
   * different number.
   */
  public static final int BOTTOM = 0x7f080003;

  /**
   * END sorts before START here (0x7f080004, then 0x7f080005), the same pattern as TOP_END and
   * TOP_START. Value order follows the characters of the names, not any position on screen, so
   * comparing these numerically does not rank positions.
   */
  public static final int BOTTOM_END = 0x7f080004;

  public static final int BOTTOM_START = 0x7f080005;

  /**
   * Follows BOTTOM_START because uppercase letters have lower character codes than lowercase ones
   * ('O' is 0x4F, 'a' is 0x61). The four BaseQuickAdapter_* values 0x7f080006 to 0x7f080009 are
   * consecutive.
   */
  public static final int BaseQuickAdapter_databinding_support = 0x7f080006;

  public static final int BaseQuickAdapter_dragging_support = 0x7f080007;

  public static final int BaseQuickAdapter_swiping_support = 0x7f080008;

  public static final int BaseQuickAdapter_viewholder_support = 0x7f080009;

  /**
   * CTRL is 0x7f08000a, which is 2131230730 in decimal. A decimal ID from a log or debugger has to
   * be converted to hex before it can be matched against these literals.
   */
  public static final int CTRL = 0x7f08000a;

  public static final int FUNCTION = 0x7f08000b;

  public static final int FixedBehind = 0x7f08000c;

  /**
   * No field in this class holds 0x7f08000e, the number between FixedFront (0x7f08000d) and LEFT
   * (0x7f08000f), so one ID cannot be derived from its neighbour by adding or subtracting one.
   */
  public static final int FixedFront = 0x7f08000d;

  /**
   * LEFT (0x7f08000f) and left (0x7f08084a) are separate constants. The same case split holds for
   * RIGHT/right, TOP/top, NONE/none, NORMAL/normal, Scale/scale and TRIANGLE/triangle, each pair
   * with unrelated values.
   */
  public static final int LEFT = 0x7f08000f;

  /**
   * No field here holds 0x7f080010, so LoginButton at 0x7f080011 is two above LEFT. This is
   * another gap that rules out offset arithmetic between IDs.
   */
  public static final int LoginButton = 0x7f080011;

  public static final int META = 0x7f080012;

  public static final int MatchLayout = 0x7f080013;

  /**
   * NONE (0x7f080014) and NORMAL (0x7f080015) are adjacent, while their lowercase forms none and
   * normal sit much later at 0x7f080b7c and 0x7f080b7d.
   */
  public static final int NONE = 0x7f080014;

  public static final int NORMAL = 0x7f080015;

  /**
   * NO_DEBUG comes after NORMAL because after the shared "NO" the next characters compare as 'R'
   * (0x52) below '_' (0x5F).
   */
  public static final int NO_DEBUG = 0x7f080016;

  /**
   * No field here holds 0x7f080017 or 0x7f080018. RIGHT is 0x7f080019, and the next field, SELECT,
   * skips again to 0x7f08001b.
   */
  public static final int RIGHT = 0x7f080019;

  public static final int SELECT = 0x7f08001b;

  public static final int SHIFT = 0x7f08001c;

  /**
   * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS are the consecutive values 0x7f08001d, 0x7f08001e and
   * 0x7f08001f. As with the modifier names, they are separate IDs, not flags to combine: SHOW_ALL
   * | SHOW_PATH gives 0x7f08001f, which equals SHOW_PROGRESS.
   */
  public static final int SHOW_ALL = 0x7f08001d;

  public static final int SHOW_PATH = 0x7f08001e;

  public static final int SHOW_PROGRESS = 0x7f08001f;

  public static final int SYM = 0x7f080020;

  /**
   * Scale (0x7f080021) and scale (0x7f080f21) differ only in the case of the first letter and in
   * one hex digit, 0 against f, an easy pair to confuse when reading numeric dumps.
   */
  public static final int Scale = 0x7f080021;

  public static final int SlideSwitch = 0x7f080022;

  /**
   * TOP is 0x7f080023, while top is 0x7f081079. TOP | BOTTOM evaluates to 0x7f080023, which is TOP
   * again, so these values cannot form a mask.
   */
  public static final int TOP = 0x7f080023;

  public static final int TOP_END = 0x7f080024;

  public static final int TOP_START = 0x7f080025;

  /**
   * TRIANGLE is 0x7f080026, while triangle is 0x7f081097. Translate, the next field at 0x7f080027,
   * has no lowercase counterpart.
   */
  public static final int TRIANGLE = 0x7f080026;

  public static final int Translate = 0x7f080027;

  /**
   * First lowercase-initial name, one above Translate. Every field whose name starts with an
   * uppercase letter has a lower value than every field whose name starts with a lowercase one.
   */
  public static final int accelerate = 0x7f080028;

  public static final int accessibility_action_clickable_span = 0x7f080029;

  /**
   * The 32 accessibility_custom_action_* fields take the consecutive values 0x7f08002a to
   * 0x7f080049, ordered by the text of their suffix rather than its number: _0 is 0x7f08002a, _1
   * is 0x7f08002b, _10 is 0x7f08002c. Computing a suffix as value minus 0x7f08002a therefore gives
   * 2 for _10 and is wrong for everything past _1.
   */
  public static final int accessibility_custom_action_0 = 0x7f08002a;

  public static final int accessibility_custom_action_1 = 0x7f08002b;

  public static final int accessibility_custom_action_10 = 0x7f08002c;

  public static final int accessibility_custom_action_11 = 0x7f08002d;

  public static final int accessibility_custom_action_12 = 0x7f08002e;

  public static final int accessibility_custom_action_13 = 0x7f08002f;

  public static final int accessibility_custom_action_14 = 0x7f080030;

  public static final int accessibility_custom_action_15 = 0x7f080031;

  public static final int accessibility_custom_action_16 = 0x7f080032;

  public static final int accessibility_custom_action_17 = 0x7f080033;

  public static final int accessibility_custom_action_18 = 0x7f080034;

  public static final int accessibility_custom_action_19 = 0x7f080035;

  /**
   * Suffix _2 comes only after _10 through _19, at 0x7f080036, one above _19 (0x7f080035).
   * Likewise _3 is 0x7f080041, and _9, the highest value of the run, is 0x7f080049.
   */
  public static final int accessibility_custom_action_2 = 0x7f080036;

  public static final int accessibility_custom_action_20 = 0x7f080037;

  public static final int accessibility_custom_action_21 = 0x7f080038;

  public static final int accessibility_custom_action_22 = 0x7f080039;

  public static final int accessibility_custom_action_23 = 0x7f08003a;

  public static final int accessibility_custom_action_24 = 0x7f08003b;

  public static final int accessibility_custom_action_25 = 0x7f08003c;

  public static final int accessibility_custom_action_26 = 0x7f08003d;

  public static final int accessibility_custom_action_27 = 0x7f08003e;

  public static final int accessibility_custom_action_28 = 0x7f08003f;

  public static final int accessibility_custom_action_29 = 0x7f080040;

  public static final int accessibility_custom_action_3 = 0x7f080041;

  public static final int accessibility_custom_action_30 = 0x7f080042;

  public static final int accessibility_custom_action_31 = 0x7f080043;

  public static final int accessibility_custom_action_4 = 0x7f080044;

  public static final int accessibility_custom_action_5 = 0x7f080045;

  public static final int accessibility_custom_action_6 = 0x7f080046;

  public static final int accessibility_custom_action_7 = 0x7f080047;

  public static final int accessibility_custom_action_8 = 0x7f080048;

  public static final int accessibility_custom_action_9 = 0x7f080049;

  /**
   * No field here holds 0x7f08004a, the number between accessibility_custom_action_9 and action0.
   * The action* names follow the accessibility_* names because "acc" sorts before "act".
   */
  public static final int action0 = 0x7f08004b;

  public static final int action_bar = 0x7f08004c;

  public static final int action_bar_activity_content = 0x7f08004d;

  public static final int action_bar_container = 0x7f08004e;

  public static final int action_bar_root = 0x7f08004f;

  public static final int action_bar_spinner = 0x7f080050;

  public static final int action_bar_subtitle = 0x7f080051;

  public static final int action_bar_title = 0x7f080052;

  public static final int action_container = 0x7f080053;

  public static final int action_context_bar = 0x7f080054;

  public static final int action_divider = 0x7f080055;

  /**
   * The distance to action_global_ServiceFragment is 0x7d - 0x5c = 33, and action_image follows at
   * 0x7f080085. Related-looking names therefore do not sit at fixed distances.
   */
  public static final int action_global_FragmentInfoCenter = 0x7f08005c;

  public static final int action_global_ServiceFragment = 0x7f08007d;

  public static final int action_image = 0x7f080085;

  public static final int action_menu_divider = 0x7f080086;

  public static final int action_menu_presenter = 0x7f080087;

  public static final int action_mode_bar = 0x7f080088;

  public static final int action_mode_bar_stub = 0x7f080089;

  public static final int action_mode_close_button = 0x7f08008a;

  public static final int action_text = 0x7f08008b;

  /**
   * The character 'b' (0x62) sorts above '_' (0x5F), so actionbarLayoutId, at 0x7f08008c, comes
   * after every action_* name, the last being action_text at 0x7f08008b.
   */
  public static final int actionbarLayoutId = 0x7f08008c;

  public static final int actions = 0x7f08008d;

  public static final int activity_chooser_view_content = 0x7f08008e;

  public static final int activity_dialog_navigation = 0x7f08008f;

  public static final int add = 0x7f080091;

  /**
   * address1, address2 and address3 are 0x7f080096 to 0x7f080098 in suffix order. With one-digit
   * suffixes, text order and numeric order agree, unlike the accessibility_custom_action_* run.
   */
  public static final int address1 = 0x7f080096;

  public static final int address2 = 0x7f080097;

  public static final int address3 = 0x7f080098;

  public static final int alertTitle = 0x7f0800a3;

  public static final int aligned = 0x7f0800a5;

  /**
   * alipay (0x7f0800a6) and wechat (0x7f0817cf) are far apart. Similar pairs are iv_login_alipay
   * and iv_login_wechat (0x7f080657, 0x7f080658), rb_alipay and rb_wechat_pay (0x7f080ce4,
   * 0x7f080cef), and ic_dialog_select_pay_account_alipay and
   * ic_dialog_select_pay_account_wechat_pay (0x7f08047f, 0x7f080481), each with its own spacing.
   */
  public static final int alipay = 0x7f0800a6;

  public static final int all = 0x7f0800a7;

  public static final int always = 0x7f0800ab;

  /**
   * ToEnd precedes ToStart here (0x7f0800b1, then 0x7f0800b2). The same holds for
   * autoCompleteToEnd/autoCompleteToStart (0x7f0800c1, 0x7f0800c2) and jumpToEnd/jumpToStart
   * (0x7f080738, 0x7f080739).
   */
  public static final int animateToEnd = 0x7f0800b1;

  public static final int animateToStart = 0x7f0800b2;

  public static final int animation_btn = 0x7f0800b3;

  public static final int asConfigured = 0x7f0800ba;

  public static final int async = 0x7f0800bb;

  public static final int auto = 0x7f0800bf;

  public static final int autoComplete = 0x7f0800c0;

  public static final int autoCompleteToEnd = 0x7f0800c1;

  public static final int autoCompleteToStart = 0x7f0800c2;

  public static final int back_img = 0x7f0800c4;

  /**
   * The seven banner_* fields run without a gap from 0x7f0800ca to 0x7f0800d0.
   */
  public static final int banner_body = 0x7f0800ca;

  public static final int banner_content_root = 0x7f0800cb;

  public static final int banner_image = 0x7f0800cc;

  public static final int banner_image_only = 0x7f0800cd;

  public static final int banner_root = 0x7f0800ce;

  public static final int banner_text_container = 0x7f0800cf;

  public static final int banner_title = 0x7f0800d0;

  public static final int barrier = 0x7f0800d2;

  public static final int base_item_dialog_item_filter_title = 0x7f0800d7;

  public static final int baseline = 0x7f0800d9;

  public static final int beginning = 0x7f0800fb;

  public static final int bgaqrcode_camera_preview = 0x7f0800fd;

  public static final int blocking = 0x7f080106;

  /**
   * Lowercase counterpart of BOTTOM: 0x7f080109 here, against 0x7f080003 there.
   */
  public static final int bottom = 0x7f080109;

  public static final int bottom_bar = 0x7f08010a;

  public static final int bottom_line = 0x7f08010e;

  public static final int bounce = 0x7f08010f;

  /**
   * bt_cancel, bt_confirm, bt_negative and bt_positive are 0x7f080113 to 0x7f080116. btnCancel
   * (0x7f080118), btn_cancel (0x7f080122), button_dialog_cancel (0x7f08016b), cancel (0x7f080174)
   * and cancel_button (0x7f080177) are all different numbers, so each must be referenced by its
   * exact field name.
   */
  public static final int bt_cancel = 0x7f080113;

  public static final int bt_confirm = 0x7f080114;

  public static final int bt_negative = 0x7f080115;

  public static final int bt_positive = 0x7f080116;

  /**
   * btnCancel and btnSubmit (0x7f080118, 0x7f080119) come before every btn_* name because 'C'
   * (0x43) and 'S' (0x53) sort below '_' (0x5F).
   */
  public static final int btnCancel = 0x7f080118;

  public static final int btnSubmit = 0x7f080119;

  public static final int btn_address = 0x7f08011d;

  public static final int btn_back = 0x7f08011e;

  public static final int btn_bind = 0x7f080120;

  public static final int btn_cancel = 0x7f080122;

  public static final int btn_close = 0x7f080126;

  public static final int btn_del = 0x7f080128;

  public static final int btn_dir = 0x7f08012b;

  public static final int btn_edit = 0x7f08012d;

  public static final int btn_enter = 0x7f08012e;

  public static final int btn_exit = 0x7f08012f;

  public static final int btn_filter = 0x7f080130;

  /**
   * btn_getCode and btn_getCodeBtn are adjacent (0x7f080132, 0x7f080133) but distinct. The same
   * pattern appears in btn_submit and btn_submitBtn at 0x7f080153 and 0x7f080154.
   */
  public static final int btn_getCode = 0x7f080132;

  public static final int btn_getCodeBtn = 0x7f080133;

  public static final int btn_intelligent_submit = 0x7f080138;

  public static final int btn_invite = 0x7f080139;

  public static final int btn_invite_check = 0x7f08013a;

  public static final int btn_logistics = 0x7f08013b;

  public static final int btn_ok = 0x7f08013e;

  public static final int btn_pay_confirm = 0x7f080141;

  public static final int btn_preview = 0x7f080145;

  public static final int btn_submit = 0x7f080153;

  public static final int btn_submitBtn = 0x7f080154;

  public static final int btn_sure = 0x7f080156;

  public static final int buttonPanel = 0x7f080166;

  public static final int button_cancel_cloud_warehouse = 0x7f080168;

  public static final int button_dialog_cancel = 0x7f08016b;

  public static final int button_dialog_confirm = 0x7f08016c;

  public static final int button_jump_cloud_warehouse_video = 0x7f08016e;

  public static final int camera = 0x7f080173;

  public static final int cancel = 0x7f080174;

  public static final int cancel_action = 0x7f080176;

  public static final int cancel_button = 0x7f080177;

  /**
   * The eight capture_* fields are consecutive from 0x7f08017a to 0x7f080181.
   */
  public static final int capture_container = 0x7f08017a;

  public static final int capture_crop_view = 0x7f08017b;

  public static final int capture_mask_bottom = 0x7f08017c;

  public static final int capture_mask_left = 0x7f08017d;

  public static final int capture_mask_right = 0x7f08017e;

  public static final int capture_mask_top = 0x7f08017f;

  public static final int capture_preview = 0x7f080180;

  public static final int capture_scan_line = 0x7f080181;

  public static final int cb_check = 0x7f080185;

  public static final int cb_origin = 0x7f08018c;

  public static final int center = 0x7f080194;

  public static final int center_horizontal = 0x7f080195;

  public static final int center_vertical = 0x7f080196;

  public static final int cfv_image_below = 0x7f08019c;

  public static final int cfv_image_right = 0x7f08019d;

  public static final int chain = 0x7f0801a5;

  public static final int check_server = 0x7f0801b7;

  public static final int checkbox = 0x7f0801bb;

  public static final int checked = 0x7f0801bd;

  public static final int child_product_menu = 0x7f0801c1;

  /**
   * chip, chip1, chip2, chip3 and chip_group are consecutive from 0x7f0801c2 to 0x7f0801c6. Digits
   * sort below '_' (0x31 is below 0x5F), which is why chip_group comes last.
   */
  public static final int chip = 0x7f0801c2;

  public static final int chip1 = 0x7f0801c3;

  public static final int chip2 = 0x7f0801c4;

  public static final int chip3 = 0x7f0801c5;

  public static final int chip_group = 0x7f0801c6;

  public static final int chk_terms = 0x7f0801ce;

  public static final int chronometer = 0x7f0801cf;

  public static final int circle = 0x7f0801d0;

  public static final int circle_center = 0x7f0801d1;

  public static final int clear_text = 0x7f0801dc;

  public static final int client_header = 0x7f0801e2;

  public static final int clip_horizontal = 0x7f0801ef;

  public static final int clip_vertical = 0x7f0801f0;

  /**
   * clockwise is 0x7f0801f2, while counterclockwise is 0x7f08023c. Opposite directions are not
   * encoded as neighbouring or mirrored values.
   */
  public static final int clockwise = 0x7f0801f2;

  public static final int collapseActionView = 0x7f080208;

  /**
   * column (0x7f08020e) and column_reverse (0x7f080212) are four apart, while row (0x7f080eb8) and
   * row_reverse (0x7f080ebd) are five apart, with row_index_key between them. Paired names share
   * no fixed offset.
   */
  public static final int column = 0x7f08020e;

  public static final int column_reverse = 0x7f080212;

  public static final int com_paddingTop = 0x7f080216;

  public static final int com_scaleType = 0x7f080217;

  public static final int comment = 0x7f08021b;

  public static final int confirm = 0x7f080223;

  /**
   * confirm (0x7f080223) and confirm_button (0x7f080224) are adjacent. bt_confirm (0x7f080114),
   * button_dialog_confirm (0x7f08016c) and tv_confirm (0x7f08118e) are further separate IDs.
   */
  public static final int confirm_button = 0x7f080224;

  public static final int container = 0x7f080229;

  public static final int content = 0x7f08022b;

  public static final int contentPanel = 0x7f08022c;

  public static final int content_container = 0x7f08022d;

  public static final int coordinator = 0x7f080233;

  public static final int copy_menu = 0x7f080235;

  public static final int cos = 0x7f080237;

  public static final int counterclockwise = 0x7f08023c;

  public static final int cszhButton = 0x7f080242;

  public static final int custom = 0x7f080245;

  public static final int customPanel = 0x7f080246;

  public static final int cut = 0x7f080249;

  public static final int cv_crop_image = 0x7f08024c;

  public static final int dateView = 0x7f080256;

  public static final int date_picker_actions = 0x7f080257;

  /**
   * Time-unit names follow letter order, not duration: day 0x7f080258, hour 0x7f080478, min
   * 0x7f080b2a, month 0x7f080b31, second 0x7f080f39, year 0x7f081820. Sorting these numerically
   * does not rank time spans.
   */
  public static final int day = 0x7f080258;

  /**
   * accelerate (0x7f080028) and decelerate (0x7f08025c) are not neighbours. decelerateAndComplete
   * follows decelerate directly at 0x7f08025d.
   */
  public static final int decelerate = 0x7f08025c;

  public static final int decelerateAndComplete = 0x7f08025d;

  /**
   * decode, decode_failed and decode_succeeded are consecutive at 0x7f08025e, 0x7f08025f and
   * 0x7f080260. The low byte carries over between the second and the third, so a mask on the low
   * byte does not group them.
   */
  public static final int decode = 0x7f08025e;

  public static final int decode_failed = 0x7f08025f;

  public static final int decode_succeeded = 0x7f080260;

  public static final int decor_content_parent = 0x7f080261;

  public static final int default_activity_button = 0x7f080262;

  public static final int delete_menu = 0x7f08026c;

  public static final int deltaRelative = 0x7f080289;

  public static final int design_bottom_sheet = 0x7f08028d;

  public static final int design_menu_item_action_area = 0x7f08028e;

  public static final int design_menu_item_action_area_stub = 0x7f08028f;

  public static final int design_menu_item_text = 0x7f080290;

  public static final int design_navigation_view = 0x7f080291;

  public static final int dialogToolbarRecyclerView = 0x7f080292;

  public static final int dialog_button = 0x7f080295;

  public static final int dialog_button_layout = 0x7f080296;

  public static final int dialog_item_toolbar_icon = 0x7f08029c;

  public static final int dialog_item_toolbar_value = 0x7f08029d;

  public static final int dialog_single_button_layout = 0x7f0802b9;

  public static final int disableHome = 0x7f0802be;

  /**
   * The six drag* fields occupy 0x7f0802c9 to 0x7f0802ce in letter order of the suffix: Down, End,
   * Left, Right, Start, Up.
   */
  public static final int dragDown = 0x7f0802c9;

  public static final int dragEnd = 0x7f0802ca;

  public static final int dragLeft = 0x7f0802cb;

  public static final int dragRight = 0x7f0802cc;

  public static final int dragStart = 0x7f0802cd;

  public static final int dragUp = 0x7f0802ce;

  public static final int dropdown_menu = 0x7f0802d0;

  /**
   * easeIn, easeInOut and easeOut are 0x7f0802d1, 0x7f0802d2 and 0x7f0802d3.
   */
  public static final int easeIn = 0x7f0802d1;

  public static final int easeInOut = 0x7f0802d2;

  public static final int easeOut = 0x7f0802d3;

  public static final int editText_dialog_create_account_payment_account = 0x7f0802df;

  public static final int editText_dialog_create_account_remark = 0x7f0802e0;

  public static final int editText_dialog_create_specification_model = 0x7f0802e1;

  public static final int editText_dialog_create_specification_model_number = 0x7f0802e2;

  public static final int editText_dialog_enter_barcode = 0x7f0802e3;

  public static final int edit_info = 0x7f0802ea;

  public static final int edit_inviteCode = 0x7f0802ec;

  public static final int edit_label_info = 0x7f0802ed;

  public static final int edit_query = 0x7f0802ef;

  /**
   * edit_reg_code through edit_regfor_username are seven consecutive values, 0x7f0802f3 to
   * 0x7f0802f9. The edit_reg_* names come first because '_' (0x5F) sorts below 'f' (0x66).
   */
  public static final int edit_reg_code = 0x7f0802f3;

  public static final int edit_reg_password = 0x7f0802f4;

  public static final int edit_reg_username = 0x7f0802f5;

  public static final int edit_regfor_code = 0x7f0802f6;

  public static final int edit_regfor_password = 0x7f0802f7;

  public static final int edit_regfor_picturecode = 0x7f0802f8;

  public static final int edit_regfor_username = 0x7f0802f9;

  public static final int edt_code = 0x7f08030c;

  public static final int edt_destination = 0x7f080311;

  public static final int edt_dialog_enter_barcode = 0x7f080312;

  public static final int edt_intelligent_address = 0x7f080315;

  public static final int edt_invite = 0x7f080316;

  public static final int edt_logistics_company = 0x7f080317;

  /**
   * edt_password (0x7f08031b), edit_reg_password (0x7f0802f4) and edit_regfor_password
   * (0x7f0802f7) are three separate IDs despite their similar names. The same holds for
   * edt_username, edit_reg_username and edit_regfor_username.
   */
  public static final int edt_password = 0x7f08031b;

  public static final int edt_phone = 0x7f08031c;

  public static final int edt_phoneEmail = 0x7f08031d;

  public static final int edt_pictureCode = 0x7f08031e;

  public static final int edt_search = 0x7f080326;

  public static final int edt_street = 0x7f080328;

  public static final int edt_username = 0x7f08032b;

  public static final int edu_searchBar = 0x7f08032c;

  public static final int elastic = 0x7f08032d;

  public static final int email_line = 0x7f080332;

  public static final int empty = 0x7f080336;

  /**
   * end is 0x7f080338 and start is 0x7f080fc3. Likewise endToStart is 0x7f08033a and startToEnd is
   * 0x7f080fc6, so reversed names are not paired by value.
   */
  public static final int end = 0x7f080338;

  public static final int endToStart = 0x7f08033a;

  public static final int end_padder = 0x7f08033c;

  public static final int enterAlways = 0x7f08033d;

  public static final int enterAlwaysCollapsed = 0x7f08033e;

  public static final int error = 0x7f08033f;

  public static final int et_amt = 0x7f080346;

  public static final int et_amt_type = 0x7f080347;

  public static final int et_filter_num_after = 0x7f080361;

  public static final int et_filter_num_before = 0x7f080362;

  public static final int et_num = 0x7f080379;

  public static final int et_print_num = 0x7f080386;

  /**
   * et_search, et_search_hint, et_search_root and et_search_scroll are consecutive, from
   * 0x7f0803a6 to 0x7f0803a9. edt_search (0x7f080326), fl_search (0x7f080403), ll_search
   * (0x7f080a20), rl_search (0x7f080e67), tv_search (0x7f0814eb) and txv_search (0x7f0816f6) are
   * all different fields.
   */
  public static final int et_search = 0x7f0803a6;

  public static final int et_search_hint = 0x7f0803a7;

  public static final int et_search_root = 0x7f0803a8;

  public static final int et_search_scroll = 0x7f0803a9;

  public static final int et_unit = 0x7f0803c0;

  public static final int exitUntilCollapsed = 0x7f0803c6;

  public static final int expand_activities_button = 0x7f0803dd;

  public static final int expanded_menu = 0x7f0803de;

  public static final int fade = 0x7f0803df;

  public static final int fill = 0x7f0803e7;

  public static final int fill_horizontal = 0x7f0803e8;

  public static final int fill_vertical = 0x7f0803eb;

  public static final int filled = 0x7f0803ec;

  public static final int filter = 0x7f0803ed;

  public static final int filter_button = 0x7f0803ee;

  /**
   * Number words follow letters, not magnitude: five 0x7f0803f2, six 0x7f080f6d, sixteen
   * 0x7f080f6e, ten 0x7f081034, three 0x7f081054, twelve 0x7f081642, zero 0x7f08182a. Numerically
   * five < ten < three, and no field's value relates to the number in its name.
   */
  public static final int five = 0x7f0803f2;

  public static final int fixed = 0x7f0803f3;

  public static final int fl_icon1 = 0x7f0803f9;

  public static final int fl_icon2 = 0x7f0803fa;

  public static final int fl_product_type_list_view = 0x7f080401;

  public static final int fl_search = 0x7f080403;

  public static final int flex_end = 0x7f080406;

  public static final int flex_start = 0x7f080407;

  public static final int flip = 0x7f080408;

  public static final int floating = 0x7f080409;

  public static final int footer_bar = 0x7f08040e;

  public static final int forever = 0x7f080410;

  public static final int fragment_container_view_tag = 0x7f080444;

  public static final int fullWebView = 0x7f080445;

  public static final int ghost_view = 0x7f080447;

  public static final int ghost_view_holder = 0x7f080448;

  public static final int glide_custom_view_target_tag = 0x7f08044a;

  /**
   * gone (0x7f08044b), invisible (0x7f080523) and visible (0x7f0817bd) are plain IDs spread far
   * apart, with no ordering among them that tracks their names' meaning.
   */
  public static final int gone = 0x7f08044b;

  public static final int gridview = 0x7f080456;

  public static final int group_divider = 0x7f08045b;

  public static final int guideline = 0x7f08045f;

  /**
   * head_btn_left and head_btn_right are 0x7f080463 and 0x7f080464, while iv_head_btn_left and
   * iv_head_btn_right are 0x7f08063d and 0x7f08063e. The iv_ prefix makes them separate constants.
   */
  public static final int head_btn_left = 0x7f080463;

  public static final int head_btn_right = 0x7f080464;

  public static final int headerImage = 0x7f080466;

  public static final int header_title = 0x7f080469;

  public static final int home = 0x7f080473;

  public static final int homeAsUp = 0x7f080474;

  public static final int honorRequest = 0x7f080475;

  public static final int horizontal = 0x7f080476;

  public static final int horizontal_cross_line = 0x7f080477;

  public static final int hour = 0x7f080478;

  public static final int ib_add = 0x7f080479;

  public static final int ic_dialog_select_pay_account_alipay = 0x7f08047f;

  public static final int ic_dialog_select_pay_account_wechat_pay = 0x7f080481;

  public static final int ic_scan = 0x7f080483;

  public static final int icon = 0x7f080484;

  public static final int icon_group = 0x7f080485;

  public static final int id_divider = 0x7f080494;

  public static final int id_lable = 0x7f08049a;

  public static final int ifRoom = 0x7f0804b4;

  public static final int ig_full_look = 0x7f0804b9;

  public static final int ig_select = 0x7f0804be;

  public static final int ig_sort = 0x7f0804bf;

  public static final int ig_special = 0x7f0804c0;

  public static final int ignore = 0x7f0804c1;

  public static final int ignoreRequest = 0x7f0804c2;

  public static final int im_check_server = 0x7f0804c6;

  public static final int im_regfor_picturecode = 0x7f0804cf;

  public static final int im_regone_picturecode = 0x7f0804d0;

  public static final int im_updown = 0x7f0804d2;

  public static final int image = 0x7f0804d6;

  public static final int imgRichpushBtnBack = 0x7f0804e2;

  public static final int imgView = 0x7f0804e3;

  public static final int img_arrow = 0x7f0804e7;

  public static final int img_pictureCode = 0x7f0804f7;

  public static final int immersion_fits_layout_overlap = 0x7f080500;

  public static final int immersion_navigation_bar_view = 0x7f080501;

  public static final int immersion_status_bar_view = 0x7f080502;

  public static final int include_empty_view_img = 0x7f080509;

  public static final int include_empty_view_title = 0x7f08050a;

  public static final int info = 0x7f080512;

  public static final int invisible = 0x7f080523;

  public static final int inward = 0x7f080524;

  public static final int italic = 0x7f080525;

  public static final int item_touch_helper_previous_elevation = 0x7f08059f;

  public static final int iv = 0x7f0805b1;

  public static final int iv_add = 0x7f0805b3;

  public static final int iv_arrow_right = 0x7f0805d6;

  public static final int iv_clear_text = 0x7f0805fd;

  public static final int iv_close = 0x7f080603;

  public static final int iv_cover = 0x7f080615;

  public static final int iv_date_root_bottom_line = 0x7f08061b;

  public static final int iv_date_switch = 0x7f08061c;

  public static final int iv_delete = 0x7f08061e;

  public static final int iv_edit = 0x7f080623;

  public static final int iv_email = 0x7f080624;

  public static final int iv_error = 0x7f080625;

  public static final int iv_file_icon = 0x7f08062d;

  public static final int iv_filter_more = 0x7f08062e;

  public static final int iv_folder_check = 0x7f080635;

  public static final int iv_head_btn_left = 0x7f08063d;

  public static final int iv_head_btn_right = 0x7f08063e;

  public static final int iv_img = 0x7f080646;

  public static final int iv_inquire = 0x7f080649;

  public static final int iv_know = 0x7f080650;

  public static final int iv_left = 0x7f080652;

  /**
   * iv_loading, iv_loading_bar and iv_loading_lottie_root are 0x7f080654 to 0x7f080656.
   * iv_login_alipay follows at 0x7f080657 because, after the shared "lo", 'a' sorts below 'g'.
   */
  public static final int iv_loading = 0x7f080654;

  public static final int iv_loading_bar = 0x7f080655;

  public static final int iv_loading_lottie_root = 0x7f080656;

  public static final int iv_login_alipay = 0x7f080657;

  public static final int iv_login_wechat = 0x7f080658;

  public static final int iv_logistic_protocol_selected = 0x7f08065b;

  public static final int iv_no_data = 0x7f080671;

  public static final int iv_no_remind = 0x7f080673;

  public static final int iv_print = 0x7f08069e;

  public static final int iv_prod_type_check = 0x7f0806b3;

  public static final int iv_product_img = 0x7f0806c2;

  public static final int iv_red = 0x7f0806d5;

  public static final int iv_right = 0x7f0806db;

  public static final int iv_right_icon = 0x7f0806e2;

  public static final int iv_selected = 0x7f0806f3;

  public static final int iv_sort = 0x7f080702;

  public static final int iv_submit = 0x7f08070a;

  public static final int iv_thumb = 0x7f08070f;

  public static final int iv_tip = 0x7f080710;

  public static final int jumpToEnd = 0x7f080738;

  public static final int jumpToStart = 0x7f080739;

  public static final int labelGroup = 0x7f08076f;

  public static final int labeled = 0x7f080770;

  public static final int largeLabel = 0x7f080771;

  public static final int lay_agreement = 0x7f08077a;

  public static final int lay_amount_mark = 0x7f08077c;

  public static final int lay_areaCode = 0x7f080782;

  public static final int lay_bindLogin = 0x7f080784;

  public static final int lay_bindRegister = 0x7f080785;

  public static final int lay_content = 0x7f08079d;

  public static final int lay_dialog_select_pay = 0x7f0807af;

  public static final int lay_intelligent_address = 0x7f0807c0;

  public static final int lay_inviter = 0x7f0807c1;

  public static final int lay_logistics = 0x7f0807d0;

  public static final int lay_message = 0x7f0807d8;

  public static final int lay_open_invite = 0x7f0807dd;

  public static final int lay_pad_item_dialog_choose = 0x7f0807e1;

  public static final int lay_register = 0x7f0807ef;

  public static final int lay_register_invite = 0x7f0807f0;

  public static final int lay_root_toolbar = 0x7f0807f3;

  public static final int lay_searchBar = 0x7f0807fc;

  public static final int lay_tabAddress = 0x7f08081c;

  public static final int layout = 0x7f08082d;

  public static final int layout_prod_type_slide_bar = 0x7f080836;

  public static final int layout_product_type_indicator = 0x7f080837;

  public static final int layout_to_do = 0x7f08083b;

  public static final int layout_version_2 = 0x7f08083d;

  public static final int left = 0x7f08084a;

  public static final int leftIcon = 0x7f08084c;

  public static final int leftToRight = 0x7f08084d;

  public static final int left_button = 0x7f08084e;

  public static final int left_label = 0x7f080852;

  public static final int line = 0x7f08085d;

  /**
   * line1 is 0x7f08085e and line3 is 0x7f080860. No field here holds 0x7f08085f, so the suffix
   * digit cannot be recovered from the value.
   */
  public static final int line1 = 0x7f08085e;

  public static final int line3 = 0x7f080860;

  public static final int linear = 0x7f080875;

  public static final int listMode = 0x7f080876;

  public static final int listView = 0x7f080877;

  public static final int list_item = 0x7f080880;

  public static final int ll_add = 0x7f0808ac;

  public static final int ll_agree_contact = 0x7f0808b8;

  public static final int ll_barcode = 0x7f0808cb;

  public static final int ll_check_invite_info = 0x7f0808ef;

  public static final int ll_container = 0x7f0808ff;

  public static final int ll_content = 0x7f080907;

  public static final int ll_custom = 0x7f080912;

  public static final int ll_customize = 0x7f080915;

  public static final int ll_email = 0x7f08092a;

  public static final int ll_file_info = 0x7f080934;

  public static final int ll_filter = 0x7f080936;

  public static final int ll_full_look = 0x7f080940;

  public static final int ll_head_content = 0x7f080949;

  public static final int ll_ignore_message = 0x7f080950;

  public static final int ll_invite = 0x7f080959;

  public static final int ll_inviter = 0x7f08095a;

  public static final int ll_login_main = 0x7f080972;

  public static final int ll_logistic_protocol = 0x7f080976;

  public static final int ll_logistics_advertising = 0x7f080978;

  /**
   * Period-named fields follow letter order: ll_month 0x7f080986, ll_oneweek 0x7f0809a3,
   * ll_quarter 0x7f0809f9, ll_threeweeks 0x7f080a6d, ll_twoweeks 0x7f080a7d, ll_year 0x7f080aa3.
   * Numerically ll_threeweeks is below ll_twoweeks.
   */
  public static final int ll_month = 0x7f080986;

  public static final int ll_navigator = 0x7f080992;

  public static final int ll_oneweek = 0x7f0809a3;

  public static final int ll_pageChange = 0x7f0809b6;

  public static final int ll_person_in_charge = 0x7f0809c5;

  public static final int ll_popu_button = 0x7f0809cb;

  public static final int ll_print = 0x7f0809d1;

  public static final int ll_product_type = 0x7f0809f0;

  public static final int ll_product_type_container = 0x7f0809f1;

  public static final int ll_quarter = 0x7f0809f9;

  public static final int ll_register_call_prefix = 0x7f080a01;

  public static final int ll_register_phone_email = 0x7f080a02;

  public static final int ll_reset = 0x7f080a07;

  public static final int ll_save_create = 0x7f080a1a;

  public static final int ll_scan_switch_container = 0x7f080a1f;

  public static final int ll_search = 0x7f080a20;

  public static final int ll_select = 0x7f080a25;

  public static final int ll_share_order = 0x7f080a44;

  public static final int ll_share_picture = 0x7f080a45;

  public static final int ll_sort = 0x7f080a57;

  public static final int ll_special_horz = 0x7f080a5a;

  public static final int ll_submit = 0x7f080a64;

  public static final int ll_threeweeks = 0x7f080a6d;

  public static final int ll_twoweeks = 0x7f080a7d;

  public static final int ll_unit = 0x7f080a81;

  public static final int ll_unit_label = 0x7f080a83;

  public static final int ll_update_content = 0x7f080a85;

  /**
   * ll_write_off and ll_write_off_total are adjacent at 0x7f080a9a and 0x7f080a9b. A longer name
   * that extends a shorter one sorts directly after it.
   */
  public static final int ll_write_off = 0x7f080a9a;

  public static final int ll_write_off_total = 0x7f080a9b;

  public static final int ll_year = 0x7f080aa3;

  /**
   * Comes after ll_year (0x7f080aa3), at 0x7f080aa8, because its third character 'e' (0x65) sorts
   * above '_' (0x5F). Every ll_* field therefore has a lower value than lledit_zxing.
   */
  public static final int lledit_zxing = 0x7f080aa8;

  /**
   * From load_more_load_complete_view at 0x7f080aa9 through loading_text at 0x7f080ab1, nine
   * fields take consecutive values.
   */
  public static final int load_more_load_complete_view = 0x7f080aa9;

  public static final int load_more_load_end_view = 0x7f080aaa;

  public static final int load_more_load_fail_view = 0x7f080aab;

  public static final int load_more_loading_view = 0x7f080aac;

  public static final int load_progress = 0x7f080aad;

  public static final int load_text = 0x7f080aae;

  public static final int loading = 0x7f080aaf;

  public static final int loading_progress = 0x7f080ab0;

  public static final int loading_text = 0x7f080ab1;

  public static final int logistics_filter_batch_conversion = 0x7f080aba;

  public static final int logistics_filter_cancel_conversion = 0x7f080abe;

  public static final int lottie_layer_name = 0x7f080ac3;

  public static final int lv_data = 0x7f080acc;

  public static final int lv_empty = 0x7f080ace;

  /**
   * lv_endDate is lower than lv_startDate (0x7f080acf against 0x7f080aea), just as tv_endDate
   * (0x7f08120d) is lower than tv_startDate (0x7f081543). Value order says nothing about start
   * preceding end.
   */
  public static final int lv_endDate = 0x7f080acf;

  public static final int lv_product_type = 0x7f080ae1;

  public static final int lv_select = 0x7f080ae4;

  public static final int lv_sort = 0x7f080ae8;

  public static final int lv_startDate = 0x7f080aea;

  public static final int lv_start_and_end_root = 0x7f080aeb;

  public static final int margin = 0x7f080af9;

  public static final int mask = 0x7f080afe;

  public static final int masked = 0x7f080aff;

  public static final int masker = 0x7f080b00;

  /**
   * From material_clock_display at 0x7f080b01 to material_value_index at 0x7f080b13, nineteen
   * consecutive values with no gap.
   */
  public static final int material_clock_display = 0x7f080b01;

  public static final int material_clock_face = 0x7f080b02;

  public static final int material_clock_hand = 0x7f080b03;

  public static final int material_clock_period_am_button = 0x7f080b04;

  public static final int material_clock_period_pm_button = 0x7f080b05;

  public static final int material_clock_period_toggle = 0x7f080b06;

  public static final int material_hour_text_input = 0x7f080b07;

  public static final int material_hour_tv = 0x7f080b08;

  public static final int material_label = 0x7f080b09;

  public static final int material_minute_text_input = 0x7f080b0a;

  public static final int material_minute_tv = 0x7f080b0b;

  public static final int material_textinput_timepicker = 0x7f080b0c;

  public static final int material_timepicker_cancel_button = 0x7f080b0d;

  public static final int material_timepicker_container = 0x7f080b0e;

  public static final int material_timepicker_edit_text = 0x7f080b0f;

  public static final int material_timepicker_mode_button = 0x7f080b10;

  public static final int material_timepicker_ok_button = 0x7f080b11;

  public static final int material_timepicker_view = 0x7f080b12;

  public static final int material_value_index = 0x7f080b13;

  public static final int media_actions = 0x7f080b24;

  public static final int message = 0x7f080b25;

  public static final int middle = 0x7f080b27;

  public static final int min = 0x7f080b2a;

  public static final int mini = 0x7f080b2b;

  /**
   * month is 0x7f080b31 and month_grid is 0x7f080b33, and no field here holds 0x7f080b32.
   * month_navigation_bar through month_title then run without a gap from 0x7f080b34 to 0x7f080b38.
   */
  public static final int month = 0x7f080b31;

  public static final int month_grid = 0x7f080b33;

  public static final int month_navigation_bar = 0x7f080b34;

  public static final int month_navigation_fragment_toggle = 0x7f080b35;

  public static final int month_navigation_next = 0x7f080b36;

  public static final int month_navigation_previous = 0x7f080b37;

  public static final int month_title = 0x7f080b38;

  public static final int motion_base = 0x7f080b39;

  /**
   * The 23 mtrl_* fields run unbroken from 0x7f080b3c to 0x7f080b52.
   */
  public static final int mtrl_anchor_parent = 0x7f080b3c;

  public static final int mtrl_calendar_day_selector_frame = 0x7f080b3d;

  public static final int mtrl_calendar_days_of_week = 0x7f080b3e;

  public static final int mtrl_calendar_frame = 0x7f080b3f;

  public static final int mtrl_calendar_main_pane = 0x7f080b40;

  public static final int mtrl_calendar_months = 0x7f080b41;

  public static final int mtrl_calendar_selection_frame = 0x7f080b42;

  public static final int mtrl_calendar_text_input_frame = 0x7f080b43;

  public static final int mtrl_calendar_year_selector_frame = 0x7f080b44;

  public static final int mtrl_card_checked_layer_id = 0x7f080b45;

  public static final int mtrl_child_content_container = 0x7f080b46;

  public static final int mtrl_internal_children_alpha_tag = 0x7f080b47;

  public static final int mtrl_motion_snapshot_view = 0x7f080b48;

  public static final int mtrl_picker_fullscreen = 0x7f080b49;

  public static final int mtrl_picker_header = 0x7f080b4a;

  public static final int mtrl_picker_header_selection_text = 0x7f080b4b;

  public static final int mtrl_picker_header_title_and_selection = 0x7f080b4c;

  public static final int mtrl_picker_header_toggle = 0x7f080b4d;

  public static final int mtrl_picker_text_input_date = 0x7f080b4e;

  public static final int mtrl_picker_text_input_range_end = 0x7f080b4f;

  public static final int mtrl_picker_text_input_range_start = 0x7f080b50;

  public static final int mtrl_picker_title_text = 0x7f080b51;

  public static final int mtrl_view_tag_bottom_padding = 0x7f080b52;

  public static final int multiply = 0x7f080b59;

  public static final int nav_controller_view_tag = 0x7f080b64;

  public static final int nav_host_fragment_container = 0x7f080b65;

  public static final int navigation_header_container = 0x7f080b6a;

  /**
   * negativeButton (0x7f080b6d) and positiveButton (0x7f080c28) are far apart. bt_negative and
   * bt_positive (0x7f080115, 0x7f080116) are separate IDs.
   */
  public static final int negativeButton = 0x7f080b6d;

  public static final int never = 0x7f080b6f;

  public static final int none = 0x7f080b7c;

  public static final int normal = 0x7f080b7d;

  public static final int notification_background = 0x7f080b82;

  public static final int notification_main_column = 0x7f080b83;

  public static final int notification_main_column_container = 0x7f080b84;

  public static final int nowrap = 0x7f080b85;

  /**
   * off (0x7f080b8d) is one below on (0x7f080b8e). Neither is 0 or 1, so the pair cannot stand in
   * for a boolean.
   */
  public static final int off = 0x7f080b8d;

  public static final int on = 0x7f080b8e;

  /**
   * Declared ahead of options1, but its value, 0x7f080b9b, is one above options3 (0x7f080b9a).
   * Declaration order here differs from value order, and Java gives field order no meaning for
   * these constants.
   */
  public static final int optionspicker = 0x7f080b9b;

  /**
   * options1 to options3 are 0x7f080b98 to 0x7f080b9a. Digits sort below 'p', which places
   * optionspicker after them by value.
   */
  public static final int options1 = 0x7f080b98;

  public static final int options2 = 0x7f080b99;

  public static final int options3 = 0x7f080b9a;

  public static final int outline = 0x7f080bb9;

  public static final int outmost_container = 0x7f080bba;

  public static final int outward = 0x7f080bbb;

  public static final int packed = 0x7f080bbe;

  public static final int pad_choose_dialog_recyclerView = 0x7f080bbf;

  /**
   * The four pad_item_dialog_choose_* fields (chk, icon, subTitle, title) are consecutive, from
   * 0x7f080bc6 to 0x7f080bc9. pad_choose_dialog_recyclerView (0x7f080bbf) lies apart from them.
   */
  public static final int pad_item_dialog_choose_chk = 0x7f080bc6;

  public static final int pad_item_dialog_choose_icon = 0x7f080bc7;

  public static final int pad_item_dialog_choose_subTitle = 0x7f080bc8;

  public static final int pad_item_dialog_choose_title = 0x7f080bc9;

  public static final int page_indicator_item_index = 0x7f080be3;

  public static final int parallax = 0x7f080be5;

  public static final int parent = 0x7f080bea;

  public static final int parentPanel = 0x7f080beb;

  public static final int parentRelative = 0x7f080bec;

  public static final int parent_matrix = 0x7f080bed;

  public static final int password_toggle = 0x7f080bf1;

  public static final int passworld = 0x7f080bf2;

  public static final int path = 0x7f080bf3;

  public static final int pathRelative = 0x7f080bf5;

  public static final int percent = 0x7f080c08;

  public static final int pin = 0x7f080c11;

  public static final int popLayoutId = 0x7f080c20;

  public static final int pop_layout = 0x7f080c23;

  public static final int pop_main_view = 0x7f080c24;

  public static final int position = 0x7f080c27;

  public static final int positiveButton = 0x7f080c28;

  public static final int postLayout = 0x7f080c29;

  public static final int procuct_indicator_bottom_line = 0x7f080c4f;

  public static final int progress = 0x7f080c75;

  public static final int progress_circular = 0x7f080c77;

  public static final int progress_horizontal = 0x7f080c78;

  /**
   * pushPrograssBar, at 0x7f080c98, sorts before every push_* name because 'P' (0x50) sorts below
   * '_'. From it through push_root_view at 0x7f080cb8, the values are 33 consecutive numbers.
   */
  public static final int pushPrograssBar = 0x7f080c98;

  public static final int push_notification_banner_icon = 0x7f080c99;

  public static final int push_notification_banner_img = 0x7f080c9a;

  public static final int push_notification_banner_layout = 0x7f080c9b;

  public static final int push_notification_big_icon = 0x7f080c9c;

  public static final int push_notification_content = 0x7f080c9d;

  public static final int push_notification_content_one_line = 0x7f080c9e;

  public static final int push_notification_date = 0x7f080c9f;

  public static final int push_notification_dot = 0x7f080ca0;

  public static final int push_notification_fb_content = 0x7f080ca1;

  /**
   * no_like1 to no_like4 are 0x7f080ca2 to 0x7f080ca5 in suffix order. With single digits, text
   * and numeric order agree, unlike the accessibility_custom_action_* run.
   */
  public static final int push_notification_fb_content_no_like1 = 0x7f080ca2;

  public static final int push_notification_fb_content_no_like2 = 0x7f080ca3;

  public static final int push_notification_fb_content_no_like3 = 0x7f080ca4;

  public static final int push_notification_fb_content_no_like4 = 0x7f080ca5;

  public static final int push_notification_for_bottom_margin = 0x7f080ca6;

  public static final int push_notification_header_expand = 0x7f080ca7;

  public static final int push_notification_header_neg_fb = 0x7f080ca8;

  public static final int push_notification_layout_lefttop = 0x7f080ca9;

  public static final int push_notification_layout_time = 0x7f080caa;

  public static final int push_notification_main_layout = 0x7f080cab;

  /**
   * Holds the ordinary nonzero value 0x7f080cac, one above push_notification_main_layout, like
   * every other entry in this run.
   */
  public static final int push_notification_null = 0x7f080cac;

  public static final int push_notification_small_icon = 0x7f080cad;

  /**
   * push_notification_style_1 (0x7f080cae) and its six style_1_* fields fill 0x7f080caf to
   * 0x7f080cb4. push_notification_style_default follows at 0x7f080cb5.
   */
  public static final int push_notification_style_1 = 0x7f080cae;

  public static final int push_notification_style_1_banner_icon = 0x7f080caf;

  public static final int push_notification_style_1_big_icon = 0x7f080cb0;

  public static final int push_notification_style_1_content = 0x7f080cb1;

  public static final int push_notification_style_1_date = 0x7f080cb2;

  public static final int push_notification_style_1_main_layout = 0x7f080cb3;

  public static final int push_notification_style_1_title = 0x7f080cb4;

  public static final int push_notification_style_default = 0x7f080cb5;

  public static final int push_notification_sub_title = 0x7f080cb6;

  public static final int push_notification_title = 0x7f080cb7;

  public static final int push_root_view = 0x7f080cb8;

  public static final int quit = 0x7f080cc3;

  public static final int radio = 0x7f080cc4;

  public static final int rb_alipay = 0x7f080ce4;

  public static final int rb_wechat_pay = 0x7f080cef;

  public static final int rcv_attachment = 0x7f080cf2;

  public static final int receive_delivery = 0x7f080cf8;

  public static final int rect = 0x7f080cfe;

  public static final int rectangle = 0x7f080cff;

  public static final int rectangles = 0x7f080d00;

  /**
   * recycler (0x7f080d01), recyclerView (0x7f080d03), pad_choose_dialog_recyclerView (0x7f080bbf)
   * and search_recyclerView (0x7f080f35) are four separate IDs. No field here holds 0x7f080d02,
   * the number between the first two.
   */
  public static final int recycler = 0x7f080d01;

  public static final int recyclerView = 0x7f080d03;

  public static final int refreshLayout = 0x7f080d15;

  public static final int registerforgetButton = 0x7f080d1d;

  public static final int registerinfoButton = 0x7f080d1e;

  public static final int reject = 0x7f080d1f;

  public static final int restart = 0x7f080d30;

  public static final int restart_preview = 0x7f080d31;

  public static final int return_scan_result = 0x7f080d33;

  public static final int reverse = 0x7f080d34;

  public static final int reverseSawtooth = 0x7f080d35;

  /**
   * Lowercase counterpart of RIGHT: 0x7f080d3a here, against 0x7f080019 there. rightToLeft at
   * 0x7f080d3b is far from leftToRight at 0x7f08084d.
   */
  public static final int right = 0x7f080d3a;

  public static final int rightToLeft = 0x7f080d3b;

  public static final int right_button = 0x7f080d3c;

  public static final int right_icon = 0x7f080d40;

  public static final int right_side = 0x7f080d41;

  public static final int rlRichpushTitleBar = 0x7f080d45;

  public static final int rl_associate_process = 0x7f080d5a;

  public static final int rl_associate_receive = 0x7f080d5c;

  public static final int rl_check_server = 0x7f080d74;

  public static final int rl_filter_title = 0x7f080da2;

  public static final int rl_left_pay = 0x7f080dbb;

  public static final int rl_loadding = 0x7f080dbc;

  public static final int rl_login_forget = 0x7f080dbf;

  public static final int rl_logistics_company = 0x7f080dc1;

  public static final int rl_mz = 0x7f080dce;

  public static final int rl_no_data = 0x7f080dd4;

  public static final int rl_phone = 0x7f080e03;

  public static final int rl_product_img = 0x7f080e2b;

  public static final int rl_sales_to_purchase = 0x7f080e63;

  public static final int rl_search = 0x7f080e67;

  public static final int rl_slide_root = 0x7f080e75;

  public static final int rl_sort = 0x7f080e7b;

  public static final int rl_updown = 0x7f080e99;

  public static final int rl_wft_scan_pay = 0x7f080eac;

  public static final int rounded = 0x7f080eb7;

  public static final int row = 0x7f080eb8;

  public static final int row_index_key = 0x7f080ebc;

  public static final int row_reverse = 0x7f080ebd;

  public static final int rt_icon1 = 0x7f080ebe;

  public static final int rt_icon2 = 0x7f080ebf;

  public static final int rv_filter_content = 0x7f080ec6;

  public static final int rv_search_type = 0x7f080edb;

  public static final int rv_topbar = 0x7f080ee0;

  public static final int ry_item_index = 0x7f080ee4;

  public static final int save_non_transition_alpha = 0x7f080f1c;

  public static final int save_overlay_view = 0x7f080f1d;

  public static final int sawtooth = 0x7f080f1f;

  /**
   * Lowercase counterpart of Scale, at 0x7f080f21 against 0x7f080021.
   */
  public static final int scale = 0x7f080f21;

  public static final int screen = 0x7f080f23;

  public static final int scroll = 0x7f080f24;

  public static final int scrollIndicatorDown = 0x7f080f25;

  public static final int scrollIndicatorUp = 0x7f080f26;

  public static final int scrollView = 0x7f080f27;

  public static final int scroll_layout_custom_dialog = 0x7f080f28;

  public static final int scrollable = 0x7f080f2a;

  public static final int seamless = 0x7f080f2b;

  /**
   * The twelve search_* fields occupy 0x7f080f2d to 0x7f080f38 without gaps.
   */
  public static final int search_badge = 0x7f080f2d;

  public static final int search_bar = 0x7f080f2e;

  public static final int search_button = 0x7f080f2f;

  public static final int search_close_btn = 0x7f080f30;

  public static final int search_edit_frame = 0x7f080f31;

  public static final int search_go_btn = 0x7f080f32;

  public static final int search_mag_icon = 0x7f080f33;

  public static final int search_plate = 0x7f080f34;

  public static final int search_recyclerView = 0x7f080f35;

  public static final int search_src_text = 0x7f080f36;

  public static final int search_type_title = 0x7f080f37;

  public static final int search_voice_btn = 0x7f080f38;

  public static final int second = 0x7f080f39;

  public static final int select_dialog_listview = 0x7f080f3e;

  public static final int select_view = 0x7f080f44;

  public static final int selected = 0x7f080f46;

  public static final int selection_type = 0x7f080f47;

  public static final int shortcut = 0x7f080f60;

  public static final int showCustom = 0x7f080f61;

  public static final int showHome = 0x7f080f64;

  public static final int showTitle = 0x7f080f66;

  public static final int sin = 0x7f080f6a;

  public static final int single_button = 0x7f080f6b;

  public static final int six = 0x7f080f6d;

  public static final int sixteen = 0x7f080f6e;

  public static final int slide = 0x7f080f72;

  /**
   * slide_filter_item_date, slide_filter_item_quick and slide_filter_item_range are 0x7f080f79 to
   * 0x7f080f7b. The four slide_range_* fields run separately from 0x7f080f82 to 0x7f080f85.
   */
  public static final int slide_filter_item_date = 0x7f080f79;

  public static final int slide_filter_item_quick = 0x7f080f7a;

  public static final int slide_filter_item_range = 0x7f080f7b;

  public static final int slide_range_from = 0x7f080f82;

  public static final int slide_range_splitter = 0x7f080f83;

  public static final int slide_range_title = 0x7f080f84;

  public static final int slide_range_to = 0x7f080f85;

  public static final int smallLabel = 0x7f080f8c;

  public static final int snackbar_action = 0x7f080f93;

  public static final int snackbar_text = 0x7f080f94;

  public static final int snap = 0x7f080f95;

  /**
   * space_around, space_between, space_evenly, space_view, spacer and spacing are six consecutive
   * values, from 0x7f080f98 to 0x7f080f9d.
   */
  public static final int space_around = 0x7f080f98;

  public static final int space_between = 0x7f080f99;

  public static final int space_evenly = 0x7f080f9a;

  public static final int space_view = 0x7f080f9b;

  public static final int spacer = 0x7f080f9c;

  public static final int spacing = 0x7f080f9d;

  public static final int spline = 0x7f080fa5;

  public static final int split_action_bar = 0x7f080fa6;

  public static final int spread = 0x7f080fa7;

  public static final int spread_inside = 0x7f080fa8;

  public static final int square = 0x7f080fa9;

  /**
   * src_atop, src_in and src_over are 0x7f080fab to 0x7f080fad. The five srl_classics_* fields
   * continue directly from 0x7f080fae to 0x7f080fb2.
   */
  public static final int src_atop = 0x7f080fab;

  public static final int src_in = 0x7f080fac;

  public static final int src_over = 0x7f080fad;

  public static final int srl_classics_arrow = 0x7f080fae;

  public static final int srl_classics_center = 0x7f080faf;

  public static final int srl_classics_progress = 0x7f080fb0;

  public static final int srl_classics_title = 0x7f080fb1;

  public static final int srl_classics_update = 0x7f080fb2;

  public static final int srv_list_container = 0x7f080fb3;

  public static final int standard = 0x7f080fc2;

  /**
   * start is 0x7f080fc3, and no field here holds 0x7f080fc4, the number just above it.
   */
  public static final int start = 0x7f080fc3;

  /**
   * Declared before startHorizontal but valued 0x7f080fc8, above startVertical (0x7f080fc7).
   * Uppercase letters sort below '_', so by value startHorizontal (0x7f080fc5), startToEnd
   * (0x7f080fc6) and startVertical all come first.
   */
  public static final int start_btn = 0x7f080fc8;

  public static final int startHorizontal = 0x7f080fc5;

  public static final int startToEnd = 0x7f080fc6;

  public static final int startVertical = 0x7f080fc7;

  /**
   * staticLayout (0x7f080fcb) and staticPostLayout (0x7f080fcc) are adjacent, while postLayout is
   * far earlier at 0x7f080c29.
   */
  public static final int staticLayout = 0x7f080fcb;

  public static final int staticPostLayout = 0x7f080fcc;

  public static final int status_bar_latest_event_content = 0x7f080fd2;

  public static final int statusbarutil_fake_status_bar_view = 0x7f080fdc;

  public static final int statusbarutil_translucent_view = 0x7f080fdd;

  public static final int stop = 0x7f080feb;

  public static final int stretch = 0x7f080ff1;

  public static final int submenuarrow = 0x7f080ff3;

  public static final int submit_area = 0x7f080ff8;

  public static final int submit_button = 0x7f080ff9;

  public static final int sv_content = 0x7f081004;

  public static final int sv_privacy_tips = 0x7f081006;

  public static final int swipe_layout = 0x7f08100b;

  public static final int tabLayout = 0x7f08101b;

  public static final int tabMode = 0x7f08101d;

  /**
   * The tag_* values run from 0x7f081022 to 0x7f08102e, but no field here holds 0x7f081026 or
   * 0x7f081029, so the run has two holes.
   */
  public static final int tag_accessibility_actions = 0x7f081022;

  public static final int tag_accessibility_clickable_spans = 0x7f081023;

  public static final int tag_accessibility_heading = 0x7f081024;

  public static final int tag_accessibility_pane_title = 0x7f081025;

  public static final int tag_first = 0x7f081027;

  public static final int tag_is_single_menu = 0x7f081028;

  public static final int tag_screen_reader_focusable = 0x7f08102a;

  public static final int tag_second = 0x7f08102b;

  public static final int tag_transition_group = 0x7f08102c;

  public static final int tag_unhandled_key_event_manager = 0x7f08102d;

  public static final int tag_unhandled_key_listeners = 0x7f08102e;

  public static final int ten = 0x7f081034;

  public static final int test_checkbox_android_button_tint = 0x7f081035;

  public static final int test_checkbox_app_button_tint = 0x7f081036;

  public static final int test_radiobutton_android_button_tint = 0x7f081037;

  public static final int test_radiobutton_app_button_tint = 0x7f081038;

  /**
   * text is 0x7f081039 and text2 is 0x7f08103a. textSpacerNoButtons follows at 0x7f08103c, leaving
   * 0x7f08103b to no field here.
   */
  public static final int text = 0x7f081039;

  public static final int text2 = 0x7f08103a;

  public static final int textSpacerNoButtons = 0x7f08103c;

  public static final int textSpacerNoTitle = 0x7f08103d;

  public static final int text_input_end_icon = 0x7f081046;

  public static final int text_input_error_icon = 0x7f081047;

  public static final int text_input_start_icon = 0x7f081048;

  /**
   * textinput_counter through textinput_suffix_text are six consecutive values, 0x7f08104d to
   * 0x7f081052. The text_input_* fields are separate at 0x7f081046 to 0x7f081048.
   */
  public static final int textinput_counter = 0x7f08104d;

  public static final int textinput_error = 0x7f08104e;

  public static final int textinput_helper_text = 0x7f08104f;

  public static final int textinput_placeholder = 0x7f081050;

  public static final int textinput_prefix_text = 0x7f081051;

  public static final int textinput_suffix_text = 0x7f081052;

  public static final int three = 0x7f081054;

  public static final int time = 0x7f081055;

  public static final int timepicker = 0x7f081057;

  public static final int title = 0x7f081064;

  public static final int titleDividerNoCustom = 0x7f081065;

  public static final int title_back_img = 0x7f081066;

  public static final int title_template = 0x7f08106a;

  public static final int title_txt = 0x7f08106b;

  /**
   * toolbar through toolbar_title_index are seven consecutive values, 0x7f081072 to 0x7f081078.
   * lay_root_toolbar (0x7f0807f3) and rv_topbar (0x7f080ee0) lie elsewhere.
   */
  public static final int toolbar = 0x7f081072;

  public static final int toolbar_content_area = 0x7f081073;

  public static final int toolbar_left = 0x7f081074;

  public static final int toolbar_line = 0x7f081075;

  public static final int toolbar_right = 0x7f081076;

  public static final int toolbar_title = 0x7f081077;

  public static final int toolbar_title_index = 0x7f081078;

  /**
   * Lowercase counterpart of TOP, at 0x7f081079 against 0x7f080023.
   */
  public static final int top = 0x7f081079;

  public static final int topPanel = 0x7f08107a;

  public static final int top_bar = 0x7f08107b;

  public static final int touch_outside = 0x7f08108f;

  /**
   * The five transition_* fields are consecutive, from 0x7f081092 to 0x7f081096.
   */
  public static final int transition_current_scene = 0x7f081092;

  public static final int transition_layout_save = 0x7f081093;

  public static final int transition_position = 0x7f081094;

  public static final int transition_scene_layoutid_cache = 0x7f081095;

  public static final int transition_transform = 0x7f081096;

  /**
   * Lowercase counterpart of TRIANGLE, at 0x7f081097 against 0x7f080026.
   */
  public static final int triangle = 0x7f081097;

  public static final int tvRichpushTitle = 0x7f081098;

  /**
   * tvTitle (0x7f081099), title (0x7f081064), title_txt (0x7f08106b), toolbar_title (0x7f081077),
   * tv_title (0x7f08157a) and txv_title (0x7f081708) are six different IDs.
   */
  public static final int tvTitle = 0x7f081099;

  public static final int tv_address = 0x7f0810ce;

  public static final int tv_associate_process = 0x7f081103;

  public static final int tv_associate_receive = 0x7f081104;

  public static final int tv_bind_third_party_hint = 0x7f081133;

  public static final int tv_cancel = 0x7f081157;

  public static final int tv_capture_title = 0x7f081158;

  public static final int tv_common_label = 0x7f081186;

  public static final int tv_common_search_type = 0x7f081189;

  public static final int tv_common_value = 0x7f08118a;

  public static final int tv_confirm = 0x7f08118e;

  public static final int tv_content1 = 0x7f081194;

  public static final int tv_content_notice = 0x7f081195;

  public static final int tv_content_title = 0x7f081196;

  public static final int tv_customTel = 0x7f0811b2;

  public static final int tv_date_select = 0x7f0811bb;

  public static final int tv_des = 0x7f0811eb;

  public static final int tv_destination_label = 0x7f0811ec;

  public static final int tv_dialog_content = 0x7f0811f2;

  public static final int tv_dialog_content_2 = 0x7f0811f3;

  public static final int tv_dialog_tip = 0x7f0811f4;

  public static final int tv_dialog_title = 0x7f0811f5;

  public static final int tv_email = 0x7f081209;

  public static final int tv_endDate = 0x7f08120d;

  public static final int tv_error = 0x7f081211;

  public static final int tv_file_name = 0x7f081229;

  public static final int tv_file_size = 0x7f08122a;

  public static final int tv_filter = 0x7f08122d;

  public static final int tv_filter_header = 0x7f08122e;

  public static final int tv_finish = 0x7f08122f;

  public static final int tv_folder_name = 0x7f081232;

  public static final int tv_full_look = 0x7f081238;

  public static final int tv_ignore = 0x7f081255;

  public static final int tv_image_count = 0x7f081256;

  public static final int tv_inviter = 0x7f08127b;

  public static final int tv_inviter_cn = 0x7f08127c;

  public static final int tv_jump_guide = 0x7f0812a3;

  public static final int tv_label_type_division = 0x7f0812b1;

  public static final int tv_label_type_multiplication = 0x7f0812b2;

  public static final int tv_label_type_normal = 0x7f0812b3;

  public static final int tv_left = 0x7f0812ba;

  public static final int tv_logistic_protocol = 0x7f0812dc;

  public static final int tv_no_tip = 0x7f081335;

  public static final int tv_note = 0x7f081339;

  public static final int tv_notice = 0x7f08133a;

  public static final int tv_official_update = 0x7f081344;

  public static final int tv_other_title = 0x7f081381;

  public static final int tv_pay_amt = 0x7f0813a7;

  public static final int tv_person_in_charge = 0x7f0813d8;

  public static final int tv_person_in_charge_cn = 0x7f0813d9;

  public static final int tv_print = 0x7f0813fc;

  public static final int tv_print_pre = 0x7f081407;

  public static final int tv_privacy_tips = 0x7f08141f;

  public static final int tv_prod_type = 0x7f081439;

  public static final int tv_prod_type_index = 0x7f08143a;

  public static final int tv_prod_type_name = 0x7f08143b;

  public static final int tv_prod_type_slide_dialog = 0x7f08143d;

  public static final int tv_product_name = 0x7f08145d;

  public static final int tv_product_name_number = 0x7f081460;

  public static final int tv_product_type_select_header = 0x7f08146d;

  public static final int tv_prompt = 0x7f08147c;

  public static final int tv_protocol_name = 0x7f08147e;

  public static final int tv_receive_delivery = 0x7f081494;

  public static final int tv_reg_telephone_email = 0x7f0814ab;

  public static final int tv_register_call_prefix = 0x7f0814ac;

  public static final int tv_regone_picturecode = 0x7f0814ad;

  public static final int tv_reload = 0x7f0814b8;

  public static final int tv_remind = 0x7f0814bc;

  public static final int tv_right = 0x7f0814c5;

  public static final int tv_sales_to_purchase_label = 0x7f0814e1;

  public static final int tv_save_create = 0x7f0814e6;

  /**
   * tv_scan_SN (0x7f0814e9) precedes tv_scan_barcode (0x7f0814ea) because 'S' (0x53) sorts below
   * 'b' (0x62).
   */
  public static final int tv_scan_SN = 0x7f0814e9;

  public static final int tv_scan_barcode = 0x7f0814ea;

  public static final int tv_search = 0x7f0814eb;

  public static final int tv_select = 0x7f0814f2;

  public static final int tv_select_text = 0x7f0814f6;

  public static final int tv_share = 0x7f081521;

  public static final int tv_showCN = 0x7f081525;

  public static final int tv_slide_title = 0x7f08152a;

  public static final int tv_sort = 0x7f081539;

  public static final int tv_sort_cn = 0x7f08153a;

  public static final int tv_special = 0x7f081541;

  public static final int tv_startDate = 0x7f081543;

  public static final int tv_stock_move = 0x7f081559;

  public static final int tv_tab_title = 0x7f08156c;

  public static final int tv_tip = 0x7f081575;

  public static final int tv_tips = 0x7f081579;

  public static final int tv_title = 0x7f08157a;

  public static final int tv_title_date = 0x7f08157b;

  public static final int tv_total_amount = 0x7f08158c;

  public static final int tv_type_select_header = 0x7f0815ac;

  public static final int tv_unit = 0x7f0815b0;

  public static final int tv_update = 0x7f0815c0;

  public static final int tv_version = 0x7f0815cf;

  public static final int tv_writeoff_amt = 0x7f08160d;

  public static final int tv_writeoff_amt_total = 0x7f08160e;

  public static final int tv_xieyi = 0x7f08160f;

  /**
   * tv_yards_type_division, tv_yards_type_multiplication and tv_yards_type_normal are 0x7f081634
   * to 0x7f081636. They mirror tv_label_type_* at 0x7f0812b1 to 0x7f0812b3, in the same suffix
   * order but in a different range.
   */
  public static final int tv_yards_type_division = 0x7f081634;

  public static final int tv_yards_type_multiplication = 0x7f081635;

  public static final int tv_yards_type_normal = 0x7f081636;

  public static final int tv_yinsi = 0x7f08163d;

  public static final int twelve = 0x7f081642;

  /**
   * txv_agreement1 to txv_agreement4 are consecutive, from 0x7f08165c to 0x7f08165f, in suffix
   * order.
   */
  public static final int txv_agreement1 = 0x7f08165c;

  public static final int txv_agreement2 = 0x7f08165d;

  public static final int txv_agreement3 = 0x7f08165e;

  public static final int txv_agreement4 = 0x7f08165f;

  public static final int txv_amount = 0x7f081660;

  public static final int txv_areaCode = 0x7f081665;

  public static final int txv_inviter = 0x7f0816aa;

  public static final int txv_logistics_company = 0x7f0816b8;

  public static final int txv_message = 0x7f0816bc;

  public static final int txv_phone = 0x7f0816e2;

  public static final int txv_principal = 0x7f0816e9;

  public static final int txv_search = 0x7f0816f6;

  public static final int txv_subMessage = 0x7f0816ff;

  public static final int txv_subTitle = 0x7f081700;

  public static final int txv_symbol = 0x7f081703;

  public static final int txv_title = 0x7f081708;

  /**
   * unchecked (0x7f081733) is far from checked (0x7f0801bd). Nothing about the two values marks
   * them as opposites.
   */
  public static final int unchecked = 0x7f081733;

  public static final int uniform = 0x7f08173b;

  public static final int unlabeled = 0x7f081740;

  public static final int up = 0x7f081741;

  public static final int useLogo = 0x7f081745;

  public static final int username = 0x7f081749;

  public static final int v = 0x7f08174a;

  /**
   * v21 (0x7f08174b), vPager, vTab and v_1 continue one by one up to 0x7f08174e, because digits
   * and uppercase letters sort below '_'.
   */
  public static final int v21 = 0x7f08174b;

  /**
   * vPager (0x7f08174c), viewPager (0x7f08177d), viewpager (0x7f0817bb) and vp_guide (0x7f0817c2)
   * are four different IDs. viewPager and viewpager differ only in the case of one letter.
   */
  public static final int vPager = 0x7f08174c;

  public static final int vTab = 0x7f08174d;

  public static final int v_1 = 0x7f08174e;

  public static final int v_content = 0x7f08175c;

  public static final int v_endDate_divider = 0x7f08175d;

  public static final int v_left = 0x7f08175e;

  public static final int v_loadBack = 0x7f08175f;

  public static final int v_right = 0x7f081762;

  public static final int v_startDate_divider = 0x7f081764;

  /**
   * The seven verify_code_* fields are consecutive, from 0x7f081771 to 0x7f081777.
   */
  public static final int verify_code_btn_close = 0x7f081771;

  public static final int verify_code_btn_sure = 0x7f081772;

  public static final int verify_code_btn_verifyCode = 0x7f081773;

  public static final int verify_code_edt_code = 0x7f081774;

  public static final int verify_code_edt_verifyCode = 0x7f081775;

  public static final int verify_code_imv_code = 0x7f081776;

  public static final int verify_code_lay_content = 0x7f081777;

  public static final int vertical = 0x7f081779;

  public static final int view = 0x7f08177b;

  public static final int view_bg = 0x7f081785;

  public static final int view_h = 0x7f081791;

  public static final int view_key = 0x7f081798;

  public static final int view_offset_helper = 0x7f08179c;

  public static final int view_sperate_line_1 = 0x7f0817ae;

  public static final int view_sperate_line_2 = 0x7f0817af;

  public static final int view_title_cross_line = 0x7f0817b2;

  public static final int view_v = 0x7f0817b8;

  /**
   * Declared after view_v but valued 0x7f08177d, between view (0x7f08177b) and view_bg
   * (0x7f081785), because 'P' (0x50) sorts below '_'. No field here holds 0x7f08177c.
   */
  public static final int viewPager = 0x7f08177d;

  public static final int viewpager = 0x7f0817bb;

  /**
   * visible (0x7f0817bd) and visible_removing_fragment_view_tag (0x7f0817be) are adjacent only
   * because one name extends the other.
   */
  public static final int visible = 0x7f0817bd;

  public static final int visible_removing_fragment_view_tag = 0x7f0817be;

  public static final int vp_guide = 0x7f0817c2;

  public static final int w_checkbox = 0x7f0817c4;

  public static final int wechat = 0x7f0817cf;

  public static final int welcome_img = 0x7f0817d1;

  public static final int withText = 0x7f0817d5;

  public static final int withinBounds = 0x7f0817d6;

  /**
   * wrap, wrap_content and wrap_reverse are consecutive, at 0x7f081806 to 0x7f081808.
   */
  public static final int wrap = 0x7f081806;

  public static final int wrap_content = 0x7f081807;

  public static final int wrap_reverse = 0x7f081808;

  public static final int wvPopwin = 0x7f081809;

  public static final int year = 0x7f081820;

  /**
   * zero holds 0x7f08182a, a large positive number, not 0.
   */
  public static final int zero = 0x7f08182a;

  /**
   * Highest value in the table, 0x7f08182b, which is 2131236907 in decimal. It is still below
   * Integer.MAX_VALUE (0x7fffffff), so no value here is negative, and signed comparison orders
   * these values the same as unsigned comparison would.
   */
  public static final int zero_corner_chip = 0x7f08182b;
}
