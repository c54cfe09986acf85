/*
 * Stores device-side settings on a BaseVO: a flag named for signing out on an Android exception, a
 * Bluetooth flag and a Bluetooth address string.
 */
package com.zalvania.base.common.bean.crm.owner;

import com.zalvania.base.http.bean.BaseVO;

public class DevicePropertyVO extends BaseVO {

    private boolean androidExceptionSignOutFlag;
    private String blueToothSetAddress;
    /**
     * The flag and the address are independent fields. Nothing here clears the address when the
     * flag is false, or requires one when it is true.
     */
    private boolean blueToothSetFlag;

    public String getBlueToothSetAddress() {
        return blueToothSetAddress;
    }

    public boolean isAndroidExceptionSignOutFlag() {
        return androidExceptionSignOutFlag;
    }

    public boolean isBlueToothSetFlag() {
        return blueToothSetFlag;
    }

    public void setAndroidExceptionSignOutFlag(boolean androidExceptionSignOutFlag) {
        this.androidExceptionSignOutFlag = androidExceptionSignOutFlag;
    }

    public void setBlueToothSetAddress(String blueToothSetAddress) {
        this.blueToothSetAddress = blueToothSetAddress;
    }

    public void setBlueToothSetFlag(boolean blueToothSetFlag) {
        this.blueToothSetFlag = blueToothSetFlag;
    }

}
