// Stand-in for lzy ImagePicker (com.lzy.imagepicker), not the library: the images of one folder on the device.
package com.lzy.imagepicker.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ImageFolder implements Serializable {
    public String name;
    public String path;
    public ImageItem cover;
    public ArrayList<ImageItem> images = new ArrayList<>();
}
