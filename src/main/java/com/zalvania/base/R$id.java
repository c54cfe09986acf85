/*
 * Maps each of 779 names to a fixed int, with every value carrying 0x7f09 in its upper 16 bits and
 * the values rising from 0x7f090000 to 0x7f09182a in the order the names appear. Read as an
 * Android resource id, the top byte 0x7f is the package, the next byte 0x09 is the type, and the
 * low 16 bits are an entry index from 0 to 6186. Names are listed in ASCII order, so every name
 * starting with an uppercase letter comes before every lowercase one, and the values climb in step
 * with that order. There is no method and no mutable state: each member is a compile-time
 * constant, and the private constructor leaves the class as a plain namespace.
 */
package com.zalvania.base;

/**
 * Declared final with only a private constructor, so it can be neither subclassed nor instantiated
 * from outside, and fields are reached as R$id.NAME. The dollar sign is legal in a Java
 * identifier, but it is also the separator in the binary name of a nested class. A class R in this
 * package with a nested class id would therefore map to the same class file name,
 * com/zalvania/base/R$id, and the two could not be loaded side by side.
 */
public final class R$id {
   /**
    * Lowest value in the class, at entry index 0: 0x7f090000 is 2131296256 in decimal. The top
    * byte 0x7f keeps the sign bit clear, so this and every later value are positive ints well
    * below Integer.MAX_VALUE (0x7fffffff), and none equals 0 or -1.
    */
   public static final int ALT =                                       0x7f090000;
   /**
    * One above ALT, 0x7f090001 is 2131296257. BLOCK, BOTH and BOTTOM take indexes 1, 2 and 3 in a
    * row. Adjacent names get adjacent values only where no unused index falls between them.
    */
   public static final int BLOCK =                                     0x7f090001;
   public static final int BOTH =                                      0x7f090002;
   public static final int BOTTOM =                                    0x7f090003;
   /**
    * The value jumps from index 3 to index 6, and no field here holds 0x7f090004 or 0x7f090005.
    * The first and last values span 6187 indexes while only 779 fields exist, so code must not
    * treat the range as dense or derive a name from an offset. This name sorts after BOTTOM
    * because 'O' (0x4F) is below 'a' (0x61).
    */
   public static final int BaseQuickAdapter_databinding_support =      0x7f090006;
   public static final int BaseQuickAdapter_dragging_support =         0x7f090007;
   public static final int BaseQuickAdapter_swiping_support =          0x7f090008;
   /**
    * Fourth of four fields sharing one prefix, at indexes 6 to 9 in a row, with suffixes in
    * alphabetical order: databinding, dragging, swiping, viewholder.
    */
   public static final int BaseQuickAdapter_viewholder_support =       0x7f090009;
   /**
    * Index 0x0a, so the full value is 2131296266 in decimal. It sits directly after the four-field
    * run ending at index 9.
    */
   public static final int CTRL =                                      0x7f09000a;
   public static final int FUNCTION =                                  0x7f09000b;
   /**
    * Follows FUNCTION because the comparison is character by character on raw codes: 'U' (0x55) is
    * below 'i' (0x69). Sorting is not case-insensitive, so a mixed-case name can land far from a
    * similar lowercase one.
    */
   public static final int FixedBehind =                               0x7f09000c;
   /**
    * One above FixedBehind (0x0c versus 0x0d), since "Behind" sorts before "Front" at the first
    * differing character, 'B' before 'F'.
    */
   public static final int FixedFront =                                0x7f09000d;
   /**
    * Index 15, with index 14 unused after FixedFront at 13. Java identifiers are case-sensitive,
    * so LEFT and the lowercase left (0x7f09084a, index 2122) are separate fields with unrelated
    * values, and comparing an id against one never matches the other.
    */
   public static final int LEFT =                                      0x7f09000f;
   /**
    * Index 18, so indexes 16 and 17, between LEFT and META, belong to no field here.
    */
   public static final int META =                                      0x7f090012;
   public static final int MatchLayout =                               0x7f090013;
   public static final int NONE =                                      0x7f090014;
   public static final int NORMAL =                                    0x7f090015;
   /**
    * Index 22 is followed by RIGHT at 25, leaving 23 and 24 without a field here. An underscore
    * (0x5F) sorts after 'O' (0x4F), so NO_DEBUG follows NORMAL.
    */
   public static final int NO_DEBUG =                                  0x7f090016;
   public static final int RIGHT =                                     0x7f090019;
   public static final int SELECT =                                    0x7f09001b;
   public static final int SHIFT =                                     0x7f09001c;
   /**
    * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS take three consecutive indexes, 29, 30 and 31. "ALL"
    * sorts before "PATH", which sorts before "PROGRESS", because 'A' precedes 'P' and then 'A'
    * precedes 'R'.
    */
   public static final int SHOW_ALL =                                  0x7f09001d;
   public static final int SHOW_PATH =                                 0x7f09001e;
   public static final int SHOW_PROGRESS =                             0x7f09001f;
   public static final int SYM =                                       0x7f090020;
   public static final int Scale =                                     0x7f090021;
   public static final int SlideSwitch =                               0x7f090022;
   public static final int TOP =                                       0x7f090023;
   /**
    * Index 38 places it before Translate at 39 because 'R' (0x52) sorts below 'r' (0x72). The
    * lowercase triangle is a different field at 0x7f091097, more than 4000 indexes later.
    */
   public static final int TRIANGLE =                                  0x7f090026;
   public static final int Translate =                                 0x7f090027;
   /**
    * First field whose name starts lowercase, at index 40, after the 30 fields whose names begin
    * with an uppercase letter.
    */
   public static final int accelerate =                                0x7f090028;
   public static final int accessibility_action_clickable_span =       0x7f090029;
   /**
    * Numeric suffixes sort as text, not as numbers, so this run goes _0, _1, _10 through _19, _2,
    * _20 and so on. Adding n to this field's value does not give suffix n: 0x7f09002a plus 2 is
    * 0x7f09002c, which is _10, while _2 is 0x7f090036. Any code that needs the field for a given
    * suffix has to name it directly or keep an explicit lookup table.
    */
   public static final int accessibility_custom_action_0 =             0x7f09002a;
   public static final int accessibility_custom_action_1 =             0x7f09002b;
   public static final int accessibility_custom_action_10 =            0x7f09002c;
   public static final int accessibility_custom_action_11 =            0x7f09002d;
   public static final int accessibility_custom_action_12 =            0x7f09002e;
   public static final int accessibility_custom_action_13 =            0x7f09002f;
   public static final int accessibility_custom_action_14 =            0x7f090030;
   public static final int accessibility_custom_action_15 =            0x7f090031;
   public static final int accessibility_custom_action_16 =            0x7f090032;
   public static final int accessibility_custom_action_17 =            0x7f090033;
   public static final int accessibility_custom_action_18 =            0x7f090034;
   public static final int accessibility_custom_action_19 =            0x7f090035;
   /**
    * Sits at 0x36 (54), twelve indexes above _0 at 42, because _1 and the ten fields _10 through
    * _19 sort between them.
    */
   public static final int accessibility_custom_action_2 =             0x7f090036;
   public static final int accessibility_custom_action_20 =            0x7f090037;
   public static final int accessibility_custom_action_21 =            0x7f090038;
   public static final int accessibility_custom_action_22 =            0x7f090039;
   public static final int accessibility_custom_action_23 =            0x7f09003a;
   public static final int accessibility_custom_action_24 =            0x7f09003b;
   public static final int accessibility_custom_action_25 =            0x7f09003c;
   public static final int accessibility_custom_action_26 =            0x7f09003d;
   public static final int accessibility_custom_action_27 =            0x7f09003e;
   public static final int accessibility_custom_action_28 =            0x7f09003f;
   public static final int accessibility_custom_action_29 =            0x7f090040;
   /**
    * At 0x41, with _30 and _31 at 0x42 and 0x43 before _4 at 0x44, following the same text
    * ordering of suffixes.
    */
   public static final int accessibility_custom_action_3 =             0x7f090041;
   public static final int accessibility_custom_action_30 =            0x7f090042;
   public static final int accessibility_custom_action_31 =            0x7f090043;
   public static final int accessibility_custom_action_4 =             0x7f090044;
   public static final int accessibility_custom_action_5 =             0x7f090045;
   public static final int accessibility_custom_action_6 =             0x7f090046;
   public static final int accessibility_custom_action_7 =             0x7f090047;
   public static final int accessibility_custom_action_8 =             0x7f090048;
   /**
    * Highest of this run at 0x49 (73). The run covers 32 consecutive indexes from 0x2a to 0x49
    * with no gap, one for each suffix from 0 to 31.
    */
   public static final int accessibility_custom_action_9 =             0x7f090049;
   /**
    * Index 0x4b (75), leaving 0x4a unused after the last accessibility entry. "action0" sorts
    * before "action_bar" because '0' (0x30) is below '_' (0x5F).
    */
   public static final int action0 =                                   0x7f09004b;
   public static final int action_bar =                                0x7f09004c;
   public static final int action_bar_activity_content =               0x7f09004d;
   public static final int action_bar_container =                      0x7f09004e;
   public static final int action_bar_root =                           0x7f09004f;
   public static final int action_bar_spinner =                        0x7f090050;
   public static final int action_bar_subtitle =                       0x7f090051;
   public static final int action_bar_title =                          0x7f090052;
   public static final int action_container =                          0x7f090053;
   public static final int action_context_bar =                        0x7f090054;
   public static final int action_divider =                            0x7f090055;
   /**
    * Index 0x5c (92). The next field, at 0x7d (125), is 33 indexes away with nothing declared here
    * in between, which again shows the values are not packed.
    */
   public static final int action_global_FragmentInfoCenter =          0x7f09005c;
   public static final int action_global_ServiceFragment =             0x7f09007d;
   public static final int action_image =                              0x7f090085;
   public static final int action_menu_divider =                       0x7f090086;
   public static final int action_menu_presenter =                     0x7f090087;
   public static final int action_mode_bar =                           0x7f090088;
   public static final int action_mode_bar_stub =                      0x7f090089;
   public static final int action_mode_close_button =                  0x7f09008a;
   public static final int action_text =                               0x7f09008b;
   public static final int actions =                                   0x7f09008d;
   public static final int activity_chooser_view_content =             0x7f09008e;
   public static final int activity_dialog_navigation =                0x7f09008f;
   public static final int add =                                       0x7f090091;
   /**
    * address1 through address3 sit at 0x96, 0x97 and 0x98 in a row. With single-digit suffixes,
    * text order and numeric order agree, unlike the accessibility run where _10 falls before _2.
    */
   public static final int address1 =                                  0x7f090096;
   public static final int address2 =                                  0x7f090097;
   public static final int address3 =                                  0x7f090098;
   public static final int alertTitle =                                0x7f0900a3;
   public static final int aligned =                                   0x7f0900a5;
   public static final int alipay =                                    0x7f0900a6;
   public static final int all =                                       0x7f0900a7;
   public static final int always =                                    0x7f0900ab;
   public static final int animateToEnd =                              0x7f0900b1;
   public static final int animateToStart =                            0x7f0900b2;
   public static final int asConfigured =                              0x7f0900ba;
   public static final int async =                                     0x7f0900bb;
   public static final int auto =                                      0x7f0900bf;
   public static final int autoComplete =                              0x7f0900c0;
   public static final int autoCompleteToEnd =                         0x7f0900c1;
   public static final int autoCompleteToStart =                       0x7f0900c2;
   /**
    * Index 0xc4 (196), giving 2131296452 in decimal.
    */
   public static final int back_img =                                  0x7f0900c4;
   /**
    * At 0xd7 (215), far from the BaseQuickAdapter fields at indexes 6 to 9, because lowercase
    * "base" sorts after every uppercase initial. baseline follows at 0xd9 because '_' (0x5F) is
    * below 'l' (0x6C).
    */
   public static final int base_item_dialog_item_filter_title =        0x7f0900d7;
   public static final int baseline =                                  0x7f0900d9;
   public static final int beginning =                                 0x7f0900fb;
   public static final int bgaqrcode_camera_preview =                  0x7f0900fd;
   public static final int blocking =                                  0x7f090106;
   /**
    * Index 0x109 (265). BOTTOM is index 3, so the two spellings differ in value by 262 and are
    * never interchangeable.
    */
   public static final int bottom =                                    0x7f090109;
   public static final int bottom_bar =                                0x7f09010a;
   public static final int bottom_line =                               0x7f09010e;
   public static final int bounce =                                    0x7f09010f;
   /**
    * Three similar spellings land on separate values: bt_cancel at 0x113 (275), btnCancel at 0x118
    * (280) and btn_cancel at 0x122 (290). The order comes from '_' (0x5F) being below 'n' (0x6E),
    * and 'C' (0x43) being below '_'. A test for one of them matches only that exact value.
    */
   public static final int bt_cancel =                                 0x7f090113;
   public static final int bt_confirm =                                0x7f090114;
   public static final int bt_negative =                               0x7f090115;
   public static final int bt_positive =                               0x7f090116;
   public static final int btnCancel =                                 0x7f090118;
   public static final int btnSubmit =                                 0x7f090119;
   public static final int btn_address =                               0x7f09011d;
   public static final int btn_back =                                  0x7f09011e;
   public static final int btn_cancel =                                0x7f090122;
   public static final int btn_close =                                 0x7f090126;
   public static final int btn_del =                                   0x7f090128;
   public static final int btn_dir =                                   0x7f09012b;
   public static final int btn_edit =                                  0x7f09012d;
   public static final int btn_filter =                                0x7f090130;
   public static final int btn_intelligent_submit =                    0x7f090138;
   public static final int btn_logistics =                             0x7f09013b;
   public static final int btn_ok =                                    0x7f09013e;
   public static final int btn_preview =                               0x7f090145;
   public static final int btn_sure =                                  0x7f090156;
   public static final int buttonPanel =                               0x7f090166;
   public static final int button_dialog_cancel =                      0x7f09016b;
   public static final int button_dialog_confirm =                     0x7f09016c;
   public static final int camera =                                    0x7f090173;
   /**
    * Each value here is a constant expression, and the values are distinct, so cancel (0x7f090174)
    * and confirm (0x7f090223) can both appear as case labels in one switch. Two labels with the
    * same value would be rejected at compile time.
    */
   public static final int cancel =                                    0x7f090174;
   public static final int cancel_action =                             0x7f090176;
   public static final int cancel_button =                             0x7f090177;
   public static final int capture_container =                         0x7f09017a;
   public static final int capture_crop_view =                         0x7f09017b;
   /**
    * Four consecutive indexes, 0x17c to 0x17f (380 to 383), with suffixes in alphabetical order:
    * bottom, left, right, top.
    */
   public static final int capture_mask_bottom =                       0x7f09017c;
   public static final int capture_mask_left =                         0x7f09017d;
   public static final int capture_mask_right =                        0x7f09017e;
   public static final int capture_mask_top =                          0x7f09017f;
   public static final int capture_preview =                           0x7f090180;
   public static final int capture_scan_line =                         0x7f090181;
   public static final int cb_check =                                  0x7f090185;
   public static final int cb_origin =                                 0x7f09018c;
   /**
    * center, center_horizontal and center_vertical occupy 0x194, 0x195 and 0x196. A name that is a
    * prefix of another sorts first.
    */
   public static final int center =                                    0x7f090194;
   public static final int center_horizontal =                         0x7f090195;
   public static final int center_vertical =                           0x7f090196;
   public static final int cfv_image_below =                           0x7f09019c;
   public static final int cfv_image_right =                           0x7f09019d;
   public static final int chain =                                     0x7f0901a5;
   public static final int checkbox =                                  0x7f0901bb;
   public static final int checked =                                   0x7f0901bd;
   public static final int child_product_menu =                        0x7f0901c1;
   public static final int chronometer =                               0x7f0901cf;
   public static final int circle =                                    0x7f0901d0;
   public static final int client_header =                             0x7f0901e2;
   public static final int clip_horizontal =                           0x7f0901ef;
   public static final int clip_vertical =                             0x7f0901f0;
   public static final int collapseActionView =                        0x7f090208;
   public static final int column =                                    0x7f09020e;
   public static final int column_reverse =                            0x7f090212;
   /**
    * Sorts after column_reverse because "col" and "com" differ at 'l' (0x6C) versus 'm' (0x6D).
    * The value moves from 0x212 to 0x216, leaving three indexes unused here.
    */
   public static final int com_paddingTop =                            0x7f090216;
   public static final int com_scaleType =                             0x7f090217;
   public static final int comment =                                   0x7f09021b;
   public static final int confirm =                                   0x7f090223;
   public static final int container =                                 0x7f090229;
   public static final int content =                                   0x7f09022b;
   public static final int contentPanel =                              0x7f09022c;
   public static final int content_container =                         0x7f09022d;
   public static final int coordinator =                               0x7f090233;
   public static final int copy_menu =                                 0x7f090235;
   public static final int cos =                                       0x7f090237;
   public static final int custom =                                    0x7f090245;
   public static final int customPanel =                               0x7f090246;
   public static final int cv_crop_image =                             0x7f09024c;
   public static final int dateView =                                  0x7f090256;
   public static final int day =                                       0x7f090258;
   public static final int decelerate =                                0x7f09025c;
   public static final int decelerateAndComplete =                     0x7f09025d;
   /**
    * decode (0x25e, 606), decode_failed (607) and decode_succeeded (608) run consecutively. The
    * bare prefix takes the lowest value.
    */
   public static final int decode =                                    0x7f09025e;
   public static final int decode_failed =                             0x7f09025f;
   public static final int decode_succeeded =                          0x7f090260;
   public static final int decor_content_parent =                      0x7f090261;
   public static final int default_activity_button =                   0x7f090262;
   public static final int delete_menu =                               0x7f09026c;
   public static final int deltaRelative =                             0x7f090289;
   public static final int design_bottom_sheet =                       0x7f09028d;
   public static final int design_menu_item_action_area =              0x7f09028e;
   public static final int design_menu_item_action_area_stub =         0x7f09028f;
   public static final int design_menu_item_text =                     0x7f090290;
   public static final int design_navigation_view =                    0x7f090291;
   public static final int dialogToolbarRecyclerView =                 0x7f090292;
   public static final int dialog_button =                             0x7f090295;
   public static final int dialog_button_layout =                      0x7f090296;
   public static final int dialog_item_toolbar_icon =                  0x7f09029c;
   public static final int dialog_item_toolbar_value =                 0x7f09029d;
   public static final int dialog_single_button_layout =               0x7f0902b9;
   public static final int disableHome =                               0x7f0902be;
   /**
    * Six consecutive indexes, 0x2c9 to 0x2ce (713 to 718), for the suffixes Down, End, Left,
    * Right, Start and Up in ASCII order.
    */
   public static final int dragDown =                                  0x7f0902c9;
   public static final int dragEnd =                                   0x7f0902ca;
   public static final int dragLeft =                                  0x7f0902cb;
   public static final int dragRight =                                 0x7f0902cc;
   public static final int dragStart =                                 0x7f0902cd;
   public static final int dragUp =                                    0x7f0902ce;
   /**
    * easeIn, easeInOut and easeOut take 0x2d1, 0x2d2 and 0x2d3. "easeIn" is a prefix of
    * "easeInOut", and both sort before "easeOut" because 'I' precedes 'O'.
    */
   public static final int easeIn =                                    0x7f0902d1;
   public static final int easeInOut =                                 0x7f0902d2;
   public static final int easeOut =                                   0x7f0902d3;
   /**
    * The "editText_" names, starting here at 0x2df, come before edit_info (0x7f0902ea) because 'T'
    * (0x54) sorts below '_' (0x5F). The longer name on this line only shifts the alignment and has
    * no effect on the value.
    */
   public static final int editText_dialog_create_account_payment_account = 0x7f0902df;
   public static final int editText_dialog_create_account_remark =     0x7f0902e0;
   public static final int editText_dialog_create_specification_model = 0x7f0902e1;
   /**
    * Directly above its prefix name at 0x2e1, at 0x2e2, since "model" is a prefix of
    * "model_number".
    */
   public static final int editText_dialog_create_specification_model_number = 0x7f0902e2;
   public static final int editText_dialog_enter_barcode =             0x7f0902e3;
   public static final int edit_info =                                 0x7f0902ea;
   public static final int edit_label_info =                           0x7f0902ed;
   public static final int edit_query =                                0x7f0902ef;
   public static final int edt_destination =                           0x7f090311;
   public static final int edt_dialog_enter_barcode =                  0x7f090312;
   public static final int edt_intelligent_address =                   0x7f090315;
   public static final int edt_logistics_company =                     0x7f090317;
   public static final int edt_phone =                                 0x7f09031c;
   public static final int edt_search =                                0x7f090326;
   public static final int edt_street =                                0x7f090328;
   public static final int edu_searchBar =                             0x7f09032c;
   public static final int email_line =                                0x7f090332;
   public static final int empty =                                     0x7f090336;
   public static final int end =                                       0x7f090338;
   public static final int end_padder =                                0x7f09033c;
   public static final int enterAlways =                               0x7f09033d;
   public static final int enterAlwaysCollapsed =                      0x7f09033e;
   public static final int error =                                     0x7f09033f;
   public static final int et_amt =                                    0x7f090346;
   public static final int et_amt_type =                               0x7f090347;
   public static final int et_filter_num_after =                       0x7f090361;
   public static final int et_filter_num_before =                      0x7f090362;
   public static final int et_num =                                    0x7f090379;
   public static final int et_print_num =                              0x7f090386;
   /**
    * et_search and its three suffixed forms, hint, root and scroll, fill 0x3a6 to 0x3a9 without a
    * gap. The base value is 2131297190 in decimal.
    */
   public static final int et_search =                                 0x7f0903a6;
   public static final int et_search_hint =                            0x7f0903a7;
   public static final int et_search_root =                            0x7f0903a8;
   public static final int et_search_scroll =                          0x7f0903a9;
   public static final int exitUntilCollapsed =                        0x7f0903c6;
   public static final int expand_activities_button =                  0x7f0903dd;
   public static final int expanded_menu =                             0x7f0903de;
   /**
    * fill is 0x3e7 and fill_horizontal is 0x3e8, but fill_vertical is 0x3eb. Indexes 1001 and 1002
    * between them belong to no field here, so even names sharing a prefix cannot be assumed
    * consecutive.
    */
   public static final int fill =                                      0x7f0903e7;
   public static final int fill_horizontal =                           0x7f0903e8;
   public static final int fill_vertical =                             0x7f0903eb;
   public static final int filled =                                    0x7f0903ec;
   public static final int filter =                                    0x7f0903ed;
   public static final int filter_button =                             0x7f0903ee;
   public static final int five =                                      0x7f0903f2;
   public static final int fixed =                                     0x7f0903f3;
   public static final int fl_icon1 =                                  0x7f0903f9;
   public static final int fl_icon2 =                                  0x7f0903fa;
   public static final int fl_product_type_list_view =                 0x7f090401;
   public static final int fl_search =                                 0x7f090403;
   public static final int flex_end =                                  0x7f090406;
   public static final int flex_start =                                0x7f090407;
   public static final int flip =                                      0x7f090408;
   public static final int footer_bar =                                0x7f09040e;
   public static final int forever =                                   0x7f090410;
   /**
    * Jumps 52 indexes from forever at 0x410 to 0x444, the widest gap among the names starting with
    * 'f'.
    */
   public static final int fragment_container_view_tag =               0x7f090444;
   public static final int ghost_view =                                0x7f090447;
   public static final int glide_custom_view_target_tag =              0x7f09044a;
   public static final int gone =                                      0x7f09044b;
   public static final int gridview =                                  0x7f090456;
   public static final int group_divider =                             0x7f09045b;
   public static final int head_btn_left =                             0x7f090463;
   public static final int head_btn_right =                            0x7f090464;
   public static final int home =                                      0x7f090473;
   public static final int homeAsUp =                                  0x7f090474;
   public static final int honorRequest =                              0x7f090475;
   public static final int horizontal =                                0x7f090476;
   public static final int horizontal_cross_line =                     0x7f090477;
   public static final int hour =                                      0x7f090478;
   public static final int ib_add =                                    0x7f090479;
   public static final int ic_scan =                                   0x7f090483;
   public static final int icon =                                      0x7f090484;
   public static final int icon_group =                                0x7f090485;
   public static final int id_divider =                                0x7f090494;
   public static final int id_lable =                                  0x7f09049a;
   public static final int ifRoom =                                    0x7f0904b4;
   public static final int ig_full_look =                              0x7f0904b9;
   public static final int ig_select =                                 0x7f0904be;
   public static final int ig_sort =                                   0x7f0904bf;
   public static final int ig_special =                                0x7f0904c0;
   public static final int ignore =                                    0x7f0904c1;
   public static final int ignoreRequest =                             0x7f0904c2;
   public static final int image =                                     0x7f0904d6;
   /**
    * Index 0x500 (1280) follows image at 0x4d6 (1238), a gap of 42. The three immersion names then
    * run consecutively to 0x502.
    */
   public static final int immersion_fits_layout_overlap =             0x7f090500;
   public static final int immersion_navigation_bar_view =             0x7f090501;
   public static final int immersion_status_bar_view =                 0x7f090502;
   public static final int include_empty_view_img =                    0x7f090509;
   public static final int include_empty_view_title =                  0x7f09050a;
   public static final int info =                                      0x7f090512;
   public static final int invisible =                                 0x7f090523;
   public static final int italic =                                    0x7f090525;
   /**
    * Index 0x59f (1439), 122 above italic at 0x525 (1317), with no field declared here in between.
    */
   public static final int item_touch_helper_previous_elevation =      0x7f09059f;
   public static final int iv =                                        0x7f0905b1;
   public static final int iv_add =                                    0x7f0905b3;
   public static final int iv_arrow_right =                            0x7f0905d6;
   public static final int iv_clear_text =                             0x7f0905fd;
   public static final int iv_close =                                  0x7f090603;
   public static final int iv_cover =                                  0x7f090615;
   public static final int iv_date_root_bottom_line =                  0x7f09061b;
   public static final int iv_date_switch =                            0x7f09061c;
   public static final int iv_delete =                                 0x7f09061e;
   public static final int iv_edit =                                   0x7f090623;
   public static final int iv_email =                                  0x7f090624;
   public static final int iv_error =                                  0x7f090625;
   public static final int iv_file_icon =                              0x7f09062d;
   public static final int iv_filter_more =                            0x7f09062e;
   public static final int iv_folder_check =                           0x7f090635;
   public static final int iv_head_btn_left =                          0x7f09063d;
   public static final int iv_head_btn_right =                         0x7f09063e;
   public static final int iv_img =                                    0x7f090646;
   public static final int iv_inquire =                                0x7f090649;
   public static final int iv_know =                                   0x7f090650;
   public static final int iv_left =                                   0x7f090652;
   /**
    * iv_loading, iv_loading_bar and iv_loading_lottie_root take 0x654, 0x655 and 0x656, with the
    * shortest name lowest.
    */
   public static final int iv_loading =                                0x7f090654;
   public static final int iv_loading_bar =                            0x7f090655;
   public static final int iv_loading_lottie_root =                    0x7f090656;
   public static final int iv_logistic_protocol_selected =             0x7f09065b;
   public static final int iv_no_data =                                0x7f090671;
   public static final int iv_no_remind =                              0x7f090673;
   public static final int iv_print =                                  0x7f09069e;
   public static final int iv_prod_type_check =                        0x7f0906b3;
   public static final int iv_product_img =                            0x7f0906c2;
   public static final int iv_right =                                  0x7f0906db;
   public static final int iv_right_icon =                             0x7f0906e2;
   public static final int iv_selected =                               0x7f0906f3;
   public static final int iv_sort =                                   0x7f090702;
   public static final int iv_submit =                                 0x7f09070a;
   public static final int iv_thumb =                                  0x7f09070f;
   public static final int iv_tip =                                    0x7f090710;
   public static final int jumpToEnd =                                 0x7f090738;
   public static final int jumpToStart =                               0x7f090739;
   public static final int labeled =                                   0x7f090770;
   public static final int largeLabel =                                0x7f090771;
   public static final int lay_amount_mark =                           0x7f09077c;
   public static final int lay_content =                               0x7f09079d;
   public static final int lay_intelligent_address =                   0x7f0907c0;
   public static final int lay_logistics =                             0x7f0907d0;
   public static final int lay_message =                               0x7f0907d8;
   public static final int lay_pad_item_dialog_choose =                0x7f0907e1;
   public static final int lay_root_toolbar =                          0x7f0907f3;
   public static final int lay_searchBar =                             0x7f0907fc;
   public static final int lay_tabAddress =                            0x7f09081c;
   public static final int layout =                                    0x7f09082d;
   public static final int layout_prod_type_slide_bar =                0x7f090836;
   public static final int layout_product_type_indicator =             0x7f090837;
   /**
    * Index 0x84a (2122), unrelated to uppercase LEFT at index 15. leftIcon (0x84c) precedes
    * left_button (0x84e) because 'I' (0x49) is below '_' (0x5F).
    */
   public static final int left =                                      0x7f09084a;
   public static final int leftIcon =                                  0x7f09084c;
   public static final int left_button =                               0x7f09084e;
   public static final int left_label =                                0x7f090852;
   public static final int line =                                      0x7f09085d;
   /**
    * line1 is 0x85e and line3 is 0x860. No field here takes 0x85f, so the values cannot be stepped
    * through by suffix digit.
    */
   public static final int line1 =                                     0x7f09085e;
   public static final int line3 =                                     0x7f090860;
   public static final int linear =                                    0x7f090875;
   public static final int listMode =                                  0x7f090876;
   public static final int listView =                                  0x7f090877;
   public static final int list_item =                                 0x7f090880;
   public static final int ll_add =                                    0x7f0908ac;
   public static final int ll_barcode =                                0x7f0908cb;
   public static final int ll_content =                                0x7f090907;
   public static final int ll_custom =                                 0x7f090912;
   public static final int ll_customize =                              0x7f090915;
   public static final int ll_email =                                  0x7f09092a;
   public static final int ll_file_info =                              0x7f090934;
   public static final int ll_filter =                                 0x7f090936;
   public static final int ll_full_look =                              0x7f090940;
   public static final int ll_head_content =                           0x7f090949;
   public static final int ll_ignore_message =                         0x7f090950;
   public static final int ll_logistic_protocol =                      0x7f090976;
   public static final int ll_logistics_advertising =                  0x7f090978;
   public static final int ll_month =                                  0x7f090986;
   public static final int ll_navigator =                              0x7f090992;
   public static final int ll_oneweek =                                0x7f0909a3;
   public static final int ll_pageChange =                             0x7f0909b6;
   public static final int ll_popu_button =                            0x7f0909cb;
   public static final int ll_print =                                  0x7f0909d1;
   public static final int ll_product_type =                           0x7f0909f0;
   public static final int ll_product_type_container =                 0x7f0909f1;
   public static final int ll_quarter =                                0x7f0909f9;
   public static final int ll_reset =                                  0x7f090a07;
   public static final int ll_save_create =                            0x7f090a1a;
   public static final int ll_scan_switch_container =                  0x7f090a1f;
   public static final int ll_search =                                 0x7f090a20;
   public static final int ll_select =                                 0x7f090a25;
   public static final int ll_share_order =                            0x7f090a44;
   public static final int ll_share_picture =                          0x7f090a45;
   public static final int ll_sort =                                   0x7f090a57;
   public static final int ll_special_horz =                           0x7f090a5a;
   public static final int ll_submit =                                 0x7f090a64;
   public static final int ll_threeweeks =                             0x7f090a6d;
   public static final int ll_twoweeks =                               0x7f090a7d;
   public static final int ll_update_content =                         0x7f090a85;
   public static final int ll_year =                                   0x7f090aa3;
   public static final int lledit_zxing =                              0x7f090aa8;
   /**
    * Four consecutive indexes, 0xaa9 to 0xaac (2729 to 2732), for the suffixes complete_view,
    * end_view, fail_view and loading_view.
    */
   public static final int load_more_load_complete_view =              0x7f090aa9;
   public static final int load_more_load_end_view =                   0x7f090aaa;
   public static final int load_more_load_fail_view =                  0x7f090aab;
   public static final int load_more_loading_view =                    0x7f090aac;
   public static final int load_progress =                             0x7f090aad;
   public static final int load_text =                                 0x7f090aae;
   public static final int loading =                                   0x7f090aaf;
   public static final int loading_progress =                          0x7f090ab0;
   public static final int loading_text =                              0x7f090ab1;
   public static final int logistics_filter_batch_conversion =         0x7f090aba;
   public static final int logistics_filter_cancel_conversion =        0x7f090abe;
   public static final int lottie_layer_name =                         0x7f090ac3;
   public static final int lv_data =                                   0x7f090acc;
   public static final int lv_empty =                                  0x7f090ace;
   /**
    * At 0xacf, 27 indexes below lv_startDate at 0xaea, because several lv_ names sort between
    * "lv_e" and "lv_s".
    */
   public static final int lv_endDate =                                0x7f090acf;
   public static final int lv_product_type =                           0x7f090ae1;
   public static final int lv_select =                                 0x7f090ae4;
   public static final int lv_sort =                                   0x7f090ae8;
   public static final int lv_startDate =                              0x7f090aea;
   public static final int lv_start_and_end_root =                     0x7f090aeb;
   public static final int margin =                                    0x7f090af9;
   public static final int mask =                                      0x7f090afe;
   public static final int masked =                                    0x7f090aff;
   public static final int masker =                                    0x7f090b00;
   public static final int media_actions =                             0x7f090b24;
   public static final int message =                                   0x7f090b25;
   public static final int middle =                                    0x7f090b27;
   public static final int min =                                       0x7f090b2a;
   public static final int mini =                                      0x7f090b2b;
   public static final int month =                                     0x7f090b31;
   public static final int motion_base =                               0x7f090b39;
   public static final int mtrl_child_content_container =              0x7f090b46;
   public static final int mtrl_internal_children_alpha_tag =          0x7f090b47;
   public static final int multiply =                                  0x7f090b59;
   public static final int nav_controller_view_tag =                   0x7f090b64;
   public static final int nav_host_fragment_container =               0x7f090b65;
   public static final int navigation_header_container =               0x7f090b6a;
   public static final int negativeButton =                            0x7f090b6d;
   public static final int never =                                     0x7f090b6f;
   /**
    * Index 0xb7c (2940). Uppercase NONE is index 20, so the two differ by 2920.
    */
   public static final int none =                                      0x7f090b7c;
   /**
    * Index 0xb7d (2941), adjacent to none, just as NONE and NORMAL are adjacent at 20 and 21. The
    * lowercase pair keeps the same relative order as the uppercase pair.
    */
   public static final int normal =                                    0x7f090b7d;
   public static final int notification_background =                   0x7f090b82;
   public static final int notification_main_column =                  0x7f090b83;
   public static final int notification_main_column_container =        0x7f090b84;
   public static final int nowrap =                                    0x7f090b85;
   public static final int off =                                       0x7f090b8d;
   public static final int on =                                        0x7f090b8e;
   /**
    * options1 through options3 are 0xb98 to 0xb9a, and optionspicker follows at 0xb9b because the
    * digits '1' to '3' (0x31 to 0x33) sort below 'p' (0x70).
    */
   public static final int options1 =                                  0x7f090b98;
   public static final int options2 =                                  0x7f090b99;
   public static final int options3 =                                  0x7f090b9a;
   public static final int optionspicker =                             0x7f090b9b;
   public static final int outline =                                   0x7f090bb9;
   public static final int outmost_container =                         0x7f090bba;
   public static final int packed =                                    0x7f090bbe;
   public static final int pad_choose_dialog_recyclerView =            0x7f090bbf;
   /**
    * Four consecutive values, 0xbc6 to 0xbc9, with the suffixes chk, icon, subTitle and title.
    * "subTitle" precedes "title" at the first letter, 's' before 't'.
    */
   public static final int pad_item_dialog_choose_chk =                0x7f090bc6;
   public static final int pad_item_dialog_choose_icon =               0x7f090bc7;
   public static final int pad_item_dialog_choose_subTitle =           0x7f090bc8;
   public static final int pad_item_dialog_choose_title =              0x7f090bc9;
   public static final int page_indicator_item_index =                 0x7f090be3;
   public static final int parallax =                                  0x7f090be5;
   public static final int parent =                                    0x7f090bea;
   public static final int parentPanel =                               0x7f090beb;
   public static final int parentRelative =                            0x7f090bec;
   public static final int parent_matrix =                             0x7f090bed;
   public static final int path =                                      0x7f090bf3;
   public static final int pathRelative =                              0x7f090bf5;
   public static final int percent =                                   0x7f090c08;
   public static final int pin =                                       0x7f090c11;
   public static final int pop_layout =                                0x7f090c23;
   public static final int pop_main_view =                             0x7f090c24;
   public static final int position =                                  0x7f090c27;
   public static final int positiveButton =                            0x7f090c28;
   public static final int postLayout =                                0x7f090c29;
   public static final int procuct_indicator_bottom_line =             0x7f090c4f;
   /**
    * progress is 0xc75 while progress_circular is 0xc77, so 0xc76 is taken by no field here.
    * progress_horizontal follows at 0xc78.
    */
   public static final int progress =                                  0x7f090c75;
   public static final int progress_circular =                         0x7f090c77;
   public static final int progress_horizontal =                       0x7f090c78;
   public static final int quit =                                      0x7f090cc3;
   public static final int radio =                                     0x7f090cc4;
   public static final int rcv_attachment =                            0x7f090cf2;
   public static final int receive_delivery =                          0x7f090cf8;
   public static final int rect =                                      0x7f090cfe;
   public static final int rectangle =                                 0x7f090cff;
   public static final int rectangles =                                0x7f090d00;
   public static final int recycler =                                  0x7f090d01;
   public static final int recyclerView =                              0x7f090d03;
   public static final int refreshLayout =                             0x7f090d15;
   public static final int reject =                                    0x7f090d1f;
   public static final int restart =                                   0x7f090d30;
   public static final int restart_preview =                           0x7f090d31;
   public static final int return_scan_result =                        0x7f090d33;
   public static final int reverse =                                   0x7f090d34;
   public static final int reverseSawtooth =                           0x7f090d35;
   /**
    * Index 0xd3a (3386) against index 25 for uppercase RIGHT. right_button, right_icon and
    * right_side follow at 0xd3c, 0xd40 and 0xd41.
    */
   public static final int right =                                     0x7f090d3a;
   public static final int right_button =                              0x7f090d3c;
   public static final int right_icon =                                0x7f090d40;
   public static final int right_side =                                0x7f090d41;
   public static final int rl_associate_process =                      0x7f090d5a;
   public static final int rl_associate_receive =                      0x7f090d5c;
   public static final int rl_filter_title =                           0x7f090da2;
   public static final int rl_loadding =                               0x7f090dbc;
   public static final int rl_logistics_company =                      0x7f090dc1;
   public static final int rl_mz =                                     0x7f090dce;
   public static final int rl_no_data =                                0x7f090dd4;
   public static final int rl_phone =                                  0x7f090e03;
   public static final int rl_product_img =                            0x7f090e2b;
   public static final int rl_sales_to_purchase =                      0x7f090e63;
   public static final int rl_search =                                 0x7f090e67;
   public static final int rl_slide_root =                             0x7f090e75;
   public static final int rl_sort =                                   0x7f090e7b;
   public static final int rl_wft_scan_pay =                           0x7f090eac;
   public static final int row =                                       0x7f090eb8;
   public static final int row_reverse =                               0x7f090ebd;
   public static final int rt_icon1 =                                  0x7f090ebe;
   public static final int rt_icon2 =                                  0x7f090ebf;
   public static final int rv_filter_content =                         0x7f090ec6;
   public static final int rv_search_type =                            0x7f090edb;
   public static final int rv_topbar =                                 0x7f090ee0;
   public static final int ry_item_index =                             0x7f090ee4;
   public static final int save_non_transition_alpha =                 0x7f090f1c;
   public static final int sawtooth =                                  0x7f090f1f;
   public static final int screen =                                    0x7f090f23;
   public static final int scroll =                                    0x7f090f24;
   public static final int scrollIndicatorDown =                       0x7f090f25;
   public static final int scrollIndicatorUp =                         0x7f090f26;
   public static final int scrollView =                                0x7f090f27;
   public static final int scroll_layout_custom_dialog =               0x7f090f28;
   public static final int scrollable =                                0x7f090f2a;
   /**
    * First of twelve consecutive indexes, 0xf2d to 0xf38 (3885 to 3896), ending with
    * search_voice_btn. It is the longest unbroken run for one prefix in this class.
    */
   public static final int search_badge =                              0x7f090f2d;
   public static final int search_bar =                                0x7f090f2e;
   public static final int search_button =                             0x7f090f2f;
   public static final int search_close_btn =                          0x7f090f30;
   public static final int search_edit_frame =                         0x7f090f31;
   public static final int search_go_btn =                             0x7f090f32;
   public static final int search_mag_icon =                           0x7f090f33;
   public static final int search_plate =                              0x7f090f34;
   public static final int search_recyclerView =                       0x7f090f35;
   public static final int search_src_text =                           0x7f090f36;
   public static final int search_type_title =                         0x7f090f37;
   public static final int search_voice_btn =                          0x7f090f38;
   public static final int second =                                    0x7f090f39;
   public static final int select_dialog_listview =                    0x7f090f3e;
   public static final int select_view =                               0x7f090f44;
   public static final int selected =                                  0x7f090f46;
   public static final int shortcut =                                  0x7f090f60;
   public static final int showCustom =                                0x7f090f61;
   public static final int showHome =                                  0x7f090f64;
   public static final int showTitle =                                 0x7f090f66;
   public static final int sin =                                       0x7f090f6a;
   public static final int single_button =                             0x7f090f6b;
   /**
    * six (0xf6d) precedes sixteen (0xf6e) only because one spelling is a prefix of the other;
    * numeric meaning plays no part in the order.
    */
   public static final int six =                                       0x7f090f6d;
   public static final int sixteen =                                   0x7f090f6e;
   public static final int slide_filter_item_date =                    0x7f090f79;
   public static final int slide_filter_item_quick =                   0x7f090f7a;
   public static final int slide_filter_item_range =                   0x7f090f7b;
   /**
    * from, splitter, title and to take 0xf82 to 0xf85 in that alphabetical order.
    */
   public static final int slide_range_from =                          0x7f090f82;
   public static final int slide_range_splitter =                      0x7f090f83;
   public static final int slide_range_title =                         0x7f090f84;
   public static final int slide_range_to =                            0x7f090f85;
   public static final int smallLabel =                                0x7f090f8c;
   public static final int snackbar_action =                           0x7f090f93;
   public static final int snackbar_text =                             0x7f090f94;
   public static final int snap =                                      0x7f090f95;
   public static final int space_around =                              0x7f090f98;
   public static final int space_between =                             0x7f090f99;
   public static final int space_evenly =                              0x7f090f9a;
   public static final int spacer =                                    0x7f090f9c;
   public static final int spline =                                    0x7f090fa5;
   public static final int split_action_bar =                          0x7f090fa6;
   public static final int spread =                                    0x7f090fa7;
   public static final int spread_inside =                             0x7f090fa8;
   public static final int square =                                    0x7f090fa9;
   public static final int src_atop =                                  0x7f090fab;
   public static final int src_in =                                    0x7f090fac;
   public static final int src_over =                                  0x7f090fad;
   /**
    * Five consecutive values, 0xfae to 0xfb2 (4014 to 4018), for the srl_classics_ suffixes arrow,
    * center, progress, title and update.
    */
   public static final int srl_classics_arrow =                        0x7f090fae;
   public static final int srl_classics_center =                       0x7f090faf;
   public static final int srl_classics_progress =                     0x7f090fb0;
   public static final int srl_classics_title =                        0x7f090fb1;
   public static final int srl_classics_update =                       0x7f090fb2;
   public static final int srv_list_container =                        0x7f090fb3;
   public static final int standard =                                  0x7f090fc2;
   public static final int start =                                     0x7f090fc3;
   public static final int startHorizontal =                           0x7f090fc5;
   public static final int startVertical =                             0x7f090fc7;
   public static final int staticLayout =                              0x7f090fcb;
   public static final int staticPostLayout =                          0x7f090fcc;
   public static final int status_bar_latest_event_content =           0x7f090fd2;
   public static final int statusbarutil_fake_status_bar_view =        0x7f090fdc;
   public static final int statusbarutil_translucent_view =            0x7f090fdd;
   public static final int stop =                                      0x7f090feb;
   public static final int stretch =                                   0x7f090ff1;
   public static final int submenuarrow =                              0x7f090ff3;
   public static final int submit_area =                               0x7f090ff8;
   public static final int submit_button =                             0x7f090ff9;
   public static final int sv_content =                                0x7f091004;
   public static final int swipe_layout =                              0x7f09100b;
   public static final int tabMode =                                   0x7f09101d;
   /**
    * Index 0x1022 (4130), giving 2131300386 in decimal. The tag_ names span 0x1022 to 0x102e, but
    * no field here uses 0x1026 or 0x1029, so the run has two holes.
    */
   public static final int tag_accessibility_actions =                 0x7f091022;
   public static final int tag_accessibility_clickable_spans =         0x7f091023;
   public static final int tag_accessibility_heading =                 0x7f091024;
   public static final int tag_accessibility_pane_title =              0x7f091025;
   public static final int tag_first =                                 0x7f091027;
   public static final int tag_is_single_menu =                        0x7f091028;
   public static final int tag_screen_reader_focusable =               0x7f09102a;
   public static final int tag_second =                                0x7f09102b;
   public static final int tag_transition_group =                      0x7f09102c;
   public static final int tag_unhandled_key_event_manager =           0x7f09102d;
   public static final int tag_unhandled_key_listeners =               0x7f09102e;
   /**
    * At 0x1034 it is lower than three at 0x1054, because the order depends only on spelling: "te"
    * sorts before "th".
    */
   public static final int ten =                                       0x7f091034;
   public static final int text =                                      0x7f091039;
   public static final int text2 =                                     0x7f09103a;
   public static final int textSpacerNoButtons =                       0x7f09103c;
   public static final int textSpacerNoTitle =                         0x7f09103d;
   /**
    * textinput_counter, textinput_error and textinput_helper_text take three consecutive values,
    * 0x104d to 0x104f.
    */
   public static final int textinput_counter =                         0x7f09104d;
   public static final int textinput_error =                           0x7f09104e;
   public static final int textinput_helper_text =                     0x7f09104f;
   public static final int three =                                     0x7f091054;
   public static final int time =                                      0x7f091055;
   public static final int timepicker =                                0x7f091057;
   /**
    * Like every field here, title is a constant variable. A class that reads R$id.title has
    * 0x7f091064 built into its own code at compile time, and the read does not load or initialize
    * R$id. Changing the number here therefore leaves any class compiled against the old value
    * holding the old number until that class is recompiled.
    */
   public static final int title =                                     0x7f091064;
   public static final int titleDividerNoCustom =                      0x7f091065;
   public static final int title_back_img =                            0x7f091066;
   public static final int title_template =                            0x7f09106a;
   public static final int title_txt =                                 0x7f09106b;
   /**
    * Seven consecutive indexes, 0x1072 to 0x1078: toolbar, then the content_area, left, line,
    * right, title and title_index suffixes.
    */
   public static final int toolbar =                                   0x7f091072;
   public static final int toolbar_content_area =                      0x7f091073;
   public static final int toolbar_left =                              0x7f091074;
   public static final int toolbar_line =                              0x7f091075;
   public static final int toolbar_right =                             0x7f091076;
   public static final int toolbar_title =                             0x7f091077;
   public static final int toolbar_title_index =                       0x7f091078;
   /**
    * Index 0x1079 versus 35 for uppercase TOP. topPanel (0x107a) precedes top_bar (0x107b) because
    * 'P' (0x50) is below '_' (0x5F).
    */
   public static final int top =                                       0x7f091079;
   public static final int topPanel =                                  0x7f09107a;
   public static final int top_bar =                                   0x7f09107b;
   public static final int touch_outside =                             0x7f09108f;
   /**
    * Five transition_ names take 0x1092 to 0x1096 without a gap.
    */
   public static final int transition_current_scene =                  0x7f091092;
   public static final int transition_layout_save =                    0x7f091093;
   public static final int transition_position =                       0x7f091094;
   public static final int transition_scene_layoutid_cache =           0x7f091095;
   public static final int transition_transform =                      0x7f091096;
   /**
    * Lowercase counterpart at 0x1097, more than 4000 indexes above uppercase TRIANGLE at 0x26.
    */
   public static final int triangle =                                  0x7f091097;
   /**
    * At 0x1099 it precedes tv_address at 0x10ce because 'T' (0x54) sorts below '_' (0x5F), so the
    * camel-case form comes before every underscore form with the same start.
    */
   public static final int tvTitle =                                   0x7f091099;
   public static final int tv_address =                                0x7f0910ce;
   public static final int tv_associate_process =                      0x7f091103;
   public static final int tv_associate_receive =                      0x7f091104;
   public static final int tv_cancel =                                 0x7f091157;
   public static final int tv_capture_title =                          0x7f091158;
   public static final int tv_common_label =                           0x7f091186;
   public static final int tv_common_search_type =                     0x7f091189;
   public static final int tv_common_value =                           0x7f09118a;
   public static final int tv_confirm =                                0x7f09118e;
   public static final int tv_content1 =                               0x7f091194;
   public static final int tv_content_notice =                         0x7f091195;
   public static final int tv_content_title =                          0x7f091196;
   public static final int tv_date_select =                            0x7f0911bb;
   public static final int tv_des =                                    0x7f0911eb;
   public static final int tv_destination_label =                      0x7f0911ec;
   public static final int tv_dialog_content =                         0x7f0911f2;
   public static final int tv_dialog_content_2 =                       0x7f0911f3;
   public static final int tv_dialog_tip =                             0x7f0911f4;
   public static final int tv_dialog_title =                           0x7f0911f5;
   public static final int tv_email =                                  0x7f091209;
   public static final int tv_endDate =                                0x7f09120d;
   public static final int tv_error =                                  0x7f091211;
   public static final int tv_file_name =                              0x7f091229;
   public static final int tv_file_size =                              0x7f09122a;
   public static final int tv_filter =                                 0x7f09122d;
   public static final int tv_filter_header =                          0x7f09122e;
   public static final int tv_folder_name =                            0x7f091232;
   public static final int tv_full_look =                              0x7f091238;
   public static final int tv_ignore =                                 0x7f091255;
   public static final int tv_image_count =                            0x7f091256;
   /**
    * division, multiplication and normal take 0x12b1 to 0x12b3. The same three suffixes recur
    * under tv_yards_type_ at 0x1634 to 0x1636, in the same order but about 900 indexes higher.
    */
   public static final int tv_label_type_division =                    0x7f0912b1;
   public static final int tv_label_type_multiplication =              0x7f0912b2;
   public static final int tv_label_type_normal =                      0x7f0912b3;
   public static final int tv_left =                                   0x7f0912ba;
   public static final int tv_logistic_protocol =                      0x7f0912dc;
   public static final int tv_no_tip =                                 0x7f091335;
   public static final int tv_official_update =                        0x7f091344;
   public static final int tv_other_title =                            0x7f091381;
   public static final int tv_print =                                  0x7f0913fc;
   public static final int tv_print_pre =                              0x7f091407;
   public static final int tv_prod_type =                              0x7f091439;
   public static final int tv_prod_type_index =                        0x7f09143a;
   public static final int tv_prod_type_name =                         0x7f09143b;
   public static final int tv_prod_type_slide_dialog =                 0x7f09143d;
   public static final int tv_product_name =                           0x7f09145d;
   public static final int tv_product_name_number =                    0x7f091460;
   public static final int tv_product_type_select_header =             0x7f09146d;
   public static final int tv_prompt =                                 0x7f09147c;
   public static final int tv_protocol_name =                          0x7f09147e;
   public static final int tv_receive_delivery =                       0x7f091494;
   public static final int tv_reload =                                 0x7f0914b8;
   public static final int tv_remind =                                 0x7f0914bc;
   public static final int tv_right =                                  0x7f0914c5;
   public static final int tv_sales_to_purchase_label =                0x7f0914e1;
   public static final int tv_save_create =                            0x7f0914e6;
   /**
    * At 0x14e9 it comes just before tv_scan_barcode at 0x14ea, because 'S' (0x53) sorts below 'b'
    * (0x62).
    */
   public static final int tv_scan_SN =                                0x7f0914e9;
   public static final int tv_scan_barcode =                           0x7f0914ea;
   public static final int tv_search =                                 0x7f0914eb;
   public static final int tv_select =                                 0x7f0914f2;
   public static final int tv_select_text =                            0x7f0914f6;
   public static final int tv_share =                                  0x7f091521;
   public static final int tv_showCN =                                 0x7f091525;
   public static final int tv_slide_title =                            0x7f09152a;
   public static final int tv_sort =                                   0x7f091539;
   public static final int tv_sort_cn =                                0x7f09153a;
   public static final int tv_special =                                0x7f091541;
   public static final int tv_startDate =                              0x7f091543;
   public static final int tv_stock_move =                             0x7f091559;
   public static final int tv_tab_title =                              0x7f09156c;
   public static final int tv_tip =                                    0x7f091575;
   public static final int tv_tips =                                   0x7f091579;
   public static final int tv_title =                                  0x7f09157a;
   public static final int tv_title_date =                             0x7f09157b;
   public static final int tv_type_select_header =                     0x7f0915ac;
   public static final int tv_update =                                 0x7f0915c0;
   public static final int tv_version =                                0x7f0915cf;
   public static final int tv_yards_type_division =                    0x7f091634;
   public static final int tv_yards_type_multiplication =              0x7f091635;
   public static final int tv_yards_type_normal =                      0x7f091636;
   /**
    * Index 0x1642 follows the tv_yards_type_ trio because "tv" and "tw" differ at 'v' versus 'w'.
    */
   public static final int twelve =                                    0x7f091642;
   public static final int txv_amount =                                0x7f091660;
   public static final int txv_logistics_company =                     0x7f0916b8;
   public static final int txv_message =                               0x7f0916bc;
   public static final int txv_phone =                                 0x7f0916e2;
   public static final int txv_search =                                0x7f0916f6;
   public static final int txv_subMessage =                            0x7f0916ff;
   public static final int txv_subTitle =                              0x7f091700;
   public static final int txv_symbol =                                0x7f091703;
   public static final int txv_title =                                 0x7f091708;
   public static final int unchecked =                                 0x7f091733;
   public static final int uniform =                                   0x7f09173b;
   public static final int unlabeled =                                 0x7f091740;
   public static final int up =                                        0x7f091741;
   public static final int useLogo =                                   0x7f091745;
   public static final int v =                                         0x7f09174a;
   /**
    * vPager (0x174c), vTab (0x174d) and v_1 (0x174e) follow one another because 'P' (0x50) is
    * below 'T' (0x54), which is below '_' (0x5F).
    */
   public static final int vPager =                                    0x7f09174c;
   public static final int vTab =                                      0x7f09174d;
   public static final int v_1 =                                       0x7f09174e;
   public static final int v_content =                                 0x7f09175c;
   public static final int v_endDate_divider =                         0x7f09175d;
   public static final int v_left =                                    0x7f09175e;
   public static final int v_loadBack =                                0x7f09175f;
   public static final int v_right =                                   0x7f091762;
   public static final int v_startDate_divider =                       0x7f091764;
   /**
    * Seven consecutive indexes, 0x1771 to 0x1777 (6001 to 6007), for the verify_code_ names,
    * ending with verify_code_lay_content.
    */
   public static final int verify_code_btn_close =                     0x7f091771;
   public static final int verify_code_btn_sure =                      0x7f091772;
   public static final int verify_code_btn_verifyCode =                0x7f091773;
   public static final int verify_code_edt_code =                      0x7f091774;
   public static final int verify_code_edt_verifyCode =                0x7f091775;
   public static final int verify_code_imv_code =                      0x7f091776;
   public static final int verify_code_lay_content =                   0x7f091777;
   public static final int vertical =                                  0x7f091779;
   public static final int view =                                      0x7f09177b;
   public static final int view_bg =                                   0x7f091785;
   public static final int view_h =                                    0x7f091791;
   public static final int view_key =                                  0x7f091798;
   public static final int view_offset_helper =                        0x7f09179c;
   public static final int view_sperate_line_1 =                       0x7f0917ae;
   public static final int view_sperate_line_2 =                       0x7f0917af;
   public static final int view_title_cross_line =                     0x7f0917b2;
   public static final int view_v =                                    0x7f0917b8;
   public static final int viewpager =                                 0x7f0917bb;
   public static final int visible =                                   0x7f0917bd;
   /**
    * At 0x17be (6078), directly after visible at 0x17bd, as a longer name that starts with
    * visible.
    */
   public static final int visible_removing_fragment_view_tag =        0x7f0917be;
   public static final int wechat =                                    0x7f0917cf;
   public static final int withText =                                  0x7f0917d5;
   /**
    * wrap, wrap_content and wrap_reverse run from 0x1806 to 0x1808 in prefix-first order.
    */
   public static final int wrap =                                      0x7f091806;
   public static final int wrap_content =                              0x7f091807;
   public static final int wrap_reverse =                              0x7f091808;
   public static final int year =                                      0x7f091820;
   /**
    * Highest value in the class: 0x7f09182a is 2131302442 in decimal, entry index 6186. With 779
    * fields spread over 6187 indexes, about one index in eight is used here.
    */
   public static final int zero =                                      0x7f09182a;

   /**
    * Empty private constructor. No code in the class calls it, so no R$id object is ever created,
    * and none is needed because every field is static.
    */
   private R$id() {}
}
