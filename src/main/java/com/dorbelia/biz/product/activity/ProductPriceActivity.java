/*
 * Lets the user edit purchase and sale prices for each dimension row of a product and for the
 * units under each row, then hands the edited rows back to the caller. onCreate binds the views
 * and builds the toolbar, then loadIntentData reads permissions, feature flags and the product
 * from TransferStore and picks a dimension mode. setupViews then builds the list adapter, the
 * number keyboard and the four mutually exclusive batch switches. Price taps in the adapter open
 * the keyboard, and its callback writes the price, recomputes sibling unit prices and copies the
 * change to other rows according to batchMode. The fields dimList, dimHelper and batchMode are
 * shared by all of these steps, and back navigation puts dimList into TransferStore with
 * RESULT_OK.
 */
package com.dorbelia.biz.product.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.biz.product.R;
import com.dorbelia.biz.product.adapter.ProdDimensionAdapter;
import com.dorbelia.biz.product.bean.ProdDimVOSubmit;
import com.dorbelia.biz.product.bean.ProdDimensionUnitVOSubmit;
import com.dorbelia.biz.product.bean.ProdSpecVOSubmit;
import com.dorbelia.biz.product.bean.ProdUnitVOSubmit;
import com.dorbelia.biz.product.bean.ProdVOSubmit;
import com.dorbelia.biz.product.util.ProdDimSyncUtil;
import com.dorbelia.biz.product.util.ProdDimensionSelection;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.util.input.InputCallback;
import com.zalvania.base.view.NumberKeyboardPopup;
import com.zalvania.base.view.SlideSwitch;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.utils.ViewUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

/**
 * Serves as the adapter's DimensionActionListener, so every row tap (default unit, purchase price,
 * sale price, delete) is routed back into this activity.
 */
public class ProductPriceActivity extends BaseActivity implements ProdDimensionAdapter.DimensionActionListener {
    @BindView(R.id.toolbar)
    BaseToolbar toolbar;
    @BindView(R.id.lv_data)
    protected ListView lv_data;
    @BindView(R.id.rl_no_data)
    protected RelativeLayout rl_no_data;
    @BindView(R.id.rl_unit_type)
    RelativeLayout rlUnitType;
    @BindView(R.id.rl_spec_type)
    RelativeLayout rlSpecType;
    @BindView(R.id.rl_color_type)
    RelativeLayout rlColorType;
    @BindView(R.id.spe_type_switch)
    SlideSwitch speTypeSwitch;
    @BindView(R.id.color_switch)
    SlideSwitch colorSwitch;
    @BindView(R.id.unit_switch)
    SlideSwitch unitSwitch;
    @BindView(R.id.batchAllSwitch)
    SlideSwitch batchAllSwitch;
    @BindView(R.id.view_div_unit)
    View view_div_unit;
    @BindView(R.id.view_div_spec)
    View view_div_spec;
    @BindView(R.id.view_div_color)
    View view_div_color;
    /**
     * Product handed over through TransferStore; when it is absent the activity finishes during
     * loading.
     */
    private ProdVOSubmit prodVO;
    /**
     * The rows the adapter shows and the keyboard edits in place; syncDimRows may replace it with
     * the list returned by ProdDimSyncUtil, and this field is what returnResult sends back.
     */
    private List<ProdDimVOSubmit> dimList;

    /**
     * Copied from the owner's item settings and left false when no owner item exists; they decide
     * the dimension mode and which switch rows are shown.
     */
    private boolean colorEnabled, specEnabled, unitEnabled;
    private OwnerVO ownerVO;
    private ProdDimensionAdapter adapter;

    private NumberKeyboardPopup inputPopup;
    private boolean editMode;
    private InputCallback inputListener;
    /**
     * The four permission flags default to true, are overwritten from intent extras, and are
     * passed to the adapter before it is attached.
     */
    private boolean canEditPurchase = true;
    private boolean canViewPurchase = true;
    private boolean canEditSales = true;
    private boolean canViewSales = true;
    private boolean multiUnitFlag;//是否开启多单位

