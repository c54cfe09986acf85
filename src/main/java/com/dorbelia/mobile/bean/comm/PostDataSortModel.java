package com.dorbelia.mobile.bean.comm;

import java.io.Serializable;

/**
 * One report entry of the user's report order as it is saved on the server (DataSortModel without the local icon).
 */
public class PostDataSortModel implements Serializable {
    private String modelName;
    private String name;
    private int sort;
    private boolean show;

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
