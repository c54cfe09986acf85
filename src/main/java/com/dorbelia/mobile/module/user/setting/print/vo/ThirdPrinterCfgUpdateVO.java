package com.dorbelia.mobile.module.user.setting.print.vo;

import java.io.Serializable;

/**
 * A cloud printer's configuration as it is bound, saved or updated: id, name, brand and model, serial number (identifier) and key, whether it is in use and the default (commonFlag), and its print settings.
 */
public class ThirdPrinterCfgUpdateVO implements Serializable {

    private Long id;
    private String name;
    private String brand;
    private String model;
    private String identifier;
    private String secretKey;
    private Boolean available;
    private Boolean commonFlag;
    private com.dorbelia.mobile.bean.me.PrintCfgJsonVO printCfgJsonVO;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public void setAvailable(Boolean available) {
        this.available = available;
    }

    public Boolean getCommonFlag() {
        return commonFlag;
    }

    public void setCommonFlag(boolean commonFlag) {
        this.commonFlag = commonFlag;
    }

    public void setPrintCfgJsonVO(com.dorbelia.mobile.bean.me.PrintCfgJsonVO printCfgJsonVO) {
        this.printCfgJsonVO = printCfgJsonVO;
    }
}
