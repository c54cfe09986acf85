package com.dorbelia.mobile.bean.me;

/**
 * One cell of the "Me" tab's menu grids: icon, name, the key its click is dispatched on, and an
 * optional tip shown as the cell's badge.
 */
public class MeItemVO {
    private int image;
    private String name;
    private String tip;
    private String key;

    public MeItemVO(int image, String name, String key) {
        this(image, name, null, key);
    }

    public MeItemVO(int image, String name, String tip, String key) {
        this.image = image;
        this.name = name;
        this.tip = tip;
        this.key = key;
    }

    public int getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getTip() {
        return tip;
    }

    public String getKey() {
        return key;
    }
}
