/*
 * Binds the editing screen for a product group: a list of sub-parts under a header of multi-unit
 * sale and purchase prices, process steps, process price and profit rate. Taps on the header or on
 * a row open one shared number-keyboard popup. Each popup is tagged with an input-type code and a
 * row position. A confirmed entry goes to PriceCalculator.updateField, and then the header view
 * for that type is redrawn. Choosing process steps goes through a dialog service found by
 * ServiceLocator; its callback stores the joined ids, the names and the summed price, then asks
 * for new totals. onCreateView must run first to set the activity, then bind, and only then
 * observeViewModel, which pushes LiveData part and price lists into the adapter and the price
 * views.
 */
package com.dorbelia.biz.product.viewbinding;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.dorbelia.biz.product.R;
import com.dorbelia.biz.product.adapter.ProdBomPartAdapter;
import com.dorbelia.biz.product.bean.ProdBomPartVOSubmit;
import com.dorbelia.biz.product.bean.ProdMultiPriceVOSubmit;
import com.dorbelia.biz.product.bean.ProdPermission;
import com.dorbelia.biz.product.bean.ProdUnitVOSubmit;
import com.dorbelia.biz.product.bean.ProdVOSubmit;
import com.dorbelia.biz.product.edit.ProdBomPriceViewModel;
import com.dorbelia.biz.product.edit.ProdEditViewModel;
import com.dorbelia.biz.product.fragment.ProdGroupFragment;
import com.dorbelia.biz.product.service.ISelectProcessFlowsDialogService;
import com.dorbelia.biz.product.util.DecimalFormatUtil;
import com.dorbelia.biz.product.util.UnitSelectListener;
import com.dorbelia.biz.product.view.BaseMultiPriceView;
import com.zalvania.base.common.ProcessStepsCallback;
import com.zalvania.base.common.bean.crm.owner.ProcedureEntity;
import com.zalvania.base.common.bean.crm.owner.ProdProcessStepVO;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.util.input.InputCallback;
import com.zalvania.base.view.NumberKeyboardPopup;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.utils.CollectionUtils;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;

public class ProdGroupFragViewBinding extends ProductViewBindingBase implements ProdBomPartAdapter.ProdBomPartListener, UnitSelectListener {
    @BindView(R.id.prod_group_listView)
    ListView prodGroupListView;
    /**
     * Header text that shows the chosen process-step names joined by "、". It is null until
     * setupListHeader inflates the header.
     */
    private TextView processStepView;
    /**
     * Edit view model that holds the process ids, process price and profit rate, written after
     * step selection and read back when the header refreshes.
     */
    private ProdEditViewModel bomDataHelper;
    /**
     * Dialog service for choosing process steps. It stays null until the end of bind, which is why
     * the step-layout click checks it first.
     */
    ISelectProcessFlowsDialogService processFlowService;
    /**
     * Source of the LiveData lists (parts, sale prices, purchase prices) that observeViewModel
     * watches.
     */
    private ProdBomPriceViewModel viewModelHolder;
    private ProdBomPartAdapter bomPartAdapter;
    /**
     * One keyboard popup is shared by every editable field. The type code passed to show() comes
     * back as inputType in onInput and decides what gets refreshed.
     */
    private NumberKeyboardPopup inputDialog;
    private ThousandsTextView processPriceView;
    private BaseMultiPriceView purchasePriceView, salePriceView;
    private TextView profitRateView;
    private LinearLayout processStepLayout;
    /**
     * Receives every row action and every confirmed input, and supplies the current field values
     * used to build the hints.
     */
    private PriceCalculator priceCalculator;


    /**
     * 私有构造函数，提供字段注入
     *
     * @param priceCalculator
     * @param viewModelHolder
     * @param prodEditViewHolder
     */
    private ProdGroupFragViewBinding(
            ProdBomPriceViewModel viewModelHolder,
            ProdEditViewModel prodEditViewHolder,
            PriceCalculator priceCalculator) {
        // The constructor is private, so newInstance is the only way to create a binding; every
        // collaborator is fixed at creation.
        this.viewModelHolder = viewModelHolder;
        this.bomDataHelper = prodEditViewHolder;
        this.priceCalculator = priceCalculator;
    }

