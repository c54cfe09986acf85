/*
 * Describes a merchant's sales scenes: a list of scene type strings and one nested info object per
 * kind of scene. Most getters create and store an empty object or list the first time they find
 * null, so even a read changes this instance. mini_program_info is the exception: its plain getter
 * can return null, and a WithInit variant creates it. Setters replace fields directly, null
 * included, and the next lazy getter call then creates a fresh empty value.
 */
package com.dorbelia.mobile.bean.cloudShop;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SalesInfo implements Serializable {
    private AppInfo app_info;
    private BizStoreInfo biz_store_info;
    private MiniProgramInfo mini_program_info;
    private MpInfo mp_info;
    private List<String> sales_scenes_type;
    private WebInfo web_info;
    private WeworkInfo wework_info;

    /**
     * These are the values meant for sales_scenes_type entries. The list accepts any string, so
     * membership tests should use these constants.
     */
    public static final String SALES_SCENES_STORE = "SALES_SCENES_STORE";//线下门店
//    SALES_SCENES_APP: APP
//    SALES_SCENES_MINI_PROGRAM: 小程序
//    SALES_SCENES_MP: 公众号

    public static final String SALES_SCENES_WEB = "SALES_SCENES_WEB";
    public static final String SALES_SCENES_APP = "SALES_SCENES_APP";
    public static final String SALES_SCENES_MINI_PROGRAM = "SALES_SCENES_MINI_PROGRAM";
    public static final String SALES_SCENES_MP = "SALES_SCENES_MP";

    public AppInfo getApp_info() {
        if(app_info == null){
            app_info = new AppInfo();
        }
        return app_info;
    }

    public BizStoreInfo getBiz_store_info() {
        if(biz_store_info == null){
            biz_store_info = new BizStoreInfo();
        }
        return biz_store_info;
    }

    /**
     * Unlike the sibling getters, this one leaves the field null; use getMini_program_infoWithInit
     * to write into it.
     */
    public MiniProgramInfo getMini_program_info() {
        return mini_program_info;
    }

    public MiniProgramInfo getMini_program_infoWithInit() {
        if(mini_program_info == null){
            mini_program_info = new MiniProgramInfo();
        }
        return mini_program_info;
    }

    public MpInfo getMp_info() {
        if(mp_info == null){
            mp_info = new MpInfo();
        }
        return mp_info;
    }

    /**
     * Returns the stored list itself, so adding a scene constant through the result changes this
     * object.
     */
    public List<String> getSales_scenes_type() {
        if(sales_scenes_type == null){
            sales_scenes_type = new ArrayList<>();
        }
        return sales_scenes_type;
    }

    public WebInfo getWeb_info() {
        if(web_info == null){
            web_info = new WebInfo();
        }
        return web_info;
    }

    public WeworkInfo getWework_info() {
        if(wework_info == null){
            wework_info = new WeworkInfo();
        }
        return wework_info;
    }

    public void setApp_info(AppInfo app_info) {
        this.app_info = app_info;
    }

    public void setBiz_store_info(BizStoreInfo biz_store_info) {
        this.biz_store_info = biz_store_info;
    }

    public void setMini_program_info(MiniProgramInfo mini_program_info) {
        this.mini_program_info = mini_program_info;
    }

    public void setMp_info(MpInfo mp_info) {
        this.mp_info = mp_info;
    }

    public void setSales_scenes_type(List<String> sales_scenes_type) {
        this.sales_scenes_type = sales_scenes_type;
    }

    public void setWeb_info(WebInfo web_info) {
        this.web_info = web_info;
    }

    public void setWework_info(WeworkInfo wework_info) {
        this.wework_info = wework_info;
    }
}
