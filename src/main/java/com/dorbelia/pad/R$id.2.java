/*
 * Declares a flat table of int constants so that other code can name each number instead of
 * writing it out. The values form one unbroken run from 0x7f090548 to 0x7f0906ef, rising by
 * exactly one per field. The fields are listed in ASCII order of their names, so a field's
 * position in the list and its value always agree. Every field is public static final with a
 * constant initializer, which makes each a compile-time constant that javac copies into any class
 * reading it, so edits here reach other classes only when those are recompiled. There is no
 * mutable state, no method and no required call order.
 */
package com.dorbelia.pad;

// Integer resource identifiers for item and view ids.
public final class R$id {
    /**
     * The run starts at this value, and each following field adds exactly one. Any field's value
     * is therefore 0x7f090548 plus its zero-based position in the list. For example,
     * item_lay_stock_colorName sits three places below this one and holds 0x7f090548 + 3 =
     * 0x7f09054b. Because every value differs from every other, any mix of these fields can serve
     * together as case labels in one switch without a duplicate-label compile error.
     */
    public static final int item_lay_purchase_remark                        = 0x7f090548;
    /**
     * Both the item_lay_purchase_ prefix and the plain item_purchase_ prefix exist, and they hold
     * different numbers for the same suffix. This field is 0x7f090549, while
     * item_purchase_unpaidAmt is 0x7f09057e, 0x35 = 53 higher. Likewise, item_lay_purchase_remark
     * and item_purchase_remark are 51 apart. Swapping one prefix for the other in calling code
     * still compiles but yields a different number.
     */
    public static final int item_lay_purchase_unpaidAmt                     = 0x7f090549;
    /**
     * The item_lay_stock_ group spans twenty fields, 0x7f09054a through 0x7f09055d (0x55d − 0x54a
     * = 19, plus one). Every one of its twenty suffixes reappears under item_stock_ further down,
     * but there is no fixed offset between the two copies. availableQty differs by 0x580 − 0x54a =
     * 54, colorName by 0x583 − 0x54b = 56, and qty by 63, because the item_stock_ group holds
     * extra names in between. Look each value up by its full name rather than adding a constant.
     */
    public static final int item_lay_stock_availableQty                     = 0x7f09054a;
    public static final int item_lay_stock_colorName                        = 0x7f09054b;
    public static final int item_lay_stock_eachCarton                       = 0x7f09054c;
    public static final int item_lay_stock_lastUpdateDate                   = 0x7f09054d;
    /**
     * This field sorts after lastUpdateDate because ordering compares character codes, not words.
     * "las" against "lay" is decided by 's' (0x73) coming before 'y' (0x79). It is a separate
     * constant from item_lay_stock_selected, eight values later at 0x7f090556. The same pairing of
     * a lay_selected and a selected field with distinct values recurs under item_product_ (5
     * apart), item_purchase_ (10 apart) and item_stock_ (8 apart).
     */
    public static final int item_lay_stock_lay_selected                     = 0x7f09054e;
    public static final int item_lay_stock_photo                            = 0x7f09054f;
    public static final int item_lay_stock_pieceQty                         = 0x7f090550;
    public static final int item_lay_stock_prodName                         = 0x7f090551;
    public static final int item_lay_stock_prodRemark                       = 0x7f090552;
    public static final int item_lay_stock_prodTypeName                     = 0x7f090553;
    public static final int item_lay_stock_prodWHName                       = 0x7f090554;
    /**
     * item_stock_qty is 0x7f090594, which is 0x594 − 0x555 = 63 above this value. That gap is not
     * the same as the 54 between the two availableQty fields, so no formula maps one stock group
     * onto the other.
     */
    public static final int item_lay_stock_qty                              = 0x7f090555;
    public static final int item_lay_stock_selected                         = 0x7f090556;
    public static final int item_lay_stock_showAvgCost                      = 0x7f090557;
    /**
     * showSalePrice precedes specName because 'h' (0x68) is below 'p' (0x70) at the first
     * differing character. In the same way, selected precedes showAvgCost on 'e' against 'h'.
     */
    public static final int item_lay_stock_showSalePrice                    = 0x7f090558;
    public static final int item_lay_stock_specName                         = 0x7f090559;
    public static final int item_lay_stock_totalCartons                     = 0x7f09055a;
    public static final int item_lay_stock_transportationQty                = 0x7f09055b;
    public static final int item_lay_stock_warnMaxQty                       = 0x7f09055c;
    public static final int item_lay_stock_warnMinQty                       = 0x7f09055d;
    /**
     * This value follows item_lay_stock_warnMinQty directly: 0x7f09055d + 1 = 0x7f09055e. There is
     * no gap between prefix groups, and the run continues across them. "item_l" sorts before
     * "item_n" because 'l' is below 'n'.
     */
    public static final int item_name                                       = 0x7f09055e;
    /**
     * item_predict_inventory comes before item_price_amount because "pred" and "pric" first differ
     * at 'e' against 'i'. item_price_amount in turn comes before item_product_barcode on 'i'
     * against 'o'.
     */
    public static final int item_predict_inventory                          = 0x7f09055f;
    public static final int item_price_amount                               = 0x7f090560;
    /**
     * The item_product_ group holds twelve fields, 0x7f090561 through 0x7f09056c (0x56c − 0x561 =
     * 11, plus one). Inside it, lay_selected (0x7f090562) and selected (0x7f090567) are distinct
     * values five apart.
     */
    public static final int item_product_barcode                            = 0x7f090561;
    public static final int item_product_lay_selected                       = 0x7f090562;
    public static final int item_product_name                               = 0x7f090563;
    public static final int item_product_photo                              = 0x7f090564;
    public static final int item_product_price                              = 0x7f090565;
    public static final int item_product_remark                             = 0x7f090566;
    public static final int item_product_selected                           = 0x7f090567;
    public static final int item_product_sequence                           = 0x7f090568;
    public static final int item_product_setting                            = 0x7f090569;
    public static final int item_product_sku                                = 0x7f09056a;
    public static final int item_product_sort                               = 0x7f09056b;
    public static final int item_product_unit                               = 0x7f09056c;
    /**
     * The item_purchase_ group holds eighteen fields, 0x7f09056d through 0x7f09057e (0x57e − 0x56d
     * = 17, plus one). Here createByName, deldAmt and delyDate are ordered by "cr" < "de", then
     * "deld" < "dely" on 'd' against 'y'.
     */
    public static final int item_purchase_clientName                        = 0x7f09056d;
    public static final int item_purchase_contractAmt                       = 0x7f09056e;
    public static final int item_purchase_createByName                      = 0x7f09056f;
    public static final int item_purchase_deldAmt                           = 0x7f090570;
    public static final int item_purchase_delyDate                          = 0x7f090571;
    public static final int item_purchase_lay_selected                      = 0x7f090572;
    public static final int item_purchase_operation                         = 0x7f090573;
    /**
     * Upper-case letters sort by their own codes. orderDate, orderNumber, orderPaidStatus and
     * orderStatus follow 'D' (0x44) < 'N' (0x4E) < 'P' (0x50) < 'S' (0x53). ownByName comes next
     * because "or" is below "ow".
     */
    public static final int item_purchase_orderDate                         = 0x7f090574;
    public static final int item_purchase_orderNumber                       = 0x7f090575;
    public static final int item_purchase_orderPaidStatus                   = 0x7f090576;
    public static final int item_purchase_orderStatus                       = 0x7f090577;
    public static final int item_purchase_ownByName                         = 0x7f090578;
    public static final int item_purchase_paidAmt                           = 0x7f090579;
    public static final int item_purchase_planCashDate                      = 0x7f09057a;
    public static final int item_purchase_remark                            = 0x7f09057b;
    public static final int item_purchase_selected                          = 0x7f09057c;
    public static final int item_purchase_setting                           = 0x7f09057d;
    public static final int item_purchase_unpaidAmt                         = 0x7f09057e;
    /**
     * This single field sits between the purchase and stock groups, at 0x7f09057e + 1 =
     * 0x7f09057f, since "item_se" is below "item_st".
     */
    public static final int item_section                                    = 0x7f09057f;
    /**
     * The item_stock_ group holds twenty-nine fields, 0x7f090580 through 0x7f09059c (0x59c − 0x580
     * = 28, plus one). That is nine more than item_lay_stock_: the two close_history names and the
     * seven detail names exist only here. Those nine are why the offsets between matching names in
     * the two groups grow from 54 toward 63.
     */
    public static final int item_stock_availableQty                         = 0x7f090580;
    /**
     * close_history_name and close_history_qty (0x7f090581, 0x7f090582) come before colorName
     * because "cl" is below "co". The same rule places item_stock_colorName at 0x7f090583 rather
     * than right after availableQty.
     */
    public static final int item_stock_close_history_name                   = 0x7f090581;
    public static final int item_stock_close_history_qty                    = 0x7f090582;
    public static final int item_stock_colorName                            = 0x7f090583;
    /**
     * The seven item_stock_detail_ fields take 0x7f090584 through 0x7f09058a in the order
     * create_by, date, event_type, in, out, price, qty. Here in and out are adjacent at 0x7f090587
     * and 0x7f090588.
     */
    public static final int item_stock_detail_create_by                     = 0x7f090584;
    public static final int item_stock_detail_date                          = 0x7f090585;
    public static final int item_stock_detail_event_type                    = 0x7f090586;
    public static final int item_stock_detail_in                            = 0x7f090587;
    public static final int item_stock_detail_out                           = 0x7f090588;
    public static final int item_stock_detail_price                         = 0x7f090589;
    public static final int item_stock_detail_qty                           = 0x7f09058a;
    public static final int item_stock_eachCarton                           = 0x7f09058b;
    public static final int item_stock_lastUpdateDate                       = 0x7f09058c;
    public static final int item_stock_lay_selected                         = 0x7f09058d;
    public static final int item_stock_photo                                = 0x7f09058e;
    public static final int item_stock_pieceQty                             = 0x7f09058f;
    public static final int item_stock_prodName                             = 0x7f090590;
    public static final int item_stock_prodRemark                           = 0x7f090591;
    public static final int item_stock_prodTypeName                         = 0x7f090592;
    public static final int item_stock_prodWHName                           = 0x7f090593;
    /**
     * Six distinct fields in this group end in Qty: availableQty 0x7f090580, pieceQty 0x7f09058f,
     * qty 0x7f090594, transportationQty 0x7f09059a, warnMaxQty 0x7f09059b and warnMinQty
     * 0x7f09059c. Max precedes Min on 'a' against 'i'.
     */
    public static final int item_stock_qty                                  = 0x7f090594;
    public static final int item_stock_selected                             = 0x7f090595;
    public static final int item_stock_showAvgCost                          = 0x7f090596;
    public static final int item_stock_showSalePrice                        = 0x7f090597;
    public static final int item_stock_specName                             = 0x7f090598;
    public static final int item_stock_totalCartons                         = 0x7f090599;
    public static final int item_stock_transportationQty                    = 0x7f09059a;
    public static final int item_stock_warnMaxQty                           = 0x7f09059b;
    public static final int item_stock_warnMinQty                           = 0x7f09059c;
    /**
     * A name that is a prefix of another sorts first. So item_title takes 0x7f09059d and
     * item_title2 the next value, 0x7f09059e. The same rule orders iv_radio before iv_radio2 and
     * iv_rightarrow before iv_rightarrow_2.
     */
    public static final int item_title                                      = 0x7f09059d;
    public static final int item_title2                                     = 0x7f09059e;
    /**
     * This name lands between item_title2 and item_type because, after "item_t", the letters 'i',
     * 'o' and 'y' rise in that order.
     */
    public static final int item_touch_helper_previous_elevation            = 0x7f09059f;
    public static final int item_type                                       = 0x7f0905a0;
    /**
     * The item_unit_ group holds six fields, 0x7f0905a1 through 0x7f0905a6.
     */
    public static final int item_unit_create_layout                         = 0x7f0905a1;
    public static final int item_unit_delete                                = 0x7f0905a2;
    public static final int item_unit_is_lock_table_title                   = 0x7f0905a3;
    public static final int item_unit_lock_table_title_text                 = 0x7f0905a4;
    public static final int item_unit_name                                  = 0x7f0905a5;
    public static final int item_unit_title                                 = 0x7f0905a6;
    public static final int item_view_holder                                = 0x7f0905a7;
    public static final int item_yards_group_root                           = 0x7f0905a8;
    /**
     * The item_yiwu_addresses_ group holds eight fields, 0x7f0905a9 through 0x7f0905b0, and it
     * closes the item_ names. Since 't' (0x74) is below 'v' (0x76), every item_ field has a lower
     * value than every iv field that follows.
     */
    public static final int item_yiwu_addresses_address                     = 0x7f0905a9;
    public static final int item_yiwu_addresses_arrow                       = 0x7f0905aa;
    public static final int item_yiwu_addresses_direct                      = 0x7f0905ab;
    public static final int item_yiwu_addresses_ic_invalid                  = 0x7f0905ac;
    public static final int item_yiwu_addresses_look                        = 0x7f0905ad;
    public static final int item_yiwu_addresses_name                        = 0x7f0905ae;
    public static final int item_yiwu_addresses_phone                       = 0x7f0905af;
    public static final int item_yiwu_addresses_transfer                    = 0x7f0905b0;
    public static final int iv                                              = 0x7f0905b1;
    /**
     * This value follows iv, whose name is its prefix. It comes before iv_add because 'C' (0x43)
     * is below '_' (0x5F). ivClearText (0x7f0905b2), iv_clear (0x7f0905fc) and iv_clear_text
     * (0x7f0905fd) are three different numbers despite the similar names; the two ClearText
     * spellings sit 0x5fd − 0x5b2 = 75 apart.
     */
    public static final int ivClearText                                     = 0x7f0905b2;
    public static final int iv_add                                          = 0x7f0905b3;
    public static final int iv_add_product                                  = 0x7f0905b4;
    /**
     * The six iv_address fields run from 0x7f0905b5 to 0x7f0905ba, with the bare name first and
     * each longer name after it in letter order.
     */
    public static final int iv_address                                      = 0x7f0905b5;
    public static final int iv_address_check                                = 0x7f0905b6;
    public static final int iv_address_destination_available                = 0x7f0905b7;
    public static final int iv_address_refresh                              = 0x7f0905b8;
    public static final int iv_address_select                               = 0x7f0905b9;
    public static final int iv_address_type                                 = 0x7f0905ba;
    public static final int iv_after_tax_select                             = 0x7f0905bb;
    public static final int iv_agree_protocol                               = 0x7f0905bc;
    public static final int iv_alipay_scan                                  = 0x7f0905bd;
    public static final int iv_alipay_scan_selected                         = 0x7f0905be;
    /**
     * iv_all_select is a prefix of iv_all_select_print, so it takes the lower value, 0x7f0905bf
     * against 0x7f0905c0.
     */
    public static final int iv_all_select                                   = 0x7f0905bf;
    public static final int iv_all_select_print                             = 0x7f0905c0;
    public static final int iv_app                                          = 0x7f0905c1;
    public static final int iv_app_selected                                 = 0x7f0905c2;
    public static final int iv_app_selected_partner                         = 0x7f0905c3;
    public static final int iv_app_selected_self                            = 0x7f0905c4;
    /**
     * The five iv_approval_ fields (0x7f0905c5 to 0x7f0905c9) come before iv_approve. "approva"
     * and "approve" first differ at 'a' against 'e'.
     */
    public static final int iv_approval_cancel                              = 0x7f0905c5;
    public static final int iv_approval_log_right                           = 0x7f0905c6;
    public static final int iv_approval_nullify                             = 0x7f0905c7;
    public static final int iv_approval_process_right                       = 0x7f0905c8;
    public static final int iv_approval_state                               = 0x7f0905c9;
    public static final int iv_approve                                      = 0x7f0905ca;
    public static final int iv_approve_selected                             = 0x7f0905cb;
    /**
     * The iv_arrow family holds thirteen fields, 0x7f0905cc through 0x7f0905d8 (0x5d8 − 0x5cc =
     * 12, plus one). iv_right_arrow at 0x7f0906dc is outside this family and holds an unrelated
     * value; word order in a name decides its place.
     */
    public static final int iv_arrow                                        = 0x7f0905cc;
    public static final int iv_arrow_icon                                   = 0x7f0905cd;
    public static final int iv_arrow_icon_2                                 = 0x7f0905ce;
    public static final int iv_arrow_product_classify                       = 0x7f0905cf;
    public static final int iv_arrow_product_color                          = 0x7f0905d0;
    public static final int iv_arrow_product_customer_sku                   = 0x7f0905d1;
    public static final int iv_arrow_product_specification_type             = 0x7f0905d2;
    public static final int iv_arrow_product_unit                           = 0x7f0905d3;
    public static final int iv_arrow_product_vendor_sku                     = 0x7f0905d4;
    public static final int iv_arrow_product_warehouse                      = 0x7f0905d5;
    public static final int iv_arrow_right                                  = 0x7f0905d6;
    public static final int iv_arrow_warehouse_address                      = 0x7f0905d7;
    public static final int iv_arrow_warehouse_keeper                       = 0x7f0905d8;
    public static final int iv_available                                    = 0x7f0905d9;
    public static final int iv_available_inventory                          = 0x7f0905da;
    public static final int iv_available_order                              = 0x7f0905db;
    /**
     * iv_back, iv_balanceSwitcher and iv_barcode are ordered by "bac" < "bal" < "bar". The
     * upper-case S inside iv_balanceSwitcher plays no part, because the comparison is settled
     * before it.
     */
    public static final int iv_back                                         = 0x7f0905dc;
    public static final int iv_balanceSwitcher                              = 0x7f0905dd;
    public static final int iv_barcode                                      = 0x7f0905de;
    public static final int iv_batch_all                                    = 0x7f0905df;
    public static final int iv_batch_arrow                                  = 0x7f0905e0;
    public static final int iv_batch_color                                  = 0x7f0905e1;
    public static final int iv_batch_shop                                   = 0x7f0905e2;
    public static final int iv_batch_shop_right                             = 0x7f0905e3;
    public static final int iv_batch_spec                                   = 0x7f0905e4;
    public static final int iv_bg                                           = 0x7f0905e5;
    public static final int iv_bill_status                                  = 0x7f0905e6;
    /**
     * This field follows iv_bill_status on 'i' against 'o' and precedes the iv_branch names on 'o'
     * against 'r'.
     */
    public static final int iv_boxSizeSwitcher                              = 0x7f0905e7;
    /**
     * The iv_branch family holds sixteen fields, 0x7f0905e8 through 0x7f0905f7 (0x5f7 − 0x5e8 =
     * 15, plus one).
     */
    public static final int iv_branch                                       = 0x7f0905e8;
    public static final int iv_branch_address_add                           = 0x7f0905e9;
    public static final int iv_branch_arrow                                 = 0x7f0905ea;
    public static final int iv_branch_cont_arrow                            = 0x7f0905eb;
    public static final int iv_branch_forbid_tip                            = 0x7f0905ec;
    public static final int iv_branch_logo                                  = 0x7f0905ed;
    public static final int iv_branch_manager_right                         = 0x7f0905ee;
    public static final int iv_branch_number_tip                            = 0x7f0905ef;
    public static final int iv_branch_service_select                        = 0x7f0905f0;
    public static final int iv_branch_shop_left                             = 0x7f0905f1;
    public static final int iv_branch_shop_right                            = 0x7f0905f2;
    public static final int iv_branch_simple_tip                            = 0x7f0905f3;
    public static final int iv_branch_sort                                  = 0x7f0905f4;
    public static final int iv_branch_store                                 = 0x7f0905f5;
    public static final int iv_branch_store_select                          = 0x7f0905f6;
    public static final int iv_branch_store_select_new                      = 0x7f0905f7;
    public static final int iv_button_cancel                                = 0x7f0905f8;
    public static final int iv_change                                       = 0x7f0905f9;
    public static final int iv_chart                                        = 0x7f0905fa;
    public static final int iv_classify_print                               = 0x7f0905fb;
    public static final int iv_clear                                        = 0x7f0905fc;
    public static final int iv_clear_text                                   = 0x7f0905fd;
    public static final int iv_client_checked                               = 0x7f0905fe;
    public static final int iv_client_right                                 = 0x7f0905ff;
    public static final int iv_client_right2                                = 0x7f090600;
    public static final int iv_client_sku_arrow                             = 0x7f090601;
    public static final int iv_client_type_checked                          = 0x7f090602;
    public static final int iv_close                                        = 0x7f090603;
    public static final int iv_close_ads                                    = 0x7f090604;
    public static final int iv_close_pop_printer_address                    = 0x7f090605;
    /**
     * The seven iv_cloud fields occupy 0x7f090606 through 0x7f09060c.
     */
    public static final int iv_cloud                                        = 0x7f090606;
    public static final int iv_cloud_flag                                   = 0x7f090607;
    public static final int iv_cloud_left                                   = 0x7f090608;
    public static final int iv_cloud_loop_img                               = 0x7f090609;
    public static final int iv_cloud_right                                  = 0x7f09060a;
    public static final int iv_cloud_shop_icon                              = 0x7f09060b;
    public static final int iv_cloud_shop_logo                              = 0x7f09060c;
    public static final int iv_code                                         = 0x7f09060d;
    public static final int iv_color_right                                  = 0x7f09060e;
    public static final int iv_color_title_status                           = 0x7f09060f;
    public static final int iv_combination                                  = 0x7f090610;
    public static final int iv_common_delete                                = 0x7f090611;
    public static final int iv_common_select                                = 0x7f090612;
    public static final int iv_company_industry_setting_selected            = 0x7f090613;
    public static final int iv_cost_eye                                     = 0x7f090614;
    public static final int iv_cover                                        = 0x7f090615;
    public static final int iv_create_cloud_bill                            = 0x7f090616;
    public static final int iv_create_process                               = 0x7f090617;
    public static final int iv_create_purchase_return                       = 0x7f090618;
    public static final int iv_customer                                     = 0x7f090619;
    public static final int iv_date_right                                   = 0x7f09061a;
    public static final int iv_date_root_bottom_line                        = 0x7f09061b;
    public static final int iv_date_switch                                  = 0x7f09061c;
    /**
     * iv_del (0x7f09061d), iv_delete (0x7f09061e) and iv_delete_menu (0x7f09061f) are consecutive
     * because each name extends the one before it. iv_common_delete, iv_pad_delete_menu and
     * iv_process_delete are further separate values elsewhere in the run.
     */
    public static final int iv_del                                          = 0x7f09061d;
    public static final int iv_delete                                       = 0x7f09061e;
    public static final int iv_delete_menu                                  = 0x7f09061f;
    public static final int iv_dim_del                                      = 0x7f090620;
    public static final int iv_dim_item_1                                   = 0x7f090621;
    public static final int iv_dim_item_2                                   = 0x7f090622;
    public static final int iv_edit                                         = 0x7f090623;
    public static final int iv_email                                        = 0x7f090624;
    public static final int iv_error                                        = 0x7f090625;
    public static final int iv_example                                      = 0x7f090626;
    public static final int iv_example_cancel                               = 0x7f090627;
    public static final int iv_expand                                       = 0x7f090628;
    public static final int iv_expand_branch                                = 0x7f090629;
    public static final int iv_expense_arrow                                = 0x7f09062a;
    public static final int iv_expense_arrow_2                              = 0x7f09062b;
    public static final int iv_fav                                          = 0x7f09062c;
    public static final int iv_file_icon                                    = 0x7f09062d;
    public static final int iv_filter_more                                  = 0x7f09062e;
    public static final int iv_first_order                                  = 0x7f09062f;
    public static final int iv_first_select                                 = 0x7f090630;
    public static final int iv_fix_code_img                                 = 0x7f090631;
    public static final int iv_fix_code_selected                            = 0x7f090632;
    public static final int iv_fix_select                                   = 0x7f090633;
    public static final int iv_flow_product_price                           = 0x7f090634;
    public static final int iv_folder_check                                 = 0x7f090635;
    public static final int iv_follow_order_price                           = 0x7f090636;
    public static final int iv_forbid                                       = 0x7f090637;
    public static final int iv_gift                                         = 0x7f090638;
    public static final int iv_goods_info_path                              = 0x7f090639;
    public static final int iv_group                                        = 0x7f09063a;
    public static final int iv_hardware_play                                = 0x7f09063b;
    public static final int iv_hate                                         = 0x7f09063c;
    /**
     * iv_head_btn_left precedes iv_header_bg because, after "head", '_' (0x5F) is below 'e'
     * (0x65).
     */
    public static final int iv_head_btn_left                                = 0x7f09063d;
    public static final int iv_head_btn_right                               = 0x7f09063e;
    public static final int iv_header_bg                                    = 0x7f09063f;
    public static final int iv_icon                                         = 0x7f090640;
    public static final int iv_icon_right                                   = 0x7f090641;
    public static final int iv_im_address_right                             = 0x7f090642;
    public static final int iv_im_address_right2                            = 0x7f090643;
    public static final int iv_image_code                                   = 0x7f090644;
    public static final int iv_image_sale                                   = 0x7f090645;
    public static final int iv_img                                          = 0x7f090646;
    public static final int iv_in_store                                     = 0x7f090647;
    public static final int iv_income_expense_more                          = 0x7f090648;
    public static final int iv_inquire                                      = 0x7f090649;
    public static final int iv_item                                         = 0x7f09064a;
    public static final int iv_item_me_icon                                 = 0x7f09064b;
    public static final int iv_item_printer_arrow                           = 0x7f09064c;
    public static final int iv_item_selected                                = 0x7f09064d;
    public static final int iv_item_sync_selected                           = 0x7f09064e;
    public static final int iv_kind                                         = 0x7f09064f;
    public static final int iv_know                                         = 0x7f090650;
    public static final int iv_lable                                        = 0x7f090651;
    public static final int iv_left                                         = 0x7f090652;
    public static final int iv_like                                         = 0x7f090653;
    public static final int iv_loading                                      = 0x7f090654;
    public static final int iv_loading_bar                                  = 0x7f090655;
    public static final int iv_loading_lottie_root                          = 0x7f090656;
    public static final int iv_login_alipay                                 = 0x7f090657;
    public static final int iv_login_wechat                                 = 0x7f090658;
    /**
     * Because '_' (0x5F) is below 's' (0x73), all five iv_logistic_ fields (0x7f090659 to
     * 0x7f09065d) come before all seven iv_logistics_ fields (0x7f09065e to 0x7f090664). The two
     * spellings are different prefixes with no shared values.
     */
    public static final int iv_logistic_balance_or_un_refund                = 0x7f090659;
    public static final int iv_logistic_cloud_shop                          = 0x7f09065a;
    public static final int iv_logistic_protocol_selected                   = 0x7f09065b;
    public static final int iv_logistic_remind                              = 0x7f09065c;
    public static final int iv_logistic_status                              = 0x7f09065d;
    public static final int iv_logistics_dealer_path                        = 0x7f09065e;
    public static final int iv_logistics_discount_path                      = 0x7f09065f;
    public static final int iv_logistics_plan_send_date_path                = 0x7f090660;
    public static final int iv_logistics_pop_item                           = 0x7f090661;
    public static final int iv_logistics_receiver_path                      = 0x7f090662;
    public static final int iv_logistics_sender_path                        = 0x7f090663;
    public static final int iv_logistics_state                              = 0x7f090664;
    public static final int iv_loop_img                                     = 0x7f090665;
    public static final int iv_loop_img_selected                            = 0x7f090666;
    public static final int iv_loop_limit_icon                              = 0x7f090667;
    public static final int iv_machining                                    = 0x7f090668;
    public static final int iv_mark                                         = 0x7f090669;
    public static final int iv_minus                                        = 0x7f09066a;
    public static final int iv_minus_batch                                  = 0x7f09066b;
    public static final int iv_model_status                                 = 0x7f09066c;
    /**
     * This field follows iv_model_status on 'd' against 'r' and precedes iv_move_select on 'r'
     * against 'v'.
     */
    public static final int iv_moreYards                                    = 0x7f09066d;
    public static final int iv_move_select                                  = 0x7f09066e;
    public static final int iv_name                                         = 0x7f09066f;
    public static final int iv_negative                                     = 0x7f090670;
    public static final int iv_no_data                                      = 0x7f090671;
    public static final int iv_no_printer                                   = 0x7f090672;
    public static final int iv_no_remind                                    = 0x7f090673;
    public static final int iv_ocr_change                                   = 0x7f090674;
    public static final int iv_online_service                               = 0x7f090675;
    public static final int iv_online_service_img                           = 0x7f090676;
    public static final int iv_online_service_img_selected                  = 0x7f090677;
    /**
     * Five names each start with iv_open and take 0x7f090678 to 0x7f09067c: iv_open, iv_open_ads,
     * iv_open_close, iv_open_close_log and iv_open_close_logistics. Each extension of a prefix
     * follows it.
     */
    public static final int iv_open                                         = 0x7f090678;
    public static final int iv_open_ads                                     = 0x7f090679;
    public static final int iv_open_close                                   = 0x7f09067a;
    public static final int iv_open_close_log                               = 0x7f09067b;
    public static final int iv_open_close_logistics                         = 0x7f09067c;
    public static final int iv_order_logistics_detail_receive_icon          = 0x7f09067d;
    public static final int iv_order_logistics_detail_send_icon             = 0x7f09067e;
    public static final int iv_order_logistics_receive_address_right        = 0x7f09067f;
    public static final int iv_order_logistics_send_address_right           = 0x7f090680;
    public static final int iv_order_logistics_send_address_right_2         = 0x7f090681;
    public static final int iv_order_product_new_price                      = 0x7f090682;
    public static final int iv_order_select                                 = 0x7f090683;
    public static final int iv_other_partner                                = 0x7f090684;
    public static final int iv_other_self                                   = 0x7f090685;
    public static final int iv_out_store                                    = 0x7f090686;
    public static final int iv_over_get                                     = 0x7f090687;
    /**
     * iv_pad_delete_menu is a different constant from iv_delete_menu: 0x688 − 0x61f = 105 apart.
     */
    public static final int iv_pad_delete_menu                              = 0x7f090688;
    public static final int iv_pad_update_menu                              = 0x7f090689;
    public static final int iv_paid_amt_arrow                               = 0x7f09068a;
    public static final int iv_pay_account_add                              = 0x7f09068b;
    public static final int iv_pay_account_arrow                            = 0x7f09068c;
    public static final int iv_pay_arrow                                    = 0x7f09068d;
    public static final int iv_pay_node_arrow                               = 0x7f09068e;
    public static final int iv_pay_path                                     = 0x7f09068f;
    public static final int iv_pay_type_add                                 = 0x7f090690;
    public static final int iv_pay_weixin                                   = 0x7f090691;
    public static final int iv_pay_zhifubao                                 = 0x7f090692;
    public static final int iv_per_branch_arrow                             = 0x7f090693;
    public static final int iv_per_selected                                 = 0x7f090694;
    public static final int iv_per_setting                                  = 0x7f090695;
    public static final int iv_person                                       = 0x7f090696;
    public static final int iv_phone_operator                               = 0x7f090697;
    public static final int iv_picture_code                                 = 0x7f090698;
    public static final int iv_plan_path2                                   = 0x7f090699;
    /**
     * iv_plus (0x7f09069a) and iv_plus_batch (0x7f09069b) sit 0x30 = 48 above iv_minus and
     * iv_minus_batch. That equal gap comes only from how many names sort between them, not from
     * any rule linking the pairs.
     */
    public static final int iv_plus                                         = 0x7f09069a;
    public static final int iv_plus_batch                                   = 0x7f09069b;
    public static final int iv_pre_tax_select                               = 0x7f09069c;
    public static final int iv_price                                        = 0x7f09069d;
    public static final int iv_print                                        = 0x7f09069e;
    public static final int iv_print_box                                    = 0x7f09069f;
    public static final int iv_print_logo                                   = 0x7f0906a0;
    public static final int iv_print_select                                 = 0x7f0906a1;
    public static final int iv_print_status                                 = 0x7f0906a2;
    public static final int iv_printer_type                                 = 0x7f0906a3;
    /**
     * The iv_process family holds nine fields, 0x7f0906a4 through 0x7f0906ac. iv_process_refresh
     * (0x7f0906aa) and iv_refresh_process (0x7f0906d6) are distinct and 44 apart.
     */
    public static final int iv_process                                      = 0x7f0906a4;
    public static final int iv_process_continue                             = 0x7f0906a5;
    public static final int iv_process_copyadd                              = 0x7f0906a6;
    public static final int iv_process_delete                               = 0x7f0906a7;
    public static final int iv_process_edit                                 = 0x7f0906a8;
    public static final int iv_process_over_get                             = 0x7f0906a9;
    public static final int iv_process_refresh                              = 0x7f0906aa;
    public static final int iv_process_right                                = 0x7f0906ab;
    public static final int iv_process_selected                             = 0x7f0906ac;
    public static final int iv_prod_color_add                               = 0x7f0906ad;
    public static final int iv_prod_date_edit                               = 0x7f0906ae;
    public static final int iv_prod_date_edit_root                          = 0x7f0906af;
    public static final int iv_prod_fav                                     = 0x7f0906b0;
    public static final int iv_prod_label_status                            = 0x7f0906b1;
    public static final int iv_prod_photo                                   = 0x7f0906b2;
    public static final int iv_prod_type_check                              = 0x7f0906b3;
    /**
     * The iv_product family holds twenty-five fields, 0x7f0906b4 through 0x7f0906cc (0x6cc − 0x6b4
     * = 24, plus one). iv_product_select and iv_product_selected are adjacent but different, at
     * 0x7f0906c7 and 0x7f0906c8.
     */
    public static final int iv_product                                      = 0x7f0906b4;
    public static final int iv_product_batch_arrow                          = 0x7f0906b5;
    public static final int iv_product_branch_store_arrow                   = 0x7f0906b6;
    public static final int iv_product_child_photo1                         = 0x7f0906b7;
    public static final int iv_product_child_photo2                         = 0x7f0906b8;
    public static final int iv_product_classify_arrow                       = 0x7f0906b9;
    public static final int iv_product_classify_check                       = 0x7f0906ba;
    public static final int iv_product_classify_create_check                = 0x7f0906bb;
    public static final int iv_product_date_right                           = 0x7f0906bc;
    public static final int iv_product_detail                               = 0x7f0906bd;
    public static final int iv_product_detail_icon                          = 0x7f0906be;
    public static final int iv_product_detail_selected                      = 0x7f0906bf;
    public static final int iv_product_drag                                 = 0x7f0906c0;
    public static final int iv_product_image                                = 0x7f0906c1;
    public static final int iv_product_img                                  = 0x7f0906c2;
    public static final int iv_product_list_sort                            = 0x7f0906c3;
    public static final int iv_product_photo                                = 0x7f0906c4;
    public static final int iv_product_price_arrow                          = 0x7f0906c5;
    public static final int iv_product_qty_arrow                            = 0x7f0906c6;
    public static final int iv_product_select                               = 0x7f0906c7;
    public static final int iv_product_selected                             = 0x7f0906c8;
    public static final int iv_product_unit_arrow                           = 0x7f0906c9;
    public static final int iv_product_warehouse_arrow                      = 0x7f0906ca;
    public static final int iv_product_zxing                                = 0x7f0906cb;
    public static final int iv_product_zxing2                               = 0x7f0906cc;
    public static final int iv_purchase_discount_right                      = 0x7f0906cd;
    public static final int iv_push_time_add                                = 0x7f0906ce;
    public static final int iv_qss_search                                   = 0x7f0906cf;
    public static final int iv_quick_create_sales_order                     = 0x7f0906d0;
    public static final int iv_quick_mark                                   = 0x7f0906d1;
    public static final int iv_radio                                        = 0x7f0906d2;
    public static final int iv_radio2                                       = 0x7f0906d3;
    public static final int iv_receive_arrow                                = 0x7f0906d4;
    public static final int iv_red                                          = 0x7f0906d5;
    public static final int iv_refresh_process                              = 0x7f0906d6;
    public static final int iv_refund_clear                                 = 0x7f0906d7;
    public static final int iv_refund_price_item_1                          = 0x7f0906d8;
    public static final int iv_related_cloud_bill                           = 0x7f0906d9;
    public static final int iv_relevance_report                             = 0x7f0906da;
    /**
     * The eight iv_right and iv_right_ fields run from 0x7f0906db to 0x7f0906e2. iv_rightarrow
     * follows at 0x7f0906e3 because '_' (0x5F) is below 'a' (0x61), so every iv_right_ name
     * outranks it.
     */
    public static final int iv_right                                        = 0x7f0906db;
    public static final int iv_right_arrow                                  = 0x7f0906dc;
    public static final int iv_right_arrow_fee_date                         = 0x7f0906dd;
    public static final int iv_right_arrow_fee_detail                       = 0x7f0906de;
    public static final int iv_right_arrow_fee_people                       = 0x7f0906df;
    public static final int iv_right_arrow_fee_type                         = 0x7f0906e0;
    public static final int iv_right_arrow_model                            = 0x7f0906e1;
    public static final int iv_right_icon                                   = 0x7f0906e2;
    public static final int iv_rightarrow                                   = 0x7f0906e3;
    public static final int iv_rightarrow_2                                 = 0x7f0906e4;
    public static final int iv_sale_discount_right                          = 0x7f0906e5;
    public static final int iv_sale_man_right                               = 0x7f0906e6;
    public static final int iv_sale_purchase_path                           = 0x7f0906e7;
    public static final int iv_sale_return_coppyadd                         = 0x7f0906e8;
    public static final int iv_sales_man                                    = 0x7f0906e9;
    public static final int iv_sales_return_delete                          = 0x7f0906ea;
    public static final int iv_sales_return_delete_2                        = 0x7f0906eb;
    public static final int iv_save_draft                                   = 0x7f0906ec;
    public static final int iv_search                                       = 0x7f0906ed;
    public static final int iv_second_select                                = 0x7f0906ee;
    /**
     * This is the last value, 0x7f0906ef. From 0x7f090548 that spans 0x1a7 = 423 steps, which
     * matches the 424 fields listed. Every value keeps 0x7f in its top byte and so stays below
     * 0x80000000: each is a positive int, and numeric order matches list order.
     */
    public static final int iv_second_unit_qty_select                       = 0x7f0906ef;
}
