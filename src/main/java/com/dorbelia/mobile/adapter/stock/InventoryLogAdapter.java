/*
 * Fills inventory movement log rows. The constructor resolves the owner profile and two display
 * switches. getView then fills each row from a log entry, using buildQtyText for the moved amount
 * and buildStockText for the remaining stock. It also rebuilds a list of extra detail lines (BOM
 * name, creator and date, production date, branch) for a fill layout. Quantities of parallel-unit
 * entries are handed to InventoryTextFormatter and other quantities are formatted locally;
 * localize rewrites numbers through ThousandsFormatUtils when the owner's micro-operator display
 * setting is on.
 */
package com.dorbelia.mobile.adapter.stock;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.prod.InventoryLogDetailVO;
import com.dorbelia.mobile.bean.prod.InventoryLogVO;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.inventory.InventoryTextFormatter;
import com.dorbelia.mzcommon.cache.MZDataCacheType;
import com.dorbelia.mzcommon.cache.UserDataCache;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.entity.ThousandsEntity;
import com.zalvania.base.permission.PermissionManager;
import com.zalvania.base.permission.manager.StockPermissionManager;
import com.zalvania.base.view.fill.CustomFillLayout;
import com.zalvania.base.view.fill.ViewItemModel;
import com.zalvania.base.widget.utils.ResourceUtils;
import com.zalvania.base.widget.utils.ThousandsFormatUtils;
import com.zalvania.base.widget.utils.ViewUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

// 出入库流水数据的适配器
public class InventoryLogAdapter extends BaseAdapter {
    private Context context;
    /**
     * Row layout inflated for each new view; it must contain every id looked up in getView.
     */
    private int layoutId;
    /**
     * Scratch list reused by every getView call; it is cleared before each row is built so lines
     * from the previous row do not carry over.
     */
    List<ViewItemModel> fillModels = new ArrayList<>();


    // 数据
    private List<InventoryLogVO> logs;

    //微操
    private boolean microOperatorShowFlag;

    /**
     * Prints at most six decimals with trailing zeros dropped; the constructor sets HALF_UP before
     * any use.
     */
    private DecimalFormat format = new DecimalFormat("0.######");

    private OwnerVO owner;
    /**
     * Branch permission switch, read once; getView shows the branch line only when this flag, the
     * main-branch check and a non-empty branch name all hold.
     */
    private boolean branchFlag;

    public InventoryLogAdapter(Context context, List<InventoryLogVO> data, int layoutId) {
        format.setRoundingMode(RoundingMode.HALF_UP);
        this.logs = data;
        this.layoutId = layoutId;
        this.context = context;
        // The owner must be loaded before the next line, which reads the micro-operator setting
        // from it.
        this.owner = loadOwner();
        microOperatorShowFlag = owner.getPreferencesVO().getGlobalSettingVO().getMicrOperatorShowFlag();
        branchFlag = PermissionManager.getFactory(StockPermissionManager.class).isBranchField();
    }

    /**
     * Prefers the owner held by PrintDataManager; when that is null, returns whatever the user
     * data cache holds under sp_ownerInfo.
     */
    private OwnerVO loadOwner() {
        OwnerVO ownerVO = PrintDataManager.getInstance().getOwnerInfo();
        if (ownerVO == null && context != null) {
            ownerVO = UserDataCache.getInstance().getObject(MZDataCacheType.sp_ownerInfo, OwnerVO.class);
        }
        return ownerVO;
    }

    /**
     * Applies thousands-style number formatting only when the micro-operator display switch is on;
     * otherwise the text passes through unchanged.
     */
    private String localize(String text) {
        return microOperatorShowFlag ? ThousandsFormatUtils.formatNumbersInText(context, text, -1) : text;
    }

    /**
     * 组装“数量”文字（带单位）
     */
    public String buildQtyText(InventoryLogVO inventoryLogVO) {
        if (inventoryLogVO == null) {
            return "";
        }
        String formatQty;
        double pieceQty = inventoryLogVO.getPieceQty();
        List<InventoryLogDetailVO> inventoryLogDetailVOList = inventoryLogVO.getInventoryLogDetailVOList();
        // 平行单位
        if (inventoryLogVO.getParallelType().intValue() == 1) {
            // Parallel-unit entries take their text from the detail list via
            // InventoryTextFormatter with qtyType. With the micro-operator switch on, the text is
            // built as an entity and flattened to plain text; otherwise it is formatted directly.
            if (microOperatorShowFlag) {
                ThousandsEntity thousandsEntity = InventoryTextFormatter.logQtyEntity(inventoryLogDetailVOList, InventoryTextFormatter.qtyType);
                formatQty = ThousandsFormatUtils.toSpannedText(context, thousandsEntity).toString();
            } else {
                formatQty = InventoryTextFormatter.formatLogQty(inventoryLogDetailVOList, InventoryTextFormatter.qtyType);
            }

        } else {
            // Passing the double through String.valueOf into BigDecimal formats its short decimal
            // form, so 2.5 with unit "m" gives "2.5 m". An empty unit name leaves a trailing
            // space, "2.5 ".
            formatQty = localize(format.format(new BigDecimal(String.valueOf(inventoryLogVO.getQty()))))
                    + " " + (!TextUtils.isEmpty(inventoryLogVO.getShowUnitName())
                    ? inventoryLogVO.getShowUnitName() : "");
        }
        // 匹码
        if (owner != null && owner.getOwnerBizVO() != null && owner.getOwnerBizVO().isYardsFlag()) {
            // In yards mode the piece count is appended in parentheses with the batch label, e.g.
            // 12 m with 3 pieces gives "12 m(3" + label + ")"; this applies to parallel-unit text
            // as well.
            formatQty += "(" + localize(format.format(new BigDecimal(String.valueOf(pieceQty)))) + context.getString(R.string.product_fine_code_batch) + ")";
        }
        return formatQty;
    }

