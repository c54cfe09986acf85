/*
 * Describes one module entry by name, icon value and grade, and orders entries by grade so that
 * lower grades come first when a list of entries is sorted.
 */
package com.dorbelia.mobile.bean.comm;

import java.io.Serializable;

/**
 * 模块条实体类
 */

public class BusinessModel implements Serializable,Comparable<BusinessModel> {
    private String  modelName;//模块名称
    private int     modelIcon;//模块图标 int 数值
    private int     grade;    //模块等级 根据等级低为优先显示
    private BusinessModel o;
    public BusinessModel() {
    }

    public int getGrade() {
        return grade;
    }

    public int getModelIcon() {
        return modelIcon;
    }

    public String getModelName() {
        return modelName;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setModelIcon(int modelIcon) {
        this.modelIcon = modelIcon;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    /**
     * Sets all three display values. The no-argument constructor instead leaves the name null and
     * both ints at 0.
     */
    public BusinessModel(int grade, String modelName,int modelIcon) {
        this.grade = grade;
        this.modelName = modelName;
        this.modelIcon = modelIcon;
    }

    /**
     * @param another
     * 比较模块等级
     */
    @Override
    public int compareTo(BusinessModel another) {
        // Returns the difference between the two grades. For example, grade 1 against grade 3
        // gives -2, so the grade-1 entry sorts ahead; equal grades compare as 0.
        return this.grade - another.grade;
    }
}
