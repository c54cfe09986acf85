/*
 * Describes a module entry with an internal name, a display name, an icon value, a sort value and
 * a visibility flag, and orders entries by ascending sort value. There are two constructors. The
 * five-argument one sets every field. The three-argument one takes a grade as the sort value and
 * leaves the display name null and show false.
 */
package com.dorbelia.mobile.bean.comm;

import java.io.Serializable;

public class DataSortModel implements Serializable, Comparable<DataSortModel> {
    private String modelName;
    private int modelIcon;//模块图标
    private int sort;
    private String name;//模块显示名称
    private boolean show;//是否显示


    public DataSortModel(String modelName, String name, int modelIcon, int sort, boolean show) {
        this.modelName = modelName;
        this.name = name;
        this.modelIcon = modelIcon;
        this.sort = sort;
        this.show = show;
    }

    public int getModelIcon() {
        return modelIcon;
    }


    public String getModelName() {
        return modelName;
    }

    public String getName() {
        return name;
    }

    public int getSort() {
        return sort;
    }

    public boolean isShow() {
        return show;
    }

    public void setModelIcon(int modelIcon) {
        this.modelIcon = modelIcon;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * @param another
     * 按排序值比较
     */
    @Override
    public int compareTo(DataSortModel another) {
        // Subtracts one sort value from the other. For example, sort 2 against sort 5 gives -3, so
        // the sort-2 entry comes first; equal values compare as 0.
        return this.sort - another.sort;
    }

    /**
     * Takes its arguments in the same order as BusinessModel's constructor, so a grade value
     * carries over directly into sort.
     */
    public DataSortModel(int grade, String modelName, int modelIcon) {
        this.modelName = modelName;
        this.modelIcon = modelIcon;
        this.sort = grade;
    }

}
