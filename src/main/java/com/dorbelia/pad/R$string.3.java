/*
 * Maps string entry names to int identifiers: each field is a public static final int with a
 * hexadecimal literal, and other code reads the number by the field's name. Going down the class,
 * the values rise by exactly one per field, from 0x7f12062c on the first field to 0x7f1207d7 on
 * the last, so the 428 fields all hold different numbers. The class has no methods and no mutable
 * state, so reads need no setup and no call order. Because every initializer is a literal, each
 * field is a compile-time constant: the compiler copies the number into any class that reads it.
 */
package com.dorbelia.pad;

/**
 * Declared final, so it cannot be subclassed. It has no constructor of its own, which leaves
 * Java's implicit public no-argument one, but an instance would carry no state because every
 * member is static. Since each field is a constant expression, a class that reads one keeps the
 * copied number in its own bytecode. Changing a value here without recompiling those readers
 * leaves them on the old number. Renaming or removing a field instead fails loudly, because every
 * source reference to it stops compiling.
 */
public final class R$string {
    /**
     * Opens the run at 0x7f12062c, which is 2131887660 in decimal. The leading hex digit 7 means
     * the sign bit is clear, so every value in this class is a positive int, and signed comparison
     * orders them the same way as their hex form. Because each field is a constant with a value
     * unique in this class, any of them can serve as a case label. A switch whose labels come only
     * from this class gets no duplicate-label error.
     */
    public static final int discounted_price_tip = 0x7f12062c;
    /**
     * Java names are case-sensitive and underscores count, so displayInQty (0x7f12062d) and
     * display_in_qty (0x7f120633) are separate constants six apart. A reference must match the
     * exact spelling, or it either fails to compile or resolves to the other number.
     */
    public static final int displayInQty = 0x7f12062d;
    public static final int displayLossQty = 0x7f12062e;
    public static final int displayNoInQty = 0x7f12062f;
    public static final int displayOutQty = 0x7f120630;
    public static final int display_average_stock_price = 0x7f120631;
    public static final int display_end_stock = 0x7f120632;
    public static final int display_in_qty = 0x7f120633;
    public static final int display_total_inventory_price = 0x7f120634;
    public static final int distance_delivery_address_tip = 0x7f120635;
    /**
     * Three dlg_status_ fields take the consecutive values 0x7f120636, 0x7f120637 and 0x7f120638.
     * Code that tells them apart must compare against the named field and not against an offset
     * from one of them.
     */
    public static final int dlg_status_auditFailed = 0x7f120636;
    public static final int dlg_status_notApplied = 0x7f120637;
    public static final int dlg_status_underReview = 0x7f120638;
    public static final int do_fail_please_again = 0x7f120639;
    /**
     * Five document_holder_ fields hold 0x7f12063a through 0x7f12063e. document_type and
     * document_type_enabled follow at 0x7f12063f and 0x7f120640, so these seven values form one
     * unbroken block of numbers.
     */
    public static final int document_holder_name = 0x7f12063a;
    public static final int document_holder_name_not_empty = 0x7f12063b;
    public static final int document_holder_name_not_less_2 = 0x7f12063c;
    public static final int document_holder_type = 0x7f12063d;
    public static final int document_holder_type_not_empty = 0x7f12063e;
    public static final int document_type = 0x7f12063f;
    public static final int document_type_enabled = 0x7f120640;
    public static final int doing_shelves = 0x7f120641;
    public static final int done = 0x7f120642;
    public static final int doorService = 0x7f120643;
    /**
     * The four down_ fields, down_ed, down_fail, down_ing_print and down_ok, hold 0x7f120644 to
     * 0x7f120647. As everywhere in this class, the spelling in the field name is what callers must
     * use.
     */
    public static final int down_ed = 0x7f120644;
    public static final int down_fail = 0x7f120645;
    public static final int down_ing_print = 0x7f120646;
    public static final int down_ok = 0x7f120647;
    public static final int draft_and_print = 0x7f120648;
    /**
     * each_box_number (0x7f120649) and each_box_number_colon (0x7f12064a) are distinct fields one
     * apart. The same holds for eachbox and eachbox_tip further down, which have no underscore
     * after "each".
     */
    public static final int each_box_number = 0x7f120649;
    public static final int each_box_number_colon = 0x7f12064a;
    public static final int each_carton_must_above_zero_tip = 0x7f12064b;
    public static final int each_carton_sum = 0x7f12064c;
    public static final int each_cartons_can_not_less_zero = 0x7f12064d;
    public static final int eachbox = 0x7f12064e;
    public static final int eachbox_tip = 0x7f12064f;
    /**
     * The edit_ prefix covers 58 fields, from edit at 0x7f120650 down to edit_yards_click_enter at
     * 0x7f120689. Count: 0x689 minus 0x650 is 57, plus one for the first field gives 58.
     */
    public static final int edit = 0x7f120650;
    public static final int edit_account = 0x7f120651;
    public static final int edit_all_draft = 0x7f120652;
    public static final int edit_all_purchase_requisitions = 0x7f120653;
    public static final int edit_allot_num = 0x7f120654;
    public static final int edit_back_up_phone = 0x7f120655;
    public static final int edit_batch = 0x7f120656;
    public static final int edit_bill_cost = 0x7f120657;
    public static final int edit_branch_customer = 0x7f120658;
    public static final int edit_branch_products = 0x7f120659;
    public static final int edit_branch_receipt = 0x7f12065a;
    public static final int edit_client_kinds = 0x7f12065b;
    public static final int edit_client_sku = 0x7f12065c;
    public static final int edit_code = 0x7f12065d;
    public static final int edit_color_find = 0x7f12065e;
    public static final int edit_company_name = 0x7f12065f;
    public static final int edit_contract_amt = 0x7f120660;
    public static final int edit_delivery_money = 0x7f120661;
    public static final int edit_discount_per = 0x7f120662;
    public static final int edit_employee = 0x7f120663;
    public static final int edit_en_name = 0x7f120664;
    public static final int edit_en_word = 0x7f120665;
    public static final int edit_fine_words = 0x7f120666;
    public static final int edit_if_contents = 0x7f120667;
    public static final int edit_infact_sum = 0x7f120668;
    public static final int edit_init_balance = 0x7f120669;
    public static final int edit_invitations = 0x7f12066a;
    public static final int edit_jine = 0x7f12066b;
    public static final int edit_kinds_client_name = 0x7f12066c;
    public static final int edit_link_man = 0x7f12066d;
    public static final int edit_loss_rate = 0x7f12066e;
    public static final int edit_low_stock_qty = 0x7f12066f;
    public static final int edit_new_password = 0x7f120670;
    public static final int edit_own_draft = 0x7f120671;
    public static final int edit_own_new_purchase_requisition = 0x7f120672;
    public static final int edit_password = 0x7f120673;
    public static final int edit_pay_account = 0x7f120674;
    /**
     * The name contains a double underscore. A reference written as edit_pro_sku with a single
     * underscore names no field in this class and will not compile.
     */
    public static final int edit_pro__sku = 0x7f120675;
    public static final int edit_proc = 0x7f120676;
    public static final int edit_purchase_price = 0x7f120677;
    public static final int edit_purchase_requisition = 0x7f120678;
    public static final int edit_recipient_address = 0x7f120679;
    public static final int edit_sale_price = 0x7f12067a;
    public static final int edit_search_if = 0x7f12067b;
    public static final int edit_share_money = 0x7f12067c;
    public static final int edit_shop_number = 0x7f12067d;
    public static final int edit_shouhuo_address = 0x7f12067e;
    public static final int edit_shuie = 0x7f12067f;
    public static final int edit_spec_find = 0x7f120680;
    public static final int edit_stock = 0x7f120681;
    public static final int edit_supplier_kinds = 0x7f120682;
    public static final int edit_this_return_amt = 0x7f120683;
    public static final int edit_type = 0x7f120684;
    public static final int edit_unit = 0x7f120685;
    public static final int edit_username = 0x7f120686;
    public static final int edit_verificationt_code = 0x7f120687;
    public static final int edit_warehouse_name = 0x7f120688;
    public static final int edit_yards_click_enter = 0x7f120689;
    /**
     * editclient_branch, editclient_name and editsupplier_name have no underscore after "edit".
     * They are separate from the edit_client_ and edit_supplier_ fields above, for example
     * editclient_name at 0x7f12068b versus edit_client_sku at 0x7f12065c.
     */
    public static final int editclient_branch = 0x7f12068a;
    public static final int editclient_name = 0x7f12068b;
    public static final int editsupplier_name = 0x7f12068c;
    /**
     * The thirteen email fields run from email at 0x7f12068d to email_type_not_null at 0x7f120699.
     * 0x699 minus 0x68d is 12, plus one gives 13.
     */
    public static final int email = 0x7f12068d;
    public static final int email_format_incorrect = 0x7f12068e;
    public static final int email_history = 0x7f12068f;
    public static final int email_is_wrong = 0x7f120690;
    public static final int email_number_not_null = 0x7f120691;
    public static final int email_phone_need_one = 0x7f120692;
    public static final int email_setting = 0x7f120693;
    public static final int email_theme = 0x7f120694;
    public static final int email_theme_can_not_start_or_end_with_null = 0x7f120695;
    public static final int email_theme_is_not_emoji = 0x7f120696;
    public static final int email_theme_length_is_100 = 0x7f120697;
    public static final int email_theme_tip = 0x7f120698;
    public static final int email_type_not_null = 0x7f120699;
    public static final int enable_fail = 0x7f12069a;
    public static final int enable_print_code = 0x7f12069b;
    public static final int enable_random_adaptation = 0x7f12069c;
    /**
     * The three end_ date fields hold 0x7f12069d, 0x7f12069e and 0x7f12069f, each a separate
     * constant.
     */
    public static final int end_date_up_yesterday = 0x7f12069d;
    public static final int end_of_the_current_day = 0x7f12069e;
    public static final int end_of_this_month = 0x7f12069f;
    public static final int end_stock_number = 0x7f1206a0;
    public static final int end_stock_order_purchase_price = 0x7f1206a1;
    public static final int end_stock_total_price = 0x7f1206a2;
    public static final int english_language = 0x7f1206a3;
    public static final int english_names = 0x7f1206a4;
    public static final int enter_accounting_period_name = 0x7f1206a5;
    public static final int enter_integer_must_not_greater = 0x7f1206a6;
    public static final int enter_name_number_color_unit_remarks_find = 0x7f1206a7;
    /**
     * Ten error_ fields span 0x7f1206a8 to 0x7f1206b1 with no gaps: 0x6b1 minus 0x6a8 is 9, plus
     * one gives 10.
     */
    public static final int error_drm_not_supported = 0x7f1206a8;
    public static final int error_drm_unknown = 0x7f1206a9;
    public static final int error_drm_unsupported_scheme = 0x7f1206aa;
    public static final int error_icon_content_description = 0x7f1206ab;
    public static final int error_instantiating_decoder = 0x7f1206ac;
    public static final int error_no_decoder = 0x7f1206ad;
    public static final int error_no_secure_decoder = 0x7f1206ae;
    public static final int error_querying_decoders = 0x7f1206af;
    public static final int error_unsupported_audio = 0x7f1206b0;
    public static final int error_unsupported_video = 0x7f1206b1;
    public static final int estimateDate = 0x7f1206b2;
    public static final int estimate_cut_inventory = 0x7f1206b3;
    /**
     * estimate_cut_inventory_1 is its own field (0x7f1206b4), one above estimate_cut_inventory
     * (0x7f1206b3). The trailing digit is part of the name, not an index.
     */
    public static final int estimate_cut_inventory_1 = 0x7f1206b4;
    public static final int estimate_cut_inventory_enter = 0x7f1206b5;
    public static final int estimate_cut_inventory_out = 0x7f1206b6;
    public static final int estimate_in_inventory = 0x7f1206b7;
    public static final int estimate_in_inventory_count = 0x7f1206b8;
    public static final int estimated_cost = 0x7f1206b9;
    public static final int estimated_return = 0x7f1206ba;
    public static final int every_boxsum = 0x7f1206bb;
    public static final int every_boxsum_hint = 0x7f1206bc;
    public static final int examination_passed = 0x7f1206bd;
    public static final int exceed_money_to_debt = 0x7f1206be;
    public static final int exceed_money_to_debt_pay = 0x7f1206bf;
    public static final int exceed_pay_to_debt = 0x7f1206c0;
    public static final int exceed_receive_to_debt = 0x7f1206c1;
    /**
     * exceed_unlimited_of_the_stock_warning (0x7f1206c2) ends the exceed_ run that starts at
     * exceed_money_to_debt (0x7f1206be), five fields in all.
     */
    public static final int exceed_unlimited_of_the_stock_warning = 0x7f1206c2;
    public static final int exception = 0x7f1206c3;
    public static final int exchange_out = 0x7f1206c4;
    public static final int exist_revise = 0x7f1206c5;
    public static final int exit_again = 0x7f1206c6;
    public static final int exit_login = 0x7f1206c7;
    public static final int exit_ok = 0x7f1206c8;
    public static final int exit_will_lose_information = 0x7f1206c9;
    /**
     * The exo_ prefix spans 32 consecutive fields, 0x7f1206ca through 0x7f1206e9: 0xe9 minus 0xca
     * is 31, plus one gives 32.
     */
    public static final int exo_controls_fastforward_description = 0x7f1206ca;
    public static final int exo_controls_fullscreen_description = 0x7f1206cb;
    public static final int exo_controls_next_description = 0x7f1206cc;
    public static final int exo_controls_pause_description = 0x7f1206cd;
    public static final int exo_controls_play_description = 0x7f1206ce;
    public static final int exo_controls_previous_description = 0x7f1206cf;
    public static final int exo_controls_repeat_all_description = 0x7f1206d0;
    public static final int exo_controls_repeat_off_description = 0x7f1206d1;
    public static final int exo_controls_repeat_one_description = 0x7f1206d2;
    public static final int exo_controls_rewind_description = 0x7f1206d3;
    public static final int exo_controls_shuffle_description = 0x7f1206d4;
    public static final int exo_controls_stop_description = 0x7f1206d5;
    public static final int exo_download_completed = 0x7f1206d6;
    public static final int exo_download_description = 0x7f1206d7;
    public static final int exo_download_downloading = 0x7f1206d8;
    public static final int exo_download_failed = 0x7f1206d9;
    public static final int exo_download_notification_channel_name = 0x7f1206da;
    public static final int exo_download_removing = 0x7f1206db;
    public static final int exo_item_list = 0x7f1206dc;
    public static final int exo_track_bitrate = 0x7f1206dd;
    public static final int exo_track_mono = 0x7f1206de;
    public static final int exo_track_resolution = 0x7f1206df;
    public static final int exo_track_selection_auto = 0x7f1206e0;
    public static final int exo_track_selection_none = 0x7f1206e1;
    public static final int exo_track_selection_title_audio = 0x7f1206e2;
    public static final int exo_track_selection_title_text = 0x7f1206e3;
    public static final int exo_track_selection_title_video = 0x7f1206e4;
    public static final int exo_track_stereo = 0x7f1206e5;
    public static final int exo_track_surround = 0x7f1206e6;
    public static final int exo_track_surround_5_point_1 = 0x7f1206e7;
    public static final int exo_track_surround_7_point_1 = 0x7f1206e8;
    public static final int exo_track_unknown = 0x7f1206e9;
    public static final int expand_more = 0x7f1206ea;
    public static final int expect_out_stock_date = 0x7f1206eb;
    public static final int expect_receive_goods_date = 0x7f1206ec;
    public static final int expend_inventory = 0x7f1206ed;
    public static final int expense = 0x7f1206ee;
    public static final int expensefund_report = 0x7f1206ef;
    /**
     * expire_day, expire_day_str and expire_days are three distinct constants, 0x7f1206f0,
     * 0x7f1206f1 and 0x7f1206f2. A one-letter slip in the name selects a different number.
     */
    public static final int expire_day = 0x7f1206f0;
    public static final int expire_day_str = 0x7f1206f1;
    public static final int expire_days = 0x7f1206f2;
    public static final int expire_expired = 0x7f1206f3;
    public static final int expire_warning = 0x7f1206f4;
    public static final int expired = 0x7f1206f5;
    public static final int exportService = 0x7f1206f6;
    public static final int export_count = 0x7f1206f7;
    public static final int export_count_colon = 0x7f1206f8;
    public static final int exposed_dropdown_menu_content_description = 0x7f1206f9;
    public static final int express_print = 0x7f1206fa;
    public static final int extent = 0x7f1206fb;
    public static final int fab_transformation_scrim_behavior = 0x7f1206fc;
    public static final int fab_transformation_sheet_behavior = 0x7f1206fd;
    public static final int failed_shelves = 0x7f1206fe;
    public static final int fast_scan_setting = 0x7f1206ff;
    public static final int fax = 0x7f120700;
    /**
     * The fee_ and fee-prefixed fields from fee_advance_pay_tip (0x7f120701) to
     * fee_type_interchange (0x7f120712) make 18 consecutive values. That count includes the
     * mixed-case fee_list_payway_ and fee_payWay_ names.
     */
    public static final int fee_advance_pay_tip = 0x7f120701;
    public static final int fee_amt = 0x7f120702;
    public static final int fee_detail = 0x7f120703;
    public static final int fee_expense = 0x7f120704;
    public static final int fee_income = 0x7f120705;
    public static final int fee_income_money = 0x7f120706;
    public static final int fee_interchange = 0x7f120707;
    public static final int fee_list_payway_expensePayment = 0x7f120708;
    public static final int fee_list_payway_feeIncome = 0x7f120709;
    public static final int fee_list_title_pay = 0x7f12070a;
    public static final int fee_list_title_re = 0x7f12070b;
    public static final int fee_model = 0x7f12070c;
    public static final int fee_mutual_transfusion = 0x7f12070d;
    /**
     * fee_payWay_pay and fee_payWay_re contain an upper-case W, so they differ from any
     * all-lower-case spelling. Their values are 0x7f12070e and 0x7f12070f.
     */
    public static final int fee_payWay_pay = 0x7f12070e;
    public static final int fee_payWay_re = 0x7f12070f;
    public static final int fee_tip = 0x7f120710;
    public static final int fee_type = 0x7f120711;
    public static final int fee_type_interchange = 0x7f120712;
    public static final int feed_back_info = 0x7f120713;
    public static final int feed_back_more_info = 0x7f120714;
    /**
     * Seven fgh_ fields hold 0x7f120715 through 0x7f12071b. These names are used as they stand.
     */
    public static final int fgh_mask_bottom = 0x7f120715;
    public static final int fgh_mask_top_pull = 0x7f120716;
    public static final int fgh_mask_top_release = 0x7f120717;
    public static final int fgh_text_game_over = 0x7f120718;
    public static final int fgh_text_loading = 0x7f120719;
    public static final int fgh_text_loading_failed = 0x7f12071a;
    public static final int fgh_text_loading_finish = 0x7f12071b;
    public static final int files = 0x7f12071c;
    public static final int fill_application_information = 0x7f12071d;
    public static final int fill_in_batch = 0x7f12071e;
    public static final int filter = 0x7f12071f;
    public static final int filter_store_list = 0x7f120720;
    public static final int finance = 0x7f120721;
    public static final int finance_service = 0x7f120722;
    public static final int finance_service_qr_code = 0x7f120723;
    public static final int finance_service_scan = 0x7f120724;
    public static final int finance_staffer = 0x7f120725;
    public static final int finance_staffer_role = 0x7f120726;
    public static final int financial_permissions = 0x7f120727;
    public static final int fine_manage_every_cloth = 0x7f120728;
    public static final int finished = 0x7f120729;
    public static final int first_order_client_price = 0x7f12072a;
    public static final int first_order_supplier_price = 0x7f12072b;
    public static final int first_product_price = 0x7f12072c;
    public static final int fit_chinese_search = 0x7f12072d;
    public static final int fix_password = 0x7f12072e;
    public static final int fixed_pallet_package = 0x7f12072f;
    public static final int flexible_pricing = 0x7f120730;
    public static final int flow_number = 0x7f120731;
    public static final int flow_product_multi_price = 0x7f120732;
    public static final int flow_product_multi_sale_price = 0x7f120733;
    public static final int flow_product_price = 0x7f120734;
    public static final int flow_product_sale_price = 0x7f120735;
    /**
     * The fms_ prefix covers 28 fields, 0x7f120736 to 0x7f120751: 0x751 minus 0x736 is 27, plus
     * one gives 28. That count includes both the fms_expensepay_ and fms_report_ groups.
     */
    public static final int fms_expensepay_create = 0x7f120736;
    public static final int fms_expensepay_delete = 0x7f120737;
    public static final int fms_expensepay_delete_own = 0x7f120738;
    public static final int fms_expensepay_permission = 0x7f120739;
    public static final int fms_expensepay_update = 0x7f12073a;
    public static final int fms_expensepay_update_own = 0x7f12073b;
    public static final int fms_expensepay_view = 0x7f12073c;
    public static final int fms_expensepay_view_own = 0x7f12073d;
    /**
     * Several fms_report_ names mix upper-case letters after the prefix, such as
     * fms_report_CashExpend (0x7f12073e) and fms_report_cashIncome (0x7f120747). Case must match
     * exactly when referencing them.
     */
    public static final int fms_report_CashExpend = 0x7f12073e;
    public static final int fms_report_ClientSalesDetail = 0x7f12073f;
    public static final int fms_report_CustSaleSum = 0x7f120740;
    public static final int fms_report_PurchaseFlow = 0x7f120741;
    public static final int fms_report_PurchasePaySum = 0x7f120742;
    public static final int fms_report_SalesFlow = 0x7f120743;
    public static final int fms_report_SalesPerformance = 0x7f120744;
    public static final int fms_report_VendorPurchaseDetailsList = 0x7f120745;
    public static final int fms_report_capitalflow = 0x7f120746;
    public static final int fms_report_cashIncome = 0x7f120747;
    public static final int fms_report_clientBill = 0x7f120748;
    public static final int fms_report_deliveryDetail = 0x7f120749;
    public static final int fms_report_inOutYear = 0x7f12074a;
    public static final int fms_report_permission = 0x7f12074b;
    public static final int fms_report_productSalesSum = 0x7f12074c;
    public static final int fms_report_purchasereturn = 0x7f12074d;
    public static final int fms_report_receiving = 0x7f12074e;
    public static final int fms_report_receivingDetail = 0x7f12074f;
    public static final int fms_report_salesreturn = 0x7f120750;
    public static final int fms_report_supplierBill = 0x7f120751;
    /**
     * Seven fmt_ fields run from 0x7f120752 to 0x7f120758. fmt_amount_padi_format is spelled as
     * shown, and references must use that spelling.
     */
    public static final int fmt_amount_owing = 0x7f120752;
    public static final int fmt_amount_padi_format = 0x7f120753;
    public static final int fmt_amount_received = 0x7f120754;
    public static final int fmt_amount_received_format = 0x7f120755;
    public static final int fmt_amount_unreceived = 0x7f120756;
    public static final int fmt_cur_amount_pay = 0x7f120757;
    public static final int fmt_cur_amount_received = 0x7f120758;
    public static final int folder_image_count = 0x7f120759;
    /**
     * follow_order_price, follow_order_price2 and follow_order_price3 are three separate
     * constants, 0x7f12075a, 0x7f12075b and 0x7f12075c. The digits are part of each name.
     */
    public static final int follow_order_price = 0x7f12075a;
    public static final int follow_order_price2 = 0x7f12075b;
    public static final int follow_order_price3 = 0x7f12075c;
    public static final int following_schematic_data_after_detection = 0x7f12075d;
    public static final int food_validity_date = 0x7f12075e;
    public static final int footer_header_tip = 0x7f12075f;
    public static final int forbid_use_advanceAmt = 0x7f120760;
    public static final int forbid_use_advanceAmt_draft = 0x7f120761;
    public static final int forbid_use_advanceAmt_refund = 0x7f120762;
    public static final int forbidden_new = 0x7f120763;
    public static final int forbidden_tip = 0x7f120764;
    public static final int forbidden_warehouse_tip = 0x7f120765;
    public static final int forecast_freight_all_word = 0x7f120766;
    public static final int forget_password = 0x7f120767;
    /**
     * Five format_ fields occupy 0x7f120768 to 0x7f12076c.
     */
    public static final int format_create_order = 0x7f120768;
    public static final int format_onekey_process_pros = 0x7f120769;
    public static final int format_order_detail = 0x7f12076a;
    public static final int format_prepay = 0x7f12076b;
    public static final int format_prereceivables = 0x7f12076c;
    public static final int forward_day = 0x7f12076d;
    public static final int founder_colon = 0x7f12076e;
    public static final int fragment_address_query_tip = 0x7f12076f;
    public static final int fragment_fare_query_tip = 0x7f120770;
    public static final int free_jine = 0x7f120771;
    public static final int free_jine_tip1 = 0x7f120772;
    public static final int freight_info = 0x7f120773;
    public static final int freight_price_check = 0x7f120774;
    public static final int frome_photos_select = 0x7f120775;
    /**
     * fund_flow_report_period_balance (0x7f120776) and fund_flow_report_period_balance2
     * (0x7f120777) are distinct constants one apart.
     */
    public static final int fund_flow_report_period_balance = 0x7f120776;
    public static final int fund_flow_report_period_balance2 = 0x7f120777;
    public static final int funds_stream = 0x7f120778;
    public static final int general = 0x7f120779;
    public static final int get_verification_code = 0x7f12077a;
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
    public static final int goods_code = 0x7f120785;
    public static final int goods_info_please_write_goods_info = 0x7f120786;
    public static final int goods_inventory_cartons_count = 0x7f120787;
    public static final int goods_inventory_count = 0x7f120788;
    public static final int goods_list = 0x7f120789;
    public static final int goods_list_new = 0x7f12078a;
    public static final int goods_owner = 0x7f12078b;
    public static final int goods_warehouse = 0x7f12078c;
    public static final int gross_profit_is_zero_tip = 0x7f12078d;
    public static final int gross_profit_is_zero_tip_back = 0x7f12078e;
    /**
     * gross_profit_type_1, _2, _2_desc, _flag and _title take 0x7f12078f through 0x7f120793. The
     * numeric suffixes are names, not offsets into the sequence.
     */
    public static final int gross_profit_type_1 = 0x7f12078f;
    public static final int gross_profit_type_2 = 0x7f120790;
    public static final int gross_profit_type_2_desc = 0x7f120791;
    public static final int gross_profit_type_flag = 0x7f120792;
    public static final int gross_profit_type_title = 0x7f120793;
    public static final int gross_profit_view = 0x7f120794;
    public static final int group = 0x7f120795;
    public static final int halfDay = 0x7f120796;
    public static final int half_day_training_one = 0x7f120797;
    public static final int hand_input = 0x7f120798;
    /**
     * Ten hardware_ fields hold 0x7f120799 through 0x7f1207a2: 0x7a2 minus 0x799 is 9, plus one
     * gives 10.
     */
    public static final int hardware_into_store = 0x7f120799;
    public static final int hardware_matching = 0x7f12079a;
    public static final int hardware_needle_tip1 = 0x7f12079b;
    public static final int hardware_needle_tip2 = 0x7f12079c;
    public static final int hardware_scan_tip1 = 0x7f12079d;
    public static final int hardware_scan_tip2 = 0x7f12079e;
    public static final int hardware_wsyl_tip1 = 0x7f12079f;
    public static final int hardware_wsyl_tip2 = 0x7f1207a0;
    public static final int hardware_ym_tip1 = 0x7f1207a1;
    public static final int hardware_ym_tip2 = 0x7f1207a2;
    public static final int has_against_money = 0x7f1207a3;
    public static final int has_no_notreviceing = 0x7f1207a4;
    public static final int has_paid_label = 0x7f1207a5;
    public static final int have_been_invalid = 0x7f1207a6;
    public static final int have_tax_profit_tip = 0x7f1207a7;
    public static final int header_footer_model = 0x7f1207a8;
    public static final int height = 0x7f1207a9;
    public static final int hello = 0x7f1207aa;
    public static final int help_manual = 0x7f1207ab;
    public static final int help_world = 0x7f1207ac;
    public static final int hide_bottom_view_on_scroll_behavior = 0x7f1207ad;
    /**
     * The hint_ prefix spans 27 fields, 0x7f1207ae to 0x7f1207c8: 0xc8 minus 0xae is 26, plus one
     * gives 27.
     */
    public static final int hint_box_qty = 0x7f1207ae;
    public static final int hint_delivery_address = 0x7f1207af;
    public static final int hint_delivery_count = 0x7f1207b0;
    public static final int hint_delivery_count_now = 0x7f1207b1;
    public static final int hint_discount_sale = 0x7f1207b2;
    public static final int hint_input = 0x7f1207b3;
    public static final int hint_input_branch_store_name = 0x7f1207b4;
    public static final int hint_input_branch_store_number = 0x7f1207b5;
    public static final int hint_input_branch_store_simple = 0x7f1207b6;
    public static final int hint_input_height = 0x7f1207b7;
    public static final int hint_input_long = 0x7f1207b8;
    public static final int hint_input_total_box = 0x7f1207b9;
    public static final int hint_input_vat = 0x7f1207ba;
    public static final int hint_input_vat_amt = 0x7f1207bb;
    public static final int hint_input_width = 0x7f1207bc;
    public static final int hint_name_remark_tip_search = 0x7f1207bd;
    public static final int hint_receiver_count = 0x7f1207be;
    public static final int hint_receiver_count_now = 0x7f1207bf;
    public static final int hint_receiving_address = 0x7f1207c0;
    public static final int hint_sn_search = 0x7f1207c1;
    public static final int hint_stock_limit_high = 0x7f1207c2;
    public static final int hint_stock_limit_low = 0x7f1207c3;
    public static final int hint_update_cheap_money = 0x7f1207c4;
    public static final int hint_update_refund_money = 0x7f1207c5;
    public static final int hint_weight = 0x7f1207c6;
    public static final int hint_yards_every_cut = 0x7f1207c7;
    public static final int hint_yards_search = 0x7f1207c8;
    public static final int hit_experience = 0x7f1207c9;
    /**
     * http_error (0x7f1207ca) and http_smart_error (0x7f1207cb) are separate constants that sit
     * next to each other.
     */
    public static final int http_error = 0x7f1207ca;
    public static final int http_smart_error = 0x7f1207cb;
    public static final int i_have_read_and_agree = 0x7f1207cc;
    public static final int i_read_agree = 0x7f1207cd;
    public static final int i_see = 0x7f1207ce;
    public static final int i_tried = 0x7f1207cf;
    public static final int icon_content_description = 0x7f1207d0;
    /**
     * Four id_card_ fields hold 0x7f1207d1 through 0x7f1207d4. identity_number and
     * identity_number_cannot_empty follow at 0x7f1207d5 and 0x7f1207d6.
     */
    public static final int id_card_negative = 0x7f1207d1;
    public static final int id_card_negative_cannot_empty = 0x7f1207d2;
    public static final int id_card_positive = 0x7f1207d3;
    public static final int id_card_positive_cannot_empty = 0x7f1207d4;
    public static final int identity_number = 0x7f1207d5;
    public static final int identity_number_cannot_empty = 0x7f1207d6;
    /**
     * Closes the run at 0x7f1207d7, which is 2131888087 in decimal. That is 427 above the first
     * field's 2131887660, matching 428 fields with a step of one.
     */
    public static final int if_delete_this_account = 0x7f1207d7;
}
