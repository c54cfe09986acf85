/*
 * A top-anchored dialog that shows one labelled text field per report filter and writes the typed
 * values into a ReportQueryVO for a given query key. initList builds the rows from
 * ReportFilterUtils, shows only the first four when there are more, and gives every title the
 * width of the longest one. Each row's TextWatcher writes keystrokes straight into its Item, so
 * the items list always holds the current input. The confirm button copies those items into the
 * query, the close button clears the query's fields, and both then pass the same query object to
 * the listener.
 */
package com.dorbelia.mobile.widget.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.report.filter.ReportFilterUtils;
import com.zalvania.base.bean.ReportQueryVO;
import com.zalvania.base.widget.dialog.base.BaseDialog;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.utils.DrawableUtils;
import com.zalvania.base.widget.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AppReportMultiFilterDialog extends BaseDialog {

    @BindView(R.id.txv_title)
    AppCompatTextView txvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.lay_unfold)
    View layUnfold;
    @BindView(R.id.img_unfold)
    AppCompatImageView imgUnfold;

    /**
     * Key handed to ReportFilterUtils to choose which filter items to build, and which query
     * fields to fill or clear.
     */
    private String queryKey;
    /**
     * The query object given to the constructor. It is changed in place and passed back through
     * the listener.
     */
    private ReportQueryVO reportQuery;
    private OnFilterConfirmListener filterListener;
    /**
     * The full item list. The adapter may show only its first four entries, but those are the same
     * Item objects, so values typed in visible rows land here too.
     */
    private List<Item> items = new ArrayList<>(0);
    private ReportFilterAdapter adapter;
    /**
     * True while all items are shown. It starts folded and is flipped only by the unfold toggle.
     */
    private boolean unfolded = false;

    private DialogBuilder builder;

    public AppReportMultiFilterDialog(Context context, DialogBuilder builder, String queryKey, ReportQueryVO reportQuery) {
        super(context);

        this.builder = builder;
        this.queryKey = queryKey;
        this.reportQuery = reportQuery;
    }

    private void initList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter = new ReportFilterAdapter());

        if (adapter != null) {
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
                }
            });

            // The longest title is chosen by character count of the resolved string. Because the
            // test is strictly less-than, the first of several equal-length titles wins: for
            // titles "Name" and "Order no", "Order no" is kept.
            String longestTitle = "";
            this.items = ReportFilterUtils.buildFilterItems(queryKey, reportQuery);
            for (Item item : items) {
                if (longestTitle.length() < context.getString(item.getResTitle()).length()) {
                    longestTitle = context.getString(item.getResTitle());
                }
            }
            // Set before setList so the adapter measures every row's title against this string
            // when it binds.
            adapter.setLongestTitle(longestTitle);

            // More than four items starts folded. With six items the first four are shown and the
            // toggle appears. With four or fewer, all are shown and the toggle is hidden, so the
            // folded state never applies.
            if (items.size() > 4) {
                List<Item> sublist = new ArrayList<>(0);
                for (int i = 0; i < items.size() && i < 4; i++) {
                    sublist.add(items.get(i));
                }
                layUnfold.setVisibility(View.VISIBLE);
                adapter.setList(sublist);


            } else {
                layUnfold.setVisibility(View.GONE);
                adapter.setList(items);
            }

        }
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public AppReportMultiFilterDialog setFilterListener(OnFilterConfirmListener filterListener) {
        this.filterListener = filterListener;
        return this;
    }

    @OnClick({R.id.lay_unfold, R.id.btn_close, R.id.btn_sure})
    public void onClick(View v) {
        if (v.getId() == R.id.lay_unfold) {
            // Arrow and list are both driven by the new state: unfolded turns the down arrow
            // through 180 degrees and shows every item, folded restores it and the first four.
            this.unfolded = !unfolded;
            if (unfolded) {
                imgUnfold.setImageBitmap(DrawableUtils.getRotatedBitmap(getContext(), R.drawable.ic_arrow_small_down, 180));
            } else {
                imgUnfold.setImageBitmap(DrawableUtils.getRotatedBitmap(getContext(), R.drawable.ic_arrow_small_down, 0));
            }

            if (unfolded) {
                // Replacing the list rebinds the rows. Each field then shows its Item's saved
                // value, so input typed before folding survives.
                adapter.setList(items);
            } else {
                List<Item> sublist = new ArrayList<>(0);
                for (int i = 0; i < items.size() && i < 4; i++) {
                    sublist.add(items.get(i));
                }
                adapter.setList(sublist);
            }

        } else if (v.getId() == R.id.btn_close) {
            // Close still notifies the listener, but with the query's fields for this key cleared,
            // so the caller sees the filter as reset rather than cancelled.
            dismiss();
            ReportFilterUtils.clearQueryFields(queryKey, reportQuery);
            if (filterListener != null) {
                filterListener.onFilterConfirmed(reportQuery);
            }

        } else if (v.getId() == R.id.btn_sure) {
            dismiss();
            // Reads values from the full items list, including rows hidden while folded.
            ReportFilterUtils.fillQueryFromItems(queryKey, reportQuery, items);
            if (filterListener != null) {
                filterListener.onFilterConfirmed(reportQuery);
            }
        }
    }


    @Override
    public void onContentReady(View v) {
        // initList touches recyclerView and layUnfold, which the constructor never sets, so
        // building the list is left until the content view is ready.
        initList();
    }


    @Override
    protected DialogConfig createConfig() {
        // Full-width, content-high dialog pinned to the top of the screen, with the background
        // dimmed.
        return new DialogConfig()
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.TOP)
                .setDimEnabled(true);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.app_dialog_report_multi_filter;
    }


    public interface OnFilterConfirmListener {
        void onFilterConfirmed(ReportQueryVO reportQuery);
    }

    /**
     * One filter row: string resources for title and hint, a key, and the text the user typed.
     * Setters other than setId return this for chaining.
     */
    public static class Item implements Serializable {
        private int id;
        private int resTitle;
        /**
         * A value of 0 means no custom hint, and the row falls back to the generic please-enter
         * string.
         */
        private int resHint;
        private String key;
        private String value;

        public Item() {
        }

        public Item(int resTitle) {
            this.resTitle = resTitle;
        }

        public static Item build(int resTitle) {
            return new Item(resTitle);
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getResTitle() {
            return resTitle;
        }

        public Item setResTitle(int resTitle) {
            this.resTitle = resTitle;
            return this;
        }

        public int getResHint() {
            return resHint;
        }

        public Item setResHint(int resHint) {
            this.resHint = resHint;
            return this;
        }

        public String getKey() {
            return key;
        }

        public Item setKey(String key) {
            this.key = key;
            return this;
        }

        public String getValue() {
            return value;
        }

        public Item setValue(String value) {
            this.value = value;
            return this;
        }

        /**
         * Wraps a non-empty value in a one-element list. Null or empty text gives null, not an
         * empty list.
         */
        public List<String> getValues() {
            if (!TextUtils.isEmpty(value)) {
                List<String> values = new ArrayList<>();
                values.add(value);
                return values;
            }
            return null;
        }
    }


    public class ReportFilterAdapter extends BaseQuickAdapter<Item, BaseViewHolder> {

        private String longestTitle;

        public ReportFilterAdapter() {
            super(R.layout.item_dialog_report_multi_filter);
        }

        @Override
        protected void convert(BaseViewHolder helper, Item item) {
            AppCompatTextView txvTitle = helper.getView(R.id.txv_title);
            // Every row gets the measured width of the longest title, with 13 passed as the text
            // size, so the input fields line up in one column.
            int width = (int) StringUtils.measureTextWidth(helper.itemView.getContext(), longestTitle, 13);
            txvTitle.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            txvTitle.setText(String.format("%s:", helper.itemView.getContext().getString(item.getResTitle())));
            AppCompatEditText edtTerm = helper.getView(R.id.edt_term);

            if (edtTerm.getTag() instanceof TextWatcher)
                //用于防止item 滑动复用问题
                edtTerm.removeTextChangedListener((TextWatcher) edtTerm.getTag());

            if (item.getResHint() != 0) {
                edtTerm.setHint(helper.itemView.getContext().getString(item.getResHint()));
            } else {
                edtTerm.setHint(helper.itemView.getContext().getString(R.string.please_enter));
            }
            // At this point no watcher is attached, so restoring the saved value here does not
            // fire onTextChanged and write anything back.
            edtTerm.setText(item.getValue());

            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Stores the whole current text on every change. The watcher holds the item it
                    // was created for, which is why a recycled view must drop it before being
                    // rebound.
                    item.setValue(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };
            edtTerm.addTextChangedListener(textWatcher);
            // The tag keeps this watcher so that the next bind of the same recycled view can find
            // it and remove it.
            edtTerm.setTag(textWatcher);
        }

        public void setLongestTitle(String longestTitle) {
            this.longestTitle = longestTitle;
        }
    }
}
