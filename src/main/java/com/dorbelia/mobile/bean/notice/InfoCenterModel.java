package com.dorbelia.mobile.bean.notice;

/**
 * One row of the information center: a message type with its unread count and its latest
 * message's content and time.
 */
public class InfoCenterModel {

    private String informationType;
    private long count;
    private String content;
    private String time;

    public String getInformationType() {
        return informationType;
    }

    public void setInformationType(String informationType) {
        this.informationType = informationType;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