    /**
     * 组装“剩余”文字（带单位）
     */
    public String buildStockText(InventoryLogVO inventoryLogVO) {
        if (inventoryLogVO == null) {
            return "";
        }
        // "--" is the placeholder for unknown stock and also the marker checked before the piece
        // suffix is added.
        String stockQty = "--";
        List<InventoryLogDetailVO> inventoryLogDetailVOList = inventoryLogVO.getInventoryLogDetailVOList();
        // 平行单位
        if (inventoryLogVO.getParallelType().intValue() == 1) {
            if (microOperatorShowFlag) {
                ThousandsEntity thousandsEntity = InventoryTextFormatter.logQtyEntity(inventoryLogDetailVOList, InventoryTextFormatter.remainType);
                stockQty = ThousandsFormatUtils.toSpannedText(context, thousandsEntity).toString();
            } else {
                stockQty = InventoryTextFormatter.formatLogQty(inventoryLogDetailVOList, InventoryTextFormatter.remainType);
            }
        } else {
            // Non-parallel entries use the entry's preformatted display string, not the local
            // format; a null numeric stock quantity forces the placeholder even if a display
            // string exists.
            if (inventoryLogVO.getStockQty() == null) {
                stockQty = "--";
            } else {
                stockQty = inventoryLogVO.getShowStockQty();
            }
        }

        double stockPieceQty = inventoryLogVO.getStockPieceQty();
        // 匹码
        if (!"--".equals(stockQty) && owner != null && owner.getOwnerBizVO() != null && owner.getOwnerBizVO().isYardsFlag()) {
            // The suffix is skipped whenever the text is "--", so unknown stock never shows a
            // piece count; otherwise it has the same shape as in buildQtyText.
            stockQty += "(" + localize(format.format(new BigDecimal(String.valueOf(stockPieceQty)))) + context.getString(R.string.product_fine_code_batch) + ")";
        }
        return stockQty;
    }

    @Override
    public int getCount() {
        return logs.size();
    }

