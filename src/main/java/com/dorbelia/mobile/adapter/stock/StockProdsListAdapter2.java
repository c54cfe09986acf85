/*
 * Renders a stock list in a RecyclerView, one swipeable row per InventoryListVO, with a title,
 * optional cost and sale price, a photo and a block of detail lines. onBindViewHolder reads the
 * owner's feature switches and the shared InventoryTextState, builds two string lists (main
 * columns and remarks), and passes them to fillDetailItems, which turns them into ViewItemModel
 * entries for the row's CustomFillLayout. Warnings are shown by wrapping values in HTML font tags,
 * which render only because fillDetailItems sets the HTML flag on lines with matching labels.
 * Print, delete and tap actions go back to the caller through StockProdsRequest, passing the row
 * position; the adapter changes no data itself.
 */
package com.dorbelia.mobile.adapter.stock;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.biz.product.activity.ProductPhotoActivity;
import com.dorbelia.biz.product.bean.InventoryUnitVO;
import com.dorbelia.biz.product.util.DecimalFormatUtil;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.prod.InventoryListVO;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.image.ImageLoader;
import com.dorbelia.mobile.utility.inventory.InventoryTextFormatter;
import com.dorbelia.mobile.utility.inventory.InventoryTextState;
import com.dorbelia.mobile.utility.orderProduct.InventoryUtil;
import com.dorbelia.mzcommon.cache.MZDataCacheType;
import com.dorbelia.mzcommon.cache.UserDataCache;
import com.zalvania.base.bean.WarehouseListVO;
import com.zalvania.base.common.bean.WareHouseBranchVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.me.InventoryWarningVO;
import com.zalvania.base.entity.ThousandsEntity;
import com.zalvania.base.permission.PermissionManager;
import com.zalvania.base.permission.manager.StockPermissionManager;
import com.zalvania.base.view.RoundAngleImageView;
import com.zalvania.base.view.SelectRadio;
import com.zalvania.base.view.SwipeItemLayout;
import com.zalvania.base.view.fill.CustomFillLayout;
import com.zalvania.base.view.fill.ViewItemModel;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ResourceUtils;
import com.zalvania.base.widget.utils.ThousandsFormatUtils;
import com.zalvania.base.widget.utils.ViewUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Several display switches (showPerPrice, showSalePrice, salePriceAllowed) are set after
 * construction and do not refresh the list, so the caller must notify a change for them to reach
 * rows that are already bound.
 */
public class StockProdsListAdapter2 extends RecyclerView.Adapter<StockProdsListAdapter2.StockProdsViewHolder> {
    /**
     * Stored as passed, not copied, so changes the caller makes to this list are what getItemCount
     * and onBindViewHolder see once the adapter is notified.
     */
    private List<InventoryListVO> inventoryList;
    private Context context;
    /**
     * Prints at most six fraction digits and drops trailing zeros, so 12.0 prints as "12" and 2.50
     * as "2.5"; the constructor sets HALF_UP rounding on it.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.######");
    private StockProdsRequest request;
    private int selectedPosition = 0;
    private boolean microOperatorShowFlag;
    private boolean showPerPrice;
    private boolean showSalePrice;
    private boolean salePriceAllowed;
    private boolean showCostFlag;
    /**
     * Shared mode object: its open, yards, SN, shelf-life, produce, batch-print and default states
     * decide which lines a row shows and when warning colours are cleared.
     */
    private InventoryTextState textState;
    private final Activity activity;
    /**
     * Passed unchanged to the InventoryUtil checks that decide whether available and in-transit
     * quantities are visible.
     */
    private String filterText = "";
    /**
     * When true, every bound row has swiping turned off, which hides its print and delete menus.
     */
    private boolean swipeLocked;

    /**
     * Callback through which rows hand user actions back to the owning screen; the adapter never
     * reads the return value.
     */
    public interface StockProdsRequest {
        enum REQUEST_ACTION {
            ITEM_PRINT,
            ITEM_DELETE,
            ITEM_CLICK;
        }

        /**
         * Every call in this adapter passes exactly one argument in data, the row's adapter
         * position as an Integer.
         */
        Object onRequest(REQUEST_ACTION requestType, Object... data);
    }