    /**
     * Returns the text shown in the keyboard popup. A zero value gets the prompt string for that
     * input type; any other value is shown as the number itself. Only types 11, 14–17, 19, 23–26,
     * 28 and 29 have prompts, so for the sale (12) and purchase (13) multi-price types a zero
     * value gives "".
     */
    private String getHintText(double value, int type) {
        String sValue = "";
        if (value == 0) {
            if (type == 16) {
                sValue = getString4(R.string.prod_sub_rate_hint);
            } else if (type == 14) {   // 子产品零售数量
                sValue = getString4(R.string.prod_sub_sell_hint);
            } else if (type == 15) {   // 子产品进货数量
                sValue = getString4(R.string.prod_sub_purchase_hint);
            } else if (type == 11) {    // 子产品每件数量
                sValue = getString4(R.string.prod_sub_each_carton_hint);
            } else if (type == 17) {
                sValue = getString4(R.string.prod_input_process_step_price_hint);
            } else if (type == 19) {
                sValue = getString4(R.string.prod_input_process_profit_rate_hint);
            } else if (type == 23) {
                sValue = getString4(R.string.product_tip_input_long);
            } else if (type == 24) {
                sValue = getString4(R.string.product_input_width);
            } else if (type == 25) {
                sValue = getString4(R.string.product_input_height);
            } else if (type == 26) {
                sValue = getString4(R.string.prod_input_weight_hint);
            } else if (type == 28) {
                sValue = getString4(R.string.prod_input_process_waste_rate_hint);
            } else if (type == 29) {
                sValue = getString4(R.string.allot_volume_hint);
            }
        } else {
            // Non-zero values are shown with up to six decimals through DecimalFormatUtil, for
            // example the value 2.5 for type 11 rather than the each-carton prompt.
            sValue = DecimalFormatUtil.formatSixDecimals(value);
        }
        return sValue;
    }

    public static ProdGroupFragViewBinding newInstance(ProdBomPriceViewModel viewModelHolder, ProdEditViewModel prodEditViewHolder, PriceCalculator priceCalculator) {
        return new ProdGroupFragViewBinding(viewModelHolder, prodEditViewHolder, priceCalculator);
    }

    /**
     * Handles the result of the step dialog. It joins ids with "," and names with "、" and sums the
     * step prices. Example: steps (id 3, "A", 1.5) and (id 7, "B", 2) give ids "3,7", names "A、B"
     * and price 3.5.
     */
    private void onProcessStepsSelected(List<ProdProcessStepVO> processSteps, ProdVOSubmit prodSubmit) {

        StringBuffer ids = new StringBuffer();
        StringBuffer names = new StringBuffer();
        // The sum starts at zero, so an empty or null step list gives empty ids and names and a
        // process price of 0.
        BigDecimal price = new BigDecimal(BigInteger.ZERO);
        if (!CollectionUtils.isListEmpty(processSteps)) {
            for (ProdProcessStepVO stepVO : processSteps) {
                ids.append(stepVO.getId()).append(",");
                names.append(stepVO.getName()).append("、");
                price = price.add(stepVO.getPrice());
            }
        }
        // Each separator is one character, so deleting the last character removes exactly the
        // trailing "," (and "、" below). The length check keeps an empty buffer from being indexed
        // at -1.
        if (ids.length() > 0) {
            ids.deleteCharAt(ids.length() - 1);
        }

        if (names.length() > 0) {
            names.deleteCharAt(names.length() - 1);
        }

        processStepView.setText(names.toString());

        processPriceView.setText(DecimalFormatUtil.formatSixDecimals(price));
        // The model is updated before refreshTotals, so the totals are computed with the new
        // process price.
        prodSubmit.getProdBomVO().setProcessStepVOList(processSteps);
        bomDataHelper.setProcessIds(ids.toString());
        bomDataHelper.setProcessPrice(price);
        priceCalculator.refreshTotals();
    }

