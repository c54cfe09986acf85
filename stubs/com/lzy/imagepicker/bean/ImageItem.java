// Stand-in for lzy ImagePicker (com.lzy.imagepicker), not the library: one picked or shown image.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String name;
    public String path;
    public long size;
    public int width;
    public int height;
    public String mimeType;
    public long addTime;
    /** The name the app shows for an uploaded image. */
    public String localName;
    /** The app's own position of the image in its list. */
    public int index;
    /** The app's own kind of attachment the image belongs to. */
    public String type;
    /** Whether the app lets the user edit the image. */
    public boolean editAble;
    private String imageId;
    private boolean upload;

    public String getName() {
        return name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setLocalName(String localName) {
        this.localName = localName;
    }

    /** The id the server gave the uploaded image. */
    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    /** Whether the image is uploaded. */
    public boolean isUpload() {
        return upload;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }

    /** Two items are the same image when their paths and times match. */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ImageItem)) return false;
        ImageItem item = (ImageItem) o;
        return path != null && path.equalsIgnoreCase(item.path) && addTime == item.addTime;
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.toLowerCase().hashCode();
    }
}