    // 11 同步色值 12 同步规格 14 同步单位 13 全部同步 0 无同步
    private int batchMode = 0;
    /**
     * Intent extra passed to dimHelper as its dimension tag.
     */
    private String minUnitName;
    /**
     * Keeps at most six decimals and uses US symbols so the text always has a '.' separator that
     * new BigDecimal can parse again; onCreate sets HALF_UP, so 1.23456789 becomes "1.234568" and
     * 3.0 becomes "3".
     */
    private DecimalFormat priceFormat = new DecimalFormat("0.######", DecimalFormatSymbols.getInstance(Locale.US));
    private ProdDimensionSelection dimHelper;

    /**
     * Chooses the mode from the unit flag, the multi-unit extra and the unit count: unit on with
     * multi-unit gives 12, unit on with exactly one unit gives 11, unit on with two units and no
     * multi-unit stays 10, and unit off with parallel units gives 13. Needs prodVO, dimList and
     * the flags to be loaded first.
     */
    private void initDimHelper() {
        List<ProdUnitVOSubmit> units = prodVO.getUnitList();
        // 10 基础 11 单个单位 12 多单位 13 平行单位
        int mode = 10;
        if (this.unitEnabled) {
            if (this.multiUnitFlag) {
                mode = 12;
            } else if (units != null && units.size() == 1) {
                mode = 11;
            }
        } else {
            if (OwnerVO.getOwnerVO().getOwnerBizVO().isParallUnitFlag()) {
                mode = 13;
            }
        }

        // The mode is fixed here; every price read, write and sync later asks dimHelper.getMode()
        // for it.
        this.dimHelper = new ProdDimensionSelection(mode);
        dimHelper.setDimensionTag(minUnitName);
        dimHelper.setDimList(dimList);
    }

