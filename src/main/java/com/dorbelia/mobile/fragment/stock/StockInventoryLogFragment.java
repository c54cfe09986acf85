/*
 * Shows a paged list of inventory log entries for one stock item, fetched from
 * "/prod/inventory/log/pageList", above a header with available and in-transit quantities and,
 * when parallel units are on, a unit filter in the host's side drawer. onCreate reads the stock
 * model, text state and "from" source, then sets the request URL, response type and query params.
 * onActivityCreated binds the header and may also request "/prod/inventory/pageList". Both replies
 * carry the same event tag, so onResultSuccess routes them by lastRequestUrl, which isMyEvent
 * sets. Tapping a row checks its order type and permissions before opening a detail screen.
 */
package com.dorbelia.mobile.fragment.stock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.stock.StockCloseHistoryDetailActivity;
import com.dorbelia.mobile.activity.stock.StockDetailInner.StockDetailInnerActivity;
import com.dorbelia.mobile.activity.stock.StockDetailsActivity;
import com.dorbelia.mobile.adapter.stock.InventoryLogAdapter;
import com.dorbelia.mobile.bean.prod.InvLogQueryVOSubmit;
import com.dorbelia.mobile.bean.prod.InventoryListVO;
import com.dorbelia.mobile.bean.prod.InventoryLogVO;
import com.dorbelia.mobile.bean.prod.InventoryQueryVO;
import com.dorbelia.mobile.bean.prod.InventoryResultVO;
import com.dorbelia.mobile.bill.DeliveryDetailActivity3;
import com.dorbelia.mobile.bill.ProcessDetailActivity3;
import com.dorbelia.mobile.bill.PurchaseApplyDetailActivity3;
import com.dorbelia.mobile.bill.RefundDetailActivity3;
import com.dorbelia.mobile.bill.RequistionDetailActivity3;
import com.dorbelia.mobile.bill.SalePurchaseDetailActivity3;
import com.dorbelia.mobile.utility.inventory.InventoryQueryFactory;
import com.dorbelia.mobile.utility.inventory.InventoryTextFormatter;
import com.dorbelia.mobile.utility.inventory.InventoryTextState;
import com.dorbelia.mobile.utility.orderProduct.InventoryUtil;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.crm.owner.ProdUnitExtVO;
import com.zalvania.base.entity.ThousandsEntity;
import com.zalvania.base.fragment.BaseNormalRefreshListFragment;
import com.zalvania.base.http.bean.HttpErrorEvent;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.util.PermissionUtil;
import com.zalvania.base.view.SwipeListView;
import com.zalvania.base.view.slideview.SlideSelectView;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ResourceUtils;
import com.zalvania.base.widget.utils.ThousandsFormatUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StockInventoryLogFragment extends BaseNormalRefreshListFragment<InventoryLogVO> implements AdapterView.OnItemClickListener {

    /**
     * Event code last passed to isMyEvent; onResultSuccess reads it to tell a log page from an
     * inventory result, since both requests share one event tag.
     */
    private String lastRequestUrl;
    /**
     * Set from stockModel in readIntentData, then replaced in initRequestParams when arguments
     * exist, and sent as the log query's inventory id.
     */
    private long inventoryId; // 库存Id
    /**
     * Host activity captured in initRequestParams; used for the adapter, toasts, intents and
     * OrderPermissionManager checks.
     */
    private Context context;

    /**
     * Set true in initRequestParams so the first onResume after creation does not reload; every
     * later resume, such as returning from a detail screen, reloads page 0.
     */
    private boolean skipNextResume;

    private RelativeLayout availableLayout;
    private TextView availableText;
    private RelativeLayout transportLayout;
    private TextView transportText;
    private LinearLayout inventoryLayout;
    private View rootView;

    /**
     * Taken from the host intent extras; an empty InventoryListVO replaces a missing one so later
     * reads of it do not hit null.
     */
    private InventoryListVO stockModel;
    /**
     * Starts as the intent extra and is replaced by each non-null "/prod/inventory/pageList"
     * result; handed to the inner detail screen on a header tap.
     */
    private InventoryResultVO inventoryResult;
    /**
     * Comes from the host activity, or is newly built when the host has none; drives header
     * visibility and the inventory query.
     */
    private InventoryTextState textState;

    /**
     * Created only in setupUnitSelector, so it stays null while parallel units are off.
     */
    protected SlideSelectView unitSelectView;
    /**
     * Request code used for every detail screen; onActivityResult matches the same value as the
     * literal 11.
     */
    private final int requestCode = 11;
    //按顺序对应orderType原名的值
    private final String[] orderTypes = {"purchaseApply", "sales", "purchase", "delivery", "receive", "salesRefund", "purchaseRefund", "cashFlow", "clientStatement", "vendorStatement", "transfer", "process"};

    /**
     * Prints up to six decimals and drops trailing zeros, e.g. 12.500 gives "12.5" and 3 gives
     * "3".
     */
    private DecimalFormat quantityFormat = new DecimalFormat("0.######");
    /**
     * Holds the "from" argument; "closeHistory" hides the quantity header.
     */
    private String fromSource = "";

    /**
     * Parallel to unitNames: the id at index i belongs to the name at index i, with -1 for "all"
     * first and 0 for "no unit" last.
     */
    private List<Long> unitIdList = new ArrayList<>();// not backup
    /**
     * Unit ids ticked in the drawer; applyUnitFilter copies them into the query only on confirm.
     */
    private List<Long> selectedUnitIds = new ArrayList<>();// backup check item
    /**
     * Option labels for the fold select; filled by loadUnitOptions.
     */
    private String[] unitNames = {};

    /**
     * Builds unitNames and unitIdList from the owner's parallel unit list. With the yards flag,
     * only available units bound to "expectedQty" are kept; without it, every available unit is
     * kept. Names are sized two above the kept count so "all" takes slot 0 and "no unit" the last
     * slot. Example: three kept units give five names and ids [-1, u1, u2, u3, 0].
     */
    private void loadUnitOptions() {
        List<ProdUnitExtVO> prodUnits = new ArrayList<>();
        List<ProdUnitExtVO> unitExtVOList = owner.getOwnerBizVO().getParallUnitList();

        if (!ParseUtils.isEmptyList(unitExtVOList) ) {
            for (ProdUnitExtVO vo : unitExtVOList) {
                // Null entries are skipped, so no null reaches prodUnits.
                if (vo == null) {
                    continue;
                }
                // The flag is read per entry but does not change inside the loop.
                boolean singleFlag = owner.getOwnerBizVO().isYardsFlag();
                if ((singleFlag && "expectedQty".equals(vo.getBindQty()) && vo.isAvailable())
                        || (!singleFlag && vo.isAvailable())) {
                    prodUnits.add(vo);
                }
            }
        }
        // init unit list start
        unitNames = new String[prodUnits.size() + 2];
        // Slot 0 pairs the "all" label with id -1, which applyUnitFilter treats as no unit
        // restriction.
        unitNames[0] = getString(R.string.all);

        unitIdList.add(-1L);

        if (!ParseUtils.isEmptyList(prodUnits)) {
            for (int i = 0; i < prodUnits.size(); i++) {
                ProdUnitExtVO vo = prodUnits.get(i);
                if (vo != null) {
                    unitNames[i + 1] = vo.getAliasName();
                    unitIdList.add(vo.getUnitId());
                }
            }
        }

        // prodUnits.size() + 1 is the last index of the array, always holding "no unit" with id 0.
        unitNames[prodUnits.size() + 1] = getString(R.string.no_unit);
        unitIdList.add(0L);
        //  init unit list end
    }

    /**
     * Creates the drawer's selector; only when parallel units are on does it add the unit section,
     * whose ticks update selectedUnitIds. Confirm applies the ticks and reloads from page 0;
     * cancel clears them and calls reloadAll.
     */
    private void setupUnitSelector() {
        unitSelectView = new SlideSelectView(getContext());
        boolean parallUnitFlag = owner.getOwnerBizVO().isParallUnitFlag();
        if (parallUnitFlag)  {
            loadUnitOptions();
            // 单位
            unitSelectView.addFoldSelect(getString(R.string.parallelUnit), unitNames, 12, new SlideSelectView.FoldSelectListener() {
                @Override
                public void onFoldChanged(int position, HashMap<Integer, Boolean> checkMap) {
                    // Works because loadUnitOptions keeps names and ids at the same indices.
                    long id = unitIdList.get(position);

                    // A ticked option is added once, so repeated check events leave no duplicates;
                    // an unticked one is removed.
                    if (ParseUtils.unboxBoolean(checkMap.get(position))) {// checked
                        if (!selectedUnitIds.contains(id)) {
                            selectedUnitIds.add(id);
                        }
                    } else {
                        if (selectedUnitIds.contains(id)) {
                            // Boxing the id makes List.remove(Object) run, removing the value
                            // rather than an element by index.
                            selectedUnitIds.remove(Long.valueOf(id));
                        }
                    }
                }
            });
        }

        // With no section added the selector has nothing to show, so its content is cleared and
        // hidden.
        if (unitSelectView.getSlideViewMap().size() == 0) {
            unitSelectView.clearAndHideContent();
        }

        // Both handlers cast the host to StockDetailsActivity, so this selector assumes that host;
        // the cast throws under any other activity.
        unitSelectView.setConfirmListener(new SlideSelectView.ConfirmCancelListener() {
            @Override
            public void onConfirm() {
                // 关闭右侧的筛选栏
                ((StockDetailsActivity) getActivity()).closeDrawer();
                // The filter is written to pageParams before reloadData so the first page already
                // uses it.
                applyUnitFilter(selectedUnitIds);
                reloadData();
            }

            @Override
            public void onCancel() {
                // 关闭右侧的筛选栏
                ((StockDetailsActivity) getActivity()).closeDrawer();
                // A new list drops every tick; the empty list then clears the unit filter in the
                // query.
                selectedUnitIds = new ArrayList<>();
                applyUnitFilter(selectedUnitIds);
                reloadAll();
            }

        });
    }

    /**
     * Finds the header views, sets up the unit selector, and fills the available and in-transit
     * rows from stockModel, not from the inventory request it starts. The rows are shown only with
     * a permission, customer-open-yards and the default text state. The whole header hides for
     * close history or when neither row is visible.
     */
    private void bindInventoryViews() {
        availableLayout = rootView.findViewById(R.id.rl_available_inventory);
        availableText = rootView.findViewById(R.id.tv_available_inventory);
        transportLayout = rootView.findViewById(R.id.rl_transportation_inventory);
        transportText = rootView.findViewById(R.id.tv_transportation_inventory);
        inventoryLayout = rootView.findViewById(R.id.ll_inventory);

        if (owner.getOwnerBizVO().isParallUnitFlag()) {
            setupUnitSelector();
        }

        // Without the count display flag or a quantity type, neither row is filled and each keeps
        // its layout visibility.
        if (owner.getOwnerItemVO().isDisInvCountFlag() && owner.getOwnerItemVO().getInvQtyTypeVO() != null) {
            // Asynchronous; its result only replaces inventoryResult for the click handlers and
            // does not refresh the text set below.
            requestInventoryInfo();

            if (InventoryUtil.canViewAvailableQtyByOwner(getContext(), owner, getClientType2())) {
                String available = "";
                // With parallel units the text is built per unit, as thousands-formatted spans
                // when the global micro operator flag is on; otherwise the single show string is
                // used, with null mapped to "".
                if (owner.getOwnerBizVO().isParallUnitFlag()) {
                    if (OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getMicrOperatorShowFlag()) {
                        ThousandsEntity thousandsEntity = InventoryTextFormatter.unitQtyEntity(stockModel.getInventoryUnitList(),
                                InventoryTextFormatter.availableQtyType);
                        available = ThousandsFormatUtils.toSpannedText(getContext(), thousandsEntity).toString();
                    } else {
                        available = InventoryTextFormatter.formatUnitQty(stockModel.getInventoryUnitList(),
                                InventoryTextFormatter.availableQtyType);
                    }
                } else {
                    available = TextUtils.isEmpty(stockModel.getShowAvailableQty()) ? "" : stockModel.getShowAvailableQty();
                }
                String yardsAvailablePiece = "";
                // For yards owners the piece count is appended in parentheses, e.g. a piece
                // quantity of 3.50 becomes "(3.5" plus the piece unit text plus ")".
                if (loadCurrentOwner() != null && loadCurrentOwner().getOwnerBizVO() != null && loadCurrentOwner().getOwnerBizVO().isYardsFlag()) {
                    yardsAvailablePiece = "(" + quantityFormat.format(new BigDecimal(stockModel.getAvailablePieceQty())) + ResourceUtils.getAppString(R.string.text_piece_unit) + ")";
                }
                boolean isOpenYards = textState.isCustomerOpenYards();
                // Even with view permission the row shows only when yards is open for the customer
                // and the text state is the default one.
                availableLayout.setVisibility(isOpenYards && textState.isDefaultState() ? View.VISIBLE : View.GONE);
                // formatQuantity touches only the piece suffix; the main quantity was formatted
                // above.
                availableText.setText(String.format("%s%s", available, formatQuantity(yardsAvailablePiece)));
            } else {
                availableLayout.setVisibility(View.GONE);
            }
            // Mirrors the available block, using the transport quantity type and the
            // transportation piece count.
            if (InventoryUtil.canViewTransportQtyByOwner(getContext(), owner, getClientType2())) {
                String transport = "";
                if (owner.getOwnerBizVO().isParallUnitFlag()) {
                    if (OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getMicrOperatorShowFlag()) {
                        ThousandsEntity thousandsEntity = InventoryTextFormatter.unitQtyEntity(stockModel.getInventoryUnitList(),
                                InventoryTextFormatter.transportQtyType);
                        transport = ThousandsFormatUtils.toSpannedText(getContext(), thousandsEntity).toString();
                    } else {
                        transport = InventoryTextFormatter.formatUnitQty(stockModel.getInventoryUnitList(),
                                InventoryTextFormatter.transportQtyType);
                    }
                } else {
                    transport = TextUtils.isEmpty(stockModel.getShowTransportationQty()) ? "" : stockModel.getShowTransportationQty();
                }
                String yardsTransportPiece = "";
                if (loadCurrentOwner() != null && loadCurrentOwner().getOwnerBizVO() != null && loadCurrentOwner().getOwnerBizVO().isYardsFlag()) {
                    yardsTransportPiece = "(" + quantityFormat.format(new BigDecimal(stockModel.getTransportationPieceQty())) + ResourceUtils.getAppString(R.string.text_piece_unit) + ")";
                }
                boolean isOpenYards = textState.isCustomerOpenYards();
                transportLayout.setVisibility(isOpenYards && textState.isDefaultState() ? View.VISIBLE : View.GONE);
                transportText.setText(String.format("%s%s", transport, formatQuantity(yardsTransportPiece)));
            } else {
                transportLayout.setVisibility(View.GONE);
            }
        }
        // && binds tighter than ||, so the header hides when this is close history, or when both
        // rows are not visible.
        inventoryLayout.setVisibility(isCloseHistory() || transportLayout.getVisibility() != View.VISIBLE && availableLayout.getVisibility() != View.VISIBLE ?
                View.GONE : View.VISIBLE);
        // Listeners are set even on hidden rows; a tap opens the inner detail screen in
        // "transportation" or "available" mode.
        transportLayout.setOnClickListener(v -> onTransportClick(v));
        availableLayout.setOnClickListener(v -> onAvailableClick(v));
    }

    /**
     * fromSource can be null when the "from" argument is absent; calling equals on the literal
     * keeps the check null-tolerant.
     */
    private boolean isCloseHistory() {
        return !TextUtils.isEmpty(fromSource) && "closeHistory".equals(fromSource);
    }

    private void onTransportClick(View view) {
        // Passes inventoryResult as it stands, which is still the intent's value if the inventory
        // request has not returned.
        StockDetailInnerActivity.start(getContext(), "transportation", stockModel, inventoryResult, textState);
    }

    private void onAvailableClick(View view) {
        StockDetailInnerActivity.start(getContext(), "available", stockModel, inventoryResult, textState);
    }

    /**
     * Reads the stock model and inventory result from the host's intent extras, which must be
     * present or getExtras() yields null and the call fails. The text state comes from whichever
     * of the two known host types is attached.
     */
    private void readIntentData() {
        Bundle bundle = getArguments();
        stockModel = (InventoryListVO) getActivity().getIntent().getExtras().get("stockModel");
        if (stockModel != null) {
            inventoryId = stockModel.getId();
        } else {
            stockModel = new InventoryListVO();
        }
        inventoryResult = (InventoryResultVO) getActivity().getIntent().getExtras().get("inventoryResult");

        if (getActivity() instanceof StockDetailsActivity) {
            textState = ((StockDetailsActivity) getActivity()).getTextState();
        } else if (getActivity() instanceof StockCloseHistoryDetailActivity) {
            textState = ((StockCloseHistoryDetailActivity) getActivity()).getTextState();
        }
        if (textState == null) {
            // Logged so a host without a text state can be traced; a fresh InventoryTextState
            // keeps later calls working.
            LogUtils.logTaggedEvent("jo.doe", "StockListFragment receive textState null");
            textState = new InventoryTextState(getContext());
        }
        if (bundle != null) {
            fromSource = bundle.getString("from");
        }
    }

    /**
     * A selection holding -1 ("all") sends an empty list, the same as sending nothing, so "all"
     * never mixes with specific units. Otherwise the selection is copied, so later ticks in the
     * drawer do not change the query until the next confirm. Example: [-1, 5] gives [] and [5, 0]
     * gives [5, 0].
     */
    private void applyUnitFilter(List<Long> toLoadUnitIds) {
        List<Long> unitIds = (!ParseUtils.isEmptyList(toLoadUnitIds) && toLoadUnitIds.contains(-1L)) ? new ArrayList<Long>() : new ArrayList<Long>(toLoadUnitIds);
        ((InvLogQueryVOSubmit)pageParams).setUnitIds(unitIds);
    }

    private String formatQuantity(String text) {
        // With the owner's micro operator flag off the text is returned as it is.
        boolean shouldFormat = owner.getPreferencesVO().getGlobalSettingVO().getMicrOperatorShowFlag();
        if (!shouldFormat) {
            return text;
        }
        return ThousandsFormatUtils.formatNumbersInText(getContext(), text, -1);
    }

    /**
     * Null model means no create permission; the same null rule holds for every canAccess method
     * below that checks it.
     */
    private boolean canCreateMachining(InventoryLogVO model) {
        if (model == null) return false;
        return PermissionUtil.hasPermission(getActivity(), getClientType2(), "single:machining:create", model.getCreateBy(), false, false);
    }

    private boolean canCreateAllocation(InventoryLogVO model) {
        if (model == null) return false;
        return PermissionUtil.hasPermission(getActivity(), getClientType2(), "allocation:single:create", model.getCreateBy(), false, false);
    }

    /**
     * Either return type's delete permission is enough, whichever refund type the row is; it has
     * no null check and is reached only through canAccessSalesReturn, which checks null first.
     */
    private boolean canDeleteReturn(InventoryLogVO saleProdList) {
        boolean permission1 = PermissionUtil.hasPermission(getActivity(), getClientType2(), "biz:salesreturn:delete", saleProdList.getCreateBy(), true, false);
        boolean permission2 = PermissionUtil.hasPermission(getActivity(), getClientType2(), "biz:purchasereturn:delete", saleProdList.getCreateBy(), true, false);
        return permission1 || permission2;
    }

    private boolean canUpdateReturn(InventoryLogVO saleProdList) {
        boolean permission1 = PermissionUtil.hasPermission(getActivity(), getClientType2(), "biz:salesreturn:update", saleProdList.getCreateBy(), true, false);
        boolean permission2 = PermissionUtil.hasPermission(getActivity(), getClientType2(), "biz:purchasereturn:update", saleProdList.getCreateBy(), true, false);
        return permission1 || permission2;
    }

    /**
     * Any of create, view, update or delete on machining grants access to a process row.
     */
    private boolean canAccessProcess(InventoryLogVO saleProdList) {
        if (saleProdList == null) return false;
        boolean permission1 = PermissionUtil.hasPermission(getActivity(), getClientType2(), "single:machining:view", saleProdList.getCreateBy(), true, false);
        boolean permission2 = PermissionUtil.hasPermission(getActivity(), getClientType2(), "single:machining:update", saleProdList.getCreateBy(), true, false);
        boolean permission3 = PermissionUtil.hasPermission(getActivity(), getClientType2(), "single:machining:delete", saleProdList.getCreateBy(), true, false);
        return canCreateMachining(saleProdList) || permission1 || permission2 || permission3;
    }

    /**
     * Only update, view or delete count here; no create permission is checked for purchase apply.
     */
    private boolean canAccessPurchaseApply(InventoryLogVO saleProdList) {
        if (saleProdList == null) return false;
        boolean permission1 = PermissionUtil.hasPermission(getActivity(), getClientType2(), "biz:order:purchase:apply:update", saleProdList.getCreateBy(), true, false);
        boolean permission2 = PermissionUtil.hasPermission(getActivity(), getClientType2(), "biz:order:purchase:apply:view", saleProdList.getCreateBy(), true, false);
        boolean permission3 = PermissionUtil.hasPermission(getActivity(), getClientType2(), "biz:order:purchase:apply:delete", saleProdList.getCreateBy(), true, false);
        return permission1 || permission2 || permission3;
    }

    /**
     * Any of create, view, update or delete on allocation grants access to a transfer row.
     */
    private boolean canAccessTransfer(InventoryLogVO saleProdList) {
        if (saleProdList == null) return false;
        boolean permission1 = PermissionUtil.hasPermission(getActivity(), getClientType2(), "allocation:single:view", saleProdList.getCreateBy(), true, false);
        boolean permission2 = PermissionUtil.hasPermission(getActivity(), getClientType2(), "allocation:single:update", saleProdList.getCreateBy(), true, false);
        boolean permission3 = PermissionUtil.hasPermission(getActivity(), getClientType2(), "allocation:single:delete", saleProdList.getCreateBy(), true, false);
        return canCreateAllocation(saleProdList) || permission1 || permission2 || permission3;
    }

    private boolean canViewReturn(InventoryLogVO saleProdList) {
        boolean permission1 = PermissionUtil.hasPermission(getActivity(), getClientType2(), "biz:salesreturn:view", saleProdList.getCreateBy(), true, false);
        boolean permission2 = PermissionUtil.hasPermission(getActivity(), getClientType2(), "biz:purchasereturn:view", saleProdList.getCreateBy(), true, false);
        return permission1 || permission2;
    }

    /**
     * Runs in onCreate after readIntentData, so an "id" argument overrides the stock model's id
     * before it is put into the query. Sets the URL, response type and params that the base list
     * uses for paging, and loads owner, which bindInventoryViews and the unit code need later.
     */
    private void initRequestParams() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // When arguments exist but hold no "id", getLong yields 0, and that replaces the id
            // taken from the stock model.
            inventoryId = bundle.getLong("id");
        }

        this.requestUrl = "/prod/inventory/log/pageList";
        this.responseType = new TypeToken<HttpResult<PageVO<InventoryLogVO>>>() {
        }.getType();
        this.pageParams = new InvLogQueryVOSubmit();
        ((InvLogQueryVOSubmit) pageParams).setInvId(inventoryId);

        owner = loadCurrentOwner();
        context = getActivity();
        // Consumed by the first onResume so creation does not load twice.
        skipNextResume = true;
    }

    protected boolean canAccessReceive(InventoryLogVO receiveProdList) {
        if (receiveProdList == null) return false;
        // Any one of update, delete or view grants access; the checks stop at the first that
        // passes.
        return OrderPermissionManager.getInstance().hasUpdatePermission(context, receiveProdList.getCreateBy(), "receive", false) ||
                OrderPermissionManager.getInstance().hasDeletePermission(context, receiveProdList.getCreateBy(), "receive", false) ||
                OrderPermissionManager.getInstance().hasViewPermission(context, receiveProdList.getCreateBy(), "receive", false);

    }

    protected boolean canAccessPurchase(InventoryLogVO purchaseProdList) {
        if (purchaseProdList == null) return false;
        return OrderPermissionManager.getInstance().hasUpdatePermission(context, purchaseProdList.getCreateBy(), "purchase", false) ||
                OrderPermissionManager.getInstance().hasDeletePermission(context, purchaseProdList.getCreateBy(), "purchase", false) ||
                OrderPermissionManager.getInstance().hasViewPermission(context, purchaseProdList.getCreateBy(), "purchase", false);
    }

    /**
     * Restarts at page 0 with whatever unit filter pageParams holds.
     */
    public void reloadData() {
        pageIndex = 0;
        requestData();
    }

    /**
     * A pull-to-refresh clears the drawer ticks and the unit filter before the base refresh runs,
     * so it always shows every unit.
     */
    @Override
    protected void onRefresh() {
        if (unitSelectView != null) {
            unitSelectView.resetAllViews();
        }
        selectedUnitIds = new ArrayList<>();
        applyUnitFilter(selectedUnitIds);
        super.onRefresh();
    }

    protected boolean canAccessSalesReturn(InventoryLogVO salesReturnProdList) {
        if (salesReturnProdList == null) return false;
        return canUpdateReturn(salesReturnProdList) || canDeleteReturn(salesReturnProdList) || canViewReturn(salesReturnProdList);
    }

    protected boolean canAccessSales(InventoryLogVO salesProdList) {
        if (salesProdList == null) return false;
        // Besides update, delete and view, the sales reject permission also grants access.
        return OrderPermissionManager.getInstance().hasUpdatePermission(context, salesProdList.getCreateBy(), "sales", false) ||
                checkPermissionTip("biz:sales:reject", salesProdList.getCreateBy(), false) ||
                OrderPermissionManager.getInstance().hasDeletePermission(context, salesProdList.getCreateBy(), "sales", false) ||
                OrderPermissionManager.getInstance().hasViewPermission(context, salesProdList.getCreateBy(), "sales", false);
    }

    protected boolean canAccessDelivery(InventoryLogVO deliveryProdList) {
        if (deliveryProdList == null) return false;
        // As for sales, the delivery reject permission also grants access.
        return OrderPermissionManager.getInstance().hasUpdatePermission(context, deliveryProdList.getCreateBy(), "delivery", false) ||
                checkPermissionTip("biz:salesdelivery:reject", deliveryProdList.getCreateBy(), false) ||
                OrderPermissionManager.getInstance().hasDeletePermission(context, deliveryProdList.getCreateBy(), "delivery", false) ||
                OrderPermissionManager.getInstance().hasViewPermission(context, deliveryProdList.getCreateBy(), "delivery", false);
    }

    @Override
    protected boolean isMyEvent(String eventCode) {
        // Recorded on every call, including events this fragment then rejects.
        lastRequestUrl = eventCode;
        // Accepts both the log list and the inventory request, since both share this fragment's
        // event tag.
        return eventCode.contains("/prod/inventory/log/pageList") || eventCode.contains("/prod/inventory/pageList");
    }

    @Override
    protected View createCustomView(LayoutInflater inflater) {
        // context is already set, as onCreate runs initRequestParams before the view is created;
        // the adapter shares dataList with the base list.
        this.adapter = new InventoryLogAdapter(this.context, this.dataList, R.layout.listview_fragmentstock_list);
        rootView = inflater.inflate(R.layout.stockdetails_fragment, null);
        return rootView;
    }

    @Override
    protected void onResultSuccess(HttpResult result) {
        // Only log pages reach the base handling, which fills the list; inventory replies must not
        // be treated as list pages.
        if (lastRequestUrl.contains("/prod/inventory/log/pageList")) {
            super.onResultSuccess(result);
        } else if (lastRequestUrl.contains("/prod/inventory/pageList")) {
            InventoryResultVO vo = (InventoryResultVO) result.getData();
            // A null payload leaves the previous inventoryResult in place.
            if (vo == null) {
                return;
            }
            this.inventoryResult = vo;
        }
    }

    public void requestInventoryInfo() {
        // Builds the query from the current stock model and text state and posts it as JSON under
        // this fragment's eventTag, so the reply comes back through onNetRequestSuccessed.
        InventoryQueryVO queryVO = InventoryQueryFactory.create(stockModel, textState);
        Type inventoryResultType = new TypeToken<HttpResult<InventoryResultVO>>() {
        }.getType();
        httpManager.requestJson("/prod/inventory/pageList", GsonUtils.toJson2(queryVO), inventoryResultType, eventTag);
    }

    /**
     * Returns null when parallel units are off, since the selector is created only then.
     */
    public SlideSelectView getUnitSelectView() {
        return unitSelectView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list must be a SwipeListView for the cast below; swiping is turned off so taps only
        // open details.
        lv_data.setOnItemClickListener(this);
        ((SwipeListView) this.lv_data).setCanSwipeFlag(false);
        // Runs after super so lv_data exists and after onCreate so owner, stockModel and textState
        // are set.
        bindInventoryViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from a detail screen started here, whatever its result code, marks the host
        // RESULT_OK.
        switch (requestCode) {
            case 11:
                getActivity().setResult(Activity.RESULT_OK);
                break;
            default:
                break;
        }
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate; both subscribers and the inventory request filter events
        // on this tag.
        eventTag = StockInventoryLogFragment.class.getSimpleName();
        super.onCreate(savedInstanceState);
        // Order matters: initRequestParams may override the id that readIntentData took from the
        // stock model.
        readIntentData();
        initRequestParams();
    }

    // item里设置
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A row opens a detail screen only if it has a listed order type and is not deleted, and
        // the user passes that type's permission check; a deleted order or a failed check shows a
        // toast instead.
        Intent intent = new Intent();
        if (null != dataList && null != dataList.get(position)) {
            InventoryLogVO currentLogItem = this.dataList.get(position);
            if (currentLogItem == null) {
                return;
            }
            String orderType = currentLogItem.getOrderType();
            if (TextUtils.isEmpty(orderType)) {
                return;
            }
            // cashFlow, clientStatement and vendorStatement pass this check, but no branch below
            // opens a screen for them.
            if (!Arrays.asList(orderTypes).contains(orderType)) {
                return;
            }
            if (currentLogItem.isOrderDeleted()) {
                ToastUtils.showShortToast(context, getString(R.string.bill_has_been_deleted));
                return;
            }
            // Each branch passes the order id as a string and starts for result with the same
            // request code.
            if ("sales".equals(orderType)) {
                if (canAccessSales(currentLogItem)) { //销售申请单
                    intent.putExtra("orderId", String.valueOf(currentLogItem.getOrderId()));
                    intent.putExtra("orderType", "sales");
                    intent.setClass(getActivity(), SalePurchaseDetailActivity3.class);
                    startActivityForResult(intent, requestCode);
                } else {
                    ToastUtils.showShortToast(context, getString(R.string.no_view_order_permission));
                }
            } else if ("purchase".equals(orderType)) { //采购申请单
                if (canAccessPurchase(currentLogItem)) {
                    intent.putExtra("orderId", String.valueOf(currentLogItem.getOrderId()));
                    intent.putExtra("orderType", "purchase");
                    // Sales and purchase share one detail activity, told apart by the orderType
                    // extra.
                    intent.setClass(context, SalePurchaseDetailActivity3.class);
                    startActivityForResult(intent, requestCode);
                } else {
                    ToastUtils.showShortToast(context, getString(R.string.no_view_order_permission));
                }
            } else if ("delivery".equals(orderType)) { //交货商品
                if (canAccessDelivery(currentLogItem)) {
                    intent.putExtra("orderId", String.valueOf(currentLogItem.getOrderId()));
                    intent.putExtra("orderType", "delivery");
                    // Delivery and receive likewise share DeliveryDetailActivity3.
                    intent.setClass(context, DeliveryDetailActivity3.class);
                    startActivityForResult(intent, requestCode);
                } else {
                    ToastUtils.showShortToast(context, getString(R.string.no_view_order_permission));
                }

            } else if ("receive".equals(orderType)) { //接收货品
                if (canAccessReceive(currentLogItem)) {
                    intent.putExtra("orderId", String.valueOf(currentLogItem.getOrderId()));
                    intent.putExtra("orderType", "receive");
                    intent.setClass(context, DeliveryDetailActivity3.class);
                    startActivityForResult(intent, requestCode);
                } else {
                    ToastUtils.showShortToast(context, getString(R.string.no_view_order_permission));
                }

            } else if ("salesRefund".equals(orderType) || "purchaseRefund".equals(orderType)) { //销售退货, 采购退货
                // Both refund types pass the same check, which accepts either sales-return or
                // purchase-return permissions.
                if (canAccessSalesReturn(currentLogItem)) { //退货单
                    intent.putExtra("orderId", String.valueOf(currentLogItem.getOrderId()));
                    if ("salesRefund".equals(orderType)) {
                        intent.putExtra("orderType", "salesRefund");
                        intent.setClass(context, RefundDetailActivity3.class);
                    } else if ("purchaseRefund".equals(orderType)) {
                        intent.putExtra("orderType", "purchaseRefund");
                        intent.setClass(context, RefundDetailActivity3.class);
                    }
                    startActivityForResult(intent, requestCode);
                } else {
                    ToastUtils.showShortToast(context, getString(R.string.no_view_order_permission));
                }

            } else if ("clientStatement".equals(orderType) || "vendorStatement".equals(orderType)) {

            } else if ("transfer".equals(orderType)) {
                if (canAccessTransfer(currentLogItem)) {
                    intent.putExtra("orderId", String.valueOf(currentLogItem.getOrderId()));
                    // Transfer and process send only the order id, with no orderType extra.
                    intent.setClass(context, RequistionDetailActivity3.class);
                    startActivityForResult(intent, requestCode);
                } else {
                    ToastUtils.showShortToast(context, getString(R.string.no_view_order_permission));
                }
            } else if ("process".equals(orderType)) {
                if (canAccessProcess(currentLogItem)) {
                    intent.putExtra("orderId", String.valueOf(currentLogItem.getOrderId()));
                    intent.setClass(context, ProcessDetailActivity3.class);
                    startActivityForResult(intent, requestCode);
                } else {
                    ToastUtils.showShortToast(context, getString(R.string.no_view_order_permission));
                }
            } else if ("purchaseApply".equals(orderType)) {
                if (canAccessPurchaseApply(currentLogItem)) {
                    intent.setClass(context, PurchaseApplyDetailActivity3.class);
                    intent.putExtra("orderId", String.valueOf(currentLogItem.getOrderId()));
                    intent.putExtra("orderType", "purchaseApply");
                    startActivityForResult(intent, requestCode);
                } else {
                    ToastUtils.showShortToast(context, getString(R.string.no_view_order_permission));
                }
            }
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onNetRequestFailed(HttpErrorEvent event) {
        // Only events carrying this fragment's tag and a non-empty event code are handled, on the
        // main thread at priority 100.
        if (event != null && event.getEventTag() != null && eventTag.equals(event.getEventTag())
                && !TextUtils.isEmpty(event.getEventCode())) {

            onHttpError(event);
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onNetRequestSuccessed(MZResponsePacking<HttpResult> response) {
        // Same filter as for failures; accepted replies go to handleNetResponse, which leads to
        // isMyEvent and onResultSuccess.
        if (response != null && response.getEventTag() != null && eventTag.equals(response.getEventTag())
                && !TextUtils.isEmpty(response.getEventCode())) {
            handleNetResponse(response);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume after onCreate is skipped, since the base list loads on its own; later
        // resumes reload page 0.
        if (skipNextResume) {
            skipNextResume = false;
        } else {
            reloadData();
        }
    }

    @Override
    public void resetSearch() {
        super.resetSearch();
        // Requests again after the base reset so the list matches the cleared search.
        requestData();
    }
}
