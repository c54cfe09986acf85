/*
 * Drives a multi-type filter list in which each row is a FilterType group, and the group's int
 * type chooses which of three registered item providers draws it. FilterType holds a group's
 * title, display flags and its list of FilterItem options. FilterItem holds one option's key or
 * keys, title, checked state and sizing. Both are built with a static build() followed by chained
 * setters that return the same object. Both are Serializable, so values stored in their Object
 * fields must also be serializable for that to succeed.
 */
package com.dorbelia.pad.widget.dialog.adapter;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dorbelia.pad.widget.dialog.adapter.filter.FilterGridAdapter;
import com.dorbelia.pad.widget.dialog.adapter.filter.FilterRadioAdapter;
import com.dorbelia.pad.widget.dialog.adapter.filter.FilterSpaceAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PadFilterAdapter extends BaseProviderMultiAdapter<PadFilterAdapter.FilterType> {

    /**
     * FilterType.type values must match the item types declared by these three providers, because
     * getItemType returns that field.
     */
    public PadFilterAdapter() {
        super();
        addItemProvider(new FilterGridAdapter());
        addItemProvider(new FilterRadioAdapter());
        addItemProvider(new FilterSpaceAdapter());
        addChildClickViewIds(2131296468);
    }

    /**
     * The row's FilterType.type decides which provider renders it.
     */
    @Override
    protected int getItemType(List<? extends FilterType> data, int position) {
        return data.get(position).getItemType();
    }

    public static class FilterType implements Serializable, MultiItemEntity {
        private int id;
        private String title;
        private List<FilterItem> datas;
        /**
         * By default a group is shown, is not a fast filter, has type 0 and is multi-select.
         */
        private boolean show = true;
        private boolean fastFilter = false;

        /**
         * Returned by getItemType; with the default 0, a row renders with whichever provider
         * declares type 0.
         */
        private int type = 0;
        private boolean single = false;
        /**
         * A string resource id; 0 means none was set.
         */
        private int resTitle;
        private boolean least = false;
        private boolean unfold = false;

        public static FilterType build() {
            return new FilterType();
        }

        public FilterType setId(int id) {
            this.id = id;
            return this;
        }

        /**
         * Also overwrites id with the resource id, so the title resource serves as the group's id;
         * a later setId replaces it.
         */
        public FilterType setResTitle(int resTitle) {
            this.resTitle = resTitle;
            this.id = resTitle;
            return this;
        }

        public FilterType setTitle(String title) {
            this.title = title;
            return this;
        }

        public FilterType setDatas(List<FilterItem> datas) {
            this.datas = datas;
            return this;
        }

        public FilterType setType(int type) {
            this.type = type;
            return this;
        }

        public FilterType setSingle(boolean single) {
            this.single = single;
            return this;
        }

        public FilterType setShow(boolean show) {
            this.show = show;
            return this;
        }

        public FilterType setFastFilter(boolean fastFilter) {
            this.fastFilter = fastFilter;
            return this;
        }

        public FilterType setLeast(boolean least) {
            this.least = least;
            return this;
        }

        public FilterType setUnfold(boolean unfold) {
            this.unfold = unfold;
            return this;
        }

        /**
         * Creates an empty list on first access so callers never get null; the returned list is
         * the live backing list, so changes to it change the group.
         */
        public List<FilterItem> getDatas() {
            if (datas == null) {
                datas = new ArrayList<>();
            }

            return datas;
        }

        /**
         * Uses the same lazy creation and keeps options in the order they are added.
         */
        public FilterType addData(FilterItem data) {
            if (datas == null) {
                datas = new ArrayList<>();
            }
            datas.add(data);
            return this;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getResTitle() {
            return resTitle;
        }

        public int getType() {
            return type;
        }

        public boolean isShow() {
            return show;
        }

        public boolean isFastFilter() {
            return fastFilter;
        }

        public boolean isSingle() {
            return single;
        }

        public boolean isLeast() {
            return least;
        }

        public boolean isUnfold() {
            return unfold;
        }

        @Override
        public int getItemType() {
            return type;
        }
    }

    public static class FilterItem implements Serializable {
        /**
         * Each field defaults to 0, false or null until its setter is called.
         */
        private Object key;
        private Object[] keys;
        private String title;
        private int resTitle;
        private boolean checked;
        private int id;
        private float textSize;
        private int attachIcon;
        private int width;


        public static FilterItem build() {
            return new FilterItem();
        }

        public FilterItem setKey(Object key) {
            this.key = key;
            return this;
        }

        public FilterItem setKeys(Object[] keys) {
            this.keys = keys;
            return this;
        }

        public FilterItem setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * As in FilterType, this also sets id to the resource id unless setId is called
         * afterwards.
         */
        public FilterItem setResTitle(int resTitle) {
            this.resTitle = resTitle;
            this.id = resTitle;
            return this;
        }

        public FilterItem setTextSize(float textSize) {
            this.textSize = textSize;
            return this;
        }

        public FilterItem setChecked(boolean checked) {
            this.checked = checked;
            return this;
        }

        public FilterItem setId(int id) {
            this.id = id;
            return this;
        }

        public FilterItem setAttachIcon(int attachIcon) {
            this.attachIcon = attachIcon;
            return this;
        }

        public FilterItem setWidth(int width) {
            this.width = width;
            return this;
        }

        public Object getKey() {
            return key;
        }

        public Object[] getKeys() {
            return keys;
        }

        public String getTitle() {
            return title;
        }

        public int getResTitle() {
            return resTitle;
        }

        public boolean isChecked() {
            return checked;
        }

        public int getId() {
            return id;
        }

        public float getTextSize() {
            return textSize;
        }

        public int getAttachIcon() {
            return attachIcon;
        }

        public int getWidth() {
            return width;
        }
    }
}
