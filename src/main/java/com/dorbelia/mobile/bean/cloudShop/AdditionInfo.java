/*
 * Serializable holder for four String fields of supplementary merchant material: store info, a
 * message, pictures and a video value. Every getter returns its field unchanged and every setter
 * stores its argument as given, with no validation or null handling. An unset field therefore
 * reads back as null.
 */
package com.dorbelia.mobile.bean.cloudShop;

import java.io.Serializable;

public class AdditionInfo implements Serializable {
    private String biz_store_info;
    private String business_addition_msg;
    private String business_addition_pics;
    private String legal_person_video;

    public String getBiz_store_info() {
        return biz_store_info;
    }

    public String getBusiness_addition_msg() {
        return business_addition_msg;
    }

    public String getBusiness_addition_pics() {
        return business_addition_pics;
    }

    public String getLegal_person_video() {
        return legal_person_video;
    }

    public void setBiz_store_info(String biz_store_info) {
        this.biz_store_info = biz_store_info;
    }

    public void setBusiness_addition_msg(String business_addition_msg) {
        this.business_addition_msg = business_addition_msg;
    }

    public void setBusiness_addition_pics(String business_addition_pics) {
        this.business_addition_pics = business_addition_pics;
    }

    public void setLegal_person_video(String legal_person_video) {
        this.legal_person_video = legal_person_video;
    }
}
