package com.zalvania.base.view;

import com.zalvania.base.entity.ThousandsEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A formatted report value: its plain text and the coloured segments (ThousandsEntity.InnerTData)
 * that show it. ReportUtil keeps the last one built, and the report screens read its segments
 * under the several names below, which all give the same list.
 */
public class DisplayValue {

    private String text;
    private List<ThousandsEntity.InnerTData> entities = new ArrayList<>();

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setDisplayText(String text) {
        setText(text);
    }

    public void setDisplay(String text) {
        setText(text);
    }

    public List<ThousandsEntity.InnerTData> getEntities() {
        return entities;
    }

    public void setEntities(List<ThousandsEntity.InnerTData> entities) {
        this.entities = entities;
    }

    public List<ThousandsEntity.InnerTData> getDataList() {
        return entities;
    }

    public List<ThousandsEntity.InnerTData> getDisplayData() {
        return entities;
    }

    public List<ThousandsEntity.InnerTData> getInnerData() {
        return entities;
    }

    public List<ThousandsEntity.InnerTData> getDisplayList() {
        return entities;
    }

    public List<ThousandsEntity.InnerTData> getDisplayItems() {
        return entities;
    }

    public List<ThousandsEntity.InnerTData> getDisplayQtyData() {
        return entities;
    }

    public List<ThousandsEntity.InnerTData> getThousandsData() {
        return entities;
    }

    public List<ThousandsEntity.InnerTData> getThousandTexts() {
        return entities;
    }

    public List<ThousandsEntity.InnerTData> getThousandDataList() {
        return entities;
    }

    public List<ThousandsEntity.InnerTData> getItems() {
        return entities;
    }

    public List<ThousandsEntity.InnerTData> getUnits() {
        return entities;
    }
}