    /**
     * Precondition: context must be an Activity, because it is cast on the next lines and used to
     * turn off the photo screen transition; any other Context throws ClassCastException here.
     */
    public StockProdsListAdapter2(Context context, List<InventoryListVO> inventoryVOS, boolean showCostFlag, String filterText, InventoryTextState textState, StockProdsRequest request, boolean swipeLocked) {
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        inventoryList = inventoryVOS;
        this.context = context;
        this.showCostFlag = showCostFlag;
        this.filterText = filterText;
        this.textState = textState;
        this.request = request;
        activity = (Activity) context;
        // Read once, so a change to the thousands-display setting takes effect only in a new
        // adapter.
        microOperatorShowFlag = OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getMicrOperatorShowFlag();
        this.swipeLocked = swipeLocked;
        // Also read once; it controls whether branch names are added to the warehouse and branch
        // lines.
        branchFieldFlag = PermissionManager.getFactory(StockPermissionManager.class).isBranchField();
    }

    /**
     * Unlike the other setters, this one rebinds every row at once so each swipe layout picks up
     * the new lock state.
     */
    public void setSwipeLocked(boolean swipeLocked) {
        this.swipeLocked = swipeLocked;
        notifyDataSetChanged();
    }

    public void setShowSalePrice(boolean showSalePrice) {
        this.showSalePrice = showSalePrice;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the adapter can be created before data arrives.
        return inventoryList == null ? 0 : inventoryList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setShowPerPrice(boolean showPerPrice) {
        this.showPerPrice = showPerPrice;
    }

    public void setSalePriceAllowed(boolean salePriceAllowed) {
        this.salePriceAllowed = salePriceAllowed;
    }

    /**
     * Prefers the owner held by PrintDataManager and falls back to the cached copy only when that
     * is null; the result can still be null, which onBindViewHolder checks.
     */
    private OwnerVO getOwner() {
        OwnerVO ownerVO = PrintDataManager.getInstance().getOwnerInfo();
        if (ownerVO == null && context != null)
            ownerVO = (OwnerVO) UserDataCache.getInstance().getObject(MZDataCacheType.sp_ownerInfo, OwnerVO.class);
        return ownerVO;
    }

    /**
     * Opens the photo screen with the row's whole photo id list; passing 0, 0 turns off the enter
     * and exit animations.
     */
    private void openProductPhoto(int position, View view) {
        ProductPhotoActivity.start(context, inventoryList.get(position).getPhotoList());
        activity.overridePendingTransition(0, 0);
    }

    /**
     * Does nothing without a listener; the caller decides what printing row position means.
     */
    private void requestPrint(int position, View view) {
        if (request != null)
            request.onRequest(StockProdsRequest.REQUEST_ACTION.ITEM_PRINT, position);
    }

    private void requestDelete(int position, View view) {
        if (request != null)
            request.onRequest(StockProdsRequest.REQUEST_ACTION.ITEM_DELETE, position);
    }

    @Override
    public StockProdsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the view itself; the parent is still
        // passed so the layout params are resolved.
        View mView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.stock_list_right_menu2, parent, false);
        return new StockProdsViewHolder(mView);
    }

    /**
     * Lines are combined in order, columns first then remarks; textRemarks must be non-null since
     * only columnText is checked.
     */
    private void fillDetailItems(List<String> columnText, List<String> textRemarks, StockProdsViewHolder holder) {
        if (columnText == null) return;
        List<String> fullList = new ArrayList<>();
        fullList.addAll(columnText);
        fullList.addAll(textRemarks);
        List<ViewItemModel> viewItemModelList = new ArrayList<>();
        ViewItemModel viewItemModel;
        for (int i = 0; i < fullList.size(); i++) {
            String str = fullList.get(i);
            viewItemModel = new ViewItemModel();
            viewItemModel.setFillText(str);
            viewItemModel.setThousandsFlag(-2);
            // Only lines holding one of these four labels are marked as HTML, so the font tags
            // added in onBindViewHolder render as colour for them; a font tag on any other line
            // would be left as plain text.
            if (str.contains(context.getString(R.string.stock_sum)) || str.contains(context.getResources().getString(R.string.available_inventory)) || str.contains(context.getString(R.string.text_remain_expire_day)) || str.contains(context.getString(R.string.warehouse_wms_name))) {
                viewItemModel.setHtmlFlag(true);
            }
            // Colour depends on index, not on which list a line came from: with three column lines
            // and two remarks, indexes 0 to 3 (the first remark included) are dark and index 4 is
            // lighter.
            if (i >= 4) {
                viewItemModel.setColorId(R.color.color_666666);
            } else {
                viewItemModel.setColorId(R.color.color_333333);
            }
            viewItemModelList.add(viewItemModel);
        }
        holder.fillLayout.setItems(viewItemModelList, "app");
    }

    /**
     * When the thousands setting is on, the text goes through ThousandsFormatUtils; otherwise it
     * is returned unchanged.
     */
    private String formatMicroText(String text) {
        return microOperatorShowFlag ? ThousandsFormatUtils.formatThousands(activity, text, -1) : text;
    }

    /**
     * Set from StockPermissionManager in the constructor; when false, branch names never appear on
     * rows.
     */
    boolean branchFieldFlag;

    /**
     * Looks up each child view once at creation, so rebinding a recycled row needs no findViewById
     * calls.
     */
    public class StockProdsViewHolder extends RecyclerView.ViewHolder {
        RoundAngleImageView productImage;
        TextView titleText;
        TextView perPriceText;
        TextView salePriceText;
        SelectRadio selectRadio;
        CustomFillLayout fillLayout;
        TextView deleteMenu;
        TextView printMenu;
        SwipeItemLayout swipeLayout;
        LinearLayout topContent;

        public StockProdsViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        void bindViews(View itemView) {
            productImage = itemView.findViewById(R.id.liststock_image);
            selectRadio = itemView.findViewById(R.id.select_radio);
            printMenu = itemView.findViewById(R.id.print_menu);
            deleteMenu = itemView.findViewById(R.id.delete_menu);
            swipeLayout = itemView.findViewById(R.id.swipe_layout);
            titleText = itemView.findViewById(R.id.tv_stock_title);
            perPriceText = itemView.findViewById(R.id.tv_per_price);
            topContent = itemView.findViewById(R.id.id_top_content);
            fillLayout = itemView.findViewById(R.id.fill_layout);
            salePriceText = itemView.findViewById(R.id.tv_sale_price);
        }
    }

    /**
     * Walks the owner's full warehouse list and returns the first warehouse flagged default or
     * branch-default that fits the branches. When both lists are non-empty, only the warehouse's
     * first branch is compared. Example: branchIds [5], warehouse A (default, branches [7]) is
     * skipped, warehouse B (branch-default, branches [5]) is returned. With no match the result is
     * 0.
     */
    public long getDefaultWarehouseId(List<Long> branchIds) {
        List<WarehouseListVO> warehouseList = OwnerVO.getOwnerVO().getWarehouseFullList();
        if (!ParseUtils.isEmptyList(warehouseList)) {
            for (WarehouseListVO warehouseListVO : warehouseList) {
                if (!warehouseListVO.isDefaultFlag() && !warehouseListVO.getBranchDefaultFlag()) continue;
                if (!ParseUtils.isEmptyList(branchIds) && !ParseUtils.isEmptyList(warehouseListVO.getBranchList())) {
                    // Assumes the branch list holds WareHouseBranchVO; another element type would
                    // throw ClassCastException.
                    if (branchIds.contains(((WareHouseBranchVO) warehouseListVO.getBranchList().get(0)).getBranchId()))
                        return warehouseListVO.getId();
                } else {
                    // With no branch ids, or a warehouse without branches, the first flagged
                    // warehouse is taken without comparing branches.
                    return warehouseListVO.getId();
                }
            }
        }
        return 0;
    }

    /**
     * Returns the first id that is neither null nor 0, so [null, 0, 42, 43] gives 42; a null list,
     * or one with no usable id, gives 0.
     */
    public long getFirstPhotoId(int position) {
        long id = 0;
        if (inventoryList.get(position).getPhotoList() != null) {
            for (Long p : inventoryList.get(position).getPhotoList()) {
                if (p == null || p == 0) continue;
                id = p;
                break;
            }
        }
        return id;
    }

    @Override
    public void onBindViewHolder(StockProdsViewHolder holder, final int position) {
        // Runs on every bind, so recycled rows get the font again along with new content.
        ViewUtils.applyFontToTree(context, (ViewGroup) holder.itemView, "app");
        OwnerVO ownerVO = getOwner();
        // Without owner settings the method returns before touching the holder, so a recycled view
        // keeps whatever a previous bind set.
        if (ownerVO == null || ownerVO.getOwnerItemVO() == null)
            return;
        InventoryListVO inventoryVO = inventoryList.get(position);
        List<String> columnText = new ArrayList<>();
        List<String> textRemarks = new ArrayList<>();
        String stockInfoText;
        boolean skuFlag = ownerVO.getOwnerItemVO().isSkuFlag(); // 商品编号字段开关(true表示开启)
        boolean boxFlag = ownerVO.getOwnerItemVO().isBoxFlag(); // 箱数字段开关(true表示开启)
        boolean separateWareFlag = ownerVO.getOwnerBizVO().isSeparateWareFlag(); // 分仓(true表示开启)
        boolean colorFlag = ownerVO.getOwnerItemVO().isColorFlag(); // (true表示开启)
        boolean specFlag = ownerVO.getOwnerItemVO().isSpecFlag(); // (true表示开启)
        boolean photoFlag = ownerVO.getOwnerItemVO().isImgFlag(); // 照片字段开关(true表示开启)
        boolean ypFlag = ownerVO.getOwnerBizVO().isYardsFlag(); // 匹开关(true开启)
        boolean ypDetailFlag = "detailed".endsWith(ownerVO.getOwnerBizVO().getYardsMode()); // 匹模式为明细模式(true开启)
        boolean prodTypeFlag = ownerVO.getOwnerItemVO().isProductTypeFlag(); // 商品类型字段开关(true表示开启)
        boolean deputyUnitFlag = ownerVO.getOwnerItemVO().isUnitFlag(); // 商品副单位开关(true表示开启)
        boolean deputyUnitQtyFlag = deputyUnitFlag && OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getDeputyUnitQtyFlag();
        // 库存预警开关
        boolean inventoryWarningFlag = ownerVO.getOwnerBizVO().isInventoryWarningFlag();
        // 系统库存分类
        boolean disInvCountFlag = ownerVO.getOwnerItemVO().isDisInvCountFlag();
        // 保质期字段开关(true表示开启)
        boolean shelfLifeFlag = ownerVO.getOwnerBizVO().isShelfLifeFlag();
        // 配色开关(true开启)
        boolean colorNoFlag = ownerVO.getOwnerItemVO().isContrastColorNoFlag();
        boolean parallUnitFlag = ownerVO.getOwnerBizVO().isParallUnitFlag(); // 计价单位, 多计价开启
        InventoryWarningVO inventoryWarningVO = ownerVO.getOwnerBizVO().getInventoryWarningVO();
        // Thresholds are formatted up front; they are used only by the single-unit warning lines
        // further down.
        String warnMinQty = formatMicroText(decimalFormat.format(new BigDecimal(inventoryVO.getWarnMinQty())));
        String warnMaxQty = formatMicroText(decimalFormat.format(new BigDecimal(inventoryVO.getWarnMaxQty())));
        holder.titleText.setText(ProdNameFormatter.buildDisplayName(inventoryVO));
        // The cost line needs both the constructor's cost flag and the per-price setter; otherwise
        // it is GONE and takes no space.
        if (showCostFlag && showPerPrice) {
            holder.perPriceText.setVisibility(View.VISIBLE);
            if (parallUnitFlag) {//多计价单位时显示均价
                // With multiple pricing units the average cost is built from batch records in
                // shelf-life state and from the extended records otherwise.
                if (textState.isShelfLifeOpen()) {
                    if (microOperatorShowFlag) {
                        ThousandsEntity lisEntity = InventoryTextFormatter.batchAvgCostEntity(inventoryVO.getInventoryBatchExtVOS(), context);
                        // toString drops any spans, so only the formatted characters reach the
                        // TextView.
                        stockInfoText = ThousandsFormatUtils.toSpannedText(context, lisEntity).toString();
                    } else {
                        stockInfoText = InventoryTextFormatter.formatBatchAvgCost(inventoryVO.getInventoryBatchExtVOS(), context);
                    }
                } else {
                    if (microOperatorShowFlag) {
                        ThousandsEntity lisEntity = InventoryTextFormatter.avgCostEntity(inventoryVO.getInventoryExtVOS(), context);
                        stockInfoText = ThousandsFormatUtils.toSpannedText(context, lisEntity).toString();
                    } else {
                        stockInfoText = InventoryTextFormatter.formatAvgCost(inventoryVO.getInventoryExtVOS(), context);
                    }
                }
            } else {
                // Single-unit rows use the server-prepared text, and the full-width yen sign
                // U+FFE5 is replaced by the currency symbol for the context; an empty value shows
                // the label alone.
                stockInfoText = TextUtils.isEmpty(inventoryVO.getShowAvgCost()) ? "" :
                        inventoryVO.getShowAvgCost().contains("\uffe5") ?
                                inventoryVO.getShowAvgCost().replace("\uffe5", CurrencyUtils.getCurrencySymbol(context)) :
                                inventoryVO.getShowAvgCost();
            }
            holder.perPriceText.setText(context.getResources().getString(R.string.stock_perprice) + stockInfoText);
        } else {
            holder.perPriceText.setVisibility(View.GONE);
        }
        if (showSalePrice && salePriceAllowed) {
            holder.salePriceText.setVisibility(View.VISIBLE);
            if (parallUnitFlag) {//多计价单位时显示销售价
                String stockSalePrice;
                if (microOperatorShowFlag) {
                    ThousandsEntity lisEntity = InventoryTextFormatter.salePriceEntity(inventoryVO.getInventoryUnitList(), context);
                    stockSalePrice = ThousandsFormatUtils.toSpannedText(context, lisEntity).toString();
                } else {
                    stockSalePrice = InventoryTextFormatter.formatSalePrice(inventoryVO.getInventoryUnitList(), context);
                }
                holder.salePriceText.setText(String.format("%s%s", context.getResources().getString(R.string.str_sales_price), stockSalePrice));
            } else {
                stockInfoText = TextUtils.isEmpty(inventoryVO.getShowSalePrice()) ? "" :
                        inventoryVO.getShowSalePrice().contains("\uffe5") ?
                                inventoryVO.getShowSalePrice().replace("\uffe5", CurrencyUtils.getCurrencySymbol(context)) :
                                inventoryVO.getShowSalePrice();
                holder.salePriceText.setText(context.getResources().getString(R.string.str_sales_price) + stockInfoText);
            }
        } else {
            // INVISIBLE rather than GONE, so the sale-price slot keeps its space and the row
            // layout does not move.
            holder.salePriceText.setVisibility(View.INVISIBLE);
        }
        // Pieces take precedence over cartons: when both switches are on, only the piece line is
        // added. In yards state the piece line shows the inventory status value instead of the
        // piece count.
        if (ypFlag) {
            stockInfoText = textState.isOpenYards() ? String.valueOf(inventoryVO.getInvStatus()) : DecimalFormatUtil.formatSixDecimals(inventoryVO.getPieceQty());
            columnText.add(context.getString(R.string.batch_name_tip) + formatMicroText(stockInfoText) + context.getString(R.string.text_piece_unit));
        } else if (boxFlag) {
            String totalCartons = BigDecimalUtils.formatNumberText(String.valueOf(inventoryList.get(position).getTotalCartons()));
            String eachCarton = BigDecimalUtils.formatNumberText(String.valueOf(inventoryList.get(position).getEachCarton()));
            String totalboxsum = context.getString(R.string.totalboxsum);
            // The carton label is the owner's custom title only when custom labels are on and the
            // title is non-empty; otherwise it is the default carton string. Output looks like
            // label:total(per carton).
            columnText.add((ownerVO.getOwnerItemVO().isBoxCustFlag() ? (TextUtils.isEmpty(ownerVO.getOwnerItemVO().getTittltNameCn()) ? context.getString(R.string.totalboxsum) : ownerVO.getOwnerItemVO().getTittltNameCn()) : totalboxsum) + ":" + formatMicroText(totalCartons) + "(" + formatMicroText(eachCarton) + ")");
        }

        // 库存
        stockInfoText = "";
        String number = "";
        String snNumber = "";
        boolean stockLtZero = false;
        List<InventoryUnitVO> stockUnitList = null;
        // stockLtZero decides whether the stock value is wrapped in red.
        if (parallUnitFlag) {
            stockUnitList = inventoryVO.getInventoryUnitList();
            // For multiple units the red decision is left to InventoryTextFormatter over all unit
            // records, and yards state adds the cut figures to the text.
            stockLtZero = InventoryTextFormatter.allUnitsWarning(inventoryVO.getInventoryUnitList(), InventoryTextFormatter.qtyType);
            if (microOperatorShowFlag) {
                ThousandsEntity lisEntity;
                if (textState.isOpenYards()) {
                    lisEntity = InventoryTextFormatter.unitQtyWithCutEntity(stockUnitList, InventoryTextFormatter.qtyType);
                } else {
                    lisEntity = InventoryTextFormatter.unitQtyEntity(stockUnitList, InventoryTextFormatter.qtyType);
                }
                stockInfoText = ThousandsFormatUtils.toSpannedText(context, lisEntity).toString();
            } else {
                if (textState.isOpenYards()) {
                    stockInfoText = InventoryTextFormatter.formatUnitQtyWithCut(stockUnitList, InventoryTextFormatter.qtyType);
                } else {
                    stockInfoText = InventoryTextFormatter.formatUnitQty(stockUnitList, InventoryTextFormatter.qtyType);
                }
            }
        } else {
            // Single unit: zero or negative stock is red. With warnings on and not in SN state,
            // the max rule is checked first, then the min rule. With min 10 and max 40: qty 50 is
            // red, qty 5 is red, qty 20 is not.
            stockLtZero = inventoryVO.getQty() <= 0;
            if (!textState.isOpenSN() && inventoryWarningFlag) {
                if (!stockLtZero && inventoryWarningVO.isAboveMaxWarningFlag()) {
                    stockLtZero = inventoryVO.getQty() >= inventoryVO.getWarnMaxQty();
                }
                if (!stockLtZero && inventoryWarningVO.isBelowMinWarningFlag()) {
                    stockLtZero = inventoryVO.getQty() <= inventoryVO.getWarnMinQty();
                }
            }
            stockInfoText = inventoryVO.getShowQty();
        }
        // Open state clears the red colour whatever the quantity rules decided.
        if (textState.isOpen()) {
            stockLtZero = false;
        }
        if (stockInfoText == null) {
            stockInfoText = "";
        }
        // The red font tag renders only because the stock label makes fillDetailItems mark this
        // line as HTML.
        columnText.add(stockLtZero ? context.getResources().getString(R.string.stock_sum) + "<font color='#FF0000'>" + stockInfoText + "</font>" :
                context.getResources().getString(R.string.stock_sum) + stockInfoText);

            if (separateWareFlag) {
                String branchNameText = "";
                // The branch name is added only for the main branch when branch fields are
                // allowed, and only when a warehouse name is present.
                if (OwnerVO.getOwnerVO().isMainBranch() && branchFieldFlag && !TextUtils.isEmpty(inventoryVO.getProdDefaultWHBranchName())) {
                    branchNameText = "(" + inventoryVO.getProdDefaultWHBranchName() + ")";
                }
                columnText.add(context.getString(R.string.warehouse_name_tip) + (TextUtils.isEmpty(inventoryVO.getProdWHName()) ? "" : inventoryVO.getProdWHName() + branchNameText));
            }
            if (prodTypeFlag) {
                columnText.add(context.getString(R.string.type_name_tip) + (TextUtils.isEmpty(inventoryVO.getProdTypeName()) ? "" : inventoryVO.getProdTypeName()));
            }
            if (textState.isShelfLifeOpen()) {
                columnText.add(context.getString(R.string.text_prod_date) + (TextUtils.isEmpty(inventoryVO.getProduceDate()) ? "" : inventoryVO.getProduceDate()));
                stockInfoText = "";
                // Remaining days are red when negative, amber when below the advance-warning days,
                // black otherwise. With 7 advance days, -2 is red, 3 is amber and 10 is black. A
                // null value shows the label with an empty black span.
                if (inventoryVO.getRemainExpireDay() == null) {
                    stockInfoText = context.getString(R.string.text_remain_expire_day) + "<font color='#000000'>" + stockInfoText + "</font>";
                } else {
                    if (inventoryVO.getRemainExpireDay() < 0) {
                        stockInfoText = "<font color='#FF0000'>" + formatMicroText(String.valueOf(inventoryVO.getRemainExpireDay())) + context.getString(R.string.day_str) + "</font>";
                    } else if (inventoryVO.getRemainExpireDay() >= 0 && inventoryVO.getRemainExpireDay() < inventoryVO.getExpireAdvanceDay()) {
                        stockInfoText = "<font color='#FFC000'>" + formatMicroText(String.valueOf(inventoryVO.getRemainExpireDay())) + context.getString(R.string.day_str) + "</font>";
                    } else {
                        stockInfoText = "<font color='#000000'>" + formatMicroText(String.valueOf(inventoryVO.getRemainExpireDay())) + context.getString(R.string.day_str) + "</font>";
                    }
                    stockInfoText = context.getString(R.string.text_remain_expire_day) + stockInfoText;
                }
                columnText.add(stockInfoText);
                columnText.add(context.getString(R.string.text_expire_advance_day) + formatMicroText(String.valueOf(inventoryVO.getExpireAdvanceDay())) + context.getString(R.string.day_str));
            }
            // 可售库存
            if (disInvCountFlag && (!textState.isOpenYards() || shelfLifeFlag) && ownerVO.getOwnerItemVO().getInvQtyTypeVO() != null) {
                boolean availableSaleStockFlag = InventoryUtil.canViewAvailableQtyByOwner(context, ownerVO, filterText);
                if (availableSaleStockFlag) {
                    String availableQtyText;
                    if (parallUnitFlag) {
                        List<InventoryUnitVO> unitList = inventoryVO.getInventoryUnitList();
                        // stockLtZero is reused for the available line; the stock line was already
                        // added, so it is not affected.
                        stockLtZero = InventoryTextFormatter.allUnitsWarning(unitList, InventoryTextFormatter.availableQtyType);
                        if (microOperatorShowFlag) {
                            ThousandsEntity lisEntity = InventoryTextFormatter.unitQtyEntity(unitList, InventoryTextFormatter.availableQtyType);
                            availableQtyText = ThousandsFormatUtils.toSpannedText(context, lisEntity).toString();
                        } else {
                            availableQtyText = InventoryTextFormatter.formatUnitQty(unitList, InventoryTextFormatter.availableQtyType);
                        }
                    } else {
                        // Same red rules as the stock line, applied to the available quantity, so
                        // with max 40 an available quantity of 40 is red.
                        stockLtZero = inventoryVO.getAvailableQty() <= 0;
                        if (!textState.isOpenSN() && inventoryWarningFlag) {
                            if (!stockLtZero && inventoryWarningVO.isAboveMaxWarningFlag()) {
                                stockLtZero = inventoryVO.getAvailableQty() >= inventoryVO.getWarnMaxQty();
                            }
                            if (!stockLtZero && inventoryWarningVO.isBelowMinWarningFlag()) {
                                stockLtZero = inventoryVO.getAvailableQty() <= inventoryVO.getWarnMinQty();
                            }
                        }
                        availableQtyText = TextUtils.isEmpty(inventoryVO.getShowAvailableQty()) ? "" : inventoryVO.getShowAvailableQty();
                    }
                    // Produce state clears the red colour for the available line only.
                    if (textState.isOpenProduce()) {
                        stockLtZero = false;
                    }
                    String piece = "";
                    // With pieces on, the available piece count is appended in brackets, e.g.
                    // "12(3" plus the piece unit and ")".
                    if (ypFlag) { //可售匹数
                        piece = "(" + formatMicroText(decimalFormat.format(new BigDecimal(inventoryVO.getAvailablePieceQty()))) + ResourceUtils.getString(R.string.text_piece_unit) + ")";
                    }
                    availableQtyText = String.format("%s%s", availableQtyText, piece);
                    textRemarks.add(stockLtZero ? context.getResources().getString(R.string.available_inventory) + "<font color='#FF0000'>" + availableQtyText + "</font>" :
                            context.getResources().getString(R.string.available_inventory) + availableQtyText);
                }
                // 在途库存
                boolean transportationFlag = InventoryUtil.canViewTransportQtyByOwner(context, ownerVO, filterText);
                // In-transit quantity is never coloured; its visibility depends only on the
                // InventoryUtil permission check.
                if (transportationFlag) {
                    if (parallUnitFlag) {
                        if (microOperatorShowFlag) {
                            ThousandsEntity lisEntity = InventoryTextFormatter.unitQtyEntity(inventoryVO.getInventoryUnitList(), InventoryTextFormatter.transportQtyType);
                            stockInfoText = ThousandsFormatUtils.toSpannedText(context, lisEntity).toString();
                        } else {
                            stockInfoText = InventoryTextFormatter.formatUnitQty(inventoryVO.getInventoryUnitList(), InventoryTextFormatter.transportQtyType);
                        }
                    } else {
                        stockInfoText = TextUtils.isEmpty(inventoryVO.getShowTransportationQty()) ? "" : inventoryVO.getShowTransportationQty();
                    }
                    stockInfoText = String.format("%s%s", context.getString(R.string.transportation_inventory) + stockInfoText, ypFlag ? "(" + formatMicroText(decimalFormat.format(new BigDecimal(inventoryVO.getTransportationPieceQty()))) + ResourceUtils.getString(R.string.text_piece_unit) + ")" : "");
                    textRemarks.add(stockInfoText);
                }
            }
            // 批号 预警
            if (textState.isOpenYards()) { //缸号模式
                number = inventoryVO.getNumber();
                textRemarks.add(context.getString(R.string.batch_number_tip) + (TextUtils.isEmpty(number) ? "" : number));
            } else {
                // Threshold lines appear only in default state; multiple units take per-unit text,
                // single units the values formatted at the start of the method.
                if (inventoryWarningFlag && inventoryWarningVO != null && textState.isDefaultState()) {
                    if (inventoryWarningVO.isBelowMinWarningFlag()) { // 显示最低预警
                        String belowMinstr = "";
                        if (parallUnitFlag) {
                            if (microOperatorShowFlag) {
                                ThousandsEntity lisEntity = InventoryTextFormatter.unitQtyEntity(inventoryVO.getInventoryUnitList(), InventoryTextFormatter.minQtyType);
                                belowMinstr = ThousandsFormatUtils.toSpannedText(context, lisEntity).toString();
                            } else {
                                belowMinstr = InventoryTextFormatter.formatUnitQty(inventoryVO.getInventoryUnitList(), InventoryTextFormatter.minQtyType);
                            }
                        } else {
                            belowMinstr = warnMinQty;
                        }
                        textRemarks.add(context.getString(R.string.stock_limit_low_dot) + belowMinstr);
                    }
                    if (inventoryWarningVO.isAboveMaxWarningFlag()) { // 显示最高预警
                        String aboveMaxstr = "";
                        if (parallUnitFlag) {
                            if (microOperatorShowFlag) {
                                ThousandsEntity lisEntity = InventoryTextFormatter.unitQtyEntity(inventoryVO.getInventoryUnitList(), InventoryTextFormatter.maxQtyType);
                                aboveMaxstr = ThousandsFormatUtils.toSpannedText(context, lisEntity).toString();
                            } else {
                                aboveMaxstr = InventoryTextFormatter.formatUnitQty(inventoryVO.getInventoryUnitList(), InventoryTextFormatter.maxQtyType);
                            }
                        } else {
                            aboveMaxstr = warnMaxQty;
                        }
                        textRemarks.add(context.getString(R.string.stock_limit_high_dot) + aboveMaxstr);
                    }
                }
            }
            if (skuFlag) {
                textRemarks.add(context.getString(R.string.sku_name_tip) + (TextUtils.isEmpty(inventoryVO.getSku()) ? "" : inventoryVO.getSku()));
            }
            if (textState.isOpenSN()) {
                snNumber = "";
                if (!TextUtils.isEmpty(inventoryVO.getSnNumber())) {
                    snNumber = inventoryVO.getSnNumber();
                }
                textRemarks.add("SN:" + snNumber);
            }
            // Needs the branch permission, a non-empty branch name list and the main branch; the
            // text shown comes from getShowBranchNames, not from the list checked.
            if (branchFieldFlag && !ParseUtils.isEmptyList(inventoryVO.getBranchNames()) && OwnerVO.getOwnerVO().isMainBranch()) {
                textRemarks.add(context.getString(R.string.branch_name) + ":" + inventoryVO.getShowBranchNames());
            }

            // Must run after every line has been added, since it builds the layout from both lists
            // in one pass.
            fillDetailItems(columnText, textRemarks, holder);
           if (!photoFlag) {
            holder.productImage.setVisibility(View.GONE);
        } else {
            holder.productImage.setVisibility(View.VISIBLE);
            // Loads the first usable photo id as a string, which is "0" when the row has none,
            // with noimage as the placeholder.
            ImageLoader.showImageWithPlaceholder(holder.productImage, String.valueOf(getFirstPhotoId(position)), R.mipmap.noimage);
            holder.productImage.setOnClickListener(v -> openProductPhoto(position, v));
        }
        // The check mark shows only in batch-print state; its selection reflects the row's checked
        // value, which the caller owns.
        holder.selectRadio.setVisibility(textState.isBatchPrint() ? View.VISIBLE : View.GONE);
        holder.selectRadio.setSelected(inventoryVO.isChecked());
        holder.swipeLayout.setSwipeEnable(!swipeLocked);
        // 打印删除菜单
        holder.deleteMenu.setVisibility(inventoryVO.getProdWHId() != getDefaultWarehouseId(inventoryVO.getBranchIds()) && !textState.isOpenSN() ? View.VISIBLE : View.GONE);
        // By Java precedence this reads (yards switch on and mode "countSum") or yards state open.
        holder.printMenu.setVisibility(getOwner().getOwnerBizVO().isYardsFlag() && "countSum".equals(getOwner().getOwnerBizVO().getYardsMode()) || textState.isOpenYards() ? View.VISIBLE : View.GONE);
        // The lambdas capture position at bind time, so the position sent back is the one the row
        // had when it was last bound.
        holder.printMenu.setOnClickListener(v -> requestPrint(position, v));
        holder.deleteMenu.setOnClickListener(v -> requestDelete(position, v));
        // The top content, the detail block and the check mark all send ITEM_CLICK, so the caller
        // must tell a selection toggle apart from opening a row using textState.
        holder.topContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (request != null)
                    request.onRequest(StockProdsRequest.REQUEST_ACTION.ITEM_CLICK, position);
            }
        });
        holder.fillLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (request != null)
                    request.onRequest(StockProdsRequest.REQUEST_ACTION.ITEM_CLICK, position);
            }
        });
        // Tapping the check mark does not change isChecked here; the caller must update the item
        // and refresh the row for the mark to change.
        holder.selectRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (request != null)
                    request.onRequest(StockProdsRequest.REQUEST_ACTION.ITEM_CLICK, position);
            }
        });
    }
}
