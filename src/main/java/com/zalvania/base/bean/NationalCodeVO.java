/*
 * Serializable entry of a national code list: code, nationality, pinyin, first pinyin, a sequence
 * string and a common flag.
 */
package com.zalvania.base.bean;

import java.io.Serializable;

public class NationalCodeVO implements Serializable {

    /**
     * Has a getter but no setter, while pinyin and squence have setters but no getters.
     */
    private String firstPinyin;
    private String nationalCode;
    /**
     * False until setCommon is called.
     */
    private boolean common;
    private String nationality;
    private String squence;
    private String pinyin;

    public String getFirstPinyin() {
        return firstPinyin;
    }

    public String getNationalCode() {
        return nationalCode;
    }

    public void setNationalCode(String nationalCode) {
        this.nationalCode = nationalCode;
    }

    public boolean isCommon() {
        return common;
    }

    public void setCommon(boolean common) {
        this.common = common;
    }

    public String getNationality() {
        return nationality;
    }

    public void setSquence(String squence) {
        this.squence = squence;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }
}
