/*
 * Carries one event's data: an arbitrary tag object plus three strings for a code, a parameter and
 * extra text. Every field stays null until a setter or constructor fills it, and the constructors
 * fill only the tag, or the code and tag.
 */
package com.zalvania.base.bus;

import java.io.Serializable;

/**
 * Being Serializable, an instance can only be serialized when its tag is null or itself
 * serializable, since the tag is an ordinary field.
 */
public class EventObject implements Serializable {
    private Object eventTag;
    private String eventCode;
	private String eventParam;
    private String eventExtra;

    public String getEventCode() {
        return eventCode;
    }
    public String getEventExtra() {
        return eventExtra;
    }

    public String getEventParam() {
        return eventParam;
    }

    public Object getEventTag() {
        return eventTag;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }
    public void setEventExtra(String eventExtra) {
        this.eventExtra = eventExtra;
    }

    public void setEventParam(String eventParam) {
        this.eventParam = eventParam;
    }

    public void setEventTag(Object eventTag) {
        this.eventTag = eventTag;
    }

    /**
     * Prints the tag, code and parameter only, so eventExtra does not appear in the text.
     */
    @Override
    public String toString() {
        return "EventObject{" +
                "eventTag=" + eventTag +
                ", eventCode='" + eventCode + '\'' +
                ", eventParam='" + eventParam + '\'' +
                '}';
    }

    public EventObject() {

    }

    public EventObject(Object eventTag) {
        this.eventTag = eventTag;
    }

    public EventObject(String eventCode, Object eventTag) {
        this.eventCode = eventCode;
        this.eventTag = eventTag;
    }
}
