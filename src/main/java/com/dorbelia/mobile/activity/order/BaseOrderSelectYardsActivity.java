/*
 * Runs the yards editor for one order line. onCreate reads the extras and creates the subclass's
 * view binding by reflection. It then splits the line's yards into stock and typed ones and shows
 * their totals. Each tag change or balance change re-parses the editor text through
 * saveYardsSelection, which recomputes selectedCount and selectedQty for onYardsReady to show.
 * confirmYards merges the stock yards with the freshly parsed typed yards, writes the totals and
 * balance onto orderDetail and passes it on through KeyedTransferStore. Subclasses fill the empty
 * hooks and claim network responses through isFilterRequest and isAttrRequest.
 */
package com.dorbelia.mobile.activity.order;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.orderYards.BaseOrderSelectYardsViewBinding;
import com.dorbelia.mobile.activity.orderYards.YardsSelectListener;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsVO;
import com.dorbelia.mobile.bean.prod.ProdDimForOrderVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.dialog.DialogFactory;
import com.zalvania.base.activity.BaseHttpActivity;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.http.bean.HttpErrorEvent;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.transfer.KeyedTransferStore;
import com.zalvania.base.util.data.YCDecimalFormat;
import com.zalvania.base.view.SlideSwitch;
import com.zalvania.base.view.TagsEditText;
import com.zalvania.base.widget.dialog.DialogManager;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.dialog.callback.InputDialogListener;
import com.zalvania.base.widget.utils.ToastUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the yards (bolt) selection screens of an order line. It reads the line and its flags
 * from the intent ("orderProductDetail", "orderProductFlag", "orderType", "warehouseId",
 * "inventoryName", "mainUnit", "isReadonlyFlag"), drives the yards editor of the view binding
 * (typed yards, cut mode, balance sign and quantity) and hands the edited line back under
 * "orderProductDetail" with RESULT_OK. Subclasses add the inventory lists and filters.
 */
public class BaseOrderSelectYardsActivity<T extends BaseOrderSelectYardsViewBinding> extends BaseHttpActivity implements YardsSelectListener {

    /**
     * Created in onCreate by createViewBinding; null before that.
     */
    protected T viewBinding;

    /**
     * Never null after readIntentExtras, which replaces missing extras with empty objects.
     */
    protected OrderDetailVO orderDetail;
    protected OrderProductFlags productFlags;
    protected String orderType;
    protected String inventoryTypeName;
    protected String pieceUnit;
    /**
     * True when the line carries a dimension unit, whose name the summary then shows.
     */
    protected boolean showPiece;
    /**
     * From "isReadonlyFlag": it blocks the every-cut dialog and makes onYardsCancel finish without
     * writing anything back.
     */
    protected boolean readOnly;

    /**
     * Warehouse and batch the line came with; the filter ones are what the inventory queries use.
     */
    protected long warehouseId;
    protected long batchId;
    /**
     * Set to warehouseId and batchId in initData; 0 means no filter, and buildProdDim then sends
     * null.
     */
    protected long filterWarehouseId;
    protected long filterBatchId;
    protected boolean showBatchFilter;

    /**
     * Yards the line already had from stock, all of batch invBatchId.
     */
    protected List<OrderDetailYardsVO> selectedYards = new ArrayList<>();
    /**
     * The line's batch when stock yards were loaded, else 0.
     */
    protected long invBatchId;
    /**
     * Typed yards, parsed from the editor, and the yards handed back on confirm.
     */
    protected List<OrderDetailYardsVO> yardsList = new ArrayList<>();
    protected List<OrderDetailYardsVO> detailYards = new ArrayList<>();
    protected String yardsText;
    /**
     * Set by the slide switch and read by createYards, so it applies to every yards parsed
     * afterwards, including entries re-parsed on a recount.
     */
    protected boolean isCut;

    /**
     * Piece count and quantity of the typed yards.
     */
    protected BigDecimal selectedCount = BigDecimal.ZERO;
    protected BigDecimal selectedQty = BigDecimal.ZERO;

    /**
     * Balance applied to each yards: "plusOrMinus" subtracts it, "times" multiplies and "division"
     * divides by it.
     */
    protected BigDecimal inputBalanceQty = BigDecimal.ZERO;
    protected String inputBalanceSign = "plusOrMinus";

    /**
     * Event code of the response being handled.
     */
    protected String requestUrl = "";

