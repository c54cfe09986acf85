/*
 * Defines one named int constant per colour entry so that code can refer to an identifier by name
 * instead of by a bare number. Every field is public static final with a literal initializer, so
 * the class holds no changing state and has no methods; a caller only reads a field such as
 * R$color.white. The values climb by one through the field names in character-code order, from
 * 2131099648 to 2131100139, with a single skipped number. The final class and private constructor
 * leave static field access as the only way to use it.
 */
package com.dorbelia.mobile;

/**
* 颜色
*/
public final class R$color {
    /**
     * _red opens the run at 2131099648. The leading underscore has character code 95, below
     * lowercase 'a' at 97, so it sorts ahead of every abc_ entry. Until the skipped value after
     * color_text_enabled, each field is exactly one greater than the field above it, so the next
     * line holds 2131099649.
     */
    public static final int _red = 2131099648;
    /**
     * Dark and light variants such as this pair are two independent fields with adjacent values,
     * 2131099649 and 2131099650. Only their place in the sort order links them. Choosing a variant
     * therefore means naming the other field, not adding one to this value.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099649;
    public static final int abc_background_cache_hint_selector_material_light = 2131099650;
    public static final int abc_btn_colored_borderless_text_material = 2131099651;
    public static final int abc_btn_colored_text_material = 2131099652;
    public static final int abc_color_highlight_material = 2131099653;
    public static final int abc_decor_view_status_guard = 2131099654;
    public static final int abc_decor_view_status_guard_light = 2131099655;
    public static final int abc_hint_foreground_material_dark = 2131099656;
    public static final int abc_hint_foreground_material_light = 2131099657;
    public static final int abc_primary_text_disable_only_material_dark = 2131099658;
    public static final int abc_primary_text_disable_only_material_light = 2131099659;
    public static final int abc_primary_text_material_dark = 2131099660;
    public static final int abc_primary_text_material_light = 2131099661;
    /**
     * The abc_search_url_text family keeps its shared prefix together only because the list is
     * sorted by name. Inserting a new entry with a name that sorts into this block would push
     * every later value up by one.
     */
    public static final int abc_search_url_text = 2131099662;
    public static final int abc_search_url_text_normal = 2131099663;
    public static final int abc_search_url_text_pressed = 2131099664;
    public static final int abc_search_url_text_selected = 2131099665;
    public static final int abc_secondary_text_material_dark = 2131099666;
    public static final int abc_secondary_text_material_light = 2131099667;
    public static final int abc_tint_btn_checkable = 2131099668;
    public static final int abc_tint_default = 2131099669;
    public static final int abc_tint_edittext = 2131099670;
    public static final int abc_tint_seek_thumb = 2131099671;
    public static final int abc_tint_spinner = 2131099672;
    public static final int abc_tint_switch_track = 2131099673;
    /**
     * The accent_material_dark and accent_material_light names sit in character order between the
     * abc_ block and activity_bg. No grouping by origin or purpose is applied, so related entries
     * can be far apart, as accent_ here and colorAccent lower down show.
     */
    public static final int accent_material_dark = 2131099674;
    public static final int accent_material_light = 2131099675;
    /**
     * activity_bg, addressee and the entries near them take consecutive values like any other
     * field. Their values, 2131099676 and 2131099677, depend only on how many names sort before
     * them, not on what the names describe.
     */
    public static final int activity_bg = 2131099676;
    public static final int addressee = 2131099677;
    public static final int androidx_core_ripple_material_light = 2131099678;
    public static final int androidx_core_secondary_text_default_material_light = 2131099679;
    public static final int background_floating_material_dark = 2131099680;
    public static final int background_floating_material_light = 2131099681;
    public static final int background_material_dark = 2131099682;
    public static final int background_material_light = 2131099683;
    public static final int background_tab_pressed = 2131099684;
    public static final int batch_activity_bg = 2131099685;
    public static final int batch_itemrule = 2131099686;
    public static final int batch_list_redword = 2131099687;
    public static final int bg_hint = 2131099688;
    public static final int bg_list = 2131099689;
    public static final int bg_remark_default = 2131099690;
    public static final int bg_tag = 2131099691;
    public static final int bg_tag_default = 2131099692;
    /**
     * These constants are compile-time constants, so Java copies the literal, here 2131099693,
     * into every class that reads black. A class compiled against an older value keeps that value
     * until it is rebuilt. The same property lets these fields serve as case labels in a switch
     * statement.
     */
    public static final int black = 2131099693;
    public static final int blue = 2131099694;
    public static final int blue_word = 2131099695;
    public static final int bright_foreground_disabled_material_dark = 2131099696;
    public static final int bright_foreground_disabled_material_light = 2131099697;
    public static final int bright_foreground_inverse_material_dark = 2131099698;
    public static final int bright_foreground_inverse_material_light = 2131099699;
    public static final int bright_foreground_material_dark = 2131099700;
    public static final int bright_foreground_material_light = 2131099701;
    public static final int button_material_dark = 2131099702;
    public static final int button_material_light = 2131099703;
    /**
     * c_999999, c_EFEFF4 and c_ffffff come before cannot_click because '_' at 95 sorts below 'a'
     * at 97. They are separate identifiers from color_999999, color_EFEFF4 and color_ffffff
     * further down, with values such as 2131099704 against 2131099759.
     */
    public static final int c_999999 = 2131099704;
    public static final int c_EFEFF4 = 2131099705;
    public static final int c_ffffff = 2131099706;
    /**
     * cannot_click lands between the c_ entries and cardview_ because the third characters compare
     * 'n' (110) against 'r' (114). This is the same plain character comparison that orders the
     * rest of the list.
     */
    public static final int cannot_click = 2131099707;
    public static final int cardview_dark_background = 2131099708;
    public static final int cardview_light_background = 2131099709;
    public static final int cardview_shadow_end_color = 2131099710;
    public static final int cardview_shadow_start_color = 2131099711;
    public static final int checkBtn = 2131099712;
    public static final int checkbox_themeable_attribute_color = 2131099713;
    /**
     * The camelCase names colorAccent through colorWhite precede color_000000 because their sixth
     * characters, uppercase letters from 65 to 90, are all below '_' at 95. That is why these six
     * fields hold 2131099714 to 2131099719, just ahead of color_000000 at 2131099720.
     */
    public static final int colorAccent = 2131099714;
    public static final int colorGrayPrimary = 2131099715;
    public static final int colorGrayTertiary = 2131099716;
    public static final int colorPrimary = 2131099717;
    public static final int colorPrimaryDark = 2131099718;
    public static final int colorWhite = 2131099719;
    /**
     * The hex-looking suffix is only part of the identifier. The stored number, 2131099720, is an
     * identifier and says nothing about which colour it resolves to. To learn the real colour,
     * read the entry this identifier points at rather than the field name.
     */
    public static final int color_000000 = 2131099720;
    public static final int color_00479D = 2131099721;
    public static final int color_005692 = 2131099722;
    public static final int color_0070E5 = 2131099723;
    /**
     * color_00A6F5 and color_00a6f5 on the next line are different Java identifiers, because names
     * are case-sensitive. They carry different values, 2131099724 and 2131099725, so replacing one
     * with the other changes which entry is read even though the names look alike. color_01A5F6
     * and color_01a5f6 follow the same pattern.
     */
    public static final int color_00A6F5 = 2131099724;
    public static final int color_00a6f5 = 2131099725;
    public static final int color_01A5F6 = 2131099726;
    public static final int color_01a5f6 = 2131099727;
    public static final int color_07A4F3 = 2131099728;
    /**
     * Suffixes of eight characters, as here, and of six characters are ordered together purely by
     * character comparison. color_11FF0000 falls between color_07A4F3 and color_1688F2 because the
     * list compares '1' against '0' and then 'F' against '6'. Suffix length plays no part in the
     * order.
     */
    public static final int color_11FF0000 = 2131099729;
    public static final int color_1688F2 = 2131099730;
    public static final int color_1890ff = 2131099731;
    public static final int color_21b2f7 = 2131099732;
    public static final int color_23A198 = 2131099733;
    public static final int color_26B3F6 = 2131099734;
    public static final int color_2973FF = 2131099735;
    public static final int color_2A2A2A = 2131099736;
    public static final int color_333333 = 2131099737;
    public static final int color_35d2c6 = 2131099738;
    public static final int color_363434 = 2131099739;
    public static final int color_36D3C6 = 2131099740;
    public static final int color_36D4C8 = 2131099741;
    public static final int color_424242 = 2131099742;
    public static final int color_444444 = 2131099743;
    public static final int color_44D7B6 = 2131099744;
    public static final int color_4D4D4D = 2131099745;
    public static final int color_52C411 = 2131099746;
    public static final int color_52C41A = 2131099747;
    public static final int color_566A97 = 2131099748;
    public static final int color_5FD5C7 = 2131099749;
    public static final int color_666666 = 2131099750;
    public static final int color_696969 = 2131099751;
    public static final int color_7FD3FA = 2131099752;
    public static final int color_808080 = 2131099753;
    public static final int color_8FC31F = 2131099754;
    public static final int color_8a8a8a = 2131099755;
    public static final int color_90B0B0B0 = 2131099756;
    public static final int color_979797 = 2131099757;
    public static final int color_98C72F = 2131099758;
    /**
     * color_999999 at 2131099759 is a separate field from c_999999 at 2131099704. Code using
     * either name reads a different identifier, and nothing in this class makes the two resolve to
     * the same thing.
     */
    public static final int color_999999 = 2131099759;
    public static final int color_9ec575 = 2131099760;
    public static final int color_AAAAAA = 2131099761;
    public static final int color_ABACAC = 2131099762;
    public static final int color_ADADAD = 2131099763;
    public static final int color_B0B0B0B0 = 2131099764;
    public static final int color_BBBBBB = 2131099765;
    public static final int color_C4C4C4 = 2131099766;
    public static final int color_C5C5C5 = 2131099767;
    public static final int color_C6D1D8 = 2131099768;
    public static final int color_C7C6CB = 2131099769;
    public static final int color_C7C7C7 = 2131099770;
    public static final int color_C8C8C8 = 2131099771;
    public static final int color_CB9A08 = 2131099772;
    public static final int color_CCCCCC = 2131099773;
    public static final int color_CD8603 = 2131099774;
    public static final int color_D0D0D0 = 2131099775;
    public static final int color_D1D6DC = 2131099776;
    public static final int color_D2D509 = 2131099777;
    public static final int color_D3EDF9 = 2131099778;
    public static final int color_D8D8D8 = 2131099779;
    public static final int color_D9D9D9 = 2131099780;
    public static final int color_DD1C1C = 2131099781;
    public static final int color_DDDDDD = 2131099782;
    public static final int color_DEDEE3 = 2131099783;
    public static final int color_E02020 = 2131099784;
    public static final int color_E0F4FD = 2131099785;
    public static final int color_E1E1E1 = 2131099786;
    public static final int color_E4EEFF = 2131099787;
    public static final int color_E4F5FE = 2131099788;
    public static final int color_E50000 = 2131099789;
    public static final int color_E5E5E5 = 2131099790;
    public static final int color_E5F6FE = 2131099791;
    public static final int color_E60C0C = 2131099792;
    public static final int color_E6F7FF = 2131099793;
    public static final int color_E7F6FE = 2131099794;
    public static final int color_E82830 = 2131099795;
    public static final int color_E9E9F1 = 2131099796;
    public static final int color_EBEAF2 = 2131099797;
    public static final int color_ECECEC = 2131099798;
    public static final int color_ECF7FF = 2131099799;
    public static final int color_EDEDF2 = 2131099800;
    public static final int color_EEEEEE = 2131099801;
    /**
     * color_EFEFF4 at 2131099802 is independent of c_EFEFF4 at 2131099705. The differing prefixes
     * place them 97 values apart in the list.
     */
    public static final int color_EFEFF4 = 2131099802;
    public static final int color_F0EFF6 = 2131099803;
    public static final int color_F0F2F5 = 2131099804;
    public static final int color_F1252C = 2131099805;
    public static final int color_F2F2F2 = 2131099806;
    public static final int color_F2F8FE = 2131099807;
    public static final int color_F5222D = 2131099808;
    public static final int color_F5242D = 2131099809;
    public static final int color_F55959 = 2131099810;
    public static final int color_F7B500 = 2131099811;
    public static final int color_F7F7F7 = 2131099812;
    public static final int color_F7F7F9 = 2131099813;
    public static final int color_F7F9FA = 2131099814;
    public static final int color_F9F9FB = 2131099815;
    public static final int color_FB3724 = 2131099816;
    public static final int color_FD3E30 = 2131099817;
    public static final int color_FD4447 = 2131099818;
    public static final int color_FDBB00 = 2131099819;
    public static final int color_FE3824 = 2131099820;
    public static final int color_FEDEE0 = 2131099821;
    public static final int color_FEDFE1 = 2131099822;
    public static final int color_FEF9EC = 2131099823;
    public static final int color_FF0000 = 2131099824;
    public static final int color_FF0023 = 2131099825;
    public static final int color_FF333333 = 2131099826;
    public static final int color_FF5722 = 2131099827;
    public static final int color_FF696969 = 2131099828;
    public static final int color_FF9716 = 2131099829;
    public static final int color_FF999999 = 2131099830;
    public static final int color_FFAA00 = 2131099831;
    public static final int color_FFBC51 = 2131099832;
    public static final int color_FFBD1A = 2131099833;
    public static final int color_FFC25F = 2131099834;
    public static final int color_FFD9D9 = 2131099835;
    public static final int color_FFE6E6 = 2131099836;
    public static final int color_FFEBEAF2 = 2131099837;
    public static final int color_FFEBEF = 2131099838;
    public static final int color_FFEECC = 2131099839;
    public static final int color_FFF9DE = 2131099840;
    public static final int color_FFFE3824 = 2131099841;
    /**
     * color_FFFFFF ends the uppercase-suffix run. color_a6a6aa on the next line starts the
     * lowercase run, because uppercase letters (65 to 90) sort before lowercase ones (97 to 122).
     * Uppercase and lowercase forms of the same suffix therefore sit far apart; color_FFFFFF is
     * 2131099842 and color_ffffff is 2131099875.
     */
    public static final int color_FFFFFF = 2131099842;
    public static final int color_a6a6aa = 2131099843;
    public static final int color_a7bce3 = 2131099844;
    public static final int color_adadad = 2131099845;
    public static final int color_bbbbbb = 2131099846;
    public static final int color_bfe9fc = 2131099847;
    /**
     * color_black_20 sits between color_bfe9fc and color_c4c4c4 because 'f' (102) sorts before 'l'
     * (108), and 'b' sorts before 'c'. Word and hex suffixes share one ordering.
     */
    public static final int color_black_20 = 2131099848;
    public static final int color_c4c4c4 = 2131099849;
    public static final int color_c7c7c7 = 2131099850;
    public static final int color_c9c9ce = 2131099851;
    public static final int color_cccccc = 2131099852;
    public static final int color_cfeaf7 = 2131099853;
    public static final int color_d8d8d8 = 2131099854;
    public static final int color_d9f2fe = 2131099855;
    public static final int color_dbe5f6 = 2131099856;
    public static final int color_e02020 = 2131099857;
    public static final int color_e1e1e1 = 2131099858;
    public static final int color_e53733 = 2131099859;
    public static final int color_e5e5e5 = 2131099860;
    public static final int color_ebeaf2 = 2131099861;
    public static final int color_ebebeb = 2131099862;
    public static final int color_f2f2f2 = 2131099863;
    public static final int color_f5212d = 2131099864;
    public static final int color_f5f5f5 = 2131099865;
    public static final int color_f7f6fa = 2131099866;
    public static final int color_f7f7f7 = 2131099867;
    public static final int color_f7f7f9 = 2131099868;
    public static final int color_f93f25 = 2131099869;
    public static final int color_fa3723 = 2131099870;
    public static final int color_fc3f2f = 2131099871;
    public static final int color_fd3e30 = 2131099872;
    public static final int color_ffbc4d = 2131099873;
    public static final int color_ffd8d8d8 = 2131099874;
    /**
     * color_ffffff (2131099875), color_FFFFFF (2131099842), c_ffffff (2131099706), colorWhite
     * (2131099719) and white (2131100136) are five distinct fields. Changing one of the entries
     * they identify affects only the code that names that field.
     */
    public static final int color_ffffff = 2131099875;
    public static final int color_new_color_tab = 2131099876;
    public static final int color_new_year = 2131099877;
    /**
     * color_text_enabled holds 2131099878 and the next field, default_back, holds 2131099880. No
     * field here has 2131099879, so from this point a field's value is one more than its position
     * in the list would give. The fields number 491, while their values span 492 numbers.
     */
    public static final int color_text_enabled = 2131099878;
    public static final int default_back = 2131099880;
    public static final int default_circle_indicator_fill_color = 2131099881;
    public static final int default_circle_indicator_page_color = 2131099882;
    public static final int default_circle_indicator_stroke_color = 2131099883;
    public static final int delete_btn = 2131099884;
    /**
     * The design_ block orders its dark-default names before its plain default names because
     * "design_dark_" and "design_default_" first differ at 'a' (97) against 'e' (101). Each name
     * in one group appears again in the other, and the two groups are fourteen values apart, for
     * example 2131099887 and 2131099900 for the background pair.
     */
    public static final int design_bottom_navigation_shadow_color = 2131099885;
    public static final int design_box_stroke_color = 2131099886;
    public static final int design_dark_default_color_background = 2131099887;
    public static final int design_dark_default_color_error = 2131099888;
    public static final int design_dark_default_color_on_background = 2131099889;
    public static final int design_dark_default_color_on_error = 2131099890;
    public static final int design_dark_default_color_on_primary = 2131099891;
    public static final int design_dark_default_color_on_secondary = 2131099892;
    public static final int design_dark_default_color_on_surface = 2131099893;
    public static final int design_dark_default_color_primary = 2131099894;
    public static final int design_dark_default_color_primary_dark = 2131099895;
    public static final int design_dark_default_color_primary_variant = 2131099896;
    public static final int design_dark_default_color_secondary = 2131099897;
    public static final int design_dark_default_color_secondary_variant = 2131099898;
    public static final int design_dark_default_color_surface = 2131099899;
    public static final int design_default_color_background = 2131099900;
    public static final int design_default_color_error = 2131099901;
    public static final int design_default_color_on_background = 2131099902;
    public static final int design_default_color_on_error = 2131099903;
    public static final int design_default_color_on_primary = 2131099904;
    public static final int design_default_color_on_secondary = 2131099905;
    public static final int design_default_color_on_surface = 2131099906;
    public static final int design_default_color_primary = 2131099907;
    public static final int design_default_color_primary_dark = 2131099908;
    public static final int design_default_color_primary_variant = 2131099909;
    public static final int design_default_color_secondary = 2131099910;
    public static final int design_default_color_secondary_variant = 2131099911;
    public static final int design_default_color_surface = 2131099912;
    /**
     * design_error at 2131099913 and mtrl_error at 2131100018 are separate identifiers. The
     * entries near design_error_color_material, such as error_color_material_dark and
     * error_color_material_light, are also distinct fields even though their names overlap.
     */
    public static final int design_error = 2131099913;
    public static final int design_fab_shadow_end_color = 2131099914;
    public static final int design_fab_shadow_mid_color = 2131099915;
    public static final int design_fab_shadow_start_color = 2131099916;
    public static final int design_fab_stroke_end_inner_color = 2131099917;
    public static final int design_fab_stroke_end_outer_color = 2131099918;
    public static final int design_fab_stroke_top_inner_color = 2131099919;
    public static final int design_fab_stroke_top_outer_color = 2131099920;
    public static final int design_icon_tint = 2131099921;
    public static final int design_snackbar_background_color = 2131099922;
    /**
     * dialog_Cursor comes before dialog_content because uppercase 'C' (67) sorts below lowercase
     * 'c' (99). The mixed case in this name therefore moves it to the front of the dialog_
     * entries.
     */
    public static final int dialog_Cursor = 2131099923;
    public static final int dialog_content = 2131099924;
    public static final int dialog_content_color = 2131099925;
    public static final int dialog_view = 2131099926;
    public static final int dim_foreground_disabled_material_dark = 2131099927;
    public static final int dim_foreground_disabled_material_light = 2131099928;
    public static final int dim_foreground_material_dark = 2131099929;
    public static final int dim_foreground_material_light = 2131099930;
    public static final int error_color_material_dark = 2131099931;
    public static final int error_color_material_light = 2131099932;
    /**
     * The exo_ and foreground_ entries follow error_color_ in straight character order, 'r' then
     * 'x' then 'o' after 'e' and 'f'. Nothing here groups fields by the library or screen that
     * reads them.
     */
    public static final int exo_edit_mode_background_color = 2131099933;
    public static final int exo_error_message_background_color = 2131099934;
    public static final int foreground_material_dark = 2131099935;
    public static final int foreground_material_light = 2131099936;
    public static final int forget_password = 2131099937;
    public static final int gray = 2131099938;
    public static final int green_button = 2131099939;
    public static final int halftransparent = 2131099940;
    public static final int highlighted_text_material_dark = 2131099941;
    public static final int highlighted_text_material_light = 2131099942;
    public static final int hint = 2131099943;
    public static final int hint_font_bg = 2131099944;
    public static final int hint_text_color = 2131099945;
    public static final int huise_font = 2131099946;
    public static final int item_pay_amt = 2131099947;
    /**
     * The leak_canary_ block takes seven consecutive values, 2131099948 to 2131099954. Adding or
     * removing a name that sorts before it would shift all seven.
     */
    public static final int leak_canary_background_color = 2131099948;
    public static final int leak_canary_class_name = 2131099949;
    public static final int leak_canary_extra = 2131099950;
    public static final int leak_canary_help = 2131099951;
    public static final int leak_canary_icon_background = 2131099952;
    public static final int leak_canary_leak = 2131099953;
    public static final int leak_canary_reference = 2131099954;
    public static final int lightgrey = 2131099955;
    public static final int linear_video = 2131099956;
    public static final int list_lines = 2131099957;
    /**
     * main_top_tab_color_3 sorts just ahead of material_blue_grey_800 because "mai" and "mat"
     * differ at 'i' (105) against 't' (116). Its value is 2131099958, one below
     * material_blue_grey_800.
     */
    public static final int main_top_tab_color_3 = 2131099958;
    public static final int material_blue_grey_800 = 2131099959;
    public static final int material_blue_grey_900 = 2131099960;
    public static final int material_blue_grey_950 = 2131099961;
    public static final int material_cursor_color = 2131099962;
    public static final int material_deep_teal_200 = 2131099963;
    public static final int material_deep_teal_500 = 2131099964;
    public static final int material_grey_100 = 2131099965;
    public static final int material_grey_300 = 2131099966;
    public static final int material_grey_50 = 2131099967;
    public static final int material_grey_600 = 2131099968;
    public static final int material_grey_800 = 2131099969;
    public static final int material_grey_850 = 2131099970;
    public static final int material_grey_900 = 2131099971;
    public static final int material_on_background_disabled = 2131099972;
    public static final int material_on_background_emphasis_high_type = 2131099973;
    public static final int material_on_background_emphasis_medium = 2131099974;
    public static final int material_on_primary_disabled = 2131099975;
    public static final int material_on_primary_emphasis_high_type = 2131099976;
    public static final int material_on_primary_emphasis_medium = 2131099977;
    public static final int material_on_surface_disabled = 2131099978;
    public static final int material_on_surface_emphasis_high_type = 2131099979;
    public static final int material_on_surface_emphasis_medium = 2131099980;
    public static final int material_on_surface_stroke = 2131099981;
    /**
     * The material_slider_ names interleave active and inactive entries by spelling, not by role.
     * active_tick_marks_color and active_track_color come first, then halo_color, then the
     * inactive pair.
     */
    public static final int material_slider_active_tick_marks_color = 2131099982;
    public static final int material_slider_active_track_color = 2131099983;
    public static final int material_slider_halo_color = 2131099984;
    public static final int material_slider_inactive_tick_marks_color = 2131099985;
    public static final int material_slider_inactive_track_color = 2131099986;
    public static final int material_slider_thumb_color = 2131099987;
    public static final int material_timepicker_button_background = 2131099988;
    public static final int material_timepicker_button_stroke = 2131099989;
    public static final int material_timepicker_clock_text_color = 2131099990;
    public static final int material_timepicker_clockface = 2131099991;
    public static final int material_timepicker_modebutton_tint = 2131099992;
    public static final int military_exploits_bottom = 2131099993;
    public static final int military_exploits_name = 2131099994;
    /**
     * The mtrl_ entries run from mtrl_bottom_nav_colored_item_tint at 2131099995 to
     * mtrl_textinput_hovered_box_stroke_color at 2131100045. mtrl_btn_ripple_color at 2131100000
     * crosses into the next higher thousand with no change in the step of one.
     */
    public static final int mtrl_bottom_nav_colored_item_tint = 2131099995;
    public static final int mtrl_bottom_nav_colored_ripple_color = 2131099996;
    public static final int mtrl_bottom_nav_item_tint = 2131099997;
    public static final int mtrl_bottom_nav_ripple_color = 2131099998;
    public static final int mtrl_btn_bg_color_selector = 2131099999;
    public static final int mtrl_btn_ripple_color = 2131100000;
    public static final int mtrl_btn_stroke_color_selector = 2131100001;
    public static final int mtrl_btn_text_btn_bg_color_selector = 2131100002;
    public static final int mtrl_btn_text_btn_ripple_color = 2131100003;
    public static final int mtrl_btn_text_color_disabled = 2131100004;
    public static final int mtrl_btn_text_color_selector = 2131100005;
    public static final int mtrl_btn_transparent_bg_color = 2131100006;
    public static final int mtrl_calendar_item_stroke_color = 2131100007;
    public static final int mtrl_calendar_selected_range = 2131100008;
    public static final int mtrl_card_view_foreground = 2131100009;
    public static final int mtrl_card_view_ripple = 2131100010;
    public static final int mtrl_chip_background_color = 2131100011;
    public static final int mtrl_chip_close_icon_tint = 2131100012;
    public static final int mtrl_chip_surface_color = 2131100013;
    public static final int mtrl_chip_text_color = 2131100014;
    public static final int mtrl_choice_chip_background_color = 2131100015;
    public static final int mtrl_choice_chip_ripple_color = 2131100016;
    public static final int mtrl_choice_chip_text_color = 2131100017;
    public static final int mtrl_error = 2131100018;
    public static final int mtrl_fab_bg_color_selector = 2131100019;
    public static final int mtrl_fab_icon_text_color_selector = 2131100020;
    public static final int mtrl_fab_ripple_color = 2131100021;
    public static final int mtrl_filled_background_color = 2131100022;
    public static final int mtrl_filled_icon_tint = 2131100023;
    public static final int mtrl_filled_stroke_color = 2131100024;
    public static final int mtrl_indicator_text_color = 2131100025;
    public static final int mtrl_navigation_item_background_color = 2131100026;
    public static final int mtrl_navigation_item_icon_tint = 2131100027;
    public static final int mtrl_navigation_item_text_color = 2131100028;
    public static final int mtrl_on_primary_text_btn_text_color_selector = 2131100029;
    public static final int mtrl_on_surface_ripple_color = 2131100030;
    public static final int mtrl_outlined_icon_tint = 2131100031;
    public static final int mtrl_outlined_stroke_color = 2131100032;
    public static final int mtrl_popupmenu_overlay_color = 2131100033;
    public static final int mtrl_scrim_color = 2131100034;
    public static final int mtrl_tabs_colored_ripple_color = 2131100035;
    public static final int mtrl_tabs_icon_color_selector = 2131100036;
    public static final int mtrl_tabs_icon_color_selector_colored = 2131100037;
    public static final int mtrl_tabs_legacy_text_color_selector = 2131100038;
    public static final int mtrl_tabs_ripple_color = 2131100039;
    public static final int mtrl_text_btn_text_color_selector = 2131100040;
    public static final int mtrl_textinput_default_box_stroke_color = 2131100041;
    public static final int mtrl_textinput_disabled_color = 2131100042;
    public static final int mtrl_textinput_filled_box_default_background_color = 2131100043;
    public static final int mtrl_textinput_focused_box_stroke_color = 2131100044;
    public static final int mtrl_textinput_hovered_box_stroke_color = 2131100045;
    /**
     * nopay through notification_ show the same rule: "nop" sorts before "not" because 'p' (112)
     * is below 't' (116). That gives nopay 2131100046 and notification_action_color_filter
     * 2131100047.
     */
    public static final int nopay = 2131100046;
    public static final int notification_action_color_filter = 2131100047;
    public static final int notification_icon_bg_color = 2131100048;
    public static final int notification_material_background_media_default_color = 2131100049;
    public static final int ocr_sub_unfill = 2131100050;
    public static final int ocr_sub_unfont = 2131100051;
    /**
     * padColorAccent, padColorPrimary and padColorPrimaryDark are separate from colorAccent,
     * colorPrimary and colorPrimaryDark, for example 2131100052 against 2131099714. Code meant for
     * one set does not pick up the other.
     */
    public static final int padColorAccent = 2131100052;
    public static final int padColorPrimary = 2131100053;
    public static final int padColorPrimaryDark = 2131100054;
    /**
     * pad_color_333333_00a6f5 comes after padColorPrimaryDark because uppercase 'C' (67) sorts
     * below '_' (95). The camelCase pad names therefore fill 2131100052 to 2131100054 before the
     * underscore forms begin at 2131100055.
     */
    public static final int pad_color_333333_00a6f5 = 2131100055;
    public static final int pad_color_ffffff_adadad = 2131100056;
    /**
     * pickerview_bgColor_default sorts before pickerview_bg_topbar for the same reason: 'C' (67)
     * is below '_' (95). The pickerview_ block runs from 2131100057 to 2131100065.
     */
    public static final int pickerview_bgColor_default = 2131100057;
    public static final int pickerview_bgColor_overlay = 2131100058;
    public static final int pickerview_bg_topbar = 2131100059;
    public static final int pickerview_timebtn_nor = 2131100060;
    public static final int pickerview_timebtn_pre = 2131100061;
    public static final int pickerview_topbar_title = 2131100062;
    public static final int pickerview_wheelview_textcolor_center = 2131100063;
    public static final int pickerview_wheelview_textcolor_divider = 2131100064;
    public static final int pickerview_wheelview_textcolor_out = 2131100065;
    public static final int primary_dark_material_dark = 2131100066;
    public static final int primary_dark_material_light = 2131100067;
    public static final int primary_guide = 2131100068;
    public static final int primary_material_dark = 2131100069;
    public static final int primary_material_light = 2131100070;
    public static final int primary_text_default_material_dark = 2131100071;
    public static final int primary_text_default_material_light = 2131100072;
    public static final int primary_text_disabled_material_dark = 2131100073;
    public static final int primary_text_disabled_material_light = 2131100074;
    public static final int proflow_textview_color = 2131100075;
    public static final int proflow_textview_color_process = 2131100076;
    public static final int public_bg = 2131100077;
    public static final int public_blue = 2131100078;
    public static final int public_bubble = 2131100079;
    public static final int public_bubble_shadow = 2131100080;
    public static final int public_gray1 = 2131100081;
    public static final int public_gray2 = 2131100082;
    public static final int public_gray5 = 2131100083;
    public static final int public_keyboard = 2131100084;
    public static final int public_menu = 2131100085;
    public static final int public_red = 2131100086;
    /**
     * The rb_ names follow radiobutton_themeable_attribute_color because "ra" sorts below "rb".
     * sub_rb_tab_switch_text_color sits apart at 2131100112 because its name starts with 's'.
     */
    public static final int radiobutton_themeable_attribute_color = 2131100087;
    public static final int rb_prod_tab_switch_text_color = 2131100088;
    public static final int rb_tab_switch_text_color = 2131100089;
    public static final int rb_text_white_black = 2131100090;
    public static final int recycle_tip = 2131100091;
    /**
     * red at 2131100092, _red at 2131099648, public_red at 2131100086 and red_button at 2131100093
     * are four unrelated numbers. Shared words in names give no shared value.
     */
    public static final int red = 2131100092;
    public static final int red_button = 2131100093;
    public static final int red_font_bg = 2131100094;
    public static final int register_word = 2131100095;
    public static final int reject_via = 2131100096;
    public static final int ripple_material_dark = 2131100097;
    public static final int ripple_material_light = 2131100098;
    public static final int second_guide = 2131100099;
    public static final int secondary_text_default_material_dark = 2131100100;
    public static final int secondary_text_default_material_light = 2131100101;
    public static final int secondary_text_disabled_material_dark = 2131100102;
    public static final int secondary_text_disabled_material_light = 2131100103;
    public static final int selection_ripple = 2131100104;
    public static final int sl_cardview_dark_background = 2131100105;
    public static final int sl_cardview_light_background = 2131100106;
    public static final int sl_cardview_shadow_end_color = 2131100107;
    public static final int sl_cardview_shadow_start_color = 2131100108;
    /**
     * statusBar_bg at 2131100109 precedes status_bar at 2131100110 because 'B' (66) sorts below
     * '_' (95). The two look similar but are separate identifiers.
     */
    public static final int statusBar_bg = 2131100109;
    public static final int status_bar = 2131100110;
    public static final int stock_toolbar_bg_title_item_color = 2131100111;
    public static final int sub_rb_tab_switch_text_color = 2131100112;
    public static final int switch_thumb_disabled_material_dark = 2131100113;
    public static final int switch_thumb_disabled_material_light = 2131100114;
    public static final int switch_thumb_material_dark = 2131100115;
    public static final int switch_thumb_material_light = 2131100116;
    public static final int switch_thumb_normal_material_dark = 2131100117;
    public static final int switch_thumb_normal_material_light = 2131100118;
    public static final int tab_font_bg = 2131100119;
    /**
     * test_mtrl_calendar_day and test_mtrl_calendar_day_selected take consecutive values like
     * every other entry. The shorter name sorts first because it is a prefix of the longer one.
     */
    public static final int test_mtrl_calendar_day = 2131100120;
    public static final int test_mtrl_calendar_day_selected = 2131100121;
    public static final int text_hint = 2131100122;
    public static final int textview_color = 2131100123;
    public static final int textview_color_payreceive = 2131100124;
    public static final int textview_color_white_grey = 2131100125;
    public static final int theme_body = 2131100126;
    public static final int tiaokuan = 2131100127;
    public static final int toolbar_bg_title_item_anti_color = 2131100128;
    public static final int toolbar_bg_title_item_color = 2131100129;
    public static final int toolbar_bg_title_radiobutton_color = 2131100130;
    public static final int tooltip_background_dark = 2131100131;
    public static final int tooltip_background_light = 2131100132;
    public static final int top_bar = 2131100133;
    /**
     * transparent holds 2131100134. halftransparent, at 2131099940, is a separate field placed
     * under 'h'.
     */
    public static final int transparent = 2131100134;
    public static final int tv_select_blue = 2131100135;
    public static final int white = 2131100136;
    public static final int white_font_bg = 2131100137;
    public static final int whitesmoke = 2131100138;
    /**
     * xn_press_text ends the run at 2131100139, which is 491 above _red's 2131099648. Across 491
     * fields, that distance reflects one step per field minus the first, plus the single skipped
     * value after color_text_enabled. The highest value stays well below Java's int limit of
     * 2147483647.
     */
    public static final int xn_press_text = 2131100139;

    /**
     * The constructor is private and empty, so no code outside the class can create an instance.
     * Together with the final class, this leaves reading the static constants as the only use.
     */
    private R$color() {
    }
}
