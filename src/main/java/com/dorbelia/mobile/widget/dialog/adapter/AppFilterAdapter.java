/*
 * Feeds a list of filter groups to a multi-type RecyclerView adapter, where each FilterType row
 * picks one of three registered providers by its type value and holds its own FilterItem options.
 * The adapter also registers child clicks on the filter icon and date views, so the screen can
 * handle them through the library's child-click callback. FilterType and FilterItem are
 * Serializable builders whose setters return this. A filter can therefore be built in one chain,
 * such as FilterType.build().setResTitle(r).addData(FilterItem.build().setResTitle(s)), and then
 * passed between components.
 */
package com.dorbelia.mobile.widget.dialog.adapter;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.widget.dialog.adapter.filter.ButtonFilterProvider;
import com.dorbelia.mobile.widget.dialog.adapter.filter.DateFilterProvider;
import com.dorbelia.mobile.widget.dialog.adapter.filter.InputFilterProvider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AppFilterAdapter extends BaseProviderMultiAdapter<AppFilterAdapter.FilterType> {

    /**
     * The library routes each row to the provider whose declared item type equals the row's type,
     * so every type a FilterType carries must match one of these three providers.
     */
    public AppFilterAdapter() {
        addItemProvider(new ButtonFilterProvider());
        addItemProvider(new InputFilterProvider());
        addItemProvider(new DateFilterProvider());

        // Views inside rows raise child-click events only for these two ids.
        addChildClickViewIds(R.id.base_item_dialog_filter_icon, R.id.base_item_dialog_filter_date);
    }

    @Override
    protected int getItemType(List<? extends FilterType> data, int position) {
        // The row type comes straight from FilterType.type, which defaults to 0, so a filter with
        // no setType call goes to the provider for type 0.
        return data.get(position).getItemType();
    }

    /**
     * Describes one filter group: its title, its options, and flags for how options may be picked
     * and whether the group is shown or unfolded. This class only stores the flags.
     */
    public static class FilterType implements Serializable, MultiItemEntity {

        private int id;

        private int resTitle;

        private String title;

        /**
         * Visible by default; every other flag starts false.
         */
        private boolean show = true;

        private boolean fastFilter;

        private List<FilterItem> datas;

        private int type = 0;

        private boolean single = false;

        private boolean least = false;

        /**
         * 是否展开
         */
        private boolean unfold = false;

        public static FilterType build() {
            return new FilterType();
        }

        /**
         * Creates the list on the first add, so a filter built without setDatas can still collect
         * options.
         */
        public FilterType addData(FilterItem item) {
            if (datas == null) {
                datas = new ArrayList<>();
            }
            datas.add(item);
            return this;
        }

        public FilterType() {
            fastFilter = false;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Never returns null: a missing list is replaced by a new empty one, and later addData
         * calls fill that same list.
         */
        public List<FilterItem> getDatas() {
            if (datas == null) {
                datas = new ArrayList<>();
            }
            return datas;
        }

        public boolean isFastFilter() {
            return fastFilter;
        }

        public FilterType setFastFilter(boolean fastFilter) {
            this.fastFilter = fastFilter;
            return this;
        }

        /**
         * Keeps the given list itself, so later addData calls change the caller's list. Null is
         * accepted, and getDatas then starts a new empty list.
         */
        public FilterType setDatas(List<FilterItem> datas) {
            this.datas = datas;
            return this;
        }

        public FilterType setId(int id) {
            this.id = id;
            return this;
        }

        public FilterType setTitle(String title) {
            this.title = title;
            return this;
        }

        public int getResTitle() {
            return resTitle;
        }

        /**
         * Also sets id to the same resource id, so after setResTitle(R.string.x) getId() returns
         * R.string.x. Call setId afterwards to use a different id.
         */
        public FilterType setResTitle(int resTitle) {
            this.resTitle = resTitle;
            this.id = resTitle;
            return this;
        }

        @Override
        public int getItemType() {
            return type;
        }

        public FilterType setType(int type) {
            this.type = type;
            return this;
        }

        public int getType() {
            return type;
        }

        public FilterType setSingle(boolean single) {
            this.single = single;
            return this;
        }

        public boolean isSingle() {
            return single;
        }

        public FilterType setLeast(boolean least) {
            this.least = least;
            return this;
        }

        public boolean isLeast() {
            return least;
        }

        public boolean isShow() {
            return show;
        }

        public FilterType setShow(boolean show) {
            this.show = show;
            return this;
        }

        public FilterType setUnfold(boolean unfold) {
            this.unfold = unfold;
            return this;
        }

        public boolean isUnfold() {
            return unfold;
        }
    }

    /**
     * Describes one option inside a filter group: its title, its checked state, the key or keys
     * and values it stands for, and display hints such as icon, width and text size.
     */
    public static class FilterItem implements Serializable {

        private int id;

        private int resTitle;

        private String title;

        /**
         * 是否已选中
         */
        private boolean checked;

        /**
         * The single key and the keys array are separate fields, and setting one does not change
         * the other.
         */
        private Object key;

        private Object[] keys;

        private Object[] values;

        private int attachIcon;

        private int width;

        private float textSize;

        public static FilterItem build() {
            return new FilterItem();
        }

        public FilterItem() {
        }

        public int getId() {
            return id;
        }

        public FilterItem setId(int id) {
            this.id = id;
            return this;
        }

        public String getTitle() {
            return title;
        }

        public FilterItem setTitle(String title) {
            this.title = title;
            return this;
        }

        public Object getKey() {
            return key;
        }

        public FilterItem setKey(Object key) {
            this.key = key;
            return this;
        }

        public Object[] getKeys() {
            return keys;
        }

        /**
         * Because this is varargs, setKeys() with no arguments stores an empty array, while
         * setKeysOfNull stores null, so the two states stay distinct.
         */
        public FilterItem setKeys(Object... keys) {
            this.keys = keys;
            return this;
        }

        public FilterItem setKeysOfNull() {
            this.keys = null;
            return this;
        }

        public Object[] getValues() {
            return values;
        }

        public FilterItem setValues(Object... values) {
            this.values = values;
            return this;
        }

        public int getAttachIcon() {
            return attachIcon;
        }

        public FilterItem setAttachIcon(int attachIcon) {
            this.attachIcon = attachIcon;
            return this;
        }

        public int getResTitle() {
            return resTitle;
        }

        /**
         * As in FilterType, the title resource is copied into id, so a later setId must come after
         * this call to take effect.
         */
        public FilterItem setResTitle(int resTitle) {
            this.resTitle = resTitle;
            this.id = resTitle;
            return this;
        }

        public boolean isChecked() {
            return checked;
        }

        public FilterItem setChecked(boolean checked) {
            this.checked = checked;
            return this;
        }

        public int getWidth() {
            return width;
        }

        public FilterItem setWidth(int width) {
            this.width = width;
            return this;
        }

        public float getTextSize() {
            return textSize;
        }

        public FilterItem setTextSize(float textSize) {
            this.textSize = textSize;
            return this;
        }
    }
}