    protected int displayMode = 6;
    protected YCDecimalFormat qtyFormat = YCDecimalFormat.newInstance();
    /**
     * No grouping and at most six decimals, e.g. 4 shows as "4" and 0.125 as "0.125".
     */
    protected DecimalFormat decimalFormat = new DecimalFormat("############0.######");

    private T createViewBinding() {
        ParameterizedType superType = null;
        Type type = getClass().getGenericSuperclass();
        // Walks up the class hierarchy until it finds a superclass declared with type arguments.
        while (superType == null) {
            if (type instanceof ParameterizedType) {
                superType = (ParameterizedType) type;
            } else {
                type = ((Class) type).getGenericSuperclass();
            }
        }
        // Takes the first type argument; an argument such as Foo<Bar> gives its raw class Foo.
        Type arg = superType.getActualTypeArguments()[0];
        Class<T> clazz = (Class<T>) (arg instanceof ParameterizedType ? ((ParameterizedType) arg).getRawType() : arg);
        try {
            // The binding class needs an accessible no-arg constructor; a failure becomes an
            // IllegalStateException and onCreate fails.
            return clazz.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // name is later compared with each response's event tag in onNetRequestSuccessed.
        name = getClass().getSimpleName();
        super.onCreate(savedInstanceState);
        activity = this;
        // Runs before the binding is built, because setOrderType and setFormatAndFlags need
        // orderType and productFlags.
        readIntentExtras();

        viewBinding = createViewBinding();
        viewBinding.setOrderType(orderType);
        viewBinding.setFormatAndFlags(qtyFormat, productFlags);
        viewBinding.bindActivity(this);
        viewBinding.setPresenter(this);
        viewBinding.loadData();

        onViewReady();
        bindListeners();
        // initData runs last, since initYardsData writes the yards into the binding.
        initData();
    }

    protected void readIntentExtras() {
        orderDetail = (OrderDetailVO) getIntent().getSerializableExtra("orderProductDetail");
        if (orderDetail == null) {
            orderDetail = new OrderDetailVO();
        }
        productFlags = (OrderProductFlags) getIntent().getSerializableExtra("orderProductFlag");
        if (productFlags == null) {
            productFlags = new OrderProductFlags();
        }
        orderType = getIntent().getStringExtra("orderType");
        inventoryTypeName = getIntent().getStringExtra("inventoryName");
        if (inventoryTypeName == null) {
            inventoryTypeName = "";
        }
        pieceUnit = getIntent().getStringExtra("mainUnit");
        if (pieceUnit == null) {
            pieceUnit = "";
        }
        readOnly = getIntent().getBooleanExtra("isReadonlyFlag", false);
        showPiece = orderDetail.getProdDimUnitVO() != null;
        // The owner's custom digits apply only when both owner and business info exist; otherwise
        // the default format stays.
        if (OwnerVO.getOwnerVO() != null && OwnerVO.getOwnerVO().getOwnerBizVO() != null) {
            qtyFormat.setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_COUNT)
                    .setOrderDecimalFormat(OwnerVO.getOwnerVO().getOwnerBizVO().getCustomDigitsVO());
        }
    }

    protected void onViewReady() {
    }

    /**
     * Hook for the screens with a search bar, run before their first query.
     */
    protected void initSearchBar() {
    }