    /**
     * 设置列表头内容，是由头文件扩充的方式
     *
     * @param permission 操作权限
     */
    private void setupListHeader(ProdPermission permission, ProdVOSubmit prodSubmit) {
        // The header holds every price and process view. These fields are null until this runs, so
        // bindPriceViews and the confirm callback depend on it having run first.
        View headerView = LayoutInflater.from(activity).inflate(R.layout.prod_group_item_header, null);
        salePriceView = (BaseMultiPriceView) headerView.findViewById(R.id.multi_sum_sale_price);
        purchasePriceView = (BaseMultiPriceView) headerView.findViewById(R.id.multi_sum_purchase_price);
        processStepView = (TextView) headerView.findViewById(R.id.tv_process_step);
        processPriceView = (ThousandsTextView) headerView.findViewById(R.id.tv_process_price);
        profitRateView = (TextView) headerView.findViewById(R.id.tv_process_profit_rate);
        processStepLayout = (LinearLayout) headerView.findViewById(R.id.rl_process_step); // 工序

        processPriceView.setPrecision(-1);
        // The adapter is built on the part list currently held by prodSubmit and reports row
        // actions back to this object through setListener(this).
        bomPartAdapter = new ProdBomPartAdapter(activity, prodSubmit.getProdBomPartList(), 0);
        bomPartAdapter.setListener(this);
        bomPartAdapter.setPermission(permission);
        prodGroupListView.setAdapter(bomPartAdapter);

        // The header scrolls with the list, so list position 0 belongs to the header and not to a
        // part row.
        prodGroupListView.addHeaderView(headerView);
    }

    /**
     * Sets the inherited activity field that bind, initInputDialog and setupListHeader later use
     * to build views and the popup.
     */
    public View onCreateView(Activity activityView) {
        activity = activityView;
        View view = View.inflate(activity, R.layout.fragment_group, null);
        return view;
    }

    /**
     * Opens the keyboard for the waste rate of a row (type 28). The current rate comes from the
     * calculator, so the hint shows either the prompt or the existing value.
     */
    @Override
    public void onProcessWasteRateClick(int position) {
        inputDialog.setKeyboardType(1);
        String hintText = getHintText(priceCalculator.getWasteRate(position), 28);
        inputDialog.show(String.valueOf(position), 28, "", hintText, 5);
    }

