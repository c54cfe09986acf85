/*
 * Holds the cloud printer list response in two levels. The outer object has the printer list and
 * the print size, and a nested record per printer may carry that printer's paper settings as a
 * PrintCfgJsonVO. Both classes are plain serializable holders with getters and setters and no
 * logic. Every field keeps whatever the JSON or a caller set, null included.
 */
package com.dorbelia.mobile.bean.me;

import java.io.Serializable;
import java.util.List;

/**
 * The cloud printers bound to the company, and the paper size that printing asks for.
 */
public class CloudPrinterInfoVO implements Serializable {
    /**
     * Null when the response has no list field; nothing here replaces it with an empty list.
     */
    private List<PrinterInfo> list;
    /**
     * Kept as text, and this class gives it no fixed set of values.
     */
    private String printSize;

    public List<PrinterInfo> getList() {
        return list;
    }

    public void setList(List<PrinterInfo> list) {
        this.list = list;
    }

    public String getPrintSize() {
        return printSize;
    }

    public void setPrintSize(String printSize) {
        this.printSize = printSize;
    }

    /**
     * One bound cloud printer: brand and model, the device's identifier and key, whether it is
     * the common (default) one and whether it is usable.
     */
    public static class PrinterInfo implements Serializable {
        /**
         * Boxed, so it stays null when the server sends no id.
         */
        private Long id;
        private String name;
        private String brand;
        private String model;
        private String identifier;
        /**
         * Passed through as received; this class neither checks nor changes it.
         */
        private String secretKey;
        /**
         * Primitive, so a missing value reads as false; the same holds for available and dsBrand.
         */
        private boolean commonFlag;
        private boolean available;
        private boolean dsBrand;
        /**
         * Null unless the response includes paper settings for this printer.
         */
        private PrintCfgJsonVO printCfgJsonVO;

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

        public String getBrand() {
            return brand;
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

        public String getIdentifier() {
            return identifier;
        }

        public void setIdentifier(String identifier) {
            this.identifier = identifier;
        }

        public String getSecretKey() {
            return secretKey;
        }

        public void setSecretKey(String secretKey) {
            this.secretKey = secretKey;
        }

        public boolean isCommonFlag() {
            return commonFlag;
        }

        public void setCommonFlag(boolean commonFlag) {
            this.commonFlag = commonFlag;
        }

        public boolean isAvailable() {
            return available;
        }

        public void setAvailable(boolean available) {
            this.available = available;
        }

        public boolean isDsBrand() {
            return dsBrand;
        }

        public void setDsBrand(boolean dsBrand) {
            this.dsBrand = dsBrand;
        }

        public PrintCfgJsonVO getPrintCfgJsonVO() {
            return printCfgJsonVO;
        }

        public void setPrintCfgJsonVO(PrintCfgJsonVO printCfgJsonVO) {
            this.printCfgJsonVO = printCfgJsonVO;
        }
    }
}
