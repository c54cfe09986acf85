// Stand-in for lzy ImagePicker (com.lzy.imagepicker), not the library: posted on the EventBus when the user asks to save or share a
// previewed image ("downImage").
package com.lzy.imagepicker.bean;

public class DownImageEvent {
    private final String eventTag;
    private final String imagePath;

    public DownImageEvent(String eventTag, String imagePath) {
        this.eventTag = eventTag;
        this.imagePath = imagePath;
    }

    public String getEventTag() {
        return eventTag;
    }

    public String getImagePath() {
        return imagePath;
    }
}