    /**
     * @Description 输入框
     */
    public void initInputDialog() {
        // Callback shared by every field. It hands confirmed text to the calculator, then
        // refreshes the header view for header-level types. Row types (11, 14–16, 23–29) are left
        // to the calculator.
        InputCallback dialogCallBack = new InputCallback() {
            @Override
            public void onInput(String str, String position, int inputType) {
                try {
                    // An empty entry or a missing position skips the update, but the popup is
                    // still dismissed below.
                    if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(position)) {
                        priceCalculator.updateField(str, position, inputType);

                        if (inputType == 13) {
                            purchasePriceView.bindPrices(priceCalculator.getPurchaseMultiPrices());
                        } else if (inputType == 12) {
                            salePriceView.bindPrices(priceCalculator.getSalePriceList());
                        } else if (inputType == 17) {
                            processPriceView.setText(DecimalFormatUtil.formatSixDecimals(bomDataHelper.getProcessPrice()));
                        } else if (inputType == 19) {
                            // The profit rate is stored as a fraction and shown as a percentage:
                            // 0.25 is shown as 25.
                            profitRateView.setText(DecimalFormatUtil.formatSixDecimals(bomDataHelper.getProfitRate().multiply(new BigDecimal(100))));
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Runs on every confirm, valid or not, so the popup never stays open after a
                // confirm.
                inputDialog.dismiss();
            }

            @Override
            public void cancel() {
                inputDialog.dismiss();
            }
        };
        // This popup must exist before any click handler calls show(), which is why bind creates
        // it first.
        inputDialog = new NumberKeyboardPopup(activity, dialogCallBack, 1);
    }

    /**
     * Fills the header from prodSubmit and wires its clicks according to permissions. It must run
     * after setupListHeader, because every header view it touches is created there.
     */
    public void bindPriceViews(boolean isAddPage, ProdPermission prodPermission, final ProdVOSubmit prodSubmit) {

        final List<ProdMultiPriceVOSubmit> bomPurchasePriceList = prodSubmit.getProdBomVO().getBomPurchasePriceList();
        final List<ProdMultiPriceVOSubmit> bomSalePriceList = prodSubmit.getProdBomVO().getBomSalePriceList();
        // Only on the add page, for a multi-unit product with a first unit present, does the first
        // unit's name label both price views.
        if (isAddPage && prodSubmit.isMultiUnitFlag() && prodSubmit.getUnitList() != null && prodSubmit.getUnitList().size() > 0
                && prodSubmit.getUnitList().get(0) != null) {
            String unitName = ((ProdUnitVOSubmit) prodSubmit.getUnitList().get(0)).getName();
            salePriceView.setUnitName(unitName);
            purchasePriceView.setUnitName(unitName);
        }
        // Sale prices: without view permission the view is hidden; with view but no edit
        // permission it is shown, disabled and has no click listener. Only edit permission opens
        // the keyboard.
        if (!prodPermission.isHasEditSalesPer()) {
            if (!prodPermission.isHasViewSalesPer()) {
                salePriceView.setVisibility(View.GONE);
            } else {
                salePriceView.setFocusable(false);
                salePriceView.setFocusableInTouchMode(false);
                salePriceView.setEnabled(false);
                salePriceView.setPriceClickListener(null);
            }
        } else {
            salePriceView.setPriceClickListener(new BaseMultiPriceView.PriceClickListener() {
                @Override
                public void onPriceClick(String position) {
                    // The position string is a list index. It is parsed back to read the current
                    // price of that entry for the hint; a zero price gives an empty hint because
                    // type 12 has no prompt.
                    double value = bomSalePriceList.get(Integer.parseInt(position)).getPrice().doubleValue();
                    inputDialog.setKeyboardType(1);
                    inputDialog.show(String.valueOf(position), 12, "",
                            getHintText(value, 12), 1);
                }
            });
        }
        // Purchase prices follow the same three permission cases as sale prices, with input type
        // 13.
        if (!prodPermission.isHasEditPurchasePer()) {
            if (!prodPermission.isHasViewPurchasePer()) {
                purchasePriceView.setVisibility(View.GONE);
            } else {
                purchasePriceView.setFocusable(false);
                purchasePriceView.setFocusableInTouchMode(false);
                purchasePriceView.setEnabled(false);
                purchasePriceView.setPriceClickListener(null);
            }
        } else {
            purchasePriceView.setPriceClickListener(new BaseMultiPriceView.PriceClickListener() {
                @Override
                public void onPriceClick(String position) {
                    double value = bomPurchasePriceList.get(Integer.parseInt(position)).getPrice().doubleValue();
                    inputDialog.setKeyboardType(1);
                    inputDialog.show(String.valueOf(position), 13, "",
                            getHintText(value, 13), 1);
                }
            });
        }
        purchasePriceView.bindPrices(bomPurchasePriceList);
        salePriceView.bindPrices(bomSalePriceList);
        processPriceView.setText(DecimalFormatUtil.formatSixDecimals(prodSubmit.getProdBomVO().getProcessPrice()));
        // The stored fraction is multiplied by 100 for display, matching the refresh after a
        // type-19 input.
        profitRateView.setText(DecimalFormatUtil.formatSixDecimals(prodSubmit.getProdBomVO().getProfitRate().multiply(new BigDecimal(100))));
        refreshProcessStepText(prodSubmit);

        // 工序
        processPriceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (prodSubmit.getProdBomVO() != null) {
                    inputDialog.setKeyboardType(1);
                    // The process price is a single header value, so the position is always "0".
                    inputDialog.show(String.valueOf(0), 17, "",
                            getHintText(prodSubmit.getProdBomVO().getProcessPrice().doubleValue(), 17), 1);
                }
            }
        });
        processStepLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current step list to the dialog so it can start from the existing
                // selection. The chosen steps come back through the callback registered in bind.
                ProcedureEntity.ProcessFlowSubVOListBean dialogVO = new ProcedureEntity.ProcessFlowSubVOListBean();
                dialogVO.processStepVOList = prodSubmit.getProdBomVO().getProcessStepVOList();
                if (processFlowService != null) {
                    processFlowService.selectProcessFlow(dialogVO);
                }
            }
        });
        profitRateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (prodSubmit.getProdBomVO() != null) {
                    inputDialog.setKeyboardType(1);
                    // The hint shows the rate as a percentage, so a stored 0.15 appears as 15.
                    double percentage = prodSubmit.getProdBomVO().getProfitRate().multiply(new BigDecimal(100)).doubleValue();
                    inputDialog.show(String.valueOf(0), 19, "",
                            getHintText(percentage, 19), 9);
                }
            }
        });
    }

    /**
     * Set-up order matters: the popup first, then the header views, then their values and
     * listeners, then the step dialog service, whose callback routes results to
     * onProcessStepsSelected with this same prodSubmit.
     */
    public void bind(boolean isAddPage, ProdPermission prodPermission, final ProdVOSubmit prodSubmit) {
        initInputDialog();
        setupListHeader(prodPermission, prodSubmit);
        bindPriceViews(isAddPage, prodPermission, prodSubmit);
        processFlowService = ServiceLocator.getInstance()
                .getService(ISelectProcessFlowsDialogService.class)
                .attachToActivity(activity, new ProcessStepsCallback() {
                    @Override
                    public void onStepsLoaded(List<ProdProcessStepVO> result) {
                        onProcessStepsSelected(result, prodSubmit);
                    }
                });
    }

    /**
     * Replaces the adapter's rows; setupListHeader must already have created the adapter.
     */
    public void setBomPartList(final List<ProdBomPartVOSubmit> prodBomPartList) {
        bomPartAdapter.updateList(prodBomPartList);
    }

    /**
     * Opens the keyboard for a row's quantity per carton (type 11), prefilled as a hint from the
     * calculator.
     */
    @Override
    public void onEachCartonClick(int position) {
        inputDialog.setKeyboardType(1);
        inputDialog.show(String.valueOf(position), 11, "",
                getHintText(priceCalculator.getEachCarton(position), 11), 1);
    }

    /**
     * The observers are registered only when the host fragment is a ProdGroupFragment, and they
     * use that fragment as lifecycle owner, so updates stop when it is destroyed.
     */
    public void observeViewModel() {
        if (fragment instanceof ProdGroupFragment) {
            viewModelHolder.getBomPartList().observe(fragment, new Observer<List<ProdBomPartVOSubmit>>() {
                @Override
                public void onChanged(List<ProdBomPartVOSubmit> prodBomPartVOSubmits) {
                    // Part-list updates are skipped until setupListHeader has created the adapter.
                    if (bomPartAdapter != null) {
                        bomPartAdapter.updateList(prodBomPartVOSubmits);
                    }
                }
            });
            // The submit price list feeds the sale view, and the plain multi-price list below
            // feeds the purchase view.
            viewModelHolder.getMultiPriceSubmitList().observe(fragment, new Observer<List<ProdMultiPriceVOSubmit>>() {
                @Override
                public void onChanged(List<ProdMultiPriceVOSubmit> prodMultiPriceVOSubmits) {
                    salePriceView.bindPrices(prodMultiPriceVOSubmits);
                }
            });
            viewModelHolder.getMultiPriceList().observe(fragment, new Observer<List<ProdMultiPriceVOSubmit>>() {
                @Override
                public void onChanged(List<ProdMultiPriceVOSubmit> prodMultiPriceVOSubmits) {
                    purchasePriceView.bindPrices(prodMultiPriceVOSubmits);
                }
            });

        }
    }

    /**
     * Shows the stored step names joined by "、". When the list is null or empty the existing
     * header text stays unchanged.
     */
    public void refreshProcessStepText(ProdVOSubmit prodSubmit) {
        StringBuffer stepName = new StringBuffer();
        if (!CollectionUtils.isListEmpty(prodSubmit.getProdBomVO().getProcessStepVOList())) {
            for (ProdProcessStepVO process : prodSubmit.getProdBomVO().getProcessStepVOList()) {
                stepName.append(process.getName()).append("、");
            }

            if (stepName.length() > 0) {
                stepName.deleteCharAt(stepName.length() - 1);
            }
            processStepView.setText(stepName.toString());
        }
    }

    /**
     * A photo tap asks the calculator to set the sub-product content of that row.
     */
    @Override
    public void onPhotoClick(int position) {
        priceCalculator.setItemValue(position);
    }

    /**
     * Deletes the row through the calculator, which owns the list and the totals.
     */
    @Override
    public void onDeleteClick(int position) {
        priceCalculator.deleteItem(position);
    }

    /**
     * Opens the keyboard for a row's weight (type 26).
     */
    @Override
    public void onWeightClick(int position) {
        inputDialog.setKeyboardType(1);
        inputDialog.show(String.valueOf(position), 26, "",
                getHintText(priceCalculator.getWeight(position), 26), 1);
    }

    /**
     * The position arrives as a string and is passed on unparsed, both to the calculator getter
     * and to the popup (type 15).
     */
    @Override
    public void onPurchasePriceClick(String position) {
        inputDialog.setKeyboardType(1);
        inputDialog.show(String.valueOf(position), 15, "",
                getHintText(priceCalculator.getPurchasePrice(position), 15), 1);
    }

    /**
     * An add tap on a row clears that row's content through the calculator rather than inserting a
     * row.
     */
    @Override
    public void onAddClick(int position) {
        priceCalculator.clearItem(position);
    }

    /**
     * The message is ignored; only the row position is passed to the calculator as a row change.
     */
    @Override
    public void onSortChanged(String msg, int position) {
        priceCalculator.applyItemChange(position);
    }

    /**
     * Opens the keyboard for a row's allotted volume (type 29).
     */
    @Override
    public void onVolumeClick(int position) {
        inputDialog.setKeyboardType(1);
        inputDialog.show(String.valueOf(position), 29, "",
                getHintText(priceCalculator.getAllotVolume(position), 29), 1);
    }

    /**
     * Opens the keyboard for a row's ratio (type 16).
     */
    @Override
    public void onRateClick(int position) {
        inputDialog.setKeyboardType(1);
        inputDialog.show(String.valueOf(position), 16, "",
                getHintText(priceCalculator.getRate(position), 16), 6);
    }

    @Override
    public void onLongEditClick(int position) {


        // Opens the keyboard for a row's length (type 23).
        inputDialog.setKeyboardType(1);
        inputDialog.show(String.valueOf(position), 23, "",
                getHintText(priceCalculator.getLength(position), 23), 1);
    }

    @Override
    public void onRemarkClick(int position) {
        inputDialog.setKeyboardType(0);   // 设置类型为字符
        // The current remark is passed in as the prefilled text, and the remark prompt is the
        // hint. Type 27 goes to updateField like the numeric types.
        inputDialog.showWithFormat(String.valueOf(position), 27, priceCalculator.getRemark(position)
                , getString4(R.string.dialog_create_account_remark_hint), 0, null, null);
    }

    /**
     * A spec tap removes the item's specification through the calculator.
     */
    @Override
    public void onSpecClick(int position) {
        priceCalculator.removeItem(position);
    }

    @Override
    public void onWidthEditClick(int position) {
        // Opens the keyboard for a row's width (type 24).
        inputDialog.setKeyboardType(1);
        inputDialog.show(String.valueOf(position), 24, "",
                getHintText(priceCalculator.getWidth(position), 24), 1);
    }

    @Override
    public void onUnitClick(int position) {
        // Choosing a unit is handled like any other row change: the calculator updates that row.
        priceCalculator.applyItemChange(position);
    }

    @Override
    public void onHeightEditClick(int position) {
        // Opens the keyboard for a row's height (type 25).
        inputDialog.setKeyboardType(1);
        inputDialog.show(String.valueOf(position), 25, "",
                getHintText(priceCalculator.getHeight(position), 25), 1);
    }

    @Override
    public void onColorClick(int position) {
        // A color tap copies the sub-product at this position through the calculator.
        priceCalculator.copyItem(position);
    }

    @Override
    public void onSalePriceClick(String position) {
        // Opens the keyboard for a row's sale value (type 14), with the position passed as a
        // string as in onPurchasePriceClick.
        inputDialog.setKeyboardType(1);
        inputDialog.show(String.valueOf(position), 14, "",
                getHintText(priceCalculator.getSellPrice(position), 14), 1);
    }

    /**
     * 定物料、点击变更事件等，通过该接口返回修改结果，进行列表行更新，小计等计算处理
     * 即V -> P更新
     */
    public interface PriceCalculator {
        /**
         * 物料或者产品列表行项的更新
         *
         * @param position 列表行下标
         */
        void applyItemChange(int position);

        /**
         * 物料或者产品列表行项的删除
         *
         * @param position 列表行下标
         */
        void deleteItem(int position);

        /**
         * 输入框确认后更新对应字段
         *
         * @param str           输入的字符串
         * @param strPosition   列表行下标
         * @param priceInputing 输入类型
         */
        void updateField(String str, String strPosition, int priceInputing);

        /**
         * 物料或者产品规格删除
         *
         * @param position 列表行下标
         */
        void removeItem(int position);

        /**
         * 清除列表行内容
         *
         * @param position 列表行下标
         */
        void clearItem(int position);

        /**
         * 设置对应子产品内容
         *
         * @param position 列表行下标
         */
        void setItemValue(int position);

        /**
         * 复制子产品对象
         *
         * @param position 复制的列表行下标
         */
        void copyItem(int position);

        /**
         * 计算列表下的合计显示
         */
        void refreshTotals();

        /**
         * 获取子产品每件数量
         *
         * @param position 列表行下标
         * @return 每件数量
         */
        double getEachCarton(int position);

        /**
         * 获取子产品比例
         *
         * @param position 列表行下标
         * @return 比例
         */
        double getRate(int position);

        /**
         * 获取进货值
         *
         * @param position 列表行下标
         * @return 进货值
         */
        double getPurchasePrice(String position);

        /**
         * 获取损耗率
         *
         * @param position 列表行下标
         * @return 损耗率
         */
        double getWasteRate(int position);

        /**
         * 获取长度
         *
         * @param position 列表行下标
         * @return 长度
         */
        double getLength(int position);

        /**
         * 获取宽度
         *
         * @param position 列表行下标
         * @return 宽度
         */
        double getWidth(int position);

        /**
         * 获取高度
         *
         * @param position 列表行下标
         * @return 高度
         */
        double getHeight(int position);

        /**
         * 获取体积
         *
         * @param position 列表行下标
         * @return 体积
         */
        double getAllotVolume(int position);

        /**
         * 获取重量
         *
         * @param position 列表行下标
         * @return 重量
         */
        double getWeight(int position);

        /**
         * 获取销售值
         *
         * @param position 列表行下标
         * @return 销售值
         */
        double getSellPrice(String position);

        /**
         * 获取进货多价格列表
         *
         * @return 进货多价格列表
         */
        List<ProdMultiPriceVOSubmit> getPurchaseMultiPrices();

        /**
         * 获取销售多价格列表
         *
         * @return 销售多价格列表
         */
        List<ProdMultiPriceVOSubmit> getSalePriceList();

        /**
         * 获取备注
         *
         * @param position 列表行下标
         * @return 备注
         */
        String getRemark(int position);
    }
}
