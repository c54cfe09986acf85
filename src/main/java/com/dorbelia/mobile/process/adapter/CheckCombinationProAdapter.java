/*
 * Renders one row per order detail for a process production out or in screen, with the product
 * name, image, a checkbox, a title and either a single total quantity or a nested list of
 * parallel-unit quantities. Row data comes from the shared details list, while display switches
 * come from an OrderProductFlags object read from the hosting activity's intent. Each detail
 * object gets one OrderProductQtyEditor that is created on first display and reused afterwards; it
 * is given the row's quantity views on every bind. User taps are not handled here but are passed
 * by row position to the OnItemActionListener.
 */
package com.dorbelia.mobile.process.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.order.OrderProductQtyEditor;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.frame.business.util.FileViewNavigator;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.image.ImageLoader;
import com.dorbelia.mzcommon.cache.MZDataCacheType;
import com.dorbelia.mzcommon.cache.UserDataCache;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.crm.owner.ProdUnitExtVO;
import com.zalvania.base.widget.utils.SerializeUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CheckCombinationProAdapter extends BaseAdapter {

    /**
     * The hosting activity inflates rows, resolves strings and supplies the intent extra that the
     * flags come from.
     */
    private final Activity activity;
    private List<OrderDetailVO> details;
    /**
     * Stays null until setOnItemActionListener is called; every click handler checks for null
     * first, so taps before that do nothing.
     */
    private OnItemActionListener listener;
    /**
     * Holds the last selection value sent to onItemChecked; nothing else in this adapter reads it.
     */
    private boolean selected;
    private int processType; // 工序类型（1：工序生产出库，2：工序生产入库）
    private String qtyText;
    /**
     * Drops trailing zeros and keeps at most six decimals, so 12.0 shows as "12" and 3.1400000 as
     * "3.14".
     */
    private DecimalFormat qtyFormat = new DecimalFormat("0.######");
    /**
     * Holds the adapter from the most recent bindUnitList call; it is shared by all rows, not kept
     * per row.
     */
    private UnitListAdapter unitListAdapter;
    private OrderProductFlags flags;
    /**
     * Grows by one editor per distinct detail object displayed and is never cleared, so an editor
     * lives as long as this adapter.
     */
    private List<OrderProductQtyEditor> rowHelpers = new ArrayList<>();

    public CheckCombinationProAdapter(Activity context, List<OrderDetailVO> details, int processType) {
        this.activity = context;
        this.details = details;
        this.processType = processType;

        // The flags are read once here and used by every row, so the activity must start with the
        // "localOrderProductFlags" extra set.
        flags = (OrderProductFlags) activity.getIntent().getSerializableExtra("localOrderProductFlags");
    }

    /**
     * Matches by reference (==), not equals, so a detail that is equal but a new instance gets a
     * new editor. Returns null when no editor exists yet.
     */
    private OrderProductQtyEditor findRowHelper(OrderDetailVO detail) {
        for (OrderProductQtyEditor helper : rowHelpers) {
            if (helper.getDetail() == detail) {
                return helper;
            }
        }
        return null;
    }

    /**
     * The owner info from PrintDataManager is used first, and the user data cache is read only
     * when that is null.
     */
    private OwnerVO getOwnerInfo() {
        OwnerVO ownerVO = PrintDataManager.getInstance().getOwnerInfo();
        if (ownerVO == null && activity != null) {
            ownerVO = UserDataCache.getInstance().getObject(MZDataCacheType.sp_ownerInfo, OwnerVO.class);
        }
        return ownerVO;
    }

    private void bindUnitList(ViewHolder holder, OrderDetailVO detail) {
        // This sets the shared flags to "process" so the nested UnitListAdapter's buildLabel uses
        // the out or estimated-return label. It also changes the flags for every other holder of
        // this object.
        flags.setOrderType("process");
        unitListAdapter = new UnitListAdapter(activity, detail.getParallelUnitList(), flags, detail, null);
        unitListAdapter.setProcessType(processType);
        holder.lv_unit_qty_list.setAdapter(unitListAdapter);
        fitListHeight(holder.lv_unit_qty_list);
    }

    /**
     * Sets the ListView's height to all of its rows plus dividers, so every row shows at once and
     * the list has nothing to scroll. For example, 3 rows of 40px with a 2px divider give 120 + 2
     * × 2 = 124px.
     */
    public void fitListHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null, listView);
            // measure(0, 0) passes UNSPECIFIED in both directions, so each row reports its natural
            // height whatever the parent's size.
            listItem.measure(0, 0);
            totalHeight = totalHeight + listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    @Override
    public int getCount() {
        return details.size();
    }

    @Override
    public Object getItem(int position) {
        return details.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Holders are stored as view tags so recycled row views skip inflating and binding again.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_check_combination_pro, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final OrderDetailVO detail = details.get(position);
        OwnerVO ownerVO = getOwnerInfo();

        holder.check_combination_name.setText(detail.getProdDimUnitVO().getProdDimAttrVO().getProdName());

        // Shown as plain text; when the nested unit list is used instead, this view's container is
        // hidden below.
        qtyText = qtyFormat.format(detail.getLocalUseQty());
        holder.check_combination_stock_sum.setText(qtyText);
        holder.check_combination_box.setChecked(detail.isLocalProductSelected());

        // processType 1 picks the out label and any other value picks the in label.
        String processCheckTitle = activity.getString(processType == 1 ? R.string.process_out_label : R.string.process_in_label);
        if (flags.isParallUnitFlag()) {
            if (processType == 2) {
                ProdUnitExtVO unitExt = OrderProductHelper.findUnitExt(detail.getValuationUnitId(), flags.getParallUnitList());
                // On the in side with parallel units, a locked valuation unit replaces the title
                // with the estimated-return text followed by that unit's locked name.
                if (unitExt.isLocked()) {
                    processCheckTitle = activity.getString(R.string.estimated_return) + unitExt.getLockedName();
                }
            }
        }

        holder.check_pro_title.setText(processCheckTitle);
        // The nested list is used only when parallel units are on, this detail has units, and the
        // row is not yards mode on the in side. For example, yards on with processType 2 always
        // falls back to the single total row.
        if (flags.isParallUnitFlag() && !SerializeUtils.isEmpty(detail.getParallelUnitList()) && !(flags.isYards() && processType == 2)) {
            bindUnitList(holder, detail);
            holder.lv_unit_qty_list.setVisibility(View.VISIBLE);
            holder.rl_combination_stock_sum.setVisibility(View.GONE);
        } else {
            holder.lv_unit_qty_list.setVisibility(View.GONE);
            holder.rl_combination_stock_sum.setVisibility(View.VISIBLE);
        }

        final boolean imgFlag = ownerVO.getOwnerItemVO().isImgFlag();
        final Long photoId = detail.getProdDimUnitVO().getProdDimAttrVO().getProdPhoto();
        // A null photo id becomes the text "null" through String.valueOf, and the loader is given
        // the noimage placeholder.
        ImageLoader.showImageWithPlaceholder(holder.check_combination_img, String.valueOf(photoId), R.mipmap.noimage);
        holder.check_combination_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FileViewNavigator.openImage(activity, String.valueOf(photoId));
            }
        });
        if (detail.getProdDimUnitVO() != null && detail.getProdDimUnitVO().getProdDimAttrVO() != null) {
            if (imgFlag) {
                holder.check_combination_img.setVisibility(View.VISIBLE);
            } else {
                holder.check_combination_img.setVisibility(View.GONE);
            }
        }

        // Listeners are set again on every bind, so a recycled view always reports its current
        // position and not the position it first showed.
        holder.check_combination_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Reports the model's stored selection, not the checkbox's new state; this
                    // adapter never writes the selection back itself.
                    selected = details.get(position).isLocalProductSelected();
                    listener.onItemChecked(position, selected);
                }
            }
        });

        holder.check_combination_stock_sum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onStockSumClick(position);
                }
            }
        });

        // The editor has to exist before bindEditableRow. Reuse by detail keeps its state the same
        // across scrolling and view recycling.
        OrderProductQtyEditor rowHelper = findRowHelper(detail);
        if (rowHelper == null) {
            rowHelper = new OrderProductQtyEditor(activity, this, processType == 1 ? "processOut" : "processIn", flags);
            rowHelpers.add(rowHelper);
        }
        // unitListAdapter here is the one set just above for this row when the unit list is shown,
        // and otherwise whatever adapter an earlier row left.
        rowHelper.bindEditableRow(false, detail, holder.rl_combination_stock_sum, holder.check_combination_stock_sum, holder.rl_yards, holder.check_yards_title, holder.check_yards_value,
                holder.lv_unit_qty_list, unitListAdapter, holder.rl_piece_num, holder.check_piece_title, holder.check_piece_value);

        holder.rl_combination_stock_sum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In yards mode, taps on the total container are not passed on; taps on the
                // quantity text itself are still passed on.
                if (listener != null && !flags.isYards()) {
                    listener.onStockSumClick(position);
                }
            }
        });

        return convertView;
    }

    public class ViewHolder {

        @BindView(R.id.check_combination_img)
        ImageView check_combination_img;
        @BindView(R.id.check_combination_name)
        TextView check_combination_name;
        @BindView(R.id.check_combination_stock_sum)
        TextView check_combination_stock_sum;
        @BindView(R.id.rl_combination_stock_sum)
        RelativeLayout rl_combination_stock_sum;

        @BindView(R.id.rl_yards)
        RelativeLayout rl_yards;
        @BindView(R.id.check_yards_title)
        TextView check_yards_title;
        @BindView(R.id.check_yards_value)
        TextView check_yards_value;
        @BindView(R.id.rl_piece_num)
        RelativeLayout rl_piece_num;
        @BindView(R.id.check_piece_title)
        TextView check_piece_title;
        @BindView(R.id.check_piece_value)
        TextView check_piece_value;
        @BindView(R.id.check_pro_title)
        TextView check_pro_title;

        @BindView(R.id.check_combination_box)
        CheckBox check_combination_box;

        @BindView(R.id.lv_unit_qty_list)
        ListView lv_unit_qty_list;

        public ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * onStockSumClick can fire from either the quantity text or its container. onItemChecked gets
     * the detail's stored selection flag.
     */
    public interface OnItemActionListener {
        void onStockSumClick(int position);

        void onItemChecked(int position, boolean checked);
    }
}
