/*
 * A recursive tree node, since each topic can hold child topics of the same type. The whole help
 * tree therefore arrives as one nested structure, which a reader walks by descending through
 * getChilds.
 */
package com.dorbelia.mobile.bean.me;

import java.io.Serializable;
import java.util.List;

/**
 * One help topic as the server lists it: its title, document and video, and its sub-topics; checked marks the open one.
 */
public class HelpHttpResult implements Serializable {
    private Long id;
    private String title;
    private String docUrl;
    private String videoUrl;
    /**
     * No default is set, so a topic without sub-topics may hold null here. The list is stored as
     * given.
     */
    private List<HelpHttpResult> childs;
    /**
     * Primitive, so it reads as false when the JSON leaves it out.
     */
    private boolean checked;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDocUrl() {
        return docUrl;
    }

    public void setDocUrl(String docUrl) {
        this.docUrl = docUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public List<HelpHttpResult> getChilds() {
        return childs;
    }

    public void setChilds(List<HelpHttpResult> childs) {
        this.childs = childs;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