    /**
     * 初始化视图与开关默认行为
     */
    private void setupViews() {
        // loadIntentData may have finished early and left dimHelper null, so nothing below may run
        // without a product.
        if (this.prodVO == null) {
            finish();
            return;
        }

        // In multi-unit mode the helper is marked dirty and the unit row keeps its layout
        // visibility; otherwise the unit switch row is shown only when parallel units or the unit
        // flag is on.
        if (unitEnabled && multiUnitFlag) {
            dimHelper.setDirty(true);
        } else if (!(OwnerVO.getOwnerVO().getOwnerBizVO().isParallUnitFlag() || unitEnabled)) {
            rlUnitType.setVisibility(View.GONE);
            view_div_unit.setVisibility(View.GONE);
        } else {
            rlUnitType.setVisibility(View.VISIBLE);
            view_div_unit.setVisibility(View.VISIBLE);
        }
        // Color and spec sync switches only make sense when both dimensions exist, which matches
        // the 11/12 branch in syncDimRows.
        if (!(this.colorEnabled && this.specEnabled)) {
            rlSpecType.setVisibility(View.GONE);
            view_div_spec.setVisibility(View.GONE);
            rlColorType.setVisibility(View.GONE);
            view_div_color.setVisibility(View.GONE);
        }


        // Starts from no sync so that applyBatchPreference is the only source of an initial batch
        // mode.
        batchMode = 0;
        batchAllSwitch.setState(false);

        createInputListener();
        // The callback must exist before the popup is built because the popup receives that
        // reference here.
        inputPopup = new NumberKeyboardPopup(this, inputListener, 1);
        ViewUtils.checkLayoutAnimation(lv_data);
        adapter = new ProdDimensionAdapter(activity, dimHelper);
        adapter.setPriceFlags(canEditPurchase, canViewPurchase, canEditSales, canViewSales);
        adapter.setActionListener(this);
        lv_data.setAdapter(adapter);

        // Runs after the visibility changes above because the "unit" preference reads the unit
        // row's visibility.
        applyBatchPreference(this.colorEnabled, this.specEnabled);

        // Each of the four listeners turns the other three switches off and only then assigns
        // batchMode, so the value holds whether or not setState fires their onClose; closing any
        // switch returns to no sync.
        speTypeSwitch.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void onOpen(SlideSwitch ss) {
                ToastUtils.showShortToast(activity, getString(R.string.product_batch_sync));
                colorSwitch.setState(false);
                unitSwitch.setState(false);
                batchAllSwitch.setState(false);
                batchMode = 12;
            }

            @Override
            public void onClose(SlideSwitch ss) {
                batchMode = 0;
            }
        });

        colorSwitch.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void onOpen(SlideSwitch ss) {
                ToastUtils.showShortToast(activity, getString(R.string.product_batch_sync));
                speTypeSwitch.setState(false);
                unitSwitch.setState(false);
                batchAllSwitch.setState(false);
                batchMode = 11;
            }

            @Override
            public void onClose(SlideSwitch ss) {
                batchMode = 0;
            }
        });

        unitSwitch.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void onOpen(SlideSwitch ss) {
                ToastUtils.showShortToast(activity, getString(R.string.product_batch_sync));
                colorSwitch.setState(false);
                speTypeSwitch.setState(false);
                batchAllSwitch.setState(false);
                batchMode = 14;
            }

            @Override
            public void onClose(SlideSwitch ss) {
                batchMode = 0;
            }
        });

        batchAllSwitch.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void onOpen(SlideSwitch ss) {
                ToastUtils.showShortToast(activity, getString(R.string.prod_batch_all_hint));
                colorSwitch.setState(false);
                speTypeSwitch.setState(false);
                unitSwitch.setState(false);
                batchMode = 13;
            }

            @Override
            public void onClose(SlideSwitch ss) {
                batchMode = 0;
            }
        });
    }

    /**
     * 解析 Intent 与暂存数据
     */
    private void loadIntentData() {
        // Missing permission extras count as granted.
        canEditSales = getIntent().getBooleanExtra("hasEditSalesPer", true);
        canViewSales = getIntent().getBooleanExtra("hasViewSalesPer", true);
        canEditPurchase = getIntent().getBooleanExtra("hasEditPurchasePer", true);
        canViewPurchase = getIntent().getBooleanExtra("hasViewPurchasePer", true);

        multiUnitFlag = getIntent().getBooleanExtra("multiUnitFlag", false);
        ownerVO = OwnerVO.getOwnerVO();
        minUnitName = getIntent().getStringExtra("minUnitName");

        prodVO = TransferStore.getInstance(false).getData(ProdVOSubmit.class);

        editMode = getIntent().getBooleanExtra("isEdit", false);
        // Finishing here leaves dimHelper unset; setupViews repeats the null check before touching
        // it.
        if (prodVO == null) {
            finish();
            return;
        }

        this.dimList = prodVO.getProdDimList();

        // Flags must be set before initDimHelper, which reads unitEnabled.
        if (ownerVO != null && ownerVO.getOwnerItemVO() != null) {
            colorEnabled = ownerVO.getOwnerItemVO().isColorFlag();
            specEnabled = ownerVO.getOwnerItemVO().isSpecFlag();
            unitEnabled = ownerVO.getOwnerItemVO().isUnitFlag();
        }

        initDimHelper();

        // An empty or missing dimension list shows the empty-state layout instead of the list.
        if (this.dimList == null || this.dimList.isEmpty()) {
            lv_data.setVisibility(View.GONE);
            rl_no_data.setVisibility(View.VISIBLE);
        } else {
            lv_data.setVisibility(View.VISIBLE);
            rl_no_data.setVisibility(View.GONE);
        }
    }

    /**
     * 返回结果数据
     */
    private void returnResult() {
        // The "ok" extra is only a marker; the actual rows travel through TransferStore, holding
        // every in-place edit and any list replaced by syncing.
        Intent intent = new Intent();
        intent.putExtra("product_price_list", "ok");
        TransferStore.getInstance(true).putData(this.dimList);
        setResult(RESULT_OK, intent);

        finish();
    }

    /**
     * 配置顶部工具栏
     */
    private void initToolbar() {
        this.toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                ToolbarMenu leftMenu = ToolbarMenu.build(1)
                        .setResTitle(R.string.price_manager);
                toolbar.addMenu(leftMenu);
                return true;
            }

            @Override
            public boolean onMenuClick(View v, ToolbarMenu toolbarMenu) {
                // Only the back icon is handled, and it goes through the same result path as the
                // hardware back key.
                if (toolbarMenu.getId() == R.drawable.app_toolbar_ic_back) {
                    onBackPressed();
                }
                return true;
            }
        });
        toolbar.rebuild();
    }

    /**
     * 首次加载时根据偏好设置自动确认批量同步选项
     * 11 同步色值 12 同步规格 14 同步单位 13 全部同步 0 无同步
     */
    private void applyBatchPreference(boolean colorEnable, boolean specEnable) {
        // Maps the stored preference to a switch: "all" always turns on full sync; "spec" or
        // "color" turns on its own switch when both dimensions are enabled, falls back to full
        // sync when its own dimension is off, and does nothing when only the other one is off;
        // "unit" uses the unit switch if its row is visible, else full sync when the unit flag is
        // off. An empty or unknown value leaves no sync.
        if (OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesProdVO().isBatchOperationFlag()) {
            String def = OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesProdVO().getBatchOperationType();
            if (TextUtils.isEmpty(def)) return;
            switch (def) {
                case "all":
                    batchAllSwitch.setState(true);
                    batchMode = 13;
                    break;
                case "spec":
                    if (specEnable && colorEnable) {
                        batchMode = 12;
                        speTypeSwitch.setState(true);
                    } else if (!specEnable) {
                        batchMode = 13;
                        batchAllSwitch.setState(true);
                    }
                    break;
                case "color":
                    if (specEnable && colorEnable) {
                        batchMode = 11;
                        colorSwitch.setState(true);
                    } else if (!colorEnable) {
                        batchMode = 13;
                        batchAllSwitch.setState(true);
                    }
                    break;
                case "unit":
                    if (rlUnitType.getVisibility() == View.VISIBLE) {
                        batchMode = 14;
                        unitSwitch.setState(true);
                    } else if (!OwnerVO.getOwnerVO().getOwnerItemVO().isUnitFlag()) {
                        batchMode = 13;
                        batchAllSwitch.setState(true);
                    }
                    break;
            }
        }
    }

    /**
     * 将维度价格下标格式化为文本
     */
    public String formatPriceText(String key, int t) {
        // The key has the form "<pair>:<z>", where dimHelper turns the pair into the row index x
        // and the unit index y, and z selects the entry in the price list.
        String[] parts = key.split(":");
        String p1 = parts[0];

        int[] xy = dimHelper.parseIndexPair(p1);
        int x = xy[0];
        int y = xy[1];
        int z = Integer.parseInt(parts[1]);
        int mode = dimHelper.getMode();

        // t is 2 for sale and 1 for purchase; any other t leaves the value at 0. In mode 10 the
        // unit index is ignored and unit 0 is read, the same slot setPriceAt writes.
        double hasInputPrice = 0;
        if (t == 2) {
            if (mode != 10) {
                if (dimList.get(x).getProdDimUnitList().get(y).getProdSalePriceVOList().get(z).getPrice().doubleValue() != 0) {
                    hasInputPrice = dimList.get(x).getProdDimUnitList().get(y).getProdSalePriceVOList().get(z).getPrice().doubleValue();
                }
            } else {
                if (dimList.get(x).getProdDimUnitList().get(0).getProdSalePriceVOList().get(z).getPrice().doubleValue() != 0) {
                    hasInputPrice = dimList.get(x).getProdDimUnitList().get(0).getProdSalePriceVOList().get(z).getPrice().doubleValue();
                }
            }
        } else if (t == 1) {
            if (mode != 10) {
                if (dimList.get(x).getProdDimUnitList().get(y).getProdPurchasePriceVOList().get(z).getPrice().doubleValue() != 0) {
                    hasInputPrice = dimList.get(x).getProdDimUnitList().get(y).getProdPurchasePriceVOList().get(z).getPrice().doubleValue();
                }
            } else {
                if (dimList.get(x).getProdDimUnitList().get(0).getProdPurchasePriceVOList().get(z).getPrice().doubleValue() != 0) {
                    hasInputPrice = dimList.get(x).getProdDimUnitList().get(0).getProdPurchasePriceVOList().get(z).getPrice().doubleValue();
                }
            }
        }
        // Zero or negative prices give an empty string so the caller shows a hint instead; a
        // stored 12.50 is shown as "12.5".
        if (hasInputPrice > 0) {
            return priceFormat.format(hasInputPrice);
        }
        return "";
    }

    /**
     * 创建键盘输入回调
     */
    public void createInputListener() {
        inputListener = new InputCallback() {
            @Override
            public void onInput(String price, String p, int t) {
                // Empty input closes the keyboard without changing any price.
                if (TextUtils.isEmpty(price)) {
                    inputPopup.dismiss();
                    return;
                }
                // Any parse or index failure is logged and the popup still closes; steps already
                // finished keep their changes.
                try {
                    BigDecimal priceValue = new BigDecimal(price);
                    String[] parts = p.split(":");
                    String p1 = parts[0];
                    int[] xy = dimHelper.parseIndexPair(p1);
                    int x = xy[0];
                    int y = xy[1];
                    int z = Integer.parseInt(parts[1]);
                    int mode = dimHelper.getMode();

                    // 设置价格：若 mode != 10，设置点在 [x.y.z]，否则在 [x.0.z]
                    setPriceAt(t, priceValue, x, y, z, mode);

                    // 多单位联动推算
                    recalcOtherUnitPrices(t, x, y, z, mode);

                    // 同步到其它维度行
                    syncDimRows(t, x, y, z, mode);

                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                inputPopup.dismiss();
            }

            @Override
            public void cancel() {
                inputPopup.dismiss();
            }
        };
    }

    /**
     * Uses the same addressing as formatPriceText, writing into unit 0 in mode 10 and into unit y
     * otherwise.
     */
    private void setPriceAt(int t, BigDecimal price, int x, int y, int z, int mode) {
        if (t == 2) {
            if (mode != 10) {
                dimList.get(x).getProdDimUnitList().get(y).getProdSalePriceVOList().get(z).setPrice(price);
            } else {
                dimList.get(x).getProdDimUnitList().get(0).getProdSalePriceVOList().get(z).setPrice(price);
            }
        } else if (t == 1) {
            if (mode != 10) {
                dimList.get(x).getProdDimUnitList().get(y).getProdPurchasePriceVOList().get(z).setPrice(price);
            } else {
                dimList.get(x).getProdDimUnitList().get(0).getProdPurchasePriceVOList().get(z).setPrice(price);
            }
        }
    }

    /**
     * Only in multi-unit mode (12): the edited unit's price divided by its rate gives a per-rate
     * base price, and every other unit with a rate gets rate times base, rounded by priceFormat.
     * Example: unit y has rate 12 and price 24, so base is 2; a rate-1 unit becomes 2 and a rate-6
     * unit becomes 12.
     */
    private void recalcOtherUnitPrices(int t, int x, int y, int z, int mode) {
        if (t == 2 && mode == 12) {
            List<ProdDimensionUnitVOSubmit> units = this.dimList.get(x).getProdDimUnitList();
            double baseSale = units.get(y).getProdSalePriceVOList().get(z).getPrice().doubleValue()
                    / BigDecimalUtils.nonNull(units.get(y).getRate()).doubleValue();
            for (int u = 0; u < units.size(); u++) {
                if (u == y) continue;
                ProdDimensionUnitVOSubmit child = units.get(u);
                // A sibling is overwritten only when its price is still zero or when the owner's
                // unit price type is "mulUnitPriceFlowRadio"; units without a rate are always left
                // alone.
                if (child.getRate() != null &&
                        (child.getProdSalePriceVOList().get(z).getPrice().doubleValue() == 0.0
                                || OwnerVO.getOwnerVO().getOwnerItemVO().getUnitPriceType().equals("mulUnitPriceFlowRadio"))) {
                    child.getProdSalePriceVOList().get(z)
                            .setPrice(new BigDecimal(priceFormat.format(BigDecimalUtils.nonNull(child.getRate()).doubleValue() * baseSale)));
                }
            }
        } else if (t == 1 && mode == 12) {
            List<ProdDimensionUnitVOSubmit> units = this.dimList.get(x).getProdDimUnitList();
            double basePurchase = units.get(y).getProdPurchasePriceVOList().get(z).getPrice().doubleValue()
                    / BigDecimalUtils.nonNull(units.get(y).getRate()).doubleValue();
            for (int u = 0; u < units.size(); u++) {
                if (u == y) continue;
                ProdDimensionUnitVOSubmit child = units.get(u);
                if (child.getRate() != null &&
                        (child.getProdPurchasePriceVOList().get(z).getPrice().doubleValue() == 0.0
                                || OwnerVO.getOwnerVO().getOwnerItemVO().getUnitPriceType().equals("mulUnitPriceFlowRadio"))) {
                    child.getProdPurchasePriceVOList().get(z)
                            .setPrice(new BigDecimal(priceFormat.format(BigDecimalUtils.nonNull(child.getRate()).doubleValue() * basePurchase)));
                }
            }
        }
    }

    /**
     * Full sync (13) copies from any edited row; unit sync copies only when the edit is on row 0;
     * color and spec sync need both dimensions enabled and, when the chosen dimension's list is
     * empty, fall back to sync mode 10 from row 0.
     */
    private void syncDimRows(int t, int x, int y, int z, int mode) {
        if (this.batchMode == 13) {
            this.dimList = ProdDimSyncUtil.syncDimUnitPrices(
                    13, mode, this.dimList, x, y, z,
                    t == 2);
        } else if (this.batchMode == 10 || this.batchMode == 14) {
            // 单位
            if (x == 0) {
                this.dimList = ProdDimSyncUtil.syncDimUnitPrices(
                        this.batchMode, mode, this.dimList, x, y, z,
                        t == 2);
            }
        } else if ((this.batchMode == 11 || this.batchMode == 12)
                && this.colorEnabled && this.specEnabled) {
            // A selected dimension that has entries while the other dimension's list is empty
            // matches neither branch below, so no sync happens.
            List<ProdSpecVOSubmit> colors = prodVO.getColorList();
            List<ProdSpecVOSubmit> specs = prodVO.getSpecList();
            boolean noColor = (colors == null || colors.isEmpty());
            boolean noSpec = (specs == null || specs.isEmpty());
            if ((this.batchMode == 11 && noColor)
                    || (this.batchMode == 12 && noSpec)) {
                if (x == 0) {
                    this.dimList = ProdDimSyncUtil.syncDimUnitPrices(
                            10, mode, this.dimList, x, y, z,
                            t == 2);
                }
            } else if (!noColor && !noSpec) {
                boolean allowSync = false;
                // For color sync only rows with x below the color count pass; with 3 colors, x = 2
                // gives 2 / 3 = 0 and syncs, while x = 3 gives 1 and does not.
                int width = colors.size();
                if (this.batchMode == 11) {
                    allowSync = (x / width == 0);
                } else if (this.batchMode == 12) {
                    // For spec sync a row passes when it is the first row or its specId differs
                    // from the row before it; the x == 0 test is checked first so x - 1 is never
                    // negative.
                    allowSync = (x == 0) || (this.dimList.get(x).getSpecId() != this.dimList.get(x - 1).getSpecId());
                } else if (this.batchMode == 14) {
                    allowSync = (x == 0);
                }
                if (allowSync) {
                    this.dimList = ProdDimSyncUtil.syncDimUnitPrices(
                            this.batchMode, mode, this.dimList, x, y, z,
                            t == 2);
                }
            }
        }
    }

    /**
     * 为空时按价格类型生成默认提示
     */
    private String defaultHintIfEmpty(String from, int priceType) {
        // Keeps the existing price text when there is one; otherwise uses the sale or purchase
        // hint, and an empty string for any other type.
        String hint = from;
        if (TextUtils.isEmpty(hint)) {
            if (priceType == 2) {
                hint = getString(R.string.prod_sub_sell_hint);
            } else if (priceType == 1) {
                hint = getString(R.string.prod_sub_purchase_hint);
            } else {
                hint = "";
            }
        }
        return hint;
    }

    //===============================
    // 接口回调
    //===============================
    @Override
    public void onCommonToggle(String coord) {
        // Marks one unit of a row as the common unit and clears the flag on all its siblings.
        Log.d("ProductPriceActivity", "selectClick/" + coord);
        int[] xy = dimHelper.parseIndexPair(coord);
        int x = xy[0];
        int y = xy[1];
        // Guards against a null entry in the list; an x outside the list still throws.
        if (this.dimList.get(x) == null) return; // ensure parent dimension exists first

        List<ProdDimensionUnitVOSubmit> units = this.dimList.get(x).getProdDimUnitList();
        // Tapping the unit that is already common changes nothing and skips the refresh.
        if (units.get(y).isCommonFlag()) return; // already default

        // clear other defaults
        for (int i = 0; i < units.size(); i++) {
            units.get(i).setCommonFlag(false);
        }
        units.get(y).setCommonFlag(true);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPurchasePriceClick(String coord) {
        Log.d("ProductPriceActivity", "purchasePriceClick/" + coord);

        // The coordinate and price type given to the popup are what the keyboard callback later
        // receives as p and t.
        String initial = formatPriceText(coord, 1);
        String hint = defaultHintIfEmpty(initial, 1);
        inputPopup.show(coord, 1, initial, hint, 1);
    }

    @Override
    public void onSalePriceClick(String coord) {
        Log.d("ProductPriceActivity", "salePriceClick/" + coord);

        String initial = formatPriceText(coord, 2);
        String hint = defaultHintIfEmpty(initial, 2);

        inputPopup.show(coord, 2, initial, hint, 1);
    }

    @Override
    public void onDimDelete(String coord) {
        Log.d("ProductPriceActivity", "deleteClick/" + coord);

        int[] xy = dimHelper.parseIndexPair(coord);
        int x = xy[0];
        int y = xy[1];

        // Each row must keep at least one unit, so deleting the last one only shows a toast.
        List<ProdDimensionUnitVOSubmit> units = this.dimList.get(x).getProdDimUnitList();
        if (units.size() <= 1) {
            ToastUtils.showShortToast(this, getString(R.string.product_tip_delete_group));
            return;
        }
        boolean wasCommon = units.get(y).isCommonFlag();
        units.remove(y);
        // If the removed unit was the common one, the unit now first takes the flag so the row
        // keeps a common unit.
        if (wasCommon) {
            units.get(0).setCommonFlag(true);
        }

        // The helper is given the list again so its view of the rows matches the removal.
        dimHelper.setDimList(this.dimList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // Back always commits the edits; no path here leaves without setting RESULT_OK.
        returnResult();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // HALF_UP replaces DecimalFormat's default half-even rounding before any price is
        // formatted.
        priceFormat.setRoundingMode(RoundingMode.HALF_UP);
        setContentView(R.layout.activity_price_manage);
        ButterKnife.bind(this);

        // The inherited activity field is used by the adapter and toasts, so it is set before
        // setupViews runs.
        activity = this;
        initToolbar();
        // Loading must come before setupViews, which reads prodVO, the flags and dimHelper.
        loadIntentData();
        setupViews();                 // 视图/开关初始化
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The popup is null when the activity finished before setupViews built it.
        if (inputPopup != null) {
            inputPopup.dismiss();
            inputPopup = null;
        }
    }
}
