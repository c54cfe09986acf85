/*
 * Leaf node of the filter tree: one selectable value with id, key, name and userName strings, a
 * checked state, an optional background provider and a map of extra values. getChildNode returns
 * null, so the node never expands. isChecked reads the same field that setState writes, and
 * SelectItemModel uses that pair to read and change the selection.
 */
package com.zalvania.base.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.zalvania.base.view.slideview.BaseSlideSelectView_N;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubSelectItemModel extends BaseNode implements Serializable {
    /**
     * The strings start empty instead of null, but the constructors and setters store whatever
     * they are given, null included.
     */
    protected String id = "";
    protected String key = "";
    protected String name = "";
    protected String userName = "";
    protected boolean state = false;
    /**
     * No constructor sets this, so it stays null until setSlideDecoration is called.
     */
    private BaseSlideSelectView_N.ItemBackgroundProvider slideDecoration;
    protected Map<String, Object> extras = new HashMap<>();

    public SubSelectItemModel() {
    }

    public SubSelectItemModel(String key, String name, String id) {
        this.key = key;
        this.name = name;
        this.id = id;
    }

    public SubSelectItemModel(String key, String name, String id, boolean state) {
        this.key = key;
        this.name = name;
        this.id = id;
        this.state = state;
    }

    public SubSelectItemModel(String key, String name, String id, String userName) {
        this.key = key;
        this.name = name;
        this.id = id;
        this.userName = userName;
    }

    public SubSelectItemModel(String key, String name) {
        this.key = key;
        this.name = name;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }

    /**
     * A null or empty key is dropped silently; a repeated key replaces the earlier value, and a
     * null value is stored as given.
     */
    public void addExtraValue(String key, Object value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        this.extras.put(key, value);
    }

    /**
     * Returns null both for an empty key and for a key never added, so callers cannot tell the two
     * apart.
     */
    public Object getExtraValue(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        return this.extras.get(key);
    }

    public String getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public BaseSlideSelectView_N.ItemBackgroundProvider getSlideDecoration() {
        return slideDecoration;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isChecked() {
        return state;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSlideDecoration(BaseSlideSelectView_N.ItemBackgroundProvider slideDecoration) {
        this.slideDecoration = slideDecoration;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
