/*
 * Binds a list of batch inventory entries into rows that show either a batch number or an
 * expiry-day field, plus one to three quantity columns. The showStatusColumn flag decides which of
 * those two rows is visible. The expandDetail flag decides where the quantities come from:
 * bindNumberRow reads the entry's own quantity, and bindDetailRow reads up to three child entries
 * from its detail list. getView inflates or reuses a row, binds it through one of the two methods,
 * then wires each clickable part to the BatchInventoryListener with the row position. setData
 * swaps in a whole new list, and the listener is read only at click time.
 */
package com.dorbelia.biz.product.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorbelia.biz.product.R;
import com.dorbelia.biz.product.bean.ProdInventoryBatchDetailVOSubmit;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.view.BaseListAdapter;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.utils.DensityUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class BatchInventoryAdapter extends BaseListAdapter<ProdInventoryBatchDetailVOSubmit> {

    /**
     * Read inside each click handler at click time, so it may be set after rows are bound; while
     * it is null, clicks do nothing.
     */
    private BatchInventoryListener listener;
    /**
     * Pattern "0.######" prints up to six decimal digits and drops trailing zeros. For example,
     * 12.500 prints as "12.5" and 3.0 as "3". Longer fractions are rounded to six digits, so
     * 1.23456789 prints as "1.234568".
     */
    protected DecimalFormat quantityFormat = new DecimalFormat("0.######");
    /**
     * The constructor always overwrites this default. When true, the batch row shows and the title
     * gets the inventory status. When false, the expiry-day row shows in its place.
     */
    private boolean showStatusColumn = true;
    /**
     * When true, quantities come from the entry's child list and fill up to three columns. A click
     * on the first column then reports column 0 instead of a row click.
     */
    private boolean expandDetail;

    public BatchInventoryAdapter(Context context, List<ProdInventoryBatchDetailVOSubmit> list, int listViewRowLayout, boolean showStatusColumn, boolean expand) {
        super(context, list, listViewRowLayout);
        this.showStatusColumn = showStatusColumn;
        expandDetail = expand;
    }

    /**
     * Holds the row's views after one findViewById pass. It is stored in the row's tag, so a
     * recycled row reuses it without looking the views up again.
     */
    class BatchInventoryViewHolder {
        TextView batchView;
        TextView expireDayView;
        ThousandsTextView inventory1View;
        ThousandsTextView inventory2View;
        ThousandsTextView inventory3View;
        TextView unitName1View;
        TextView unitName2View;
        TextView unitName3View;
        ImageView addIcon;
        ImageView deleteIcon;
        ImageView initialStockArrow;
        TextView titleNameView;
        RelativeLayout batchRow;
        RelativeLayout expireDayRow;
        RelativeLayout inventory1Row;
        RelativeLayout inventory2Row;
        RelativeLayout inventory3Row;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so a child with either gets the init_stock
     * string as its unit label. Otherwise the child's own unit name is used.
     */
    private String getUnitName2(List<ProdInventoryBatchDetailVOSubmit> childs, final int finalJ) {
        return TextUtils.isEmpty(childs.get(finalJ).getUnitName()) ? context.getResources().getString(R.string.init_stock) : childs.get(finalJ).getUnitName();
    }

    /**
     * Keeps the caller's list object as the adapter's items and redraws every row, so later
     * changes to that list show up on the next bind.
     */
    public void setData(List<ProdInventoryBatchDetailVOSubmit> list) {
        items = list;
        notifyDataSetChanged();
    }

    public void setListener(BatchInventoryListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final BatchInventoryViewHolder batchInventoryViewHolder;
        if (convertView == null) {
            // The layout here is always listview_product_fine_code; the row layout passed to the
            // constructor is not used by this method. Inflating with a null parent means the
            // root's layout_* attributes are not applied against the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_product_fine_code, null);
            batchInventoryViewHolder = new BatchInventoryViewHolder();
            batchInventoryViewHolder.batchView = convertView.findViewById(R.id.tv_batch);
            batchInventoryViewHolder.expireDayView = convertView.findViewById(R.id.tv_expire_day);
            batchInventoryViewHolder.inventory1View = convertView.findViewById(R.id.tv_inventory1);
            batchInventoryViewHolder.inventory2View = convertView.findViewById(R.id.tv_inventory2);
            batchInventoryViewHolder.inventory3View = convertView.findViewById(R.id.tv_inventory3);
            batchInventoryViewHolder.addIcon = convertView.findViewById(R.id.iv_add);
            batchInventoryViewHolder.deleteIcon = convertView.findViewById(R.id.iv_delete);
            batchInventoryViewHolder.titleNameView = convertView.findViewById(R.id.tv_title_name);
            batchInventoryViewHolder.batchRow = convertView.findViewById(R.id.rl_batch);
            batchInventoryViewHolder.expireDayRow = convertView.findViewById(R.id.rl_expire_day);
            batchInventoryViewHolder.inventory1Row = convertView.findViewById(R.id.rl_inventory1);
            batchInventoryViewHolder.inventory2Row = convertView.findViewById(R.id.rl_inventory2);
            batchInventoryViewHolder.inventory3Row = convertView.findViewById(R.id.rl_inventory3);
            batchInventoryViewHolder.unitName1View = convertView.findViewById(R.id.tv_unit_name1);
            batchInventoryViewHolder.unitName2View = convertView.findViewById(R.id.tv_unit_name2);
            batchInventoryViewHolder.unitName3View = convertView.findViewById(R.id.tv_unit_name3);
            batchInventoryViewHolder.initialStockArrow = convertView.findViewById(R.id.tv_initial_stock_arrow);
            // The holder rides in the view's tag; the else branch reads it back when the list
            // hands in a recycled row.
            convertView.setTag(batchInventoryViewHolder);
        } else {
            batchInventoryViewHolder = (BatchInventoryViewHolder) convertView.getTag();
        }

        // These formatting settings are reapplied on every bind, whether the view is new or
        // recycled.
        batchInventoryViewHolder.inventory1View.setPrecision(-1);
        batchInventoryViewHolder.inventory1View.setMutilNumberFormat(true);
        batchInventoryViewHolder.inventory2View.setPrecision(-1);
        batchInventoryViewHolder.inventory2View.setMutilNumberFormat(true);
        batchInventoryViewHolder.inventory3View.setPrecision(-1);
        batchInventoryViewHolder.inventory3View.setMutilNumberFormat(true);


        // The two rows are mutually exclusive and are set on every bind. A recycled row that was
        // built in the other mode therefore cannot keep both rows visible.
        batchInventoryViewHolder.expireDayRow.setVisibility(showStatusColumn ? View.GONE : View.VISIBLE);
        batchInventoryViewHolder.batchRow.setVisibility(showStatusColumn ? View.VISIBLE : View.GONE);

        // If the list or the entry is null, the row is returned with only its visibility updated.
        // The text and click handlers are left as a recycled view had them.
        if (items != null && items.get(position) != null) {
            if (expandDetail) {
                bindDetailRow(batchInventoryViewHolder, position);
            } else {
                bindNumberRow(batchInventoryViewHolder, position);
            }
            // The position is stored in the tag and read back in onClick, so the handler reports
            // the position from the latest bind of this view.
            batchInventoryViewHolder.addIcon.setTag(position);
            batchInventoryViewHolder.addIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onAddClick((int) v.getTag());
                }
            });
            batchInventoryViewHolder.deleteIcon.setTag(position);
            batchInventoryViewHolder.deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onDeleteClick((int) v.getTag());
                }
            });
            batchInventoryViewHolder.batchRow.setTag(position);
            batchInventoryViewHolder.batchRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onRowClick((int) v.getTag());
                }
            });
            // No tag is set on this row, so the handler reports the position captured when this
            // bind ran.
            batchInventoryViewHolder.expireDayRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onExpireDayClick(position);
                }
            });
            batchInventoryViewHolder.inventory1Row.setTag(position);
            batchInventoryViewHolder.inventory1Row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In expanded mode, the first quantity column reports as column 0, matching
                    // columns 1 and 2 below. Otherwise, the whole first quantity row reports
                    // through onInventoryRowClick.
                    if (expandDetail) {
                        if (listener != null) listener.onInventoryColumnClick(position, 0);
                    } else {
                        if (listener != null) listener.onInventoryRowClick((int) v.getTag());
                    }
                }
            });
            batchInventoryViewHolder.inventory2Row.setTag(position);
            batchInventoryViewHolder.inventory2Row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Columns 1 and 2 report their column index whatever expandDetail is.
                    if (listener != null) listener.onInventoryColumnClick(position, 1);
                }
            });
            batchInventoryViewHolder.inventory3Row.setTag(position);
            batchInventoryViewHolder.inventory3Row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onInventoryColumnClick(position, 2);
                }
            });
        }


        return convertView;
    }

    /**
     * Shows the entry's own number and quantity in the first column only. In status mode an empty
     * number blanks the batch text. Otherwise an empty number puts the grey expiry hint in place
     * of a date, and a set number shows in the darker color.
     */
    private void bindNumberRow(BatchInventoryViewHolder batchInventoryViewHolder, int position) {

        if (showStatusColumn) {
            // String.valueOf turns the status into text whatever its type.
            batchInventoryViewHolder.titleNameView.setText(String.valueOf(items.get(position).getInvStatus()));
            if (!TextUtils.isEmpty(items.get(position).getNumber())) {
                batchInventoryViewHolder.batchView.setText(items.get(position).getNumber());
            } else {
                batchInventoryViewHolder.batchView.setText("");
            }
        } else {
            if (!TextUtils.isEmpty(items.get(position).getNumber())) {
                batchInventoryViewHolder.expireDayView.setText(items.get(position).getNumber());
                batchInventoryViewHolder.expireDayView.setTextColor(context.getResources().getColor(R.color.color_666666));
            } else {
                batchInventoryViewHolder.expireDayView.setTextColor(context.getResources().getColor(R.color.color_C8C8C8));
                batchInventoryViewHolder.expireDayView.setText(context.getResources().getString(R.string.prod_choose_expire_day_hint));
            }
        }

        // compareTo ignores scale, unlike BigDecimal.equals, so 0, 0.0 and 0.000 all show the grey
        // init_stock_hint instead of a number. getDetailQty must not be null here.
        if (items.get(position).getDetailQty().compareTo(BigDecimal.ZERO) == 0) {
            batchInventoryViewHolder.inventory1View.setTextColor(context.getResources().getColor(R.color.color_C8C8C8));
            batchInventoryViewHolder.inventory1View.setText(context.getResources().getString(R.string.init_stock_hint));
        } else {
            batchInventoryViewHolder.inventory1View.setText(quantityFormat.format(items.get(position).getDetailQty()));
            batchInventoryViewHolder.inventory1View.setTextColor(context.getResources().getColor(R.color.color_666666));
        }

        // When the owner's business flag isSnManagerFlag is set, the arrow is shown and the first
        // quantity view's right margin is set to 23dp. The margin is converted to pixels by
        // DensityUtils so the text leaves room for the arrow.
        if (OwnerVO.getOwnerVO().getOwnerBizVO().isSnManagerFlag()) {
            batchInventoryViewHolder.initialStockArrow.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams variant = (RelativeLayout.LayoutParams) batchInventoryViewHolder.inventory1View.getLayoutParams();
            variant.rightMargin = DensityUtils.dp(context, 23f);
        }
    }

    /**
     * Fills the quantity columns from the entry's detail list. In status mode the title shows "-"
     * when isPlusMinDiff is true, and the status otherwise; the number field follows the same
     * rules as bindNumberRow.
     */
    private void bindDetailRow(BatchInventoryViewHolder batchInventoryViewHolder, int position) {

        if (showStatusColumn) {
            batchInventoryViewHolder.titleNameView.setText(items.get(position).isPlusMinDiff() ? "-" : String.valueOf(items.get(position).getInvStatus()));
            if (!TextUtils.isEmpty(items.get(position).getNumber())) {
                batchInventoryViewHolder.batchView.setText(items.get(position).getNumber());
            } else {
                batchInventoryViewHolder.batchView.setText("");
            }
        } else {
            if (!TextUtils.isEmpty(items.get(position).getNumber())) {
                batchInventoryViewHolder.expireDayView.setText(items.get(position).getNumber());
                batchInventoryViewHolder.expireDayView.setTextColor(context.getResources().getColor(R.color.color_666666));
            } else {
                batchInventoryViewHolder.expireDayView.setTextColor(context.getResources().getColor(R.color.color_C8C8C8));
                batchInventoryViewHolder.expireDayView.setText(context.getResources().getString(R.string.prod_choose_expire_day_hint));
            }
        }

        // The detail list must not be null, because its size is read in the loop.
        List<ProdInventoryBatchDetailVOSubmit> childs = items.get(position).getDetailVOList();
        // Columns 2 and 3 are hidden before the loop and shown again only for children that exist.
        // For example, with two children columns 1 and 2 are visible and column 3 stays hidden,
        // even on a recycled row that last showed three.
        batchInventoryViewHolder.inventory2Row.setVisibility(View.GONE);
        batchInventoryViewHolder.inventory3Row.setVisibility(View.GONE);
        // Child 0 fills column 1, child 1 column 2 and child 2 column 3. Any child from index 3 on
        // matches no branch and is not shown.
        for (int j = 0; j < childs.size(); j++) {
            if (j == 0) {
                batchInventoryViewHolder.unitName1View.setText(getUnitName2(childs, j));
                // Each column uses the same zero test as bindNumberRow, so a zero quantity shows
                // the grey hint rather than "0".
                if (childs.get(j).getDetailQty().compareTo(BigDecimal.ZERO) == 0) {
                    batchInventoryViewHolder.inventory1View.setTextColor(context.getResources().getColor(R.color.color_C8C8C8));
                    batchInventoryViewHolder.inventory1View.setText(context.getResources().getString(R.string.init_stock_hint));
                } else {
                    batchInventoryViewHolder.inventory1View.setText(quantityFormat.format(childs.get(j).getDetailQty()));
                    batchInventoryViewHolder.inventory1View.setTextColor(context.getResources().getColor(R.color.color_666666));
                }
            } else if (j == 1) {
                batchInventoryViewHolder.inventory2Row.setVisibility(View.VISIBLE);
                batchInventoryViewHolder.unitName2View.setText(getUnitName2(childs, j));
                if (childs.get(j).getDetailQty().compareTo(BigDecimal.ZERO) == 0) {
                    batchInventoryViewHolder.inventory2View.setTextColor(context.getResources().getColor(R.color.color_C8C8C8));
                    batchInventoryViewHolder.inventory2View.setText(context.getResources().getString(R.string.init_stock_hint));
                } else {
                    batchInventoryViewHolder.inventory2View.setText(quantityFormat.format(childs.get(j).getDetailQty()));
                    batchInventoryViewHolder.inventory2View.setTextColor(context.getResources().getColor(R.color.color_666666));
                }
            } else if (j == 2) {
                batchInventoryViewHolder.inventory3Row.setVisibility(View.VISIBLE);
                batchInventoryViewHolder.unitName3View.setText(getUnitName2(childs, j));
                if (childs.get(j).getDetailQty().compareTo(BigDecimal.ZERO) == 0) {
                    batchInventoryViewHolder.inventory3View.setTextColor(context.getResources().getColor(R.color.color_C8C8C8));
                    batchInventoryViewHolder.inventory3View.setText(context.getResources().getString(R.string.init_stock_hint));
                } else {
                    batchInventoryViewHolder.inventory3View.setText(quantityFormat.format(childs.get(j).getDetailQty()));
                    batchInventoryViewHolder.inventory3View.setTextColor(context.getResources().getColor(R.color.color_666666));
                }
            }
        }
    }

    /**
     * Each callback gets the adapter position of the clicked row. onInventoryColumnClick also gets
     * 0, 1 or 2 for the first, second or third quantity column.
     */
    public interface BatchInventoryListener {
        void onAddClick(int position);

        void onDeleteClick(int position);

        //批次号
        void onRowClick(int position);

        //保质期
        void onExpireDayClick(int position);

        //期初库存
        void onInventoryRowClick(int position);

        //期初库存
        void onInventoryColumnClick(int position, int column);
    }

}
