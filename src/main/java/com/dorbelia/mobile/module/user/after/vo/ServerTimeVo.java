/*
 * Pairs a display name with a serviceTime value, so a list of these can feed a picker through the
 * IPickerViewData interface.
 */
package com.dorbelia.mobile.module.user.after.vo;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;

/**
 * desc   客服时间数据
 */
public class ServerTimeVo implements Serializable, IPickerViewData {
    private String name;
    private String serviceTime;

    public String getName() {
        return name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }
}
