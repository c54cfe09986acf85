package com.dorbelia.mobile.fragment.stock;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.biz.product.bean.InventoryExtVO;
import com.dorbelia.biz.product.bean.InventoryUnitVO;
import com.dorbelia.biz.product.bean.ProdDimensionUnitVO;
import com.dorbelia.biz.product.util.AccessLogHelper;
import com.dorbelia.biz.product.util.DecimalFormatUtil;
import com.dorbelia.biz.product.util.ProdSubmitConverter;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.stock.StockDetailInner.StockDetailInnerActivity;
import com.dorbelia.mobile.activity.stock.StockDetailsActivity;
import com.dorbelia.mobile.adapter.stock.StockCostAdapter;
import com.dorbelia.mobile.bean.prod.InventoryDetailVOSubmit;
import com.dorbelia.mobile.bean.prod.InventoryListVO;
import com.dorbelia.mobile.bean.prod.InventoryPageVo;
import com.dorbelia.mobile.bean.prod.InventoryQueryVO;
import com.dorbelia.mobile.bean.prod.InventoryResultVO;
import com.dorbelia.mobile.bean.prod.InventorySnCheckResultVO;
import com.dorbelia.mobile.bean.prod.InventorySnCheckVO;
import com.dorbelia.mobile.bean.prod.StockTakingVOSubmit;
import com.dorbelia.mobile.bean.stock.StockQtyBean;
import com.dorbelia.mobile.component.DateTimePicker;
import com.dorbelia.mobile.component.ScanManager;
import com.dorbelia.mobile.product.ui.activity.ProductZxingActivity;
import com.dorbelia.mobile.utility.BluetoothAutoConnector;
import com.dorbelia.mobile.utility.InventoryTipFormatter;
import com.dorbelia.mobile.utility.inventory.InventoryHelper;
import com.dorbelia.mobile.utility.inventory.InventoryQueryFactory;
import com.dorbelia.mobile.utility.inventory.InventoryTextFormatter;
import com.dorbelia.mobile.utility.inventory.InventoryTextState;
import com.dorbelia.mobile.utility.orderProduct.InventoryUtil;
import com.dorbelia.mobile.view.StockEditView;
import com.zalvania.base.bean.InventoryBatchExtVO;
import com.zalvania.base.bean.InventoryBatchVO;
import com.zalvania.base.common.CustomTipDialog;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.entity.ThousandsEntity;
import com.zalvania.base.fragment.BaseHttpFragment;
import com.zalvania.base.http.bean.HttpErrorEvent;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.bean.HttpResultList2;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.permission.PermissionManager;
import com.zalvania.base.permission.manager.StockPermissionManager;
import com.zalvania.base.util.StringCallback;
import com.zalvania.base.util.input.InputCallback;
import com.zalvania.base.view.KeyboardHeightObserver;
import com.zalvania.base.view.NumberKeyboardPopup;
import com.zalvania.base.view.ProdRemarkEditTextCompat;
import com.zalvania.base.view.SwipeRefreshView;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ResourceUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ThousandsFormatUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditStockFragment extends BaseHttpFragment implements View.OnClickListener, StringCallback {
    private InventoryListVO originalItem = new InventoryListVO();
    private InventoryListVO inventoryItem;
    private InventoryResultVO resultVO;
    private String prodName;
    private long stockId;
    private long resumeTime;
    private View rootView;
    protected SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    protected StockCostAdapter adapter;
    private InputCallback inputCallback;
    private NumberKeyboardPopup inputPopup;
    protected DateTimePicker datePicker;
    private InventoryTipFormatter calcHelper;
    private InventoryTextState textState;
    private BluetoothAutoConnector pageTimer;
    private ScanManager stockHelper;
    private TextView produceDateText;
    private ThousandsTextView transportQtyText;
    private ThousandsTextView availableQtyText;
    private ImageView plusBatchIcon;
    private ImageView minusBatchIcon;
    private boolean plusBatchFlag;
    private boolean minusBatchFlag;
    private RelativeLayout availableRow;
    private RelativeLayout transportRow;
    private RelativeLayout batchRow;
    private RelativeLayout produceRow;
    private ProdRemarkEditTextCompat remarkEdit;
    private LinearLayout snIconLayout;
    private LinearLayout snTextLayout;
    private ImageView snIcon;
    private TextView snText;
    private RelativeLayout snRow;
    private final int batchCode = 12;
    private final int qtyCode = 13;
    private final int snCode = 14;
    private String mainUnitName;
    private DecimalFormat qtyFormat = new DecimalFormat("0.######");
    boolean keyboardVisible = false;
    private String currentUrl;
    private CustomTipDialog confirmDialog;
    private String createBy = "";
    private boolean viewAvePriceFlag = true;
    private boolean updateAvePriceFlag = true;
    private Type boolResultType = new TypeToken<HttpResult<Boolean>>() {
    }.getType();
    private Type snCheckResultType = new TypeToken<HttpResult<InventorySnCheckResultVO>>() {
    }.getType();
    private List<StockQtyBean> qtyBeans = new ArrayList<>();
    private List<StockEditView> qtyViews = new ArrayList<>();
    private View footerView;
    private LinearLayout headerView;

    @BindView(R.id.listview)
    protected ListView listview;
    private ThousandsTextView batchQtyText;

    @BindView(R.id.refresh_layout)
    SwipeRefreshView swipeRefreshView;

    public EditStockFragment() {
    }

    private void initData() {
        Bundle bundle = getArguments();
        inventoryItem = (InventoryListVO) getActivity().getIntent().getExtras().get("stockModel");
        if (inventoryItem != null) {
            stockId = inventoryItem.getId();
            createBy = inventoryItem.getCreateBy();
        } else {
            inventoryItem = new InventoryListVO();
        }
        resultVO = (InventoryResultVO) getActivity().getIntent().getSerializableExtra("inventoryResult");
        if (bundle != null) {
            prodName = bundle.getString("prodName");

            // 保存初始值，以便比对输入后的新值
            originalItem = SerializeUtils.copyBySerialization(inventoryItem);
        }
        if (getActivity() instanceof StockDetailsActivity) {
            textState = ((StockDetailsActivity) getActivity()).getTextState();
        }
        if (textState == null) {
            LogUtils.logTaggedEvent("", "EditStockFragment receive textState null");
            textState = new InventoryTextState(getContext());
        }
    }

    private void updateStockModel(InventoryListVO item) {
        if (item == null) {
            return;
        }

        inventoryItem = item;
        // 保存初始值，以便比对输入后的新值
        originalItem = SerializeUtils.copyBySerialization(item);

        bindViews(rootView);
    }

    /**
     * 显示SN和条形码.
     */
    private void setSnText(String sn) {
        if (!TextUtils.isEmpty(sn)) {
            snText.setText(sn);
        } else {
            snText.setText("");
            snText.setHint(getString(R.string.text_sn_input_tips));
        }
    }

    /**
     * 显示确认对话框.
     */
    private void showConfirmDialog(final String message) {
        confirmDialog = new CustomTipDialog(getActivity());
        confirmDialog.setConfirmListener(new CustomTipDialog.ConfirmListener() {
            @Override
            public void onConfirm(Dialog sender, boolean resultCode, String remark) {
                if (resultCode && !message.contains(getString(R.string.sorry))) {
                    // 提交修改
                    submitStockUpdate();
                }
                sender.dismiss();
            }
        });
        confirmDialog.setCancelable(false);
        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
            confirmDialog.setContentAndGravity(message);
        }
    }

    private String formatAmountForDisplay(String amount) {
        if (owner.getPreferencesVO().getGlobalSettingVO().getMicrOperatorShowFlag()) {
            return ThousandsFormatUtils.formatThousands(getContext(), amount, -1);
        }
        return amount;
    }

    private String formatAmountForInput(String amount) {
        if (owner.getPreferencesVO().getGlobalSettingVO().getMicrOperatorShowFlag()) {
            return ThousandsFormatUtils.formatNumbersInText(getContext(), amount, -1);
        }
        return amount;
    }

    private void submitStockUpdate() {
        if (textState.isShelfLifeOpen()) {
            InventoryBatchVO uploadModel = new InventoryBatchVO();
            uploadModel.setId(inventoryItem.getInvBatchId());
            uploadModel.setInventoryBatchExtVOList(ProdSubmitConverter.getInstance().copyBatchList(inventoryItem.getInventoryBatchExtVOS()));
            if (owner.getOwnerBizVO().isParallUnitFlag()) {
                uploadModel.setInventoryBatchExtVOList(ProdSubmitConverter.getInstance().applyInventoryUnitQty(inventoryItem.getInventoryBatchExtVOS(), inventoryItem.getInventoryUnitList()));
            } else if (textState.isOpenSN()) {
                uploadModel.setInventorySnVOList(ProdSubmitConverter.getInstance().buildInventorySnList(inventoryItem.getSnNumber(), inventoryItem.getSnId(), inventoryItem.getQty()));
            }
            uploadModel.setQty(new BigDecimal(qtyFormat.format(inventoryItem.getQty())));
            uploadModel.setRemark(inventoryItem.getProdRemark());
            uploadModel.setProduceDate(inventoryItem.getProduceDate());

            httpManager.post("/prod/inventory/batch/update", GsonUtils.toJson2(uploadModel), boolResultType, eventTag);
        } else if (textState.isOpenYards()) {
            InventoryDetailVOSubmit uploadModel = new InventoryDetailVOSubmit();
            onEmptyData();
            uploadModel.setInvStatus(inventoryItem.getInvStatus());
            uploadModel.setQty(new BigDecimal(inventoryItem.getQty()));
            uploadModel.setId(inventoryItem.getInvDetailId());
            uploadModel.setInvId(inventoryItem.getId());
            uploadModel.setInvBatchId(inventoryItem.getInvBatchId());
            uploadModel.setProdName(prodName);
            uploadModel.setRemark(inventoryItem.getProdRemark());
            uploadModel.setProdDimensionUnitVOList(ProdSubmitConverter.getInstance().toDimUnitSubmitList(inventoryItem.getProdDimensionUnitVOs()));
            uploadModel.setInventoryExtVOList(ProdSubmitConverter.getInstance().copyInventoryExtList(inventoryItem.getInventoryExtVOS()));
            if (owner.getOwnerBizVO().isParallUnitFlag()) {
                uploadModel.setInventoryExtVOList(ProdSubmitConverter.getInstance().applyParallelQty(inventoryItem.getInventoryExtVOS(), inventoryItem.getInventoryUnitList()));
            }
            httpManager.post("/prod/inventory/detail/update", GsonUtils.toJson2(uploadModel), boolResultType, eventTag);
        } else {
            StockTakingVOSubmit uploadModel = new StockTakingVOSubmit();
            if (owner.getOwnerBizVO().isYardsFlag()) {
                uploadModel.setPieceQty(new BigDecimal(inventoryItem.getPieceQty()));
            }
            onEmptyData();
            uploadModel.setQty(DecimalFormatUtil.toBigDecimal(inventoryItem.getQty()));
            uploadModel.setId(inventoryItem.getId());
            uploadModel.setRemark(inventoryItem.getProdRemark());
            uploadModel.setInventoryExtVOList(ProdSubmitConverter.getInstance().copyInventoryExtList(inventoryItem.getInventoryExtVOS()));
            if (owner.getOwnerBizVO().isParallUnitFlag()) {
                uploadModel.setInventoryExtVOList(ProdSubmitConverter.getInstance().applyParallelQty(inventoryItem.getInventoryExtVOS(), inventoryItem.getInventoryUnitList()));
            } else if (textState.isOpenSN()) {
                uploadModel.setInventorySnVOList(ProdSubmitConverter.getInstance().buildInventorySnList(inventoryItem.getSnNumber(), inventoryItem.getSnId(), inventoryItem.getQty()));
            }
            httpManager.post("/prod/inventory/update", GsonUtils.toJson2(uploadModel), boolResultType, eventTag);
        }
    }

    private void checkSnExist() {
        InventorySnCheckVO snCheckVO = new InventorySnCheckVO();
        snCheckVO.setSnDetailStock(textState.isOpenSN());
        snCheckVO.setSnId(textState.isOpenSN() ? inventoryItem.getSnId() : null);
        snCheckVO.setNumber(inventoryItem.getSnNumber());
        snCheckVO.setProduceDate(inventoryItem.getProduceDate());
        snCheckVO.setQty(new BigDecimal(qtyFormat.format(inventoryItem.getQty())));
        if (textState.isOpenProduce()) {
            snCheckVO.setInvBatchId(inventoryItem.getInvBatchId());
        }
        httpManager.post("/prod/inventory/sn/checkSnExist", GsonUtils.toJson2(snCheckVO), snCheckResultType, eventTag);
    }

    private String getMainUnitName(StockQtyBean qtyBean) {
        String unitName = "";
        if (loadCurrentOwner().getOwnerItemVO().isUnitFlag()) {
            List<ProdDimensionUnitVO> dimensionUnitVOS = qtyBean.getDimensionUnitVOS();
            if (!SerializeUtils.isEmpty(dimensionUnitVOS)) {
                for (ProdDimensionUnitVO dimensionUnitVO : dimensionUnitVOS) {
                    if (dimensionUnitVO == null) {
                        continue;
                    }
                    if (dimensionUnitVO.isMainUnitFlag()) {
                        return dimensionUnitVO.getName();
                    }
                }
            }
        }
        return unitName;
    }

    private String normalizeQtyText(String qtyText, boolean plusBatchFlag, boolean minusBatchFlag) {
        if (plusBatchFlag) {
            return InventoryHelper.addAmounts(qtyText);
        } else if (minusBatchFlag) {
            return InventoryHelper.subtractAmounts(qtyText);
        }
        return qtyText.trim();
    }

    private void toggleBatchMinus(TextView qtyText, ImageView plusBatchIcon, ImageView minusBatchIcon, boolean plusBatchFlag, boolean minusBatchFlag, int qtyCode, String hintText, int keyboardType) {
        String result = "";
        if (PermissionManager.getFactory(StockPermissionManager.class).bizInventoryUpdateAmt(true)) {
            String originalQty = "";
            if (minusBatchFlag) {
                originalQty = qtyText.getText().toString();
                if (plusBatchFlag) {
                    originalQty = InventoryHelper.addAmounts(qtyText.getText().toString());
                }
                inputPopup.setKeyboardType(keyboardType);
                inputPopup.setAllowEmpty(false);
                inputPopup.show5("", qtyCode, "", hintText, 1);
            } else {
                originalQty = qtyText.getText().toString();
                result = InventoryHelper.subtractAmounts(qtyText.getText().toString());
            }
            InventoryHelper.setStockOutIcon(minusBatchIcon, minusBatchFlag);
            qtyText.setText(formatAmountForInput(minusBatchFlag ? String.format("", originalQty) : result));
        }
    }

    private void toggleBatchPlus(TextView qtyText, ImageView plusBatchIcon, ImageView minusBatchIcon, boolean plusBatchFlag, boolean minusBatchFlag, int qtyCode, String hintText, int keyboardType) {
        String result = "";
        if (PermissionManager.getFactory(StockPermissionManager.class).bizInventoryUpdateAmt(true)) {
            String originalQty = "";
            if (plusBatchFlag) {
                originalQty = qtyText.getText().toString();
                if (minusBatchFlag) {
                    originalQty = InventoryHelper.subtractAmounts(qtyText.getText().toString());
                }
                inputPopup.setKeyboardType(keyboardType);
                inputPopup.setAllowEmpty(false);
                inputPopup.show5("", qtyCode, "", hintText, 1);
            } else {
                originalQty = qtyText.getText().toString();
                result = InventoryHelper.addAmounts(qtyText.getText().toString());
            }
            InventoryHelper.setStockInIcon(plusBatchIcon, plusBatchFlag);
            qtyText.setText(formatAmountForInput(plusBatchFlag ? String.format("", originalQty) : result));
        }
    }

    private String appendSignedQty(String originalQty, boolean plusBatchFlag, boolean minusBatchFlag, String qtyText) {
        if (!TextUtils.isEmpty(originalQty)) {
            if (plusBatchFlag) {
                String[] split = originalQty.split("\\+");
                if (split.length == 2) {
                    originalQty = split[0] + "+";
                }
            }

            if (minusBatchFlag) {
                String[] split = originalQty.split("-");
                if (split.length == 2) {
                    originalQty = TextUtils.isEmpty(split[0]) ? "-" + split[1] + "-" : split[0] + "-";
                } else if (split.length == 3) {
                    originalQty = "" + split[1] + "-";
                }
            }
        }
        String format = String.format("", SerializeUtils.isEmpty(originalQty) ? "" : originalQty, qtyText);
        return format;
    }

    private void setupListAdapter() {
        if (textState.isShelfLifeOpen()) {
            List<InventoryBatchExtVO> batchExtVOList = inventoryItem.getInventoryBatchExtVOS();
            adapter = new StockCostAdapter(getActivity(), batchExtVOList, inventoryItem.getProdDimensionUnitVOs(), inventoryItem.getInventoryUnitList(), R.layout.listview_stock_costavg, updateAvePriceFlag, viewAvePriceFlag);
            listview.setAdapter(adapter);
        } else {
            List<InventoryExtVO> inventoryExtVOList = inventoryItem.getInventoryExtVOS();
            adapter = new StockCostAdapter(getActivity(), inventoryExtVOList, inventoryItem.getProdDimensionUnitVOs(), inventoryItem.getInventoryUnitList(), R.layout.listview_stock_costavg, updateAvePriceFlag, viewAvePriceFlag);
            listview.setAdapter(adapter);
        }
    }

    private void setupHeaderFooter() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        headerView = (LinearLayout) inflater.inflate(R.layout.stockedit_headerview, null);
        headerView.setTag(getClass().getSimpleName() + "header");
        footerView = inflater.inflate(R.layout.stockedit_footerview, null);
        footerView.setTag(getClass().getSimpleName() + "footer");
        if (listview.getHeaderViewsCount() > 0) {
            View tempView = listview.findViewWithTag(getClass().getSimpleName() + "header");
            if (tempView != null) {
                listview.removeHeaderView(tempView);
            }
        }

        if (listview.getFooterViewsCount() > 0) {
            View tempView = listview.findViewWithTag(getClass().getSimpleName() + "footer");
            if (tempView != null) {
                listview.removeFooterView(tempView);
            }
        }

        qtyBeans.clear();
        qtyViews.clear();
        if (OwnerVO.getOwnerVO().getOwnerBizVO().isParallUnitFlag()) {
            List<InventoryUnitVO> unitList = inventoryItem.getInventoryUnitList();
            if (!ParseUtils.isEmptyList(unitList)) {
                for (int i = 0; i < unitList.size(); i++) {
                    InventoryUnitVO unitVO = unitList.get(i);
                    if (unitVO == null) {
                        continue;
                    }

                    StockQtyBean item = new StockQtyBean();
                    StockEditView qtyView;
                    if (unitVO.getUnitId() == ParseUtils.unboxLong(unitVO.getUnitId())) {
                        item.setUnitVO(unitVO);
                    }
                    qtyBeans.add(item);
                    qtyView = createQtyView(item, i);
                    qtyViews.add(qtyView);
                    headerView.addView(qtyView);
                }
            }
        } else { // 普通库存
            StockQtyBean item = new StockQtyBean();
            StockEditView qtyView;
            List<ProdDimensionUnitVO> list = inventoryItem.getProdDimensionUnitVOs();
            item.setDimensionUnitVOS(list);
            item.setQty(inventoryItem.getQty());
            qtyBeans.add(item);
            qtyView = createQtyView(item, 0);
            qtyViews.add(qtyView);
            headerView.addView(qtyView);
        }

        listview.addHeaderView(headerView);
        listview.addFooterView(footerView);
        listview.setHeaderDividersEnabled(false);
        listview.setFooterDividersEnabled(false);
    }

    private StockEditView createQtyView(final StockQtyBean item, final int position) {
        StockEditView qtyView = new StockEditView(getContext());
        String qtyText;
        if (owner.getOwnerBizVO().isParallUnitFlag()) {
            InventoryUnitVO unitVO = item.getUnitVO();
            qtyText = unitVO != null ? qtyFormat.format(new BigDecimal(unitVO.getQty())) : "";
            String unitName = !TextUtils.isEmpty(unitVO.getUnitName()) ? ("(" + unitVO.getUnitName()) + ")" : "";
            qtyView.setStockText(String.format("", ResourceUtils.getAppString(R.string.stock_qty), unitName));
        } else {
            qtyText = qtyFormat.format(item.getQty());
            String mainUnitName = getMainUnitName(item);
            if (!TextUtils.isEmpty(mainUnitName)) {
                this.mainUnitName = mainUnitName;
                qtyView.setStockText(String.format("", ResourceUtils.getAppString(R.string.stock_qty), "(" + mainUnitName + ")"));
            }
        }

        qtyView.setQtyText(qtyText);
        if (!PermissionManager.getFactory(StockPermissionManager.class).bizInventoryUpdateAmt() || isQtyEditLocked()) {
            qtyView.setQtyEnable(false);
            qtyView.setQtyFocusable(false);
            if (isQtyEditLocked()) {
                qtyView.setQtyTextColor(ResourceUtils.getAppColor(R.color.tab_font_bg));
            }
        }
        qtyView.setQtyListener(v -> {
            showQtyHint(item, position, v);
        });

        qtyView.setPlusListener(isQtyEditLocked() ? null : v -> {
            onPlusToggle(item, qtyView, position, v);
        });

        qtyView.setMinusListener(isQtyEditLocked() ? null : v -> {
            onMinusToggle(item, qtyView, position, v);
        });

        return qtyView;
    }

    private void initDatePicker() {
        datePicker = DateTimePicker.create();
        datePicker.init(getActivity(), false, false);
        datePicker.setSelectListener((message, date) -> {
            onDatePicked(message, date);
        });
    }

    private boolean isQtyEditLocked() {
        if (owner.getOwnerBizVO().isSnManagerFlag()) {
            return !textState.isOpenSN();
        }

        if (loadCurrentOwner().getOwnerBizVO().isShelfLifeFlag()) {
            return !textState.isOpenProduce();
        }

        return false;
    }

    private boolean canShowSubRows() {
        return !textState.isOpenYards();
    }

    private void showQtyHint(final StockQtyBean item, final int position, View v) {
        if (item.isPlusFlag() || item.isMinusFlag()) {
            inputPopup.setKeyboardType(1);
            inputPopup.setAllowEmpty(false);
            String hintText = "";
            hintText = getString((item.isPlusFlag() ? R.string.stock_in_tip : R.string.stock_out_tip));
            inputPopup.show5(String.valueOf(position), qtyCode, "", hintText, 1);
        } else {
            inputPopup.setKeyboardType(2);
            inputPopup.setAllowEmpty(false);
            double qtyValue = inventoryItem.getQty();
            inputPopup.show5(String.valueOf(position), qtyCode, "", qtyFormat.format(qtyValue), 1);
        }
    }

    private void onPlusToggle(final StockQtyBean item, final StockEditView qtyView, final int position, View v) {
        if (PermissionManager.getFactory(StockPermissionManager.class).bizInventoryUpdateAmt(true)) {
            item.setPlusFlag(!item.isPlusFlag());
            String originalQty = qtyView.getQtyText();
            String result = "";
            if (item.isPlusFlag()) {
                result = originalQty;
                if (item.isMinusFlag()) {
                    result = InventoryHelper.subtractAmounts(qtyView.getQtyText());
                }
            } else {
                result = InventoryHelper.addAmounts(qtyView.getQtyText());
            }

            qtyView.setPlusImageDrawble(item.isPlusFlag());
            qtyView.setQtyText(item.isPlusFlag() ? String.format("", result) : result);
            if (item.isPlusFlag()) {
                item.setMinusFlag(false);
            }
            qtyView.setMinusImageDrawble(item.isMinusFlag());

            if (item.isPlusFlag()) {
                inputPopup.setKeyboardType(1);
                inputPopup.setAllowEmpty(false);
                String hintText = "";
                hintText = getString((item.isPlusFlag() ? R.string.stock_in_tip : R.string.stock_out_tip));
                inputPopup.show5(String.valueOf(position), qtyCode, "", hintText, 1);
            }
        }
    }

    private void onMinusToggle(final StockQtyBean item, final StockEditView qtyView, final int position, View v) {
        if (PermissionManager.getFactory(StockPermissionManager.class).bizInventoryUpdateAmt(true)) {
            item.setMinusFlag(!item.isMinusFlag());
            String originalQty = qtyView.getQtyText();
            String result = "";
            if (item.isMinusFlag()) {
                result = originalQty;
                if (item.isPlusFlag()) {
                    result = InventoryHelper.addAmounts(qtyView.getQtyText());
                }
            } else {
                result = InventoryHelper.subtractAmounts(qtyView.getQtyText());
            }

            qtyView.setMinusImageDrawble(item.isMinusFlag());
            qtyView.setQtyText(item.isMinusFlag() ? String.format("", result) : result);
            if (item.isMinusFlag()) {
                item.setPlusFlag(false);
            }
            qtyView.setPlusImageDrawble(item.isPlusFlag());

            if (item.isMinusFlag()) {
                inputPopup.setKeyboardType(1);
                inputPopup.setAllowEmpty(false);
                String hintText = "";
                hintText = getString((item.isPlusFlag() ? R.string.stock_in_tip : R.string.stock_out_tip));
                inputPopup.show5(String.valueOf(position), qtyCode, "", hintText, 1);
            }
        }
    }

    private void onDatePicked(String msg, Date date) {
        produceDateText.setText(dateFormat.format(date));
        inventoryItem.setProduceDate(dateFormat.format(date));
    }

    private void onRemarkChanged(String size) {
        inventoryItem.setProdRemark(size);
    }

    private boolean onRemarkTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (keyboardVisible) {
                return false;
            }
            remarkEdit.requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(v, 0);
            }
        }
        return false;
    }

    private void onRefreshRequested() {
        loadInventoryPage();
    }

    private boolean isSnOrProduceEnabled() {
        return textState.isOpenSN() || textState.isOpenProduce();
    }

    private void confirmOrSubmit(String firstDetail, boolean showDetail) {
        String detailText = calcHelper.setEnabled(showDetail).describeInventoryChange(originalItem, inventoryItem, textState, owner.getOwnerBizVO().isParallUnitFlag());
        String finalDetail = firstDetail + (TextUtils.isEmpty(firstDetail) || TextUtils.isEmpty(detailText) ? "" : "") + detailText;
        if (TextUtils.isEmpty(finalDetail)) {
            submitStockUpdate();
        } else {
            showConfirmDialog(finalDetail);
        }
    }

    public void loadInventoryPage() {
        InventoryQueryVO queryVO = InventoryQueryFactory.create(inventoryItem, textState);
        Type type = new TypeToken<HttpResult<InventoryResultVO>>() {
        }.getType();
        httpManager.post("/prod/inventory/pageList", GsonUtils.toJson2(queryVO), type, eventTag);
    }

    public InventoryListVO getInventoryItem() {
        return inventoryItem;
    }

    public void createInputCallback() {
        inputCallback = new InputCallback() {

            @Override
            public void onInput(String val, String id, int requestCode) {
                if (requestCode == batchCode) {
                    if (plusBatchFlag || minusBatchFlag) {
                        String originalQty = batchQtyText.getText().toString();
                        String result = appendSignedQty(originalQty, plusBatchFlag, minusBatchFlag, val);
                        batchQtyText.setText(formatAmountForInput(result));
                        val = normalizeQtyText(batchQtyText.getText().toString(), plusBatchFlag, minusBatchFlag);
                    } else {
                        batchQtyText.setText(formatAmountForInput(val));
                    }

                    if (textState.isOpenYards()) {
                        inventoryItem.setInvStatus(Integer.parseInt(val));
                    } else {
                        inventoryItem.setPieceQty(Double.valueOf(val));
                    }
                } else if (requestCode == qtyCode) {
                    int position = 0;
                    if (!TextUtils.isEmpty(id)) {
                        position = Integer.valueOf(id);
                    }
                    if (ParseUtils.isEmptyList(qtyBeans) || ParseUtils.isEmptyList(qtyViews)) {
                        return;
                    }
                    StockQtyBean beanVO = qtyBeans.get(position);
                    StockEditView view = qtyViews.get(position);

                    if (beanVO.isPlusFlag() || beanVO.isMinusFlag()) {
                        view.setQtyText(appendSignedQty(view.getQtyText(), beanVO.isPlusFlag(), beanVO.isMinusFlag(), val));
                        val = normalizeQtyText(view.getQtyText(), beanVO.isPlusFlag(), beanVO.isMinusFlag());
                    } else {
                        view.setQtyText(val);
                    }

                    if (owner.getOwnerBizVO().isParallUnitFlag()) {
                        List<InventoryUnitVO> unitVOS = inventoryItem.getInventoryUnitList();
                        if (!ParseUtils.isEmptyList(unitVOS) && unitVOS.size() > position) {
                            unitVOS.get(position).setQty(Double.valueOf(val));
                        }
                    } else {
                        inventoryItem.setQty(Double.valueOf(val));
                    }
                } else if (requestCode == snCode) {
                    if (TextUtils.isEmpty(val)) {
                        val = "";
                    }
                    inventoryItem.setSnNumber(val);
                    setSnText(val);
                }
                inputPopup.dismiss();
            }

            @Override
            public void cancel() {
                inputPopup.dismiss();
            }
        };
    }

    @Override
    protected boolean isMyEvent(String eventCode) {
        currentUrl = eventCode;
        return eventCode.contains("/prod/inventory/update") || eventCode.contains("/prod/inventory/detail/update") || currentUrl.contains("/prod/inventory/batch/update") || eventCode.contains("/prod/inventory/pageList") || eventCode.contains("/prod/inventory/sn/checkSnExist");
    }

    @Override
    protected void onListResult(HttpResultList2 httpResultList) {
    }

    @Override
    protected void onStringResult(String result) {
    }

    public void bindViews(View rootView) {
        setupHeaderFooter();
        listview = (ListView) rootView.findViewById(R.id.listview);
        remarkEdit = (ProdRemarkEditTextCompat) findView(footerView, R.id.editstock_beizhu);
        batchQtyText = (ThousandsTextView) findView(headerView, R.id.tv_batch);
        batchRow = (RelativeLayout) findView(headerView, R.id.rl_batch);
        availableRow = (RelativeLayout) findView(headerView, R.id.rl_available_inventory);
        availableQtyText = (ThousandsTextView) findView(headerView, R.id.tv_available_inventory);
        transportRow = (RelativeLayout) findView(headerView, R.id.rl_transportation_inventory);
        transportQtyText = (ThousandsTextView) findView(headerView, R.id.tv_transportation_inventory);
        plusBatchIcon = (ImageView) findView(headerView, R.id.iv_plus_batch);
        minusBatchIcon = (ImageView) findView(headerView, R.id.iv_minus_batch);
        produceRow = (RelativeLayout) findView(headerView, R.id.rl_production_data);
        produceDateText = (TextView) findView(headerView, R.id.tv_production_data);
        snRow = (RelativeLayout) findView(headerView, R.id.rl_sn);
        snIcon = (ImageView) findView(headerView, R.id.iv_sn);
        snText = (TextView) findView(headerView, R.id.tv_sn);
        snTextLayout = (LinearLayout) findView(headerView, R.id.ll_text_sn);
        snIconLayout = (LinearLayout) findView(headerView, R.id.ll_iv_sn);
        availableQtyText.setPrecision(-1);
        availableQtyText.setMutilNumberFormat(true);
        transportQtyText.setPrecision(-1);
        transportQtyText.setMutilNumberFormat(true);
        batchQtyText.setPrecision(-1);
        batchQtyText.setMutilNumberFormat(true);
        stockHelper = ScanManager.newInstance();

        //启用备注权限打开监听
        if (InventoryUtil.canEditInvRemark(getActivity(), loadCurrentOwner(), getClientType2())) {
            remarkEdit.setSizeSum(1000);
            remarkEdit.setTextListener(size -> {
                onRemarkChanged(size);
            });

            remarkEdit.setOnTouchListener((v, event) -> {
                return onRemarkTouch(v, event);
            });
            remarkEdit.setOverWriteTouchEvent(true);

            KeyboardHeightObserver.observe(getActivity(), new KeyboardHeightObserver.KeyboardStateListener() {
                @Override
                public void onKeyboardShown(int keyboardHeightInPx) {
                    keyboardVisible = true;
                }

                @Override
                public void onKeyboardHidden(int keyboardHeightInPx) {
                    keyboardVisible = false;
                }
            });
        } else {
            remarkEdit.setFocusable(false);
        }

        swipeRefreshView.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        swipeRefreshView.setDistanceToTriggerSync(200);// 下拉多少后计算为出发拉取数据动作
        swipeRefreshView.setProgressBackgroundColorSchemeColor(Color.WHITE);
        swipeRefreshView.setSize(0);
        swipeRefreshView.setOnRefreshListener(() -> {
            onRefreshRequested();
        });

        if (loadCurrentOwner() != null && loadCurrentOwner().getOwnerBizVO() != null) {
            if (loadCurrentOwner().getOwnerBizVO().isYardsFlag()) {
                batchRow.setVisibility(View.VISIBLE);
                if (textState.isOpenYards()) {
                    batchQtyText.setText(formatAmountForDisplay(String.valueOf(inventoryItem.getInvStatus())));
                } else {
                    String qty = DecimalFormatUtil.formatSixDecimals(Double.valueOf(inventoryItem.getPieceQty()));
                    batchQtyText.setText(formatAmountForDisplay(qty));
                }
                minusBatchIcon.setVisibility(View.VISIBLE);
                plusBatchIcon.setVisibility(View.VISIBLE);
            }
        }
        String remarkValue = inventoryItem.getProdRemark();
        remarkEdit.setText(remarkValue);
        if (!PermissionManager.getFactory(StockPermissionManager.class).bizInventoryUpdateAvePrice()) {
            updateAvePriceFlag = false;
            if (!PermissionManager.getFactory(StockPermissionManager.class).bizInventoryViewAvePrice()) {
                //再次判断是查看还是修改
                viewAvePriceFlag = false;
            }
        }

        setupListAdapter();

        if (!PermissionManager.getFactory(StockPermissionManager.class).bizInventoryUpdateAvePrice()) {
            adapter.setEditable(false);
            adapter.setFocusable(false);
            if (!PermissionManager.getFactory(StockPermissionManager.class).bizInventoryViewAvePrice()) {
                adapter.setItemsEnabled(false);
            }
            hideLoading();
            adapter.notifyDataSetChanged();
        }
        // 可用库存和在途库存
        String showAvailableText;
        String showTransportText;
        if (owner.getOwnerItemVO().isDisInvCountFlag() && owner.getOwnerItemVO().getInvQtyTypeVO() != null) {
            if (InventoryUtil.canViewAvailableQtyByOwner(getContext(), owner, getClientType2())) {
                if (owner.getOwnerBizVO().isParallUnitFlag()) {
                    if (OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getMicrOperatorShowFlag()) {
                        ThousandsEntity entity = InventoryTextFormatter.unitQtyEntity(inventoryItem.getInventoryUnitList(), InventoryTextFormatter.availableQtyType);
                        showAvailableText = ThousandsFormatUtils.toSpannedText(getContext(), entity).toString();
                    } else {
                        showAvailableText = InventoryTextFormatter.formatUnitQty(inventoryItem.getInventoryUnitList(), InventoryTextFormatter.availableQtyType);
                    }
                } else {
                    showAvailableText = TextUtils.isEmpty(inventoryItem.getShowAvailableQty()) ? "" : inventoryItem.getShowAvailableQty();
                }

                String pieceAvailableText = "";
                if (loadCurrentOwner() != null && loadCurrentOwner().getOwnerBizVO() != null) {
                    if (loadCurrentOwner().getOwnerBizVO().isYardsFlag()) {
                        String pieceQtyText = formatAmountForDisplay(qtyFormat.format(new BigDecimal(inventoryItem.getAvailablePieceQty())));
                        String pieceUnit = ResourceUtils.getAppString(R.string.text_piece_unit);
                        pieceAvailableText = "(" + pieceQtyText + pieceUnit + ")";
                    }
                }
                availableRow.setVisibility((canShowSubRows() && InventoryUtil.canViewAvailableQtyByOwner(getActivity(), owner, getClientType2())) ? View.VISIBLE : View.GONE);
                showAvailableText = String.format("", showAvailableText, pieceAvailableText);
                availableQtyText.setNeedThousands(owner.getOwnerBizVO().isParallUnitFlag());
                availableQtyText.setText(showAvailableText);
            } else {
                availableRow.setVisibility(View.GONE);
            }

            if (InventoryUtil.canViewTransportQtyByOwner(getContext(), owner, getClientType2())) {
                if (owner.getOwnerBizVO().isParallUnitFlag()) {
                    if (OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getMicrOperatorShowFlag()) {
                        ThousandsEntity entity = InventoryTextFormatter.unitQtyEntity(inventoryItem.getInventoryUnitList(), InventoryTextFormatter.transportQtyType);
                        showTransportText= ThousandsFormatUtils.toSpannedText(getContext(), entity).toString();
                    } else {
                        showTransportText= InventoryTextFormatter.formatUnitQty(inventoryItem.getInventoryUnitList(), InventoryTextFormatter.transportQtyType);
                    }
                } else {
                    showTransportText = TextUtils.isEmpty(inventoryItem.getShowTransportationQty()) ? "" : inventoryItem.getShowTransportationQty();
                }
                String pieceTransportText = "";
                if (loadCurrentOwner() != null && loadCurrentOwner().getOwnerBizVO() != null) {
                    if (loadCurrentOwner().getOwnerBizVO().isYardsFlag()) {
                        String pieceQtyText = formatAmountForDisplay(qtyFormat.format(new BigDecimal(inventoryItem.getTransportationPieceQty())));
                        String pieceUnit = ResourceUtils.getAppString(R.string.text_piece_unit);
                        pieceTransportText = "(" + pieceQtyText + pieceUnit + ")";
                    }
                }
                transportRow.setVisibility((canShowSubRows() && InventoryUtil.canViewTransportQtyByOwner(getActivity(), owner, getClientType2())) ? View.VISIBLE : View.GONE);
                transportQtyText.setNeedThousands(owner.getOwnerBizVO().isParallUnitFlag());
                showTransportText = String.format("", showTransportText, pieceTransportText);
                transportQtyText.setText(showTransportText);
            } else {
                transportRow.setVisibility(View.GONE);
            }
        }
        createInputCallback();
        inputPopup = new NumberKeyboardPopup(getActivity(), inputCallback, 2);
        produceRow.setVisibility(textState.isShelfLifeOpen() ? View.VISIBLE : View.GONE);
        produceDateText.setText(TextUtils.isEmpty(inventoryItem.getProduceDate()) ? "" : inventoryItem.getProduceDate());
        if (textState.isOpenSN()) {
            snRow.setVisibility(View.VISIBLE);
            String number = inventoryItem.getSnNumber();
            setSnText(number);
        }
        minusBatchIcon.setOnClickListener(this);
        plusBatchIcon.setOnClickListener(this);
        snIconLayout.setOnClickListener(this);
        snTextLayout.setOnClickListener(this);
        produceRow.setOnClickListener(this);
        batchQtyText.setOnClickListener(this);
        transportRow.setOnClickListener(this);
        availableRow.setOnClickListener(this);
        if (textState.isOpenSN()) {
            stockHelper.attach(getActivity(), this);
        }
    }

    @Override
    protected void onResultSuccess(HttpResult httpResult) {
        if (currentUrl.contains("/prod/inventory/update") || currentUrl.contains("/prod/inventory/detail/update") || currentUrl.contains("/prod/inventory/batch/update")) {
            boolean result = (boolean) httpResult.getData();
            if (result) {
                ToastUtils.showShortToast(getActivity(), getString(R.string.commit_success));
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        } else if (currentUrl.contains("/prod/inventory/pageList")) {
            swipeRefreshView.setRefreshing(false);

            InventoryResultVO data = (InventoryResultVO) httpResult.getData();
            if (data == null) {
                return;
            }

            resultVO = data;
            InventoryPageVo pageVo = data.getInventoryPageVo();
            if (pageVo != null) {
                List<InventoryListVO> listVOS = pageVo.getList();
                if (owner.getOwnerBizVO().isYardsFlag()) {
                    if ("detailed".equals(owner.getOwnerBizVO().getYardsMode())) {
                        if (listVOS == null || listVOS.size() == 0) {
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                            return;
                        }
                    }
                }

                if (listVOS == null || listVOS.isEmpty()) {
                    return;
                } else {
                    updateStockModel(listVOS.get(0));
                }
            }
        } else if (currentUrl.contains("/prod/inventory/sn/checkSnExist")) {
            InventorySnCheckResultVO data = (InventorySnCheckResultVO) httpResult.getData();
            if (data == null) {
                LogUtils.logTaggedEvent("", "PRO_INVENTORY_SN_EXIST_CHECK return error");
                return;
            }

            boolean exist = data.isExist();
            if (exist) {
                StringBuilder detailText = new StringBuilder();
                boolean showDetail = false;
                if (!TextUtils.isEmpty(data.getProduceDate())) {
                    detailText.append(getContext().getString(R.string.produce_data_change_to));
                    detailText.append(data.getProduceDate());
                    detailText.append(getContext().getString(R.string.multiply_sn_merge));
                    showDetail = true;
                } else {
                    String unitName = "";
                    if (!ParseUtils.isEmptyList(qtyBeans)) {
                        unitName = getMainUnitName(qtyBeans.get(0));
                    }

                    detailText.append(inventoryItem.getSnNumber());
                    detailText.append(getContext().getString(R.string.tip_stock_num_in_order_to));
                    detailText.append(qtyFormat.format(data.getQty()));
                    detailText.append(!TextUtils.isEmpty(unitName) ? unitName : "");
                }
                confirmOrSubmit(detailText.toString(), showDetail);
            } else {
                confirmOrSubmit("", true);
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && Activity.RESULT_OK == resultCode) {
            if (textState.isOpenSN()) {
                Bundle bundle = data.getExtras();
                if (bundle.getBoolean("resultsTip", false)) {
                    ToastUtils.showShortToast(getContext(), getString(R.string.scan_result_tip));
                }
                String resultCode2 = bundle.getString("resultsCode");
                inventoryItem.setSnNumber(resultCode2);
                setSnText(resultCode2);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (helper.isFastClick(v.getId())) {
            return;
        }

        if (v.getId() == R.id.iv_minus_batch) {
            minusBatchFlag = !minusBatchFlag;
            toggleBatchMinus(batchQtyText, plusBatchIcon, minusBatchIcon, plusBatchFlag, minusBatchFlag, batchCode, "", 4);
            if (minusBatchFlag) {
                plusBatchFlag = false;
            }
            InventoryHelper.setStockInIcon(plusBatchIcon, plusBatchFlag);
        } else if (v.getId() == R.id.iv_plus_batch) {
            plusBatchFlag = !plusBatchFlag;
            toggleBatchPlus(batchQtyText, plusBatchIcon, minusBatchIcon, plusBatchFlag, minusBatchFlag, batchCode, "", 4);
            if (plusBatchFlag) {
                minusBatchFlag = false;
            }
            InventoryHelper.setStockOutIcon(minusBatchIcon, minusBatchFlag);
        } else if (v.getId() == R.id.ll_iv_sn) {
            Intent intent = new Intent(getActivity(), ProductZxingActivity.class);
            intent.putExtra("from", "stockDetailSaoma");
            startActivityForResult(intent, 0);
        } else if (v.getId() == R.id.ll_text_sn) {
            String hintText = getString(R.string.text_sn_input_tips);
            if (!TextUtils.isEmpty(inventoryItem.getSnNumber())) {
                hintText = inventoryItem.getSnNumber();
            }
            inputPopup.setKeyboardType(0);
            inputPopup.setAllowEmpty(true);
            inputPopup.show5("", snCode, "", hintText, 13);
        } else if (v.getId() == R.id.tv_batch) {
            if (plusBatchFlag || minusBatchFlag) {
                inputPopup.setKeyboardType(1);
                inputPopup.setAllowEmpty(false);
                String hintText = "";
                inputPopup.show5("", batchCode, "", hintText, 1);
            } else {
                inputPopup.setKeyboardType(3);
                inputPopup.setAllowEmpty(false);
                double originalQty = 0;
                if (textState.isOpenYards()) {
                    originalQty = inventoryItem.getInvStatus();
                } else {
                    originalQty = inventoryItem.getPieceQty();
                }
                double qtyValue = originalQty;
                inputPopup.show5("", batchCode, "", qtyFormat.format(qtyValue), 1);
            }
        } else if (v.getId() == R.id.rl_transportation_inventory) {
            StockDetailInnerActivity.start(getContext(), "transportation", inventoryItem, resultVO, textState);
        } else if (v.getId() == R.id.rl_available_inventory) {
            StockDetailInnerActivity.start(getContext(), "available", inventoryItem, resultVO, textState);
        } else if (v.getId() == R.id.rl_production_data) {
            if (datePicker == null) {
                initDatePicker();
            }
            Date showDate = null;
            try {
                if (!TextUtils.isEmpty(inventoryItem.getProduceDate())) {
                    showDate = dateFormat.parse(inventoryItem.getProduceDate());
                }
            } catch (ParseException e) {
                LogUtils.logInfo("EditStockFragment produceDate error");
                e.printStackTrace();
            }
            if (showDate == null) {
                showDate = new Date();
            }
            datePicker.show("", showDate, getString(R.string.text_prod_date_build));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        eventTag = EditStockFragment.class.getSimpleName();
        super.onCreate(savedInstanceState);
        calcHelper = new InventoryTipFormatter(getActivity(), owner);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = View.inflate(getActivity(), R.layout.stockedit_fragment, null);
        ButterKnife.bind(EditStockFragment.this, rootView);
        initData();
        bindViews(rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideLoading();
        long leaveTime = System.currentTimeMillis();
        long stayTime = (leaveTime - resumeTime) / 1000;
        String functionName = getString(R.string.edit_stock) + "Inventory";
        if (datePicker != null) {
            datePicker.release();
        }
        AccessLogHelper.postAccessLog(getActivity(), stayTime, functionName, functionName, 1);
        stockHelper.detach();
    }


    @Override
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onNetRequestFailed(HttpErrorEvent event) {
        if (event != null && event.getEventTag() != null) {
            if (!eventTag.equals(event.getEventTag())) {
                return;
            }

            if (!TextUtils.isEmpty(event.getEventCode())) {
                onHttpError(event);
            }
        }
    }

    @Override
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onNetRequestSuccessed(MZResponsePacking<HttpResult> result) {
        if (result != null && result.getEventTag() != null) {
            if (!eventTag.equals(result.getEventTag())) {
                return;
            }

            if (!TextUtils.isEmpty(result.getEventCode())) {
                handleNetResponse(result);
            }
        }
    }

    @Override
    public void onResume() {
        resumeTime = System.currentTimeMillis();
        super.onResume();

        if (pageTimer == null) {
            pageTimer = new BluetoothAutoConnector();
        }
        pageTimer.startAutoConnect();
    }

    @Override
    public void onPause() {
        super.onPause();
        pageTimer.setEnabled(false);
    }

    @Override
    public void onValue(String barcode) {
        if (textState.isOpenSN()) {
            if (TextUtils.isEmpty(barcode)) {
                return;
            }

            int snLength = 50;
            if (barcode.length() > snLength) {
                ToastUtils.showShortToast(getContext(), getString(R.string.input_tip_sncode_length));
                return;
            }

            setSnText(barcode);
            inventoryItem.setSnNumber(barcode);
        }
    }

    public void checkAndSubmit() {
        if (isSnOrProduceEnabled()) {
            checkSnExist();
        } else {
            confirmOrSubmit("", true);
        }
    }

}
