/*
 * Holds a url, a path and a current Bitmap for one item, with plain getters and setters.
 */
package com.dorbelia.biz.product.bean;

import android.graphics.Bitmap;

import java.io.Serializable;

public class PDFBean implements Serializable {

    private String url;
    private String path;
    /**
     * Holds the Bitmap object itself; the setter stores the reference it is given.
     */
    private Bitmap currentBitmap;


    public Bitmap getCurrentBitmap() {
        return currentBitmap;
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    public void setCurrentBitmap(Bitmap currentBitmap) {
        this.currentBitmap = currentBitmap;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
