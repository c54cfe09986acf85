package com.dorbelia.mobile.bean.client;

import java.io.Serializable;

/**
 * The answer of the receiving unit check: a message to show (content), empty when the unit may receive.
 */
public class CheckClientVO implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
