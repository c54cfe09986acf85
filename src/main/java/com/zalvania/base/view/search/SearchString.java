/*
 * Holds localized strings bound by ButterKnife and maps a string resource id back to its bound
 * text, which is how search field labels are produced from SearchField ids. findByDefName scans
 * the declared fields for a BindString annotation whose value equals the id and returns that
 * field's current text. Fields are filled only once a binding has run, so a lookup made before
 * binding returns null for a matching field.
 */
package com.zalvania.base.view.search;

import butterknife.BindString;

import com.zalvania.base.R;

import java.lang.reflect.Field;

public class SearchString {
    @BindString(R.string.menu_kehu)
    String menu_kehu;

    @BindString(R.string.process_company)
    String process_company;

    @BindString(R.string.menu_gongyshang)
    String menu_gongyshang;

    @BindString(R.string.businesser)
    String businesser;

    @BindString(R.string.order_assoc_num)
    String order_assoc_num;

    @BindString(R.string.link_business)
    String link_business;

    @BindString(R.string.order_number_sort)
    String order_number_sort;

    @BindString(R.string.company_setting_product_name)
    String company_setting_product_name;

    @BindString(R.string.client_sku)
    String client_sku;

    @BindString(R.string.vendor_sku)
    String vendor_sku;

    @BindString(R.string.company_setting_item_remark)
    String company_setting_item_remark;

    @BindString(R.string.createBy_tip)
    String createBy_tip;

    @BindString(R.string.client_phone_num)
    String client_phone_num;

    @BindString(R.string.phone)
    String phone;

    @BindString(R.string.supplier_phone_num)
    String supplier_phone_num;

    @BindString(R.string.spect)
    String spect;

    @BindString(R.string.color)
    String color;

    @BindString(R.string.color_num)
    String color_num;

    @BindString(R.string.scan_sn_code)
    String scan_sn_code;

    @BindString(R.string.logistics_order_no_cn)
    String logistics_order_no_cn;

    @BindString(R.string.logistics_transport_number_)
    String logistics_transport_number_;

    @BindString(R.string.fee_type)
    String fee_type;

    @BindString(R.string.fee_detail)
    String fee_detail;

    @BindString(R.string.attachment_file)
    String attachment_file;

    @BindString(R.string.str_company_name)
    String str_company_name;

    /**
     * Returns an empty string when the id is zero or negative, matches no field, or reflection
     * fails; for example, findByDefName(R.string.color) returns the color field.
     */
    public String findByDefName(int defName){

        try {
            // Only ids listed in this class can be found; a SearchField or multiName id absent
            // here yields an empty label.
            for(Field f :SearchString.class.getDeclaredFields()){
                BindString annotation = f.getAnnotation(BindString.class);
                if(annotation != null){
                    int def = annotation.value();
                    if(def > 0 && def == defName){
                        f.setAccessible(true);
                        return (String)f.get(this);
                    }
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return "";
    }
}