    @Override
    public Object getItem(int i) {
        return logs.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        InventoryLogViewHolder viewHolder;
        // Views are looked up once per inflated layout and kept as the tag; recycled rows reuse
        // them.
        if (null == convertView) {
            viewHolder = new InventoryLogViewHolder();
            convertView = LayoutInflater.from(this.context).inflate(this.layoutId, null);
            viewHolder.infoText = (TextView) convertView.findViewById(R.id.list_churukuinfo);
            viewHolder.statusText = (TextView) convertView.findViewById(R.id.list_churukustate);
            viewHolder.sumText = (TextView) convertView.findViewById(R.id.list_churukusum);

            viewHolder.stockQtyText =  (TextView) convertView.findViewById(R.id.tv_stock_qty);
            viewHolder.avgCostText = (TextView) convertView.findViewById(R.id.tv_avg);
            viewHolder.remainText = (TextView) convertView.findViewById(R.id.tv_remain);
            viewHolder.avgLayout = (LinearLayout) convertView.findViewById(R.id.ll_avg);
            viewHolder.contentLayout = (CustomFillLayout) convertView.findViewById(R.id.cfv_content);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (InventoryLogViewHolder) convertView.getTag();
        }
        // Runs on every bind, for recycled rows as well as new ones.
        ViewUtils.applyFontToTree(context, (ViewGroup) convertView, "app");

        InventoryLogVO inventoryLogVO = logs.get(i);
        String status;
        String info = "";
        String creatorInfo = "";
        String creatDate = "";
        String creatState = "";
        String orderNumber = "";

        // Null or empty fields become "" so they concatenate cleanly below.
        status = TextUtils.isEmpty(inventoryLogVO.getShowEventType()) ? "" : inventoryLogVO.getShowEventType();
        creatState = TextUtils.isEmpty(inventoryLogVO.getIoType()) ? "" : inventoryLogVO.getIoType();
        creatorInfo = creatorInfo
                + (TextUtils.isEmpty(inventoryLogVO.getCreateByName()) ? "" : inventoryLogVO.getCreateByName());
        creatDate = TextUtils.isEmpty(inventoryLogVO.getEventDate()) ? "" : inventoryLogVO.getEventDate();
        orderNumber = TextUtils.isEmpty(inventoryLogVO.getOrderNumber()) ? "" : inventoryLogVO.getOrderNumber();
        // Only "in" and "out" get a colored background and a localized label; any other ioType
        // keeps its raw text and whatever background the recycled view last had.
        if ("in".equals(creatState)) {
            viewHolder.statusText
                    .setBackground(context.getResources().getDrawable(R.drawable.stock_fragment_conner_in_storage));
            creatState = context.getString(R.string.in);
        } else if ("out".equals(creatState)) {
            viewHolder.statusText
                    .setBackground(context.getResources().getDrawable(R.drawable.stock_fragment_corner_out_storage));
            creatState = context.getString(R.string.out);
        }

        // Without an average cost, the stock text goes into stockQtyText and the average-cost
        // block is hidden. With one, the block shows the cost and the stock text goes into
        // remainText. The text of the hidden side is cleared each time.
        if (TextUtils.isEmpty(inventoryLogVO.getShowStockAvgCost())) {
            viewHolder.avgLayout.setVisibility(View.GONE);
            viewHolder.stockQtyText.setVisibility(View.VISIBLE);
            viewHolder.stockQtyText.setText(String.format("%s%s",this.context.getResources().getString(R.string.stock_has_qty),buildStockText(inventoryLogVO)));
            viewHolder.avgCostText.setText("");
            viewHolder.remainText.setText("");
        } else {
            viewHolder.avgLayout.setVisibility(View.VISIBLE);
            viewHolder.stockQtyText.setVisibility(View.GONE);
            viewHolder.avgCostText.setText(String.format("%s%s",context.getString(R.string.display_average_stock_price),inventoryLogVO.getShowStockAvgCost()));
            viewHolder.stockQtyText.setText("");
            viewHolder.remainText.setText(String.format("%s%s",this.context.getResources().getString(R.string.stock_has_qty),buildStockText(inventoryLogVO)));
        }
        viewHolder.statusText.setText(status);
        // Localized direction followed directly by the order number, with no separator.
        info = creatState + orderNumber;
        viewHolder.infoText.setText(info);
        viewHolder.sumText.setText(buildQtyText(inventoryLogVO));
        // Detail lines are added in a fixed order: BOM product name if present, creator and event
        // date, production date when shelf life is enabled, then branch name.
        fillModels.clear();
        String bomProdName = inventoryLogVO.getBomProdName();
        if(!TextUtils.isEmpty(bomProdName)) {
            ViewItemModel viewItemModel = new ViewItemModel();
            viewItemModel.setFillText(ResourceUtils.getAppString(R.string.bom_prod_name) +bomProdName);
            fillModels.add(viewItemModel);
        }
        // 创建人
        ViewItemModel viewItemModel = new ViewItemModel();
        // Always added, even when both parts are empty, which gives " | ".
        viewItemModel.setFillText(creatorInfo + " | " + creatDate);
        fillModels.add(viewItemModel);

        // 开启保质期时显示生产日期
        if (owner.getOwnerBizVO() != null && owner.getOwnerBizVO().isShelfLifeFlag()) {
            String prodDate = "";
            // A blank produce date still shows the label, so this line is present whenever shelf
            // life is on.
            if (!TextUtils.isEmpty(inventoryLogVO.getProduceDate())) {
                prodDate = inventoryLogVO.getProduceDate();
            }
            viewItemModel = new ViewItemModel();
            viewItemModel.setFillText(context.getString(R.string.text_prod_date) + prodDate);
            fillModels.add(viewItemModel);
        }
        //分支字段
        if (!TextUtils.isEmpty(inventoryLogVO.getBranchName()) && OwnerVO.getOwnerVO().isMainBranch()&&branchFlag) {
            // Reached only for a main-branch owner with the branch permission and a non-empty
            // branch name; the main-branch check reads OwnerVO.getOwnerVO(), not the owner field.
            viewItemModel = new ViewItemModel();
            viewItemModel.setFillText(this.context.getString(R.string.branch_name) + ":" + inventoryLogVO.getBranchName());
            fillModels.add(viewItemModel);
        }
        viewHolder.contentLayout.setItems(fillModels, "app");

        return convertView;
    }

    /**
     * Views of one row, stored in that row's tag.
     */
    public class InventoryLogViewHolder {
        TextView statusText;
        TextView infoText;
        TextView sumText;
        TextView stockQtyText;
        TextView avgCostText;
        TextView remainText;
        LinearLayout avgLayout;
        CustomFillLayout contentLayout;
    }
}