    protected void bindListeners() {
        viewBinding.setTagsChangeListener(new TagsEditText.TagsChangeListener() {
            @Override
            public void onTagsChanged(java.util.Collection<String> tags) {
                // The list is read back from the binding after each change, and may be null or
                // empty.
                List<String> list = viewBinding.getYardsList();
                if (list == null || list.isEmpty()) {
                    onYardsCleared();
                } else {
                    onYardsListLoaded(list);
                }
                // Recounts before notifying the filter, so subclasses see the updated totals.
                saveYardsSelection();
                onFilterSelected(list);
            }

            @Override
            public void onEditingFinished() {
            }
        });
        viewBinding.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void onOpen(SlideSwitch slideSwitch) {
                // Switching mode does not recount by itself; the new isCut applies when the text
                // is next parsed.
                isCut = true;
                onYardsSelectionChanged(true);
            }

            @Override
            public void onClose(SlideSwitch slideSwitch) {
                isCut = false;
                onYardsSelectionChanged(false);
            }
        });
    }

    protected void initData() {
        initWarehouseBatch();
        // The filters start at the line's own warehouse and batch.
        filterWarehouseId = warehouseId;
        filterBatchId = batchId;
        initYardsData();
        onYardsReady();
    }

    /**
     * The warehouse comes from the "warehouseId" extra, else from the line; the batch from the line.
     */
    protected void initWarehouseBatch() {
        warehouseId = getIntent().getLongExtra("warehouseId", 0);
        // A missing or non-positive extra falls back to the line's warehouse.
        if (warehouseId <= 0) {
            warehouseId = orderDetail.getProdWHId();
        }
        Long lineBatchId = orderDetail.getInvBatchId();
        // A null batch becomes 0.
        batchId = lineBatchId == null ? 0 : lineBatchId;
    }

    /**
     * Splits the line's yards: those taken from stock (with an inventory detail id) are the
     * preselected ones; the others are typed yards and go back into the editor.
     */
    protected void initYardsData() {
        // The defaults, zero and "plusOrMinus", stay when the line carries no balance.
        if (orderDetail.getInputBalanceQty() != null) {
            inputBalanceQty = orderDetail.getInputBalanceQty();
        }
        if (!TextUtils.isEmpty(orderDetail.getInputBalanceSign())) {
            inputBalanceSign = orderDetail.getInputBalanceSign();
        }
        yardsList.clear();
        selectedYards.clear();
        if (orderDetail.getDetailYards() != null) {
            for (OrderDetailYardsVO vo : orderDetail.getDetailYards()) {
                // A positive inventory detail id marks a stock yards; a null or non-positive id
                // marks a typed one.
                if (vo.getInvDetailId() != null && vo.getInvDetailId() > 0) {
                    selectedYards.add(vo);
                } else {
                    yardsList.add(vo);
                }
            }
        }
        invBatchId = selectedYards.isEmpty() ? 0 : batchId;
        viewBinding.setYardsType(inputBalanceSign);
        // Fills the editor with the typed yards and then recounts from the editor text, so the
        // totals cover typed yards only, not the stock ones.
        refreshYards();
        saveYardsSelection();
    }

    protected void onYardsReady() {
        // The summary is editable only when not read-only.
        viewBinding.setYardsSummary(decimalFormat.format(selectedCount), qtyFormat.format(selectedQty),
                inputBalanceSign, !readOnly, readOnly);
    }

    protected void onYardsListLoaded(List<String> list) {
    }

    protected void onYardsCleared() {
    }

    protected void onFilterSelected(List<String> filterKeys) {
    }

    protected void onYardsSelectionChanged(boolean isSingleMode) {
    }

    /**
     * Shows yardsList in the editor.
     */
    protected void refreshYards() {
        List<String> texts = new ArrayList<>();
        for (OrderDetailYardsVO vo : yardsList) {
            // A cut entry shows its cut length, any other entry its yards length.
            BigDecimal value = Boolean.TRUE.equals(vo.getCut()) ? vo.getCutDetailQty() : vo.getYardsQty();
            texts.add(qtyFormat.format(value));
        }
        viewBinding.setYardsList(texts);
    }

    /**
     * Reads the typed yards, counts them (cut pieces add quantity but no piece) and returns their
     * text.
     */
    protected String saveYardsSelection() {
        String text = getInputYards();
        BigDecimal count = BigDecimal.ZERO;
        BigDecimal qty = BigDecimal.ZERO;
        for (OrderDetailYardsVO vo : parseYards(text)) {
            // Example: "12.5,3*20" not in cut mode with a zero minus balance gives count 4 and qty
            // 72.5.
            if (!Boolean.TRUE.equals(vo.getCut())) {
                count = count.add(BigDecimal.ONE);
            }
            qty = qty.add(vo.getQty());
        }
        selectedCount = count;
        selectedQty = qty;
        return text;
    }

    /**
     * The editor's yards joined with commas, e.g. "12.5,3*20".
     */
    protected String getInputYards() {
        List<String> list = viewBinding.getYardsList();
        // A null list becomes "", which parses to no yards.
        return list == null ? "" : TextUtils.join(",", list);
    }

    /**
     * Parses comma-separated yards; "n*v" stands for n yards of v. Blank or unreadable entries are
     * skipped.
     */
    protected List<OrderDetailYardsVO> parseYards(String text) {
        List<OrderDetailYardsVO> result = new ArrayList<>();
        if (TextUtils.isEmpty(text)) {
            return result;
        }
        // Example: "12.5, 3*20, x" gives 12.5, 20, 20, 20; "x" is dropped.
        for (String item : text.split(",")) {
            String entry = item.trim();
            if (entry.isEmpty()) {
                continue;
            }
            try {
                if (entry.contains("*")) {
                    // "3*" has no second part, and the index error is caught and skipped; "0*20"
                    // or a negative count adds nothing.
                    String[] parts = entry.split("\\*");
                    int amount = Integer.parseInt(parts[0].trim());
                    for (int i = 0; i < amount; i++) {
                        result.add(createYards(parts[1].trim()));
                    }
                } else {
                    result.add(createYards(entry));
                }
            } catch (RuntimeException e) {
                // not a number: left out
            }
        }
        return result;
    }

    /**
     * One typed yards of the given length; in cut mode it is a cut piece of that length.
     */
    protected OrderDetailYardsVO createYards(String text) {
        // A non-number throws NumberFormatException, which parseYards catches.
        BigDecimal value = new BigDecimal(text);
        OrderDetailYardsVO vo = new OrderDetailYardsVO();
        vo.setYardsQty(value);
        vo.setCut(isCut);
        vo.setCutDetailQty(isCut ? value : BigDecimal.ZERO);
        BigDecimal qty = applyBalance(value);
        // qty is rounded through qtyFormat, and balanceQty is what was taken off: 10 with minus
        // 0.5 gives qty 9.5 and balanceQty 0.5.
        vo.setQty(new BigDecimal(qtyFormat.format(qty)));
        vo.setBalanceQty(value.subtract(vo.getQty()));
        return vo;
    }

    private BigDecimal applyBalance(BigDecimal value) {
        // Example with value 10 and balance 2: plusOrMinus gives 8, times 20.000000, division
        // 5.000000.
        if ("plusOrMinus".equals(inputBalanceSign)) {
            return value.subtract(inputBalanceQty);
        } else if ("times".equals(inputBalanceSign) && inputBalanceQty.compareTo(BigDecimal.ZERO) > 0) {
            return value.multiply(inputBalanceQty).setScale(6, BigDecimal.ROUND_HALF_UP);
        } else if ("division".equals(inputBalanceSign) && inputBalanceQty.compareTo(BigDecimal.ZERO) > 0) {
            return value.divide(inputBalanceQty, 6, BigDecimal.ROUND_HALF_UP);
        }
        return value;
    }

    /**
     * Product, color and spec of the line with the filter warehouse and batch. For the attribute
     * request (forAttr) color and spec go whenever set; otherwise only when the product uses them.
     */
    protected ProdDimForOrderVO buildProdDim(boolean forAttr) {
        ProdDimForOrderVO vo = new ProdDimForOrderVO();
        vo.setSourceType("mobile");
        vo.setOrderType(orderType);
        if (orderDetail.getProdId() > 0) {
            vo.setProdId(orderDetail.getProdId());
        }
        if (orderDetail.getColorId() > 0 && (forAttr || productFlags.isColorFlag())) {
            vo.setColorId(orderDetail.getColorId());
        }
        if (orderDetail.getSpecId() > 0 && (forAttr || productFlags.isSpecFlag())) {
            vo.setSpecId(orderDetail.getSpecId());
        }
        // A zero filter sends null, so no warehouse or batch restriction goes out.
        vo.setProdWHId(filterWarehouseId > 0 ? filterWarehouseId : null);
        vo.setProdBatchId(filterBatchId > 0 ? filterBatchId : null);
        return vo;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    /**
     * Number input: code 11 edits a cut length, 12 a balance, 13 the balance of every yards. The
     * value reaches onCutQtyChanged, onBalanceQtyChanged or the balance sign in use.
     */
    protected void showInputDialog(final String title, final String position, final int code, final String value,
                                   int type, final TextView clickView, boolean allowEmpty, Integer precision,
                                   YCDecimalFormat format) {
        DialogFactory.showInputDialog(this, new InputDialogListener() {
            @Override
            public void setup(Context context, DialogBuilder builder) {
                builder.setTitle(title).setHint(title).setMessage(value)
                        .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            }

            @Override
            public void onShow() {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onClear() {
            }

            @Override
            public boolean validateInput(AppCompatEditText editText, DialogManager.ManagedDialog dialog, String input) {
                // Empty input counts as "0".
                String qty = TextUtils.isEmpty(input) ? "0" : input;
                try {
                    new BigDecimal(qty);
                } catch (NumberFormatException e) {
                    ToastUtils.showShortToast(activity, getString(R.string.str_input_label_error));
                    // Returns true after the error toast; returns false once the value has been
                    // applied.
                    return true;
                }
                if (code == 11) {
                    onCutQtyChanged(qty, position);
                } else if (code == 12) {
                    onBalanceQtyChanged(qty, position);
                } else {
                    // Code 13, and any code other than 11 and 12, sets the balance used for every
                    // yards.
                    inputBalanceQty = new BigDecimal(qty);
                    viewBinding.setEveryCutText(decimalFormat.format(inputBalanceQty));
                    // Recounting re-parses the typed yards under the new balance and refreshes the
                    // summary.
                    recalcSelectedQty();
                }
                return false;
            }
        }).show();
    }

    protected void onCutQtyChanged(String qty, String position) {
    }

    protected void onBalanceQtyChanged(String qty, String position) {
    }

    /**
     * Recounts after the balance changed: the typed yards take the new balance.
     */
    protected void recalcSelectedQty() {
        saveYardsSelection();
        onYardsReady();
    }

    private void changeBalanceSign(String sign) {
        inputBalanceSign = sign;
        // The binding shows the new sign before the recount applies it to the typed yards.
        viewBinding.setYardsType(sign);
        recalcSelectedQty();
    }

    @Override
    public void onYardsReset() {
        changeBalanceSign("plusOrMinus");
    }

    @Override
    public void onYardsSwitch() {
        changeBalanceSign("times");
    }

    @Override
    public void onYardsUpdate() {
        changeBalanceSign("division");
    }

    @Override
    public void view_onYardsEveryCut(View view) {
        if (readOnly) {
            return;
        }
        showInputDialog(getString(R.string.hint_yards_every_cut), "", 13, decimalFormat.format(inputBalanceQty),
                0, view instanceof TextView ? (TextView) view : null, false, displayMode, qtyFormat);
    }

    @Override
    public void onYardsConfirm() {
        finish();
    }

    @Override
    public void onYardsCancel() {
        if (readOnly) {
            finish();
            return;
        }
        confirmYards();
    }

    /**
     * Takes the typed yards as the line's yards and hands the line back.
     */
    protected void confirmYards() {
        // Refilled on each call: stock yards first, then typed yards parsed from the current text
        // with the current cut mode and balance.
        detailYards.clear();
        detailYards.addAll(selectedYards);
        detailYards.addAll(parseYards(getInputYards()));
        BigDecimal qty = BigDecimal.ZERO;
        for (OrderDetailYardsVO vo : detailYards) {
            qty = qty.add(vo.getQty());
        }
        // The line's quantity is the formatted sum over stock and typed yards.
        orderDetail.setLocalUseQty(new BigDecimal(qtyFormat.format(qty)));
        orderDetail.setDetailYards(detailYards);
        orderDetail.setInputBalanceQty(inputBalanceQty);
        orderDetail.setInputBalanceSign(inputBalanceSign);
        submitYards();
    }

    protected void submitYards() {
        // The edited line travels through the store under "orderProductDetail", not as an extra;
        // the result carries the intent the screen was started with.
        KeyedTransferStore.getInstance(true).putData(orderDetail, "orderProductDetail");
        setResult(RESULT_OK, getIntent());
        finish();
    }

    protected boolean isFilterRequest(String eventCode) {
        return false;
    }

    protected boolean isAttrRequest(String eventCode) {
        return false;
    }

    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        // requestUrl is recorded even for a rejected code; null becomes "". The base class accepts
        // no code until a subclass claims it.
        requestUrl = eventCode == null ? "" : eventCode;
        return isFilterRequest(requestUrl) || isAttrRequest(requestUrl);
    }

    @Override
    protected void onResult(HttpResult result) {
        // Every accepted result goes to handleAttrResult, which here only hides the loading
        // indicator.
        handleAttrResult(result);
    }

    protected void handleAttrResult(HttpResult result) {
        hideLoading();
    }

    @Override
    public void onNetRequestSuccessed(MZResponsePacking responsePacking) {
        super.onNetRequestSuccessed(responsePacking);
        // Only responses tagged with this activity's simple name reach onResponseReceived.
        if (responsePacking != null && name.equals(responsePacking.getEventTag())) {
            onResponseReceived(responsePacking);
        }
    }

    protected void onResponseReceived(MZResponsePacking packing) {
    }

    @Override
    protected void showHttpError(HttpErrorEvent errorEvent) {
        super.showHttpError(errorEvent);
        // After the base error display, subclasses get onRequestError, which by default hides the
        // loading indicator.
        onRequestError(errorEvent);
    }

    protected void onRequestError(HttpErrorEvent errorEvent) {
        hideLoading();
    }
}
