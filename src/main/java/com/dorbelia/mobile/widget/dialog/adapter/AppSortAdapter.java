/*
 * Renders a list of sort options, each with a title and an optional ascending or descending
 * marker. An item's three-state checked value drives the row. Null hides the marker, true shows
 * the ascending label with the arrow icon rotated 180 degrees, and false shows the descending
 * label with the icon as drawn. SortItem is a Serializable chained builder that also carries a key
 * and a QuerySortVO for the sort it stands for.
 */
package com.dorbelia.mobile.widget.dialog.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorbelia.mobile.R;
import com.zalvania.base.http.bean.QuerySortVO;
import com.zalvania.base.widget.utils.DrawableUtils;

import java.io.Serializable;

public class AppSortAdapter extends BaseQuickAdapter<AppSortAdapter.SortItem, BaseViewHolder> {

    /**
     * The layout must contain the title, sequence and arrow views that convert looks up.
     */
    public AppSortAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, SortItem item) {
        AppCompatTextView tvTitle = holder.getView(R.id.dialog_item_sort_title);
        // A title resource wins over the text title. With neither, binding the row throws, so
        // every SortItem needs one of the two.
        if (item.getResTitle() != 0) {
            tvTitle.setText(getContext().getString(item.getResTitle()));
        } else if (!TextUtils.isEmpty(item.getTitle())) {
            tvTitle.setText(item.getTitle());
        } else {
            throw new NullPointerException("item must have a title!");
        }
        AppCompatTextView tvSequence = holder.getView(R.id.dialog_item_sort_sequence);
        AppCompatImageView ivArrow = holder.getView(R.id.dialog_item_sort_arrow);
        // The later isChecked calls unbox the Boolean only after this null check.
        if (item.isChecked() != null) {
            tvSequence.setText(item.isChecked() ? getContext().getString(R.string.asc) : getContext().getString(R.string.desc));
            if (item.isChecked()) {
                // ascending shows the arrow rotated by 180 degrees
                ivArrow.setImageBitmap(DrawableUtils.getRotatedBitmap(getContext(), R.drawable.v34_order_child_product_price_path, 180));
            } else {
                ivArrow.setImageResource(R.drawable.v34_order_child_product_price_path);
            }
            // Both views are made visible here because a recycled row may have hidden them while
            // showing an item with no direction.
            tvSequence.setVisibility(View.VISIBLE);
            ivArrow.setVisibility(View.VISIBLE);
        } else {
            tvSequence.setVisibility(View.GONE);
            ivArrow.setVisibility(View.GONE);
        }
    }

    public static class SortItem implements Serializable {

        private int id;

        private int resTitle;

        private String title;

        private String key;

        /**
         * Boxed so it can hold a third state: null means no direction, and the row hides its
         * marker.
         */
        private Boolean checked;

        private boolean clear;

        private QuerySortVO querySortVO;

        public static SortItem build() {
            return new SortItem();
        }


        public int getId() {
            return id;
        }

        public SortItem setId(int id) {
            this.id = id;
            return this;
        }

        public String getTitle() {
            return title;
        }

        public SortItem setTitle(String title) {
            this.title = title;
            return this;
        }

        public String getKey() {
            return key;
        }

        public SortItem setKey(String key) {
            this.key = key;
            return this;
        }

        public Boolean isChecked() {
            return checked;
        }

        public SortItem setChecked(Boolean checked) {
            this.checked = checked;
            return this;
        }

        public int getResTitle() {
            return resTitle;
        }

        /**
         * Unlike FilterItem, this does not copy the resource into id, so id stays whatever setId
         * gave it.
         */
        public SortItem setResTitle(int resTitle) {
            this.resTitle = resTitle;
            return this;
        }

        public boolean isClear() {
            return clear;
        }

        public SortItem setClear(boolean clear) {
            this.clear = clear;
            return this;
        }

        public QuerySortVO getQuerySortVO() {
            return querySortVO;
        }

        public SortItem setQuerySortVO(QuerySortVO querySortVO) {
            this.querySortVO = querySortVO;
            return this;
        }

        /**
         * Uses the same precedence as convert, but returns null instead of throwing when neither
         * title is set.
         */
        public String getTitle(Context context) {
            String title = null;
            if (this.getResTitle() != 0) {
                title = context.getString(this.getResTitle());
            } else if (!TextUtils.isEmpty(this.getTitle())) {
                title = this.getTitle();
            }
            return title;
        }
    }
}
