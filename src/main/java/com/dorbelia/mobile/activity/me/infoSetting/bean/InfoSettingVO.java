/*
 * Holds one message type's notification settings as received: a mobile flag, a system flag, time
 * and delay strings, a list of conditions and, for stock, a list of quantity display options. The
 * computer and phone reminder flags have no fields of their own. They are read from and written
 * into the playDevice string, so the checked accessors and getPlayDevice/setPlayDevice all see the
 * same state.
 */
package com.dorbelia.mobile.activity.me.infoSetting.bean;

import com.zalvania.base.http.bean.BaseVO;

import java.util.ArrayList;
import java.util.List;

public class InfoSettingVO extends BaseVO {
    /**
     * The fragment treats these as a single choice and keeps checked true on only the selected
     * entry.
     */
    private List<StockTypeVO> displayStockQtyTypes;
    private String messageType;
    private boolean mobile;
    /**
     * Comma-separated name:flag pairs such as "computer:1,phone:0", parsed and rebuilt by the
     * computer/phone checked accessors below.
     */
    private String playDevice;
    private String playTime;
    private String timimgType;
    private String delayedTime;
    private String globalDelayedTime;
    /**
     * Starts as an empty list, but setConditions replaces it with whatever is passed, null
     * included.
     */
    private List<String> conditions = new ArrayList<>();
    private boolean system;


    public List<String> getConditions() {
        return conditions;
    }

    public String getDelayedTime() {
        return delayedTime;
    }

    public List<StockTypeVO> getDisplayStockQtyTypes() {
        return displayStockQtyTypes;
    }

    public String getGlobalDelayedTime() {
        return globalDelayedTime;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getPlayDevice() {
        return playDevice;
    }

    public String getPlayTime() {
        return playTime;
    }

    public String getTimimgType() {
        return timimgType;
    }

    public boolean isMobile() {
        return mobile;
    }

    public boolean isSystem() {
        return system;
    }

    public void setConditions(List<String> conditions) {
        this.conditions = conditions;
    }

    public void setDelayedTime(String delayedTime) {
        this.delayedTime = delayedTime;
    }

    public void setDisplayStockQtyTypes(List<StockTypeVO> displayStockQtyTypes) {
        this.displayStockQtyTypes = displayStockQtyTypes;
    }

    public void setGlobalDelayedTime(String globalDelayedTime) {
        this.globalDelayedTime = globalDelayedTime;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setMobile(boolean mobile) {
        this.mobile = mobile;
    }

    public void setPlayDevice(String playDevice) {
        this.playDevice = playDevice;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

    public void setSystem(boolean system) {
        this.system = system;
    }

    public void setTimimgType(String timimgType) {
        this.timimgType = timimgType;
    }


    /**
     * Splits on commas, then each entry on colons, and returns true only when an entry of exactly
     * two parts names the requested type with flag "1". A null or empty string, a missing entry,
     * any other flag or an unknown type gives false. Example: "computer:0,phone:1" gives false for
     * computer and true for phone.
     */
    private boolean getRemindStateByType(String type) {
        if (playDevice != null && !playDevice.equals("")) {
            String[] device = playDevice.split(",");
            for (String s : device) {
                String[] item = s.split(":");
                if (item.length == 2) {
                    if ("computer".equals(type) && "computer".equals(item[0])) {
                        if ("1".equals(item[1])) {
                            return true;
                        }
                    } else if ("phone".equals(type) && "phone".equals(item[0])) {
                        if ("1".equals(item[1])) {
                            return true;
                        }
                    }

                }
            }
        }
        return false;
    }

    /**
     * Rebuilds both pairs in a fixed order and keeps the other device's current flag by reading it
     * before the assignment. Example: from "phone:1", setting computer true yields
     * "computer:1,phone:1". Any other type leaves the builder empty and sets playDevice to "".
     */
    private void setRemindStateByType(String type, boolean checked) {
        StringBuilder sb = new StringBuilder();
        if ("computer".equals(type)) {
            sb.append("computer").append(":").append(checked ? "1" : "0").append(",").append("phone:").append(isPhoneChecked() ? "1" : "0");

        } else if ("phone".equals(type)) {

            sb.append("computer").append(":").append(isComputerChecked() ? "1" : "0").append(",").append("phone:").append(checked ? "1" : "0");
        }
        playDevice = sb.toString();
    }

    public boolean isComputerChecked() {
        return getRemindStateByType("computer");
    }

    public boolean isPhoneChecked() {
        return getRemindStateByType("phone");
    }

    public void setComputerChecked(boolean computerChecked) {
        setRemindStateByType("computer", computerChecked);
    }

    public void setPhoneChecked(boolean phoneChecked) {
        setRemindStateByType("phone", phoneChecked);
    }

    /**
     * A non-static inner class, so each instance belongs to an enclosing InfoSettingVO. The
     * fragment matches key against four option names and never reads value.
     */
    public class StockTypeVO extends BaseVO {
        String key;
        String value;
        boolean checked;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
