/*
 * Builds the header row of a stock-flow list inside a recycler view holder. The caller stores a
 * property list with setPageProperties, then render() clears both column containers, passes the
 * list through the column helper's filterVisible and then applyWidths, and turns each recognised
 * property name into one header cell through addColumn. Every cell gets a layout weight taken from
 * its property's width, so the header cells share the left container's width in proportion to
 * those weights. Every cell built here is placed in the left container.
 */
package com.dorbelia.pad.module.stock.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorbelia.mobile.bean.user.UserPagePropertyCustomVO;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.stock.inventory.InventoryLogColumns;
import com.zalvania.base.widget.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class StockFlowColumnHolder extends BaseViewHolder {

    /**
     * Replaced by the processed list each time render runs, so a second render without a new
     * setPageProperties call starts from the already filtered and widened list.
     */
    private List<UserPagePropertyCustomVO.PagePropertyVO> pageProperties = new ArrayList<>();
    private InventoryLogColumns columnHelper = InventoryLogColumns.create();
    public LinearLayout leftLayout;
    public LinearLayout rightLayout;

    public StockFlowColumnHolder(View itemView) {
        super(itemView);
        bindViews(itemView);
    }

    private void bindViews(View view) {
        leftLayout = view.findViewById(R.id.ll_column_left);
        rightLayout = view.findViewById(R.id.ll_column_right);
    }

    public void render() {

        // Both containers come from findViewById in the constructor; if the item layout lacks
        // either id, render does nothing at all.
        if (leftLayout != null && rightLayout != null) {
            // Stretches the left container to the full item width and height, which gives the
            // weighted cells added below a width to share.
            leftLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Clearing first keeps repeated renders of a recycled holder from stacking duplicate
            // cells.
            leftLayout.removeAllViews();
            rightLayout.removeAllViews();

            // Order matters: widths are applied only to the properties that survive filterVisible.
            pageProperties = columnHelper.filterVisible(pageProperties, itemView.getContext());
            pageProperties = columnHelper.applyWidths(itemView.getContext(), pageProperties);

            // i counts every property, including unrecognised names that add nothing. If the first
            // entry is unrecognised, no column ever sees index 0 and the leading divider is not
            // drawn.
            for (int i = 0; i < pageProperties.size(); i++) {
                UserPagePropertyCustomVO.PagePropertyVO propertyVO = pageProperties.get(i);
                String name = propertyVO.getName();
                // A property with a null name makes this String switch throw NullPointerException.
                switch (name) {
                    case "date":
                        addColumn(itemView.getContext(), "date", i, true, propertyVO);
                        break;
                    case "event":
                        addColumn(itemView.getContext(), "event", i, true, propertyVO);
                        break;
                    case "create":
                        addColumn(itemView.getContext(), "create", i, true, propertyVO);
                        break;
                    case "in":
                        addColumn(itemView.getContext(), "in", i, true, propertyVO);
                        break;
                    case "out":
                        addColumn(itemView.getContext(), "out", i, true, propertyVO);
                        break;
                    case "qty":
                        addColumn(itemView.getContext(), "qty", i, true, propertyVO);
                        break;
                    case "price":
                        addColumn(itemView.getContext(), "price", i, true, propertyVO);
                        break;
                    default:
                        break;
                }
            }

        }

    }

    public void setPageProperties(List<UserPagePropertyCustomVO.PagePropertyVO> pageProperties) {
        this.pageProperties = pageProperties;
    }

    /**
     * Wraps a single-line header label in a weight-1 box, then puts that box and a trailing
     * divider in a row whose weight is propertyVO's width; the row goes to leftLayout when left is
     * true, otherwise to rightLayout.
     */
    public void addColumn(Context context, String key, int index, boolean left, UserPagePropertyCustomVO.PagePropertyVO propertyVO) {
        LinearLayout textLayout = new LinearLayout(context);
        textLayout.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1F));
        textLayout.setOrientation(LinearLayout.HORIZONTAL);
        textLayout.setGravity(Gravity.CENTER_VERTICAL);

        TextView textView = new AppCompatTextView(context);
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setIncludeFontPadding(false);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setLines(1);
        textView.setSingleLine();
        // Adds 4dp of padding on each side, converted to pixels for the current screen density.
        textView.setPadding( DensityUtils.dip2px(context, 4F), 0,  DensityUtils.dip2px(context, 4F), 0);
        textView.setTextColor(context.getResources().getColor(R.color.text_373737));
        // A plain float size is read as scaled pixels, so this is 13sp.
        textView.setTextSize(13);
        // Keys outside these seven leave the label with no id and no text, yet still produce an
        // empty cell.
        switch (key) {
            case "event":
                textView.setId(R.id.tv_event);
                textView.setText(context.getString(R.string.event));
                break;
            case "qty":
                // 库存量
                textView.setId(R.id.tv_qty);
                textView.setText(context.getString(R.string.stock_text_stock_quantity));
                break;
            case "price":
                textView.setId(R.id.tv_price);
                textView.setText(context.getString(R.string.stock_cost));
                break;
            case "in":
                textView.setId(R.id.tv_in);
                textView.setText(context.getString(R.string.stock_in));
                break;
            case "out":
                textView.setId(R.id.tv_out);
                textView.setText(context.getString(R.string.stock_out));
                break;
            case "date":
                textView.setId(R.id.tv_date);
                textView.setText(context.getString(R.string.date));
                break;
            case "create":
                textView.setId(R.id.tv_create);
                textView.setText(context.getString(R.string.create_order));
                break;
        }
        // Only the first column gets a divider in front of it. Every column also ends with its own
        // divider, so n columns yield n + 1 dividers; for example, three columns draw borders at
        // the start and after each of the three cells.
        if (index == 0) {
            leftLayout.addView(columnHelper.createDivider(context));
        }

        textLayout.addView(textView);
        textLayout.setTag(key);

        LinearLayout contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Width 0 with a weight means the row's share of the container is its weight over the sum
        // of all weights: weights 2, 1 and 1 give 50%, 25% and 25%.
        contentLayout.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, propertyVO.getWidth()));

        contentLayout.addView(textLayout);
        contentLayout.addView(columnHelper.createDivider(context));

        if (left) {
            leftLayout.addView(contentLayout);
        } else {
            rightLayout.addView(contentLayout);
        }

    }

}
